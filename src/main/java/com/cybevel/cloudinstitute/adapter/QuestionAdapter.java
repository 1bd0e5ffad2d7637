/*
 * Fills one answer-card cell per Question, labelled with its 1-based position. The cell is
 * coloured by the question's is_do and is_right values.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.util.ResourceUtil;

import java.util.List;

/**
 * Answer card of a finished paper: one numbered cell per question, plain when unanswered, green
 * when right, red when wrong.
 */
public class QuestionAdapter extends BaseListAdapter<Question> {

    public QuestionAdapter(Context context, List<Question> questions) {
        super(context, questions, R.layout.item_gv_card_new);
    }

    @Override
    public void convert(ItemViewHolder holder, Question item) {
        TextView cell = holder.getView(R.id.tv_item_card);
        // Positions are 0-based, so the first cell reads "1".
        cell.setText(String.valueOf(getPosition() + 1));
        // An unanswered question stays plain whatever is_right holds. An answered one counts as
        // right only when is_right is exactly 1. For example, is_do 1 with is_right 0 gets the
        // error background and white text.
        if (item.getIs_do() == 0) {
            cell.setBackgroundResource(R.drawable.btn_do_questions_single_normal);
            cell.setTextColor(ResourceUtil.getColor(R.color.text_0));
        } else if (item.getIs_right() == 1) {
            cell.setBackgroundResource(R.drawable.btn_do_questions_single_right);
            cell.setTextColor(ResourceUtil.getColor(R.color.white));
        } else {
            cell.setBackgroundResource(R.drawable.btn_do_questions_single_error);
            cell.setTextColor(ResourceUtil.getColor(R.color.white));
        }
    }
}
