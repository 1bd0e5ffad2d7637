/*
 * Renders one top-level row of an expandable tree. It binds a category's name and builds the row's
 * children from that category's chapter list.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.List;

/**
 * [描述] 章的父布局
 */

public class OneTreeItemParent extends TreeItemGroup<ErrorCategory> {

    @Override
    protected int initLayoutId() {
        return R.layout.view_result_item1;
    }

    /**
     * Always answers false when the tree asks whether this row can expand or collapse.
     */
    @Override
    public boolean canExpandOrCollapse() {
        return false;
    }

    @Override
    protected List<? extends BaseItem> initChildsList(ErrorCategory itemData) {
        // Each element of getErrorChapterList() becomes a TwoTreeItemParent child with this row as
        // its parent, so itemData must not be null.
        return ItemFactory.createTreeItemList(itemData.getErrorChapterList(), TwoTreeItemParent.class, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // Shows the literal prefix "科目:" followed by the bound category's name; for example, the
        // name "Math" gives "科目:Math".
        holder.setText(R.id.tv_tag_txt, "科目:"+getData().getName());
    }

    /**
     * Left empty, so attaching this row's view does nothing extra.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }
}
