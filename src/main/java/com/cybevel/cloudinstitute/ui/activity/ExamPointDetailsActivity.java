/*
 * Shows one exam-point package: a progress ring with mastered and total counts, practice and
 * error-review buttons, and three tabbed lists of test items. onCreate reads the title and package
 * id from the intent, builds the list fragments, wires the views and requests the package header;
 * the header is requested again on every resume. When the header reports 100% progress, the
 * package id is added to a locally stored string set and a GraspExamPointEvent is posted the first
 * time that id is added. The share button requests share data before showing a share panel, and an
 * "UPDATA_EXAMPOINT_DETAILS" broadcast is turned into an EventBus refresh event.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.selrovan.view.indicator.Indicator;
import com.selrovan.view.indicator.IndicatorPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.data.DeliverShareCircle;
import com.cybevel.cloudinstitute.data.PackageHeadData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.GraspExamPointEvent;
import com.cybevel.cloudinstitute.model.PackageHeadModel;
import com.cybevel.cloudinstitute.model.ShareCircleModel;
import com.cybevel.cloudinstitute.ui.fragment.TestItemListFragment;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.CircleProgressView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExamPointDetailsActivity extends BaseFragmentActivity implements View.OnClickListener,
        Indicator.OnItemSelectedListener {
    /**
     * Indexed by tab position in getViewForTab, so it must have as many entries as fragmentList,
     * in the same page order.
     */
    private String[] tabTitles = new String[]{"全部考点", "未掌握", "已掌握"};

    private ViewPager viewPager;
    private Indicator indicator;
    private LayoutInflater layoutInflater;
    /**
     * Filled once in onCreate before the adapter is created; the adapter reads this list directly
     * for both page count and page content.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    
    private ImageView backButton;
    private TextView titleView;
    private TextView graspCountView;
    private TextView allCountView;
    private TextView examButton;
    private TextView errorExamButton;
    private CircleProgressView progressView;
    
    private String titleName;
    private int packageId;
    
    /**
     * Still null when initModels runs; it is replaced by a successful share response and then
     * handed to shareCircleModel through resetShareBean.
     */
    private ShareBean shareBean;
    private ShareCircleModel shareCircleModel;
    private PackageHeadModel packageHeadModel;
    /**
     * Stays 0 until a header response with code 1 arrives; it is copied into the share payload.
     */
    private int chapterPracticeCount;

    /**
     * shareBean is still null at this point in onCreate, so the share model starts without share
     * data until shareExamPoint supplies it.
     */
    private void initModels() {
        shareCircleModel = new ShareCircleModel(this, shareBean);
        packageHeadModel = new PackageHeadModel();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Assumes the extras bundle exists; an intent without extras makes bundle null and the
            // next call throws.
            titleName = bundle.getString("titleName");
            // "id" must be stored as a String holding a decimal integer, e.g. "42" gives packageId
            // 42; a non-numeric string throws NumberFormatException.
            String packageStr = (String) bundle.get("id");
            packageId = Integer.valueOf(packageStr);
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        ImageView shareButton = (ImageView) findViewById(R.id.imgSignUp);
        shareButton.setOnClickListener(this);

        graspCountView = (TextView) findViewById(R.id.tv_grasp_exampoint_count);
        allCountView = (TextView) findViewById(R.id.tv_all_exampoint_count);
        examButton = (TextView) findViewById(R.id.btn_exam);
        errorExamButton = (TextView) findViewById(R.id.btn_error_exam);
        examButton.setOnClickListener(this);
        errorExamButton.setOnClickListener(this);
        progressView = (CircleProgressView) findViewById(R.id.circleProgressbar);
        // The ring shows 0 until loadPackageHead gets a successful response.
        progressView.setProgress(0);

        titleView = (TextView) findViewById(R.id.tv_title);
        // titleName must already have been read from the intent, which onCreate does before
        // calling initViews.
        titleView.setText(titleName);

        viewPager = (ViewPager) findViewById(R.id.vp_content_center);
        indicator = (Indicator) findViewById(R.id.fragment_tabmain_indicator);
        // Runs last because it needs viewPager and indicator, and the adapter it installs reads
        // the already-filled fragmentList.
        setupTabs();
    }

    private void setupTabs() {
        int selectedTabColor = ResourceUtil.getColor(R.color.tab_color);
        com.selrovan.view.indicator.slidebar.ColorScrollBar scrollBar =
                new com.selrovan.view.indicator.slidebar.ColorScrollBar(activity, selectedTabColor, DensityUtils.dp2px(3.0F));
        scrollBar.setWidth(DensityUtils.dp2px(16.0F));
        indicator.setScrollBar(scrollBar);
        // Selected and unselected colours are both black, so only the text size (17 against 16)
        // marks the selected tab.
        int selectColor = ResourceUtil.getColor(R.color.black);
        int unSelectColor = ResourceUtil.getColor(R.color.black);
        indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(selectColor, unSelectColor)
                .setSize(17.0F, 16.0F));
        layoutInflater = LayoutInflater.from(activity);
        IndicatorPager indicatorPager = new IndicatorPager(indicator, viewPager);
        indicatorPager.setCurrentItem(0, true);
        // A limit of 3 keeps all three list pages alive while switching tabs.
        indicatorPager.setOffscreenPageLimit(3);
        indicatorPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        indicator.setOnItemSelectListener(this);
    }

    private void initFragments() {
        // Page order is the insertion order: page 0 gets type 2, page 1 type 0 and page 2 type 1,
        // and each page takes its label from tabTitles at the same index.
        fragmentList.add(TestItemListFragment.newInstance(packageId, 2));
        fragmentList.add(TestItemListFragment.newInstance(packageId, 0));
        fragmentList.add(TestItemListFragment.newInstance(packageId, 1));
    }

    private void registerUpdateReceiver() {
        // The action string must match the one checked in updateReceiver.
        IntentFilter intentFilter = new IntentFilter("UPDATA_EXAMPOINT_DETAILS");
        registerReceiver(updateReceiver, intentFilter);
    }

    private void shareExamPoint() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(userId));
        // The request names this package as the shared item with type "10" and keyId set to the
        // package id.
        paramsMap.put("type", "10");
        paramsMap.put("keyId", String.valueOf(packageId));
        // The share panel is anchored to this root view once the response arrives.
        final View parentView = findViewById(R.id.linearChapterRoot);
        shareCircleModel.requestShareData(paramsMap,
                new HttpRequests.ResponseCallback<ShareBean>() {
                    // Failures are ignored, so a failed share request shows nothing.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }

                    @Override
                    public void onResponse(ShareBean shareBean) {
                        onShareData(shareBean);
                    }

                    public void onShareData(ShareBean shareBean) {
                        // Only code 1 stores the bean and opens the panel; any other code leaves
                        // the screen unchanged.
                        if (shareBean.getCode() == 1) {
                            ExamPointDetailsActivity.this.shareBean = shareBean;
                            // chapterPracticeCount is whatever the latest header load set, or 0 if
                            // none has succeeded yet.
                            DeliverShareCircle deliver = DeliverShareCircle.createInstance(packageId, 2, titleName, chapterPracticeCount);
                            ExamPointDetailsActivity.this.shareBean.setDeliver(deliver);
                            shareCircleModel.resetShareBean(ExamPointDetailsActivity.this.shareBean);
                            shareCircleModel.show(parentView);
                        }
                    }
                }
        );
    }

    private void loadPackageHead() {
        int userId = BaseApplication.getInstance().getUserId();
        packageHeadModel.getPackageHead(String.valueOf(userId), String.valueOf(packageId),
                new HttpRequests.ResponseCallback<PackageHeadData>() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }

                    @Override
                    public void onResponse(PackageHeadData packageHeadData) {
                        onPackageHead(packageHeadData);
                    }

                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    public void onPackageHead(PackageHeadData packageHeadData) {
                        // A null body or a code other than 1 leaves the ring and counts at their
                        // previous values.
                        if(packageHeadData != null && packageHeadData.getCode() == 1) {
                            chapterPracticeCount = packageHeadData.getChapterPracticeCount();
                            progressView.setProgress(packageHeadData.getStudySchedule());
                            int studyProgress = packageHeadData.getStudySchedule();
                            int allCount = packageHeadData.getItemsTotalCount();
                            int graspCount = packageHeadData.getItemGetCount();
                            graspCountView.setText(graspCount + "");
                            // For 12 mastered out of 30 the two views read "12" and "/30".
                            allCountView.setText("/" + allCount);
                            // Only exactly 100 triggers the mastered-package bookkeeping.
                            if(studyProgress == 100) {
                                Set<String> localExampoints = SPUtils.getInstance().getStringSet("graspExampoint");
                                Set<String> remoteExampoints = new HashSet<>();
                                // With nothing stored yet, e.g. packageId 42, the set becomes
                                // {"42"}, is saved and the event is posted.
                                if(localExampoints == null || localExampoints.isEmpty()) {
                                    remoteExampoints.add(String.valueOf(packageId));
                                    SPUtils.getInstance().put("graspExampoint", remoteExampoints);
                                    GraspExamPointEvent graspExamPointEvent = new GraspExamPointEvent();
                                    graspExamPointEvent.setPackageId(packageId);
                                    graspExamPointEvent.setPackageName(titleName);
                                    EventBus.getDefault().post(graspExamPointEvent);
                                } else {
                                    // With {"7"} stored and packageId 42, the new set is
                                    // {"7","42"}, saved and posted; if "42" is already stored
                                    // nothing is saved or posted, so each package is announced
                                    // once.
                                    remoteExampoints.addAll(localExampoints);
                                    if(!localExampoints.contains(String.valueOf(packageId))) {
                                        remoteExampoints.add(String.valueOf(packageId));
                                        SPUtils.getInstance().put("graspExampoint", remoteExampoints);
                                        EventBus.getDefault().post(new GraspExamPointEvent(packageId, titleName));
                                    }
                                }
                            }
                        }
                    }
                }
        );
    }
    
    /**
     * Posts an AnyEventType with code 6000 on the default bus; what refreshes depends on its
     * subscribers.
     */
    protected void postRefreshEvent() {
        EventBus.getDefault().post(new AnyEventType(6000));
    }

    private class TabPagerAdapter extends IndicatorPager.FragmentPagerAdapter2 {
        private BaseFragment cachedFragment;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // cachedFragment is set on the first call only; the returned page always comes
            // straight from fragmentList.
            if (cachedFragment == null) {
                cachedFragment = fragmentList.get(position);
            }
            return fragmentList.get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the recycled tab view when given; the root of tab_top must be a TextView for
            // the cast below.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            return convertView;
        }
    }

    @Override
    public void onItemSelected(View itemView, int position, int previousPosition) {
        // Keeps the pager on the same page as the tapped tab.
        viewPager.setCurrentItem(position);

        // Logs one analytics event per tab; positions outside 0 to 2 log nothing.
        switch (position) {
            case 0:
                EventTracker.onEvent("bkt_study_alltestingcentre_tab_click");
                break;
            case 1:
                EventTracker.onEvent("bkt_study_notmasteredtestingcentre_tab_click");
                break;
            case 2:
                EventTracker.onEvent("bkt_study_masteredtestingcentre_tab_click");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share panel receives results of activities started from it.
        shareCircleModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.imgSignUp:
                shareExamPoint();
                EventTracker.onEvent("bkt_study_chapterslist_share_click");
                break;
            case R.id.btn_error_exam:
                EventTracker.onEvent("bkt_study_consolidateerror_click");
                // Both study buttons require login; otherwise the login screen opens instead. The
                // package id is passed as an int under "intent_key_point_package_id".
                if(BaseApplication.getInstance().checkLoggedIn()) {
                    Intent intent = new Intent(this, ExamPointConsolidateActivity.class);
                    intent.putExtra("intent_key_point_package_id", packageId);
                    startActivity(intent);
                } else {
                    ActivityJumpUtil.startLoginActivity(this);
                }
                break;
            case R.id.btn_exam:
                EventTracker.onEvent("bkt_study_chapterslist_practise_click");
                if(BaseApplication.getInstance().checkLoggedIn()) {
                    Intent intent = new Intent(this, ExamPointChapterActivity.class);
                    intent.putExtra("intent_key_point_package_id", packageId);
                    startActivity(intent);
                } else {
                    ActivityJumpUtil.startLoginActivity(this);
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set and unregistered in onDestroy, so each create and
        // destroy pair is balanced.
        registerUpdateReceiver();
        setContentView(R.layout.activity_exam_point_details_new);
        initModels();
        // readIntentExtras must precede initFragments and initViews, which use packageId and
        // titleName; initFragments must precede initViews, whose adapter reads fragmentList.
        readIntentExtras();
        initFragments();
        initViews();
        loadPackageHead();
    }

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the refresh action posts the refresh event.
            if (action.equals("UPDATA_EXAMPOINT_DETAILS")) {
                postRefreshEvent();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver is not left attached to the finished
        // activity.
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, and refreshes progress each time the user returns from
        // the practice or review screens.
        loadPackageHead();
    }
}
