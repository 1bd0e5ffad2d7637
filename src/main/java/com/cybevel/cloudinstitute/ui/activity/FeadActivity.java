/*
 * Collects free-text feedback and an optional contact, asks for confirmation, then POSTs them
 * through the shared Volley queue. A TextWatcher on the feedback field keeps a live "n/250"
 * counter and sets the overLimit flag, and submitFeedback reads that flag to refuse sending
 * without a message. A reply with code 1 shows a toast, posts an AddQuestionMsgUpgradeEvent on
 * EventBus and closes the screen 1.5 seconds later. Any other code, or a network error, leaves the
 * screen open with a failure toast. onResume and onPause start and end Umeng page tracking.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 用户反馈界面
 */
public class FeadActivity extends BaseActivity {
    private ImageView backButton;
    private ContainsEmojiEditText feedbackEditText;
    private AutoCompleteTextView contactEditText;
    private TextView submitButton, wordCountView;
    /**
     * Set by textWatcher after every edit and true while the feedback is longer than 250
     * characters; when it is true, submitFeedback returns before any request.
     */
    private boolean overLimit;

    /**
     * Drives the character counter and the over-limit colouring of feedbackEditText; onCreate
     * attaches it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence lastText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s;
            LogUtils.debug("FeedActivityaaaa111111111111", "s=" + s + "start=" + start + "count=" + count + "after=" + after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the raw length, including the spaces that submitFeedback later
            // trims; for example, 12 typed characters show "12/250".
            wordCountView.setText(s.length() + "/250");
            LogUtils.debug("FeedActivityaaaa22222222222", "s=" + s + "start=" + start + "before=" + before + "count=" + count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = feedbackEditText.getSelectionStart();
            selectionEnd = feedbackEditText.getSelectionEnd();

            // 超过250字时标红并禁止提交
            if (s.length() > 250) {
                feedbackEditText.setTextColor(0xFFFF0000);
                wordCountView.setTextColor(0xFFFF0000);
                overLimit = true;
            } else {
                // Restores the resource colours once the text is back to 250 or fewer, so the red
                // state always follows the current length.
                feedbackEditText.setTextColor(ResourceUtil.getColor(R.color.text_0));
                wordCountView.setTextColor(ResourceUtil.getColor(R.color.gray_light));
                overLimit = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fead);
        getWindow().setBackgroundDrawable(null);
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        feedbackEditText = (ContainsEmojiEditText) findViewById(R.id.et_tab11_lsv);
        feedbackEditText.addTextChangedListener(textWatcher);

        wordCountView = (TextView) findViewById(R.id.tv_total);
        submitButton = (TextView) findViewById(R.id.iv_singup);
        submitButton.setOnClickListener(this);
        contactEditText = (AutoCompleteTextView) findViewById(R.id.et_username);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(mContext);
    }

    /**
     * Back finishes at once. Submit only opens a confirmation dialog, and submitFeedback runs from
     * its positive button, so nothing is sent without a confirm.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhuce1_back:
                this.finish();
                break;
            case R.id.iv_singup:
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("您确定要提交反馈？");
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitFeedback();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
        }
    }

    /**
     * The over-limit flag is checked first and shows no message; empty trimmed content gets a
     * toast. The wait dialog opens only after both checks pass, so no early return leaves a dialog
     * open.
     */
    private void submitFeedback() {
        String content = feedbackEditText.getText().toString().trim();
        String contact = contactEditText.getText().toString().trim();
        if(overLimit){
            return;
        }
        if (StringUtils.isEmpty(content)) {
            AppToast.showToast(mContext, "反馈内容不能为空");
            return;
        }
        _waitDialog = DialogHelper.getWaitDialog(this, "正在提交...");
        _waitDialog.show();

        // uid is sent only for a positive user id and contact only when non-empty after trimming;
        // content, SDK level, device model, a fixed app version and type "0" are always sent.
        int userId = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<String, String>();
        if (userId > 0)
            params.put("uid", String.valueOf(userId));
        if (!StringUtils.isEmpty(contact))
            params.put("contact", String.valueOf(contact));
        params.put("content", String.valueOf(content));
        params.put("sys_version", Build.VERSION.SDK);
        params.put("app_version", "1.3.0.3");
        params.put("device_type", Build.MODEL);
        params.put("type", String.valueOf(0));
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        GsonRequest<Base> request = new GsonRequest<Base>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.feedbackAddUrl, Base.class, params,
                new Response.Listener<Base>() {
                    @Override
                    public void onResponse(Base baseResponse) {
                        hideWaitDialog();
                        // Only code 1 counts as success; any other code gets the same failure
                        // toast as a transport error.
                        if (baseResponse.getCode() == 1) {
                            AppToast.showSignToast(mContext, "反馈成功", baseResponse);
                            // Posts the value 6 with the server response to EventBus subscribers
                            // before the delayed finish.
                            EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(6, baseResponse));
                            finishDelayed();

                        } else {
                            AppToast.showFailToast(mContext, "反馈失败，请检查内容是否超过字数限制！");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                AppToast.showFailToast(mContext, "反馈失败，请检查内容是否超过字数限制！");
            }
        });
        // Replaces Volley's default retry policy for this request with LongTimeoutRetryPolicy.
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        requestQueue.add(request);
    }

    /**
     * Schedules finish() 1500 ms later on a one-thread ScheduledThreadPoolExecutor. Calling
     * shutdown right after schedule does not cancel the pending task, because by default that
     * executor still runs delayed tasks queued before shutdown. Its thread ends after the task
     * runs.
     */
    protected void finishDelayed() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                FeadActivity.this.finish();
            }
        };
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        executor.schedule(task, 1500, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }
}
