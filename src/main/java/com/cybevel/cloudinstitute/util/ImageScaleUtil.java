/*
 * Sizes an ImageView so the image keeps its aspect ratio inside a box of 3/5 screen width by 1/3
 * screen height, writing the result into the supplied layout params and reapplying them.
 */
package com.cybevel.cloudinstitute.util;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.data.DeliverImageScaleShow;

public class ImageScaleUtil {

    //宽度上限为屏幕宽度的3/5，高度上限为屏幕高度的1/3
    public static void adjustImageScale(DeliverImageScaleShow imageScaleShow){
        float width = imageScaleShow.getImgWidth();     //照片默认宽度
        float height = imageScaleShow.getImgHeight();   //照片默认高度
        ViewGroup.LayoutParams layoutParams = imageScaleShow.getLayoutParams();
        ImageView imageView = imageScaleShow.getImageView();
        // scale is computed before the zero check; float division by zero gives Infinity or NaN
        // instead of throwing, and the fallback branch never reads it.
        float scale = width / height;
        float imageWidth = DensityUtils.getScreenWidth() * 3 / 5;    //照片真实宽度(宽度占屏幕宽度3/5)
        float imageHeight = DensityUtils.getScreenHeight() * 1 / 3;  //照片真实高度(高度占屏幕高度1/3)
        // E.g. a 1080x1920 screen gives a 648x640 box: an 800x400 image (scale 2) becomes 648x324
        // and a 300x600 image (scale 0.5) becomes 320x640; equal sides take the tall branch.
        if (width != 0 && height != 0){
            if (width > height) { // 判断是否是宽图
                layoutParams.width = (int) imageWidth;
                layoutParams.height = (int) (imageWidth/scale);
            } else {                            //高图
                layoutParams.width = (int)(imageHeight * scale);
                layoutParams.height =  (int) imageHeight;
            }
        }else{                              //没有宽高时使用最大尺寸
            layoutParams.width = (int) imageWidth;
            layoutParams.height = (int) imageHeight;
        }
        // Reapplying the params is what makes the view pick up the new width and height.
        imageView.setLayoutParams(layoutParams);
    }

}
