/*
 * Shows the answer review for one multiple-choice question. onCreateView inflates the layout.
 * bindViews then looks up and configures the views. bindData fills the numbered title, the cover
 * image and one CheckBox per option. bindAnswerDetails colors the user's answer and fills the
 * standpoint, explanation, test paper and test-point sections. Every step reads the question bean,
 * which comes in through a constructor and is saved to and restored from the instance-state
 * Bundle. ReadingFragment embeds this fragment with readOnly set to true, which hides its menu and
 * bottom bars.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Opts;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;
import com.cybevel.cloudinstitute.data.TestItems;
import com.cybevel.cloudinstitute.ui.activity.AskImageActivity;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoClickListener;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.HtmlTextUtil;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StateDrawableUtils;
import com.cybevel.cloudinstitute.util.StringUtils;

import java.util.List;

/*
 * 多选题答案解析界面
 */
public class MultipleChoiceFragment extends BaseFragment {

    private Context context4;
    /**
     * Read only by bindData, which shows it one-based, so a value of 0 gives the title prefix
     * "1.".
     */
    private int index;//每道技术在所有题目的顺序
    private View rootView;
    private LinearLayout bottomLayout;
    private LinearLayout optionsLayout;
    private RelativeLayout standpointLayout;
    private RelativeLayout explainLayout;
    private RelativeLayout testItemsLayout;
    private RelativeLayout menuLayout;
    private WebView standpointWebView;
    private WebView explainWebView;
    private TextView testItemsText;
    private TextView testpaperText;
    private TextView titleText;
    private ImageView coverImage;
    private LinearLayout itemsContainer;
    private TextView menuTitle;
    private TextView menuSubtitle;
    private TextView tipsText;
    private TextView correctAnswerText;
    private TextView myAnswerText;
    private QuestionChersultBean question;
    private RelativeLayout clickLayout;
    private RelativeLayout discussLayout;
    private LinearLayout secondBottomLayout;
    /**
     * Set by bindAnswerDetails to "1" when the user's answer equals the correct answer and to "2"
     * otherwise. "0" is only its value before that comparison runs.
     */
    String answerState;
    /**
     * When true, bindViews hides the menu bar and the bottom layout. The two-argument constructor
     * sets it, and the saved Bundle carries it across re-creation.
     */
    private boolean readOnly = false;

    public MultipleChoiceFragment() {
    }

    public MultipleChoiceFragment(QuestionChersultBean question) {
        this.question = question;
    }

    public MultipleChoiceFragment(QuestionChersultBean question, boolean readOnly) {
        this.readOnly = readOnly;
        this.question = question;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across re-creation, which goes through the no-argument constructor.
        if (savedInstanceState != null) {
            question = (QuestionChersultBean) savedInstanceState.getSerializable("question");
            readOnly = savedInstanceState.getBoolean("readOnly");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes both values under the keys onCreate reads back. Since putSerializable takes a
        // Serializable, the question bean must implement it.
        outState.putSerializable("question", question);
        outState.putBoolean("readOnly", readOnly);
    }

    /**
     * Must run before bindData and bindAnswerDetails, because both write into the views assigned
     * here. The readOnly check uses the value onCreate has already restored.
     */
    private void bindViews(View rootView) {
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_chersult__bottom_layout);
        standpointLayout = (RelativeLayout) rootView.findViewById(R.id.rl_parse_11);
        explainLayout = (RelativeLayout) rootView.findViewById(R.id.rl_parse_22);
        testItemsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_parse_33);
        menuTitle = (TextView) rootView.findViewById(R.id.tv_menu1);
        menuLayout = (RelativeLayout) rootView.findViewById(R.id.rl_menu1);
        if (readOnly) {
            menuLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            menuLayout.setVisibility(View.VISIBLE);
        }
        menuSubtitle = (TextView) rootView.findViewById(R.id.tv_menu2);
        menuSubtitle.setVisibility(View.GONE);
        tipsText = (TextView) rootView.findViewById(R.id.tv_tips);
        tipsText.setVisibility(View.GONE);
        optionsLayout = (LinearLayout) rootView.findViewById(R.id.rl_opts);
        correctAnswerText = (TextView) rootView.findViewById(R.id.tv_parse_2);
        myAnswerText = (TextView) rootView.findViewById(R.id.tv_parse_4);
        clickLayout = (RelativeLayout) rootView.findViewById(R.id.rl_parse_66);
        clickLayout.setOnClickListener(this);
        clickLayout.setVisibility(View.GONE);
        coverImage = (ImageView) rootView.findViewById(R.id.iv_img);
        // The fragment itself is the click listener. onClick routes by view id, and the cover
        // image is the only id with a case there.
        coverImage.setOnClickListener(this);
        standpointWebView = (WebView) rootView.findViewById(R.id.tv_parse_6);
        // Standpoint and explanation HTML renders with JavaScript enabled, and an object is
        // exposed to page scripts under the name "android".
        standpointWebView.getSettings().setJavaScriptEnabled(true);
        standpointWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        explainWebView = (WebView) rootView.findViewById(R.id.tv_parse_8);
        explainWebView.getSettings().setJavaScriptEnabled(true);
        explainWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        testItemsText = (TextView) rootView.findViewById(R.id.tv_parse_10);
        testpaperText = (TextView) rootView.findViewById(R.id.tv_parse_12);
        titleText = (TextView) rootView.findViewById(R.id.tv_tile1);
        itemsContainer = (LinearLayout) rootView.findViewById(R.id.ll_vi);
        discussLayout = (RelativeLayout) rootView.findViewById(R.id.rl_parse_discuss);
        discussLayout.setVisibility(View.GONE);
        secondBottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_chersult__bottom_layout);
        secondBottomLayout.setVisibility(View.GONE);
    }

    private void bindData() {
        // The expression evaluates left to right as an int sum and then string concatenation, so
        // index 0 gives "1." rather than "01.".
        titleText.setText(index + 1 + ".");
        // The HTML title is appended after the number. HtmlTextUtil then converts the image spans
        // in place on the same TextView.
        titleText.append(HtmlTextUtil.fromHtmlTrimParagraph(titleText, question.getQuestion().getPic_title()));
        HtmlTextUtil.convertAllImageSpans(titleText);
        menuTitle.setText("多选题");
        // Only the first cover image is shown, loaded from ApiUrls.baseUrl joined to its stored
        // path. With an empty list the view is GONE, so it can't be tapped, and onClick's get(0)
        // is never reached for it.
        if (question.getQuestion().getCoverImg().size() > 0) {
            coverImage.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().display(ApiUrls.baseUrl + question.getQuestion().getCoverImg().get(0), coverImage);
        } else {
            coverImage.setVisibility(View.GONE);
        }
        // Order matters here. addOptions creates the CheckBoxes that markCorrectOptions finds by
        // child position, and disableOptions then walks every child.
        addOptions();
        markCorrectOptions();
        disableOptions(optionsLayout);
    }

    private void bindAnswerDetails() {
        answerState = "0";
        // The answer strings are compared with equals, so letter order counts: "AB" against "BA"
        // takes the red branch and sets answerState to "2".
        if (question.getQuestion().getAnswer().equals(question.getQuestion().getMyanswer())) {
            myAnswerText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            answerState = "1";
        } else {
            myAnswerText.setTextColor(ResourceUtil.getColor(R.color.red));
            answerState = "2";
        }

        /*观点*/
        if (!StringUtils.isEmpty(question.getQuestion().getStandpoint())) {
            // An empty standpoint hides the whole section instead of loading a blank page. The
            // HTML is loaded as UTF-8 with a null base URL.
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

        // An empty user answer shows as "未作答" and an empty correct answer as "无". The text color
        // chosen above still applies to the placeholder.
        myAnswerText.setText(StringUtils.isEmpty(question.getQuestion().getMyanswer()) ? "未作答" : question.getQuestion().getMyanswer());
        correctAnswerText.setText(StringUtils.isEmpty(question.getQuestion().getAnswer()) ? "无" : question.getQuestion().getAnswer());
        // A missing test paper and one with an empty name both show "无".
        if (question.getQuestion().getTestpaper() == null || StringUtils.isEmpty(question.getQuestion().getTestpaper().getName())) {
            testpaperText.setText("无");
        } else {
            testpaperText.setText(question.getQuestion().getTestpaper().getName());
        }
        LayoutInflater inflater = LayoutInflater.from(context4);
        List<TestItems> childItems = question.getQuestion().getTestitemsList();
        // A non-empty test-item list takes priority: each item gets its own row and the
        // single-name text is hidden. Otherwise the single test item's name is shown. If that is
        // also missing, the whole test-point section is hidden.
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
                // The row is inflated without a parent, so its layout params are set explicitly
                // below: full width, height 0 with weight 1, and a 10 dp top margin.
                final View subView = inflater.inflate(R.layout.view_parse_item4, null);
                final int childVioId = childItems.get(i).getId();
                final TextView txtView = (TextView) subView.findViewById(R.id.tv_parse_txt);
                txtView.setText(childItems.get(i).getName());


                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
                layoutParams.setMargins(0, DensityUtils.dipToPx(10), 0, 0);
                subView.setLayoutParams(layoutParams);
                itemsContainer.addView(subView);

                // Each row's listener receives that item's own id and the context, so every row
                // acts on its own test point.
                subView.setOnClickListener(new ToExamPoClickListener(childVioId, context4));
            }
        }
    }

    /**
     * Builds one CheckBox per option in list order, so child position i matches option i.
     * markCorrectOptions relies on this mapping.
     */
    private void addOptions() {
        List<Opts> optses = question.getQuestion().getOpts();
        // The dp values are converted to pixels once, before the loop: 10 dp for the vertical and
        // left padding, 15 dp for the right padding, and 20 dp for the top margin between options.
        int paddingTB = DensityUtils.dipToPx(10);
        int paddingLeft = DensityUtils.dipToPx(10);
        int paddingRight = DensityUtils.dipToPx(15);
        int margin = DensityUtils.dipToPx(20);
        for (int i = 0; i < optses.size(); i++) {
            CheckBox checkBox = new CheckBox(getActivity());
            // The text is the option letter plus a period, followed by the option's HTML content,
            // for example "A." and then its body.
            checkBox.setText(optses.get(i).getOpt() + ".");
            checkBox.append(HtmlTextUtil.fromHtml(checkBox, optses.get(i).getPic_title()));
            HtmlTextUtil.convertAllImageSpans(checkBox);
            checkBox.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            checkBox.setPadding(paddingLeft, paddingTB, paddingRight, paddingTB);
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // A transparent button drawable removes the check mark, so state shows only through
            // the text color and the background selector set below.
            checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            layoutParams.setMargins(0, margin, 0, 0);
            checkBox.setLayoutParams(layoutParams);
            ColorStateList textStateList = ResourceUtil.getColorStateList(R.color.checkbox_text_selector);
            // The selector color list is applied only when the lookup returns one; otherwise the
            // CheckBox keeps its default text color.
            if (textStateList != null) {
                checkBox.setTextColor(textStateList);
            }
            // The background is a state selector built from the default and selected drawables, so
            // checking a box swaps its background.
            checkBox.setBackground(StateDrawableUtils.createSelectorDrawable(ResourceUtil.getDrawable(R.drawable.default_state),
                    ResourceUtil.getDrawable(R.drawable.selected_state)));
            optionsLayout.addView(checkBox);
        }
    }

    /**
     * Each letter from A to J found anywhere in the correct-answer string marks the child at the
     * same alphabet position, A as 0 through J as 9. For example, "ACD" marks children 0, 2 and 3
     * with the right-answer background and green text. Letters after J are never checked.
     */
    private void markCorrectOptions() {
        /* 设置正确答案的颜色*/
        String rAnswer = question.getQuestion().getAnswer();
        if (rAnswer.indexOf("A") >= 0) {
            CheckBox checkBox = (CheckBox) optionsLayout.getChildAt(0);
            checkBox.setChecked(true);
            checkBox.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            checkBox.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if (rAnswer.indexOf("B") >= 0) {
            CheckBox checkBox = (CheckBox) optionsLayout.getChildAt(1);
            checkBox.setChecked(true);
            checkBox.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            checkBox.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if (rAnswer.indexOf("C") >= 0) {
            CheckBox checkBox = (CheckBox) optionsLayout.getChildAt(2);
            checkBox.setChecked(true);
            checkBox.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            checkBox.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if (rAnswer.indexOf("D") >= 0) {
            CheckBox checkBox = (CheckBox) optionsLayout.getChildAt(3);
            checkBox.setChecked(true);
            checkBox.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            checkBox.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if (rAnswer.indexOf("E") >= 0) {
            CheckBox checkBox = (CheckBox) optionsLayout.getChildAt(4);
            checkBox.setChecked(true);
            checkBox.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            checkBox.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if (rAnswer.indexOf("F") >= 0) {
            CheckBox checkBox = (CheckBox) optionsLayout.getChildAt(5);
            checkBox.setChecked(true);
            checkBox.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            checkBox.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if (rAnswer.indexOf("G") >= 0) {
            CheckBox checkBox = (CheckBox) optionsLayout.getChildAt(6);
            checkBox.setChecked(true);
            checkBox.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            checkBox.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if (rAnswer.indexOf("H") >= 0) {
            CheckBox checkBox = (CheckBox) optionsLayout.getChildAt(7);
            checkBox.setChecked(true);
            checkBox.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            checkBox.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if (rAnswer.indexOf("I") >= 0) {
            CheckBox checkBox = (CheckBox) optionsLayout.getChildAt(8);
            checkBox.setChecked(true);
            checkBox.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            checkBox.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if (rAnswer.indexOf("J") >= 0) {
            CheckBox checkBox = (CheckBox) optionsLayout.getChildAt(9);
            checkBox.setChecked(true);
            checkBox.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            checkBox.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
    }

    /**
     * Unchecks and disables every child so the review can't be changed. Each child is cast to
     * CheckBox, so the container must hold only those. Because this runs after markCorrectOptions,
     * the correct options keep their green text and background but end up unchecked.
     */
    public void disableOptions(LinearLayout optionsLayout) {
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            ((CheckBox) optionsLayout.getChildAt(i)).setChecked(false);
            optionsLayout.getChildAt(i).setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_img:
                /*查看图片*/
                Intent i = new Intent(getActivity(), AskImageActivity.class);
                // Passes the stored path of the first cover image, not the full URL that bindData
                // used for display.
                i.putExtra("img", question.getQuestion().getCoverImg().get(0));
                getActivity().startActivity(i);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity is kept for the inflater and the test-point row listeners in
        // bindAnswerDetails.
        context4 = getActivity();
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_chersult_multiplechoice, container, false);
        bindViews(rootView);
        bindData();
        bindAnswerDetails();

        return rootView;
    }

}
