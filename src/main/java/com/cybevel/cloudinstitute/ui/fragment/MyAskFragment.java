/*
 * Lists the questions the current user has asked in the VIP area, page by page, and opens the
 * detail screen for a tapped item. loadPage asks TabFragmentVipModel for a page, and the model
 * reports back through loadMyMsgListSuccess or loadMyMsgListFailure. Those methods fill the shared
 * questions list behind the adapter. page, totalPage and beginTime carry the paging state between
 * pull-down refreshes and scroll loads. The error layout covers a failed first load, and its retry
 * starts over from page 1.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskAnswerVipAdapter;
import com.cybevel.cloudinstitute.data.AskContentData;
import com.cybevel.cloudinstitute.data.AskIndexData;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.model.TabFragmentVipModel;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;

/**
 * VIP专区“我的”标签：当前用户提过的VIP问题，下拉刷新、滚动加载，点击进入VIP问答详情。
 */
public class MyAskFragment extends com.selrovan.fragment.BaseTabFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, TabFragmentVipModel.LoadMyMsgListListener {
    private PullToRefreshListView refreshListView;
    private View emptyContainer;
    private JeaEmptyLayout emptyLayout;
    private ArrayList<AskContentData> questions = new ArrayList<>();
    private AskAnswerVipAdapter adapter;
    private TabFragmentVipModel model = new TabFragmentVipModel();
    /**
     * Page of the last request; raised before a scroll load and lowered again if that load fails.
     */
    private int page = 1;
    /**
     * Worked out from the last good response; stays 1 until then.
     */
    private int totalPage = 1;
    /**
     * Cursor of the last loaded page; later pages start from it.
     */
    private String beginTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_answer, container, false);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.ll_tab11_lsv);
        // Only scroll-to-end loading is on; pulling up does not load.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setOnRefreshListener(this);
        ListView listView = refreshListView.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setSelector(new ColorDrawable(0));
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(this);
        adapter = new AskAnswerVipAdapter(getActivity(), questions);
        listView.setAdapter(adapter);
        emptyContainer = rootView.findViewById(R.id.ll_center_add);
        ((TextView) rootView.findViewById(R.id.tv_empty)).setText("您还没有提过问题");
        rootView.findViewById(R.id.btn_add_ask).setVisibility(View.GONE);
        emptyLayout = (JeaEmptyLayout) rootView.findViewById(R.id.error_layout);
        emptyLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                loadPage(true);
            }
        });
        loadPage(true);
        return rootView;
    }

    private void loadPage(boolean refresh) {
        if (refresh) {
            emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        }
        // A refresh always asks for page 1; a scroll load asks for the page already raised in
        // onPullUpToRefresh.
        model.loadMyVipMsgList(refresh, refresh ? 1 : page, beginTime, this);
    }

    private void showEmpty(boolean empty) {
        emptyContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
        refreshListView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadMyMsgListSuccess(boolean refresh, AskIndexData data) {
        // The reply can arrive after the view is gone, and then nothing is touched.
        if (getView() == null) {
            return;
        }
        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        // A code other than 1 or a missing page yields no items, but a refresh still clears the
        // list.
        ArrayList<AskContentData> list = data.getCode() == 1 && data.getAskPage() != null ? data.getAskPage().getList() : null;
        if (refresh) {
            page = 1;
            questions.clear();
        }
        if (list != null) {
            questions.addAll(list);
            int pageSize = data.getAskPage().getPageSize();
            // Example: 25 rows at 10 per page gives ceil(2.5) = 3 pages; a page size of 0 gives 1.
            totalPage = pageSize > 0 ? (int) Math.ceil((float) data.getAskPage().getTotalRow() / pageSize) : 1;
            beginTime = data.getBeginTime();
        }
        // Turns scroll loading off once the last page is in.
        refreshListView.setHasMoreData(page < totalPage);
        adapter.notifyDataSetChanged();
        showEmpty(questions.isEmpty());
    }

    @Override
    public void loadMyMsgListFailure(boolean refresh) {
        if (getView() == null) {
            return;
        }
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        // When nothing is shown yet, the error layout with its retry takes the screen; otherwise
        // the loaded items stay and a toast reports the failure.
        if (questions.isEmpty()) {
            showEmpty(false);
            emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        } else {
            AppToast.showToast(getActivity(), "获取信息失败,请检查网络!");
        }
        if (!refresh) {
            // Undoes the raise made in onPullUpToRefresh, so the next scroll asks for the same
            // page again.
            page--;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // At the last page no request is made.
        if (page >= totalPage) {
            refreshListView.setHasMoreData(false);
            return;
        }
        page++;
        loadPage(false);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= questions.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), QuestionDetailVipActivity.class);
        // The item is read through the adapter, which holds the same questions list.
        intent.putExtra("AskContentData", adapter.getAnswerAt(position));
        startActivity(intent);
    }
}
