/*
 * Works like the other reply screen: one text reply, optionally with one image, for the item
 * passed in the Intent. It adds a msgData extra and drops the reading and information items. An
 * AskInfoData extra sends the text as an answer through a Volley POST, using a userId cached in
 * onCreate. Otherwise any picked image is uploaded first, and deliverMessage then sends the id,
 * text and URL through AddMsgModel. Success posts AddQuestionMsgUpgradeEvent(7), and two seconds
 * later resultHandler broadcasts "UPDATA_COMMENT_LIST" and closes the screen. No activity result
 * is set.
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
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.MsgPageBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.AddMsgModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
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
 * setListeners registers this instance for clicks and text changes, and it also receives the
 * callbacks from both models.
 */
public class AddMsgNewActivity extends DataBindingBaseActivity<ActivityAddmsgBinding> implements TextWatcher, AddMsgModel.AddMsgListener, UploadImgModel.UploadImgListener {

    private ImageView backButton;
    private TextView titleView;
    private TextView submitView;
    private TextView warningView;
    private TextView countView;
    private TextView limitView;
    private EditText contentEdit;
    private QuickOptionDialog1 optionDialog;

    /**
     * 判断问题类别相关实体
     */
    private Radioboxte radioData;//单选
    private Checkboxte checkData;//多选
    private InputData inputData;//填空
    private Estimate estimateData;//估算题
    /**
     * When non-null, the screen is in answer mode: the limit is 1500 and the text goes through
     * postMessage without any image.
     */
    private AskInfoData askInfo;//答疑讨论

    private CollectQuestion collectQuestion;
    /**
     * A message-page item that supplies question_id in deliverMessage; it is the last choice in
     * that method's priority order.
     */
    private MsgPageBean.MsgData msgData;

    private boolean containUploadImg=true;//是否包含上传图片
    /**
     * Read once in onCreate and reused by every postMessage call.
     */
    private int userId;


    /**
     * Handles only what == 1, posted by finishWithResult; it runs on the main looper the activity
     * was created on.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Base result = (Base) msg.obj;
                    hideWaitDialog();
                    // Shows the answer-success text in every mode, with the Base passed to the
                    // sign toast.
                    AppToast.showSignToast(activity, "回答成功！", result);
                    // Any receiver registered for this action is notified before the screen
                    // closes.
                    AddMsgNewActivity.this.sendBroadcast(new Intent("UPDATA_COMMENT_LIST"));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    private String uploadedImgUrl;
    private LocalMedia selectedMedia;//选中的图片
    private AddMsgModel addMsgModel;
    private UploadImgModel uploadImgModel;

    /**
     * 选择文件后提交
     */
    private void uploadImageOrSubmit(LocalMedia localMedia)
    {
        // With an image, deliverMessage runs only after uploadImgSuccess; without one, it runs
        // immediately.
        if (localMedia!=null)
        {
            showWaitDialog("正在提交...");
            File imgFile= UploadImgModel.createImgFile(localMedia);
            uploadImgModel.uploadImg(imgFile,this);
        }else {
            deliverMessage();
        }
    }

    private void initModels()
    {
        uploadImgModel = new UploadImgModel(this);
        addMsgModel = new AddMsgModel();
    }

    /**
     * 初始化拍照窗口
     */
    private void initOptionDialog()
    {
        optionDialog = new QuickOptionDialog1(this);
        optionDialog.initCameraAndPhoto(this,false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initViews depends on askInfo, which is read here, so this call comes first.
        readIntentData();
        userId = BaseApplication.getInstance().getUserId();
        initModels();
        initOptionDialog();
        initViews();
    }

    /**
     * 读取从上个页面传过来的数据进行判断，是单选题还是多选题还是填空题还是答疑
     */
    private void readIntentData()
    {
        radioData = (Radioboxte) getIntent().getSerializableExtra("Radioboxte");
        checkData = (Checkboxte) getIntent().getSerializableExtra("checkboxte");
        inputData = (InputData) getIntent().getSerializableExtra("inputdata");
        estimateData = (Estimate) getIntent().getSerializableExtra("estimate");
        askInfo = (AskInfoData) getIntent().getSerializableExtra("AskInfoData");
        collectQuestion = (CollectQuestion) getIntent().getSerializableExtra("collectQuestion");
        msgData = (MsgPageBean.MsgData) getIntent().getSerializableExtra("msgData");
        // Stays true when the extra is absent; false hides the upload area.
        containUploadImg = getIntent().getBooleanExtra("contain_upload_img", true);

        if (!containUploadImg) {
            binding.uploadImgBinding.uploadLayout.setVisibility(View.GONE);
        }

        // Closes the screen when no item extra was passed; onCreate still finishes initialising
        // the views afterwards.
        if (radioData == null && checkData == null && estimateData == null && inputData == null
                && askInfo == null && collectQuestion == null &&msgData==null) {
            finish();
        }
    }

    private void initViews() {
        backButton = findViewById(R.id.zhuce1_back);
        titleView = findViewById(R.id.tv_title);
        submitView = findViewById(R.id.iv_singup);
        submitView.setVisibility(View.VISIBLE);
        limitView = findViewById(R.id.textview);
        // The labels show the limits enforced in validateAndSubmit: 1500 for answers and 150 for
        // discussion.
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
        if (resultCode==RESULT_OK)
        {
            switch (requestCode)
            {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // Only the first picked item is kept, and its compressed path is
                        // previewed.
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

        // These lengths are of the untrimmed text, so three spaces count as 3 and pass. In
        // discussion mode deliverMessage then trims them to empty and shows the warning; in answer
        // mode postMessage sends them as they are.
        if (askInfo != null) {
            if (contentEdit.getText().toString().length()>1500)
            {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText("回答长度不能超过1500字");
            }else if (contentEdit.getText().toString().length()<1){
                warningView.setVisibility(View.VISIBLE);
                warningView.setText("请输入回答内容");
            }else {
                // On the answer path any selected image is not uploaded.
                postMessage();
            }
        } else {
            if (contentEdit.getText().toString().length()>150)
            {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText("回答长度不能超过150字");
            }else if (contentEdit.getText().toString().length()<1){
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
    private void postMessage() {
        // If the text is empty or askInfo is missing, only the warning is shown and nothing is
        // sent.
        if (!TextUtils.isEmpty(contentEdit.getText().toString()) && askInfo != null) {
            showWaitDialog();
            RequestQueue singup = BaseApplication.getRequestQueue();
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("uid", String.valueOf(userId));
            maps.put("content", contentEdit.getText().toString());
            maps.put("askId", String.valueOf(askInfo.getId()));
            // Either branch sends the id as text, so 0 gives "0" and 15 gives "15".
            if (askInfo.getTestitems_id() != 0) {
                maps.put("testitemsId", String.valueOf(askInfo.getTestitems_id()));
            } else {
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
                            // Code 1 posts the upgrade event and then defers the finish. Any other
                            // code, or a network error, goes through addMsgFailure, which hides
                            // the dialog and shows a short toast.
                            if ((response.getCode()) == 1) {
                                EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(7, response));
                                finishWithResult(response);
                            } else {
                                addMsgFailure();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            addMsgFailure();
                        }
                    });
            // Uses the longer timeout and retry settings instead of Volley's defaults.
            request.setRetryPolicy(new LongTimeoutRetryPolicy());
            singup.add(request);
        }else {
            warningView.setVisibility(View.VISIBLE);
        }
    }

    private void deliverMessage()
    {
        String content=contentEdit.getText().toString().trim();
        // Shows the inline warning instead of sending when there is neither text nor an image URL,
        // or when no item extra exists.
        if ((StringUtils.isEmpty(content)&&StringUtils.isEmpty(uploadedImgUrl)) ||
                (radioData == null && collectQuestion ==null && checkData == null
                        && inputData == null && estimateData == null && msgData==null))
        {
            binding.warning.setVisibility(View.VISIBLE);
        }else {
            // The id comes from collectQuestion, radio, check, input, estimate, then msgData,
            // taking the first non-null one. Example: with both radioData and msgData present,
            // radioData's id is sent.
            int question_id = 0;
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
            }else if (msgData!=null)
            {
                question_id=msgData.getQuestion_id();
            }

            if (StringUtils.isEmpty(uploadedImgUrl)&&StringUtils.isEmpty(content))
            {
                binding.warning.setVisibility(View.VISIBLE);
            }else {
                DeliverAddMsg deliverInfo=DeliverAddMsg.createDeliverImg(question_id,content,uploadedImgUrl);
                addMsgModel.addMsg(deliverInfo,this);
                // The dialog opens after the request is handed to addMsgModel; both of its
                // callbacks hide it again.
                showWaitDialog("正在提交...");
            }
        }
    }

    /**
     * Only defers the success toast, the broadcast and finish by 2000 ms; the wait dialog stays up
     * until then.
     */
    protected void finishWithResult(Base result) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = result;
        resultHandler.sendMessageDelayed(msg, 2000);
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
                binding.uploadImgBinding.imgDynamicUpload.setImageResource(R.drawable.icon_add);
                binding.uploadImgBinding.delImg.setVisibility(View.GONE);
                selectedMedia = null;
                // Clearing the URL as well keeps an image uploaded by an earlier failed send from
                // being attached to the next message.
                uploadedImgUrl = null;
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
        // Any character hides the warning. The counter shows the raw length including spaces.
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
        // Must use the same page name as onPageStart in onResume.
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
        // Also the failure path for postMessage, so both submission routes end the same way on
        // error.
        hideWaitDialog();
        String str = getResources().getString(R.string.commit_error);
        AppToast.showShortToast(activity, str);
    }

    @Override
    public void addMsgSuccess(Base base) {
        // The event is posted at once, while the toast and finish are delayed.
        EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(7,base));
        finishWithResult(base);
    }

    @Override
    public void uploadImgFailure() {
        // Stops before deliverMessage, so nothing is sent when the upload fails.
        hideWaitDialog();
        String str = getResources().getString(R.string.commit_error);
        AppToast.showShortToast(activity, str);
    }

    @Override
    public void uploadImgSuccess(String msg, String imgUrl)
    {
        // The URL is stored before deliverMessage reads it, which shows the dialog again while the
        // message is sent.
        hideWaitDialog();
        this.uploadedImgUrl=imgUrl;
        deliverMessage();
    }
}
