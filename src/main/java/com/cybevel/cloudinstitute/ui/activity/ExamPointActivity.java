/*
 * Hosts a ViewPager of exam-point detail fragments, one per id in the "testitemsIdList" extra, or
 * a single "id" when that list is missing or empty. The current page drives the "(n/total)" title,
 * a shared-preference flag that marks when the last point is showing, and the share action.
 * Sharing fetches share data for the current id and takes its title from the matching fragment. A
 * broadcast moves the pager forward one page, a long left swipe on the last page opens the right
 * drawer, and an EventBus event can show an upgrade dialog. The receiver and EventBus
 * registrations made in onCreate are undone in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverShareCircle;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.databinding.ExamPointWrapBinding;
import com.cybevel.cloudinstitute.databinding.TitlebarPointBinding;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.ShareCircleModel;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointDetailFragment;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ExamPointActivity extends DataBindingBaseActivity<ExamPointWrapBinding>{

    /**
     * packageId and examCount default to -1 when the extras are absent; examCount is used only in
     * title text.
     */
    private int packageId;
    private int examCount;
    private int currentIndex;
    /**
     * The page opened first; it is passed unchanged to every fragment.
     */
    private int startIndex;
    /** 屏幕宽度 */
    private int screenWidth;

    /**
     * X positions of the latest down and up events, compared in dispatchTouchEvent.
     */
    private float upX,downX;
    /**
     * Holds the pager's data: page n shows the id at index n.
     */
    private ArrayList<Integer> testitemIds;
    private TextView titleView;
    private ShareCircleModel shareModel;
    /**
     * Null when shareModel is built; filled from a successful share response and pushed in with
     * resetShareBean.
     */
    private ShareBean shareBean;

    private QuestionPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_exam_point_wrap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        IntentFilter filter = new IntentFilter("EXAMPOINT_NEXT_NOE");
        registerReceiver(receiver, filter);

        TitlebarPointBinding title = DataBindingUtil.inflate(getLayoutInflater(), R.layout.titlebar_point, null, false);
        getTitleBar().setTitle(title.getRoot());
        titleView = title.tvPointCount;
        packageId = getIntent().getIntExtra("packageId", -1);
        examCount = getIntent().getIntExtra("examCount", -1);
        currentIndex = startIndex = getIntent().getIntExtra("index", -1);
        screenWidth = DensityUtils.getScreenWidth();

        testitemIds = this.getIntent().getIntegerArrayListExtra("testitemsIdList");
        if (testitemIds == null) {
            testitemIds = new ArrayList<>();
        }
        // 未传入考点列表，使用单个考点ID
        if (testitemIds.size() == 0) {
            // On the single-id path the title is blank and the id defaults to -1 when absent.
            titleView.setText("");
            int id = getIntent().getIntExtra("id", -1);
            testitemIds.add(id);
        } else {
            // Example: index 2 with examCount 10 shows "(3/10)".
            setTitleText("(" + (currentIndex + 1) + "/" + examCount + ")");
        }

        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
        // Keeps up to three pages on each side attached alongside the current one.
        binding.vpContent.setOffscreenPageLimit(3);
        binding.vpContent.setAdapter(pagerAdapter);
        binding.vpContent.setCurrentItem(currentIndex);

        binding.vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setTitleText("(" + (position + 1) + "/" + examCount + ")");
                currentIndex = position;
                updateLastPointFlag(currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.returnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getTitleBar().getShareButton().setImageResource(R.drawable.icon_share);
        getTitleBar().getShareButton().setVisibility(View.VISIBLE);
        getTitleBar().setOnShareButtonListener(new TitleBar.OnShareButtonListener() {
            @Override
            public ShareBean onClick() {
                // The share is fetched asynchronously and shown from its callback, so nothing is
                // returned to the title bar.
                requestShare();
                return null;
            }
        });

        // Sets the flag for the opening page, which the page-change listener does not report.
        updateLastPointFlag(currentIndex);

        shareModel = new ShareCircleModel(this, shareBean);
        shareModel.analytics("考点详情页", "action_share_examiPoint");
    }

    private void requestShare() {

        // Skips sharing when currentIndex is negative or past the end of the list.
        if (currentIndex >= 0 && testitemIds.size() > currentIndex) {
            // Captured for the callback, which may run after the user has moved to another page.
            final int keyId = testitemIds.get(currentIndex);

            HttpParamsMap map = new HttpParamsMap();
            map.put("type", "0");
            map.put("keyId", String.valueOf(keyId));

            shareModel.requestShareData(map, new HttpRequests.ResponseCallback<ShareBean>() {
                // Reads currentIndex when the response arrives to pick the fragment whose
                // getFragmentIndex matches, and uses that fragment's title.
                public void onShareLoaded(ShareBean response) {
                    if (response != null && response.getCode() == 1) {
                        shareBean = response;
                        // 从当前页的fragment中取标题
                        String title = "";
                        List<Fragment> fragments = ExamPointActivity.this.getSupportFragmentManager().getFragments();
                        for (Fragment fragment : fragments) {
                            if (fragment == null || !(fragment instanceof ExamPointDetailFragment)) {
                                continue;
                            }
                            ExamPointDetailFragment detailFragment = (ExamPointDetailFragment) fragment;
                            if (currentIndex == detailFragment.getFragmentIndex()) {
                                title = detailFragment.getTitleName();
                                break;
                            }
                        }
                        // Without a title no share sheet opens, though shareBean has already been
                        // stored.
                        if (TextUtils.isEmpty(title)) {
                            return;
                        }
                        DeliverShareCircle deliver = DeliverShareCircle.createInstance(keyId, 3, title, 0);
                        shareBean.setDeliver(deliver);
                        shareModel.resetShareBean(shareBean);
                        shareModel.show(binding.drawerLayout);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }

                @Override
                public void onResponse(ShareBean response) {
                    onShareLoaded(response);
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                if (currentIndex != testitemIds.size() - 1) {
                    break;
                }
                if (downX - upX >= screenWidth / 3) {
                    binding.drawerLayout.openDrawer(Gravity.RIGHT, true);
                } else if (downX - upX < 0 && (downX - upX) < -(float) (screenWidth / 3)) {
                    binding.drawerLayout.closeDrawer(Gravity.RIGHT, true);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Broadcasts before unregistering; CacheManager is cleared after super.onDestroy.
        sendBroadcast(new Intent("UPDATA_FAVORITE_CENTER"));
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        CacheManager.getInstance().clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores true when the position is the last index or the list is empty. Example: with 5 ids,
     * position 4 stores true and position 3 stores false.
     */
    private void updateLastPointFlag(int pagerPosition) {
        int count = testitemIds.size();
        boolean isLast = false;
        if (pagerPosition == count - 1 || count == 0) {
            isLast = true;
        }
        SpUtils.putBoolean(activity, "isLast_Ponint", "isLast_Ponint", isLast);
    }

    //接收考点下一节的广播，使其滑动到下一个考点
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("EXAMPOINT_NEXT_NOE")) {
                int current = binding.vpContent.getCurrentItem();
                binding.vpContent.setCurrentItem(current + 1);
            }
        }
    };

    private void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Applies the alpha to the whole window through its layout attributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking; each onPageStart here is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("考点详情");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("考点详情");
        MobclickAgent.onPause(activity);
    }

    /**
     * EventBus calls this on the main thread. Only id 2 with a non-null Base shows the upgrade
     * dialog; other ids are ignored.
     */
    public void onEventMainThread(AddQuestionMsgUpgradeEvent event){
        if (event != null) {
            switch (event.getId()) {
                case 2:
                    Base base = event.getBase();
                    if (base != null) {
                        UpgradeDialogUtil.showUpgradeDialog(this, base);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private class QuestionPagerAdapter extends FragmentPagerAdapter {

        /**
         * Read once when the adapter is built, after testitemIds has been filled in onCreate.
         */
        private int count = testitemIds.size();
        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each fragment gets its position, the start index, its point id, the page count and the
         * package id.
         */
        public ExamPointDetailFragment createFragment(int position) {
            int pointId = testitemIds.get(position);
            return ExamPointDetailFragment.newInstance(position, startIndex, pointId, count, packageId);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position,
            // so existing fragments are reused.
            return createFragment(position);
        }

        @Override
        public int getCount() {
            return count;
        }
    }
}
