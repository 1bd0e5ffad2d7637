/*
 * Cash withdrawal form. On start it asks UserCashModel for the withdrawal options (balance, fee
 * rate in percent, notice lines) and shows them. Until they arrive, selectData is null and both
 * the text watcher's fee preview and the submit button stop early. While the user types, the fee
 * and the amount received are recomputed from the rate. Submit checks the amount, runs Alipay
 * authorization first if the account is not yet bound, then posts the withdrawal. A result code of
 * 1 shows a dialog whose button posts WithdrawSuccedEvent and closes the screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.AuthUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivityWithdrawBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.listener.AuthCodeListener;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.WithdrawSelectData;
import com.cybevel.cloudinstitute.event.WithdrawSuccedEvent;
import com.cybevel.cloudinstitute.model.ResultsModel.UserCashModel;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;

import de.greenrobot.event.EventBus;

/**
 * 提现
 */
public class WithdrawActivity extends DataBindingBaseActivity<ActivityWithdrawBinding>
	implements TextWatcher, AuthCodeListener, UserCashModel.GetWithdrawSelectInterface,
	UserCashModel.PostWithdrawInterface {

	private UserCashModel userCashModel; //提现相关的model
	private WithdrawSelectData selectData;
	/**
	 * Whole-yuan amount parsed on the last submit. postWithdraw reads it, including after
	 * authorization returns.
	 */
	private int amount;
	/**
	 * Preview values from the text watcher only; the request sends the amount and rate, not these.
	 */
	private double serviceFee;
	private double actualAmount;

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * Runs on every edit. Example with rate "5" and balance 500: typing 200 gives a fee of 0.05 ×
	 * 200 = 10.00 and 190.00 received. Typing 600 shows the over-balance warning and leaves the
	 * previous preview in place.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//当有输入内容变化是在这里进行判断
		if (StringUtils.isEmpty(s.toString())) {
			AppToast.showShortToast(this,"请输入提现金额");
			binding.tvServiceCharge.setText("0元");
			binding.tvAccount.setText("0元");
		} else {
			if (selectData == null) return;
			//判断输入的金额是否超出余额
			if (Integer.parseInt(s.toString()) > selectData.getBalance()) {
				binding.tvWarningText.setVisibility(View.VISIBLE);
				binding.tvWarningText.setText("提现现金不能超过" + selectData.getBalance() + "元");
			} else {
				binding.tvWarningText.setVisibility(View.GONE);
				// The rate is a percent string, so it is divided by 100 before use.
				Double rate = Double.parseDouble(selectData.getRate()) / 100;
				serviceFee = rate * Integer.parseInt(s.toString());
				binding.tvServiceCharge.setText(String.format("%.2f", serviceFee) + "元");
				actualAmount = Integer.parseInt(s.toString()) - serviceFee;
				binding.tvAccount.setText(String.format("%.2f", actualAmount) + "元");
			}
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_withdraw;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("提现申请");
		initListeners();
		initModel();
		// The options request needs the model built on the line above.
		loadWithdrawOptions();
	}

	private void loadWithdrawOptions() {
		userCashModel.getCashWithdrawSelect(this);
	}

	private void initListeners() {
		binding.btnCommit.setOnClickListener(this);
		binding.etWithdrawMoney.addTextChangedListener(this);
	}

	private void initModel() {
		userCashModel = new UserCashModel();
	}

	@Override
	public void onFailed() {

	}

	@Override
	public void getWithdrawSelectSucced(WithdrawSelectData data) {
		// Stored for later validation before the values are shown.
		selectData = data;
		showWithdrawSelect(data);
	}

	@Override
	public void getWithdrawSelectFaild(WithdrawSelectData data) {

	}

	@Override
	public void onClick(View v) {
		// The base class gets the click first.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_commit:
				//提交,首先检测当前是否绑定支付宝
				String money = binding.etWithdrawMoney.getText().toString();
				if (StringUtils.isEmpty(money)) {
					AppToast.showShortToast(this,"请输入提现金额");
				} else {
					// Amounts below 10 are refused. For example, 9 shows a toast, while 10 passes
					// on to the balance check.
					amount = Integer.parseInt(money);
					if (amount < 10) {
						AppToast.showShortToast(this,"请输入9以上的整数");
					} else {
						//金额正确，提交给后台，，提交之前检测当前是否绑定支付宝，如果没绑定
						//弹出绑定支付宝。
						if (selectData == null) return;
						if (amount > selectData.getBalance()) {
							binding.tvWarningText.setVisibility(View.VISIBLE);
							binding.tvWarningText.setText("提现现金不能超过" + selectData.getBalance() + "元");
						} else {
							// For an unbound account, Alipay authorization starts instead of the
							// post. onShowAuthCode posts once the auth code arrives, using the
							// amount saved above.
							if (selectData.isHas_authorization_binding()) {
								if (amount <= selectData.getBalance()) {
									postWithdraw();
								} else {
									binding.tvWarningText.setVisibility(View.VISIBLE);
									binding.tvWarningText.setText("提现现金不能超过" + selectData.getBalance() + "元");
								}
							} else {
								AppToast.showShortToast(this,"您还没有绑定支付宝，正在绑定...");
								//执行支付宝绑定逻辑
								AuthUtils authUtils = new AuthUtils(this, true);
								authUtils.authV2(this);
							}

						}
					}
				}
				break;
		}
	}

	/**
	 * 提交提现申请
	 */
	private void postWithdraw() {
		userCashModel.postWithdraw(String.valueOf(amount), selectData.getRate(), this);
	}

	@Override
	public void onFaild(BaseCodeMsg baseCodeMsg) {

	}

	@Override
	public void onSucced(BaseCodeMsg baseCodeMsg) {
		// Code 1 confirms with a dialog, 0 and 10004 show the server message as a toast, and other
		// codes show nothing.
		switch (baseCodeMsg.getCode()) {
			case 1:
				new CustomDialog.Builder(activity).setMessage(baseCodeMsg.getMsg()).setTitle("温馨提示")
					.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The event is posted before the screen closes, so listeners elsewhere
							// learn of the withdrawal first.
							EventBus.getDefault().post(new WithdrawSuccedEvent());
							dialog.dismiss();
							finish();
						}
					}).create().show();
				break;
			case 0:
				AppToast.showShortToast(this,baseCodeMsg.getMsg());
				break;
			case 10004:
				AppToast.showShortToast(this,baseCodeMsg.getMsg());
				break;
		}
	}

	private void showWithdrawSelect(WithdrawSelectData data) {
		binding.tvCurrentMoney.setText(data.getBalance() + "元");
		binding.tvRate.setText("平台服务费（费率：" + data.getRate() + "%）");
		// One padded TextView is appended per notice line; a null or empty list adds nothing.
		if (data.getWarm_t() != null && data.getWarm_t().size() > 0) {
			for (String s : data.getWarm_t()) {
				TextView textView = new TextView(this);
				textView.setText(s);
				textView.setPadding(15, 15, 15, 15);
				binding.llWarmPrompt.addView(textView);
			}
		}
	}

	@Override
	public void onShowAuthCode(String authCode) {

		// Reached after Alipay authorization. It posts with the amount from the last submit.
		postWithdraw();

	}

}
