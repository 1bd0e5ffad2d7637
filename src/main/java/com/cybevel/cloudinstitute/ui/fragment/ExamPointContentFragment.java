/*
 * Shows the exam-point tab for one category: a header with the overall pass rate and mastered
 * counts, a card for the current book, and a pull-to-refresh list of exam-point packages. onCreate
 * reads the category id from the arguments and registers on EventBus. onViewCreated then binds the
 * header and book views, builds the models and calls loadBookPage. The BookModel callback
 * (loadBookPageSuccess or loadBookPageFailure) ends the refresh and posts whether the empty layout
 * should show. Header and book figures arrive through UpdateExamPointContentHeaderEvent, while
 * other events trigger reloads, analytics or a share dialog. Tapping a package opens its details
 * when bought, the purchase screen when logged in, or login otherwise.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.databinding.BookItemBinding;
import com.cybevel.cloudinstitute.databinding.ExampointHeaderBinding;
import com.cybevel.cloudinstitute.databinding.FragmentExampointContentBinding;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.BookPageData;
import com.cybevel.cloudinstitute.data.ExamPointContentBean;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.GraspExamPointEvent;
import com.cybevel.cloudinstitute.event.MobClickEvent;
import com.cybevel.cloudinstitute.event.UpdateDrawerStatusEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointContentHeaderEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointEmptyLayoutEvent;
import com.cybevel.cloudinstitute.event.UpdateMainTabDotEvent;
import com.cybevel.cloudinstitute.model.BookModel;
import com.cybevel.cloudinstitute.model.ExamPointModel.ExamPointTreeParent;
import com.cybevel.cloudinstitute.model.ExamPointModel.ExamPointTreeSecondItem;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.BalanceExActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.decoration.ExamPointItemDecoration;
import com.cybevel.cloudinstitute.view.dialog.FirstAchievementDialog;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.BaseRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class ExamPointContentFragment extends BaseDataBindingFragment<FragmentExampointContentBinding>
        implements BookModel.LoadBookPageListener, BaseRecyclerAdapter.OnItemClickLitener,
        PullToRefreshBase.OnRefreshListener<RecyclerView> {
    /**
     * Binding of the included header view, fetched in initViews; showContent writes the pass-rate
     * progress, counts and mission red dot through it.
     */
    private ExampointHeaderBinding headerBinding;
    /**
     * Binding of the included book card; both showContent and updateBookInfo fill its name,
     * position, exam and learner counts.
     */
    private BookItemBinding bookBinding;
    /**
     * The RecyclerView inside rvRefresh; showBookPage replaces its adapter and layout manager on
     * every render.
     */
    private RecyclerView contentList;
    private FirstAchievementDialog achievementDialog;

    /**
     * Starts from the fragment arguments and is replaced when a book switch arrives through
     * UpdateExamPointContentHeaderEvent; loadBookPage always requests with the current value.
     */
    private int categoryId;//类目id
    private BookModel bookModel;
    private ShareModel shareModel;
    /**
     * Set by showContent or by the header event; GraspExamPointEvent only opens the share dialog
     * while this is non-null.
     */
    private BookData currentBook;

    /**
     * Stores the id in the arguments so onCreate can read it back, e.g. newInstance(5) makes the
     * first loadBookPage request category 5.
     */
    public static ExamPointContentFragment newInstance(int categoryId) {
        ExamPointContentFragment fragment = new ExamPointContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * index is zero-based and shown one-based: index 2 of size 5 displays "3/5". The exam count
     * gets a leading slash so it reads as the denominator after the mastered count.
     */
    private void updateBookInfo(BookData book, int index, int size) {
        bookBinding.tvBookName.setText(book.getBook_name());
        bookBinding.tvBookCount.setText((index + 1) + "/" + size);
        bookBinding.tvExamCount.setText("/" + book.getBookTestitemsCount());
        bookBinding.tvGraspCount.setText("" + book.getMasterTestitemsCount());
        bookBinding.tvLearingCount.setText(book.getLearn_count() + "人");
    }

    /**
     * Chooses the list shape from is_section: 1 builds the list from the book's package list with
     * ExamPointTreeParent items, any other value builds it from packagePage's list with
     * ExamPointTreeSecondItem items. Each branch creates a fresh adapter with this fragment as
     * click listener. A sectioned book with an empty or null package list leaves the previous
     * adapter in place.
     */
    private void showBookPage(BookPageData bookPageData) {
        binding.rvRefresh.setVisibility(View.VISIBLE);
        if (bookPageData.getBook().getIs_section() == 1) {
            if (bookPageData.getBook().getRlBookPackageList() != null && bookPageData.getBook().getRlBookPackageList().size() > 0) {
                binding.rvRefresh.onPullDownRefreshComplete();
                binding.rvRefresh.onPullUpRefreshComplete();

                // ItemFactory wraps each package in the given item class, so clicks later hand
                // back the package through item.getData().
                List<BaseItem> datas = ItemFactory.createItemList(bookPageData.getBook().getRlBookPackageList(),
                        ExamPointTreeParent.class);
                TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
                adapter.setType(TreeRecyclerViewType.EXPAND_SHOW_FIRST);
                adapter.setDatas(datas);
                adapter.setOnItemClickListener(this);
                contentList.setLayoutManager(new LinearLayoutManager(getActivity()));
                contentList.setAdapter(adapter);
            }
        } else {
            if (bookPageData.getBook().getPackagePage() != null && bookPageData.getBook().getPackagePage().getList().size() > 0) {
                binding.rvRefresh.onPullDownRefreshComplete();
                binding.rvRefresh.onPullUpRefreshComplete();

                List<BaseItem> datas = ItemFactory.createItemList(bookPageData.getBook().getPackagePage().getList(),
                        ExamPointTreeSecondItem.class);
                TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
                adapter.setType(TreeRecyclerViewType.EXPAND_SHOW_FIRST);
                adapter.setDatas(datas);
                adapter.setOnItemClickListener(this);
                contentList.setLayoutManager(new LinearLayoutManager(getActivity()));
                contentList.setAdapter(adapter);

            } else {
                // With no packages the adapter is removed, so rows of a previously shown book do
                // not stay on screen.
                binding.rvRefresh.onPullDownRefreshComplete();
                binding.rvRefresh.onPullUpRefreshComplete();
                contentList.setAdapter(null);
            }
        }
    }

    /**
     * Picks the current book from the stored bookId preference. With a stored 0, every iteration
     * assigns books.get(0) and the index stays 0. With a stored id matching the third book, the
     * loop breaks there with index 2, so the card shows "3/n". The caller passes only non-empty
     * lists, so get(0) has an element.
     */
    private void showContent(ExamPointContentBean contentBean, List<BookData> books) {
        int allsum = contentBean.getAllsum();
        int allMySum = contentBean.getAllMySum();
        // The rate is truncated for the progress bar, e.g. 87.9 becomes 87.
        int passRate = (int) contentBean.getPassRate();

        int indexNum = 0;
        int bookId = SharedPrefsUtil.getIntOrZero(context, "bookId");
        for (BookData bookData : books) {
            if (bookId > 0 && bookId == bookData.getId()) {
                currentBook = bookData;
                indexNum = books.indexOf(bookData);
                break;
            } else {
                currentBook = books.get(0);
            }
        }

        // A nonzero prompt shows the header red dot and posts UpdateMainTabDotEvent(true) so the
        // main tab mirrors it. A missing mission is treated like prompt 0.
        ExamPointContentBean.UserMission userMission = contentBean.getUserMission();
        if (userMission != null) {
            if (userMission.getPrompt() == 0) {
                headerBinding.viewRedDot.setVisibility(View.GONE);
                EventBus.getDefault().post(new UpdateMainTabDotEvent(false));
            } else {
                headerBinding.viewRedDot.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new UpdateMainTabDotEvent(true));
            }
        } else {
            headerBinding.viewRedDot.setVisibility(View.GONE);
            EventBus.getDefault().post(new UpdateMainTabDotEvent(false));
        }

        headerBinding.circleProgressbar.setProgress(passRate);
        headerBinding.tvAllExampointCount.setText(String.valueOf("/" + allsum));
        headerBinding.tvGraspExampointCount.setText(String.valueOf(allMySum));

        bookBinding.tvBookName.setText(currentBook.getBook_name());
        bookBinding.tvBookCount.setText((indexNum + 1) + "/" + books.size());
        bookBinding.tvExamCount.setText("/" + currentBook.getBookTestitemsCount());
        bookBinding.tvGraspCount.setText(currentBook.getMasterTestitemsCount() + "");
        bookBinding.tvLearingCount.setText(currentBook.getLearn_count() + "人");
    }

    /**
     * Requests share data of type "13" keyed by the application's category id; this local shadows
     * the fragment field. The dialog is built only when the response is non-null with code 1, so a
     * failed request shows nothing.
     */
    private void showShareDialog(String packageName, String bookName) {
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "13");
        params.put("keyId", String.valueOf(categoryId));
        shareModel.requestShareData(params, new HttpRequests.ResponseCallback<ShareBean>() {
            @Override
            public void onResponse(ShareBean shareBean) {
                if (shareBean != null && shareBean.getCode() == 1) {
                    // The fetched bean is handed to shareModel before the dialog is built with it
                    // and the package and book names.
                    shareModel.resetShareBean(shareBean);
                    achievementDialog = new FirstAchievementDialog(context, shareBean, packageName, bookName);
                    achievementDialog.show();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Must run before loadBookPage, which dereferences bookModel; onViewCreated keeps that order.
     */
    private void initModels() {
        bookModel = new BookModel();
        shareModel = new ShareModel(getActivity(), new ShareBean());
    }

    private void loadBookPage() {
        bookModel.loadBookPage(categoryId, this);
    }

    /**
     * The header and book card are included layouts, so DataBindingUtil.getBinding retrieves the
     * bindings already attached to their roots instead of inflating new ones.
     */
    private void initViews() {
        headerBinding = DataBindingUtil.getBinding(binding.headerExampointView.getRoot());
        bookBinding = DataBindingUtil.getBinding(binding.viewBookItem.getRoot());
        contentList = binding.rvRefresh.getRefreshableView();
        contentList.addItemDecoration(new ExamPointItemDecoration(context));
        // Registering this fragment makes a pull-down call onPullDownToRefresh, which reloads the
        // page.
        binding.rvRefresh.setOnRefreshListener(this);
        bookBinding.changeBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent("bkt_study_testingcentre_tab_switchbook_click");
                // Switching books only posts UpdateDrawerStatusEvent; the chosen book comes back
                // later through UpdateExamPointContentHeaderEvent.
                EventBus.getDefault().post(new UpdateDrawerStatusEvent());
            }
        });
        headerBinding.btnMission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent("bkt_study_testingcentre_tabtask_click");
                // The mission screen needs a login; otherwise a toast is shown and the login
                // screen opened.
                if (BaseApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), MyMembership.class);
                    startActivity(intent);
                } else {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                }
            }
        });
    }

    /**
     * Order matters: the load callback touches binding and contentList, so views are set up first,
     * then the models that loadBookPage uses.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initViews();
        initModels();
        loadBookPage();
    }

    @Override
    protected boolean isRootRaw() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exampoint_content;
    }

    @Override
    public void loadBookPageSuccess(BookPageData bookPageData, int code) {
        binding.rvRefresh.onPullDownRefreshComplete();
        binding.rvRefresh.onPullUpRefreshComplete();
        EventBus.getDefault().post(new UpdateExamPointEmptyLayoutEvent(false));
        showBookPage(bookPageData);
    }

    @Override
    public void loadBookPageFailure() {
        binding.rvRefresh.onPullDownRefreshComplete();
        binding.rvRefresh.onPullUpRefreshComplete();
        EventBus.getDefault().post(new UpdateExamPointEmptyLayoutEvent(true));
    }

    /**
     * Handles two cases. With content and a non-empty book list it fills the header and book card
     * via showContent. Otherwise it is a book switch: the card shows the book at its position out
     * of the item count, categoryId takes that book's category, and a pull refresh starts with a
     * 500 ms delay. currentBook is replaced even when the event carries none.
     */
    public void onEventMainThread(UpdateExamPointContentHeaderEvent event) {
        if (event != null) {
            ExamPointContentBean exampointContentBean = event.getExamPointContentBean();
            List<BookData> books = event.getList();
            currentBook = event.getBookData();
            if (exampointContentBean != null && books != null && books.size() > 0) {
                showContent(exampointContentBean, books);
            } else {
                if (currentBook != null) {
                    updateBookInfo(currentBook, event.getPosition(), event.getItemCount());
                    categoryId = currentBook.getCategory_id();
                    binding.rvRefresh.doPullRefreshing(false, 500L);
                }
            }
        }
    }

    public void onEventMainThread(MobClickEvent event) {
        if (event != null) {
            EventTracker.onEvent("bkt_study_testingcentre_tab_chapterslist_unfold_click");
        }
    }

    /**
     * Shows the share dialog for the grasped package together with the current book's name.
     */
    public void onEventMainThread(GraspExamPointEvent event) {
        if (event != null) {
            if (currentBook != null) {
                showShareDialog(event.getPackageName(), currentBook.getBook_name());
            }
        }
    }

    /**
     * Reloads when either the result flag or the login flag is set.
     */
    public void onEventMainThread(ExamPointRefreshEvent event) {
        if (event.isResult()) {
            loadBookPage();
        } else if (event.isLogin()) {
            loadBookPage();
        }
    }

    /**
     * One event can do both things: the refresh flag reloads, and carried page data with code 1 is
     * rendered at once, while code 20002 hides the list. ExamPointIntroductionFragment also
     * receives this event type.
     */
    public void onEventMainThread(ExamPointEven even) {
        if (even.isRefresh()) {
            loadBookPage();
        }

        if (even.getBookPageData() != null) {
            if (even.getBookPageData().getCode() == 1) {
                showBookPage(even.getBookPageData());
            } else if (even.getBookPageData().getCode() == 20002) {
                binding.rvRefresh.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A missing argument gives category 0. Registration here is paired with the unregister in
     * onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getArguments().getInt("categoryId", 0);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> view) {
        loadBookPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> view) {

    }

    /**
     * The item data is cast to PackagePageList, so both tree item types must carry one. A bought
     * package opens its details, an unbought one opens the purchase screen for logged-in users,
     * and otherwise a toast and the login screen are shown.
     */
    @Override
    public void onItemClick(ViewHolder holder, BaseItem item, int position) {
        PackagePageList p = (PackagePageList) item.getData();
        EventTracker.onEvent("bkt_study_testingcentre_tab_chapterslist_click");
        if (p.getPackageBuyed() == 1) {
            // Stores under isElite whether the title contains the marker text, before the details
            // screen opens.
            if (p.getTitle().contains("精华")) {
                SharedPrefsUtil.putBoolean2(context, "isElite", true);
            } else {
                SharedPrefsUtil.putBoolean2(context, "isElite", false);
            }
            Intent intent = new Intent(getActivity(), ExamPointDetailsActivity.class);
            // The details screen receives the id and title as strings.
            intent.putExtra("id", String.valueOf(p.getId()));
            intent.putExtra("titleName", String.valueOf(p.getTitle()));
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        } else {
            if (BaseApplication.getInstance().isLogin()) {
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("category", BaseApplication.getInstance().getMainCategoryName() + "、" + BaseApplication.getInstance().getCategoryName());
                eventMap.put("packageName", p.getTitle());
                MobclickAgent.onEvent(getActivity(), "action_unclock_exampoint", eventMap);
                // A fixed purchase label is stored under recharge_amount before the balance screen
                // opens.
                SpUtils.putString(getActivity(), "recharge_amount", "recharge_amount",
                        "考点购买");
                // The purchase screen gets the application's category id, not this fragment's
                // field.
                int categoryId = BaseApplication.getInstance().getCategoryId();
                Intent intent = new Intent(getActivity(), BalanceExActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("PackagePageList", p);
                bundle.putInt("categoryId", categoryId);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            } else {
                AppToast.showToastRes(getActivity(), R.string.unlogin);
                ActivityJumpUtil.startLoginActivity(getActivity());
            }
        }
    }
}
