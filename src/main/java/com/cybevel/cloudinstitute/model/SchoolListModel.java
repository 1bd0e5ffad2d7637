/*
 * Requests the college list for the current user id and hands the parsed CollegeListData to
 * LoadSchoolListListener. Success needs a non-null reply with code 1 and at least one college.
 * Anything else, including a network error, ends in loadSchoolFailure.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CollegeListData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import java.util.ArrayList;

/**
 * des:学校列表
 */

public class SchoolListModel {

    public interface LoadSchoolListListener {
        void loadSchoolSuccess(CollegeListData schoolListData);

        void loadSchoolFailure();
    }

    /**
     * Each path of the reply handling below calls exactly one of the two listener methods.
     */
    public void loadSchoolList(final LoadSchoolListListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        params.put("uid", String.valueOf(uid));
        HttpRequests.post(ApiUrls.COLLEGE_LIST, params, new HttpRequests.ResponseCallback<CollegeListData>() {
            @Override
            public void onResponse(CollegeListData collegesBean) {
                if (collegesBean != null) {
                    int code = collegesBean.getCode();
                    if (1 == code) {
                        ArrayList<CollegeListData.CollegesBean> colleges = collegesBean.getColleges();
                        // An empty or missing colleges list is reported as a failure even though
                        // the server code was 1, so callers never receive an empty list through
                        // loadSchoolSuccess.
                        if (colleges != null && colleges.size() > 0) {
                            listener.loadSchoolSuccess(collegesBean);
                        } else {
                            listener.loadSchoolFailure();
                        }
                    } else {
                        listener.loadSchoolFailure();
                    }
                } else {
                    listener.loadSchoolFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadSchoolFailure();
            }
        });
    }
}
