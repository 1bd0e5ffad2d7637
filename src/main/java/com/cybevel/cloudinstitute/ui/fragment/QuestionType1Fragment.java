/*
 * Shows a single-choice analysis using the multiple-choice layout of MultipleChoiceFragment, then
 * overwrites the menu title with the one getMenuTitle returns.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;

/**
 * 单选题答案解析界面。与多选题相同的布局，正确选项按答案字母标出。
 */
public class QuestionType1Fragment extends MultipleChoiceFragment {

    public QuestionType1Fragment() {
    }

    public QuestionType1Fragment(QuestionChersultBean question) {
        super(question);
    }

    public QuestionType1Fragment(QuestionChersultBean question, boolean readOnly) {
        super(question, readOnly);
    }

    /**
     * Hook for subclasses; onCreateView writes its text into tv_menu1.
     */
    protected String getMenuTitle() {
        return "单选题";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the whole layout first, so tv_menu1 must exist in it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ((TextView) rootView.findViewById(R.id.tv_menu1)).setText(getMenuTitle());
        return rootView;
    }
}
