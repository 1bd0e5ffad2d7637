/*
 * Wraps one inflated list-row view and stores itself as that view's tag, so a recycled view gives
 * back the same holder. obtain inflates a new layout when no view is recycled; otherwise it reuses
 * the tagged holder and only updates its position. Child views are found once by id and cached,
 * and the setter methods return the holder so calls can be chained.
 */
package com.cybevel.cloudinstitute.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
    /**
     * Cache from view id to child view, filled lazily by getView.
     */
    private final SparseArray<View> mViews;
    private View mConvertView;
    private int mPosition;

    private ItemViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // obtain reads this tag back; a recycled view whose tag is not an ItemViewHolder fails the
        // cast there.
        this.mConvertView.setTag(this);
    }

    public static ItemViewHolder obtain(Context context, View  convertView, ViewGroup parent, int layoutId, int position){
        if (convertView == null) {
            return new ItemViewHolder(context, parent, layoutId, position);
        } else {
            // On reuse, the context, parent and layoutId arguments are ignored; the view keeps the
            // layout it was first inflated with.
            ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
            holder.mPosition = position;
            return holder;
        }
    }

    public View getConvertView(){
        return mConvertView;
    }

    public <T extends View> T getView(int viewId){
        View view = mViews.get(viewId);
        // An id missing from the layout is stored as null, so the lookup runs again on the next
        // call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId,view);
        }
        // Unchecked cast: the caller's assignment throws ClassCastException on a type mismatch,
        // for example setText2 with the id of an ImageView.
        return (T) view;
    }

    public ItemViewHolder setTextColor2(int viewId, int textColor){
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ItemViewHolder setText2(int viewId, String text){
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public int getPosition(){
        return mPosition;
    }

    public ItemViewHolder setImageResource2(int viewId,int imgResId){
        ImageView imageView = getView(viewId);
        imageView.setImageResource(imgResId);
        return this;
    }
}
