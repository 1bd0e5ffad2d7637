/*
 * Requests the current user's study plan list, sending the uid and leaving the response to the
 * caller's callback.
 */
package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import java.util.HashMap;

public class StudyPlanModel {
    //获取学习计划列表
    public void getStudyPlanList(HttpRequests.Callback callback) {
        // Read without a login check, so whatever getUid returns is sent.
        int userId = BaseApplication.getInstance().getUid();

        HashMap<String, String> params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));

        HttpRequests.request(ApiUrls.studyPlanListUrl, params, callback);

    }
}
