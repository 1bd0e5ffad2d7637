/*
 * Shows a reading-comprehension question. The passage title from the question's read test paper is
 * loaded into a web view, and the question itself goes to a child fragment chosen by its type
 * code. Codes 1 to 4 select the single-choice, multiple-choice, true/false and question-and-answer
 * fragments. Each is built with the same question and true as its second argument, which in the
 * two classes shown here hides their own menu and bottom bars. This fragment saves and restores
 * its question through the instance-state Bundle.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;

public class ReadingFragment extends BaseFragment {

    private WebView titleWebView;
    private TextView menuTitle;
    private TextView menuCountText;
    private FrameLayout contentLayout;
    private LinearLayout bottomLayout;
    private View rootView;
    private QuestionChersultBean question;

    public ReadingFragment() {
    }

    public ReadingFragment(QuestionChersultBean question) {
        this.question = question;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across re-creation, which goes through the no-argument constructor.
        if (savedInstanceState != null) {
            question = (QuestionChersultBean) savedInstanceState.getSerializable("question");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key onCreate reads, so the question is present when bindData runs
        // again after re-creation.
        outState.putSerializable("question", question);
    }

    private void bindViews(View rootView) {
        titleWebView = (WebView) rootView.findViewById(R.id.test_title);
        titleWebView.getSettings().setJavaScriptEnabled(true);
        titleWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        menuTitle = (TextView) rootView.findViewById(R.id.tv_menu);
        menuCountText = (TextView) rootView.findViewById(R.id.tv_menu_count);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.content_layout);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_chersult__bottom_layout);
        // The bottom layout is always hidden on this screen, whatever the question type.
        bottomLayout.setVisibility(View.GONE);
    }

    private void bindData() {
        // Expects the question to carry a read test paper. Its name gets two line breaks appended
        // and is loaded as UTF-8 HTML with a null base URL.
        String readTitle = question.getQuestion().getReadTestpaper().getName();
        titleWebView.loadDataWithBaseURL(null, readTitle + "<br/><br/>", "text/html", "utf-8", null);
        // Uses the child fragment manager, so the embedded question fragment belongs to this
        // fragment and fills content_layout.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Each known case sets the menu label and hides the count text. Any other code commits an
        // empty transaction, leaving content_layout empty and the menu text as the layout left it.
        switch (question.getQuestion().getType()) {
            case 1:
                menuTitle.setText("单选题");
                menuCountText.setVisibility(View.GONE);
                transaction.replace(R.id.content_layout, new QuestionType1Fragment(question, true));
                break;
            case 2:
                menuTitle.setText("多选题");
                menuCountText.setVisibility(View.GONE);
                transaction.replace(R.id.content_layout, new MultipleChoiceFragment(question, true));
                break;
            case 3:
                menuTitle.setText("判断题");
                menuCountText.setVisibility(View.GONE);
                transaction.replace(R.id.content_layout, new QuestionType3Fragment(question, true));
                break;
            case 4:
                menuTitle.setText("问答题");
                menuCountText.setVisibility(View.GONE);
                transaction.replace(R.id.content_layout, new QuestionAnswerFragment(question, true));
                break;
            default:
                break;
        }
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reading, container, false);
        bindViews(rootView);
        // bindViews must run first, because bindData writes into the title web view, menuTitle and
        // menuCountText.
        bindData();
        return rootView;
    }
}
