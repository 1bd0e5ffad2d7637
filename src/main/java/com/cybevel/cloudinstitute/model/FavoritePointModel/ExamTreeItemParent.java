/*
 * Builds a top-level favorites category group whose children are either book packages with
 * chapters folded in, or plain chapters. initChildsList decides which item class each child uses.
 * The header shows the parent name, then " > ", then the name, and switches its icon and bottom
 * line with the expand state.
 */
package com.cybevel.cloudinstitute.model.FavoritePointModel;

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

    @Override
    public boolean canExpandOrCollapse() {
        return false;
    }

    @Override
    protected List<? extends BaseItem> initChildsList(CategoryListData data) {
        // Book packages take priority over chapters. With 2 packages and 3 chapters, the chapters
        // are first appended to the package list, giving 5 ExamTreeSecondItemParent children with
        // the chapters last. With no packages, each chapter becomes an ExamSecondItem. With
        // neither, null is returned.
        List<? extends BaseItem> dataItemList = null;
        if (data.getRlBookPackageList() != null && data.getRlBookPackageList().size() > 0) {
            if (data.getChapterList() != null && data.getChapterList().size() > 0) {
                // Must run before createTreeItemList so that the appended chapter entries are
                // included as children.
                setBookPackage();
            }
            dataItemList = ItemFactory.createTreeItemList(data.getRlBookPackageList(), ExamTreeSecondItemParent.class, this);

        } else if (data.getChapterList() != null && data.getChapterList().size() > 0) {
            dataItemList = ItemFactory.createTreeItemList(data.getChapterList(), ExamSecondItem.class, this);
        }

        return dataItemList;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.item_group_layout;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.parentName, getData().getParentName() + " > " + getData().getName());
        if (isExpand()) {
            holder.setVisible(R.id.tvBottomLine, true);
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull_hig);
        } else {
            holder.setVisible(R.id.tvBottomLine, false);
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull_nor);
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    // Appends each chapter as a book package entry
    private void setBookPackage() {
        for (int i = 0; i < getData().getChapterList().size(); i++) {
            // Only the id, title and collect count are copied into each new entry.
            BookPackageList list = new BookPackageList();
            Chapter chapter = getData().getChapterList().get(i);
            list.setId(chapter.getId());
            list.setTitle(chapter.getTitle());
            list.setCountCollect(chapter.getCountCollect());
            getData().getRlBookPackageList().add(list);

        }
    }

}
