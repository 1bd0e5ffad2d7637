/*
 * Shows the outcome of a finished test once showResult receives a TestResultCommonBean: a progress
 * ring with a level label, answer counts and timing, a clickable answer-sheet grid, a tree of
 * error categories, and a share button in the title bar. The public methods that do nothing or
 * return constants are hooks that subclasses override to change the header, the sheet grouping,
 * sharing, and what happens when a question or an analysis mode is picked. showResult must run
 * before onActivityResult or any share tap, because it creates resultModel, which getShareInfo
 * reads, and shareModel, which those paths use. The activity also listens on EventBus and closes
 * itself on a FinishEvent of type 1.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.DoExameSheetAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ActivityTestResultsBinding;
import com.cybevel.cloudinstitute.databinding.ActivityTestResultsCorrect100pBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.ErrorCategory;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.data.OneTreeItemParent;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.TestResultModel;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.TimeUtil;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TestResultActivity extends DataBindingBaseActivity<ActivityTestResultsBinding> {
    protected static final String[] masteryLabels = {"未掌握", "基本\n掌握", "已掌握"};
    /**
     * Three levels, picked by correct-rate band in showResult: below 60, from 60 up to 80, and
     * from 80 up to 100. Any override of getScoreLabels must return at least three entries.
     */
    protected static final String[] scoreLabels = {"不及格", "及格", "优秀"};
    private TestResultModel resultModel;
    private ShareBean shareBean;
    private ShareModel shareModel;
    private int selectedPosition;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_test_results;
    }

    /**
     * Passed to DoExameSheetAdapter as its header flag when the answer sheet is built.
     */
    public boolean isShowHeader() {
        return false;
    }

    /**
     * When true, the answer sheet is grouped with groupByType. Otherwise the items come from
     * assignTypeNames.
     */
    public boolean isShowAllAnalysis() {
        return true;
    }

    /**
     * Returning true leaves the title bar without a share listener, but shareModel is still built
     * in initTitleBar.
     */
    public boolean isShareHidden() {
        return false;
    }

    /**
     * Reads from resultModel, so it is valid only after showResult has created that model.
     */
    public ShareBean getShareInfo() {
        return resultModel.getShareInfo();
    }

    public ShareModel createShareModel() {
        return new ShareModel(this, shareBean);
    }

    /**
     * Both entries are handed to shareModel.analytics in initTitleBar.
     */
    public String[] getShareAnalyticsTypes() {
        return new String[]{"", ""};
    }

    public void onShareChannelClick() {

    }

    /**
     * Called with 1 when a sheet question or the all-analysis button is tapped, and with 0 for the
     * error-analysis button. selectedPosition is set beforehand, so an override can read it.
     */
    public void onModeSelected(int mode) {

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    public ShareModel getShareModel() {
        return shareModel;
    }

    public void showResult(TestResultCommonBean testResultCommonBean) {
        // Created first because initTitleBar, reached below, asks getShareInfo for data held in
        // this model.
        resultModel = new TestResultModel(this, testResultCommonBean);

        showAnswerSheet(testResultCommonBean.getSheetList());
        showErrorCategories(testResultCommonBean.getErrorCategoryList());
        initTitleBar();

        // The bean's rate is a fraction and is scaled to a percentage here. For example, 0.75
        // becomes 75, which falls in the middle band and shows the second label in orange.
        float correctRate = testResultCommonBean.getCorrectRate() * 100;
        String defeatRate = testResultCommonBean.getDefeatRate();
        String rightCount = String.valueOf(testResultCommonBean.getRightCount());
        String noCount = String.valueOf(testResultCommonBean.getNoAnswerCount());
        int total = testResultCommonBean.getTotal();
        // This local copy shadows the static field, so an override of getScoreLabels takes effect.
        String[] scoreLabels = getScoreLabels();
        if (correctRate < 60) {
            showResultLevel(scoreLabels[0], R.color.c_red_1);
        } else if (60 <= correctRate && correctRate < 80) {
            showResultLevel(scoreLabels[1], R.color.tab_main_text_orange2);
        } else if (correctRate >= 80 && correctRate < 100) {
            showResultLevel(scoreLabels[2], R.color.c_green_result);
        } else if (correctRate >= 100) {
            binding.layoutResultLevel.setVisibility(View.GONE);
            showUserInfo(testResultCommonBean);
        }
        binding.progressCorrectRate.setMaxProgress(100);
        // a zero rate still shows a small arc
        binding.progressCorrectRate.setProgress((int) (correctRate == 0 ? 2 : correctRate));
        binding.progressCorrectRate.hideProgress();
        // Formatted with two decimals, so a rate of 75 reads as 75.00 followed by the percent
        // sign.
        binding.tvCorrectRate.setText("正确率" + String.format("%.2f", correctRate) + "%");
        // An empty or null defeat rate hides the line instead of showing a blank value.
        if (TextUtils.isEmpty(defeatRate)) {
            binding.tvDefeatRate.setVisibility(View.GONE);
        } else {
            binding.tvDefeatRate.setText("击败了" + defeatRate + "的考生");
        }
        binding.tvAnswerCount.setText("答对" + rightCount + "/" + total + "题 未答" + noCount + "题");
        int recommendTime = testResultCommonBean.getRecommendTime();
        int finishedTime = testResultCommonBean.getFinishTime();
        // The time row is shown only when a recommended time is nonzero. Both times are multiplied
        // by 1000 before formatDuration, so a finish time of 90 is passed as 90000.
        if (recommendTime != 0) {
            binding.tvUseTime.setVisibility(View.VISIBLE);
            String s = "用时:" + TimeUtil.formatDuration(finishedTime * 1000) + " 建议用时:" + TimeUtil.formatDuration(recommendTime * 1000);
            binding.tvUseTime.setText(s);
        }
    }

    public String[] getScoreLabels() {
        return scoreLabels;
    }

    /**
     * Applies the same color resource to the label text and to the progress ring.
     */
    private void showResultLevel(String level, int color) {
        binding.tvResultLevel.setText(level);
        binding.tvResultLevel.setTextColor(ResourceUtil.getColor(color));
        binding.progressCorrectRate.setColor(color);
    }

    /**
     * A null list leaves the grid unconfigured. The items list is given to the adapter before it
     * is filled, and the click handler reads from that same list.
     */
    private void showAnswerSheet(final List<DoExameBean> sheetList) {
        if (sheetList != null) {
            List items = new ArrayList();
            DoExameSheetAdapter adapter = new DoExameSheetAdapter(true, isShowHeader(), items);
            adapter.setShowAnswer(true);
            items.addAll(isShowAllAnalysis() ? adapter.groupByType(sheetList) : adapter.assignTypeNames(sheetList));
            adapter.setupGrid(binding.rvAnswerSheet);
            adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                // The view type is looked up with the header count added, while items is indexed
                // by the raw position i.
                int viewType = baseQuickAdapter.getItemViewType(i + baseQuickAdapter.getHeaderLayoutCount());
                if (viewType == 100003) {
                    DoExameBean data = (DoExameBean) items.get(i);
                    // Stores the bean's own position field, not the adapter index, for
                    // onModeSelected to use.
                    selectedPosition = data.position;
                    onModeSelected(1);
                }
            });
        }
    }

    private void showUserInfo(TestResultCommonBean bean) {
        // A ViewStub can be inflated only once, so this method must not run twice for the same
        // activity.
        binding.stubCorrect100.getViewStub().inflate();
        ActivityTestResultsCorrect100pBinding bindings = (ActivityTestResultsCorrect100pBinding) binding.stubCorrect100.getBinding();
        if (bean != null) {
            String url = bean.getUserAvatar();
            // A relative avatar path gets the API base URL prepended. A value that already starts
            // with http is used as it is.
            if (!StringUtils.isEmpty(url) && !url.startsWith("http")) {
                url = ApiUrls.baseUrl + url;
            }
            GlideImageLoader.load(activity, url, bindings.ivAvatar);
        }
        bindings.tvName.setText(bean.getUserName());
        String testDefeat = bean.getDefeatRate();
        // With a defeat rate, only the rate is colored inside the sentence. The description text
        // is also enlarged, and both the description and the avatar are pushed down by fixed dp
        // margins.
        if (!TextUtils.isEmpty(testDefeat)) {
            bindings.tvDefeat100.setVisibility(View.VISIBLE);
            ForegroundColorSpan defeatCountSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.c_defeat_text));
            SpannableString ss = new SpannableString(testDefeat);
            ss.setSpan(defeatCountSpan, 0, testDefeat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bindings.tvDefeat100.setText("您击败了");
            bindings.tvDefeat100.append(ss);
            bindings.tvDefeat100.append("考生");
            bindings.tvDesc100.setTextSize(19f);
            ((RelativeLayout.LayoutParams) bindings.tvDesc100.getLayoutParams()).topMargin = DensityUtils.dpToPx(45);
            bindings.tvDesc100.requestLayout();

            ((RelativeLayout.LayoutParams) bindings.ivAvatar.getLayoutParams()).topMargin = DensityUtils.dpToPx(80);
            bindings.ivAvatar.requestLayout();
        }
    }

    private void showErrorCategories(List<ErrorCategory> errorCategoryList) {
        // An empty or null list hides the title, list, divider and footer together, so no empty
        // section remains.
        if (errorCategoryList == null || errorCategoryList.size() == 0) {
            binding.errorCategoryTitle.setVisibility(View.GONE);
            binding.rvErrorCategory.setVisibility(View.GONE);
            binding.errorCategoryDivider.setVisibility(View.GONE);
            binding.errorCategoryFooter.setVisibility(View.GONE);
        } else {
            // Each category becomes a OneTreeItemParent item. SHOW_ALL mode and a six-column grid
            // lay them out.
            List categories = ItemFactory.createItemList(errorCategoryList, OneTreeItemParent.class);
            TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
            adapter.setType(TreeRecyclerViewType.SHOW_ALL);
            adapter.setDatas(categories);
            binding.rvErrorCategory.setLayoutManager(new GridLayoutManager(this, 6));
            binding.rvErrorCategory.setItemAnimator(new DefaultItemAnimator());
            binding.rvErrorCategory.setAdapter(adapter);
        }
    }

    private void initTitleBar() {
        getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
        getTitleBar().setIsCircle(false);
        // The listener reads shareModel at tap time, after the assignment below has run, and it
        // returns null.
        if (!isShareHidden()) {
            getTitleBar().setOnShareButtonListener(new TitleBar.OnShareButtonListener() {

                @Override
                public ShareBean onClick() {
                    shareModel.show(getTitleBar());
                    return null;
                }
            });
        }
        // Order matters: shareBean must be set before createShareModel, which wraps it.
        shareBean = getShareInfo();
        shareModel = createShareModel();
        String[] strArray = getShareAnalyticsTypes();
        // getShareAnalyticsTypes must return at least two entries.
        shareModel.analytics(strArray[0], strArray[1]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to both share components. This relies on shareModel having been
        // built by showResult.
        shareModel.onActivityResult(requestCode, resultCode, data);
        getTitleBar().setShareActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_all:
                EventTracker.track("bkt_study_practisetestingcentre_result_allanalysis_click");
                // Both analysis buttons reset selectedPosition to 0, so a position left by an
                // earlier sheet tap is not reused.
                selectedPosition = 0;
                onModeSelected(1);
                break;
            case R.id.tv_error:
                EventTracker.track("bkt_study_practisetestingcentre_result_erroranalysis_click");
                selectedPosition = 0;
                onModeSelected(0);
                break;
            // All five share-channel ids go to the same hook, and which channel was tapped is not
            // passed on.
            case R.id.share_weixin1:
            case R.id.share_timeline1:
            case R.id.share_qq1:
            case R.id.share_qqzone1:
            case R.id.share_weibo1:
                onShareChannelClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("测试结果");
        // Registered here and unregistered in onDestroy, so the subscription lasts as long as the
        // activity.
        EventBus.getDefault().register(this);
        binding.tvAll.setOnClickListener(this);
        binding.tvError.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread because of its method name. Only type 1 closes the
     * screen; other types are ignored.
     */
    public void onEventMainThread(FinishEvent event) {
        if (event.type == 1) {
            finish();
        }
    }

}
