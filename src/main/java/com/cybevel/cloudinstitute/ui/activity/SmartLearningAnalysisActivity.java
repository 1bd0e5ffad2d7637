/*
 * Shows the analysis of the last smart-practice session, reading the question list that
 * SmartLearningActivity cached under "temp_test_paper_list", and always runs in analysis mode. The
 * "is_all" extra (default 1) shows every question, while 0 keeps only wrongly answered ones;
 * "position" picks the question to open on. The two restart buttons relaunch SmartLearningActivity
 * with the again flag set to true for the same questions or false for a new set.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.databinding.DoExameBinding;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 类描述：智能练习测试解析
 */
public class SmartLearningAnalysisActivity extends DoExameBaseActivity {
    private int isAll;
    private int position;

    @Override
    public boolean isDefaultPositionMark() {
        return true;
    }

    @Override
    public boolean isAnalysisMode() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<DoExameBean> list = (ArrayList<DoExameBean>) CacheManager.get(activity).getAsObject
                ("temp_test_paper_list");
        isAll = getIntent().getIntExtra("is_all", 1);
        position = getIntent().getIntExtra("position", 0);
        setTitle(isAll == 1 ? "全部解析" : "错误解析");
        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        binding.learnAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartLearning(true);
            }
        });
        binding.changeButton.setVisibility(View.VISIBLE);
        binding.changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartLearning(false);
            }
        });
        binding.returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            }
        });
        trackEvent("试题解析页", "action_share_smart_learning");
        // In wrong-only mode a question stays only when myanswer and pic_answer are both non-null
        // and differ. The i-- after each removal re-checks the element that shifted into that
        // index. For [right, wrong, null answer], index 0 is removed and revisited, wrong is kept,
        // then the null one is removed, leaving [wrong].
        if (isAll==0) {
            for (int i = 0; i < list.size(); i++) {
                DoExameBean bean = list.get(i);
                String myanswer = bean.getMyanswer();
                String pic_answer = bean.getPic_answer();
                if (myanswer!=null&&pic_answer!=null) {
                    if (!myanswer.equals(pic_answer)) {
                    } else {
                        list.remove(bean);
                        i--;
                    }
                }else {
                    list.remove(bean);
                    i--;
                }

            }
        }
        DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
        dataBean.setList(list);
        DoExameListBean bean = new DoExameListBean();
        bean.setCode(1);
        bean.setData(dataBean);
        // currentPosition is set before onDataLoaded, so the chosen start question is in place
        // when the data is handled.
        currentPosition = position;
        onDataLoaded(bean);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page tracking for "查看解析" opens in onResume and closes here, pairing each visible
        // stretch into one page view.
        MobclickAgent.onPageEnd("查看解析");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("查看解析");
        MobclickAgent.onResume(this);
    }

    /**
     * Starts the practice screen, finishes this one and posts a FinishEvent with type 1 for any
     * subscribers. With again true the practice screen reloads the cached questions; with false it
     * fetches a new set.
     */
    private void restartLearning(boolean again) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_smart_learning_again", again);
        intent.setClass(this,getTargetClass(intent));
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        finish();
        FinishEvent event = new FinishEvent();
        event.type = 1;
        EventBus.getDefault().post(event);
    }

    public Class getTargetClass(Intent intent) {
        return SmartLearningActivity.class;
    }
}
