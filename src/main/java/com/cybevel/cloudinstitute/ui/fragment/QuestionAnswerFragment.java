/*
 * Shows the review for one question-and-answer item. onCreateView inflates the layout. bindViews
 * looks up and configures the views. bindData fills the numbered title and cover image, then calls
 * bindParseContent for the reference answer, standpoint, explanation, test paper and test points.
 * Every step reads the question bean, which comes in through a constructor and survives
 * re-creation through the instance-state Bundle. ReadingFragment passes true for hideBottom, which
 * hides the menu bar and the bottom layout.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;
import com.cybevel.cloudinstitute.data.TestItems;
import com.cybevel.cloudinstitute.ui.activity.AskImageActivity;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoClickListener;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.HtmlTextUtil;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.CustomerScrollView;

import java.util.List;

/*
 * 问答题解析界面
 */
public class QuestionAnswerFragment extends BaseFragment {
    private Context context3;
    /**
     * Read only by bindData, which shows it one-based, so 0 gives the title prefix "1.".
     */
    private int index;
    private RelativeLayout menuLayout;
    private RelativeLayout standpointLayout;
    private RelativeLayout explainLayout;
    private RelativeLayout testItemsLayout;
    private TextView menuTitle;
    private TextView menuSubtitle;
    private WebView standpointWebView;
    private WebView explainWebView;
    private TextView testItemsText;
    private TextView testpaperText;
    private TextView titleText;
    private ImageView coverImage;
    private TextView tipsText;
    private CustomerScrollView scrollView;
    private LinearLayout itemsContainer;
    private QuestionChersultBean question;
    private RelativeLayout clickLayout;
    private RelativeLayout discussLayout;
    private WebView answerWebView;
    private LinearLayout secondBottomLayout;
    private View rootView;
    private LinearLayout bottomLayout;
    /**
     * When true, bindViews hides the menu bar and the bottom layout. The two-argument constructor
     * sets it, and it is saved across re-creation.
     */
    private boolean hideBottom = false;


    public QuestionAnswerFragment() {
    }

    public QuestionAnswerFragment(QuestionChersultBean question) {
        this.question = question;
    }

    public QuestionAnswerFragment(QuestionChersultBean question, boolean hideBottom) {
        this.hideBottom = hideBottom;
        this.question = question;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across re-creation, which goes through the no-argument constructor.
        if (savedInstanceState != null) {
            question = (QuestionChersultBean) savedInstanceState.getSerializable("question");
            hideBottom = savedInstanceState.getBoolean("hideBottom");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes both values under the keys onCreate reads back. The bean must be Serializable for
        // putSerializable.
        outState.putSerializable("question", question);
        outState.putBoolean("hideBottom", hideBottom);
    }

    /**
     * Must run before bindData, which writes into every view assigned here. hideBottom has already
     * been restored by onCreate at this point.
     */
    private void bindViews(View rootView) {
        menuLayout = (RelativeLayout) rootView.findViewById(R.id.rl_menu1);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_chersult__bottom_layout);
        if (hideBottom) {
            menuLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            menuLayout.setVisibility(View.VISIBLE);
        }
        standpointLayout = (RelativeLayout) rootView.findViewById(R.id.rl_parse_11);
        explainLayout = (RelativeLayout) rootView.findViewById(R.id.rl_parse_22);
        testItemsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_parse_33);
        menuTitle = (TextView) rootView.findViewById(R.id.tv_menu1);
        menuSubtitle = (TextView) rootView.findViewById(R.id.tv_menu2);
        menuSubtitle.setVisibility(View.GONE);
        tipsText = (TextView) rootView.findViewById(R.id.tv_tips);
        tipsText.setVisibility(View.GONE);
        clickLayout = (RelativeLayout) rootView.findViewById(R.id.rl_parse_66);
        clickLayout.setOnClickListener(this);
        clickLayout.setVisibility(View.GONE);
        // The reference answer, standpoint and explanation each render in a web view with
        // JavaScript enabled and an object exposed under the name "android".
        answerWebView = (WebView) rootView.findViewById(R.id.tv_parse_14);
        answerWebView.getSettings().setJavaScriptEnabled(true);
        answerWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        standpointWebView = (WebView) rootView.findViewById(R.id.tv_parse_6);
        standpointWebView.getSettings().setJavaScriptEnabled(true);
        standpointWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        explainWebView = (WebView) rootView.findViewById(R.id.tv_parse_8);
        explainWebView.getSettings().setJavaScriptEnabled(true);
        explainWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        testItemsText = (TextView) rootView.findViewById(R.id.tv_parse_10);
        testpaperText = (TextView) rootView.findViewById(R.id.tv_parse_12);
        titleText = (TextView) rootView.findViewById(R.id.tv_tile1);
        coverImage = (ImageView) rootView.findViewById(R.id.iv_img);
        coverImage.setOnClickListener(this);
        scrollView = (CustomerScrollView) rootView.findViewById(R.id.sv_cd);
        itemsContainer = (LinearLayout) rootView.findViewById(R.id.ll_vi);
        discussLayout = (RelativeLayout) rootView.findViewById(R.id.rl_parse_discuss);
        discussLayout.setVisibility(View.GONE);
        secondBottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_chersult__bottom_layout);
        secondBottomLayout.setVisibility(View.GONE);
    }

    private void bindData() {
        // The int sum is taken before string concatenation, so index 0 yields "1.".
        titleText.setText(index + 1 + ".");
        titleText.append(HtmlTextUtil.fromHtmlTrimParagraph(titleText, question.getQuestion().getPic_title()));
        HtmlTextUtil.convertAllImageSpans(titleText);
        // Only the first cover image is loaded, from ApiUrls.baseUrl plus its stored path. With no
        // images the view is GONE, so onClick's get(0) is never reached for it.
        if (question.getQuestion().getCoverImg().size() > 0) {
            coverImage.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().display(ApiUrls.baseUrl + question.getQuestion().getCoverImg().get(0), coverImage);
        } else {
            coverImage.setVisibility(View.GONE);
        }

        // The label is set before the answer sections are filled by bindParseContent.
        menuTitle.setText("问答题");
        bindParseContent();
    }


    private void bindParseContent() {
        // The reference answer is loaded only when it is non-empty. Unlike the sections below, its
        // web view is not hidden when it is empty.
        if (question != null) {
            String pic_answer = question.getQuestion().getPic_answer();
            if (!StringUtils.isEmpty(pic_answer)) {
                answerWebView.loadDataWithBaseURL(null, pic_answer, "text/html", "utf-8", null);
            }
        }

        /*观点*/
        if (!StringUtils.isEmpty(question.getQuestion().getStandpoint())) {
            // An empty standpoint hides its whole section. A non-empty one is loaded as UTF-8 HTML
            // with a null base URL.
            standpointLayout.setVisibility(View.VISIBLE);
            standpointWebView.loadDataWithBaseURL(null, question.getQuestion().getStandpoint(), "text/html", "utf-8", null);
        } else {
            standpointLayout.setVisibility(View.GONE);
        }
        /*解析*/
        if (!StringUtils.isEmpty(question.getQuestion().getExplain())) {
            explainLayout.setVisibility(View.VISIBLE);
            explainWebView.loadDataWithBaseURL(null, question.getQuestion().getExplain(), "text/html", "utf-8", null);
        } else {
            explainLayout.setVisibility(View.GONE);
        }
        // A missing test paper and one with an empty name both show "无".
        if (question.getQuestion().getTestpaper() == null || StringUtils.isEmpty(question.getQuestion().getTestpaper().getName())) {
            testpaperText.setText("无");
        } else {
            testpaperText.setText(question.getQuestion().getTestpaper().getName());
        }
        LayoutInflater inflater = LayoutInflater.from(context3);
        List<TestItems> childItems = question.getQuestion().getTestitemsList();
        // A non-empty test-item list wins: each item becomes its own row and the single-name text
        // is hidden. Otherwise the single item's name is shown, or the whole section is hidden if
        // that is missing too.
        if (childItems == null || childItems.isEmpty()) {
            testItemsText.setVisibility(View.VISIBLE);
            if (question.getQuestion().getTestitems() == null || StringUtils.isEmpty(question.getQuestion().getTestitems().getName())) {
                /*考点为空时隐藏整个考点标签就行*/
                testItemsLayout.setVisibility(View.GONE);
            } else {
                testItemsText.setText(question.getQuestion().getTestitems().getName());
            }
        } else {
            testItemsText.setVisibility(View.GONE);

            for (int i = 0; i < childItems.size(); i++) {
                // Inflated without a parent, so the params below give each row full width, a
                // weighted height of 0, and a 10 dp top margin.
                final View subView = inflater.inflate(R.layout.view_parse_item4, null);
                final int childVioId = childItems.get(i).getId();
                final TextView txtView = (TextView) subView.findViewById(R.id.tv_parse_txt);
                txtView.setText(childItems.get(i).getName());


                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
                layoutParams.setMargins(0, DensityUtils.dipToPx(10), 0, 0);
                subView.setLayoutParams(layoutParams);
                itemsContainer.addView(subView);

                // Each row's listener gets that item's own id together with the activity context.
                subView.setOnClickListener(new ToExamPoClickListener(childVioId, context3));
            }
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the cover image has a case. Any other id, including the hidden clickLayout, does
        // nothing beyond the base handling.
        switch (v.getId()) {
            case R.id.iv_img:
                /*查看图片*/
                Intent i = new Intent(getActivity(), AskImageActivity.class);
                // Passes the stored path of the first cover image, not the full display URL.
                i.putExtra("img", question.getQuestion().getCoverImg().get(0));
                getActivity().startActivity(i);
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity is kept for the inflater and the row listeners used in bindParseContent.
        context3 = getActivity();
        rootView = inflater.inflate(R.layout.fragment_chersult_input, container, false);
        bindViews(rootView);
        // bindData already calls bindParseContent, so no separate answer-binding step follows
        // here.
        bindData();

        return rootView;
    }

}
