/*
 * Network operations for a question detail screen: loading the question with its paged replies,
 * posting a reply, deleting a reply and deleting the question. Every request carries the current
 * user id from the application singleton and goes to ApiUrls.baseUrl plus a relative path. Each
 * method reports through its own small listener interface declared at the end. Only loadData
 * checks for a null body; the reply and delete methods forward whatever Base object they receive,
 * so their listeners must check the result themselves.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskDetailData;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverQuestionDetail;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class QuestionDetailModel {
    public QuestionDetailModel() {

    }

    public void loadData(DeliverQuestionDetail deliverQuestionDetail, final LoadDataListener listener) {
        // The refresh flag shapes the request, because beginTime is omitted on refresh. It is also
        // handed back with the result so the caller can tell which kind of load produced it.
        final boolean flagReFresh = deliverQuestionDetail.isFlag_refresh();
        int askId = deliverQuestionDetail.getAskId();
        int page = deliverQuestionDetail.getPage();
        String beginTime = deliverQuestionDetail.getBeginTime();
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("page", String.valueOf(page));
        // Pages are fixed at 20 items; only the page number comes from the deliver object.
        httpParamsMap.put("pageSize", String.valueOf(20));
        httpParamsMap.put("uid", String.valueOf(uid));
        httpParamsMap.put("categoryId", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        httpParamsMap.put("askId", String.valueOf(askId));
        // beginTime is sent only for non-refresh loads; a refresh sends page, size and ids without
        // it.
        if (!flagReFresh) {
            httpParamsMap.put("beginTime", String.valueOf(beginTime));
        }

        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.askItemUrl, httpParamsMap, new HttpRequests.ResponseCallback<AskDetailData>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.loadFailure();
            }

            @Override
            public void onResponse(AskDetailData askDetailData) {
                // Any non-null AskDetailData counts as success; its code is not checked here.
                if (askDetailData != null) {
                    listener.loadSuccess(askDetailData, flagReFresh);
                } else {
                    listener.loadFailure();
                }
            }
        });
    }

    /**
     * 回复答案
     *
     * @param askId    askId
     * @param followId followId
     * @param content  回复内容
     */
    public void replyAnswer(int askId, int followId, String content, final ReplyAnswerListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("askId", String.valueOf(askId));
        httpParamsMap.put("followId", String.valueOf(followId));
        httpParamsMap.put("uid", String.valueOf(uid));
        // The content is sent exactly as given; an empty reply is not filtered here.
        httpParamsMap.put("content", content);
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.askAddMsgUrl, httpParamsMap, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.replyFailure();
            }

            @Override
            public void onResponse(Base anAnchor) {
                // The body goes to replySuccess with no null or code check, so the listener may
                // receive null and must test the code itself; replyFailure is reached only on a
                // transport error.
                listener.replySuccess(anAnchor);
            }
        });
    }

    /**
     * 删除回答
     *
     * @param msgId    msgId
     * @param listener DeleteCommentListener
     */
    public void deleteComment(int msgId, final DeleteCommentListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("uid", String.valueOf(uid));
        httpParamsMap.put("msgId", String.valueOf(msgId));
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.askDelMsgUrl, httpParamsMap, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.loadDeleteCommentFailure();
            }

            @Override
            public void onResponse(Base anAnchor) {
                // As with replies, the Base result goes to the success callback unchecked, and
                // only a transport error reaches loadDeleteCommentFailure.
                listener.loadDeleteCommentSuccess(anAnchor);
            }
        });
    }

    /**
     * 删除问题
     *
     * @param askId    askId
     * @param listener DeleteQuestionListener
     */
    public void deleteQuestion(int askId, final DeleteQuestionListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("askId", String.valueOf(askId));
        httpParamsMap.put("uid", String.valueOf(uid));
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.askDelUrl, httpParamsMap, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.loadDeleteQuestionFailure();
            }

            @Override
            public void onResponse(Base anAnchor) {
                // The same rule holds for deleting a question: the caller must read the code in
                // the Base it receives to learn whether the deletion was accepted.
                listener.loadDeleteQuestionSuccess(anAnchor);
            }
        });
    }

    public interface LoadDataListener {
        void loadSuccess(AskDetailData askDetailData, boolean flagReFresh);

        void loadFailure();
    }

    public interface ReplyAnswerListener {
        void replySuccess(Base base);

        void replyFailure();
    }

    public interface DeleteCommentListener {
        void loadDeleteCommentSuccess(Base base);

        void loadDeleteCommentFailure();
    }

    public interface DeleteQuestionListener {
        void loadDeleteQuestionSuccess(Base base);

        void loadDeleteQuestionFailure();
    }
}
