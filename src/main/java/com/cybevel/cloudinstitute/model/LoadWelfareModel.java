/*
 * Fetches welfare data for the current category and reports it through a three-method listener.
 * Only categoryId is posted, with no user id. A body with code 1 goes to loadWelfareSuccess;
 * network errors, null bodies and other codes all call loadWelfareFailure with null, and the
 * request's onAfter hook is forwarded to loadWelfareAfter.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.WelfareData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

/**
 * 福利数据Model
 */

public class LoadWelfareModel {

    public interface LoadWelfareListener {
        void loadWelfareSuccess(WelfareData welfareData);
        /**
         * The argument is null in every failure path of loadWelfare, so implementations get no
         * data from it.
         */
        void loadWelfareFailure(WelfareData welfareData);
        void loadWelfareAfter();
    }

    public void loadWelfare(LoadWelfareListener listener) {
        final int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("categoryId", String.valueOf(categoryId));
        HttpRequests.requestPost(ApiUrls.welfareApiDataUrl, params, new HttpRequests.ResponseCallback<WelfareData>() {
            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after the parent hook, and this is the only place loadWelfareAfter is
                // invoked.
                listener.loadWelfareAfter();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadWelfareFailure(null);
            }

            @Override
            public void onResponse(WelfareData welfareData) {
                if (welfareData != null) {
                    if (welfareData.getCode() == 1) {
                        listener.loadWelfareSuccess(welfareData);
                    } else {
                        listener.loadWelfareFailure(null);
                    }
                } else {
                    listener.loadWelfareFailure(null);
                }

            }
        });

    }
}
