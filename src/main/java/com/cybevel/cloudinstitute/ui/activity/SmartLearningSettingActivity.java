/*
 * Loads the user's smart-practice setting from the server, shows it as subject, question-count and
 * range choices, and saves the chosen values before opening the practice screen. loadSetting
 * fetches the data, and showSetting rebuilds the subject buttons and checks the saved options.
 * linkSeekBar ties each radio group to a seek bar, and the seek bar positions are what getCost and
 * startPractice read. settingBean holds the last loaded response and is shared by the cost hint,
 * the gold check and the save request. A refresh event or the error layout's retry runs the whole
 * load again.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.SmartLearningSettingBean;
import com.cybevel.cloudinstitute.databinding.ActivitySmartLearningSettingBinding;
import com.cybevel.cloudinstitute.event.RefreshSmartLearningSettingEvevt;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.NewFlowRadioGroup;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 智能练习设置（智能练习入口）：选择抽题科目、题量（10/30/50题，分别消耗 setting 的 gold、gold_three、gold_five 学金币）
 * 和抽题范围（全部、未做、做错、收藏），保存后开始练习。无限答题未开通时显示今日剩余答题次数，可去开通学习计划。
 */
public class SmartLearningSettingActivity extends DataBindingBaseActivity<ActivitySmartLearningSettingBinding> {
    /**
     * Index-aligned with countButtons and with the three gold fields in getCost, so position 1
     * means 30 questions and gold_three.
     */
    private static final int[] QUESTION_COUNTS = {10, 30, 50};
    /**
     * Index-aligned with rangeButtons; the index itself is sent as "item", so 0 means all
     * questions and 3 means collected ones.
     */
    private static final String[] RANGE_NAMES = {"全部题目", "未做过的题", "做错过的题", "收藏的题"};
    /**
     * Null until the first successful load; until then getCost returns 0 and showCost writes
     * nothing.
     */
    private SmartLearningSettingBean settingBean;
    /**
     * Parallel to the subject buttons in radioGroupFlow: the checked button's index picks the id
     * sent as extractCategoryId.
     */
    private List<Integer> categoryIds = new ArrayList<>();
    private RadioButton[] countButtons;
    private RadioButton[] rangeButtons;
    /**
     * False while the subject list is folded; flipped by the tv_up_down toggle.
     */
    private boolean categoriesExpanded;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_smart_learning_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("智能练习");
        EventBus.getDefault().register(this);
        // The button arrays must exist before linkSeekBar and loadSetting run, because both index
        // into them.
        countButtons = new RadioButton[]{binding.rbSeek0, binding.rbSeek1, binding.rbSeek2};
        rangeButtons = new RadioButton[]{binding.rbTwoSeek0, binding.rbTwoSeek1, binding.rbTwoSeek2, binding.rbTwoSeek3};
        for (int i = 0; i < countButtons.length; i++) {
            countButtons[i].setText(QUESTION_COUNTS[i] + "题");
        }
        for (int i = 0; i < rangeButtons.length; i++) {
            rangeButtons[i].setText(RANGE_NAMES[i]);
        }
        // Wired before the first load, so checking the saved options in showSetting also moves the
        // seek bars.
        linkSeekBar(binding.radioGroupOne, countButtons, binding.seekBarOne);
        linkSeekBar(binding.radioGroupTwo, rangeButtons, binding.seekBarTwo);
        binding.radioGroupFlow.setAddViewFinishListener(new NewFlowRadioGroup.AddViewFinishListener() {
            @Override
            public void addViewFinish(boolean allShown) {
                // The toggle is needed only when the subjects do not fit in two lines.
                binding.tvUpDown.setVisibility(allShown && !categoriesExpanded ? View.GONE : View.VISIBLE);
            }
        });
        binding.tvUpDown.setText("展开");
        binding.btnStart.setText("开始练习");
        binding.btnSuperlearing.setText("开通无限答题");
        binding.tvUpDown.setOnClickListener(this);
        binding.btnStart.setOnClickListener(this);
        binding.btnSuperlearing.setOnClickListener(this);
        binding.errorLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                loadSetting();
            }
        });
        loadSetting();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so a finished screen gets no more refresh events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the position of the button with checkedId, or 0 when none matches, for example the
     * -1 a RadioGroup reports after its check is cleared.
     */
    private static int indexOf(RadioButton[] buttons, int checkedId) {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].getId() == checkedId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The seek bar has one step per option and follows the checked option both ways.
     */
    private void linkSeekBar(final RadioGroup group, final RadioButton[] buttons, final SeekBar seekBar) {
        // With three options the bar runs from 0 to 2, so each progress value is a valid index
        // into buttons.
        seekBar.setMax(buttons.length - 1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags check a button; progress set by code comes back with fromUser
                // false, which keeps the two listeners from calling each other in a loop.
                if (fromUser) {
                    buttons[progress].setChecked(true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                seekBar.setProgress(indexOf(buttons, checkedId));
                // Any change in either group refreshes the hint, though only the count group
                // changes the cost.
                showCost();
            }
        });
    }

    private void loadSetting() {
        // The error layout's retry calls back into this method, so a failed load can be repeated.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("categoryId", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        HttpRequests.requestPost(ApiUrls.practiceExtractInfoUrl, params, new HttpRequests.ResponseCallback<SmartLearningSettingBean>() {
            @Override
            public void onResponse(SmartLearningSettingBean bean) {
                // A reply with a code other than 1 is shown as a network error, the same as a
                // failed request.
                if (bean != null && bean.getCode() == 1) {
                    binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    showSetting(bean);
                } else {
                    binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    private void showSetting(SmartLearningSettingBean bean) {
        settingBean = bean;
        SmartLearningSettingBean.SettingBean setting = bean.getSetting();
        int selectedCategory = BaseApplication.getInstance().getCategoryId();
        // Old buttons and ids are dropped first, so a reload after a refresh event does not list
        // the subjects twice.
        binding.radioGroupFlow.removeAllViews();
        categoryIds.clear();
        if (bean.getCategoryList() != null) {
            for (SmartLearningSettingBean.Categorys category : bean.getCategoryList()) {
                RadioButton button = new RadioButton(this);
                button.setId(View.generateViewId());
                button.setText(category.getName());
                binding.radioGroupFlow.addView(button);
                categoryIds.add(category.getId());
                // The first subject is checked as a default, and a later subject matching the
                // app's current category is checked after it.
                if (category.getId() == selectedCategory || categoryIds.size() == 1) {
                    button.setChecked(true);
                }
            }
        }
        // A saved qnum of "30" checks the 30-question button; null, "20" or text that does not
        // parse falls back to the 10-question button.
        countButtons[indexOfValue(QUESTION_COUNTS, setting == null ? null : setting.getQnum())].setChecked(true);
        int range = parseInt(setting == null ? null : setting.getItem());
        // A saved item of "2" checks the wrong-answers range; null, a non-number or 7 falls back
        // to all questions.
        rangeButtons[range >= 0 && range < rangeButtons.length ? range : 0].setChecked(true);
        // The infinite-answer flag comes from shared preferences, not from the response; when it
        // is set, the daily count and the upgrade button are hidden.
        boolean infinite = SharedPrefsUtil.getBoolean2(this, "SMART_KEARNING_INFINITE_ANSWER", false);
        binding.llAnswerCount.setVisibility(infinite ? View.GONE : View.VISIBLE);
        binding.tvAnswerCount.setVisibility(infinite ? View.GONE : View.VISIBLE);
        binding.btnSuperlearing.setVisibility(infinite ? View.GONE : View.VISIBLE);
        binding.tvAnswerCount.setText("今日剩余答题次数：" + bean.getAnswer_count());
        // Called after settingBean is set, so the hint shows the new data even when no checked
        // option changed.
        showCost();
    }

    /**
     * Returns -1 for null or for text that is not a whole number; surrounding spaces are trimmed,
     * so " 50 " gives 50.
     */
    private static int parseInt(String value) {
        try {
            return value == null ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int indexOfValue(int[] values, String value) {
        int number = parseInt(value);
        for (int i = 0; i < values.length; i++) {
            if (values[i] == number) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Gold for the chosen count: gold for 10, gold_three for 30, gold_five for 50 questions.
     */
    private int getCost() {
        SmartLearningSettingBean.SettingBean setting = settingBean == null ? null : settingBean.getSetting();
        if (setting == null) {
            return 0;
        }
        String[] costs = {setting.getGold(), setting.getGold_three(), setting.getGold_five()};
        // The count seek bar runs from 0 to 2, matching the three fields; a missing or unparseable
        // price counts as 0, so the cost is never negative.
        return Math.max(0, parseInt(costs[binding.seekBarOne.getProgress()]));
    }

    private void showCost() {
        if (settingBean != null) {
            binding.hint.setText("本次练习消耗" + getCost() + "学金币，当前余额" + settingBean.getGold() + "学金币");
        }
    }

    private void startPractice() {
        int categoryIndex = binding.radioGroupFlow.getCheckedRadioButtonIndex();
        // Also stops when the setting has not loaded yet, because categoryIds is then empty.
        if (settingBean == null || categoryIndex < 0 || categoryIndex >= categoryIds.size()) {
            AppToast.showToast(this, "请选择练习科目");
            return;
        }
        // A local check against the loaded balance; the server can still refuse with code 10030
        // below.
        if (settingBean.getGold() < getCost()) {
            showRechargeDialog();
            return;
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // categoryId stays the app's current category, while extractCategoryId is the subject
        // picked on this screen.
        params.put("categoryId", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        params.put("extractCategoryId", String.valueOf(categoryIds.get(categoryIndex)));
        // Both values come from the seek bars, which follow the checked options; item sends the
        // range index, from 0 to 3.
        params.put("qnum", String.valueOf(QUESTION_COUNTS[binding.seekBarOne.getProgress()]));
        params.put("item", String.valueOf(binding.seekBarTwo.getProgress()));
        showWaitDialog(R.string.progress_postdata);
        HttpRequests.requestPost(ApiUrls.practiceExtractSetUrl, params, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onResponse(Base result) {
                if (result != null && result.getCode() == 1) {
                    // An open practice screen reloads in place through onNewIntent.
                    Intent intent = new Intent(activity, SmartLearningActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else if (result != null && result.getCode() == 10030) {
                    showRechargeDialog();
                } else {
                    AppToast.showToast(activity, "保存设置失败，请稍后重试");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // No toast when HttpRequests.isTokenExpired reports the failure as an expired
                // login.
                if (!HttpRequests.isTokenExpired(error)) {
                    AppToast.showToast(activity, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onAfter() {
                // Closes the wait dialog opened before the request.
                hideWaitDialog();
            }
        });
    }

    private void showRechargeDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("学金币不足");
        builder.setMessage("学金币不足，请充值后再开始练习");
        // The positive slot carries the cancel label and only dismisses; the negative slot opens
        // the recharge screen.
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("去充值", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(activity, RechargeGoldCoin.class));
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * A paid study plan or recharge changes the gold and the infinite-answer flag.
     */
    public void onEventMainThread(RefreshSmartLearningSettingEvevt event) {
        loadSetting();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_up_down:
                // The group gets true while folded and false while unfolded, then lays out again
                // so the change shows.
                categoriesExpanded = !categoriesExpanded;
                binding.radioGroupFlow.setDefaultLinesCount(!categoriesExpanded);
                binding.tvUpDown.setText(categoriesExpanded ? "收起" : "展开");
                binding.radioGroupFlow.requestLayout();
                break;
            case R.id.btn_start:
                startPractice();
                break;
            case R.id.btn_superlearing:
                // Study plans are sold on the recharge screen; buying one turns on infinite answers.
                startActivity(new Intent(activity, RechargeGoldCoin.class));
                break;
            default:
                break;
        }
    }
}
