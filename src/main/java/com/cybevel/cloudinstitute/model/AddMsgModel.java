/*
 * Posts a new message on a question for the current user and reports success or failure through
 * AddMsgListener. Question id, uid and content are always sent. The follow id, target user id and
 * name, and first_id are added only when set, so the server sees them absent rather than zero or
 * empty.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverAddMsg;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

/**
 * 添加信息model
 *
 */
public class AddMsgModel {

    /**
     * 添加信息
     *
     * @param deliverAddMsg 添加信息实体类
     * @param listener      添加信息监听器
     */
    public void addMsg(DeliverAddMsg deliverAddMsg, final AddMsgListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUid();
        int questionId = deliverAddMsg.getQuestionId();
        String content = deliverAddMsg.getContent();
        int followId = deliverAddMsg.getFollowId();
        int to_user_id = deliverAddMsg.getTo_user_id();
        String to_user_name = deliverAddMsg.getTo_user_name();
        String first_id = deliverAddMsg.getFirst_id();
        params.put("question_id", String.valueOf(questionId));
        params.put("uid", String.valueOf(uid));
        params.put("content", content);
        // A zero id means "not set", so the parameter is left out. Example: followId 0 sends
        // nothing, while followId 42 sends followId=42; to_user_id follows the same rule below.
        if (0 != followId) {
            params.put("followId", String.valueOf(followId));
        }
        if (0 != to_user_id) {
            params.put("to_user_id", String.valueOf(to_user_id));
        }
        // Name and first_id are omitted when StringUtils.isEmpty reports them empty.
        if (!StringUtils.isEmpty(to_user_name)) {
            params.put("to_user_name", to_user_name);
        }
        if (!StringUtils.isEmpty(first_id)) {
            params.put("first_id", first_id);
        }
        HttpRequests.post(ApiUrls.questionMsgAddUrl, params, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addMsgFailure();
            }

            @Override
            public void onResponse(Base data) {
                // Only code 1 counts as success, and the parsed Base is passed on; a null body or
                // any other code goes to addMsgFailure.
                if (data != null && data.getCode() == 1) {
                    listener.addMsgSuccess(data);
                } else {
                    listener.addMsgFailure();
                }
            }
        });
    }

    /**
     * Exactly one of these methods runs per addMsg call.
     */
    public interface AddMsgListener {
        void addMsgSuccess(Base b);

        void addMsgFailure();
    }
}
