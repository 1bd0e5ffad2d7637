/*
 * Submits VIP questions to the ask endpoint in two forms and reports the outcome through a
 * listener passed with each call. commitVipAddAsk links the question to an existing test item or
 * question, chosen by the deliver's type. commitAddQuestinVip sends a standalone question with the
 * type as its own field and a test item id of "0". Both read the user and category from the
 * application and add the image only when it is non-empty. Only a response with code 1 counts as
 * success; a null body, any other code or a network error calls the failure callback.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AddAskBean;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverCommitVipAddAsk;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class VipAddAskModel {

    public interface CommitVipAddAskListener {
        void commitVipAddAskSuccess(AddAskBean bean);

        void commitVipAddAskFailure();
    }

    public void commitVipAddAsk(DeliverCommitVipAddAsk deliver, final CommitVipAddAskListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int type = deliver.getType();
        String content = deliver.getContent();
        String questionId = deliver.getId();
        String img = deliver.getImg();
        if (!StringUtils.isEmpty(img)) {
            params.put("img", img);
        }
        // uid is omitted when the user id is 0 or negative, whereas commitAddQuestinVip always
        // sends it.
        if (userId > 0) {
            params.put("uid", String.valueOf(userId));
        }
        params.put("content", content);
        params.put("categoryId", String.valueOf(categoryId));
        // Type 1 sends the deliver id as testitemsId and type 2 sends it as questionId. Any other
        // type sends neither, so the request carries only content, category, and uid and image
        // when present.
        if (type == 1) {
            //试题
            params.put("testitemsId", questionId);
        } else if (type == 2) {
            params.put("questionId", questionId);
        }
        HttpRequests.requestPost(ApiUrls.vipAddAskUrl, params, new HttpRequests.ResponseCallback<AddAskBean>() {
            @Override
            public void onResponse(AddAskBean addAskBean) {
                if (addAskBean != null && addAskBean.getCode() == 1) {
                    listener.commitVipAddAskSuccess(addAskBean);
                } else {
                    listener.commitVipAddAskFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.commitVipAddAskFailure();
            }
        });
    }

    public interface CommitAddQuestionVipListener {
        void commitAddQuestionVipSuccess(Base data);

        void commitAddQuestionVipFailure();
    }

    public void commitAddQuestinVip(DeliverCommitVipAddAsk deliver, final CommitAddQuestionVipListener listener) {
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int id = BaseApplication.getInstance().getUserId();
        String content = deliver.getContent();
        String img = deliver.getImg();
        int type = deliver.getType();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(id));
        params.put("categoryId", String.valueOf(categoryId));
        params.put("content", content);
        params.put("type", String.valueOf(type));
        // testitemsId is always "0" here, and the type goes in its own field instead of choosing
        // which id key to send.
        params.put("testitemsId", "0");
        if (!StringUtils.isEmpty(img)) {
            params.put("img", img);
        }
        HttpRequests.requestPost(ApiUrls.vipAddAskUrl, params, new HttpRequests.ResponseCallback<Base>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.commitAddQuestionVipFailure();
            }

            @Override
            public void onResponse(Base data) {
                if (data != null && data.getCode() == 1) {
                    listener.commitAddQuestionVipSuccess(data);
                } else {
                    listener.commitAddQuestionVipFailure();
                }
            }
        });
    }
}
