/*
 * Lets the user post a new question on a test item, or edit an existing one, with optional text,
 * one image and a reward of 5, 10 or 15 coins. The user's coin balance comes from UserInfoModel in
 * onCreate and again on onRestart, and every submit checks it against the reward. An edit is a
 * direct Volley POST to askEditUrl. A new question first uploads the image if one is picked;
 * uploadImgSuccess then stores the image id and calls submitNewAnswer through
 * ExamPointContentModel. On success, events are posted and the handler finishes the screen two
 * seconds later with RESULT_OK.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AddAskBean;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverExamPointAddAnswer;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.databinding.ActivityAddAnswerAskBinding;
import com.cybevel.cloudinstitute.event.AddAskOrMsgEvent;
import com.cybevel.cloudinstitute.event.AddQuestionEvent;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.ExamPointContentModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.dialog.LessStudyCoinDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AddAnswerAsk extends DataBindingBaseActivity<ActivityAddAnswerAskBinding> implements ExamPointContentModel.CommitAddAnswerAskListener, UploadImgModel.UploadImgListener, UserInfoModel.GetUserInfoListener {
    /**
     * Stays 0 until getUserInfoSuccess runs, so any nonzero reward chosen before then fails the
     * balance check.
     */
    private int userGold; //用户金币
    /**
     * Always 0, 5, 10 or 15, set only by onRewardSelected.
     */
    private int selectedReward; // 已选中的悬赏学金币数量
    private String itemId; // 试题id
    private LocalMedia selectedMedia; //已选择的图片
    /**
     * Holds the imgId passed to uploadImgSuccess, not its result string. It stays null when no
     * image was uploaded.
     */
    private String imageUrl; //上传图片的返回结果
    private QuickOptionDialog1 photoDialog;

    private UserInfoModel userInfoModel;
    private ExamPointContentModel contentModel;
    private UploadImgModel uploadModel;
    private AskInfoData askInfo;
    private ArrayList<CheckBox> rewardBoxes = new ArrayList<>();

    /**
     * Handles only what 1, which sendResultDelayed posts two seconds after a successful commit.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    AddAskBean data = (AddAskBean) msg.obj;
                    // 显示提交成功
                    AppToast.showSignToast(activity, "提交成功！", data);
                    // The wait dialog opened by submitNewAnswer stays up for the whole two-second
                    // delay and is closed only here.
                    hideWaitDialog();
//                    发送EventBus
                    EventBus.getDefault().post(new AddAskOrMsgEvent(2, "AddAnswerAsk"));
                    //                    发布问首页同步刷新通知
                    AddQuestionEvent event = new AddQuestionEvent();
                    event.testItemId = itemId;
                    EventBus.getDefault().post(event);

                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };

    /**
     * With an image, the upload runs first and submission continues in uploadImgSuccess or stops
     * in uploadImgFailure. Without one, the question is sent directly.
     */
    private void submitWithMedia(LocalMedia media) {
        if (media != null) {
            showWaitDialog("正在提交...");
            File imgFile = UploadImgModel.createImgFile(media);
            uploadModel.uploadImg(imgFile, AddAnswerAsk.this);
        } else {
            submitNewAnswer();
        }
    }

    private void setSubmitEnabled(boolean isEnabled) {
        if (isEnabled) {
            binding.ivSingup.setClickable(true);
            binding.ivSingup.setTextColor(ResourceUtil.getColor(R.color.black));
        } else {
            binding.ivSingup.setClickable(false);
            binding.ivSingup.setTextColor(ResourceUtil.getColor(R.color.gray));
        }
    }

    private void initModels() {
        contentModel = new ExamPointContentModel(this);
        uploadModel = new UploadImgModel(this);
        userInfoModel = new UserInfoModel(this);
    }

    /**
     * Submit is enabled when the trimmed text is non-empty or an image is selected. For example, "
     * " with no image disables it, while "   " with an image enables it.
     */
    private boolean updateSubmitState() {
        boolean isEnabled;
        String content = binding.etTab11Lsv.getText().toString().trim();

        if (!StringUtils.isEmpty(content)) {
            setSubmitEnabled(true);
            isEnabled = true;
        } else if (selectedMedia != null) { //内容没有，图片不为空时
            setSubmitEnabled(true);
            isEnabled = true;
        } else {
            setSubmitEnabled(false);
            isEnabled = false;
        }
        return isEnabled;
    }

    private void initViews() {
        /*初始化点击事件*/
        bindListeners();

        binding.etTab11Lsv.setHint("此刻你想问什么...");
        binding.etTab11Lsv.setHintTextColor(ResourceUtil.getColor(R.color.gray_light));

        // The list order defines the reward mapping in onRewardSelected: index 0 is 5 coins, 1 is
        // 10, and 2 is 15.
        rewardBoxes.add(binding.tvReward5);
        rewardBoxes.add(binding.tvReward10);
        rewardBoxes.add(binding.tvReward15);

        // bindListeners has already added the text watcher, so this setText also re-runs
        // updateSubmitState. The explicit call below covers the case where askInfo is null.
        if (askInfo != null) {
            binding.etTab11Lsv.setText(askInfo.getContent());
        }

        updateSubmitState();
    }

    /*点击事件监听*/
    private void bindListeners() {

        binding.etTab11Lsv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });
        binding.zhuce1Back.setOnClickListener(this); // 返回
        binding.ivSingup.setOnClickListener(this); // 提交
        binding.tvReward5.setOnClickListener(this); // 悬赏5个学金币
        binding.tvReward10.setOnClickListener(this); // 悬赏10个学金币
        binding.tvReward15.setOnClickListener(this); // 悬赏15个学金币
        binding.includeUploadImg.imgDynamicUpload.setOnClickListener(this); // 添加图片
        binding.includeUploadImg.delImg.setOnClickListener(this); // 删除图片
    }

    /*获取intent中的extras*/
    private void readIntentExtras() {
        Intent intent = getIntent();
        // getExtras() must be non-null, so callers have to start this screen with at least the
        // "id" extra. "AskInfoData" is optional; when present, it switches the screen to edit
        // mode.
        itemId = (String) intent.getExtras().get("id");
        askInfo = (AskInfoData) intent.getSerializableExtra("AskInfoData");
    }

    /*提交回答问题*/
    private void submitAnswer() {
        if (askInfo != null) {
            if (userGold >= selectedReward) {
                editAsk();
            } else {
                showLessCoinDialog();
            }
        } else {
            if (userGold >= selectedReward) {
                submitWithMedia(selectedMedia);
            } else {
                showLessCoinDialog();
            }
        }
    }

    /*初始化照相和相册选择器*/
    private void initPhotoDialog() {
        photoDialog = new QuickOptionDialog1(this);
        photoDialog.initCameraAndPhoto(this, false);
    }

    /*学金币不足时进行提示*/
    private void showLessCoinDialog() {
        // The dialog receives the current balance. Recharge records "悬赏充值" under "recharge_amount"
        // in SpUtils before opening RechargeGoldCoin.
        final LessStudyCoinDialog dialog = new LessStudyCoinDialog(this, userGold);
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRechargeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.putString(AddAnswerAsk.this, "recharge_amount", "recharge_amount", "悬赏充值");
                Intent intent = new Intent(AddAnswerAsk.this, RechargeGoldCoin.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*编辑问题*/
    private void editAsk() {
        // An edit sends only the user id, the ask id, the trimmed text and type "0". Neither the
        // image nor the reward is included.
        String input = binding.etTab11Lsv.getText().toString().trim();
        int userId = BaseApplication.getInstance().getUserId();
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(userId));
        params.put("askId", String.valueOf(askInfo.getId()));
        params.put("content", input);
        params.put("type", String.valueOf(0));

        GsonRequest<Base> request = new GsonRequest<>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.askEditUrl, Base.class, params, new Response.Listener<Base>() {
            @Override
            public void onResponse(Base base) {
                // Only code 1 counts as success. Any other code leaves the screen open and shows
                // nothing.
                if (base.getCode() == 1) {
                    hideWaitDialog();
                    AppToast.showSuccessToast(AddAnswerAsk.this, "编辑成功！");

                    Intent intent = new Intent();
                    intent.putExtra("testitems_id", itemId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideWaitDialog();
                AppToast.showNetworkErrorToast("提交失败", "请检查网络后重新提交");
            }
        });
        // Replaces Volley's default retry policy with LongTimeoutRetryPolicy for this request
        // only.
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        queue.add(request);
    }

    /*提交新的问题*/
    private void submitNewAnswer() {
        String input = binding.etTab11Lsv.getText().toString().trim();
        showWaitDialog("正在提交...");
        // imageUrl is null unless uploadImgSuccess set it during this submit.
        DeliverExamPointAddAnswer deliverAddAnswer = DeliverExamPointAddAnswer.createDeliverExamPointAddAnsweer(input, itemId, selectedReward, imageUrl);
        contentModel.commitAddAnswerAsk(deliverAddAnswer, this);
    }

    private void trackSubmitEvent() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ask_type", "考点问答");
        map.put("Reward", selectedReward + "");
        MobclickAgent.onEvent(this, "action_sucess_putQuestions_examiPoint", map);
    }

    public void loadUserInfo() {
        // The balance arrives asynchronously in getUserInfoSuccess. A failed lookup leaves
        // userGold unchanged.
        userInfoModel.getUserInfo(0, this);
    }

    /*悬赏币数的选择*/
    public void onRewardSelected(int index) {
        // A CheckBox flips its own checked state before onClick runs, so isChecked already
        // reflects the tap. Tapping an unchecked 10 sets selectedReward to 5*(1+1)=10 and unchecks
        // the others. Tapping it again sets the reward to 0. If the balance is too low, the dialog
        // appears but the box stays checked; submitAnswer checks the balance again.
        int count = rewardBoxes.size();

        for (int i = 0; i < count; i++) {
            CheckBox view = rewardBoxes.get(i);
            if (i == index) {
                if (view.isChecked()) {
                    selectedReward = 5 * (index + 1);
                } else {
                    selectedReward = 0;
                }
                if ((userGold < selectedReward) && (selectedReward > 0)) {
                    showLessCoinDialog();
                }
            } else {
                view.setChecked(false);
            }
        }
    }

    protected void sendResultDelayed(AddAskBean data) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = data;
        // Posts the message with a 2000 ms delay so the success toast appears only after the wait
        // dialog has shown for that time.
        handler.sendMessageDelayed(msg, 2000);
    }

    /**
     * Posts the upgrade event and the analytics event at once. The toast, the remaining events and
     * finish happen in the handler after the delay.
     */
    @Override
    public void commitAddAnswerAskSuccess(AddAskBean addAskBean) {
        //发布问题事件通知
        EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(10, addAskBean));
//        打点
        trackSubmitEvent();
//        延迟发送提交结果
        sendResultDelayed(addAskBean);
    }

    @Override
    public void commitAddAnswerAskFailure() {
        hideWaitDialog();
        AppToast.showNetworkErrorToast("提交失败", "请检查网络后重新提交");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_answer_ask;
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
//        获取到当前登录用户的用户信息
        userGold = userInfo.getUser().getUserGold();
        // Updates the shown balance together with the value used in all later reward checks.
        binding.tvAnswerValueCoins.setText("余额: " + userGold + "学金币");

    }

    @Override
    public void getUserInfoFailure() {

    }

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code the picker returns with. Only the first selected item is
                // kept, and its compressed path is the one previewed.
                case 188:
                    // 图片选择结果回调
                    ArrayList<LocalMedia> selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        selectedMedia = selectList.get(0);
                        GlideImageLoader.loadImage(this, selectedMedia.getCompressPath(), binding.includeUploadImg.imgDynamicUpload);
                        binding.includeUploadImg.uploadTip.setVisibility(View.GONE);
                        binding.includeUploadImg.delImg.setVisibility(View.VISIBLE);
                    }
                    // Runs even when the list is empty, so the submit state always matches
                    // selectedMedia afterwards.
                    updateSubmitState();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//            返回
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_singup:
//                提交
                submitAnswer();
                break;
//            选择悬赏币
            case R.id.tvReward5:
                onRewardSelected(0);
                break;
            case R.id.tvReward10:
                onRewardSelected(1);
                break;
            case R.id.tvReward15:
                onRewardSelected(2);
                break;
//            添加图片
            case R.id.img_dynamic_upload:
                photoDialog.show();
                break;
//            删除图片
            case R.id.del_img:
                // imageUrl is cleared along with selectedMedia so that an earlier upload id is not
                // sent with the next question.
                binding.includeUploadImg.imgDynamicUpload.setImageResource(R.drawable.icon_add);
                binding.includeUploadImg.delImg.setVisibility(View.GONE);
                selectedMedia = null;
                imageUrl = null;
                updateSubmitState();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Models must exist before loadUserInfo uses userInfoModel, and the extras must be read
        // before initViews fills in askInfo's text.
        initModels();
        readIntentExtras();
        initViews();
        initPhotoDialog();
        loadUserInfo();
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("考点提问");
        MobclickAgent.onPause(activity);
    }

    protected void onRestart() {
        super.onRestart();
        // Reloads the balance whenever the user comes back from another activity, such as
        // RechargeGoldCoin, so later reward checks use the new amount.
        loadUserInfo();
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("考点提问");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void uploadImgFailure() {
        // selectedMedia is kept, so tapping submit again retries the upload.
        hideWaitDialog();
        AppToast.showNetworkErrorToast("提交失败", "请检查网络后重新提交");
    }

    @Override
    public void uploadImgSuccess(String result, String imgId) {
        hideWaitDialog();
        // result is not used; only imgId is sent with the question.
        imageUrl = imgId;
        submitNewAnswer();
    }
}
