/*
 * Handles a broadcast by writing one fixed log line; it reads nothing from the intent and starts
 * no other work.
 */
package com.cybevel.cloudinstitute.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybevel.cloudinstitute.util.LogUtils;

public class StartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.log("--------------------", "开机启动楼~~~~");
    }
}
