/*
 * Shows a shop's home page. onCreate reads shop_id from the intent, builds a two-tab pager of a
 * book-list fragment and a past-exam fragment, then posts a request for the shop record.
 * JeaEmptyLayout covers the page while loading and after a failure, and its reset listener reloads
 * with the same id. On success showShopInfo fills the header and hides the description controls
 * when the shop has no intro. One onClick handles the back arrow, the index popup, expanding and
 * collapsing the description, and the popup's home entry.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selrovan.view.indicator.ScrollIndicatorView;
import com.selrovan.view.indicator.IndicatorPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookShow;
import com.cybevel.cloudinstitute.data.BookShowBean;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.ui.fragment.BookListFragment;
import com.cybevel.cloudinstitute.ui.fragment.OverYearsTestFragment;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.ExpandTextView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Package: com.cybevel.cloudinstitute.ui.activity
 */

public class BookHomeActivity extends BaseFragmentActivity {
    public String TAG = "BookHomeActivity";
    private ImageView backButton;
    private PopupWindow popupWindow;
    private ImageView indexButton;
    private ScrollIndicatorView tabIndicator;
    private ViewPager viewPager;
    private IndicatorPager indicatorHelper;
    /**
     * getViewForTab indexes these labels by tab position; they follow the order of fragments added
     * in initViews, book list first.
     */
    private String[] tabTitles = {"考点集", "历年真题"};
    private List<BaseFragment> fragments = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Set by readShopId before initViews and loadShopInfo run; it is -1 when the extra is missing
     * and stays 0 when there is no intent.
     */
    private int shopId;
    /**
     * Bound to the same view id as collapseLayout, so both fields refer to one view.
     */
    RelativeLayout expandPanel;
    private ImageView shopImage;
    private TextView locationView;
    private ExpandTextView storeDescView;
    private TextView shopNameView;
    private RatingBar ratingBar;
    private TextView learnCountView;
    private TextView expandButton;
    private RelativeLayout collapseLayout;
    private TextView shrinkButton;
    private JeaEmptyLayout emptyLayout;
    private DisplayImageOptions imageOptions;

    /**
     * shop_id is left out when negative, so the default -1 sends an empty form. Only emptyLayout
     * changes on failure, so the header keeps whatever it showed before; on success the layout is
     * hidden before the header is filled.
     */
    private void loadShopInfo(int shopId) {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        if (shopId >= 0) {  //店铺id
            params.put("shop_id", String.valueOf(shopId));
        }

        GsonRequest<BookShowBean> request = new GsonRequest<>(Request.Method.POST, ApiUrls.baseUrl +
                ApiUrls.shopShowUrl, BookShowBean.class, params, new Response.Listener<BookShowBean>() {
            @Override
            public void onResponse(BookShowBean result) {
                handleShopInfo(result);
            }

            private void handleShopInfo(BookShowBean result) {
                // The layout shows error type 1, so the user can reload, unless the code is 1 and
                // data is present (type 4).
                if (result.getCode() == 1 && result.getData() != null) {
                    emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    showShopInfo(result.getData());
                } else {
                    emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        requestQueue.add(request);
    }

    private void readShopId() {
        Intent intent = this.getIntent();
        if (intent != null) {
            shopId = intent.getIntExtra("shop_id", -1);
        }
    }

    /**
     * initViews runs before loadShopInfo so emptyLayout exists before the request's callbacks use
     * it. readShopId and the imageOptions build must come before the request, which uses the id
     * and whose success path loads the icon.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_home);
        readShopId();
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.shop_occupying_img) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.shop_occupying_img) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.shop_occupying_img) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();// 设置图片的解码类型//
        initViews();
        loadShopInfo(shopId);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.login1_back);
        backButton.setOnClickListener(this);
        shopImage = (ImageView) findViewById(R.id.iv_book_image);
        storeDescView = (ExpandTextView) findViewById(R.id.etv_book_store_desc);
        // The description starts at one line; tv_expans1 raises it to five lines and tv_expans2
        // sets it back.
        storeDescView.setTextMaxLine(1);
        storeDescView.setTextColor(ResourceUtil.getColor(R.color.c_change_integration));
        storeDescView.setTextSize(14);
        storeDescView.setOnClickListener(this);
        shopNameView = (TextView) findViewById(R.id.tv_book_name);
        indexButton = (ImageView) findViewById(R.id.tv_index);
        indexButton.setOnClickListener(this);
        ratingBar = (RatingBar) findViewById(R.id.rgb_book);
        learnCountView = (TextView) findViewById(R.id.tv_book_desc);
        locationView = (TextView) findViewById(R.id.tv_book_store_name);
        expandButton = (TextView) findViewById(R.id.tv_expans1);
        expandButton.setOnClickListener(this);
        collapseLayout = (RelativeLayout) findViewById(R.id.ll_jian_up);
        collapseLayout.setOnClickListener(this);
        expandPanel = (RelativeLayout) findViewById(R.id.ll_jian_up);
        shrinkButton = (TextView) findViewById(R.id.tv_expans2);
        shrinkButton.setOnClickListener(this);
        tabIndicator = (ScrollIndicatorView) findViewById(R.id.fragment_tabmain_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_content_center);
        int scrollBarColor = ResourceUtil.getColor(R.color.tab_main_text_orange);
        tabIndicator.setScrollBar(new com.selrovan.view.indicator.slidebar.ColorScrollBar(activity, scrollBarColor, 5));
        fragments.add(new BookListFragment());
        fragments.add(new OverYearsTestFragment());
        //设置Indicator文本在选择和未选择时的颜色和大小
        int textColorNormal = ResourceUtil.getColor(R.color.tab_main_text1);
        int textColorSelected = ResourceUtil.getColor(R.color.tab_top_text_1);
        tabIndicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(textColorNormal, textColorSelected).setSize(16.0F, 16.0F));
        // Keeps up to two pages on each side of the current one, so with these two tabs neither
        // fragment's view is torn down when switching.
        viewPager.setOffscreenPageLimit(2);
        indicatorHelper = new IndicatorPager(tabIndicator, viewPager);
        inflater = LayoutInflater.from(activity);
        // The adapter reads this activity's fragments list and tabTitles, so both must be filled
        // before this line.
        indicatorHelper.setAdapter(new ShopPagerAdapter(getSupportFragmentManager()));
        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        // The page stays in the loading state until a loadShopInfo callback replaces it.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        // Reset puts the layout back into loading and repeats the request with the same shopId.
        emptyLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                loadShopInfo(shopId);
            }
        });
    }

    /**
     * Builds a new popup from the same layout each time; here the home entry is rel_layout11. The
     * x offset is half the declared button width plus 5 px, so a 48 px width gives 29.
     */
    private void showIndexPopup() {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_pull_answer_view1, null);
        RelativeLayout ll = (RelativeLayout) v.findViewById(R.id.rel_layout11);
        ll.setOnClickListener(this);
        popupWindow = new PopupWindow(v, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchable(true);
        int[] array = new int[2];
        indexButton.getLocationInWindow(array);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(indexButton, indexButton.getLayoutParams().
                    width / 2 + 5, 18);
        }
    }

    /**
     * Returns the id read from the intent: -1 when the extra is missing, 0 when there was no
     * intent.
     */
    public int getShopId() {
        return shopId;
    }

    /**
     * Serves the activity's own fragments list and tabTitles to the pager helper, one tab per
     * fragment.
     */
    private class ShopPagerAdapter extends IndicatorPager.FragmentPagerAdapter2 {

        private BaseFragment currentFragment;

        public ShopPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (currentFragment == null) {
                currentFragment = fragments.get(position);
            }
            return fragments.get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            final View view;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top, container, false);
                view = convertView;
            } else {
                view = convertView;
            }

            TextView textView = (TextView) view;
            textView.setText(tabTitles[position]);
            return view;
        }
    }

    /**
     * With a non-empty intro the text gets the "店铺简介：" prefix. Otherwise the panel, collapse
     * layout and expand button are hidden, so an empty description has no expand control. The icon
     * path is appended to ApiUrls.baseUrl and falls back to the shop placeholder.
     */
    protected void showShopInfo(final BookShow show) {
        ratingBar.setRating(show.getRank_level());
        learnCountView.setText(show.getLearn_count() + "人学习");
        shopNameView.setText(show.getShop_name());
        locationView.setText(show.getLocation());
        if (!StringUtils.isEmpty(show.getIntro())) {
            storeDescView.setText("店铺简介：" + show.getIntro());
        } else {
            expandPanel.setVisibility(View.GONE);
            collapseLayout.setVisibility(View.GONE);
            expandButton.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + show.getShop_icon(), shopImage, imageOptions);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back:
                finish();
                break;
            case R.id.tv_index:
                showIndexPopup();
                break;
            // Expanding and collapsing swap the visible control: after expand only the collapse
            // layout and shrink button show, and after shrink only the expand button.
            case R.id.tv_expans1:
                storeDescView.expand();
                storeDescView.setTextMaxLine(5);
                expandButton.setVisibility(View.GONE);
                collapseLayout.setVisibility(View.VISIBLE);
                shrinkButton.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_expans2:
                storeDescView.setTextMaxLine(1);
                storeDescView.shrink();
                expandButton.setVisibility(View.VISIBLE);
                collapseLayout.setVisibility(View.GONE);
                shrinkButton.setVisibility(View.GONE);
                break;
            // This id exists only inside the popup, so popupWindow is set when this case runs. It
            // broadcasts the home-tab action, opens MainActivity and closes this screen.
            case R.id.rel_layout11:
                sendBroadcast(new Intent("intent_action_selected_home"));
                popupWindow.dismiss();
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("店铺首页");
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("店铺首页");
        MobclickAgent.onResume(activity);
    }
}
