/*
 * Fetches the current user's profile and caches whether their shop_enter_status equals 1 in
 * preferences. Both getUserInfo overloads send uid, categoryId, taskRewards and changeVersion.
 * Both report failure unless the response is non-null with code 1. On success setShopStatus runs
 * before the listener, so a listener that reads the preference sees the new value. The second
 * overload reads categoryId from BaseApplication and sends nothing when uid is not positive.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class UserInfoModel {
    private Context mContext;
    /**
     * Sent as "changeVersion" on every profile request.
     */
    private static final int CHANGEVERSION = 1;

    public UserInfoModel(Context context) {
        this.mContext = context;
    }

    /**
     * The key is the uid followed by "auth_status", so uid 42 writes "42auth_status". A status of
     * 1 stores true and any other value stores false. A null user leaves the preference untouched.
     */
    private void setShopStatus(UserInfo userInfo) {
        UserData user = userInfo.getUser();
        if (user != null) {
            int shop_enter_status = user.getShop_enter_status();
            String key = String.valueOf(BaseApplication.getInstance().getUid()) + "auth_status";
            SharedPrefsUtil.putBoolean2(mContext, key, shop_enter_status == 1);
        }
    }

    /**
     * Uses the caller's category id and does not check the uid, so a uid of 0 is still sent.
     */
    public void getUserInfo(int categoryId, int taskRewards, final GetUserInfoListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUid()));
        paramsMap.put("categoryId", String.valueOf(categoryId));
        paramsMap.put("taskRewards", String.valueOf(taskRewards));
        paramsMap.put("changeVersion", String.valueOf(CHANGEVERSION));
        HttpRequests.requestPost(ApiUrls.userInfoUrl, paramsMap, new HttpRequests.ResponseCallback<UserInfo>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getUserInfoFailure();
            }

            @Override
            public void onResponse(UserInfo userInfo) {
                if (userInfo != null) {
                    int code = userInfo.getCode();
                    if (code == 1) {
                        setShopStatus(userInfo);
                        listener.getUserInfoSuccess(userInfo);
                    }else {
                        listener.getUserInfoFailure();
                    }
                }else {
                    listener.getUserInfoFailure();
                }
            }
        });
    }

    public void getUserInfo(int taskRewards, final GetUserInfoListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUid();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        // When uid is zero or negative, neither listener callback is ever called.
        if (uid>0){
            paramsMap.put("uid", String.valueOf(uid));
            paramsMap.put("categoryId", String.valueOf(categoryId));
            paramsMap.put("taskRewards", String.valueOf(taskRewards));
            paramsMap.put("changeVersion", String.valueOf(CHANGEVERSION));
            HttpRequests.requestPost(ApiUrls.userInfoUrl, paramsMap, new HttpRequests.ResponseCallback<UserInfo>() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.getUserInfoFailure();
                }

                @Override
                public void onResponse(UserInfo userInfo) {
                    if (userInfo != null) {
                        int code = userInfo.getCode();
                        if (code == 1) {
                            setShopStatus(userInfo);
                            listener.getUserInfoSuccess(userInfo);
                        }else {
                            listener.getUserInfoFailure();
                        }
                    }else {
                        listener.getUserInfoFailure();
                    }
                }
            });
        }
    }


    /**
     * Success is reported only for a non-null response with code 1, after the shop status has been
     * saved.
     */
    public interface GetUserInfoListener {
        void getUserInfoFailure();
        void getUserInfoSuccess(UserInfo userInfo);
    }
}
