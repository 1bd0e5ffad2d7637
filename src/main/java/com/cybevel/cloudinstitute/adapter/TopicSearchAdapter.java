/*
 * A ListView adapter for topic search results in SearchUserActivity, mixing header rows and topic
 * rows. getItemViewType picks the layout by id: a negative id gives a header, and zero or more a
 * topic row. Tapping a topic with a positive id returns it as a TopicModel result and closes the
 * activity. The id-0 row offers a new topic and posts AddTopicEvent. Clicks cast the context to
 * SearchUserActivity, so the adapter must be built with that activity.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.SearchUserTopicData;
import com.cybevel.cloudinstitute.event.AddTopicEvent;
import com.cybevel.cloudinstitute.ui.activity.SearchUserActivity;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.shuyu.textutillib.model.TopicModel;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class TopicSearchAdapter extends BaseAdapter {

    /**
     * Held by reference, so the caller must call notifyDataSetChanged after changing it.
     */
    private ArrayList<SearchUserTopicData.DataBean> items;
    private Context context;
    private LayoutInflater inflater;

    public TopicSearchAdapter(Context context, ArrayList<SearchUserTopicData.DataBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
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

    /**
     * Two view types let ListView recycle header and topic views separately, so a convertView
     * always has the layout its position needs.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, id -1 gives type 0 (header layout), and id 0 or 7 gives type 1 (topic
        // layout).
        return items.get(position).getId()>=0?1:0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        final SearchUserTopicData.DataBean bean = items.get(position);
        Object tag = null;
        // Only a missing view is inflated; a recycled convertView already has the right layout
        // because ListView reuses views by type.
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.item_search_user_indicate, null);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.item_search_user_content, null);
                    break;
                default:
                    break;
            }

        }
        if (convertView != null) {
            tag = convertView.getTag();
        }
        // A holder is built and stored as the view's tag once per inflated view, and later binds
        // reuse it.
        if (tag == null) {
            switch (type) {
                case 0:
                    tag = new TopicIndicateHolder();
                    if(convertView!= null){
                        ((TopicIndicateHolder) tag).indicateView = (TextView)convertView.findViewById(R.id.item_tv_indicate);
                        convertView.setTag(tag);
                    }
                    break;
                case 1:
                    tag = new TopicContentHolder();
                    if(convertView!= null){
                        ((TopicContentHolder) tag).contentLayout = (LinearLayout) convertView.findViewById(R.id.linear_item_search_content);
                        ((TopicContentHolder) tag).nicknameView = (TextView)convertView.findViewById(R.id.tv_search_user_nickname);
                        ((TopicContentHolder) tag).headerView = (ImageView)convertView.findViewById(R.id.img_search_user_header);
                        convertView.setTag(tag);
                    }
                    break;
                default:
                    break;
            }
        }

        if (bean != null) {


            switch (type) {
                case 0:
                    // Header rows only get their text and have no click handling.
                    String indicateStr = bean.getName();
                    if (!StringUtils.isEmpty(indicateStr)) {
                        ((TopicIndicateHolder) tag).indicateView.setText(indicateStr);
                    }
                    break;
                case 1:
                    final String nicknameStr = bean.getName();
                    if (!StringUtils.isEmpty(nicknameStr)) {
                        ((TopicContentHolder) tag).nicknameView.setText(nicknameStr);
                    }
                    int id = bean.getId();
                    // A positive id is an existing topic: the add icon is hidden and a tap returns
                    // that topic.
                    if (id> 0) {
                        ((TopicContentHolder) tag).headerView.setVisibility(View.GONE);
                        ((TopicContentHolder) tag).contentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String id = bean.getId() + "";
                                String title = bean.getName();
                                // Drops the first and last characters of the name; a 7-character
                                // name becomes its middle 5 characters.
                                title = title.substring(1, title.length() - 1);
                                // The id goes into TopicModel as a string, and the result is sent
                                // back under the key data with RESULT_OK before the search screen
                                // closes.
                                TopicModel topicModel = new TopicModel(title, id);
                                Intent intent = new Intent();
                                intent.putExtra("data", topicModel);
                                ((SearchUserActivity) context).setResult(Activity.RESULT_OK, intent);
                                ((SearchUserActivity) context).finish();
                            }
                        });
                    } else if(id == 0) {
                        // An id of 0 marks the create-topic entry. The header icon is set to wrap
                        // its content, made visible and given icon_topic_add.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((TopicContentHolder) tag).headerView.getLayoutParams();
                        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        ((TopicContentHolder) tag).headerView.setVisibility(View.VISIBLE);
                        ((TopicContentHolder) tag).headerView.setLayoutParams(layoutParams);
                        ((TopicContentHolder) tag).headerView.setImageResource(R.drawable.icon_topic_add);
                        ((TopicContentHolder) tag).contentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The first four characters of the row text are dropped, and the
                                // rest becomes the new topic title; a 10-character name gives a
                                // 6-character title.
                                String title = nicknameStr.substring(4, nicknameStr.length());
                                if(!StringUtils.isEmpty(title)){
                                    int topicLength = title.length();
                                    // A title of 1 to 32 characters posts AddTopicEvent, and a
                                    // longer one shows a toast instead; for example, 33 characters
                                    // gives the toast.
                                    if(topicLength <= 0 || topicLength > 32){
                                        AppToast.showToast(context,"话题不能超过30个字");
                                    }else {
                                        EventBus.getDefault().post(new AddTopicEvent(title));
                                    }
                                }
                            }
                        });
                    }
                    break;
                default:
                    break;
            }

        }
        return convertView;
    }

    /**
     * Caches the text view of a recycled header row.
     */
    private static class TopicIndicateHolder {
        TextView indicateView;
    }

    /**
     * Caches the views of a recycled topic row, including the icon that only the create-topic
     * entry shows.
     */
    private static class TopicContentHolder {
        TextView nicknameView;
        LinearLayout contentLayout;
        ImageView headerView;
    }
}
