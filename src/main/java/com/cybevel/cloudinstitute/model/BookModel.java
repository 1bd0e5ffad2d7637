/*
 * Requests the first book page for a category for the current user, one item per page with
 * isHadElite set to "1". The result goes to LoadBookPageListener together with the category id. A
 * null response or a network error goes to loadBookPageFailure.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BookPageData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

/**
 * 题册模块的model
 *
 */
public class BookModel {

    /**
     * 加载题册页
     */
    public void loadBookPage(final int categoryId, final LoadBookPageListener loadBookPageListener) {
        HttpParamsMap params = new HttpParamsMap();
        // A negative category id leaves the categoryId parameter out of the request.
        if (categoryId >= 0) {
            params.put("categoryId", String.valueOf(categoryId));
        }
        int uid = BaseApplication.getInstance().getUid();
        params.put("page", String.valueOf(1));
        params.put("uid", String.valueOf(uid));
        params.put("pageSize", String.valueOf(1));
        params.put("isHadElite", "1");
        HttpRequests.post(ApiUrls.bookPackageUrl, params, new HttpRequests.ResponseCallback<BookPageData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadBookPageListener.loadBookPageFailure();
            }

            @Override
            public void onResponse(BookPageData data) {
                if (data != null) {
                    // The category id is passed back so the listener can tell which request this
                    // result belongs to when several are in flight.
                    loadBookPageListener.loadBookPageSuccess(data, categoryId);
                } else {
                    loadBookPageListener.loadBookPageFailure();
                }
            }
        });
    }

    public interface LoadBookPageListener {
        void loadBookPageSuccess(BookPageData bookPageData, int categoryId);

        void loadBookPageFailure();
    }
}
