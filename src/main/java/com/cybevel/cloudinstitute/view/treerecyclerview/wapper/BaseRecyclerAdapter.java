/*
 * Keeps the rows in datas and lets each item supply its layout and bind itself. Because
 * getItemViewType returns the layout id, onCreateViewHolder receives that id as viewType and
 * inflates it directly. Clicks on a row reach onItemClick, which subclasses can override.
 */
package com.cybevel.cloudinstitute.view.treerecyclerview.wapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over items that bring their own layout and binding. The view type of a row
 * is its layout id.
 */
public class BaseRecyclerAdapter<T extends BaseItem> extends RecyclerView.Adapter<ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(ViewHolder holder, BaseItem item, int position);
    }

    /**
     * Flat list of the rows on screen; subclasses change it directly and then send the matching
     * notify call to the RecyclerView.
     */
    protected final List<BaseItem> datas = new ArrayList<>();
    protected OnItemClickLitener onItemClickListener;

    public void setOnItemClickListener(OnItemClickLitener listener) {
        onItemClickListener = listener;
    }

    /**
     * Replaces every row; a null list leaves the adapter empty.
     */
    public void setDatas(List<T> items) {
        datas.clear();
        if (items != null) {
            datas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public BaseItem getData(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is attached once per holder, not on each bind, and looks up the position
        // only when clicked.
        final ViewHolder holder = ViewHolder.createViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows may move after binding;
                // NO_POSITION means the row is being removed or is not laid out yet, and such
                // clicks are dropped.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(holder, datas.get(position), position);
                }
            }
        });
        return holder;
    }

    protected void onItemClick(ViewHolder holder, BaseItem item, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(holder, item, position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        datas.get(position).onBindViewHolder(holder);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        // Skips a holder whose position is unknown or past the end of datas.
        if (position != RecyclerView.NO_POSITION && position < datas.size()) {
            datas.get(position).onViewAttachedToWindow(holder);
            datas.get(position).onBindViewHolder(holder); // the item's attach hook resets its views; bind again
        }
    }
}
