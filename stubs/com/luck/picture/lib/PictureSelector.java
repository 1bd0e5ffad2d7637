// Working replacement for the PictureSelector 2.x API (the 2.x line is not served by Maven
// Central): picking goes through Android's own picker or camera (see PictureSelectionModel);
// obtainMultipleResult turns that picker's answer into LocalMedia with local file paths (content
// is copied into the app's cache), after the selection that was passed in with selectionMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, whose obtainMultipleResult reads the chosen list from the result intent,
 * this stub ignores any such list and builds the result from the static pending model left by the
 * last forResult, so it is empty if forResult was never called; compress also writes no smaller
 * file and only copies each new item's path into its compress path.
 */
public class PictureSelector {
    static PictureSelectionModel pending;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /** What the user picked in the last picker opened with forResult, after the earlier selection. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel request = pending;
        if (request == null) {
            return result;
        }
        result.addAll(request.selected);
        Context context = request.activity.getApplicationContext();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty() && request.cameraFile != null && request.cameraFile.length() > 0) {
            result.add(new LocalMedia(request.cameraFile.getAbsolutePath(), "image/jpeg"));
        }
        for (Uri uri : uris) {
            if (result.size() >= request.maxSelectNum) {
                break;
            }
            LocalMedia media = toLocalMedia(context, uri);
            if (media != null) {
                result.add(media);
            }
        }
        // With compress on, new picks carry a compress path (the picked file, already a local copy).
        for (int i = request.selected.size(); request.compress && i < result.size(); i++) {
            result.get(i).setCompressed(true);
            result.get(i).setCompressPath(result.get(i).getPath());
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String type = resolver.getType(uri);
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            String guessed = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            return new LocalMedia(uri.getPath(), guessed != null ? guessed : "image/jpeg");
        }
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File file = new File(dir, "pick_" + System.nanoTime() + "." + (extension != null ? extension : "jpg"));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        return new LocalMedia(file.getAbsolutePath(), type != null ? type : "image/jpeg");
    }

    /** Full-screen, swipeable preview of the pictures, opened at position; a tap closes it. */
    public void externalPicturePreview(int position, final List<LocalMedia> medias) {
        // The library opens its own preview activity, while this stub shows a full-screen dialog
        // over the calling activity.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                LocalMedia media = medias.get(index);
                String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                Glide.with(activity).load(path).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
