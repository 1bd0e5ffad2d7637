/*
 * A RecyclerView adapter for a school picker with text search. allItems is the full list and
 * filteredItems the shown one. The filter rebuilds filteredItems from allItems on each query,
 * posts a SearchBaseEvent and then refreshes. A row tap maps the holder's current adapter position
 * into filteredItems and passes that entity to the click listener. setShowIcon switches the row
 * icons on or off.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.event.SearchBaseEvent;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class SchoolSearchAdapter extends RecyclerView.Adapter implements Filterable {
    private Context context;
    /**
     * The constructor keeps the caller's list itself; each filter pass reads the whole of it.
     */
    private ArrayList<SearchBaseEntity> allItems;
    /**
     * Starts as a copy of allItems. Item count, binding and clicks all index into this list, never
     * into allItems.
     */
    private ArrayList<SearchBaseEntity> filteredItems = new ArrayList<SearchBaseEntity>();
    private OnSchoolClickListener itemClickListener;
    private boolean showIcon = true;

    public SchoolSearchAdapter(Context context, ArrayList<SearchBaseEntity> allItems, OnSchoolClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.allItems = allItems;
        filteredItems.clear();
        filteredItems.addAll(allItems);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Android's Filter runs this on a worker thread. An entity matches when its pinyin
            // starts with the query or its name contains it; for example, query ab matches pinyin
            // abc or a name containing ab. An empty query matches every entity because
            // startsWith("") is true.
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                ArrayList<SearchBaseEntity> items = new ArrayList<>();
                for (SearchBaseEntity entity : allItems) {
                    if (entity.getPinyin().startsWith(charSequence.toString()) || entity.getName().contains(charSequence)) {
                        items.add(entity);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.count = items.size();
                filterResults.values = items;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter delivers this on the UI thread, and it is the only place after
                // construction where filteredItems changes. A query with no matches empties the
                // list.
                if (filterResults != null && filterResults.values != null) {
                    ArrayList<SearchBaseEntity> localList = (ArrayList<SearchBaseEntity>) filterResults.values;
                    filteredItems.clear();
                    if (localList != null && localList.size() > 0) {
                        filteredItems.addAll(localList);
                    }

                    SearchBaseEvent event = new SearchBaseEvent();
                    // The event tells listeners whether to show the no-result indicator. It is
                    // handed to EventBus.getDefault().d before the list refresh.
                    if (filterResults.count == 0) {
                        event.setShowIndicate(true);
                    } else {
                        event.setShowIndicate(false);
                    }
                    EventBus.getDefault().post(event);
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SchoolViewHolder schoolViewHolder = new SchoolViewHolder(LayoutInflater.from(context).inflate(R.layout.item_school, parent, false));
        schoolViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than when the holder is created, so it
                // still points at the right entity after a filter change. NO_POSITION, seen while
                // a layout is pending, is ignored.
                int position = schoolViewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                SearchBaseEntity entity = filteredItems.get(position);
                if (entity != null) {
                    // itemClickListener is called without a null check, so the constructor must be
                    // given one.
                    itemClickListener.onItemClick(position, entity);
                }
            }
        });
        return schoolViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchBaseEntity entity = filteredItems.get(position);
        if (entity != null) {
            String nameStr = entity.getName();
            // A null or empty name sets empty text so a recycled row does not keep the previous
            // school's name.
            if(!StringUtils.isEmpty(nameStr)){
                ((SchoolViewHolder)holder).nameView.setText(nameStr);
            } else {
                ((SchoolViewHolder)holder).nameView.setText("");
            }

            // When icons are on, the view is made visible again because a recycled holder may have
            // been hidden. A missing url falls back to img_user2.
            if(showIcon){
                ((SchoolViewHolder)holder).iconView.setVisibility(View.VISIBLE);
                String url = entity.getUrl();
                if(!StringUtils.isEmpty(url)) {
                    GlideImageLoader.loadImage(context, url, ((SchoolViewHolder) holder).iconView, R.drawable.img_user2);
                } else {
                    ((SchoolViewHolder) holder).iconView.setImageResource(R.drawable.img_user2);
                }
            }else {
                ((SchoolViewHolder) holder).iconView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    /**
     * Only affects rows bound after the call; no refresh is triggered here.
     */
    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public interface OnSchoolClickListener {
        void onItemClick(int index, SearchBaseEntity entity);
    }

    /**
     * Looks up the name and icon views once for each inflated item_school row.
     */
    class SchoolViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView iconView;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            iconView = (ImageView) itemView.findViewById(R.id.imgSchoolIcon);
        }
    }
}
