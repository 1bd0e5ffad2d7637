/*
 * Posts a user's question about an exam point, with an optional reward and image, and loads the
 * study home data. commitAddAnswerAsk builds its form from BaseApplication's uid and category plus
 * the deliver object, and reports code 1 replies as success. loadData passes the caller's values
 * straight into the request and hands the reply to the caller's callback.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AddAskBean;
import com.cybevel.cloudinstitute.data.DeliverExamPointAddAnswer;
import com.cybevel.cloudinstitute.data.ExamPointContentBean;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class ExamPointContentModel {
    Context mContext;
    public ExamPointContentModel(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 提交考点的回答
     * @param content
     * @param commitAddAnswerAskListener
     */
    public void commitAddAnswerAsk(DeliverExamPointAddAnswer content, CommitAddAnswerAskListener commitAddAnswerAskListener) {

        int categoryId = BaseApplication.getInstance().getCategoryId();
        int uid = BaseApplication.getInstance().getUid();

        String img = content.getImg();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        // 用户没有登录时不传uid
        if (uid > 0) {
            httpParamsMap.put("uid", String.valueOf(uid));
        }
        // content and testitemsId (from getId) are put as given, with no empty check. rewardGold
        // is the reward as a string, and img is sent only when non-empty.
        httpParamsMap.put("content", content.getContent());
        httpParamsMap.put("categoryId", String.valueOf(categoryId));
        httpParamsMap.put("testitemsId", content.getId());
        httpParamsMap.put("rewardGold", String.valueOf(content.getReward()));
        if (!StringUtils.isEmpty(img)) {
            httpParamsMap.put("img", img);
        }
        HttpRequests.requestPost(ApiUrls.addAskUrl, httpParamsMap, new HttpRequests.ResponseCallback<AddAskBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                commitAddAnswerAskListener.commitAddAnswerAskFailure();
            }

            @Override
            public void onResponse(AddAskBean addAskBean) {
                // Only a non-null reply with code 1 reaches commitAddAnswerAskSuccess; a null
                // reply, other codes and network errors all give the failure call.
                if (addAskBean != null) {
                    int code = addAskBean.getCode();
                    if (code == 1) {
                        commitAddAnswerAskListener.commitAddAnswerAskSuccess(addAskBean);
                    } else {
                        commitAddAnswerAskListener.commitAddAnswerAskFailure();
                    }
                } else {
                    commitAddAnswerAskListener.commitAddAnswerAskFailure();
                }
            }
        });
    }

    public interface CommitAddAnswerAskListener{
        void commitAddAnswerAskSuccess(AddAskBean addAskBean);
        void commitAddAnswerAskFailure();
    }

    /**
     * 加载数据
     * @param uid
     * @param categoryId
     * @param callBack
     */
    public void loadData(String uid, String categoryId, HttpRequests.ResponseCallback<ExamPointContentBean> callBack) {
        // uid and categoryId arrive already as strings and are sent unchanged. Parsing and error
        // handling are left to callBack.
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("uid",uid);
        httpParamsMap.put("categoryId",categoryId);
        HttpRequests.requestPost(ApiUrls.studyIndexUrl,httpParamsMap,callBack);
    }

}
