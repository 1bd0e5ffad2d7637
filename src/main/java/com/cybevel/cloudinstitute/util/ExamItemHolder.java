/*
 * Drives the action bar under one exam question: bind inflates the bar from a ViewStub, wires its
 * four tappable views to onClick, spaces the buttons, fetches the discussion count and asks
 * DoExameModel whether the question is collected. All later methods read the binding, exam and
 * model that bind stores, so bind must run before any of them. The collect button stays disabled
 * until the collected check answers. The see-answer button reports to a SeeAnswerListener
 * registered through setAnswerListener. onClick routes taps to collecting, revealing the answer,
 * error feedback or the coach page, and tracks events whose names depend on source.
 */
package com.cybevel.cloudinstitute.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewStubProxy;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.databinding.ChersultBottomLayoutNewBinding;
import com.cybevel.cloudinstitute.model.DoExameModel;
import com.cybevel.cloudinstitute.ui.activity.ErrorFeedBackActivity;
import com.cybevel.cloudinstitute.ui.activity.TestVipPrivateCoach;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import java.util.HashMap;

/**
 * 描述:做题页展示题目的view
 */
public class ExamItemHolder implements View.OnClickListener {

    /**
     * Created anew on each bind with the bound view's context; used for both the collected check
     * and the collect toggle.
     */
    private DoExameModel model;
    private Context context;
    private DoExameBean exam;
    private ChersultBottomLayoutNewBinding binding;//item的底部bindingutil
    private SeeAnswerListener listener;
    /**
     * Position of the question, passed to the coach page as the "index" extra.
     */
    protected int index;
    /**
     * Stays 0 until the first layout pass measures the bar; once nonzero, margin changes are
     * applied at once instead of waiting for layout.
     */
    private int width;//左侧边框的宽度
    /**
     * Only set to true by a tap; updateSeeButton can set it either way.
     */
    private boolean seeAnswerShown;//展示答案布局是否展示
    /**
     * Stays -1 unless setSource is called; the value 3 switches the collect and see-answer taps to
     * the error-book event names.
     */
    private int source = -1;

    /**
     * The caller's root and stub are shown and inflated here, and the returned binding lets the
     * caller fill in the rest of the bar.
     */
    public ChersultBottomLayoutNewBinding bind(DoExameBean exam, int index, View root, ViewStubProxy viewStub) {
        this.exam = exam;
        this.index = index;
        this.context = root.getContext();
        this.model = new DoExameModel(context);
        root.setVisibility(View.VISIBLE);
        // The stub must be inflated first, because the proxy only holds a binding after inflation.
        viewStub.getViewStub().inflate();
        binding = (ChersultBottomLayoutNewBinding) viewStub.getBinding();
        binding.llDiscuss.setOnClickListener(this);
        binding.tvErrorCorrection.setOnClickListener(this);
        binding.tvCollect.setOnClickListener(this);
        binding.tvSee.setOnClickListener(this);
        // Spaces two buttons for now; setAnswerListener re-spaces the bar for three once the
        // see-answer button is used.
        applyMarginsWhenReady(false);
        loadDiscussCount();
        //根据当前题目在收藏表里判断该图标是否应该点亮
        checkCollectState();
        return binding;
    }

    /**
     * 设置上个页面的来源
     */
    public void setSource(int source) {
        this.source = source;
    }


    /**
     * Touches the binding, so it must follow bind; it also makes the see-answer button visible and
     * switches the spacing to three buttons.
     */
    public void setAnswerListener(SeeAnswerListener listener) {
        binding.tvSee.setVisibility(View.VISIBLE);
        applyMarginsWhenReady(true);
        this.listener = listener;
    }

    /**
     * 设置或更新查看答案按钮的状态
     */
    public void updateSeeButton(boolean isSeeResult) {
        this.seeAnswerShown = isSeeResult;
        binding.tvSee.setVisibility(View.VISIBLE);
        if (isSeeResult) {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.study_icon_see2);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first or the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvSee.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.study_icon_see1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvSee.setCompoundDrawables(null, drawable, null, null);
        }
    }

    public boolean isSeeAnswer() {
        return seeAnswerShown;
    }

    /**
     * 查看当前题目是否在收藏列表中，来更新收藏按钮的状态
     */
    public void checkCollectState() {
        // Both fields are null before bind, so an early call does nothing. The button shows "not
        // collected" and is disabled while the request runs, so it cannot be toggled before the
        // real state is known.
        if (model != null && exam != null) {
            updateCollectButton(false);
            binding.tvCollect.setEnabled(false);
            model.checkCollect(exam.getId(), new DoExameModel.OnCollectListener() {
                @Override
                public void isCollect(boolean isSuccess, boolean isCollected) {
                    super.isCollect(isSuccess, isCollected);
                    updateCollectButton(isCollected);
                    // isSuccess is not checked here, so the button is re-enabled and drawn from
                    // isCollected whether or not the check succeeded.
                    binding.tvCollect.setEnabled(true);
                }
            });
        }
    }

    /**
     * 更新收藏按钮的状态
     */
    private void updateCollectButton(boolean isCollected) {
        // Icon and label are switched together, so the label always matches the icon.
        if (isCollected) {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.study_icon_collection2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvCollect.setText("取消收藏");
            binding.tvCollect.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.study_icon_collection);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvCollect.setCompoundDrawables(null, drawable, null, null);
            binding.tvCollect.setText("收藏");
        }
    }

    /**
     * While width is 0 the views have not been measured, so the margins are computed after the
     * next global layout; the listener removes itself so it runs only once.
     */
    public void applyMarginsWhenReady(final boolean hasSeeAnswer) {
        if (width == 0) {
            binding.llLeftWrap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.llLeftWrap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    applyButtonMargins(hasSeeAnswer);
                }
            });
        } else {
            applyButtonMargins(hasSeeAnswer);
        }
    }

    private void applyButtonMargins(boolean hasSeeAnswer) {
        // Caching the width here lets later calls skip the layout wait. Every button is assumed to
        // be as wide as the error-correction button.
        width = binding.llLeftWrap.getWidth();
        int btnWidth = binding.tvErrorCorrection.getWidth();
        if (hasSeeAnswer) {//包含查看答案按钮的情况
            // Example: width 1000 and button 200 give (1000 - 600) / 4 = 100, so each of the three
            // buttons gets a 100 left margin and 100 is left over on the right. With two buttons,
            // (1000 - 400) / 3 = 200. Integer division drops any remainder.
            int leftMargin = (width - 3 * btnWidth) / 4;
            setLeftMargin(binding.tvCollect, leftMargin);
            setLeftMargin(binding.tvErrorCorrection, leftMargin);
            setLeftMargin(binding.tvSee, leftMargin);
        } else {
            int leftMargin = (width - 2 * btnWidth) / 3;
            setLeftMargin(binding.tvCollect, leftMargin);
            setLeftMargin(binding.tvErrorCorrection, leftMargin);
        }
    }

    private void setLeftMargin(View view, int leftMargin) {
        // Assumes the button's parent is a LinearLayout. requestLayout makes the new margin take
        // effect.
        LinearLayout.LayoutParams collectLp = (LinearLayout.LayoutParams) view.getLayoutParams();
        collectLp.leftMargin = leftMargin;
        view.requestLayout();
    }

    /**
     * 载入题目下方讨论数量
     */
    private void loadDiscussCount() {
        // Posts the question id. Only a response with code 1 updates the label, and errors are
        // ignored, so the label keeps its previous text.
        HashMap<String, String> map = new HashMap<>();
        map.put("questionId", String.valueOf(exam.getId()));
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.questionMsgTotalCountUrl, map, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        binding.tvDiscuss.setText("讨论 (" + response.getData() + ")");
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


    }

    /**
     * The extra key and object depend on exam type: types 2 and 6 both use the checkbox object,
     * and other types add only the shared id, title, index and type extras. subject goes out as
     * "type"; onClick passes 1.
     */
    private void startCoachActivity(int subject) {
        Intent intent = new Intent(context, TestVipPrivateCoach.class);
        int id = exam.getId();
        //根据不同的type
        switch (exam.getType()) {
            case 1:
                Radioboxte mRadioboxte = new Radioboxte();
                mRadioboxte.setId(id);
                intent.putExtra("radioboxte", mRadioboxte);
                break;
            case 2:
            case 6:
                Checkboxte mCheckboxte = new Checkboxte();
                mCheckboxte.setId(id);
                intent.putExtra("checkboxte", mCheckboxte);
                break;
            case 3:
                Estimate mEstimate = new Estimate();
                mEstimate.setId(id);
                intent.putExtra("estimate", mEstimate);
                break;
            case 4:
                InputData mInputData = new InputData();
                mInputData.setId(id);
                intent.putExtra("inputdata", mInputData);
                break;
            case 5:
                Reading mReading = new Reading();
                mReading.setId(id);
                intent.putExtra("reading", mReading);
                break;
        }
        intent.putExtra("id", String.valueOf(exam.getId()));
        intent.putExtra("titleName", exam.getPic_title());
        intent.putExtra("index", index);
        intent.putExtra("type", subject);
        // The context is cast to Activity for the transition, so the holder must be bound inside
        // an Activity.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_trans,
                R.anim.out_trans);
    }

    private void collectQuestion() {
        // The model reports either addCollect or deCollect, and the button changes only when that
        // call succeeded.
        model.getCollect(exam.getId(), new DoExameModel.OnCollectListener() {

            @Override
            public void addCollect(boolean isSuccess) {
                if (isSuccess) {//收藏到列表中

                    updateCollectButton(true);
                    // The collect tip is shown only after a successful add.
                    new CollectTipHelper(context).showCollectTip();
                } else {
                    AppToast.showToast(context, "收藏失败");
                }
            }

            @Override
            public void deCollect(boolean isSuccess) {
                if (isSuccess) {
                    updateCollectButton(false);
                    AppToast.showToast(context, "取消收藏");
                } else {
                    AppToast.showToast(context, "取消收藏失败");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collect://收藏题目
                if (source == 3) {//错题本
                    EventTracker.track("bkt_study_consolidateerror_collect_click");
                } else {//模考中心里面的
                    EventTracker.track("bkt_study_practisetestingcentre_analysis_note_collect_click");
                }
                collectQuestion();
                break;
            case R.id.tv_see://查看答案
                if (source == 3) {
                    EventTracker.track("bkt_study_consolidateerror_seeanswer_click");
                }
                // Acts only while the answer is hidden and a listener is registered, so this
                // button reveals the answer but never hides it again.
                if (!seeAnswerShown && listener != null) {
                    seeAnswerShown = !seeAnswerShown;
                    updateSeeButton(seeAnswerShown);
                    listener.onSeeAnswerChanged(seeAnswerShown);
                }
                break;
            case R.id.tv_error_correction://试题纠错
                EventTracker.track("bkt_study_practisetestingcentre_analysis_note_errorrecovery_click");
                Intent intent = new Intent(context, ErrorFeedBackActivity.class);
                intent.putExtra("questionId", String.valueOf(exam.getId()));
                context.startActivity(intent);
                break;
            case R.id.ll_discuss://题目讨论
                EventTracker.track("bkt_study_practisetestingcentre_analysis_note_discuss_click");
                startCoachActivity(1);
                break;
        }
    }

    /**
     * Receives the new answer-visible state after the see-answer button is tapped.
     */
    public interface SeeAnswerListener {
        void onSeeAnswerChanged(boolean isSeeAnswer);
    }

}
