/*
 * A ListView adapter for the user-mention search screen, mixing user rows and header rows. The row
 * type comes from uid: a positive uid is a user row (type 0) and zero or less a header (type 1),
 * the reverse of TopicSearchAdapter's numbering. Tapping a user row returns a UserModel holding
 * the name and uid to SearchUserActivity as its result and closes that activity.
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
import com.cybevel.cloudinstitute.data.SearchUserData;
import com.cybevel.cloudinstitute.ui.activity.SearchUserActivity;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;

public class UserSearchAdapter extends BaseAdapter {

    /**
     * Held by reference, so the caller must call notifyDataSetChanged after changing it.
     */
    private ArrayList<SearchUserData.AttentionUserBean> items;
    private Context context;
    private LayoutInflater inflater;

    public UserSearchAdapter(Context context, ArrayList<SearchUserData.AttentionUserBean> items) {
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

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, uid 15 gives type 0 and the content layout, while uid 0 or -1 gives type 1
        // and the indicator layout.
        return items.get(position).getUid() > 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        final SearchUserData.AttentionUserBean bean = items.get(position);
        Object tag = null;
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.item_search_user_content, null);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.item_search_user_indicate, null);
                    break;
                default:
                    break;
            }

        }
        if (convertView != null) {
            tag = convertView.getTag();
        }
        // A holder is created and attached as the tag only the first time a view is inflated;
        // recycled views return it from getTag.
        if (tag == null) {
            switch (type) {
                case 0:
                    tag = new UserContentHolder();
                    if (convertView != null) {
                        ((UserContentHolder) tag).contentLayout = (LinearLayout) convertView.findViewById(R.id.linear_item_search_content);
                        ((UserContentHolder) tag).nicknameView = (TextView) convertView.findViewById(R.id.tv_search_user_nickname);
                        ((UserContentHolder) tag).avatarView = (ImageView) convertView.findViewById(R.id.img_search_user_header);
                        convertView.setTag(tag);
                    }
                    break;
                case 1:
                    tag = new UserIndicateHolder();
                    if (convertView != null) {
                        ((UserIndicateHolder) tag).indicateView = (TextView) convertView.findViewById(R.id.item_tv_indicate);
                        convertView.setTag(tag);
                    }
                    break;

                default:
                    break;
            }
        }

        switch (type) {
            case 0:
                if (bean != null) {
                    // A missing avatar clears the image, so a recycled row does not show the
                    // previous user's picture.
                    String headerStr = bean.getAvatar();
                    if (!StringUtils.isEmpty(headerStr)) {
                        GlideImageLoader.loadAvatar(context, headerStr, ((UserContentHolder) tag).avatarView);
                    } else {
                        ((UserContentHolder) tag).avatarView.setImageDrawable(null);
                    }
                    // A null or empty name sets empty text for the same recycling reason.
                    String nameStr = bean.getName();
                    if (!StringUtils.isEmpty(nameStr)) {
                        ((UserContentHolder) tag).nicknameView.setText(nameStr);
                    } else {
                        ((UserContentHolder) tag).nicknameView.setText("");
                    }

                    // The listener is replaced on every bind, so a recycled row returns the user
                    // it now shows.
                    if (bean.getUid() >0 ) {
                        ((UserContentHolder) tag).contentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String name = bean.getName();
                                // The uid goes into UserModel as a string, and the result is sent
                                // under the key data with RESULT_OK before the screen closes; the
                                // context must be the SearchUserActivity.
                                String uid = bean.getUid() + "";
                                UserModel userModel = new UserModel(name, uid);
                                Intent intent = new Intent();
                                intent.putExtra("data", userModel);
                                ((SearchUserActivity) context).setResult(Activity.RESULT_OK, intent);
                                ((SearchUserActivity) context).finish();


                            }
                        });

                    }
                }
                break;
            case 1:
                if (bean != null) {
                    // Header text is cleared when the name is empty, so recycled headers do not
                    // show stale labels.
                    String indicateStr = bean.getName();
                    if (!StringUtils.isEmpty(indicateStr)) {
                        ((UserIndicateHolder) tag).indicateView.setText(indicateStr);
                    } else {
                        ((UserIndicateHolder) tag).indicateView.setText("");
                    }
                }
                break;

            default:
                break;
        }

        return convertView;
    }

    /**
     * Caches the text view of a recycled header row.
     */
    private static class UserIndicateHolder {
        TextView indicateView;
    }

    /**
     * Caches the nickname, avatar and clickable layout of a recycled user row.
     */
    private static class UserContentHolder {
        TextView nicknameView;
        LinearLayout contentLayout;
        ImageView avatarView;
    }
}
