/*
 * Fetches share-image data from the share image endpoint with a tag parameter and hands the parsed
 * ShareImgData to a registered listener. Both constructors start the request at once, with tag 0
 * by default. onResponse calls the listener directly, so setShareImgListener must be called right
 * after construction, before the asynchronous response arrives. On an error response nothing
 * happens and the listener is not called.
 */
package com.cybevel.cloudinstitute.util;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.ShareImgData;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import java.util.HashMap;

/**
 * 请求分享图片数据并回调给监听者
 */
public class ShareImageHelper {
    /**
     * Sent as the "tag" request value; 0 unless given to the constructor.
     */
    private int tag = 0;
    private OnShareImgListener listener;

    public ShareImageHelper() {
        requestShareImg();
    }

    public ShareImageHelper(int tag) {
        this.tag = tag;
        requestShareImg();
    }

    /**
     * 调整图片的大小：宽为屏幕宽度，高为宽度的1/3.5
     */
    public static void adjustImageViewSize(ImageView imageView) {
        int width = DensityUtils.getScreenWidth();
        imageView.getLayoutParams().width = width;
        // The height is truncated: a 1080 px wide screen gives 1080 / 3.5 = 308.57, so 308 px.
        imageView.getLayoutParams().height = (int) (width / 3.5);
        imageView.requestLayout();
    }

    /**
     * Public, so it can be called again to refetch with the same tag.
     */
    public void requestShareImg() {
        HashMap<String, String> params = new HashMap<>();
        params.put("tag", String.valueOf(tag));
        HttpRequests.requestGet(ApiUrls.shareImageUrl, params, new HttpRequests.ResponseCallback<ShareImgData>() {
            @Override
            public void onResponse(ShareImgData o) {
                ShareImgData shareImgData = o;
                handleShareImg(shareImgData);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            public void handleShareImg(ShareImgData shareImgData) {
                listener.onShareImg(shareImgData);
            }
        });
    }

    public interface OnShareImgListener {
        void onShareImg(ShareImgData shareImgData);
    }

    public void setShareImgListener(OnShareImgListener listener) {
        this.listener = listener;
    }
}
