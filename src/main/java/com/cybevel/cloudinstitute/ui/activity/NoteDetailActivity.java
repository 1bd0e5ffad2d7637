/*
 * Shows one note and its paged comment list by filling in the hooks of the shared timeline-detail
 * screen. loadDetail asks NoteModel for the note. getNoteDetailSuccess converts it with
 * NoteTimelineConverter, stores the ids and like state, and decides whether the delete entry
 * appears. Comment pages come through getApiPath, getRequestParams and extractComments, which
 * carry a begin_id/begin_time cursor from one page to the next. Replies, deletion, likes and
 * follows go to NoteModel or DynamicActionUtil, and some results are posted on EventBus as
 * TimelineUpdateItemEvent or DeleteNoteSuccessEvent.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverNoteComment;
import com.cybevel.cloudinstitute.data.NoteDetailData;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TimelineDetailBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DynamicActionUtil;
import com.cybevel.cloudinstitute.util.NoteTimelineConverter;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoteDetailActivity extends TimelineDetailActivity implements NoteModel.GetNoteDetailListener, NoteModel.ReplyNoteCommentListener, NoteModel.DeleteNoteCommentListener {
    private NoteModel noteModel;
    /**
     * Read from the "note_id" intent extra and 0 when that extra is absent; every request made
     * here is keyed by it.
     */
    private int noteId;
    private int questionId;//问题id
    private int testItemsId;//考点id
    /**
     * Taken from the detail's message sum on load, then raised by one after each successful reply
     * without a refetch.
     */
    private int commentCount;
    /**
     * begin_time cursor from the last comment page, sent only for pages after the first.
     */
    private String beginTime;
    /**
     * Id of the last comment on the latest page, sent as begin_id for later pages when it is above
     * 0.
     */
    private int beginId;

    /**
     * Creates a fresh NoteModel only when one already exists; when the model is null nothing
     * happens here, and loadDetail creates it.
     */
    private void resetNoteModel(){
        if (noteModel != null){
            noteModel = new NoteModel();
        }
    }

    /**
     * begin_time comes from the response's ask-message page and begin_id from the last item of the
     * comment list, so an empty or null list keeps the previous begin_id. Example: a page whose
     * last comment has id 57 makes the next request send begin_id=57.
     */
    private void updateCursor(TimelineUpdatingCommentBean updatingCommentBean, ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> updateCommentArray){
        TimelineUpdatingCommentBean.AskMsgPageBean askMsgPageBean = updatingCommentBean.getAskMsgPage();
        if (askMsgPageBean != null){
            beginTime = askMsgPageBean.getBegin_time();
        }
        if (updateCommentArray != null){
            int commentSize = updateCommentArray.size();
            if (commentSize >= 1){
                beginId = updateCommentArray.get(commentSize - 1).getId();
            }
        }
    }

    /**
     * Copies the like state, test-item id and question id into fields that toggleLike,
     * deleteNoteSuccess and bindShareInfo read later. Returns true only when the note's user id
     * equals the logged-in user's id; a null note leaves the fields unchanged and returns false.
     */
    private boolean applyAskAndCheckOwner(TimelineDetailBean.AskBean askBean){
        boolean isOwner = false;
        if (askBean != null){
            topState = askBean.getTop_status();
            testItemsId = askBean.getTestitems_id();
            questionId = askBean.getQuestion_id();
            int userId = BaseApplication.getInstance().getUserId();
            if (askBean.getUser_id() == userId){
                isOwner = true;
            }
        }
        return isOwner;
    }

    /**
     * The title bar's index view is always shown. The popup's delete entry is shown only when
     * canDelete is true and hidden otherwise, and nothing changes if the popup or its delete view
     * does not exist yet.
     */
    private void updateDeleteEntry(boolean canDelete){
        getTitleBar().getIndexView().setVisibility(View.VISIBLE);
        if (menuPopup != null){
            View deleteView = menuPopup.getDeleteView();
            if (deleteView != null){
                if (canDelete){
                    deleteView.setVisibility(View.VISIBLE);
                }else{
                    deleteView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void loadDetail(){
        // Loading state (2) is set before the request; the callbacks later switch it to 1, 3 or 4.
        setErrorType(2);
        // The model is created here on first use; submitReply and deleteNote call noteModel
        // directly, so they depend on this having run.
        if (noteModel != null){
            noteModel.getNoteDetail(this, noteId);
        }else {
            noteModel = new NoteModel();
            noteModel.getNoteDetail(this, noteId);
        }
    }

    @Override
    public void submitReply(){
        String content = commentInput.getText().toString();
        // Input that is empty or only whitespace gets a toast, and no request is sent.
        if (TextUtils.isEmpty(content.trim())){
            AppToast.showShortToast(mContext, "回复内容不能为空");
            return;
        }
        // followId stays 0 when no comment is being replied to, which posts a top-level comment on
        // the note; otherwise it is the target comment's id.
        int followId = 0;
        if (replyTarget != null){
            followId = replyTarget.getId();
        }
        showWaitDialog("正在提交...");
        DeliverNoteComment deliverNoteComment = new DeliverNoteComment();
        if (!StringUtils.isEmpty(content)){
            deliverNoteComment.setContent(content);
        }
        deliverNoteComment.setFollow_id(followId);
        deliverNoteComment.setNote_id(noteId);
        noteModel.replyNoteComment(deliverNoteComment, this);
    }

    @Override
    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> extractComments(TimelineUpdatingCommentBean updatingCommentBean){
        // The list is read from getData(), while updateCursor reads begin_time from
        // getAskMsgPage(). A null data page returns null and leaves both the cursor and the empty
        // view untouched.
        TimelineUpdatingCommentBean.AskMsgPageBean askMsgPageBean = updatingCommentBean.getData();
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> updateCommentArray = null;
        if (askMsgPageBean != null){
            //noinspection unchecked
            updateCommentArray = (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) askMsgPageBean.getNote_msg_list();
            updateCursor(updatingCommentBean, updateCommentArray);
            updateEmptyView(updateCommentArray);
        }
        return updateCommentArray;
    }

    @Override
    public void deleteNoteFailure(){
        hideWaitDialog();
        AppToast.showShortToast(mContext, "删除失败,请检查网络");
    }
    @Override
    public void deleteNoteSuccess(){
        AppToast.showShortToast(mContext, "删除成功");
        // The event carries testItemsId, filled in when the detail loaded; the screen then closes.
        DeleteNoteSuccessEvent event = new DeleteNoteSuccessEvent();
        event.testItemId = testItemsId;
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_like_count:
                //点赞
                if (! BaseApplication.getInstance().checkLoggedIn()){
                    AppToast.showToastRes(mContext, R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(mContext);
                    return;
                }
                toggleLike();
                break;
        }
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("note_id", String.valueOf(noteId));
        paramsMap.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        // Pages hold 10 comments. The cursor is added only from page 2 on, so a load starting at
        // page 1 ignores old begin_id/begin_time values.
        paramsMap.put("limit", String.valueOf(10));
        int page = getPage();
        if (page > 1) {
            if (beginId > 0){
                paramsMap.put("begin_id", String.valueOf(beginId));
            }
            if (!StringUtils.isEmpty(beginTime)){
                paramsMap.put("begin_time", beginTime);
            }
        }
        return paramsMap;
    }

    @Override
    public void getNoteDetailFailure(){
        setErrorType(1);
    }
    @Override
    public void getNoteDetailSuccess(NoteDetailData noteDetailData){
        // Code 1 is a loaded note. Codes 20002 and 30008 show a no-data message (state 3) for a
        // missing note or one the author made private. Any other code shows the error state (1).
        int code = noteDetailData.getCode();
        if (code == 1) {
            detailBean = NoteTimelineConverter.toTimelineDetail(noteDetailData);
            TimelineDetailBean.AskBean data = null;
            boolean canDelete = false;
            if (detailBean != null){
                data = detailBean.getAsk();
                commentCount = detailBean.getMsgSum();
                canDelete = applyAskAndCheckOwner(data);
            }
            updateDeleteEntry(canDelete);
            // askBean is assigned even when null, so toggleLike and bindShareInfo see the same
            // note as the rest of the screen.
            askBean = data;
            // 评论数量
            commentCountView.setText(commentCount+"评论");
            resetReplyState();
            // A code-1 response without an ask body still counts as an error (state 1); only a
            // present body binds the views with state 4.
            if (data == null) {
                setErrorType(1);
            } else {
                setErrorType(4);
                bindDetail();
                updateSubmitButton();
            }
        }else if(code == 20002){
            emptyLayout.setNoDataContent("笔记找不到了");
            setErrorType(3);
        }else if(code == 30008){
            emptyLayout.setNoDataContent("笔记已被作者设置为私有");
            setErrorType(3);
        }else {
            setErrorType(1);
        }
    }

    @Override
    public void replyNoteCommentFailure(){
        hideWaitDialog();
        AppToast.showToast(mContext, "回复失败,请检查网络!");
    }

    @Override
    public void replyNoteCommentSuccess(){
        // The follow-up work runs 1000 ms later on the list's handler. It reloads comments, closes
        // the dialog, clears the reply target, hides the keyboard and raises the count by one, so
        // 4 comments become "5评论".
        pullToRefreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppToast.showShortToast(mContext, "发送成功");
                startLoading(false);
                hideWaitDialog();
                resetReplyState();
                KeyboardUtils.hideSoftInput(NoteDetailActivity.this);
                commentCount++;
                detailBean.setMsgSum(commentCount);
                commentCountView.setText(String.valueOf(commentCount) +"评论");
                refreshCommentEmptyState();
                // When the screen was opened from a timeline item, the new count is written into
                // that item and posted as TimelineUpdateItemEvent; otherwise nothing is posted.
                if (timelineBean != null){
                    int currentMsg = commentCount;
                    TimelineUpdateItemEvent event = new TimelineUpdateItemEvent();
                    timelineBean.setCommentCount(String.valueOf(currentMsg));
                    event.timeNewLineBean = timelineBean;
                    //把item条目更新的消息发送出去
                    EventBus.getDefault().post(event);
                }
            }
        }, 1000);
    }

    @Override
    protected String getApiPath() {
        return ApiUrls.noteMsgListUrl;
    }
    @Override
    protected String getDeleteTitle() {
        return "删除笔记";
    }
    @Override
    protected String getDeleteMessage() {
        return "删除后将无法继续查看该笔记及评论，您确定要删除吗？";
    }

    /**
     * Deletion goes through deleteNote. The result arrives in deleteNoteSuccess or
     * deleteNoteFailure.
     */
    @Override
    protected void confirmDelete(){
        deleteNote();
    }

    @Override
    public void readIntentExtras(){
        super.readIntentExtras();
        Intent intent = getIntent();
        if (intent != null){
            noteId = intent.getIntExtra("note_id", 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setTitle("笔记详情");
        resetNoteModel();
    }

    /**
     * Shows the wait dialog and requests deletion of the note identified by noteId.
     */
    private void deleteNote(){
        showWaitDialog("");
        noteModel.deleteComment(this, noteId);
    }

    @Override
    public void initShareEntry() {
        // Marks the popup as a note share for noteId and shows its share entry and the divider
        // line.
        menuPopup.setIsShareNote(true);
        menuPopup.setNoteId(noteId);
        menuPopup.getShareView().setVisibility(View.VISIBLE);
        View lineView = menuPopup.getContentView().findViewById(R.id.line_share);
        lineView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isFollowEnabled() {
        // Following is turned off for this screen.
        return false;
    }

    @Override
    public void toggleLike() {
        // Does nothing until the note has loaded.
        if (askBean == null){
            return;
        }
        User user = BaseApplication.getInstance().loadUser();
        // The request asks for the opposite of the current state: PRAISED becomes UNPRAISED, and
        // any other state becomes PRAISED. The on-screen state changes only in the callback,
        // through updateLikeState with that target.
        int targetPraise = DynamicActionUtil.PraiseState.PRAISED;
        if (topState == DynamicActionUtil.PraiseState.PRAISED){
            targetPraise = DynamicActionUtil.PraiseState.UNPRAISED;
        }
        // If a timeline item was passed in, the like goes through that item; otherwise it goes
        // through the note id.
        if (timelineBean != null) {
            final int finalTargetPraise = targetPraise;
            DynamicActionUtil.praiseItem(mContext, false, targetPraise, timelineBean, new DynamicActionUtil.ResultCallback<Base>() {
                @Override
                public void onResult(Base resultBase) {
                    updateLikeState(finalTargetPraise, user);
                }
            });
        } else {
            final int finalTargetPraise = targetPraise;
            DynamicActionUtil.praiseNote(0, 1, mContext, noteId, targetPraise, new DynamicActionUtil.ResultCallback<Base>() {
                @Override
                public void onResult(Base resultBase) {
                    updateLikeState(finalTargetPraise, user);
                }
            });
        }
    }
    @Override
    public void toggleFollow(){
        if (!BaseApplication.getInstance().checkLoggedIn()){
            AppToast.showToastRes(mContext, R.string.unlogin);
            ActivityJumpUtil.startLoginActivity(mContext);
            return;
        }
        // Only a follow is ever sent, never an unfollow, and the follow button is hidden when the
        // result arrives. The item-versus-note-id split is the same as in toggleLike.
        if (timelineBean != null) {
            DynamicActionUtil.followItem(mContext, false, DynamicActionUtil.FollowState.FOLLOW, timelineBean, new DynamicActionUtil.ResultCallback() {
                @Override
                public void onResult(Object resultBase) {
                    userInfoView.getFollowButton().setVisibility(View.GONE);
                }
            });
        } else {
            DynamicActionUtil.requestFollow(mContext, noteId, DynamicActionUtil.FollowState.FOLLOW, new DynamicActionUtil.ResultCallback() {
                @Override
                public void onResult(Object resultBase) {
                    userInfoView.getFollowButton().setVisibility(View.GONE);
                }
            });
        }
    }
    @Override
    public void openLikeUsers() {
        Intent intent = new Intent(mContext, UserRelationActivity.class);
        // relation_type is put twice; the later value, 3, is the one delivered along with note_id.
        intent.putExtra("relation_type", 2);
        intent.putExtra("note_id", noteId);
        intent.putExtra("relation_type", 3);
        startActivity(intent);
    }

    @Override
    public void bindShareInfo(){
        // The lock image is hidden in both cases. With no note loaded, the share-type row, the
        // title and the goods row are hidden too.
        shareLockImage.setVisibility(View.GONE);
        if (askBean == null) {
            shareTypeLayout.setVisibility(View.GONE);
            shareTitleView.setVisibility(View.GONE);
            goodsLayout.setVisibility(View.GONE);
        } else {
            //显示笔记部分
            shareTypeLayout.setVisibility(View.VISIBLE);
            int type = askBean.getNote_type();
            int shareIcon = R.drawable.icon_center;
            String title = askBean.getNote_title();
            shareTitleView.setText(title);
            shareTitleView.setVisibility(View.VISIBLE);
            goodsLayout.setVisibility(View.GONE);
            //构建笔记分享信息
            final TimelineDataBean.ShareInfoBean shareInfo = new TimelineDataBean.ShareInfoBean();
            // Note type 0 shares by test-item id with share type 3, and type 1 by question id with
            // share type 5; any other type leaves shareInfo without a key or type.
            if (type == 0) {
                shareInfo.setKey_id(testItemsId);
                shareInfo.setType(3);
            } else if (type == 1){
                shareInfo.setKey_id(questionId);
                shareInfo.setType(5);
            }
            shareTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DynamicActionUtil.handleShare(mContext, shareInfo);
                }
            });
            // Type 1 uses the question icon; every other type keeps the default icon.
            switch (type) {
                case 1:
                    shareIcon = R.drawable.icon_questions;
                    break;
            }
            shareTypeText.setText("分享笔记");
            shareLinkImage.setImageResource(shareIcon);
        }
        typeNameView.setText("分享笔记：");
    }
}
