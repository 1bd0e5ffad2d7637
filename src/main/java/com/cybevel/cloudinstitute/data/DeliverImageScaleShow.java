/*
 * Carries what is needed to size an image view: the image's pixel height and width, the view's
 * LayoutParams and the ImageView itself. The factory takes height before width, so swapping the
 * arguments silently gives a transposed shape.
 */
package com.cybevel.cloudinstitute.data;

import android.view.ViewGroup;
import android.widget.ImageView;

public class DeliverImageScaleShow {
    private float imgHeight;
    private float imgWidth;
    /**
     * Holds references, not copies. Changes made through getLayoutParams affect the same object
     * the caller passed in.
     */
    private ViewGroup.LayoutParams layoutParams;
    private ImageView imageView;

    /**
     * The int sizes widen to float on assignment, so dividing them gives a fractional ratio. For
     * example, height 300 and width 400 give 400/300 = 1.3333 rather than the integer result 1.
     */
    public static DeliverImageScaleShow createDeliver(int imgHeight, int imgWidth, ViewGroup.LayoutParams layoutParams, ImageView imageView) {
        DeliverImageScaleShow deliver = new DeliverImageScaleShow();
        deliver.imgHeight = imgHeight;
        deliver.imgWidth = imgWidth;
        deliver.layoutParams = layoutParams;
        deliver.imageView = imageView;
        return deliver;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public float getImgHeight() {
        return imgHeight;
    }

    public float getImgWidth() {
        return imgWidth;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }
}
