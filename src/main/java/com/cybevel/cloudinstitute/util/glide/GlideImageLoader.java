/*
 * Static helpers that start Glide requests bound to the given Context and deliver the result
 * straight into an ImageView. Most public methods are aliases that forward to one of the load
 * overloads, so changing the plain or placeholder version changes all of them. The placeholder
 * variants reuse the same drawable for the error state, loadAvatar adds a circle crop with a fixed
 * user drawable, and loadImageWithSize fixes the decode size. saveImage loads a Bitmap into a
 * callback target and writes it to the MediaStore.
 */
package com.cybevel.cloudinstitute.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.AppToast;

/**
 * Glide loads into ImageViews: plain, with a placeholder (also shown on failure), fixed-size,
 * round avatars, and saving a picture to the gallery.
 */
public class GlideImageLoader {
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, int drawableRes, ImageView imageView) {
        Glide.with(context).load(drawableRes).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        // placeholderOf sets what shows while loading, and error(placeholder) makes a failed load
        // end on the same drawable instead of an empty view.
        Glide.with(context).load(url).apply(RequestOptions.placeholderOf(placeholder).error(placeholder)).into(imageView);
    }

    /**
     * Same as the overload above with the last two arguments swapped; the parameter types differ
     * in order, so both resolve without ambiguity.
     */
    public static void load(Context context, String url, int placeholder, ImageView imageView) {
        load(context, url, imageView, placeholder);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder);
    }

    public static void loadImageWithDefault(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder);
    }

    public static void display(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void display(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadLogo(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // circleCropTransform crops the image itself into a circle, so the target ImageView needs
        // no rounding of its own.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.img_user2).error(R.drawable.img_user2))
                .into(imageView);
    }

    public static void loadImageWithSize(Context context, String url, ImageView imageView, int placeholder, int width,
                                         int height) {
        // override(width, height) makes Glide decode to that pixel size instead of the view's
        // measured size, e.g. 200x200 for a thumbnail whatever the layout.
        Glide.with(context).load(url)
                .apply(RequestOptions.placeholderOf(placeholder).error(placeholder).override(width, height))
                .into(imageView);
    }

    /**
     * Downloads the picture and puts it into the system gallery, then says whether that worked.
     */
    public static void saveImage(final Context context, String url) {
        // The request is tied to the application lifecycle, so it is not cancelled when the
        // calling Activity is destroyed before the download ends.
        final Context appContext = context.getApplicationContext();
        Glide.with(appContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // insertImage returns the new content uri as a string, or null when the insert
                // fails; the title is IMG_ followed by the current time in milliseconds.
                String uri = MediaStore.Images.Media.insertImage(appContext.getContentResolver(), resource,
                        "IMG_" + System.currentTimeMillis(), null);
                // One message is shown for a non-null uri and the failure message otherwise.
                AppToast.showToast(appContext, uri != null ? "图片已保存到相册" : "图片保存失败");
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A download or decode failure shows the same message as a failed insert.
                AppToast.showToast(appContext, "图片保存失败");
            }
        });
    }
}
