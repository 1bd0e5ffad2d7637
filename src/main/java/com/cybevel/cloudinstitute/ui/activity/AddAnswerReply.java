/*
 * Screen where the user writes a reply to an ask entry identified by the "id" and "askId" extras.
 * Submitting checks for non-empty trimmed text, shows a wait dialog and posts the form through
 * Volley. A response code of 1 posts AddQuestionMsgUpgradeEvent at once and schedules a handler
 * message two seconds later. That message closes the dialog, returns result 900 with the bean,
 * posts UpdataMsgListEvent and finishes. A different code or a network error closes the dialog and
 * shows a failure toast.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AddAskBean;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.UpdataMsgListEvent;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class AddAnswerReply extends BaseActivity {
    private ImageView backButton;
    private TextView titleView;
    private ContainsEmojiEditText contentEditText;
    private LinearLayout awardLayout;
    private TextView totalView;
    private TextView submitView;
    private TextView ipView;
    private AutoCompleteTextView usernameEdit;
    /**
     * Both ids come from intent extras and are sent as testitemsId and askId; a missing extra is
     * null and String.valueOf turns it into the text "null".
     */
    private String itemId;
    private String askId;

    private TextView tipsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_answer_ask);

        // The starting intent must carry extras, and the casts expect String values for "id" and
        // "askId".
        Bundle bundle = getIntent().getExtras();
        itemId = (String) bundle.get("id");
        askId = (String) bundle.get("askId");

        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        titleView.setText("回答");
        awardLayout = (LinearLayout) findViewById(R.id.linear_answer_ask_award);
        // The shared ask layout's award row and total counter are hidden, leaving the content
        // field and submit button in use.
        awardLayout.setVisibility(View.GONE);
        contentEditText = (ContainsEmojiEditText) findViewById(R.id.et_tab11_lsv);
        contentEditText.setHintTextColor(ResourceUtil.getColor(R.color.gray_light));
        totalView = (TextView) findViewById(R.id.tv_total);
        totalView.setVisibility(View.GONE);
        submitView = (TextView) findViewById(R.id.iv_singup);
        submitView.setOnClickListener(this);
        ipView = (TextView) findViewById(R.id.tv_ip);
        usernameEdit = (AutoCompleteTextView) findViewById(R.id.et_username);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_singup:
                submitReply();
                break;
        }
    }

    /**
     * Whitespace-only input trims to empty, so it is rejected before any dialog or request is
     * made.
     */
    private void submitReply() {
        String content = contentEditText.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            AppToast.show(mContext, "内容不能为空");
            return;
        }
        _waitDialog = DialogHelper.getWaitDialog(this, "正在提交...");
        _waitDialog.show();

        final int uid = BaseApplication.getInstance().getUserId();
        Map<String, String> params = new HashMap<>();
        // The uid key is sent only for a positive user id; for example, 0 leaves "uid" out of the
        // form.
        if (uid > 0) {
            params.put("uid", String.valueOf(uid));
        }
        params.put("content", String.valueOf(content));
        // followId is always "0" from this screen.
        params.put("followId", String.valueOf(0));
        params.put("testitemsId", String.valueOf(itemId));
        params.put("askId", String.valueOf(askId));

        RequestQueue queue = BaseApplication.getRequestQueue();
        GsonRequest<AddAskBean> request = new GsonRequest<>(Request.Method.POST, "http://server.example/api/ask/add_msg", AddAskBean.class, params, new Response.Listener<AddAskBean>() {
            @Override
            public void onResponse(AddAskBean obj) {
                if (obj.getCode() == 1) {
                    // On success the wait dialog stays visible through the two-second delay and is
                    // closed by resultHandler.
                    showResultDelayed(obj);
                    // This event goes out right away, before the delayed success handling runs.
                    EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(11, obj));
                } else {
                    hideWaitDialog();
                    AppToast.show(mContext, "提交反馈失败,请检查网络!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                AppToast.show(mContext, "提交反馈失败,请检查网络!");
            }
        });
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        queue.add(request);
    }

    /**
     * Built as a field during construction on the main thread, so its messages are handled on the
     * main looper and may touch views. Only what == 1 does anything.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    AddAskBean addAskBean = (AddAskBean) msg.obj;
                    hideWaitDialog();
                    AppToast.show(mContext, "提交成功！", addAskBean);
                    Intent intent = new Intent();
                    intent.putExtra("AddAskBean", addAskBean);
                    // Result code 900 with the AddAskBean extra is what the calling activity gets
                    // in onActivityResult.
                    setResult(900, intent);
                    EventBus.getDefault().post(new UpdataMsgListEvent(2));
                    finish();
            }
        }
    };

    /**
     * Uses what = 1 so resultHandler's switch matches, and carries the response bean in obj for
     * the success branch.
     */
    protected void showResultDelayed(AddAskBean obj) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = obj;
        resultHandler.sendMessageDelayed(message, 2000);
    }

    @Override
    public void onPause() {
        JPushInterface.onPause(mContext);
        super.onPause();
        // The page name passed to onPageEnd matches the one given to onPageStart in onResume, so
        // Umeng pairs the two calls as one page visit.
        MobclickAgent.onPageEnd("考点问答添加回复");
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        JPushInterface.onResume(mContext);
        super.onResume();
        MobclickAgent.onPageStart("考点问答添加回复");
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending message, so a success message still waiting out its
        // delay cannot call finish or show a toast after this screen is destroyed.
        resultHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
