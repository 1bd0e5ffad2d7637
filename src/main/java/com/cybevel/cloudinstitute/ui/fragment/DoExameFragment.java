/*
 * Shows a question in analysis mode by reusing DoExameChildReadFragment and overriding only
 * isAnalysisMode; the paper name, question bean, position and total page count go in through the
 * arguments.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.data.DoExameBean;

/**
 * 解析
 */
public class DoExameFragment extends DoExameChildReadFragment {

    /**
     * Stores the four values under fixed string keys; any code that reads them back must use
     * exactly these keys.
     */
    public static DoExameFragment newInstance(String errorTitle, DoExameBean bean, int totalPage, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_test_paper_name", errorTitle);
        bundle.putSerializable("intent_key_do_exame_bean", bean);
        bundle.putInt("intent_key_position", position);
        bundle.putInt("intent_key_total_page", totalPage);
        DoExameFragment errorFragment = new DoExameFragment();
        errorFragment.setArguments(bundle);
        return errorFragment;
    }

    @Override
    public boolean isAnalysisMode() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
