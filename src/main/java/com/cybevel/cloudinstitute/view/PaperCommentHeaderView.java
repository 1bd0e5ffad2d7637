/*
 * A list header view that shows the current user's own comment on a paper, with its up-vote
 * control, above a label with the total comment count. The constructor inflates
 * header_paper_comment into itself, binds the child views, then fills them from the
 * UserMsgPaperComment. setData rebinds new data later by running the same fill step. When there is
 * no user comment, the own-comment block is hidden. Tapping the block converts the comment into an
 * EvaluateMsg.EvaluateMsgBean and hands it to the supplied OnCommentClickListener.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.EvaluateMsgAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.EvaluateMsg;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.data.UserMsgPaperComment;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;

public class PaperCommentHeaderView extends LinearLayout implements View.OnClickListener {

    private Context mContext;

    private ImageView mImgHeader;

    private TextView mTvNickName;

    private TextView mTvTime;

    private TextView mTvContent;

    private UpVoteView mUpVoteView;

    private UserMsgPaperComment mUserMsg;

    private TextView mTvMyCommentIndicate;

    private LinearLayout mLinearMyComment;

    private int mTotalCount;

    private TextView mTvAllComments;

    private EvaluateMsgAdapter.OnCommentClickListener mContentClickListener;

    public PaperCommentHeaderView(UserMsgPaperComment userMsg, int totalCount, Context context,
                                  EvaluateMsgAdapter.OnCommentClickListener clickListener) {
        super(context);
        mContext = context;
        mUserMsg = userMsg;
        mTotalCount = totalCount;
        mContentClickListener = clickListener;
        // Inflation has to come before initView, because findViewById only finds the children once
        // they are attached to this layout. initView in turn has to run before initViewData, which
        // uses the bound fields.
        LayoutInflater.from(context).inflate(R.layout.header_paper_comment, this);
        initView();
        initViewData();
    }

    /**
     * Every id looked up here must exist in header_paper_comment, or the later setText and
     * setVisibility calls fail. Taps on the own-comment block are routed to onClick.
     */
    private void initView(){
        mTvAllComments = (TextView) findViewById(R.id.tvAllComments);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvContent = (TextView) findViewById(R.id.content);
        mUpVoteView = (UpVoteView) findViewById(R.id.upvoteView_discuss);
        mImgHeader = (ImageView) findViewById(R.id.iv_avatar);
        mTvNickName = (TextView) findViewById(R.id.user_name);
        mTvMyCommentIndicate = (TextView) findViewById(R.id.tvMyCommentIndicate);
        mLinearMyComment = (LinearLayout) findViewById(R.id.linearDiscussion);
        mLinearMyComment.setOnClickListener(this);
    }

    private void initViewData(){
        // Empty fields clear their views, so a later setData shows no previous comment's text
        // or image.
        if (mUserMsg != null){
            mLinearMyComment.setVisibility(VISIBLE);
            mTvMyCommentIndicate.setVisibility(View.VISIBLE);

            String head = mUserMsg.getAvatar();
            String nickName = mUserMsg.getNick_name();
            String time = mUserMsg.getCreate_time();
            String content = mUserMsg.getContent();
            if (!StringUtils.isEmpty(head)) {
                // The avatar value is treated as a relative path and joined onto ApiUrls.baseUrl
                // before it is loaded with Glide.
                head = ApiUrls.baseUrl + head;
                GlideImageLoader.displayImage(mContext, head, mImgHeader);
            } else {
                mImgHeader.setImageDrawable(null);
            }
            if (!StringUtils.isEmpty(nickName)) {
                mTvNickName.setText(nickName);
            } else {
                mTvNickName.setText("");
            }
            if (!StringUtils.isEmpty(time)) {
                mTvTime.setText(StringUtils.formatTime(time));
            } else {
                mTvTime.setText("");
            }
            if (!StringUtils.isEmpty(content)) {
                mTvContent.setText(content);
            } else {
                mTvContent.setText("");
            }

            // The comment id goes into UpVoteLinkData together with the converted bean and the
            // true flag.
            int warId = mUserMsg.getId();
            // Convert the user comment into an EvaluateMsgBean via JSON for the up-vote view
            Gson gson = new Gson();
            String json = gson.toJson(mUserMsg);
            // Gson matches fields by their serialized names, so any bean field with no counterpart
            // in UserMsgPaperComment keeps its default value.
            EvaluateMsg.EvaluateMsgBean evaluateMsgBean = gson.fromJson(json, EvaluateMsg.EvaluateMsgBean.class);
            UpVoteLinkData upVoteLinkData = new UpVoteLinkData(true, warId, evaluateMsgBean);
            mUpVoteView.setUpVoteViewLink(upVoteLinkData);

        }else {
            // A null user comment hides both the block and its indicator. The count label below is
            // still updated in both cases.
            mLinearMyComment.setVisibility(GONE);
            mTvMyCommentIndicate.setVisibility(GONE);
        }
        // For example, a totalCount of 12 produces the label 全部评论（12）.
        mTvAllComments.setText("全部评论（" + mTotalCount + "）");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linearDiscussion:
                Gson gson = new Gson();
                // The comment is converted again at click time, so the bean reflects the latest
                // setData. The listener must be non-null whenever a user comment is shown, and it
                // always receives true as the second argument.
                if(mUserMsg != null) {
                    String userJson = gson.toJson(mUserMsg);
                    EvaluateMsg.EvaluateMsgBean evaluateMsgBean =
                            gson.fromJson(userJson, EvaluateMsg.EvaluateMsgBean.class);
                    if (evaluateMsgBean != null) {
                        mContentClickListener.onCommentSelected(evaluateMsgBean, true);
                    }
                }
                break;
        }
    }

    /**
     * New data is rebound without inflating again. Passing null hides the own-comment section
     * while the count label still refreshes.
     */
    public void setData(UserMsgPaperComment userMsg, int totalCount){
        mUserMsg = userMsg;
        mTotalCount = totalCount;
        initViewData();
    }
}
