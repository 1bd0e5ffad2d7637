/*
 * Collects a question's text and an optional picture, then sends them in up to two network steps.
 * updateSubmitState is the single gate: it refreshes the counter and button and tells submit
 * whether to go on. With a picture, submit uploads it first and the upload callback passes the
 * returned image id to commitAsk. Without one, commitAsk runs at once with a null image. Either
 * way the commit callbacks close the wait dialog and report the result. selectedMedia is the
 * shared state that decides both whether the button is enabled and whether an upload happens.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.AddAskBean;
import com.cybevel.cloudinstitute.data.DeliverCommitVipAddAsk;
import com.cybevel.cloudinstitute.databinding.AddAnswerVipAskBinding;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.model.VipAddAskModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * VIP向老师提问。"type" 1 针对考点（"id" 为考点id），2 针对试题（"id" 为试题id）。可附一张图片，先上传图片再提交问题。
 * 提交成功后以结果码 800 返回，来源页据此刷新提问列表。
 */
public class AddAnswerVipAsk extends DataBindingBaseActivity<AddAnswerVipAskBinding> implements
        VipAddAskModel.CommitVipAddAskListener, UploadImgModel.UploadImgListener {
    /**
     * Applies to the trimmed text, both for the counter and for enabling submit.
     */
    private static final int MAX_LENGTH = 500;
    /**
     * Passed unchanged into the commit request; it is never parsed here.
     */
    private String targetId;
    /**
     * Falls back to 1 when the extra is absent.
     */
    private int type;
    /**
     * The chosen picture, or null when there is none. It is set by onActivityResult and cleared by
     * the delete button.
     */
    private LocalMedia selectedMedia;
    private QuickOptionDialog1 photoDialog;
    /**
     * Built in onCreate because it needs this activity passed to its constructor.
     */
    private UploadImgModel uploadModel;
    private VipAddAskModel askModel = new VipAddAskModel();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_answer_vip_ask;
    }

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        uploadModel = new UploadImgModel(this);
        binding.tvTitle.setText("向老师提问");
        binding.ivSingup.setText("提交");
        binding.tvTips.setText("VIP专属：认证教师和助理教师会尽快为您解答");
        binding.tvIp.setVisibility(View.GONE);
        binding.etTab11Lsv.setHint("请描述您的问题...");
        binding.etTab11Lsv.setHintTextColor(ResourceUtil.getColor(R.color.gray_light));
        // Every edit re-runs the gate, so the counter and button track the text live.
        binding.etTab11Lsv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });
        binding.zhuce1Back.setOnClickListener(this);
        binding.ivSingup.setOnClickListener(this);
        binding.uploadImg.imgDynamicUpload.setOnClickListener(this);
        binding.uploadImg.delImg.setOnClickListener(this);
        photoDialog = new QuickOptionDialog1(this);
        photoDialog.initCameraAndPhoto(this, false);
        // Runs once at start: empty text and no picture give "0/500" and a gray, unclickable
        // button.
        updateSubmitState();
    }

    /**
     * Text or a picture is needed; the count shows e.g. "12/500".
     */
    private boolean updateSubmitState() {
        // Trimmed, so text made only of spaces counts as empty, and edge spaces are not counted
        // toward the limit.
        String content = binding.etTab11Lsv.getText().toString().trim();
        binding.tvTotal.setText(content.length() + "/" + MAX_LENGTH);
        // Example: empty text plus a picture is enabled; 501 characters plus a picture is
        // disabled, since the length limit applies even when a picture is attached.
        boolean enabled = (!StringUtils.isEmpty(content) || selectedMedia != null) && content.length() <= MAX_LENGTH;
        binding.ivSingup.setClickable(enabled);
        binding.ivSingup.setTextColor(ResourceUtil.getColor(enabled ? R.color.black : R.color.gray));
        // Returned so that submit can reuse the same rule instead of checking again separately.
        return enabled;
    }

    private void submit() {
        // Re-checks at click time; nothing is sent while the gate is closed.
        if (!updateSubmitState()) {
            return;
        }
        // Shown before either branch. It stays up through an upload and is closed only by a
        // failure or commit callback.
        showWaitDialog("正在提交...");
        if (selectedMedia != null) {
            // The picture goes first; the request uses the compressed file made from the selected
            // media.
            uploadModel.uploadImg(UploadImgModel.createImgFile(selectedMedia), this);
        } else {
            // With no picture, the ask is committed straight away with a null image.
            commitAsk(null);
        }
    }

    private void commitAsk(String img) {
        // Reads the text again at commit time, so after an upload it is the text as it is then.
        String content = binding.etTab11Lsv.getText().toString().trim();
        askModel.commitVipAddAsk(DeliverCommitVipAddAsk.createDeliver(type, content, targetId, img), this);
    }

    @Override
    public void uploadImgSuccess(String result, String imgId) {
        // Only the returned image id is forwarded; result is ignored and the wait dialog stays
        // open for the commit.
        commitAsk(imgId);
    }

    @Override
    public void uploadImgFailure() {
        // An upload failure stops the flow, and the question is not committed.
        hideWaitDialog();
        AppToast.showNetworkErrorToast("提交失败", "请检查网络后重新提交");
    }

    @Override
    public void commitVipAddAskSuccess(AddAskBean bean) {
        hideWaitDialog();
        AppToast.showSignToast(this, "提交成功！", bean);
        Intent data = new Intent();
        // Hands the created bean back to the caller along with the result code.
        data.putExtra("AddAskBean", bean);
        setResult(800, data);
        finish();
    }

    @Override
    public void commitVipAddAskFailure() {
        hideWaitDialog();
        AppToast.showNetworkErrorToast("提交失败", "请检查网络后重新提交");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 188 is handled; anything else leaves the
        // current selection as it was.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first picked item is kept, even if several come back.
            if (selectList != null && selectList.size() > 0) {
                selectedMedia = selectList.get(0);
                // The preview loads from the compressed path, the same media that is uploaded
                // later.
                GlideImageLoader.loadImage(this, selectedMedia.getCompressPath(), binding.uploadImg.imgDynamicUpload);
                binding.uploadImg.uploadTip.setVisibility(View.GONE);
                binding.uploadImg.delImg.setVisibility(View.VISIBLE);
                // A picture alone can enable submit, so the gate runs again here.
                updateSubmitState();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_singup:
                submit();
                break;
            case R.id.img_dynamic_upload:
                photoDialog.show();
                break;
            case R.id.del_img:
                // Restores the empty-slot icon and swaps the delete and tip views back.
                binding.uploadImg.imgDynamicUpload.setImageResource(R.drawable.icon_add);
                binding.uploadImg.delImg.setVisibility(View.GONE);
                binding.uploadImg.uploadTip.setVisibility(View.VISIBLE);
                // Clearing the selection means the next submit skips the upload; the gate then
                // re-runs.
                selectedMedia = null;
                updateSubmitState();
                break;
            default:
                break;
        }
    }
}
