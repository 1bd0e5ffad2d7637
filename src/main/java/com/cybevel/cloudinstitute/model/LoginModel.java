/*
 * Posts login parameters supplied by the caller, adding a terminal field, and hands back the
 * parsed LoginData. Unlike the other models, any non-null body counts as success without its code
 * being checked, so the listener must inspect LoginData itself.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.LoginData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class LoginModel {

    public interface LoginListener {
        void loginSuccess(LoginData loginData);

        void loginFailure();
    }

    public void login(HttpParamsMap params, final LoginListener listener) {
        // Writes into the caller's map, so that same map still holds terminal=1 after the call.
        params.put("terminal", "1");
        HttpRequests.requestPost(ApiUrls.signinUrl, params, new HttpRequests.ResponseCallback<LoginData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loginFailure();
            }

            @Override
            public void onResponse(LoginData loginData) {
                if (loginData != null) {
                    listener.loginSuccess(loginData);
                } else {
                    listener.loginFailure();
                }
            }
        });
    }
}
