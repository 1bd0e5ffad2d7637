/*
 * Posts the note requests for a test item or question: listing notes, publishing, reading one
 * note's detail, editing, replying to a comment and deleting. Each method takes the current user
 * and category from BaseApplication, fills a parameter map, posts it with HttpRequests and reports
 * through its own listener interface, whose failure callbacks carry no detail. Listing can be
 * served from CacheManager instead of the network. Most replies are judged by their code, where 1
 * is success, listing also accepts 20002 and publishing also accepts 20001, while note detail
 * accepts any parsed reply.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverNoteComment;
import com.cybevel.cloudinstitute.data.DeliverPublishNote;
import com.cybevel.cloudinstitute.data.DeliverUpdateNote;
import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.NoteDetailData;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class NoteModel {

    /**
     * Page size sent as limit; only getNoteDetail uses it.
     */
    private static final int LIMIT = 10;// 每页需要显示的数据数

    // 获取笔记列表数据
    public void getShowNote(boolean isFromCache, final GetShowNoteListener listener, boolean isTestItemsOrQuestion, int id) {
        //从缓存中取笔记数据
        ExamPointNoteData moreNote = CacheManager.getInstance().getNoteData(id);
        // The cache is read on every call, but its data is used only when isFromCache is true and
        // it holds a data payload. Otherwise the request goes to the network, and the network
        // result is not stored in the cache here.
        if (isFromCache && moreNote != null && moreNote.getData() != null) {
            // A cache hit calls the listener at once, on the calling thread, without any request.
            listener.getNoteSuccess(moreNote);
        } else {
            HttpParamsMap paramsMap = new HttpParamsMap();
            int uid = BaseApplication.getInstance().getUserId();
            int categoryId = BaseApplication.getInstance().getCategoryId();
            paramsMap.put("uid", String.valueOf(uid));
            // This endpoint takes categoryId in camel case, while detail, update, reply and delete
            // send category_id.
            paramsMap.put("categoryId", String.valueOf(categoryId));
            // 知识点或试题在此处加以区分
            if (isTestItemsOrQuestion)
                paramsMap.put("testitems_id", String.valueOf(id));
            else
                paramsMap.put("question_id", String.valueOf(id));
            // The id went out as testitems_id when isTestItemsOrQuestion is true and as
            // question_id otherwise; for example, id 42 with false sends question_id=42.
            HttpRequests.requestPost(ApiUrls.showNoteUrl, paramsMap, new HttpRequests.ResponseCallback<ExamPointNoteData>() {
                @Override
                public void onResponse(ExamPointNoteData response) {
                    // A reply with any other code calls getNoteFailure with no detail.
                    if (response != null) {
                        int code = response.getCode();
                        // Both 1 and 20002 are reported as success; the listener receives the
                        // whole reply and must read its code to tell them apart.
                        if (1 == code || 20002 == code) {
                            listener.getNoteSuccess(response);
                        } else {
                            listener.getNoteFailure();
                        }
                    } else {
                        listener.getNoteFailure();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.getNoteFailure();
                }
            });
        }
    }

    public interface GetShowNoteListener {
        // 成功
        void getNoteSuccess(ExamPointNoteData data);

        // 失败
        void getNoteFailure();
    }

    // 发布笔记
    public void commitNote(final CommitNoteListener listener, DeliverPublishNote deliverPublishNote) {
        // Ids and content come from DeliverPublishNote, while uid and categoryId come from the app
        // session.
        int testItemsId = deliverPublishNote.getTestItemsId();
        int questionId = deliverPublishNote.getQuestionId();
        String content = deliverPublishNote.getContent();
        String imgInfo = deliverPublishNote.getImg();
        int showStatus = deliverPublishNote.getShowStatus();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("categoryId", String.valueOf(categoryId));
        // An empty content or image string is left out of the request rather than sent as empty.
        if (!StringUtils.isEmpty(content))
            paramsMap.put("content", content);
        if (!StringUtils.isEmpty(imgInfo))
            paramsMap.put("img_info", imgInfo);

        // show_status is always sent, even when the optional fields are left out.
        paramsMap.put("show_status", String.valueOf(showStatus));
        // Each id is sent only when it is positive, so both keys go out when both ids are set, and
        // neither goes out when both are zero.
        if (questionId > 0)
            paramsMap.put("question_id", String.valueOf(questionId));
        if (testItemsId > 0)
            paramsMap.put("testitems_id", String.valueOf(testItemsId));

        HttpRequests.requestPost(ApiUrls.addNoteUrl, paramsMap, new HttpRequests.ResponseCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    //1 与 20001 都按成功回调
                    if (1 == (code)) {
                        // The code is passed on so the caller can tell the two success codes
                        // apart.
                        listener.commitNoteSuccess(code);
                    } else if (code == 20001) {
                        listener.commitNoteSuccess(code);
                    } else {
                        // Any other code, a missing reply or a network error calls
                        // commitNoteFailure with no detail.
                        listener.commitNoteFailure();
                    }
                } else {
                    listener.commitNoteFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.commitNoteFailure();
            }
        });
    }

    /**
     * commitNoteSuccess receives 1 or 20001.
     */
    public interface CommitNoteListener {
        // 成功
        void commitNoteSuccess(int code);

        // 失败
        void commitNoteFailure();
    }

    // 获取笔记详情
    public void getNoteDetail(final GetNoteDetailListener listener, int id) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("category_id", String.valueOf(categoryId));
        paramsMap.put("note_id", String.valueOf(id));
        paramsMap.put("limit", String.valueOf(LIMIT));
        HttpRequests.requestPost(ApiUrls.noteItemUrl, paramsMap, new HttpRequests.ResponseCallback<NoteDetailData>() {
            @Override
            public void onResponse(NoteDetailData response) {
                // Any parsed reply is success, whatever its code; only a missing reply or a
                // network error fails.
                if (response != null) {
                    listener.getNoteDetailSuccess(response);
                } else {
                    listener.getNoteDetailFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error and a missing reply end in the same failure call.
                listener.getNoteDetailFailure();
            }
        });
    }

    public interface GetNoteDetailListener {
        // 成功
        void getNoteDetailSuccess(NoteDetailData data);

        // 失败
        void getNoteDetailFailure();
    }

    // 更新笔记
    public void updateNote(DeliverUpdateNote deliverUpdateNote, final UpdateNoteListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int noteId = deliverUpdateNote.getNote_id();
        int showStatus = deliverUpdateNote.getShowStatus();
        String content = deliverUpdateNote.getContent();
        String imgInfo = deliverUpdateNote.getImg();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("category_id", String.valueOf(categoryId));
        paramsMap.put("note_id", String.valueOf(noteId));
        paramsMap.put("show_status", String.valueOf(showStatus));
        // Content and image are sent only when non-empty, so an update with empty content sends no
        // content key at all.
        if (!StringUtils.isEmpty(content))
            paramsMap.put("content", content);
        if (!StringUtils.isEmpty(imgInfo))
            paramsMap.put("img_info", imgInfo);

        HttpRequests.requestPost(ApiUrls.updateNoteUrl, paramsMap, new HttpRequests.ResponseCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    // Only code 1 succeeds here; there is no second accepted code as in
                    // commitNote.
                    if (1 == (code)) {
                        listener.updateNoteSuccess(code);
                    } else {
                        listener.updateNoteFailure();
                    }
                } else {
                    listener.updateNoteFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure carries no code, so a rejected edit and a network error look the same to
                // the caller.
                listener.updateNoteFailure();
            }
        });
    }

    /**
     * updateNoteSuccess always receives 1.
     */
    public interface UpdateNoteListener {
        // 成功
        void updateNoteSuccess(int code);

        // 失败
        void updateNoteFailure();
    }

    // 回复一条笔记的评论
    public void replyNoteComment(DeliverNoteComment deliverNoteComment, final ReplyNoteCommentListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("category_id", String.valueOf(categoryId));
        String content = deliverNoteComment.getContent();
        int noteId = deliverNoteComment.getNote_id();
        int followId = deliverNoteComment.getFollow_id();
        // An empty reply text is left out of the request, while note_id is always sent.
        if (!StringUtils.isEmpty(content))
            paramsMap.put("content", content);
        paramsMap.put("note_id", String.valueOf(noteId));
        if (followId > 0) {// 如果followId有值，补串一个
            paramsMap.put("follow_id", String.valueOf(followId));
        }
        HttpRequests.requestPost(ApiUrls.noteAddMsgUrl, paramsMap, new HttpRequests.ResponseCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    // Success carries no data; a non-1 code, a missing reply and a network error
                    // all end in replyNoteCommentFailure.
                    if (1 == (code)) {
                        listener.replyNoteCommentSuccess();
                    } else {
                        listener.replyNoteCommentFailure();
                    }
                } else {
                    listener.replyNoteCommentFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.replyNoteCommentFailure();
            }
        });
    }

    public interface ReplyNoteCommentListener {
        // 成功
        void replyNoteCommentSuccess();

        // 失败
        void replyNoteCommentFailure();
    }

    // 删除一条笔记的回复
    public void deleteComment(DeleteNoteCommentListener listener, int msgId) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("category_id", String.valueOf(categoryId));
        // The given msgId is sent under the note_id key, and the request goes to delNoteUrl.
        paramsMap.put("note_id", String.valueOf(msgId));
        HttpRequests.requestPost(ApiUrls.delNoteUrl, paramsMap, new HttpRequests.ResponseCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    // Only code 1 counts as deleted.
                    if (1 == (code)) {
                        listener.deleteNoteSuccess();
                    } else {
                        listener.deleteNoteFailure();
                    }
                } else {
                    listener.deleteNoteFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // As with the other write calls, a network error and a non-1 code call the same
                // failure method.
                listener.deleteNoteFailure();
            }
        });
    }

    public interface DeleteNoteCommentListener {
        // 成功
        void deleteNoteSuccess();

        // 失败
        void deleteNoteFailure();
    }

}
