/*
 * Collects an error report on one exam question: the user picks an error type, writes up to 150
 * characters and may attach one picture. The question is identified from Intent extras, tried in
 * this order: radio question, checkbox question, collected question, then a questionId string. On
 * submit the input is checked. If a picture is attached, UploadImgModel uploads it first and its
 * URL goes into the report; FeedBackModel then sends the report. Success shows a toast, posts
 * AddQuestionMsgUpgradeEvent and closes the screen. A failure shows a retry toast and keeps the
 * input.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.DeliverFeedBack;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.databinding.ActivityErrorFeedbackBinding;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.FeedBackModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * 错题反馈Activity类
 */

public class ErrorFeedBackActivity extends DataBindingBaseActivity<ActivityErrorFeedbackBinding> implements
        TextWatcher, CompoundButton.OnCheckedChangeListener, FeedBackModel.SendFeedBackListener, UploadImgModel.UploadImgListener {

    private ImageView backButton;
    private TextView titleView;
    private TextView submitView;
    private ContainsEmojiEditText contentEdit;
    private TextView currentCountView;
    private TextView errorTipView;
    private TextView maxCountView;
    private RadioButton textRadio;
    private RadioButton titleRadio;
    private RadioButton otherRadio;
    private RadioButton answerRadio;
    private QuickOptionDialog1 photoDialog;
    /**
     * Holds the picture picked last, and imageUrl holds its uploaded URL. The delete button clears
     * both together.
     */
    private LocalMedia selectedMedia;
    private String imageUrl;

    private Radioboxte radioQuestion;
    private Checkboxte checkQuestion;
    private CollectQuestion collectQuestion;
    private String questionId;
    private CustomDialog.Builder dialogBuilder;
    /**
     * 0 means no type has been chosen and blocks the submit. onCheckedChanged sets 1 for text, 2
     * for title, 3 for answer and 4 for other.
     */
    private int errorType = 0;
    private FeedBackModel feedBackModel;
    private UploadImgModel uploadImgModel;

    private void initModels() {
        feedBackModel = new FeedBackModel();
        uploadImgModel = new UploadImgModel(this);
    }

    /**
     * 上传反馈图片
     */
    private void uploadImage(LocalMedia localMedia) {
        // The dialog is shown on both paths, so sendFeedBack is always entered with it already
        // visible.
        waitDialog = DialogHelper.getWaitDialog(this, "正在提交...");
        waitDialog.show();
        // With no picture the upload is skipped. imageUrl is then null, since it starts null and
        // the delete button resets it with the picture.
        if (localMedia != null) {
            File file = UploadImgModel.createImgFile(localMedia);
            uploadImgModel.uploadImg(file, this);
        } else {
            sendFeedBack();
        }
    }

    /**
     * 显示消息对话框
     */
    private void showMessageDialog(String title, String msg) {
        dialogBuilder = new CustomDialog.Builder(activity);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * 初始化选择相册对话框
     */
    private void initPhotoDialog() {
        photoDialog = new QuickOptionDialog1(this);
        photoDialog.initCameraAndPhoto(this, false);
    }

    /**
     * 读取页面间传过来的数据
     */
    private void readIntentExtras() {
        // Any of these may be absent; sendFeedBack decides which one identifies the question.
        radioQuestion = (Radioboxte) getIntent().getSerializableExtra("radioboxte");
        checkQuestion = (Checkboxte) getIntent().getSerializableExtra("checkboxte");
        collectQuestion = (CollectQuestion) getIntent().getSerializableExtra("collectQuestion");
        questionId = getIntent().getStringExtra("questionId");

    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        binding.uploadImg.delImg.setOnClickListener(this);
        binding.uploadImg.imgDynamicUpload.setOnClickListener(this);
        textRadio.setOnCheckedChangeListener(this);
        titleRadio.setOnCheckedChangeListener(this);
        otherRadio.setOnCheckedChangeListener(this);
        answerRadio.setOnCheckedChangeListener(this);
        contentEdit.addTextChangedListener(this);
        submitView.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("错题反馈");
        submitView = (TextView) findViewById(R.id.iv_singup);
        currentCountView = (TextView) findViewById(R.id.tv_total);
        errorTipView = (TextView) findViewById(R.id.tv_ip);
        maxCountView = (TextView) findViewById(R.id.total_count);
        contentEdit = (ContainsEmojiEditText) findViewById(R.id.et_tab11_lsv);
        textRadio = (RadioButton) findViewById(R.id.error_text);
        titleRadio = (RadioButton) findViewById(R.id.error_title);
        otherRadio = (RadioButton) findViewById(R.id.error_other);
        answerRadio = (RadioButton) findViewById(R.id.error_answer);
        // This fixed label matches the 150-character checks in afterTextChanged and
        // submitFeedBack.
        maxCountView.setText("/150");
        bindListeners();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_error_feedback;
    }

    private void sendFeedBack() {
        showWaitDialog();
        String content = contentEdit.getText().toString();
        int id = 0;
        // With no question source at all, nothing is sent. The tip view is shown with whatever
        // text it already holds.
        if (radioQuestion == null && checkQuestion == null && collectQuestion == null && TextUtils.isEmpty(questionId)) {
            hideWaitDialog();
            errorTipView.setVisibility(View.VISIBLE);
        } else {
            // The first present source wins: a radio question with id 7 is used even when
            // questionId is "9".
            if (radioQuestion != null) {
                id = radioQuestion.getId();
            } else if (checkQuestion != null) {
                id = checkQuestion.getId();
            } else if (collectQuestion != null) {
                id = collectQuestion.getQuestion_id();
            } else if (!TextUtils.isEmpty(questionId)) {
                // Integer.valueOf throws NumberFormatException when questionId is not a decimal
                // integer.
                id = Integer.valueOf(questionId);
            }
            DeliverFeedBack feedBack = DeliverFeedBack.createDeliverError(id, content, errorType, imageUrl);
            feedBackModel.sendFeedBack(feedBack, this);
        }
    }

    /**
     * 检查输入内容，并进行反馈提交
     */
    private void submitFeedBack() {
        // Checks run in order: empty after trimming, then no error type, then more than 150
        // characters. Only input that passes all three reaches the upload. For example, "  "
        // counts as empty, and 151 letters with a type chosen turns the text red.
        String contentString = contentEdit.getText().toString().trim();
        if (StringUtils.isEmpty(contentString)) {
            showMessageDialog("提示", "你输入的信息为空，请重新输入");
        } else if (errorType == 0) {
            showMessageDialog("提示", "请选择错误类型");
        } else if (contentString.length() > 150) {
            errorTipView.setVisibility(View.VISIBLE);
            errorTipView.setText("反馈长度不能超过150字");
            contentEdit.setTextColor(Color.RED);
        } else {
            errorTipView.setVisibility(View.INVISIBLE);
            contentEdit.setTextColor(Color.BLACK);
            uploadImage(selectedMedia);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request code 188 is handled. The first returned item is kept and previewed
                // from its compressed path.
                case 188:
                    ArrayList<LocalMedia> images = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    if (images != null && images.size() > 0) {
                        selectedMedia = images.get(0);
                        GlideImageLoader.loadImage(this, selectedMedia.getCompressPath(), binding.uploadImg.imgDynamicUpload);
                        binding.uploadImg.uploadHint.setVisibility(View.GONE);
                        binding.uploadImg.delImg.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored, so errorType follows the button checked most recently.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.error_text:
                    errorType = 1;
                    break;
                case R.id.error_title:
                    errorType = 2;
                    break;
                case R.id.error_answer:
                    errorType = 3;
                    break;
                case R.id.error_other:
                    errorType = 4;
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_singup:
                submitFeedBack();
                break;
            case R.id.img_dynamic_upload:
                photoDialog.show();
                break;
            case R.id.del_img:
                // The picture slot goes back to the add icon; the upload hint is not made visible
                // again here.
                binding.uploadImg.imgDynamicUpload.setImageResource(R.drawable.icon_add);
                binding.uploadImg.delImg.setVisibility(View.GONE);
                selectedMedia = null;
                imageUrl = null;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initModels();
        readIntentExtras();
        initViews();
        initPhotoDialog();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit. Above 150 characters the text turns red and the tip appears;
        // otherwise the tip is hidden. The counter shows the raw length, for example "151".
        if (s.length() > 150) {
            errorTipView.setVisibility(View.VISIBLE);
            errorTipView.setText("反馈长度不能超过150字");
            contentEdit.setTextColor(Color.RED);
        } else {
            errorTipView.setVisibility(View.INVISIBLE);
            contentEdit.setTextColor(Color.BLACK);
        }
        currentCountView.setText(String.valueOf(s.length()));
    }

    @Override
    public void uploadImgFailure() {
        hideWaitDialog();
        AppToast.showShortToast(this, "提交出错，请重新提交");
    }

    @Override
    public void uploadImgSuccess(String src, String url) {
        // The uploaded URL is stored before sending, and sendFeedBack shows a wait dialog again
        // for the second request.
        hideWaitDialog();
        imageUrl = url;
        sendFeedBack();
    }

    @Override
    public void sendFeedBackFailure() {
        hideWaitDialog();
        AppToast.showShortToast(this, "提交出错，请重新提交");
    }

    @Override
    public void sendFeedBackSuccess(Base base) {
        hideWaitDialog();
        // The server's Base result goes both to the toast and into the posted event.
        AppToast.showSignToast(this, "反馈成功", base);
        EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(3, base));
        finish();
    }


}
