/*
 * Extends the share payload with an image rendered from a View. The caller first stores a view;
 * setOnCreateBitmapListener then draws it to a bitmap on a new thread and, depending on the share
 * type, prepares compressed bytes or a saved file path before calling ok(). Both derived forms are
 * cached until recycle() frees the bitmap, drops the bytes and deletes the saved file.
 */
package com.cybevel.cloudinstitute.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.util.BitmapCompressor;
import com.cybevel.cloudinstitute.util.BitmapUtil;

import java.io.File;

/**
 * 分享炫耀时的bitmap以及路径封装类
 */
public class ShareBitmapBean extends ShareBean {

    private Bitmap bitmap;
    private String path;
    private byte[] compressImage;
    private View view;
    private OnCreateBitmapListener onCreateBitmapListener;

    /**
     * Sets shareId to "0" for every instance.
     */
    public ShareBitmapBean(){
        setShareId("0");
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * This method and setBitmap(View) only store the view; no bitmap exists until
     * setOnCreateBitmapListener runs.
     */
    public void setBitmapThread(View viewShare) {
        this.view = viewShare;
    }

    public void setBitmap(View viewShare) {
        this.view = viewShare;
    }

    /**
     * Saves the bitmap once and returns the cached path on later calls. Returns an empty string
     * when there is no live bitmap, for example after recycle().
     */
    public String getSaveBitmapPath(Context context) {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (TextUtils.isEmpty(path)) {
                path = BitmapUtil.saveBitmap(context, bitmap).getPath();
                return path;
            } else {
                return path;
            }
        } else {
            return "";
        }
    }

    public void recycle() {
        if (bitmap != null)
            bitmap.recycle();
        bitmap = null;
        if (compressImage != null) {
            compressImage = null;
        }
        // Removes the file written by getSaveBitmapPath, so the next save creates a fresh one.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists())
                file.delete();
        }
        path = null;
    }

    /**
     * 裁剪压缩bitmap byte数组
     */
    public byte[] compressBitmap() {
        if (bitmap == null || bitmap.isRecycled())
            return null;
        if (compressImage == null) {
            // The result is cached, so later calls skip compression until recycle() clears it.
            compressImage = BitmapCompressor.compressBitmap(bitmap, 32);
            return compressImage;
        } else {
            return compressImage;
        }
    }

    public void setOnCreateBitmapListener(String shareType, OnCreateBitmapListener onCreateBitmapListener) {
        this.onCreateBitmapListener = onCreateBitmapListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An already set bitmap is kept; only a missing one is drawn from the stored view,
                // so a view must have been set first.
                if (bitmap == null) bitmap = BitmapUtil.createBitmap(view);
                // A null shareType throws NullPointerException on this thread. An unrecognised
                // type skips both steps, but ok() still runs.
                switch (shareType) {
                    case "wechat":
                    case "wcircle":
                        compressBitmap();
                        break;
                    case "qq":
                    case "qzone":
                    case "blog":
                        getSaveBitmapPath(BaseApplication.getAppContext());
                        break;
                }
                // ok() runs on the worker thread, not on the caller's thread.
                if (onCreateBitmapListener != null) onCreateBitmapListener.ok();
            }
        }).start();
    }

    public interface OnCreateBitmapListener {
        void ok();
    }
}
