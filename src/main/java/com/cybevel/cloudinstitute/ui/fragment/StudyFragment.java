/*
 * Shows a study screen with two pages, exam points and question bank, plus a right-hand drawer
 * that lists the user's books. Each refresh asks ExamPointContentModel for data for the current
 * user id and category id and picks one book from the reply. It then refills the drawer list and
 * either builds the two page fragments, when none exist yet, or posts an
 * UpdateExamPointContentHeaderEvent for that book. Many EventBus events lead into the same
 * refresh. The "bookId" shared preference carries the preferred book across loads; both loading
 * and the change-book button write it.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrovan.view.indicator.IndicatorPager;
import com.selrovan.view.indicator.style.TabTextStyler;
import com.selrovan.view.indicator.slidebar.ColorScrollBar;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ExamPointContentAdapter;
import com.cybevel.cloudinstitute.databinding.FragmentExamPointContentHeaderBinding;
import com.cybevel.cloudinstitute.databinding.FragmentExameNewBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.ExamPointContentBean;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.GetGoldEvent;
import com.cybevel.cloudinstitute.event.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.event.UpdateDrawerStatusEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointContentHeaderEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointEmptyLayoutEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointHeaderEvent;
import com.cybevel.cloudinstitute.event.UpdateLearningEvent;
import com.cybevel.cloudinstitute.model.ExamPointContentModel;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointIntrodutionActivity;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.DividerItemDecoration;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * describe:考试的fragment
 */
public class StudyFragment extends BaseDataBindingFragment<FragmentExameNewBinding> implements BaseQuickAdapter.OnItemChildClickListener, IndicatorPager.OnTabSelectedListener {

    /**
     * Set from the binding in initIndicator and null before that.
     */
    public ViewPager viewPager;
    //holder
    private StudyPagerAdapter pagerAdapter;
    /**
     * Header row above the book rows in the drawer. loadData writes the book count into it, so
     * initRecyclerView must have created it before a response is handled.
     */
    private FragmentExamPointContentHeaderBinding headerBinding;
    private ExamPointContentAdapter contentAdapter;
    /**
     * Created in initModel, which onViewCreated runs before the first refresh; every refresh goes
     * through it.
     */
    private ExamPointContentModel model;
    private LayoutInflater inflater;
    /**
     * Set by UpdateLearningEvent. When true and the stored book id matches no book in a reply,
     * loadData ends on the last book of the list instead of the first.
     */
    private boolean isLearningUpdated = false;
    /**
     * Set by SelectedCategoryIdEvent. While true, each successful load stores the chosen book's id
     * under "bookId".
     */
    private boolean categoryChanged = false;
    private IndicatorPager indicatorPager;
    /**
     * Looked up by pager position in getTabView; there is one title for each of the two fragments
     * added in updateBookHeader.
     */
    private String[] tabTitles = new String[]{"考点", "题库"};

    //data
    private List<BookData> bookList = new ArrayList<>();

    /**
     * Pages read by StudyPagerAdapter. The list stays empty until a reply with books arrives, and
     * updateBookHeader uses that emptiness to choose between building the pages and posting a
     * header event.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exame_new;
    }

    @Override
    protected boolean isRootRaw() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than with the view means events are handled from onCreate until
        // onDestroy.
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The result flag and the login flag both cause the same full reload; an event with neither
     * flag is ignored.
     */
    public void onEventMainThread(ExamPointRefreshEvent event) {
        if (event != null) {
            if (event.isResult()) {
                refresh();
            }else if (event.isLogin()) {
                refresh();
            }
        }
    }

    public void onEventMainThread(GetGoldEvent event) {
        if (event != null) {
            refresh();
        }
    }

    /**
     * The flag is set before reloading so that the book picked from the new category's reply is
     * saved as the preferred book.
     */
    public void onEventMainThread(SelectedCategoryIdEvent event) {
        if (event != null) {
            categoryChanged = true;
            refresh();
        }
    }

    public void onEventMainThread(UpdateDrawerStatusEvent event) {
        if (event != null) {
            toggleDrawer();
        }
    }

    /**
     * On success this hides the empty layout that loadData left in its loading state and shows the
     * pager. On error it shows the network error view, whose reset listener retries.
     */
    public void onEventMainThread(UpdateExamPointEmptyLayoutEvent event) {
        if (event != null) {
            if (!event.isError()) {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                binding.viewPager.setVisibility(View.VISIBLE);
            } else {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        }
    }

    /**
     * Handled the same way as ExamPointRefreshEvent.
     */
    public void onEventMainThread(UpdateExamPointHeaderEvent event) {
        if (event != null) {
            if (event.isResult()) {
                refresh();
            }else if (event.isLogin()) {
                refresh();
            }
        }
    }

    /**
     * Only an event with the update flag marks learning as updated, which changes how loadData
     * falls back when the stored book is missing.
     */
    public void onEventMainThread(UpdateLearningEvent event) {
        if (event != null) {
            if (event.isUpdate()) {
                isLearningUpdated = true;
                refresh();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The model must exist before refresh. The response callback uses headerBinding,
        // contentAdapter and indicatorPager, which initListeners creates right after, so it relies
        // on the reply arriving after this method returns.
        initModel();
        refresh();
        initListeners();
    }

    private void updateBookHeader(BookData book) {
        int categoryId = book.getCategory_id();
        // On the first load with books, both pages are created once, the exam-point page with the
        // chosen book's category, and then attached to the pager. Later loads keep these pages and
        // only announce the newly chosen book.
        if (fragments != null && fragments.size() == 0) {
            fragments.add(ExamPointContentFragment.newInstance(categoryId));
            fragments.add(QuestionBankFragment.newInstance());
            indicatorPager.setAdapter(pagerAdapter);
            indicatorPager.setCurrentItem(0, true);
            indicatorPager.setOffscreenPageLimit(3);
        } else {
            if (book != null) {
                // The event gets position 0 and the adapter's last position, the same shape the
                // change-book click posts with the tapped row's position.
                int endItem = contentAdapter.getItemCount() - 1;
                EventBus.getDefault().post(new UpdateExamPointContentHeaderEvent(book, 0, endItem));
            }
        }
    }

    /**
     * Posted after updateBookHeader on every successful load. It carries the whole reply and the
     * book list from the reply rather than the drawer's list.
     */
    private void publishHeader(ExamPointContentBean result, List<BookData> bookList) {
        EventBus.getDefault().post(new UpdateExamPointContentHeaderEvent(result, bookList));
    }

    private void initListeners() {
        // These two calls create pagerAdapter, indicatorPager, contentAdapter and headerBinding,
        // which the load callback depends on.
        initIndicator();
        initRecyclerView();
        binding.rankingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track("bkt_study_study_rankinglist_click");
                // A user id above zero counts as logged in; otherwise the login screen opens
                // instead of the ranking.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    Intent intent = new Intent(getActivity(), RankingActivity.class);
                    startActivity(intent);
                } else {
                    ActivityJumpUtil.startLoginActivity(getActivity());
                }
            }
        });
        binding.emptyLayout.setOnResetListener(new JeaEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                refresh();
            }
        });
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void initModel() {
        model = new ExamPointContentModel(context);
    }

    private void refresh() {
        loadData();
    }

    private void initIndicator() {
        viewPager = binding.viewPager;
        int tabColor = ResourceUtil.getColor(R.color.tab_color);
        // Bar drawn under the selected tab; its sizes are converted from dp to pixels.
        ColorScrollBar colorScrollBar = new ColorScrollBar(context, tabColor, DensityUtils.dp2px(3.0F));
        colorScrollBar.setWidth(DensityUtils.dp2px(16.0F));
        binding.indicatorView.setScrollBar(colorScrollBar);
        int selectedColor = ResourceUtil.getColor(R.color.black);//选中的字体颜色
        int unSelectedColor = ResourceUtil.getColor(R.color.black);//未选中的字体颜色
        // Both colors are black, so the tabs differ only by the text scale values 23 and 16.
        binding.indicatorView.setOnTransitionListener(new TabTextStyler()
                .setColorRange(selectedColor, unSelectedColor)//color
                .setScale(23.0F, 16.0F));//scale
        inflater = LayoutInflater.from(context);
        // Uses the child fragment manager because the pages are nested in this fragment. The
        // adapter reports zero pages until fragments is filled, and it is attached only in
        // updateBookHeader.
        pagerAdapter = new StudyPagerAdapter(getChildFragmentManager());
        indicatorPager = new IndicatorPager(binding.indicatorView, binding.viewPager);
        indicatorPager.setListener(this);
    }

    private void loadData() {
        // Only the error path in this class changes this loading state; the success path leaves
        // hiding it to UpdateExamPointEmptyLayoutEvent. A null reply or an empty book list changes
        // nothing.
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        long userId = BaseApplication.getInstance().getUserId();
        String userIdText = String.valueOf(userId);
        String courseIdText = String.valueOf(BaseApplication.getInstance().getCategoryId());
        model.loadData(userIdText, courseIdText, new HttpRequests.ResponseCallback<ExamPointContentBean>() {
            @Override
            public void onResponse(ExamPointContentBean result) {
                if (result != null) {
                    List<BookData> bookList = result.getBookInfo();
                    if (bookList != null && bookList.size() > 0) {
                        // Choosing a book, with ids [5, 8, 9] and preset 8: the first pass takes
                        // 5, does not match and resets to the first book (5); the second pass
                        // takes 8, matches and stops. With preset 7 every pass resets to 5, unless
                        // isLearningUpdated is set, in which case the loop ends on 9. A preset of
                        // zero or less takes the first book.
                        int presetId = SharedPrefsUtil.getIntOrZero(context, "bookId");
                        BookData book = null;
                        if (presetId > 0) {
                            for (BookData b : bookList) {
                                book = b;
                                if (presetId == book.getId()) {
                                    break;
                                } else {
                                    if (!isLearningUpdated)
                                        book = bookList.get(0);
                                }
                            }
                        } else {
                            book = bookList.get(0);
                        }
                        if (book != null) {
                            if (categoryChanged)
                                SharedPrefsUtil.putInt2(context, "bookId", book.getId());
                            // The field list is refilled in place; it is the same object handed to
                            // contentAdapter. The local bookList above shadows the field, which is
                            // why the field is named through StudyFragment.this.
                            StudyFragment.this.bookList.clear();
                            StudyFragment.this.bookList.addAll(bookList);
                            headerBinding.bookCountText.setText("共" + StudyFragment.this.bookList.size() + "本");
                            contentAdapter.notifyDataSetChanged();
                            // Runs after the refill because its later-load branch reads
                            // contentAdapter's item count.
                            updateBookHeader(book);
                            StudyFragment.this.publishHeader(result, bookList);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    private void initRecyclerView() {
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // The drawer panel takes five sixths of the display width, for example 1080 px gives 900
        // px. It is full height (-1 is MATCH_PARENT) and sits on the right edge.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(width * 5 / 6, -1, Gravity.RIGHT);
        binding.recyclerView.setLayoutParams(params);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        contentAdapter = new ExamPointContentAdapter(context, R.layout.item_exam_point_content, bookList);
        contentAdapter.setOnItemChildClickListener(this);
        int dividerColor = ResourceUtil.getColor(R.color.colorLightGray);
        DividerItemDecoration decoration = new DividerItemDecoration(context, 0, 15, dividerColor);
        // Position 0 is where the header view sits once it is added below.
        decoration.setNoDividerPosition(0);
        // Inflated without a parent because the adapter attaches it as its header view.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_exam_point_content_header, null, false);
        headerBinding.drawerToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer();
            }
        });
        binding.recyclerView.addItemDecoration(decoration);
        contentAdapter.addHeaderView(headerBinding.getRoot());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(contentAdapter);
    }

    private void toggleDrawer() {
        // Every open and close path in this class goes through here and uses the right-hand
        // drawer.
        if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            binding.drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            binding.drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row's book. All three branches check it for null before using it.
        BookData book = (BookData) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.ll_shop:
                toggleDrawer();
                EventTracker.track("bkt_study_booklist_resource_click");
                if (book != null) {
                    Intent intent = new Intent(context, BookHomeActivity.class);
                    intent.putExtra("shop_id", book.getShop_id());
                    startActivity(intent);
                }
                break;
            // Unlike the other two buttons, this one leaves the drawer open.
            case R.id.ll_book_introduce:
                EventTracker.track("bkt_study_booklist_intruction_click");
                if (book != null) {
                    Intent intent = new Intent(context, ExamPointIntrodutionActivity.class);
                    intent.putExtra("introdution", book.getPic_intro());
                    intent.putExtra("intro", book.getIntro());
                    startActivity(intent);
                }
                break;
            case R.id.btn_change_book:
                toggleDrawer();
                EventTracker.track("bkt_study_booklist_switch_click");
                if (book != null) {
                    // Tells the header about the chosen row and the last adapter position. Storing
                    // the id then makes the next loadData take this book as its preset.
                    int endItem = adapter.getItemCount() - 1;
                    EventBus.getDefault().post(new UpdateExamPointContentHeaderEvent(book, position, endItem));
                    SharedPrefsUtil.putInt2(context, "bookId", book.getId());
                    contentAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onTabSelected(int tabIndex, int prevSelectTab) {
        // The event recorded depends on the tab being left, not the one chosen: leaving tab 0
        // records the first key, and leaving any other tab records the second.
        if (prevSelectTab == 0) {
            EventTracker.track("bkt_study_testingcentre_tab_click");
        } else {
            EventTracker.track("bkt_study_questionbank_tab_click");
        }
    }

    /**
     * Serves pages and tab views from the outer fragment's shared fragments list and tabTitles
     * array.
     */
    private class StudyPagerAdapter extends IndicatorPager.FragmentPagerAdapter2 {
        /**
         * Holds only the first fragment ever requested; getItem never returns it directly.
         */
        private BaseFragment cachedFragment;

        public StudyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Whatever the cache holds, the page comes from fragments by position, so positions
            // must stay below fragments.size().
            if (cachedFragment == null) {
                cachedFragment = fragments.get(position);
            }
            return fragments.get(position);
        }

        @Override
        public View getTabView(int position, View convertView, ViewGroup container) {
            // Reuses a tab view when the indicator passes one in and inflates a new one only
            // otherwise; either way the title is reset for the position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.information_tab_top, container, false);
            }
            TextView text = (TextView) convertView.findViewById(R.id.tab_text);
            text.setText(tabTitles[position]);
            return convertView;
        }
    }
}
