/*
 * Shows a publish-success screen on the payment result layout and offers to share the published
 * item onward. The name, id and optional summary from the intent are passed to
 * PostTradeDynamicActivity, and the success screen closes when sharing starts or back is tapped.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.ActivityPaymentResultBinding;
import com.cybevel.cloudinstitute.event.PublishSuccessEvent;
import com.cybevel.cloudinstitute.util.StringUtils;

public class PublishSuccessActivity extends DataBindingBaseActivity<ActivityPaymentResultBinding> {
    private int shareId;
    private String productName;
    private PublishSuccessEvent shareSummary;

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // -1 when the extra is missing, and it is passed on unchanged when sharing.
            shareId = intent.getIntExtra("shareId", -1);
            productName = intent.getStringExtra("title");
            shareSummary = (PublishSuccessEvent) intent.getSerializableExtra("shareSummary");
        }
    }

    private void initViews() {
        binding.relInvitation.setVisibility(View.GONE);
        binding.tvTitle.setText("发布成功");
        binding.ivPay.setBackgroundResource(R.drawable.pay_sucess);
        binding.tvExamName.setText("发布成功");
        // The product line keeps its layout text when no title was passed.
        if (!StringUtils.isEmpty(productName)) {
            binding.tvOrderName.setText("产品名称：" + productName);
        }
        binding.btnSeekBuy.setText("分享至考友圈");
        binding.btnSeekBuy.setOnClickListener(this);
        binding.login1Back.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first because initViews shows productName.
        readIntentExtras();
        initViews();
    }

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payment_result;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_seek_buy:
                Intent intent = new Intent(PublishSuccessActivity.this, PostTradeDynamicActivity.class);
                // Share type 8, with the product name used as the share title.
                intent.putExtra("shareType", 8);
                intent.putExtra("shareTitle", productName);
                intent.putExtra("shareId", shareId);
                if (shareSummary != null) {
                    intent.putExtra("shareSummary", shareSummary);
                }
                startActivity(intent);
                // Finishing here means going back from the share screen does not return to this
                // page.
                finish();
                break;
            case R.id.login1_back:
                finish();
                break;
        }
    }
}
