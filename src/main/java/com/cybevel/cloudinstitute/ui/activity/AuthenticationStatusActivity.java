/*
 * Shows the outcome of identity verification and sends the user to the matching next step. A
 * positive status from the intent is displayed at once. Otherwise the record is fetched from the
 * identity-info endpoint and its status adopted, and a second request to the modify endpoint
 * decides whether to show the result or reopen AuthenticationActivity prefilled for editing. The
 * loading layout shows progress and errors, and its reset listener retries the fetch. The status
 * field drives both showStatusView and the jump button's action.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.AuthenticationStatusBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserAuthInfoBean;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * 店铺认证状态显示界面
 */

public class AuthenticationStatusActivity extends DataBindingBaseActivity<AuthenticationStatusBinding> {
    /**
     * 0 means submitted and awaiting review, 1 verified and 2 rejected, following the texts set in
     * showStatusView; it is first read from the intent and then overwritten by the server's
     * status.
     */
    private int status;
    private UserAuthInfoBean.UserAuthInfoDataBean authInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_authentication_status;
    }

    /**
     * Wired to jumpButton. Status 0 just closes the screen; 1 opens PostTradeActivity; 2 reopens
     * the form with the record under "modify" so it is prefilled; other values do nothing beyond
     * super.onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (status) {
            case 0:
                finish();
                break;
            case 1:
                startActivity(new Intent(this, PostTradeActivity.class));
                finish();
                break;
            case 2:
                Intent intent = new Intent(this, AuthenticationActivity.class);
                intent.putExtra("modify", authInfo);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, so opening this screen with no status, or with status 0 from
        // AuthenticationNextActivity, goes to the server.
        status = getIntent().getIntExtra("status", 0);
        if (status > 0) {
            showStatusView();
            // No request is made on this path, so the loading layout is hidden straight away.
            binding.loadingLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        } else {
            loadAuthInfo();
        }
        binding.jumpButton.setOnClickListener(this);
        binding.loadingLayout.setOnResetListener(new ResetListener() {
            @Override
            public void onReset() {
                loadAuthInfo();
            }
        });
    }

    private void loadAuthInfo() {
        binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));
        HttpRequests.requestPost(ApiUrls.identityInfoUrl, params, new HttpRequests.ResponseCallback<UserAuthInfoBean>() {
            @Override
            public void onResponse(UserAuthInfoBean data) {
                handleAuthInfo(data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            public void handleAuthInfo(UserAuthInfoBean data) {
                if (data != null) {
                    int code = data.getCode();
                    authInfo = data.getUserAuthInfo();
                    // Code 1 with a record adopts its status and then checks whether it may be
                    // modified. A missing record or code 20002 replaces this screen with an empty
                    // AuthenticationActivity, with no transition animation. Anything else shows
                    // the error layout, from which reset retries.
                    if (code == 1 && authInfo != null) {
                        status = authInfo.getStatus();
                        checkModifyStatus();
                    } else if (authInfo == null || code == 20002) {
                        Intent intent = new Intent(AuthenticationStatusActivity.this, AuthenticationActivity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    }
                } else {
                    binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    private void checkModifyStatus() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));
        HttpRequests.requestPost(ApiUrls.authModifyUrl, params, new HttpRequests.ResponseCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg data) {
                handleModifyStatus(data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }

            public void handleModifyStatus(BaseCodeMsg data) {
                if (data != null) {
                    // Code 1 shows the status page; any other non-null reply sends the user back
                    // into the form with the fetched record prefilled. This runs only after
                    // loadAuthInfo has set authInfo and status.
                    if (data.getCode() == 1) {
                        showStatusView();
                        binding.loadingLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    } else {
                        Intent intent = new Intent(activity, AuthenticationActivity.class);
                        intent.putExtra("modify", authInfo);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                } else {
                    binding.loadingLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Values other than 0, 1 and 2 leave the layout's defaults in place.
     */
    private void showStatusView() {
        switch (status) {
            case 0:
                binding.statusImage.setImageResource(R.drawable.pay_sucess);
                binding.jumpButton.setText("我知道了");
                binding.reasonText.setText("我们将会在5个工作日内审核完成，请留意消息");
                binding.statusText.setText("提交成功");
                setTitle("提交成功");
                break;
            case 1:
                binding.statusImage.setImageResource(R.drawable.pay_sucess);
                binding.jumpButton.setText("发布商品");
                binding.reasonText.setText("赶紧去发布商品吧");
                binding.statusText.setText("认证成功");
                setTitle("认证成功");
                // Status 1 also records the verification locally: a boolean under the user id
                // followed by "auth_status" (user 42 gives "42auth_status"), and, if a user is
                // stored, its shop_enter_status set to 1.
                String key = String.valueOf(BaseApplication.getInstance().getUserId()) + "auth_status";
                SharedPrefsUtil.putBoolean2(activity, key, true);
                User user = BaseApplication.getInstance().loadUser();
                if (user != null) {
                    user.setShop_enter_status(1);
                    BaseApplication.getInstance().saveUser(user);
                }
                break;
            case 2:
                binding.statusImage.setImageResource(R.drawable.pay_error);
                binding.jumpButton.setText("修改资料");
                // The rejection remark comes from the fetched record; when status 2 came straight
                // from the intent, authInfo is null and the text is empty.
                binding.reasonText.setText(authInfo != null ? authInfo.getRemark() : "");
                binding.statusText.setText("审核失败");
                setTitle("审核失败");
                break;
        }
    }

}
