/*
 * Binds and unbinds a push alias for the current user through the given PushAgent. The constructor
 * builds a Handler on the application's main looper, and each agent callback posts through it, so
 * any follow-up runs on the main thread.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Application;
import android.os.Handler;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class UMAliasAndTagModel {
    private PushAgent mPushAgent;
    private Handler mHandler;

    public UMAliasAndTagModel(PushAgent mPushAgent) {
        Application application = BaseApplication.getInstance();
        this.mPushAgent = mPushAgent;
        mHandler = new Handler(application.getMainLooper());
    }

    /**
     * 添加别名
     */
    public void addAlias(String userAlias,String tag) {
        this.mPushAgent.addAlias(userAlias, tag, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

    }

    /**
     * 删除别名
     */
    public void deleteAlias() {
        // The alias removed is the current user id as a decimal string, under the fixed type
        // "PSYC"; addAlias instead takes both alias and type from its caller.
        int userId = BaseApplication.getInstance().getUid();
        String type = "PSYC";
        this.mPushAgent.removeAlias(String.valueOf(userId), type, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }
}
