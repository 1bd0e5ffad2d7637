/*
 * Reuses the collected-question loading of SingleChoiceFragment and changes only the page that
 * shows the loaded question, to QuestionAnswerFragment.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.support.v4.app.Fragment;

import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;

/**
 * 收藏的填空/问答题页面。
 */
public class FillBlankFragment extends SingleChoiceFragment {

    /**
     * Used on re-creation; the parent then restores the question from saved state.
     */
    public FillBlankFragment() {
    }

    public FillBlankFragment(CollectQuestion collectQuestion) {
        super(collectQuestion);
    }

    @Override
    protected Fragment createAnalysisFragment(QuestionChersultBean bean) {
        return new QuestionAnswerFragment(bean);
    }
}
