package com.cybevel.cloudinstitute.util;

import android.support.v7.app.AppCompatActivity;

import com.cybevel.cloudinstitute.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * 图片选择按钮的封装
 */
public class PictureSelectUtil {

    //全部类型相册
    public static void openAllMediaGallery(AppCompatActivity mActivity) {

        // Any media type, exactly one item because max and min are both 1, and no camera entry.
        // Every method here returns under request code 188, so onActivityResult cannot tell which
        // picker produced a result and has to read the returned media itself.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofAll())
                // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_self_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .compressGrade(3)// luban压缩档次，默认3档
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(false)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .previewEggs(true)//预览的时候，是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .compressMode(2)//系统自带 or 鲁班压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .forResult(188);//结果回调onActivityResult code

    }

    //选择或创建图片
    public static void openImageGallery(AppCompatActivity mActivity, int imgNum, ArrayList<LocalMedia> mediaList) {
        // Images only, from 1 up to imgNum. mediaList is passed in as the current selection, so
        // handing back the last result lets the user edit it instead of starting over. Unlike the
        // other gallery pickers, this one shows the camera button.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_self_style)
                .maxSelectNum(imgNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .compressGrade(3)// luban压缩档次，默认3档
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(false)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .selectionMedia(mediaList)// 是否传入已选图片
                .previewEggs(true)//预览的时候，是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .compressMode(2)//系统自带 or 鲁班压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .forResult(188);//结果回调onActivityResult code
    }

    //拍照
    public static void openImageCamera(AppCompatActivity mActivity) {
        // Opens the camera directly with no gallery step. The captured image is compressed and
        // comes back under 188 like the gallery results.
        PictureSelector.create(mActivity)
                .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .previewImage(true)// 是否可预览图片
                .compressGrade(3)// luban压缩档次，默认3档
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressMode(2)//系统自带 or 鲁班压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .forResult(188);
    }

    //图片裁切
    public static void openCropGallery(AppCompatActivity mContext) {
        // Picks a single image with cropping on. The crop is fixed at 1:1 and shown through a
        // circular dimmed layer, and the box can be dragged, rotated and scaled. No theme is set
        // here, unlike the first two methods.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片 true or false
                .compressGrade(3)// luban压缩档次，默认3档
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(false)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(2)
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)//预览的时候，是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调 onActivityResult code
    }

    //拍照裁切
    public static void openCropCamera(AppCompatActivity mActivity) {
        // Camera counterpart of openCropGallery, carrying the same 1:1 circle crop options with
        // enableCrop as written below. The result also arrives under 188.
        PictureSelector.create(mActivity)
                .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .previewImage(true)// 是否可预览图片
                .compressGrade(3)// luban压缩档次，默认3档
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .compressMode(2)
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)//预览的时候，是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);
    }
}
