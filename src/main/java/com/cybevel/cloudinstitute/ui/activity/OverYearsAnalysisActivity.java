/*
 * Shows the analysis of a finished past paper, with DoExameBaseActivity in analysis mode. onCreate
 * reads the paper id, starting position and is_all flag from the intent. loadAnalysis waits for
 * CssHelper to load styles, then fetchAnalysis posts to listParseUrl and passes the result to
 * onDataLoaded. The error layout's reset runs the same chain again. The learn-again button
 * restarts the paper through its question-type overview and posts a FinishEvent.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.util.CssHelper;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 历年解析
 */

public class OverYearsAnalysisActivity extends DoExameBaseActivity {

    protected String testPaperId;

    /**
     * Index of the first question to show, from the "position" extra with default 0; applied only
     * after a successful fetch.
     */
    private int position;

    @Override
    public boolean isAnalysisMode() {
        // Always true, so inherited checks of isAnalysisMode take the analysis branch.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        testPaperId = getIntent().getStringExtra("testpaperId");
        position = getIntent().getIntExtra("position", 0);

        // Defaults to 1, meaning the full analysis; any other value, such as 0, picks the other
        // title and sends "is_all"="0" to the server.
        final int isAll = getIntent().getIntExtra("is_all", 1);
        setTitle(isAll == 1 ? "\u5168\u90e8\u89e3\u6790" : "\u9519\u8bef\u89e3\u6790");

        loadAnalysis(isAll);

        binding.errorLayout.setOnResetListener(new ResetListener() {
            @Override
            public void onReset() {
                loadAnalysis(isAll);
            }
        });

        // Passes only the paper id and no "continue" extra. OverYearsReadingQuestionsActivity then
        // forwards false, so the new attempt in OverYearsActivity starts without saved answers.
        binding.learnAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OverYearsAnalysisActivity.this, OverYearsReadingQuestionsActivity.class);
                intent.putExtra("testpaperId", testPaperId);
                startActivity(intent);
                overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                finish();

                FinishEvent finishEvent = new FinishEvent();
                finishEvent.type = 1;
                // Posted after finish(), announcing type 1 to any EventBus subscriber.
                EventBus.getDefault().post(finishEvent);
            }
        });

        binding.returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            }
        });

        trackEvent("\u8bd5\u9898\u89e3\u6790\u9875", "action_share_test");
    }

    /**
     * Styles load first; a retry goes through CssHelper init again before refetching.
     */
    private void loadAnalysis(final int isAll) {
        CssHelper.getInstance().init(this, new CssHelper.CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean cssCommonBean) {
                fetchAnalysis(isAll);
            }
        });
    }

    private void fetchAnalysis(final int isAll) {
        // Shows the loading state; the error branch replaces it with NETWORK_ERROR.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int userId = BaseApplication.getInstance().getUserId();

        HashMap<String, String> params = new HashMap<>();
        params.put("testpaper_id", testPaperId);
        params.put("category_id", String.valueOf(categoryId));
        params.put("is_all", String.valueOf(isAll));
        params.put("uid", String.valueOf(userId));
        // A page size of 1000 requests the whole paper in one page.
        params.put("page_size", String.valueOf(1000));

        HttpRequests.requestPost(ApiUrls.listParseUrl, params, new HttpRequests.ResponseCallback<DoExameListBean>() {
            @Override
            public void onResponse(DoExameListBean bean) {
                // Only the starting position depends on code 1; onDataLoaded is called even for a
                // null bean or a failure code.
                if (bean != null && bean.getCode() == 1) {
                    currentPosition = position;
                }
                onDataLoaded(bean);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }


        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u67e5\u770b\u89e3\u6790");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("\u67e5\u770b\u89e3\u6790");
        MobclickAgent.onResume(this);
    }
}
