/*
 * Represents a book package in the favorites tree. It is drawn as a sub-group when it has a
 * chapter list, and as a clickable leaf when it does not. A sub-group gets one ExamSecondItem per
 * chapter, and tapping a leaf posts a FavoritePointEvent carrying the package id and title on the
 * default EventBus.
 */
package com.cybevel.cloudinstitute.model.FavoritePointModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.BookPackageList;
import com.cybevel.cloudinstitute.event.FavoritePointEvent;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ExamTreeSecondItemParent extends TreeItemGroup<BookPackageList> {
    @Override
    protected int initLayoutId() {
        // onBindViewHolder uses the same null test, so each branch there sets the views of the
        // layout chosen here.
        return getData().getChapterList() != null ? R.layout.item_secondgroup_layout : R.layout.item_child_layout;
    }

    @Override
    public boolean canExpandOrCollapse() {
        return false;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        if (getData().getChapterList() != null) {
            holder.setText(R.id.parentTitle, getData().getTitle());
            // Both divider lines are shown in either state; only the switch icon follows
            // expansion.
            if (isExpand()) {
                holder.setVisible(R.id.tvTopLine, true);
                holder.setVisible(R.id.tvBottomLine, true);
                holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull2_hig);
            } else {
                holder.setVisible(R.id.tvTopLine, true);
                holder.setVisible(R.id.tvBottomLine, true);
                holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull2_nor);
            }
        } else {
            holder.setText(R.id.child_name, getData().getTitle());
            holder.setText(R.id.child_count, "共" + getData().getCountCollect() + "考点");
        }
    }

    @Override
    public void onClick() {
        // The base click handling runs first. The event is posted only for leaves, whose chapter
        // list is null.
        super.onClick();
        if (getData().getChapterList() == null) {
            EventBus.getDefault().post(new FavoritePointEvent(getData().getId(), getData().getTitle()));
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    protected List<? extends BaseItem> initChildsList(BookPackageList data) {
        List<? extends BaseItem> dataItemList = null;

        // A null chapter list yields a null child list, which matches the leaf layout.
        if (data.getChapterList() != null) {
            dataItemList = ItemFactory.createTreeItemList(data.getChapterList(), ExamSecondItem.class, this);
        }
        return dataItemList;
    }
}
