/*
 * Supplies the rows of a list of SearchBaseEntity items indexed by letter. The IndexableAdapter
 * base asks for a title holder for each index heading and a content holder for each entry, then
 * binds each one. Headings show their index text. Entries show a name and, once setShowImage(true)
 * is called, an icon loaded through GlideImageLoader, except for entities flagged as headers. The
 * showImage flag is read only while binding, so changing it affects only rows bound afterwards.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 功能：学校索引列表适配器
 */
public class SchoolAdapter extends IndexableAdapter<SearchBaseEntity> {
    /**
     * Kept so that GlideImageLoader has a context each time a row is bound.
     */
    private Context context;
    private LayoutInflater inflater;

    /**
     * Starts as false, so no icons are shown until setShowImage(true) is called.
     */
    private boolean showImage;

    public SchoolAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    //true显示图标
    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_school, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_school, parent, false);
        return new SchoolViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast relies on the base class passing here only holders made by
        // onCreateTitleViewHolder.
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        // An empty title leaves whatever text the recycled holder already showed.
        if (!StringUtils.isEmpty(indexTitle)) {
            headerViewHolder.indexView.setText(indexTitle);
        }
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, SearchBaseEntity entity) {
        SchoolViewHolder schoolViewHolder = (SchoolViewHolder) holder;
        // A null entity binds nothing. An empty name clears the existing text.
        if (entity != null) {
            String name = entity.getName();
            if (!StringUtils.isEmpty(name)) {
                schoolViewHolder.nameView.setText(name);
            } else {
                schoolViewHolder.nameView.setText("");
            }

            // Visibility is set on every bind, in every branch, because holders are recycled and a
            // row hidden earlier would otherwise stay hidden.
            if (showImage) {
                schoolViewHolder.iconView.setVisibility(View.VISIBLE);
                // Content entities flagged as headers never get an icon, even when showImage is
                // on.
                if (entity.isHeader()) {
                    schoolViewHolder.iconView.setVisibility(View.GONE);
                } else {
                    schoolViewHolder.iconView.setVisibility(View.VISIBLE);
                    String url = entity.getUrl();
                    if (!StringUtils.isEmpty(url)) {
                        GlideImageLoader.loadImage(context, url, schoolViewHolder.iconView);
                    } else {
                        // When there is no URL, a fixed placeholder string is passed in its place,
                        // so every non-header icon row still issues a load for its own view.
                        GlideImageLoader.loadImage(context, "cuowuurl", schoolViewHolder.iconView);
                    }
                }
            } else {
                schoolViewHolder.iconView.setVisibility(View.GONE);
            }
        }
    }

    //定义header类
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The id must exist in item_index_school, or the cast gets null and setText fails.
            indexView = (TextView) itemView.findViewById(R.id.tvIndex);
        }
    }

    //定义item类
    private class SchoolViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView iconView;//展示图标

        public SchoolViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in the item_school layout, because binding uses both views
            // without a null check.
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            iconView = (ImageView) itemView.findViewById(R.id.imgSchoolIcon);
        }
    }

}
