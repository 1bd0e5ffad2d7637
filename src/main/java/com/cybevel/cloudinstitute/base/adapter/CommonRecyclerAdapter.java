/*
 * Thin BaseQuickAdapter subclass that keeps the context and an ArrayList-typed reference to the
 * data; its convert binds nothing, so subclasses override it to fill rows.
 */
package com.cybevel.cloudinstitute.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 列表展示公用类
 */
public class CommonRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    protected ArrayList<T> mDataList;
    protected Context mContext;

    public CommonRecyclerAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        // A null list passes through as null, but a non-null List that is not an ArrayList throws
        // ClassCastException here.
        mDataList = (ArrayList<T>) data;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {

    }

    public List<T> getDataList() {
        return mDataList;
    }
}
