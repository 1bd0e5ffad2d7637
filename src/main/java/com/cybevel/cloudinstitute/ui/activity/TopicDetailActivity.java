/*
 * Shows one topic's detail: a header with image, name, comment count and an expandable
 * description, plus two timeline tabs. onCreate registers with EventBus, reads the topic id, the
 * return flag and the serialized list item from the intent, asks TopicModel for the detail with
 * this activity as listener, and puts the header into the loading state. On code 1, the success
 * callback shows the header, binds it, builds two TopicTimelineFragment tabs and wires them into
 * the ViewPager and the HeaderViewPager. Any other code, or a failure, hides the header and shows
 * an error or no-data state. Scrolling fades the toolbar in. UpdateTopicDetailHeaderEvent can
 * rebind the header later. onDestroy optionally posts a MainIndexEvent and unregisters from
 * EventBus.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivitySquareTopicBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TopicDetailData;
import com.cybevel.cloudinstitute.data.TopicDetailDeliver;
import com.cybevel.cloudinstitute.data.TopicListBean;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.UpdateTopicDetailHeaderEvent;
import com.cybevel.cloudinstitute.model.TopicModel;
import com.cybevel.cloudinstitute.ui.fragment.TopicTimelineFragment;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lzy.widget.HeaderViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 说明：话题详情
 */
public class TopicDetailActivity extends DataBindingBaseActivity<ActivitySquareTopicBinding> implements TopicModel.LoadTopicDetailListener {

    private int topicId;//传递过来的话题Id
    private String topicName = "";//话题名字
    private TopicListBean.TopicListBeanInner topicListItem;//传递过来的item
    private boolean returnToMainIndex = false; //传递过来的跳转类型
    private ArrayList<TopicTimelineFragment> fragments;//动态片段集合
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_square_topic;
    }
    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //去掉窗口默认背景
        getWindow().setBackgroundDrawable(null);
        // Registration has to come before any UpdateTopicDetailHeaderEvent can arrive. It is
        // balanced by the unregister call in onDestroy.
        registerEventBus();
        readIntent();//读上一个Activity的传参
        //网络请求
        loadTopicDetail();
        //初始化头部和监听
        setupHeader();
    }

    /**
     * 请求网络
     */
    private void loadTopicDetail() {

        // The topic id is passed as a string built from the int read in readIntent.
        TopicDetailDeliver deliver = TopicDetailDeliver.createDeliver(1, "" + topicId,
                1, 1);
        TopicModel.loadTopicDetail(deliver, this);
    }
    /**
     * 初始化头部和监听
     */
    private void setupHeader() {

        int width = DensityUtils.getScreenWidth();//获取屏幕的宽度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.itemImgBackground.getLayoutParams();
        layoutParams.width = width;
        // The height is 3/8 of the screen width, computed with integer division. For example, a
        // width of 1083 gives 1083 / 8 = 135, and 135 * 3 = 405.
        layoutParams.height = width / 8 * 3;
        // The shadow and the background share the same LayoutParams object, so both get exactly
        // the same size.
        binding.viewImgShadow.setLayoutParams(layoutParams);

        //加载图片设置高度
        binding.itemImgBackground.setLayoutParams(layoutParams);
        // The toolbar starts fully transparent over the image. The scroll listener in
        // setupViewPager raises the alpha as the header scrolls away.
        binding.includeTopicHeader.toolbarDivider.setAlpha(0.0f);
        binding.includeTopicHeader.toolbarTitle.setAlpha(0.0f);
        binding.includeTopicHeader.toolbarBackground.setAlpha(0.0f);
        binding.includeTopicHeader.more.setTextColor(Color.parseColor("#ffffff"));
        binding.includeTopicHeader.back.setOnClickListener(this);


        // The scrollable content stays hidden until a successful load calls showHeader.
        binding.scrollableLayout.setVisibility(View.GONE);
        bindClickListeners();

        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.errorLayout.setOnClickListener(this);
        binding.errorLayout.setOnRestListener(new ResetListener() {

            @Override
            public void onReset() {
                // The retry sets the loading state itself, because setupHeader's loading call runs
                // only once.
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                loadTopicDetail();
            }
        });
    }
    /**
     * 绑定监听
     */
    private void bindClickListeners() {
        binding.includeTopicHeader.back.setOnClickListener(this);
        binding.includeTopicHeader.more.setOnClickListener(this);
        binding.tvExpand.setOnClickListener(this);
    }

    /**
     * 读上一个Activity的传参
     */
    private void readIntent() {

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is missing. openNewDynamic forwards topicId only when
            // it is positive.
            topicId = intent.getIntExtra("topicId", 0);
            returnToMainIndex = intent.getBooleanExtra("type", false);
            topicListItem = (TopicListBean.TopicListBeanInner) intent.getSerializableExtra("topicListBeanItem");
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        //关闭时通知首页切换到指定页面
        if (returnToMainIndex) {
            // Asks the main screen to switch to tab index 3 and child index 3.
            MainIndexEvent event = new MainIndexEvent();
            event.index = 3;
            event.childIndex = 3;
            EventBus.getDefault().post(event);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 注册EventBus
     */
    private void registerEventBus() {

        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. The switch below then routes the header and
        // expand buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.more:
                openNewDynamic();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tvExpand:
                toggleExpand();
                break;
            default:
                break;
        }
    }
    /**
     * 打开新的动态
     */
    private void openNewDynamic() {

        // A positive user id is taken as logged in. Otherwise the login screen opens instead of
        // the posting screen.
        if (BaseApplication.getInstance().getUserId() > 0) {
            Intent intent = new Intent(this, NewDynamicActivity.class);
            intent.putExtra("titleName", "参与话题");
            if (!StringUtils.isEmpty(topicName)) {
                intent.putExtra("topicName", topicName);
            }
            if (topicId > 0) {
                intent.putExtra("topicId", Integer.valueOf(topicId));
            }
            if (topicListItem != null) {
                intent.putExtra("topicListBeanItem", topicListItem);
            }

            startActivity(intent);
        } else {
            ActivityJumpUtil.startLoginActivity(this);
        }
    }

    @Override
    public void loadTopicDetailFailure() {

        // The reset listener from setupHeader lets the user retry from this error state.
        hideHeaderViews();
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
    }

    /**
     * 隐藏头部及TabLayout
     */
    private void hideHeaderViews() {

        // Makes every toolbar element fully opaque so the title bar stays readable over the error
        // layout. It hides "more" so that nothing can be posted to a topic that did not load.
        binding.scrollableLayout.setVisibility(View.GONE);
        binding.includeTopicHeader.toolbarLayout.setAlpha(1.0f);
        binding.includeTopicHeader.toolbarDivider.setAlpha(1.0f);
        binding.includeTopicHeader.toolbarTitle.setAlpha(1.0f);
        binding.includeTopicHeader.toolbarBackground.setAlpha(1.0f);
        binding.includeTopicHeader.back.setAlpha(1.0f);
        binding.includeTopicHeader.more.setAlpha(1.0f);
        binding.includeTopicHeader.more.setVisibility(View.GONE);

    }

    /**
     * 显示头部及TabLayout
     */
    private void showHeader() {

        binding.scrollableLayout.setVisibility(View.VISIBLE);
        binding.includeTopicHeader.more.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadTopicDetailSuccess(TopicDetailData datas) {

        int code = datas.getCode();
        // Code 20004 and any other code other than 1 lead to the same visible result.
        if (20004 == code) {
            binding.errorLayout.setNoDataContent("该话题不存在！");
            binding.errorLayout.setErrorType(JeaEmptyLayout.NODATA);
            hideHeaderViews();

        } else if (1 == code) {
            binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            showHeader();
            TopicDetailData.TopicBean topicBean = datas.getTopic();
            // bindHeader also sets topicName, which openNewDynamic later forwards.
            bindHeader(topicBean);
            // buildFragments must run before setupViewPager, because the adapter and the scroll
            // container read fragments.
            buildFragments(datas);
            setupViewPager();

        } else {
            hideHeaderViews();
            binding.errorLayout.setNoDataContent("该话题不存在！");
            binding.errorLayout.setErrorType(JeaEmptyLayout.NODATA);
        }
    }

    /**
     * 构建TabLayout布局的Fragment片段
     *
     * @param datas
     */
    private void buildFragments(TopicDetailData datas) {

        // fragments is created only here, and only for code 1. setupViewPager's fragments.get(0)
        // relies on this.
        if (1 == datas.getCode()) {
            ArrayList<TimelineDataBean.TimelineBean> infos = new ArrayList<>();

            TopicDetailData.MsgBean msgBean = datas.getMsg();
            if (msgBean != null) {
                // The cast requires getList to return an ArrayList instance.
                ArrayList<TimelineDataBean.TimelineBean> list = (ArrayList<TimelineDataBean.TimelineBean>) msgBean.getList();
                if (list != null && list.size() > 0) {
                    infos.addAll(list);
                }
            }

            fragments = new ArrayList<>();
            // Only the first tab gets the messages from the detail response. The second tab is
            // created with a null list.
            fragments.add(TopicTimelineFragment.newInstance("1", "" + topicId, infos));
            fragments.add(TopicTimelineFragment.newInstance("2", "" + topicId, null));

        }
    }
    private void setupViewPager() {

        binding.viewPager.setAdapter(new TopicPagerAdapter(getSupportFragmentManager()));
        binding.tabs.setViewPager(binding.viewPager);

        // HeaderViewPager needs the fragment that currently scrolls. The page change listener
        // below keeps it in step with the selected tab.
        binding.scrollableLayout.setCurrentScrollableContainer(fragments.get(0));

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.scrollableLayout.setCurrentScrollableContainer(fragments.get(position));
            }
        });

        binding.scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // The alpha grows linearly with scroll and reaches 1 at 200 px. For example, at
                // currentY 50 the alpha is 0.25 and alphaLeft is 0.25, so the grey buttons show at
                // 0.25. At currentY 150 the alpha is 0.75 and alphaLeft is -0.25, so the coloured
                // buttons show at 0.75. At exactly 100, alphaLeft is 0 and the buttons are fully
                // transparent.
                float alpha = 1.0f * currentY / 200;
                binding.includeTopicHeader.toolbarBackground.setAlpha(alpha);
                binding.includeTopicHeader.toolbarTitle.setAlpha(alpha);

                float alphaLeft = 0.5f - alpha;
                if (alphaLeft >= 0) {
                    binding.includeTopicHeader.back.setBackground(ResourceUtil.getDrawable(R.drawable.oval_grey_topic));
                    binding.includeTopicHeader.more.setBackground(ResourceUtil.getDrawable(R.drawable.shape_small_topic));
                    binding.includeTopicHeader.more.setAlpha(alphaLeft);
                    binding.includeTopicHeader.back.setAlpha(alphaLeft);
                    binding.includeTopicHeader.toolbarDivider.setAlpha(0.0f);
                    binding.includeTopicHeader.moreLabel.setTextColor(Color.parseColor("#ffffffff"));
                } else {

                    binding.includeTopicHeader.back.setBackground(ResourceUtil.getDrawable(R.drawable.oval_linchartset));
                    binding.includeTopicHeader.more.setBackground(ResourceUtil.getDrawable(R.drawable.shape_small_linchartset));
                    binding.includeTopicHeader.moreLabel.setTextColor(Color.parseColor("#fffebd19"));

                    binding.includeTopicHeader.more.setAlpha(alpha);
                    binding.includeTopicHeader.back.setAlpha(alpha);
                    binding.includeTopicHeader.toolbarDivider.setAlpha(alpha);
                }
            }
        });

        binding.viewPager.setCurrentItem(0);
    }

    private class TopicPagerAdapter extends FragmentPagerAdapter {

        /**
         * The titles are looked up by position, so this array needs at least as many entries as
         * fragments, which holds two.
         */
        private String[] tabTitles = new String[]{"热门", "最新"};

        private TopicPagerAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public int getCount() {

            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return tabTitles[position];
        }
    }

    /**
     * 绑定头部View的数据
     *
     * @param topicBean
     */
    private void bindHeader(TopicDetailData.TopicBean topicBean) {

        // A null topicBean leaves the header untouched. An empty name, description or image URL
        // keeps whatever was shown before, so a partial event does not blank the header.
        if (topicBean != null) {
            String describe = topicBean.getDescribe();
            topicName = topicBean.getName();
            int nCount = topicBean.getMsg_count();
            String imgUrl = topicBean.getImg();

            if (!StringUtils.isEmpty(topicName)) {
                binding.itemTvTopicName.setText(topicName);
            }

            binding.itemTvTopicTalks.setText(nCount + "条评论");
            if (!StringUtils.isEmpty(describe)) {
                binding.etvBookStoreDesc2.setText(describe);
            }

            // Runs after the description text is set, because the button choice depends on the new
            // line count.
            updateExpandButton();

            if (!StringUtils.isEmpty(imgUrl)) {
                // The drawable is passed as the placeholder or fallback image for the network
                // load.
                GlideImageLoader.loadImage(this, imgUrl, binding.itemImgBackground,
                        R.drawable.topic_detail_background);
            }
        }
    }

    /**
     * greenrobot EventBus delivers this handler on the main thread, so it can touch views
     * directly.
     */
    public void onEventMainThread(UpdateTopicDetailHeaderEvent event) {

        if (event != null) {
            bindHeader(event.getTopicBean());
        }
    }

    /**
     * 处理文字展开的情况
     */
    private void toggleExpand() {

        // The expanded state is read from the button's label. "全文" means the text is currently
        // collapsed.
        String expand = binding.tvExpand.getText().toString().trim();

        if ("全文".equals(expand)) {
            binding.tvExpand.setText("收起");
            ResourceUtil.setRightDrawable(binding.tvExpand, R.drawable.icon_jian_up1);
            binding.etvBookStoreDesc2.expand();
        } else {
            binding.tvExpand.setText("全文");
            ResourceUtil.setRightDrawable(binding.tvExpand, R.drawable.icon_jian_down1);
            binding.etvBookStoreDesc2.shrink();
        }
    }
    /**
     * 更新展开文本的按钮的显隐
     */
    private void updateExpandButton() {

        // With more than two lines the toggle is shown. Otherwise a solid spacer view takes its
        // place.
        if (binding.etvBookStoreDesc2.getExpandShowTextLines() > 2) {
            binding.tvExpand.setVisibility(View.VISIBLE);
            binding.viewExpandSolid.setVisibility(View.GONE);
        } else {
            binding.tvExpand.setVisibility(View.GONE);
            binding.viewExpandSolid.setVisibility(View.VISIBLE);
        }
    }
}
