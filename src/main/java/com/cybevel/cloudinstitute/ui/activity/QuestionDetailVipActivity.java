/*
 * Shows a paged question detail: the question as a list header and its answers below, loaded
 * through QuestionDetailModel with this activity as the listener. load keeps page and lastPage,
 * sends the beginTime from the latest response with each request, and loadSuccess or loadFailure
 * settle the list, the paging state and the error layout. Tapping an answer stores it as
 * replyTarget and opens the reply bar, and sendReply posts against it. A successful reply and some
 * EventBus events reload from page 1. The activity is registered with EventBus in onCreate and
 * unregistered in onDestroy, so the two onEventMainThread handlers work only while it lives.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskCommentAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.AskContentData;
import com.cybevel.cloudinstitute.data.AskDetailData;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverQuestionDetail;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.databinding.QuestionDetailBinding;
import com.cybevel.cloudinstitute.event.QuestionDetailBuyBipEvent;
import com.cybevel.cloudinstitute.event.UpdataMsgListEvent;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.model.QuestionDetailModel;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.QuestionDetailVipHeaderView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * VIP专区问答详情。问题 id 来自 "AskContentData"、"InformationData"（私教通知）或 "PushBean"（推送）。
 * 问题在列表头部，下面是回答；认证教师的回答只对VIP、认证教师和助理教师显示。点一条回答可以回复它。
 */
public class QuestionDetailVipActivity extends DataBindingBaseActivity<QuestionDetailBinding> implements
        QuestionDetailModel.LoadDataListener, QuestionDetailModel.ReplyAnswerListener, AdapterView.OnItemClickListener {
    private int askId;
    private int page = 1;
    private String beginTime;
    private boolean lastPage;
    private ListView listView;
    private QuestionDetailVipHeaderView headerView;
    private AskCommentAdapter adapter;
    private List<AskCommentData> comments = new ArrayList<>();
    private QuestionDetailModel questionModel = new QuestionDetailModel();
    private AskCommentData replyTarget;
    private User user;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        user = BaseApplication.getInstance().loadUser();
        // Must run before the first load, since every request carries askId.
        askId = readAskId(getIntent());
        binding.titlebarLayout.tvTitle.setText("VIP问答详情");
        binding.titlebarLayout.zhuce1Back.setOnClickListener(this);
        binding.titlebarLayout.ivSingup.setVisibility(View.GONE);
        binding.titlebarLayout.tvIndex.setVisibility(View.GONE);
        binding.titlebarLayout.ivShare.setVisibility(View.GONE);
        // Pull-up is turned off and scroll loading is on, so the next page is requested by
        // reaching the end of the list and arrives through onPullUpToRefresh.
        binding.llTab11Lsv.setPullLoadEnabled(false);
        binding.llTab11Lsv.setScrollLoadEnabled(true);
        binding.llTab11Lsv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(false);
            }
        });
        listView = binding.llTab11Lsv.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setSelector(new ColorDrawable(0));
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(this);
        adapter = new AskCommentAdapter(this, comments, R.layout.item_discussions_vip_layout);
        binding.btnSend.setOnClickListener(this);
        // A retry from the error layout starts again at page 1.
        binding.errorLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                load(true);
            }
        });
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        load(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private static int readAskId(Intent intent) {
        AskContentData content = (AskContentData) intent.getSerializableExtra("AskContentData");
        InformationData information = (InformationData) intent.getSerializableExtra("InformationData");
        PushBean pushBean = (PushBean) intent.getSerializableExtra("PushBean");
        // The extras are tried in a fixed order (AskContentData, then InformationData, then
        // PushBean), and the first one present wins. With none present, askId is 0.
        if (content != null) {
            return content.getId();
        } else if (information != null) {
            return information.getKey_id();
        } else if (pushBean != null) {
            // The push key id is a string; it is parsed through StringUtils.parseInt with 0 as the
            // fallback argument.
            return StringUtils.parseInt(pushBean.getKey_id(), 0);
        }
        return 0;
    }

    public boolean isVip() {
        // Any isVip value of 1 or more counts as VIP, while the two flags below must equal exactly
        // 1.
        return user.getIsVip() >= 1;
    }

    public boolean isCertifiedTeacher() {
        return user.getIsCertifiedTeacher() == 1;
    }

    public boolean isAssistant() {
        return user.getIsAssistant() == 1;
    }

    private void load(boolean refresh) {
        if (refresh) {
            page = 1;
        } else if (lastPage) {
            binding.llTab11Lsv.setHasMoreData(false);
            return;
        } else {
            // The page is advanced before the request; loadFailure steps it back if the request
            // fails.
            page++;
        }
        questionModel.loadData(new DeliverQuestionDetail(refresh, askId, page, beginTime), this);
    }

    @Override
    public void loadSuccess(AskDetailData data, boolean refresh) {
        // One callback serves both pull-down and scroll loads, so both indicators are completed.
        binding.llTab11Lsv.onPullDownRefreshComplete();
        binding.llTab11Lsv.onPullUpRefreshComplete();
        if (data.getCode() != 1 || data.getAskInfo() == null) {
            // Code 20004 closes the screen with a notice. Any other failure shows the network
            // error layout, even when answers are already listed.
            if (data.getCode() == 20004) {
                AppToast.showToast(activity, "该问题已被删除");
                finish();
            } else {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
            return;
        }
        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        AskInfoData askInfo = data.getAskInfo();
        // Kept for the next request, including later page loads.
        beginTime = data.getBeginTime();
        // Added once, before the adapter, so comment i sits at list position i + 1.
        if (headerView == null) {
            headerView = new QuestionDetailVipHeaderView(this, askInfo);
            listView.addHeaderView(headerView);
            listView.setAdapter(adapter);
        } else {
            headerView.setContent(askInfo.getContent());
            headerView.setCount(askInfo.getAsk_count());
        }
        // A refresh drops the old answers only after a valid response arrives, so a failed refresh
        // leaves the list as it was.
        if (refresh) {
            comments.clear();
        }
        if (data.getAskMsgPage() != null) {
            // When the response has no page object, lastPage keeps its previous value.
            lastPage = data.getAskMsgPage().isLastPage();
            if (data.getAskMsgPage().getList() != null) {
                comments.addAll(data.getAskMsgPage().getList());
            }
        }
        binding.llTab11Lsv.setHasMoreData(!lastPage);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadFailure() {
        // Undoes the increment from load. Example: a failed request for page 3 sets page back to
        // 2, so the next scroll asks for page 3 again. A refresh is already at 1 and stays there.
        if (page > 1) {
            page--;
        }
        binding.llTab11Lsv.onPullDownRefreshComplete();
        binding.llTab11Lsv.onPullUpRefreshComplete();
        // With nothing listed, the full error layout is shown. Otherwise a toast is shown and the
        // loaded answers stay visible.
        if (comments.isEmpty()) {
            binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        } else {
            AppToast.showToast(activity, "获取信息失败,请检查网络!");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Turns the list position into an answer index. A tap on the header gives a negative
        // index, and a tap on a row past the answers gives an index beyond the list; both are
        // ignored.
        int index = position - listView.getHeaderViewsCount();
        if (index < 0 || index >= comments.size()) {
            return;
        }
        // A user who is not logged in is sent to log in, and no reply target is set.
        if (!BaseApplication.getInstance().checkLoggedIn()) {
            ActivityJumpUtil.startLoginActivity(this);
            return;
        }
        replyTarget = comments.get(index);
        binding.sendCommentLayout.setVisibility(View.VISIBLE);
        binding.line.setVisibility(View.VISIBLE);
        binding.editComment.setHint("回复@" + replyTarget.getUser_name());
        DensityUtils.setSoftInputVisible(this, binding.editComment, true);
    }

    private void sendReply() {
        String content = binding.editComment.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            AppToast.showShortToast(this, "发送内容不能为空！");
            return;
        }
        showWaitDialog("正在发送...");
        // When no answer has been tapped, 0 is sent as the target id.
        questionModel.replyAnswer(askId, replyTarget == null ? 0 : replyTarget.getId(), content, this);
    }

    @Override
    public void replySuccess(Base base) {
        hideWaitDialog();
        if (base != null && base.getCode() == 1) {
            AppToast.showShortToast(this, "发送成功");
            binding.editComment.setText("");
            binding.sendCommentLayout.setVisibility(View.GONE);
            binding.line.setVisibility(View.GONE);
            // Clearing the target means the next reply needs a new tap before it is aimed at an
            // answer.
            replyTarget = null;
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.editComment.getWindowToken(), 0);
            // Reloads from page 1 so that the new reply appears.
            load(true);
        } else {
            AppToast.showToast(activity, "回复失败,请稍后重试");
        }
    }

    @Override
    public void replyFailure() {
        hideWaitDialog();
        AppToast.showToast(activity, "回复失败,请检查网络!");
    }

    /**
     * The buy-VIP link shown in place of a teacher's answer.
     */
    public void onEventMainThread(QuestionDetailBuyBipEvent event) {
        // The user id and category id go in the query string of the VIP page URL.
        String url = ApiUrls.baseUrl + ApiUrls.vipIntroduceUrl + "?uid=" + BaseApplication.getInstance().getUserId()
                + "&category_id=" + BaseApplication.getInstance().getCategoryId();
        CommonWebViewActivity.start(this, "VIP购买页", "VIP特权说明", url);
    }

    /**
     * An answer added from the header's answer button.
     */
    public void onEventMainThread(UpdataMsgListEvent event) {
        // Only event ids 1 and 2 trigger a reload; other ids are ignored.
        if (event.getId() == 1 || event.getId() == 2) {
            load(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.btn_send:
                sendReply();
                break;
            default:
                break;
        }
    }
}
