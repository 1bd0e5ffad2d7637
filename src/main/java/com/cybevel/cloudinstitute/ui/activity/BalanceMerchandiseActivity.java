/*
 * Runs the checkout screen for a single goods item. On creation it registers with EventBus, reads
 * the goods id from the launching intent and asks the model for a confirm-order record, showing a
 * loading state meanwhile. A record with code 1 fills the order view and attaches the click and
 * payment listeners; code 20004 shows an empty state, and the failure callback shows a network
 * error. The confirm button sends the order through the Alipay or WeChat helper. Alipay success
 * and a payment-success event both open the success screen with the goods; an address-update event
 * swaps the order's address.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.alipay.sdk.pay.demo.AliPayHandler;
import com.alipay.sdk.pay.demo.AliPayUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsConfirmOrder;
import com.cybevel.cloudinstitute.databinding.BalanceMerchandiseBinding;
import com.cybevel.cloudinstitute.event.GoodsPaySuccedEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.model.BalanceMerchandiseModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;

import de.greenrobot.event.EventBus;

public class BalanceMerchandiseActivity extends DataBindingBaseActivity<BalanceMerchandiseBinding> implements RadioGroup.OnCheckedChangeListener, BalanceMerchandiseModel.GetComfirmOrderCallBack {

    private BalanceMerchandiseModel model;
    private String goodsId;
    /**
     * Assigned in getComfirmOrderSucced whatever the code; the payment methods and both event
     * handlers read its goods and address from here.
     */
    private GoodsConfirmOrder order;
    /**
     * -1 means nothing chosen yet; onCheckedChanged sets 0 for Alipay and 1 for WeChat, and the
     * confirm click refuses to pay while it is still -1.
     */
    private int payType = -1;//支付方式

    private void readIntentExtras() {
        goodsId = getIntent().getStringExtra("goods_id");
    }

    private void fillOrderView(GoodsConfirmOrder o) {
        // The stored cover path is relative, so the image base URL is prefixed before loading.
        GlideImageLoader.loadImage(this, ApiUrls.imageBaseUrl + o.getGoods().getCover_img(), binding.merchandisePic);
        binding.goodsTitleText.setText(o.getGoods().getTitle());
        binding.origPriceText.setText("￥" + String.valueOf(o.getGoods().getOrig_price()));
        // setFlags replaces the paint's whole flag set with the strike-through flag, marking the
        // original price as crossed out.
        binding.origPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.salePriceText.setText("￥" + o.getGoods().getSale_price());
        binding.addressText.setOnClickListener(this);
        if (o.getUser_address() != null) {
            // Receiver, a space, telephone, a space, then province, city, region and location
            // joined with no separators.
            String userAddress = o.getUser_address().getReceiver() + " " + o.getUser_address().getTelephone() + " " + o.getUser_address().getProvince() + o.getUser_address().getCity() + o.getUser_address().getRegion() + o.getUser_address().getLocation();
            binding.addressText.setText(userAddress);
        }
        binding.freightText.setText("￥" + o.getGoods().getTransport_fee());
        // The parentheses make the sum happen before joining to the currency sign, so with numeric
        // fields 99 and 10 it shows ￥109 rather than ￥9910.
        binding.totalPriceText.setText("￥" + (o.getGoods().getSale_price() + o.getGoods().getTransport_fee()));
        // The listeners are attached only here, so the confirm button and payment choice do
        // nothing until an order with code 1 has loaded.
        binding.btnConfirm.setOnClickListener(this);
        binding.paymentGroup.setOnCheckedChangeListener(this);

    }

    private void requestConfirmOrder() {
        // Content and the bottom bar stay hidden until one of the model callbacks changes the
        // layout state.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.scrollView.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        model.comfirmOrder(goodsId, this);
    }

    private void initModel() {
        model = new BalanceMerchandiseModel();
    }

    private void payByWechat() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("goods_id", String.valueOf(goodsId));
        // Reads the order's address directly; the confirm click only checks that the address text
        // view is non-empty before calling this.
        params.put("receiver_name", order.getUser_address().getReceiver());
        params.put("telephone", order.getUser_address().getTelephone());
        params.put("area",order.getUser_address().getProvince()+order.getUser_address().getCity()+ order.getUser_address().getRegion());
        params.put("location", order.getUser_address().getLocation());
        // The note is sent only when the user typed something.
        if(!StringUtils.isEmpty(binding.noteEdit.getText().toString())){
            params.put("note",binding.noteEdit.getText().toString());
        }

        WXPayHelper.getInstance(this).getWxOrederToPay(params, ApiUrls.commonPayUrl);
    }
    /**
     * Receives the Alipay outcome; only onSuccess leaves this screen, while failure and checking
     * just show a toast.
     */
    AliPayHandler aliPayHandler = new AliPayHandler() {
        @Override
        protected void onSuccess(String resultStatus) {
            AppToast.showSuccess(activity, "支付成功");
            Intent intent = new Intent(BalanceMerchandiseActivity.this,PaymentSuecssltActivity.class);
            // The goods bean travels to the success screen under the key "goodsBean".
            intent.putExtra("goodsBean",order.getGoods());
            startActivity(intent);
            finish();
        }

        @Override
        protected void onFail(String resultStatus) {
            AppToast.showFailToast(activity, "支付失败");

        }

        @Override
        protected void onChecking(String resultStatus) {
            AppToast.show("支付确认中");
        }
    };
    private void payByAlipay() {
        AliPayUtils aliPayUtils = new AliPayUtils(this,aliPayHandler);
        HttpParamsMap params = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        // The device's Wi-Fi address is sent as the client IP, and payType is always "6" for this
        // request.
        String spbillCreateIp = NetworkUtils2.getWifiIpAddress(activity);
        params.put("uid", String.valueOf(userId));
        params.put("goods_id", String.valueOf(goodsId));
        params.put("spbillCreateIp", spbillCreateIp);
        params.put("payType", "6");
        params.put("receiver_name", order.getUser_address().getReceiver());
        params.put("telephone", order.getUser_address().getTelephone());
        params.put("area",order.getUser_address().getProvince()+order.getUser_address().getCity()+ order.getUser_address().getRegion());
        params.put("location", order.getUser_address().getLocation());
        if(!StringUtils.isEmpty(binding.noteEdit.getText().toString())){
            params.put("note",binding.noteEdit.getText().toString());
        }
        aliPayUtils.getCreatePayOrser(params,ApiUrls.alipayPayCommonUrl);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_balance_merchandise;
    }

    @Override
    public void getComfirmOrderFaild(GoodsConfirmOrder goodsConfirmOrder) {

        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void getComfirmOrderSucced(GoodsConfirmOrder goodsConfirmOrder) {
        order = goodsConfirmOrder;
        // Codes other than 1 and 20004 change nothing, so the loading layout stays with the
        // content hidden.
        if (goodsConfirmOrder.getCode() == 1) {
            binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            fillOrderView(goodsConfirmOrder);
        }
        if (goodsConfirmOrder.getCode() == 20004) {
            binding.errorLayout.setErrorType(JeaEmptyLayout.NODATA);
            binding.scrollView.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's current checked id instead of the checkedId argument; an id outside
        // the two buttons leaves payType as it was.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_alipay:
                payType = 0;
                break;
            case R.id.rb_wechat:
                payType = 1;
                break;

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_address://管理收货地址
                startActivity(new Intent(this, ManageAddressActivity.class));
                break;
            case R.id.btn_comfirm:
                // The address text is filled only when the loaded order had an address or an
                // UpdateAddressEvent arrived, so an empty view stands for no address.
                if(StringUtils.isEmpty(binding.addressText.getText().toString())){
                    AppToast.showWarning(activity,"请填写收货地址");
                    return;
                }
                if (payType == -1) {
                    AppToast.showWarning(activity,"请选择支付方式");
                    return;
                }
                // payType can only be 0 or 1 here, since -1 returned above.
                if (payType == 0) {
                    payByAlipay();
                } else if (payType == 1) {

                    payByWechat();
                }
                break;
        }
    }

    /**
     * Called by EventBus on the main thread when a GoodsPaySuccedEvent is posted; it does the same
     * as the Alipay handler's onSuccess.
     */
    public void onEventMainThread(GoodsPaySuccedEvent event) {
        if (event != null) {
            AppToast.showSuccess(activity, "支付成功");
            Intent intent = new Intent(BalanceMerchandiseActivity.this,PaymentSuecssltActivity.class);
            intent.putExtra("goodsBean",order.getGoods());
            startActivity(intent);
            finish();
        }
    }

    public void onEventMainThread(UpdateAddressEvent event){
        if(event != null){
            // Replacing the order's address makes the next payment request use it; this needs
            // order to have been loaded already.
            order.setUser_address(event.getUserAddress());
            String s = order.getUser_address().getReceiver() + " " + order.getUser_address().getTelephone() + " " + order.getUser_address().getProvince() + order.getUser_address().getCity() + order.getUser_address().getRegion() + order.getUser_address().getLocation();
            binding.addressText.setText(s);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the request so events can arrive while loading; onDestroy unregisters
        // to match.
        EventBus.getDefault().register(this);
        // The goods id and the model must both exist before requestConfirmOrder uses them, hence
        // this order.
        readIntentExtras();
        initModel();
        requestConfirmOrder();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
