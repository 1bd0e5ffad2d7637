/*
 * Loads the VIP ask index for the current category and user in fixed pages of 10. It returns the
 * AskIndexData together with the caller's refresh flag, or calls loadDataFailure for a null body
 * or a network error.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AskIndexData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class VipPrivateZoneModel {

    public interface LoadDataListener {
        void loadDataSuccess(AskIndexData data, boolean flagRefresh);

        void loadDataFailure();
    }

    /**
     * flagRefresh is final because the anonymous callback captures it and hands it back unchanged.
     */
    public void loadData(final boolean flagRefresh, int page, String beginTime, final LoadDataListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("categoryId", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(10));
        // beginTime goes out only when not refreshing. String.valueOf turns a null beginTime into
        // the text "null" instead of leaving the field out.
        if (!flagRefresh)
            params.put("beginTime", String.valueOf(beginTime));
        HttpRequests.requestPost(ApiUrls.vipAskIndexUrl, params, new HttpRequests.ResponseCallback<AskIndexData>() {
            @Override
            public void onResponse(AskIndexData askIndexData) {
                if (askIndexData != null) {
                    listener.loadDataSuccess(askIndexData, flagRefresh);
                } else {
                    listener.loadDataFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadDataFailure();
            }
        });
    }
}
