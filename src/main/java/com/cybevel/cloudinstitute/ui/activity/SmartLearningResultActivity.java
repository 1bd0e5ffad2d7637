/*
 * Builds the score screen after a smart-practice submission from two inputs: the question list
 * cached under "temp_test_paper_list" and the SmartLearningPostBean passed as
 * "intent_key_smart_learning_result". Each question is marked right, wrong or not done. The counts
 * and rate go into a TestResultCommonBean with the user's name and avatar, and showResult displays
 * it. Picking an analysis mode opens SmartLearningAnalysisActivity at the selected question.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.SmartLearningPostBean;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：智能练习测试结果
 */
public class SmartLearningResultActivity extends TestResultActivity {
    @Override
    public boolean isShowAllAnalysis() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<DoExameBean> list = (ArrayList<DoExameBean>) CacheManager.get(activity).getAsObject
                ("temp_test_paper_list");
        for (DoExameBean bean : list) {
            // is_do is 1 when both answers are non-empty and equal, 0 when they differ, and stays
            // -1 when either is empty. "AC" against "AC" gives 1, "A" against "AC" gives 0, and an
            // empty myanswer gives -1.
            int is_do = -1;
            String myanswer = bean.getMyanswer();
            String pic_answer = bean.getPic_answer();
            if (!(TextUtils.isEmpty(myanswer) || TextUtils.isEmpty(pic_answer))){//我的答案不为空
                if (pic_answer.equals(myanswer)){
                    is_do =1;
                }else {
                    is_do = 0;
                }
            }

            // The mark is stored on the first option; a question with no options gets a single
            // placeholder option that carries only is_do.
            List<DoExameBean.OptsBean> optsList = bean.getOpts();
            if (optsList == null || optsList.size() == 0) {
                List<DoExameBean.OptsBean> list1 = new ArrayList<>();
                DoExameBean.OptsBean bean1 = new DoExameBean.OptsBean();
                bean1.is_do = is_do;
                list1.add(bean1);
                bean.setOpts(list1);
            } else {
                DoExameBean.OptsBean bean1 = optsList.get(0);
                bean1.is_do = is_do;
            }
        }
        SmartLearningPostBean smartLearningPostBean = (SmartLearningPostBean) getIntent()
                .getSerializableExtra("intent_key_smart_learning_result");
        SmartLearningPostBean.ResultBean resultBean = smartLearningPostBean.getResult();
        float rate = resultBean.getRight_rate();
        // The total is the sum of the server's three counts: 12 right, 3 wrong and 5 not done give
        // 20.
        int total = resultBean.getError_count() + resultBean.getRight_count() +
                resultBean.getNot_count();
        TestResultCommonBean bean = new TestResultCommonBean();
        bean.setCorrectRate(rate);
        bean.setErrorCategoryList(smartLearningPostBean.getErrorCategoryList());
        bean.setNoAnswerCount(resultBean.getNot_count());
        bean.setTotal(total);
        bean.setRightCount(resultBean.getRight_count());
        bean.setSheetList(list);
        bean.setShareTypeName(getShareTypeName());
        User user = BaseApplication.getInstance().loadUser();
        // Without a loaded user, the avatar and name are left unset.
        if (user != null){
            bean.setUserAvatar(user.getAvatar());
            bean.setUserName(user.getNick_name());
        }
        showResult(bean);
    }

    public Class getAnalysisClass(Intent intent) {
        return SmartLearningAnalysisActivity.class;
    }

    public String getShareTypeName() {
        return "智能练习";
    }

    @Override
    public boolean isShowHeader() {
        return true;
    }

    @Override
    public String[] getShareAnalyticsTypes() {
        return new String[]{"试题结果页","action_share_test"};
    }

    @Override
    public void onModeSelected(int position) {
        super.onModeSelected(position);
        Intent intent = new Intent();
        intent.putExtra("position", getSelectedPosition());
        intent.putExtra("is_all", position);
        intent.setClass(this, getAnalysisClass(intent));
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("智能练习测试结果页");
        MobclickAgent.onPause(activity);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("智能练习测试结果页");
        MobclickAgent.onResume(activity);
    }
}
