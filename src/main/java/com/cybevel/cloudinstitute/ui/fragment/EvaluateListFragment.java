/*
 * Shows a paged list of comments for one type, with the current user's own comment pinned in a
 * header, and lets the user delete their own comments. onViewCreated registers on EventBus, builds
 * the pull-to-refresh list and adapter, creates the EvaluateListModel and requests page 1. The
 * model answers through loadSuccess or loadFailure, which fill the header, replace or append rows
 * and switch between the list, the empty placeholder and the error layout. Tapping the header or
 * one of the user's own rows sets commentId and opens a popup; its delete button asks for
 * confirmation, and a successful delete posts refresh events and reloads page 1.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.EvaluateMsgAdapter2;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.GradeIcons;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.EvaluateDetailBean;
import com.cybevel.cloudinstitute.data.EvaluateMsg;
import com.cybevel.cloudinstitute.data.EvaluteParameter;
import com.cybevel.cloudinstitute.data.UserMsgPaperComment;
import com.cybevel.cloudinstitute.databinding.FragmentEvaluateListBinding;
import com.cybevel.cloudinstitute.event.BoughtCommentSucceedEvent;
import com.cybevel.cloudinstitute.event.EvluateListEvnet;
import com.cybevel.cloudinstitute.event.GroupBuyEvnet;
import com.cybevel.cloudinstitute.event.RefreshCommentEvent;
import com.cybevel.cloudinstitute.event.TabNameEvent;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.model.ResultsModel.EvaluateListModel;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.MyListView;
import com.cybevel.cloudinstitute.view.QuestionDetailPopUpWindow;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class EvaluateListFragment extends BaseDataBindingFragment<FragmentEvaluateListBinding> implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        EvaluateListModel.DeleteCommentListener, EvaluateListModel.LoadDataListener,
        PullToRefreshBase.OnRefreshListener<MyListView> {
    /**
     * The adapter is built from this list; every change here is followed by notifyDataSetChanged.
     */
    private List<EvaluateMsg.EvaluateMsgBean> commentList = new ArrayList<>();
    private EvaluateMsgAdapter2 adapter;
    private EvaluateListModel model;
    private MyListView listView;
    private QuestionDetailPopUpWindow popupWindow;
    private EvaluateMsg.EvaluateMsgBean selectedComment;
    /**
     * Sent with every request. It must be set before onViewCreated, because the first load happens
     * there.
     */
    private int type;
    /**
     * One-based page number: a refresh resets it to 1 and each load-more adds 1.
     */
    private int pageIndex = 1;
    /**
     * Taken from the message list of the latest successful response.
     */
    private boolean isLastPage;

    /**
     * The id passed to deleteComment; it comes from the header comment or from a tapped row.
     */
    private int commentId;
    /**
     * The id of the user's own comment shown in the header; a header tap copies it back into
     * commentId.
     */
    private int headerCommentId;
    private DisplayImageOptions avatarOptions;
    /**
     * Null until a response with comments arrives; each successful response replaces it and it is
     * sent with later page requests.
     */
    private String beginTime;

    private void initView(View view) {
        // Starts in the loading state until the first model callback hides it or shows the error.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.itemEvaluate.getRoot().setOnClickListener(this);
        // Loading more is triggered by scrolling to the end of the list, not by a pull-up gesture.
        binding.listView.setPullLoadEnabled(false);
        binding.listView.setScrollLoadEnabled(true);
        listView = binding.listView.getRefreshableView();
        listView.setMinimumHeight(DensityUtils.dp2px(20.0F));
        // A transparent selector hides the pressed highlight on rows.
        listView.setSelector(new ColorDrawable(0));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setOnItemClickListener(this);
        ViewCompat.setNestedScrollingEnabled(view, true);
        binding.listView.setOnRefreshListener(this);
        adapter = new EvaluateMsgAdapter2(getActivity(), commentList, R.layout.item_evaluate_layout);
        listView.setAdapter(adapter);
        binding.errorLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                // A retry from the error view shows loading again and reloads page 1.
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                refresh();
            }
        });
    }

    private void updateCommentList(EvaluateMsg evaluateMsg, boolean isRefresh) {
        List<EvaluateMsg.EvaluateMsgBean> listData = evaluateMsg.getList();
        // A null list returns before the refresh indicators are reset for that response.
        if (listData == null || listData.size() < 0) return;
        // A refresh replaces all rows; a load-more appends the new page to the rows already shown.
        if (isRefresh) {
            commentList.clear();
        }
        commentList.addAll(listData);
        adapter.notifyDataSetChanged();
        // Both indicators are completed, so whichever gesture started the load stops spinning.
        binding.listView.onPullDownRefreshComplete();
        binding.listView.onPullUpRefreshComplete();
    }

    /**
     * 绑定个人信息
     */
    private void bindUserMsg(final UserMsgPaperComment userMsgPaperComment) {
        binding.itemEvaluate.tvNickName.setText(userMsgPaperComment.getNick_name());
        binding.itemEvaluate.tvCreateTime.setText(StringUtils.formatTime(userMsgPaperComment.getCreate_time()));
        commentId = userMsgPaperComment.getId();
        // Kept apart from commentId, which a tapped row overwrites, so a later header tap can
        // restore it.
        headerCommentId = commentId;
        if (userMsgPaperComment.getStatus() == 0) {
            binding.itemEvaluate.tvContent.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
        } else {
            binding.itemEvaluate.tvContent.setTextColor(ResourceUtil.getColor(R.color.linchartset));
        }
        binding.itemEvaluate.tvContent.setText(userMsgPaperComment.getContent());
        // The roles are checked in order: certified teacher, then assistant, then VIP, then plain
        // user. Only the first match styles the header.
        if (userMsgPaperComment.getIsCertifiedTeacher() == 1) {// 认证教师
            binding.itemEvaluate.tvNickName.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            binding.itemEvaluate.tvIdentity.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
            binding.itemEvaluate.tvIdentity.setTextColor(ResourceUtil.getColor(R.color.white));
            binding.itemEvaluate.tvIdentity.setText("认证教师");
            binding.itemEvaluate.ivVip.setVisibility(View.GONE);
        } else if (userMsgPaperComment.getIsAssistant() == 1) {//助教
            binding.itemEvaluate.tvNickName.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            binding.itemEvaluate.tvIdentity.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            binding.itemEvaluate.tvIdentity.setTextColor(ResourceUtil.getColor(R.color.white));
            binding.itemEvaluate.tvIdentity.setText("助理教师");
            binding.itemEvaluate.ivVip.setVisibility(View.GONE);
        } else if (userMsgPaperComment.getIsVip() >= 1) {// vip
            binding.itemEvaluate.tvNickName.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            // The badge and colors are reset in each branch because this header is rebound on
            // every refresh and could keep an earlier role's style.
            binding.itemEvaluate.tvIdentity.setBackground(null);
            binding.itemEvaluate.tvIdentity.setText("");
            binding.itemEvaluate.ivVip.setVisibility(View.VISIBLE);
        } else {
            binding.itemEvaluate.tvNickName.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            binding.itemEvaluate.tvIdentity.setBackground(null);
            binding.itemEvaluate.tvIdentity.setText("");
            binding.itemEvaluate.ivVip.setVisibility(View.GONE);
        }
        // 显示等级图标
        int level = userMsgPaperComment.getLevels();
        // The level indexes the icon table and is capped at the last icon. For example, with 6
        // icons level 9 shows icon 5.
        binding.itemEvaluate.ivLevel.setImageResource(level < GradeIcons.AvatarLevelIcons.length
                ? GradeIcons.AvatarLevelIcons[level]
                : GradeIcons.AvatarLevelIcons[GradeIcons.AvatarLevelIcons.length - 1]);
        // Teachers and assistants show their badge instead of a level icon.
        if (userMsgPaperComment.getIsAssistant() == 1 || userMsgPaperComment.getIsCertifiedTeacher() == 1) {
            binding.itemEvaluate.ivLevel.setVisibility(View.GONE);
        } else {
            binding.itemEvaluate.ivLevel.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(ApiUrls.BASE_IMAGE_URL + userMsgPaperComment.getAvatar(),
                binding.itemEvaluate.ivAvatar, avatarOptions);
        // Both the name and the avatar open the commenter's home page with their user id.
        binding.itemEvaluate.tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context2, UserHomeActivity.class);
                intent.putExtra("uid", userMsgPaperComment.getUser_id());
                context2.startActivity(intent);
            }
        });
        binding.itemEvaluate.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context2, UserHomeActivity.class);
                intent.putExtra("uid", userMsgPaperComment.getUser_id());
                context2.startActivity(intent);
            }
        });
    }

    private void loadPage(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            // The page number goes up before the last-page check. For example, after page 3 with
            // isLastPage set, a scroll sets pageIndex to 4, shows the toast and turns off more
            // loading without sending a request.
            pageIndex++;
            if (isLastPage) {
                AppToast.showToast(context2, "已到达最后一页！");
                binding.listView.setHasMoreData(false);
                return;
            }
        }
        EvaluteParameter parameter = new EvaluteParameter(pageIndex, beginTime, type, 0, isRefresh);
        // The model calls back loadSuccess or loadFailure with isRefresh carried in the parameter.
        model.loadData(parameter, this);
    }


    private void showDetailPopup(int userId) {
        // A new popup is built only when the id is the current user's; each call replaces the
        // previous instance.
        if (BaseApplication.getInstance().getUserId() == userId) {// 删除按钮
            popupWindow = new QuestionDetailPopUpWindow(getActivity(), this, 4);
        }
    }

    private void initModel() {
        model = new EvaluateListModel(getActivity());
        avatarOptions = ImageLoader2.getDisplayOptions(R.drawable.img_user2);
    }


    private void deleteSelectedComment() {
        // A selected row takes priority; a header tap clears selectedComment, so the header's id
        // is used then.
        if (selectedComment != null)
            commentId = selectedComment.getId();
        model.deleteComment(commentId, this);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MyListView> refreshView) {
        refresh();
    }

    public void showConfirmDialog(String title, String msg,
                                  final DialogInterface.OnClickListener onConfirmButtonClickListener, final DialogInterface.OnClickListener onCancelButtonClickListener) {
        // Each button is added only when its listener is non-null, so a dialog can have one button
        // or none.
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(
                context2)
                .setTitle(title)
                .setMessage(msg);
        if (onConfirmButtonClickListener != null) {
            customBuilder.setPositiveButton(R.string.confirm,
                    onConfirmButtonClickListener);
        }
        if (onCancelButtonClickListener != null) {
            customBuilder.setNegativeButton(R.string.cancel,
                    onCancelButtonClickListener);
        }
        customBuilder.create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate_list;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MyListView> refreshView) {
        loadPage(false);
    }

    @Override
    protected boolean isRootRaw() {
        return true;
    }

    public void refresh() {
        loadPage(true);
    }

    @Override
    public void loadDeleteCommentFailure(String msg) {
        // The popup is closed on both failure and success, before the toast.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        AppToast.showShortToast(getActivity(), msg);
    }

    @Override
    public void loadDeleteCommentSuccess(BaseCodeMsg baseCodeMsg) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        AppToast.showShortToast(getActivity(), "删除成功");
        // After a delete, three events go to other subscribers, then page 1 is reloaded so the
        // header and count reflect the change.
        BoughtCommentSucceedEvent event = new BoughtCommentSucceedEvent();
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new RefreshCommentEvent(1));
        GroupBuyEvnet resultEvent = new GroupBuyEvnet();
        resultEvent.setType(0);
        EventBus.getDefault().post(resultEvent);
        refresh();
    }

    @Override
    public void loadFailure() {
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void loadSuccess(EvaluateDetailBean evaluateDetailBean, boolean isRefresh) {
        int code = evaluateDetailBean.getCode();
        EvaluateDetailBean.EvaluateDetailData evaluateDetailData = evaluateDetailBean.getData();
        // The error layout is hidden on every successful response, including an empty one.
        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        // The list shows only when code is 1, data exists and the total is non-zero. Otherwise the
        // header and list are hidden and the empty placeholder appears.
        if (code == 1 && evaluateDetailData != null && evaluateDetailData.getTotal_count() != 0) {
            binding.llCenterAdd.setVisibility(View.GONE);
            binding.listView.setVisibility(View.VISIBLE);
            beginTime = evaluateDetailData.getBegin_time();
            evaluateDetailData.getGroup_buying();
            int total_count = evaluateDetailData.getTotal_count();
            UserMsgPaperComment user_msg = evaluateDetailData.getUser_msg();
            EvaluateMsg msg_list = evaluateDetailData.getMsg_list();
            isLastPage = msg_list.isLastPage();
            if (user_msg == null) {
                binding.llTimeEvaluate.setVisibility(View.GONE);
            } else {
                binding.llTimeEvaluate.setVisibility(View.VISIBLE);
                // The total appears in the header in parentheses and is also posted as a
                // TabNameEvent.
                binding.tvAnswerCount.setText("(" + total_count + ")");
                bindUserMsg(user_msg);
            }
            EventBus.getDefault().post(new TabNameEvent(total_count));
            updateCommentList(msg_list, isRefresh);
        } else {
            binding.llTimeEvaluate.setVisibility(View.GONE);
            binding.llCenterAdd.setVisibility(View.VISIBLE);
            binding.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tiem_evaluate: // 详情
                // A header tap clears any row selection, so deleteSelectedComment falls back to
                // headerCommentId.
                selectedComment = null;
                commentId = headerCommentId;
                showDetailPopup(BaseApplication.getInstance().getUserId());
                // Because showDetailPopup receives the current user's own id here, it always
                // builds a popup before it is shown.
                popupWindow.showAtLocation(binding.contentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_delete_comment: // 删除
                // The delete happens only when the positive button is pressed; the popup closes
                // right away either way.
                showConfirmDialog("删除评论", "删除后将不可恢复,你确定要删除吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSelectedComment();
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration is undone in onDestroy, not onDestroyView, so it can outlive one view.
        // onViewCreated checks isRegistered to avoid registering twice.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EvluateListEvnet event) {
        if (event != null) {
            refresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row's bean is read from its view tag; rows without an EvaluateMsgBean tag are
        // ignored.
        Object object = view.getTag(R.string.tag_key);
        if (position >= 0 && object instanceof EvaluateMsg.EvaluateMsgBean) {
            selectedComment = (EvaluateMsg.EvaluateMsgBean) object;
            int user_id = selectedComment.getUser_id();
            commentId = selectedComment.getId();
            // Tapping someone else's comment still sets selectedComment and commentId but opens no
            // popup.
            if (BaseApplication.getInstance().getUserId() == user_id) {
                showDetailPopup(user_id);
                popupWindow.showAtLocation(binding.contentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Guards against a second registration when the view is recreated while the earlier
        // registration from this fragment is still active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        initModel();
        refresh();
    }

}
