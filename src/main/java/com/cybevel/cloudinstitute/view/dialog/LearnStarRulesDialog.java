/*
 * Joins the rule lines into one text for the rules view and wires the close button to dismiss the
 * dialog.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.DialogLearnStarRulesBinding;

import java.util.List;

/**
 * Activity rules of the study-star ranking, one rule a line.
 */
public class LearnStarRulesDialog extends BaseDataBingDialog<DialogLearnStarRulesBinding> {

    public LearnStarRulesDialog(Context context, List<String> rules) {
        super(context);
        StringBuilder text = new StringBuilder();
        if (rules != null) {
            for (String rule : rules) {
                // A newline goes only between entries, so "A" and "B" give A, newline, B, with
                // nothing at the end. A null or empty list leaves the text empty, and a null entry
                // is appended as the word null.
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(rule);
            }
        }
        mBinding.tvRules.setText(text);
        mBinding.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_learn_star_rules;
    }
}
