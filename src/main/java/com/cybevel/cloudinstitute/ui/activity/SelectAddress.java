/*
 * Confirms the delivery address for an order. loadAddress fetches the user's default address and
 * showAddress stores it in the address field that submitAddress sends. Picking or editing in
 * ManageAddressActivity comes back as an UpdateAddressEvent, which either replaces the stored
 * address or triggers a reload. EventBus registration lasts from onCreate to onDestroy. Until some
 * address has been stored, submitting only shows a warning.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.TitleBarUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import de.greenrobot.event.EventBus;

/**
 * 购买含纸质讲义的商品后确认收货地址：默认显示用户的常用地址，点击地址进入地址管理另选，确认后把地址绑定到订单 "orderId"。
 */
public class SelectAddress extends BaseFragmentActivity {
    private String orderId;
    private TextView addressText;
    private UserAddressBean.UserAddress address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TitleBarUtil.wrapWithTitleBar(getLayoutInflater().inflate(R.layout.activity_select_address_confirm, null)));
        TitleBarUtil.findTitleBar(this).setTitle("确认收货地址");
        EventBus.getDefault().register(this);
        // The order id is read with get() rather than a typed getter, so a String or a number
        // extra both work through String.valueOf. A missing extra gives an empty string.
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("orderId");
        orderId = id == null ? "" : String.valueOf(id);
        String groupName = getIntent().getStringExtra("group_name");
        TextView goodsText = (TextView) findViewById(R.id.tv_goods_name);
        if (StringUtils.isEmpty(groupName)) {
            goodsText.setVisibility(View.GONE);
        } else {
            goodsText.setText("商品：" + groupName);
        }
        addressText = (TextView) findViewById(R.id.address_text);
        findViewById(R.id.tv_address).setOnClickListener(this);
        findViewById(R.id.btn_comfirm).setOnClickListener(this);
        loadAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadAddress() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.myAddressUrl, params, new HttpRequests.ResponseCallback<UserAddressBean>() {
            @Override
            public void onResponse(UserAddressBean bean) {
                // On a code other than 1, nothing changes and no message is shown.
                if (bean != null && bean.getCode() == 1) {
                    UserAddressBean.UserAddress userAddress = bean.getUserAddress();
                    // When no default address is set, the first entry of the address list is used
                    // instead. When neither exists, null is passed, which clears the text and
                    // blocks submitting.
                    if (userAddress == null && bean.getAddress_list() != null && !bean.getAddress_list().isEmpty()) {
                        userAddress = bean.getAddress_list().get(0);
                    }
                    showAddress(userAddress);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!HttpRequests.isTokenExpired(error)) {
                    AppToast.showToast(activity, "获取信息失败,请检查网络!");
                }
            }
        });
    }

    private void showAddress(UserAddressBean.UserAddress userAddress) {
        // Stored even when null, so a reload that finds no address also clears an earlier choice.
        address = userAddress;
        if (userAddress == null) {
            addressText.setText("");
        } else {
            // Receiver and phone are separated by spaces; province, city, region and location are
            // joined without separators.
            addressText.setText(userAddress.getReceiver() + " " + userAddress.getTelephone() + " " + userAddress.getProvince()
                    + userAddress.getCity() + userAddress.getRegion() + userAddress.getLocation());
        }
    }

    /**
     * An address picked in the address list comes with the event; an edit or a new address comes
     * without one, and the default address is loaded again.
     */
    public void onEventMainThread(UpdateAddressEvent event) {
        if (event.getUserAddress() != null) {
            showAddress(event.getUserAddress());
        } else {
            loadAddress();
        }
    }

    private void submitAddress() {
        if (address == null) {
            AppToast.showWarning(activity, "请填写收货地址");
            return;
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("orderId", orderId);
        // Only the id of the stored address is sent; the displayed text is not.
        params.put("addressId", String.valueOf(address.getId()));
        showWaitDialog(R.string.progress_postdata);
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.vipAddrPayUrl, params, new HttpRequests.ResponseCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg result) {
                if (result != null && result.getCode() == 1) {
                    AppToast.showSuccessToast(activity, "提交成功！");
                    // The screen closes only on success, so the user can retry after a failure.
                    finish();
                } else {
                    AppToast.showToast(activity, result == null || StringUtils.isEmpty(result.getMsg()) ? "提交失败,请稍后重试" : result.getMsg());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                AppToast.showToast(activity, "提交失败,请检查网络!");
            }

            @Override
            public void onAfter() {
                hideWaitDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                // The chosen address comes back through onEventMainThread, not through an activity
                // result.
                startActivity(new Intent(this, ManageAddressActivity.class));
                break;
            case R.id.btn_comfirm:
                submitAddress();
                break;
            default:
                break;
        }
    }
}
