/*
 * Renders one chapter row of the error tree as chapter number, 、 and title, and builds its
 * children as ThreeItem rows from the chapter's test item list.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.List;

//章节类型
public class ThreeTreeItemParent extends TreeItemGroup<ErrorChapter>{
    @Override
    public boolean canExpandOrCollapse() {
        return false;
    }

    /**
     * A null or empty test item list yields null rather than an empty list. Otherwise
     * ItemFactory.createItemList turns each test item into a ThreeItem, so two items give two
     * children.
     */
    @Override
    protected List<? extends BaseItem> initChildsList(ErrorChapter errorChapter) {
        return getData().getErrorTestitemsList()!=null && getData().getErrorTestitemsList().size()>0
                ?ItemFactory.createItemList(errorChapter.getErrorTestitemsList(), ThreeItem.class)
                :null;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.view_result_item3;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.tv_one_txt,getData().getChapterNum()+"、"+getData().getTitle());
    }
}
