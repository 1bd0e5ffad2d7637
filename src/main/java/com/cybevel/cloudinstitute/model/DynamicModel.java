/*
 * Sends user posts to the server: questions with an optional reward, notes, and dynamic posts that
 * can share other content. It also looks up the content a share links to. Each method reads uid
 * and/or categoryId from BaseApplication and puts only the non-empty optional fields into an
 * HttpParamsMap. It then posts the form and turns the reply into a success or failure call on the
 * method's own listener interface. addAsk and sendDynamic post to the same addAskUrl and are told
 * apart by the type field, 0 or 5.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverDynamic;
import com.cybevel.cloudinstitute.data.DeliverExamPointAddAnswer;
import com.cybevel.cloudinstitute.data.DeliverPublishNote;
import com.cybevel.cloudinstitute.data.DynamicData;
import com.cybevel.cloudinstitute.data.ShareCorrelationData;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class DynamicModel {

    private Context mContext;

    public DynamicModel(Context context) {
        this.mContext = context;
    }

    /**
     * 添加提问实体
     * @param deliverExamPointAddAnswer
     * @param addQuestionAddAskListener
     */
    public void addAsk(DeliverExamPointAddAnswer deliverExamPointAddAnswer, AddQuestionAddAskListener addQuestionAddAskListener){
        // Posts a question with type 0 and testitemsId "0", and rewardGold carries the reward from
        // the deliver object. Content and img are sent only when non-empty.
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUid();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        String content = deliverExamPointAddAnswer.getContent();
        String img = deliverExamPointAddAnswer.getImg();
        int rewardGold = deliverExamPointAddAnswer.getReward();
        httpParamsMap.put("uid", String.valueOf(uid));
        httpParamsMap.put("categoryId", String.valueOf(categoryId));
        httpParamsMap.put("type", String.valueOf(0));
        httpParamsMap.put("testitemsId", "0");
        httpParamsMap.put("rewardGold", String.valueOf(rewardGold));
        if (!StringUtils.isEmpty(content)) {
            httpParamsMap.put("content", content);
        }
        if (!StringUtils.isEmpty(img)) {
            httpParamsMap.put("img", img);
        }

        HttpRequests.requestPost(ApiUrls.addAskUrl, httpParamsMap, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                addQuestionAddAskListener.addQuestionAddAskFailure();
            }

            @Override
            public void onResponse(Base base) {
                // Only a code 1 reply counts as success. A null reply or any other code calls the
                // failure method without the reply.
                if (base != null && base.getCode() == 1){
                    addQuestionAddAskListener.addQuestionAddAskSuccess(base);
                }else {
                    addQuestionAddAskListener.addQuestionAddAskFailure();
                }
            }
        });
    }

    /**
     * 加载要关联的分享内容
     * @param kei
     * @param type
     * @param loadShareCorrelationListener
     */
    public void loadCorrelationTopic(int kei, int type, final LoadShareCorrelationListener loadShareCorrelationListener) {
        // Looks up the content a share will link to, by keyId and type, within the current
        // category.
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("categoryId", String.valueOf(categoryId));
        httpParamsMap.put("type", String.valueOf(type));
        httpParamsMap.put("keyId", String.valueOf(kei));
        HttpRequests.requestPost(ApiUrls.shareLogTopicUrl, httpParamsMap, new HttpRequests.ResponseCallback<ShareCorrelationData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadShareCorrelationListener.loadShareCorrelationFailure();
            }

            @Override
            public void onResponse(ShareCorrelationData shareCorrelationData) {
                // Any non-null reply counts as success whatever its code, so the listener must
                // check the result itself.
                if (shareCorrelationData != null) {
                    loadShareCorrelationListener.loadShareCorrelationSuccess(shareCorrelationData);
                }else {
                    loadShareCorrelationListener.loadShareCorrelationFailure();
                }
            }
        });
    }


    /**
     * 发布笔记
     * @param deliverPublishNote
     * @param publishNoteListener
     */
    public void publishNote(DeliverPublishNote deliverPublishNote, final PublishNoteListener publishNoteListener) {
        // The note goes to addNoteUrl with uid and categoryId. show_status is always sent, while
        // content and img_info are sent only when non-empty.
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUid();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        httpParamsMap.put("uid", String.valueOf(uid));
        httpParamsMap.put("categoryId", String.valueOf(categoryId));
        // The note itself, sent as NoteModel.commitNote sends it to the same address.
        if (!StringUtils.isEmpty(deliverPublishNote.getContent()))
            httpParamsMap.put("content", deliverPublishNote.getContent());
        if (!StringUtils.isEmpty(deliverPublishNote.getImg()))
            httpParamsMap.put("img_info", deliverPublishNote.getImg());
        httpParamsMap.put("show_status", String.valueOf(deliverPublishNote.getShowStatus()));
        // An id of 0 or below leaves the field out. A note with neither id is sent with only the
        // user, category, status and any non-empty text or image.
        if (deliverPublishNote.getQuestionId() > 0)
            httpParamsMap.put("question_id", String.valueOf(deliverPublishNote.getQuestionId()));
        if (deliverPublishNote.getTestItemsId() > 0)
            httpParamsMap.put("testitems_id", String.valueOf(deliverPublishNote.getTestItemsId()));
        HttpRequests.requestPost(ApiUrls.addNoteUrl, httpParamsMap, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                publishNoteListener.publishNoteFailure();
            }

            @Override
            public void onResponse(Base base) {
                // Success needs a non-null reply with code 1; both other cases call
                // publishNoteFailure.
                if (base != null) {
                    int code = base.getCode();
                    if (1 == code) {
                        publishNoteListener.publishNoteSuccess();
                    } else {
                        publishNoteListener.publishNoteFailure();
                    }
                } else {
                    publishNoteListener.publishNoteFailure();
                }
            }
        });
    }

    /**
     * 发布动态
     * @param deliverDynamic
     * @param sendDynamicListener
     */
    public void sendDynamic(DeliverDynamic deliverDynamic, SendDynamicListener sendDynamicListener) {
        // Delegates to the three-argument overload with an empty id.
        sendDynamic("", deliverDynamic, sendDynamicListener);
    }

    /**
     * Posts a dynamic with type 5. Content, img_info, at, topicList, shareTitle and shareSummary
     * are sent only when non-empty. shareId and shareType are always sent, so a post that shares
     * nothing still carries their numeric values.
     */
    public void sendDynamic(String id, DeliverDynamic deliverDynamic, final SendDynamicListener sendDynamicListener) {
        String img = deliverDynamic.getImg();
        String at = deliverDynamic.getAt();
        String topicList = deliverDynamic.getTopicIds();
        String content = deliverDynamic.getContent();
        int sharedId = deliverDynamic.getShareId();
        int shareType = deliverDynamic.getShareType();
        String shareTitle = deliverDynamic.getShareTitle();
        String shareSummary = deliverDynamic.getShareSummary();
        int uid = BaseApplication.getInstance().getUid();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("uid", String.valueOf(uid));
        if (!StringUtils.isEmpty(content)) {
            httpParamsMap.put("content", content);
        }
        httpParamsMap.put("categoryId", String.valueOf(categoryId));
        if (!StringUtils.isEmpty(img)) {
            httpParamsMap.put("img_info", img);
        }
        // Type 5 is what separates this post from addAsk's type 0 on the same addAskUrl.
        int typeShare = 5;
        httpParamsMap.put("type", String.valueOf(typeShare));
        if (!StringUtils.isEmpty(at)) {
            httpParamsMap.put("at", deliverDynamic.getAt());
        }
        if (!StringUtils.isEmpty(topicList)) {
            httpParamsMap.put("topicList", topicList);
        }
        httpParamsMap.put("shareId", String.valueOf(sharedId));
        httpParamsMap.put("shareType", String.valueOf(shareType));
        if (!StringUtils.isEmpty(shareTitle)) {
            httpParamsMap.put("shareTitle", shareTitle);
        }
        if (!StringUtils.isEmpty(shareSummary)) {
            httpParamsMap.put("shareSummary", shareSummary);
        }

        HttpRequests.requestPost(ApiUrls.addAskUrl, httpParamsMap, new HttpRequests.ResponseCallback<DynamicData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sendDynamicListener.sendDynamicFailure();
            }

            @Override
            public void onResponse(DynamicData dynamicData) {
                // The listener gets the parsed DynamicData only for code 1; a null reply or any
                // other code gives sendDynamicFailure.
                if (dynamicData != null) {
                    if (dynamicData.getCode() == 1) {
                        sendDynamicListener.sendDynamicSuccess(dynamicData);
                    } else {
                        sendDynamicListener.sendDynamicFailure();
                    }
                } else {
                    sendDynamicListener.sendDynamicFailure();
                }
            }
        });
    }

    /**
     * Result callbacks, one pair per request. The failure methods carry no reason, so a network
     * error and a bad code look the same to the caller.
     */
    public interface PublishNoteListener {
        void publishNoteSuccess();

        void publishNoteFailure();
    }

    public interface LoadShareCorrelationListener {
        void loadShareCorrelationSuccess(ShareCorrelationData shareCorrelationData);

        void loadShareCorrelationFailure();
    }

    public interface AddQuestionAddAskListener {
        void addQuestionAddAskSuccess(Base base);

        void addQuestionAddAskFailure();
    }

    public interface SendDynamicListener{
        void sendDynamicSuccess(DynamicData dynamicData);
        void sendDynamicFailure();
    }

}
