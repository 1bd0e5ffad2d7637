/*
 * Binds a mixed social feed to a ListView: each entry is mapped to a row kind, a layout is
 * inflated for that kind, and the entry's fields fill the row's views. getItemViewType picks the
 * kind and getView and the view holder both branch on it, so all three must stay in step. Each row
 * carries its entry as a view tag, which onItemClick reads back to open a detail screen for that
 * entry. The flags set by setShowFollowButton and setUserHome are read on every bind, so changing
 * them affects rows only once they are bound again, for example after notifyDataSetChanged.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverDynamicContentStyle;
import com.cybevel.cloudinstitute.data.DeliverImageScaleShow;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TimelineRecommendUserBean;
import com.cybevel.cloudinstitute.data.TimelineRecommendUserBeanList;
import com.cybevel.cloudinstitute.data.TimelineTopicBean;
import com.cybevel.cloudinstitute.event.TimelineRecommendUserCloseEvent;
import com.cybevel.cloudinstitute.listener.TimelineActionClickListener;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.NoteDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.TopicDetailActivity;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.DynamicActionUtil;
import com.cybevel.cloudinstitute.util.ImageScaleUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.TimelineConverter;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.view.StretchedListView;
import com.cybevel.cloudinstitute.view.UserInfoView;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.List;

/**
 * Also acts as the list's item click listener, so the owner must register it with
 * setOnItemClickListener as well as set it as the adapter.
 */
public class TimelineAdapter2 extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, so changes the caller makes to this list show up after
     * notifyDataSetChanged; getCount and getItem read it directly and fail if it is null.
     */
    private List<TimelineDataBean.TimelineBean> items;
    /**
     * Style code handed to DeliverDynamicContentStyle when binding post text; stays 0 when the
     * two-argument constructor is used.
     */
    private int contentStyle;
    /**
     * When true, the follow button is shown only on rows whose entry is not already followed; when
     * false, it is hidden on every row.
     */
    private boolean showFollow = false;

    public void setShowFollowButton(boolean showFollow) {
        this.showFollow = showFollow;
    }

    /**
     * Passed to every TimelineActionClickListener and to UserInfoView on each bind.
     */
    private boolean userHome;

    public void setUserHome(boolean userHome) {
        this.userHome = userHome;
    }

    /**
     * The inflater is taken from the given context, so rows are inflated with that context's
     * theme.
     */
    public TimelineAdapter2(Context context, List<TimelineDataBean.TimelineBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Same as the two-argument constructor but also sets the content style used for post text.
     */
    public TimelineAdapter2(Context context, List<TimelineDataBean.TimelineBean> items, int style) {
        this.context = context;
        this.items = items;
        this.contentStyle = style;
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
        // The position is the id, so ids are not stable when entries are inserted or removed.
        return position;
    }

    /**
     * Kinds: recommended-user blocks give 5 and topic cards give 6. For other entries, a logged-in
     * user gets the dtype itself for 1, 2, 3, 4 and 8, and 7 for any other dtype. If nobody is
     * logged in, or the entry is a NotFollowTimelineBean, the kind is always 1. For example, a
     * question with dtype 2 shown to a logged-out user is drawn with the post layout.
     */
    @Override
    public int getItemViewType(int position) {
        TimelineDataBean.TimelineBean bean = items.get(position);
        int itemViewType;
        // 5: recommended users, 6: topic, 7: unsupported dtype; otherwise the dtype itself
        if (bean instanceof TimelineRecommendUserBeanList) {
            itemViewType = 5;
        } else if (bean instanceof TimelineTopicBean) {
            itemViewType = 6;
        } else {
            // The two instanceof checks run first, so topic and recommended-user entries keep
            // their own kinds whether or not a user is logged in.
            if (BaseApplication.getInstance().checkLoggedIn() && !(bean instanceof TimelineDataBean.NotFollowTimelineBean)) {
                switch (bean.getDtype()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 8:
                        itemViewType = bean.getDtype();
                        break;
                    default:
                        itemViewType = 7;
                        break;
                }
            } else {
                itemViewType = 1;
            }

        }
        return itemViewType;
    }

    @Override
    public int getViewTypeCount() {
        // Kinds run from 1 to 8, and the framework requires each kind to be below this count, so 9
        // leaves room for them; kind 0 is never returned.
        return 9;
    }

    /**
     * Inflates a layout for the row's kind only when no recycled view is given. It then fills in
     * the fields that kind uses and returns the row. Kind 7 is inflated but left unbound and
     * untagged.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TimelineDataBean.TimelineBean bean = items.get(position);
        int dtype = getItemViewType(position);
        View view;
        TimelineViewHolder viewHolder;
        // The framework only hands back a recycled view of the same kind, so the holder from the
        // tag has the fields this kind needs.
        if (convertView == null) {
            int layoutId;
            switch (dtype) {
                case 1:
                case 8:
                    layoutId = R.layout.fragment_timeline_item_updating;
                    break;
                case 2:
                case 4:
                    layoutId = R.layout.fragment_timeline_item_question;
                    break;
                case 3:
                    layoutId = R.layout.fragment_timeline_item_follow_question;
                    break;
                case 5:
                    layoutId = R.layout.fragment_timeline_item_recommed_user;
                    break;
                case 6:
                    layoutId = R.layout.fragment_timeline_item_topic;
                    break;
                // Kind 7 and any other unmatched kind get the empty layout.
                default:
                    layoutId = R.layout.fragment_timeline_item_empty;
                    break;
            }
            view = inflater.inflate(layoutId, parent, false);
            viewHolder = new TimelineViewHolder(dtype, view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (TimelineViewHolder) view.getTag();
        }
        // Every bound kind stores its entry under tag_key so onItemClick can find it; kinds 5 and
        // 6 stop after their own block, before the shared text, time and user-info binding.
        switch (dtype) {
            case 3:
            case 2:
            case 4:
            case 1:
            case 5:
            case 6:
            case 8:
                view.setTag(R.string.tag_key, bean);
                if (dtype == 5) {
                    TimelineRecommendUserBeanList topic = (TimelineRecommendUserBeanList) bean;
                    List<TimelineRecommendUserBean> list = topic.list;
                    // The recommended-user adapter is kept on the row as a second tag, so a
                    // recycled row can keep it.
                    RecommendUserAdapter adapter = (RecommendUserAdapter) view.getTag(R.string.tag_key_adapter);
                    // The stored adapter is reused only when its beans already contain every user
                    // in the new list. For example, a stored list [a, b, c] with a new list [a, b]
                    // is kept, while a new list [a, d] gets a new adapter.
                    if (adapter == null || !adapter.getBeans().containsAll(list)) {
                        adapter = new RecommendUserAdapter(context, list);
                        view.setTag(R.string.tag_key_adapter, adapter);
                        viewHolder.recommendList.setAdapter(adapter);
                    }
                    break;
                } else if (dtype == 6) {
                    final TimelineTopicBean topic = (TimelineTopicBean) bean;
                    // Concatenating with an empty string turns the count into text; passing the
                    // number straight to setText would be read as a resource id.
                    viewHolder.topicCount.setText(topic.getMsg_count() + "");
                    viewHolder.topicName.setText(topic.getName());
                    GlideImageLoader.loadImage(context, topic.getImg(), viewHolder.topicImage);
                    viewHolder.topicClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closed topic tokens are kept in one pipe-delimited preference string
                            // that starts with a single pipe when none exists. For example,
                            // closing tokens t1 then t2 stores "|t1|t2|", so every token sits
                            // between two pipes.
                            String oldCloseStr = SharedPrefsUtil.getStringOrNull(context, "RECOMMEND_TOPIC_CLOSE");
                            if (oldCloseStr == null) {
                                oldCloseStr = "|";
                            }
                            oldCloseStr += topic.getTopic_token() + "|";
                            SharedPrefsUtil.putString2(context, "RECOMMEND_TOPIC_CLOSE", oldCloseStr);
                            // Posts an event instead of changing the items list here.
                            EventBus.getDefault().post(new TimelineRecommendUserCloseEvent());
                        }
                    });
                    // The topic image spans the screen width less 32dp, at 40% of that width for
                    // its height. For example, a 1080px screen at density 3 gives 1080 - 96 =
                    // 984px wide and 984 * 4 / 10 = 393px high, using integer division.
                    int width = DensityUtils.getScreenWidth();
                    width -= DensityUtils.dp2px(32.0F);
                    int height = width * 4 / 10;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.topicImage.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    viewHolder.topicImage.requestLayout();
                    // The shadow is given the same LayoutParams object as the image, so both share
                    // one size.
                    viewHolder.topicShadow.setLayoutParams(layoutParams);
                    break;
                }
                // Empty or null content becomes an empty string so the decode below has a value to
                // work on.
                String content = bean.getQuestionOrContent();
                if (TextUtils.isEmpty(content)) {
                    content = "";
                }
                // Percent escapes are decoded and '+' becomes a space. If decoding throws, for
                // example on a malformed escape, the assignment is skipped and the raw text is
                // shown.
                try {
                    content = URLDecoder.decode(content, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Kind 3 shows only the question text; the type label is cleared so a recycled row
                // shows no old label.
                if (dtype == 3) {
                    viewHolder.typeNameView.setText("");
                    viewHolder.questionText.setText(content);
                } else {
                    if (dtype == 1 || dtype == 8) {
                        List<TimelineDataBean.FollowUserBean> praiseList = bean.getPraiseList();
                        if (praiseList != null && praiseList.size() > 0) {
                            for (int i = 0; i < praiseList.size(); i++) {
                                TimelineDataBean.FollowUserBean followUserBean = praiseList.get(i);
                                if (followUserBean == null) {
                                    continue;
                                }
                            }
                        }
                        // A count of zero or less shows no number rather than "0".
                        int praiseCount = bean.getPraiseCount();
                        if (praiseCount > 0) {
                            viewHolder.likeCheck.setText(String.valueOf(praiseCount));
                        } else {
                            viewHolder.likeCheck.setText(String.valueOf(""));
                        }
                        // Post text is bound with its mentioned users and topic list so
                        // DynamicActionUtil can style them.
                        DynamicActionUtil.bindContent(DeliverDynamicContentStyle.createDeliver(viewHolder.contentText, content, bean.getAtsUserList(), bean.getTopic_list(), contentStyle));
                        if (bean != null) {
                            TimeLineNewDataBean.DataBean.ListBean listBean = TimelineConverter.toListBean(bean);
                            viewHolder.likeCheck.setOnClickListener(new TimelineActionClickListener(userHome, listBean));
                        }


                        // The like box is checked only when top_status is exactly 1; this runs
                        // after the listener is set.
                        boolean isPraised = (bean.getTop_status() == 1);
                        viewHolder.likeCheck.setChecked(isPraised);
                        // Share info picks between three states: a goods card for type 8, a share
                        // strip for other types, or neither when no share info exists. Each branch
                        // sets the visibility of all three views so a recycled row shows no stale
                        // block.
                        final TimelineDataBean.ShareInfoBean shareInfo = bean.getShareInfo();
                        if (shareInfo != null) {
                            viewHolder.shareTypeLayout.setVisibility(View.VISIBLE);
                            int type = shareInfo.getType();
                            String attention = shareInfo.getTitle();
                            // Type 8 opens the goods screen using key_id as a string extra and
                            // hides the share strip.
                            if (type == 8){
                                viewHolder.buyGoodsLayout.setVisibility(View.VISIBLE);
                                viewHolder.sharePoint.setVisibility(View.GONE);
                                viewHolder.shareTypeLayout.setVisibility(View.GONE);
                                viewHolder.buyGoodsLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, MerchandiseDetailActivity.class);
                                        intent.putExtra("goods_id", String.valueOf(shareInfo.getKey_id()));
                                        context.startActivity(intent);
                                    }
                                });
                                viewHolder.goodsName.setText(attention);
                                TimelineDataBean.ShareInfoSummaryBean shareSummary = shareInfo.getShareSummary();
                                if (shareSummary != null){
                                    String img = shareSummary.getImg();
                                    String oriPriceStr = shareSummary.getPrice();
                                    String priceStr = shareSummary.getSale();
                                    // A missing or unparsable price leaves 0. The doubles are then
                                    // shown as text, so "12" displays as "12.0" and a failed parse
                                    // shows "0.0".
                                    double originalPrice = 0;
                                    try{
                                        originalPrice = Double.parseDouble(oriPriceStr);

                                    }catch(Exception e){

                                    }
                                    double price = 0;
                                    try{
                                        price = Double.parseDouble(priceStr);
                                    }catch(Exception e){

                                    }

                                    GlideImageLoader.loadImage(context, ApiUrls.BASE_URL + img, viewHolder.goodsCover);
                                    viewHolder.salePrice.setText(price + "");
                                    viewHolder.origPrice.setText(originalPrice + "");
                                    // The original price is drawn struck through; setFlags
                                    // replaces the paint's flags, so anti-aliasing is set again
                                    // alongside the strike.
                                    viewHolder.origPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                                }
                            }else {
                                shareInfo.getUnlock();
                                viewHolder.sharePoint.setText(attention);
                                viewHolder.sharePoint.setVisibility(View.VISIBLE);
                                viewHolder.buyGoodsLayout.setVisibility(View.GONE);
                                viewHolder.shareTypeLayout.setVisibility(View.VISIBLE);
                                // On click, the entry's id is written into the share info before
                                // DynamicActionUtil handles the share, so the handler sees which
                                // post it came from.
                                viewHolder.shareTypeLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareInfo.timeline_id = bean.getId();
                                        DynamicActionUtil.handleShareClick(1, context, shareInfo);
                                    }
                                });
                                // Each known share type picks its icon; any type not listed keeps
                                // the icon_center default.
                                String typeStr = "";
                                int drawableId = R.drawable.icon_center;
                                switch (type) {
                                    case 1:
                                        typeStr = "";
                                        drawableId = R.drawable.icon_book;
                                        break;
                                    case 2:
                                        typeStr = "";
                                        drawableId = R.drawable.icon_chapter;
                                        break;
                                    case 3:
                                        typeStr = "";
                                        drawableId = R.drawable.icon_center;
                                        break;
                                    case 4:
                                        typeStr = "";
                                        drawableId = R.drawable.icon_papers;
                                        break;
                                    case 5:
                                        typeStr = "";
                                        drawableId = R.drawable.icon_questions;
                                        break;
                                    case 9:
                                        typeStr = "";
                                        break;
                                    case 10:
                                        typeStr = "";
                                        break;
                                }
                                viewHolder.shareTypeText.setText(typeStr);
                                // The lock icon is hidden for every share type in this branch.
                                viewHolder.shareLockIcon.setVisibility(View.GONE);
                                viewHolder.shareLinkIcon.setImageResource(drawableId);

                            }



                        } else {
                            viewHolder.shareTypeLayout.setVisibility(View.GONE);
                            viewHolder.sharePoint.setVisibility(View.GONE);
                            viewHolder.buyGoodsLayout.setVisibility(View.GONE);
                        }


                        // Shared posts get a fixed label in the type-name view; other posts have
                        // it cleared.
                        if (bean.isAskShare()){
                            viewHolder.typeNameView.setText("\u5206\u4eab\u4e86\u5e72\u8d27\uff1a");
                        }else{
                            viewHolder.typeNameView.setText("");
                        }

                        // Runs after the share label, so a note_type other than -1 overrides the
                        // label just set.
                        int noteType = bean.getNote_type();
                        if (noteType != -1) {
                            viewHolder.typeNameView.setText("");
                        }

                    } else {
                        if (dtype == 2) {
                            viewHolder.typeNameView.setText("");
                        } else {
                            viewHolder.typeNameView.setText("");
                        }
                        // An empty question hides its text view; the text is still set so a
                        // recycled row keeps no old content.
                        if (TextUtils.isEmpty(content)) {
                            viewHolder.questionText.setVisibility(View.GONE);
                        } else {
                            viewHolder.questionText.setVisibility(View.VISIBLE);
                        }
                        viewHolder.questionText.setText(content);
                    }

                    // Kinds 2 and 4 share the question layout, which has a source line and an
                    // answer preview.
                    if (dtype == 2 || dtype == 4) {
                        String testItemsName = bean.getTestitems_name();
                        if (testItemsName == null) {
                            testItemsName = "";
                        } else {
                            // The name is trimmed so a name made only of spaces counts as empty
                            // and hides the source line.
                            testItemsName = testItemsName.trim();
                        }
                        if (!TextUtils.isEmpty(testItemsName)) {
                            viewHolder.sourceText.setText(testItemsName);
                            viewHolder.sourceLayout.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.sourceText.setText("");
                            viewHolder.sourceLayout.setVisibility(View.GONE);
                        }
                        if (bean != null) {
                            TimeLineNewDataBean.DataBean.ListBean listBean = TimelineConverter.toListBean(bean);
                            viewHolder.sourceLayout.setOnClickListener(new TimelineActionClickListener(userHome, listBean));
                        }

                        // Clearing first matters because the answer is built with append, which
                        // would otherwise add to a recycled row's text.
                        String comment = bean.getAnswerOrComment();
                        viewHolder.commentCheck.setText("");
                        if (!TextUtils.isEmpty(comment)) {
                            String userName = bean.getAnswerUserName();
                            if (!TextUtils.isEmpty(userName)) {
                                userName = userName + ": ";
                                ForegroundColorSpan span = new ForegroundColorSpan(ResourceUtil.getColor(R.color.text_gray));
                                SpannableString spanString = new SpannableString(userName);
                                // Only the answerer's name and the colon are grey; the answer
                                // appended after it keeps the default color. For example, user
                                // "Li" and answer "Yes" show "Li: Yes".
                                spanString.setSpan(span, 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                viewHolder.commentCheck.append(spanString);
                            }
                            viewHolder.commentCheck.append(comment);
                            viewHolder.commentCheck.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.commentCheck.setVisibility(View.GONE);
                        }
                    }


                    // The small image is preferred and the full image is the fallback; with
                    // neither, the image view is hidden.
                    String imageUrl = bean.getSmall_img();
                    if (TextUtils.isEmpty(imageUrl)) {
                        imageUrl = bean.getImg();
                    }


                    if (!TextUtils.isEmpty(imageUrl)) {
                        viewHolder.contentImage.setVisibility(View.VISIBLE);
                        // Relative paths get the API base URL; anything starting with "http",
                        // including "https", is used as it is.
                        if (!imageUrl.startsWith("http")) {
                            imageUrl = ApiUrls.BASE_URL + imageUrl;
                        }
                        // The view's size is set from the image's own width and height before
                        // loading, so the row has its final size before the image arrives.
                        DeliverImageScaleShow deliver = DeliverImageScaleShow.createDeliver(bean.getImg_height(), bean.getImg_width(), viewHolder.contentImage.getLayoutParams(), viewHolder.contentImage);
                        ImageScaleUtil.adjustImageScale(deliver);
                        GlideImageLoader.loadImage(context, imageUrl, viewHolder.contentImage);
                        viewHolder.contentImage.setVisibility(View.VISIBLE);
                        if (bean != null) {
                            TimeLineNewDataBean.DataBean.ListBean listBean = TimelineConverter.toListBean(bean);
                            viewHolder.contentImage.setOnClickListener(new TimelineActionClickListener(userHome, listBean));
                        }

                    } else {
                        viewHolder.contentImage.setVisibility(View.GONE);
                    }
                }


                // Time and comment counts apply to every kind that reaches here: 1, 2, 3, 4 and 8.
                String currentTime = StringUtils.formatTime(bean.getCreate_time());
                viewHolder.dataText.setText(currentTime);
                // Post kinds show the comment count string, with empty shown as nothing, while
                // question kinds show ask_count as a number, so zero shows "0".
                if (dtype == 1 || dtype == 8) {
                    String comment = bean.getCommentCount();
                    comment = TextUtils.isEmpty(comment) ? "" : comment;
                    viewHolder.commentCountCheck.setText(comment);
                } else {
                    int ask_count = bean.getAsk_count();
                    viewHolder.commentCountCheck.setText("" + ask_count);

                }
                // A CheckBox is focusable by default, and a focusable child in a ListView row can
                // stop the list from delivering item clicks, so the count box is made inert.
                viewHolder.commentCountCheck.setClickable(false);
                viewHolder.commentCountCheck.setFocusable(false);
                viewHolder.commentCountCheck.setEnabled(false);

                if (showFollow) {
                    if (!bean.follow) {
                        viewHolder.followButton.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.followButton.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.followButton.setVisibility(View.GONE);
                }

                // User info is bound on every bind, so the userHome flag set on the adapter
                // reaches the view on each bind.
                viewHolder.userInfoView.setData(bean);
                viewHolder.userInfoView.setUserHome(userHome);
                if (bean != null) {
                    TimeLineNewDataBean.DataBean.ListBean listBean = TimelineConverter.toListBean(bean);
                    viewHolder.followButton.setOnClickListener(new TimelineActionClickListener(userHome, listBean));
                }
                break;
        }
        return view;
    }

    /**
     * Reads the entry from the row's tag_key tag rather than from position. Kind 7 rows are never
     * tagged, so clicking one does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TimelineDataBean.TimelineBean bean = (TimelineDataBean.TimelineBean) view.getTag(R.string.tag_key);
        if (bean == null) {
            return;
        }
        // Topic cards open the topic screen with their id, before any dtype check.
        if (bean instanceof TimelineTopicBean) {
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtra("topicId", bean.getId());
            context.startActivity(intent);
            return;
        }
        // Navigation uses the entry's real dtype, not the row kind. A logged-out user tapping a
        // dtype 2 entry drawn as a post still opens the question screen.
        int dtype = bean.getDtype();
        switch (dtype) {
            case 1:
                int noteType = bean.getNote_type();
                // A dtype 1 entry with note_type -1 opens the timeline detail with a converted
                // list bean; any other note_type opens the note screen with the raw entry and its
                // id as note_id.
                if (noteType == -1) {
                    int batchId = bean.getId();
                    Intent intent = new Intent(context, TimelineDetailActivity.class);
                    if (bean != null) {
                        TimeLineNewDataBean.DataBean.ListBean listBean = TimelineConverter.toListBean(bean);
                        intent.putExtra("timeline_bean", listBean);
                    }
                    intent.putExtra("", batchId);

                    context.startActivity(intent);
                } else {
                    int batchId = bean.getId();
                    Intent intent = new Intent(context, NoteDetailActivity.class);
                    intent.putExtra("timeline_bean", bean);
                    intent.putExtra("note_id", batchId);

                    context.startActivity(intent);
                }
                break;
            case 8:
                // Reuses the same extras as the note branch of case 1.
                int batchId = bean.getId();
                Intent intent = new Intent(context, NoteDetailActivity.class);
                intent.putExtra("timeline_bean", bean);
                intent.putExtra("note_id", batchId);

                context.startActivity(intent);
                break;
            case 2:
            case 3:
            case 4:
                // Cases 2 to 4 reuse the batchId and intent variables declared in case 8 and pass
                // the id as a string. A dtype not listed opens nothing.
                batchId = bean.getId();
                intent = new Intent(context, QuestionDetailActivity.class);
                intent.putExtra("", String.valueOf(batchId));

                context.startActivity(intent);
                break;
        }
    }

    /**
     * Holds the child views of one row, looked up once when the row is inflated; fields a row kind
     * does not use stay null, so binding code must only touch fields for the current kind.
     */
    public static class TimelineViewHolder {

        private ImageView contentImage;
        private TextView contentText;
        private TextView sharePoint;
        private CheckBox likeCheck;
        private View buyGoodsLayout;
        private ImageView goodsCover;
        private TextView goodsName;
        private TextView salePrice;
        private TextView origPrice;
        private ImageView shareLockIcon;
        private ImageView shareLinkIcon;
        private RelativeLayout shareTypeLayout;
        private TextView shareTypeText;
        private TextView dataText;
        private CheckBox commentCountCheck;
        private TextView sourceText;
        private CheckBox commentCheck;
        private TextView questionText;
        private View sourceLayout;

        private StretchedListView recommendList;

        private UserInfoView userInfoView;
        private TextView followButton;
        private TextView typeNameView;

        private View topicShadow;
        private ImageView topicImage;
        private View topicClose;
        private TextView topicName;
        private TextView topicCount;

        public TimelineViewHolder(int dtype, View view) {
            // Kind 7 rows use the empty layout and get no fields at all.
            if (dtype != 7) {
                view.getContext();
                switch (dtype) {
                    case 1:
                    case 8:
                        contentImage = (ImageView) view.findViewById(R.id.iv_image_content);
                        contentText = (TextView) view.findViewById(R.id.tv_content);
                        sharePoint = (TextView) view.findViewById(R.id.tv_share_point);
                        likeCheck = (CheckBox) view.findViewById(R.id.cb_like);
                        buyGoodsLayout = view.findViewById(R.id.ll_buy_goods);
                        goodsCover = (ImageView)view.findViewById(R.id.iv_goods_cover);
                        goodsName = (TextView) view.findViewById(R.id.tv_goods_name);
                        salePrice = (TextView)view.findViewById(R.id.tv_sale_price);
                        origPrice = (TextView)view.findViewById(R.id.tv_orig_price);
                        shareTypeLayout = (RelativeLayout) view.findViewById(R.id.relShareType);
                        shareLinkIcon = (ImageView) view.findViewById(R.id.imgShareLink);
                        shareLockIcon = (ImageView) view.findViewById(R.id.imgShareLock);
                        shareTypeText = (TextView) view.findViewById(R.id.tvShareType);
                        break;
                    case 2:
                    case 4:
                        contentImage = (ImageView) view.findViewById(R.id.iv_image_content);
                        sourceText = (TextView) view.findViewById(R.id.tv_source);
                        sourceLayout = view.findViewById(R.id.ll_source);
                        commentCheck = (CheckBox) view.findViewById(R.id.tv_comment_content);
                        questionText = (TextView) view.findViewById(R.id.tv_question);
                        break;
                    case 3:
                        questionText = (TextView) view.findViewById(R.id.tv_question);
                        break;
                    case 5:
                        recommendList = (StretchedListView) view.findViewById(R.id.rv_recommend);
                        // Recommended users are laid out in a single horizontal row.
                        recommendList.setOrientation(LinearLayout.HORIZONTAL);
                        break;
                    case 6:
                        topicShadow = view.findViewById(R.id.topic_iv_shadow);
                        topicImage = (ImageView) view.findViewById(R.id.topic_iv_img);
                        topicName = (TextView) view.findViewById(R.id.topic_tv_topic);
                        topicCount = (TextView) view.findViewById(R.id.topic_tv_topic_count);
                        topicClose = view.findViewById(R.id.topic_iv_close);
                        break;
                }
                // Time and comment count views exist in all five content layouts, so they are
                // looked up once for kinds 1, 2, 3, 4 and 8.
                switch (dtype) {
                    case 3:
                    case 2:
                    case 4:
                    case 1:
                    case 8:
                        dataText = (TextView) view.findViewById(R.id.tv_data);
                        commentCountCheck = (CheckBox) view.findViewById(R.id.tv_comment_count);
                        break;
                }
                // The follow button and type label come from the embedded UserInfoView, so every
                // layout except the recommended-user and topic ones must contain view_user_info.
                if (dtype != 5 && dtype != 6) {
                    userInfoView = (UserInfoView) view.findViewById(R.id.view_user_info);
                    followButton = userInfoView.getFollowButton();
                    typeNameView = userInfoView.getTypeNameTView();
                }

            }
        }

    }

}
