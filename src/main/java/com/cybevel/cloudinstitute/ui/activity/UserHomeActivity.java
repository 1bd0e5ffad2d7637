/*
 * Shows a user's home page: a header with avatar, badges, counts and a follow control, above a
 * timeline list loaded through the pull-to-refresh base class. The base class fetches with getUrl
 * and getRequestParams, then passes the response to parseResponse, checkResponse and parseList.
 * parseList binds the header from the first page and returns the timeline items. The target uid
 * comes from the intent and selfUid from the application, and both go to the server. Follow taps
 * go through updateAttention, which restyles the control and posts a TimelineUpdateItemEvent.
 * EventBus events for login and timeline changes reload the page or refresh matching rows.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TimelineAdapter2;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.FollowBean;
import com.cybevel.cloudinstitute.data.MsgPageData;
import com.cybevel.cloudinstitute.data.TimelineDataBean.TimelineBean;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.data.UserHomeData;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DynamicActionUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class UserHomeActivity extends BasePullToListViewActivity {
    private View headerView;
    /**
     * uid is the profile being shown and selfUid is the signed-in viewer; bindHeader compares the
     * shown user's id with selfUid to choose which badges appear.
     */
    private int uid, selfUid;
    private TextView attentionView;
    private UserHomeData userHomeData;
    /**
     * Indexed by levelIndex, so a level of "3" shows icon_grade3; icons exist for levels 0 to 7.
     */
    private int[] gradeIcons = {R.drawable.icon_grade0, R.drawable.icon_grade1, R.drawable.icon_grade2, R.drawable.icon_grade3, R.drawable.icon_grade4, R.drawable.icon_grade5, R.drawable.icon_grade6, R.drawable.icon_grade7};
    /**
     * Stays 0 while the level text is empty, which gives the grade 0 icon.
     */
    private int levelIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home;
    }

    /**
     * Sends a follow or unfollow request for the shown user. The callback styles the control from
     * the status the server returns, not the one requested, and stores it in userHomeData so the
     * next tap in onClick chooses the right action.
     */
    private void updateAttention(int attStatusForChange) {
        DynamicActionUtil.requestFollow(UserHomeActivity.this.mContext, UserHomeActivity.this.userHomeData.getUser().getId(), attStatusForChange, new DynamicActionUtil.ResultCallback<FollowBean>() {
            @Override
            public void onResult(FollowBean result) {
                // A new bean that carries only the user id and the new follow flag, so listeners
                // can update timeline rows by that user.
                TimelineUpdateItemEvent event = new TimelineUpdateItemEvent();
                TimelineBean timelineBean = new TimelineBean();
                timelineBean.setUser_id(userHomeData.getUser().getId());
                event.timelineBean = timelineBean;
                switch (result.getAttentionStatus()) {
                    case 0:
                        attentionView.setText("+关注");
                        attentionView.setBackgroundResource(R.drawable.rect_orange1);
                        attentionView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_orange));
                        userHomeData.setAttStatus(0);
                        timelineBean.follow = false;
                        break;
                    case 1:
                        userHomeData.setAttStatus(1);
                        attentionView.setBackgroundResource(R.drawable.rect_grey);
                        attentionView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                        timelineBean.follow = true;
                        break;
                    case 2:
                        userHomeData.setAttStatus(2);
                        attentionView.setBackgroundResource(R.drawable.rect_grey);
                        attentionView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                        timelineBean.follow = true;
                        break;
                }
                // Cases 1 and 2 above set only colours; this call sets the text for all three
                // statuses and repeats the styling.
                UserHomeActivity.this.updateAttentionText(result.getAttentionStatus());
                EventBus.getDefault().post(event);
                UserHomeActivity.this.mContext.sendBroadcast(new Intent("ERROETEXT_CHANGED"));
            }
        });
    }

    /**
     * Runs for the first page of results. Views are found inside headerView, except attentionView,
     * which is looked up in the activity layout.
     */
    private void bindHeader(UserHomeData userHomeData) {
        ImageView iv_head, tv_levels, tv_vip;
        iv_head = (ImageView) headerView.findViewById(R.id.iv_avatar);
        tv_levels = (ImageView) headerView.findViewById(R.id.tv_levels);
        tv_vip = (ImageView) headerView.findViewById(R.id.tv_vip);

        JeaEmptyLayout empty = (JeaEmptyLayout) headerView.findViewById(R.id.empty_layout);
        // Hidden at first; shown again below only when the timeline list is empty.
        empty.setVisibility(View.GONE);
        TextView nameView = (TextView) headerView.findViewById(R.id.tv_nick_name);
        TextView categoryNameView = (TextView) headerView.findViewById(R.id.tv_category_name);

        TextView attentionCountView = (TextView) headerView.findViewById(R.id.tv_attention_count);
        TextView fansCountView = (TextView) headerView.findViewById(R.id.tv_fans_count);
        TextView askCountView = (TextView) headerView.findViewById(R.id.tv_ask_count);
        TextView answerCountView = (TextView) headerView.findViewById(R.id.tv_answer_count);

        TextView tv_teacher = (TextView) headerView.findViewById(R.id.tv_teacher);
        TextView tv_assistant = (TextView) headerView.findViewById(R.id.tv_assistant);

        Button tv_header_attention = (Button) headerView.findViewById(R.id.btn_attention);
        attentionView = (TextView) findViewById(R.id.tv_attention);
        LinearLayout attentionCountLayout = (LinearLayout) headerView.findViewById(R.id.ll_attention_count);
        LinearLayout fansCountLayout = (LinearLayout) headerView.findViewById(R.id.ll_fans_count);
        LinearLayout askCountLayout = (LinearLayout) headerView.findViewById(R.id.ll_ask_count);
        LinearLayout answerCountLayout = (LinearLayout) headerView.findViewById(R.id.ll_answer_count);

        // The activity listens to all of these views, and onClick tells them apart by view id.
        tv_header_attention.setOnClickListener(this);
        attentionView.setOnClickListener(UserHomeActivity.this);
        fansCountLayout.setOnClickListener(UserHomeActivity.this);
        attentionCountLayout.setOnClickListener(UserHomeActivity.this);
        askCountLayout.setOnClickListener(UserHomeActivity.this);
        answerCountLayout.setOnClickListener(UserHomeActivity.this);

        answerCountView.setText(String.valueOf(userHomeData.getMsgCount()));
        fansCountView.setText(String.valueOf(userHomeData.getFansCount()));
        attentionCountView.setText(String.valueOf(userHomeData.getAttsCount()));
        askCountView.setText(String.valueOf(userHomeData.getAskCount()));

        String major_name = "", college_name = "", nick_name = "", avatar = "", second_category = "";
        String levels = "";
        UserData userData = userHomeData.getUser();
        if (userData != null) {
            int id = userData.getId();
            int isCT = userData.getIsCertifiedTeacher();
            int isAssistant = userData.getIsAssistant();
            int isVip = userData.getIsVip();
            levels = userData.getLevels();
            major_name = userData.getMajor_name();
            college_name = userData.getCollege_name();
            nick_name = userData.getNick_name();
            second_category = userData.getSecond_category();
            // On the viewer's own page the level icon is always shown, and the name colour is set
            // step by step, so a later match wins: a VIP who is a teacher ends red, and one who is
            // also an assistant ends green.
            if (selfUid == id) {
                tv_levels.setVisibility(View.VISIBLE);
                if (isVip == 1) {
                    tv_vip.setVisibility(View.VISIBLE);
                    nameView.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
                } else {
                    tv_vip.setVisibility(View.GONE);
                }
                if (isCT == 1) {
                    tv_teacher.setVisibility(View.VISIBLE);
                    nameView.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));

                }
                if (isAssistant == 1) {
                    tv_assistant.setVisibility(View.VISIBLE);
                    nameView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
                }
            } else {
                if (isCT == 1) {
                    tv_vip.setVisibility(View.GONE);
                    tv_levels.setVisibility(View.GONE);
                    tv_assistant.setVisibility(View.GONE);
                    tv_teacher.setVisibility(View.VISIBLE);
                    nameView.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
                } else if (isAssistant == 1) {
                    tv_vip.setVisibility(View.GONE);
                    tv_levels.setVisibility(View.GONE);
                    tv_assistant.setVisibility(View.VISIBLE);
                    tv_teacher.setVisibility(View.GONE);
                    nameView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
                }else if (isVip == 1) {
                    nameView.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
                    tv_vip.setVisibility(View.VISIBLE);
                    tv_assistant.setVisibility(View.GONE);
                    tv_teacher.setVisibility(View.GONE);
                    tv_levels.setVisibility(View.VISIBLE);
                } else {
                    nameView.setTextColor(ResourceUtil.getColor(R.color.white));
                    tv_vip.setVisibility(View.GONE);
                    tv_assistant.setVisibility(View.GONE);
                    tv_teacher.setVisibility(View.GONE);
                    tv_levels.setVisibility(View.VISIBLE);
                }
            }
            avatar = userData.getAvatar();


            if (!StringUtils.isEmpty(avatar)) {
                GlideImageLoader.loadAvatar(this, ApiUrls.baseUrl + avatar, iv_head);//头像
            }
            if (!StringUtils.isEmpty(nick_name)) {
                nameView.setText(nick_name);
            }
        }

        // Example: college "A" with major "B" gives "报考A - B"; college "A" alone gives "报考A"; with
        // no college, a second category gives a study-subject label; a major with neither hides
        // the view and sets empty text.
        if (TextUtils.isEmpty(major_name) && TextUtils.isEmpty(college_name) && TextUtils.isEmpty(second_category)) {
            categoryNameView.setVisibility(View.GONE);
            categoryNameView.setText("");
        } else {
            categoryNameView.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer(20);
            if (!TextUtils.isEmpty(college_name)) {
                stringBuffer.append("报考");
                stringBuffer.append(college_name);
                if (!TextUtils.isEmpty(major_name)) {
                    stringBuffer.append(" - ");
                    stringBuffer.append(major_name);
                }
            } else if (!TextUtils.isEmpty(second_category)) {
                stringBuffer.append("学习科目:");
                stringBuffer.append(second_category);
            } else {
                categoryNameView.setVisibility(View.GONE);
            }
            categoryNameView.setText(stringBuffer);
        }

        //设置关注
        if (userHomeData.getAttStatus() == -1) {
            // Status -1 turns the header button into the entry to MemberInfoActivity (see
            // onClick). Every other status shows the separate follow control, styled by
            // updateAttentionText.
            tv_header_attention.setText("个性资料");
            tv_header_attention.setVisibility(View.VISIBLE);
            tv_header_attention.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            tv_header_attention.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button3));
        } else {
            attentionView.setVisibility(View.VISIBLE);
            updateAttentionText(userHomeData.getAttStatus());
        }
        if (!StringUtils.isEmpty(levels)) {
            // The level arrives as text and is parsed to an int here to pick the grade icon.
            levelIndex = Integer.valueOf(levels);
        }
        tv_levels.setImageResource(gradeIcons[levelIndex]);
        MsgPageData msgPageData = userHomeData.getMsgPage();

        if (msgPageData != null) {
            List<TimelineBean> dateList = msgPageData.getList();
            //如果动态数目为0时,显示缺省页面
            if (dateList != null && dateList.size() <= 0) {
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT);
                headerView.setLayoutParams(layoutParams);
                empty.setVisibility(View.VISIBLE);
                empty.setErrorType(JeaEmptyLayout.NODATA);
                empty.setErrorMessage("暂无动态");
                pullToRefreshListView.getFooterLoadingLayout().setVisibility(View.GONE);
                pullToRefreshListView.setBackgroundColor(ResourceUtil.getColor(R.color.window_background));
            } else {
                headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                pullToRefreshListView.getFooterLoadingLayout().setVisibility(View.VISIBLE);
            }
        }

        // Each header bind builds a new adapter over the base class's data list. Follow buttons in
        // rows are turned off because the header already has one.
        TimelineAdapter2 adapter = new TimelineAdapter2(mContext, getDataList());
        adapter.setShowFollowButton(false);
        getListView().setOnItemClickListener(adapter);

        adapter.setUserHome(true);
        setAdapter(adapter);
    }

    /**
     * Sets the text and style for follow statuses 0, 1 and 2; any other value leaves the view as
     * it is.
     */
    private void updateAttentionText(int attStatus) {
        switch (attStatus) {
            case 0:
                attentionView.setText("+关注");
                attentionView.setBackgroundResource(R.drawable.rect_orange1);
                attentionView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_orange));
                break;
            case 1:
                attentionView.setText("已关注");
                attentionView.setBackgroundResource(R.drawable.rect_grey);
                attentionView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                break;
            case 2:
                attentionView.setText("相互关注");
                attentionView.setBackgroundResource(R.drawable.rect_grey);
                attentionView.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                break;
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Defaults to 0 when the intent has no "uid" extra.
        uid = intent.getIntExtra("uid", 0);

    }

    /**
     * Has to run before startLoading, because bindHeader looks up its views inside headerView.
     */
    private void addHeaderView2() {
        headerView = getLayoutInflater().inflate(R.layout.activity_user_home_header, null);
        ColorDrawable p = new ColorDrawable(ResourceUtil.getColor(R.color.divider_line_color));
        getListView().setDivider(p);
        getListView().setDividerHeight(1);
        getListView().addHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // Status 0 sends a follow request, and any other status sends unfollow. Both need a
            // signed-in user; otherwise a toast shows and the login screen opens.
            case R.id.tv_attention:
                if (userHomeData.getAttStatus() == 0) {
                    if (BaseApplication.getInstance().checkLoggedIn()) {
                        updateAttention(DynamicActionUtil.FollowState.FOLLOW);
                    } else {
                        AppToast.showToastRes(mContext, R.string.unlogin);
                        ActivityJumpUtil.startLoginActivity(mContext);
                    }
                } else {
                    if (BaseApplication.getInstance().checkLoggedIn()) {
                        updateAttention(DynamicActionUtil.FollowState.UNFOLLOW);
                    } else {
                        AppToast.showToastRes(mContext, R.string.unlogin);
                        ActivityJumpUtil.startLoginActivity(mContext);
                    }
                }
                break;
            case R.id.btn_attention: {
                //个人信息
                if (userHomeData.getAttStatus() == -1) {
                    if (!BaseApplication.getInstance().checkLoggedIn()) {
                        AppToast.showToastRes(mContext, R.string.unlogin);
                        ActivityJumpUtil.startLoginActivity(mContext);
                    } else {
                        gotoMemberInfo();
                    }
                }
            }
            break;
            // Relation type 1 is sent from the attention count and 0 from the fans count, each
            // with the shown user's id and nickname.
            case R.id.ll_attention_count: {
                Intent intent = new Intent(this, UserRelationActivity.class);
                intent.putExtra("relation_type", 1);
                intent.putExtra("uid", userHomeData.getUser().getId());
                intent.putExtra("nickname", userHomeData.getUser().getNick_name());
                startActivity(intent);
                break;
            }
            case R.id.ll_fans_count: {
                Intent intent = new Intent(this, UserRelationActivity.class);
                intent.putExtra("relation_type", 0);
                intent.putExtra("uid", userHomeData.getUser().getId());
                intent.putExtra("nickname", userHomeData.getUser().getNick_name());
                startActivity(intent);
                break;
            }
            case R.id.ll_ask_count: {
                Intent intent = new Intent(mContext, MyAskAndAttention.class);
                // The full UserData goes under "userdata", the extra that UserAnswerActivity reads
                // back in readIntent.
                intent.putExtra("userdata", userHomeData.getUser());
                startActivity(intent);
                break;
            }
            case R.id.ll_answer_count: {
                Intent intent = new Intent(mContext, UserAnswerActivity.class);
                intent.putExtra("userdata", userHomeData.getUser());
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 进入个人资料模块
     */
    private void gotoMemberInfo() {
        Intent intent1 = new Intent(mContext, MemberInfoActivity.class);
        startActivity(intent1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        readIntent();
        // Read before loading starts because getRequestParams sends it as "suid".
        selfUid = BaseApplication.getInstance().getUserId();
        getTitleBar().setBackgroundColor(ResourceUtil.getColor(R.color.tab_main_text1));
        getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        getTitleBar().setBackPic(R.drawable.white_button);
        addHeaderView2();
        getWindow().setBackgroundDrawable(null);
        // Starts the first fetch through the base class; the response reaches parseList, which
        // binds the header.
        startLoading(false);
        pullToRefreshListView.getHeaderLoadingLayout().setBackgroundColor(ResourceUtil.getColor(R.color.linchartset));
    }


    @Override
    public Object parseResponse(String s) {
        return parseHomeData(s);
    }

    public UserHomeData parseHomeData(String s) {
        Gson gson = new Gson();
        // Uses a new Gson for each call; malformed JSON makes fromJson throw rather than return
        // null.
        UserHomeData info = gson.fromJson(s, UserHomeData.class);
        return info;
    }

    @Override
    public boolean[] checkResponse(Object result) {
        return this.checkResult((UserHomeData) result);
    }

    /**
     * Binds the header only when the page reports itself as the first, and returns null when the
     * result or its page is missing.
     */
    public List<TimelineBean> extractList(UserHomeData result) {
        List<TimelineBean> list = null;
        MsgPageData pageData;
        if (result != null && result.getMsgPage() != null) {
            pageData = result.getMsgPage();
            if (pageData.isFirstPage()) {
                userHomeData = result;
                bindHeader(userHomeData);
            }
            list = pageData.getList();
        }
        return list;
    }

    public boolean[] checkResult(UserHomeData result) {
        // Success needs a non-null result with code 1; the second flag is always false.
        return new boolean[]{result != null && result.getCode() == 1, false};
    }

    @Override
    public String getUrl() {
        return ApiUrls.circleHomepageUrl;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        params.put("suid", String.valueOf(selfUid));
        // Asks for 10 timeline items; hasPaging below reports that this list has no paging.
        params.put("pageSize", String.valueOf(10));
        return params;
    }

    @Override
    public List parseList(Object result) {
        return this.extractList((UserHomeData) result);
    }

    @Override
    public boolean hasPaging() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After a login, both ids become the signed-in user's id, so the reload shows that user's own
     * home rather than the profile first opened.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            uid = BaseApplication.getInstance().getUserId();
            selfUid = BaseApplication.getInstance().getUserId();
            startLoading(true);
        }
    }

    /**
     * Rows match in two ways. The same bean object only needs its row redrawn, and the search
     * stops there. A different bean with the same id gets its follow, praise, comment and top
     * values copied before the redraw, and the search goes on to later rows.
     */
    public void onEventMainThread(TimelineUpdateItemEvent event) {
        TimelineBean updateBean = event.timelineBean;
        for (int i = 0; i < this.getDataList().size(); i++) {
            TimelineBean timelineBean = (TimelineBean) getDataList().get(i);
            if (timelineBean == updateBean) {
                refreshItemView(i);
                break;
            }
            if (timelineBean.getId() == updateBean.getId()) {
                timelineBean.follow = updateBean.follow;
                timelineBean.setPraiseCount(updateBean.getPraiseCount());
                timelineBean.setPraiseList(updateBean.getPraiseList());
                timelineBean.setCommentCount(updateBean.getCommentCount());
                timelineBean.setTop_status(updateBean.getTop_status());
                refreshItemView(i);
            }

        }
    }
}
