/*
 * Binds answer rows under a question: each row gets an up-vote link, the author's name, avatar,
 * time, role badge and level icon. The question's reward state decides whether an accept button or
 * a best-answer label appears. The hosting screen must call setAskInfo before rows bind, because
 * the accept logic reads the question's reward gold, reward status and asker id from it.
 * setUpVoteType should likewise be set first, since each bind copies its current value into the
 * row's up-vote link. Accepting goes from the row's button through a confirmation dialog to
 * acceptAnswer, which hands the answer id to the up-vote model.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.GradeIcons;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.model.UpVoteModel;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.UpVoteView;
import com.cybevel.cloudinstitute.view.dialog.AcceptDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AskAnswerAdapter extends BaseListAdapter<AskCommentData> {
    /**
     * Shared by every row; acceptAnswer sends accept requests through it.
     */
    private UpVoteModel upVoteModel = new UpVoteModel(mContext);
    /**
     * Passed into every row's up-vote link. It stays 0 until setUpVoteType is called, and a change
     * reaches only rows bound afterwards.
     */
    private int upVoteType;
    //使用universal-imageloader 加载网络图片
    private DisplayImageOptions avatarOptions = com.cybevel.cloudinstitute.util.ImageLoader2.getDisplayOptions(R.drawable.img_user2);
    /**
     * Question the listed answers belong to. It is read on every bind, so it must be non-null
     * before the list shows rows.
     */
    private AskInfoData askInfo;

    public AskAnswerAdapter(Context context, List<AskCommentData> mDatas, int type) {
        super(context, mDatas, type);
    }

    /**
     * Called once per bound row; the up-vote binding runs first, then the answer body.
     */
    @Override
    public void convert(ItemViewHolder holder, AskCommentData data) {
        bindUpVote(holder, data);
        bindAnswerView(holder, data);
    }

    private void bindUpVote(ItemViewHolder holder, AskCommentData data) {
        UpVoteView upVoteView = holder.getView(R.id.upvoteView);
        upVoteView.setUpVoteViewLink(new UpVoteLinkData(false, upVoteType, data));
    }

    private void bindAnswerView(ItemViewHolder holder, final AskCommentData data) {
        ImageView avatarView = holder.getView(R.id.iv_avatar);
        TextView nameText = holder.getView(R.id.user_name);
        TextView contentText = holder.getView(R.id.content);
        TextView gradeText = holder.getView(R.id.iv_marke);
        TextView timeText = holder.getView(R.id.tv_time);
        TextView acceptText = holder.getView(R.id.tv_accept_answer);
        TextView answerDetailText = holder.getView(R.id.tv_answer_detail_ask);
        ImageView ivGradeBadge = holder.getView(R.id.iv_grade);
        ImageView imgVip = holder.getView(R.id.img_vip);

        nameText.setText(StringUtils.nullToEmpty(data.getUser_name()));
        answerDetailText.setVisibility(View.GONE);

        // A non-zero target user makes the reply show as "@name" in grey before the black content.
        // User text goes through htmlText so it cannot add markup to the string given to
        // Html.fromHtml.
        if (data.getTo_user_id() != 0) {
            contentText.setText(Html.fromHtml("<font color=\"#c8c8c8\"> @" + htmlText(data.getTo_user_name()) + "  </font><font color=\"#000000\">" + htmlText(data.getContent()) + "</font>"));
        } else {
            contentText.setText(Html.fromHtml("<font color=\"#000000\">" + htmlText(data.getContent()) + "</font>"));
        }

        int is_accept = data.getIs_accept();
        int reward_gold = askInfo.getReward_gold();
        int reward_status = askInfo.getReward_status();
        /*reward_status 问题状态（0.求助中,1.已处理）*/
        if (reward_status == 0) {
            //问题处于求助状态时可以采纳答案
            final String user_name = data.getUser_name();
            int user_id = askInfo.getUser_id();
            final int answerId = data.getId();
            int user_id1 = data.getUser_id();
            // Login state is read once here, when the row binds, and the click handler below uses
            // that captured value.
            final boolean isLoggedIn = BaseApplication.getInstance().checkLoggedIn();
            int userId = BaseApplication.getInstance().getUserId();

            // Accepting needs reward gold above zero, the viewer being the asker, and the answer
            // coming from someone else. For example, with gold 10, asker 5, viewer 5 and answer
            // author 8 the button shows, while answer author 5 hides it.
            if (reward_gold > 0) {
                if (user_id == userId) {
                    //只有是自己的提问的情况下才能选择最佳答案
                    if (user_id1 == user_id) {
                        //若是自己回答自己提出的问题则不允许采纳最佳答案
                        acceptText.setVisibility(View.GONE);
                    } else {
                        //其他人的回答可以被采纳
                        acceptText.setVisibility(View.VISIBLE);
                        // One dialog is built per bind with the answerer's name and reward amount.
                        // Its button listeners are attached only when the accept text is clicked.
                        final AcceptDialog acceptDialog = new AcceptDialog(mContext, user_name, reward_gold);
                        acceptText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Logged-out viewers get a toast and the login screen instead of
                                // the dialog.
                                if (isLoggedIn) {
                                    acceptDialog.setEnsureListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The dialog is closed first, then the accept request
                                            // is sent for this row's answer id.
                                            acceptDialog.dismiss();
                                            acceptAnswer(answerId);
                                        }
                                    });
                                    acceptDialog.setCancleListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            acceptDialog.dismiss();
                                        }
                                    });
                                    acceptDialog.show();
                                } else {
                                    AppToast.showToastRes(mContext, R.string.unlogin);
                                    ActivityJumpUtil.startLoginActivity(mContext);
                                }
                            }
                        });
                    }
                } else {
                    //不是自己的问题不显示采纳信息
                    acceptText.setVisibility(View.GONE);
                }
            } else {
                //没有悬赏达人币则不显示采纳最佳答案参数
                acceptText.setVisibility(View.GONE);
            }

        } else if (reward_status == 1) {
            //问题处于已采纳状态, 应该按采纳情况来确定文字显示
            if (reward_gold > 0) {
                // In a resolved question only the row with is_accept 1 shows the label, drawn as
                // green text with no background. An is_accept value other than 0 or 1 leaves the
                // view as it was.
                if (is_accept == 0) {
                    //该条回复没有被采纳
                    acceptText.setVisibility(View.GONE);
                    acceptText.setBackgroundResource(R.drawable.shape_small_white_orange);
                } else if (is_accept == 1) {
                    //该条回复被采纳
                    acceptText.setVisibility(View.VISIBLE);
                    acceptText.setText("最佳答案");
                    acceptText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
                    acceptText.setBackground(null);
                }
            } else {
                //没有悬赏达人币则不显示采纳最佳答案参数
                acceptText.setVisibility(View.GONE);
            }
        } else {
            // Any reward status other than 0 or 1 hides the accept view.
            acceptText.setVisibility(View.GONE);
        }

        timeText.setText(StringUtils.formatTime(data.getCreate_time()));
        // Status 0 greys the content; any other status uses the linchartset color.
        if (data.getStatus() == 0) {
            contentText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
        } else {
            contentText.setTextColor(ResourceUtil.getColor(R.color.linchartset));
        }
        // Roles are checked in order, so a certified teacher who is also an assistant or VIP shows
        // only the teacher badge. Each branch sets name color, badge background, badge text and
        // VIP icon, so a recycled row keeps nothing from its last item.
        if (data.getIsCertifiedTeacher() == 1) {
            nameText.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            gradeText.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
            gradeText.setTextColor(ResourceUtil.getColor(R.color.white));
            gradeText.setText("认证教师");
            imgVip.setVisibility(View.GONE);
        } else if (data.getIsAssistant() == 1) {
            nameText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            gradeText.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            gradeText.setTextColor(ResourceUtil.getColor(R.color.white));
            gradeText.setText("助理教师");
            imgVip.setVisibility(View.GONE);
        } else if (data.getIsVip() >= 1) {
            //在符合条件情况下用户将会显示vip标志
            nameText.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            gradeText.setBackground(null);
            gradeText.setText("");
            imgVip.setVisibility(View.VISIBLE);
        } else {
            nameText.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            gradeText.setBackground(null);
            gradeText.setText("");
            imgVip.setVisibility(View.GONE);
        }
        // Levels at or past the icon table's length use its last icon: with ten icons, level 12
        // shows index 9. A negative level would throw.
        int userLevel = data.getLevel();
        ivGradeBadge.setImageResource(userLevel < GradeIcons.AvatarLevelIcons.length ? GradeIcons.AvatarLevelIcons[userLevel] : GradeIcons.AvatarLevelIcons[GradeIcons.AvatarLevelIcons.length - 1]);
        // Teachers and assistants show their role badge in place of the level icon.
        if (data.getIsAssistant() == 1 || data.getIsCertifiedTeacher() == 1) {
            ivGradeBadge.setVisibility(View.GONE);
        } else {
            ivGradeBadge.setVisibility(View.VISIBLE);
        }
        // The avatar path is appended to the API base URL before loading.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + data.getUser_img(), avatarView, avatarOptions);
        // Stores the bound answer on the row view under tag_key, so code holding the view can read
        // its item back.
        holder.getConvertView().setTag(R.string.tag_key, data);
        // Name and avatar both open the author's home screen, passing the author id as uid.
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                mContext.startActivity(intent);
            }
        });
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                mContext.startActivity(intent);
            }
        });
    }

    public void setUpVoteType(int upVoteType) {
        this.upVoteType = upVoteType;
    }

    /**
     * String.valueOf turns null into the text "null". htmlEncode escapes characters such as < and
     * &, so the text shows literally inside the HTML font tags.
     */
    private static String htmlText(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    public void setAskInfo(AskInfoData mInfoData) {
        this.askInfo = mInfoData;
    }

    /**
     * Public, so callers can accept an answer by id directly; the row dialog also calls it.
     */
    public void acceptAnswer(int id) {
        //采纳最佳答案
        upVoteModel.acceptBestAnswer(id);
    }
}
