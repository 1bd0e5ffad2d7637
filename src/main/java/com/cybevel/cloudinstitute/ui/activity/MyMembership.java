/*
 * Fills the member-level screen: onCreate registers with EventBus and requests the user's level
 * info and mission list through MemberShipModel, which answers through the listener methods below.
 * Each success hides the error layout and fills the header or the two mission lists; each failure
 * switches that layout to its network-error state. A reset or onRestart reloads both. A
 * MemberShipSignInEvent reloads the level info and, when it carries check-in data, fetches share
 * data and opens a SignInDialog; activity results go to the share model and that dialog. The title
 * bar's right button opens the level rules page in a web view.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.MemberShipAdapter;
import com.cybevel.cloudinstitute.databinding.ActivityMyMembershipBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.LevelConfig;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.MissionListData;
import com.cybevel.cloudinstitute.data.MyMemberShipItemData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.UserLevelData;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.MemberShipSignInEvent;
import com.cybevel.cloudinstitute.model.MemberShipModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.SignInDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的会员
 */
public class MyMembership extends DataBindingBaseActivity<ActivityMyMembershipBinding> implements TitleBar.OnRightButtonListener,
        MemberShipModel.GetTaskListListener, MemberShipModel.GetUserLevelInfoListener {

    private MemberShipModel memberShipModel;

    /**
     * Loaded from the levelsName array resource; showUserLevel reads indexes 6 and 7 for a
     * max-level user, so the array needs at least eight entries.
     */
    private String[] levelNames;

    private ShareModel shareModel;
    /**
     * Null until showSignInDialog stores the share data from the latest sign-in.
     */
    private ShareBean shareBean;

    /**
     * The latest dialog is kept so onActivityResult can pass share results on to it.
     */
    private SignInDialog signInDialog;

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void requestShareData(final CheckInData checkInData) {
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> dataParams = new HashMap<>();
        // The request uses type "12" with the current uid as keyId.
        dataParams.put("type", "12");
        dataParams.put("keyId", String.valueOf(uid));
        shareModel.requestShareData(dataParams, new HttpRequests.ResponseCallback<ShareBean>() {
            @Override
            public void onResponse(ShareBean o) {
                ShareBean shareBean = o;
                // A response whose code is not 1 is dropped without feedback, as are network
                // errors below.
                if (shareBean.getCode() != 1) {
                    return;
                }
                // isDestroyed exists only from API 17, so older devices show the dialog without
                // that check; newer ones skip the dialog if the activity is gone by the time the
                // reply arrives.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!isDestroyed()) {
                        showSignInDialog(shareBean, checkInData);
                    }
                } else {
                    showSignInDialog(shareBean, checkInData);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    private void showSignInDialog(ShareBean shareBean, CheckInData checkInData) {
        this.shareBean = shareBean;
        // The share model gets the new bean, so its share actions use the same data the dialog
        // shows.
        shareModel.resetShareBean(this.shareBean);
        signInDialog = new SignInDialog(activity, this.shareBean, checkInData);
        signInDialog.show();
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void initModels() {
        memberShipModel = new MemberShipModel(this);
        // The shareBean field is still null here; the real bean reaches the model later through
        // resetShareBean.
        shareModel = new ShareModel(this, shareBean);
    }

    private void initTitleBar() {
        TitleBar titleBar = getTitleBar();
        titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setRight("规则");
        titleBar.setOnRightButtonListener(this);
        titleBar.setTitle("我的会员");

        // 2: loading state
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.errorLayout.setOnResetListener(new JeaEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                // A reset reloads both the level info and the task list.
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                loadUserLevelInfo();
                loadTaskList();
            }
        });
        binding.errorLayout.setOnClickListener(this);
    }

    private void loadLevelNames() {
        levelNames = getResources().getStringArray(R.array.levelsName);
    }

    private void loadTaskList() {
        memberShipModel.loadTaskList(this);
    }

    private void loadUserLevelInfo() {
        memberShipModel.getLevelInfo(this);
    }

    private void showContent() {
        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    private void showError() {
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
    }

    protected void showTaskList(MissionListData missionListData) {
        ArrayList<MyMemberShipItemData> dataList = missionListData.getData();
        // A null list returns early, leaving both lists as they were; getTaskListSuccess has
        // already hidden the error layout.
        if (dataList == null) {
            return;
        }
        int len = dataList.size();

        // One event object per target is shared by every item of the matching mission type through
        // setMyMemberShipBaseEvent.
        MainIndexEvent dailyQuizEvent = new MainIndexEvent();
        dailyQuizEvent.index = 2;
        dailyQuizEvent.childIndex = 1;

        MainIndexEvent console4workseEvent = new MainIndexEvent();
        console4workseEvent.index = 2;
        console4workseEvent.childIndex = 2;

        MainIndexEvent getUserWelfareEvent = new MainIndexEvent();
        getUserWelfareEvent.index = 3;
        getUserWelfareEvent.childIndex = 2;

        ArrayList<MyMemberShipItemData> mainShipData = new ArrayList<>();
        ArrayList<MyMemberShipItemData> bottomShipData = new ArrayList<>();

        MyMemberShipItemData itemData;
        int missionType;
        for (int i = 0; i < len; i++) {
            itemData = dataList.get(i);
            // Null entries are skipped and appear in neither list.
            if (itemData == null) {
                continue;
            }
            missionType = itemData.getMissionType();
            // Mission types 8 and 9 go to the bottom list unchanged. All other types go to the top
            // list, and types 3, 4 and 11 first get their event. For example, types [3, 8, 5] give
            // top [3, 5] and bottom [8].
            if (missionType == 8 || missionType == 9) {
                bottomShipData.add(itemData);
            } else {
                if (missionType == 3) {
                    itemData.setMyMemberShipBaseEvent(dailyQuizEvent);
                } else if (missionType == 4) {
                    itemData.setMyMemberShipBaseEvent(console4workseEvent);
                } else if (missionType == 11) {
                    itemData.setMyMemberShipBaseEvent(getUserWelfareEvent);
                }
                mainShipData.add(itemData);
            }
        }
        // New adapters are built on each call, so a reload replaces the lists instead of adding to
        // them.
        MemberShipAdapter mainShipAdapter = new MemberShipAdapter(this, mainShipData, R.layout.item_membership_view);
        binding.innerMemberShipTop.setAdapter(mainShipAdapter);
        ResourceUtil.setListDivider(binding.innerMemberShipTop);
        MemberShipAdapter bottomShipAdapter = new MemberShipAdapter(this, bottomShipData, R.layout.item_membership_view);
        binding.innerMemberShipBottom.setAdapter(bottomShipAdapter);
        ResourceUtil.setListDivider(binding.innerMemberShipBottom);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_membership;
    }

    @Override
    public void getTaskListFailure() {
        showError();
    }

    @Override
    public void getTaskListSuccess(MissionListData missionListData) {
        showContent();
        showTaskList(missionListData);
    }

    protected void showUserLevel(UserLevelData levelData) {
        if (levelData != null) {
            String nextLevelName = levelData.getNextLevelName() != null ? levelData.getNextLevelName() : "";
            // The int cast drops any fractional part before display.
            int totalExperience = (int) (levelData.getTotalExperience() * 1.0f);
            int nextExperience = (int) (levelData.getNextExperience() * 1.0f);
            binding.includeMembershipHeader.totalExperienceText.setText(String.valueOf(totalExperience));
            // Level id 7 hides the "/next" text and its extra view; any other level shows the
            // total next to "/" plus the next-level experience, for example "350" and "/500".
            if (levelData.getCurrentLevelId() != 7) {
                binding.includeMembershipHeader.nextExperienceText.setVisibility(View.VISIBLE);
                binding.includeMembershipHeader.nextExperienceText.setText(String.valueOf("/" + nextExperience));
            } else {
                binding.includeMembershipHeader.nextExperienceText.setVisibility(View.GONE);
                binding.includeMembershipHeader.nextExperienceExtraView.setVisibility(View.GONE);
            }
            int currentPercentAndroid = levelData.getCurrentPercentAndroid();
            binding.includeMembershipHeader.levelProgress.setProgress(currentPercentAndroid);
            // When isMaxLevel is 0, the server's names are used, and an empty current name keeps
            // the text already there; any other value uses levelNames[6] and levelNames[7].
            if (levelData.getIsMaxLevel() == 0) {
                String currentLevelName = levelData.getCurrentLevelName();
                if (!StringUtils.isEmpty(currentLevelName)) {
                    binding.includeMembershipHeader.currentLevelNameText.setText(currentLevelName);
                }
                binding.includeMembershipHeader.nextLevelNameText.setText(nextLevelName);
            } else {
                //最高等级
                binding.includeMembershipHeader.currentLevelNameText.setText(levelNames[6]);
                binding.includeMembershipHeader.nextLevelNameText.setText(levelNames[7]);
            }
            int currentLevel = levelData.getCurrentLevelId();
            // Level 0 leaves the privilege layout untouched; other ids index the LevelConfig
            // arrays directly, so the id must lie within their length.
            if (currentLevel != 0) {
                // The discount is discountGold times ten, truncated; for example, 0.8 becomes 8
                // and the text reads as an 8 discount.
                int discountGold = (int) (levelData.getDiscountGold() * 10);
                binding.includeMembershipHeader.privilegeLayout.setVisibility(View.VISIBLE);
                binding.includeMembershipHeader.levelIconImage.setImageResource(LevelConfig.levelIcons[currentLevel]);
                binding.includeMembershipHeader.privilegeTitleText.setText(LevelConfig.levelNames[currentLevel] + "特权");
                binding.includeMembershipHeader.discountText.setText("学金币购买考点享" + discountGold + "折");
                binding.includeMembershipHeader.experienceBonusText.setText("经验加成" + levelData.getAdditionExperience() + "倍");
            }
        }
        // Runs even when levelData is null, so a null success still hides the loading or error
        // layout.
        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void getUserLevelInfoFailure() {
        // Experience is reset to 0 before the error state, so no stale figure stays on screen.
        binding.includeMembershipHeader.totalExperienceText.setText(String.valueOf(0));
        showError();
    }

    @Override
    public void getUserLevelInfoSuccess(UserLevelData levelData) {
        showContent();
        showUserLevel(levelData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both receivers get every result, since the share may have started from either the model
        // or the dialog.
        shareModel.onActivityResult(requestCode, resultCode, data);
        if (signInDialog != null) {
            signInDialog.setShareActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick() {
        // Right-button handler: builds the level index URL from uid, categoryId and a fixed
        // appKey, then opens it in CommonWebViewActivity with an empty first argument and the
        // member-level title.
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        String url = ApiUrls.baseUrl + ApiUrls.userLevelIndexUrl + "?uid="
                + uid + "&categoryId=" + categoryId
                + "&appKey=PSYC";
        CommonWebViewActivity.start(activity, "", "会员等级说明", url);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(null);

        // Order matters: initModels must come before the two loads that use memberShipModel, and
        // loadLevelNames must come before any level result indexes levelNames.
        registerEventBus();
        initModels();
        loadLevelNames();
        initTitleBar();
        loadUserLevelInfo();
        loadTaskList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in registerEventBus.
        unregisterEventBus();
    }

    /**
     * By greenrobot EventBus's onEventMainThread naming, this runs on the main thread. Level info
     * is reloaded for any non-null event, even without check-in data.
     */
    public void onEventMainThread(MemberShipSignInEvent signInEvent) {
        if (signInEvent != null) {
            if (signInEvent.getCheckInData() != null) {
                requestShareData(signInEvent.getCheckInData());
            }
            loadUserLevelInfo();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this activity refreshes both the level header and the mission lists.
        loadUserLevelInfo();
        loadTaskList();
    }
}
