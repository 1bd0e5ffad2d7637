/*
 * Fetches one order for the current user by POSTing userId and orderId to the order endpoint, then
 * hands the parsed OrderData to the registered OnRestOrder listener; a network error is passed on
 * as null.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import java.util.HashMap;

public class UserOrderModel {
    private OnRestOrder onRestOrder;

    public UserOrderModel(){

    }

    /**
     * The request starts during construction, so setOnRestOrder must be called before the response
     * callback runs.
     */
    public UserOrderModel(String orderId) {
        getUserOrder(orderId);
    }

    public void getUserOrder(String orderId) {
        HashMap<String, String> param = new HashMap<>();
        int userId = BaseApplication.getInstance().getUserId();
        param.put("userId", String.valueOf(userId));
        param.put("orderId", String.valueOf(orderId));
        HttpRequests.requestPost(ApiUrls.baseUrl+ApiUrls.userOrderUrl, param, new HttpRequests.ResponseCallback<OrderData>() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The listener receives null here, and that is how it tells a failed request apart
                // from a successful one.
                onRestOrder.onRestOrder(null);
            }

            @Override
            public void onResponse(OrderData orderData) {
                onRestOrder.onRestOrder(orderData);
            }
        });
    }

    public void setOnRestOrder(OnRestOrder onRestOrder) {
        this.onRestOrder = onRestOrder;
    }

    public interface OnRestOrder {
        void onRestOrder(OrderData orderData);
    }
}
