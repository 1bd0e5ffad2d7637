/*
 * Shows topics in a list with three row kinds chosen by each item's view type: 0 a topic card, 1 a
 * text indicator row, 2 a topic card with margins. Both card kinds use the same layout but
 * separate holder classes. getView inflates a row only when the list supplies no recycled view,
 * and builds and tags a holder when the view has none. It then binds the item by type. Tapping a
 * card's image opens TopicDetailActivity with the topic id, the image and the item itself.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.TopicListBean;
import com.cybevel.cloudinstitute.ui.activity.TopicDetailActivity;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;

import java.util.List;

public class TopicListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<TopicListBean.TopicListBeanInner> items;
    /**
     * Read once when the adapter is built; each card's width is set to it and its height derived
     * from it.
     */
    private int itemWidth = DensityUtils.getScreenWidth();
    public TopicListAdapter(List<TopicListBean.TopicListBeanInner> items,Context context){
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Must return 0, 1 or 2 to match getViewTypeCount, since ListView keys its recycled views
        // by type.
        return items.get(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        final TopicListBean.TopicListBeanInner item = items.get(position);
        View view =convertView;
        // ListView passes back only a recycled view of the same type, so a non-null convertView
        // already has the matching layout and holder.
        if (view == null) {
            switch (type){
                case 0:
                    view = inflater.inflate(R.layout.item_topic_list, null);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.item_search_user_indicate,null);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.item_topic_list, null);
                    break;
                default:
                    view = null;
            }
        }
        // A freshly inflated view has no tag, so its holder is built here and stored as the tag
        // for later reuse.
        Object holder = (view != null ? view.getTag() :null);
        if(null == holder){
            switch (type){
                case 0:
                    TopicViewHolder topicViewHolder = new TopicViewHolder();
                    topicViewHolder.nameView = view.findViewById(R.id.item_tv_topic_name);
                    topicViewHolder.talksView = view.findViewById(R.id.item_tv_topic_talks);
                    topicViewHolder.backgroundView = view.findViewById(R.id.item_img_background);
                    topicViewHolder.shadowView = view.findViewById(R.id.item_view_img_shadow);
                    holder = topicViewHolder;
                    view.setTag(topicViewHolder);
                    break;
                case 1:
                    IndicateViewHolder indicateViewHolder = new IndicateViewHolder();
                    indicateViewHolder.indicateView = view.findViewById(R.id.item_tv_indicate);
                    holder = indicateViewHolder;
                    view.setTag(indicateViewHolder);
                    break;
                case 2:
                    TopicItemViewHolder itemViewHolder = new TopicItemViewHolder();
                    itemViewHolder.nameView = view.findViewById(R.id.item_tv_topic_name);
                    itemViewHolder.talksView = view.findViewById(R.id.item_tv_topic_talks);
                    itemViewHolder.backgroundView = view.findViewById(R.id.item_img_background);
                    itemViewHolder.shadowView = view.findViewById(R.id.item_view_img_shadow);
                    holder = itemViewHolder;
                    view.setTag(itemViewHolder);
                    break;
                default:
                    break;
            }
        }

        // A null item leaves the row unbound and returns the inflated or recycled view as it is.
        if (item != null) {
            switch (type){
                case 0:
                    String name = item.getName();
                    final int count = item.getMsg_count();
                    final int id = item.getId();
                    final String img = item.getImg();
                    // The background's own LayoutParams object is changed in place and also set on
                    // the shadow view, so both views share one object and one size. Height is
                    // width/8*3 in integer arithmetic: 1080 gives 135*3 = 405, and 1079 gives
                    // 134*3 = 402.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((TopicViewHolder) holder).backgroundView.getLayoutParams();
                    params.width = itemWidth;
                    params.height = itemWidth/8*3;
                    ((TopicViewHolder) holder).shadowView.setLayoutParams(params);
                    ((TopicViewHolder) holder).backgroundView.setLayoutParams(params);
                    if (!StringUtils.isEmpty(name)) {
                        ((TopicViewHolder) holder).nameView.setText(name);
                    } else {
                        ((TopicViewHolder) holder).nameView.setText("");
                    }
                    ((TopicViewHolder) holder).talksView.setText(count+"条评论");
                    // The topic_detail_background drawable shows until the image loads.
                    GlideImageLoader.loadImageWithPlaceholder(context, img, ((TopicViewHolder)holder).backgroundView,
                            R.drawable.topic_detail_background);
                    ((TopicViewHolder)holder).backgroundView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // putExtra with the item compiles only if its type is Serializable or
                            // Parcelable, so TopicDetailActivity receives the whole item along
                            // with the id and image.
                            Intent intent = new Intent(context,TopicDetailActivity.class);
                            intent.putExtra("topicId",id);
                            intent.putExtra("img",img);
                            intent.putExtra("topicListBeanItem", item);
                            context.startActivity(intent);
                        }
                    });
                    break;
                case 1:
                    String indicate = item.getName();
                    // An empty name clears the indicator text, so a recycled row does not show
                    // its previous text.
                    if (!StringUtils.isEmpty(indicate)) {
                        ((IndicateViewHolder) holder).indicateView.setText(indicate);
                    } else {
                        ((IndicateViewHolder) holder).indicateView.setText("");
                    }
                    break;
                case 2:
                    String activity = item.getName();
                    final  int commentcount = item.getMsg_count();
                    final int talkId = item.getId();
                    final String talkImg = item.getImg();
                    RelativeLayout.LayoutParams talkParams = (RelativeLayout.LayoutParams) ((TopicItemViewHolder) holder).backgroundView.getLayoutParams();
                    talkParams.width = itemWidth;
                    talkParams.height = itemWidth/8*3;
                    // setMargins takes pixels, so these are 15 and 8 raw pixels at any screen
                    // density. Because the params object is mutated in place, the margins stay on
                    // the view across rebinds.
                    talkParams.setMargins(15,8,15,8);
                    ((TopicItemViewHolder) holder).shadowView.setLayoutParams(talkParams);
                    ((TopicItemViewHolder) holder).backgroundView.setLayoutParams(talkParams);
                    // Unlike type 0, an empty name leaves the view's existing text.
                    if (!StringUtils.isEmpty(activity)) {
                        ((TopicItemViewHolder) holder).nameView.setText(activity);
                    }
                    ((TopicItemViewHolder) holder).talksView.setText(commentcount+"条评论");
                    GlideImageLoader.loadImageWithPlaceholder(context, talkImg, ((TopicItemViewHolder)holder).backgroundView,
                            R.drawable.topic_detail_background);
                    ((TopicItemViewHolder)holder).backgroundView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,TopicDetailActivity.class);
                            intent.putExtra("topicId",talkId);
                            intent.putExtra("img",talkImg);
                            intent.putExtra("topicListBeanItem", item);
                            context.startActivity(intent);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        return view;
    }


    /**
     * View references for a type 0 card, filled once when the row is inflated.
     */
    static class TopicViewHolder{

        TextView nameView;
        TextView talksView;
        ImageView backgroundView;
        View shadowView;
    }

    /**
     * Holds the single text view of a type 1 indicator row.
     */
    static class IndicateViewHolder{

        TextView indicateView;
    }

    /**
     * Same fields as TopicViewHolder; getView casts type 2 rows to this class, so the two card
     * types never share a holder.
     */
    static class TopicItemViewHolder{
        TextView nameView;
        TextView talksView;
        ImageView backgroundView;
        View shadowView;
    }
}
