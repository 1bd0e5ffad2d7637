// Stand-in for the Sina Weibo SDK (not served by any registry): an access token; none is ever issued here.
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {
    private final String token;

    public Oauth2AccessToken(String token) {
        this.token = token;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token);
    }

    /** The token text. */
    public String getToken() {
        return token;
    }
}
