/*
 * Shows one collected question by fetching the full question by its id and placing an analysis
 * page inside its own frame. createAnalysisFragment is the hook subclasses override to choose that
 * page, while the fetch and placement are shared. The collected entry survives re-creation through
 * saved state, and a restored page keeps its child instead of fetching again. A failed fetch turns
 * the whole page into a tap-to-retry area.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

/**
 * 收藏的单选题页面。收藏列表只带题目id和题型，所以这里按id取回题目详情，再放入对应题型的解析页。
 */
public class SingleChoiceFragment extends BaseFragment {
    protected CollectQuestion collectQuestion;

    public SingleChoiceFragment() {
    }

    /**
     * Used for new pages; re-created pages come through the no-argument constructor and get the
     * entry back in onCreate.
     */
    public SingleChoiceFragment(CollectQuestion collectQuestion) {
        this.collectQuestion = collectQuestion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across re-creation, which goes through the no-argument constructor.
        if (savedInstanceState != null) {
            collectQuestion = (CollectQuestion) savedInstanceState.getSerializable("collectQuestion");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("collectQuestion", collectQuestion);
    }

    /**
     * Default analysis page; subclasses swap in the page for another question type.
     */
    protected Fragment createAnalysisFragment(QuestionChersultBean bean) {
        return new QuestionType1Fragment(bean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(getActivity());
        // The id lets the child fragment manager place the analysis page in this frame and find it
        // again later.
        content.setId(R.id.content);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored page already holds its child fragment.
        if (collectQuestion != null && getChildFragmentManager().findFragmentById(R.id.content) == null) {
            loadQuestion();
        }
    }

    private void loadQuestion() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("id", String.valueOf(collectQuestion.getQuestion_id()));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.QUESTION_CHERSULT, params, new HttpRequests.ResponseCallback<QuestionChersultBean>() {
            @Override
            public void onResponse(QuestionChersultBean bean) {
                // The reply can come after the page is detached or after its state is saved, hence
                // these checks and a commit that allows state loss.
                if (isAdded() && getView() != null && bean != null && bean.getCode() == 1 && bean.getQuestion() != null) {
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.content, createAnalysisFragment(bean))
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isAdded() && getView() != null) {
                    Toast.makeText(getActivity(), "加载失败，点击重试", Toast.LENGTH_SHORT).show();
                    getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is removed first so further taps cannot start a second
                            // request; a new failure sets it again.
                            v.setOnClickListener(null);
                            v.setClickable(false);
                            loadQuestion();
                        }
                    });
                }
            }
        });
    }
}
