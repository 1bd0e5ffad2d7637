/*
 * Shows one post with its author, text, images, liker avatars and share card in a header above a
 * comment list, and lets the user comment, reply, like, follow and delete it. onCreate wires the
 * header views and listeners, then starts the base list's comment load and the separate detail
 * load in loadDetail. A successful detail response fills askBean, detailBean and topState, which
 * bindDetail and the like, follow, reply and delete actions read afterwards. Keyboard visibility
 * switches the single submit button between sending a reply and toggling the like. Deletes and
 * comment-count changes are posted over EventBus for other subscribers.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskMsgAdapter;
import com.cybevel.cloudinstitute.adapter.FullyGridLayoutManager;
import com.cybevel.cloudinstitute.adapter.GridImageShowAdapter;
import com.cybevel.cloudinstitute.adapter.TimelineLikeAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverDynamicContentStyle;
import com.cybevel.cloudinstitute.data.FileWidthHeightData;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TimelineDetailBean;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DeleteDynamicSuccessEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.DynamicActionUtil;
import com.cybevel.cloudinstitute.util.ImageInfoParser;
import com.cybevel.cloudinstitute.util.KeyboardHeightWatcher;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.TimelineConverter;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.util.guard.ActivityGuard;
import com.cybevel.cloudinstitute.view.ExameMenuPopupWindow;
import com.cybevel.cloudinstitute.view.StretchedListView;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.UserInfoView;
import com.cybevel.cloudinstitute.view.decoration.SpacesItemDecoration;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//此类是动态详情的页面
public class TimelineDetailActivity extends BasePullToListViewActivity {

    protected ImageView shareLinkImage;
    protected RelativeLayout shareTypeLayout;
    protected TextView shareTypeText;
    protected ImageView shareLockImage;
    /**
     * Inflated once in onCreate and added as the list header before the adapter is set; every post
     * view below is looked up from it.
     */
    private View headerView;  // 头部view

    private TextView dateText; // 动态内容底部的时间
    protected RecyclerView imageRecyclerView;//动态的图片
    private ImageButton submitButton;
    private TextView likeMoreText;
    private TextView contentTextView;//动态的内容

    /**
     * Set by the keyboard watcher in onCreate. While true the submit button sends a reply,
     * otherwise it toggles the like, and updateSubmitButton picks the icon from it.
     */
    private boolean replyMode; //为true，代表软键盘弹出
    /**
     * bindDetail overwrites it with isFollowEnabled(), which returns this same field here, so it
     * stays true unless a subclass overrides the hook or changes the field.
     */
    private boolean followEnabled = true; //可以关注
    /**
     * Compared with the current time in the title bar menu listener, so a tap within 200 ms after
     * a dismiss is ignored.
     */
    private long lastMenuClickTime; // 上次右上角菜单关闭的时间

    protected ImageView singleImageView;
    protected ImageView arrowImageView;


    private RelativeLayout imageContentLayout;


    protected View emptyView;
    protected UserInfoView userInfoView;//用户名头像等信息

    protected TextView commentCountView;//评论的数量
    protected TextView likeCountView;//赞的数量
    protected TextView shareTitleView; // 分享内容的标题
    protected TextView typeNameView; //类似于"分享了干货："的标题
    protected View likeLayout;
    protected StretchedListView likeListView;


    //shareInfo
    public View goodsLayout; // 分享商品布局
    public ImageView goodsCoverView; //商品封面
    public TextView goodsNameView; //商品名
    public TextView salePriceView; //卖价
    public TextView origPriceView; //定价

    protected EditText commentInput;  //评论输入框
    /**
     * When null, submitReply posts a top-level comment on askBean with followId 0; when set, it
     * replies to that comment using its ask_id and id. resetReplyState clears it.
     */
    protected TimelineUpdatingCommentBean.AskMsgPageBean.ListBean replyTarget; //当前回复对象，可能为null
    protected ExameMenuPopupWindow menuPopup;
    /**
     * Filled only by a successful loadDetail and null before that, so toggleLike, openLikeUsers
     * and deleteDynamic check it, while bindDetail and bindShareInfo run only after it is set.
     */
    protected TimelineDetailBean.AskBean askBean;
    /**
     * Read from the "timeline_bean" extra. When present, like and follow use the item-based
     * DynamicActionUtil calls, and a successful reply bumps its comment count and posts it in a
     * TimelineUpdateItemEvent.
     */
    protected TimeLineNewDataBean.DataBean.ListBean timelineBean; // 这个字段可能为null

    /**
     * Whole detail response; holds the comment and like totals and the visible liker page, which
     * the reply and like handlers change locally without reloading.
     */
    protected TimelineDetailBean detailBean;
    /**
     * Current user's like state, compared with DynamicActionUtil.PraiseState.PRAISED; set from the
     * detail response and then by updateLikeState after each toggle.
     */
    protected int topState;
    /**
     * Post id from the "askId" extra, 0 when the extra is missing; sent by loadDetail, the comment
     * list request and the askId-based like and follow calls.
     */
    private int askId;
    /**
     * Refreshed at creation and after each load; loadDetail compares it with the author id to
     * decide whether the title bar menu shows.
     */
    private int currentUserId;
    /**
     * Built only when a post has two or more images.
     */
    protected GridImageShowAdapter imageAdapter;

    /**
     * Runs when the keyboard hides. Blank input drops the reply target and restores the default
     * hint, while typed text keeps the target so reopening the keyboard continues the same reply;
     * whitespace-only input counts as blank because of trim.
     */
    private void checkAndResetReply() {
        String content = commentInput.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            resetReplyState();
        }
    }

    /**
     * The isRegistered check keeps repeated calls from registering twice; onCreate registers and
     * onDestroy unregisters, tying the subscription to the activity's lifetime.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    //显示动态的图片信息
    private void showImageContent() {
        // Three columns in the grid used for two or more images.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(TimelineDetailActivity.this, 3, LinearLayoutManager.VERTICAL, false);
        imageRecyclerView.setLayoutManager(manager);

        // When it is empty, neither image view's visibility is changed here, so both keep their
        // layout state.
        String imgText = askBean.getImg_info();//要显示图片的path  json字符串 对应data类FileWidthHeightData
        if (!StringUtils.isEmpty(imgText)) {
            ArrayList<FileWidthHeightData> dataList = ImageInfoParser.parse(imgText);//dataList是要显示的图片
            int size = dataList.size();
            if (size > 0) {
                // A single image goes to the larger standalone view instead of a one-cell grid; an
                // empty path hides that view.
                if (size == 1) { //如果就一张图片
                    FileWidthHeightData data = dataList.get(0);
                    imageRecyclerView.setVisibility(View.GONE);
                    String path = data.getPath();
                    if (!StringUtils.isEmpty(path)) {
                        singleImageView.setVisibility(View.VISIBLE);
                        // Relative paths get the API base prefixed, e.g. "/img/a.jpg" becomes
                        // ApiUrls.baseUrl + "/img/a.jpg", while a path starting with "http" is
                        // used as is. The result is copied into imagePath because the click
                        // listener needs a final value.
                        if (!path.startsWith("http")) {
                            path = ApiUrls.baseUrl + path;
                        }
                        GlideImageLoader.load(mContext, path, singleImageView);
                        final String imagePath = path;
                        singleImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventTracker.track("bkt_community_dynamic_details_picture_click");
                                Intent intent = new Intent(mContext, AskImageActivity.class);
                                // The single-image viewer gets one path under "img", while the
                                // grid branch passes the whole path list plus the tapped position.
                                intent.putExtra("img", imagePath);
                                ActivityGuard.startActivity(mContext, intent, singleImageView);
                            }
                        });
                    } else {
                        singleImageView.setVisibility(View.GONE);
                    }
                } else {//如果图片大于一就显示为列表
                    imageRecyclerView.setVisibility(View.VISIBLE);
                    singleImageView.setVisibility(View.GONE);

                    imageAdapter = new GridImageShowAdapter(this, R.layout.item_img, dataList);
                    imageRecyclerView.setAdapter(imageAdapter);
                    // Computed once so every cell click sends the same list and only the position
                    // varies.
                    final ArrayList<String> pathList = TimelineConverter.getPathList(dataList);

                    //点击图片调转到看大图的activity
                    imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            EventTracker.track("bkt_community_dynamic_details_picture_click");
                            Intent intent = new Intent(mContext, AskImageActivity.class);
                            intent.putStringArrayListExtra("urlList", pathList);
                            intent.putExtra("position", position);
                            ActivityGuard.startActivity(mContext, intent, view);
                        }
                    });
                }
            } else {
                // Image JSON that parses to no entries hides both image views.
                imageRecyclerView.setVisibility(View.GONE);
                singleImageView.setVisibility(View.GONE);
            }
        }

    }

    //删除动态
    private void deleteDynamic() {
        //删除
        showWaitDialog("");
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(userId));

        // With askBean null the id parameter is left out and the event below carries id 0.
        int dynamicId = 0;
        if (askBean != null) {
            dynamicId = askBean.getId();
            paramsMap.put("id", String.valueOf(dynamicId));
        }
        // Copied into a final local so the callback can post the deleted id.
        final int deletedId = dynamicId;
        String url = ApiUrls.askDelDynamicUrl;
        HttpRequests.requestPost(url, paramsMap, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                // Only code 1 counts as success: a DeleteDynamicSuccessEvent with the id is posted
                // and this screen closes. Any other code or a null body shows a failure toast and
                // the screen stays open.
                if (response != null && response.getCode() == 1) {
                    AppToast.showShortToast(mContext, "删除成功");
                    EventBus.getDefault().post(new DeleteDynamicSuccessEvent(deletedId));
                    finish();
                } else {
                    AppToast.showShortToast(mContext, "删除失败");
                }
            }

            @Override
            public void onAfter() {
                // The wait dialog opened at the start is hidden only here, not in the success or
                // error branches.
                super.onAfter();
                hideWaitDialog();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                AppToast.showShortToast(mContext, "删除失败,请检查网络");
            }
        });
    }

    //加载数据
    protected void loadDetail() {
        // Sets error type 2 before the request; the response then picks 4 when the post loaded, 3
        // with a not-found message for code 20002, and 1 for every other outcome, including code 1
        // without an ask or a network error.
        setErrorType(2);
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        String url = ApiUrls.askDetailUrl;
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("askId", String.valueOf(askId));
        paramsMap.put("categoryId", String.valueOf(categoryId));
        HttpRequests.requestPost(url, paramsMap, new HttpRequests.ResponseCallback<TimelineDetailBean>() {
            @Override
            public void onResponse(TimelineDetailBean response) {
                if (response != null && response.getCode() == 1) {
                    detailBean = response;
                    askBean = detailBean.getAsk();

                    if (askBean == null) {
                        setErrorType(1);
                    } else {
                        setErrorType(4);
                        // topState is set before bindDetail and updateSubmitButton so the like
                        // icon matches the server state, and any reply target from before the
                        // reload is cleared.
                        topState = detailBean.getTopState();
                        resetReplyState();
                        currentUserId = BaseApplication.getInstance().getUserId();
                        // The title bar menu, which only offers delete, is shown only when the
                        // logged-in user wrote the post.
                        getTitleBar().getIndexView().setVisibility(currentUserId == askBean.getUser_id() ? View.VISIBLE : View.GONE);
                        bindDetail();
                        updateSubmitButton();
                    }
                } else if (response != null && response.getCode() == 20002) {
                    emptyLayout.setNoDataContent("动态找不到了");
                    setErrorType(3);
                } else {
                    setErrorType(1);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                setErrorType(1);
            }
        });
    }

    //提交回复
    protected void submitReply() {
        // The untrimmed text is sent; trimming only decides whether it is blank.
        String content = commentInput.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            AppToast.showShortToast(mContext, "回复内容不能为空");
            return;
        }

        int askId = 0;
        int followId = 0;
        // A reply target supplies both ids; otherwise the post id with followId 0 makes a
        // top-level comment; with neither, nothing is sent and no dialog is shown.
        if (replyTarget != null) {
            askId = replyTarget.getAsk_id();
            followId = replyTarget.getId();
        } else if (askBean != null) {
            askId = askBean.getId();
        } else {
            return;
        }

        showWaitDialog("正在提交...");
        int userId = BaseApplication.getInstance().getUserId();
        // Unlike the other requests in this class, this url is built by prefixing ApiUrls.baseUrl.
        String url = ApiUrls.baseUrl + ApiUrls.askAddMsgUrl;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("content", content);
        paramsMap.put("askId", String.valueOf(askId));
        paramsMap.put("followId", String.valueOf(followId));
        HttpRequests.requestPost(url, paramsMap, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                // On code 1 the comment reload is delayed 1000 ms and the wait dialog stays up
                // until then; on any other code the dialog is hidden at once.
                if (response.getCode() == 1) { // 成功

                    // 延时 1 秒后刷新评论列表
                    pullToRefreshListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppToast.showShortToast(mContext, "发送成功");
                            startLoading(false);
                            hideWaitDialog();
                            resetReplyState();
                            KeyboardUtils.hideSoftInput(TimelineDetailActivity.this);
                            // 更新评论数量
                            int comment_count = detailBean.getMsgSum();
                            ++comment_count;
                            detailBean.setMsgSum(comment_count);
                            commentCountView.setText("（" + String.valueOf(comment_count) + "）");

                            // 更新 listview 的空布局显示状态
                            refreshCommentEmptyState();

                            // Only when opened from a timeline item is there a bean to update and
                            // broadcast.
                            if (timelineBean != null) {

                                //发送事件，通知列表更新评论数量
                                TimelineUpdateItemEvent event = new TimelineUpdateItemEvent();
                                // Fallback for a non-numeric stored count: "12" becomes "13",
                                // while null or "abc" fails to parse and the count is set to "1".
                                int commentCount = 1;
                                try {
                                    commentCount = Integer.parseInt(timelineBean.getCommentCount()) + 1;
                                } catch (Exception e) {
                                    //exception ignore
                                }

                                timelineBean.setCommentCount(String.valueOf(commentCount));
                                event.timeNewLineBean = timelineBean;

                                // The event carries the new-format bean and, when conversion
                                // succeeds, the older TimelineBean form too; this activity also
                                // receives it in onEventMainThread(TimelineUpdateItemEvent).
                                TimelineDataBean.TimelineBean oldBean = TimelineConverter.toTimelineBean(timelineBean);
                                if (oldBean != null) {
                                    event.timelineBean = oldBean;
                                }

                                EventBus.getDefault().post(event);
                            }

                        }
                    }, 1000);

                } else {
                    AppToast.showToast(mContext, "回复失败,请检查网络!");
                    hideWaitDialog();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                AppToast.showToast(mContext, "回复失败,请检查网络!");
                hideWaitDialog();
            }
        });
    }

    protected void resetReplyState() {
        replyTarget = null;
        commentInput.setText("");
        commentInput.setHint("输入评论：");
    }


    /**
     * Counts only comments already in the base list. Zero shows the header's empty view and makes
     * the footer loading layout invisible, so it keeps its space but draws nothing.
     */
    protected void refreshCommentEmptyState() {
        int count = 0;
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> dataList = getDataList();
        if (dataList != null) {
            count = dataList.size();
        }
        emptyView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        if (count > 0) {
            pullToRefreshListView.getFooterLoadingLayout().setVisibility(View.VISIBLE);
        } else {
            pullToRefreshListView.getFooterLoadingLayout().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs askBean and detailBean from a successful loadDetail. Fills the header in order: follow
     * button, user info, styled content, comment state and counts, date, images, liker row and
     * share card.
     */
    protected void bindDetail() {
        int currentUserId = BaseApplication.getInstance().getUserId();
        followEnabled = isFollowEnabled();
        if (followEnabled) {//关注按钮的点击事件
            // The follow button shows only when follow_state is 0 and the author is someone else;
            // the listener is set either way while following is enabled.
            userInfoView.getFollowButton().setVisibility(askBean.getFollow_state() == 0 && askBean.getUser_id() != currentUserId ? View.VISIBLE : View.GONE);
            userInfoView.getFollowButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    EventTracker.track("bkt_community_dynamic_details_followbutton_click");
                    toggleFollow();
                }

            });
        } else {
            userInfoView.getFollowButton().setVisibility(View.GONE);
        }
        userInfoView.setDynamicType(2);
        userInfoView.setData(askBean);

        //显示动态文字信息，处理@部分的文字
        DeliverDynamicContentStyle contentStyle = DeliverDynamicContentStyle.createDeliver(contentTextView, askBean.getContent(), askBean.getAtsUserList(), askBean.getTopic_list());
        contentStyle.setmDynamicType(2);
        // Topics are passed along with the mentioned users so both kinds of span are styled in one
        // pass.
        DynamicActionUtil.bindContent(contentStyle);

        refreshCommentEmptyState();

        // detailBean counts are also changed locally by submitReply and updateLikeState, which
        // rewrite these texts themselves.
        commentCountView.setText("（" + detailBean.getMsgSum() + "）");
        likeCountView.setText("（" + detailBean.getTopSum() + "）");


        String dateStr = StringUtils.formatTime(askBean.getCreate_time());//显示时间
        dateText.setText(dateStr);

        showImageContent();

        // 喜欢的列表的点击
        likeMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                EventTracker.track("bkt_community_dynamic_details_likeall_click");
                openLikeUsers();
            }
        });
        // refreshLikeList reads the list view's current width, so the number of avatars depends on
        // the layout state at this moment.
        refreshLikeList();
        bindShareInfo();

    }

    protected void refreshLikeList() {
        //计算ListView的宽度，以确定最多显示的头像数量
        int listViewWidth = likeListView.getWidth() - 16 - 16 - likeListView.getPaddingLeft() - likeListView.getPaddingRight();
        int itemWidth = DensityUtils.dp2px(30.0F);
        // Example: a 400 px list with no padding leaves 400 - 32 = 368 px; at 60 px per 30 dp item
        // that allows 368 / 60 = 6 avatars, so 8 likers are cut to 6 and the more text and arrow
        // appear, while 6 or fewer show all and hide them.
        int maxCount = listViewWidth / itemWidth;
        List<TimelineLikeUserBean> list = detailBean.getTopPage();
        if (list != null && list.size() > maxCount) {
            list = list.subList(0, maxCount);
            likeMoreText.setVisibility(View.VISIBLE);
            arrowImageView.setVisibility(View.VISIBLE);
        } else {
            likeMoreText.setVisibility(View.GONE);
            arrowImageView.setVisibility(View.GONE);
        }
        // The count text uses the server total, not the size of the visible page, and the whole
        // block is hidden when that total is 0.
        int count = detailBean.getTopSum();
        // A new adapter is built on each call, so the row always matches the current
        // detailBean.getTopPage().
        TimelineLikeAdapter adapter = new TimelineLikeAdapter(mContext, list);
        likeListView.setAdapter(adapter);
        likeCountView.setText("（" + String.valueOf(count) + "）");
        likeLayout.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * While the keyboard is up the button shows the send icon; otherwise it shows one of two like
     * icons chosen by whether topState is PRAISED.
     */
    protected void updateSubmitButton() {
        if (replyMode) {
            submitButton.setImageResource(R.drawable.icon_send);
        } else {
            submitButton.setImageResource(topState == DynamicActionUtil.PraiseState.PRAISED ? R.drawable.icon_zan3 : R.drawable.icon_zan3_2);
        }
    }

    @Override
    public Object parseResponse(String responseStr) {
        // Comment responses are parsed with Gson into TimelineUpdatingCommentBean, the type that
        // checkResponse and parseList cast to.
        return parseDetailBean(responseStr);
    }

    /**
     * Returns null when the response has no comment page; otherwise updates the empty view from
     * the shown and incoming comments before returning the page.
     */
    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> extractComments(TimelineUpdatingCommentBean responseBean) {
        TimelineUpdatingCommentBean.AskMsgPageBean askMsgPageBean = responseBean.getAskMsgPage();
        if (askMsgPageBean == null) {
            return null;
        } else {
            ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> dataList = (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) askMsgPageBean.getList();
            updateEmptyView(dataList);
            return dataList;
        }
    }

    @Override
    public List parseList(Object resultBean) {
        TimelineUpdatingCommentBean responseBean = (TimelineUpdatingCommentBean) resultBean;
        return extractComments(responseBean);
    }


    //赞或者取消赞Item后的处理
    protected void updateLikeState(int state, User user) {
        // Called from the like callbacks with the new state and the user loaded before the
        // request. Liking prepends that user's avatar and id and adds 1, e.g. 3 becomes 4;
        // unliking removes the first entry with the same id and subtracts 1 only if one was found,
        // so a liker outside the loaded page leaves the total unchanged. The final
        // updateSubmitButton draws the icon for the new topState.
        updateSubmitButton();
        this.topState = state;

        List<TimelineLikeUserBean> topPageList = detailBean.getTopPage();
        if (topPageList == null) {
            topPageList = new ArrayList<>();
        }

        int countFix = 0;
        List<TimelineLikeUserBean> newTopPageList = new ArrayList<>();
        if (this.topState != DynamicActionUtil.PraiseState.PRAISED) {
            // 取消赞, 点赞列表删除点赞人信息
            for (TimelineLikeUserBean userBean : topPageList) {
                if (userBean.getUserId() == user.getId()) {
                    topPageList.remove(userBean);
                    countFix = -1;
                    // Stopping right after remove keeps the for-each iterator from advancing over
                    // the changed list.
                    break;
                }
            }
            newTopPageList.addAll(topPageList);
        } else {
            //点赞成功，往点赞列表添加一个当前用户的头像信息
            countFix = 1;
            TimelineLikeUserBean likeUserBean = new TimelineLikeUserBean();
            likeUserBean.setAvatar(user.getAvatar());
            likeUserBean.setUserId(user.getId());
            newTopPageList.add(likeUserBean);
            newTopPageList.addAll(topPageList);
        }
        detailBean.setTopSum(detailBean.getTopSum() + countFix);
        // A fresh list replaces the old one, and refreshLikeList rebuilds the row and the count
        // text from it.
        detailBean.setTopPage(newTopPageList);
        refreshLikeList();
        updateSubmitButton();
    }

    /**
     * Unlike refreshCommentEmptyState, this also counts the page just parsed, which is not yet in
     * the base list.
     */
    protected void updateEmptyView(ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> dataList) {
        int commentCount = countComments(dataList);
        if (commentCount > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sum of comments already shown plus the incoming page; e.g. 0 shown and 3 incoming gives 3
     * and hides the empty view, while both null gives 0.
     */
    protected int countComments(ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> dataList) {
        int count = 0;
        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> currentDataList = getDataList();
        if (currentDataList != null) {
            count += currentDataList.size();
        }
        if (dataList != null) {
            count += dataList.size();
        }
        return count;
    }

    public TimelineUpdatingCommentBean parseDetailBean(String responseStr) {
        return new Gson().fromJson(responseStr, TimelineUpdatingCommentBean.class);
    }

    /**
     * Codes 1 and 20002 both count as success here, so the list does not report that code as a
     * failure; loadDetail shows the not-found message for it. The second element is always false,
     * and a null bean gives {false, false}.
     */
    public boolean[] validateResponse(TimelineUpdatingCommentBean responseBean) {
        boolean successed = false;
        if (responseBean != null) {
            switch (responseBean.getCode()) {
                case 1:
                case 20002:
                    successed = true;
                    break;

                default:
                    break;
            }
        }
        return new boolean[]{successed, false};
    }

    @Override
    public boolean[] checkResponse(Object responseBean) {
        return validateResponse((TimelineUpdatingCommentBean) responseBean);
    }

    @Override
    public String getUrl() {
        // The endpoint comes from getApiPath, so a subclass changes the comment source by
        // overriding that hook.
        return getApiPath();
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // Only askId and categoryId are sent, with no user id, unlike the detail request.
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("askId", String.valueOf(askId));
        paramsMap.put("categoryId", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        return paramsMap;
    }

    @Override
    public boolean hasPaging() {
        // Tells the base list that the comment request has no paging.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timeline_detail;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The like count view id needs a login: without one a toast shows and login opens,
        // otherwise the like toggles; other ids go only to the base handler.
        switch (v.getId()) {
            case R.id.tv_like_count:
                if (!BaseApplication.getInstance().checkLoggedIn()) {
                    AppToast.showToastRes(mContext, R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(mContext);
                } else {
                    toggleLike();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before any request uses askId, the header is added before the adapter is
        // set, and both loads start only after the views exist.
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        getTitleBar().setVisibility(View.VISIBLE);
        registerEventBus();
        readIntentExtras();
        setTitle("动态详情");
        currentUserId = BaseApplication.getInstance().getUserId();
        commentInput = (EditText) findViewById(R.id.et_reply);
        submitButton = (ImageButton) findViewById(R.id.btn_submit);

        // 初始化头部 View
        headerView = getLayoutInflater().inflate(R.layout.activity_timeline_detail_header, null);
        imageRecyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerMultiple);
        imageRecyclerView.addItemDecoration(new SpacesItemDecoration(8, 16));//加入分割线
        singleImageView = (ImageView) headerView.findViewById(R.id.imgOnly);

        arrowImageView = (ImageView) headerView.findViewById(R.id.imgArrow);

        userInfoView = (UserInfoView) headerView.findViewById(R.id.view_user_info);
        emptyView = headerView.findViewById(R.id.ll_empty);
        contentTextView = (TextView) headerView.findViewById(R.id.tv_content);
        imageContentLayout = (RelativeLayout) headerView.findViewById(R.id.iv_image_content);

        commentCountView = (TextView) headerView.findViewById(R.id.tvCommentCount);
        likeCountView = (TextView) headerView.findViewById(R.id.tvLikeCount);
        dateText = (TextView) headerView.findViewById(R.id.tv_data);
        likeMoreText = (TextView) headerView.findViewById(R.id.tv_like_more);
        likeLayout = headerView.findViewById(R.id.ll_top_like);

        shareTitleView = (TextView) headerView.findViewById(R.id.tv_share_point);
        typeNameView = userInfoView.getTypeNameTView();
        likeListView = (StretchedListView) headerView.findViewById(R.id.svl_like);
        likeListView.setOrientation(LinearLayout.HORIZONTAL);

        //shareInfo
        goodsLayout = headerView.findViewById(R.id.ll_buy_goods);
        goodsCoverView = (ImageView) headerView.findViewById(R.id.iv_goods_cover);
        goodsNameView = (TextView) headerView.findViewById(R.id.tv_goods_name);
        salePriceView = (TextView) headerView.findViewById(R.id.tv_sale_price);
        origPriceView = (TextView) headerView.findViewById(R.id.tv_orig_price);

        //分享链接
        shareTypeLayout = (RelativeLayout) headerView.findViewById(R.id.relShareType);
        shareLockImage = (ImageView) headerView.findViewById(R.id.imgShareLock);
        shareTypeText = (TextView) headerView.findViewById(R.id.tvShareType);
        shareLinkImage = (ImageView) headerView.findViewById(R.id.imgShareLink);

        ListView listView = getListView();
        ResourceUtil.setListDivider(listView);
        if (listView != null) {
            // On older Android versions ListView accepts header views only before setAdapter,
            // which is called further down.
            listView.addHeaderView(headerView);
        }

        // The empty layout's retry reloads only the detail.
        emptyLayout.setOnResetListener(new JeaEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                loadDetail();
            }
        });
        // Keyboard show and hide flip replyMode, which decides whether the submit button sends or
        // likes.
        KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                EventTracker.track("bkt_community_dynamic_details_comment_click");
                replyMode = true;
                updateSubmitButton();
            }

            @Override
            public void onKeyboardHidden() {
                replyMode = false;
                updateSubmitButton();
                // Hiding the keyboard with nothing typed drops any reply target.
                checkAndResetReply();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both actions need a login; without one the user is sent to the login screen.
                if (!BaseApplication.getInstance().checkLoggedIn()) {
                    AppToast.showToastRes(mContext, R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(mContext);
                } else {
                    if (replyMode) {
                        submitReply();
                    } else {
                        EventTracker.track("bkt_community_dynamic_details_like_click");
                        toggleLike();
                    }
                }
            }
        });

        likeCountView.setOnClickListener(this);
        setAdapter(new AskMsgAdapter(mContext, getDataList(), R.layout.activity_timeline_detail_item));
        // The comment list and the detail load run separately; the header is filled only when
        // loadDetail succeeds.
        startLoading(false);
        loadDetail();

        //点击header改变回复状态
        headerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Tapping the header starts a top-level comment: the target is cleared before the
                // keyboard opens.
                resetReplyState();
                DensityUtils.toggleSoftInput(mContext, commentInput, true);

            }
        });

        pullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // The keyboard is hidden when the list stops or flings; touch scrolling alone
                // keeps it open.
                if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
                    KeyboardUtils.hideSoftInput(TimelineDetailActivity.this);
                }


            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

        //初始化PopupWindow
        menuPopup = new ExameMenuPopupWindow(this, false, false, getTitleBar().getIndexView());
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // Restores the alpha set before show and records the dismiss time for the 200 ms
                // check below.
                backgroundAlpha(1f);
                lastMenuClickTime = System.currentTimeMillis();
            }
        });
        getTitleBar().setOnMenuButtonListener(new TitleBar.OnIndexButtonListener() {
            @Override
            public void onClick() {
                // Example: a dismiss at 1000 ms and a tap at 1150 ms give 150, not over 200, so a
                // tap arriving right after the popup closed does not reopen it.
                if (System.currentTimeMillis() - lastMenuClickTime > 200) {
                    EventTracker.track("bkt_community_dynamic_details_index_icon_click");
                    backgroundAlpha(0.7f);
                    menuPopup.show();
                }
            }
        });
        // Hidden until loadDetail shows it for the post's author.
        getTitleBar().getIndexView().setVisibility(View.GONE);
        menuPopup.setOnMenuClickListener(new ExameMenuPopupWindow.OnMenuClickListener() {
            @Override
            public void post() {

            }

            @Override
            public void questionSetting() {

            }

            @Override
            public void delete() {
                // Title and message come from overridable hooks; confirm calls confirmDelete,
                // cancel only closes the dialog.
                EventTracker.track("bkt_community_dynamic_details_delete_click");
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setTitle(getDeleteTitle());
                builder.setMessage(getDeleteMessage());
                builder.setPositiveButton(R.string.confirm,
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                confirmDelete();
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(R.string.cancel,
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(
                                    android.content.DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }

            @Override
            public void enterCard() {

            }
        });


        //初始化右上角菜单内容
        menuPopup.getDeleteView().setVisibility(View.VISIBLE);
        // Only the delete entry stays visible; the other entries and their divider lines are
        // hidden.
        menuPopup.getCollectView().setVisibility(View.GONE);
        menuPopup.getSettingView().setVisibility(View.GONE);
        menuPopup.getShareView().setVisibility(View.GONE);
        menuPopup.getSubmitView().setVisibility(View.GONE);
        menuPopup.getSheetView().setVisibility(View.GONE);
        menuPopup.getContentView().findViewById(R.id.line_collect).setVisibility(View.GONE);
        menuPopup.getContentView().findViewById(R.id.line_share).setVisibility(View.GONE);
        menuPopup.getContentView().findViewById(R.id.line_sheet).setVisibility(View.GONE);

        // Hook for subclasses; empty here.
        initShareEntry();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in onCreate so no events reach a destroyed activity.
        unregisterEventBus();
    }

    /**
     * Delivered on the main thread by EventBus; a login reloads the detail so the like, follow and
     * menu state match the new user.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            //登录成功后，重新获取数据
            loadDetail();
        }
    }

    /**
     * Also receives the event this screen posts after a reply. The follow button changes only for
     * another user's post and only when the event carries the older TimelineBean; a followed
     * author hides it.
     */
    public void onEventMainThread(TimelineUpdateItemEvent event) {
        TimelineDataBean.TimelineBean timelineBean = event.timelineBean;
        int currentUserId = BaseApplication.getInstance().getUserId();
        boolean isOtherUser = askBean != null && askBean.getUser_id() != currentUserId;
        if (isOtherUser && timelineBean != null) {
            userInfoView.getFollowButton().setVisibility(timelineBean.follow ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Rows keep their comment bean in the view tag under R.string.tag_key; a row without one
        // leaves replyTarget null and nothing else happens.
        replyTarget = (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean) view.getTag(R.string.tag_key);

        if (replyTarget != null) {
            EventTracker.track("bkt_community_dynamic_details_commenttext_click");
            DensityUtils.toggleSoftInput(mContext, commentInput, true);
            String userName = replyTarget.getUser_name();
            commentInput.setHint("@" + userName);
            // Scrolls the tapped comment into place while the keyboard opens.
            getListView().setSelection(position);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press closes the menu popup and the keyboard, then the key goes to the default
        // handling.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
        KeyboardUtils.hideSoftInput(this);
        return super.onKeyDown(keyCode, event);
    }

    protected void initShareEntry() {
    }

    /**
     * bindDetail copies this into followEnabled; a subclass can override it to hide the follow
     * button.
     */
    protected boolean isFollowEnabled() {
        return followEnabled;
    }

    protected String getDeleteTitle() {
        return "删除动态";
    }

    protected String getDeleteMessage() {
        return "删除后将无法继续查看该动态及评论，您确定要删除吗？";
    }

    /**
     * Overridable step run on confirm; here it deletes the post.
     */
    protected void confirmDelete() {
        deleteDynamic();

    }

    /**
     * A missing extra leaves askId at 0 and timelineBean null, and a null timelineBean selects the
     * askId-based like and follow calls.
     */
    protected void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            askId = intent.getIntExtra("askId", 0);
            timelineBean = (TimeLineNewDataBean.DataBean.ListBean) intent.getSerializableExtra("timeline_bean");
        }
    }

    protected String getApiPath() {
        return ApiUrls.askMsgListUrl;
    }

    /**
     * Sends the opposite of topState and updates the header only in the result callback, using the
     * user loaded before the request; nothing happens before the detail has loaded.
     */
    protected void toggleLike() {
        if (askBean != null) {
            final User selfUser = BaseApplication.getInstance().loadUser();
            int state = DynamicActionUtil.PraiseState.PRAISED;
            if (topState == DynamicActionUtil.PraiseState.PRAISED) {
                state = DynamicActionUtil.PraiseState.UNPRAISED;
            }

            if (timelineBean != null) { // 从 timeline 跳转进入详情
                final int finalState = state;
                DynamicActionUtil.praiseItem(mContext, false, state, timelineBean, new DynamicActionUtil.ResultCallback<Base>() {
                    @Override
                    public void onResult(Base point) {
                        updateLikeState(finalState, selfUser);
                    }
                });
            } else { // 从外部跳转进入详情
                final int finalState = state;
                DynamicActionUtil.praiseNote(0, -1, mContext, askId, state, new DynamicActionUtil.ResultCallback<Base>() {
                    @Override
                    public void onResult(Base point) {
                        updateLikeState(finalState, selfUser);
                    }
                });
            }
        }
    }

    /**
     * Always sends FollowState.FOLLOW, never an unfollow, and hides the button when the callback
     * fires; the timeline path uses the item bean, the other uses askId.
     */
    protected void toggleFollow() {

        if (!BaseApplication.getInstance().checkLoggedIn()) {
            AppToast.showToastRes(mContext, R.string.unlogin);
            ActivityJumpUtil.startLoginActivity(mContext);
        } else {
            if (timelineBean != null) { // 从 timeline 跳转进入详情
                DynamicActionUtil.followItem(mContext, false, DynamicActionUtil.FollowState.FOLLOW, timelineBean, new DynamicActionUtil.ResultCallback() {
                    @Override
                    public void onResult(Object point) {
                        userInfoView.getFollowButton().setVisibility(View.GONE);
                    }
                });
            } else { // 从外部跳转进入详情
                DynamicActionUtil.requestFollow(mContext, askId, DynamicActionUtil.FollowState.FOLLOW, new DynamicActionUtil.ResultCallback() {
                    @Override
                    public void onResult(Object point) {
                        userInfoView.getFollowButton().setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Opens the full liker list with relation_type 2 and the post id; does nothing before the
     * detail loads.
     */
    protected void openLikeUsers() {
        if (askBean != null) {
            Intent intent = new Intent(mContext, UserRelationActivity.class);
            intent.putExtra("relation_type", 2);
            intent.putExtra("askId", askBean.getId());
            startActivity(intent);
        }
    }

    /**
     * 显示分享相关信息
     */
    protected void bindShareInfo() {
        // Shows one of three states: the goods card for share type 8, a share bar with label and
        // icon for other types, or nothing when the post has no share info.
        final TimelineDataBean.ShareInfoBean shareInfo = askBean.getShareInfo();
        int type = 0;
        String title = "";
        if (shareInfo != null) {
            type = shareInfo.getType();
            title = shareInfo.getTitle();
            shareTypeLayout.setVisibility(View.VISIBLE);
        }

        if (shareInfo != null) {
            // Type 8 hides the share bar again after it was made visible above, so the goods card
            // takes its place.
            if (type == 8) {
                //此时显示商品，隐藏其他分享内容
                goodsLayout.setVisibility(View.VISIBLE);
                shareTitleView.setVisibility(View.GONE);
                //隐藏分享的点击按钮
                shareTypeLayout.setVisibility(View.GONE);
                //点击进入商品详情
                goodsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.track("bkt_community_dynamic_details_sharecommodity_click");
                        Intent intent = new Intent(mContext, MerchandiseDetailActivity.class);
                        intent.putExtra("goods_id", String.valueOf(shareInfo.getKey_id()));
                        mContext.startActivity(intent);
                    }
                });

                //商品名称
                goodsNameView.setText(title);
                TimelineDataBean.ShareInfoSummaryBean shareSummary = shareInfo.getShareSummary();
                if (shareSummary != null) {
                    // The cover path is always prefixed with the API base below, unlike post
                    // images, which check for "http" first.
                    String imgUrl = shareSummary.getImg();
                    String goodsPrice = shareSummary.getPrice();
                    String goodsSalePrice = shareSummary.getSale();

                    // A price that fails to parse stays 0, and values print as doubles, e.g. "30"
                    // shows "￥30.0" and null shows "￥0.0".
                    double priceValue = 0.0f;
                    double saleValue = 0.0f;
                    try {
                        priceValue = Double.parseDouble(goodsPrice);
                    } catch (Exception e) {
                        // 解析失败时保持 0
                    }

                    try {
                        saleValue = Double.parseDouble(goodsSalePrice);
                    } catch (Exception e) {
                        // 解析失败时保持 0
                    }
                    //商品封面
                    GlideImageLoader.load(mContext, ApiUrls.baseUrl + imgUrl, goodsCoverView);
                    //售价
                    salePriceView.setText("￥" + saleValue);
                    //定价，加删除线
                    origPriceView.setText("￥" + priceValue);
                    // setFlags replaces all paint flags, leaving only strike-through and
                    // anti-aliasing.
                    origPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            } else {
                shareInfo.getUnlock();
                shareTitleView.setText(title);
                shareTitleView.setVisibility(View.VISIBLE);
                goodsLayout.setVisibility(View.GONE);
                //先默认隐藏
                shareLockImage.setVisibility(View.GONE);
                //默认显示分享条
                shareTypeLayout.setVisibility(View.VISIBLE);

                // Any non-goods share opens through DynamicActionUtil.handleShareClick with the
                // share info captured here.
                shareTypeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DynamicActionUtil.handleShareClick(2, mContext, shareInfo);
                    }
                });

                // Defaults cover unlisted types: label "分享章节" with icon_center; types 3, 9 and 10
                // change only the label and keep icon_center.
                int resImg = R.drawable.icon_center;
                String shareType = "分享章节";
                switch (type) {

                    case 1:
                        shareType = "分享书本";
                        resImg = R.drawable.icon_book;
                        break;
                    case 2:
                        shareType = "分享章节";
                        resImg = R.drawable.icon_chapter;
                        break;
                    case 3:
                        shareType = "分享考点练习";
                        break;
                    case 4:
                        shareType = "分享试卷";
                        resImg = R.drawable.icon_papers;
                        break;
                    case 5:
                        shareType = "分享题目";
                        resImg = R.drawable.icon_questions;
                        break;
                    case 9:
                        shareType = "分享笔记";
                        break;
                    case 10:
                        shareType = "分享笔记";
                        break;

                    default:
                        break;
                }
                shareTypeText.setText(shareType);
                //根据各个类型替换icon
                shareLinkImage.setImageResource(resImg);
            }
        } else {
            // Without share info all three share views are hidden, clearing a card shown by an
            // earlier bind.
            shareTypeLayout.setVisibility(View.GONE);
            shareTitleView.setVisibility(View.GONE);
            goodsLayout.setVisibility(View.GONE);
        }

        // The heading beside the user info depends only on isAskShare, not on whether share info
        // exists.
        if (askBean.isAskShare()) {
            typeNameView.setText("分享了干货：");
        } else {
            typeNameView.setText("");
        }
    }

}
