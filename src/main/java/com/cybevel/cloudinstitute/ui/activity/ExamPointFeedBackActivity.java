/*
 * Collects an error report for one test item: the user picks an error type with three radio
 * buttons, writes up to 150 characters and may attach one image. The picture dialog starts a
 * selection whose result arrives in onActivityResult under request code 188, and the chosen image
 * is previewed. Submit validates the input, uploads the image first when one is selected and only
 * sends the feedback once the upload returns its URL; without an image the feedback is sent
 * directly. On success an AddQuestionMsgUpgradeEvent is posted and the screen closes; any failure
 * hides the wait dialog and shows a retry prompt with the input kept.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverFeedBack;
import com.cybevel.cloudinstitute.databinding.ExamPointFeedbackBinding;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.FeedBackModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

public class ExamPointFeedBackActivity extends DataBindingBaseActivity<ExamPointFeedbackBinding>
        implements CompoundButton.OnCheckedChangeListener, TextWatcher, FeedBackModel.SendFeedBackListener,
        UploadImgModel.UploadImgListener {
    /**
     * Defaults to 0 when the "testitemsId" extra is absent, and submitFeedBack then sends nothing.
     */
    private int testItemId;
    /**
     * 0 means no type chosen yet; validateAndSubmit refuses to submit while it is 0.
     */
    private int errorType = 0; // 错误类型 1文字错误 2题目错误 3其他
    /**
     * Null until an upload succeeds; cleared when the image is removed, so a later submit without
     * an image sends null.
     */
    private String imageUrl;

    private FeedBackModel feedBackModel;
    private UploadImgModel uploadImgModel;
    private QuickOptionDialog1 photoDialog;
    /**
     * Set from the picker result and cleared by the delete button; its presence decides whether
     * submit uploads first.
     */
    private LocalMedia selectedMedia;

    private void initPhotoDialog() {
        // 创建拍照与相册选择对话框
        photoDialog = new QuickOptionDialog1(this);
        photoDialog.initCameraAndPhoto(this, false);
    }

    private void uploadImageThenSubmit(LocalMedia localMedia) {
        if (localMedia != null) {
            // The wait dialog is hidden in either upload callback; on success submitFeedBack shows
            // it again for the feedback request.
            showWaitDialog("正在提交...");
            File file = UploadImgModel.createImgFile(localMedia);
            uploadImgModel.uploadImg(file, this);
        } else {
            submitFeedBack();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        testItemId = intent.getIntExtra("testitemsId", 0);
    }

    private void initModels() {
        feedBackModel = new FeedBackModel();
        uploadImgModel = new UploadImgModel(this);
    }

    private void initViews() {
        binding.tvTitle.setText("错题反馈");
        binding.tvTotalCount.setText("/150");
        bindListeners();
    }

    private void bindListeners() {
        binding.includeUploadImg.imgDynamicUpload.setOnClickListener(this);
        binding.includeUploadImg.delImg.setOnClickListener(this);
        binding.rbErrorText.setOnCheckedChangeListener(this);
        binding.rbErrorTitle.setOnCheckedChangeListener(this);
        binding.rbErrorOther.setOnCheckedChangeListener(this);
        binding.etTab11Lsv.addTextChangedListener(this);
        binding.tvSingup.setOnClickListener(this);
        binding.ivZhuce1Back.setOnClickListener(this);
    }

    private void validateAndSubmit() {
        String str = binding.etTab11Lsv.getText().toString().trim();
        // The checks use trimmed text, e.g. "  abc  " counts as 3 characters, while submitFeedBack
        // sends the untrimmed text.
        if (StringUtils.isEmpty(str)) {
            CustomDialog.showIndicateDialog(activity, "提示",
                    "你输入的信息为空，请重新输入");
        } else if (str.length() > 150) {
            binding.tvIp.setVisibility(View.VISIBLE);
            binding.tvIp.setText("反馈长度不能超过150字");
            binding.etTab11Lsv.setTextColor(Color.RED);
        } else if (errorType == 0) {
            CustomDialog.showIndicateDialog(activity, "提示", "请选择错误类型");
        } else {
            binding.tvIp.setVisibility(View.INVISIBLE);
            binding.etTab11Lsv.setTextColor(Color.BLACK);
            // The warning is cleared before submitting, since all checks passed.
            uploadImageThenSubmit(selectedMedia);
        }
    }

    private void submitFeedBack() {
        String feedbackDesc = binding.etTab11Lsv.getText().toString();
        // Without a positive item id the request is skipped and no dialog appears.
        if (testItemId > 0) {
            showWaitDialog("正在提交...");
            DeliverFeedBack deliver = DeliverFeedBack.createDeliverExam(feedbackDesc, errorType, testItemId, imageUrl);
            feedBackModel.sendFeedBack(deliver, this);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_exam_point_feedback;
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
                // 图片选择结果回调
                case 188:
                    ArrayList<LocalMedia> selectList = (ArrayList<LocalMedia>) PictureSelector
                            .obtainMultipleResult(data);
                    // Only the first selected item is used, and the preview shows its compressed
                    // file.
                    if(selectList != null && selectList.size() > 0) {
                        selectedMedia = selectList.get(0);
                        GlideImageLoader.loadImage(this, selectedMedia.getCompressPath(), binding.includeUploadImg.imgDynamicUpload);
                        binding.includeUploadImg.uploadTip.setVisibility(View.GONE);
                        binding.includeUploadImg.delImg.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button sets the type; unchecking events are ignored.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.error_text:
                    errorType = 1;
                    break;
                case R.id.error_title:
                    errorType = 2;
                    break;
                case R.id.error_other:
                    errorType = 3;
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the ids below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_singup:
                validateAndSubmit();
                break;
            case R.id.img_dynamic_upload:
                photoDialog.show();
                break;
            case R.id.del_img:
                binding.includeUploadImg.imgDynamicUpload.setImageResource(R.drawable.icon_add);
                binding.includeUploadImg.delImg.setVisibility(View.GONE);
                // Clearing both the media and the URL makes the next submit skip the upload.
                selectedMedia = null;
                imageUrl = null;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initModels();
        initPhotoDialog();
        readIntentExtras();
        initViews();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Mirrors the submit-time length check live; e.g. 37 characters sets the counter to "37",
        // shown beside the fixed "/150".
        if (s.length() > 150) {
            binding.tvIp.setVisibility(View.VISIBLE);
            binding.tvIp.setText("反馈长度不能超过150字");
            binding.etTab11Lsv.setTextColor(Color.RED);
        } else {
            binding.tvIp.setVisibility(View.INVISIBLE);
            binding.etTab11Lsv.setTextColor(Color.BLACK);
        }
        binding.tvTotal.setText(String.valueOf(s.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void sendFeedBackFailure() {
        hideWaitDialog();
        // The user's text, type and image stay, so the same submission can be retried.
        CustomDialog.showIndicateDialog(activity, "提示", "出错了，请稍后再试。重新提交");
    }

    @Override
    public void sendFeedBackSuccess(Base data) {
        hideWaitDialog();
        AppToast.showSignToast(this, "反馈成功", data);
        // Posts the result with code 2 before closing so other screens can update.
        EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(2, data));
        finish();
    }

    @Override
    public void uploadImgFailure() {
        hideWaitDialog();
        CustomDialog.showIndicateDialog(activity, "提示", "出错了，请稍后再试。重新提交");
    }

    @Override
    public void uploadImgSuccess(String path, String imgUrl) {
        hideWaitDialog();
        // The URL returned by the upload is stored before submitFeedBack, which sends it along
        // with the feedback.
        imageUrl = imgUrl;
        submitFeedBack();
    }
}
