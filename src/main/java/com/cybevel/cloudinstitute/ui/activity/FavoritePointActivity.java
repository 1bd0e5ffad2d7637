/*
 * Lists the user's collected exam points as a tree that starts from the first page of a collect
 * request. Chapter rows open their points directly, and FavoritePointEvent posted from elsewhere
 * does the same through openChapter. openChapter fetches that chapter's collected items and starts
 * ExamPointActivity with their ids in order. The EventBus registration covers the span from
 * onCreate to onDestroy, and both network callbacks update emptyLayout or toasts rather than the
 * list.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CategoryListData;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.data.PageChapterBean;
import com.cybevel.cloudinstitute.data.PageCollectData;
import com.cybevel.cloudinstitute.data.PageCollectTestitem;
import com.cybevel.cloudinstitute.event.FavoritePointEvent;
import com.cybevel.cloudinstitute.model.FavoritePointModel.ExamTreeItemParent;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.BaseRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 收藏考点：按科目 > 考点包 > 章节列出收藏过考点的章节（共N考点），点进章节逐个查看该章收藏的考点。
 */
public class FavoritePointActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private JeaEmptyLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the error-list layout. The right-hand button is hidden and the title is replaced.
        setContentView(R.layout.activity_error_list_layout);
        findViewById(R.id.zhuce1_back).setOnClickListener(this);
        findViewById(R.id.iv_singup).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("收藏考点");
        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        // The empty collection says so in the empty layout (the layout's own empty words stay hidden).
        emptyLayout.setNoDataContent("您没有收藏过考点");
        recyclerView = (RecyclerView) findViewById(R.id.rl_errorexam);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
        loadChapters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadChapters() {
        // Loading state first, so each branch below replaces it.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        int userId = BaseApplication.getInstance().getUserId();
        // With no user id, no request is made; the layout is hidden and the list stays empty.
        if (userId <= 0) {
            emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            AppToast.showToastRes(this, R.string.unlogin);
            return;
        }
        HttpParamsMap params = new HttpParamsMap();
        // Only page 1 is ever requested; there is no load-more here.
        params.put("page", "1");
        params.put("uid", String.valueOf(userId));
        params.put("verType", "1");
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.collectUrl1, params, new HttpRequests.ResponseCallback<PageChapterBean>() {
            @Override
            public void onResponse(PageChapterBean bean) {
                // A null response, a non-1 code, or an empty or missing category list all show the
                // no-data view with the text set in onCreate.
                if (bean != null && bean.getCode() == 1 && bean.getCategoryList() != null && bean.getCategoryList().size() > 0) {
                    emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    showCategories(bean.getCategoryList());
                } else {
                    emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                // Token-expired errors skip the toast, but the error view is still shown.
                if (!HttpRequests.isTokenExpired(error)) {
                    AppToast.showToast(mContext, "获取信息失败,请检查网络!");
                }
            }
        });
    }

    private void showCategories(ArrayList<CategoryListData> listData) {
        recyclerView.setVisibility(View.VISIBLE);
        // Builds ExamTreeItemParent items from the categories; the nested rows come from those
        // items.
        List<ExamTreeItemParent> items = ItemFactory.createItemList(listData, ExamTreeItemParent.class);
        // A new adapter is built on each call and replaces any earlier one.
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter<ExamTreeItemParent>();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(ViewHolder viewHolder, BaseItem baseItem, int i) {
                // Package rows post FavoritePointEvent themselves; chapter rows carry a Chapter.
                if (baseItem.getData() instanceof Chapter) {
                    Chapter chapter = (Chapter) baseItem.getData();
                    openChapter(chapter.getId());
                }
            }
        });
        adapter.setDatas(items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The EventBus onEventMainThread name makes this handler run on the main thread, so it can
     * start an activity.
     */
    public void onEventMainThread(FavoritePointEvent event) {
        openChapter(event.getId());
    }

    /**
     * Loads the chapter's collected points and opens them as pages of the exam point screen.
     */
    private void openChapter(int chapterId) {
        // Login is checked again, since this can run from an event after the list is shown.
        if (!BaseApplication.getInstance().checkLoggedIn()) {
            AppToast.showToastRes(this, R.string.unlogin);
            ActivityJumpUtil.startLoginActivity(this);
            return;
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("chapterId", String.valueOf(chapterId));
        // Closed in onAfter, which this callback uses for both the response and the error path.
        showWaitDialog();
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.collectTestItemsUrl, params, new HttpRequests.ResponseCallback<PageCollectData>() {
            @Override
            public void onResponse(PageCollectData data) {
                // A null body, a non-1 code or missing test items all become null, and so get the
                // same toast as an empty list.
                List<PageCollectTestitem> list = data == null || data.getCode() != 1 || data.getTestitems() == null
                        ? null : data.getTestitems().getList();
                if (list == null || list.isEmpty()) {
                    AppToast.showToast(mContext, "该章节没有收藏的考点");
                    return;
                }
                // Ids keep the server order. Example: three items give a list of three ids,
                // examCount 3, and the first id opens at index 0.
                ArrayList<Integer> ids = new ArrayList<>();
                for (PageCollectTestitem item : list) {
                    ids.add(item.getId());
                }
                Intent intent = new Intent(mContext, ExamPointActivity.class);
                intent.putIntegerArrayListExtra("testitemsIdList", ids);
                intent.putExtra("examCount", ids.size());
                intent.putExtra("index", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // As in loadChapters, token-expired errors stay silent.
                if (!HttpRequests.isTokenExpired(error)) {
                    AppToast.showToast(mContext, "获取信息失败,请检查网络!");
                }
            }

            @Override
            public void onAfter() {
                hideWaitDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.zhuce1_back) {
            finish();
        }
    }
}
