/*
 * A header for a notice's comment thread, built in code from a NoticeCommentData that the
 * constructor takes. It inflates its layout, looks up its views, and binds the author, avatar,
 * content, time and upvote widget once. A click on the discussion area posts a
 * ClickHeaderViewEvent carrying the same data. It has no AttributeSet constructor, so it can only
 * be created in code.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.NoticeCommentData;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.event.ClickHeaderViewEvent;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;

import de.greenrobot.event.EventBus;

public class NoticeCommentHeaderView extends LinearLayout implements View
        .OnClickListener {
    private ImageView avatar;
    private TextView user_name, content;

    UpVoteView upVoteView;
    private TextView tv_time;
    private LinearLayout linearDiscussion;
    private NoticeCommentData noticeCommentData;
    private Context mContext;

    public NoticeCommentHeaderView(Context context, NoticeCommentData noticeCommentData) {
        super(context);
        this.mContext = context;
        this.noticeCommentData = noticeCommentData;
        LayoutInflater.from(context).inflate(R.layout.item_notice_comment_layout, this);
        // initView must run before initViewData, because the binding step uses the views it looks
        // up.
        initView();
        initViewData();
    }

    private void initViewData() {
        user_name.setText(noticeCommentData.getNick_name());
        // The avatar path from the data is appended to ApiUrls.baseUrl to form the image URL.
        GlideImageLoader.load(mContext, ApiUrls.baseUrl + noticeCommentData.getAvatar(), avatar);

        // A non-zero at_user_id adds a gray "@nick" prefix before the black content. Both parts
        // are escaped with htmlEncode before being wrapped in font tags, so markup characters
        // typed by users are shown as text. String.valueOf turns a null value into "null".
        if (noticeCommentData.getAt_user_id() != 0) {
            String newMsg = "<font color=\"#c8c8c8\"> @" + TextUtils.htmlEncode(String.valueOf(noticeCommentData.getAt_nick_name())) + "  </font>" +
                    "<font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(noticeCommentData.getContent())) + "</font>";
            content.setText(Html.fromHtml(newMsg));
        } else {
            String newMsg = "<font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(noticeCommentData.getContent())) + "</font>";
            content.setText(Html.fromHtml(newMsg));
        }
        tv_time.setText(StringUtils.formatTime(noticeCommentData.getCreate_time()));

        // The upvote widget is bound to the same comment data as the header.
        UpVoteLinkData upVoteLinkData = new UpVoteLinkData(true, 0, noticeCommentData);
        upVoteView.setUpVoteViewLink(upVoteLinkData);
    }

    private void initView() {
        avatar = (ImageView) findViewById(R.id.iv_avatar);
        user_name = (TextView) findViewById(R.id.user_name);
        content = (TextView) findViewById(R.id.content);
        tv_time = (TextView) findViewById(R.id.tv_time);
        linearDiscussion = (LinearLayout) findViewById(R.id.linearDiscussion);
        linearDiscussion.setOnClickListener(this);
        upVoteView = (UpVoteView) findViewById(R.id.upvoteView_discuss);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearDiscussion:
                // Subscribers get the whole comment data, not only its id.
                EventBus.getDefault().post(new ClickHeaderViewEvent(noticeCommentData));
                break;
        }
    }


}
