/*
 * Lets a seller ship an order: it loads the order and receiver details for the order_id extra,
 * shows them, collects a logistics company and tracking number, and submits them. onCreate reads
 * the id, builds the views and shows a wait dialog, then GoodsOperationModel calls back into the
 * info and send listener methods implemented here. The company name comes back from
 * ChooseDeliveryActivity through onActivityResult and the number from an edit field. On a
 * successful send the activity posts SendGoodsEvent and UpdateGoodsDetailEvent and finishes.
 * waitDialog8 is shared by the loading and sending phases and each callback dismisses it.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.data.SendGoodsInfo;
import com.cybevel.cloudinstitute.databinding.ActivitySendGoodsBinding;
import com.cybevel.cloudinstitute.event.SendGoodsEvent;
import com.cybevel.cloudinstitute.event.UpdateGoodsDetailEvent;
import com.cybevel.cloudinstitute.model.GoodsOperationModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;

import de.greenrobot.event.EventBus;

public class SendGoodsActivity extends DataBindingBaseActivity<ActivitySendGoodsBinding>
        implements GoodsOperationModel.SendGoodsInfoListener,
        GoodsOperationModel.SendGoodsListener{
    /**
     * Null when the extra is missing, in which case no model is created and loading fails at once.
     */
    private String orderId;
    /**
     * Created only when orderId is non-empty; the send button checks it for null.
     */
    private GoodsOperationModel goodsModel;
    /**
     * Replaced by a new dialog on each send, so dismissWaitDialog closes only the latest one.
     */
    private WaitDialog waitDialog8;
    /**
     * Name chosen in ChooseDeliveryActivity; it is what gets sent, while validation checks the
     * label text.
     */
    private String logisticsCompany;

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("order_id");
        }
    }

    /**
     * Relies on setupViews having created and shown the loading dialog, which the empty-id branch
     * dismisses.
     */
    private void loadSendGoodsInfo() {
        if (!StringUtils.isEmpty(orderId)) {
            goodsModel = new GoodsOperationModel();
            goodsModel.loadSendGoodsMessage(orderId, this);
        } else {
            dismissWaitDialog();
            AppToast.showToast(this, "加载发货信息失败...");
        }
    }

    /**
     * 验证物流公司和物流单号是否已填写
     * @return boolean
     */
    private boolean validateInput() {
        // Only the first missing field is reported: the company label is checked before the
        // tracking number.
        boolean isValid = true;
        String logisticsName = binding.tvLogisticsName.getText().toString().trim();
        if(StringUtils.isEmpty(logisticsName)) {
            AppToast.showToast(this, "请输入物流公司");
            isValid = false;
        } else {
            String logisticsNo = binding.editDelivery.getText().toString().trim();
            if (StringUtils.isEmpty(logisticsNo)) {
                AppToast.showToast(this, "请输入物流单号");
                isValid = false;
            }
        }

        return isValid;
    }

    private void setupViews() {
        // Shown before loadSendGoodsInfo starts the request and dismissed by whichever callback
        // answers.
        waitDialog8 = DialogHelper.getWaitDialog(this, "正在加载发货信息...");
        waitDialog8.show();

        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE,View.GONE);
            titleBar.setTitle("发货");
            titleBar.setRight("发货");
            titleBar.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
                @Override
                public void onClick() {
                    if (validateInput()) {
                        // Without a model there is no order to ship, so the failure path runs
                        // without a request.
                        if (goodsModel == null) {
                            sendGoodsFailure();
                            return;
                        }
                        String logisticsNo = binding.editDelivery.getText().toString().trim();
                        waitDialog8 = DialogHelper.getWaitDialog(SendGoodsActivity.this,"正在发货");
                        waitDialog8.show();
                        goodsModel.sendGoods(orderId, logisticsNo, logisticsCompany,
                                SendGoodsActivity.this);
                    }
                }
            });
        }

        // Hides the status, selection, operation and count parts of the shared order item layout.
        binding.itemDataList.statusView.setVisibility(View.GONE);
        binding.itemDataList.selectView.setVisibility(View.GONE);
        binding.itemDataList.operationView.setVisibility(View.GONE);
        binding.itemDataList.countView.setVisibility(View.GONE);
        // setFlags replaces every paint flag, so anti-aliasing is added back alongside the
        // strike-through.
        binding.itemDataList.tvOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.relCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendGoodsActivity.this,ChooseDeliveryActivity.class);
                // Request code 888 is the one matched in onActivityResult.
                startActivityForResult(intent,888);
            }
        });
    }

    private void dismissWaitDialog(){
        if(waitDialog8 !=null && waitDialog8.isShowing()){
            waitDialog8.dismiss();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_send_goods;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, keeping any earlier company.
        if(resultCode== RESULT_OK){
            switch (requestCode){
                case 888:
                    Bundle bundle = data.getExtras();
                    // The picker returns a Serializable SearchBaseEntity under searchBaseReturn.
                    SearchBaseEntity searchBaseEntity = (SearchBaseEntity)bundle.getSerializable("searchBaseReturn");
                    if(searchBaseEntity!=null){
                        logisticsCompany = searchBaseEntity.getName();
                        // An empty name keeps the choose prompt visible and leaves the label
                        // unchanged.
                        if(!StringUtils.isEmpty(logisticsCompany)){
                            binding.tvChoose.setVisibility(View.GONE);
                            binding.tvLogisticsName.setText(logisticsCompany);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setupViews();
        loadSendGoodsInfo();
    }

    @Override
    public void sendGoodsFailure() {
        dismissWaitDialog();
        AppToast.showToast(this, "发货失败");
    }

    @Override
    public void sendGoodsInfoFailure() {
        dismissWaitDialog();
        AppToast.showToast(this, "加载发货信息失败");
    }

    @Override
    public void sendGoodsInfoSuccess(SendGoodsInfo data) {
        dismissWaitDialog();
        // A null order gets the same failure toast as a failed request.
        SendGoodsInfo.OrderBean bean = data.getOrder();
        if (bean != null) {
            String coverImg = bean.getCover_img();
            if (!StringUtils.isEmpty(coverImg)) {
                // The cover path is prefixed with IMAGE_BASE_URL, while the logo path below is
                // loaded as given.
                GlideImageLoader.loadImage(this, ApiUrls.IMAGE_BASE_URL + coverImg,binding.itemDataList.ivCover);
            }

            String title = bean.getTitle();
            if (!StringUtils.isEmpty(title)) {
                binding.itemDataList.tvTitle.setText(title);
            }

            double price = bean.getSale_price();
            // The double is concatenated as is, so 12.5 shows as ¥12.5 and 12.0 as ¥12.0.
            binding.itemDataList.tvSalePrice.setText("¥" + price);

            double originPrice = bean.getOrig_price();
            binding.itemDataList.tvOrigPrice.setText("原价：" + originPrice);

            String logoPath = bean.getLogo_path();
            if (!StringUtils.isEmpty(logoPath)) {
                binding.itemDataList.ivLogo.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImage(this,logoPath,binding.itemDataList.ivLogo);
            } else {
                binding.itemDataList.ivLogo.setVisibility(View.GONE);
            }

            String collegeName = bean.getCollege_name();
            if (!StringUtils.isEmpty(collegeName)) {
                binding.itemDataList.tvCollegeName.setVisibility(View.VISIBLE);
                binding.itemDataList.tvCollegeName.setText(collegeName);
            } else {
                binding.itemDataList.tvCollegeName.setVisibility(View.GONE);
            }

            String receiverName = bean.getReceiver_name();
            if (!StringUtils.isEmpty(receiverName)) {
                binding.tvReceiver.setText("收货人：" + receiverName);
            }

            String telephone = bean.getTelephone();
            if (!StringUtils.isEmpty(telephone)) {
                binding.tvPhone.setText(telephone);
            }

            String areaName = bean.getArea();
            String addressDetail = bean.getLocation();
            // Area and detailed location are joined with no separator; if both are empty only the
            // label prefix is shown.
            String receiveAddress = "";
            if (!StringUtils.isEmpty(areaName)) {
                receiveAddress = receiveAddress + areaName;
            }

            if (!StringUtils.isEmpty(addressDetail)) {
                receiveAddress = receiveAddress + addressDetail;
            }

            binding.tvReceiveAddress.setText("收货地址：" + receiveAddress);
        } else {
            AppToast.showToast(this, "加载发货信息失败");
        }
    }

    @Override
    public void sendGoodsSuccess() {
        dismissWaitDialog();
        AppToast.showToast(this, "发货成功");
        // Both events are posted before finish so other screens can refresh the order.
        EventBus.getDefault().post(new SendGoodsEvent());
        EventBus.getDefault().post(new UpdateGoodsDetailEvent());
        finish();
    }
}
