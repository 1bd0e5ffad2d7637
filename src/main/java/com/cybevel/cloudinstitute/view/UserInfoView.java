/*
 * Shows a user header for timeline posts and notes: the avatar, a formatted nickname, a role
 * badge, a VIP badge, a level icon and a college/major or subject line. Three setData overloads
 * copy fields from different feed beans into an InfoBean and pass it to setData(InfoBean), which
 * stores the bean and renders the views. Later clicks use that stored bean. Clicks on the avatar,
 * name, badges or type label may log an analytics event chosen by mDynamicType, then open the
 * user's home page unless setUserHome(true) was called. Call setDynamicType and setUserHome before
 * the user can click, and setData before a click can navigate.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.GradeIcons;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TimelineDetailBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserInfoView extends FrameLayout implements View.OnClickListener {
    /**
     * Selects which analytics event a click logs: 1 and 2 apply to both name and avatar, 3 and 4
     * only to the avatar, and 0 (the default) or any other value logs nothing.
     */
    public int mDynamicType = 0;
    public RoundedImageView avatarIView;
    public TextView nameTView;
    public ImageView gradeIView;
    /**
     * Holds the teacher or assistant badge image, although it is named like a text view; it is
     * looked up by the tv_vip id.
     */
    public ImageView teacherTView;
    public TextView typeNameTView;
    public TextView followTView;
    public TextView majorTView;
    private Context mContext;
    /**
     * The last bean passed to setData(InfoBean); it stays null until then, which keeps
     * jumpToUserHome from navigating.
     */
    private InfoBean mInfoBean;
    private ImageView imgVip;
    /**
     * When true, clicks still log their events but never open the user home screen.
     */
    private boolean isUserHome;

    public UserInfoView(@NonNull Context context) {
        this(context, null);
    }

    public UserInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(@NonNull Context context, @Nullable AttributeSet attrs,
                        @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Inflates the layout into this FrameLayout itself, so each findViewById below searches
        // the inflated children; the follow button gets no listener here and is reached by callers
        // through getFollowButton.
        inflate(context, R.layout.fragment_timeline_item_user_info, this);
        avatarIView = (RoundedImageView) findViewById(R.id.iv_avatar);
        nameTView = (TextView) findViewById(R.id.tv_name);
        gradeIView = (ImageView) findViewById(R.id.iv_grade);
        teacherTView = (ImageView) findViewById(R.id.tv_vip);
        typeNameTView = (TextView) findViewById(R.id.tv_type_name);
        followTView = (TextView) findViewById(R.id.btn_follow);
        imgVip = (ImageView) findViewById(R.id.img_vip);
        majorTView = (TextView) findViewById(R.id.tv_major);

        avatarIView.setOnClickListener(this);
        nameTView.setOnClickListener(this);
        gradeIView.setOnClickListener(this);
        teacherTView.setOnClickListener(this);
        typeNameTView.setOnClickListener(this);
        imgVip.setOnClickListener(this);
    }

    /**
     * Opens the user home screen for the stored uid, passed as the "uid" extra; it does nothing
     * before the first setData call or while isUserHome is set.
     */
    private void jumpToUserHome() {
        if (!isUserHome && mInfoBean != null) {
            Intent intent = new Intent(mContext, UserHomeActivity.class);
            intent.putExtra("uid", mInfoBean.uid);
            mContext.startActivity(intent);
        }
    }

    public TextView getFollowButton() {

        return followTView;
    }

    public TextView getTypeNameTView() {
        return typeNameTView;
    }

    @Override
    public void onClick(View view) {
        // Each listed id ends in jumpToUserHome; only the name and avatar may log an event first,
        // and the badge and label ids navigate without logging.
        switch (view.getId()) {
            case R.id.tv_name:
                if (mDynamicType == 1)
                    EventTracker.track("bkt_community_dynamic_nickname_click");
                else if (mDynamicType == 2)
                    EventTracker.track("bkt_community_dynamic_details_nickname_click");
                jumpToUserHome();
                break;
            case R.id.iv_avatar:
                if (mDynamicType == 1)
                    EventTracker.track("bkt_community_dynamic_headportrait_click");
                else if (mDynamicType == 2)
                    EventTracker.track("bkt_community_dynamic_details_headportrait_click");
                else if (mDynamicType == 3)
                    EventTracker.track("bkt_study_practisetestingcentre_analysis_note_userpic_click");
                else if (mDynamicType == 4)
                    EventTracker.track("bkt_study_studytestingcentre_note_userpic_click");
                jumpToUserHome();
                break;
            case R.id.iv_grade:
            case R.id.img_vip:
            case R.id.tv_type_name:
            case R.id.tv_vip:
                jumpToUserHome();
                break;
            default:
                break;
        }
    }

    /**
     * When levels is empty, level stays 0, so the level icon at index 0 is shown.
     */
    public void setData(TimeLineNewDataBean.DataBean.ListBean listBean) {
        InfoBean ib = new InfoBean();
        ib.avatar = listBean.getAvatar();
        ib.isAssistant = listBean.getIsAssistant();
        ib.isCertifiedTeacher = listBean.getIsCertifiedTeacher();
        ib.isVip = listBean.getIsVip();
        if (!StringUtils.isEmpty(listBean.getLevels()))
            ib.level = Integer.parseInt(listBean.getLevels());
        ib.name = listBean.getNick_name();
        ib.uid = listBean.getUser_id();
        ib.major_name = listBean.getMajor_name();
        ib.college_name = listBean.getCollege_name();
        ib.second_category = listBean.getSecond_category();
        setData(ib);
    }


    public void setData(TimelineDataBean.TimelineBean feed) {
        InfoBean ib = new InfoBean();
        ib.avatar = feed.getAvatar();
        ib.isAssistant = feed.getIsAssistant();
        ib.isCertifiedTeacher = feed.getIsCertifiedTeacher();
        ib.isVip = feed.getIsVip();
        // Any parse failure, such as a null or non-numeric levels string, is swallowed and leaves
        // level at 0.
        try {
            ib.level = Integer.parseInt(feed.getLevels());
        } catch (Exception e) {

        }
        ib.name = feed.getNick_name();
        ib.uid = feed.getUser_id();
        ib.major_name = feed.getMajor_name();
        ib.college_name = feed.getCollege_name();
        ib.second_category = feed.getSecond_category();
        setData(ib);
    }

    public void setData(TimelineDetailBean.AskBean ask) {
        InfoBean ib = new InfoBean();
        ib.uid = ask.getUser_id();
        ib.name = ask.getUser_name();
        ib.isVip = ask.getIsVip();
        ib.isAssistant = ask.getIsAssistant();
        ib.isCertifiedTeacher = ask.getIsCertifiedTeacher();
        // A positive numeric level wins; otherwise a non-empty levels string is parsed, and with
        // neither the level stays 0. For example, level 0 with levels "5" yields 5.
        if (ask.getLevel() <= 0) {
            String levels = ask.getLevels();
            if (!StringUtils.isEmpty(levels))
                ib.level = Integer.valueOf(levels);
        } else
            ib.level = ask.getLevel();
        ib.avatar = ask.getUser_img();
        ib.major_name = ask.getMajor_name();
        ib.college_name = ask.getCollege_name();
        ib.second_category = ask.getSecond_category();
        setData(ib);
    }

    /**
     * Badges are hidden below before being re-enabled, so a reused view does not keep the flags of
     * earlier data.
     */
    public void setData(InfoBean ib) {
        mInfoBean = ib;
        String name = ib.name;
        String avatar = ib.avatar;
        int uid = ib.uid;
        String major_name = ib.major_name;
        String college_name = ib.college_name;
        String second_category = ib.second_category;
        avatarIView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarIView.setBorderWidth(1.0F);
        avatarIView.setBorderColor(ResourceUtil.getColor(R.color.divider_line_color));
        avatarIView.setOval(true);
        // An empty or null name leaves whatever text the view already had.
        if (!StringUtils.isEmpty(name)) {
            name = StringUtils.formatName(name);
            nameTView.setText(name);
        }
        // Relative paths get the API base URL prepended, so "/img/a.png" becomes BASE_URL +
        // "/img/a.png"; values starting with "http", and null, pass through unchanged.
        if (avatar != null && !avatar.startsWith("http"))
            avatar = ApiUrls.BASE_URL + avatar;
        GlideImageLoader.loadImage(mContext, avatar, avatarIView);
        imgVip.setVisibility(GONE);
        teacherTView.setVisibility(GONE);
        gradeIView.setVisibility(GONE);
        // The detail line prefers the college (with the major after a dash), then the subject. A
        // major alone produces no text and falls to the branch that hides the view and sets empty
        // text.
        if (TextUtils.isEmpty(major_name) && TextUtils.isEmpty(college_name) && TextUtils.isEmpty(second_category)) {
            majorTView.setVisibility(GONE);
            majorTView.setText("");
        } else {
            majorTView.setVisibility(VISIBLE);
            StringBuffer sb = new StringBuffer(20);
            if (!TextUtils.isEmpty(college_name)) {
                sb.append("报考");
                sb.append(college_name);
                if (!TextUtils.isEmpty(major_name)) {
                    sb.append(" - ");
                    sb.append(major_name);
                }
            } else if (!TextUtils.isEmpty(second_category)) {
                sb.append("学科:");
                sb.append(second_category);
            } else {
                majorTView.setVisibility(GONE);
            }
            String str = sb.toString();
            // Caps the line at 13 characters plus an ellipsis: a 20-character text keeps its first
            // 13 and becomes 16 long.
            if (sb.length() > 13) {
                str = sb.subSequence(0, 13) + "...";
            }

            majorTView.setText(str);
        }
        // A certified teacher outranks an assistant; either one gets the blue name and its badge,
        // and neither then shows the VIP badge or the level icon.
        if (ib.isCertifiedTeacher == 1) {
            nameTView.setTextColor(ResourceUtil.getColor(R.color.c_topic_blue));
            teacherTView.setVisibility(VISIBLE);
            teacherTView.setImageResource(R.drawable.icon_teacher);
        } else if (ib.isAssistant == 1) {
            nameTView.setTextColor(ResourceUtil.getColor(R.color.c_topic_blue));
            teacherTView.setVisibility(VISIBLE);
            teacherTView.setImageResource(R.drawable.icon_assistant);
        } else {
            // When logged in and the bean is the current user, the current user's own VIP flag
            // decides, so a non-VIP own account shows no badge even if the bean says VIP. When
            // logged out, the bean's flag alone decides.
            boolean isOther = true;
            if (BaseApplication.getInstance().checkLoggedIn()) {
                User user = BaseApplication.getInstance().loadUser();
                if (uid == user.getId()) {

                    if (user.getIsVip() >= 1) {
                        isOther = true;
                    } else {
                        isOther = false;
                    }

                } else {
                    isOther = true;
                }
            }
            if (isOther && ib.isVip >= 1) {
                imgVip.setVisibility(VISIBLE);
                nameTView.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            } else {
                nameTView.setTextColor(ResourceUtil.getColor(R.color.c_topic_blue));
            }
            int level = ib.level;
            // A level at or beyond the icon table length leaves the grade icon hidden by the reset
            // above.
            if (level < GradeIcons.AvatarLevelIcons.length) {
                gradeIView.setImageResource(GradeIcons.AvatarLevelIcons[level]);
                gradeIView.setVisibility(VISIBLE);
            }
        }
    }

    public void setDynamicType(int dynamicType) {
        this.mDynamicType = dynamicType;
    }

    public void setUserHome(boolean userHome) {
        isUserHome = userHome;
    }

    /**
     * Plain holder filled by the setData overloads; the role flags count only when equal to 1, and
     * isVip when 1 or more.
     */
    public static class InfoBean {
        public int uid;
        public String name;
        public String avatar;
        public int isCertifiedTeacher;
        public int isAssistant;
        public int isVip;
        public int level;
        public String major_name;
        public String college_name;
        public String second_category;
    }
}
