/*
 * Top-level group row of the exam tree, built from a CategoryListData. When its children are built
 * it picks one of two shapes: if the category has book packages, its chapters are first copied
 * into that package list and every entry becomes an ExamTreeSecondItemParent group; otherwise each
 * chapter becomes an ExamSecondItem leaf. The bound row shows "parent > name", the chapter count,
 * and an arrow icon and bottom line that follow the expanded state.
 */
package com.cybevel.cloudinstitute.model.ExamModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.BookPackageList;
import com.cybevel.cloudinstitute.data.CategoryListData;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.List;

public class ExamTreeItemParent extends TreeItemGroup<CategoryListData> {

    //书包 -> 章节
    private void setBookPackage() {
        for (int i = 0; i < data.getChapterList().size(); i++) {
            BookPackageList chapter = new BookPackageList();
            Chapter second = data.getChapterList().get(i);
            chapter.setId(second.getId());
            chapter.setTitle(second.getTitle());
            chapter.setCountCollect(second.getCountCollect());
            data.getRlBookPackageList().add(chapter);
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.item_group_layout;
    }

    @Override
    protected List<? extends BaseItem> initChildsList(CategoryListData data) {
        // Stays null when both lists are null or empty, so the group has no children.
        List<? extends BaseItem> items = null;
        if (data.getRlBookPackageList() != null && data.getRlBookPackageList().size() > 0) {
            if (data.getChapterList() != null && data.getChapterList().size() > 0)
                setBookPackage();
            items = ItemFactory.createTreeItemList(data.getRlBookPackageList(), ExamTreeSecondItemParent.class, this);
        } else {
            if (data.getChapterList() != null && data.getChapterList().size() > 0)
                items = ItemFactory.createTreeItemList(data.getChapterList(), ExamSecondItem.class, this);
        }
        return items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.parentName, getData().getParentName() + " > " + getData().getName());
        holder.setText(R.id.group_count, getData().getCountChapter() + "章节");
        if (isExpand()) {
            holder.setVisible(R.id.tvBottomLine, true);
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull_hig);
        } else {
            holder.setVisible(R.id.tvBottomLine, false);
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull_nor);
        }
    }

    @Override
    public boolean canExpandOrCollapse() {
        return false;
    }
}
