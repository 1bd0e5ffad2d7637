/*
 * Wraps Universal Image Loader's shared ImageLoader with two option sets that a lazily created
 * singleton builds once: one with the generic image placeholder for content images and one with
 * the user placeholder for avatars. buildOptions puts the same drawable in place for loading, for
 * an empty address and for failure, and turns memory and disk caching on or off together. The
 * static option getters all return a caching set for the given placeholder, and the display, load
 * and loadImage variants forward to the shared ImageLoader, which the library requires to be
 * initialised before displayImage is called.
 */
package com.cybevel.cloudinstitute.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Universal Image Loader with the app's display options: a placeholder drawable while loading, for
 * an empty address and on failure, cached in memory and on disk.
 */
public class ImageLoader2 {
    private static ImageLoader2 instance;
    /**
     * Built once and reused for every content image, so all of them share the same caching and
     * placeholder rules.
     */
    private final DisplayImageOptions imageOptions = getOptions(R.drawable.img_bg);
    private final DisplayImageOptions avatarOptions = getOptions(R.drawable.img_user2);

    public static synchronized ImageLoader2 getInstance() {
        if (instance == null) {
            instance = new ImageLoader2();
        }
        return instance;
    }

    public static DisplayImageOptions getOptions(int placeholder) {
        return buildOptions(placeholder, true);
    }

    /**
     * RGB_565 stores two bytes per pixel instead of ARGB_8888's four, which halves bitmap memory
     * but drops alpha, so transparent areas draw opaque.
     */
    private static DisplayImageOptions buildOptions(int placeholder, boolean cache) {
        return new DisplayImageOptions.Builder()
                .showStubImage(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(cache).cacheOnDisc(cache)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public static DisplayImageOptions buildOptions(int placeholder) {
        return getOptions(placeholder);
    }

    public static DisplayImageOptions getDisplayOptions(int placeholder) {
        return getOptions(placeholder);
    }

    public static DisplayImageOptions getAvatarOptions(int placeholder) {
        return getOptions(placeholder);
    }

    public static DisplayImageOptions getDefaultOptions(int placeholder) {
        return getOptions(placeholder);
    }

    public static DisplayImageOptions getImageOptions(int placeholder) {
        return getOptions(placeholder);
    }

    public static DisplayImageOptions displayOptions(int placeholder) {
        return getOptions(placeholder);
    }

    public void display(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
    }

    /**
     * cache false loads the address again each time, for images that change under the same address.
     */
    public void display(String url, ImageView imageView, boolean cache) {
        // The non-caching set is built anew on every call and always uses the content placeholder,
        // never the avatar one.
        ImageLoader.getInstance().displayImage(url, imageView, cache ? imageOptions : buildOptions(R.drawable.img_bg, false));
    }

    public void displayImage(String url, ImageView imageView) {
        display(url, imageView);
    }

    public void displayImage(String url, ImageView imageView, boolean cache) {
        display(url, imageView, cache);
    }

    public void load(String url, ImageView imageView) {
        display(url, imageView);
    }

    public void loadImage(String url, ImageView imageView, boolean cache) {
        display(url, imageView, cache);
    }

    public void loadImage(int drawableRes, ImageView imageView) {
        ImageLoader.getInstance().displayImage("drawable://" + drawableRes, imageView, imageOptions);
    }

    /**
     * Uses the avatar option set, so a missing or failed avatar shows the user placeholder instead
     * of the generic image one.
     */
    public void displayAvatar(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, avatarOptions);
    }
}
