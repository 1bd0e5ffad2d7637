/*
 * Collects a user's real name, mobile number, ID card number and a hand-held ID card photo,
 * validates them, and posts them to the identity-info endpoint. The submit button runs
 * validateAndSubmit. When an existing record is being edited and no new photo was picked, it
 * reuses the server's stored image. Otherwise it compresses the picked photo on a background
 * thread, uploads it through UploadImgModel and then posts the form with the returned image URL.
 * The picked photo path is stored in localIdCardPath by onActivityResult, and a record to edit
 * arrives as the "modify" extra in onCreate. After an accepted submission the next step opens, and
 * this screen stays open until a FinishEvent of type 2 arrives over EventBus.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.AuthenticationBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.AuthenticationBean;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.data.UserAuthInfoBean;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.FileUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 身份认证填写activity
 */

public class AuthenticationActivity extends DataBindingBaseActivity<AuthenticationBinding> {
    private LocalMedia selectedMedia;
    /**
     * Keeps the picker's result so that a tap on the photo can open the full-screen preview;
     * selectedMedia holds its first entry.
     */
    private ArrayList<LocalMedia> selectedMediaList;
    private QuickOptionDialog1 optionDialog;
    /**
     * An empty path means no new photo was picked in this session. validateAndSubmit uses that to
     * decide between reusing the server image, asking for a photo, or uploading.
     */
    private String localIdCardPath = "";
    /**
     * Snapshot of the validated form, built in validateAndSubmit and read later by the background
     * upload and by submitAuthInfo, so both must run after validation has set it.
     */
    private AuthenticationBean authenticationBean;
    /**
     * Non-null only when the screen was opened with a "modify" extra to edit an existing record;
     * it enables reuse of the stored image and the server-image preview.
     */
    private UserAuthInfoBean.UserAuthInfoDataBean userAuthInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_authentication;
    }

    /**
     * Checks fields in order and stops at the first failure with a toast and focus on that field.
     * It rejects a name that is empty or longer than 15 characters, a mobile that is empty or
     * fails the simple mobile pattern, and an ID number that is empty or matches neither the 18-
     * nor the 15-digit format.
     */
    private void validateAndSubmit() {
        String realName = binding.nameEdit.getText().toString();
        String mobile = binding.phoneEdit.getText().toString();
        String idcard = binding.idCardEdit.getText().toString();
        if (TextUtils.isEmpty(realName) || realName.length() > 15) {
            AppToast.showShortToast(this, "请输入真实姓名");
            binding.nameEdit.requestFocus();
        } else if (TextUtils.isEmpty(mobile)) {
            AppToast.showShortToast(this, "请输入手机号码");
            binding.phoneEdit.requestFocus();
        } else if (!TextUtils.isEmpty(mobile) && !RegexUtils.isMobileSimple(mobile)) {
            AppToast.showShortToast(this, "请输入正确的手机号码");
            binding.phoneEdit.requestFocus();
        } else if (TextUtils.isEmpty(idcard)) {
            AppToast.showShortToast(this, "请输入身份证号码");
            binding.idCardEdit.requestFocus();
        } else if (!RegexUtils.isIDCard18(idcard) && !RegexUtils.isIDCard15(idcard)) {
            AppToast.showShortToast(this, "请输入正确的身份证号码");
            binding.idCardEdit.requestFocus();
        } else {
            authenticationBean = new AuthenticationBean();
            authenticationBean.idCard = idcard;
            authenticationBean.idCardLocalPath = localIdCardPath;
            authenticationBean.mobile = mobile;
            authenticationBean.realName = realName;
            // When editing with no newly picked photo, the stored image value is submitted as is,
            // with no upload; a fresh form with no photo is refused; otherwise the local photo is
            // uploaded first.
            if (userAuthInfo != null && TextUtils.isEmpty(localIdCardPath)) {
                submitAuthInfo(userAuthInfo.getId_img());
            } else if (TextUtils.isEmpty(localIdCardPath)) {
                AppToast.showShortToast(this, "请上传手持身份证照");
            } else {
                uploadIdCardImage();
            }
        }
    }

    /**
     * Posts the application's user id, the three captured form fields and the image value as imgs;
     * requires authenticationBean to be set by validateAndSubmit.
     */
    private void submitAuthInfo(String imageUrl) {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));
        params.put("real_name", authenticationBean.realName);
        params.put("mobile", authenticationBean.mobile);
        params.put("id_no", authenticationBean.idCard);
        params.put("imgs", imageUrl);

        HttpRequests.requestPost(ApiUrls.postIdentityInfoUrl, params, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                handleSubmitResult(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                AppToast.showShortToast(activity, "获取信息失败,请检查网络!");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Closes the wait dialog that uploadIdCardImage opened, ending the
                // upload-then-submit sequence.
                hideWaitDialog();
            }

            public void handleSubmitResult(Base data) {
                if (data != null) {
                    switch (data.getCode()) {
                        // Codes 1, 10002 and 10003 are all treated as accepted and open the next
                        // step without finishing this screen; 10010 and 10020 point at the mobile
                        // and ID number, any other code gets a generic message, and a null body is
                        // reported like a network error.
                        case 1:
                        case 10002:
                        case 10003:
                            Intent intent = new Intent(AuthenticationActivity.this, AuthenticationNextActivity.class);
                            startActivity(intent);
                            break;
                        case 10010:
                            AppToast.showShortToast(activity, "请输入正确的手机号码");
                            break;
                        case 10020:
                            AppToast.showShortToast(activity, "请输入正确的身份证号码");
                            break;
                        default:
                            AppToast.showShortToast(activity, "信息填写错误");
                            break;
                    }
                } else {
                    AppToast.showShortToast(activity, "获取信息失败,请检查网络!");
                }
            }
        });
    }

    /**
     * Shows the wait dialog, then compresses and writes the photo off the main thread;
     * onPostExecute runs on the main thread and starts the upload. Both failure branches hide the
     * dialog themselves because submitAuthInfo, which would hide it, is never reached.
     */
    private void uploadIdCardImage() {
        showWaitDialog();

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // 压缩图片至700KB
                Bitmap bitmap = ImageUtils.getBitmap(new File(authenticationBean.idCardLocalPath));
                // The target size is 700 * 1024 = 716,800 bytes. A null or empty result makes
                // writeBytes fail, so doInBackground returns null and the user sees failure 001.
                byte[] compressedBytes = ImageUtils.compressByQuality(bitmap, 700 * 1024L);
                String path = FileUtils.getTempFilePath(AuthenticationActivity.this, "temp");
                if (!writeBytes(compressedBytes, path)) {
                    return null;
                }
                return path;
            }

            @Override
            protected void onPostExecute(String compressedImage) {
                super.onPostExecute(compressedImage);
                if (compressedImage != null) {
                    File compressedFile = new File(compressedImage);
                    UploadImgModel uploadImgModel = new UploadImgModel(AuthenticationActivity.this);
                    // Upload failure shows failure 002; on success the server URL, not the image
                    // name, is passed on to the form submission.
                    uploadImgModel.uploadImg(2, compressedFile, new UploadImgModel.UploadImgListener() {
                        @Override
                        public void uploadImgSuccess(String imgName, String imgUrl) {
                            submitAuthInfo(imgUrl);
                        }

                        @Override
                        public void uploadImgFailure() {
                            AppToast.showShortToast(activity, "认证失败002");
                            hideWaitDialog();
                        }
                    });
                } else {
                    AppToast.showShortToast(activity, "认证失败001");
                    hideWaitDialog();
                }
            }
        }.execute();
    }

    /**
     * Returns false for null or empty input or on a write error, and true once all bytes are
     * written; the stream is closed in finally, and an error while closing is ignored without
     * changing the result.
     */
    private static boolean writeBytes(byte[] bytes, String path) {
        if (bytes == null || bytes.length == 0) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Results under request code 188 are parsed as picture picker results; a cancelled
            // pick or an empty list leaves the previous photo and path untouched.
            case 188:
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    selectedMediaList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    if (selectedMediaList != null && selectedMediaList.size() > 0) {
                        // Only the first pick is used. Setting localIdCardPath here is what makes
                        // validateAndSubmit upload instead of reusing the stored image.
                        selectedMedia = selectedMediaList.get(0);
                        selectedMedia.setCompressed(false);
                        String path = selectedMedia.getPath();
                        localIdCardPath = path;
                        GlideImageLoader.load(this, localIdCardPath, binding.idCardImage);
                        binding.sampleText.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so that the finish event can still reach
        // this screen while the later steps are on top of it.
        EventBus.getDefault().register(this);
        optionDialog = new QuickOptionDialog1(this);
        optionDialog.initCameraAndPhoto(this, false);
        binding.includedUpload.uploadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionDialog.show();
            }
        });
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit();
            }
        });
        binding.idCardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A newly picked photo is previewed locally from the picker list; otherwise, when
                // editing, the stored image opens by its full URL (baseUrl plus the stored value);
                // with neither, the tap does nothing.
                if (selectedMediaList != null && selectedMediaList.size() > 0) {
                    PictureSelector.create(AuthenticationActivity.this).externalPicturePreview(0, selectedMediaList);
                } else if (userAuthInfo != null) {
                    Intent intent = new Intent(activity, AskImageActivity.class);
                    intent.putExtra("img", ApiUrls.baseUrl + userAuthInfo.getId_img());
                    startActivity(intent);
                }
            }
        });

        // AuthenticationStatusActivity passes the existing record under "modify" when the user
        // must edit it; when present, the fields and the stored image are prefilled and the sample
        // hint is hidden.
        userAuthInfo = (UserAuthInfoBean.UserAuthInfoDataBean) getIntent().getSerializableExtra("modify");
        if (userAuthInfo != null) {
            binding.nameEdit.setText(userAuthInfo.getReal_name());
            binding.phoneEdit.setText(userAuthInfo.getMobile());
            binding.idCardEdit.setText(userAuthInfo.getId_no());
            GlideImageLoader.load(activity, ApiUrls.baseUrl + userAuthInfo.getId_img(), binding.idCardImage);
            binding.sampleText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread; only type 2, posted by AuthenticationNextActivity
     * after a successful credit check, closes this form.
     */
    public void onEventMainThread(FinishEvent finishEvent) {
        if (finishEvent.type == 2) {
            finish();
        }
    }
}
