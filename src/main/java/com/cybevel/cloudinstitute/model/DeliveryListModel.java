/*
 * Loads the logistics list with a parameterless POST. Success is reported only for code 1 with a
 * non-empty list. Every other outcome, a network error included, calls the failure method instead.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliveryListData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import java.util.List;

public class DeliveryListModel {

    public void loadDeliveryList(final LoadDeliveryListener listener) {

        // The map is sent with no entries.
        HttpParamsMap map = new HttpParamsMap();

        HttpRequests.requestPost(ApiUrls.logisticsListUrl, map, new HttpRequests.ResponseCallback<DeliveryListData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadDeliveryFailure();
            }

            @Override
            public void onResponse(DeliveryListData response) {
                if (response != null) {
                    int code = response.getCode();
                    if (1 == code) {
                        List<DeliveryListData.LogisticsListBean> logisticsListBeanList = response.getLogistics_list();
                        // A null list and an empty list are both failures; for example, code 1
                        // with zero entries calls loadDeliveryFailure.
                        if (logisticsListBeanList != null && logisticsListBeanList.size() > 0) {
                            listener.loadDeliverySuccess(response);
                        } else {
                            listener.loadDeliveryFailure();
                        }
                    } else {
                        listener.loadDeliveryFailure();
                    }
                } else {
                    listener.loadDeliveryFailure();
                }
            }
        });
    }

    /**
     * Exactly one of these methods is called for each load, with the full response passed on
     * success.
     */
    public interface LoadDeliveryListener {

        public void loadDeliverySuccess(DeliveryListData deliveryListData);

        public void loadDeliveryFailure();
    }

}
