/*
 * Screen for composing and sending a post: text with @-mentions and topics in a rich editor, plus
 * up to nine images. The title-bar send button is enabled only while there is text or a selected
 * image. Pressing it either uploads the images first, when every selected path is local, and
 * submits from onUploadSuccess, or it submits at once. submitDynamic turns mentions into id
 * markers, collects the mentioned user ids and the topic JSON, and hands a DeliverDynamic to
 * DynamicModel. DynamicModel's success callback shows a toast, posts refresh events and closes the
 * screen after a one-second delay. Picker screens for users, topics and images report back through
 * onActivityResult, each under its own request code.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.FullyGridLayoutManager;
import com.cybevel.cloudinstitute.adapter.ImageGridAdapter;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DeliverDynamic;
import com.cybevel.cloudinstitute.data.DynamicData;
import com.cybevel.cloudinstitute.data.TopicListBean;
import com.cybevel.cloudinstitute.data.TopicModelTemp;
import com.cybevel.cloudinstitute.databinding.ActivityNewDynamicBinding;
import com.cybevel.cloudinstitute.event.DynamicSendSuccessEvent;
import com.cybevel.cloudinstitute.event.GridImageDeleteEvent;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.event.TopicListUpdateItemEvent;
import com.cybevel.cloudinstitute.model.DynamicModel;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ImageUploadUtil;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.PictureSelectUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.XmlStringUtils;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.decoration.SpacesItemDecoration;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 发布新动态页面
 */

public class NewDynamicActivity extends DataBindingBaseActivity<ActivityNewDynamicBinding> implements DynamicModel.SendDynamicListener, ImageUploadUtil.UploadCallback {
    /**
     * Current image selection. It is given to the grid adapter, replaced wholesale by a non-empty
     * picker result, and counted by updateSendButton.
     */
    protected ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Upper limit of images, used both as the grid's selection maximum and as the gallery picker's
     * limit.
     */
    private static int maxPictureCount = 9;

    protected DynamicModel dynamicModel;
    protected ImageGridAdapter gridAdapter;
    /**
     * Set by onUploadSuccess to the upload result and sent as the image field; stays empty when no
     * upload has run.
     */
    protected String imageUrl = "";
    //1:新动态，2:笔记
    protected int dynamicType;
    private TextView rightTextView;
    private ArrayList<UserModel> userList;
    private ArrayList<TopicModel> topicList;
    //标题名称
    private String titleName;
    private String topicName;
    /**
     * The topic extra before trimming. When it is non-empty, a successful send also points the
     * main screen at a tab and starts MainActivity.
     */
    protected String originalTopic = "";
    /**
     * Topic row passed in by the caller. After a successful send under the '参与话题' title, its
     * message count is bumped locally and the row is posted as an update.
     */
    private TopicListBean.TopicListBeanInner topicItem;

    private TopicModel topicModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_dynamic;
    }

    /**
     * Hook that fixes dynamicType in onCreate. It returns 1 here, while the tracking code also
     * handles type 2.
     */
    protected int getDynamicType() {
        return 1;
    }

    /**
     * The default prompt is set only when no topic name was passed in, so a pre-inserted topic is
     * not competing with a hint.
     */
    protected void setTopicHint() {

        if (StringUtils.isEmpty(topicName)) {
            binding.richEditText.setHint("一起聊聊学习吧~");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        // dynamicType is fixed before any view setup, so the listeners created below read the
        // right type when they fire.
        dynamicType = getDynamicType();
        registerEventBus();
        // Order matters here. parseIntent must run before initViews, because the title and the
        // mention/topic buttons depend on titleName. initLists must run before initTopicEditor,
        // which hands those lists to the rich-text builder.
        parseIntent();
        initDynamicModel();
        initViews();
        showOptionDialog();
        initLists();
        initTopicEditor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        // Cancels pending image uploads, which are started under this same tag.
        OkGo.getInstance().cancelTag((Object) "NewDynamicActivity");
    }

    private void showSendSuccess(final DynamicData data) {
        AnalyticsHelper.reportEvent(mContext, "action_newDynamic_success");
        // Waits one second on the view's handler, which runs on the main thread, before hiding the
        // dialog, showing the toast, posting events and finishing.
        binding.tvTopicDynamic.postDelayed(new Runnable() {
            @Override
            public void run() {
                //关闭等待窗口
                hideWaitDialog();
                //提示发送成功
                if (data != null && !StringUtils.isEmpty(titleName) && (titleName.equals("参与话题"))) {
                    AppToast.showSignToast(NewDynamicActivity.this, "发送成功", data);
                } else {
                    AppToast.showSuccessToast(NewDynamicActivity.this, "发送成功");
                }
                // 通知动态页面刷新
                EventBus.getDefault().post(new TimelineRefreshEvent());
                // Only in that case is the passed topic row updated: its message count goes up by
                // one (e.g. 7 becomes 8), and the same object is posted so a topic list can
                // refresh that row.
                if (!StringUtils.isEmpty(titleName) && titleName.equals("参与话题") && topicItem != null) {
                    TopicListUpdateItemEvent event = new TopicListUpdateItemEvent();
                    int msgValue = topicItem.getMsg_count() + 1;
                    topicItem.setMsg_count(msgValue);
                    event.topicListBeanItem = topicItem;
                    EventBus.getDefault().post(event);
                }
                // A send that started from a topic extra asks the main screen for index 3, child
                // index 3 and starts MainActivity before this screen finishes.
                if (!StringUtils.isEmpty(originalTopic)) {
                    MainIndexEvent event = new MainIndexEvent();
                    event.index = 3;
                    event.childIndex = 3;
                    EventBus.getDefault().post(event);
                    Intent intent = new Intent(NewDynamicActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        }, 1 * 1000);
    }

    /**
     * 发送按钮可用状态
     */
    private void setSubmitEnabled(boolean enabled) {
        // Clickability is what actually blocks sending; the color change only signals the state.
        if (enabled) {
            rightTextView.setClickable(true);
            rightTextView.setTextColor(ResourceUtil.getColor(R.color.black));
        } else {
            rightTextView.setClickable(false);
            rightTextView.setTextColor(ResourceUtil.getColor(R.color.gray));
        }
    }

    private void registerEventBus() {
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * 反注册EventBus
     */

    private void unregisterEventBus() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * 解析意图数据
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            titleName = intent.getStringExtra("titleName");
            topicName = intent.getStringExtra("topicName");
            topicItem = (TopicListBean.TopicListBeanInner) intent.getSerializableExtra("topicListBeanItem");
            // originalTopic keeps the extra exactly as passed, before the trimming below.
            originalTopic = topicName;
            int topicId = intent.getIntExtra("topicId", 0);
            // With a positive topicId and a non-empty name, the name loses its first and last
            // character, so a five-character name keeps its middle three. It becomes the topic
            // that initTopicEditor inserts into the editor.
            if (topicId > 0 && !StringUtils.isEmpty(topicName)) {
                topicName = topicName.substring(1, topicName.length() - 1);
                topicModel = new TopicModel(topicName, String.valueOf(topicId));
            }
        }
    }

    private void initTopicEditor() {
        // Wires the editor for mentions and topics using the lists from initLists. Typing the
        // trigger characters opens the search screen with request code 1111 for a user or 4444 for
        // a topic, and onActivityResult routes these to the ...ByEnter resolvers.
        new com.shuyu.textutillib.RichEditBuilder()
                .setEditText(binding.richEditText)
                .setTopicModels(topicList)
                .setColorAtUser("#71c3EB")
                .setUserModels(userList)
                .setColorTopic("#79adea")
                .setEditTextAtUtilJumpListener(new com.shuyu.textutillib.listener.OnEditTextUtilJumpListener() {

                    @Override
                    public void notifyAt() {
                        SearchUserActivity.start(NewDynamicActivity.this, 1111);
                    }

                    @Override
                    public void notifyTopic() {
                        SearchUserActivity.start(NewDynamicActivity.this, 4444);
                    }
                })
                .builder();

        // Pre-inserts the topic built from the intent before the hint and the text watcher are set
        // up.
        if (!StringUtils.isEmpty(topicName) && (topicModel != null)) {
            binding.richEditText.resolveTopicResult(topicModel);
        }
        setTopicHint();
        initTextWatcher();
        DensityUtils.showSoftInput(NewDynamicActivity.this, binding.richEditText, true);
    }

    private void initImageGrid() {
        if (canSelectImage()) {
            binding.includeAddPicture.recyclerView.setVisibility(View.VISIBLE);
            FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, 1, false);
            binding.includeAddPicture.recyclerView.setLayoutManager(manager);
            // The adapter is given selectedMedia itself, so it shows whatever that list holds once
            // notified; the add slot reports through addImageListener.
            gridAdapter = new ImageGridAdapter(this, addImageListener);
            gridAdapter.setList(selectedMedia);
            gridAdapter.setSelectMax(maxPictureCount);
            binding.includeAddPicture.recyclerView.addItemDecoration(new SpacesItemDecoration(10, 10));
            binding.includeAddPicture.recyclerView.setAdapter(gridAdapter);
            gridAdapter.setOnItemClickListener(new ImageGridAdapter.ImagePreviewListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Only media whose type maps to 1 open the external preview, starting at the
                    // tapped position; other types do nothing.
                    if (selectedMedia.size() > 0) {
                        LocalMedia media = selectedMedia.get(position);
                        int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                        switch (pictureType) {
                            case 1:
                                // 预览图片
                                PictureSelector.create(NewDynamicActivity.this).externalPicturePreview(position, selectedMedia);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        } else {
            binding.includeAddPicture.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否可以选择图片
     */
    protected boolean canSelectImage() {
        return true;
    }

    private void initTextWatcher() {
        binding.richEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change re-evaluates the send button.
                updateSendButton();
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
            titleBar.setTitle(getTitleText());
            titleBar.setRight(getSendText());
            // rightTextView must be set before updateSendButton, because enabling or disabling
            // writes to it.
            rightTextView = titleBar.getRightTitleTextView();
            updateSendButton();
            titleBar.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
                @Override
                public void onClick() {
                    //所选图片均为本地图片时先上传
                    boolean allLocal = isAllLocalMedia(selectedMedia);
                    if (allLocal) {
                        //新动态统计
                        if (dynamicType == 1) {
                            EventTracker.track("bkt_community_Publishingdynamics_Publish_click");
                        }
                        //显示等待窗口
                        showWaitDialog("正在提交...");
                        // The upload runs under the tag that onDestroy cancels; its result arrives
                        // in onUploadSuccess or onUploadFailed.
                        ImageUploadUtil.uploadImages(selectedMedia, "NewDynamicActivity", NewDynamicActivity.this);
                    } else {
                        if (dynamicType == 2) {
                            EventTracker.track("bkt_community_Publishingdynamics_Publish_click");
                        }
                        submitDynamic();
                    }
                }
            });
        }
    }

    /**
     * 初始化动态模型类
     */
    private void initDynamicModel() {
        dynamicModel = new DynamicModel(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        hideTopicViews();

        //初始化标题栏
        initTitleBar();

        bindClickListeners();

        //初始化添加图片网格布局
        initImageGrid();

    }

    private void bindClickListeners() {

        // Both buttons open the search screen: 2222 asks for a user to mention, 3333 for a topic;
        // results come back to onActivityResult.
        binding.tvIndicateSomeone.setOnClickListener(this);
        binding.tvTopicDynamic.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //@提醒
            case R.id.tv_indicate_someone:
                if (dynamicType == 1) {
                    EventTracker.track("bkt_community_Publishingdynamics_at_remind_click");
                }
                SearchUserActivity.start(this, 2222);
                break;
            case R.id.tv_topic_dynamic:
                if (dynamicType == 1) {
                    EventTracker.track("bkt_community_Publishingdynamics_topic_click");
                }
                SearchUserActivity.start(this, 3333);
                break;
            default:
                break;
        }
    }

    /**
     * 显示拍照/相册选择弹窗
     */
    private void showOptionDialog() {
        // Offers the camera/album choice as soon as the screen is created.
        new QuickOptionDialog1(this).initCameraAndPhoto(this, true);
    }

    /**
     * 初始化列表
     */
    private void initLists() {
        // Both lists must exist before initTopicEditor passes them to the editor builder.
        userList = new ArrayList<>();
        topicList = new ArrayList<>();
    }

    /**
     * The result depends only on t: a non-empty t gives true and an empty one gives false,
     * whatever originalTopic holds.
     */
    protected boolean isTopicSelected(String t) {
        if (!StringUtils.isEmpty(originalTopic) && !StringUtils.isEmpty(t)) {
            if (originalTopic.equals(t) || (!StringUtils.isEmpty(t))) {
                return true;
            }
        } else if (!StringUtils.isEmpty(t)) {
            return true;
        }

        return false;
    }

    /**
     * 检测所选图片是否均为本地图片
     *
     * @param mediaList 本地媒体列表
     * @return true:列表非空且没有网络地址的图片, false:列表为空或含有网络地址的图片
     */
    public boolean isAllLocalMedia(ArrayList<LocalMedia> mediaList) {
        // Starts false, so a null or empty list reports not all local. The first http or /api path
        // flips it back and stops the scan. Items with an empty path count as local.
        boolean allLocalMedia = false;
        if (mediaList != null) {
            int size = mediaList.size();
            if (size > 0) {
                allLocalMedia = true;
                for (int i = 0; i < size; i++) {
                    LocalMedia media = mediaList.get(i);
                    String path = media.getPath();
                    if (!StringUtils.isEmpty(path)) {
                        //网络地址
                        if (path.startsWith("http") || (path.startsWith("/api"))) {
                            allLocalMedia = false;
                            break;
                        }
                    }
                }
            }
        }
        return allLocalMedia;
    }

    protected String replaceUserMentions(ArrayList<UserModel> userList) {
        String content = binding.richEditText.getRealText();
        if (userList != null && userList.size() > 0) {
            int size = userList.size();
            for (int index = 0; index < size; index++) {
                UserModel userModel = userList.get(index);
                String userName = userModel.getUser_name();
                String userId = userModel.getUser_id();
                content = content.replace("@" + userName, "[@" + userId + "]");
            }
        }
        return content;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored. Code 188 is the image picker, 1111 and 4444 come from typing
        // in the editor, and 2222 and 3333 come from the buttons.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case 188:
                    ArrayList<LocalMedia> list = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    // An empty pick keeps the old selection, and a non-empty one replaces it. The
                    // button is re-checked either way.
                    if (list != null && list.size() > 0) {
                        selectedMedia.clear();
                        selectedMedia.addAll(list);
                        gridAdapter.setList(selectedMedia);
                        gridAdapter.notifyDataSetChanged();
                    }
                    updateSendButton();
                    break;
                case 1111:
                    UserModel serializableExtra = (UserModel) data
                            .getSerializableExtra("data");
                    binding.richEditText.resolveAtResultByEnterAt(serializableExtra);
                    DensityUtils.showSoftInput(NewDynamicActivity.this, binding.richEditText, true);
                    break;
                case 2222:
                    UserModel data22 = (UserModel) data.getSerializableExtra("data");
                    binding.richEditText.resolveAtResult(data22);
                    DensityUtils.showSoftInput(NewDynamicActivity.this, binding.richEditText, true);
                    break;
                case 3333:
                    TopicModel data33 = (TopicModel) data
                            .getSerializableExtra("data");
                    if (data33 != null) {
                        binding.richEditText.resolveTopicResult(data33);
                    }
                    DensityUtils.showSoftInput(NewDynamicActivity.this, binding.richEditText, true);
                    break;
                case 4444:
                    TopicModel data44 = (TopicModel) data
                            .getSerializableExtra("data");
                    if (data44 != null) {
                        binding.richEditText.resolveTopicResultByEnter(data44);
                    }
                    DensityUtils.showSoftInput(NewDynamicActivity.this, binding.richEditText, true);
                    break;
            }

        }
    }


    /**
     * Builds a JSON array of topic name/id pairs through TopicModelTemp. A null list yields an
     * empty string, while an empty list yields the JSON for an empty array.
     */
    protected String topicsToJson(ArrayList<TopicModel> topicList) {
        ArrayList<TopicModelTemp> list = new ArrayList<>();
        int size;
        String json = "";
        if (topicList != null) {
            size = topicList.size();
            for (int i = 0; i < size; i++) {
                TopicModel topicModel = topicList.get(i);
                String topicName = topicModel.getTopicName();
                String topicId = topicModel.getTopicId();
                TopicModelTemp temp = new TopicModelTemp(topicName, topicId);
                list.add(temp);
            }

            Gson gson = new Gson();
            json = gson.toJson(list);
        }

        return json;
    }

    /**
     * Any caller-supplied title hides both the mention button and the topic button.
     */
    protected void hideTopicViews() {
        if (!StringUtils.isEmpty(titleName)) {
            //@提醒按钮隐藏
            binding.tvIndicateSomeone.setVisibility(View.GONE);
            //话题按钮隐藏
            binding.tvTopicDynamic.setVisibility(View.GONE);
        }
    }

    /**
     * Joins user ids with commas, e.g. ids 3 and 7 give "3,7"; a null or empty list gives an empty
     * string.
     */
    protected String userIdsToString(ArrayList<UserModel> userList) {
        StringBuilder builder = new StringBuilder();

        int len = 0;
        if (userList != null && userList.size() > 0) {
            len = userList.size();
        }
        for (int i = 0; i < len; i++) {
            UserModel model = userList.get(i);
            String userId = model.getUser_id();
            if (i == 0) {
                builder.append(userId);
            } else {
                builder.append(",").append(userId);
            }
        }

        return builder.toString();
    }

    /**
     * 更新发送按钮状态，若输入框内容有文字或有图片，则设置发送按钮为可点击状态，否则设置为不可点击状态
     */
    protected boolean updateSendButton() {
        boolean isEnabled = false;
        // Uses the editor's real text, trimmed, so whitespace alone does not enable sending; any
        // selected image does.
        String content = binding.richEditText.getRealText().trim();

        if (!StringUtils.isEmpty(content)) {
            setSubmitEnabled(true);
            isEnabled = true;
        } else if (selectedMedia != null && selectedMedia.size() > 0) {
            setSubmitEnabled(true);
            isEnabled = true;
        } else {
            setSubmitEnabled(false);
        }

        return isEnabled;
    }

    /**
     * 获取发送按钮文本
     */
    protected String getSendText() {
        return "发送";
    }

    /**
     * 获取标题文本
     */
    protected String getTitleText() {
        return StringUtils.isEmpty(titleName) ? "新动态" : titleName;
    }

    /**
     * 提交动态
     */
    protected void submitDynamic() {

        //显示等待窗口
        showWaitDialog("正在提交...");

        //输入的文本信息
        String content = binding.richEditText.getText().toString().trim();
        // The emptiness check below uses this display text together with imageUrl. When the
        // network is available, the content is rebuilt from the real text with mention markers and
        // then cleaned again.
        content = XmlStringUtils.removeInvalidXmlChars(content);

        //图片地址
        String imgUrl = this.imageUrl;

        //@的用户列表
        ArrayList<UserModel> userList = (ArrayList<UserModel>) binding.richEditText
                .getRealUserList();
        //@的用户id，以逗号分隔
        String watchUserIds = "";
        if (userList != null) {
            watchUserIds = userIdsToString(userList);
        }

        ArrayList<TopicModel> topicList = (ArrayList<TopicModel>) binding.richEditText
                .getRealTopicList();
        //话题json
        String topicIds = "";
        if (topicList != null) {
            topicIds = topicsToJson(topicList);
        }

        //内容和图片信息都为空
        if (StringUtils.isEmpty(content)
                && StringUtils.isEmpty(imgUrl)) {
            //关闭等待窗口
            hideWaitDialog();
        } else {
            //网络可用
            if (NetworkUtils2.isNetworkAvailable()) {
                // Mentions are replaced only when the editor reports a user list, and the replaced
                // text gets the same invalid-XML cleaning before the post is built.
                if (userList != null) {
                    content = replaceUserMentions(userList);
                }
                content = XmlStringUtils.removeInvalidXmlChars(content);
                DeliverDynamic d = DeliverDynamic.createInstance(content,
                        imgUrl, watchUserIds, topicIds);

                // The '参与话题' title selects the overload that also passes the title. Either call
                // reports back through sendDynamicSuccess or sendDynamicFailure.
                if (!StringUtils.isEmpty(titleName) && titleName.equals("参与话题")) {
                    dynamicModel.sendDynamic(titleName, d, this);
                } else {
                    dynamicModel.sendDynamic(d, this);
                }
            } else {//网络不可用
                //关闭等待窗口
                hideWaitDialog();
                //提示没有网络
                AppToast.showShortToast(this, getResources().getString(R.string.error_network_request));
            }
        }
    }


    @Override
    public void onUploadSuccess(String picUrls) {
        //关闭等待窗口
        hideWaitDialog();
        // The upload's dialog is closed first, and submitDynamic then opens its own. The uploaded
        // URLs become the image field.
        this.imageUrl = picUrls;
        submitDynamic();
    }

    @Override
    public void onUploadFailed() {
        //关闭等待窗口
        hideWaitDialog();
        //提示发送失败，请检查网络后重新发送
        AppToast.showNetworkErrorToast("发送失败", "请检查网络后重新发送");
    }

    /**
     * Deleting a grid image can leave nothing to send, so the button is re-checked.
     */
    public void onEventMainThread(GridImageDeleteEvent event) {
        if (null != event) {
            updateSendButton();
        }
    }

    /**
     * 图片添加监听
     */
    private ImageGridAdapter.AddImageListener addImageListener =
            new ImageGridAdapter.AddImageListener() {
                //添加图片监听
                @Override
                public void onAddImage() {
                    //新动态统计
                    if (dynamicType == 1) {
                        // Tracking differs by type: posts and notes log separate add-image events.
                        EventTracker.track("bkt_community_Publishingdynamics_addimage_click");
                    } else if (dynamicType == 2) {
                        EventTracker.track("bkt_community_releasenote_addimage_click");
                    }
                    // Opens the picker with the current selection and the limit; its result
                    // returns under request code 188.
                    PictureSelectUtil.openImageGallery(NewDynamicActivity.this, maxPictureCount, selectedMedia);
                }
            };

    @Override
    public void sendDynamicFailure() {
        //关闭等待窗口
        hideWaitDialog();
        //提示发送失败，请检查网络后重新发送
        AppToast.showNetworkErrorToast("发送失败", "请检查网络后重新发送");
    }

    @Override
    public void sendDynamicSuccess(DynamicData data) {
        // The success event below is posted at once, while the toast, the refresh events and
        // finish follow a second later.
        showSendSuccess(data);
        //通知动态发送成功
        EventBus.getDefault().post(new DynamicSendSuccessEvent());
    }
}
