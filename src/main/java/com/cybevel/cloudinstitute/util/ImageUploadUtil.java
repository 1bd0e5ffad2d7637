/*
 * Uploads locally picked images in one multipart POST and reports the outcome through
 * UploadCallback. uploadImages first filters the LocalMedia list down to local files. It then
 * builds a JSON map from each file name to its pixel size and index, and adds that map and every
 * file as form fields. The response is parsed into UploadImgSuccessData: code 1 passes its image
 * info to onUploadSuccess, while any other result or a network error calls onUploadFailed. When no
 * local file remains, no request is sent and neither callback fires.
 */
package com.cybevel.cloudinstitute.util;

import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.FileWidthHeightData;
import com.cybevel.cloudinstitute.data.UploadImgSuccessData;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ImageUploadUtil {

    public interface UploadCallback {
        void onUploadSuccess(String imgInfo);

        void onUploadFailed();
    }

    /**
     * Prefers the compressed path, then the cropped path, then the original path. Returns null
     * when the chosen cropped or original path is empty; the compressed path is used without that
     * check.
     */
    private static File toFile(LocalMedia localMedia) {
        File file = null;

        if (localMedia.isCompressed()) {
            String compressPath = localMedia.getCompressPath();

            file = new File(compressPath);
        } else if (localMedia.isCut()) {
            String cutPath = localMedia.getCutPath();
            if (!StringUtils.isEmpty(cutPath)) {
                file = new File(cutPath);
            }
        } else {
            String uploadPath = localMedia.getPath();
            if (!StringUtils.isEmpty(uploadPath)) {
                file = new File(uploadPath);
            }
        }

        return file;
    }

    /**
     * 根据图片信息,挨个读取图片的宽高
     */
    private static String buildImageSizeInfo(ArrayList<File> images) {
        // Each map value is itself a JSON string of FileWidthHeightData(width, height, index), so
        // the outer JSON holds escaped JSON strings. Files that share a name overwrite earlier
        // entries.
        Gson gson = new Gson();

        Map<String, String> map = new HashMap<>();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads each file's width and height without allocating its pixels.
        options.inJustDecodeBounds = true;

        if (images != null) {
            for (int i = 0, len = images.size(); i < len; i++) {
                File file = images.get(i);
                String picPath = file.getAbsolutePath();

                BitmapFactory.decodeFile(picPath, options);

                int width = options.outWidth;
                int height = options.outHeight;

                String filename = file.getName();

                if (!StringUtils.isEmpty(filename)) {
                    String json = gson.toJson(new FileWidthHeightData(width, height, i));

                    if (!StringUtils.isEmpty(json)) {
                        map.put(filename, json);
                    }
                }
            }
        }

        // A null or empty list gives an empty JSON object.
        return gson.toJson(map);
    }

    public static void uploadImages(ArrayList<LocalMedia> fileInfos, String tag, final UploadCallback callback) {
        // 600000 ms is ten minutes for connect, read and write. The timeouts are set on the shared
        // OkGo instance, so they also apply to later requests.
        long timeout = 600000;

        OkGo.getInstance().setConnectTimeout(timeout).setReadTimeOut(timeout).setWriteTimeOut(timeout);

        ArrayList<File> images = filterValidFiles(fileInfos);

        String imageSizeInfo = buildImageSizeInfo(images);

        // The tag lets callers cancel this request through OkGo using the same tag.
        PostRequest request = OkGo.post(ApiUrls.multipleUploadPicUrl)
                .isMultipart(true)
                .cacheTime(5000L)
                .cacheMode(CacheMode.DEFAULT)
                .tag((Object) tag);

        if (!StringUtils.isEmpty(imageSizeInfo)) {
            request.params("img_size_info", imageSizeInfo);
        }

        // Each file's name is its form field name, matching the keys in img_size_info.
        for (int i = 0, size = images.size(); i < size; i++) {
            File file = images.get(i);

            if (file != null) {
                request.params(file.getName(), file);
            }
        }

        // When nothing is left to upload, no request is sent and no callback runs.
        if ((images.size() > 0)) {
            request.execute(new com.lzy.okgo.callback.AbsCallback<UploadImgSuccessData>() {

                @Override
                public UploadImgSuccessData convertSuccess(Response response) throws IOException {
                    UploadImgSuccessData info = null;
                    String json = response.body().string();

                    // An empty body yields null, which onSuccess treats as a failure.
                    if (!StringUtils.isEmpty(json)) {
                        info = new Gson().fromJson(json, UploadImgSuccessData.class);
                    }

                    return info;
                }

                @Override
                public void onSuccess(UploadImgSuccessData uploadImgSuccessData, Call call, Response response) {
                    if (uploadImgSuccessData != null) {
                        int code = uploadImgSuccessData.getCode();

                        // Only code 1 counts as success.
                        if (1 == code) {
                            String imgInfo = uploadImgSuccessData.getImgInfo();

                            // 成功信息
                            callback.onUploadSuccess(imgInfo);
                        } else {
                            callback.onUploadFailed();
                        }
                    } else {
                        callback.onUploadFailed();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);

                    // Network and parse errors both end in onUploadFailed after the default
                    // handling.
                    callback.onUploadFailed();
                }
            });
        }
    }

    private static ArrayList<File> filterValidFiles(ArrayList<LocalMedia> localMedias) {
        ArrayList<File> files = new ArrayList<>();

        if (localMedias != null) {
            for (int i = 0, size = localMedias.size(); i < size; i++) {
                LocalMedia media = localMedias.get(i);

                if (media != null) {
                    String realPath = media.getPath();

                    // 非HTTP路径表示的是本地图片
                    boolean isLocalImage = !StringUtils.isEmpty(realPath) && !realPath.startsWith("http") && !realPath.startsWith("/api");

                    if (isLocalImage) {
                        File file = toFile(media);

                        // Drops media for which toFile returned null.
                        if (file != null && !StringUtils.isEmpty(file.getAbsolutePath())) {
                            files.add(file);
                        }
                    }
                }
            }
        }

        return files;
    }
}
