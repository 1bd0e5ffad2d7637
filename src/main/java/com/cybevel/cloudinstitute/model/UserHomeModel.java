/*
 * Loads one page of a user's circle home page. It posts uid, suid, the page number and a fixed
 * page size, then passes the parsed UserHomeData to the listener, or reports failure on a network
 * error or an empty parse.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.UserHomeData;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class UserHomeModel {
    /**
     * Fixed at 20 items per page; it is private and has no setter.
     */
    private int pageSize = 20;

    public void loadData(String uid, String suid, int page, final UserHomeListLoadListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", uid);
        paramsMap.put("suid", suid);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("pageSize", String.valueOf(pageSize));
        HttpRequests.requestPost(ApiUrls.circleHomepageUrl, paramsMap, new HttpRequests.ResponseCallback<UserHomeData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The Volley error is logged before the failure callback.
                LogUtils.log(error.toString());
                listener.loadUserHomeListFailure();
            }

            @Override
            public void onResponse(UserHomeData userHomeData){
                // There is no code check: any non-null parsed body counts as success, so a
                // server-side error code reaches loadUserHomeListSuccess.
                if (userHomeData != null) {
                    listener.loadUserHomeListSuccess(userHomeData);
                } else {
                    listener.loadUserHomeListFailure();
                }
            }
        });
    }

    public interface UserHomeListLoadListener {
        void loadUserHomeListFailure();
        void loadUserHomeListSuccess(UserHomeData userHomeData);
    }
}
