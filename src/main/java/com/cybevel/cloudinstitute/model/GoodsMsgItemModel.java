/*
 * Requests one page of messages for a goods item with the current user id and reports them through
 * GetGoodsMsgInterface. Success requires a non-empty list; anything else calls getGoodsMsgFaild
 * with null.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsMsgListBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class GoodsMsgItemModel {

    /**
     * The page number is sent as given; this method does not check or adjust it.
     */
    public void getGoodsMsg(String goodsId, int page, final GetGoodsMsgInterface getGoodsMsgInterface) {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(userId));
        map.put("goods_id", goodsId);
        map.put("page", String.valueOf(page));
        // The page size is fixed at 20.
        map.put("pageSize", String.valueOf(20));
        HttpRequests.requestPost(ApiUrls.goodsMsgListUrl, map, new HttpRequests.ResponseCallback<GoodsMsgListBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getGoodsMsgInterface.getGoodsMsgFaild(null);
            }

            @Override
            public void onResponse(GoodsMsgListBean response) {
                // A missing data object, a null list and an empty list are all treated as failure,
                // so a page past the last one looks the same as an error.
                if (response != null && response.getData() != null && response.getData().getList() != null
                        && response.getData().getList().size() > 0) {
                    getGoodsMsgInterface.getGoodsMsgSucced(response);
                } else {
                    getGoodsMsgInterface.getGoodsMsgFaild(null);
                }
            }
        });
    }

    /**
     * getGoodsMsgFaild is always called with null here, and getGoodsMsgSucced only ever receives a
     * response with at least one item.
     */
    public interface GetGoodsMsgInterface {
        void getGoodsMsgSucced(GoodsMsgListBean goodsMsgListBean);

        void getGoodsMsgFaild(GoodsMsgListBean goodsMsgListBean);
    }

}
