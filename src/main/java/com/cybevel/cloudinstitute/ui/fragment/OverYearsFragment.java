/*
 * Lists past exam papers, filtered by paper type and exam subject, and opens a paper or its result
 * when a row is tapped. Two drop-down popups show type and subject lists that
 * OverYearPopwindowModel loads. A selection arrives as an ExamOverYearPopwindowRefresh event,
 * which rewrites the shared requestParams map that getParams returns and then reloads the list. An
 * ExamOverYearsRefreshEvent with code 10 reloads the popup lists and resets the filters to the
 * user's current subject. UpdateOverYearsItemEvnet marks a single row as bought without reloading
 * the list.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.PageTestAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.OverYearPopwindowData;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.PageTestBean;
import com.cybevel.cloudinstitute.data.PageTestpaper;
import com.cybevel.cloudinstitute.event.ExamOverYearPopwindowRefresh;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.UpdateOverYearsItemEvnet;
import com.cybevel.cloudinstitute.model.OverYearPopwindowModel;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.view.OverYearsPopWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class OverYearsFragment extends BaseListFragment implements OverYearPopwindowModel.LoadOverYearPopwindowListener {
    private TextView testTypeText;
    private TextView examSubjectText;
    private RelativeLayout testTypeLayout;
    private RelativeLayout examSubjectLayout;
    private LinearLayout indicatorLayout;

    private int initialCategoryId; // 当前用户的科目id
    private ArrayList<OverYearPopwindowData.TypeListBean> typeList; // 全部的试卷类型列表
    private ArrayList<OverYearPopwindowData.TypeListBean> categoryList; // 全部的考试科目列表
    private OverYearPopwindowModel popwindowModel; // 历年真题试卷类型和考试科目列表数据model
    /**
     * getParams returns this same map, so every fillRequestParams call changes what the next
     * refresh sends.
     */
    private HashMap<String, String> requestParams = new HashMap<>(); // 请求试卷列表的参数
    private int testTypeId = 0; // 当前的试卷类型id, 默认是全部试卷
    /**
     * Set from the app's category id at start-up and on a code-10 refresh, and by subject
     * selections; test-type selections read it back to choose category_id.
     */
    private int subjectId; // 当前的考试科目id

    public OverYearsFragment() {
    }

    public static OverYearsFragment newInstance() {
        return new OverYearsFragment();
    }

    @Override
    public String getEmptyText() {
        return "找不到符合条件的试卷";
    }

    /**
     * 初始化试卷列表和考试科目列表
     */
    private void initLists() {
        typeList = new ArrayList<>();
        categoryList = new ArrayList<>();
    }

    /**
     * 获取试卷列表和考试科目列表数据
     */
    private void initModel() {
        popwindowModel = new OverYearPopwindowModel();
        // Change code 0 means a success callback only fills the popup lists and does not touch the
        // request or the list.
        popwindowModel.loadOverYearWindowLists(this, 0);
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        testTypeText = (TextView) view.findViewById(R.id.tv_test_type);
        examSubjectText = (TextView) view.findViewById(R.id.tv_exam_subject);
        testTypeLayout = (RelativeLayout) view.findViewById(R.id.rel_test_type);
        examSubjectLayout = (RelativeLayout) view.findViewById(R.id.rel_exam_subject);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.linear_over_year_indicate);
        bindClickListeners();
    }

    /**
     * 监听试卷类型和考试科目类型
     */
    private void bindClickListeners() {
        testTypeLayout.setOnClickListener(this);
        examSubjectLayout.setOnClickListener(this);
    }

    public List<PageTest> getPageTests(PageTestBean pageTestBean) {
        PageTestpaper pageTestpaper = pageTestBean.getPageTestpaper();
        // Returns null when the response has no paper page.
        return pageTestpaper != null ? pageTestpaper.getList() : null;
    }

    @Override
    public List extractList(Object response) {
        return getPageTests((PageTestBean) response);
    }

    @Override
    public Object parseResponse(String response) {
        return parseBean(response);
    }

    public boolean[] checkResponse(PageTestBean bean) {
        // The first flag is true only for a non-null bean with code 1 or 20002. The second is true
        // only for a non-null bean without a paper page, so a null bean gives {false, false}.
        return new boolean[]{bean != null && (bean.getCode() == 1 || bean.getCode() == 20002),//返回结果正确
                bean != null && bean.getPageTestpaper() == null};
    }

    @Override
    public boolean[] checkResponse(Object bean) {
        return checkResponse((PageTestBean) bean);
    }

    public PageTestBean parseBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, PageTestBean.class);
    }

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + ApiUrls.testPaperIndexUrl;
    }

    @Override
    public HashMap<String, String> getParams() {
        return requestParams;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_over_year;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rel_test_type:
                // True selects the paper-type popup and false selects the subject popup.
                showFilterPopup(true);
                break;
            case R.id.rel_exam_subject:
                showFilterPopup(false);
                break;
            default:
                break;
        }
    }

    /**
     * 分别显示spinner窗体的列表
     */
    private void showFilterPopup(boolean isTestType) {
        String title;
        // While a popup is open, its label turns yellow, its arrow switches to the pressed icon,
        // and the indicator strip shows a left or right highlight. The dismiss listener undoes all
        // of this and paints both labels gray.
        int yellow = ResourceUtil.getColor(R.color.c_register_code_on);
        OverYearsPopWindow popWindow = null;
        if (isTestType) {
            title = testTypeText.getText().toString().trim();
            testTypeText.setTextColor(yellow);
            popWindow = new OverYearsPopWindow(getActivity(), true, title, typeList);
            indicatorLayout.setBackgroundResource(R.drawable.topic_choice2left);
        } else {
            title = examSubjectText.getText().toString().trim();
            examSubjectText.setTextColor(yellow);
            popWindow = new OverYearsPopWindow(getActivity(), false, title, categoryList);
            indicatorLayout.setBackgroundResource(R.drawable.topic_choice2right);
        }
        popWindow.setOnDismissListener(() -> {
            Drawable drawableTemp1 = ResourceUtil.getDrawable(R.drawable.icon_arrow4_sel);
            drawableTemp1.setBounds(0, 0, drawableTemp1.getMinimumWidth(), drawableTemp1.getMinimumHeight());
            if (isTestType) {
                testTypeText.setCompoundDrawables(null, null, drawableTemp1, null);
                // setCompoundDrawablePadding takes pixels, so the gap is 5 px on every screen
                // density.
                testTypeText.setCompoundDrawablePadding(5);
            } else {
                examSubjectText.setCompoundDrawables(null, null, drawableTemp1, null);
                examSubjectText.setCompoundDrawablePadding(5);
            }

            int white = ResourceUtil.getColor(R.color.white);
            indicatorLayout.setBackgroundColor(white);

            int gray = ResourceUtil.getColor(R.color.linchartset);
            testTypeText.setTextColor(gray);
            examSubjectText.setTextColor(gray);
        });

        Drawable drawable1 = getResources().getDrawable(R.drawable.icon_arrow4_pre);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        if (isTestType) {
            testTypeText.setCompoundDrawables(null, null, drawable1, null);
            testTypeText.setCompoundDrawablePadding(5);
        } else {
            examSubjectText.setCompoundDrawables(null, null, drawable1, null);
            examSubjectText.setCompoundDrawablePadding(5);
        }
        // The popup opens under the indicator strip, whichever filter was tapped.
        popWindow.showAsDropDown(indicatorLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 改变spinner列表框中每一项的状态
     *
     * @param overYearPopwindowRefresh
     */
    public void onEventMainThread(ExamOverYearPopwindowRefresh overYearPopwindowRefresh) {
        // 试卷类型
        boolean isTestType = overYearPopwindowRefresh.isTestType();

        OverYearPopwindowData.TypeListBean typeListBean = overYearPopwindowRefresh.getTypeListBean();
        // A null selection leaves the filters and labels as they are, but the list still reloads
        // with the current params.
        if (typeListBean != null) {
            int gray = ResourceUtil.getColor(R.color.linchartset);
            String name = typeListBean.getName(); // 选中的text
            int id = typeListBean.getId();
            if (isTestType) {
                testTypeId = id;
                // Choosing "全部" puts the label back to its placeholder title. The id is still
                // stored and sent.
                if ("全部".equals(name)) {
                    testTypeText.setText("试卷类型");
                } else {
                    testTypeText.setText(name);
                }
                testTypeText.setTextColor(gray);
            } else {
                // The subject is kept so that a later paper-type selection sends it as
                // category_id.
                subjectId = id;
                if ("全部".equals(name)) {
                    examSubjectText.setText("考试科目");
                } else {
                    examSubjectText.setText(name);
                }
                examSubjectText.setTextColor(gray);
            }
            // Change code 0 means fillRequestParams follows the ordinary selection branch.
            fillRequestParams(isTestType, id, 0);
        }
        refreshList();
    }

    @Override
    public void loadOverYearPopwindowSuccess(OverYearPopwindowData data, int changeCode) {
        updateLists(data);
        // Only a load started by a code-10 refresh event rebuilds the request. It sends type 0
        // with the app's category id and reloads the list.
        if (changeCode == 10) {
            fillRequestParams(true, 0, changeCode);
            refreshList();
        }
    }

    /**
     * 刷新spinner列表框的数据
     *
     * @param data
     */
    private void updateLists(OverYearPopwindowData data) {
        ArrayList<OverYearPopwindowData.TypeListBean> typeList = data.getTypeList();
        ArrayList<OverYearPopwindowData.TypeListBean> subjectList = data.getCategoryList();
        // An empty or missing list from the server keeps the previous entries instead of clearing
        // the popup.
        if (typeList != null && typeList.size() > 0) {
            this.typeList.clear();
            this.typeList.addAll(typeList);
        }
        if (subjectList != null && subjectList.size() > 0) {
            this.categoryList.clear();
            this.categoryList.addAll(subjectList);
        }
    }

    /**
     * 填充请求参数
     *
     * @param isTestType 是否试卷类型
     * @param currentId  当前的id
     */
    private void fillRequestParams(boolean isTestType, int currentId, int changeCode) {
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int uid = BaseApplication.getInstance().getUserId();
        // Starts from an empty map, so only the keys below are sent. uid is added only when it is
        // positive.
        requestParams.clear();
        if (uid > 0) {
            requestParams.put("uid", String.valueOf(uid));
        }
        if (isTestType) {
            // For a paper-type choice, category_id is the app's category id on a code-10 reload or
            // when the kept subject equals it, and otherwise the kept subject. For example, with
            // subjectId 7, app category 5 and type 3 chosen, the result is category_id 7 and type
            // 3.
            if (changeCode == 10) {
                requestParams.put("category_id", String.valueOf(categoryId));
            } else if (subjectId == categoryId) {
                requestParams.put("category_id", String.valueOf(categoryId));
            } else {
                requestParams.put("category_id", String.valueOf(subjectId));
            }
            requestParams.put("type", String.valueOf(currentId));
        } else {
            // For a subject choice, the chosen id goes into category_id and the last chosen paper
            // type stays in place. For example, subject 9 after type 3 gives category_id 9 and
            // type 3.
            requestParams.put("category_id", String.valueOf(currentId));
            requestParams.put("type", String.valueOf(testTypeId));
        }
    }

    /**
     * 刷新试卷列表
     */
    private void refreshList() {
        // Each reload restarts page tracking and scrolls back to the first row before requesting
        // data.
        MobclickAgent.onPageStart("历年真题");
        getListView().setSelection(0);
        refresh(false);
    }

    /**
     * 改变spinner列表框标题内容
     */
    private void resetTitles() {
        testTypeText.setText("试卷类型");
        examSubjectText.setText("考试科目");
    }

    /**
     * 初始化请求列表的参数
     */
    private void initRequestParams() {
        int uid = BaseApplication.getInstance().getUserId();
        // A negative category id leaves category_id out of the first request. uid is sent here
        // even when it is not positive, unlike fillRequestParams.
        subjectId = BaseApplication.getInstance().getCategoryId();
        if (subjectId >= 0) {
            requestParams.put("category_id", String.valueOf(subjectId));
        }
        requestParams.put("type", String.valueOf(testTypeId));
        requestParams.put("uid", String.valueOf(uid));
    }

    /**
     * 刷新试卷列表数据
     *
     * @param event
     */
    public void onEventMainThread(ExamOverYearsRefreshEvent event) {
        // Events can arrive while the fragment is detached, and the handler returns early so the
        // list is not touched then.
        if (!isAdded()) {
            return;
        }
        int categoryChangeCode = event.getCategoryChangeCode();
        // Code 10 resets the labels and reloads the popup lists. The list itself reloads later, in
        // loadOverYearPopwindowSuccess. Any other code reloads at once with the current params.
        if (categoryChangeCode == 10) {
            subjectId = BaseApplication.getInstance().getCategoryId();
            resetTitles();
            popwindowModel.loadOverYearWindowLists(this, categoryChangeCode);

        } else {
            refreshList();
        }
    }

    /**
     * 点击条目刷新只更新某一条数据
     *
     * @param updateEvnet
     */
    public void onEventMainThread(UpdateOverYearsItemEvnet updateEvnet) {
        int intExtraId = updateEvnet.packageId;
        LogUtils.debug("intExtraId=" + intExtraId);
        // A package id of 0 is ignored. Otherwise a linear search marks the first row with a
        // matching paper id as bought and redraws only that row.
        if (intExtraId != 0) {
            for (int idx = 0; idx < getDataList().size(); idx++) {
                PageTest item = (PageTest) getDataList().get(idx);
                int tempId = item.getId();
                LogUtils.debug("tempId=" + tempId);
                if (tempId == intExtraId) {
                    item.setIsBuy(1);
                    updateItemView(idx);
                    break;
                }
            }
        } else {
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page tracking that refreshList opened.
        MobclickAgent.onPageEnd("历年真题");
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A user who is not logged in sees a toast and is sent to login, and nothing opens.
        if (!BaseApplication.getInstance().checkLoggedIn()) {
            AppToast.show(getActivity(), R.string.unlogin);
            ActivityJumpUtil.toLogin(getActivity());
            return;
        }
        List<PageTest> pageTestList = getDataList();
        // A stale position past the end of the data, or a null row, is ignored.
        if (pageTestList == null || pageTestList.size() <= position) {
            return;
        }
        PageTest pageTest = pageTestList.get(position);
        if (pageTest == null) {
            return;
        }
        int testpaperId = pageTest.getId();
        int type = pageTest.getUserDone();
        Intent intent = null;
        // userDone picks the screen: 0 opens the question screen, 1 opens it with continue=true,
        // and 2 or 3 opens the result screen. Any other value does nothing.
        switch (type) {
            case 0: // 未做
                intent = new Intent(getActivity(), OverYearsReadingQuestionsActivity.class);
                intent.putExtra("testpaperId", String.valueOf(testpaperId));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                break;
            case 1: // 未完成
                intent = new Intent(getActivity(), OverYearsReadingQuestionsActivity.class);
                intent.putExtra("continue", true);
                intent.putExtra("testpaperId", String.valueOf(testpaperId));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                break;
            case 2: // 已做
            case 3:
                intent = new Intent(getActivity(), OverYearsResultActivity.class);
                intent.putExtra("testpaperId", String.valueOf(testpaperId));
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void loadOverYearPopwindowFailure() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initLists creates the lists that updateLists fills when the popup data arrives.
        initModel();
        initLists();
        initViews(view);
        // Params must be filled before the first refresh so that the initial request carries the
        // subject, type and uid.
        initRequestParams();

        initialCategoryId = BaseApplication.getInstance().getCategoryId();
        // Skips registration when this instance is already registered on the event bus, as on a
        // recreated view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setAdapter(new PageTestAdapter(getActivity(), getDataList(), 1));
        refresh(false);
    }
}
