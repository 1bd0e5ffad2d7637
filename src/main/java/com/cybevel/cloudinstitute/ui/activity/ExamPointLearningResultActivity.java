/*
 * Shows the result of an exam-point practice run. On create it reads the extras sent by the answer
 * sheet, posts to the result endpoint and, on a usable reply, binds the score into a
 * TestResultCommonBean for the inherited showResult. It also broadcasts refresh intents and
 * EventBus events to other screens and sets the bottom buttons. The same reply decides whether a
 * grasp dialog or a medal dialog is wanted; requestShareData with type "15" fetches share data and
 * shows that dialog, while type "5" feeds the inherited share panel. The useGraspDialog field is
 * shared between checkAchievementReward, requestShareData and showShareDialog, and a flagged
 * answer red envelope keeps every popup from showing.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.data.ResultBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DoExerciseEvent;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.GraspEvent;
import com.cybevel.cloudinstitute.event.ReviewExEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointHeaderEvent;
import com.cybevel.cloudinstitute.model.RedEnvelopModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.TimeUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.AchievementsDialog;
import com.cybevel.cloudinstitute.view.dialog.GraspExampointsDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements RedEnvelopModel.DialogInterface so the red-envelope model can call back into getCode,
 * which does nothing here.
 */
public class ExamPointLearningResultActivity extends TestResultActivity implements RedEnvelopModel.DialogInterface {

    /**
     * Exam-point id as a string from the "testitemsId" extra; it is the id of the result request
     * and the keyId of type "5" share requests.
     */
    private String testItemsId;
    private String titleName;
    /**
     * Submit response handed over by the answer sheet; only used for the upgrade dialog check on
     * create.
     */
    private Base base;
    private String chapterTitle;
    /**
     * When true, share data arriving later opens neither dialog nor share panel by itself.
     */
    private boolean hasAnswerRedEnvelopes;
    private boolean hasAuthorizationBinding;
    private AchievementsDialog achievementsDialog; // 奖章对话框
    /**
     * Last bound reply, kept so a medal dialog built when share data arrives later can read it.
     */
    private ResultBean resultBean;

    // 是否使用掌握考点对话框，如果不是则使用奖章对话框
    private boolean useGraspDialog = true;
    private GraspExampointsDialog graspDialog; // 掌握考点对话框
    /**
     * Filled by showAnswerSheet in exam order and sent to the analysis screen as a bracketed list
     * such as "[12, 40, 7]".
     */
    private int[] questionIds; // 答题题目Id集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras bundle is read without a null check, so the activity expects to be started
        // with one, as the answer sheet does.
        Bundle bundle = getIntent().getExtras();
        testItemsId = bundle.getString("testitemsId");
        titleName = bundle.getString("titleName");
        chapterTitle = getIntent().getStringExtra("chapterTitle");
        base = (Base) bundle.getSerializable("base");
        hasAnswerRedEnvelopes = getIntent().getBooleanExtra("isHasAnswerRedEnvelopes", false);
        hasAuthorizationBinding = getIntent().getBooleanExtra("isHasAuthorizationBinding", false);
        UpgradeDialogUtil.showUpgradeDialog(this, base);
        // A missing id only switches the empty layout to the error state; the result request below
        // still goes out.
        if (testItemsId == null) {
            binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        }

        // Both calls start asynchronous work; neither waits for the other.
        loadResultData();
        checkRedEnvelope();
        // The handler starts a type "5" share request and returns null; the panel is opened from
        // that request's response in requestShareData.
        getTitleBar().setOnShareButtonListener(new TitleBar.OnShareButtonListener() {
            @Override
            public ShareBean onClick() {
                requestShareData(testItemsId, "5");
                return null;
            }
        });
    }

    /**
     * 得到当前题目的数据
     *
     * @param list 当前试卷的题目
     * @return 返回当前题目
     */
    private List<DoExameBean> showAnswerSheet(List<Question> list) {
        // The exam list comes from the intent, not from the server reply, and is expected to be
        // present.
        ArrayList<DoExameBean> testPaperList = (ArrayList<DoExameBean>) (getIntent().getSerializableExtra("intent_key_do_exame_bean"));
        questionIds = new int[testPaperList.size()];
        // First pass marks the first option of every question with -1, so a question the server
        // does not mention keeps that mark.
        for (DoExameBean bean : testPaperList) {
            if (bean != null) {
                List<DoExameBean.OptsBean> optsList = bean.getOpts();
                if (optsList != null && optsList.size() > 0) {
                    optsList.get(0).is_do = -1;
                }
            }
        }

        // Second pass stores each id in order and copies is_right from the Question with the same
        // id into the first option, creating a one-option list when opts is null or empty.
        // Example: exam ids [12, 40] and a server list holding only id 40 with is_right 1 leave
        // question 12 at -1 and set question 40 to 1.
        for (int i = 0; i < testPaperList.size(); i++) {
            DoExameBean doExameBean = testPaperList.get(i);
            questionIds[i] = doExameBean.getId();
            // 按题目id找到对应的答题结果，写入第一个选项
            if ((list != null) && (list.size() != 0)) {
                for (Question question : list) {
                    if (question.getQuestion_id() == doExameBean.getId()) {
                        int is_right = question.getIs_right();
                        List<DoExameBean.OptsBean> opts = doExameBean.getOpts();
                        if ((opts != null) && (opts.size() != 0)) {
                            opts.get(0).is_do = is_right;
                        } else {
                            List<DoExameBean.OptsBean> optsBeens = new ArrayList<>();
                            DoExameBean.OptsBean optsBean = new DoExameBean.OptsBean();
                            optsBean.is_do = is_right;
                            optsBeens.add(optsBean);
                            doExameBean.setOpts(optsBeens);
                        }
                        // Only the first Question with a matching id is used; later duplicates are
                        // ignored.
                        break;
                    }
                }
            }
        }
        // The list, changed in place, becomes the answer sheet of the result card.
        return testPaperList;
    }

    @Override
    public boolean isShareHidden() {
        return true;
    }

    @Override
    public void onShareChannelClick() {
        // After the inherited handling, fetches a type "5" share id keyed by the exam-point id.
        super.onShareChannelClick();
        requestShareData(testItemsId, "5");
    }

    /**
     * 更新按钮信息
     *
     * @param result 做题的数据
     */
    private void updateResultButtons(Result result) {
        // Buttons change only on a perfect score, where right_rate equals 1; any other rate leaves
        // them as they are.
        if (result.getRight_rate() == 1) {
            // 判断是否是最后一个考点（true:最后一个考点,false:不是最后一个考点）
            boolean isLastPoint = SpUtils.getBoolean(activity, "isLast_Ponint", "isLast_Ponint", false);
            binding.tvError.setText("全部解析");
            binding.tvError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The value 1 becomes the "is_all" extra of the analysis screen.
                    onModeSelected(1);
                }
            });
            // On the last exam point the right button becomes a grey label that cannot be clicked.
            if (isLastPoint) {
                binding.tvAll.setText("本章学完了");
                binding.tvAll.setClickable(false);
                binding.tvAll.setTextColor(ResourceUtil.getColor(R.color.white));
                binding.tvAll.setBackgroundResource(R.drawable.new_button_common_gray);
            } else {
                binding.tvAll.setText("下个考点");
                binding.tvAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks another screen, through a broadcast, to move to the next point,
                        // then closes this one.
                        sendBroadcast(new Intent("EXAMPOINT_NEXT_NOE"));
                        finish();
                    }
                });
            }
        }
    }

    /**
     * 绑定答题信息数据
     *
     * @param resultBean 答题的数据
     */
    private void bindResultBean(ResultBean resultBean) {
        // Stored first so that a medal dialog built later from share data sees this reply.
        this.resultBean = resultBean;
        String title = resultBean.getTestitems_name(); // 考点的name
        List<Question> questionList = resultBean.getQuestionList();
        Result result = resultBean.getResult();
        // A reply without a result object binds nothing: no broadcasts, no answer sheet and no
        // button changes.
        if (result != null) {
            int rightCount = result.getRight_count(); // 正确数量
            int notCount = result.getNot_count(); // 未答
            int errorCount = result.getError_count(); // 错误数量
            // Unanswered questions count toward the total. Example: 7 right, 2 unanswered and 1
            // wrong give a total of 10, and 8 answered go to analytics.
            int totalNum = rightCount + notCount + errorCount; // 题目总数量
            AnalyticsHelper.reportTotalAnswerResult(activity, totalNum, rightCount + errorCount, title);
            // 更新首页
            if (result.getStatus() == 2) {
                sendBroadcast(new Intent("UPDATA_INDEX_PACKAGES"));
            }
            // 更新掌握程度
            if (result.getTestitems_id() != 0) {
                Intent intent = new Intent("UPDATA_EXAMPOINT_LEANRING");
                intent.putExtra("testitemsId", result.getTestitems_id());
                sendBroadcast(intent);
                sendBroadcast(new Intent("UPDATA_EXAMPOINT_DETAILS"));

                // 发送Event消息，在具体考点刷新进度条
                GraspEvent event = new GraspEvent();
                event.testItemId = result.getTestitems_id();
                EventBus.getDefault().post(event);
            }
            List<DoExameBean> list = showAnswerSheet(questionList);
            // The current user's avatar and nickname label the result card.
            User user = BaseApplication.getInstance().loadUser();
            String userAvatar = user.getAvatar();
            String userName = user.getNick_name();

            // 填充数据显示弹窗
            TestResultCommonBean commonShareBean = new TestResultCommonBean();
            commonShareBean.setShareTypeName(title);
            commonShareBean.setUserName(userName);
            commonShareBean.setUserAvatar(userAvatar);
            commonShareBean.setRightCount(rightCount);
            commonShareBean.setTotal(totalNum);
            commonShareBean.setSheetList(list);
            commonShareBean.setNoAnswerCount(notCount);
            commonShareBean.setErrorCategoryList(resultBean.getErrorCategoryList());
            commonShareBean.setCorrectRate(result.getRight_rate());
            commonShareBean.setDefeatRate(result.getBeatPercent());

            showResult(commonShareBean);

            // 获取考点成就
            checkAchievementReward(resultBean);

            updateResultButtons(result);
        }
    }

    /**
     * 展示弹窗
     *
     * @param shareBean 分享数据
     */
    private void showShareDialog(ShareBean shareBean) {
        // The field is read at call time; requestShareData restores it to the value captured at
        // send time just before calling this.
        if (useGraspDialog) {
            // 掌握考点对话框
            graspDialog = new GraspExampointsDialog(activity, shareBean);
            // With a red envelope pending, the dialog is built but not shown; it is still kept so
            // onActivityResult can pass share results to it.
            if (!hasAnswerRedEnvelopes) {
                graspDialog.show();
            }
        } else {
            // 奖章对话框
            achievementsDialog = new AchievementsDialog(activity, resultBean, shareBean);
            if (!hasAnswerRedEnvelopes) {
                achievementsDialog.show();
            }
        }
    }

    /**
     * 获取分享数据，类型5弹出分享弹窗，类型15弹出奖章或考点掌握弹窗
     *
     * @param moduleId 考点id或分类id
     * @param type     15奖章分享类型 5分享类型
     */
    private void requestShareData(String moduleId, String type) {
        // keyId is the exam-point id for type "5" and the category id for type "15".
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("keyId", moduleId);
        final View layout = findViewById(R.id.ll_result_layout);
        // Fetched now and used in the callback when the reply arrives.
        final ShareBean shareBean = getShareBean();
        final ShareModel shareModel = getShareModel();
        // Captured at send time, because checkAchievementReward may change the field again before
        // this reply arrives.
        final boolean graspForRequest = useGraspDialog;

        shareModel.requestShareData(map, new HttpRequests.ResponseCallback<ShareBean>() {
            public void onSuccess(ShareBean bean) {
                // Only replies with code 1 act; other codes and network errors do nothing here.
                if (bean != null && bean.getCode() == 1) {

                    if (type == "5") {
                        // For type "5" the reply only adds a share id, which goes into the local
                        // share bean before the model is reset with it and the panel opens over
                        // the result layout.
                        String shareId = bean.getShareId();
                        shareBean.setShareId(shareId);
                        shareBean.setCode(1);
                        shareModel.resetShareBean(shareBean);
                        if (!hasAnswerRedEnvelopes) {

                            shareModel.show(layout);
                        }
                    } else if (type == "15") {
                        useGraspDialog = graspForRequest;
                        // From API 17 on, no dialog is shown if the activity was destroyed before
                        // the reply; isDestroyed does not exist on older levels, so those always
                        // show it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (!isDestroyed()) {
                                showShareDialog(bean);
                            }
                        } else {
                            showShareDialog(bean);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(ShareBean response) {
                // Both Volley success paths go through onSuccess.
                onSuccess(response);
            }
        });
    }

    /**
     * 检查考点是否可以拿到该奖章
     */
    private void checkAchievementReward(ResultBean resultBean) {
        int todayRightCount = resultBean.getTodayRightCount();
        int is_show_right_count = resultBean.getIsShowRightCount();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        Result result = resultBean.getResult();
        // The grasp dialog needs a perfect run with at least 5 right answers; 5 of 5 qualifies, 4
        // of 4 does not.
        if (result.getRight_rate() == 1 && result.getRight_count() >= 5) {
            // 当天第一次全对时弹出考点掌握弹窗
            String sp_first_achivitems = SPUtils.getInstance().getString("first_achevements");
            if (!StringUtils.isEmpty(sp_first_achivitems)) {
                if (!TimeUtil.isToday(sp_first_achivitems)) {

                    useGraspDialog = true;
                    SPUtils.getInstance().put("first_achevements", TimeUtil.getNowDate());
                    requestShareData(String.valueOf(categoryId), "15");

                }
            } else {

                useGraspDialog = true;
                SPUtils.getInstance().put("first_achevements", TimeUtil.getNowDate());
                requestShareData(String.valueOf(categoryId), "15");
            }
        }

        // 今日答对题数达到固定值时弹出奖章弹窗
        if (is_show_right_count == 1) {

            // This check is independent of the one above. If both match, two type "15" requests go
            // out, and each response shows the dialog chosen when its request was sent.
            if (todayRightCount == 3 || todayRightCount == 5 || todayRightCount == 10) {
                // Only exactly 3, 5 or 10 right answers today trigger the medal; 4 or 11 do not.
                useGraspDialog = false;
                requestShareData(String.valueOf(categoryId), "15");
            }
        }
    }

    @Override
    public String[] getScoreLabels() {
        // Supplies the mastery label set to the inherited score display.
        return masteryLabels;
    }

    /**
     * 有答题红包时检查红包领取状态
     */
    private void checkRedEnvelope() {

        // Runs only when the submit response flagged an answer red envelope; the model reports
        // back through getCode.
        if (hasAnswerRedEnvelopes) {
            RedEnvelopModel redEnvelopModel = new RedEnvelopModel(this, RedEnvelopModel.Type.DOEXERCISE, hasAuthorizationBinding);
            redEnvelopModel.is_get(this);
        }

    }

    /**
     * 加载结果数据
     */
    private void loadResultData() {
        // The loading state stays until the reply switches the layout to hidden or to error.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);

        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(testItemsId));
        // The body carries the exam-point id and the current user id.
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpRequests.ResponseCallback responseCallback = new HttpRequests.ResponseCallback<ResultBean>() {
            public void onSuccess(ResultBean bean) {
                // A reply is accepted with code 1, or with code 0 when the exam-point name is not
                // empty; code 0 with an empty name shows the error layout.
                if (bean != null && (bean.getCode() == 1
                        || bean.getCode() == 0 && !TextUtils.isEmpty(bean.getTestitems_name()))) {
                    bindResultBean(bean);
                    binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);

                    //更新首页限时免费章节
                    ExamPointRefreshEvent event = new ExamPointRefreshEvent();
                    event.setResult(true);
                    EventBus.getDefault().post(event);

                    // 更新考点详情页头布局进度条
                    UpdateExamPointHeaderEvent updateExamPointHeaderEvent = new UpdateExamPointHeaderEvent();
                    updateExamPointHeaderEvent.setResult(true);
                    EventBus.getDefault().post(updateExamPointHeaderEvent);

                } else {
                    binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onResponse(ResultBean response) {
                onSuccess(response);
            }
        };
        // The reply arrives through the callback above.
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.resultUrl, map, responseCallback);
    }

    @Override
    public void onModeSelected(int which) {
        super.onModeSelected(which);
        // Opens the analysis screen with the ids, titles and mode needed to show the answers; the
        // "全部解析" button passes mode 1.
        Intent intent = new Intent(this, ExamPointLearningAnalysisActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("testitemsId", String.valueOf(testItemsId));
        intent.putExtra("titleName", titleName);
        intent.putExtra("chapterTitle", chapterTitle);
        intent.putExtra("q_ids", String.valueOf(Arrays.toString(questionIds)));
        intent.putExtra("is_all", which);
        // A negative selected position means none, so that extra is left out.
        if (getSelectedPosition() >= 0) {
            intent.putExtra("position", getSelectedPosition());
        }
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans); // 动画页面的切换
    }

    @Override
    public void getCode(int code) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Share results go to the share model and to any dialog created so far, so each can finish
        // its share flow.
        getShareModel().onActivityResult(requestCode, resultCode, data);
        if (achievementsDialog != null) {
            achievementsDialog.setShareActivityResult(requestCode, resultCode, data);
        }

        if (graspDialog != null) {
            graspDialog.setShareActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isShowHeader() {

        return true;

    }

    @Override
    public String[] getShareAnalyticsTypes() {
        return new String[]{"试题结果页", "action_share_examiPoint"};
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy so review screens refresh when this screen closes.
        EventBus.getDefault().post(new ReviewExEvent(ReviewExEvent.UPDATEREVEIEWEX));
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started under the same name in onResume.
        MobclickAgent.onPageEnd("考点练习测试结果页");
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page timing that onPause ends.
        MobclickAgent.onPageStart("考点练习测试结果页");
        MobclickAgent.onResume(activity);
    }

    /**
     * 提交结果事件的EventBus订阅方法
     *
     * @param event 做题事件
     */
    public void onEventMainThread(DoExerciseEvent event) {
        // EventBus delivers DoExerciseEvent here on the main thread; the red-envelope check then
        // runs with the authorization flag set to true, whatever the intent said.
        if (event != null) {
            RedEnvelopModel redEnvelopModel = new RedEnvelopModel(this, RedEnvelopModel.Type.DOEXERCISE, true);
            redEnvelopModel.is_get(this);
        }
    }
}
