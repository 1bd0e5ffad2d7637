/*
 * Loads one page of conversation messages for a question by posting the question id, page, size
 * and current category id, and reports through QuestionMsgListLoadListener. The caller chooses
 * page and size. flagReFresh is never sent to the server; it is handed back on success to mark an
 * initial reload.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CommentBaseBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class QuestionMsgListModel {

    public QuestionMsgListModel() {

    }

    /**
     * 加载对话列表
     *
     * @param flagReFresh            true为起始重加载
     * @param questionId             questionId
     * @param page                   给出的页数page
     * @param size                   size
     * @param listLoadListener       QuestionMsgListLoadListener
     */
    public void loadData(final boolean flagReFresh, int questionId, int page, int size, final QuestionMsgListLoadListener listLoadListener) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("question_id", String.valueOf(questionId));
        httpParamsMap.put("page", String.valueOf(page));
        httpParamsMap.put("size", String.valueOf(size));
        int categoryId = BaseApplication.getInstance().getCategoryId();
        // The category comes from the application singleton at call time rather than from the
        // caller, so it reflects whatever category is current when the request is built.
        httpParamsMap.put("category_id", String.valueOf(categoryId));

        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.questionMsgListUrl, httpParamsMap, new HttpRequests.ResponseCallback<CommentBaseBean>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listLoadListener.loadQuestionMsgListFailure();
            }

            @Override
            public void onResponse(CommentBaseBean commentBaseBean) {
                // A non-null body counts as success without its code being checked. A null body
                // and a network error both call the failure method, which carries neither data nor
                // the refresh flag, so the caller must remember which kind of load it started.
                if (commentBaseBean != null) {
                    listLoadListener.loadQuestinMsgListSuccess(commentBaseBean, flagReFresh);
                } else {
                    listLoadListener.loadQuestionMsgListFailure();
                }
            }
        });
    }

    public interface QuestionMsgListLoadListener {
        /**
         * @param flagReFresh        true为起始重加载
         */
        void loadQuestinMsgListSuccess(CommentBaseBean commentBaseBean, boolean flagReFresh);

        void loadQuestionMsgListFailure();
    }

}
