package com.cybevel.cloudinstitute.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.selrovan.view.indicator.Indicator;
import com.selrovan.view.indicator.slidebar.ColorBar;
import com.selrovan.view.indicator.transition.OnTransitionTextListener;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.HomeTopicAdapter;
import com.cybevel.cloudinstitute.adapter.NoticeListAdapter;
import com.cybevel.cloudinstitute.adapter.ShortcutAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AdvertisementBean;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.CategoryData;
import com.cybevel.cloudinstitute.data.ChildCategoryListData;
import com.cybevel.cloudinstitute.data.ClassfyList;
import com.cybevel.cloudinstitute.data.ClassifyListData;
import com.cybevel.cloudinstitute.data.HomeTopicData;
import com.cybevel.cloudinstitute.data.NoticeListData;
import com.cybevel.cloudinstitute.data.PageNoticeListBean;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.SignMallBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TotalCountBean;
import com.cybevel.cloudinstitute.data.WelfareData;
import com.cybevel.cloudinstitute.databinding.FragmentHomeBinding;
import com.cybevel.cloudinstitute.databinding.FragmentHomeHeaderBinding;
import com.cybevel.cloudinstitute.databinding.HomeTopicFootBinding;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.HomeFragmentRefreshEvent;
import com.cybevel.cloudinstitute.event.InformationEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.MainTabIndexEvent;
import com.cybevel.cloudinstitute.event.MessageRefreshEvent;
import com.cybevel.cloudinstitute.event.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.event.UpdateGoldEvent;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.model.CategoryModel;
import com.cybevel.cloudinstitute.model.HomeFragmentModel;
import com.cybevel.cloudinstitute.model.LoadWelfareModel;
import com.cybevel.cloudinstitute.model.NoticeListModel;
import com.cybevel.cloudinstitute.model.UpdateCategoryModel;
import com.cybevel.cloudinstitute.ui.activity.CategoryActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.NoticeListActivity;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.DynamicActionUtil;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.view.SelectPopupWindow;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseDataBindingFragment<FragmentHomeBinding> implements BGABanner.Adapter<ImageView,
        AdvertisementBean.ImageBean>, BGABanner.Delegate<ImageView, AdvertisementBean.ImageBean>, Indicator
        .OnItemSelectedListener, CategoryModel.GetChildCategoryListener, HomeFragmentModel.LoadAdListener,
        HomeFragmentModel.LoadHomeTopicListener, HomeFragmentModel.LoadShortCutListener,
        LoadWelfareModel.LoadWelfareListener, NoticeListModel.LoadNoticeClassifyListListener,
        NoticeListModel.LoadPageNoticeListListener {

    private HomeFragmentModel homeModel;

    private ArrayList<CategoryChild> categoryChildren;
    private ArrayList<NoticeListData.NoticeListBean> noticeList;
    private ArrayList<SignMallBean.SignMallData> signMallList;
    private ArrayList<HomeTopicData.TopicListBean> topicList;

    private NoticeListAdapter noticeAdapter;
    private ShortcutAdapter categoryTabAdapter;
    private HomeTopicAdapter topicAdapter;

    private HomeTopicFootBinding topicFooterBinding;
    private FragmentHomeHeaderBinding headerBinding;

    private int pageIndex = 1;
    private int selectedTabIndex;

    private LoadWelfareModel welfareModel;
    private WelfareData.InformationBean welfareInfo;

    private NoticeListModel noticeModel;
    private ArrayList<ClassfyList> classifyList;

    private LayoutInflater inflater;

    private final int typeNone = -1;
    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;

    private ArrayList<PushBean> pushBeans = new ArrayList<>();
    private int messageCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isRootRaw() {
        return true;
    }

    /**
     * The steps run in dependency order. Lists must exist before the adapters take them, and the
     * views and header must exist before the model callbacks touch headerBinding. Models must
     * exist before any load is started.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // EventBus is registered before initViews, so events can arrive while headerBinding is
        // still null. Unregistered in onDestroy.
        registerEventBus();
        registerMessageReceiver();
        initModels();
        // After this point the lists are only cleared and refilled in place, never reassigned,
        // followed by notifyDataSetChanged on their adapter.
        initLists();
        initAdapters();
        initInflater();
        initViews();
        loadNoticeClassifies();
        refreshCategories();
        bindClickListeners();
        loadData();
    }

    private void bindClickListeners() {
        binding.supplierListProjectHomefragment.setOnClickListener(this);
        binding.tvRightHomeFragment.setOnClickListener(this);
    }

    @Override
    public void getChildCategoryFailure() {
        loadCategories(false);
    }

    @Override
    public void getChildCategorySuccess(ChildCategoryListData data) {
        // A value of 1 means true for both flags. The multiple-choice flag is stored before the
        // category list is rebuilt, since buildCategoryChildren reads it.
        int hasSelected = data.getHasSelected();
        int isMultipleChoice = data.getIsMultipleChoice();
        BaseApplication application = BaseApplication.getInstance();
        if (isMultipleChoice == 1) {
            application.setMultiple(true);
        } else {
            application.setMultiple(false);
        }

        if (hasSelected == 1) {
            handleChildCategories(data);
        } else {
            saveFirstCategory(data);
        }
    }

    /**
     * The first child flagged as a usual category (1) becomes the current category, and the change
     * events are posted. If none is flagged, the current category stays, but the list and category
     * data are still reloaded.
     */
    private void handleChildCategories(ChildCategoryListData data) {
        List<ChildCategoryListData.ListBean> childCategoryList = data.getChildCategoryList();
        BaseApplication application = BaseApplication.getInstance();
        if (childCategoryList != null) {
            int size = childCategoryList.size();
            for (int i = 0; i < size; i++) {
                ChildCategoryListData.ListBean bean = childCategoryList.get(i);
                // 取第一个常用科目作为当前科目
                if (bean != null && bean.getIsUsuallyCategory() == 1) {
                    int categoryId = bean.getId();
                    String categoryName = bean.getName();
                    application.setCategoryId(categoryId);
                    application.setCategoryName(categoryName);
                    postCategoryChangeEvents();
                    break;
                }
            }
        }
        refreshCategories();
        loadCategories(true);
    }

    private void saveFirstCategory(ChildCategoryListData data) {
        // Only the first child is saved, as a one-item selected list. The current category id and
        // name in BaseApplication are not changed here.
        CategoryModel categoryModel = new CategoryModel(getActivity(), false);
        List<ChildCategoryListData.ListBean> childCategoryList = data.getChildCategoryList();
        if (childCategoryList != null && childCategoryList.size() > 0) {
            ChildCategoryListData.ListBean bean = childCategoryList.get(0);
            // 通过 JSON 转换为 CategoryChild
            Gson gson = new Gson();
            // A Gson round trip copies the bean into a CategoryChild. Only fields with matching
            // JSON names carry over, and the rest keep their defaults.
            String json = gson.toJson(bean);
            if (!StringUtils.isEmpty(json)) {
                CategoryChild categoryChild = gson.fromJson(json, CategoryChild.class);
                if (categoryChild != null) {
                    categoryChild.setSelected(1);
                    ArrayList<CategoryChild> selectedList = new ArrayList<>();
                    selectedList.add(categoryChild);
                    categoryModel.setSelectedCategory(selectedList);
                }
            }
        }
    }

    private void refreshCategories() {
        categoryChildren = buildCategoryChildren();
        setCategoryName(getCurrentCategoryName());
    }

    private String getCurrentCategoryName() {
        BaseApplication application = BaseApplication.getInstance();
        return application.getCategoryName();
    }

    private ArrayList<CategoryChild> buildCategoryChildren() {
        // 获取分类数据
        ArrayList<CategoryChild> categoryItems = new ArrayList<>();
        CategoryChild child = new CategoryChild();

        // 这里只取心理的分类数据
        CategoryChildList categoryChildList = getPsycCategoryList();
        ArrayList<CategoryChild> childList;

        boolean multiple = BaseApplication.getInstance().isMultiple();
        if (categoryChildList != null) {
            childList = (ArrayList<CategoryChild>) categoryChildList.getChildList();

            int count = 0;
            if (childList != null) {
                count = childList.size();
            }

            for (int i = 0; i < count; i++) {
                CategoryChild childItem = childList.get(i);
                // Each child is typed typeOne in place, which is what the popup selection switch
                // uses to route a tap to onCategorySelected.
                childItem.setType(typeOne);
                int isSelected = childItem.isSelected();
                // In multiple mode only children marked selected (1) are listed, followed by one
                // trailing "more" entry of typeTwo. In single mode every child is listed and there
                // is no trailing entry. For example, 3 children with 1 selected give 2 items in
                // multiple mode and 3 in single mode.
                if (multiple) {
                    if (isSelected == 1) {
                        categoryItems.add(childItem);
                    }
                } else {
                    categoryItems.add(childItem);
                }
            }
        }

        // The "more" entry is added even when no PSYC list exists, so multiple mode never returns
        // an empty list. Its name is set only when the main category name is non-empty.
        if (multiple) {
            CategoryChild moreChild = new CategoryChild();
            String mainCategoryName = BaseApplication.getInstance()
                    .getMainCategoryName();
            if (!StringUtils.isEmpty(mainCategoryName)) {
                moreChild.setName("更多 [" + mainCategoryName + "] 科目");
            }
            moreChild.setType(typeTwo);
            categoryItems.add(moreChild);
        }

        return categoryItems;
    }

    private CategoryChildList getPsycCategoryList() {
        CategoryChildList categoryChildList = null;
        CategoryData categoryData = CategoryModel.getCategoryData(getActivity());
        if (categoryData != null) {
            categoryChildList = findPsycCategory(categoryData);
        }
        return categoryChildList;
    }

    public void onEventMainThread(HomeFragmentRefreshEvent event) {
        if (event != null) {
            binding.pullgridviewHome.doPullRefreshing(true, 500L);
            refreshCategories();
        }
    }

    @Override
    public void loadNoticeClassifyFailure(ClassifyListData data) {
        stopRefreshing();
        updateNetworkTip();
    }

    private void updateNetworkTip() {
        if (!NetworkUtils2.isNetworkAvailable()) {
            binding.errorHomeFragment.setVisibility(View.VISIBLE);
        } else {
            binding.errorHomeFragment.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadNoticeClassifyListSuccess(ClassifyListData data) {
        ClassifyListData.ClassifyListBean classifyListBean = data.getData();
        if (classifyListBean != null) {
            // classifyList is replaced only when data is present. Otherwise the previous list
            // stays in use.
            headerBinding.mainNoticeIndicator.setOnItemSelectListener(HomeFragment.this);
            classifyList = classifyListBean.getAnncla_list();
        }
    }

    private void loadWelfare() {
        welfareModel.loadWelfare(HomeFragment.this);
    }

    @Override
    public void loadPageNoticeListSuccess(boolean isRefresh, PageNoticeListBean data) {
        showNoNetworkState();
        int code = data.getCode();
        // Codes 1 and 20002 are both passed to list handling. Any other code only ends the refresh
        // or load-more that is running.
        if (code == 1 || code == 20002) {
            handleNoticeList(isRefresh, data);
        } else {
            if (isRefresh) {
                stopRefreshing();
            } else {
                stopLoadingMore();
            }
        }
    }

    @Override
    public void loadPageNoticeListFailure(boolean isRefresh) {
        showNetworkError();
        showNoNetworkState();
        if (isRefresh) {
            stopRefreshing();
        } else {
            stopLoadingMore();
        }
        // On failure, notices already on screen are kept. The "暂无公告" placeholder appears only when
        // the list is empty.
        if (noticeList.size() > 0) {
            headerBinding.headerError.setVisibility(View.GONE);
        } else {
            headerBinding.headerError.setVisibility(View.VISIBLE);
            headerBinding.headerError.setNoDataContent("暂无公告");
        }
    }

    private void showNoNetworkState() {
        binding.errorHomeFragment.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    private void showNetworkError() {
        AppToast.showToast(context2, "网络出错，请检查网络！");
    }

    @Override
    public void loadWelfareFailure(WelfareData data) {
        headerBinding.llWelfare.setVisibility(View.GONE);

    }


    @Override
    public void loadWelfareAfter() {
        loadNoticeClassifies();
    }

    @Override
    public void loadWelfareSuccess(WelfareData data) {
        welfareInfo = data.getInformation();
        if (welfareInfo == null) {
            headerBinding.llWelfare.setVisibility(View.GONE);
            return;
        }
        final String bannerPath = welfareInfo.getBanner_path();
        final String redirectUrl = welfareInfo.getRedirect_url();
        int status = welfareInfo.getStatus();
        final String title = welfareInfo.getTitle();
        if (status != 0) {
            // The welfare block is shown only when the status is non-zero and a redirect URL is
            // present. Every other case hides it.
            if (welfareInfo != null && !StringUtils.isEmpty(redirectUrl)) {
                headerBinding.llWelfare.setVisibility(View.VISIBLE);
                String imageUrl = "";
                // Paths starting with "/api/" are relative and get BASE_URL prefixed. Anything
                // else is used as given. The redirect URL below follows the same rule.
                if (bannerPath.startsWith("/api/")) {
                    imageUrl = ApiUrls.BASE_URL + bannerPath;
                } else {
                    imageUrl = bannerPath;
                }

                String url = "";
                if (redirectUrl.startsWith("/api/")) {
                    url = ApiUrls.BASE_URL + redirectUrl;
                } else {
                    url = redirectUrl;
                }

                BaseApplication application = BaseApplication.getInstance();
                // The uid and category_id are fixed into the URL when welfare loads. A category
                // change after that is not reflected until the next load.
                url += "?uid=" + application.getUserId() + "&category_id=" + application.getCategoryId();
                GlideImageLoader.loadImage(context2, imageUrl, headerBinding.ivWelfare);

                final String finalUrl = url;
                headerBinding.ivWelfare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackEvent("bkt_homepaget_welfarezonebanenr_click");
                        CommonWebViewActivity.startWithShareVisible(context2, "", title,
                                finalUrl, true);
                    }
                });
            } else {
                headerBinding.llWelfare.setVisibility(View.GONE);
            }
        } else {
            headerBinding.llWelfare.setVisibility(View.GONE);
        }
    }


    private CategoryChildList findPsycCategory(CategoryData categoryData) {
        CategoryChildList categoryChildList = null;

        if (categoryData != null) {
            ArrayList<CategoryChildList> categoryChildLists = (ArrayList<CategoryChildList>) categoryData.getCategoryList();
            int count = 0;
            if (categoryChildLists != null) {
                count = categoryChildLists.size();
            }

            for (int i = 0; i < count; i++) {
                categoryChildList = categoryChildLists.get(i);
                if (categoryChildList != null) {
                    String appKey = categoryChildList.getApp_key();

                    if (!StringUtils.isEmpty("PSYC") && "PSYC".equals
                            (appKey)) {
                        break;
                    }
                }
                // The variable is reset after every non-matching entry, so the method returns null
                // unless an entry's app key equals "PSYC". The first match wins.
                categoryChildList = null;
            }
        }
        return categoryChildList;
    }

    private void updateMessageBadge() {
        // A count of zero or less hides the badge and drops the stored pushes.
        if (messageCount > 0) {
            binding.tvMessageNum.setVisibility(View.VISIBLE);
            binding.tvMessageNum.setText(String.valueOf(messageCount));
        } else {
            binding.tvMessageNum.setVisibility(View.GONE);
            if (pushBeans != null) {
                pushBeans.clear();
            }
        }
    }

    private void loadNoticeClassifies() {
        noticeModel.loadNoticeClassifyList(HomeFragment.this);
    }

    /**
     * Only the first classify's notices load automatically. A null or empty classify list leaves
     * the notices and tabs untouched.
     */
    @Override
    public void loadNoticeClassifyAfter() {
        if (classifyList != null && classifyList.size() > 0) {
            int classifyId = classifyList.get(0).getId();
            loadNotices(classifyId);
            NoticeTabAdapter adapter = new NoticeTabAdapter(classifyList);
            headerBinding.mainNoticeIndicator.setAdapter(adapter);
        }
    }

    private void loadNotices(int classifyId) {
        noticeModel.loadPageNoticeList(classifyId, true, pageIndex, HomeFragment.this);
    }

    public void onEventMainThread(InformationEvent event) {
        if (event != null) {
            // Each push is kept and later handed to InformationActivity as "pushbeans".
            pushBeans.add(event.getPushBean());
            messageCount++;
            updateMessageBadge();
        }
    }

    public void onEventMainThread(MessageRefreshEvent event) {
        if (event != null) {
            messageCount = event.getMessage_count();
            updateMessageBadge();
        }
    }

    public void onEventMainThread(MainTabIndexEvent event) {
        if (event != null) {
            // headerBinding is checked because this event can arrive before initViews has run.
            if (headerBinding != null) {
                headerBinding.mainNoticeIndicator.setCurrentItem(event.getMaintab());
            }
        }
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            CategoryModel categoryModel = new CategoryModel(getActivity(), true);
            categoryModel.getChildCategory(HomeFragment.this);
        }
    }

    public void onEventMainThread(SelectedCategoryIdEvent event) {
        if (event != null) {
            binding.pullgridviewHome.doPullRefreshing(true, 500L);
            refreshCategories();
        }
    }

    private boolean hasUnreadMessages(TotalCountBean totalCountBean) {
        return totalCountBean.getSysMsgCount() > 0
                || totalCountBean.getAskAttentionCount() > 0
                || totalCountBean.getAskMsgCount() > 0
                || totalCountBean.getTestpaperMsgCount() > 0
                || totalCountBean.getVipAskMsgCount() > 0;
    }

    private void setCategoryName(String categoryName) {
        binding.supplierListProductTvHomefragment.setText(StringUtils.toDisplayText(categoryName));
    }

    @Override
    public void loadAdFailure() {
        showNetworkError();
        showNoNetworkState();
    }

    @Override
    public void loadAdSuccess(AdvertisementBean advertisementBean) {
        showNoNetworkState();
        ArrayList<AdvertisementBean.ImageBean> bannerList = new ArrayList<>();
        if (advertisementBean != null) {
            ArrayList<AdvertisementBean.ImageBean> imgList = (ArrayList<AdvertisementBean.ImageBean>) advertisementBean.getAdImgList();
            if (imgList != null && imgList.size() > 0) {
                bannerList.addAll(imgList);
            }
        }
        if (bannerList.size() > 0) {
            showBanner(bannerList);
        } else {
            hideBanner();
        }
    }

    /**
     * The home loads run as a strict chain, each started by the previous step's "after" callback:
     * ad, shortcuts, topics, welfare, notice classifies, then notices. Reordering or dropping one
     * of these calls stops every step that follows it.
     */
    @Override
    public void loadAdAfter() {
        loadShortCut();
    }

    @Override
    public void loadShortCutFailure() {
        showNetworkError();
        showNoNetworkState();
    }

    @Override
    public void loadShortCutSuccess(SignMallBean shortCutBean) {
        showNoNetworkState();
        int code = shortCutBean.getCode();
        // Only code 1 updates the grid. Any other code keeps the previous shortcuts.
        if (code == 1) {
            ArrayList<SignMallBean.SignMallData> list = (ArrayList<SignMallBean.SignMallData>) shortCutBean.getList();
            // The list is cleared even when the new one is empty, which leaves the grid empty.
            signMallList.clear();
            if (list != null && list.size() > 0) {
                signMallList.addAll(list);
            }
            updateSignMallView(shortCutBean);
            categoryTabAdapter.notifyDataSetChanged();
        }
    }

    private void updateSignMallView(SignMallBean shortCutBean) {
        String btnText = shortCutBean.getButton_text();
        String introduceText = shortCutBean.getIntroduce_text();
        boolean isBtnTextEmpty = StringUtils.isEmpty(btnText);
        boolean isIntroduceTextEmpty = StringUtils.isEmpty(introduceText);
        // The seek button is shown only when both the button text and the introduce text are
        // non-empty.
        if (isBtnTextEmpty || isIntroduceTextEmpty) {
            headerBinding.llSeekButton.setVisibility(View.GONE);
        } else {
            headerBinding.tvSeekButton.setText(btnText);
            headerBinding.tvSeekIntroduce.setText(introduceText);
            headerBinding.llSeekButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadShortCutAfter() {
        homeModel.loadHomeTopic(HomeFragment.this);
    }

    @Override
    public void loadHomeTopicSuccess(ArrayList<HomeTopicData.TopicListBean> topicListBeans) {
        showNoNetworkState();
        topicList.clear();
        if (topicListBeans != null && topicListBeans.size() > 0) {
            topicFooterBinding.llHomeTopic.setVisibility(View.VISIBLE);
            int topicCount = topicListBeans.size();
            // At most 2 topics are shown. An empty or null result hides the topic footer.
            if (topicCount < 2) {
                for (int i = 0; i < topicCount; i++) {
                    HomeTopicData.TopicListBean topicBean = topicListBeans.get(i);
                    topicList.add(topicBean);
                }
            } else {
                for (int i = 0; i < 2; i++) {
                    HomeTopicData.TopicListBean topicBean = topicListBeans.get(i);
                    topicList.add(topicBean);
                }
            }
            topicAdapter.notifyDataSetChanged();
        } else {
            topicFooterBinding.llHomeTopic.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadHomeTopicFailure() {
        showNetworkError();
        showNoNetworkState();
        topicFooterBinding.llHomeTopic.setVisibility(View.GONE);
    }

    @Override
    public void loadHomeTopicAfter() {
        loadWelfare();
    }

    private void initLists() {
        noticeList = new ArrayList<>();
        signMallList = new ArrayList<>();
        topicList = new ArrayList<>();
    }

    private void initModels() {
        homeModel = new HomeFragmentModel();
        noticeModel = new NoticeListModel();
        welfareModel = new LoadWelfareModel();
    }

    private void initAdapters() {
        noticeAdapter = new NoticeListAdapter(getActivity(),
                noticeList, R.layout.item_main_notice_list);
        categoryTabAdapter = new ShortcutAdapter(getActivity(),
                signMallList, R.layout.item_gv_tab_2);
        topicAdapter = new HomeTopicAdapter(getActivity(), topicList, R.layout.item_home_topic);
    }

    private void initInflater() {
        inflater = LayoutInflater.from(context2);
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        topicFooterBinding = DataBindingUtil.inflate(inflater,
                R.layout.main_hometopic_footlayout, null, false);
        headerBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_home_header, null, false);

        adjustBannerSize();
        headerBinding.gridQuickEntry.setAdapter(categoryTabAdapter);
        topicFooterBinding.lvHomeTopic.setAdapter(topicAdapter);

        int scrollColor = ResourceUtil.getColor(R.color.tab_main_text_orange_1);
        ColorBar colorBar = new ColorBar(context2, scrollColor, DensityUtils.dip2px(3.0F));
        colorBar.setWidth(DensityUtils.dip2px(16.0F));
        headerBinding.mainNoticeIndicator.setScrollBar(colorBar);
        int selectColor = ResourceUtil.getColor(R.color.black_c);
        int unSelectColor = ResourceUtil.getColor(R.color.black_c);
        headerBinding.mainNoticeIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(selectColor, unSelectColor)
                .setSize(16.0F, 16.0F));

        //设置监听
        headerBinding.tvNoticeIndicator.setOnClickListener(this);
        topicFooterBinding.tvHomeTopic.setOnClickListener(this);
        headerBinding.tvSeekButton.setOnClickListener(this);
        binding.rlCenterMsg.setOnClickListener(this);

        if (!BaseApplication.getInstance().checkLoggedIn()) {
            binding.tvMessageNum.setVisibility(View.GONE);
        }

        // 添加底部线条
        ListView listView = binding.pullgridviewHome.getRefreshableView();
        Drawable dividerDrawable = ResourceUtil
                .getDrawable(R.drawable.list_divider_left);
        listView.setDivider(dividerDrawable);
        listView.setDividerHeight(1);

        listView.addHeaderView(headerBinding.llHomeHeader);
        listView.addFooterView(topicFooterBinding.llHomeTopic);
        listView.setAdapter(noticeAdapter);

        // A pull-down resets to the first page before the whole chain is reloaded.
        binding.pullgridviewHome.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                pageIndex = 1;
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 不做处理
            }
        });
    }

    private void adjustBannerSize() {
        int screenWidth = DensityUtils.getScreenWidth();
        // The banner height is 13/32 of the screen width, truncated. For example, 1080px gives
        // 438.
        int height = (int) (screenWidth / 32d * 13);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                screenWidth, height);
        headerBinding.bannerGuideContent.setLayoutParams(params);
    }

    int screenWidth;
    float bannerRatio = 3.2735848F;

    private void loadData() {
        if (!NetworkUtils2.isNetworkAvailable()) {
            showErrorState();
        } else {
            showContentState();
            // Loading goes through the list's pull-down refresh instead of calling refreshData
            // directly.
            binding.pullgridviewHome.doPullRefreshing(false, 0L);
        }
    }

    private void showContentState() {
        binding.errorHomeFragment.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
    }

    private void showErrorState() {
        binding.errorHomeFragment.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        binding.errorHomeFragment.setOnResetListener(
                new ResetListener() {
                    @Override
                    public void onReset() {
                        // Retrying from the error view starts a refresh only while the network is
                        // available.
                        if (NetworkUtils2.isNetworkAvailable()) {
                            binding.pullgridviewHome.doPullRefreshing(
                                    true, 500L);
                        }
                    }
                });
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void registerMessageReceiver() {
        IntentFilter intentFilter = new IntentFilter(
                "USER_CHANGE");
        intentFilter.addAction("APPWIDGET_UPDATE");
        intentFilter.addAction("INTENT_ACTION_TOTALCOUNT");
        // Registered on the host activity and unregistered from it in onDestroy, so the same
        // activity must be used for both calls.
        getActivity().registerReceiver(messageReceiver, intentFilter);
    }

    /**
     * A refresh only starts the chain. Everything after the ad request is reached through the
     * "after" callbacks.
     */
    private void refreshData() {
        loadAd();
    }

    private void loadAd() {
        homeModel.loadAd(5, HomeFragment.this);
    }

    private void loadShortCut() {
        homeModel.loadShortCut(HomeFragment.this);
    }

    private void showBanner(ArrayList<AdvertisementBean.ImageBean> adImgList) {
        headerBinding.llBannerGuideContent.setVisibility(View.VISIBLE);
        headerBinding.tvBannerGuideContent.setVisibility(View.VISIBLE);
        headerBinding.bannerGuideContent.setAdapter(HomeFragment.this);
        if (adImgList != null && adImgList.size() > 0) {
            headerBinding.bannerGuideContent.setData(adImgList, null);
        }
        headerBinding.bannerGuideContent.setDelegate(HomeFragment.this);
    }

    private void hideBanner() {
        headerBinding.tvBannerGuideContent.setVisibility(View.GONE);
        headerBinding.llBannerGuideContent.setVisibility(View.GONE);
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, AdvertisementBean.ImageBean model, int position) {
        String path = "";
        if (model != null) {
            path = model.getPath();
        }
        // Every banner path is joined to BASE_URL, with no "/api/" check as in welfare. A null
        // model gives an empty path, so only BASE_URL is requested.
        String bannerPath = ApiUrls.BASE_URL + path;

        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        wm.getDefaultDisplay().getSize(p);
        screenWidth = p.x;
        int margin = DensityUtils.dip2px(30.0F);
        // The height comes from the full screen width while the width subtracts a 30dp margin. For
        // a 1080px screen, the height is round(1080 / 3.2735848) = 330. This runs on every item
        // fill and overrides the size set in adjustBannerSize.
        int height = Math.round(screenWidth / bannerRatio);

        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = screenWidth - margin;
        params.height = height;
        banner.setLayoutParams(params);

        GlideImageLoader.loadImageWithSize(getActivity(), bannerPath, itemView, R.drawable.img_bg, params.width,
                params.height);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, AdvertisementBean.ImageBean model, int position) {
        trackEvent("bkt_homepaget_carouselfigure_click");
        if (model != null) {
            String title = model.getTitle();
            String url = model.getUrl();
            // Title and URL are turned from empty to "" before use. The link is recorded only when
            // it is non-empty.
            title = StringUtils.isEmpty(title) ? "" : title;
            url = StringUtils.isEmpty(url) ? "" : url;
            // 友盟统计图片位置和链接
            Map<String, String> map = new HashMap<>();
            map.put("图片位置", "" + position);
            if (!StringUtils.isEmpty(url)) {
                map.put("图片链接", url);
            }
            MobclickAgent.onEvent(context2, "action_home_banner", map);

            CommonWebViewActivity.start(context2, "首页轮播广告页", title, url);
        }
    }

    @Override
    public void onItemSelected(View view, int position, int itemPosition) {
        // position indexes classifyList, which is also the list the indicator adapter was built
        // from in loadNoticeClassifyAfter.
        int classifyId = classifyList.get(position).getId();
        selectedTabIndex = position;
        loadNotices(classifyId);
        trackEvent("bkt_homepaget_headlinetab_click");
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_homeTopic: {
                TimelineDataBean.ShareInfoBean shareInfoBean = new TimelineDataBean.ShareInfoBean();
                shareInfoBean.setType(16);
                DynamicActionUtil.handleShare(context2, shareInfoBean);
                trackEvent("bkt_homepaget_hottopicviewall_click");
                break;
            }
            case R.id.tv_notice_indicator: {
                if (classifyList == null) {
                    break;
                }
                // Names and ids are collected in the same order so that "index" points at the same
                // tab in both lists.
                ArrayList<String> strs = new ArrayList<>();
                ArrayList<Integer> ids = new ArrayList<>();
                for (int i = 0; i < classifyList.size(); i++) {
                    strs.add(classifyList.get(i).getName());
                    ids.add(classifyList.get(i).getId());
                }
                Intent intent = new Intent(context2, NoticeListActivity.class);
                intent.putIntegerArrayListExtra("classify_id", ids);
                intent.putExtra("index", selectedTabIndex);
                intent.putStringArrayListExtra("classify_name", strs);
                context2.startActivity(intent);
                trackEvent("bkt_homepaget_headlineviewall_click");
                break;
            }
            case R.id.tv_seek_button: {
                TimelineDataBean.ShareInfoBean shareInfoBean = new TimelineDataBean.ShareInfoBean();
                shareInfoBean.setType(12);
                DynamicActionUtil.handleShare(context2, shareInfoBean);
                trackEvent2("bkt_homepaget_tingcentrebuttons_click");
                break;
            }
            case R.id.rl_center_msg: {
                if (!BaseApplication.getInstance().checkLoggedIn()) {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                } else {
                    trackEvent2("消息");
                    Intent intent = new Intent(getActivity(),
                            InformationActivity.class);
                    // totalCountBean stays null until the first count broadcast arrives, so the
                    // extra is added only after that.
                    if (totalCountBean != null) {
                        intent.putExtra("totalCountBean", totalCountBean);
                    }
                    intent.putExtra("pushbeans", pushBeans);
                    startActivity(intent);
                    trackEvent2("bkt_homepaget_subject_news_click");
                }
                break;
            }
            case R.id.tv_right_home_fragment: {
                onSignInClick();
                break;
            }
            case R.id.supplier_list_project_homefragment: {
                trackEvent2("bkt_homepage_subject_click");
                CategoryModel dialogModel = new CategoryModel(context2, false);
                // The popup opens only after category data comes back. An empty result shows a
                // toast instead.
                dialogModel.get(new CategoryModel.CallBack() {
                    @Override
                    public void empty() {
                        super.empty();
                        AppToast.showBlueToast("暂无类目");
                    }

                    @Override
                    public void onResponse(boolean refresh, CategoryData categoryData) {
                        showCategoryPopup();
                    }
                });
                break;
            }
            default:
                break;
        }

    }

    private void onSignInClick() {
        Map<String, String> map = new HashMap<>();
        map.put("click_sign_in", "点击签到按钮");
        map.put("category", BaseApplication.getInstance().getFirstCategory() + "、" +
                BaseApplication.getInstance().getSecondCategory());
        MobclickAgent.onEvent(getActivity(), "action_sign_in_button", map);
        // A user id above 0 counts as logged in. The analytics event is sent before this check, so
        // logged-out taps are counted too.
        if (BaseApplication.getInstance().getUserId() > 0) {
            startActivity(new Intent(getActivity(), MyMembership.class));
        } else {
            AppToast.showToastRes(getActivity(), R.string.unlogin);
            ActivityJumpUtil.startLoginActivity(getActivity());
        }
    }

    private void showCategoryPopup() {
        // The list is rebuilt on each opening, so the popup always reflects the current
        // multiple-choice flag and selections.
        categoryChildren = buildCategoryChildren();

        if (categoryChildren != null) {
            final SelectPopupWindow popupWindow = new SelectPopupWindow(categoryChildren,
                    getActivity(), itemSelectListener, popWindowListener);
            // Dismissal restores the arrow and full window alpha, matching popWindowListener.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setArrowIcon(true);
                    WindowManager.LayoutParams params = getActivity().getWindow()
                            .getAttributes();
                    params.alpha = 1.0f;
                    getActivity().getWindow().setAttributes(params);
                    getActivity().getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            });
            setArrowIcon(false);
            // 在spinner下方
            popupWindow.showAsDropDown(binding.supplierListProjectHomefragment, -5, 10);
        }
    }

    private void setArrowIcon(boolean isDown) {
        if (isDown) {
            binding.ivArrowHomefragment.setBackgroundResource(R.drawable
                    .icon_open);
        } else {
            binding.ivArrowHomefragment.setBackgroundResource(R.drawable.icon_down);
        }
    }

    private SelectPopupWindow.IOnItemSelectListener itemSelectListener = new SelectPopupWindow.IOnItemSelectListener() {
        @Override
        public void selectionItemClick(int pos, CategoryChild categoryChild) {
            if (categoryChildren != null) {
                int type = categoryChild.getType();

                // Case labels need compile-time constants. typeOne, typeTwo and typeThree qualify
                // only because they are final fields set from literals, so removing final breaks
                // this switch.
                switch (type) {
                    case typeOne:
                        onCategorySelected(categoryChild);
                        break;
                    case typeTwo:
                        Intent categoryIntent = new Intent(getActivity(),
                                CategoryActivity.class);
                        CategoryChildList categoryChildList = getPsycCategoryList();
                        if (categoryChildList != null) {
                            categoryIntent.putExtra("categorychildlist",
                                    categoryChildList);
                        }
                        startActivity(categoryIntent);
                        break;
                    case typeThree:
                        openCategoryActivity();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void onCategorySelected(CategoryChild categoryChild) {
        CategoryChildList categoryData = getPsycCategoryList();
        if (categoryData != null) {
            // Selection is saved only when the PSYC list can be found. Otherwise the tap does
            // nothing.
            saveSelectedCategory(categoryChild);
            setArrowIcon(true);
            postCategoryChangeEvents();
        }
    }

    private void saveSelectedCategory(CategoryChild categoryChild) {
        if (categoryChild != null) {
            BaseApplication application = BaseApplication.getInstance();
            int categoryId = categoryChild.getId();
            String categoryName = categoryChild.getName();
            // An empty name keeps the previous name and label, but the id is still replaced.
            if (!StringUtils.isEmpty(categoryName)) {
                application.setCategoryName(categoryName);
                setCategoryName(categoryName);
            }
            application.setCategoryId(categoryId);
        }
    }

    private void openCategoryActivity() {
        Intent intent = new Intent(getActivity(),
                CategoryActivity.class);
        intent.putExtra("continue", false);
        startActivity(intent);
    }

    private void postCategoryChangeEvents() {
        // SelectedCategoryIdEvent is also handled by this fragment, so posting it refreshes this
        // screen as well as the other listeners.
        SelectedCategoryIdEvent categoryIdEvent = new SelectedCategoryIdEvent();
        categoryIdEvent.code = 1;
        EventBus.getDefault().post(categoryIdEvent);

        TimelineRefreshEvent timelineRefreshEvent = new TimelineRefreshEvent();
        EventBus.getDefault().post(timelineRefreshEvent);

        ExamOverYearsRefreshEvent overYearsRefreshEvent = new ExamOverYearsRefreshEvent();
        overYearsRefreshEvent.setCategoryChangeCode(10);
        EventBus.getDefault().post(overYearsRefreshEvent);

        UpdateCategoryModel.updateCategory();

        UpdateGoldEvent updateGoldEvent = new UpdateGoldEvent(7005);
        EventBus.getDefault().post(updateGoldEvent);
    }

    private SelectPopupWindow.PopWindowListener popWindowListener = new SelectPopupWindow.PopWindowListener() {
        @Override
        public void onPopWindowListener() {
            setArrowIcon(true);
            WindowManager.LayoutParams layoutParams = getActivity().getWindow()
                    .getAttributes();
            layoutParams.alpha = 1f;
            getActivity().getWindow().setAttributes(layoutParams);
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    };

    /**
     * The callback is empty, so this is called only for the request itself, with an optional
     * progress dialog.
     */
    private void loadCategories(final boolean isShowDialog) {
        CategoryModel categoryModel
                = new CategoryModel(getActivity(), isShowDialog);
        categoryModel.get(new CategoryModel.CallBack() {

            @Override
            public void onResponse(boolean refresh,
                                   CategoryData categoryData) {
            }
        });
    }

    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("APPWIDGET_UPDATE")) {
                TotalCountBean totalCountBean = (TotalCountBean) intent
                        .getSerializableExtra("APPWIDGET_UPDATE");
                if (totalCountBean != null) {
                    // The APPWIDGET_UPDATE branch includes the VIP ask count. It updates the badge
                    // only when hasUnreadMessages finds some count above zero, so an all-zero
                    // broadcast leaves the previous badge as it was. The bean is still stored for
                    // the message screen.
                    HomeFragment.this.totalCountBean = totalCountBean;

                    // 显示未读数量
                    if (hasUnreadMessages(totalCountBean)) {
                        updateMessageCount(totalCountBean, true);
                        updateMessageBadge();
                    }
                }

            } else if (action.equals("INTENT_ACTION_TOTALCOUNT")) {
                // The INTENT_ACTION_TOTALCOUNT branch leaves out the VIP ask count and always
                // rewrites the badge. An all-zero broadcast therefore hides the badge and clears
                // pushBeans.
                TotalCountBean totalCountBean = (TotalCountBean) intent
                        .getSerializableExtra("INTENT_ACTION_TOTALCOUNT");
                if (totalCountBean != null) {
                    HomeFragment.this.totalCountBean = totalCountBean;

                    updateMessageCount(totalCountBean, false);
                    updateMessageBadge();
                }
            }
        }
    };

    private TotalCountBean totalCountBean;

    private void updateMessageCount(TotalCountBean totalCountBean,
                                    boolean isIncludeVipMsgCount) {
        // The badge total is the sum of the system, ask-attention, ask and test-paper counts. The
        // VIP ask count is added only when isIncludeVipMsgCount is true. For example, with counts
        // 2, 1, 0 and 0 and a VIP count of 3, the total is 6 with VIP included and 3 without.
        messageCount = totalCountBean.getSysMsgCount()
                + totalCountBean.getAskAttentionCount()
                + totalCountBean.getAskMsgCount()
                + totalCountBean.getTestpaperMsgCount();

        if (isIncludeVipMsgCount) {
            messageCount += totalCountBean.getVipAskMsgCount();
        }
    }

    private void stopRefreshing() {
        // Completes both pull directions. stopLoadingMore completes only the upward one.
        binding.pullgridviewHome.onPullUpRefreshComplete();
        binding.pullgridviewHome.onPullDownRefreshComplete();
    }

    private void stopLoadingMore() {
        binding.pullgridviewHome.onPullUpRefreshComplete();
    }

    private void handleNoticeList(boolean isRefresh, PageNoticeListBean data) {
        PageNoticeListBean.PageNoticeListData pageNoticeListData = data.getData();
        if (pageNoticeListData == null) {
            noticeList.clear();
            noticeAdapter.notifyDataSetChanged();

            headerBinding.headerError.setVisibility(View.VISIBLE);
            headerBinding.headerError.setNoDataContent("暂无公告");
            stopRefreshing();
        } else {
            NoticeListData noticeListData = pageNoticeListData.getAnn_list();
            if (noticeListData != null) {
                ArrayList<NoticeListData.NoticeListBean> pageNoticeList = noticeListData.getList();
                if (pageNoticeList != null && pageNoticeList.size() > 0) {
                    ArrayList<NoticeListData.NoticeListBean> topNoticeList = new ArrayList<>();
                    int itemCount = pageNoticeList.size();
                    // At most the first 3 notices of a page are kept for the home header.
                    if (itemCount < 3) {
                        for (int i = 0; i < itemCount; i++) {
                            topNoticeList.add(pageNoticeList.get(i));
                        }
                    } else {
                        for (int i = 0; i < 3; i++) {
                            topNoticeList.add(pageNoticeList.get(i));
                        }
                    }
                    int count = topNoticeList.size();
                    if (isRefresh) {
                        noticeList.clear();
                        if (count > 0) {
                            headerBinding.headerError.setVisibility(View.GONE);
                            noticeList.addAll(topNoticeList);
                        } else {
                            noticeList.clear();
                            headerBinding.headerError.setVisibility(View.VISIBLE);
                            headerBinding.headerError.setNoDataContent("暂无公告");
                        }
                        noticeAdapter.notifyDataSetChanged();
                        // With at most 3 items kept, count is always below 10 here, so more-data
                        // is switched off after a refresh.
                        if (count < 10) {
                            binding.pullgridviewHome.setHasMoreData(false);
                            binding.pullgridviewHome.onPullDownRefreshComplete();
                        } else {
                            binding.pullgridviewHome.onPullDownRefreshComplete();
                            binding.pullgridviewHome.onPullUpRefreshComplete();
                        }
                    }
                } else {
                    if (isRefresh) {
                        noticeList.clear();
                        noticeAdapter.notifyDataSetChanged();
                        headerBinding.headerError.setVisibility(View.VISIBLE);
                        headerBinding.headerError.setNoDataContent("暂无公告");
                    } else {
                        noticeList.clear();
                        if (noticeList != null && noticeList.size() > 0) {
                            headerBinding.headerError.setVisibility(View.GONE);
                        } else {
                            headerBinding.headerError.setVisibility(View.VISIBLE);
                            headerBinding.headerError.setNoDataContent("暂无公告");
                        }
                    }
                    noticeAdapter.notifyDataSetChanged();
                    binding.pullgridviewHome.setHasMoreData(false);
                    binding.pullgridviewHome.onPullDownRefreshComplete();
                }
            } else {
                stopRefreshing();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
    }

    private void trackEvent2(String info) {
        Map<String, String> map = new HashMap<>();
        map.put("click-count", info);
        // The clicked item is recorded under "click-count" in the shared "action_select_tabCenter"
        // event.
        MobclickAgent.onEvent(getActivity(), "action_select_tabCenter", map);
    }


    private class NoticeTabAdapter extends Indicator.IndicatorAdapter {

        private ArrayList<ClassfyList> classifies;

        /**
         * Holds the list passed in, so a later classify load builds a new adapter rather than
         * changing this one.
         */
        public NoticeTabAdapter(ArrayList<ClassfyList> classifies) {
            this.classifies = classifies;
        }

        @Override
        public int getCount() {
            return classifies.size();
        }

        @Override
        public View getView(int position, View cacheView, ViewGroup parent) {
            if (cacheView == null) {
                cacheView = inflater.inflate(R.layout.notice_tab_top, parent, false);
            }
            TextView textView = (TextView) cacheView.findViewById(R.id.tab_text);
            textView.setText(classifies.get(position).getName());
            return cacheView;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(HomeFragment.this);
        getActivity().unregisterReceiver(messageReceiver);
    }
}
