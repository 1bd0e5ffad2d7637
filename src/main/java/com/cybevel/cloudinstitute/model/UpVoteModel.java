/*
 * Sends like and unlike requests for four kinds of comment items and reports each outcome through
 * AddLikeListener or CencelikeListener. Every request posts the uid from BaseApplication plus the
 * item id, but the parameter key and URL differ by item type. A result counts as success only when
 * the parsed response is non-null and its code is 1; anything else, including a network error,
 * goes to the failure callback. acceptBestAnswer has no listener: it reports back through toasts
 * and, on success, an EventBus event. saveUserLinkBean stores the shared UserLinkModel list in
 * shared preferences.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.data.EvaluateMsg;
import com.cybevel.cloudinstitute.data.NoticeCommentData;
import com.cybevel.cloudinstitute.data.UserLinkBean;
import com.cybevel.cloudinstitute.event.QuestionDetailBestAnswerEvent;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.UpVoteView;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class UpVoteModel {
    /**
     * Used only to show toasts and to write shared preferences, so any Context with resources
     * works here.
     */
    private Context mContext;

    public UpVoteModel(Context context) {
        this.mContext = context;
    }

    /**
     * Likes an ask comment: posts to baseUrl + askTopCountUrl with the id under "msgId". The other
     * overloads use "id" or "msg_id" and other endpoints.
     */
    public void addLike(AskCommentData commentInfo, final UpVoteView upVoteView, final UserLinkBean beLinkBean, final AddLikeListener addLikeListener) {
        int msgId = commentInfo.getId();
        int uid = BaseApplication.getInstance().getUid();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("msgId", String.valueOf(msgId));
        // The URL gets the baseUrl prefix here and in the CommentData overload, while the
        // EvaluateMsg and notice overloads pass their URL constant alone.
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.askTopCountUrl, paramsMap,
                new HttpRequests.ResponseCallback<Base>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors pass an empty message, so the listener cannot tell them
                        // apart from a server rejection here.
                        addLikeListener.addLikeFailure("");
                    }

                    @Override
                    public void onResponse(Base baseBean) {
                        if (baseBean != null) {
                            // The same item, view and link bean that were passed in are handed
                            // back, so the listener knows which row to update without tracking the
                            // request itself.
                            if (1 == baseBean.getCode()) {
                                addLikeListener.addLikeSuccess(commentInfo, upVoteView, beLinkBean, baseBean);
                            }else {
                                addLikeListener.addLikeFailure("");
                            }
                        } else {
                            addLikeListener.addLikeFailure("");
                        }
                    }
                });
    }

    /**添加评论点赞*/
    public void addLike(CommentData commentInfo, final UpVoteView upVoteView, final UserLinkBean beLinkBean, final AddLikeListener addLikeListener) {
        // Same flow as the ask-comment overload, but the id goes under "id" to questionMsgTopUrl.
        int msgId = commentInfo.getId();
        int uid = BaseApplication.getInstance().getUid();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("id", String.valueOf(msgId));
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.questionMsgTopUrl, paramsMap,
                new HttpRequests.ResponseCallback<Base>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        addLikeListener.addLikeFailure("");
                    }

                    @Override
                    public void onResponse(Base baseBean) {
                        if (baseBean != null) {
                            if (1 == baseBean.getCode()) {
                                addLikeListener.addLikeSuccess(commentInfo, upVoteView, beLinkBean, baseBean);
                            }else {
                                addLikeListener.addLikeFailure("");
                            }
                        } else {
                            addLikeListener.addLikeFailure("");
                        }
                    }
                });

    }

    /**添加评论点赞*/
    public void addLike(EvaluateMsg.EvaluateMsgBean evaluateBean, final UpVoteView upVoteView, final UserLinkBean beLinkBean, final AddLikeListener addLikeListener) {
        // The response is parsed as BaseCodeMsg so the server's message can reach the listener on
        // rejection; the id goes under "msg_id".
        int msgId = evaluateBean.getId();
        int uid = BaseApplication.getInstance().getUid();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("msg_id", String.valueOf(msgId));
        HttpRequests.requestPost(ApiUrls.buyTopCountUrl, paramsMap,
                new HttpRequests.ResponseCallback<BaseCodeMsg>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        addLikeListener.addLikeFailure("");
                    }

                    @Override
                    public void onResponse(BaseCodeMsg baseBean) {
                        if (baseBean != null) {
                            int code = baseBean.getCode();
                            String msg = baseBean.getMsg();
                            if (1 == code) {
                                addLikeListener.addLikeSuccess(evaluateBean, upVoteView, beLinkBean, baseBean);
                            }else {
                                // A rejection forwards the server message with whitespace trimmed;
                                // a null or empty message becomes "".
                                if (!StringUtils.isEmpty(msg)){
                                    msg = StringUtils.trim(msg);
                                    addLikeListener.addLikeFailure(msg);
                                } else {
                                    addLikeListener.addLikeFailure("");
                                }
                            }
                        } else {
                            addLikeListener.addLikeFailure("");
                        }
                    }
                });
    }

    /**添加评论点赞*/
    public void addLike(NoticeCommentData evaluateBean, final UpVoteView upVoteView, final UserLinkBean beLinkBean, final AddLikeListener addLikeListener) {
        // Same request shape as the evaluate overload, against the announcement praise endpoint,
        // but a rejection always reports "" and drops the server message.
        int msgId = evaluateBean.getId();
        int uid = BaseApplication.getInstance().getUid();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("msg_id", String.valueOf(msgId));
        HttpRequests.requestPost(ApiUrls.announcementMsgPraiseUrl, paramsMap,
                new HttpRequests.ResponseCallback<BaseCodeMsg>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        addLikeListener.addLikeFailure("");
                    }

                    @Override
                    public void onResponse(BaseCodeMsg baseBean) {
                        if (baseBean != null) {
                            int code = baseBean.getCode();
                            if (1 == code) {
                                addLikeListener.addLikeSuccess(evaluateBean, upVoteView, beLinkBean, baseBean);
                            }else {
                                addLikeListener.addLikeFailure("");
                            }
                        } else {
                            addLikeListener.addLikeFailure("");
                        }
                    }
                });
    }


    /**取消点赞*/
    public void cencelLike(NoticeCommentData noticeCommentData, final UpVoteView upVoteView, final UserLinkBean beLinkBean, final CencelikeListener cencelListener) {
        // Reverses a notice-comment like through the announcement cancel endpoint, using the same
        // uid and msg_id parameters as the add call.
        int msgId = noticeCommentData.getId();
        int uid = BaseApplication.getInstance().getUid();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("msg_id", String.valueOf(msgId));
        HttpRequests.requestPost(ApiUrls.announcementMsgCancelPraiseUrl, paramsMap,
                new HttpRequests.ResponseCallback<BaseCodeMsg>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        cencelListener.cencelLikeFailure("");
                    }

                    @Override
                    public void onResponse(BaseCodeMsg baseBean) {
                        if (baseBean != null) {
                            int code = baseBean.getCode();
                            if (1 == code) {
                                cencelListener.cencelLikeSuccess(noticeCommentData, upVoteView, beLinkBean, baseBean);
                            }else {
                                // Unlike the add methods, a rejection here toasts the server
                                // message itself and also passes it untrimmed to the listener, so
                                // a listener that toasts too would show it twice.
                                AppToast.showShortToast(mContext, baseBean.getMsg());
                                cencelListener.cencelLikeFailure(baseBean.getMsg());
                            }
                        } else {
                            cencelListener.cencelLikeFailure("");
                        }
                    }
                });
    }



    /**
     * The response is read as a raw String and parsed here. The only outcomes are toasts, plus a
     * QuestionDetailBestAnswerEvent on the default EventBus when the code is 1, which screens must
     * be registered to receive.
     */
    public void acceptBestAnswer(int msgId) {
        int uid = BaseApplication.getInstance().getUid();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("msgId", String.valueOf(msgId));
        paramsMap.put("uid", String.valueOf(uid));
        HttpRequests.requestPost(ApiUrls.askAcceptMsgUrl, paramsMap, new HttpRequests.ResponseCallback<String>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows the no-internet string resource and posts no event.
                AppToast.showShortToast(mContext, mContext.getResources().getString(R.string.tip_no_internet));
            }

            @Override
            public void onResponse(String s) {
                if (!StringUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObj = new JSONObject(s);
                        // optInt yields 0 when "code" is missing or not numeric, so a body like {}
                        // falls into the case 0 failure toast.
                        int code = jsonObj.optInt("code");
                        switch (code) {
                            case 1:
                                AppToast.showShortToast(mContext, "悬赏成功");
                                EventBus.getDefault().post(new QuestionDetailBestAnswerEvent(1, ""));
                                break;
                            case 0:
                                AppToast.showShortToast(mContext, "悬赏失败");
                                break;
                            case 30001:
                                AppToast.showShortToast(mContext, "参数为空");
                                break;
                            case 30008:
                                AppToast.showShortToast(mContext, "悬赏金额为0");
                                break;
                            case 30009:
                                AppToast.showShortToast(mContext, "提问与被悬赏者相同");
                                break;
                            case 20003:
                                AppToast.showShortToast(mContext, "提问已悬赏");
                                break;
                            // Codes not listed here give no feedback at all.
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON is only logged, and the user sees nothing.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Mutates the passed bean by setting click to true before adding it. It then serializes the
     * whole UserLinkModel list and overwrites USER_LINK_STRING, so the stored JSON always mirrors
     * the in-memory list at the time of the call.
     */
    public void saveUserLinkBean(UserLinkBean userBean) {
        userBean.setClick(true);
        UserLinkModel.addUserLinkBean(userBean);
        Gson gson = new Gson();
        String users = gson.toJson(UserLinkModel.getmUsers());
        SharedPrefsUtil.putString2(mContext, "USER_LINK_STRING", users);
    }


    /**
     * There is one success overload per item type, and the addLike overload that was called
     * decides which one fires. Implementers must supply all four even if they only like one kind
     * of item.
     */
    public interface AddLikeListener {
        void addLikeFailure(String msg);
        void addLikeSuccess(AskCommentData data, UpVoteView upVoteView, UserLinkBean beLinkBean, Base baseBean);
        void addLikeSuccess(CommentData data, UpVoteView upVoteView, UserLinkBean beLinkBean, Base baseBean);
        void addLikeSuccess(EvaluateMsg.EvaluateMsgBean data, UpVoteView upVoteView, UserLinkBean beLinkBean, BaseCodeMsg baseBean);
        void addLikeSuccess(NoticeCommentData data, UpVoteView upVoteView, UserLinkBean beLinkBean, BaseCodeMsg baseBean);
    }
    /**
     * Used only by cencelLike, so only notice comments can be unliked through this model.
     */
    public interface CencelikeListener {
        void cencelLikeFailure(String msg);
        void cencelLikeSuccess(NoticeCommentData data, UpVoteView upVoteView, UserLinkBean beLinkBean, BaseCodeMsg baseBean);
    }
}
