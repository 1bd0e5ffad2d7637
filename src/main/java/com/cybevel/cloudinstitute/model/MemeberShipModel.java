/*
 * Handles the membership-page requests: daily sign-in, the mission list, user level info and gold
 * collection. Each method posts the current user's uid, plus method-specific fields, through
 * HttpRequests. HttpRequests hands a parsed data object to a typed callback, which dismisses a
 * wait dialog, shows toasts and reports to a listener supplied by the caller. On success, sign-in
 * and gold collection also show the upgrade dialog when the reply flags an upgrade, and they post
 * MemberShipSignInEvent on the default EventBus.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.GetGoldData;
import com.cybevel.cloudinstitute.data.MissionListData;
import com.cybevel.cloudinstitute.data.UserLevelData;
import com.cybevel.cloudinstitute.event.MemberShipSignInEvent;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;

import de.greenrobot.event.EventBus;

public class MemeberShipModel {
    /**
     * Shared by signIn and getGold and reassigned on each call, so it holds only the most recently
     * obtained dialog; loadTaskList and getLevelInfo use local dialogs instead.
     */
    private WaitDialog mWaitDialog;
    private Context mContext;

    public MemeberShipModel(Context context) {
        mContext = context;
    }

    /**
     * 签到接口
     */
    public void signIn(final SignInListener signInListener) {
        HttpParamsMap map = new HttpParamsMap();
        // The uid is read from the application singleton each time the method is called.
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUid()));

        mWaitDialog = DialogHelper.getWaitDialog(mContext, "正在加载...");
        HttpRequests.post("http://app.acme.example/api/user/check_in", map, new HttpRequests.ResponseCallback<CheckInData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mWaitDialog.dismiss();
                AppToast.showMessage(mContext, "签到失败！");
            }

            @Override
            public void onResponse(CheckInData data) {
                mWaitDialog.dismiss();
                // Success needs both a non-null reply and code 1; anything else, including a null
                // reply, falls through to the failure toast below. SignInListener is told only
                // about success.
                if (null != data) {
                    if (1 == data.getCode()) {
                        signInListener.signInSuccess(data);
                        // The listener is told before the toast and the optional upgrade dialog,
                        // and the event is posted last.
                        AppToast.show(mContext, "签到成功！", data);
                        int isUp = data.getIsUpgrade();
                        // Only an isUpgrade value of 1 shows the upgrade dialog.
                        if (isUp == 1) {
                            UpgradeDialogUtil.showUpgradeDialog(mContext, data);
                        }
                        EventBus.getDefault().post(new MemberShipSignInEvent());
                        return;
                    }
                }

                AppToast.showMessage(mContext, "签到失败！");
            }
        });
    }

    /**
     * 获取任务列表
     *
     */
    public void loadTaskList(final GetTaskListListener listener) {
        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUid()));

        final WaitDialog waitDialog = DialogHelper.getWaitDialog(mContext, "正在加载...");
        HttpRequests.post("http://app.acme.example/api/user/mission/list_v2", map,
                new HttpRequests.ResponseCallback<MissionListData>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        waitDialog.dismiss();
                        AppToast.show(mContext, mContext.getResources().getString(R.string.error_network_request));
                        // Both failure paths call getTaskListFailure and show the network-error
                        // string, so the listener gets the same signal whether the request failed
                        // or the code was not 1.
                        listener.getTaskListFailure();
                    }

                    @Override
                    public void onResponse(MissionListData data) {
                        waitDialog.dismiss();
                        if (data != null && data.getCode() == 1) {
                            listener.getTaskListSuccess(data);
                        } else {
                            listener.getTaskListFailure();
                            AppToast.show(mContext, mContext.getResources().getString(R.string.error_network_request));
                        }
                    }
                }
        );
    }

    /**
     * 获取用户等级信息
     */
    public void getLevelInfo(final GetUserLevelInfoListener listener) {
        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUid()));

        int type = BaseApplication.getInstance().getCategoryId();
        // categoryId is sent only when the stored id is zero or more. For example, -1 leaves the
        // field out, while 0 sends "0".
        if (type >= 0) {
            map.put("categoryId", String.valueOf(type));
        }
        map.put("isNewVersion", "1");
        final WaitDialog waitDialog = DialogHelper.getWaitDialog(mContext, "正在加载...");
        HttpRequests.post("http://app.acme.example/api/user/level_info", map,
                new HttpRequests.ResponseCallback<UserLevelData>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        waitDialog.dismiss();
                        listener.getUserLevelInfoFailure();
                    }

                    @Override
                    public void onResponse(UserLevelData data) {
                        waitDialog.dismiss();
                        // Unlike the other requests, success here only needs a non-null reply; its
                        // code is not checked.
                        if (data != null) {
                            listener.getUserLevelInfoSuccess(data);
                        } else {
                            listener.getUserLevelInfoFailure();
                        }
                    }
                }
        );
    }

    /**
     * 领取金币
     */
    public void getGold(final int type, final GetGoldListener getGoldListener) {
        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUid()));
        map.put("type", String.valueOf(type));

        mWaitDialog = DialogHelper.getWaitDialog(mContext, "正在加载...");
        HttpRequests.post("http://app.acme.example/api/user/mission/gold_get", map, new HttpRequests.ResponseCallback<GetGoldData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mWaitDialog.dismiss();
                AppToast.showMessage(mContext, "领取失败！");
            }

            @Override
            public void onResponse(GetGoldData data) {
                mWaitDialog.dismiss();
                if (data != null && data.getCode() == 1) {
                    // getGoldLoadSuccess is only ever called with true; failures show just a toast
                    // and the listener is not told.
                    getGoldListener.getGoldLoadSuccess(type, true);
                    int isUp = data.getIsUpgrade();
                    AppToast.show(mContext, "领取成功！", data);
                    if (isUp == 1) {
                        UpgradeDialogUtil.showUpgradeDialog(mContext, data);
                    }
                    // Posts the same event as sign-in, so MemberShipSignInEvent subscribers also
                    // hear about gold collection.
                    EventBus.getDefault().post(new MemberShipSignInEvent());
                } else {
                    AppToast.showMessage(mContext, "领取失败！");
                }
            }
        });
    }

    public interface SignInListener {
        void signInSuccess(CheckInData data);
    }

    public interface GetTaskListListener {
        void getTaskListSuccess(MissionListData data);

        void getTaskListFailure();
    }

    public interface GetUserLevelInfoListener {
        void getUserLevelInfoSuccess(UserLevelData data);

        void getUserLevelInfoFailure();
    }

    public interface GetGoldListener {
        /**
         * type is the value that was passed to getGold; getGold only passes true for isSuccess.
         */
        void getGoldLoadSuccess(int type, boolean isSuccess);
    }
}
