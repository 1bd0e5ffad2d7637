// Stand-in for the Sina Weibo SDK (not served by any registry): there is no Weibo client to sign in with, so authorisation always fails.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    public SsoHandler(Activity activity) {
    }

    /** Starts authorisation; reports failure at once. */
    public void authorize(WbAuthListener listener) {
        listener.onFailure(new WbConnectErrorMessage());
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
