/*
 * Leaf row of the exam chapter tree: it inflates the child row layout and fills it from a Chapter,
 * showing the chapter title and its question count inside the fixed count label.
 */
package com.cybevel.cloudinstitute.model.ExamModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

public class ExamSecondItem extends TreeItem<Chapter> {

    @Override
    protected int initLayoutId() {
        return R.layout.item_child_layout;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.child_name, getData().getTitle());
        holder.setText(R.id.child_count, "共" + getData().getCountCollect() + "题");
    }
}
