/*
 * One click handler shared by a timeline or note row's avatar, content image, like checkbox and
 * follow button, with the action chosen by view id. It is built either from a recommended user, of
 * which only the id is kept, or from a timeline list item together with a flag saying whether it
 * sits on the follow page. setSourceType selects which analytics event each click logs. The avatar
 * opens the user's home page, the image opens a preview with an absolute URL, and like and follow
 * first require login before passing the target state to DynamicActionUtil.
 */
package com.cybevel.cloudinstitute.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineRecommendUserBean;
import com.cybevel.cloudinstitute.ui.activity.AskImageActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DynamicActionUtil;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;

/**
 * = ============================
 * = 动态中头像、图片、点赞、关注的点击处理
 * =============================
 */
public class TimelineActionClickListener implements View.OnClickListener {
    private TimelineRecommendUserBean mRecommendUser;
    private TimeLineNewDataBean.DataBean.ListBean mListBean;
    /**
     * Defaults to 0, for which no case logs any event; the cases log events only for values 1 to
     * 4.
     */
    private int mSourceType;
    private boolean mIsFollowPage;
    private int mUserId;

    /**
     * 推荐关注
     */
    public TimelineActionClickListener(TimelineRecommendUserBean recommendUser) {
        // With this constructor mListBean stays null, so of the four cases only the avatar case
        // avoids reading it.
        this.mRecommendUser = recommendUser;
        mUserId = mRecommendUser.getId();
    }

    /**
     * 动态 + 学习笔记
     *
     * @param isFollowPage 是否为关注页面
     */
    public TimelineActionClickListener(boolean isFollowPage, TimeLineNewDataBean.DataBean.ListBean listBean) {
        this.mIsFollowPage = isFollowPage;
        this.mListBean = listBean;
        mUserId = mListBean.getUser_id();
    }

    /**
     * Must be called before clicks happen if analytics events are wanted.
     */
    public void setSourceType(int sourceType) {
        this.mSourceType = sourceType;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        switch (v.getId()) {
            case R.id.iv_avatar://头像
                // Source types 1 and 2 log the same event name for avatar clicks.
                if (mSourceType == 1) {
                    EventTracker.onEvent("bkt_community_dynamic_headportrait_click");
                } else if (mSourceType == 2) {
                    EventTracker.onEvent("bkt_community_dynamic_headportrait_click");
                }
                Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("uid", mUserId);
                context.startActivity(intent);
                break;

            case R.id.iv_image_content://大图预览
                String imgBigUrl = mListBean.getImg();
                if (TextUtils.isEmpty(imgBigUrl)) {
                    imgBigUrl = mListBean.getImg();
                }
                // A path without an "http" prefix (which also covers "https") gets IMG_BASE_URL
                // prepended, so "a/b.jpg" becomes IMG_BASE_URL + "a/b.jpg"; an empty or null value
                // is passed on unchanged.
                if (!TextUtils.isEmpty(imgBigUrl) && !imgBigUrl.startsWith("http")) {
                    imgBigUrl = ApiUrls.IMG_BASE_URL + imgBigUrl;
                }
                Intent intent1 = new Intent(context, AskImageActivity.class);
                intent1.putExtra("img", imgBigUrl);
                context.startActivity(intent1);
                break;

            case R.id.cb_like://点赞
                if (mSourceType == 1) {
                    EventTracker.onEvent("bkt_community_dynamic_like_click");
                } else if (mSourceType == 2) {
                    EventTracker.onEvent("bkt_community_dynamic_details_like_click");
                } else if (mSourceType == 3) {
                    EventTracker.onEvent("bkt_study_studytestingcentre_note_like_click");
                } else if (mSourceType == 4) {
                    EventTracker.onEvent("bkt_study_studytestingcentre_note_like_click");
                }
                // The CheckBox has already toggled itself before onClick runs, so a logged-out
                // user gets a toast, is sent to login, and has the box forced back to unchecked.
                if (!BaseApplication.getInstance().checkLoggedIn()) {
                    AppToast.showToastRes(context, R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(context);
                    ((CheckBox)v).setChecked(false);
                    return;
                }
                // The box is set from the item rather than from the toggle: with top_status 1 it
                // is checked and UNPRAISED is passed on, and any other value unchecks it and
                // passes PRAISED.
                int topStatus = mListBean.getTop_status();
                ((CheckBox)v).setChecked(topStatus == 1);
                DynamicActionUtil.praiseItem(context, mIsFollowPage, topStatus == 1 ? DynamicActionUtil.PraiseState.UNPRAISED : DynamicActionUtil.PraiseState.PRAISED, mListBean);
                break;

            case R.id.btn_follow://关注
                // Unlike the like case, there is no checkbox to reset here, so a logged-out click
                // only shows the toast and opens login.
                if (!BaseApplication.getInstance().checkLoggedIn()) {
                    AppToast.showToastRes(context, R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(context);
                    return;
                }
                // Read before followItem runs, so both the requested state and the logged event
                // are chosen from the state before the click: true requests UNFOLLOW and logs an
                // unfollow event, false requests FOLLOW.
                boolean localIsFollow = mListBean.localIsFollow;
                if (localIsFollow) {
                    DynamicActionUtil.followItem(context, mIsFollowPage, DynamicActionUtil.FollowState.UNFOLLOW, mListBean);
                } else {
                    DynamicActionUtil.followItem(context, mIsFollowPage, DynamicActionUtil.FollowState.FOLLOW, mListBean);
                }
                // Only source types 1 and 2 log follow events, and each distinguishes follow from
                // unfollow using the captured flag.
                if (mSourceType == 1) {
                    if (localIsFollow) {
                        EventTracker.onEvent("bkt_community_dynamic_unfollow_click");
                    } else {
                        EventTracker.onEvent("bkt_community_dynamic_followbutton_click");
                    }
                } else if (mSourceType == 2) {
                    if (localIsFollow) {
                        EventTracker.onEvent("bkt_community_dynamic_details_unfollow_click");
                    } else {
                        EventTracker.onEvent("bkt_community_dynamic_details_followbutton_click");
                    }
                }
                break;
            default:
                break;
        }
    }
}
