/*
 * Sends the app's current category id for the user to the server on a fire-and-forget basis: both
 * callbacks are empty, so success and failure are ignored.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class UpdateCategoryModel {

    public static void updateCategory() {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUid();
        // Nothing is sent when the uid is zero or negative.
        if (uid>0) {
            int categoryId = BaseApplication.getInstance().getCategoryId();
            paramsMap.put("categoryId", String.valueOf(categoryId));
            paramsMap.put("uid", String.valueOf(uid));
            HttpRequests.requestPost(ApiUrls.updateCategoryUrl, paramsMap, new HttpRequests.ResponseCallback<Base>() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }

                @Override
                public void onResponse(Base baseBean) {

                }
            });
        }

    }
}
