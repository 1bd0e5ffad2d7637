/*
 * Second-level row under a category, backed by a BookPackageList; whether it acts as a group or a
 * leaf depends only on whether its chapter list is null. With chapters it uses the group layout,
 * shows a title and a switch icon that follows the expanded state, and builds ExamSecondItem
 * children. Without chapters it uses the child layout and has no children. A click posts an
 * ErrorExamEvent with the package id and title on the default EventBus.
 */
package com.cybevel.cloudinstitute.model.ExamModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.BookPackageList;
import com.cybevel.cloudinstitute.event.ErrorExamEvent;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ExamTreeSecondItemParent extends TreeItemGroup<BookPackageList> {

    @Override
    protected int initLayoutId() {
        // The same null test is used in onBindViewHolder and initChildsList, so the three must
        // stay in step; a non-null but empty chapter list still gets the group layout.
        return data.getChapterList() != null ? R.layout.item_secondgroup_layout : R.layout.item_child_layout;
    }

    @Override
    public void onClick() {
        super.onClick();
        //传ID和name
        EventBus.getDefault().post(new ErrorExamEvent(data.getId(), data.getTitle()));
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        if (data.getChapterList() != null) {
            holder.setText(R.id.parentTitle, getData().getTitle());
            if (isExpand()) {
                holder.setVisible(R.id.tvBottomLine, true);
                holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull2_hig);
            } else {
                holder.setVisible(R.id.tvBottomLine, true);
                holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull2_nor);
            }
        } else {
            holder.setText(R.id.child_name, getData().getTitle());
        }
    }

    @Override
    protected List<? extends BaseItem> initChildsList(BookPackageList data) {
        return data.getChapterList() != null ? ItemFactory.createTreeItemList(data.getChapterList(),
                ExamSecondItem.class, this) : null;
    }

    @Override
    public boolean canExpandOrCollapse() {
        return false;
    }
}
