/*
 * Shows a judgement question through the page of QuestionType1Fragment, changing only the menu
 * title that onCreateView writes.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import com.cybevel.cloudinstitute.data.QuestionChersultBean;

/**
 * 判断题答案解析界面。
 */
public class QuestionType3Fragment extends QuestionType1Fragment {

    public QuestionType3Fragment() {
    }

    public QuestionType3Fragment(QuestionChersultBean question) {
        super(question);
    }

    public QuestionType3Fragment(QuestionChersultBean question, boolean readOnly) {
        super(question, readOnly);
    }

    @Override
    protected String getMenuTitle() {
        return "判断题";
    }
}
