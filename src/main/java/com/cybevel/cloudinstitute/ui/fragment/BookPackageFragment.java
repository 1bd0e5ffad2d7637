/*
 * Shows the packages of one book in a pull-to-refresh grid, loaded by a POST to the book item
 * endpoint. onCreateView reads the user id, the category id and the book id argument, builds the
 * list and requests page 1; onResume and a pull-down send the same request again. A successful
 * response is turned into tree items and a new adapter replaces the old one, while empty data or
 * failure codes show the empty layout instead. Tapping an item opens its details if the package is
 * bought, the balance screen if not, or the login screen when the user is logged out.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookPageData;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.model.ExamPointModel.ExamPointSecondItem;
import com.cybevel.cloudinstitute.model.ExamPointModel.ExamPointTreeParent;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.ui.activity.BalanceExActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.BaseRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshRecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * 书籍套餐页面列表
 */
public class BookPackageFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickLitener, PullToRefreshBase.OnRefreshListener<RecyclerView> {

    private View rootView;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;

    private RelativeLayout emptyLayout;

    /**
     * Sent as category_id; read from the application in onCreateView and again in onResume.
     */
    private int categoryId;

    /**
     * Taken from the "id" argument and sent as bookId whenever it is zero or more.
     */
    private int bookId;
    /**
     * Nothing in this class changes it, so every request asks for page 1 and every success ends
     * the pull-down indicator.
     */
    private int page = 1;
    private int uid;

    /**
     * Never set to false here, so response codes other than 1 and 20002 always show the empty
     * layout.
     */
    private boolean showEmpty = true;

    /**
     * Stores the book id under "id", which onCreateView reads back with getInt; the fragment needs
     * these arguments, because getArguments is read without a null check.
     */
    public static BookPackageFragment newInstance(int id) {
        BookPackageFragment bookPackageFragment = new BookPackageFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        bookPackageFragment.setArguments(args);
        return bookPackageFragment;
    }

    private void initRecyclerView(View rootView) {
        refreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.rv_bookpackage_detail);
        refreshRecyclerView.setOnRefreshListener(this);

        recyclerView = refreshRecyclerView.getRefreshableView();
        // Six spans per row; each item's span size is left to the tree items and their adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);

        recyclerView.setLayoutManager(gridLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        // Shown in place of the list when there is nothing to display.
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.ll_center_add);

    }

    /**
     * The book's is_section flag picks the data source: 1 takes the multi-level package list, and
     * any other value takes the paged list as second-level items. Each call builds a new adapter
     * from scratch, so the rows shown always match the latest response only.
     */
    private void showBookPackages(BookPageData data) {
        if (data.getBook().getIs_section() == 1) {   //多级模式
            if (data.getBook().getRlBookPackageList() != null && data.getBook().getRlBookPackageList().size() > 0) {
                //有内容时隐藏空布局,显示recyclerview
                emptyLayout.setVisibility(View.GONE);
                refreshRecyclerView.setVisibility(View.VISIBLE);
                // Each package becomes an ExamPointTreeParent item, so the list starts from parent
                // entries.
                List items = ItemFactory.createItemList(data.getBook().getRlBookPackageList(), ExamPointTreeParent.class);
                TreeRecyclerAdapter treeRecyclerAdapter = new TreeRecyclerAdapter<>();
                treeRecyclerAdapter.setType(TreeRecyclerViewType.EXPAND_SHOW_FIRST);
                treeRecyclerAdapter.setDatas(items);
                treeRecyclerAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(treeRecyclerAdapter);
            } else {
                //没有内容时显示空布局,隐藏recyclerview
                emptyLayout.setVisibility(View.VISIBLE);
                refreshRecyclerView.setVisibility(View.GONE);
            }
        } else {   //二级模式
            // When the package page is present, its list is assumed to be non-null, because size()
            // is called on it directly.
            if (data.getBook().getPackagePage() != null && data.getBook().getPackagePage().getList().size() > 0) {
                //有内容时隐藏空布局,显示recyclerview
                emptyLayout.setVisibility(View.GONE);
                refreshRecyclerView.setVisibility(View.VISIBLE);
                List items = ItemFactory.createItemList(data.getBook().getPackagePage().getList(), ExamPointSecondItem.class);
                TreeRecyclerAdapter treeRecyclerAdapter = new TreeRecyclerAdapter<>();
                treeRecyclerAdapter.setType(TreeRecyclerViewType.EXPAND_SHOW_FIRST);
                treeRecyclerAdapter.setDatas(items);
                treeRecyclerAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(treeRecyclerAdapter);
            } else {
                //没有内容时显示空布局,隐藏recyclerview
                emptyLayout.setVisibility(View.VISIBLE);
                refreshRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches only the empty layout and leaves the refresh view's visibility as it is, unlike
     * showBookPackages, which switches both.
     */
    private void setEmptyVisible(boolean isEmpty) {
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        requestBookPackages(categoryId);
    }

    /**
     * category_id and bookId are left out when negative; page, uid and isHadElite=1 are always
     * sent. For example, categoryId 3 and bookId 12 give category_id=3, bookId=12, page=1, the
     * user id and isHadElite=1.
     */
    protected void requestBookPackages(int categoryId) {
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> parameters = new HashMap<>();
        if (categoryId >= 0) {
            parameters.put("category_id", String.valueOf(categoryId));
        }
        if (bookId >= 0) {
            parameters.put("bookId", String.valueOf(bookId));
        }
        parameters.put("page", String.valueOf(page));
        parameters.put("uid", String.valueOf(uid));
        parameters.put("isHadElite", "1");

        GsonRequest<BookPageData> request = new GsonRequest<>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.bookItemUrl, BookPageData.class, parameters, new Response.Listener<BookPageData>() {
            @Override
            public void onResponse(BookPageData response) {
                if (response.getCode() == 1) {//请求成功
                    showBookPackages(response);
                    // page is always 1 here, so only the pull-down indicator is completed.
                    if (page == 1) {
                        refreshRecyclerView.onPullDownRefreshComplete();
                    } else {
                        refreshRecyclerView.onPullUpRefreshComplete();
                    }
                } else if (response.getCode() == 20002) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshRecyclerView.setVisibility(View.GONE);
                    refreshRecyclerView.onPullDownRefreshComplete();
                } else {
                    // Here only the empty layout is made visible, and the refresh view keeps its
                    // current visibility.
                    if (showEmpty) {
                        setEmptyVisible(true);
                    }
                    refreshRecyclerView.onPullDownRefreshComplete();
                }
            }
        }, new Response.ErrorListener() {
            // Errors keep the current content; the refresh is completed and a message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshRecyclerView.onPullDownRefreshComplete();
                // The response can arrive after the fragment has left its activity, and the toast
                // needs that activity as its context.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Gives each attempt 20 seconds and keeps Volley's default retry count and backoff
        // multiplier.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);

        queue.add(request);

    }

    /**
     * Pulling up does nothing, so page stays at 1.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same layout as the exam point detail screen; with a null parent, the root's layout_
        // attributes from XML are not applied.
        rootView = inflater.inflate(R.layout.fragment_exampoint_detail, null);
        uid = BaseApplication.getInstance().getUserId();
        categoryId = BaseApplication.getInstance().getCategoryId();

        // Fails with a NullPointerException when the fragment was not created through newInstance.
        bookId = getArguments().getInt("id");
        initRecyclerView(rootView);
        requestBookPackages(categoryId);
        return rootView;
    }

    @Override
    public void onItemClick(ViewHolder holder, BaseItem item, int position) {

        // Both kinds of tree item are expected to carry a PackagePageList as their data.
        PackagePageList data = (PackagePageList) item.getData();
        BaseApplication app = BaseApplication.getInstance();
        if (app.checkLoggedIn()) {
            // A packageBuyed value of 1 opens the details screen with the package id as a string
            // and its title; any other value opens the balance screen.
            if (data.getPackageBuyed() == 1) {
                Intent intent = new Intent(getActivity(), ExamPointDetailsActivity.class);
                intent.putExtra("id", String.valueOf(data.getId()));
                intent.putExtra("titleName", data.getTitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            } else {
                Intent balanceIntent = new Intent(getActivity(), BalanceExActivity.class);
                Bundle bundle = new Bundle();
                // The whole package object is passed as a Serializable under the key
                // "PackagePageList".
                bundle.putSerializable("PackagePageList", data);
                balanceIntent.putExtras(bundle);
                getActivity().startActivity(balanceIntent);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            }

        } else {
            // Logged-out users get a message and are sent to the login screen without opening
            // anything else.
            AppToast.showToastRes(getActivity(), R.string.unlogin);
            ActivityJumpUtil.startLoginActivity(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again because the selected category may have changed while another screen was
        // showing.
        categoryId = BaseApplication.getInstance().getCategoryId();
        requestBookPackages(categoryId);
    }

}
