/*
 * Base ListView adapter over a caller-supplied list. getView gets a recycled or newly inflated
 * ItemViewHolder for mLayoutId, records the row position being bound, then passes the holder and
 * that row's item to the subclass's convert. The count and items are read straight from the list,
 * and each item id is simply its position.
 */
package com.cybevel.cloudinstitute.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * <p>
 * 快速构建ListView适配器，用于减少在Adapter中写过多的冗余代码
 * <p>
 * 构造时，必须实现convert方法。例：
 *
 * <pre>
 * public void convert(ItemViewHolder holder, T item) {
 * }
 * </pre>
 *
 * @param <T> 数据类型泛型
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> mData;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected final int mLayoutId;
    /**
     * Holds the position most recently passed to getView, so getPosition inside convert reports
     * the row being bound.
     */
    private int mPosition;

    public BaseListAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mData = datas;
        this.mLayoutId = layoutId;
    }

    public abstract void convert(ItemViewHolder holder, T item);

    public int getPosition() {
        return this.mPosition;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public int getCount() {
        // A null list given to the constructor makes this call throw a NullPointerException.
        return this.mData.size();
    }

    @Override
    public T getItem(int position) {
        return this.mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = createViewHolder(position, convertView,
                parent);
        // Stored before convert runs so that convert can read the current row through getPosition.
        setPosition(position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    private ItemViewHolder createViewHolder(int position, View convertView,
                                            ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.obtain(this.mContext,
                convertView, parent, this.mLayoutId, position);
        return holder;
    }
}
