/*
 * Shows the paper list of OverYearsFragment unchanged; newInstance only gives the tab a factory.
 */
package com.cybevel.cloudinstitute.ui.fragment;

/**
 * 学习页第二个标签“题库”：按试卷类型和考试科目筛选的历年真题试卷列表。
 */
public class QuestionBankFragment extends OverYearsFragment {

    public static QuestionBankFragment newInstance() {
        return new QuestionBankFragment();
    }
}
