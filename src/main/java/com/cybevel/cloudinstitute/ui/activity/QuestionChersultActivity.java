/*
 * Loads one question's answer analysis and shows it in the fragment that suits its kind. onCreate
 * takes the question id from the intent and the user id from the application, and initTitleBar
 * sets up the bar and starts a POST request. When the response reports code 1 and contains a
 * question, its type or reading paper selects one of five fragments, which replaces the content
 * container.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.ui.fragment.MultipleChoiceFragment;
import com.cybevel.cloudinstitute.ui.fragment.QuestionAnswerFragment;
import com.cybevel.cloudinstitute.ui.fragment.QuestionType1Fragment;
import com.cybevel.cloudinstitute.ui.fragment.QuestionType3Fragment;
import com.cybevel.cloudinstitute.ui.fragment.ReadingFragment;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;

import java.util.HashMap;
import java.util.Map;

public class QuestionChersultActivity extends BaseFragmentActivity {
    private TextView titleView;
    private ImageView backButton;
    /**
     * questionId is 0 when the extra is missing; both ids are sent as request parameters.
     */
    private int questionId, userId;

    private void initTitleBar() {
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("题目解析");

        // The request starts from here, so the ids must be set before initTitleBar runs.
        loadQuestion();
    }

    private void showQuestionFragment(int questionType, QuestionChersultBean chersultBean) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Any value other than 1 to 5 adds nothing, and an empty transaction is committed.
        switch (questionType) {
            case 1:
                transaction.replace(R.id.content, new QuestionType1Fragment(chersultBean));
                break;
            case 2:
                transaction.replace(R.id.content, new MultipleChoiceFragment(chersultBean));
                break;
            case 3:
                transaction.replace(R.id.content, new QuestionType3Fragment(chersultBean));
                break;
            case 4:
                transaction.replace(R.id.content, new QuestionAnswerFragment(chersultBean));
                break;
            case 5:
                transaction.replace(R.id.content, new ReadingFragment(chersultBean));
                break;
        }
        // commitAllowingStateLoss lets the replace go through even if the activity state was
        // already saved, which can happen because the response arrives later.
        transaction.commitAllowingStateLoss();
    }

    private void loadQuestion() {
        RequestQueue mQueue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(questionId));
        params.put("uid", String.valueOf(userId));

        GsonRequest<QuestionChersultBean> request = new GsonRequest<>(Request.Method.POST, ApiUrls.SERVER_URL + ApiUrls.QUESTION_CHERSULT, QuestionChersultBean.class,
                params, new Response.Listener<QuestionChersultBean>() {
            @Override
            public void onResponse(QuestionChersultBean chersultBean) {
                // A response with any other code, or without a question, leaves the screen empty
                // with no message.
                if (chersultBean.getCode() == 1 && chersultBean.getQuestion() != null) {

                    // questions with a reading test paper always use the reading layout
                    if (chersultBean.getQuestion().getReadTestpaper() == null) {
                        // Types other than 1 to 4 show no fragment.
                        switch (chersultBean.getQuestion().getType()) {
                            case 1:
                                showQuestionFragment(1, chersultBean);
                                break;
                            case 2:
                                showQuestionFragment(2, chersultBean);
                                break;
                            case 3:
                                showQuestionFragment(3, chersultBean);
                                break;
                            case 4:
                                showQuestionFragment(4, chersultBean);
                                break;
                        }
                    } else {
                        showQuestionFragment(5, chersultBean);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only transport failures reach here; a failed code in a good response is handled
                // above without a toast.
                AppToast.show(QuestionChersultActivity.this, R.string.error_network_request);
            }
        });

        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        mQueue.add(request);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitleBar looks up its views.
        setContentView(R.layout.activity_question_chersult);
        questionId = getIntent().getIntExtra("questionId", 0);
        // The user id is read before initTitleBar because the request built there uses it.
        userId = BaseApplication.getInstance().getUserId();
        initTitleBar();

    }
}
