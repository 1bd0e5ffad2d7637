// Stand-in for the Umeng push SDK (not served by any registry): handler the app overrides; PushAgent.deliver hands it messages.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
