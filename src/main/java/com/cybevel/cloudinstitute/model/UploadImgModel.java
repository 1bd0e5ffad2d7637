/*
 * Uploads image files as multipart FileUploadRequests on the app-wide Volley request queue and
 * reports results through UploadImgListener. uploadHeaderImg posts only the file and reads the
 * returned path from "data". uploadImg decodes the file first to send its size and type, then
 * reads "picPath". Both strip backslashes from the returned path and pass it on together with the
 * local path. The request and queue fields are overwritten on each call, so they hold only the
 * latest upload. createImgFile chooses which local file of a picked LocalMedia to send.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.request.FileUploadRequest;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class UploadImgModel {
    private Context mContext;
    private FileUploadRequest mMultipartRequest;
    private RequestQueue mRequestQueue;

    public UploadImgModel(Context context) {
        this.mContext = context;
    }

    public void uploadHeaderImg(final File imgFile, final UploadImgListener listener) {
        /*获取请求队列对象*/
        BaseApplication.getInstance();
        mRequestQueue = BaseApplication.getRequestQueue();
        final String imgPath = imgFile.getAbsolutePath();

        String uploadHeaderUrl = ApiUrls.baseUrl + ApiUrls.wxUploadPicPUrl;
        mMultipartRequest = new FileUploadRequest(uploadHeaderUrl,
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        listener.uploadImgFailure();
                        // Besides the failure callback, a Volley error on the header upload also
                        // shows a no-network toast.
                        AppToast.showToast(mContext, "当前无可用的网络连接!");
                    }
                }, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject responseObject) {
                try {
                    int code = responseObject.optInt("code");
                    switch (code) {
                        case 1:
                            // opt returns null when "data" is missing, and the replaceAll below
                            // then throws. A non-String value fails the cast instead. Both land in
                            // the catch and are reported as failure.
                            String picPath = (String) responseObject.opt("data");
                            // The regex matches one literal backslash, so a returned path such as
                            // a\/b.jpg becomes a/b.jpg.
                            picPath = picPath.replaceAll("\\\\", "");
                            listener.uploadImgSuccess(imgPath, picPath);
                            break;
                        case 0:
                            listener.uploadImgFailure();
                            break;
                        default:
                            listener.uploadImgFailure();
                            break;
                    }
                } catch (Exception e) {
                    listener.uploadImgFailure();
                    e.printStackTrace();
                }
            }
        }, imgPath, imgFile);

        // Uses a timeout of 300000 ms (five minutes) with zero retries, so a slow upload is never
        // resent. With no retries the backoff multiplier has no effect.
        mMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000, 0,
                1.0f));
        mRequestQueue.add(mMultipartRequest);
    }

    public void uploadImg(int type, final File imgFile, final UploadImgListener listener) {
        final String imgPath = imgFile.getAbsolutePath();
        /*获取请求队列对象*/
        BaseApplication.getInstance();
        mRequestQueue = BaseApplication.getRequestQueue();

        // The full bitmap is decoded to read its dimensions. A missing or non-image file yields
        // null and fails before any request is made.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        if (bitmap == null) {
            listener.uploadImgFailure();
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        HashMap<String, String> hashParams = new HashMap<>();
        // Type 1 always sends 200 by 200, whatever the real size. Other types send the real size:
        // a 1080x1920 photo sent as type 0 posts width 1080 and height 1920.
        if (type == 1) {
            hashParams.put("width", "200");
            hashParams.put("height", "200");
        } else {
            hashParams.put("width", String.valueOf(width));
            hashParams.put("height", String.valueOf(height));
        }
        hashParams.put("type", String.valueOf(type));

        String uploadHeaderUrl = ApiUrls.baseUrl + ApiUrls.uploadPicUrl;

        mMultipartRequest = new FileUploadRequest(uploadHeaderUrl,
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        listener.uploadImgFailure();
                    }
                }, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject responseObject) {
                try {
                    int code = responseObject.optInt("code");
                    switch (code) {
                        case 1:
                            // get throws JSONException when "picPath" is absent, which is caught
                            // below and reported as failure.
                            String picPath = (String) responseObject.get("picPath");
                            picPath = picPath.replaceAll("\\\\", "");
                            listener.uploadImgSuccess(imgPath, picPath);
                            break;
                        case 30014:
                            listener.uploadImgFailure();
                            break;
                        default:
                            listener.uploadImgFailure();
                            break;
                    }
                } catch (Exception e) {
                    listener.uploadImgFailure();
                    e.printStackTrace();
                }
            }
        }, imgPath, imgFile, hashParams);


        mMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000, 0,
                1.0f));
        mRequestQueue.add(mMultipartRequest);
    }

    /**
     * Prefers the compressed path, then the cut path, then the original path. It returns null when
     * the chosen cut or original path is empty. The compressed branch does not check for
     * emptiness, and a null compress path makes the File constructor throw NullPointerException.
     */
    public static File createImgFile(LocalMedia image) {
        File imgFileNow = null;
        if (image.isCompressed()) {
            String absolutePath = image.getCompressPath();
            imgFileNow = new File(absolutePath);

        } else {
            if (image.isCut()) {
                String absolutePath = image.getCutPath();
                if (!StringUtils.isEmpty(absolutePath)) {
                    imgFileNow = new File(absolutePath);
                }
            } else {
                String absolutePath = image.getPath();
                if (!StringUtils.isEmpty(absolutePath)) {
                    imgFileNow = new File(absolutePath);
                }
            }
        }
        return imgFileNow;
    }

    /**
     * Uses type 0, so the image's real width and height are sent.
     */
    public void uploadImg(final File imgFile, final UploadImgListener listener) {
        uploadImg(0, imgFile, listener);
    }

    public interface UploadImgListener {
        void uploadImgSuccess(String imgPath, String pircPath);

        void uploadImgFailure();
    }
}
