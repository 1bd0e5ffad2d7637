/*
 * Loads the list of majors, optionally filtered by college name, and reports the parsed
 * MajorListData through GetMajorListListener. No user id or category is sent. Code 1 means
 * success; network errors, null bodies and other codes all call getMajorListFailure, which carries
 * no data.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.MajorListData;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

/**
 * 专业列表Model
 */

public class MajorListModel {

    public interface GetMajorListListener {
        void getMajorListSuccess(MajorListData majorListData);
        void getMajorListFailure();
    }

    public void getMajorList(String collegeName, GetMajorListListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        // With a null or empty collegeName, the form is posted with no fields at all.
        if (!StringUtils.isEmpty(collegeName)){
            params.put("college_name", collegeName);
        }
        HttpRequests.requestPost(ApiUrls.majorListUrl, params, new HttpRequests.ResponseCallback<MajorListData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getMajorListFailure();
            }

            @Override
            public void onResponse(MajorListData majorListData) {
                if (majorListData != null) {
                    if (1 == majorListData.getCode()) {
                        listener.getMajorListSuccess(majorListData);
                    } else {
                        listener.getMajorListFailure();
                    }
                } else {
                    listener.getMajorListFailure();
                }
            }
        });
    }
}
