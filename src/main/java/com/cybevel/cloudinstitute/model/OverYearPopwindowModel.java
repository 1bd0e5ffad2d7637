/*
 * Loads the test-paper category list shown in a popup window by posting the current user id and
 * category id, both read from the application singleton. The result goes back through
 * LoadOverYearPopwindowListener. categoryChangeCode is never sent; it is passed unchanged to the
 * success callback so the caller can tell which category change triggered the load.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.OverYearPopwindowData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class OverYearPopwindowModel {
    public OverYearPopwindowModel() {

    }

    /**
     * 从服务器加载弹出框界面信息
     *
     * @param listener LoadOverYearPopwindowListener
     */
    public void loadOverYearWindowLists(final LoadOverYearPopwindowListener listener,
                                        final int categoryChangeCode) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        // The categoryId parameter is filled from getCategoryId, not from the main category id
        // used for notice classifications.
        int examId = BaseApplication.getInstance().getCategoryId();
        httpParamsMap.put("categoryId", String.valueOf(examId));
        httpParamsMap.put("uid", String.valueOf(uid));
        HttpRequests.requestPost(ApiUrls.testPaperCategoryListUrl, httpParamsMap, new HttpRequests.ResponseCallback<OverYearPopwindowData>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.loadOverYearPopwindowFailure();
            }

            @Override
            public void onResponse(OverYearPopwindowData data) {
                // Success needs a non-null body with code 1; any other code, a null body or a
                // network error calls the failure method, which carries neither details nor
                // categoryChangeCode.
                if (data == null || 1 != data.getCode()) {
                    listener.loadOverYearPopwindowFailure();
                } else {
                    listener.loadOverYearPopwindowSuccess(data, categoryChangeCode);
                }
            }
        });
    }

    public interface LoadOverYearPopwindowListener {
        void loadOverYearPopwindowSuccess(OverYearPopwindowData data, int categoryChangeCode);
        void loadOverYearPopwindowFailure();
    }
}
