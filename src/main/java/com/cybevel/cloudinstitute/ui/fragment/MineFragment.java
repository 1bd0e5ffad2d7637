/*
 * Drives the personal-center tab: it works out whether a user is logged in, then shows either a
 * logged-out placeholder or the user's profile, counters, role badge, membership card and grade
 * icon, and sends each tapped row to a screen or to a login prompt. All profile data ends in
 * updateUserView, and it comes from three places: the application's stored user, a per-user cache
 * read on a worker thread, and server user info handed to getUserInfoSuccess. onCreate registers a
 * broadcast receiver and an EventBus subscription, and onDestroy removes both. onViewCreated wires
 * the views and models, does the first render and starts the update check, and onResume fetches
 * server info again while logged in. The notLoggedIn flag, set by refreshUserInfo and by the
 * logout event, is what the login-gated click handlers check.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.UpdateBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.databinding.IndexSixBinding;
import com.cybevel.cloudinstitute.event.ChangeDomainEvent;
import com.cybevel.cloudinstitute.event.LogoutSuccessEvent;
import com.cybevel.cloudinstitute.event.UpdateGoldEvent;
import com.cybevel.cloudinstitute.model.SaveUserInfoModel;
import com.cybevel.cloudinstitute.model.UpdateModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.ui.activity.AboutUs;
import com.cybevel.cloudinstitute.ui.activity.AccumulatePointsActivity;
import com.cybevel.cloudinstitute.ui.activity.BoughtActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.FavoritePointActivity;
import com.cybevel.cloudinstitute.ui.activity.FeadActivity;
import com.cybevel.cloudinstitute.ui.activity.IntegrationMarketActivity;
import com.cybevel.cloudinstitute.ui.activity.MemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.MyAskAndAttention;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.MyNoteListActivity;
import com.cybevel.cloudinstitute.ui.activity.PersonalAccountActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishDataListActivity;
import com.cybevel.cloudinstitute.ui.activity.SoldGoodsActivity;
import com.cybevel.cloudinstitute.ui.activity.StudyPlanCardActivity;
import com.cybevel.cloudinstitute.ui.activity.UserAnswerActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserRelationActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.view.UpdatePopWindow;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class MineFragment extends BaseDataBindingFragment<IndexSixBinding> implements UpdateModel.OnUpdateListener, UserInfoModel.GetUserInfoListener {

    /**
     * The hosting activity, captured in onCreate before any view work, and used later to start
     * screens and to anchor the update popup.
     */
    private Context context5;
    /**
     * Grade badges indexed by the numeric level, so level "0" maps to icon_grade0 and level "7" to
     * icon_grade7; updateUserView only indexes this array for positions 0 to 7.
     */
    private int[] gradeIcons = new int[]{R.drawable.icon_grade0,
            R.drawable.icon_grade1, R.drawable.icon_grade2,
            R.drawable.icon_grade3, R.drawable.icon_grade4,
            R.drawable.icon_grade5, R.drawable.icon_grade6,
            R.drawable.icon_grade7};
    /**
     * Always overwritten from BaseApplication.loadUser() at the top of updateUserView, so every
     * render reflects the application's stored user.
     */
    private User currentUser;
    /**
     * Last pending-comment count taken from the user; it drives the badge and is forwarded to the
     * bought-goods screen as the "count" extra.
     */
    private int waitCommentCount;

    /**
     * Set only by update() when the installed versionCode is lower than the server's; the update
     * row opens a popup only while this is true.
     */
    private boolean hasUpdate = false;
    private UpdateBean updateBean;
    private UpdateModel updateModel;

    //判断是否登陆
    private boolean notLoggedIn;
    private UserInfoModel userInfoModel;
    private UserInfo userInfo;
    /**
     * Level string from server user info; until the first successful fetch, the default "1" shows
     * the icon_grade1 badge.
     */
    private String level = "1";
    private int rewardsStatus;
    /**
     * Handle to the in-flight cache read so that a new read can cancel the previous one first.
     */
    private AsyncTask<String, Void, User> loadTask;

    /**
     * INVISIBLE rather than GONE keeps the badge's layout space when the count is zero, so
     * neighbouring views do not shift; for example, a count of 3 shows "3" and a count of 0 hides
     * it.
     */
    private void showWaitCommentCount(User user) {
        waitCommentCount = user.getWait_comment_count();
        if (waitCommentCount != 0) {
            binding.tvCommentNum.setVisibility(View.VISIBLE);
            binding.tvCommentNum.setText(waitCommentCount + "");
        } else {
            binding.tvCommentNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * forRefresh=true skips the cache check and renders the application's stored user at once.
     * Otherwise the per-user cache entry is used unless it is missing while the network is up.
     * When logged out, only the flag changes and nothing is rendered here.
     */
    private void refreshUserInfo(boolean forRefresh) {
        if (BaseApplication.getInstance().checkLoggedIn()) {
            notLoggedIn = false;
            String cacheKey = getCacheKey();
            if (shouldRefresh(forRefresh, cacheKey)) {
                loadCurrentUser();
            } else {
                loadUserFromCache(cacheKey);
            }
        } else {
            notLoggedIn = true;
        }
    }

    /**
     * Precedence makes this force || (network && cacheMissing). Examples: force=false, online, no
     * entry gives true (load the stored user); force=false, online, entry present gives false
     * (read the cache); force=false, offline gives false even with no entry, so the cache task
     * runs and finds nothing.
     */
    private boolean shouldRefresh(boolean force, String key) {
        return force || NetworkUtils2.isNetworkAvailable() && CacheManager.get(getActivity()).getAsObject(key) == null;
    }

    /**
     * Sends the same analytics event for every tracked row, with the row's label under
     * "click-count", so all rows can be told apart within one event.
     */
    private void reportTabClick(String count) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("click-count", count);
        MobclickAgent.onEvent(getActivity(), "action_select_tabCenter", map);
    }

    /**
     * Although the filter registers six actions, only these two branches react: a user change
     * forces a refresh from the stored user, and the error-book change fetches fresh server info.
     * Any other action received here has no effect.
     */
    private final BroadcastReceiver userChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("USER_CHANGE")) {
                refreshUserInfo(true);
            } else if (action.equals("ERROETEXT_CHANGED")) {
                fetchUserInfo();
            }
        }
    };

    /**
     * Cancels any earlier read first, so two cache tasks never race to overwrite currentUser; the
     * key selects this user's entry.
     */
    private void loadUserFromCache(String cacheKey) {
        cancelLoadTask();
        loadTask = new UserLoadTask(getActivity()).execute(cacheKey);
    }

    /**
     * Must run before fetchUserInfo or checkUpdate, because both call into these models;
     * onViewCreated calls this before refreshUserInfo and checkUpdate.
     */
    private void initModels() {
        userInfoModel = new UserInfoModel(getActivity());
        updateModel = new UpdateModel(getActivity());
    }

    /**
     * Registered on the activity, so onDestroy must unregister through that same activity, or the
     * receiver would outlive the fragment.
     */
    private void registerUserReceiver() {
        IntentFilter filter2 = new IntentFilter(
                "USER_CHANGE");
        filter2.addAction("ERROETEXT_CHANGED");
        filter2.addAction("APPWIDGET_UPDATE");
        filter2.addAction("UPDATA_FAVORITE_CENTER");
        filter2.addAction("INTENT_ACTION_TOTALCOUNT");
        filter2.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        getActivity().registerReceiver(userChangeReceiver, filter2);
    }

    /**
     * The avatar itself is not clickable, so taps on the header reach the surrounding row
     * listeners instead.
     */
    private void initView() {
        binding.avatarView.setClickable(false);
        setClickListeners();
    }

    /**
     * Every listener is this fragment, so onClick dispatches by view id; a view missing here never
     * reaches its onClick case.
     */
    private void setClickListeners() {
        binding.tvName.setOnClickListener(this);
        binding.tvZhuce.setOnClickListener(this);
        binding.lineIndex4.setOnClickListener(this);
        binding.rlMyQues.setOnClickListener(this);

        binding.relPostTrade.setOnClickListener(this);
        binding.relSoldTrade.setOnClickListener(this);
        binding.relBoughtTrade.setOnClickListener(this);

        binding.rlUpdate.setOnClickListener(this);

        binding.rlMyAnswe.setOnClickListener(this);
        binding.rlMyFans.setOnClickListener(this);
        binding.rlMyFollow.setOnClickListener(this);


        binding.rlErroeText.setOnClickListener(this);
        binding.rlCollectExma.setOnClickListener(this);
        binding.rlCollectExmaepo.setOnClickListener(this);


        binding.rlMemberinfoAvater.setOnClickListener(this);
        binding.rlMyMember.setOnClickListener(this);

        binding.relIntegrationMarket.setOnClickListener(this);
        binding.rlAttentionBkt.setOnClickListener(this);
        binding.rlShareBkt.setOnClickListener(this);


        binding.relMyNote.setOnClickListener(this);

        binding.rlFeedback.setOnClickListener(this);

        binding.rlAboutUs.setOnClickListener(this);
        binding.rlAppCommend.setOnClickListener(this);
        binding.ivMemberCard.setOnClickListener(this);

        binding.rlMyAccount.setOnClickListener(this);

        binding.rlDynamics.setOnClickListener(this);
    }

    private void goToStudyPlan() {
        Intent intent = new Intent(getActivity(), StudyPlanCardActivity.class);
        startActivity(intent);
    }

    /**
     * relation_type 1 opens the follow list, and goToFansList passes 0 to the same screen; both
     * pass the current user id as "uid".
     */
    private void goToFollowList() {
        Intent intent = new Intent(getActivity(), UserRelationActivity.class);
        intent.putExtra("relation_type", 1);
        intent.putExtra("uid", BaseApplication.getInstance().getUserId());
        startActivity(intent);
    }

    private void goToFansList() {
        Intent intent = new Intent(getActivity(), UserRelationActivity.class);
        intent.putExtra("relation_type", 0);
        intent.putExtra("uid", BaseApplication.getInstance().getUserId());
        startActivity(intent);
    }

    /**
     * Starts the screen through the activity captured in onCreate instead of through the fragment,
     * so no request code or fragment result is involved.
     */
    private void goToUserHome() {
        Intent intent = new Intent(context5, UserHomeActivity.class);
        intent.putExtra("uid", BaseApplication.getInstance().getUserId());
        context5.startActivity(intent);
    }

    /**
     * 获取版本更新信息
     */
    private void checkUpdate() {
        // Asynchronous; the result comes back through update(), which is the only place that sets
        // hasUpdate.
        updateModel.get(this);
    }

    private void goToAccount() {
        reportTabClick("我的账户");
        Intent intent = new Intent(getActivity(), PersonalAccountActivity.class);
        startActivity(intent);
    }

    private void goToMyAnswers() {
        reportTabClick("我的回答");
        Intent intent = new Intent(getActivity(), UserAnswerActivity.class);
        startActivity(intent);
    }

    private void goToAboutUs() {
        reportTabClick("关于我们");
        Intent intent = new Intent(getActivity(), AboutUs.class);
        startActivity(intent);
    }

    /**
     * Renders from the application's stored user without waiting for the cache or the network.
     */
    private void loadCurrentUser() {
        currentUser = BaseApplication.getInstance().loadUser();
        updateUserView();
    }

    /**
     * Reads a cached User for a given key off the main thread, then applies it on the main thread
     * through onPostExecute.
     */
    private class UserLoadTask extends AsyncTask<String, Void, User> {
        /**
         * Held weakly so that a pending task does not itself keep the activity alive.
         */
        private final WeakReference<Context> cachedContext;

        private UserLoadTask(Context context) {
            cachedContext = new WeakReference<>(context);
        }

        /**
         * Only the first key is read. A missing entry returns null, and the caller then leaves the
         * current view as it is.
         */
        protected User loadUser(String... cacheKeys) {
            android.content.Context context = cachedContext.get();
            Serializable data = (Serializable) CacheManager.get(context).getAsObject(cacheKeys[0]);
            if (data == null) return null;
            User user = (User) data;
            return user;
        }

        /**
         * Runs on the main thread through onPostExecute, so touching views here is allowed; a null
         * result makes no change to the view.
         */
        protected void onUserLoaded(User result) {
            super.onPostExecute(result);
            if (result != null) {
                currentUser = result;
                updateUserView();
            }
        }

        @Override
        protected User doInBackground(String... params) {
            return loadUser(params);
        }

        @Override
        protected void onPostExecute(User aUser) {
            onUserLoaded(aUser);
        }
    }

    /**
     * Scopes the cache entry to the logged-in user, for example user id 42 gives
     * "my_information42", so switching accounts reads a different entry.
     */
    private String getCacheKey() {
        return "my_information" + BaseApplication.getInstance().getUserId();
    }

    /**
     * cancel(true) may interrupt the worker, and a cancelled AsyncTask does not call
     * onPostExecute, so a stale result cannot render; clearing the field makes a repeated call do
     * nothing.
     */
    private void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Single render point for the whole header and its counters, whichever path asked for it.
     * Login state is checked against the application each time instead of against notLoggedIn.
     */
    private void updateUserView() {
        currentUser = BaseApplication.getInstance().loadUser();

        // Logged-out branch: resets every counter and badge to a neutral state so nothing from a
        // previous user stays on screen.
        if (!BaseApplication.getInstance().checkLoggedIn()) {
            binding.relName2.setVisibility(View.VISIBLE);
            binding.relUserName.setVisibility(View.GONE);
            binding.avatarView.setAvatarUrl("");
            binding.tvName.setText("登录");
            binding.tvName.setTextColor(ResourceUtil.getColor(R.color.c_mine_login_register_name));

            binding.lineIndex4.setVisibility(View.VISIBLE);
            binding.tvZhuce.setVisibility(View.VISIBLE);
            binding.tvCoins.setText("学金币 0");
            binding.relDesc.setVisibility(View.VISIBLE);
            binding.tvDesc.setVisibility(View.VISIBLE);
            binding.tvHost.setVisibility(View.VISIBLE);

            binding.ivMemberCard.setVisibility(View.GONE);
            binding.ivAnswer.setVisibility(View.GONE);

            binding.vipLabel.setVisibility(View.GONE);
            binding.redDot.setVisibility(View.GONE);

            binding.tvMemberinfo1.setVisibility(View.GONE);
            binding.tvMemberinfo2.setVisibility(View.GONE);
            binding.tvCommentNum.setVisibility(View.INVISIBLE);

            binding.tvMyQues.setText(String.valueOf(0));
            binding.tvMyAnswe.setText(String.valueOf(0));
            binding.tvMyFans.setText(String.valueOf(0));
            binding.tvMyFollow.setText(String.valueOf(0));

            binding.tvPostNum.setText("0");
            binding.tvSoldNum.setText("0");
            binding.tvBoughtNum.setText("0");
        } else {
            // Profile rendering needs a stored user, and the trade counts additionally need server
            // info, which only setUserInfo provides.
            if (currentUser != null) {
                if (userInfo != null) {
                    UserData userData = userInfo.getUser();
                    if (userData != null) {
                        int buyedCount = userData.getBuyed_count();
                        int saledCount = userData.getSaled_count();
                        int publishCount = userData.getPublish_count();
                        binding.tvPostNum.setText(publishCount + "");
                        binding.tvSoldNum.setText(saledCount + "");
                        binding.tvBoughtNum.setText(buyedCount + "");
                    }
                }
                showWaitCommentCount(currentUser);
                String avatar = currentUser.getAvatar();
                // Absolute URLs are used as given, and relative paths are joined to the API base;
                // for example "/img/a.png" becomes baseUrl + "/img/a.png". An empty avatar leaves
                // the current image as it is.
                if (!StringUtils.isEmpty(avatar)) {
                    if (avatar.startsWith("http")) {
                        binding.avatarView.setAvatarUrl(currentUser.getAvatar());
                    } else {
                        binding.avatarView.setAvatarUrl(ApiUrls.baseUrl + avatar);
                    }
                }
                binding.relName2.setVisibility(View.GONE);
                binding.relUserName.setVisibility(View.VISIBLE);
                binding.tvUserNickName.setTextColor(ResourceUtil.getColor(R.color.tab_main_text1));
                // An empty nickname leaves the text view's previous content, and the length check
                // below measures whatever the view now shows.
                if (!StringUtils.isEmpty(currentUser.getNick_name())) {
                    binding.tvUserNickName.setText(currentUser.getNick_name());
                }
                String nickName = binding.tvUserNickName.getText().toString().trim();
                int count = 0;
                if (!StringUtils.isEmpty(nickName)) {
                    // Counts encoded bytes rather than characters; with Android's UTF-8 default a
                    // CJK character takes 3 bytes. Example: a 9-character Chinese name is 27 bytes
                    // and keeps the badge on the same line, while 10 characters (30 bytes) moves
                    // it below.
                    count = nickName.getBytes().length;
                }
                boolean isOneLine;
                if (count <= 27) {
                    binding.tvUserMarkBelow.setVisibility(View.GONE);
                    binding.tvUserMarkTop.setVisibility(View.VISIBLE);
                    isOneLine = true;
                } else {
                    binding.tvUserMarkBelow.setVisibility(View.VISIBLE);
                    binding.tvUserMarkTop.setVisibility(View.GONE);
                    isOneLine = false;
                }
                binding.tvCoins.setText("学金币 " + currentUser.getUserGold());
                binding.lineIndex4.setVisibility(View.GONE);
                binding.tvZhuce.setVisibility(View.GONE);
                binding.relDesc.setVisibility(View.GONE);
                binding.ivMemberCard.setVisibility(View.VISIBLE);


                // Plan 1 shows the silver card and plan 2 the gold card; any other plan id hides
                // the card shown just above.
                switch (currentUser.getPlanId()) {
                    case 1:
                        binding.ivMemberCard.setBackground(ResourceUtil.getDrawable(R.drawable.icon_silver_ka));
                        break;
                    case 2:
                        binding.ivMemberCard.setBackground(ResourceUtil.getDrawable(R.drawable.icon_gold_ka));
                        break;
                    default:
                        binding.ivMemberCard.setVisibility(View.GONE);
                        break;
                }
                binding.ivAnswer.setVisibility(View.VISIBLE);

                binding.tvMyQues.setText(String.valueOf(currentUser.getAttentionAskCount()));
                binding.tvMyAnswe.setText(String.valueOf(currentUser.getMyReply()));
                binding.tvMyFans.setText(String.valueOf(currentUser.getFansCount()));
                binding.tvMyFollow.setText(String.valueOf(currentUser.getFollowerCount()));

                // Badges are checked in order, so a certified teacher wins over an assistant, who
                // wins over a VIP. The top or below slot picked from the name length decides where
                // the badge appears.
                if (currentUser.getIsCertifiedTeacher() == 1) {

                    binding.tvUserNickName.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
                    if (isOneLine) {
                        binding.tvUserMarkTop.setVisibility(View.VISIBLE);
                        binding.tvUserMarkTop.setBackgroundResource(R.drawable.ellplise_red);
                        binding.tvUserMarkTop.setTextColor(ResourceUtil.getColor(R.color.white));
                        binding.tvUserMarkTop.setText("认证教师");
                    } else {
                        binding.tvUserMarkBelow.setVisibility(View.VISIBLE);
                        binding.tvUserMarkBelow.setBackgroundResource(R.drawable.ellplise_red);
                        binding.tvUserMarkBelow.setTextColor(ResourceUtil.getColor(R.color.white));
                        binding.tvUserMarkBelow.setText("认证教师");
                    }
                } else if (currentUser.getIsAssistant() == 1) {

                    if (isOneLine) {
                        binding.tvUserNickName.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
                        binding.tvUserMarkTop.setVisibility(View.VISIBLE);
                        binding.tvUserMarkTop.setBackgroundResource(R.drawable.ellplise_green);
                        binding.tvUserMarkTop.setTextColor(ResourceUtil.getColor(R.color.white));
                        binding.tvUserMarkTop.setText("助理教师");
                    } else {
                        binding.tvUserNickName.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
                        binding.tvUserMarkBelow.setVisibility(View.VISIBLE);
                        binding.tvUserMarkBelow.setBackgroundResource(R.drawable.ellplise_green);
                        binding.tvUserMarkBelow.setTextColor(ResourceUtil.getColor(R.color.white));
                        binding.tvUserMarkBelow.setText("助理教师");
                    }
                } else if (currentUser.getIsVip() >= 1) {

                    if (isOneLine) {
                        binding.tvUserNickName.setTextColor(ResourceUtil.getColor(R.color.c_mine_login_register_name));
                        binding.tvUserMarkTop.setVisibility(View.VISIBLE);
                        binding.tvUserMarkTop.setBackgroundResource(R.drawable.icon_vip);
                        binding.tvUserMarkTop.setText("");
                    } else {
                        binding.tvUserNickName.setTextColor(ResourceUtil.getColor(R.color.c_mine_login_register_name));
                        binding.tvUserMarkBelow.setVisibility(View.VISIBLE);
                        binding.tvUserMarkBelow.setBackgroundResource(R.drawable.icon_vip);
                        binding.tvUserMarkBelow.setText("");
                    }
                } else {
                    binding.tvUserNickName.setTextColor(ResourceUtil.getColor(R.color.tab_main_text1));
                    binding.tvUserMarkTop.setVisibility(View.GONE);
                    binding.tvUserMarkBelow.setVisibility(View.GONE);
                }
            }
            // Runs whenever logged in, even if currentUser is null, so the grade icon follows
            // level as soon as server info has set it.
            binding.tvMemberinfo1.setVisibility(View.GONE);
            binding.redDot.setVisibility(View.GONE);
            binding.tvMemberinfo2.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(level)) {
                int position = Integer.valueOf(level);
                // Levels outside 0 to 7 keep whatever icon is already shown; for example "3"
                // selects icon_grade3.
                if (position >= 0 && position <= 7) {
                    int iconResId = gradeIcons[position];
                    if (iconResId != 0) {
                        binding.tvMemberinfo2.setImageResource(iconResId);
                    }
                }
            }
        }
    }


    private void goToFeedback() {
        reportTabClick("意见反馈");
        Intent intent = new Intent(getActivity(), FeadActivity.class);
        startActivity(intent);
    }

    private void goToMemberInfo() {
        reportTabClick("个人信息栏");
        Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Persists the server info before rendering. The level and the re-render depend on the nested
     * user data, so info without it is stored but not shown.
     */
    protected void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        SaveUserInfoModel.saveUserInfo(userInfo);
        UserData userData = userInfo.getUser();
        if (userData != null) {
            level = userData.getLevels();
            rewardsStatus = userData.getRewardsStatus();
            updateUserView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.index_6;
    }

    @Override
    protected boolean isRootRaw() {
        return true;
    }

    /**
     * Runs after refreshView during logout, so these fields end in the logged-out state whatever
     * the render produced.
     */
    protected void resetLoggedOutView() {
        binding.avatarView.setAvatarUrl("");
        binding.tvName.setText("登录");
        binding.tvCoins.setText("学金币 0");
        binding.ivMemberCard.setVisibility(View.GONE);
    }

    protected void refreshView() {
        updateUserView();
    }

    /**
     * Result arrives later through getUserInfoSuccess or getUserInfoFailure.
     */
    protected void fetchUserInfo() {
        userInfoModel.getUserInfo(1, this);
    }

    /**
     * Failure only dismisses the dialog, leaving the last rendered data in place.
     */
    @Override
    public void getUserInfoFailure() {
        hideWaitDialog();
    }

    /**
     * The dialog is dismissed before rendering so that a render error cannot leave it on screen.
     */
    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        hideWaitDialog();
        setUserInfo(userInfo);
    }

    @Override
    public void onClick(View view) {
        // Most cases share one gate: when notLoggedIn is set they show a toast and open login
        // instead of the target screen. The membership row checks the application's login state
        // directly, and the share, follow-reward, feedback, about, commend and update rows are not
        // gated.
        switch (view.getId()) {
            case R.id.rl_memberinfo_avater: {   //个人信息栏
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    goToMemberInfo();
                }
            }
            break;
            case R.id.tv_name: {   //个人信息栏
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    goToMemberInfo();
                }
            }
            break;
            case R.id.iv_avatar: {   //个人信息栏
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    goToMemberInfo();
                }
            }
            break;

            // This row only leads to login; once logged in, tapping it does nothing.
            case R.id.line_index4:
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                }
                break;
            // Acts only while logged out: it logs two analytics events and then opens
            // registration.
            case R.id.tv_zhuce: {
                if (notLoggedIn) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("menu", "注册");
                    MobclickAgent.onEvent(getActivity(), "event_selected_register", map);
                    MobclickAgent.onEvent(getActivity(), "action_goto_register", "注册");
                    ActivityJumpUtil.startRegisterActivity(getActivity());
                }
            }
            break;
            case R.id.relPostTrade: {
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), PublishDataListActivity.class);
                    startActivity(intent);
                }
            }
            break;

            case R.id.iv_member_card: {
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    goToStudyPlan();
                }
            }
            break;
            case R.id.rl_my_ques: {
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    reportTabClick("提问&关注");
                    startActivity(new Intent(getActivity(), MyAskAndAttention.class));
                }
            }
            break;
            case R.id.rl_my_answe: {
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    goToMyAnswers();
                }
            }
            break;
            case R.id.rl_my_fans: {
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    goToFansList();
                }
            }
            break;
            case R.id.rl_my_follow: {
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    goToFollowList();
                }
            }
            break;
            case R.id.rl_collect_exmaepo: {
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    // Sends the tab event with an empty map, so this row records no click-count
                    // label.
                    HashMap<String, String> map = new HashMap<String, String>();
                    MobclickAgent.onEvent(getActivity(), "action_select_tabCenter", map);
                    Intent intent = new Intent(getActivity(), FavoritePointActivity.class);
                    startActivity(intent);
                }
            }
            break;
            // The favourites row and the error book open the same screen, told apart by exam_type
            // 1 and exam_type 0.
            case R.id.rl_collect_exma: {
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    reportTabClick("收藏考题");
                    Intent intent = new Intent(getActivity(), ErrorExamActivity.class);
                    intent.putExtra("exam_type", 1);
                    startActivity(intent);
                }
            }
            break;
            case R.id.rl_erroe_text: {
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    reportTabClick("错题本");
                    Intent intent = new Intent(getActivity(), ErrorExamActivity.class);
                    intent.putExtra("exam_type", 0);
                    startActivity(intent);
                }
            }
            break;

            case R.id.rl_dynamics: {
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    goToUserHome();
                }
            }
            break;

            case R.id.rl_my_account: {
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    goToAccount();
                }
            }
            break;
            case R.id.relSoldTrade: {
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), SoldGoodsActivity.class);
                    startActivity(intent);
                }
            }
            break;
            case R.id.relBoughtTrade: {
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    // Forwards the pending-comment count last shown on the badge.
                    Intent intent = new Intent(getActivity(), BoughtActivity.class);
                    intent.putExtra("count", waitCommentCount);
                    startActivity(intent);
                }
            }
            break;
            case R.id.rl_my_member:
                if (!BaseApplication.getInstance().checkLoggedIn()) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), MyMembership.class));
                }

                break;
            case R.id.rel_integration_market: {
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    reportTabClick("积分商城");
                    startActivity(new Intent(getActivity(), IntegrationMarketActivity.class));
                }
            }
            break;
            case R.id.relMyNote: {
                if (notLoggedIn) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), MyNoteListActivity.class);
                    intent.putExtra("title", "我的笔记");
                    startActivity(intent);
                }
            }
            break;
            case R.id.rl_share_bkt: {//分享有奖
                reportTabClick("分享有奖");
                // Builds the invite page URL with the user id as a query parameter, for example
                // uid 42 gives "...?uid=42".
                int uid = BaseApplication.getInstance().getUserId();
                String url = ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl + "?uid=" + String.valueOf(uid);
                CommonWebViewActivity.start(context5, "", "分享有奖", url);
            }
            break;
            case R.id.rl_attention_bkt: {//关注有奖
                CommonWebViewActivity.start(context5, "", "关注有奖", ApiUrls.activityReceiveIndexUrl);
            }
            break;

            case R.id.rl_feedback: { //意见反馈
                goToFeedback();
            }
            break;
            case R.id.rl_about_us:   //关于我们
                goToAboutUs();
                break;
            case R.id.rl_app_commend:
            {
                Intent intent = new Intent(context5, AccumulatePointsActivity.class);
                startActivity(intent);
            }
            break;
            // Without a newer version recorded by update(), tapping this row does nothing; the
            // popup is centred on the root layout.
            case R.id.rl_update: {//版本更新
                if (hasUpdate) {
                    UpdatePopWindow pop = new UpdatePopWindow(context5, updateBean);
                    pop.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
                }
            }
            break;
        }
    }

    /**
     * Registration happens here, before any view exists, so broadcasts and events can arrive
     * before onViewCreated has bound the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context5 = getActivity();
        registerUserReceiver();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(userChangeReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot onEvent runs on the posting thread; only state 7005 triggers a server refetch,
     * and any other state is ignored.
     */
    public void onEvent(UpdateGoldEvent event) {
        switch (event.getState()) {
            case 7005:
                fetchUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so updating the host label is allowed; a line break puts the
     * switch hint under the domain.
     */
    public void onEventMainThread(ChangeDomainEvent event) {
        binding.tvHost.setText(event.domain + "\n(点击切换)");
    }

    /**
     * Flag first, so that the click gates take effect at once; refreshView then draws the
     * logged-out branch and resetLoggedOutView forces the key fields.
     */
    public void onEventMainThread(LogoutSuccessEvent event) {
        if (event != null) {
            notLoggedIn = true;
            refreshView();
            resetLoggedOutView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
    }

    /**
     * notLoggedIn has already been set by refreshUserInfo in onViewCreated, so a logged-out user
     * triggers no fetch here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!notLoggedIn) {
            fetchUserInfo();
        }
        MobclickAgent.onPageStart("我的");
    }

    /**
     * Order matters: views must be wired and models created before refreshUserInfo and checkUpdate
     * use them, and the final render covers the logged-out case, which refreshUserInfo does not
     * draw.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView();
        initModels();
        refreshUserInfo(true);
        checkUpdate();
        updateUserView();
    }

    /**
     * Compares the installed versionCode with the server's. Only a strictly newer server version
     * stores the bean and enables the popup; an equal or lower one clears the flag. If the package
     * lookup fails, the trace is printed and the flag and label keep their values.
     */
    @Override
    public void update(UpdateBean updateBean, boolean byUser) {
        try {
            if (getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode < updateBean.getVersionCode()) {
                this.updateBean = updateBean;
                hasUpdate = true;
                binding.tvUpdate.setText("可更新至V" + updateBean.getVersionNum());
                binding.tvUpdate.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_orange));
            } else {
                hasUpdate = false;
                binding.tvUpdate.setText("已是最新版V1.3.0.3");
                binding.tvUpdate.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
