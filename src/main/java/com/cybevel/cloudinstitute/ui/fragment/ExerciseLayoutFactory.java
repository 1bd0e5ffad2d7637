/*
 * Builds the reading-material exam page and hands each sub-question to DoExamePeepFragment,
 * passing along the peep action, title and chapter name that create stored in the arguments.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;

import com.cybevel.cloudinstitute.data.DoExameBean;

/**
 * 阅读题（带材料）的做题页：材料在上，下方的小题用“偷看答案”题目页，带统计用的动作名和书名、章节名。
 */
public class ExerciseLayoutFactory extends DoExameChildReadFragment {

    /**
     * Packs every value into the arguments Bundle so it survives re-creation; the three string
     * keys must match the ones read in createQuestionFragment.
     */
    public static DoExameChildReadFragment create(String peepAction, DoExameBean bean, String titleName,
                                                  String chapterName, int totalPage, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_key_do_exame_bean", bean);
        bundle.putInt("intent_key_position", position);
        bundle.putInt("intent_key_total_page", totalPage);
        bundle.putString("peep_action", peepAction);
        bundle.putString("titleName", titleName);
        bundle.putString("chapterTitle", chapterName);
        ExerciseLayoutFactory fragment = new ExerciseLayoutFactory();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This factory and the next one both return exactly what create returns.
     */
    public static DoExameChildReadFragment newInstanceWithTitle(String peepAction, DoExameBean bean, String titleName,
                                                                String chapterName, int totalPage, int position) {
        return create(peepAction, bean, titleName, chapterName, totalPage, position);
    }

    public static DoExameChildReadFragment createChildReadFragmentWithTitle(String peepAction, DoExameBean bean, String titleName,
                                                                            String chapterName, int totalPage, int position) {
        return create(peepAction, bean, titleName, chapterName, totalPage, position);
    }

    /**
     * Needs arguments built by create; without them getArguments returns null and this call fails.
     */
    @Override
    protected DoExameQuestionFragment createQuestionFragment(DoExameBean doExameBean, int size, int position) {
        Bundle args = getArguments();
        return DoExamePeepFragment.newInstanceWithTitle(args.getString("peep_action"), doExameBean,
                args.getString("titleName"), args.getString("chapterTitle"), size, position);
    }
}
