/*
 * Wraps three comment endpoints that target either a test paper or a group buying: loading a page
 * of comments, posting one and deleting one. Each call reads the current user id from
 * BaseApplication, builds POST parameters and reports back through its own listener interface. A
 * network error or a null parsed response always ends in the listener's failure method. Adding and
 * deleting also treat any code other than 1 as failure, using the server message when there is
 * one.
 */
package com.cybevel.cloudinstitute.model.ResultsModel;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.EvaluateDetailBean;
import com.cybevel.cloudinstitute.data.EvaluteParameter;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class EvaluateListModel {
    private Context mContext;

    public EvaluateListModel(Context context){
        mContext = context;
    }

    /**
     * Page size is fixed at 20, and the category id comes from BaseApplication. The refresh flag
     * is read before the request so the same value is handed back to loadSuccess.
     */
    public void loadData(final EvaluteParameter parameter, final LoadDataListener listener){
        final boolean flagRefresh = parameter.isFlagRrefresh();
        int testpaperId = parameter.getTestpaperId();
        int groupBuyingId = parameter.getGroupBuyingId();
        int page = parameter.getPage();
        String beginTime = parameter.getBeginTime();
        int pageSize = 20;

        int userId = BaseApplication.getInstance().getUserId();
        final HttpParamsMap params = new HttpParamsMap();
        params.put("page",String.valueOf(page));
        params.put("pageSize",String.valueOf(pageSize));
        params.put("uid",String.valueOf(userId));
        params.put("categoryId",String.valueOf(BaseApplication.getInstance().getCategoryId()));
        // Any non-zero testpaperId wins, including negatives; otherwise group_buying_id is sent
        // even when it is 0. Example: testpaperId 0 and groupBuyingId 7 send group_buying_id=7
        // only.
        if(testpaperId != 0){
            params.put("testpaper_id",String.valueOf(testpaperId));
        }else {
            params.put("group_buying_id",String.valueOf(groupBuyingId));
        }
        // beginTime is sent only when the refresh flag is false.
        if(!flagRefresh){
            params.put("beginTime", String.valueOf(beginTime));
        }
        HttpRequests.requestPost(ApiUrls.commentListUrl, params, new HttpRequests.ResponseCallback<EvaluateDetailBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadFailure();
            }

            @Override
            public void onResponse(EvaluateDetailBean detailBean) {
                // A null body counts as failure; loadSuccess gets the bean without any check of
                // its code.
                if (detailBean != null) {
                    listener.loadSuccess(detailBean,flagRefresh);
                }else {
                    listener.loadFailure();
                }
            }
        });
    }

    public void addComment(int testpaperId, int groupBuyingId, String commentStr, final AddCommentListener listener){
        int userId = BaseApplication.getInstance().getUserId();
        final HttpParamsMap params = new HttpParamsMap();
        params.put("uid",String.valueOf(userId));
        // Unlike loadData, ids must be positive here; if both are 0 or below, neither id is sent
        // and only uid and content go out.
        if(testpaperId>0){
            params.put("testpaper_id",String.valueOf(testpaperId));
        }else if(groupBuyingId>0){
            params.put("group_buying_id",String.valueOf(groupBuyingId));
        }
        params.put("content",String.valueOf(commentStr));
        HttpRequests.requestPost(ApiUrls.addCommentUrl, params, new HttpRequests.ResponseCallback<BaseCodeMsg>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadAddCommentFailure("回复失败,请检查网络!");
            }

            @Override
            public void onResponse(BaseCodeMsg baseCodeMsg) {
                if (baseCodeMsg != null) {
                    if (1 == baseCodeMsg.getCode()) {
                        listener.loadAddCommentSuccess("发送成功");
                    } else {
                        // A non-empty server message goes through StringUtils.formatMessage before
                        // reaching the listener; an empty one falls back to the same fixed text
                        // used for network errors.
                        String msg = baseCodeMsg.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            String errorStr = StringUtils.formatMessage(msg);
                            listener.loadAddCommentFailure(errorStr);
                        } else {
                            listener.loadAddCommentFailure("回复失败,请检查网络!");
                        }
                    }
                } else {
                    listener.loadAddCommentFailure("回复失败,请检查网络!");
                }
            }
        });
    }

    /**
     * Deletes a comment by its message id for the current user. Success passes the whole response
     * to the listener, while failure passes text: either the formatted server message or a fixed
     * fallback.
     */
    public void deleteComment(int msgId, final DeleteCommentListener listener){
        int userId = BaseApplication.getInstance().getUserId();
        final HttpParamsMap params = new HttpParamsMap();
        params.put("uid",String.valueOf(userId));
        params.put("msg_id",String.valueOf(msgId));
        HttpRequests.requestPost(ApiUrls.deleteCommentUrl, params, new HttpRequests.ResponseCallback<BaseCodeMsg>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadDeleteCommentFailure("删除失败");
            }

            @Override
            public void onResponse(BaseCodeMsg baseCodeMsg) {
                if (baseCodeMsg != null) {
                    if (1 == baseCodeMsg.getCode()) {
                        listener.loadDeleteCommentSuccess(baseCodeMsg);
                    } else {
                        String msg = baseCodeMsg.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            String errorStr = StringUtils.formatMessage(msg);
                            listener.loadDeleteCommentFailure(errorStr);
                        } else {
                            listener.loadDeleteCommentFailure("删除失败");
                        }
                    }
                } else {
                    listener.loadDeleteCommentFailure("删除失败");
                }
            }
        });
    }

    /**
     * Receives the result of loadData; flagRefresh is the value read from the parameter when the
     * call was made.
     */
    public  interface LoadDataListener{
        void loadSuccess(EvaluateDetailBean detailBean,boolean flagRefresh);
        void loadFailure();
    }

    public interface AddCommentListener{
        void loadAddCommentSuccess(String msg);
        void loadAddCommentFailure(String msg);
    }

    public interface DeleteCommentListener{
        void loadDeleteCommentSuccess(BaseCodeMsg baseCodeMsg);
        void loadDeleteCommentFailure(String msg);
    }
}
