/*
 * Hosts a paged exam session in which each question is a fragment in a ViewPager and, outside
 * analysis mode, one extra final page holds the answer sheet. Question data flows from
 * onDataLoaded or setLearningData through prepareOptions and bindData into bindTestPaper, which
 * builds the pager adapter or rebuilds it through switchToPosition. Answers arrive as EventBus
 * events and are tracked in answeredMap, keyed by question id, which drives the counts, the submit
 * confirmation and the automatic submit on reaching the answer sheet. Subclasses shape the
 * behaviour by overriding the many hook methods that return fixed defaults here, such as
 * isAnalysisMode, isSubmitAllowed, onSubmit and onReset2.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.DoExameBinding;
import com.cybevel.cloudinstitute.databinding.TitlebarPointBinding;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.LockStatusData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.event.DoExameEvent;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.event.DoExameSetCurrentItemEvent;
import com.cybevel.cloudinstitute.event.SeeButtonEvent;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.model.LockStatusModel;
import com.cybevel.cloudinstitute.ui.fragment.AnalysisFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerSheetFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildReadFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExamePeepFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameQuestionFragment;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.CssHelper;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ExamTypeUtil;
import com.cybevel.cloudinstitute.util.ReadPositionManager;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.TimeUtil;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.view.ExameMenu;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 习题作答基类
 */
public abstract class DoExameBaseActivity extends DataBindingBaseActivity<DoExameBinding> {

    /**
     * Questions shown by the pager; the adapter keeps a reference to this same list, so it is
     * cleared and refilled in place rather than replaced.
     */
    protected ArrayList<DoExameBean> beanList;

    /**
     * Index of the page last selected or switched to; equal to beanList.size() while the answer
     * sheet page is showing.
     */
    protected int currentPosition;

    /**
     * Main-thread handler that drives the one-second timer ticks.
     */
    private Handler handler = new Handler();

    /**
     * Question on the selected page, shared with ExameMenu and toggled by the see-answer button.
     */
    private DoExameBean currentBean;
    /**
     * Set once bindTestPaper finds a DoExamePeepFragment as the first fragment; only then does
     * page selection refresh the see-answer icon.
     */
    private boolean hasSeeButton;

    /**
     * Answered questions keyed by question id; an entry is added when any option is checked and
     * removed when none are.
     */
    protected ArrayMap<Integer, DoExameBean> answeredMap = new ArrayMap<>();
    /**
     * Elapsed answering time in milliseconds, advanced by 1000 on each timer tick while not
     * paused.
     */
    protected int elapsedTime;

    private String title;
    private TitlebarPointBinding titleBinding;
    /**
     * When true, updateShareVisibility hides the share button before looking at the current
     * question.
     */
    private boolean isFixedMode;
    /**
     * Paper info taken from the loaded data; in analysis mode its name is the fallback title for
     * question fragments.
     */
    protected DoExameListBean.TestPaperBean testPaper;

    private DoExamePagerAdapter pagerAdapter;
    private ExameMenu exameMenu;
    /**
     * Read only in analysis mode, where it sets the swipe distance for opening the drawer.
     */
    private int screenWidth;
    /**
     * Full height in pixels of the bottom menu (55dp), shrunk in proportion while the user swipes
     * onto the answer sheet.
     */
    private int maxBottomHeight;

    // 触屏时记录手指位置
    private float touchDownX;
    // 手指点击之后抬起，记录手指位置
    private float touchUpX;

    /**
     * Starts with an empty list so count methods work before any data has loaded.
     */
    protected DoExameBaseActivity() {
        beanList = new ArrayList<>();
    }

    /**
     * Callback run by confirmSubmit either right away or after the user confirms the dialog.
     */
    public abstract static interface OnSubmitListener {
        public void onSubmit();
    }

    /**
     * 点击分享按钮时回调
     */
    protected void onShareClick() {
    }

    /**
     * 提交试卷时回调
     */
    public void onSubmit(boolean request) {

    }

    /**
     * 加载到题目数据后调用
     */
    public void onDataLoaded(DoExameListBean bean) {
        // A null bean only shows the no-data layout, while a bean with empty data also clears the
        // current question, answers and list so stale state is not shown.
        if (bean != null) {
            DoExameListBean.DataBean data = bean.getData();
            List<DoExameBean> list = null;
            if (data != null) {
                list = data.getList();
            }
            if (data == null || list == null || list.size() == 0) {
                // 没有题目数据
                binding.errorLayout.setErrorType(JeaEmptyLayout.NODATA);
                exameMenu.setCurrentDoExameBean(null);
                currentBean = null;
                answeredMap.clear();
                beanList.clear();
                return;
            }
        } else {
            binding.errorLayout.setErrorType(JeaEmptyLayout.NODATA);
            return;
        }
        // Positions and judgement options must be set before bindData, because the fragments built
        // later read them.
        prepareOptions(bean);
        bindData(bean);
    }

    public void trackEvent(String moName, String answType) {
        exameMenu.analytics(moName, answType);
    }

    /**
     * true 启动计时，false 隐藏计时
     */
    public void setTimerEnabled(boolean enabled) {
        // Enabling only schedules the first tick, and each tick schedules the next; disabling
        // hides the text but does not cancel ticks already scheduled.
        if (enabled) {
            scheduleTimer();
        } else {
            binding.timeText.setVisibility(View.GONE);
        }
    }

    /**
     * 交卷前确认：仍有未作答的题目时弹窗确认，否则直接提交
     */
    public void confirmSubmit(boolean force, final OnSubmitListener listener) {
        // The dialog appears unless forced when any question is unanswered or there are no
        // questions at all; for example with 10 questions and 7 answered it shows "您还有 3 道题未作答",
        // with the 3 coloured.
        if (!force && (getAnsweredCount() != getTotalCount() || getTotalCount() <= 0)) {
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setTitle("确定要交卷？");
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onSubmit();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            // The message is written after show(), so the dialog's message view exists and can
            // take the coloured count span.
            TextView messageView = builder.getMessageView();
            String count = String.valueOf(getUnansweredCount());
            ForegroundColorSpan span = new ForegroundColorSpan(ResourceUtil.getColor(R.color.c_result_right));
            SpannableString countText = new SpannableString(count);
            countText.setSpan(span, 0, count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageView.setText("您还有 ");
            messageView.append(countText);
            messageView.append(" 道题未作答");
        } else {
            listener.onSubmit();
        }
    }

    /**
     * 计算答案情况
     *
     * @param isRight 该参数为true的时候，代表统计正确答案的个数；为false的时候代表统计错误答案的个数
     */
    public int countAnswers(boolean isRight) {
        // Only answered questions are examined; a question counts as right when its answer string
        // equals pic_answer exactly, so "AB" and "BA" count as wrong.
        int rightCount = 0;
        int wrongCount = 0;
        Set<Map.Entry<Integer, DoExameBean>> entrySet = answeredMap.entrySet();
        for (Map.Entry<Integer, DoExameBean> entry : entrySet) {
            DoExameBean bean = entry.getValue();
            String myanswer = bean.getMyanswer();
            String pic_answer = bean.getPic_answer();
            // 我的答案和正确答案都不为空时才统计
            if (TextUtils.isEmpty(myanswer) || TextUtils.isEmpty(pic_answer)) {
                continue;
            } else if (pic_answer.equals(myanswer)) {
                // 我的答案与正确答案一样
                rightCount++;
                continue;
            } else {
                wrongCount++;
            }
        }
        return isRight ? rightCount : wrongCount;
    }


    /**
     * Hook for a custom non-reading question fragment; returning null makes the adapter fall back
     * to DoExameQuestionFragment.newInstance.
     */
    protected DoExameQuestionFragment createSimpleFragment(DoExameBean bean, int total, int position) {
        return null;
    }

    /**
     * Hook for a custom reading question fragment; returning null makes the adapter fall back to
     * DoExameChildReadFragment.newInstance.
     */
    protected DoExameChildReadFragment createPicFragment(DoExameBean bean, int total, int position) {
        return null;
    }

    /**
     * 按需重写该方法添加post请求额外的参数
     */
    protected HashMap<String, String> getPostParams(Intent intent) {
        // The returned map is put into the answer sheet intent as "testpage_post_params"; null
        // puts no extra parameters.
        return null;
    }

    /**
     * 设置题目序号，并为判断题补充“正确/错误”选项
     */
    protected void prepareOptions(DoExameListBean bean) {
        DoExameListBean.DataBean data = bean.getData();
        if (data != null) {
            List<DoExameBean> list = data.getList();
            if (list != null) {
                // Each question's position is set to its list index, which the adapter pages,
                // removeBean and the title counter rely on.
                for (int i = 0; i < list.size(); i++) {
                    DoExameBean doExameBean = list.get(i);
                    doExameBean.position = i;
                    // Type 3 questions get exactly two options, "正确" with opt "1" and "错误" with
                    // opt "0", replacing any options they had.
                    if (doExameBean.getType() == 3) {
                        DoExameBean.OptsBean trueBean = new DoExameBean.OptsBean();
                        trueBean.setPic_title("正确");
                        trueBean.setOpt("1");
                        DoExameBean.OptsBean falseBean = new DoExameBean.OptsBean();
                        falseBean.setPic_title("错误");
                        falseBean.setOpt("0");
                        List<DoExameBean.OptsBean> beanList = new ArrayList<DoExameBean.OptsBean>();
                        beanList.add(trueBean);
                        beanList.add(falseBean);
                        doExameBean.setOpts(beanList);
                    }
                }
            }
        }
    }

    /**
     * 移除题目并切换到前一题
     */
    public void removeBean(DoExameBean bean) {
        // Positions after the removed question shift down by one so they stay equal to list
        // indexes; the removed bean keeps its own position for the step below.
        for (DoExameBean doExameBean : beanList) {
            if (doExameBean.position > bean.position) {
                doExameBean.position--;
            }
        }
        beanList.remove(bean);
        answeredMap.remove(bean.getId());
        // Moves to the question before the removed one, for example removing position 5 shows
        // position 4, while removing position 0 or 1 shows position 0.
        int item = bean.position <= 1 ? 0 : bean.position - 1;
        switchToPosition(item);
    }

    /**
     * Wraps the learning list and code into a DoExameListBean so it goes through the same
     * onDataLoaded path as exam data.
     */
    public void setLearningData(DoExameLearningBean date) {
        DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
        dataBean.setList(date.getList());
        DoExameListBean bean = new DoExameListBean();
        bean.setCode(date.getCode());
        bean.setData(dataBean);
        onDataLoaded(bean);
    }

    public void loadData() {
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        // Shows the loading layout and waits for the CSS setup; onReset2 is empty here, so
        // requesting the questions is left to overrides.
        CssHelper.getInstance().init(this, new CssHelper.CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean response) {
                onReset2();
            }
        });
    }

    protected void onReset2() {
    }

    /**
     * 数据绑定
     */
    protected void bindData(final DoExameListBean bean) {
        if (bean != null) {
            DoExameListBean.DataBean data = bean.getData();
            if (data != null) {
                List<DoExameBean> list = data.getList();
                if (list != null && list.size() > 0) {
                    // The list is refilled in place so the existing adapter sees the new
                    // questions.
                    beanList.clear();
                    beanList.addAll(list);
                    // 解析模式下先获取锁定状态
                    if (isAnalysisMode()) {
                        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                        LockStatusModel.getLockStatus(getBeanList(), new LockStatusModel.LoadLockListener() {

                            @Override
                            public void onAfter() {
                                binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                                bindTestPaper(bean);
                            }

                            @Override
                            public void loadLockSuccess(LockStatusData response) {
                            }

                            @Override
                            public void loadLockFailure() {
                            }
                        });
                    } else {
                        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        bindTestPaper(bean);
                    }
                }
            }
        }
    }

    /**
     * 判断是否可以提交试卷
     */
    public boolean isSubmitAllowed() {
        // Default false, so the answer sheet shows no submit and post() refuses to submit with
        // nothing answered.
        return false;
    }

    /**
     * 取得题目总数
     */
    public int getTotalCount() {
        return beanList.size();
    }

    /**
     * 取得已答题的数量
     */
    public int getAnsweredCount() {
        return answeredMap.size();
    }

    /**
     * 取得未答题的数量
     */
    public int getUnansweredCount() {
        // Assumes every key in answeredMap belongs to a question still in beanList; removeBean
        // keeps both in step.
        return beanList.size() - answeredMap.size();
    }

    /**
     * 取得当前题目位置
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Set in onPause and cleared in onResume so the clock stops counting while the screen is in
     * the background.
     */
    private boolean paused = false;

    /**
     * 计时器，每秒刷新一次用时
     */
    private Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            // The tick is rescheduled even while paused, so counting resumes without restarting
            // the timer.
            if (!paused) {
                elapsedTime += 1000;
                String time = TimeUtil.formatTime(elapsedTime);
                binding.timeText.setText(time);
            }
            scheduleTimer();
        }
    };

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        paused = false;
        super.onResume();
    }

    /**
     * 表示从哪个界面进入做题中心
     */
    protected int getMobType() {
        // -1 means no analytics type is passed to ExameMenu; the see-answer click tracks events
        // only for types 1 and 3.
        return -1;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_do_exame;
    }

    /**
     * Values above -1 are passed to every question fragment as the "dynamicType" argument.
     */
    protected int getDynamicType() {
        return -1;
    }

    /**
     * 是否分析模式
     */
    public boolean isAnalysisMode() {
        return false;
    }

    public ArrayList<DoExameBean> getBeanList() {
        return beanList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the menu can handle results of screens it started.
        exameMenu.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Peep ids and saved read positions are cleared so a new session does not inherit the
        // previous one's state.
        AnalyticsHelper.peepIds.clear();
        ReadPositionManager.getInstance().clearReadPositions();
        // 注册EventBus
        EventBus.getDefault().register(this);
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        // Locked closed by default; in analysis mode setupDrawerLock relocks it and the drawer is
        // opened only in code from dispatchTouchEvent.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        title = getIntent().getStringExtra("test_paper_name");
        maxBottomHeight = DensityUtils.dp2px(55.0F);
        // The menu must exist before data loads, since onDataLoaded and the page listener call
        // into it.
        exameMenu = new ExameMenu(this, getWindow().getDecorView(), true, isAnalysisMode());
        // 设置mob统计类型
        int activityName = getMobType();
        if (activityName != -1) {
            exameMenu.setMobType(activityName);
        }
        titleBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.titlebar_point, null, false);
        getTitleBar().setTitle(titleBinding.getRoot());
        getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.GONE,
                View.VISIBLE);
        getTitleBar().setOnShareButtonListener(new TitleBar.OnShareButtonListener() {
            @Override
            public ShareBean onClick() {
                // Gives subclasses a chance to act, then asks the menu for share data; returning
                // null leaves the TitleBar with no ShareBean.
                onShareClick();
                exameMenu.getShareData();
                return null;
            }
        });
        binding.contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                // The guard skips the answer sheet page, whose index equals the list size and has
                // no question.
                if (beanList.size() > pos) {
                    currentBean = beanList.get(pos);
                    exameMenu.setCurrentDoExameBean(currentBean);
                    currentPosition = pos;
                    updateTitleInfo();
                    updateShareVisibility();
                    if (hasSeeButton) {
                        updateSeeButtonIcon(currentBean.isSeeButtonChecked);
                    }
                }
                if (!isAnalysisMode()) {
                    // Reaching the answer sheet hides sharing and, after a 400 ms delay, submits
                    // automatically if every question is answered.
                    if (beanList.size() == pos) {
                        getTitleBar().getShareButton().setVisibility(View.GONE);
                        getTitleBar().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                submitIfAllAnswered();
                            }
                        }, 400);
                    } else {
                        getTitleBar().getShareButton().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int arg2) {
                if (!isAnalysisMode()) {
                    int itemCount = beanList.size();
                    // Runs only while scrolling between the last question and the answer sheet,
                    // shrinking the bottom menu as the sheet slides in; for example an offset of
                    // 0.25 sets it to 75% of maxBottomHeight.
                    if ((itemCount - 1 == position) || (itemCount == position)) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.bottomMenu.getLayoutParams();
                        if (positionOffset < 1 && positionOffset > 0) {
                            layoutParams.height = (int) (maxBottomHeight * (1 - positionOffset));
                            binding.bottomMenu.requestLayout();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
        exameMenu.setOnMenuClickListener(new ExameMenu.OnMenuClickListener() {

            @Override
            public void delete() {
            }

            @Override
            public void enterCard() {
                // The question list goes through CacheManager under "temp_test_paper_list" rather
                // than the intent, and only the answered count and post parameters travel as
                // extras.
                CacheManager cm = CacheManager.get(DoExameBaseActivity.this.activity);
                cm.put("temp_test_paper_list", beanList);
                Intent answerSheetIntent = new Intent();
                HashMap<String, String> postParams = getPostParams(answerSheetIntent);
                answerSheetIntent.putExtra("test_paper_answer_count", getAnsweredCount());
                answerSheetIntent.putExtra("testpage_post_params", postParams);
                startActivity(answerSheetIntent);
            }

            @Override
            public void post() {
                // Nothing answered blocks submitting unless the subclass allows submitting anyway.
                if (answeredMap.size() == 0 && !isSubmitAllowed()) {
                    AppToast.showToast(activity, "您还没有做题!");
                    return;
                }
                if (isSubmitAllowed()) {
                    // 序列化beanList到缓存
                    CacheManager cm = CacheManager.get(DoExameBaseActivity.this.activity);
                    cm.put("temp_test_paper_list", beanList);
                }
                // False distinguishes this menu submit from the automatic onSubmit(true) made by
                // submitIfAllAnswered.
                onSubmit(false);
            }

            @Override
            public void questionSetting() {
                onQuestionSetting();
            }
        });
        // Analysis mode sets up the drawer and hides the timer but loads nothing itself; other
        // modes load now and retry through the error layout's reset.
        if (isAnalysisMode()) {
            screenWidth = DensityUtils.getScreenWidth();
            hideTimerAndSetupDrawer();
        } else {
            binding.errorLayout.setOnResetListener(new ResetListener() {
                @Override
                public void onReset() {
                    loadData();
                }
            });
            loadData();
        }
        updateShareVisibility();
        if (isAnalysisMode()) {
            binding.bottomMenu.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, and the timer callback is removed so no tick
        // runs after the activity is gone.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(timerRunnable);
    }

    public void onEventMainThread(DoExameEvent event) {
        if (event != null) {
            boolean checked = false;
            // 答题的增加或删除
            List<DoExameBean.OptsBean> options = event.bean.getOpts();
            for (DoExameBean.OptsBean option : options) {
                checked = checked ? checked : option.checked;
            }
            int answerId = event.bean.getId();
            if (checked) {
                answeredMap.put(answerId, event.bean);
            } else {
                answeredMap.remove(answerId);
            }
        }
    }

    public void onEventMainThread(DoExameFinishEvent event) {
        finish();
    }

    public void onEventMainThread(DoExameSetCurrentItemEvent event) {
        final int position = event.position;
        // Negative positions are ignored; any other value goes straight to the pager.
        if (position >= 0) {
            binding.contentPager.setCurrentItem(position);
        }
    }

    /**
     * 切换到指定position
     */
    private void switchToPosition(int curPosition) {
        // FragmentPagerAdapter reuses fragments it finds under its position tags, so every
        // fragment is removed first and the removal is executed at once; otherwise pages after a
        // removed question would show their old content.
        FragmentManager fm = getSupportFragmentManager();
        // 删除所有item
        try {
            List<Fragment> list = fm.getFragments();
            if (list != null) {
                FragmentTransaction trans = fm.beginTransaction();
                for (Fragment fragment : list) {
                    if (trans == null || fragment == null) {
                        continue;
                    }
                    trans.remove(fragment);
                }
                if (trans != null) {
                    trans.commit();
                }
                fm.executePendingTransactions();
            }
            // The adapter override makes the pager recreate its pages against the updated list.
            pagerAdapter.notifyDataSetChanged();
            currentPosition = curPosition;
            // Assumes curPosition is a valid index whenever the list is not empty.
            if (beanList.size() > 0) {
                currentBean = beanList.get(curPosition);
                exameMenu.setCurrentDoExameBean(currentBean);
                binding.contentPager.setCurrentItem(curPosition, false);
                updateTitleInfo();
            }
        } catch (Exception e) {
        }
    }

    private void bindTestPaper(DoExameListBean bean) {
        updateTitleInfo();
        FragmentManager fm = getSupportFragmentManager();
        testPaper = bean.getTestpaper();
        // Callers only get here with a non-empty list, so index 0 exists.
        currentBean = beanList.get(0);
        exameMenu.setCurrentDoExameBean(currentBean);
        if (pagerAdapter == null) {
            pagerAdapter = new DoExamePagerAdapter(fm, beanList);
            binding.contentPager.setAdapter(pagerAdapter);
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // Only the fragments already present in the manager are examined; the see-answer
            // button is shown only when the first one is a DoExamePeepFragment.
            if (fragments != null && fragments.size() > 0 && fragments.get(0) instanceof DoExamePeepFragment) {
                hasSeeButton = true;
                binding.seeText.setVisibility(View.VISIBLE);
                binding.seeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int activityName = DoExameBaseActivity.this.getMobType();
                        if (activityName == 1) {
                            EventTracker.onEvent("bkt_study_practisetestingcentre_seeanswer_click");
                        } else if (activityName == 3) {
                            EventTracker.onEvent("bkt_study_consolidateerror_seeanswer_click");
                        }
                        // The flag is kept per question, so page changes restore each question's
                        // icon, and the posted SeeButtonEvent lets the question's fragment react.
                        boolean invert = !currentBean.isSeeButtonChecked;
                        currentBean.isSeeButtonChecked = invert;
                        SeeButtonEvent event = new SeeButtonEvent();
                        event.currentDoExameBean = currentBean;
                        EventBus.getDefault().post(event);
                        updateSeeButtonIcon(invert);
                    }
                });
            }
        } else {
            // A later load reuses the adapter and rebuilds all pages at the first question.
            switchToPosition(0);
        }
        binding.contentPager.setCurrentItem(currentPosition, false);
        updateShareVisibility();
    }

    private void updateTitleInfo() {
        // Shows a one-based counter, for example "(3/10)" when currentPosition is 2 and there are
        // 10 questions.
        String countText = "(" + (currentPosition + 1) + "/" + beanList.size() + ")";
        titleBinding.tvPointTitle.setText(title);
        titleBinding.tvPointCount.setText(countText);
    }

    private void setShareButtonVisible(boolean visible) {
        // Passing true hides the share button and false shows it.
        getTitleBar().getShareButton().setVisibility(visible ?
                View.GONE : View.VISIBLE);
    }

    private void submitIfAllAnswered() {
        int answeredCount = answeredMap.size();
        int totalCount = beanList.size();
        // Submits only when the answered count equals the question count, so an empty paper also
        // submits.
        if (answeredCount == totalCount) {
            onSubmit(true);
        }
    }

    private void hideTimerAndSetupDrawer() {
        binding.timeText.setVisibility(View.GONE);
        setupDrawerLock();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In analysis mode with the drawer enabled, touches are watched here before the pager
        // handles them, and every event is still passed on to super.
        if (isAnalysisMode() && isDrawerEnabled()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = ev.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    touchUpX = ev.getX();
                    // The drawer reacts only on the last question; with a 1080 px screen the
                    // threshold is 216 px, so a left swipe from 900 to 600 opens it and a right
                    // swipe of more than 216 px closes it.
                    if (currentPosition == getBeanList().size() - 1) {
                        if (touchDownX - touchUpX >= screenWidth / 5) {
                            binding.drawerLayout.openDrawer(Gravity.RIGHT, true);
                        } else if (touchDownX - touchUpX < 0
                                && touchDownX - touchUpX < -screenWidth / 5) {
                            binding.drawerLayout.closeDrawer(Gravity.RIGHT, true);
                        }
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setupDrawerLock() {
        if (isDrawerEnabled()) {
            // The locked mode stops the user from dragging the drawer, while the openDrawer and
            // closeDrawer calls in code still work.
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            binding.drawerLayout.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        binding.drawerLayout.closeDrawer(Gravity.RIGHT, true);
                    }
                    // Returning false lets the back key be handled further after the drawer is
                    // closed.
                    return false;
                }
            });
        }
    }

    protected void scheduleTimer() {
        // Each call posts one tick one second ahead, and the tick posts the next.
        handler.postDelayed(timerRunnable, 1000);
    }

    /**
     * 题目配置，用于更改默认设置
     */
    public void onQuestionSetting() {
    }

    /**
     * 是否显示解析
     */
    public boolean isShowAnalysis() {
        return false;
    }

    /**
     * 是否显示笔记
     */
    public boolean isShowNote() {
        return false;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Empty titles are ignored; others replace the custom title bar text, not the window
        // title.
        if (!TextUtils.isEmpty(title)) {
            this.title = title.toString();
            updateTitleInfo();
        }
    }

    /**
     * 传给题目fragment的位置标记参数
     */
    public boolean isDefaultPositionMark() {
        // Sent to every question fragment as "intent_key_default_position_mark".
        return false;
    }

    /**
     * 解析模式下是否默认展示解析
     */
    public boolean isAnalysisDisplay() {
        // Sent to question fragments only in analysis mode, as
        // "intent_key_default_analysis_display".
        return true;
    }

    /**
     * 是否开放侧滑表
     */
    public boolean isDrawerEnabled() {
        return true;
    }

    private void updateSeeButtonIcon(boolean isChecked) {
        if (isChecked) {
            Drawable drawableTop = ResourceUtil.getDrawable(R.drawable.study_icon_see2);
            // setCompoundDrawables uses the drawable's bounds as they are, so they are set to its
            // minimum size first or the icon would not appear.
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            binding.seeText.setCompoundDrawables(null, drawableTop, null, null);
        } else {
            Drawable drawableTop = ResourceUtil.getDrawable(R.drawable.study_icon_see1);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            binding.seeText.setCompoundDrawables(null, drawableTop, null, null);
        }
    }

    public DoExameBean getCurrentBean() {
        return currentBean;
    }

    private void updateShareVisibility() {
        // 固定模式下隐藏分享按钮
        if (isFixedMode) {
            setShareButtonVisible(true);
            return;
        }
        // With no current question or no paper info, the share button keeps its current state.
        if (currentBean == null) {
            return;
        }
        DoExameListBean.TestPaperBean testpaper = currentBean.getTestpaper();
        if (testpaper == null) {
            return;
        }
        // Papers of type 6 hide the share button; all others show it.
        if (testpaper.getType() == 6) {
            setShareButtonVisible(true);
        } else {
            setShareButtonVisible(false);
        }
    }

    private class DoExamePagerAdapter extends FragmentPagerAdapter {
        /**
         * Number of upcoming getItemPosition calls that return POSITION_NONE, which forces the
         * pager to rebuild its pages.
         */
        int remainingResets;
        private List<DoExameBean> beans;

        public DoExamePagerAdapter(FragmentManager fm, List<DoExameBean> beans) {
            super(fm);
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // Outside analysis mode there is one extra page after the questions for the answer
            // sheet.
            return !isAnalysisMode() ? beans.size() + 1 : beans.size();
        }

        /**
         * 自定义设置fragment的基本参数
         */
        private void applyArguments(Fragment fragment) {
            // Assumes each fragment was created with an arguments bundle, since the values are
            // added to it directly.
            fragment.getArguments().putBoolean("intent_key_default_position_mark", isDefaultPositionMark());
            if (DoExameBaseActivity.this.isAnalysisMode()) {
                fragment.getArguments().putSerializable("intent_key_default_analysis_display", isAnalysisDisplay());
            }
            if (getDynamicType() > -1) {
                fragment.getArguments().putInt("dynamicType", getDynamicType());
            }
        }

        @Override
        public Fragment getItem(int position) {
            int size = beans.size();
            BaseDataBindingFragment fragment;
            // The page whose index equals the list size is the answer sheet.
            if (position == beans.size()) {
                fragment = DoExameAnswerSheetFragment.newInstanceWithLocalPosition
                        (0,
                                isSubmitAllowed(), isShowAnalysis(), isShowNote());
            } else {
                DoExameBean bean = beans.get(position);
                if (DoExameBaseActivity.this.isAnalysisMode()) {
                    String name = "";
                    // The paper name is the default, and a question's own paper name overrides it.
                    if (testPaper != null) {
                        name = testPaper.getName();
                    }
                    DoExameListBean.TestPaperBean testpaperTmp = bean.getTestpaper();
                    if (testpaperTmp != null) {
                        name = testpaperTmp.getName();
                    }
                    // Reading questions get the paged reading fragment, and all others get a
                    // single-question fragment.
                    if (ExamTypeUtil.hasReadTestPaper(bean)) {
                        fragment = DoExameFragment.newInstance(name, bean, size, position);
                        applyArguments(fragment);
                    } else {
                        fragment = AnalysisFragment.newInstance(name, bean, size, position);
                        applyArguments(fragment);
                    }
                } else {
                    if (ExamTypeUtil.hasReadTestPaper(bean)) {
                        DoExameChildReadFragment doExameChildReadFragment = createPicFragment(bean, size, position);
                        if (doExameChildReadFragment == null) {
                            doExameChildReadFragment = DoExameChildReadFragment.newInstance(bean, size, position);
                        }
                        fragment = doExameChildReadFragment;
                        applyArguments(fragment);
                    } else {
                        DoExameQuestionFragment doExameQuestionFragment = createSimpleFragment(bean, size, position);
                        if (doExameQuestionFragment == null) {
                            doExameQuestionFragment = DoExameQuestionFragment.newInstance(bean, size, position);
                        }
                        fragment = doExameQuestionFragment;
                        applyArguments(fragment);
                    }
                }
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            int result;
            // Each call uses up one reset; after as many calls as there are pages, positions fall
            // back to the default handling.
            if (remainingResets > 0) {
                remainingResets--;
                result = POSITION_NONE;
            } else {
                result = super.getItemPosition(object);
            }
            return result;
        }

        @Override
        public void notifyDataSetChanged() {
            // Arms the resets before notifying, so every page currently shown is dropped and
            // recreated from the list.
            remainingResets = getCount();
            super.notifyDataSetChanged();
        }

    }
}
