/*
 * Runs the launch screen: it prepares the window and saved category state, shows a start-page
 * advertisement or the channel launch image, then leaves for either the main screen or the
 * category picker. When a category is already chosen, the start-page ad is requested from AdModel
 * while a 3 s splash timer runs. The ad callbacks reach this class through
 * AdModel.LoadStartPageListener and may replace that timer with a 4 s ad countdown by clearing
 * shouldJumpOnTimeout. The ad image file on disk, the cached "adStartCache" bean and the two
 * timers are shared by these paths. Each path ends in jumpToNextPage, which finishes this
 * activity.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.channel.ChannelConfig;
import com.cybevel.cloudinstitute.data.AdvertisementBean;
import com.cybevel.cloudinstitute.data.Category;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.CategoryData;
import com.cybevel.cloudinstitute.model.AdModel;
import com.cybevel.cloudinstitute.model.CategoryModel;
import com.cybevel.cloudinstitute.model.DDNModel;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.ImageDownloader;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 开始界面
 */
public class SplashActivity extends BaseActivity implements AdModel.LoadStartPageListener {
    private Context context;
    private ImageView imageView;
    private String adImagePath;
    /**
     * Computed once in onCreate, before any download in this run, so it tells whether an ad image
     * from an earlier launch is on disk.
     */
    private boolean hasCachedAd;
    private TextView timerText;
    private CountDownTimer splashTimer;
    private CountDownTimer adCountDownTimer;
    /**
     * Cleared by handleAdLoaded so that the 3 s splash timer stops jumping and the ad countdown
     * decides when to leave; the failure path leaves it true.
     */
    private boolean shouldJumpOnTimeout = true;
    private AdModel adModel;
    /**
     * The ad bean cached by an earlier launch, read in initViews; null on a first launch or after
     * the one-day cache has expired.
     */
    private AdvertisementBean advertisement;

    @Override
    protected boolean needFullScreen() {
        return true;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        placeholder();
        // Must run before initViews, because showAdvertisement decides whether to show the file on
        // disk from this flag.
        hasCachedAd = hasCachedAdImage();
        setFullScreen();
        // Must run before initViews, which reads the category id that this call may rewrite to
        // choose between the ad path and the plain timer.
        restoreCategorySelection();
        initAdModel();
        loadCategories();
        initDdnModel();
        initViews();
        needFullScreen();
        //渠道统计SDK
        com.chandashi.cdsdkstatistics.sdk.CdsStatistics.init(getApplication(), "", ChannelConfig.getInstance().getChannel(this));
    }

    private void placeholder() {
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    private void initAdModel() {
        adModel = new AdModel(this);
    }

    private void loadCategories() {
        // Only a logged-in user (id above zero) refreshes categories, and the multiple-choice flag
        // is recomputed only once that data arrives.
        if (BaseApplication.getInstance().getUserId() > 0) {
            CategoryModel categoryModel = new CategoryModel(this, true);
            categoryModel.get(new CategoryModel.CallBack() {
                @Override
                public void onResponse(boolean fromCache, CategoryData data) {
                    updateMultipleChoiceSetting();
                }
            });
        }
    }

    /**
     * 初始化DDNModel
     */
    private void initDdnModel() {
        DDNModel model = new DDNModel(this);
        model.initDDNModelProxy();
    }

    /**
     * 更具选择的科目，如果是多选测试，设置为多选
     */
    private void updateMultipleChoiceSetting() {
        // The stored "main_category_id" reads as 0 when absent; the first main category whose id
        // matches decides the flag, and no match leaves the flag as it was.
        CategoryData categoryData = CategoryModel.getCategoryData(this);
        int categoryId = SharedPrefsUtil.getIntOrZero(this, "main_category_id");
        if (categoryData != null) {
            List<CategoryChildList> mainCategoryList = categoryData.getCategoryList();
            if (mainCategoryList != null) {
                for (CategoryChildList mainCategory : mainCategoryList) {
                    if (mainCategory != null) {
                        int mainCategoryId = mainCategory.getId();
                        int isMultipleChoice = mainCategory.getIs_multiple_choice();
                        if (categoryId == mainCategoryId) {
                            // Only the value 1 counts as multiple choice; any other value sets
                            // single choice.
                            if (isMultipleChoice == 1) {
                                BaseApplication.getInstance().setMultiple(true);
                            } else {
                                BaseApplication.getInstance().setMultiple(false);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    private boolean hasCachedAdImage() {
        buildAdImagePath();
        File file = new File(adImagePath);
        return file.exists();
    }


    private void buildAdImagePath() {
        // The ad image lives in the app's private files directory, so the path is the same on
        // every launch and a download overwrites the previous image.
        String path = getFilesDir().getPath() + "\\";
        adImagePath = path + "loadAd.jpg";
    }

    private void startSplashTimer() {
        splashTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // When the ad has loaded first, this flag is false and the timer only stops
                // itself; otherwise it jumps, and it cancels any ad countdown started by the
                // failure path so that no second jump follows.
                if (shouldJumpOnTimeout) {
                    jumpToNextPage();
                    if (null != adCountDownTimer) {
                        adCountDownTimer.cancel();
                    }
                }
                splashTimer.cancel();
            }
        };
        splashTimer.start();
    }


    /**
     * 计时器
     */
    private void startAdCountDown() {
        // A countdown already running is replaced, so that only one of them ends in a jump.
        if (null != adCountDownTimer) {
            adCountDownTimer.cancel();
        }
        adCountDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, e.g. 2500 ms remaining shows "2".
                timerText.setText((millisUntilFinished / 1000) + "");
            }

            @Override
            public void onFinish() {
                timerText.setText("");
                jumpToNextPage();
                adCountDownTimer.cancel();
            }
        };
        adCountDownTimer.start();
    }

    /**
     * 初始化页面中的控件
     */
    private void initViews() {
        context = SplashActivity.this;
        View view = View.inflate(this, R.layout.splash, null);
        setContentView(view);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.relSplash);
        imageView = (ImageView) findViewById(R.id.imgStart);
        timerText = (TextView) findViewById(R.id.tvTimer);

        // The layout background is set at once, so something is visible before any ad or launch
        // image is chosen.
        layout.setBackgroundResource(R.drawable.start_);

        timerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != adCountDownTimer)
                    adCountDownTimer.cancel();
                // The splash timer would otherwise jump a second time when it ends.
                if (null != splashTimer)
                    splashTimer.cancel();
                jumpToNextPage();
            }
        });

        // With no chosen category the ad is skipped entirely and a 4 s timer leads straight to the
        // next page, which will be the category picker.
        if (BaseApplication.getInstance().getCategoryId() > 0) {
            adModel.loadStartPage(this);
            // Read right after the request starts, so the field holds the earlier launch's ad, not
            // the one being fetched; handleAdLoaded and showAdvertisement compare against it.
            advertisement = (AdvertisementBean) CacheManager.getCache(this).get("adStartCache");
            startSplashTimer();
        } else {
            showDefaultBackground();
            new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    jumpToNextPage();
                }
            }.start();
        }
    }

    /**
     * 如果重启APP不需要重新下载广告图片
     */
    private void loadAdImage() {
        // Disk caching is turned off so that Glide reads the file at adImagePath each time and
        // picks up an image replaced by a later download.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.bg_comment_layout)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(adImagePath).apply(options).into(imageView);

        // The click target comes from the cached bean, which matches the image file on disk, not
        // from the freshly loaded ad.
        if (advertisement != null) {
            ArrayList<AdvertisementBean.ImageBean> adImgList = (ArrayList<AdvertisementBean.ImageBean>) advertisement.getAdImgList();
            if (adImgList != null && adImgList.size() > 0) {
                AdvertisementBean.ImageBean bean = adImgList.get(0);
                if (bean != null) {
                    final String url = bean.getUrl();
                    final String title = bean.getTitle();

                    if (!StringUtils.isEmpty(url)) {
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                adCountDownTimer.cancel();
                                if (null != splashTimer)
                                    splashTimer.cancel();
                                // The splash finishes before the web page opens, and
                                // setReturnToMain tells that page to go on to the main screen
                                // instead of back here.
                                finish();
                                CommonWebViewActivity.setReturnToMain(true);
                                CommonWebViewActivity.start(SplashActivity.this, "", title, url);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void loadStartPageSuccess(AdvertisementBean ad) {
        // isDestroyed exists only from API 17; on newer devices a late response after the splash
        // has been destroyed is ignored, while older devices always handle it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isDestroyed()) {
                handleAdLoaded(ad);
            }
        } else {
            handleAdLoaded(ad);
        }
    }

    @Override
    public void loadStartPageFailure() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isDestroyed()) {
                showCachedAd();
            }
        } else {
            showCachedAd();
        }
    }

    /**
     * 展示广告
     *
     * @param ad 广告
     */
    private void handleAdLoaded(AdvertisementBean ad) {
        // Hands the exit over to the ad countdown; if the 3 s splash timer has already fired, the
        // activity has moved on and this callback arrives too late to matter.
        shouldJumpOnTimeout = false;
        // The skip countdown is shown only when an earlier ad image exists, since only then can
        // one be displayed this launch.
        if (advertisement != null) {
            timerText.setVisibility(View.VISIBLE);
        }
        startAdCountDown();
        showAdvertisement(ad);
        // Cached for 3600 * 24 = 86400 seconds, one day, and read back on the next launch as the
        // comparison baseline.
        CacheManager.getCache(this).put("adStartCache", ad, 3600 * 24);//广告缓存一天
    }

    /**
     * 展示广告图片
     *
     * @param ad 广告
     */
    private void showAdvertisement(AdvertisementBean ad) {
        // Only the first image of the list is used; an empty list or a null first entry falls back
        // to the launch image.
        ArrayList<AdvertisementBean.ImageBean> adImgList = (ArrayList<AdvertisementBean.ImageBean>) ad.getAdImgList();
        if (adImgList == null || adImgList.size() <= 0) {
            showDefaultBackground();
            return;
        }
        AdvertisementBean.ImageBean bean = adImgList.get(0);
        if (bean == null) {
            showDefaultBackground();
            return;
        }
        String path = bean.getPath();
        String adUrl = ApiUrls.baseUrl + path;
        // The image shown now is always the file from an earlier launch; the server's image is
        // only downloaded, so a new or changed ad first appears on a later launch.
        if (hasCachedAd) {
            loadAdImage();
        } else {
            showDefaultBackground();
        }
        // With a cached bean, the image is fetched again only if it changed; without one, nothing
        // describes the file on disk, so it is always downloaded.
        if (advertisement != null) {
            cacheAdImageIfChanged(bean);
        } else {
            downloadAdImage(adUrl);
        }
    }

    public void restoreCategorySelection() {
        String key = "PSYC";
        if ("ALL".equals(key)) {
        }
        //保持用户最后一次选择的科目
        int categoryId = BaseApplication.getInstance().getCategoryId();
        CategoryData data = CategoryModel.getCategoryData(this);
        if (data != null) {
            ArrayList<CategoryChildList> list = (ArrayList<CategoryChildList>) data.getCategoryList();
            if (list != null && list.size() > 0) {
                for (int i = 0, size = list.size(); i < size; i++) {
                    CategoryChildList categories = list.get(i);
                    if (categories == null) {
                        return;
                    }
                    int mainId = categories.getId();
                    ArrayList<CategoryChild> subList = (ArrayList<CategoryChild>) categories.getChildList();
                    if (subList == null) {
                        return;
                    }
                    for (int j = 0, sizeJ = subList.size(); j < sizeJ; j++) {
                        CategoryChild child = subList.get(j);
                        if (child == null) {
                            return;
                        }
                        int subId = child.getId();
                        ArrayList<Category> categoryList = (ArrayList<Category>) child.getChildList();
                        if (categoryList == null) {
                            return;
                        }
                        for (int k = 0, sizeK = categoryList.size(); k < sizeK; k++) {
                            Category category = categoryList.get(k);
                            if (category == null) {
                                return;
                            }
                            if (categoryId == category.getId()) {
                                BaseApplication.getInstance().setCategoryId(subId);
                                BaseApplication.getInstance().setMainCategoryId(mainId);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


    private void showCachedAd() {
        // Runs before the cache check, so a countdown is already active even when only the launch
        // image is shown; on this failure path the 3 s splash timer still jumps first and cancels
        // it.
        startAdCountDown();
        AdvertisementBean advertisement = (AdvertisementBean) CacheManager.getCache(this).get("adStartCache");
        if (advertisement == null) {
            showDefaultBackground();
            return;
        }
        timerText.setVisibility(View.VISIBLE);
        startAdCountDown();
        showAdvertisement(advertisement);
    }

    /**
     * 下载广告页图片
     */
    private void downloadAdImage(final String url) {
        // The download writes to the file on a background thread, and nothing here waits for it,
        // so the result is seen by hasCachedAdImage on the next start.
        new Thread() {
            @Override
            public void run() {
                super.run();
                ImageDownloader.downloadImage(url, adImagePath);
            }
        }.start();
    }

    /**
     * 默认展示广告页图片
     */
    private void showDefaultBackground() {
        // The launch image depends on the distribution channel, and the countdown is hidden
        // because there is no ad to skip.
        imageView.setBackgroundResource(ChannelConfig.getInstance().getLaunchIcon(this));
        timerText.setVisibility(View.GONE);
    }

    /**
     * 比较缓存的广告和服务器获取的广告是否一致，如果不是一致的，则重新下载广告图片
     *
     * @param bean 服务器获取的广告
     */
    private void cacheAdImageIfChanged(AdvertisementBean.ImageBean bean) {
        final int advertisementId = bean.getId();
        final int version = bean.getVersion_value();
        final String path = ApiUrls.baseUrl + bean.getPath();
        ArrayList<AdvertisementBean.ImageBean> adImgList = (ArrayList<AdvertisementBean.ImageBean>) advertisement.getAdImgList();
        if (adImgList != null && adImgList.size() > 0) {
            AdvertisementBean.ImageBean imageBean = adImgList.get(0);
            if (imageBean != null) {
                int cAdId = imageBean.getId();
                int cachedVersion = imageBean.getVersion_value();
                // Downloads when the ad differs or the server version is newer, e.g. cached id 5
                // version 2 against server id 5 version 3 downloads, while equal id and version
                // does not.
                if ((cAdId != advertisementId || cachedVersion < version)) {
                    downloadAdImage(path);
                }
            }
        }
    }

    /**
     * 跳转到主页面
     * 跳转到选科目页面
     * 两者之一
     */
    private void jumpToNextPage() {
        boolean hasSelectedCategory = SharedPrefsUtil.getBoolean2(context, "CATEGORY_SELECTED", false);
        boolean hasCategorys = false;
        int categoryId = BaseApplication.getInstance().getCategoryId();
        // The main screen needs cached category data, the saved CATEGORY_SELECTED flag and a
        // positive category id; missing any one sends the user to the category picker.
        if (!CategoryModel.noCache(context) && hasSelectedCategory && categoryId > 0) {
            hasCategorys = true;
        }
        if (hasCategorys) {
            goToMainActivity();
        } else {
            goToCategoryActivity();
        }
    }

    /**
     * 进入MainActivity
     */
    private void goToMainActivity() {
        Intent intentMain = new Intent(this, MainActivity.class);
        startActivity(intentMain);
        finish();
    }

    /**
     * 进入类型选择界面
     */
    private void goToCategoryActivity() {
        Intent intent = new Intent(this, CategoryActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page and session analytics are reported in matching pairs: start and resume here, end
        // and pause in onPause.
        MobclickAgent.onPageStart("");
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("");
        MobclickAgent.onPause(context);
    }
}
