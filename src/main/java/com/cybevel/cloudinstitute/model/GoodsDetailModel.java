/*
 * Posts the user id and goods id to the goods detail endpoint and reduces the result to two
 * listener calls. Success means a non-null response with code 1; a network error, a null response
 * or any other code all lead to loadGoodsDetailFailure.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsDetailData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class GoodsDetailModel {

    /**
     * The user id comes from BaseApplication, and the goods id is sent as a string.
     */
    public void loadGoodsDetail(int goodsId, final LoadGoodsDetailListener listener) {
        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        map.put("goods_id", String.valueOf(goodsId));
        HttpRequests.requestPost(ApiUrls.goodsItemDetailUrl, map, new HttpRequests.ResponseCallback<GoodsDetailData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadGoodsDetailFailure();
            }

            @Override
            public void onResponse(GoodsDetailData response) {
                // A null response and a non-1 code are handled the same way, so the listener is
                // never given a failed response object.
                if (response != null) {
                    if (1 == response.getCode()) {
                        listener.loadGoodsDetailSuccess(response);
                    } else {
                        listener.loadGoodsDetailFailure();
                    }
                } else {
                    listener.loadGoodsDetailFailure();
                }
            }
        });
    }

    /**
     * Both callbacks come from the HttpRequests response callback.
     */
    public interface LoadGoodsDetailListener {
        /**
         * 服务器返回异常等操作
         */
        void loadGoodsDetailFailure();

        /**
         * 网络请求成功
         */
        void loadGoodsDetailSuccess(GoodsDetailData goodsDetailData);
    }

}
