/*
 * Works like SingleChoiceFragment, except that the loaded question goes to QuestionType3Fragment,
 * whose menu title reads as a judgement question.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.support.v4.app.Fragment;

import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;

/**
 * 收藏的判断题页面。index 是该题在全部收藏题中的页码位置，页码由翻页容器显示，这里不再保存。
 */
public class JudgeFragment extends SingleChoiceFragment {
    /**
     * Needed for re-creation; the parent restores the question from saved state.
     */
    public JudgeFragment() {
    }

    public JudgeFragment(int index, CollectQuestion collectQuestion) {
        super(collectQuestion);
    }

    @Override
    protected Fragment createAnalysisFragment(QuestionChersultBean bean) {
        return new QuestionType3Fragment(bean);
    }
}
