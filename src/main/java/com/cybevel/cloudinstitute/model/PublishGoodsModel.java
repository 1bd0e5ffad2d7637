/*
 * Publishes a goods listing. publishGoods copies the fields of a GoodsDataDeliver into a form map,
 * adds the current category and user ids from the application singleton, and posts the map. The
 * server's result code is turned into either a success callback with the new goods id or a failure
 * callback with a title and message ready for display. PublishGoodsListener is the only way the
 * caller learns the outcome.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsDataDeliver;
import com.cybevel.cloudinstitute.data.PublishSuccessData;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class PublishGoodsModel {
    private Context mContext;
    public PublishGoodsModel(Context context) {
        this.mContext = context;
    }

    public void publishGoods(GoodsDataDeliver data, final PublishGoodsListener listener) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        // The id is sent on every request. The text fields below are added only when
        // StringUtils.isEmpty reports them non-empty, so a blank field is left out rather than
        // sent as an empty value.
        httpParamsMap.put("id", String.valueOf(data.getId()));

        String title = data.getTitle();
        if (!StringUtils.isEmpty(title)) {
            httpParamsMap.put("title", title);
        }
        String desc = data.getDesc();
        if (!StringUtils.isEmpty(desc)) {
            httpParamsMap.put("desc", desc);
        }
        String cover_img = data.getCover_img();
        if (!StringUtils.isEmpty(cover_img)) {
            httpParamsMap.put("cover_img", cover_img);
        }

        String img_ids = data.getImg_ids();
        if (!StringUtils.isEmpty(img_ids)) {
            httpParamsMap.put("img_ids", img_ids);
        }

        String sale_price = data.getSale_price();
        if (!StringUtils.isEmpty(sale_price)) {
            httpParamsMap.put("sale_price", sale_price);
        }

        String orig_price = data.getOrig_price();
        if (!StringUtils.isEmpty(orig_price)) {
            httpParamsMap.put("orig_price", orig_price);
        }

        String transport_fee = data.getTransport_fee();
        if (!StringUtils.isEmpty(transport_fee)) {
            httpParamsMap.put("transport_fee", transport_fee);
        }

        String college_id = data.getCollege_id();
        if (!StringUtils.isEmpty(college_id)) {
            httpParamsMap.put("college_id", college_id);
        }

        String college_name = data.getCollege_name();
        if (!StringUtils.isEmpty(college_name)) {
            httpParamsMap.put("college_name", college_name);
        }

        String tel = data.getTel();
        if (!StringUtils.isEmpty(tel)) {
            httpParamsMap.put("tel", tel);
        }


        // ver_type and uid are added after the optional fields and without any check, so every
        // publish request carries them whatever the listing contains.
        httpParamsMap.put("ver_type", "1");
        httpParamsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpRequests.requestPost(ApiUrls.goodsPublishUrl, httpParamsMap, new HttpRequests.ResponseCallback<PublishSuccessData>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.publishGoodsFailure("", "发布失败，请重新检查网络");
            }

            @Override
            public void onResponse(PublishSuccessData publishSuccessData) {
                // Server codes map to messages as follows: 1 is success and returns the new goods
                // id; 10004 means the user is not yet verified; 10001 and 10002 flag sensitive
                // words in the title and the description, and the title argument names which
                // field. Any other code, a null body or a network error all share the generic
                // network-failure message with an empty title.
                if (publishSuccessData != null) {
                    // The id is read before the code is checked, but it is only passed on when the
                    // code is 1.
                    int goodsId = publishSuccessData.getId();
                    int index = publishSuccessData.getCode();
                    if (1 == index) {
                        listener.publishGoodsSuccess(goodsId);
                    } else if (index == 10004) {
                        listener.publishGoodsFailure("", "发布失败，您还没有认证");
                    } else if (index == 10001) {
                        listener.publishGoodsFailure("标题包含敏感词", "请检查并修改后重新发布");
                    } else if (index == 10002) {
                        listener.publishGoodsFailure("描述包含敏感词", "请检查并修改后重新发布");
                    } else {
                        listener.publishGoodsFailure("", "发布失败，请重新检查网络");
                    }
                } else {
                    listener.publishGoodsFailure("", "发布失败，请重新检查网络");
                }
            }
        });
    }

    /**
     * Receives the result of publishGoods. The title argument is empty except for the two
     * sensitive-word cases.
     */
    public interface PublishGoodsListener {
        void publishGoodsSuccess(int goodsId);
        void publishGoodsFailure(String title, String message);
    }
}
