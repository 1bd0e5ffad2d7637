/*
 * Supplies one second-level row of a tree list built from an ErrorChapter: it picks the row
 * layout, shows the chapter title and creates the row's children.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.List;

/**
 * 二级树形结构
 */
public class TwoTreeItemParent extends TreeItemGroup<ErrorChapter> {

    @Override
    protected int initLayoutId() {
        // This is the layout inflated for the row; onBindViewHolder expects it to contain
        // R.id.tv_two_txt.
        return R.layout.view_result_item2;
    }

    /**
     * Prefers the section list: when it is non-empty, the children are ThreeTreeItemParent groups.
     * Test items become ThreeItem rows only when the section list is null or empty. If both lists
     * are null or empty, the method returns null.
     */
    @Override
    protected List<? extends BaseItem> initChildsList(ErrorChapter errorChapter) {
        //遍历错题seciontList三级item
        List<? extends BaseItem> itemList = null;
        if (getData().getErrorSectionList() != null && getData().getErrorSectionList().size() > 0) {
            itemList = ItemFactory.createItemList(errorChapter.getErrorSectionList(), ThreeTreeItemParent.class);
        }

        //遍历错题题目testitemList三级item
        else if (getData().getErrorTestitemsList() != null && getData().getErrorTestitemsList().size()>0){
            itemList = ItemFactory.createItemList(errorChapter.getErrorTestitemsList(), ThreeItem.class);
        }
        return itemList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // Only the title is bound; no other chapter data is shown on this row.
        holder.setText(R.id.tv_two_txt,getData().getTitle());

    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    public boolean canExpandOrCollapse() {
        //设置返回给false 点击整条item不会进行收起展开的特效
        return false;
    }
}
