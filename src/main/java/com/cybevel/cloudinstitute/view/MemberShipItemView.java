/*
 * A list row for one membership task. setMemberShipItemData fills the name, reward badges,
 * progress text and action button from a MyMemberShipItemData, and records the mission type and
 * the activity to open. A click on the button is then routed by TYPE: 0 opens a screen, 1 asks
 * MemberShipModel to sign in or claim gold, and 2 does nothing. The model reports back through
 * getGoldLoadSuccess or signInSuccess, and both switch the button to its claimed state. On a fresh
 * view TYPE is 0 and no target class is set, so a click before any data is bound only runs the
 * login check.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ViewMymembershipitemBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.MyMemberShipItemData;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.MemberShipSignInEvent;
import com.cybevel.cloudinstitute.event.MyMemberShipBaseEvent;
import com.cybevel.cloudinstitute.model.MemberShipModel;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningGoActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.NewDynamicActivity;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;

import de.greenrobot.event.EventBus;

public class MemberShipItemView extends RelativeLayout implements View.OnClickListener,
        MemberShipModel.GetGoldListener, MemberShipModel.SignInListener{
    private ViewMymembershipitemBinding mBinding;
    /**
     * Mission type codes, compared with MyMemberShipItemData.getMissionType(). The sign-in
     * mission, type 1, is compared as a bare literal instead.
     */
    private static final int MISSION_TYPE_EVERYDAY = 2;
    private static final int MISSION_TYPE_EXAM_EXPERIENCE = 3;
    private static final int MISSION_TYPE_REAL_EXPERIENCE = 4;
    private static final int MISSION_TYPE_UPLOAD_HEADER = 8;
    private static final int MISSION_TYPE_NICK_NAME = 9;
    private static final int MISSION_TYPE_DYNAMIC = 10;
    private static final int MISSION_TYPE_KNOWLEDGE = 11;

    /**
     * 0 means open a screen, 1 means claim, 2 means already claimed. Only setGoNowOrSignGetVisible
     * writes it, and it skips upload-header and nickname missions, so for those the previous value
     * (0 on a fresh view) is kept.
     */
    private int TYPE;//表示‘去完成’或者‘领取金币’
    private Context mContext;
    private MemberShipModel mMemberShipItemModel;
    /**
     * Set by getGoToActivity. A mission type it does not list (for example 1, sign-in) leaves the
     * previous value in place, which is null on a fresh view.
     */
    private Class mAppCompatActivity;//...activity，为了跳转到‘每日学习','用户设置'等的界面
    private MyMemberShipBaseEvent mMyMemberShipBaseEvent;
    private int mMissionType;

    public MemberShipItemView(Context context) {
        this(context, null);
    }

    public MemberShipItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberShipItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the model, the binding and the click listener are each
        // created once per view.
        initMemberShipItem(context);
    }

    /**
     * 开始时对mMyMemberShipBaseEvent和mMissionType进行赋值
     */
    private void initBaseData(MyMemberShipItemData myMemberShipItemData) {
        mMyMemberShipBaseEvent = myMemberShipItemData.getMyMemberShipBaseEvent();
        mMissionType = myMemberShipItemData.getMissionType();
    }

    /**
     * 初始化成长攻略的ItemView，开始时对相关的功能数据初始化操作
     */
    private void initMemberShipItem(Context context) {
        mContext = context;
        initModel();
        initMemberShipItemView();
        initListener();
    }

    /**
     * 初始化数据实体模型
     */
    private void initModel() {
        mMemberShipItemModel = new MemberShipModel(mContext);
    }

    /**
     * 初始化绑定布局
     */
    private void initMemberShipItemView() {
        // Passing attach=true makes the inflated layout a child of this RelativeLayout, so no
        // separate addView is needed.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_mymembershipitem, this, true);
    }

    /**
     * 初始化组价的监听事件
     */
    private void initListener() {
        mBinding.itemTvGoNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_tv_go_now:
                switch (TYPE) {
                    case 0:
                        goToActivity();
                        break;
                    case 1:
                        // 若为签到
                        if (mMissionType == 1) {
                            // The result comes back asynchronously through signInSuccess, which
                            // updates the button and the day counter.
                            mMemberShipItemModel.signIn(this);
                        } else {
                            // 不为签到
                            mMemberShipItemModel.getGold(mMissionType, this);
                        }
                        break;
                    case 2:
                        // 已领取，没有相应的事务处理
                        break;
                }
                break;
        }
    }

    /**
     * 根据type设置相应地数据填充
     */
    public void setMemberShipItemData(MyMemberShipItemData data) {
        // Null data is ignored and the previous content stays. The order matters: initBaseData
        // must run first because later steps read mMissionType. Visibility must be set before the
        // counts, because setGoldAndIntegralCounts only writes to visible badges. The experience
        // swap must follow the counts so its text replaces the gold text.
        if (data != null) {
            // 设置基本数据
            initBaseData(data);
            // 设置名称和描述
            setNameAndDescription(data);
            // 设置金币和积分的显示情况
            setGoldAndIntegralVisibility(data);
            // 设置金币和积分的数量显示
            setGoldAndIntegralCounts(data);
            // 设置‘立即前往’或‘领取’按钮的显示
            setGoNowOrSignGetVisible(data);
            // 设置昵称和头像的'去完成'样式
            setGoNow2OrSingGet2Visible(data);
            // 将金币的图片转换为体验值的图片
            changeGoldImgToExperienceImg(data);
            // 获得点击‘去完成’或‘领取’所对的Activity
            getGoToActivity(data.getMissionType());
        }
    }

    /**
     * 数据要求时，将金币图标替换为经验图标并显示经验值
     */
    private void changeGoldImgToExperienceImg(MyMemberShipItemData data) {
        if (data.isChangeGoldToExperience()) {
            // This replaces whatever setGoldAndIntegralCounts wrote into the gold badge. For
            // example, experience 20 gives "+20" with the experience icon.
            mBinding.tvGoldValue.setText("+" + data.getAddExperienceValue());
            mBinding.ivGold.setImageResource(R.drawable.icon_task_experience);
        }
    }

    /**
     * This also rewrites mMissionType with the same value from the data. Types 3, 4 and 11 all map
     * to MainActivity, and goToActivity tells 4 and 11 apart by the MainIndexEvent it posts.
     */
    private void getGoToActivity(int missionType) {
        mMissionType = missionType;
        if (mMissionType == MISSION_TYPE_EVERYDAY) {
            mAppCompatActivity = EverydayLearningGoActivity.class;
        } else if (mMissionType == MISSION_TYPE_EXAM_EXPERIENCE) {
            mAppCompatActivity = MainActivity.class;
        } else if (mMissionType == MISSION_TYPE_REAL_EXPERIENCE) {
            mAppCompatActivity = MainActivity.class;
        } else if (mMissionType == MISSION_TYPE_DYNAMIC) {
            mAppCompatActivity = NewDynamicActivity.class;
        } else if (mMissionType == MISSION_TYPE_KNOWLEDGE) {
            mAppCompatActivity = MainActivity.class;
        } else if (mMissionType == MISSION_TYPE_UPLOAD_HEADER) {
            mAppCompatActivity = MemberInfoActivity.class;
        } else if (mMissionType == MISSION_TYPE_NICK_NAME) {
            mAppCompatActivity = MemberInfoActivity.class;
        }
    }

    /**
     * 跳转到指定类型的activity
     */
    private void goToActivity() {
        // The item's own event is posted before the login check, so subscribers receive it even
        // when the user is sent to login.
        if (mMyMemberShipBaseEvent != null) {
            EventBus.getDefault().post(mMyMemberShipBaseEvent);
        }
        if (BaseApplication.getInstance().checkLoggedIn()) {
            if (mAppCompatActivity != null) {
                if (mMissionType == MISSION_TYPE_KNOWLEDGE) {
                    // For the knowledge and real-experience missions, a MainIndexEvent is posted
                    // and the hosting activity is finished before MainActivity is started below.
                    // This requires mContext to be an Activity.
                    EventBus.getDefault().post(new MainIndexEvent(3, 2));
                    ((Activity) mContext).finish();
                } else if (mMissionType == MISSION_TYPE_REAL_EXPERIENCE) {
                    EventBus.getDefault().post(new MainIndexEvent(2, 2));
                    ((Activity) mContext).finish();
                }
                Intent intent = new Intent(mContext, mAppCompatActivity);
                mContext.startActivity(intent);
            }
        } else {
            // When not logged in, a toast is shown and the login screen opens; no task screen is
            // started.
            AppToast.showToastRes(mContext, R.string.unlogin);
            ActivityJumpUtil.startLoginActivity(mContext);
        }
    }

    /**
     * 设置金币和积分的数量
     */
    private void setGoldAndIntegralCounts(MyMemberShipItemData membershipData) {
        // Gold text is written only when isRandom is non-empty and the gold badge is visible. "1"
        // shows "+?". Any other value shows "+N" only for a positive count: isRandom "0" with gold
        // 5 gives "+5". The integral and experience badges print their count whenever they are
        // visible.
        String isRandom = membershipData.getIsRandom();
        int goldCounts = membershipData.getAddGoldValue();
        int integralCounts = membershipData.getAddIntegralValue();
        int experienceCounts = membershipData.getAddExperienceValue();
        if (!StringUtils.isEmpty(isRandom)) {
            if (mBinding.layoutGold.getVisibility() == VISIBLE) {
                if (isRandom.equals(IS_RANDOM)) {
                    mBinding.tvGoldValue.setText("+?");
                } else {
                    if (goldCounts > 0) {
                        mBinding.tvGoldValue.setText("+" + goldCounts);
                    }
                }
            }
        }
        if (mBinding.layoutIntegral.getVisibility() == VISIBLE) {
            mBinding.tvIntegralValue.setText("+" + integralCounts);
        }
        if (mBinding.layoutExperience.getVisibility() == VISIBLE) {
            mBinding.tvExperienceValue.setText("+" + experienceCounts);
        }
    }

    /**
     * 设置金币和积分的可视性
     */
    private void setGoldAndIntegralVisibility(MyMemberShipItemData membershipData) {
        // Each reward has a badge layout and an empty placeholder, and exactly one of each pair is
        // shown. Gold shows when isRandom equals "1", or when isRandom is non-empty and gold > 0.
        // Experience and integral show when their count is > 0.
        int experienceCounts = membershipData.getAddExperienceValue();
        int goldCounts = membershipData.getAddGoldValue();
        int integralCounts = membershipData.getAddIntegralValue();
        String isRandom = membershipData.getIsRandom();
        // 设置经验数量
        if (experienceCounts > 0) {
            mBinding.layoutExperience.setVisibility(VISIBLE);
            mBinding.experienceEmptyView.setVisibility(GONE);
        } else {
            mBinding.layoutExperience.setVisibility(GONE);
            mBinding.experienceEmptyView.setVisibility(VISIBLE);
        }
        // 设置金币数量
        if (!StringUtils.isEmpty(isRandom)) {
            if (IS_RANDOM.equals(isRandom)) {
                mBinding.layoutGold.setVisibility(VISIBLE);
                mBinding.goldEmptyView.setVisibility(GONE);
            } else {
                if (goldCounts > 0) {
                    mBinding.layoutGold.setVisibility(VISIBLE);
                    mBinding.goldEmptyView.setVisibility(GONE);
                } else {
                    mBinding.layoutGold.setVisibility(GONE);
                    mBinding.goldEmptyView.setVisibility(VISIBLE);
                }
            }
        } else {
            mBinding.layoutGold.setVisibility(GONE);
            mBinding.goldEmptyView.setVisibility(VISIBLE);
        }
        // 设置积分数量
        if (integralCounts > 0) {
            mBinding.layoutIntegral.setVisibility(VISIBLE);
            mBinding.integralEmptyView.setVisibility(GONE);
        } else {
            mBinding.layoutIntegral.setVisibility(GONE);
            mBinding.integralEmptyView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置上传头像和修改昵称任务的‘去完成’按钮显示
     */
    private void setGoNow2OrSingGet2Visible(MyMemberShipItemData data) {
        // Upload-header and nickname missions first hide both the button and the extra view. isGet
        // 0 then shows "去完成". isGet 2, and any other value, leave the button hidden.
        if (mMissionType == MISSION_TYPE_UPLOAD_HEADER || mMissionType == MISSION_TYPE_NICK_NAME) {
            mBinding.itemTvGoNow.setVisibility(INVISIBLE);
            mBinding.goNowExtraView.setVisibility(INVISIBLE);
            int isGet = data.getIsGet();
            if (isGet == 0) {
                mBinding.itemTvGoNow.setVisibility(VISIBLE);
                mBinding.itemTvGoNow.setText("去完成");
            } else if (isGet == 2) {
                mBinding.itemTvGoNow.setVisibility(INVISIBLE);
                mBinding.itemTvGoNow.setText("去完成");
            }
        }
    }

    /**
     * 设置‘立即前往’或‘领取’按钮的显示
     */
    private void setGoNowOrSignGetVisible(MyMemberShipItemData myMemberShipItemData) {
        int isGet = myMemberShipItemData.getIsGet();
        // Builds text such as "完成3/10". indexOf("/") is 3, so characters 0-2 are gray, the current
        // count 2-3 gets the value color, and "/10" is gray. With 12/20 the slash is at 4, so the
        // colored span covers "12".
        String completedOf = "完成" + myMemberShipItemData.getCurrentCount() + "/" + myMemberShipItemData
                .getTotalCount();
        int configSlashIndex = completedOf.indexOf("/");
        SpannableString stateSS = new SpannableString(completedOf);
        stateSS.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text_gray)),
                0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        stateSS.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.c_vallue_integration)),
                2, configSlashIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        stateSS.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text_gray)),
                configSlashIndex, completedOf.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvCompletedCount.setText(stateSS);
        // These two missions get their button state from setGoNow2OrSingGet2Visible, so neither
        // TYPE nor the button is touched here.
        if (mMissionType == MISSION_TYPE_UPLOAD_HEADER || mMissionType == MISSION_TYPE_NICK_NAME) {
        } else {
            // An isGet value other than 0, 1 or 2 leaves TYPE and the button as they were.
            switch (isGet) {
                case 0:
                    TYPE = 0;
                    mBinding.itemTvGoNow.setClickable(true);
                    mBinding.itemTvGoNow.setText("去完成");
                    mBinding.itemTvGoNow.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_orange1));
                    break;
                case 1:
                    TYPE = 1;
                    setGetGoldStatus(false);
                    break;
                case 2:
                    TYPE = 2;
                    setGetGoldStatus(true);
                    break;
            }
        }
    }

    /**
     * 设置‘立即前往’的可视性
     */
    private void setGoNowVisible(int visible) {
        mBinding.itemTvGoNow.setVisibility(visible);
    }

    /**
     * 设置名称和描述
     */
    private void setNameAndDescription(MyMemberShipItemData data) {
        mBinding.tvName.setText(data.getName());
        // Only the sign-in mission (type 1) shows the "第N天" day counter. Every other mission hides
        // it but keeps its space.
        if (mMissionType == 1) {
            setSignInTip(data.getCheckInCount());
        } else {
            mBinding.tvSignInTip.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置签到提示
     */
    private void setSignInTip(int signInCount) {
        mBinding.tvSignInTip.setVisibility(VISIBLE);
        mBinding.tvSignInTip.setText("第" + signInCount + "天");
    }

    /**
     * 设置领取状态显示(false 领取；true 已领取)
     */
    private void setGetGoldStatus(boolean isGeted) {
        String btnText;
        int txtColor;
        if (isGeted) {//已经领取
            btnText = "已领取";
            txtColor = ResourceUtil.getColor(R.color.tab_main_text2);
            mBinding.itemTvGoNow.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button6));
        } else {
            // The unclaimed label depends on the mission: "签到领取" for sign-in, "领取" for all others.
            btnText = mMissionType == 1 ? "签到领取" : "领取";
            txtColor = ResourceUtil.getColor(R.color.tab_main_text_orange1);
            mBinding.itemTvGoNow.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button5));
        }
        mBinding.itemTvGoNow.setVisibility(VISIBLE);
        // A claimed button is made non-clickable, and its own background and text color mark it.
        mBinding.itemTvGoNow.setClickable(!isGeted);
        mBinding.itemTvGoNow.setText(btnText);
        mBinding.itemTvGoNow.setTextColor(txtColor);
    }

    /**
     * 领取金币回调
     */
    @Override
    public void getGoldLoadSuccess(int goldCount, boolean isSuccess) {
        // goldCount and isSuccess are not read. Any call marks the item as claimed.
        setGoNowVisible(VISIBLE);
        setGetGoldStatus(true);
    }

    @Override
    public void signInSuccess(CheckInData data) {
        // setGetGoldStatus on the next line sets the button VISIBLE again, so the result is a
        // visible, non-clickable "已领取" button.
        setGoNowVisible(INVISIBLE);
        setGetGoldStatus(true);
        setSignInTip(data.getCheckInCount());
        // Tells other subscribers that sign-in completed, so they can refresh their own state.
        EventBus.getDefault().post(new MemberShipSignInEvent());
    }

    /**
     * An isRandom value equal to this string means a random gold reward, shown as "+?".
     */
    private static final String IS_RANDOM = "1";
}
