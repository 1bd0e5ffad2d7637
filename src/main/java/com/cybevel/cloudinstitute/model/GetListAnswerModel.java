/*
 * Loads a user's saved answers for a test paper and merges them into an already loaded question
 * list. get() sends the request with the user id and status 0, and its ListAnswerBean is later
 * passed to setTestPaper along with the questions. setTestPaper writes each matching answer into
 * its question, ticks the options that answer contains, records answered questions in the caller's
 * map and returns the index at which to resume.
 */
package com.cybevel.cloudinstitute.model;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.ListAnswerBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import java.util.HashMap;
import java.util.List;

public class GetListAnswerModel {

    /**
     * Sends a GET with the paper id, status 0 and the user id from BaseApplication, and hands the
     * parsed ListAnswerBean straight to the caller's callback.
     */
    public void get(String testPaperId, HttpRequests.ResponseCallback<ListAnswerBean> callback) {
        HashMap<String, String> requestMap = new HttpParamsMap();
        requestMap.put("testpaperId", testPaperId);
        requestMap.put("status", String.valueOf(0));
        requestMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpRequests.requestGet(ApiUrls.listAnswerUrl, requestMap, callback);
    }

    /**
     * Mutates the questions and doExameMap in place. For example, with questions whose ids are 5,
     * 6 and 7 and answers 5="B" and 7="AC", questions 5 and 7 get their answers and go into the
     * map, and the method returns 1 if question 6 has no answer.
     */
    public int setTestPaper(ArrayMap<Integer, DoExameBean> doExameMap,
                            DoExameListBean doExameListBean,
                            ListAnswerBean listAnswerBean) {
        int unAnswerIndex = 0;
        // Any missing input, or an empty answer list, returns 0 without touching the questions.
        if (listAnswerBean == null || doExameListBean == null) {
            return unAnswerIndex;
        }

        List<ListAnswerBean.AnswerListBean> answerList = listAnswerBean.getAnswerList();
        if (answerList == null || answerList.size() == 0) {
            return unAnswerIndex;
        }

        DoExameListBean.DataBean dataBean = doExameListBean.getData();
        if (dataBean == null) {
            return unAnswerIndex;
        }

        List<DoExameBean> doExameBeanList = dataBean.getList();
        if (doExameBeanList == null) {
            return unAnswerIndex;
        }

        // -1 marks that no unanswered question has been found yet.
        unAnswerIndex = -1;
        for (int i = 0; i < doExameBeanList.size(); i++) {
            DoExameBean doExameBean = doExameBeanList.get(i);
            if (doExameBean == null) {
                continue;
            }

            String myAnswer = "";
            // Every answer is compared with every question by id. If the same question appears
            // twice, the later answer replaces the earlier one, but options ticked by the earlier
            // answer stay ticked.
            for (ListAnswerBean.AnswerListBean answerListBean : answerList) {
                if (answerListBean == null) {
                    continue;
                }

                myAnswer = answerListBean.getAnswer();
                int questionId = answerListBean.getQuestion_id();
                if (doExameBean.getId() == questionId) {
                    doExameBean.setMyanswer(myAnswer);
                    List<DoExameBean.OptsBean> optsBeanList = doExameBean.getOpts();
                    for (DoExameBean.OptsBean optsBean : optsBeanList) {
                        // Matching is by substring, so answer "AC" ticks the options whose text is
                        // "A" or "C".
                        if (optsBean != null && !TextUtils.isEmpty(myAnswer) && !TextUtils.isEmpty(optsBean.getOpt())
                                && myAnswer.contains(optsBean.getOpt())) {
                            optsBean.checked = true;
                        }
                    }

                    // Only questions with a non-empty answer go into the map, keyed by question
                    // id.
                    if (!TextUtils.isEmpty(myAnswer)) {
                        doExameMap.put(doExameBean.getId(), doExameBean);
                    }
                }
            }

            // Keeps the index of the first question still without an answer, including one whose
            // answer was already empty before this call.
            if (unAnswerIndex == -1 && TextUtils.isEmpty(doExameBean.getMyanswer())) {
                unAnswerIndex = i;
            }
        }

        // When every question is answered, the method returns 0.
        if (unAnswerIndex == -1) {
            unAnswerIndex = 0;
        }
        return unAnswerIndex;
    }
}
