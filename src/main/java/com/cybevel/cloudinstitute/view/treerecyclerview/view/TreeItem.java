/*
 * Adds a parent-group link to a row; the tree adapter walks these links upward to decide which
 * rows sit beneath a group.
 */
package com.cybevel.cloudinstitute.view.treerecyclerview.view;

import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;

/**
 * A row that may sit under a group.
 */
public abstract class TreeItem<D> extends BaseItem<D> {

    private TreeItemGroup parentItem;

    public TreeItemGroup getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }
}
