/*
 * Starts the push agent on create, offers window dimming and event-logging helpers, and reports
 * foreground and background changes to CdsStatistics. onResume creates the statistics instance if
 * missing, reports the resume, and sends onForeground only after this activity recorded a
 * background. onStop records a background once the app is no longer in the foreground. Statistics
 * exceptions are caught and ignored.
 */
package com.cybevel.cloudinstitute.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.chandashi.cdsdkstatistics.sdk.CdsStatistics;
import com.cybevel.cloudinstitute.channel.ChannelConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class CdsBaseActivity extends AppCompatActivity {

    /**
     * Kept per instance and starting true, so the first resume sends no foreground event.
     */
    boolean cdsIsActive = true;

    /**
     * 初始化友盟消息推送sdk
     *
     */
    private void initUMPush(){
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        // Only exactly 1 removes the dimming, and a value such as 0.6 dims what is behind.
        if (bgAlpha == 1) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        this.getWindow().setAttributes(lp);
    }
    public void mobclickAgent(String key){
        // Sends the key as an event name to the analytics agent.
        MobclickAgent.onEvent(this, key);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUMPush();
    }

    /**
     * 开始统计.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try{
            if (CdsStatistics.getInstance() == null) {
                CdsStatistics.init(getApplication(), "", ChannelConfig.getInstance()
                        .getChannel(this));
            }
            CdsStatistics.getInstance().onResume(this);
            if (!cdsIsActive){
                CdsStatistics.getInstance().onForeground();
                cdsIsActive = true;
            }
        }catch (Exception e){

        }
    }

    /**
     * 停止统计.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try{

            if (!CdsStatistics.getInstance().isAppOnForeground()) {
                CdsStatistics.getInstance().onBackground(this);
                cdsIsActive = false;
            }
        }catch (Exception e){

        }
    }

}
