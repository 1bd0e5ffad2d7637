/*
 * Posts announcement comments for the current user: a new comment, a reply to an existing comment,
 * and a deletion, all reported through one OnCommentChangeListener. Both add overloads post to the
 * same endpoint; the reply form adds the target comment's id and its author's user id. On a failed
 * add the server message is trimmed and the reply is passed on only when it carried a message,
 * while a failed delete passes the reply unchanged.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.NoticeCommentData;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class NoticeCommentModel {

    private Context context;

    public NoticeCommentModel(Context context) {
        this.context = context;
    }


    //写评论
    public void addComemnt(int announId, String content, final OnCommentChangeListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("announ_id", String.valueOf(announId));
        // Content is sent as given, with no empty check here.
        paramsMap.put("content", content);

        HttpRequests.requestPost(ApiUrls.announcementMsgAddUrl, paramsMap, new HttpRequests.ResponseCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null && response.getCode() == 1) {
                    listener.addSucceed(response);
                } else {
                    // A missing reply, or one with an empty message, ends in addFail(null); a
                    // reply with a message is passed on after trimMessage has rewritten its msg. A
                    // network error also passes null, so null means there is no server message to
                    // show.
                    String errorMsg = response != null ? response.getMsg() : null;
                    if (errorMsg != null && !StringUtils.isEmpty(errorMsg)) {
                        response.setMsg(StringUtils.trimMessage(errorMsg));
                    }
                    listener.addFail(StringUtils.isEmpty(errorMsg) ? null : response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addFail(null);
            }
        });

    }

    //回复评论
    public void addComemnt(NoticeCommentData data, int announId, String content, final OnCommentChangeListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("announ_id", String.valueOf(announId));
        paramsMap.put("content", content);
        // msg_id names the comment being answered and at_user_id its author, both read from data,
        // which must not be null.
        paramsMap.put("msg_id", String.valueOf(data.getId()));
        paramsMap.put("at_user_id", String.valueOf(data.getUser_id()));


        HttpRequests.requestPost(ApiUrls.announcementMsgAddUrl, paramsMap, new HttpRequests.ResponseCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null && response.getCode() == 1) {
                    listener.addSucceed(response);
                } else {
                    String errorMsg = response != null ? response.getMsg() : null;
                    if (errorMsg != null && !StringUtils.isEmpty(errorMsg)) {
                        response.setMsg(StringUtils.trimMessage(errorMsg));
                    }
                    listener.addFail(StringUtils.isEmpty(errorMsg) ? null : response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addFail(null);
            }
        });

    }


    //删除评论
    public void deleteComment(int msg_id, final OnCommentChangeListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("msg_id", String.valueOf(msg_id));

        HttpRequests.requestPost(ApiUrls.announcementMsgDelUrl, paramsMap, new HttpRequests.ResponseCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null && response.getCode() == 1) {
                    listener.delSucceed(response);
                } else {
                    // Unlike the add paths, the reply goes to delFail untouched, so it may be null
                    // or hold an untrimmed message.
                    listener.delFail(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.delFail(null);
            }
        });
    }


    /**
     * Add calls report through addSucceed or addFail and delete through delSucceed or delFail; a
     * null argument to a fail method means there was no server reply, or on add, no message.
     */
    public interface OnCommentChangeListener {
        public void addSucceed(BaseCodeMsg codeMsg);

        public void addFail(BaseCodeMsg codeMsg);

        public void delSucceed(BaseCodeMsg codeMsg);

        public void delFail(BaseCodeMsg codeMsg);
    }

}
