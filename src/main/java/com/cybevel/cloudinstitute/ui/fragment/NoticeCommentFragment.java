/*
 * Shows an announcement's page in a web view at the top of a pull-to-refresh comment list, with
 * the current user's own comments and then the full comment list below it, and lets the user post,
 * reply to and delete comments. The base list fragment requests getUrl with getParams and passes
 * the reply through parseResponse, checkResponse and extractList. extractList parses the bean,
 * updates the counts and rebuilds the header. Tapping a row or an own-comment header entry sets
 * currentComment and opens a pop-up whose buttons come back to onClick. The model's add and delete
 * callbacks refresh the list and reset currentComment.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.NoticeCommentAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.NoticeCommentBean;
import com.cybevel.cloudinstitute.data.NoticeCommentData;
import com.cybevel.cloudinstitute.data.NoticeCommentListData;
import com.cybevel.cloudinstitute.event.ClickHeaderViewEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.UpVoteEvent;
import com.cybevel.cloudinstitute.event.UpdateNoticeBeanEvent;
import com.cybevel.cloudinstitute.event.UpdateTitleBarEvent;
import com.cybevel.cloudinstitute.model.NoticeCommentModel;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.UrlParamUtils;
import com.cybevel.cloudinstitute.util.XmlStringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.NoticeCommentHeaderView;
import com.cybevel.cloudinstitute.view.ProgressWebView;
import com.cybevel.cloudinstitute.view.QuestionDetailPopUpWindow;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.webview.VideoEnabledWebChromeClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 通知评论列表
 */
@SuppressLint("ValidFragment")
public class NoticeCommentFragment extends BaseListFragment implements TextWatcher, NoticeCommentModel.OnCommentChangeListener {

    private NoticeCommentModel model;
    private EditText commentEdit;
    private ImageButton sendButton;
    private TextView commentCountText;
    private LinearLayout sendCommentLayout;
    private View line;
    private int noticeId;
    /**
     * Starts as the constructor or restored value. It is then replaced by the server's totalRow on
     * each load and raised by one after a successful post.
     */
    private int commentTotal;
    /**
     * Logged-in user id, read again each time a comment is picked and compared with that comment's
     * author.
     */
    private int currentUserId;
    private int msgTotalRow;
    /**
     * Comment the pop-up acts on. While it is non-null, sending posts a reply to it; while it is
     * null, sending posts a top-level comment.
     */
    private NoticeCommentData currentComment;
    private NoticeCommentAdapter adapter4;
    private QuestionDetailPopUpWindow popUpWindow;
    /**
     * Inflated once in initHeaderView. bindHeader removes it from the list and adds it back on
     * each load.
     */
    private View headerView;
    private ProgressWebView webView;
    private TextView emptyText;
    private TextView emptyTipText;
    private View emptyLayout2;
    private LinearLayout myMsgListLayout;
    private TextView myMsgTitle;
    private TextView otherMsgTitle;
    private String url;

    public NoticeCommentFragment() {
    }

    /**
     * These arguments are not in the fragment's arguments Bundle, so onSaveInstanceState stores
     * them under the same keys that onCreate reads back.
     */
    public NoticeCommentFragment(int noticeId, String url, int commentTotal) {
        this.noticeId = noticeId;
        this.url = url;
        this.commentTotal = commentTotal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across re-creation, which goes through the no-argument constructor.
        if (savedInstanceState != null) {
            noticeId = savedInstanceState.getInt("noticeId");
            url = savedInstanceState.getString("url");
            commentTotal = savedInstanceState.getInt("commentTotal");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("noticeId", noticeId);
        outState.putString("url", url);
        outState.putInt("commentTotal", commentTotal);
    }


    /**
     * Called from parseComments only when the response has both a msg_list and a my_list. Removing
     * the header before adding it back leaves a single copy in the list. The page is reloaded and
     * the "android" JavaScript interface is attached again on every call. A non-empty list
     * rebuilds the own-comment section. An empty list falls back to the empty or non-empty state,
     * using the commentTotal that parseComments has just set from totalRow.
     */
    private void bindHeader(View headerView, ArrayList<NoticeCommentData> myList) {
        if (myList.size() > 0) {
            getListView().removeHeaderView(headerView);
            webView = (ProgressWebView) headerView.findViewById(R.id.webview_common);
            UrlParamUtils.loadUrlWithParams(url, webView);
            webView.addJavascriptInterface(new JavaScriptinterface(context), "android");

            myMsgListLayout.setVisibility(View.VISIBLE);
            myMsgTitle.setVisibility(View.VISIBLE);
            otherMsgTitle.setVisibility(View.VISIBLE);
            emptyLayout2.setVisibility(View.GONE);
            // Clears the entries from the previous load, so a refresh does not add the same
            // comments twice.
            myMsgListLayout.removeAllViews();
            for (int index = 0; index < myList.size(); index++) {
                NoticeCommentData data = myList.get(index);
                // Null entries are skipped, so the section can hold fewer views than the list has
                // items.
                if (data != null) {
                    NoticeCommentHeaderView view = new NoticeCommentHeaderView(context, data);
                    myMsgListLayout.addView(view);
                }

            }

            if (myList.size() <= 0) {
                myMsgTitle.setVisibility(View.GONE);
            }
            getListView().addHeaderView(headerView);
        } else {
            getListView().removeHeaderView(headerView);
            webView = (ProgressWebView) headerView.findViewById(R.id.webview_common);
            UrlParamUtils.loadUrlWithParams(url, webView);
            webView.addJavascriptInterface(new JavaScriptinterface(context), "android");

            if (commentTotal <= 0) {
                updateListState(true);
            } else {
                updateListState(false);
            }

            getListView().addHeaderView(headerView);
        }
    }

    /**
     * Appends a fixed suffix to the web view's current user-agent string. setupWebView calls it
     * once per web view, so the suffix appears once.
     */
    private void appendUserAgent(WebSettings webSetting) {
        String useragent = webSetting.getUserAgentString() + "| examplecorp |{biuVersion=1.3.0.3}";
        webSetting.setUserAgentString(useragent);
    }

    /**
     * Looks up the bottom input bar and routes clicks on the count and send views to onClick and
     * edits to onTextChanged. Until the first response arrives, the count shows the constructor or
     * restored total.
     */
    private void bindViews(View root) {
        commentCountText = (TextView) root.findViewById(R.id.tv_comment_count);
        commentCountText.setOnClickListener(this);
        commentCountText.setVisibility(View.VISIBLE);
        commentCountText.setText(commentTotal + "");
        sendCommentLayout = (LinearLayout) root.findViewById(R.id.send_comment_layout);
        sendButton = (ImageButton) root.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        commentEdit = (EditText) root.findViewById(R.id.edit_comment);
        commentEdit.addTextChangedListener(this);
        line = root.findViewById(R.id.line);
        getListView().setOnItemClickListener(this);
        // Must come after sendCommentLayout is found above, because initHeaderView hides that
        // layout.
        initHeaderView();
    }

    /**
     * With true, it hides the loading footer and the own-comment section and shows the empty
     * message inside the header. With false, it shows the footer and the all-comments title and
     * hides both the own-comment section and the empty message.
     */
    private void updateListState(boolean isEmpty) {
        if (isEmpty) {
            refreshListView.getFooterLoadingLayout().setVisibility(View.INVISIBLE);

            myMsgListLayout.setVisibility(View.GONE);
            myMsgTitle.setVisibility(View.GONE);
            emptyLayout2.setVisibility(View.VISIBLE);
            emptyText.setText("暂无评论");
            emptyTipText.setText("期待你的精彩评论");
            emptyTipText.setVisibility(View.VISIBLE);
        } else {
            refreshListView.getFooterLoadingLayout().setVisibility(View.VISIBLE);
            otherMsgTitle.setVisibility(View.VISIBLE);
            myMsgListLayout.setVisibility(View.GONE);
            myMsgTitle.setVisibility(View.GONE);
            emptyLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Needs webView to be set already, since initHeaderView assigns it before calling this method.
     * The chrome client gets both layouts and the loading view so it can swap the page for a
     * fullscreen video and back. This method also sets the initial comment title and empty state
     * from commentTotal.
     */
    private void setupWebView(View headerView) {
        View nonVideoLayout = headerView.findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) headerView.findViewById(R.id.videoLayout);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View mLoadingView = inflater.inflate(R.layout.view_loading_video, null);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The check is strictly greater than LOLLIPOP, so the hardware layer is applied
                // only from API 22 up.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
            }
        });
        VideoEnabledWebChromeClient mWebChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, mLoadingView, webView) {
            @Override
            public void onCompletion(MediaPlayer mp) {
                super.onCompletion(mp);
                //播放完成回调
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ProgressWebView webView = NoticeCommentFragment.this.webView;
                if (webView.mProgressBar != null) {
                    if (newProgress == 100) {
                        webView.mProgressBar.setVisibility(View.GONE);
                    } else {
                        if (webView.mProgressBar.getVisibility() == View.GONE) {
                            webView.mProgressBar.setVisibility(View.VISIBLE);
                        }
                        webView.mProgressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty page title is posted as an UpdateTitleBarEvent for whichever screen
                // listens for it.
                if (!StringUtils.isEmpty(title)) {
                    EventBus.getDefault().post(new UpdateTitleBarEvent(title));
                }
            }
        };
        otherMsgTitle.setText("全部评论(" + commentTotal + ")");
        // Before any response arrives, a total of zero shows the empty state, and any other total
        // shows the loading footer.
        if (commentTotal == 0) {
            updateListState(true);
        } else {
            refreshListView.getFooterLoadingLayout().setVisibility(View.VISIBLE);
        }
        // The window is captured once here. The callback still checks that the fragment is
        // attached, because it can fire after the fragment has been detached.
        final Window window = getActivity().getWindow();
        mWebChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                if (null == getActivity() || !NoticeCommentFragment.this.isAdded()) {
                    return;
                }
                // Entering fullscreen follows the sensor orientation, adds the fullscreen and
                // keep-screen-on flags and dims the system UI. Leaving clears each flag with
                // AND-NOT and locks the screen to portrait.
                if (fullscreen) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    window.setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        //noinspection all
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }

                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    window.setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        //noinspection all
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // JavaScript must be on for the page and for the "android" interface added on the web
        // view.
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, compatibility mode lets an HTTPS page load some HTTP content
            // instead of blocking all of it.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //开启缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        appendUserAgent(webSettings);
        webView.setWebChromeClient(mWebChromeClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and up, page media may start without a user tap.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
    }


    /**
     * Left empty; only onTextChanged is used from TextWatcher.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Unregisters from EventBus, which onViewCreated registered. The web view is paused, stopped
     * and then destroyed, and anything thrown by destroy is swallowed so teardown carries on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.onPause();
            webView.stopLoading();
            try {
                webView.destroy();
            } catch (Throwable e) {

            }

        }
    }

    @Override
    public void onDestroyView() {
        // Swaps the page for a blank one when the view is torn down; the web view itself is
        // destroyed later in onDestroy.
        webView.loadUrl("about:blank");
        super.onDestroyView();
    }

    /**
     * The model reports back through addSucceed or addFail on this fragment.
     */
    private void sendComment(String content) {
        if (currentComment != null) {
            model.addComemnt(currentComment, noticeId, content, this);
        } else {
            model.addComemnt(noticeId, content, this);
        }
    }

    /**
     * Any text shows the send button in place of the count. For example, typing one character
     * shows send, and clearing the field brings the count back.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            sendButton.setVisibility(View.VISIBLE);
            commentCountText.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.GONE);
            commentCountText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registration is guarded because a re-created view would otherwise register this fragment a
     * second time. bindViews adds the header before setAdapter, which older ListView versions
     * require.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindViews(view);
        initModel();
        initAdapter();
        setAdapter(adapter4);
        refresh(false);
        setEmptyErrorType(4);
    }

    /**
     * A new pop-up is built on each selection and replaces the previous one. This fragment is
     * passed in, and onClick handles the pop-up's reply, delete and cancel buttons.
     */
    private void showPopUp(int userId) {
        // 自己的评论可删除，他人的评论可回复
        if (currentUserId == userId) {
            popUpWindow = new QuestionDetailPopUpWindow((Activity) context, this, 4);
        } else {
            popUpWindow = new QuestionDetailPopUpWindow((Activity) context, this, 5);
        }
    }

    /**
     * Inflates the header and caches its views, then loads the page and configures the web view.
     * The title and the input bar stay invisible until parseComments shows them after the first
     * response.
     */
    private void initHeaderView() {
        headerView = View.inflate(context, R.layout.header_notice_comment_layout, null);
        emptyLayout2 = headerView.findViewById(R.id.ll_empty);
        emptyLayout2.setBackgroundColor(ResourceUtil.getColor(R.color.white));
        emptyLayout2.setVisibility(View.GONE);
        emptyText = (TextView) headerView.findViewById(R.id.tv_empty);
        emptyTipText = (TextView) headerView.findViewById(R.id.tv_empty_tip);
        myMsgListLayout = (LinearLayout) headerView.findViewById(R.id.ll_my_msg_list_layout);
        myMsgTitle = (TextView) headerView.findViewById(R.id.tv_my_msg_title);
        otherMsgTitle = (TextView) headerView.findViewById(R.id.tv_other_msg_list);
        webView = (ProgressWebView) headerView.findViewById(R.id.webview_common);
        UrlParamUtils.loadUrlWithParams(url, webView);
        webView.addJavascriptInterface(new JavaScriptinterface(context), "android");
        // Any exception from web view setup is printed and ignored, so the header and list still
        // appear.
        try {
            setupWebView(headerView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        otherMsgTitle.setText("全部评论(" + commentTotal + ")");
        otherMsgTitle.setVisibility(View.INVISIBLE);
        sendCommentLayout.setVisibility(View.INVISIBLE);
        getListView().addHeaderView(headerView);
    }

    private void initModel() {
        model = new NoticeCommentModel(context);
    }

    protected void initAdapter() {
        adapter4 = new NoticeCommentAdapter(context, getDataList(), R.layout.item_notice_comment_layout);
    }

    /**
     * Needs currentComment to be set; it is called only from the delete confirmation dialog.
     */
    private void deleteComment() {
        model.deleteComment(currentComment.getId(), this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_send:
                // Sending needs a logged-in user, otherwise the login screen opens. Empty text and
                // text that fails the XML character check are refused with a toast instead of
                // being sent.
                if (BaseApplication.getInstance().checkLoggedIn()) {
                    String content = commentEdit.getText().toString();
                    if (!StringUtils.isEmpty(content)) {
                        if (XmlStringUtils.containsInvalidXmlChar(content)) {
                            AppToast.show(context, "不支持输入表情");
                        } else {
                            sendComment(content);
                        }

                    } else {
                        AppToast.show(context, "请输入评论内容");
                    }
                } else {
                    ActivityJumpUtil.startLoginActivity(context);
                }
                break;
            case R.id.btn_reply_comment:
                // Replying checks for a positive user id. It shows the input bar with the author's
                // nickname as the hint, opens the keyboard and focuses the field. currentComment
                // stays set, so the next send becomes a reply.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    sendCommentLayout.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    commentEdit.setHint("回复@" + currentComment.getNick_name());
                    InputMethodManager inputManager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(commentEdit, 0);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    commentEdit.setFocusable(true);
                    commentEdit.setFocusableInTouchMode(true);
                    commentEdit.requestFocus();
                    popUpWindow.dismiss();
                } else {
                    ActivityJumpUtil.startLoginActivity(context);
                }

                break;
            // The pop-up closes at once, but the deletion runs only when the dialog is confirmed,
            // using the currentComment still held then.
            case R.id.btn_delete_comment:
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setTitle(R.string.prompt);
                builder.setMessage(R.string.post_delete);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteComment();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                popUpWindow.dismiss();
                break;
            case R.id.btn_cencel_comment:
                popUpWindow.dismiss();
                // Clearing the target makes the next send a top-level comment again.
                currentComment = null;
                break;
        }
    }

    /**
     * Comes from an own-comment entry in the header and opens the same pop-up as a list-row tap,
     * anchored at the bottom of the list.
     */
    public void onEventMainThread(ClickHeaderViewEvent event) {
        if (event != null) {
            currentComment = event.getNoticeCommentData();
            currentUserId = BaseApplication.getInstance().getUserId();
            showPopUp(currentComment.getUser_id());
            popUpWindow.showAtLocation(refreshListView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void onEventMainThread(UpVoteEvent event) {
        if (event != null) {
            // Only code 1 reloads the list; any other code is ignored.
            switch (event.getCode()) {
                case 1:
                    refresh(false);
                    break;
                default:
                    break;
            }
        }
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            if (webView != null) {
                // Reloads the page so the parameters added by UrlParamUtils are built again after
                // login.
                UrlParamUtils.loadUrlWithParams(url, webView);
            }
        }
    }

    public void onEventMainThread(UpdateNoticeBeanEvent event) {
        if (event != null) {
            // Drops any reply target when this event arrives.
            currentComment = null;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Position 0 is the header, so row positions are one ahead of adapter indexes; for
        // example, position 3 maps to adapter item 2.
        if (position > 0) {
            currentUserId = BaseApplication.getInstance().getUserId();
            currentComment = adapter4.getItem(position - 1);
            showPopUp(currentComment.getUser_id());
            popUpWindow.showAtLocation(refreshListView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any reply target and closes the pop-up when the screen returns, for example after
        // the login screen.
        currentComment = null;
        if (popUpWindow != null) {
            popUpWindow.dismiss();
        }
    }

    /**
     * Runs through extractList once checkResponse has accepted a reply, and reveals the title and
     * input bar hidden in initHeaderView. The comment total is taken from totalRow; for example,
     * totalRow 12 makes the count read 12 and the title read "全部评论(12)". It returns the comment
     * list, or null when the data or msg_list is missing.
     */
    public List<NoticeCommentData> parseComments(NoticeCommentBean bean) {
        List<NoticeCommentData> data = null;
        otherMsgTitle.setVisibility(View.VISIBLE);
        sendCommentLayout.setVisibility(View.VISIBLE);
        // This check uses commentTotal from before the current response, since the new total is
        // read below.
        if (commentTotal == 0) {
            updateListState(false);
            refreshListView.getFooterLoadingLayout().setVisibility(View.INVISIBLE);
        } else {
            refreshListView.getFooterLoadingLayout().setVisibility(View.VISIBLE);
        }
        NoticeCommentBean.NoticeComment contentBean = bean.getData();
        if (contentBean != null) {
            ArrayList<NoticeCommentData> myList = null;
            NoticeCommentListData listData = contentBean.getMsg_list();
            if (listData != null) {
                commentTotal = listData.getTotalRow();
            }
            commentCountText.setText(commentTotal + "");
            otherMsgTitle.setText("全部评论(" + commentTotal + ")");
            if (listData != null) {
                msgTotalRow = listData.getTotalRow();
                myList = contentBean.getMy_list();
                if (myList != null) {
                    bindHeader(headerView, myList);
                }
                ArrayList<NoticeCommentData> list = listData.getList();
                if (list != null) {
                    data = list;
                }

            }

        }
        return data;
    }

    @Override
    public List extractList(Object data) {
        // The cast holds because parseResponse returns a NoticeCommentBean.
        return parseComments((NoticeCommentBean) data);
    }

    @Override
    public Object parseResponse(String data) {
        return parseJson2(data);
    }

    @Override
    public boolean[] checkResponse(Object result) {
        return checkResult((NoticeCommentBean) result);
    }

    @Override
    public boolean hasMoreData() {
        // Always false, whatever the response holds.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_comment;
    }

    public NoticeCommentBean parseJson2(String result) {
        Gson gson = new Gson();
        // Gson maps the JSON onto the bean and throws on malformed JSON.
        NoticeCommentBean noticeCommentBean = gson.fromJson(result, NoticeCommentBean.class);
        return noticeCommentBean;
    }

    public boolean[] checkResult(NoticeCommentBean result) {
        // A reply counts as accepted only when it is non-null and its code is 1. The second flag
        // is false in both cases.
        if (result != null && result.getCode() == 1) {
            return new boolean[]{true, false};
        } else {
            return new boolean[]{false, false};
        }
    }

    @Override
    public void addFail(BaseCodeMsg errorMessage) {
        if (errorMessage != null) {
            String msg = errorMessage.getMsg();
            // A message containing "上限" is shown in a dialog that needs confirming; any other
            // message is shown as a toast.
            if (msg.contains("上限")) {
                CustomDialog.Builder addEssayBuilder = new CustomDialog.Builder(context);
                addEssayBuilder.setTitle("温馨提示");
                addEssayBuilder.setMessage(errorMessage.getMsg());
                addEssayBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                addEssayBuilder.create().show();
            } else {
                AppToast.show(context, errorMessage.getMsg());
            }

        }
    }

    @Override
    public void addSucceed(BaseCodeMsg errorMessage) {
        // The local count goes up by one, for example from 5 to 6, so it updates before the
        // refreshed response replaces it with the server's totalRow.
        refresh(false);
        currentComment = null;
        commentEdit.setText("");
        commentEdit.setHint("发表评论");

        commentTotal += 1;
        sendButton.setVisibility(View.GONE);
        commentCountText.setVisibility(View.VISIBLE);
        commentCountText.setText(commentTotal + "");
        AppToast.show(context, "发送成功");
    }

    @Override
    public void delFail(BaseCodeMsg errorMessage) {
        AppToast.show(context, errorMessage.getMsg());
    }

    @Override
    public void delSucceed(BaseCodeMsg errorMessage) {
        // The count is not lowered here; the refreshed response resets it from totalRow.
        refresh(false);
        currentComment = null;
        AppToast.show(context, "删除成功");
    }

    @Override
    public String getUrl() {
        return ApiUrls.ANNOUNCEMENT_MSG_LIST_URL;
    }

    @Override
    public HashMap<String, String> getParams() {
        // Sends the current user id and this notice's id; for example, user 7 on notice 42 sends
        // uid=7 and announ_id=42.
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(userId));
        map.put("announ_id", String.valueOf(noticeId));
        return map;
    }

}
