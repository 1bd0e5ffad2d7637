/*
 * Keeps the visible tree in the inherited datas list: a group row is followed by the rows of
 * getExpandChilds while it is open. setDatas registers the adapter as ItemManager on each top
 * group, which passes it down to subgroups. A click that toggles a group then calls back into
 * expandGroup or collapseGroup here, which insert or remove that group's rows and send the notify
 * calls.
 */
package com.cybevel.cloudinstitute.view.treerecyclerview.wapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;

import java.util.List;

/**
 * Shows a tree as a flat list: each open group is followed by its rows. A click on a group opens
 * or closes it; a click on any other row goes to the item click listener.
 */
public class TreeRecyclerAdapter<T extends BaseItem> extends BaseRecyclerAdapter<T>
        implements TreeItemGroup.ItemManager {

    /**
     * Read only by setDatas, so setType must be called before it to affect the opening state.
     */
    private TreeRecyclerViewType type = TreeRecyclerViewType.SHOW_DEFAULT;
    private RecyclerView recyclerView;

    public void setType(TreeRecyclerViewType type) {
        this.type = type;
    }

    @Override
    public void setDatas(List<T> items) {
        datas.clear();
        if (items != null) {
            // EXPAND_SHOW_FIRST can open only the first group among the items; rows that are not
            // groups do not clear the flag.
            boolean first = true;
            for (T item : items) {
                datas.add(item);
                if (item instanceof TreeItemGroup) {
                    TreeItemGroup group = (TreeItemGroup) item;
                    group.setItemManager(this);
                    if (type == TreeRecyclerViewType.SHOW_ALL) {
                        expandAll(group);
                    } else if (type == TreeRecyclerViewType.EXPAND_SHOW_FIRST && first) {
                        group.setExpand(true);
                    }
                    first = false;
                    // Under SHOW_DEFAULT a group keeps the open state it already had, so an open
                    // group's rows are added as well.
                    if (group.isExpand()) {
                        datas.addAll(group.getExpandChilds());
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    private static void expandAll(TreeItemGroup group) {
        group.setExpand(true);
        for (Object child : group.getChilds()) {
            if (child instanceof TreeItemGroup) {
                expandAll((TreeItemGroup) child);
            }
        }
    }

    @Override
    protected void onItemClick(ViewHolder holder, BaseItem item, int position) {
        if (item instanceof TreeItemGroup) {
            ((TreeItemGroup) item).onClick();
        } else {
            super.onItemClick(holder, item, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Every row of the tree is a full-width line, also in a grid.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // A span size equal to the span count makes every position take the whole row; other
        // layout managers are left alone.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void expandGroup(final TreeItemGroup group) {
        // RecyclerView rejects adapter notifications while it computes a layout, so the call is
        // retried after the current pass.
        if (isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    expandGroup(group);
                }
            });
            return;
        }
        int index = datas.indexOf(group);
        // Does nothing if the group is not shown, is not marked open, or its first child already
        // sits right below it; the last check stops the rows from being inserted twice.
        if (index < 0 || !group.isExpand() || (index + 1 < datas.size() && isUnder(datas.get(index + 1), group))) {
            return;
        }
        List<BaseItem> rows = group.getExpandChilds();
        // Example: rows [A, B] with open A holding a1 and a2 give index 0 and an insert at 1,
        // producing [A, a1, a2, B], reported as 2 rows inserted at position 1.
        datas.addAll(index + 1, rows);
        if (group.canExpandOrCollapse()) {
            notifyItemChanged(index);
            notifyItemRangeInserted(index + 1, rows.size());
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void collapseGroup(final TreeItemGroup group) {
        if (isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    collapseGroup(group);
                }
            });
            return;
        }
        int index = datas.indexOf(group);
        // Runs only for a shown group already marked closed, because onCollapse clears the flag
        // before calling here.
        if (index < 0 || group.isExpand()) {
            return;
        }
        int count = 0;
        // Removes the consecutive rows whose parent chain reaches the group, including the rows of
        // open subgroups. Example: [A, a1, a2, B] with A at 0 removes a1 and a2, so count is 2.
        while (index + 1 < datas.size() && isUnder(datas.get(index + 1), group)) {
            datas.remove(index + 1);
            count++;
        }
        if (group.canExpandOrCollapse()) {
            notifyItemChanged(index);
            notifyItemRangeRemoved(index + 1, count);
        } else {
            notifyDataSetChanged();
        }
    }

    private boolean isComputingLayout() {
        return recyclerView != null && recyclerView.isComputingLayout();
    }

    /**
     * Walks parent links upward from the item; an item that is not a TreeItem, or has no parent,
     * is under no group.
     */
    private static boolean isUnder(BaseItem item, TreeItemGroup group) {
        TreeItemGroup parent = item instanceof TreeItem ? ((TreeItem) item).getParentItem() : null;
        while (parent != null) {
            if (parent == group) {
                return true;
            }
            parent = parent.getParentItem();
        }
        return false;
    }
}
