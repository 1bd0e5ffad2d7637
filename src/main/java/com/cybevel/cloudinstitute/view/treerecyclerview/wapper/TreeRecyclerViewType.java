package com.cybevel.cloudinstitute.view.treerecyclerview.wapper;

/**
 * How a tree list opens at first: all groups closed, all open, or only the first top group open.
 */
public enum TreeRecyclerViewType {
    SHOW_DEFAULT, SHOW_ALL, EXPAND_SHOW_FIRST
}
