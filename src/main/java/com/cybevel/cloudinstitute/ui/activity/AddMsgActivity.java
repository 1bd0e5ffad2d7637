/*
 * Lets the user write a reply to the item passed in the launching Intent, optionally with one
 * picked image, and submits it. With an AskInfoData extra the text is posted directly as an answer
 * through a Volley POST, with a 1500-character limit. Otherwise any selected image is uploaded
 * first through UploadImgModel; uploadImgSuccess stores the URL and calls deliverMessage, which
 * sends the question id, text and URL through AddMsgModel, with a 150-character limit. Both
 * success paths end in finishWithResult, which sets the activity result and closes the screen two
 * seconds later through resultHandler.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ActivityAddmsgBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.DeliverAddMsg;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.UpdataMsgListEvent;
import com.cybevel.cloudinstitute.model.AddMsgModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * setListeners registers this instance for clicks, text changes and both model callbacks, so
 * onClick, afterTextChanged, addMsg* and uploadImg* are all entered from outside.
 */
public class AddMsgActivity extends DataBindingBaseActivity<ActivityAddmsgBinding> implements TextWatcher, AddMsgModel.AddMsgListener, UploadImgModel.UploadImgListener {

    private ImageView backButton;
    private TextView titleView;
    private TextView submitView;
    private TextView warningView;
    private TextView countView;
    private TextView limitView;
    private EditText contentEdit;

    /**
     * Opened by tapping the image slot; the picked image is handled in onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private QuickOptionDialog1 optionDialog;

    /**
     * 判断问题类型相关实体
     */
    private Radioboxte radioData;//单选题
    private Checkboxte checkData;//多选题
    private InputData inputData;//填空题
    private Estimate estimateData;//估算题
    private Reading readingData;//阅读题

    /**
     * 判断答疑
     */
    private AskInfoData askInfo;

    private CollectQuestion collectQuestion;
    private InformationData informationData;//新闻资讯实体类

    /**
     * Stays true when the extra is missing; false hides the image upload area in readIntentData.
     */
    private boolean containUploadImg=true;//是否包含上传图片

    /**
     * Created while the activity is constructed, so it runs on the main looper; it handles only
     * what == 1, which finishWithResult posts with the Base as obj.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Base result = (Base) msg.obj;
                    // The wait dialog stays visible for the whole two-second delay and is
                    // dismissed only here.
                    hideWaitDialog();
                    showResultToast(result);
                    //发送处理结果通知
                    EventBus.getDefault().post(new UpdataMsgListEvent(1));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化拍照窗口
     */
    private void initOptionDialog()
    {
        optionDialog = new QuickOptionDialog1(this);
        optionDialog.initCameraAndPhoto(this,false);
    }

    /**
     * Set by onActivityResult and cleared by the delete button; when non-null, validateAndSubmit
     * uploads the image before delivering.
     */
    private LocalMedia selectedMedia;//选中的图片
    /**
     * Filled only by uploadImgSuccess; when it is set, deliverMessage accepts an empty text.
     */
    private String uploadedImgUrl;

    private AddMsgModel addMsgModel;
    private UploadImgModel uploadImgModel;
    /**
     * 选择文件后提交
     */
    private void uploadImageOrSubmit(LocalMedia localMedia)
    {
        // With a picked image the upload runs first, and deliverMessage is called later from
        // uploadImgSuccess; without one, the message is delivered at once with no image URL.
        if (localMedia!=null)
        {
            showWaitDialog("正在提交...");
            File imgFile=UploadImgModel.createImgFile(localMedia);
            uploadImgModel.uploadImg(imgFile,this);
        }else {
            deliverMessage();
        }
    }

    private void initModels()
    {
        addMsgModel=new AddMsgModel();
        uploadImgModel=new UploadImgModel(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initModels();
        initOptionDialog();
        // Must run before initViews, which reads askInfo to choose the title, limit label and
        // hint.
        readIntentData();
        initViews();
    }

    /**
     * 读取从上个页面传过来的数据进行判断，是单选题还是多选题还是填空题还是答疑
     */
    private void readIntentData()
    {
        Intent intent=getIntent();
        if (intent!=null)
        {
            radioData= (Radioboxte) intent.getSerializableExtra("Radioboxte");
            checkData= (Checkboxte) intent.getSerializableExtra("checkboxte");
            inputData= (InputData) intent.getSerializableExtra("inputdata");
            estimateData= (Estimate) intent.getSerializableExtra("estimate");
            readingData= (Reading) intent.getSerializableExtra("reading");
            askInfo= (AskInfoData) intent.getSerializableExtra("AskInfoData");
            collectQuestion= (CollectQuestion) intent.getSerializableExtra("collectQuestion");
            informationData= (InformationData) intent.getSerializableExtra("InformationData");
            containUploadImg=intent.getBooleanExtra("contain_upload_img",true);
        }

        // With none of the item extras there is nothing to attach the message to, so the screen
        // closes; finish only requests closing, so onCreate still goes on to initViews.
        if (radioData == null && checkData == null && estimateData == null && inputData == null
                && askInfo == null && collectQuestion == null && readingData==null&&informationData==null)
        {
            finish();
        }

        if (!containUploadImg)
        {
            binding.uploadImgBinding.uploadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the server's Base as the activity result right away, with result code 700 and key
     * "Base". It then defers the toast, the list-refresh event and finish by 2000 ms through
     * resultHandler.
     */
    protected void finishWithResult(Base result) {
        Intent data = new Intent();
        data.putExtra("Base", result);
        this.setResult(700, data);

        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = result;
        resultHandler.sendMessageDelayed(msg, 2000);
    }

    /**
     * Picks the message from the title that initViews set: "回答" (askInfo present) shows a plain
     * success toast, and "参与讨论" shows a sign toast that also gets the Base; any other title shows
     * nothing.
     */
    private void showResultToast(Base result) {
        String aa = titleView.getText().toString().trim();
        if (aa.equals("回答")) {
            AppToast.showSuccessToast(activity, "回答成功！");
        } else if (aa.equals("参与讨论")) {
            AppToast.showSignToast(activity, "提问成功！", result);
        }
    }

    private void initViews() {
        backButton = findViewById(R.id.zhuce1_back);
        titleView = findViewById(R.id.tv_title);
        submitView = findViewById(R.id.iv_singup);
        submitView.setVisibility(View.VISIBLE);
        limitView = findViewById(R.id.textview);
        // The labels mirror the limits that validateAndSubmit enforces: 1500 for answers and 150
        // for discussion.
        if (askInfo != null) {
            titleView.setText("回答");
            limitView.setText("/1500");
        } else {
            titleView.setText("参与讨论");
            limitView.setText("/150");
        }
        submitView.setText("提交");
        warningView = findViewById(R.id.tv_warning);
        countView = findViewById(R.id.text_count);
        limitView = findViewById(R.id.textview);
        contentEdit = findViewById(R.id.addmsg);

        if (askInfo != null) {
            contentEdit.setHint("请输入您的答案");
        }
        setListeners();
    }

    private void setListeners() {
        // This activity is the listener for all four views, and onClick tells them apart by view
        // id.
        binding.uploadImgBinding.imgDynamicUpload.setOnClickListener(this);
        binding.uploadImgBinding.delImg.setOnClickListener(this);
        contentEdit.addTextChangedListener(this);
        submitView.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * 处理图片选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous selection and preview unchanged.
        if (resultCode==RESULT_OK)
        {
            switch (requestCode)
            {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // Only the first picked item is kept, and the preview loads its compressed
                        // path.
                        selectedMedia=selectList.get(0);
                        GlideImageLoader.loadImage(this,selectedMedia.getCompressPath(),binding.uploadImgBinding.imgDynamicUpload);
                        binding.uploadImgBinding.uploadTip.setVisibility(View.GONE);
                        binding.uploadImgBinding.delImg.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * 验证并提交
     */
    private void validateAndSubmit()
    {
        // The text is trimmed, so input made only of spaces counts as length 0 and gets the
        // empty-text warning.
        String content=contentEdit.getText().toString().trim();

        if (askInfo != null) {
            if (content.length()>1500)
            {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText("回答长度不能超过1500字");
            }else if (content.length()<1){
                warningView.setVisibility(View.VISIBLE);
                warningView.setText("请输入回答内容");
            }else {
                // Answers skip the image upload, so selectedMedia is ignored on this path.
                postMessage(content);
            }
        } else {
            // Example: 151 trimmed characters are accepted in answer mode but rejected here with
            // the 150-character warning.
            if (content.length()>150)
            {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText("回答长度不能超过150字");
            }else if (content.length()<1){
                warningView.setVisibility(View.VISIBLE);
                warningView.setText("请输入讨论内容");
            }else {
                uploadImageOrSubmit(selectedMedia);
            }
        }
    }

    /**
     * 提交答疑回答
     */
    private void postMessage(String content) {
        // askInfo is checked again so that no request is built without an askId.
        if (!TextUtils.isEmpty(content) && askInfo!=null) {
            showWaitDialog();
            int userId=BaseApplication.getInstance().getUserId();
            RequestQueue singup = BaseApplication.getRequestQueue();
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("uid", String.valueOf(userId));
            // The untrimmed editor text is sent, while the length check used the trimmed value.
            maps.put("content", contentEdit.getText().toString());
            maps.put("askId", String.valueOf(askInfo.getId()));

            // Both branches send the id as a string: 42 becomes "42" and 0 becomes "0".
            if (askInfo.getTestitems_id() != 0 ) {
                maps.put("testitemsId", String.valueOf(askInfo.getTestitems_id()));
            }else {
                maps.put("testitemsId", "0");
            }
            maps.put("followId", "0");

            GsonRequest<Base> request = new GsonRequest<>(
                    Request.Method.POST,
                    ApiUrls.baseUrl + ApiUrls.askAddMsgUrl,
                    Base.class,
                    maps,
                    new Response.Listener<Base>() {
                        @Override
                        public void onResponse(Base response) {
                            // Only code 1 counts as success; any other code, or a network error,
                            // hides the dialog and shows commit_error, leaving the screen open for
                            // another try.
                            if ((response.getCode())==1){
                                UpgradeDialogUtil.showUpgradeDialog(activity,response);
                                finishWithResult(response);
                            }else {
                                AddMsgActivity.this.hideWaitDialog();
                                AppToast.showToast(activity, AddMsgActivity.this.getResources().getString(R.string.commit_error));
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            AddMsgActivity.this.hideWaitDialog();
                            AppToast.showToast(activity, AddMsgActivity.this.getResources().getString(R.string.commit_error));
                        }
                    });
            // Replaces Volley's default timeout and retry settings for this request only.
            request.setRetryPolicy(new LongTimeoutRetryPolicy());
            singup.add(request);
        }
    }

    private void deliverMessage()
    {
        String content=contentEdit.getText().toString().trim();
        // Rejects the send when there is neither text nor an uploaded image URL, or when no item
        // extra is present. Only the inline warning appears, since no wait dialog is open at this
        // point.
        if ((StringUtils.isEmpty(content)&&StringUtils.isEmpty(uploadedImgUrl)) ||
                (radioData == null && collectQuestion ==null && checkData == null
                        && inputData == null && estimateData == null && readingData==null&&informationData == null))
        {
            binding.warning.setVisibility(View.VISIBLE);
        }else {
            showWaitDialog("正在提交...");
            int question_id= 0;
            // The priority order is collectQuestion, radio, check, input, estimate, reading, then
            // information. Example: with both collectQuestion and radioData present,
            // collectQuestion's question_id is sent.
            if (collectQuestion!=null)
            {
                question_id=collectQuestion.getQuestion_id();
            }else if (radioData!=null)
            {
                question_id=radioData.getId();
            }else if (checkData!=null)
            {
                question_id=checkData.getId();
            }else if (inputData!=null)
            {
                question_id=inputData.getId();
            }else if (estimateData!=null)
            {
                question_id=estimateData.getId();
            }else if (readingData!=null)
            {
                question_id=readingData.getId();
            }else if (informationData!=null)
            {
                // For informationData the question id comes from getKey_id rather than getId.
                question_id = informationData.getKey_id();
            }
            DeliverAddMsg deliverInfo=DeliverAddMsg.createDeliverImg(question_id,content,uploadedImgUrl);
            // The outcome returns through addMsgSuccess or addMsgFailure on this activity.
            addMsgModel.addMsg(deliverInfo,this);
        }
    }

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addmsg;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_singup:
                validateAndSubmit();
                break;
            case R.id.img_dynamic_upload:
                optionDialog.show();
                break;
            case R.id.del_img:
                // Resets the slot to the add icon and drops the selection, so the next submit
                // delivers without uploading.
                binding.uploadImgBinding.imgDynamicUpload.setImageResource(R.drawable.icon_add);
                binding.uploadImgBinding.delImg.setVisibility(View.GONE);
                selectedMedia=null;
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any character, even a space, hides the warning. The counter shows the untrimmed length,
        // so "  abc  " shows 7 while validation measures 3.
        if (s.length() > 0) {
            warningView.setVisibility(View.GONE);
        } else {
            warningView.setVisibility(View.VISIBLE);
        }
        countView.setText(String.valueOf(s.length()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the two analytics
        // calls pair up.
        MobclickAgent.onPageEnd("课间讨论提问");
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("课间讨论提问");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void addMsgFailure() {
        // Hides the dialog and leaves the screen open so the user can resubmit.
        hideWaitDialog();
        String str = getResources().getString(R.string.commit_error);
        AppToast.showToast(activity, str);
    }

    @Override
    public void addMsgSuccess(Base base) {
        // The result handling is deferred by finishWithResult, while the upgrade event is posted
        // immediately.
        finishWithResult(base);
        EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(1,base));
    }

    @Override
    public void uploadImgFailure()
    {
        // An upload failure stops the chain before deliverMessage, so no message is sent.
        hideWaitDialog();
        String str = getResources().getString(R.string.commit_error);
        AppToast.showToast(activity, str);
    }

    @Override
    public void uploadImgSuccess(String msg, String imgUrl)
    {
        // The dialog is hidden here and deliverMessage shows its own again; the URL stays in the
        // field after this call.
        hideWaitDialog();
        this.uploadedImgUrl=imgUrl;
        deliverMessage();
    }
}
