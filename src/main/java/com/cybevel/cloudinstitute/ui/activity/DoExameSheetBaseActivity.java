/*
 * Hosts the answer-sheet screen of an exam. onCreate reads the submit parameters and the answer
 * count from the launching Intent, takes the question list from the cache, and places a
 * DoExameAnswerSheetFragment into fl_content. When the fragment reports a submit, a wait dialog is
 * shown and the collected data goes to submitAnswers, which each subclass implements. isNewWay and
 * isTimerEnabled are hooks a subclass may override to change how the fragment is built.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.databinding.FragmentDoExameAnswerSheetContentBinding;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerSheetFragment;
import com.cybevel.cloudinstitute.util.cache.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 做考卷答题卡Activity类的基类
 *
 */

public abstract class DoExameSheetBaseActivity extends DataBindingBaseActivity<FragmentDoExameAnswerSheetContentBinding> {

    /**
     * 提交答案的方法（需要子类实现）
     * @param postParams
     * @param beanList
     * @param answerCount
     */
    public abstract void submitAnswers(HashMap<String, String> postParams, List<DoExameBean> beanList, int answerCount);

    /**
     * This hook is passed to the fragment factory and returns false unless a subclass overrides
     * it.
     */
    public boolean isNewWay() {
        return false;
    }

    public boolean isTimerEnabled() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_do_exame_answer_sheet_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("答题卡");

        Intent intent = getIntent();
        final HashMap<String, String> postParams = (HashMap<String, String>) intent.getSerializableExtra("testpage_post_params");
        final int answerCount = intent.getIntExtra("test_paper_answer_count", 0);
        // The list comes from the cache, not the Intent, so it must already be stored under
        // "temp_test_paper_list" before this screen starts. The cast assumes an ArrayList was
        // stored there.
        final ArrayList<DoExameBean> beanList = (ArrayList<DoExameBean>) CacheManager.get(activity).getAsObject("temp_test_paper_list");

        DoExameAnswerSheetFragment fragment = DoExameAnswerSheetFragment.newInstanceWithLocalPosition(answerCount, false, isNewWay(), isTimerEnabled());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, fragment);
        transaction.commit();

        // The callback captures the three final values, so a later submit sends the data read at
        // creation, not a fresh read.
        fragment.setSubmitCallback(new DoExameAnswerSheetFragment.SubmitCallback() {
            @Override
            public void onSubmit() {
                showWaitDialog(R.string.progress_postdata);
                submitAnswers(postParams, beanList, answerCount);
            }
        });
    }
}
