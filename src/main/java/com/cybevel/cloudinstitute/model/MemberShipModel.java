/*
 * Runs the member-centre requests for claiming mission gold, loading the mission list, daily
 * sign-in and loading level info, and handles their UI side effects itself. Each call gets a wait
 * dialog from DialogHelper, posts the request, and dismisses that dialog first in both the reply
 * and the error callback. Gold claiming and sign-in show toasts, show an upgrade dialog when the
 * reply flags an upgrade, and post EventBus events so other subscribers can refresh. The context
 * passed in is used for every dialog and toast, and level info also finishes it as an Activity
 * when the token has expired.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.GetGoldData;
import com.cybevel.cloudinstitute.data.MissionListData;
import com.cybevel.cloudinstitute.data.UserLevelData;
import com.cybevel.cloudinstitute.event.GetGoldEvent;
import com.cybevel.cloudinstitute.event.MemberShipSignInEvent;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;

import de.greenrobot.event.EventBus;

/**
 * 会员中心Model层
 * ========================================================
 * 此类描述的是：会员中心Model层
 */
public class MemberShipModel {

    /**
     * Context for every dialog, toast and resource string; getLevelInfo casts it to Activity on
     * token expiry, so that path needs an Activity here.
     */
    private Context mContext;
    /**
     * Holds only the dialog of the latest request. Each callback dismisses the dialog that its
     * own request opened.
     */
    private WaitDialog mWaitDialog;

    public MemberShipModel(Context context) {
        this.mContext = context;
    }

    /**
     * 根据id领取金币
     *
     * @param id
     * @param getGoldListener
     */
    public void getGold(final int id, final GetGoldListener getGoldListener) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        // The mission id is sent under the type key.
        paramsMap.put("type", String.valueOf(id));

        String url = ApiUrls.baseUrl + ApiUrls.missionGoldGetUrl;
        final WaitDialog waitDialog = mWaitDialog = DialogHelper.getWaitDialog(mContext, "正在加载...");

        HttpRequests.requestPost(url, paramsMap, new HttpRequests.ResponseCallback<GetGoldData>() {
            @Override
            public void onResponse(GetGoldData response) {
                waitDialog.dismiss();
                // On success the order is listener, success toast, optional upgrade dialog, then
                // two events. The listener always receives true here and is never called on
                // failure, which only shows a toast.
                if (response != null && response.getCode() == 1) {
                    getGoldListener.getGoldLoadSuccess(id, true);
                    int isUpgrade = response.getIsUpgrade();
                    AppToast.showSignToast(mContext, "领取成功！", response); // 显示领取成功弹窗
                    //如果升级了，再显示升级Dialog
                    if(isUpgrade == 1){
                        UpgradeDialogUtil.showUpgradeDialog(mContext,response);
                    }
                    // Unlike sign-in, this event is posted without a payload.
                    EventBus.getDefault().post(new MemberShipSignInEvent());
                    EventBus.getDefault().post(new GetGoldEvent());
                } else {
                    AppToast.showFailToast(mContext, "领取失败！");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                waitDialog.dismiss();
                AppToast.showFailToast(mContext, "领取失败！");
            }
        });
    }

    /**
     * 获取用户任务列表数据
     *
     * @param listListener
     */
    public void loadTaskList(final GetTaskListListener listListener) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("changeVersion", "1");

        final WaitDialog waitDialog = mWaitDialog = DialogHelper.getWaitDialog(mContext, "正在加载...");

        HttpRequests.requestPost(ApiUrls.missionListUrl, paramsMap, new HttpRequests.ResponseCallback<MissionListData>() {
            @Override
            public void onResponse(MissionListData response) {
                waitDialog.dismiss();
                // A reply with a code other than 1 calls the failure listener and then shows the
                // network-error string.
                if (response != null && response.getCode() == 1) {
                    listListener.getTaskListSuccess(response);
                } else {
                    listListener.getTaskListFailure();
                    AppToast.showToast(mContext, mContext.getResources().getString(R.string.error_network_request));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                waitDialog.dismiss();
                // When the token has expired the toast is skipped, but the failure listener is
                // still called either way.
                if (!HttpRequests.isTokenExpired(error))
                    AppToast.showToast(mContext, mContext.getResources().getString(R.string.error_network_request));
                listListener.getTaskListFailure();
            }

        });
    }


    /**
     * ====================================会员中心接口==================================================
     */

    public void signIn(final SignInListener signInListener) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));

        String url = ApiUrls.baseUrl + ApiUrls.checkInUrl;
        final WaitDialog waitDialog = mWaitDialog = DialogHelper.getWaitDialog(mContext, "正在加载...");

        HttpRequests.requestPost(url, paramsMap, new HttpRequests.ResponseCallback<CheckInData>() {
            @Override
            public void onResponse(CheckInData response) {
                waitDialog.dismiss();
                // Only code 1 counts as success; the listener has no failure method, so any other
                // outcome is reported only as a toast.
                if (response != null && response.getCode() == 1) {
                    signInListener.signInSuccess(response);
                    int isUpgrade = response.getIsUpgrade();
                    //如果升级了，再显示升级Dialog
                    if(isUpgrade == 1){
                        UpgradeDialogUtil.showUpgradeDialog(mContext,response);
                    }
                    // This event carries the check-in reply, so subscribers can read the sign-in
                    // result from it; GetGoldEvent follows.
                    EventBus.getDefault().post(new MemberShipSignInEvent(response));
                    EventBus.getDefault().post(new GetGoldEvent());
                } else {
                    AppToast.showFailToast(mContext, "签到失败！");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                waitDialog.dismiss();
                AppToast.showFailToast(mContext, "签到失败！");
            }
        });
    }


    public void getLevelInfo(final GetUserLevelInfoListener levelInfoListener) {
        final int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        int categoryId = BaseApplication.getInstance().getCategoryId();
        // A negative category id keeps categoryId out of the request; zero is still sent.
        if (categoryId >= 0)
            paramsMap.put("categoryId", String.valueOf(categoryId));

        paramsMap.put("isNewVersion", "1");

        String url = ApiUrls.baseUrl + ApiUrls.levelInfoUrl;
        final WaitDialog waitDialog = mWaitDialog = DialogHelper.getWaitDialog(mContext, "正在加载...");

        HttpRequests.requestPost(url, paramsMap, new HttpRequests.ResponseCallback<UserLevelData>() {
            @Override
            public void onResponse(UserLevelData response) {
                waitDialog.dismiss();
                // Any parsed reply counts as success here, with no code check.
                if (response != null) {
                    levelInfoListener.getUserLevelInfoSuccess(response);
                } else {
                    levelInfoListener.getUserLevelInfoFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                waitDialog.dismiss();
                // An expired token finishes the hosting Activity and skips the failure listener;
                // every other error calls getUserLevelInfoFailure.
                if (HttpRequests.isTokenExpired(error)) {
                    ((Activity) mContext).finish();
                } else {
                    levelInfoListener.getUserLevelInfoFailure();
                }
            }
        });
    }

    /**
     * 领取金币回调
     */
    public interface GetGoldListener {
        /**
         * Called only after a successful claim, with the id that was passed to getGold and a flag
         * that is always true.
         */
        public void getGoldLoadSuccess(int id, boolean isSuccess);
    }

    /**
     * 签到回调
     */
    public interface SignInListener {
        /**
         * Called only on code 1, before the upgrade dialog and the events.
         */
        public void signInSuccess(CheckInData data);
    }

    /**
     * 任务列表回调
     */
    public interface GetTaskListListener {
        public void getTaskListSuccess(MissionListData data);

        /**
         * Called for both a rejected reply and a network error.
         */
        public void getTaskListFailure();
    }

    /**
     * 用户等级信息
     */
    public interface GetUserLevelInfoListener {
        public void getUserLevelInfoSuccess(UserLevelData levelData);

        public void getUserLevelInfoFailure();
    }

}
