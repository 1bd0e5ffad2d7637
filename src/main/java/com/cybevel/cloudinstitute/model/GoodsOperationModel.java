/*
 * Posts seller and buyer goods actions to the server and reports each outcome through a small
 * per-action listener. Order actions (shipping, confirming receipt, loading shipping details) are
 * keyed by an order id string whose fields are sent only when non-empty. Listed-goods actions
 * (delete, take down, refresh, put up) send the numeric goods id on every call. Every request
 * carries the current user id read from BaseApplication, and a network error, a null parsed body
 * and a response code other than 1 all end in the same failure callback, so listeners cannot tell
 * these cases apart. The class keeps no fields, so calls are independent of each other.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.SendGoodsInfo;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

/**
 * 商品操作的Model
 */

public class GoodsOperationModel {

    /**
     * Holds no state, so one shared instance and a new instance per call behave the same.
     */
    public GoodsOperationModel() {
    }

    /**
     * Marks an order as shipped with its logistics number and carrier name; the listener hears
     * success only when the server returns code 1.
     */
    public void sendGoods(String orderId, String logisticsNo, String logisticsName,SendGoodsListener listener){
        HttpParamsMap params = new HttpParamsMap();
        // The user id is read when the call is made, so a change of logged-in user between calls
        // is picked up by the next request.
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // Null or empty arguments leave their key out of the form rather than sending an empty
        // value; for example, a call with an empty logisticsName posts only uid, order_id and
        // logist_no.
        if (!StringUtils.isEmpty(orderId)){
            params.put("order_id", orderId);
        }
        if (!StringUtils.isEmpty(logisticsNo)){
            params.put("logist_no", logisticsNo);
        }
        if (!StringUtils.isEmpty(logisticsName)){
            params.put("logist_name", logisticsName);
        }

        // The result arrives through this callback after the request completes, so the listener is
        // invoked later and must still be usable then.
        HttpRequests.requestPost(ApiUrls.sendGoodsUrl, params, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.sendGoodsFailure();
            }

            @Override
            public void onResponse(Base base) {
                // A null body is handled like a non-1 code: both go to sendGoodsFailure with no
                // detail.
                if (base != null) {
                    if (1 == base.getCode()) {
                        listener.sendGoodsSuccess();
                    } else {
                        listener.sendGoodsFailure();
                    }
                } else {
                    listener.sendGoodsFailure();
                }
            }
        });
    }

    /**
     * Confirms receipt of an order, with the same optional order_id rule and the same code-1
     * success test as sendGoods.
     */
    public void confirmGoods(String orderId, ConfirmGoodsListener listener){
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        if (!StringUtils.isEmpty(orderId)){
            params.put("order_id", orderId);
        }

        HttpRequests.requestPost(ApiUrls.confirmGoodsUrl, params, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.confirmGoodsFailure();
            }

            @Override
            public void onResponse(Base base) {
                if (base != null) {
                    if (1 == base.getCode()) {
                        listener.confirmGoodsSuccess();
                    } else {
                        listener.confirmGoodsFailure();
                    }
                } else {
                    listener.confirmGoodsFailure();
                }
            }
        });
    }

    /**
     * Fetches shipping details for an order and, unlike the other actions, hands the parsed
     * SendGoodsInfo to the listener on success.
     */
    public void loadSendGoodsMessage(String orderId, SendGoodsInfoListener listener){
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        if (!StringUtils.isEmpty(orderId)){
            params.put("order_id", orderId);
        }

        HttpRequests.requestPost(ApiUrls.goodsSendInfoUrl, params, new HttpRequests.ResponseCallback<SendGoodsInfo>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.sendGoodsInfoFailure();
            }

            @Override
            public void onResponse(SendGoodsInfo sendGoodsInfo) {
                if (sendGoodsInfo != null) {
                    // Only a code of 1 delivers the data; any other code drops the body and
                    // reports failure without it.
                    if (sendGoodsInfo.getCode() == 1) {
                        listener.sendGoodsInfoSuccess(sendGoodsInfo);
                    } else {
                        listener.sendGoodsInfoFailure();
                    }
                } else {
                    listener.sendGoodsInfoFailure();
                }
            }
        });
    }


    /**
     * Callbacks for sendGoods: success means the server returned code 1, and failure covers
     * network errors, null bodies and other codes.
     */
    public interface SendGoodsListener {
        void sendGoodsSuccess();

        void sendGoodsFailure();
    }

    /**
     * Callbacks for confirmGoods, with the same meaning of success and failure as
     * SendGoodsListener.
     */
    public interface ConfirmGoodsListener {
        void confirmGoodsSuccess();

        void confirmGoodsFailure();
    }

    /**
     * Callbacks for loadSendGoodsMessage; only the success method receives data.
     */
    public interface SendGoodsInfoListener {
        void sendGoodsInfoSuccess(SendGoodsInfo sendGoodsInfo);

        void sendGoodsInfoFailure();
    }

    /*--------------------------------卖家已上架的商品的操作----------------------------*/
    /**
     * 卖家商品管理（已上架），删除商品；
     */
    public void deleteGoods(int goodsId, DeleteGoodsListener listener){
        // The goods actions take a primitive goods id, so goods_id is sent on every call, even
        // when it is 0 or negative.
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("goods_id", String.valueOf(goodsId));
        // Response handling matches the order actions: code 1 is success, and anything else,
        // including a null body, is failure.
        HttpRequests.requestPost(ApiUrls.delGoodsUrl, params, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.deleteGoodsFailure();
            }

            @Override
            public void onResponse(Base base) {
                if (base != null) {
                    if (1 == base.getCode()) {
                        listener.deleteGoodsSuccess();
                    } else {
                        listener.deleteGoodsFailure();
                    }
                } else {
                    listener.deleteGoodsFailure();
                }

            }
        });
    }

    /**
     * 卖家商品管理（已上架），下架商品；
     */
    public void undercarriage(int goodsId, UnderCarriageListener listener){
        // Takes a listed product off sale by posting uid plus goods_id to the take-down endpoint.
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("goods_id", String.valueOf(goodsId));
        HttpRequests.requestPost(ApiUrls.underGoodsUrl, params, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.underCarriageFailure();
            }

            @Override
            public void onResponse(Base base) {
                if (base != null) {
                    if (1 == base.getCode()) {
                        listener.underCarriageSuccess();
                    } else {
                        listener.underCarriageFailure();
                    }
                } else {
                    listener.underCarriageFailure();
                }
            }
        });
    }

    /**
     * 卖家商品管理（已上架），刷新商品；
     */
    public void reFreshGoods(int goodsId, ReFreshGoodsListener listener){
        // Uses the same uid plus goods_id form as delete and take-down, differing only in endpoint
        // and listener.
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("goods_id", String.valueOf(goodsId));
        HttpRequests.requestPost(ApiUrls.refreshGoodsUrl, params, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.reFreshGoodsFailure();
            }

            @Override
            public void onResponse(Base base) {
                if (base != null) {
                    if (1 == base.getCode()) {
                        listener.reFreshGoodsSuccess();
                    } else {
                        listener.reFreshGoodsFailure();
                    }
                } else {
                    listener.reFreshGoodsFailure();
                }
            }
        });
    }

    /*------------------------------卖家待上架的商品的操作-----------------------------*/
    /**
     * 卖家商品管理（已下架），上架商品；
     */
    public void groundingGoods(int goodsId, GroundingGoodsListener listener){
        // Puts an unlisted product back on sale; the form and the success test match the other
        // goods actions.
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("goods_id", String.valueOf(goodsId));
        HttpRequests.requestPost(ApiUrls.groundingGoodsUrl, params, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.groundingGoodsFailure();
            }

            @Override
            public void onResponse(Base base) {
                if (base != null) {
                    if (1 == base.getCode()) {
                        listener.groundingGoodsSuccess();
                    } else {
                        listener.groundingGoodsFailure();
                    }
                } else {
                    listener.groundingGoodsFailure();
                }

            }
        });
    }

    /**
     * Each of the four goods-action listeners pairs a success method and a failure method with no
     * arguments, mirroring the order listeners.
     */
    public interface DeleteGoodsListener {
        void deleteGoodsSuccess();

        void deleteGoodsFailure();
    }

    public interface ReFreshGoodsListener {
        void reFreshGoodsSuccess();

        void reFreshGoodsFailure();
    }

    public interface UnderCarriageListener {
        void underCarriageSuccess();

        void underCarriageFailure();
    }

    public interface GroundingGoodsListener {
        void groundingGoodsSuccess();

        void groundingGoodsFailure();
    }
}
