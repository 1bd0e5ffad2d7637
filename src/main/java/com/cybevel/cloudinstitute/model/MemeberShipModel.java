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
import com.cybevel.cloudinstitute.util.ToastUtil;
import com.cybevel.cloudinstitute.util.SubmitHelper;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequest;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;

import de.greenrobot.event.c;

public class MemeberShipModel {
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
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUid()));

        mWaitDialog = DialogHelper.getWaitDialog(mContext, "正在加载...");
        HttpRequest.load("http://app.acme.example/api/user/check_in", map, new HttpRequest.RequestCallback<CheckInData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mWaitDialog.dismiss();
                ToastUtil.showMessage(mContext, "签到失败！");
            }

            @Override
            public void onResponse(CheckInData data) {
                mWaitDialog.dismiss();
                if (null != data) {
                    if (1 == data.getCode()) {
                        signInListener.signInSuccess(data);
                        ToastUtil.showResult(mContext, "签到成功！", data);
                        int isUp = data.getIsUpgrade();
                        if (isUp == 1) {
                            SubmitHelper.showUpgrade(mContext, data);
                        }
                        c.a().c(new MemberShipSignInEvent());
                        return;
                    }
                }

                ToastUtil.showMessage(mContext, "签到失败！");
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

        mWaitDialog = DialogHelper.getWaitDialog(mContext, "正在加载...");
        HttpRequest.load("http://app.acme.example/api/user/mission/list_v2", map,
                new HttpRequest.RequestCallback<MissionListData>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mWaitDialog.dismiss();
                        ToastUtil.show(mContext, mContext.getResources().getString(R.string.error_network_request));
                        listener.getTaskListFailure();
                    }

                    @Override
                    public void onResponse(MissionListData data) {
                        mWaitDialog.dismiss();
                        if (data != null && data.getCode() == 1) {
                            listener.getTaskListSuccess(data);
                        } else {
                            listener.getTaskListFailure();
                            ToastUtil.show(mContext, mContext.getResources().getString(R.string.error_network_request));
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
        if (type >= 0) {
            map.put("categoryId", String.valueOf(type));
        }
        map.put("isNewVersion", "1");
        mWaitDialog = DialogHelper.getWaitDialog(mContext, "正在加载...");
        HttpRequest.load("http://app.acme.example/api/user/level_info", map,
                new HttpRequest.RequestCallback<UserLevelData>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mWaitDialog.dismiss();
                        listener.getUserLevelInfoFailure();
                    }

                    @Override
                    public void onResponse(UserLevelData data) {
                        mWaitDialog.dismiss();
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
        HttpRequest.load("http://app.acme.example/api/user/mission/gold_get", map, new HttpRequest.RequestCallback<GetGoldData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mWaitDialog.dismiss();
                ToastUtil.showMessage(mContext, "领取失败！");
            }

            @Override
            public void onResponse(GetGoldData data) {
                mWaitDialog.dismiss();
                if (data != null && data.getCode() == 1) {
                    getGoldListener.getGoldLoadSuccess(type, true);
                    int isUp = data.getIsUpgrade();
                    ToastUtil.showResult(mContext, "领取成功！", data);
                    if (isUp == 1) {
                        SubmitHelper.showUpgrade(mContext, data);
                    }
                    c.a().c(new MemberShipSignInEvent());
                } else {
                    ToastUtil.showMessage(mContext, "领取失败！");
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
        void getGoldLoadSuccess(int type, boolean isSuccess);
    }
}
