/*
 * Shows one book's detail page. onCreate reads the book id, category id and name from the
 * launching intent and takes the user id and current category from the application object. It then
 * builds a two-tab pager, with the catalog fragment first and the introduction fragment second.
 * The book and later its introduction are passed to the fragments by posting one shared
 * ExamPointEven over EventBus. loadBookPage fetches the book record and fills the header, and a
 * broadcast re-runs it when the category changes. A GraspExamPointEvent triggers a share-data
 * request that may open an achievement dialog; EventBus and the receiver are registered in
 * onCreate and released in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selrovan.view.indicator.FixedIndicatorView;
import com.selrovan.view.indicator.IndicatorPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TabPagerAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.BookPageData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.GraspExamPointEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.ui.fragment.BookPackageFragment;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointIntroductionFragment;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.FirstAchievementDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Package: com.cybevel.cloudinstitute.ui.activity
 */

public class BookDetailsAcctivity extends BaseFragmentActivity {
    public static String TAG = BookDetailsAcctivity.class.getSimpleName();

    private FixedIndicatorView tabIndicator;
    private ViewPager viewPager;
    private IndicatorPager indicatorHelper;
    private int currentTab;

    /**
     * Labels follow the order in which initViews adds fragments: index 0 labels the catalog
     * fragment and index 1 the introduction fragment.
     */
    private String[] tabTitles = {"目录", "介绍"};
    private List<BaseFragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    private ExamPointIntroductionFragment introFragment;
    private BookPackageFragment catalogFragment;
    private ImageView bookImage;
    private RatingBar ratingBar;
    private RelativeLayout buyButtonLayout;
    private TextView priceView;
    private TextView examPointView;
    private TextView bookDescView;
    private TextView bookNameView;
    private TextView storeNameView;
    private ImageView indexButton;
    private PopupWindow popupWindow;
    private int bookId;
    /**
     * Read from the intent's category_id extra; the book request does not use this field, because
     * loadBookPage takes its category as a parameter.
     */
    private int categoryId;
    /**
     * Category taken from the application object rather than the intent; initViews sends it as
     * category_id, and updateReceiver refreshes it.
     */
    private int examPointId;
    private int userId;
    private String bookName;
    private RelativeLayout headerLayout;
    /**
     * Page number sent with every book request; the update receiver sets it back to 1 before
     * reloading.
     */
    private int page = 1;
    private ShareModel shareModel;
    private FirstAchievementDialog achievementDialog;
    private DisplayImageOptions imageOptions;

    /**
     * Binds the header views, builds the pager, then posts the first event and starts the book
     * request. examPointEvent must already exist, which is why onCreate creates it before calling
     * this, and bookId must be set because both the catalog fragment and the event carry it.
     */
    private void initViews() {
        ImageView backButton = (ImageView) findViewById(R.id.login1_back);
        backButton.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(bookName);
        indexButton = (ImageView) findViewById(R.id.tv_index);
        indexButton.setOnClickListener(this);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
        bookImage = (ImageView) findViewById(R.id.iv_book_image);
        ratingBar = (RatingBar) findViewById(R.id.rgb_book);
        bookDescView = (TextView) findViewById(R.id.tv_book_desc);
        bookNameView = (TextView) findViewById(R.id.tv_book_name);
        storeNameView = (TextView) findViewById(R.id.tv_book_store_name);
        examPointView = (TextView) findViewById(R.id.tv_book_exampoint);
        buyButtonLayout = (RelativeLayout) findViewById(R.id.rl_one_key_to_buy);
        priceView = (TextView) findViewById(R.id.tv_book_pirce);
        tabIndicator = (FixedIndicatorView) findViewById(R.id.fragment_tabmain_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_content);

        catalogFragment = BookPackageFragment.newInstance(bookId);
        introFragment = new ExamPointIntroductionFragment();
        fragments.add(catalogFragment);
        fragments.add(introFragment);
        //设置Indicator文本在选择和未选择时的颜色和大小
        int textColorNormal = ResourceUtil.getColor(R.color.tab_main_text1);
        int textColorSelected = ResourceUtil.getColor(R.color.tab_top_text_1);
        // Normal and selected sizes are both 16, so only the color marks the selected tab.
        tabIndicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(textColorNormal, textColorSelected).setSize(16.0F, 16.0F));

        int scrollBarColor = ResourceUtil.getColor(R.color.tab_main_text_orange);
        tabIndicator.setScrollBar(new com.selrovan.view.indicator.slidebar.ColorScrollBar(this, scrollBarColor, 5));
        indicatorHelper = new IndicatorPager(tabIndicator, viewPager);
        // Tabs and pages both come from this one TabPagerAdapter, built from the same titles array
        // and fragments list.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, tabTitles, fragments);
        indicatorHelper.setAdapter(pagerAdapter);
        currentTab = indicatorHelper.getCurrentItem();

        // The header height is attached only when the view was found; the event is posted either
        // way with the book id.
        if (headerLayout != null) {
            examPointEvent.setHeight(headerLayout.getHeight());
        }

        examPointEvent.setBookId(bookId);
        // First post of the shared event, carrying the book id and height; the load callback posts
        // the same object again once the introduction text arrives.
        EventBus.getDefault().post(examPointEvent);
        loadBookPage(examPointId);
    }

    /**
     * Fills the header from the server's BookData. The cover path is appended to ApiUrls.baseUrl,
     * and imageOptions supplies the placeholder for loading, empty and failed images. Tapping the
     * store name opens BookHomeActivity with the record's shop_id, which that screen reads as an
     * int extra defaulting to -1.
     */
    private void showBookData(final BookData bookData) {
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + bookData.getCover_img(), bookImage, imageOptions);
        ratingBar.setRating(bookData.getRank_level());
        examPointView.setText(bookData.getBookTestitemsCount() + "个考点 ｜ ");
        bookDescView.setText(bookData.getLearn_count() + "人学习");
        bookNameView.setText(bookData.getBook_name());
        priceView.setText(bookData.getIntegral() + "学金币");
        storeNameView.setText(bookData.getShopName() + ">");
        storeNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BookHomeActivity.class);
                intent.putExtra("shop_id", bookData.getShop_id());
                startActivity(intent);
                overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            }
        });
    }

    /**
     * Requests share content with type 13. Only a reply with code 1 stores the data in shareModel
     * and opens a FirstAchievementDialog for the given package and book name; any other code, or a
     * network error, ends with no UI change.
     */
    private void requestShare(final String packageName, final String bookName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", 13 + "");
        shareModel.requestShareData(params, new HttpRequests.ResponseCallback<ShareBean>() {
            @Override
            public void onResponse(ShareBean result) {
                handleShareData(result);
            }

            private void handleShareData(ShareBean data) {
                if (data.getCode() == 1) {
                    shareModel.resetShareBean(data);
                    achievementDialog = new FirstAchievementDialog(activity, data, packageName, bookName);
                    achievementDialog.show();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Builds a new popup on each tap and drops it below the index button. The transparent
     * background together with focusable and outside-touchable lets a tap outside close it. The x
     * offset is half of getLayoutParams().width, the declared width rather than the measured one,
     * so a 48 px button gives 24, while wrap_content (-2) gives -1.
     */
    private void showIndexPopup() {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_pull_answer_view1, null);
        RelativeLayout ll = (RelativeLayout) v.findViewById(R.id.llayout01);
        // This child is the popup's home entry; its clicks go to this activity's onClick under the
        // llayout01 case.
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
            popupWindow.showAsDropDown(indexButton, indexButton.getLayoutParams().width / 2, 18);
        }

    }

    /**
     * The parameter hides the categoryId field, so the category sent is the caller's value:
     * examPointId at startup and the application's current category on refresh. category_id and
     * bookId are left out when negative, while page, uid and isHadElite=1 are always sent.
     */
    protected void loadBookPage(int categoryId) {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        if (categoryId >= 0) {  //考点的ID
            params.put("category_id", String.valueOf(categoryId));
        }
        if (bookId >= 0) {  //书本id
            params.put("bookId", String.valueOf(bookId));
        }
        params.put("page", String.valueOf(page)); //页数
        params.put("uid", String.valueOf(userId));
        params.put("isHadElite", "1");
        GsonRequest<BookPageData> request = new GsonRequest<>(Request.Method.POST, ApiUrls.baseUrl +
                ApiUrls.bookItemUrl, BookPageData.class, params, new Response.Listener<BookPageData>() {
            @Override
            public void onResponse(BookPageData result) {
                handleResponse(result);
            }

            private void handleResponse(BookPageData result) {
                // Only code 1 with a non-null book changes the screen; any other reply leaves the
                // views as they were and shows no message.
                if (result.getCode() == 1) {
                    if (result.getBook() != null) {
                        showBookData(result.getBook());
                        headerLayout.setVisibility(View.VISIBLE);
                        tabIndicator.setVisibility(View.VISIBLE);
                        // This reuses the event object posted from initViews, so the second post
                        // still carries the book id and height set there, now with the picture
                        // introduction added.
                        examPointEvent.setIntroduction(result.getBook().getPic_intro());
                        EventBus.getDefault().post(examPointEvent);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley failures (timeouts, HTTP or parse errors) land here, unlike server
                // replies with another code, which the listener above drops silently.
                Toast.makeText(BookDetailsAcctivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });

        // 20 s first timeout with one retry. Volley grows the timeout by timeout × multiplier, so
        // with the default multiplier of 1 the retry waits 40 s.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to shareModel, and to the achievement dialog as well if one has been
        // created, so share flows started from either can see it.
        shareModel.onActivityResult(requestCode, resultCode, data);
        if (achievementDialog != null) {
            achievementDialog.setShareActivityResult(requestCode, resultCode, data);
        }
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
            // This id exists only inside the popup, so popupWindow is already set when this case
            // runs. It broadcasts the home-tab action, opens MainActivity and closes this screen.
            case R.id.llayout01:
                sendBroadcast(new Intent("intent_action_selected_home"));
                popupWindow.dismiss();
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: activity is set before any listener uses it, imageOptions before
        // showBookData can run, and examPointEvent and shareModel before initViews.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activiy_book_details);
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATA_EXAMPOINT_INDEX");
        activity = this;
        registerReceiver(updateReceiver, filter);
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.book_occupying_img) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.book_occupying_img) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.book_occupying_img) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();// 设置图片的解码类型//
        userId = BaseApplication.getInstance().getUserId();
        examPointId = BaseApplication.getInstance().getCategoryId();
        Bundle bundle = this.getIntent().getExtras();
        // The intent must carry bookId and category_id as Integer extras; get() returns Object, so
        // the cast and unboxing throw if a key is missing or holds another type.
        bookId = (Integer) bundle.get("bookId");
        categoryId = (Integer) bundle.get("category_id");
        bookName = (String) bundle.get("bookName");
        examPointEvent = new ExamPointEven();
        if (bookId == 0 && categoryId == 0 && bookName == null) {
            finish();
        }
        shareModel = new ShareModel(this, new ShareBean());
        initViews();
    }

    /**
     * Undoes both registrations from onCreate; the receiver must be unregistered exactly once,
     * because the platform throws for an unknown receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(updateReceiver);
    }

    /**
     * EventBus delivers each posted GraspExamPointEvent here on the main thread while this
     * activity is registered. It requests share data using the event's package name and the book
     * name from the intent.
     */
    public void onEventMainThread(GraspExamPointEvent examPointEvent) {
        if (examPointEvent != null) {
            requestShare(examPointEvent.getPackageName(), bookName);
        }
    }

    private ExamPointEven examPointEvent;
    /**
     * On UPDATA_EXAMPOINT_INDEX it refreshes the user and category from the application object,
     * resets paging to 1 and reloads the book with the new category.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("UPDATA_EXAMPOINT_INDEX")) {
                userId = BaseApplication.getInstance().getUserId();
                examPointId = BaseApplication.getInstance().getCategoryId();
                page = 1;
                loadBookPage(BaseApplication.getInstance().getCategoryId());
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("书本详情");
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("书本详情");
        MobclickAgent.onResume(activity);
    }
}
