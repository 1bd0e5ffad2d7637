/*
 * Second step of identity verification. A button starts the Zhima credit authorization through
 * AuthUtils, and a non-empty auth code leads to posting the user id to the Zhima credit-score
 * endpoint. A successful reply opens AuthenticationStatusActivity, posts a FinishEvent of type 2
 * so the first-step form closes, and finishes this screen; the back button only closes this
 * screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.pay.demo.AuthUtils;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.AuthorizedBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.listener.AuthCodeListener;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.data.ZhimaBean;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import de.greenrobot.event.EventBus;

/**
 * 跳转芝麻认证页面
 */

public class AuthenticationNextActivity extends DataBindingBaseActivity<AuthorizedBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_authorized;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startZhimaAuth();
            }
        });
        binding.preButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * The wait dialog opened here stays up across both the authorization and the request; an empty
     * auth code or an authorization failure hides it without contacting the server.
     */
    private void startZhimaAuth() {
        showWaitDialog("");
        AuthUtils authUtils = new AuthUtils(activity, true);
        authUtils.setType(1);
        authUtils.authV2(new AuthCodeListener() {
            @Override
            public void onShowAuthCode(String authCode) {
                if (!TextUtils.isEmpty(authCode)) {
                    submitZhimaResult();
                } else {
                    hideWaitDialog();
                }
            }

            @Override
            public void onFailed() {
                hideWaitDialog();
            }
        });
    }

    private void submitZhimaResult() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));
        HttpRequests.requestPost(ApiUrls.zhimaCreditScoreUrl, params, new HttpRequests.ResponseCallback<ZhimaBean>() {
            @Override
            public void onResponse(ZhimaBean data) {
                handleZhimaResult(data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                AppToast.showShortToast(activity, "请求失败,请检查网络!");
                hideWaitDialog();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }

            public void handleZhimaResult(ZhimaBean data) {
                // Only code 1 counts as success. A result of 1 sends status 1, which is shown at
                // once as verified; anything else sends 0, which makes the status screen fetch the
                // record from the server instead. Other codes or a null body keep the user here
                // with a network message.
                if (data != null && data.getCode() == 1) {
                    Intent intent = new Intent(AuthenticationNextActivity.this, AuthenticationStatusActivity.class);
                    if (data.getResult() == 1) {
                        intent.putExtra("status", 1);
                    } else {
                        intent.putExtra("status", 0);
                    }
                    startActivity(intent);
                    // Posted before finishing so that AuthenticationActivity, still on the stack
                    // below, closes too and back navigation skips the filled form.
                    FinishEvent finishEvent = new FinishEvent();
                    finishEvent.type = 2;
                    EventBus.getDefault().post(finishEvent);
                    finish();
                } else {
                    AppToast.showShortToast(activity, "请求失败,请检查网络!");
                    hideWaitDialog();
                }
            }
        });
    }
}
