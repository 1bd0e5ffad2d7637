package com.cybevel.cloudinstitute.view.treerecyclerview.factory;

import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns data lists into tree rows of a given class, one row per element. A null list gives an
 * empty row list.
 */
public class ItemFactory {

    public static <T extends BaseItem> List<T> createItemList(List<?> list, Class<? extends T> itemClass) {
        return createTreeItemList(list, itemClass, null);
    }

    /** Same, with each row placed under the given group. */
    @SuppressWarnings("unchecked")
    public static <T extends BaseItem> List<T> createTreeItemList(List<?> list, Class<? extends T> itemClass,
                                                                  TreeItemGroup parent) {
        List<T> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        for (Object data : list) {
            T item;
            try {
                item = itemClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("cannot create " + itemClass.getName(), e);
            }
            if (parent != null && item instanceof TreeItem) {
                ((TreeItem) item).setParentItem(parent);
            }
            item.setData(data);
            items.add(item);
        }
        return items;
    }
}
