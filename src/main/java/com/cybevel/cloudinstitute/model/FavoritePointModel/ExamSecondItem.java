/*
 * Binds a chapter leaf in the favorites tree, showing its title and its collected-point count as
 * 共N考点, for example 共5考点 for five.
 */
package com.cybevel.cloudinstitute.model.FavoritePointModel;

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
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.child_name, getData().getTitle());
        // The count is concatenated as is, so a count of 0 reads 共0考点.
        holder.setText(R.id.child_count, "共" + getData().getCountCollect() + "考点");
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }
}
