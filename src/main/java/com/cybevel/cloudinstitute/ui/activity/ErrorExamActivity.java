/*
 * Lists the chapters that hold a user's wrong questions (exam_type 0) or collected questions
 * (exam_type 1) as a tree in a six-column grid. onCreate reads the type and binds the views. It
 * then posts page, uid, type and verType to the question-collect endpoint through a GsonRequest,
 * and the reply moves the empty layout between loading, hidden, no-data and network-error states.
 * Tapping a chapter, or receiving an ErrorExamEvent, opens ErrorTextActivity or FavoritesActivity
 * for that chapter when the user is logged in, and the login screen otherwise. The activity
 * listens on EventBus from onCreate to onDestroy, and a CollectEvent reloads the list.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CategoryListData;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.data.PageChapterBean;
import com.cybevel.cloudinstitute.event.CollectEvent;
import com.cybevel.cloudinstitute.event.ErrorExamEvent;
import com.cybevel.cloudinstitute.model.ExamModel.ExamTreeItemParent;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.BaseRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 错题本、收藏考题Activity类
 */

public class ErrorExamActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleView;
    private TextView emptyView;
    private RecyclerView recyclerView;
    private JeaEmptyLayout emptyLayout;
    private TextView actionView;

    /**
     * checkUserAndLoad sets userId and pageNo, and requestErrorList reads them. examType is set
     * once in onCreate and drives the titles, the request and the navigation.
     */
    private int userId;
    private int pageNo;
    private int examType;
    private RelativeLayout centerAddLayout;

    private void initViews() {
        centerAddLayout = (RelativeLayout) findViewById(R.id.ll_center_add);
        centerAddLayout.setOnClickListener(this);
        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        emptyLayout.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        // Only 0 and 1 are handled. Any other exam_type keeps the layout's default title and empty
        // text but is still sent as the request type.
        switch (examType) {
            case 0:
                titleView.setText("错题本");
                emptyView.setText("做错的题会出现在这里哦~");
                break;
            case 1:
                titleView.setText("收藏考题");
                emptyView.setText("您没有收藏过考题");
                break;
        }
        recyclerView = (RecyclerView) findViewById(R.id.rl_errorexam);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        actionView = (TextView) findViewById(R.id.iv_singup);
        actionView.setOnClickListener(this);
        // The action view is wired to the click handler but hidden, and onClick has no case for
        // it.
        actionView.setVisibility(View.GONE);
    }

    /**
     * 获取用户id并进行加载
     */
    private void checkUserAndLoad() {
        // The loading state is set before the user check, so a userId of 0 or less leaves the page
        // loading with no request sent.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        // Nothing else in this class changes pageNo, so the reload after a CollectEvent also asks
        // for page 1.
        pageNo = 1;
        userId = BaseApplication.getInstance().getUserId();
        if (userId > 0) {
            requestErrorList();
        }
    }

    /**
     * 请求错题列表数据
     */
    private void requestErrorList() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(pageNo));
        param.put("uid", String.valueOf(userId));
        param.put("type", String.valueOf(examType));
        // verType is fixed at 1, and type repeats examType, so one endpoint serves both lists.
        param.put("verType", String.valueOf(1));
        GsonRequest<PageChapterBean> request = new GsonRequest<>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.questionCollectUrl1,
                PageChapterBean.class, param, new Response.Listener<PageChapterBean>() {
            @Override
            public void onResponse(PageChapterBean pageChapterBean) {
                // Data is shown only when the code is 1 and the category list is non-empty. Any
                // other code, or a null or empty list, shows the no-data state.
                if (pageChapterBean.getCode() == 1) {
                    if (pageChapterBean.getCategoryList() != null && pageChapterBean.getCategoryList().size() > 0) {
                        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        showCategories(pageChapterBean.getCategoryList());
                    } else {
                        emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
                    }
                } else {
                    emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                // A token-expired failure skips the toast, but the layout still shows the network
                // error.
                if (!HttpRequests.isTokenExpired(error)) {
                    AppToast.showToast(mContext, "获取信息失败,请检查网络!");
                }
            }
        });

        // This request uses LongTimeoutRetryPolicy in place of Volley's default timeout and retry
        // settings.
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        queue.add(request);
    }

    /**
     * 显示分类信息
     */
    protected void showCategories(ArrayList<CategoryListData> listData) {
        // Each call builds a new adapter from the full list, so a reload replaces the tree instead
        // of appending to it.
        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        recyclerView.setVisibility(View.VISIBLE);
        // ItemFactory wraps each CategoryListData in an ExamTreeItemParent, which the tree adapter
        // displays.
        List<ExamTreeItemParent> errorTreeItemParents = ItemFactory.createItemList(listData, ExamTreeItemParent.class);
        TreeRecyclerAdapter con = new TreeRecyclerAdapter<ExamTreeItemParent>();
        con.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(ViewHolder viewHolder, BaseItem baseItem, int i) {
                // Login is checked on each tap. A logged-out tap shows the unlogin message and
                // opens the login screen instead of a chapter.
                if (BaseApplication.getInstance().isLogin()) {
                    // The cast assumes the tapped item carries a Chapter. Id, type and title are
                    // sent as string extras, so an id of 12 becomes "12".
                    Chapter cData = (Chapter) baseItem.getData();
                    switch (examType) {
                        case 0:
                            Intent intent = new Intent(mContext, ErrorTextActivity.class);
                            intent.putExtra("chapterId", String.valueOf(cData.getId()));
                            intent.putExtra("type", String.valueOf(examType));
                            intent.putExtra("titleName", String.valueOf(cData.getTitle()));
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                            break;
                        case 1:
                            Intent intent1 = new Intent(mContext, FavoritesActivity.class);
                            intent1.putExtra("chapterId", String.valueOf(cData.getId()));
                            intent1.putExtra("type", String.valueOf(examType));
                            intent1.putExtra("titleName", String.valueOf(cData.getTitle()));
                            startActivity(intent1);
                            overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                            break;
                    }
                } else {
                    AppToast.showToastRes(ErrorExamActivity.this, R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(ErrorExamActivity.this);
                }
            }
        });
        con.setDatas(errorTreeItemParents);
        recyclerView.setAdapter(con);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Only the back button is handled here. Clicks on the empty layout and the center add
            // layout reach super.onClick and nothing else in this class.
            case R.id.zhuce1_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        examType = getIntent().getIntExtra("exam_type", 0);
        setContentView(R.layout.activity_error_list_layout);
        initViews();
        checkUserAndLoad();
        // Registration follows the first request. Volley responses and onEventMainThread handlers
        // both run on the main thread, so they never touch the views at the same time.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any non-null CollectEvent refetches the list, so changes to collected questions made
     * elsewhere show up here.
     */
    public void onEventMainThread(CollectEvent event) {
        if (event != null) {
            requestErrorList();
        }
    }

    /**
     * 事件处理方法，收到事件后根据不同的类型判断跳转到不同的页面
     */
    public void onEventMainThread(ErrorExamEvent event) {
        // Routing matches a chapter tap, but the id and title come from the event instead of a
        // Chapter.
        if (event != null) {
            if (BaseApplication.getInstance().isLogin()) {
                switch (examType) {
                    case 0:
                        Intent intent = new Intent(mContext, ErrorTextActivity.class);
                        intent.putExtra("chapterId", String.valueOf(event.getId()));
                        intent.putExtra("type", String.valueOf(examType));
                        intent.putExtra("titleName", String.valueOf(event.getTitle()));
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                        break;
                    case 1:
                        Intent intent1 = new Intent(mContext, FavoritesActivity.class);
                        intent1.putExtra("chapterId", String.valueOf(event.getId()));
                        intent1.putExtra("type", String.valueOf(examType));
                        intent1.putExtra("titleName", String.valueOf(event.getTitle()));
                        startActivity(intent1);
                        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                        break;
                }
            } else {
                AppToast.showToastRes(this, R.string.unlogin);
                ActivityJumpUtil.startLoginActivity(this);
            }
        }
    }

}
