package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivityMainBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.UpdateBean;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.AdDialogDismissEvent;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.LogoutEvent;
import com.cybevel.cloudinstitute.event.LogoutSuccessEvent;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.SelectTabExamEvent;
import com.cybevel.cloudinstitute.event.TabVipFragmentRefreshEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.event.UpdateHomeTabEvent;
import com.cybevel.cloudinstitute.event.UpdateMainTabDotEvent;
import com.cybevel.cloudinstitute.model.AdModel;
import com.cybevel.cloudinstitute.model.DDNModel;
import com.cybevel.cloudinstitute.model.HomeCountDownModel;
import com.cybevel.cloudinstitute.model.LoadTotalCountModel;
import com.cybevel.cloudinstitute.model.RedEnvelopModel;
import com.cybevel.cloudinstitute.model.SaveUserInfoModel;
import com.cybevel.cloudinstitute.model.UpdateModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.receiver.HomeMessageReceiver;

import com.cybevel.cloudinstitute.ui.fragment.MineFragment;
import com.cybevel.cloudinstitute.ui.fragment.StudyFragment;
import com.cybevel.cloudinstitute.ui.fragment.CommunityTabFragment;
import com.cybevel.cloudinstitute.ui.fragment.HomeFragment;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.TimelineConverter;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.CacheManager;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.view.dialog.AdDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MainActivity extends
        DataBindingBaseActivity<ActivityMainBinding> implements
        AdModel.AdDialogInterface, LoadTotalCountModel.LoadTotalCountListener, RedEnvelopModel.DialogInterface,
        UserInfoModel.GetUserInfoListener, HomeMessageReceiver.MessageCountListener, AdDialog.AdDialogInterface
{

    private static String logTag2 = MainActivity.class.getSimpleName();


    /** 用于加载个人中心信息 */
    private UserInfoModel userInfoModel;
    /**获取未读消息总数 */
    private LoadTotalCountModel totalCountModel;
    /**更新*/
    private UpdateModel updateModel;
    /**倒计时*/
    private HomeCountDownModel countDownModel;
    /** 是否展示小红点 */
    private boolean isShow = false;
    /**退出标记*/
    private static Boolean isExit = false;
    public static boolean isForeground = false;
    /** 广播接收者 */
    private HomeMessageReceiver messageReceiver = new HomeMessageReceiver(this);
    /** 是否需要检查版本更新 */
    private boolean isCheckUpdate = false;
    /** 退出时间 */
    private long quitTime;
    /** 当前选择的是第几个Tabs */
    private int currentIndex = 1;
    private int currentChildIndex = 0;
    /** Tabs的点击监听 */
    private TabClickListener tabClickListener = new TabClickListener();
    /** 最上面的fragmentManager */
    private FragmentManager fragmentManager;

    private HomeFragment homeFragment;
    private StudyFragment studyFragment;
    private MineFragment mineFragment;
    private CommunityTabFragment communityFragment;

    /**
     * 恢复状态
     */
    private void restoreState(Bundle savedInstanceState) {
        // Must be set before any switchTab call, since switchTab begins its transaction on this
        // manager.
        fragmentManager = getSupportFragmentManager();
        switchTab(1, 0);
        if (getIntent().getIntExtra("fragment", 1) == 3) {
            switchTab(3, 0);
        }
        if (getIntent().getIntExtra("type", 1) == 0) {
            switchTab(1, 0);
        }

        if (savedInstanceState != null) {
            // Defaults 1 and 0 match the field initial values and what onSaveInstanceState writes.
            currentIndex = savedInstanceState.getInt("index", 1);
            currentChildIndex = savedInstanceState.getInt("child_index", 0);

            switchTab(currentIndex, currentChildIndex);
        }
    }
    /** 隐藏所有的Fragment */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) fragmentTransaction.hide(homeFragment);
        if (studyFragment != null) fragmentTransaction.hide(studyFragment);
        if (communityFragment != null) fragmentTransaction.hide(communityFragment);
        if (mineFragment != null) fragmentTransaction.hide(mineFragment);
    }
    /**
     * 设置未读消息区域是否可见
     */
    private void setUnreadBadgeVisible(boolean visible) {
        if (visible) {
            isShow = true;
            binding.tvMessageNum.setVisibility(View.VISIBLE);
        } else {
            isShow = false;
            binding.tvMessageNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnreadChanged(boolean isEnable) {
        setUnreadBadgeVisible(isEnable);
    }

    @Override
    public void getADCode(int code) {
        // Only code 0 starts the update check; any other code does nothing here.
        if (code == 0)
        {
            updateModel.get(new UpdateModel.OnUpdateListener() {
                @Override
                public void update(UpdateBean updateBean, boolean needUpdate) {
                    if (needUpdate) {
                        updateModel.start();
                    }
                }
            });
        }
    }

    @Override
    public void getAdDialogCode(boolean isOpen) {
        if (isOpen == true)
        {
            updateModel.get(new UpdateModel.OnUpdateListener() {
                @Override
                public void update(UpdateBean updateBean, boolean needUpdate) {
                    if (needUpdate) {
                        updateModel.start();
                    }
                }
            });
        }
    }

    @Override
    public void getCode(int code) {
        if (code != 1 && code == 0) {
            showAdOrCheckUpdate();
        }
    }

    /**
     * 首次进入时加载广告弹窗，否则检查版本更新
     */
    private void showAdOrCheckUpdate() {
        // The flag defaults to true, so a fresh install shows the ad first; this method never
        // writes the flag.
        if (SharedPrefsUtil.getBoolean2(this, "is_first_addialog", true)) {
            new AdModel(this).get(this);
        } else {
            updateModel.get(new UpdateModel.OnUpdateListener() {
                @Override
                public void update(UpdateBean updateBean, boolean needUpdate) {
                    if (needUpdate) {
                        updateModel.start();
                    }
                }
            });
        }
    }

    @Override
    public void loadTotalCountSuccess(int totalCount) {
        binding.tvMessageNum.setVisibility(View.VISIBLE);
    }

    @Override
    public void getUserInfoFailure() {
        hideWaitDialog();
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Reapplies the last isShow value after the user info has been saved.
        hideWaitDialog();
        SaveUserInfoModel.saveUserInfo(userInfo);
        refreshBadgeVisibility();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Runs every time the window attaches, and again after each LoginSuccessEvent.
        RedEnvelopModel model = new RedEnvelopModel(this);
        model.app_open();
        model.is_get(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Clears the tab tags to -1 before the tab listeners can read them.
        resetTabTags();
        // 注册广播
        registerMessageReceiver();

        // Must run before initCountDown, which uses countDownModel, and before onResume, which
        // uses every model created here.
        initModels();

        bindTabClicks();

        restoreState(savedInstanceState);
        initCountDown();
    }

    /**
     * 初始化倒计时界面
     */
    private void initCountDown() {
        countDownModel.init();
    }
    private void bindTabClicks() {
        binding.tab1.setOnClickListener(tabClickListener);
        binding.tab2.setOnClickListener(tabClickListener);
        binding.tab3.setOnClickListener(tabClickListener);
        binding.tab4.setOnClickListener(tabClickListener);
        binding.tab5.setOnClickListener(tabClickListener);
    }

    private void initModels() {
        userInfoModel = new UserInfoModel(this);
        updateModel = new UpdateModel(activity);
        totalCountModel = new LoadTotalCountModel(this);
        countDownModel = new HomeCountDownModel(this);
    }

    /**
     * Unlike setUnreadBadgeVisible, this does not change isShow; it only redraws the badge from
     * it, hiding with INVISIBLE so the space is kept.
     */
    private void refreshBadgeVisibility() {
        if (isShow) {
            binding.tvMessageNum.setVisibility(View.VISIBLE);
        } else {
            binding.tvMessageNum.setVisibility(View.INVISIBLE);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;

        // 友盟
        MobclickAgent.onResume(this);
        // app升级
        checkUpdate();
        // 个人消息
        loadTotalCount();

        loadUserInfo();

        // getIntent() still returns the launching intent because onNewIntent does not replace it,
        // so a "type" of 0 sends the user back to Home on every resume.
        handleTypeIntent();
    }
    //接收intent,处理
    private void handleTypeIntent()
    {
        int type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            switchTab(1, 0);
        }
    }
    //app版本更新
    private void checkUpdate() {
        // Set only by AdDialogDismissEvent with a false flag; nothing here clears it, so after
        // that every resume checks again.
        if (isCheckUpdate)
        {
            updateModel.get(new UpdateModel.OnUpdateListener() {
                @Override
                public void update(UpdateBean updateBean, boolean needUpdate) {
                    if (needUpdate) {
                        updateModel.start();
                    }
                }
            });
        }
    }

    /** 加载未读消息总数 */
    private void loadTotalCount() {
        totalCountModel.loadTotalCount(this);
    }

    /**
     * 检查is_first_page字段，标记
     */
    private void markFirstPageShown() {
        Boolean isFirstPage = SharedPrefsUtil.getBoolean2(this, "is_first_page", true);
        // Writes only while the flag is still true, so the preference is stored once.
        if (isFirstPage) {
            SharedPrefsUtil.putBoolean2(this, "is_first_page", false);
        }
    }

    /* 清除tab缓存标记 */
    private void resetTabTags() {
        // -1 means "no tab seen yet"; the tab listener skips the refresh calls for it.
        SharedPrefsUtil.putInt2(activity, "currentNewTimeTag", -1); // 设置为-1是当做初始值看待
        SharedPrefsUtil.putInt2(activity, "currentTimeLineTag", -1);
        SharedPrefsUtil.putInt2(activity, "currentHomeTag", -1);
    }

    private void registerMessageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("MESSAGE_COUNT");
        filter.addAction("INDEX_COUNT_CHANGE");
        filter.addAction("INTENT_ACTION_INDEX_TOTALCOUNT_CHANGE");
        registerReceiver(messageReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        // 统计
        MobclickAgent.onPause(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isExit is static, so the pending exit state is shared by every instance of this
            // activity.
            if (isExit == false) {
                // The first back press only arms the exit; a second press within 2000 ms takes the
                // else branch.
                isExit = true; // 准备退出
                Toast.makeText(getBaseContext(), R.string.back_more_quit,
                        Toast.LENGTH_LONG).show();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false; // 取消退出
                    }
                };
                ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1);
                // 按两次返回键退出应用程序，该时间为2000ms
                pool.schedule(task, 2000, TimeUnit.MILLISECONDS);
                pool.shutdown();
            } else {
                // The first-page flag is written only on this double-back exit path.
                markFirstPageShown();
                finish();
                System.exit(0);
            }
        }
        return false;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in restoreState under the same keys.
        outState.putInt("index", currentIndex);
        outState.putInt("child_index", currentChildIndex);
    }




    // 获取用户信息
    protected void loadUserInfo()
    {
        userInfoModel.getUserInfo(1, this);
    }

    // 更新tab的icon
    protected void updateTabIcons(int tag) {
        binding.tabImg1.setImageResource(R.drawable.tab_icon1_sel);
        binding.tabImg2.setImageResource(R.drawable.tab_icon2_sel);
        binding.tabImg3.setImageResource(R.drawable.tab_icon3_sel);
        binding.tabImg4.setImageResource(R.drawable.tab_icon4_sel);
        binding.tabImg5.setImageResource(R.drawable.tab_icon5_sel);
        int white = ResourceUtil.getColor(R.color.black_c);
        binding.tabTv1.setTextColor(white);
        binding.tabTv2.setTextColor(white);
        binding.tabTv3.setTextColor(white);
        binding.tabTv4.setTextColor(white);
        binding.tabTv5.setTextColor(white);

        int orange = ResourceUtil.getColor(R.color.black_c);
        switch (tag) {
            case 1:
                binding.tabImg1.setImageResource(R.drawable.tab_icon1_pre);
                binding.tabTv1.setTextColor(orange);
                break;
            case 2:
                binding.tabImg2.setImageResource(R.drawable.tab_icon2_pre);
                binding.tabTv2.setTextColor(orange);
                break;
            case 3:
                binding.tabImg3.setImageResource(R.drawable.tab_icon3_pre);
                binding.tabTv3.setTextColor(orange);
                break;
            case 4:
                binding.tabImg4.setImageResource(R.drawable.tab_icon4_pre);
                binding.tabTv4.setTextColor(orange);
                break;
            case 5:
                binding.tabImg5.setImageResource(R.drawable.tab_icon5_pre);
                binding.tabTv5.setTextColor(orange);
                break;
        }
    }



    /**
     * Tabs点击监听事件
     */
    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            HashMap<String, String> info = new HashMap<String, String>();
            switch (v.getId()) {
                case R.id.tab_1:
                    info.put("Tab菜单", "首页");
                    switchTab(1, 0);
                    // "currentTimeLineTag" picks the first argument: 0 passes true, 1 passes
                    // false, and -1 skips the call.
                    if (SharedPrefsUtil.getIntOrZero(activity, "currentHomeTag") == 2) {
                        int tag = SharedPrefsUtil.getInt2(activity, "currentTimeLineTag", -1);
                        if (tag == 0)
                            TimelineConverter.isRefreshDue(true, false);
                        else if (tag == 1)
                            TimelineConverter.isRefreshDue(false, false);
                    }
                    SharedPrefsUtil.putInt2(activity, "currentHomeTag", 0);
                    break;
                case R.id.tab_2:
                    info.put("Tab菜单", "学习");
                    switchTab(2, 0);
                    if (SharedPrefsUtil.getIntOrZero(activity, "currentHomeTag") == 2) {
                        int tag = SharedPrefsUtil.getInt2(activity, "currentTimeLineTag", -1);
                        if (tag == 0)
                            TimelineConverter.isRefreshDue(true, false);
                        else if (tag == 1)
                            TimelineConverter.isRefreshDue(false, false);
                    }
                    SharedPrefsUtil.putInt2(activity, "currentHomeTag", 1);
                    break;
                case R.id.tab_5:
                    info.put("Tab菜单", "VIP");
                    switchTab(5, 0);
                    EventBus.getDefault().post(new TabVipFragmentRefreshEvent());

                    break;
                case R.id.tab_3:
                    info.put("Tab菜单", "考友圈");
                    switchTab(3, 0);
                    TimelineRefreshEvent refreshEvent3 = new TimelineRefreshEvent();
                    refreshEvent3.tab = true;
                    EventBus.getDefault().post(refreshEvent3);
                    if (SharedPrefsUtil.getIntOrZero(activity, "currentHomeTag") != 2) {
                        int tag = SharedPrefsUtil.getInt2(activity, "currentTimeLineTag", -1);
                        if (tag == 0)
                            TimelineConverter.isRefreshDue(true, true);
                        else if (tag == 1)
                            TimelineConverter.isRefreshDue(false, true);
                    }
                    // Written after the tag was read above, so the check uses the value from
                    // before this click.
                    SharedPrefsUtil.putInt2(activity, "currentTimeLineTag", 0);
                    SharedPrefsUtil.putInt2(activity, "currentHomeTag", 2);
                    break;
                case R.id.tab_4:
                    info.put("Tab菜单", "我的");
                    // The unread count reloads on every tap of the Mine tab.
                    loadTotalCount();
                    switchTab(4, 0);
                    if (SharedPrefsUtil.getIntOrZero(activity, "currentHomeTag") == 2) {
                        int tag = SharedPrefsUtil.getInt2(activity, "currentTimeLineTag", -1);
                        if (tag == 0)
                            TimelineConverter.isRefreshDue(true, false);
                        else if (tag == 1)
                            TimelineConverter.isRefreshDue(false, false);
                    }
                    SharedPrefsUtil.putInt2(activity, "currentHomeTag", 3);
                    break;
                default:
                    LogUtils.log(logTag2, "tabs 5 or -1");
                    break;
            }
            MobclickAgent.onEvent(MainActivity.this,
                    "action_selected_tab_menu", info);
        }

    }

    public void switchTab(int index, int childIndex) {
        this.currentIndex = index;
        this.currentChildIndex = childIndex;

        // Every tab is hidden first so that only the fragment shown below stays visible.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 先隐藏所有的Fragment
        hideAllFragments(fragmentTransaction);
        switch (index) {
            case 1:
                updateTabIcons(1);
                // The null check reuses a fragment created earlier or captured in
                // onAttachFragment, so each tab is added to R.id.content at most once.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.content, homeFragment);
                }
                fragmentTransaction.show(homeFragment);
                EventTracker.track("bkt_bottomnavigationbar_homeicon_click");
                fragmentTransaction.addToBackStack(null);
                // Allowing state loss lets event handlers switch tabs after onSaveInstanceState
                // without an IllegalStateException; such a switch may be lost on restore.
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 2:
                updateTabIcons(2);
                if (studyFragment == null) {
                    studyFragment = new StudyFragment();
                    fragmentTransaction.add(R.id.content, studyFragment);
                } else {
                    // Only an existing fragment can have a pager; a newly added one gets no page
                    // selected here.
                    if (studyFragment.viewPager != null) {
                        studyFragment.viewPager.setCurrentItem(childIndex - 1);
                    }
                }
                fragmentTransaction.show(studyFragment);
                EventTracker.track("bkt_bottomnavigationbar_studyicon_click");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 3:
                updateTabIcons(3);
                if (communityFragment == null) {
                    communityFragment = new CommunityTabFragment();
                    fragmentTransaction.add(R.id.content, communityFragment);
                } else {
                    if (communityFragment.viewPager != null) {
                        communityFragment.viewPager.setCurrentItem(childIndex - 1);
                    }
                }
                fragmentTransaction.show(communityFragment);
                EventTracker.track("bkt_bottomnavigationbar_community_click");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                // The commit runs asynchronously, so a newly added fragment has no viewPager yet;
                // the delayed call applies the page 100 ms later, and the null check skips it if
                // the pager is still missing.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (communityFragment.viewPager != null) {
                            communityFragment.viewPager.setCurrentItem(childIndex - 1);
                        }
                    }
                };
                handler.postDelayed(runnable, 100);
                break;
            case 4:
                updateTabIcons(4);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.content, mineFragment);
                }
                fragmentTransaction.show(mineFragment);

                EventTracker.track("bkt_bottomnavigationbar_mine_click");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }

        new DDNModel(this).initDDNModelProxy();
    }
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fragments restored by the FragmentManager after a restart attach here, during
        // super.onCreate; keeping them in the fields stops switchTab from adding a second copy.
        // The null checks keep the first instance of each type.
        if (homeFragment == null && fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        }else if (studyFragment == null && fragment instanceof StudyFragment){
            studyFragment = (StudyFragment) fragment;
        }else if (communityFragment == null && fragment instanceof CommunityTabFragment){
            communityFragment = (CommunityTabFragment) fragment;
        }else if (mineFragment == null && fragment instanceof MineFragment){
            mineFragment = (MineFragment) fragment;
        }
    }

    public void onEventMainThread(MainIndexEvent event) {
        // Only indices 1 to 4 are accepted; anything else is ignored.
        if (event.index < 1 || event.index > 4) {
            return;
        }
        switchTab(event.index, event.childIndex);
    }

    public void onEventMainThread(UpdateMainTabDotEvent event) {
        if (event != null) {
            if (event.isShow()) {
                binding.tvMainDot.setVisibility(View.VISIBLE);
            } else {
                binding.tvMainDot.setVisibility(View.GONE);
            }
        }
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        if (null != event) {
            RedEnvelopModel model = new RedEnvelopModel(this);
            model.app_open();
            model.is_get(this);
        }
    }

    public void onEventMainThread(UpdateHomeTabEvent event) {
        if (event != null) {
            switchTab(3, 0);
        }
    }

    public void onEventMainThread(SelectTabExamEvent event) {
        if (event != null) {
            switchTab(2, 0);
        }
    }

    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        if (event != null) {
            // Only ids 6 and 9 open the upgrade dialog, and only when the event carries a Base.
            switch (event.getId()) {
                case 6:
                case 9:
                    Base base = event.getBase();
                    if (base != null) {
                        UpgradeDialogUtil.showUpgradeDialog(this, base);
                    }
                    break;
            }
        }
    }

    public void onEventMainThread(AdDialogDismissEvent event) {
        if (event.isFlag()) {
            updateModel.get(new UpdateModel.OnUpdateListener() {
                @Override
                public void update(UpdateBean updateBean, boolean needUpdate) {
                    if (needUpdate) {
                        updateModel.start();
                    }
                }
            });
        } else {
            // The update check is put off until onResume, through checkUpdate.
            isCheckUpdate = true;
        }
        // 个人消息
        loadTotalCount();
        MobclickAgent.onResume(this);
    }




    // 退出登录
    public void onEventMainThread(LogoutEvent event) {
        // quitTime starts at 0, so the first event always opens the re-login screen; after that it
        // opens again only once 3,600,000 ms (one hour) have passed since the previous event.
        if ((System.currentTimeMillis() - quitTime) > (60 * 60 * 1000)) {
            startActivity(new Intent(this, ReLoginDialogActivity.class));
        }
        // Updated on every event, even suppressed ones, so repeated events within the hour keep
        // extending the quiet period.
        quitTime = System.currentTimeMillis();
    }

    public void onEventMainThread(LogoutSuccessEvent event) {
        // 隐藏未读消息提示
        binding.tvMessageNum.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Paired with registerMessageReceiver in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(messageReceiver);
        super.onDestroy();
        // Tags go back to -1 so the next launch starts with no tab recorded.
        resetTabTags();
        CacheManager.getInstance().release();
        DDNModel.closeDDNModelProxy();
        EventBus.getDefault().unregister(this);
        if (null != updateModel)
        {
            //解除广播注册
            updateModel.unregisterReceiver();
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent() keeps returning the original launch intent.
        super.onNewIntent(intent);
        // 通知首页刷新
        Intent new_intent = new Intent("UPDATA_INDEX_PACKAGES");
        sendBroadcast(new_intent);
    }
}
