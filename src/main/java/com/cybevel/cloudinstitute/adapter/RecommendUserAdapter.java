/*
 * Shows recommended users as cards, each with avatar, name, target college or subject, a follow
 * toggle and a close button. Every getView inflates a new card, fills it from the bean at that
 * position and attaches three actions. The toggle sends a follow or unfollow request through
 * DynamicActionUtil and relabels itself from the returned status. The avatar click goes to
 * TimelineActionClickListener with the bean. Close posts a request to hide this user, then removes
 * the bean and refreshes. The list passed in is kept and changed in place, and getBeans returns
 * that same list.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.FollowBean;
import com.cybevel.cloudinstitute.data.TimelineRecommendUserBean;
import com.cybevel.cloudinstitute.event.TimelineRecommendUserCloseEvent;
import com.cybevel.cloudinstitute.listener.TimelineActionClickListener;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.DynamicActionUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RecommendUserAdapter extends BaseAdapter {
    private Context context;
    private List<TimelineRecommendUserBean> beans;

    private WaitDialog loadingDialog;

    public RecommendUserAdapter(Context context, List<TimelineRecommendUserBean> beans) {
        this.context = context;
        this.beans = beans;

        // One wait dialog per adapter, shown while a close request runs and shared by all cards.
        loadingDialog = DialogHelper.getWaitDialog(context, "");
    }

    public List<TimelineRecommendUserBean> getBeans() {
        return beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each card starts from the layout's defaults and gets fresh
        // listeners.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_timeline_item_recommed_user_item, null);

        // The last card gets 16dp right padding; the first gets 16dp left and 10dp right. With a
        // single bean both checks hold for position 0 and the second call wins, leaving left 16,
        // right 10.
        int lastPosition = getCount() - 1;
        if (position == lastPosition) {
            view.setPadding(0, 0, DensityUtils.dp2px(16.0F), 0);
        }
        if (position == 0) {
            view.setPadding(DensityUtils.dp2px(16.0F), 0, DensityUtils.dp2px(10.0F), 0);
        }

        final TimelineRecommendUserBean bean = beans.get(position);
        String name = bean.getNick_name();
        String photo = bean.getAvatar();
        final int userId = bean.getId();


        // Null or empty avatars become "". Any path not starting with "http" is prefixed with
        // ApiUrls.baseUrl, so an empty one resolves to the base URL itself.
        if (TextUtils.isEmpty(photo)) {
            photo = "";
        }
        if (!photo.startsWith("http")) {
            photo = ApiUrls.baseUrl + photo;
        }

        View iv_close = view.findViewById(R.id.iv_close);

        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_follow);
        RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.iv_avatar);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        final TextView tv_major = (TextView) view.findViewById(R.id.tv_major);
        final TextView tv_college_name = (TextView) view.findViewById(R.id.tv_college_name);
        tv_name.setText(name);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBorderWidth(1.0F);
        imageView.setBorderColor(ResourceUtil.getColor(R.color.divider_line_color));
        String major_name = bean.getMajor_name();
        String college_name = bean.getCollege_name();
        String second_category = bean.getSecond_category();
        // A college name wins: "报考" plus the college, and the major is set only in that case.
        // Without a college, the second category is appended after "学科:". With neither, both views
        // keep the layout's text.
        if(!TextUtils.isEmpty(college_name)){
            tv_college_name.setText("报考");
            tv_college_name.append(college_name);
            if(!TextUtils.isEmpty(major_name)){
                tv_major.setText(major_name);
            }
        }else if(!TextUtils.isEmpty(second_category)){
            tv_college_name.append("学科:");
            tv_college_name.append(second_category);
        }

        GlideImageLoader.loadImage(context, photo, imageView);

        // Checked means not followed, labelled "关注". follow above 0 unchecks the box; followed
        // above 0 as well changes "已关注" to "互相关注".
        if (bean.getFollow() > 0) {
            checkBox.setChecked(false);
            checkBox.setText("已关注");
            if (bean.getFollowed() > 0) {
                checkBox.setText("互相关注");
            }
        } else {
            checkBox.setChecked(true);
            checkBox.setText("关注");
        }
        // The listener is attached after the initial setChecked, so drawing the card sends no
        // request.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Since checked stands for not followed, ticking the box requests UNFOLLOW state
                // and unticking it requests FOLLOW.
                int state = isChecked ? DynamicActionUtil.FollowState.UNFOLLOW : DynamicActionUtil.FollowState.FOLLOW;
                DynamicActionUtil.requestFollow(context, userId, state, new DynamicActionUtil.ResultCallback<FollowBean>() {
                    @Override
                    public void onResult(FollowBean followBean) {
                        // attentionStatus 0, 1 and 2 map to the three labels; any other value
                        // leaves the text as it was.
                        int status = followBean.getAttentionStatus();
                        switch (status) {
                            case 0:
                                checkBox.setText("关注");
                                break;
                            case 1:
                                checkBox.setText("已关注");
                                break;
                            case 2:
                                checkBox.setText("互相关注");
                                break;
                        }
                    }
                });
            }
        });
        imageView.setOnClickListener(new TimelineActionClickListener(bean));
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request carries the current user id, the category id and the closed user's
                // id as closeUid, all as strings.
                loadingDialog.show();
                int uid = BaseApplication.getInstance().getUserId();
                int categoryId = BaseApplication.getInstance().getCategoryId();
                HttpParamsMap params = new HttpParamsMap();
                params.put("uid", String.valueOf(uid));
                params.put("category_id", String.valueOf(categoryId));
                params.put("closeUid", String.valueOf(bean.getId()));
                HttpRequests.requestPost(ApiUrls.circleCloseRecommendUrl, params, new HttpRequests.ResponseCallback<Base>() {
                    public void onSuccess(Base base) {
                        // Only code 1 counts as success; a null body or any other code shows the
                        // failure toast.
                        if (base!=null && base.getCode() == 1) {
                            // remove matches by equals on the caller's list. When the list becomes
                            // empty, TimelineRecommendUserCloseEvent is posted on the default
                            // EventBus so a subscriber can react to having no cards left.
                            beans.remove(bean);
                            notifyDataSetChanged();
                            if (beans.size() == 0) {
                                EventBus.getDefault().post(new TimelineRecommendUserCloseEvent());
                            }
                        } else {
                            AppToast.show(context, "请求失败");
                        }
                    }

                    @Override
                    public void onAfter() {
                        // The wait dialog is dismissed here rather than in the success or error
                        // handlers.
                        super.onAfter();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        AppToast.show(context, "请求失败");
                    }

                    @Override
                    public void onResponse(Base response) {
                        // Passes the parsed response straight on to onSuccess.
                        onSuccess(response);
                    }
                });
            }
        });
        return view;
    }
}
