/*
 * Posts the goods id and current user id to the goods item endpoint and reports the outcome
 * through GoodsItemInterface. Only a non-null response with code 1 counts as success.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsItemBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class GoodsItemModel {

    /**
     * The goods id is passed through as a string, with the user id taken from BaseApplication.
     */
    public void getGoodsItem(String goodsId, final GoodsItemInterface goodsItemInterface) {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap map = new HttpParamsMap();
        map.put("goods_id", goodsId);
        map.put("uid", String.valueOf(userId));

        HttpRequests.requestPost(ApiUrls.goodsItemUrl, map, new HttpRequests.ResponseCallback<GoodsItemBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure passes null, so implementations of getGoodsItemFail must
                // handle a null argument.
                goodsItemInterface.getGoodsItemFail(null);
            }

            @Override
            public void onResponse(GoodsItemBean response) {
                // A response with a non-1 code is passed on to the fail callback, so the caller
                // can still read it; a null response arrives as null.
                if (response == null || response.getCode() != 1) {
                    goodsItemInterface.getGoodsItemFail(response);
                    return;
                }
                goodsItemInterface.getGoodsItemSuceed(response);
            }
        });
    }

    /**
     * The fail callback gets either the failing response or null.
     */
    public interface GoodsItemInterface {
        void getGoodsItemSuceed(GoodsItemBean goodsItemBean);

        void getGoodsItemFail(GoodsItemBean goodsItemBean);
    }

}
