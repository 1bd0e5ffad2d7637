/*
 * Shows the user's points and coins and converts typed points into coins. The fields integral and
 * ratio are shared state. loadIntegral sets them from the response, showExchangeCoins uses ratio
 * for a live preview each time the input changes, and exchange checks the input against both
 * before it posts. Until the first response arrives both fields are 0, so the preview shows 0
 * coins and exchange refuses every amount. A successful exchange clears the input, sends the
 * "UPDATA_GOLD" broadcast and loads the balances again.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.databinding.ActivityIntegrationMarketBinding;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城：显示剩余积分和学金币，按兑换比例把积分兑换成学金币，下方列出积分规则。
 * rest_integral 返回 integral（剩余积分）、gold（学金币）、ratio（多少积分兑换1学金币）和 rules（规则文字）。
 */
public class IntegrationMarketActivity extends DataBindingBaseActivity<ActivityIntegrationMarketBinding> {
    private int integral;
    private int ratio;
    private List<String> rules = new ArrayList<>();
    private ArrayAdapter<String> ruleAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_integration_market;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("积分商城");
        binding.tvIntegrationIndication.setText("我的积分");
        binding.tvExchangeRightNow.setText("立即兑换");
        binding.edtIntegrationInput.setHint("请输入要兑换的积分");
        binding.tvExchangeRightNow.setOnClickListener(this);
        // Each edit recomputes the preview. This includes the programmatic clear after a
        // successful exchange, which resets the preview to 0 coins.
        binding.edtIntegrationInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showExchangeCoins();
            }
        });
        ruleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rules);
        binding.recyclIntegrationRule.setAdapter(ruleAdapter);
        loadIntegral();
    }

    /**
     * Blank input, non-digits and numbers too large for an int all give 0, so callers never see an
     * exception.
     */
    private int getInputIntegral() {
        String input = binding.edtIntegrationInput.getText().toString().trim();
        try {
            return StringUtils.isEmpty(input) ? 0 : Integer.parseInt(input);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whole coins only: with a ratio of 10, 25 points give 2 coins.
     */
    private void showExchangeCoins() {
        int coins = ratio > 0 ? getInputIntegral() / ratio : 0;
        binding.tvIntegrationIndicator.setText("可兑换" + coins + "学金币" + (ratio > 0 ? "（" + ratio + "积分=1学金币）" : ""));
    }

    private void loadIntegral() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpRequests.requestPost(ApiUrls.restIntegralUrl, params, new HttpRequests.ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Any code other than 1 shows the server's msg, or the fallback text when msg
                    // is absent, and leaves the old values on screen.
                    if (json.optInt("code") != 1) {
                        AppToast.showToast(activity, json.optString("msg", "获取信息失败,请检查网络!"));
                        return;
                    }
                    integral = json.optInt("integral");
                    ratio = json.optInt("ratio");
                    binding.tvValueIntegration.setText(String.valueOf(integral));
                    binding.tvCoinCount.setText(json.optInt("gold") + "学金币");
                    // The list is cleared first so that a reload after an exchange replaces the
                    // rules instead of appending them again.
                    rules.clear();
                    JSONArray ruleArray = json.optJSONArray("rules");
                    // A missing rules array gives an empty list rather than an error.
                    for (int i = 0; ruleArray != null && i < ruleArray.length(); i++) {
                        rules.add(ruleArray.optString(i));
                    }
                    ruleAdapter.notifyDataSetChanged();
                    // Refreshes the preview now that ratio is known, in case points were typed
                    // before the response arrived.
                    showExchangeCoins();
                } catch (JSONException e) {
                    AppToast.showToast(activity, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // No toast is shown when HttpRequests reports an expired token.
                if (!HttpRequests.isTokenExpired(error)) {
                    AppToast.showToast(activity, "获取信息失败,请检查网络!");
                }
            }
        });
    }

    private void exchange() {
        int input = getInputIntegral();
        // The checks run in this order. With 100 points and a ratio of 10: 0 asks for input, 150
        // is more than the balance, 5 cannot buy one coin, and 25 goes ahead.
        if (input <= 0) {
            AppToast.showToast(this, "请输入要兑换的积分");
        } else if (input > integral) {
            AppToast.showToast(this, "积分不足");
        } else if (ratio <= 0 || input < ratio) {
            AppToast.showToast(this, "积分不足以兑换1学金币");
        } else {
            HttpParamsMap params = new HttpParamsMap();
            params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
            // Only whole coins' worth of points is sent: with 25 points and a ratio of 10, "20" is
            // posted and 5 points stay with the user.
            params.put("integral", String.valueOf(input - input % ratio));
            showWaitDialog(R.string.progress_postdata);
            HttpRequests.requestPost(ApiUrls.rechargeIntegralUrl, params, new HttpRequests.ResponseCallback<BaseCodeMsg>() {
                @Override
                public void onResponse(BaseCodeMsg result) {
                    if (result != null && result.getCode() == 1) {
                        AppToast.showSuccessToast(activity, "兑换成功");
                        binding.edtIntegrationInput.setText("");
                        sendBroadcast(new Intent("UPDATA_GOLD"));
                        // Reloads so that the points, the coins and the ratio shown match the
                        // server after the exchange.
                        loadIntegral();
                    } else {
                        AppToast.showToast(activity, result == null || StringUtils.isEmpty(result.getMsg()) ? "兑换失败" : result.getMsg());
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    AppToast.showToast(activity, "兑换失败,请检查网络!");
                }

                @Override
                public void onAfter() {
                    // Dismisses the wait dialog that was shown before the request.
                    hideWaitDialog();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_exchange_rihgtnow) {
            exchange();
        }
    }
}
