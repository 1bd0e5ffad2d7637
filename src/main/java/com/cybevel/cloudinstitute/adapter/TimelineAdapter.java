/*
 * Binds timeline posts to rows of an AdapterView. Each row's layout comes from the number of
 * images its img_info parses to, and a TimelineViewHolder caches that row's views in the row's
 * default tag. getView fills in the images, the styled content text, the like and comment counts,
 * the author area, the follow button and a shared-item area. It then stores the row's bean under
 * the R.string.tag_key tag. A row click, a tap on its text, a tap on its comment box or a tap on
 * its full-text button reads that keyed tag back to open a detail screen, or the login screen when
 * no user id above zero is present. setDynamicType and setShowFollowButton adjust tracking and
 * follow display, and their values are read both at bind time and at click time.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverDynamicContentStyle;
import com.cybevel.cloudinstitute.data.DeliverImageScaleShow;
import com.cybevel.cloudinstitute.data.FileWidthHeightData;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.listener.TimelineActionClickListener;
import com.cybevel.cloudinstitute.ui.activity.AskImageActivity;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.NoteDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.DynamicActionUtil;
import com.cybevel.cloudinstitute.util.ImageInfoParser;
import com.cybevel.cloudinstitute.util.ImageScaleUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.TimelineConverter;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.util.guard.ActivityGuard;
import com.cybevel.cloudinstitute.view.UserInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间线的适配器
 */

public class TimelineAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Used to create the inflater, to load images and to start every screen opened from a row.
     */
    private Context context;
    /**
     * Held by reference as passed in, not copied. getCount and getItem treat null as empty, but
     * getItemViewType and getView index it directly. Changes to the list show up only after
     * notifyDataSetChanged().
     */
    private List<TimeLineNewDataBean.DataBean.ListBean> dataList;
    private LayoutInflater inflater;
    /**
     * Passed unchanged into each TimelineActionClickListener built in getView. No method in this
     * adapter assigns it, so it keeps its default false.
     */
    private boolean isEditable;
    /**
     * Defaults to true. When false, getView hides the follow button on every row whatever the
     * follow state.
     */
    private boolean showFollowButton = true;    // 是否显示关注按钮
    /**
     * Read at bind time for content styling, the like and follow listeners and the author view.
     * The comment and share click handlers read it again at click time because they refer to the
     * field, not a copy. Values 1, 3 and 4 pick the comment tracking event; any other value tracks
     * nothing on comment clicks.
     */
    private int dynamicType = 0;                // 动态类型，用于埋点及点击处理

    /**
     * The inflater is created once from the given context. A null list is allowed and makes the
     * adapter report zero rows.
     */
    public TimelineAdapter(Context c, List<TimeLineNewDataBean.DataBean.ListBean> list) {
        context = c;
        this.dataList = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Set this before rows bind so that content styling and new listeners use it. A later change
     * reaches existing comment and share click handlers at once, but styling changes only when a
     * row rebinds.
     */
    public void setDynamicType(int type) {
        this.dynamicType = type;
    }

    /**
     * Takes effect on the next getView for each row, for example after notifyDataSetChanged().
     */
    public void setShowFollowButton(boolean showFollowButton) {
        this.showFollowButton = showFollowButton;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the AdapterView asks for no rows and never reaches
        // getView.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the raw bean. With a non-null list, an out-of-range index throws from List.get.
        return dataList == null ? null : dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot rather than a post and changes
        // when items shift.
        return i;
    }

    /**
     * Maps the image count parsed from img_info to a layout type: 1 to 9 images give type count
     * minus 1 (for example 4 images give type 3 and img_common4). An empty img_info or 0 images
     * give type 0, and more than 9 images give type 8. Every value returned here must stay below
     * getViewTypeCount().
     */
    @Override
    public int getItemViewType(int position) {
        // Stays 0 when the bean is null or img_info is empty. That picks the one-image layout,
        // whose firstImage bindImages then hides.
        int viewType = 0;

        TimeLineNewDataBean.DataBean.ListBean timelineBean = dataList.get(position);
        if (timelineBean != null) {
            String imgInfo = dataList.get(position).getImg_info();
            if (!StringUtils.isEmpty(imgInfo)) {
                // bindImages parses the same img_info again during getView. Because both parse the
                // same string, the holder built for this type has image views for as many images
                // as bindImages will try to fill, up to nine.
                List<FileWidthHeightData> imageList = ImageInfoParser.parseImageInfo(imgInfo);
                switch (imageList.size()) {
                    case 0:
                    case 1:
                        viewType = 0;
                        break;
                    case 2:
                        viewType = 1;
                        break;
                    case 3:
                        viewType = 2;
                        break;
                    case 4:
                        viewType = 3;
                        break;
                    case 5:
                        viewType = 4;
                        break;
                    case 6:
                        viewType = 5;
                        break;
                    case 7:
                        viewType = 6;
                        break;
                    case 8:
                        viewType = 7;
                        break;
                    case 9:
                        viewType = 8;
                        break;
                    default:
                        // Ten or more images share the nine-image layout. bindImages then fills
                        // only the first nine views.
                        viewType = 8;
                        break;
                }
            }
        }

        return viewType;
    }

    @Override
    public View getView(final int position, View cachedView, ViewGroup viewGroup) {
        // The type is recomputed here because it picks both the layout to inflate and the image
        // views the holder looks up.
        final TimeLineNewDataBean.DataBean.ListBean timelineBean = dataList.get(position);
        final int viewType = getItemViewType(position);

        TimelineViewHolder viewHolder;
        View view;

        // The ListView hands back a recycled view only from a row of the same type, because
        // getViewTypeCount covers all nine types. The cached holder therefore already has the
        // image views this type needs.
        if (cachedView == null) {
            int layoutId;
            switch (viewType) {
                case 0:
                    layoutId = R.layout.img_common1;
                    break;
                case 1:
                    layoutId = R.layout.img_common2;
                    break;
                case 2:
                    layoutId = R.layout.img_common3;
                    break;
                case 3:
                    layoutId = R.layout.img_common4;
                    break;
                case 4:
                    layoutId = R.layout.img_common5;
                    break;
                case 5:
                    layoutId = R.layout.img_common6;
                    break;
                case 6:
                    layoutId = R.layout.img_common7;
                    break;
                case 7:
                    layoutId = R.layout.img_common8;
                    break;
                case 8:
                    layoutId = R.layout.img_common9;
                    break;
                default:
                    layoutId = R.layout.fragment_timeline_item_empty;
                    break;
            }
            // Inflated against the parent without attaching it, so the parent's layout params
            // apply while the ListView itself adds the row.
            view = inflater.inflate(layoutId, viewGroup, false);
            // Views are looked up once per inflated row. The holder sits in the default tag and
            // the bean in a keyed tag, so the two never overwrite each other.
            viewHolder = new TimelineViewHolder(viewType, view);

            view.setTag(viewHolder);
        } else {
            view = cachedView;
            viewHolder = (TimelineViewHolder) view.getTag();
        }


        // Types 0 to 8 all run the same binding; only the number of image views differs.
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // Images bind first. bindImages also hides firstImage when img_info is empty or
                // parses to nothing.
                bindImages(timelineBean.getImg_info(), viewHolder);

                final String content = timelineBean.getAsk_title();
                // These casts require getAtsUserList and getTopic_list to return ArrayList
                // instances or null; any other List type throws ClassCastException here.
                ArrayList<TimeLineNewDataBean.DataBean.ListBean.AtUserBean> aitTList = (ArrayList<TimeLineNewDataBean.DataBean.ListBean.AtUserBean>) timelineBean.getAtsUserList();
                ArrayList<TimeLineNewDataBean.DataBean.ListBean.TopicBean> topicBeanList = (ArrayList<TimeLineNewDataBean.DataBean.ListBean.TopicBean>) timelineBean.getTopic_list();
                // Bundles the title text, mentioned users and topics, converted to the types the
                // helper expects, with the content TextView. bindContent then renders the styled
                // text into it.
                DeliverDynamicContentStyle deliver = DeliverDynamicContentStyle.createDeliver(viewHolder.contentText, content,
                        TimelineConverter.toAtUserList(aitTList),
                        TimelineConverter.toTopicModelList(topicBeanList));
                deliver.setmDynamicType(dynamicType);
                DynamicActionUtil.bindContent(deliver);

                // 将ItemView的根视图传给它的点击事件
                final View rootView = view;
                // A tap on the content text opens the same detail screen as a row click and is
                // tracked with its own event.
                viewHolder.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.track("bkt_community_dynamic_word_click");
                        openDetail(rootView);
                    }
                });

                // Runs after the content is bound, because the pre-draw check counts the lines of
                // the text just set.
                limitTextLines(viewHolder.contentText, rootView, viewHolder.allText);

                /**
                 * 点赞区
                 */
                TimelineActionClickListener clickListener = new TimelineActionClickListener(isEditable, timelineBean);
                clickListener.setSourceType(dynamicType);
                // Each bind creates a new listener holding this row's bean, so a recycled view
                // never acts on the item it showed before.
                viewHolder.likeCheckBox.setOnClickListener(clickListener);

                int praiseCount = timelineBean.getPraiseCount();
                // A count of zero or below shows the label "赞" instead of a number. For example,
                // 12 shows "12".
                if (praiseCount > 0) {
                    viewHolder.likeCheckBox.setText(String.valueOf(praiseCount));
                } else {
                    viewHolder.likeCheckBox.setText("赞");
                }
                int topState = timelineBean.getTop_status();
                boolean isTop = topState == 1;
                // The checked state comes from top_status and is checked only when it is exactly
                // 1. Any other value, including 2, leaves it unchecked.
                viewHolder.likeCheckBox.setChecked(isTop);

                //个人信息区
                viewHolder.userInfoView.setDynamicType(dynamicType);
                viewHolder.userInfoView.setData(timelineBean);


                //评论
                String commentCount = timelineBean.getCommentCount();
                // A null or empty count string shows "评论". Otherwise the server string is shown as
                // is, so "0" still shows "0".
                viewHolder.commentCheckBox.setText(TextUtils.isEmpty(timelineBean.getCommentCount()) ? "评论" : ((commentCount + "")));
                viewHolder.commentCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tracking event depends on the screen type. Types 1, 3 and 4 each
                        // have their own event, and the detail screen opens for every type.
                        if (dynamicType == 1) {
                            EventTracker.track("bkt_community_dynamic_commenticon_click");
                        } else if (dynamicType == 3) {
                            EventTracker.track("bkt_study_practisetestingcentre_analysis_note_comment_click");
                        } else if (dynamicType == 4) {
                            EventTracker.track("bkt_study_studytestingcentre_note_comment_click");
                        }

                        openDetail(rootView);
                    }
                });

                // The creation time is formatted by StringUtils for the date label.
                String data = StringUtils.formatTime(timelineBean.getCreate_time());
                viewHolder.dataText.setText(data);

                if (showFollowButton) {
                    // localIsFollow takes precedence over the server's is_follow. When it is set,
                    // the button is always visible with the followed label, gray text and no
                    // background.
                    if (timelineBean.localIsFollow) {
                        viewHolder.followButton.setVisibility(View.VISIBLE);

                        viewHolder.followButton.setText("已关注");
                        viewHolder.followButton.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                        viewHolder.followButton.setBackground(null);
                    } else {
                        int serverIsFollow = timelineBean.getIs_follow();
                        int currentUserId = BaseApplication.getInstance().getUserId();
                        int userId = timelineBean.getUser_id();

                        // The follow button is shown only when is_follow is 0 and user_id differs
                        // from the current user id. A row whose user_id equals it never
                        // offers it.
                        if (serverIsFollow == 0 && currentUserId != userId) {
                            viewHolder.followButton.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.followButton.setVisibility(View.GONE);
                        }

                        // Text, color and background are set on every unfollowed bind because a
                        // recycled view may still carry the followed styling of another row.
                        viewHolder.followButton.setText("+关注");
                        viewHolder.followButton.setTextColor(ResourceUtil.getColor(R.color.c_attention_border));
                        int followCircleBackgroundResId = R.drawable.btn_enabled;
                        viewHolder.followButton.setBackgroundResource(followCircleBackgroundResId);
                    }

                } else {
                    viewHolder.followButton.setVisibility(View.GONE);
                }

                // The follow button gets a listener holding this row's bean even when it is
                // hidden.
                TimelineActionClickListener followClickListener = new TimelineActionClickListener(isEditable, timelineBean);
                followClickListener.setSourceType(dynamicType);
                viewHolder.followButton.setOnClickListener(followClickListener);

                /**
                 * 判断分享类型(根据分享类型的不同，显示出不同的图片和文字)
                 * 但是购买商品的分享有些特殊，这里只做简单的处理
                 */
                final TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean shareInfo = timelineBean.getShareInfo();
                // Each branch below sets the visibility of the share views, since a recycled row
                // may still show another row's share state.
                if (shareInfo != null) {    //判断分享类型
                    int shareTypeCode = shareInfo.getType();
                    String point = shareInfo.getTitle();//分享标题

                    /**视图会被复用，先重置分享区的显示状态*/
                    viewHolder.shareTypeLayout.setVisibility(View.VISIBLE);

                    //然后对分享类型进行判断
                    if (shareTypeCode == 8) {//  8 商品
                        // Code 8 uses the goods card instead of the shared-item strip, so the
                        // strip and its title are hidden.
                        viewHolder.buyGoodsLayout.setVisibility(View.VISIBLE);
                        viewHolder.shareTypeLayout.setVisibility(View.GONE);
                        viewHolder.sharePointText.setVisibility(View.GONE);

                        viewHolder.buyGoodsLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventTracker.track("bkt_community_dynamic_sharecommodity_click");

                                Intent intent = new Intent(context, MerchandiseDetailActivity.class);
                                // The goods id is sent as a String extra built from the share's
                                // key id.
                                intent.putExtra("goods_id", String.valueOf(shareInfo.getKey_id()));
                                context.startActivity(intent);
                            }
                        });

                        //设置商品的数据
                        viewHolder.goodsNameText.setText(point);
                        TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean.ShareSummaryBean shareSummary = shareInfo.getShareSummary();
                        if (shareSummary != null) {

                            String shareCoverUrl = shareSummary.getImg();
                            String priceStr = shareSummary.getPrice();//商品原价
                            String saleStr = shareSummary.getSale();//商品售价
                            // A null or unparseable price is caught and leaves 0, so a sale of
                            // "abc" shows "￥0.0". A valid "12" shows "￥12.0" because the double is
                            // concatenated as text.
                            double priceDouble = 0;
                            try {
                                priceDouble = Double.parseDouble(priceStr);
                            } catch (Exception e) {
                            }
                            double saleDouble = 0;
                            try {
                                saleDouble = Double.parseDouble(saleStr);
                            } catch (Exception e) {
                            }
                            // The cover path is joined to ApiUrls.baseUrl before loading.
                            GlideImageLoader.display(context, ApiUrls.baseUrl + shareCoverUrl, viewHolder.goodsCover);
                            viewHolder.salePriceText.setText("￥" + saleDouble);
                            viewHolder.origPriceText.setText("￥" + priceDouble);
                            // setFlags replaces all paint flags with strike-through plus
                            // anti-alias, so the original price is drawn crossed out.
                            viewHolder.origPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        }

                    } else { //其他分享类型（书本、章节、考点、试卷、题目、笔记）使用相同的UI
                        final boolean isUnlock = shareInfo.isUnlock();
                        viewHolder.sharePointText.setText(point);
                        viewHolder.sharePointText.setVisibility(View.VISIBLE);
                        viewHolder.buyGoodsLayout.setVisibility(View.GONE);

                        // The click handler reads dynamicType and the row bean only when it is
                        // tapped.
                        viewHolder.shareTypeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//点击分享区之后，跳转到详情页
                                int dynamicId = timelineBean.getId();
                                // Writes the owning post's id into the share bean before
                                // converting it, so the converted object carries which timeline
                                // item it came from. The bean itself is changed, not a copy.
                                shareInfo.timeline_id = dynamicId;
                                DynamicActionUtil.handleShareClick(dynamicType, context, TimelineConverter.toShareInfoBean(shareInfo));
                            }
                        });

                        // The lock icon is hidden for every share that is not a goods share.
                        viewHolder.shareLockImage.setVisibility(View.GONE);

                        String defaultString = "分享考点";
                        String shareTypeString;
                        int shareTypeResId;
                        // Maps the share code to a label and an icon. For example, 4 gives "分享试卷"
                        // with icon_papers, and 9 and 10 both give the note label. Codes 6, 7 or
                        // any code not listed fall to the default label with icon_center; 8 never
                        // reaches here.
                        switch (shareTypeCode) {
                            case 1:
                                shareTypeString = "分享书本";
                                shareTypeResId = R.drawable.icon_book;
                                break;
                            case 2:
                                shareTypeString = "分享章节";
                                shareTypeResId = R.drawable.icon_chapter;
                                break;
                            case 3:
                                shareTypeString = "分享考点练习";
                                shareTypeResId = R.drawable.icon_center;
                                break;
                            case 4:
                                shareTypeString = "分享试卷";
                                shareTypeResId = R.drawable.icon_papers;
                                break;
                            case 5:
                                shareTypeString = "分享题目";
                                shareTypeResId = R.drawable.icon_questions;
                                break;
                            case 9:
                                shareTypeString = "分享笔记";
                                shareTypeResId = R.drawable.icon_center;
                                break;
                            case 10:
                                shareTypeString = "分享笔记";
                                shareTypeResId = R.drawable.icon_center;
                                break;
                            default: //其他类型显示为分享考点
                                shareTypeString = defaultString;
                                shareTypeResId = R.drawable.icon_center;


                        }

                        viewHolder.shareLinkImage.setImageResource(shareTypeResId);//设置左边的图片
                        viewHolder.shareTypeText.setText(shareTypeString);
                    }


                } else {

                    /**如果该条动态中的 shareInfo==null 时，应该隐藏3个View，否则会显示复用视图中的数据*/
                    viewHolder.shareTypeLayout.setVisibility(View.GONE);
                    // Together with the line above, this clears what a recycled view may still
                    // show.
                    viewHolder.sharePointText.setVisibility(View.GONE);
                    viewHolder.buyGoodsLayout.setVisibility(View.GONE);
                }

                // 将数据保存在根视图的tag中，供点击跳转详情时使用
                rootView.setTag(R.string.tag_key, timelineBean);
                break;
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value from getItemViewType to be below this count. Types run
        // from 0 to 8, so nine is the smallest count that keeps every type valid.
        return 9;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // When this adapter is set as the list's OnItemClickListener, the clicked view is the row
        // root, which carries the bean tag set in getView.
        openDetail(view);
    }

    /**
     * 跳转到详情页，未登录时跳转到登录页
     */
    private void openDetail(View v) {
        // 数据保存在getView中设置的tag里
        TimeLineNewDataBean.DataBean.ListBean timelineBean = (TimeLineNewDataBean.DataBean.ListBean) v.getTag(R.string.tag_key);

        // A view without the keyed tag opens nothing.
        if (timelineBean != null) {
            // The detail screen opens only when getUserId() returns a value above
            // zero. Otherwise the login screen opens instead.
            if (BaseApplication.getInstance().getUserId() > 0) {

                // A note_type of -1 opens the Q&A detail with "askId". Any other value, including
                // 0, opens the note detail with "note_id". Both put the whole bean under
                // "timeline_bean", which compiles only if the bean type is Serializable or
                // Parcelable.
                if (timelineBean.getNote_type() != -1) {//note_type 为 -1 时是问答，否则跳转到笔记
                    int id = timelineBean.getId();
                    Intent intent = new Intent(context, NoteDetailActivity.class);
                    intent.putExtra("timeline_bean", timelineBean);
                    intent.putExtra("note_id", id);

                    context.startActivity(intent);

                } else {
                    //这里把它看做是问答类型
                    int id = timelineBean.getId();
                    Intent intent = new Intent(context, TimelineDetailActivity.class);
                    intent.putExtra("timeline_bean", timelineBean);
                    intent.putExtra("askId", id);

                    context.startActivity(intent);
                }

            } else {
                // A user id of 0 or below counts as logged out and opens the login screen instead
                // of the detail.
                ActivityJumpUtil.startLoginActivity(context);
            }
        }

    }

    /**
     * 限制文本行数为7行，达到7行时显示全文按钮，点击查看全文之后，打开详情页面查看全部
     *
     * @param textView  需要限制的textView
     * @param rootView  里面用来传递数据的
     * @param buttonTxt 按钮本身
     */
    private void limitTextLines(final TextView textView, final View rootView, final TextView buttonTxt) {

        // Seven lines is both the trigger and the cap, so text of exactly 7 lines also gets the
        // full-text button.
        final int limit = 7;//限制文字的行数为7行
        //获取ViewTree
        ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
        // The line count is known only after layout, so the check waits for the pre-draw callback,
        // which runs after layout and before drawing.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //当要展示数据了，事件就解除
                textView.getViewTreeObserver().removeOnPreDrawListener(this);

                // The listener has already removed itself, so it fires once per bind; each getView
                // call adds a fresh one.
                if (textView.getLineCount() >= limit) {//如果文本行数达到上面的限制，就进行处理
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // Text longer than the cap is cut at the end with an ellipsis and limited to
                    // seven lines.
                    textView.setMaxLines(limit);
                    buttonTxt.setVisibility(View.VISIBLE);//显示全文

                    buttonTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.track("bkt_community_dynamic_fulltext_click");
                            // 数据保存在getView中设置的tag里
                            TimeLineNewDataBean.DataBean.ListBean timelineBean = (TimeLineNewDataBean.DataBean.ListBean) rootView.getTag(R.string.tag_key);

                            // Follows the same rules as openDetail. It reads the tag only at click
                            // time, so a recycled row opens the bean most recently bound to it.
                            if (timelineBean != null) {
                                if (BaseApplication.getInstance().getUserId() > 0) {

                                    if (timelineBean.getNote_type() != -1) {
                                        int id = timelineBean.getId();

                                        Intent intent = new Intent(context, NoteDetailActivity.class);
                                        intent.putExtra("timeline_bean", timelineBean);
                                        intent.putExtra("note_id", id);

                                        context.startActivity(intent);

                                    } else {
                                        //这里把它看做是问答类型
                                        int id = timelineBean.getId();

                                        Intent intent = new Intent(context, TimelineDetailActivity.class);
                                        intent.putExtra("timeline_bean", timelineBean);
                                        intent.putExtra("askId", id);

                                        context.startActivity(intent);
                                    }

                                } else {
                                    ActivityJumpUtil.startLoginActivity(context);
                                }
                            }


                        }
                    });

                } else {//小于显示全文的值的时候，全文显示，并且隐藏查看全文的按钮

                    // The button is hidden here because a recycled row may still show it from
                    // longer text.
                    buttonTxt.setVisibility(View.GONE);
                }

                // Returning false cancels this drawing pass, so the text is next drawn with the
                // updated max lines and button visibility.
                return false;
            }
        });


    }

    /**
     * Keeps the looked-up views of one row so that rebinding skips findViewById. Only the image
     * fields that match the view type are set; the rest stay null.
     */
    public static class TimelineViewHolder {

        //图片
        private ImageView contentImage;
        private ImageView firstImage;
        private ImageView secondImage;
        private ImageView thirdImage;
        private ImageView fourthImage;
        private ImageView fifthImage;
        private ImageView sixthImage;
        private ImageView seventhImage;
        private ImageView eighthImage;
        private ImageView ninthImage;

        //文字
        private TextView contentText;//内容
        private TextView sharePointText;//分享考点

        //分享类型
        private RelativeLayout shareTypeLayout;
        private ImageView shareLinkImage;
        private ImageView shareLockImage;
        private TextView shareTypeText;

        //分享商品
        private View buyGoodsLayout;//整个购买商品的布局
        private ImageView goodsCover;
        private TextView goodsNameText;//商品名称,也被称为标题
        private TextView salePriceText;//售价
        private TextView origPriceText;//原价


        //数据展示区
        private CheckBox likeCheckBox;
        private CheckBox commentCheckBox;
        /**
         * Four slots, filled in bindViews by looking up resource names.
         */
        private ImageView[] likeUserAvatars = new ImageView[4];   //点赞用户头像列表
        private TextView dataText;

        // 个人信息区
        private UserInfoView userInfoView;
        private TextView followButton;
        private TextView typeNameView;

        // 全文按钮
        private TextView allText;


        /**
         * Each case finds the first viewType + 1 image views; for example, type 3 finds four. That
         * matches how many views bindImages may fill for that type. firstImage and contentImage
         * refer to the same view.
         */
        public TimelineViewHolder(final int viewType, View rootView) {
            // 按图片数量查找对应的图片控件
            switch (viewType) {
                case 0:
                    firstImage = (ImageView) rootView.findViewById(R.id.iv_image_content);
                    break;

                case 1:
                    firstImage = (ImageView) rootView.findViewById(R.id.iv_image_content);
                    secondImage = (ImageView) rootView.findViewById(R.id.imgCommon1_2);
                    break;
                case 2:
                    firstImage = (ImageView) rootView.findViewById(R.id.iv_image_content);
                    secondImage = (ImageView) rootView.findViewById(R.id.imgCommon1_2);
                    thirdImage = (ImageView) rootView.findViewById(R.id.imgCommon1_3);
                    break;
                case 3:
                    firstImage = (ImageView) rootView.findViewById(R.id.iv_image_content);
                    secondImage = (ImageView) rootView.findViewById(R.id.imgCommon1_2);
                    thirdImage = (ImageView) rootView.findViewById(R.id.imgCommon1_3);
                    fourthImage = (ImageView) rootView.findViewById(R.id.imgCommon2_1);
                    break;
                case 4:
                    firstImage = (ImageView) rootView.findViewById(R.id.iv_image_content);
                    secondImage = (ImageView) rootView.findViewById(R.id.imgCommon1_2);
                    thirdImage = (ImageView) rootView.findViewById(R.id.imgCommon1_3);
                    fourthImage = (ImageView) rootView.findViewById(R.id.imgCommon2_1);
                    fifthImage = (ImageView) rootView.findViewById(R.id.imgCommon2_2);
                    break;
                case 5:
                    firstImage = (ImageView) rootView.findViewById(R.id.iv_image_content);
                    secondImage = (ImageView) rootView.findViewById(R.id.imgCommon1_2);
                    thirdImage = (ImageView) rootView.findViewById(R.id.imgCommon1_3);
                    fourthImage = (ImageView) rootView.findViewById(R.id.imgCommon2_1);
                    fifthImage = (ImageView) rootView.findViewById(R.id.imgCommon2_2);
                    sixthImage = (ImageView) rootView.findViewById(R.id.imgCommon2_3);
                    break;
                case 6:
                    firstImage = (ImageView) rootView.findViewById(R.id.iv_image_content);
                    secondImage = (ImageView) rootView.findViewById(R.id.imgCommon1_2);
                    thirdImage = (ImageView) rootView.findViewById(R.id.imgCommon1_3);
                    fourthImage = (ImageView) rootView.findViewById(R.id.imgCommon2_1);
                    fifthImage = (ImageView) rootView.findViewById(R.id.imgCommon2_2);
                    sixthImage = (ImageView) rootView.findViewById(R.id.imgCommon2_3);
                    seventhImage = (ImageView) rootView.findViewById(R.id.imgCommon3_1);
                    break;
                case 7:
                    firstImage = (ImageView) rootView.findViewById(R.id.iv_image_content);
                    secondImage = (ImageView) rootView.findViewById(R.id.imgCommon1_2);
                    thirdImage = (ImageView) rootView.findViewById(R.id.imgCommon1_3);
                    fourthImage = (ImageView) rootView.findViewById(R.id.imgCommon2_1);
                    fifthImage = (ImageView) rootView.findViewById(R.id.imgCommon2_2);
                    sixthImage = (ImageView) rootView.findViewById(R.id.imgCommon2_3);
                    seventhImage = (ImageView) rootView.findViewById(R.id.imgCommon3_1);
                    eighthImage = (ImageView) rootView.findViewById(R.id.imgCommon3_2);
                    break;
                case 8:
                    firstImage = (ImageView) rootView.findViewById(R.id.iv_image_content);
                    secondImage = (ImageView) rootView.findViewById(R.id.imgCommon1_2);
                    thirdImage = (ImageView) rootView.findViewById(R.id.imgCommon1_3);
                    fourthImage = (ImageView) rootView.findViewById(R.id.imgCommon2_1);
                    fifthImage = (ImageView) rootView.findViewById(R.id.imgCommon2_2);
                    sixthImage = (ImageView) rootView.findViewById(R.id.imgCommon2_3);
                    seventhImage = (ImageView) rootView.findViewById(R.id.imgCommon3_1);
                    eighthImage = (ImageView) rootView.findViewById(R.id.imgCommon3_2);
                    ninthImage = (ImageView) rootView.findViewById(R.id.imgCommon3_3);
                    break;
                default:
                    break;
            }

            // The views common to all layouts are looked up for every type.
            bindViews(rootView);
        }

        private void bindViews(View rootView) {
            // The context is needed for the resource-name lookup below.
            Context context = rootView.getContext();
            contentImage = (ImageView) rootView.findViewById(R.id.iv_image_content);
            contentText = (TextView) rootView.findViewById(R.id.tv_content);
            allText = (TextView) rootView.findViewById(R.id.tv_all);
            sharePointText = (TextView) rootView.findViewById(R.id.tv_share_point);
            likeCheckBox = (CheckBox) rootView.findViewById(R.id.cb_like);

            // 分享考点（或者分享笔记）使用的
            shareTypeLayout = (RelativeLayout) rootView.findViewById(R.id.relShareType);
            shareLinkImage = (ImageView) rootView.findViewById(R.id.imgShareLink);
            shareLockImage = (ImageView) rootView.findViewById(R.id.imgShareLock);
            shareTypeText = (TextView) rootView.findViewById(R.id.tvShareType);

            // 分享购买商品
            buyGoodsLayout = rootView.findViewById(R.id.ll_buy_goods);
            goodsCover = (ImageView) rootView.findViewById(R.id.iv_goods_cover);
            goodsNameText = (TextView) rootView.findViewById(R.id.tv_goods_name);
            salePriceText = (TextView) rootView.findViewById(R.id.tv_sale_price);
            origPriceText = (TextView) rootView.findViewById(R.id.tv_orig_price);

            for (int i = 0; i < 4; i++) {
                // getIdentifier resolves "iv_like_user_0" through "iv_like_user_3" by name at
                // runtime and returns 0 when a name is not in the package.
                int resId = context.getResources().getIdentifier("iv_like_user_" + i, "id", context.getPackageName());
                likeUserAvatars[i] = (ImageView) rootView.findViewById(resId);
            }

            dataText = (TextView) rootView.findViewById(R.id.tv_data);
            commentCheckBox = (CheckBox) rootView.findViewById(R.id.checkCommentCount);

            // 个人信息区
            userInfoView = (UserInfoView) rootView.findViewById(R.id.view_user_info);
            // followButton and typeNameView come from the author view, so they stay null when the
            // layout has no view_user_info.
            if (userInfoView != null) {
                followButton = userInfoView.getFollowButton();
                typeNameView = userInfoView.getTypeNameTView();
            }


        }
    }

    /**
     * 加载单张图片的缩略图，并设置点击后浏览大图
     *
     * @param data      图片数据
     * @param urlList   需要浏览的图片地址列表
     * @param imageView 用于显示图片的控件
     * @param position  该图片在列表中的位置
     */
    private void loadImage(FileWidthHeightData data, final ArrayList<String> urlList, final ImageView imageView, final int position) {

        // Null data or an empty path leaves the view untouched, with no new image and no new click
        // listener.
        if (data != null) {
            String path = data.getPath();
            if (!StringUtils.isEmpty(path)) {
                // 加载图片
                String originalUrl = ApiUrls.baseUrl + path;
                // The thumbnail URL is derived from the full URL by TimelineConverter. The viewer
                // receives the entries of pathList instead.
                String thumbnailUrl = TimelineConverter.toThumbnailPath(originalUrl);

                //加载缩略图
                GlideImageLoader.display(context, thumbnailUrl, imageView);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.track("bkt_community_dynamic_picture_click");

                        // imageView用于共享元素动画使用
                        Intent intent = new Intent(context, AskImageActivity.class);
                        // The viewer gets every path in the row and starts at this image's index.
                        intent.putStringArrayListExtra("urlList", urlList);
                        intent.putExtra("position", position);

                        // The tapped image view is passed along for the shared-element transition.
                        ActivityGuard.startActivity(context, intent, imageView);
                    }
                });


            }

        }

    }

    // 解析图片信息并加载到对应的图片控件
    private void bindImages(String imgInfo, TimelineViewHolder viewHolder) {

        // An empty img_info hides firstImage.
        if (!StringUtils.isEmpty(imgInfo)) {
            ArrayList<FileWidthHeightData> imageList = ImageInfoParser.parseImageInfo(imgInfo);
            // pathList keeps every parsed image. With 12 images, the list given to the viewer
            // holds 12 entries although only nine views are bound.
            ArrayList<String> pathList = TimelineConverter.getPathList(imageList);
            int size = imageList.size();

            if (size > 0) {
                final FileWidthHeightData data = imageList.get(0);

                if (!StringUtils.isEmpty(data.getPath())) {
                    viewHolder.firstImage.setVisibility(View.VISIBLE);

                    /**
                     * 只有1张图片时，按图片的宽高调整显示比例
                     */
                    if (size == 1) {
                        // Only a lone image is resized to its own proportions, with height passed
                        // before width. Multi-image layouts keep their own sizes.
                        DeliverImageScaleShow deliverImageScale = DeliverImageScaleShow.createDeliver(data.getHeight(), data.getWidth(),
                                (RelativeLayout.LayoutParams) viewHolder.firstImage.getLayoutParams(), viewHolder.firstImage);
                        ImageScaleUtil.adjustImageScale(deliverImageScale);
                    }

                    //显示图片，并进行数据的处理
                    loadImage(imageList.get(0), pathList, viewHolder.firstImage, 0);
                }
            } else {
                // A non-empty img_info that parses to no images also hides firstImage.
                viewHolder.firstImage.setVisibility(View.GONE);
            }

            // Each further image binds only if the list is long enough. Index i goes into the (i +
            // 1)-th view with position i, so the viewer opens at the same image that was tapped.
            if (size > 1) {
                loadImage(imageList.get(1), pathList, viewHolder.secondImage, 1);
            }
            if (size > 2) {
                loadImage(imageList.get(2), pathList, viewHolder.thirdImage, 2);
            }
            if (size > 3) {
                loadImage(imageList.get(3), pathList, viewHolder.fourthImage, 3);
            }
            if (size > 4) {
                loadImage(imageList.get(4), pathList, viewHolder.fifthImage, 4);
            }

            if (size > 5) {
                loadImage(imageList.get(5), pathList, viewHolder.sixthImage, 5);
            }

            if (size > 6) {
                loadImage(imageList.get(6), pathList, viewHolder.seventhImage, 6);
            }

            if (size > 7) {
                loadImage(imageList.get(7), pathList, viewHolder.eighthImage, 7);
            }

            if (size > 8) {
                // The ninth view is the last one, so images past index 8 get no view but stay in
                // pathList.
                loadImage(imageList.get(8), pathList, viewHolder.ninthImage, 8);
            }
        } else {
            viewHolder.firstImage.setVisibility(View.GONE);
        }


    }
}
