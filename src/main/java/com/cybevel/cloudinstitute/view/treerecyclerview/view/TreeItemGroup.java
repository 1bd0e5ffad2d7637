package com.cybevel.cloudinstitute.view.treerecyclerview.view;

import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A row with children built from its data. A click opens or closes it; the list follows through
 * the adapter it belongs to.
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> {

    /** The adapter side of a group: shows or hides the group's rows. */
    public interface ItemManager {
        void expandGroup(TreeItemGroup group);

        void collapseGroup(TreeItemGroup group);
    }

    private List<? extends BaseItem> childs;
    private boolean expand;
    private ItemManager itemManager;

    @Override
    public void setData(D data) {
        super.setData(data);
        childs = initChildsList(data);
        if (childs != null) {
            for (BaseItem child : childs) {
                if (child instanceof TreeItem) {
                    ((TreeItem) child).setParentItem(this);
                }
            }
        }
    }

    protected abstract List<? extends BaseItem> initChildsList(D data);

    /**
     * Whether opening and closing is animated row by row; false redraws the whole list at once.
     */
    public abstract boolean canExpandOrCollapse();

    public List<? extends BaseItem> getChilds() {
        return childs == null ? Collections.<BaseItem>emptyList() : childs;
    }

    /** The rows shown under this group while it is open: its children and the open subgroups' rows. */
    public List<BaseItem> getExpandChilds() {
        List<BaseItem> list = new ArrayList<>();
        for (BaseItem child : getChilds()) {
            list.add(child);
            if (child instanceof TreeItemGroup && ((TreeItemGroup) child).isExpand()) {
                list.addAll(((TreeItemGroup) child).getExpandChilds());
            }
        }
        return list;
    }

    public boolean isExpand() {
        return expand;
    }

    /** Sets the state without touching the list; used while the adapter builds it. */
    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
        for (BaseItem child : getChilds()) {
            if (child instanceof TreeItemGroup) {
                ((TreeItemGroup) child).setItemManager(itemManager);
            }
        }
    }

    public void onExpand() {
        if (!expand) {
            expand = true;
            if (itemManager != null) {
                itemManager.expandGroup(this);
            }
        }
    }

    public void onCollapse() {
        if (expand) {
            expand = false;
            if (itemManager != null) {
                itemManager.collapseGroup(this);
            }
        }
    }

    /** A click toggles the group. */
    public void onClick() {
        if (expand) {
            onCollapse();
        } else {
            onExpand();
        }
    }
}
