/*
 * Shows one book's header (cover, rating, mastered count, learners, name, price and shop link)
 * above two tabs: catalog and introduction. The book arrives as a serialized BookData extra, and
 * the screen closes at once if it is missing. loadData fetches the book package for the current
 * category, fills in the header and passes the intro and ids to the intro fragment. It also passes
 * them through a single shared ExamPointEven posted on EventBus. An "UPDATA_EXAMPOINT_INDEX"
 * broadcast refreshes the user and category and reposts that event, and an ExamPointRefreshEvent
 * triggers loadData again.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TabPagerAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.BookIndexBinding;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.BookPageData;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.ui.fragment.BookIntroFragment;
import com.cybevel.cloudinstitute.ui.fragment.BookCatalogFragment;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookIndexActivity extends DataBindingBaseActivity<BookIndexBinding> {

    /**
     * Filled in setupTabs with catalog first and intro second, matching tabTitles by index.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    private DisplayImageOptions coverOptions;

    /**
     * bookData holds the latest server result; bookInfo below is the extra passed in, used for the
     * first category and as the catalog fragment's argument.
     */
    private BookData bookData;
    private BookData bookInfo;
    private BookIntroFragment introFragment;
    private BookCatalogFragment catalogFragment;
    private com.selrovan.view.indicator.IndicatorPager indicatorHelper;

    /**
     * Always sent as the page parameter; the broadcast receiver resets it to 1.
     */
    private int pageNum = 1;
    private int userId;
    private int categoryId;
    private String[] tabTitles = {"目录" , "介绍"};
    // 考点模块更新切换数据
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On this action the receiver re-reads user and category from BaseApplication and
            // reposts the shared event with the new category. It does not call loadData itself.
            if (action.equals("UPDATA_EXAMPOINT_INDEX")) {
                LogUtils.i(TAG, "INTENT_ACTION_UPDATA_EXAMPOINT_INDEX");
                userId = BaseApplication.getInstance().getUserId();
                categoryId = BaseApplication.getInstance().getCategoryId();
                pageNum = 1;
                if (examPointEvent != null) {
                    examPointEvent.setCategory_id(categoryId);
                } else {
                    // Creates the event only if it is still null, so later posts carry the fields
                    // set so far.
                    examPointEvent = new ExamPointEven();
                    examPointEvent.setCategory_id(categoryId);
                }
                EventBus.getDefault().post(examPointEvent);
            }
        }
    };
    /**
     * Shared mutable payload: setupTabs, loadData and the receiver each update some fields and
     * post the same instance.
     */
    private ExamPointEven examPointEvent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_book_index;
    }

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the null check, so onDestroy's unconditional unregister still matches
        // when the screen closes early.
        EventBus.getDefault().register(this);
        bookInfo = (BookData) getIntent().getSerializableExtra(BookData.class.getSimpleName());
        if (bookInfo == null) {
            // Returning here leaves the receiver unregistered, which is why onDestroy checks
            // bookInfo before unregistering.
            finish();
            return;
        }
        coverOptions = ImageLoader2.getOptions(R.drawable.book_occupying_img);
        userId = BaseApplication.getInstance().getUserId();
        // The first load uses the book's own category; later broadcasts switch to the
        // application's category.
        categoryId = bookInfo.getCategory_id();
        IntentFilter filter = new IntentFilter("UPDATA_EXAMPOINT_INDEX");
        registerReceiver(updateReceiver, filter);
        // Must be created before setupTabs, which sets its height and posts it.
        examPointEvent = new ExamPointEven();

        setupTabs();
        loadData(categoryId);
    }

    private void showBookInfo(final BookData bookData) {
        // The cover path from the server is relative and is appended to the host.
        ImageLoader.getInstance().displayImage("http://server.example" + bookData.getCover_img(), mBinding.bookHeader.coverImage, coverOptions);
        mBinding.bookHeader.ratingBar.setRating(bookData.getRank_level());
        // For example, 3 mastered of 10 book points gives "已掌握3/10考点 ｜ ".
        mBinding.bookHeader.masteredText.setText("已掌握" + bookData.getMasterTestitemsCount() + "/" + bookData.getBookTestitemsCount() + "考点 ｜ ");
        mBinding.bookHeader.learnCountText.setText(bookData.getLearn_count() + "人学习");
        mBinding.bookHeader.bookNameText.setText(bookData.getBook_name());
        mBinding.bookHeader.integralText.setText(bookData.getIntegral() + "学金币");
        mBinding.bookHeader.shopNameText.setText(bookData.getShopName() + ">");
        mBinding.bookHeader.shopNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookHomeActivity.class);
                intent.putExtra("shop_id", bookData.getShop_id());
                startActivity(intent);
            }
        });
    }

    private void setupTabs() {
        catalogFragment = new BookCatalogFragment();
        introFragment = new BookIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bookData", bookInfo);
        // Only the catalog fragment gets arguments; the intro fragment receives its data later
        // through setters and the posted event.
        catalogFragment.setArguments(bundle);
        fragments.add(catalogFragment);
        fragments.add(introFragment);

        int color1 = getResources().getColor(R.color.tab_main_text1);
        int color2 = getResources().getColor(R.color.tab_top_text_1);
        mBinding.indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(color1, color2)
                .setSize(16.0F, 16.0F));

        int orangeColor = ResourceUtil.getColor(R.color.tab_main_text_orange);
        mBinding.indicator.setScrollBar(new com.selrovan.view.indicator.slidebar.ColorScrollBar(this, orangeColor, 5));
        indicatorHelper = new com.selrovan.view.indicator.IndicatorPager(mBinding.indicator, mBinding.viewPager);
        // A limit of 3 covers both pages, so neither tab's fragment is destroyed when the user
        // switches tabs.
        indicatorHelper.setOffscreenPageLimit(3);
        pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager(), this, tabTitles, fragments);
        indicatorHelper.setAdapter(pagerAdapter);
        // The height is read during onCreate, before Android has laid the header out.
        if (mBinding.headerContainer != null) {
            examPointEvent.setHeight(mBinding.headerContainer.getHeight());
        }
        // This first post carries only the height; category, book id and intro are filled in when
        // loadData's response arrives.
        EventBus.getDefault().post(examPointEvent);
    }

    /**
     * Shows a loading state and requests one book (pageSize 1) for the given category, page and
     * user. The result goes to the header and the shared event.
     */
    protected void loadData(final int categoryId) {
        LogUtils.i(TAG, "getData ---pid=" + categoryId);
        mBinding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();

        // Category 0 is sent, but a negative id leaves the categoryId key out of the request.
        if (categoryId >= 0) {
            Log.e(TAG, "category_id=" + categoryId);
            params.put("categoryId", String.valueOf(categoryId));
        }
        params.put("page", String.valueOf(pageNum));
        params.put("uid", String.valueOf(userId));
        params.put("pageSize", String.valueOf(1));
        GsonRequest<BookPageData> request = new GsonRequest<>(Request.Method.POST, "http://server.example/api/book/book_package1", BookPageData.class, params, new Response.Listener<BookPageData>() {
            @Override
            public void onResponse(BookPageData bookPageData) {
                // Both a code of 1 and a non-null book are needed. Otherwise the error layout
                // shows and the header and tab indicator are hidden.
                if (bookPageData.getCode() == 1 && bookPageData.getBook() != null) {
                    mBinding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    bookData = bookPageData.getBook();
                    showBookInfo(bookData);
                    mBinding.headerContainer.setVisibility(View.VISIBLE);
                    mBinding.indicator.setVisibility(View.VISIBLE);
                    // The intro fragment may not be attached yet, so it is updated directly only
                    // when added; the event posted below carries the same intro and book id.
                    if (introFragment != null && introFragment.isAdded()) {
                        introFragment.setBookId(bookData.getId());
                        introFragment.setIntroduction(bookPageData.getBook().getPic_intro());
                    }
                    examPointEvent.setIntroduction(bookPageData.getBook().getPic_intro());
                    examPointEvent.setCategory_id(categoryId);
                    examPointEvent.setBookId(bookData.getId());
                    EventBus.getDefault().post(examPointEvent);
                } else {
                    mBinding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    mBinding.headerContainer.setVisibility(View.GONE);
                    mBinding.indicator.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // A network failure only switches the empty layout to its error state and leaves
                // the header and indicator visibility as they were.
                mBinding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the receiver is only registered when the book data was present
        if (bookInfo != null) {
            // Matches the registration made in onCreate only after the null check passed.
            unregisterReceiver(updateReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers to methods named onEventMainThread on the main thread, so views can be
     * updated here. The reload uses the current categoryId, which the broadcast receiver may have
     * changed.
     */
    public void onEventMainThread(ExamPointRefreshEvent event) {
        loadData(categoryId);
    }
}
