/*
 * Extends the question page with a "peep" panel that reveals the correct answer, the user's
 * answer, the standpoint and the explanation. The panel sits in a ViewStub that updateSeeButton
 * inflates once, filling the web views on first inflate. A SeeButtonEvent carrying this page's own
 * bean toggles the panel, and each reveal reports an analytics event and records the question id.
 * The checked state is written back into the arguments on save and when the view is destroyed, so
 * onViewCreated can restore it when the view is recreated. For real-exam papers it also titles the
 * page with the paper's year and month.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.databinding.FragmentDoChildLookingBinding;
import com.cybevel.cloudinstitute.event.SeeButtonEvent;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.CssHelper;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;

public class DoExamePeepFragment extends DoExameQuestionFragment {

    FragmentDoChildLookingBinding stubBinding;

    /**
     * Same argument keys as the parent factory plus peep_action, which is sent as the analytics
     * action when the answer is revealed; titleName and chapterTitle stay unset here.
     */
    public static DoExamePeepFragment newInstance(String peepAction, DoExameBean bean, int totalPage, int position) {
        Bundle args = new Bundle();
        args.putSerializable("intent_key_do_exame_bean", bean);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        args.putString("peep_action", peepAction);
        DoExamePeepFragment newFragment = new DoExamePeepFragment();
        newFragment.setArguments(args);
        return newFragment;
    }

    public static DoExamePeepFragment newInstanceWithTitle(String peepAction, DoExameBean bean, String titleName, String chapterName,
                                                           int totalPage, int position) {
        Bundle args = new Bundle();
        args.putSerializable("intent_key_do_exame_bean", bean);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);

        args.putString("titleName", titleName);
        args.putString("chapterTitle", chapterName);

        args.putString("peep_action", peepAction);

        DoExamePeepFragment newFragment = new DoExamePeepFragment();
        newFragment.setArguments(args);
        return newFragment;
    }

    /**
     * Type 4 questions are skipped because showReferenceAnswer fills the same view for them.
     * setText resets the label, so repeated toggles rebuild the text instead of appending to it.
     */
    private void fillAnswerText(FragmentDoChildLookingBinding binding1) {
        int type = bean.getType();
        if (type == 4) {
            return;
        }

        String pic_answer = bean.getPic_answer();
        String myanswer = bean.getMyanswer();

        binding1.lookTvRightAnswer.setText("正确答案：");
        if (type == 3) {
            // Type 3 answers are stored as codes: "1" shows as A and any other value as B, for
            // both answers; an empty user answer shows the not-answered text.
            pic_answer = pic_answer.equals("1") ? "A" : "B";
            myanswer = TextUtils.isEmpty(myanswer) ? "未作答" : myanswer.equals("1") ? "A" : "B";
        } else {
            myanswer = TextUtils.isEmpty(myanswer) ? "未作答" : myanswer;
        }

        ForegroundColorSpan rSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.c_new_green_start));
        SpannableString rSpanAnswer = new SpannableString(pic_answer);

        // Correct answer is green, bold and 18dp, applied over its whole length.
        rSpanAnswer.setSpan(rSpan, 0, pic_answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rSpanAnswer.setSpan(new StyleSpan(Typeface.BOLD), 0, pic_answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
        rSpanAnswer.setSpan(absoluteSizeSpan, 0, pic_answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan mSpan = new ForegroundColorSpan(0xFF000000);
        SpannableString mSpanAnswer = new SpannableString(myanswer);

        mSpanAnswer.setSpan(mSpan, 0, myanswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpanAnswer.setSpan(new StyleSpan(Typeface.BOLD), 0, myanswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // matches() needs the whole string to be letters, so letter answers like "AB" get 18dp
        // while the not-answered text keeps the default size.
        String regex = "^[a-zA-Z]*";
        if (myanswer.matches(regex)) {
            absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
            mSpanAnswer.setSpan(absoluteSizeSpan, 0, myanswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        binding1.lookTvRightAnswer.append(rSpanAnswer);
        binding1.lookTvRightAnswer.append("   您的答案：");
        binding1.lookTvRightAnswer.append(mSpanAnswer);
    }

    private void updateSeeButton(boolean checked) {
        // getViewStub() is non-null only before the first inflate, so the web views are built once
        // per view while the answer text and visibility update on every call.
        ViewStub stub = binding.lookStub.getViewStub();
        if (stub != null) {
            stub.inflate();
            stubBinding = (FragmentDoChildLookingBinding) binding.lookStub.getBinding();
            bindStandpointAndExplain(binding.getRoot(), stubBinding);
            showReferenceAnswer(binding.getRoot(), stubBinding);
        }
        fillAnswerText(stubBinding);

        stubBinding.llRoot.setVisibility(checked ? View.VISIBLE : View.GONE);

        // Tells the option list to show or hide answer marking in step with the panel.
        questionAdapter.setShowAnswer(checked);

        // Every reveal reports again; peepIds is keyed by question id, so repeated reveals of one
        // question keep a single entry.
        if (checked) {
            int questionId = bean.getId();
            String titleName = getArguments().getString("titleName");
            String chapterName = getArguments().getString("chapterTitle");
            String action = getArguments().getString("peep_action");

            AnalyticsHelper.reportExamEvent(context2, action, titleName, chapterName, questionId);
            AnalyticsHelper.peepIds.put(questionId, questionId);
        }
    }

    /**
     * Only type 4 uses this: the label becomes a padded green heading on white, and pic_answer is
     * rendered as HTML in a web view stub.
     */
    private void showReferenceAnswer(View root, FragmentDoChildLookingBinding binding1) {
        String explain = bean.getPic_answer();
        if (bean.getType() == 4) {
            binding1.lookTvRightAnswer.setText("参考答案 ");
            binding1.lookTvRightAnswer.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            int left = DensityUtils.dp2px(15f);
            int top = DensityUtils.dp2px(8f);
            binding1.lookTvRightAnswer.setPadding(left, top, 0, 0);
            binding1.lookTvRightAnswer.setBackgroundColor(0xFFFFFFFF);

            String html = CssHelper.getInstance().decorateWithExplain(explain);
            // The stub is inflated before findViewById, since the WebView does not exist in the
            // tree until then.
            binding1.lookWvAnswer.getViewStub().inflate();
            setupWebView((WebView) root.findViewById(R.id.wv_answer), html);
        }
    }

    /**
     * Each section is built only when its text is non-empty; its stub is inflated and its title
     * shown, otherwise both stay hidden.
     */
    public void bindStandpointAndExplain(View root, FragmentDoChildLookingBinding binding1) {
        String standpoint = bean.getPic_standpoint();
        if (!TextUtils.isEmpty(standpoint)) {
            String html = CssHelper.getInstance().decorateWithStandpoint(standpoint);
            binding1.wvViewLook.getViewStub().inflate();
            setupWebView((WebView) root.findViewById(R.id.wv_view), html);
            binding1.lookWvViewTitle.setVisibility(View.VISIBLE);
        }

        String explain = bean.getPic_explain();
        if (!TextUtils.isEmpty(explain)) {
            String html = CssHelper.getInstance().decorateWithExplain(explain);
            binding1.lookVsWvAnalysis.getViewStub().inflate();
            setupWebView((WebView) root.findViewById(R.id.wv_analysis), html);
            binding1.lookWvAnalysisTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getArguments() != null) {
            // Stored in the arguments, not an outState bundle, so a view recreated in the same
            // instance restores the panel state in onViewCreated.
            getArguments().putBoolean("isSeeButtonChecked", bean.isSeeButtonChecked);
        }
    }

    public void onEventMainThread(SeeButtonEvent event) {
        // Compares by reference, so only the event carrying this page's own bean instance toggles
        // it; the parent registers the bus in onViewCreated.
        if (event != null && event.currentDoExameBean == bean) {
            updateSeeButton(event.currentDoExameBean.isSeeButtonChecked);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getArguments() != null) {
            getArguments().putBoolean("isSeeButtonChecked", bean.isSeeButtonChecked);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must run first: the parent sets bean, binding and questionAdapter, which the lines below
        // use.
        super.onViewCreated(view, savedInstanceState);
        DoExameListBean.TestPaperBean testPaperBean = bean.getTestpaper();
        if (testPaperBean != null) {
            int year = testPaperBean.getYear();
            int month = testPaperBean.getMonth();
            // Only paper type 1 with positive year and month gets the real-exam title; otherwise
            // the layout's text stays.
            if (testPaperBean.getType() == 1 && year > 0 && month > 0) {
                binding.titleZtText.setText(year + "年" + month + "月真题");
            }
        }

        // False on first show, so the panel starts hidden until toggled.
        boolean checked = getArguments().getBoolean("isSeeButtonChecked");
        updateSeeButton(checked);
    }
}
