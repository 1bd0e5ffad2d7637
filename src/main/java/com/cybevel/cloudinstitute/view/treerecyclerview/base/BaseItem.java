package com.cybevel.cloudinstitute.view.treerecyclerview.base;

import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

/**
 * One row of a tree list: its data, its layout (asked for once, after the data is set) and its
 * binding.
 */
public abstract class BaseItem<D> {

    protected D data;
    private int layoutId;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public int getLayoutId() {
        if (layoutId == 0) {
            layoutId = initLayoutId();
        }
        return layoutId;
    }

    protected abstract int initLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder);

    public void onViewAttachedToWindow(ViewHolder holder) {
    }
}
