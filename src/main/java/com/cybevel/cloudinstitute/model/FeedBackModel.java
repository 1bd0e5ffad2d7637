/*
 * Sends a user's error report or comment about a question or exam point, together with device
 * details. The form combines the DeliverFeedBack fields with uid and category from
 * BaseApplication. Only a code 1 reply reaches sendFeedBackSuccess.
 */
package com.cybevel.cloudinstitute.model;

import android.os.Build;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverFeedBack;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class FeedBackModel {

    //提交反馈(评论考点错题)数据
    public void sendFeedBack(DeliverFeedBack feedBackContent, SendFeedBackListener sendFeedBackListener) {
        int uid = BaseApplication.getInstance().getUid();
        int categoryId = BaseApplication.getInstance().getCategoryId();

        String content = feedBackContent.getContent();
        int quesionId = feedBackContent.getQuesionId();
        int errorType = feedBackContent.getErrorType();
        int testitemsId = feedBackContent.getTestitemsId();
        String img = feedBackContent.getImg();
        // The error type is sent unchanged as the type field.
        int type = errorType;
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("uid", String.valueOf(uid));
        httpParamsMap.put("content", content);
        httpParamsMap.put("category_id", String.valueOf(categoryId));
        // question_id and testitems_id are each left out when 0, so a report can name either, both
        // or neither.
        if (quesionId != 0) {
            httpParamsMap.put("question_id", String.valueOf(quesionId));
        }
        if (testitemsId != 0) {
            httpParamsMap.put("testitems_id", String.valueOf(testitemsId));
        }

        if (!StringUtils.isEmpty(img)) {
            httpParamsMap.put("img", img);
        }

        httpParamsMap.put("type", String.valueOf(type));
        // Device details: the Android release string and device model from Build, plus a fixed app
        // version string.
        httpParamsMap.put("sysVersion", Build.VERSION.RELEASE);
        httpParamsMap.put("appVersion", "1.3.0.3");
        httpParamsMap.put("deviceType", Build.MODEL);

        HttpRequests.requestPost(ApiUrls.testItemsFeedbackAddUrl, httpParamsMap, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sendFeedBackListener.sendFeedBackFailure();
            }

            @Override
            public void onResponse(Base base) {
                // A null reply, a code other than 1 and a network error all end in
                // sendFeedBackFailure.
                if(base != null && base.getCode() == 1){
                    sendFeedBackListener.sendFeedBackSuccess(base);
                }else {
                    sendFeedBackListener.sendFeedBackFailure();
                }
            }
        });
    }

    public interface SendFeedBackListener {
        void sendFeedBackSuccess(Base base);

        void sendFeedBackFailure();
    }

}
