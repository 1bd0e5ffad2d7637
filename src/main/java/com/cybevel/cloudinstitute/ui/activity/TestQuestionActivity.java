/*
 * Shows one practice question, fetched by the id passed in the intent, inside the exam screen of
 * DoExameBaseActivity with its timer and drawer turned off. The overrides below fix the base
 * screen into analysis mode.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExamQuestionBean;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 刷题试题详情
 */

public class TestQuestionActivity extends DoExameBaseActivity {
    private int questionId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTimerEnabled(false);
        // The id defaults to 0 when the intent has no value.
        questionId = getIntent().getIntExtra("",0);
        setTitle(getIntent().getStringExtra("title"));
        binding.errorLayout.setOnResetListener(new ResetListener() {
            @Override
            public void onReset() {
                loadData();
            }
        });
        loadData();
    }

    @Override
    protected void onReset2() {
        super.onReset2();
        HashMap<String,String> params = new HashMap<>();
        params.put("",questionId+"");
        // The single question is wrapped in a one-item list bean with code 1, so the base class's
        // onDataLoaded handles it like a full paper. Code 20002 shows the empty-data layout, and
        // any other code or a request error shows the network-error layout.
        HttpRequests.requestPost(ApiUrls.testPaperQuestionUrl, params, new HttpRequests.ResponseCallback<DoExamQuestionBean>() {
            @Override
            public void onResponse(DoExamQuestionBean data) {
                if (data.getCode() == 1){
                    DoExameListBean listBean = new DoExameListBean();
                    DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
                    List<DoExameBean> dataList = new ArrayList<>();
                    dataList.add(data.getData());
                    listBean.setCode(1);
                    dataBean.setList(dataList);
                    listBean.setData(dataBean);
                    onDataLoaded(listBean);
                }else {
                    if (20002 == data.getCode()){
                        binding.errorLayout.setErrorType(JeaEmptyLayout.NODATA);
                    } else {
                        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
    }



    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public boolean isAnalysisDisplay() {
        return false;
    }

    @Override
    public boolean isAnalysisMode() {
        // Together with isShowAnalysis these make the page open as a worked question with its
        // analysis, without the side drawer.
        return true;
    }

    @Override
    public boolean isDefaultPositionMark() {
        return true;
    }

    @Override
    public boolean isShowAnalysis(){
        return true;
    }
}
