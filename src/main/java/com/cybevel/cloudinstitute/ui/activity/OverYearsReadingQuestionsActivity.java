/*
 * Shows a past paper's question-type overview before answering and launches OverYearsActivity.
 * After CssHelper loads, loadCachedPaper reads the paper from the cache. On a miss, fetchPaper
 * loads it through DoExameModel, saves it with an expiry and displays it only once the save
 * completes, so the key later handed to OverYearsActivity refers to a stored entry. showPaperInfo
 * fills the summary lines and the type list. onStartClick forwards the id, name, cache key and
 * continue flag, then finishes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.databinding.ActivityDoExameQuestionsBinding;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.model.DoExameModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.CssHelper;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.TimeUtil;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.List;

/**
 * 历年->解析-->题型阅读界面
 */
public class OverYearsReadingQuestionsActivity extends DataBindingBaseActivity<ActivityDoExameQuestionsBinding> {
    /**
     * Set by showPaperInfo; onStartClick reads its name from it.
     */
    private DoExameListBean.TestPaperBean testPaper;

    private String testPaperId;
    /**
     * Built in loadCachedPaper and passed to OverYearsActivity, which reads the paper back through
     * it in onReset2.
     */
    private String cacheKey;

    private DoExameModel examModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_do_exame_questions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("\u9898\u578b\u9605\u89c8");

        testPaperId = getIntent().getStringExtra("testpaperId");
        examModel = new DoExameModel(this);

        CssHelper.getInstance().init(this, new CssHelper.CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean cssCommonBean) {
                loadCachedPaper();
            }
        });

        // A retry goes straight to the cache read without reloading styles.
        binding.errorLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                loadCachedPaper();
            }
        });

        // Set after the callbacks are registered; showPaperInfo hides it.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
    }

    private void loadCachedPaper() {
        // For example, id "42" gives "test_paper_over_years.2.42". A cache hit skips the network
        // entirely.
        cacheKey = "test_paper_over_years.2." + testPaperId;

        CacheManager.read(this, cacheKey, new CacheManager.CacheCallback<DoExameListBean>() {

            @Override
            protected void onCacheLoaded(DoExameListBean cachedValue) {
                super.onCacheLoaded(cachedValue);

                if (null != cachedValue) {
                    showPaperInfo(cachedValue);
                } else {
                    fetchPaper();
                }
            }
        });
    }

    private void showPaperInfo(DoExameListBean result) {

        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        testPaper = result.getTestpaper();

        List<DoExameListBean.QuestionTypeBean> questionTypeList = testPaper.getQuestionTypeList();
        // A missing type list counts as zero types, both in the summary and as an empty list for
        // the adapter.
        int questionTypeSize = questionTypeList == null ? 0 : questionTypeList.size();

        String questionNum = String.valueOf(testPaper.getTotal_num());
        // The answer time is scaled by 1000 before formatting, so 5400 becomes 5400000.
        String answerTime = TimeUtil.formatDuration(testPaper.getAnswer_time() * 1000);

        ForegroundColorSpan redSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text_orange));

        SpannableString labelString = new SpannableString(questionNum);
        // The span covers the whole count string, for example positions 0 to 3 for "100", so only
        // the number is coloured.
        labelString.setSpan(redSpan, 0, questionNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvTitle.setText("\u672c\u5957\u8bd5\u5377\u5171");
        binding.tvTitle.append(labelString);
        binding.tvTitle.append("\u9053\u9898,\u5206" + StringUtils.formatNumber(questionTypeSize) + "\u4e2a\u9898\u578b\u3002");
        binding.tvDotime.setText("\u5efa\u8bae\u7b54\u9898\u65f6\u95f4:" + answerTime);

        QuestionTypeAdapter adapter = new QuestionTypeAdapter(activity, questionTypeList, R.layout.activity_do_exame_questions_item);
        binding.svRead.setAdapter(adapter);
    }

    /**
     * Code 1 with no data and any other code both show NODATA; a network error shows NETWORK_ERROR
     * with a toast.
     */
    private void fetchPaper() {
        examModel.getList(testPaperId, new HttpRequests.ResponseCallback<DoExameListBean>() {
            @Override
            public void onResponse(final DoExameListBean bean) {
                if (bean != null && bean.getCode() == 1) {
                    if (bean.getData() == null) {
                        binding.errorLayout.setErrorType(JeaEmptyLayout.NODATA);
                    } else {
                        // The expiry is 30 * 60 = 1800. The paper is displayed only from
                        // onCacheSaved, so the screen stays in its loading state until the save
                        // finishes.
                        CacheManager.getInstance(activity).saveWithExpiry(cacheKey, bean, 30 * 60, new CacheManager.CacheCallback() {
                            @Override
                            protected void onCacheSaved() {
                                super.onCacheSaved();

                                showPaperInfo(bean);
                            }
                        });
                    }
                } else {
                    binding.errorLayout.setErrorType(JeaEmptyLayout.NODATA);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                AppToast.showToast(activity, "\u83b7\u53d6\u4fe1\u606f\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc!");
            }

        });
    }

    /**
     * One row per question type: alias, coloured question count and an optional explanatory tip.
     */
    private class QuestionTypeAdapter extends BaseListAdapter<DoExameListBean.QuestionTypeBean> {


        public QuestionTypeAdapter(Context context, List<DoExameListBean.QuestionTypeBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ItemViewHolder holder, DoExameListBean.QuestionTypeBean item) {
            TextView contentTv = (TextView) holder.getView(R.id.tv_content);
            TextView tipTv = (TextView) holder.getView(R.id.tv_tips);

            String name = item.getAlias();
            String total = String.valueOf(item.getNum());
            String explain = item.getExplain();
            // A null or empty explanation hides the tip row instead of leaving a blank line.
            tipTv.setVisibility(TextUtils.isEmpty(explain) ? View.GONE : View.VISIBLE);
            tipTv.setText(explain);
            contentTv.setText(name);

            ForegroundColorSpan redSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text_orange));

            SpannableString totalString = new SpannableString(total);
            totalString.setSpan(redSpan, 0, total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentTv.append("   \u5171");
            contentTv.append(totalString);
            contentTv.append("\u9053\u9898");

        }
    }


    /**
     * The continue flag is copied from this screen's own intent with default false, so whoever
     * opened this screen decides whether answering resumes. The screen finishes so it is not
     * returned to afterwards.
     */
    public void onStartClick(View view) {
        Intent intent = new Intent(activity, OverYearsActivity.class);
        intent.putExtra("testpaperId", testPaperId);
        intent.putExtra("test_paper_name", testPaper.getName());
        intent.putExtra("testpageid_cache_key", cacheKey);
        intent.putExtra("continue", getIntent().getBooleanExtra("continue", false));
        startActivity(intent);
        finish();
    }
}
