/*
 * Shows the answer sheet for an exam: a grid of question cells, a header that counts unanswered
 * questions, and a submit button. When the host is a DoExameBaseActivity, onViewCreated takes the
 * question list and answered count from it. Otherwise it reads the list from CacheManager under
 * "temp_test_paper_list" and the count from the arguments. bindAnswers fills the shared beans list
 * that the adapter was built with, then wires cell clicks and submit. Tapping a question cell
 * posts a DoExameSetCurrentItemEvent. Submit goes either to the activity or to a SubmitCallback.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.DoExameSheetAdapter;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.databinding.FragmentDoExameAnswerSheetBinding;
import com.cybevel.cloudinstitute.databinding.FragmentDoExameAnswerSheetHeadBinding;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.event.DoExameSetCurrentItemEvent;
import com.cybevel.cloudinstitute.ui.activity.DoExameBaseActivity;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.cache.CacheManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DoExameAnswerSheetFragment extends BaseDataBindingFragment<FragmentDoExameAnswerSheetBinding> {

    /**
     * Number of questions from the last non-empty bind; stays 0 until then, so the hint would show
     * a negative remainder if answeredCount is positive.
     */
    private int totalCount;
    /**
     * Kept current by bindAnswers, updateUnansweredHint and submitAnswers; the submit button
     * checks this field, not the value captured at bind time.
     */
    private int answeredCount;

    /**
     * Null unless the host is a DoExameBaseActivity (see onAttach); that null/non-null split picks
     * both the data source and the submit path.
     */
    private DoExameBaseActivity activity;
    private DoExameSheetAdapter sheetAdapter;
    private FragmentDoExameAnswerSheetHeadBinding headBinding;

    private SubmitCallback submitCallback;
    private boolean newWay;
    private boolean showLocalPosition;
    private boolean postNow;

    /**
     * The same list instance is handed to DoExameSheetAdapter in onViewCreated, so bindAnswers
     * changes the grid's data by clearing and refilling it, not by replacing it.
     */
    private List<DoExameBean> beans = new ArrayList<>();

    public static DoExameAnswerSheetFragment newInstance(int size, boolean postNow, boolean newWay) {
        Bundle args = new Bundle();
        args.putInt("test_paper_answer_count", size);
        args.putBoolean("newWay", newWay);
        args.putBoolean("postNow", postNow);

        DoExameAnswerSheetFragment answerSheetFragment = new DoExameAnswerSheetFragment();
        answerSheetFragment.setArguments(args);
        return answerSheetFragment;
    }

    /**
     * Calls newInstance first so getArguments() is already non-null when the extra flag is added;
     * without this factory the flag reads as false.
     */
    public static DoExameAnswerSheetFragment newInstanceWithLocalPosition(int size, boolean postNow, boolean newWay, boolean showLocalPosition) {
        DoExameAnswerSheetFragment base = newInstance(size, postNow, newWay);
        base.getArguments().putBoolean("showLocalPosition", showLocalPosition);
        return base;
    }

    /**
     * Shows totalCount minus the given count, e.g. 20 questions with 7 answered gives "13". If no
     * header exists yet, one is inflated here but never added to the adapter; only bindAnswers
     * attaches a header.
     */
    private void updateUnansweredHint(int answeredCount) {
        if (headBinding == null) {
            headBinding = DataBindingUtil.inflate(LayoutInflater.from(context2),
                    R.layout.fragment_do_exame_answer_sheet_head, null, false);
        }
        this.answeredCount = answeredCount;
        String stringAnsweredCount = String.valueOf(totalCount - answeredCount);

        headBinding.tvTipsContent.setText("您还有");
        headBinding.tvTipsContent.append(stringAnsweredCount);
        headBinding.tvTipsContent.append("道题未作答，未标颜色的题目表示未作答。");
    }

    private void bindAnswers(int answeredCount,
                             ArrayList<DoExameBean> beanList) {
        this.answeredCount = answeredCount;

        // A null or empty list returns before the grid, click listeners, header and submit
        // listener are set up, so the button does nothing; only answeredCount is stored.
        if (beanList == null || beanList.size() == 0) {
            return;
        }
        beans.clear();

        totalCount = beanList.size();

        // newWay picks between the adapter's two ways of shaping the list, and the result becomes
        // the displayed data.
        List<DoExameBean> displayList = newWay ? sheetAdapter.groupByType(beanList) : sheetAdapter.assignTypeNames(beanList);
        beans.addAll(displayList);

        sheetAdapter.setupGrid(binding.rvContent);
        sheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position excludes the two headers added below, so the header count is
                // added back to ask for the adapter's view type, e.g. data position 0 is adapter
                // position 2.
                int itemViewType = adapter.getItemViewType(adapter.getHeaderLayoutCount() + position);
                // 100003: view type of a question item in the sheet
                if (itemViewType == 100003) {
                    // The un-offset position indexes beans directly, and the event carries the
                    // bean's own position field rather than the grid index.
                    DoExameBean doExameBean = beans.get(position);
                    DoExameSetCurrentItemEvent event = new DoExameSetCurrentItemEvent();
                    event.position = doExameBean.position;
                    EventBus.getDefault().post(event);
                    // Without a DoExameBaseActivity host, the sheet's own activity is closed after
                    // the jump is posted; isAdded() keeps getActivity() from being called once
                    // detached.
                    if (activity == null && isAdded()) {
                        getActivity().finish();
                    }
                }
            }
        });

        // A fresh header is inflated on each bind and replaces any detached one from
        // updateUnansweredHint. It is added first, and the 8dp gray divider second, which fixes
        // the header offset used by the click handler.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(context2),
                R.layout.fragment_do_exame_answer_sheet_head, null, false);
        sheetAdapter.addHeaderView(headBinding.getRoot());

        View view = new View(context2);
        view.setBackgroundColor(getResources().getColor(R.color.colorLightGray));

        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(8.0F)));
        sheetAdapter.addHeaderView(view);

        // Must run after headBinding is reassigned above so the text lands in the attached header.
        updateUnansweredHint(answeredCount);

        binding.btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With postNow false, submitting with no answers only shows a toast. With postNow
                // true, an empty sheet can still be submitted.
                if (!postNow && DoExameAnswerSheetFragment.this.answeredCount <= 0) {
                    AppToast.showToast(context2, "您还没有做题!");
                } else {
                    EventTracker.track("bkt_study_submitcard_click");
                    submitAnswers();
                }
            }
        });
    }

    /**
     * Refreshes answeredCount from the activity, then submits through it with true. The callback
     * is used only without such a host, and with neither nothing happens.
     */
    private void submitAnswers() {
        if (activity != null) {
            answeredCount = activity.getAnsweredCount();
        }
        if (activity != null) {
            activity.onSubmit(true);
        } else if (submitCallback != null) {
            submitCallback.onSubmit();
        }
    }

    public void setSubmitCallback(SubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_do_exame_answer_sheet;
    }

    @Override
    protected boolean isRootRaw() {
        return true;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DoExameBaseActivity) {
            this.activity = (DoExameBaseActivity) activity;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Flags are read before the adapter is built because showLocalPosition is a constructor
        // argument; missing keys read as false.
        newWay = getArguments().getBoolean("newWay");
        showLocalPosition = getArguments().getBoolean("showLocalPosition");
        postNow = getArguments().getBoolean("postNow");

        sheetAdapter = new DoExameSheetAdapter(true, showLocalPosition, beans);

        if (activity == null) {
            // If the cache has no entry, bindAnswers gets null and returns early.
            ArrayList<DoExameBean> beanList = (ArrayList<DoExameBean>) CacheManager.getInstance(context2).getObject("temp_test_paper_list");
            int answerCount = getArguments().getInt("test_paper_answer_count");
            bindAnswers(answerCount,
                    beanList);
        } else {
            bindAnswers(activity.getAnsweredCount(),
                    activity.getBeanList());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && activity != null) {
            int itemCount = activity.getBeanList().size();
            if (itemCount == 1 || itemCount-1 == activity.getCurrentPosition()) {
                sheetAdapter.notifyDataSetChanged();
                updateUnansweredHint(activity.getAnsweredCount());
            }
        }
    }

    /**
     * Submit target used only when the host is not a DoExameBaseActivity.
     */
    public interface SubmitCallback {
        void onSubmit();
    }
}
