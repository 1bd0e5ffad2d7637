/*
 * Shows the discussion thread for one question. It reads whichever question object the launching
 * intent carried, pages that question's comments from the server into a pull-to-refresh list, and
 * lets a signed-in user reply to or delete a comment. loadComments derives the question id and
 * posts the page request; its listener builds or updates a header view, then passes the body to
 * handleCommentResponse, which computes pageCount and merges the page through updateComments. The
 * shared fields isRefresh and currentPage decide whether a response replaces or extends the list:
 * full reloads set isRefresh true and currentPage to 1, while scroll paging sets isRefresh false.
 * Replies go through AddMsgModel, and on success a delayed Handler message reloads page one.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.KeyboardUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CommentAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.CommentListBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.listener.CommentListener;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.CommentBaseBean;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.data.DeliverAddMsg;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.model.AddMsgModel;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.CommentListHeaderView;
import com.cybevel.cloudinstitute.view.QuestionDetailPopUpWindow;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.EmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListActivity extends DataBindingBaseActivity<CommentListBinding> implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, CommentListener, AddMsgModel.AddMsgListener {

    private InputData inputData;
    private QuestionDetailPopUpWindow popupWindow;
    private RelativeLayout addContainer;
    private ImageView backButton;
    private TextView titleView;
    private TextView signUpButton;
    private ListView listView;
    /**
     * Total page count, recomputed by handleCommentResponse from totalRows and pageSize;
     * onPullUpToRefresh compares currentPage against it to decide whether another page exists.
     */
    private int pageCount = 1;
    /**
     * One-based page number sent as "page"; every full reload resets it to 1 and each pull-up
     * advances it by one.
     */
    private int currentPage = 1;
    /**
     * Sent as "size", then overwritten by the page size the server reports, so the pageCount
     * arithmetic uses the server's value.
     */
    private int pageSize = 10;
    boolean hasMore = true;
    /**
     * When true, updateComments clears commentList before adding the new page, so the response
     * replaces the list instead of extending it.
     */
    private boolean isRefresh = true;
    private boolean isLoading;
    private int totalRows;
    private PullToRefreshListView refreshListView;
    private EmptyLayout errorLayout;
    private View divider;
    private int currentUid;
    private TextView sendButton;
    private EditText commentEdit;
    private Radioboxte radioBoxte;
    /**
     * Backing list handed to the adapter on creation; updateComments clears and refills this same
     * instance so notifyDataSetChanged reflects the change, and replacing the reference would
     * detach it from the adapter.
     */
    private List<CommentData> commentList = new ArrayList<>();
    /**
     * Set by loadComments from the first non-null question extra and kept between calls, so it
     * stays 0 if no extra was passed.
     */
    private int questionId;
    private CommentAdapter adapter;
    private Checkboxte checkBoxte;
    private Reading reading;
    private Estimate estimate;
    private CustomDialog.Builder dialogBuilder;
    private CommentListHeaderView headerView;
    private LinearLayout sendCommentLayout;
    private CollectQuestion collectQuestion;
    private InformationData informationData;
    private AddMsgModel addMsgModel;
    /**
     * Comment last tapped in the list or passed to onComment; the reply, delete and send paths all
     * read it.
     */
    private CommentData selectedComment;
    private PushBean pushBean;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * A zero timestamp yields an empty label; otherwise, for example, a time on 5 March at 14:07
     * formats as "03-05 14:07".
     */
    private String formatTime(long time) {

        return (0 == time) ? "" : dateFormat.format(new Date(time));
    }

    /**
     * 更新评论列表
     */
    private void updateComments(List<CommentData> data) {
        if (null == data) {
            commentList.clear();
        }
        if (isRefresh) {
            commentList.clear();
        }

        if (data != null) {
            commentList.addAll(data);
        }
        if (null == adapter) {
            adapter = new CommentAdapter(activity, commentList, R.layout.item_discussions_layout);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateRefreshTime();
    }

    /**
     * Views are looked up lazily when still null, so this works even if initViews has not assigned
     * them. Passing true shows only the sign-up container; false shows the list together with the
     * error layout.
     */
    private void setAddLayoutVisible(boolean enabled) {
        if (null == addContainer) {
            addContainer = (RelativeLayout) findViewById(R.id.ll_center_add);
        }
        if (null == refreshListView) {
            refreshListView = (PullToRefreshListView) findViewById(R.id.ll_tab11_lsv);
        }

        if (null == errorLayout) {
            errorLayout = (EmptyLayout) findViewById(R.id.error_layout);
        }

        if (enabled) {
            addContainer.setVisibility(View.VISIBLE);
            refreshListView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        } else {
            addContainer.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before sendComment, which calls addMsg on this model.
     */
    private void initModel() {
        addMsgModel = new AddMsgModel();
    }

    /**
     * 读取启动Activity时传递过来的参数
     */
    private void readIntentExtras() {
        // Each question type arrives under its own case-sensitive key and any of them may be
        // absent; loadComments and sendComment each choose among them in their own priority order.
        reading = (Reading) getIntent().getSerializableExtra("reading");
        inputData = (InputData) getIntent().getSerializableExtra("inputdata");
        estimate = (Estimate) getIntent().getSerializableExtra("estimate");
        radioBoxte = (Radioboxte) getIntent().getSerializableExtra("radioboxte");
        checkBoxte = (Checkboxte) getIntent().getSerializableExtra("checkboxte");
        collectQuestion = (CollectQuestion) getIntent().getSerializableExtra("collectQuestion");
        informationData = (InformationData) getIntent().getSerializableExtra("InformationData");
        pushBean = (PushBean) getIntent().getSerializableExtra("PushBean");
    }

    /**
     * Every view field must already be assigned by initViews, because each call here dereferences
     * one.
     */
    private void bindListeners() {
        listView.setOnItemClickListener(this);
        addContainer.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        commentEdit.addTextChangedListener(this);
        sendButton.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.ll_tab11_lsv);
        addContainer = (RelativeLayout) findViewById(R.id.ll_center_add);

        // Next-page loading is driven by scroll-load rather than pull-load; both kinds of callback
        // come through the listener registered below.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);

        listView = refreshListView.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(DensityUtils.dip2px(20.0F));
        // A colour value of 0 is fully transparent, so tapped rows show no selector highlight.
        listView.setSelector(new ColorDrawable(0));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        errorLayout = (EmptyLayout) findViewById(R.id.error_layout);
        errorLayout.setErrorType(2);

        backButton = (ImageView) findViewById(R.id.zhuce1_back);

        titleView = (TextView) findViewById(R.id.tv_title);
        signUpButton = (TextView) findViewById(R.id.iv_singup);
        signUpButton.setVisibility(View.VISIBLE);
        titleView.setText("课间讨论");
        signUpButton.setText("参与讨论");
        sendCommentLayout = (LinearLayout) findViewById(R.id.send_comment_layout);
        sendButton = (TextView) findViewById(R.id.btn_send);
        commentEdit = (EditText) findViewById(R.id.edit_comment);
        divider = findViewById(R.id.line);
        // Pull-down restarts at page one with isRefresh set so the response replaces the list;
        // pull-up clears isRefresh so the response is appended.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                listView.setSelection(0);
                currentPage = 1;
                loadComments();
                // loadComments only queues an asynchronous request, so the pull-down indicator is
                // ended before the data arrives; the response handler ends it again when the data
                // lands.
                refreshListView.onPullDownRefreshComplete();

                refreshListView.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                isLoading = false;
                // Stops with a toast once currentPage exceeds pageCount; otherwise requests the
                // next page, for example page 2 when currentPage is 1 and pageCount is 3.
                if (currentPage > pageCount) {
                    AppToast.showToast(activity, "已到达最后一页！");
                    hasMore = false;
                    refreshListView.setHasMoreData(hasMore);
                } else {
                    currentPage += 1;
                    loadComments();
                    refreshListView.onPullUpRefreshComplete();
                }

                adapter.notifyDataSetChanged();
            }
        });

        bindListeners();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A user id above zero counts as signed in; signed-out users get the sign-up container and
        // no request is made.
        currentUid = BaseApplication.getInstance().getUserId();
        if (currentUid > 0) {
            setAddLayoutVisible(false);
            loadComments();
        } else {
            setAddLayoutVisible(true);
        }
    }

    /**
     * 加载讨论列表数据
     */
    private void loadComments() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();

        Map<String, String> params = new HashMap<>();
        // The first non-null extra in this order supplies the id; the pushed key is a string
        // parsed here, so a non-numeric value throws NumberFormatException.
        if (null != informationData) {
            questionId = informationData.getKey_id();
        } else if (null != pushBean) {
            questionId = Integer.parseInt(pushBean.getKey_id());
        } else if (null != radioBoxte) {//单选题
            questionId = radioBoxte.getId();
        } else if (null != collectQuestion) {//收藏
            questionId = collectQuestion.getQuestion_id();
        } else if (null != checkBoxte) {//多选题
            questionId = checkBoxte.getId();
        } else if (null != inputData) {//填空题
            questionId = inputData.getId();
        } else if (null != estimate) {//判断题
            questionId = estimate.getId();
        } else if (null != reading) {//阅读题
            questionId = reading.getId();
        }
        params.put("question_id", String.valueOf(questionId));
        params.put("page", String.valueOf(currentPage));
        params.put("size", String.valueOf(pageSize));
        // The category id comes from the application singleton, so the list is also scoped to the
        // currently selected category.
        params.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        // POSTs the form parameters and parses the reply into CommentBaseBean; exactly one of the
        // two listeners below runs per request.
        GsonRequest<CommentBaseBean> commentsRequest = new GsonRequest<>(Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.questionMsgListUrl, CommentBaseBean.class, params,
                new Response.Listener<CommentBaseBean>() {
                    @Override
                    public void onResponse(CommentBaseBean commentBaseBean) {
                        // Three outcomes: code 1 with at least one comment, code 20004 for a
                        // deleted question, and every other reply, which includes an empty list or
                        // a failure code.
                        if (commentBaseBean.getCode() == 1 && commentBaseBean.getData() != null && commentBaseBean.getData().getList().size() > 0) {
                            setAddLayoutVisible(false);
                            // The header is created and added only once, because each
                            // addHeaderView call inserts another header; later responses just pass
                            // new data to setData. Only the first non-null of the four question
                            // types is handed to it.
                            if (headerView == null) {
                                headerView = new CommentListHeaderView(CommentListActivity.this, commentBaseBean);
                                if (radioBoxte != null) {
                                    headerView.setRadioboxte(radioBoxte);
                                } else if (checkBoxte != null) {
                                    headerView.setCheckboxte(checkBoxte);
                                } else if (estimate != null) {//判断题
                                    headerView.setEstimate(estimate);
                                } else if (inputData != null) {//填空题
                                    headerView.setInputData(inputData);
                                }
                                if (informationData != null) {
                                    headerView.setReturnType(true);
                                }

                                // The header occupies list position 0, which is why onItemClick
                                // subtracts one before reading the adapter.
                                listView.addHeaderView(headerView);
                            } else {
                                headerView.setData(commentBaseBean);
                            }

                            handleCommentResponse(commentBaseBean);
                        } else if (commentBaseBean.getCode() == 20004) {
                            // A deleted question gets a one-button dialog whose confirm action
                            // also closes this activity.
                            dialogBuilder = new CustomDialog.Builder(activity);
                            dialogBuilder.setTitle("提示");
                            dialogBuilder.setMessage("该提问已被删除");
                            dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });

                            dialogBuilder.create().show();
                        } else {
                            // Replies without comments still show the list and header, so
                            // handleCommentResponse can clear the rows and stop the indicators.
                            setAddLayoutVisible(false);
                            if (headerView == null) {
                                headerView = new CommentListHeaderView(CommentListActivity.this, commentBaseBean);
                                if (radioBoxte != null) {
                                    headerView.setRadioboxte(radioBoxte);
                                } else if (checkBoxte != null) {
                                    headerView.setCheckboxte(checkBoxte);
                                } else if (estimate != null) {//判断题
                                    headerView.setEstimate(estimate);
                                } else if (inputData != null) {//填空题
                                    headerView.setInputData(inputData);
                                }
                                if (informationData != null) {
                                    headerView.setReturnType(true);
                                }
                                listView.addHeaderView(headerView);
                            } else {
                                headerView.setData(commentBaseBean);
                            }

                            handleCommentResponse(commentBaseBean);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Both indicators are ended because the request may have come from either gesture;
                // the error state is shown only when no rows are displayed, so a failed page fetch
                // keeps the existing rows.
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
                if (commentList.isEmpty()) {
                    errorLayout.setErrorType(1);
                }
            }
        });
        // Every request in this class uses the same LongTimeoutRetryPolicy before being queued on
        // the shared application queue.
        commentsRequest.setRetryPolicy(new LongTimeoutRetryPolicy());
        requestQueue.add(commentsRequest);
    }

    /**
     * 更新刷新时间
     */
    private void updateRefreshTime() {
        String datelabel = formatTime(System.currentTimeMillis());
        refreshListView.setLastUpdatedLabel(datelabel);
    }

    /**
     * 删除评论
     */
    private void deleteComment() {
        // This local shadows the field, so the field currentUid is not updated here.
        int currentUid = BaseApplication.getInstance().getUserId();
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        // Without a selected comment the "id" parameter is omitted and only "uid" is posted.
        if (null != selectedComment) {
            params.put("id", String.valueOf(selectedComment.getId()));
        }
        params.put("uid", String.valueOf(currentUid));
        GsonRequest<Base> deleteRequest = new GsonRequest<>(Request.Method.POST,
                ApiUrls.baseUrl + ApiUrls.questionDeleteCollectUrl, Base.class, params,
                new Response.Listener<Base>() {
                    @Override
                    public void onResponse(Base base) {
                        // Only code 1 counts as success: the popup closes and page one is
                        // reloaded; any other code leaves the popup open with no message.
                        if (1 == base.getCode()) {
                            popupWindow.dismiss();
                            AppToast.showShortToast(CommentListActivity.this, "删除成功");
                            isRefresh = true;
                            listView.setSelection(0);
                            currentPage = 1;
                            loadComments();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                popupWindow.dismiss();
                AppToast.showShortToast(CommentListActivity.this, "删除失败");
            }
        });
        deleteRequest.setRetryPolicy(new LongTimeoutRetryPolicy());
        requestQueue.add(deleteRequest);
    }

    /**
     * 发送评论
     */
    private void sendComment() {
        // Text is trimmed first, so input made only of spaces is not sent.
        String comment = commentEdit.getText().toString().trim();
        if (!StringUtils.isEmpty(comment) &&
                (null != radioBoxte || null != checkBoxte && null != selectedComment || null != collectQuestion)) {
            int questionId = 0;
            // The priority differs from loadComments: collectQuestion wins here, and
            // informationData, pushBean and inputData are not consulted.
            if (null != collectQuestion) {
                questionId = collectQuestion.getQuestion_id();
            } else if (null != radioBoxte) {
                questionId = radioBoxte.getId();
            } else if (null != checkBoxte) {
                questionId = checkBoxte.getId();
            } else if (null != estimate) {
                questionId = estimate.getId();
            } else if (null != reading) {
                questionId = reading.getId();
            }
            // The reply target's id, recipient id and name and first_id all come from
            // selectedComment; the model reports back through addMsgSuccess or addMsgFailure.
            DeliverAddMsg addMsg = DeliverAddMsg.createDeliver(questionId, comment, selectedComment.getId(), selectedComment.getTo_user_id(), selectedComment.getTo_user_name(), selectedComment.getFirst_id());

            addMsgModel.addMsg(addMsg, this);
        }
    }

    /**
     * Created without an explicit Looper, so it binds to the thread constructing the activity;
     * message 1 is the only one handled and reloads page one after a successful send.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    hideWaitDialog();
                    AppToast.showShortToast(CommentListActivity.this, "发送成功");
                    // Re-reads the user id so the field reflects the current sign-in before the
                    // reload.
                    currentUid = BaseApplication.getInstance().getUserId();
                    isRefresh = true;
                    currentPage = 1;
                    loadComments();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The two-second delay separates the send confirmation from the reload; message 1 is handled
     * by handler above.
     */
    protected void postRefreshDelayed() {
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessageDelayed(message, 2000L);
    }

    /**
     * 处理服务端返回的评论数据
     */
    protected void handleCommentResponse(CommentBaseBean commentBase) {
        // This local shadows the field of the same name; updateComments copies its items into the
        // field.
        List<CommentData> commentList = null;
        errorLayout.setErrorType(4);
        // A missing body or data section clears the shown rows through updateComments(null) and
        // ends both indicators.
        if (null != commentBase && null != commentBase.getData()) {
            commentList = commentBase.getData().getList();
            // Page size and total rows come from the server and drive the pageCount arithmetic
            // below.
            pageSize = commentBase.getData().getPageSize();
            totalRows = commentBase.getData().getTotalRow();
        } else {
            isLoading = true;
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
            updateComments(null);

            refreshListView.onPullDownRefreshComplete();
            refreshListView.onPullUpRefreshComplete();
        }

        if (null == commentList || commentList.size() < 0) {
            isLoading = true;
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
            updateComments(commentList);
            refreshListView.onPullDownRefreshComplete();
            refreshListView.onPullUpRefreshComplete();
        } else {
            isLoading = true;
            // Float division rounds up, for example 23 rows with a page size of 10 give 2.3, so
            // pageCount is 3.
            pageCount = (int) Math.ceil((float) totalRows / (float) pageSize);
            // With zero rows pageCount is raised to 1, so page one still passes the check below
            // and an empty result clears the list.
            if (pageCount == 0) {
                pageCount = 1;
                hasMore = false;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
            // A page beyond pageCount is not merged; only the indicators are ended and hasMore is
            // cleared.
            if (currentPage <= pageCount) {
                hasMore = true;
                updateComments(commentList);
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            } else {
                isLoading = false;
                hasMore = false;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            sendButton.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button_pressed));
            sendButton.setTextColor(Color.WHITE);
        } else {
            sendButton.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button_normal));
            sendButton.setTextColor(ResourceUtil.getColor(R.color.tab_main_text2));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; the sign-up label opens AddMsgActivity; the send, reply and
        // delete ids dispatch to the matching actions.
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_singup:
                // Passes the current question extras to AddMsgActivity; on return onResume reloads
                // page one, so the new comment shows up.
                Intent intent = new Intent(this, AddMsgActivity.class);
                intent.putExtra("Radioboxte", radioBoxte);
                intent.putExtra("checkboxte", checkBoxte);
                intent.putExtra("estimate", estimate);
                intent.putExtra("reading", reading);
                intent.putExtra("InformationData", informationData);
                intent.putExtra("collectQuestion", collectQuestion);
                startActivity(intent);
                break;
            case R.id.btn_send:
                sendComment();
                break;
            case R.id.btn_reply_comment:
                // Replying requires sign-in; a signed-out user is sent to the login screen and the
                // input row stays hidden.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    sendCommentLayout.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    // The hint names the comment owner, read from selectedComment, which
                    // onItemClick set before the popup was shown.
                    commentEdit.setHint("回复" + "@" + selectedComment.getUser_name());
                    InputMethodManager inputManager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(commentEdit, 0);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    commentEdit.setFocusable(true);
                    commentEdit.setFocusableInTouchMode(true);
                    commentEdit.requestFocus();
                    popupWindow.dismiss();
                } else {
                    ActivityJumpUtil.startLoginActivity(this);
                }
                break;
            case R.id.btn_delete_comment:
                // Deletion runs only from the dialog's confirm button; the popup is dismissed at
                // once, while the dialog stays up awaiting a choice.
                CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(activity);
                dialogBuilder.setTitle(R.string.prompt);
                dialogBuilder.setMessage(R.string.post_delete);
                dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteComment();
                        dialog.dismiss();
                    }
                });
                dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.create().show();
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initData can call loadComments, which needs the extras from
        // readIntentExtras and the views from initViews.
        super.onCreate(savedInstanceState);

        initModel();
        readIntentExtras();
        initViews();
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view, so a row at position 3 maps to adapter item 2; taps on
        // the header are ignored.
        if (position > 0) {
            selectedComment = adapter.getItem(position - 1);
            // The popup is built with mode 0 when the tapped comment belongs to the signed-in user
            // and mode 2 otherwise.
            if (BaseApplication.getInstance().getUserId() == selectedComment.getUser_id()) {
                popupWindow = new QuestionDetailPopUpWindow(this, this, 0);
            } else {
                popupWindow = new QuestionDetailPopUpWindow(this, this, 2);
            }
            // Anchored to the bottom centre of rl_question_detail with no offset.
            popupWindow.showAtLocation((View) findViewById(R.id.rl_question_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page that onResume opens under the same name, keeping each start
        // paired with an end.
        MobclickAgent.onPageEnd("课间讨论");
        MobclickAgent.onPause(activity);
    }

    /**
     * This runs on every return to the foreground, including right after onCreate. For a signed-in
     * user it resets to the first page and reloads, so comments posted from the add screen show up
     * on return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        currentUid = BaseApplication.getInstance().getUserId();
        if (currentUid > 0) {
            isRefresh = true;
            currentPage = 1;
            loadComments();
        }

        MobclickAgent.onPageStart("课间讨论");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onComment(CommentData comment) {
        // Makes the passed comment the reply target, then reveals the input row and requests focus
        // so the soft keyboard can show.
        selectedComment = comment;
        sendCommentLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        commentEdit.setHint("回复" + "@" + comment.getUser_name());
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(commentEdit, 0);
    }

    @Override
    public void addMsgFailure() {
        // Hides the wait dialog and shows the commit error text; the typed comment stays in the
        // field so it can be sent again.
        hideWaitDialog();
        String addcommit = getResources().getString(R.string.commit_error);
        AppToast.showShortToast(activity, addcommit);
    }

    @Override
    public void addMsgSuccess(Base addMsgStatus) {
        // Hides and clears the input row and closes the keyboard by two routes; the wait dialog is
        // hidden later by handler when the delayed reload fires.
        sendCommentLayout.setVisibility(View.GONE);
        commentEdit.setText("");
        divider.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(CommentListActivity.this);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
        postRefreshDelayed();

    }
}
