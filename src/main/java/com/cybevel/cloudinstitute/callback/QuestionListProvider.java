package com.cybevel.cloudinstitute.callback;

import com.cybevel.cloudinstitute.data.CollectQuestion;

import java.util.List;

/**
 * A screen that hands its question list to its pages.
 */
public interface QuestionListProvider {
    List<CollectQuestion> getAllQuestions();

    List<Integer> getQuestionIds();
}
