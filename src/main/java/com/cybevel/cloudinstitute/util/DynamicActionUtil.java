/*
 * Turns timeline post text into clickable rich text and runs the actions behind timeline and
 * detail screens: likes, follows and opening whatever a shared card points at. bindContent
 * highlights topics in the raw content first and @ mentions second, because only the mention pass
 * rewrites the builder's text. praiseItem and followItem wrap the network calls praiseNote and
 * requestFollow. Their callbacks run only on a success code. They then update the list item in
 * place and post a TimelineUpdateItemEvent on EventBus so other screens can refresh.
 * handleShareClick sends a share card, by its type code, to an activity, a web page or an EventBus
 * tab event.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverDynamicContentStyle;
import com.cybevel.cloudinstitute.data.FollowBean;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TopicModelTemp;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.SelectTabExamEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.ui.activity.BalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.BalanceExActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoin;
import com.cybevel.cloudinstitute.ui.activity.TestQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.TopicDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;

public class DynamicActionUtil {
    /**
     * Returns null and touches nothing when the style has no TextView. With empty content it hides
     * the view and also returns null. Otherwise it returns the highlighted builder, without the
     * trailing space added below.
     */
    public static SpannableStringBuilder bindContent(DeliverDynamicContentStyle deliverDynamicContentStyle) {
        TextView textView = deliverDynamicContentStyle.getTextView();
        String content = deliverDynamicContentStyle.getContent();
        final int mDynamicType = deliverDynamicContentStyle.getmDynamicType();
        List<TimelineDataBean.TimelineBean.AtUser> atUsers = deliverDynamicContentStyle.getAt();
        ArrayList<TopicModelTemp> topicModelTemps = deliverDynamicContentStyle.getTopicModels();
        int topicId = deliverDynamicContentStyle.getTopicId();
        SpannableStringBuilder spannableStringBuilder = null;
        if (textView != null) {
            if (!StringUtils.isEmpty(content)) {
                textView.setVisibility(View.VISIBLE);
                // The builder starts as an exact copy of content, so match positions found in
                // content are valid span positions until highlightAtUsers starts replacing text;
                // topics must therefore be spanned first.
                spannableStringBuilder = new SpannableStringBuilder(content);
                //处理话题
                DynamicActionUtil.highlightTopics(mDynamicType, topicModelTemps, content, spannableStringBuilder, topicId);
                //处理@
                String appendStr = " ";
                DynamicActionUtil.highlightAtUsers(mDynamicType, atUsers, content, spannableStringBuilder, appendStr);
                // Setting a movement method turns clickable and long-clickable on, so they are
                // reset after this call; reversing the order would leave them on.
                textView.setMovementMethod(SpanClickMovementMethod.getInstance());
                textView.setClickable(false);
                textView.setLongClickable(false);
                textView.setText(spannableStringBuilder);
                // setText stores its own copy of the text, so this trailing space goes only into
                // the TextView and not into the returned builder.
                textView.append(" ");
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * itemId is passed on as the id for either route, and praiseType is passed on as the status
     * value; callback is reached only when the server reports success.
     */
    public static void praiseNote(int mDynamicType, int note_type, Context context, int itemId, int praiseType, final ResultCallback<Base> callback) {
        int dynamicType = mDynamicType;
        int noteType = note_type;
        // 1: 按 askId 点赞，2: 按 note_id 点赞
        if (dynamicType != 8 && noteType == -1) {
            requestPraise(1, context, itemId, praiseType, callback);
        } else {
            requestPraise(2, context, itemId, praiseType, callback);
        }
    }

    /**
     * askId holds an ask id for route 1 and a note id for route 2. Both routes send the current
     * user id and status; only the note route adds the app's current categoryId.
     */
    private static void requestPraise(final int requestType, final Context context, int askId, final int praiseType, final ResultCallback<Base> callback) {
        int uid = BaseApplication.getInstance().getUserId();

        HttpParamsMap paramsMap = new HttpParamsMap();
        if (requestType == 1) {
            paramsMap.put("uid", String.valueOf(uid));
            paramsMap.put("askId", String.valueOf(askId));
            paramsMap.put("status", String.valueOf(praiseType));
        } else if (requestType == 2) {
            paramsMap.put("categoryId", String.valueOf(BaseApplication.getInstance().getCategoryId()));
            paramsMap.put("uid", String.valueOf(uid));
            paramsMap.put("note_id", String.valueOf(askId));
            paramsMap.put("status", String.valueOf(praiseType));
        }

        String url = "";
        if (requestType == 1) {
            url = ApiUrls.askHotTopCountUrl;
        } else if (requestType == 2) {
            url = ApiUrls.noteTopCountUrl;
        }
        // The response callback reports every failure itself through toasts, so the caller hears
        // back only on success.
        HttpRequests.requestPost(url, paramsMap, new HttpRequests.ResponseCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                handleResult(response);
            }

            // Only the code is copied into a fresh Base, so the callback gets a success marker and
            // nothing else from the response. The callback is invoked without a null check, so
            // callers must pass one.
            private void handleResult(BaseCodeMsg response) {
                if (response != null) {
                    Base base = new Base();
                    base.setCode(response.getCode());
                    int code = base.getCode();
                    if (code == 1) {
                        callback.onResult(base);
                    } else {
                        if (response.getCode() == 20003) { // 点过了
                            AppToast.showSignToast(context, "已点赞", base);
                        } else {
                            AppToast.showFailToast(context, "请稍后再试");
                        }
                    }
                } else {
                    // A null parsed response is reported the same way as a transport error.
                    AppToast.showFailToast(context, "网络错误");
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                AppToast.showFailToast(context, "网络错误");
            }
        });
    }

    /**
     * @param type 1表示时间轴，2表示详情
     */
    public static void handleShareClick(int type, Context context, TimelineDataBean.ShareInfoBean share) {
        // share must not be null, since its fields are read first. Values of type other than 1 and
        // 2 record no analytics event; handleShare passes 0.
        int shareType = share.getType();
        int shareId = share.getKey_id();
        boolean isUnlock = share.getUnlock();
        String title = share.getTitle();
        final int uid = BaseApplication.getInstance().getUserId();
        String url = share.getUrl();
        int type2 = share.getGroup_type();
        switch (shareType) {
            case -1: // 通用链接
                CommonWebViewActivity.start(context, "", "", url);
                break;
            case 1: // 题集
                if (type == 1) {
                    EventTracker.onEvent("bkt_community_dynamic_sharebook_click");
                } else if (type == 2) {
                    EventTracker.onEvent("bkt_community_dynamic_details_sharebook_click");
                }
                // Only posts the event for whichever EventBus subscribers handle
                // SelectTabExamEvent; no screen is started here.
                EventBus.getDefault().post(new SelectTabExamEvent());
                break;
            case 7: // 话题
                Intent intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("topicId", shareId);
                context.startActivity(intent);
                break;
            case 13: // 分享有惊喜
                // Example: with uid 42 the URL is baseUrl + inviteShowCodeUrl + "?uid=42".
                String inviteUrl = ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl + "?uid=" + String.valueOf(uid);
                String inviteTitle = "分享有奖";
                CommonWebViewActivity.start(context, "", inviteTitle, inviteUrl);
                break;
            case 12:
                // Cases 12, 9 and 16 bring up MainActivity and then post a MainIndexEvent naming a
                // tab and sub-tab: 2/1, 2/2 and 3/3 respectively.
                context.startActivity(new Intent(context, MainActivity.class));
                MainIndexEvent findJobIndexEvent = new MainIndexEvent();
                findJobIndexEvent.index = 2;
                findJobIndexEvent.childIndex = 1;
                EventBus.getDefault().post(findJobIndexEvent);
                break;
            case 9:
                context.startActivity(new Intent(context, MainActivity.class));
                MainIndexEvent zixunIndexEvent = new MainIndexEvent();
                zixunIndexEvent.index = 2;
                zixunIndexEvent.childIndex = 2;
                EventBus.getDefault().post(zixunIndexEvent);
                break;
            case 16:
                context.startActivity(new Intent(context, MainActivity.class));
                MainIndexEvent xuexiIndexEvent = new MainIndexEvent();
                xuexiIndexEvent.index = 3;
                xuexiIndexEvent.childIndex = 3;
                EventBus.getDefault().post(xuexiIndexEvent);
                break;
            default:
                // Card types -1, 1, 7, 9, 12, 13 and 16 are handled above without a login check.
                // Every other type lands here. Without a login the user is sent to the login
                // screen and nothing else happens. After login, types missing from the inner
                // switch are ignored.
                if (!BaseApplication.getInstance().checkLoggedIn()) {
                    ActivityJumpUtil.startLoginActivity(context);
                    return;
                }
                switch (shareType) {
                    case 2: // 考点
                        if (type == 1) {
                            EventTracker.onEvent("bkt_community_dynamic_sharechapter_click");
                        } else if (type == 2) {
                            EventTracker.onEvent("bkt_community_dynamic_details_sharechapter_click");
                        }
                        // Locked content goes to a purchase screen instead, with a PackagePageList
                        // built locally from the card's id and title only.
                        if (isUnlock) { // 已解锁，进入考点
                            Intent examIntent = new Intent(context, ExamPointDetailsActivity.class);
                            examIntent.putExtra("id", String.valueOf(shareId));
                            examIntent.putExtra("titleName", title);
                            context.startActivity(examIntent);
                        } else {
                            PackagePageList pagePackage = new PackagePageList();
                            pagePackage.setPackageBuyed(1);
                            pagePackage.setTitle(title);
                            pagePackage.setId(shareId);
                            pagePackage.setShareLock(false);
                            // Writes a purchase label under the "recharge_amount" key before
                            // opening the balance screen; case 4 writes a different label under
                            // the same key.
                            SpUtils.putString(context, "recharge_amount", "recharge_amount", "考点购买");
                            Intent intent1 = new Intent(context, BalanceExActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PackagePageList", pagePackage);
                            // shareId is sent both as the package id and under the "categoryId"
                            // key, with the card's timeline_id alongside.
                            bundle.putInt("categoryId", shareId);
                            bundle.putInt("timeline_id", share.timeline_id);
                            intent1.putExtras(bundle);
                            context.startActivity(intent1);
                        }
                        break;
                    case 3:
                    case 6:
                        if (type == 1) {
                            EventTracker.onEvent("bkt_community_dynamic_sharepractisetestingcentre_click");
                        } else if (type == 2) {
                            EventTracker.onEvent("bkt_community_dynamic_details_sharepractisetestingcentre_click");
                        }
                        // Types 3 and 6 open the same screen with the numeric id and index 0.
                        Intent i = new Intent(context, ExamPointActivity.class);
                        i.putExtra("id", shareId);
                        i.putExtra("index", 0);
                        context.startActivity(i);
                        break;
                    case 4: // 真题试卷
                        if (type == 1) {
                            EventTracker.onEvent("bkt_community_dynamic_shareatestpaper_click");
                        } else if (type == 2) {
                            EventTracker.onEvent("bkt_community_dynamic_details_shareatestpaper_click");
                        }
                        // Uses the same unlock rule as case 2. Unlocked papers open directly with
                        // the id as a string. Locked ones go to BalanceActivity with a PageTest
                        // holding only the id and name.
                        if (isUnlock) {
                            Intent intent1 = new Intent(context, OverYearsReadingQuestionsActivity.class);
                            intent1.putExtra("testpaperId", String.valueOf(shareId));
                            context.startActivity(intent1);
                        } else {
                            PageTest pagetest = new PageTest();
                            pagetest.setId(shareId);
                            pagetest.setName(title);
                            SpUtils.putString(context, "recharge_amount", "recharge_amount", "试卷购买");
                            Intent intent1 = new Intent(context, BalanceActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("pageTest", pagetest);
                            bundle.putInt("timeline_id", share.timeline_id);
                            intent1.putExtras(bundle);
                            context.startActivity(intent1);
                        }
                        break;
                    case 5: // 题目
                        if (type == 1) {
                            EventTracker.onEvent("bkt_community_dynamic_sharesubject_click");
                        } else if (type == 2) {
                            EventTracker.onEvent("bkt_community_dynamic_details_sharesubject_click");
                        }
                        Intent intent1 = new Intent(context, TestQuestionActivity.class);
                        intent1.putExtra("qid", shareId);
                        intent1.putExtra("title", title);
                        context.startActivity(intent1);
                        break;
                    case 10:
                        // Type 10 only shows the card's server message in a one-button dialog that
                        // dismisses itself.
                        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setTitle("温馨提示");
                        builder.setMessage(share.getMsg());
                        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        CustomDialog alertDialog = builder.create();
                        builder.setRightTextColor(R.color.tab_main_text_orange1);
                        alertDialog.show();
                        break;
                    case 11: // 充值金币
                        context.startActivity(new Intent(context, RechargeGoldCoin.class));
                        break;
                    case 14: // 我的会员
                        context.startActivity(new Intent(context, MyMembership.class));
                        // When launched from CommonWebViewActivity, that activity finishes after
                        // starting the membership screen, so going back skips the web page.
                        if (context instanceof CommonWebViewActivity) {
                            ((AppCompatActivity) context).finish();
                        }
                        break;
                    case 15: // 团购
                        Intent toGroupBuyingActivity = new Intent(context, GroupBuyingActivity.class);
                        // group_type travels as "type" and the card id as "groupBuyingId".
                        toGroupBuyingActivity.putExtra("type", type2);
                        toGroupBuyingActivity.putExtra("groupBuyingId", shareId);
                        context.startActivity(toGroupBuyingActivity);
                        break;
                }
                break;
        }
    }

    /**
     * Each topic name is stripped of every '#' and searched as "#name#", with Pattern.quote making
     * regex characters in the name literal. Example: a topic named "#Java#" becomes "Java" and, in
     * "learn #Java# today", spans positions 6 to 12. Every occurrence gets its own span, and a
     * null list highlights nothing.
     */
    private static void highlightTopics(final int mDynamicType, ArrayList<TopicModelTemp> topicModelTemps, String content, SpannableStringBuilder spannableStringBuilder, final int topicId) {
        int topicLen = 0;
        if (topicModelTemps != null) {
            topicLen = topicModelTemps.size();
        }
        String topicName;
        for (int i = 0; i < topicLen; i++) {
            TopicModelTemp tt = topicModelTemps.get(i);
            topicName = tt.getTopicName();
            final String topicId1 = tt.getTopicId();
            if (topicName.contains("#")) {
                topicName = topicName.replaceAll("#", "");
            }
            String pattern = "#" + Pattern.quote(topicName) + "#";
            Pattern pattern1 = Pattern.compile(pattern);
            Matcher matcher = pattern1.matcher(content);
            while (matcher.find()) {
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // mDynamicType 1 or 2 picks the analytics event; other values record none.
                        if (mDynamicType == 1) {
                            EventTracker.onEvent("bkt_community_dynamic_topic_click");
                        } else if (mDynamicType == 2) {
                            EventTracker.onEvent("bkt_community_dynamic_details_topic_click");
                        }
                        // A topic with no id, or one equal to the topicId given to bindContent, is
                        // drawn as a link but opens nothing.
                        if (StringUtils.isEmpty(topicId1)) {
                            return;
                        }
                        int tempTopicId = Integer.parseInt(topicId1);
                        if (tempTopicId == topicId) {
                            return;
                        }
                        Context context = widget.getContext();
                        Intent intent = new Intent(context, TopicDetailActivity.class);
                        intent.putExtra("topicId", tempTopicId);
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Both span kinds draw in the same blue with no underline and no shadow,
                        // on top of the default link drawing set by super.
                        super.updateDrawState(ds);
                        //设置文字颜色
                        ds.setColor(Color.parseColor("#4C7DB4"));
                        //设置是否显示下划线
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static void highlightAtUsers(final int mDynamicType, List<TimelineDataBean.TimelineBean.AtUser> atUsers, String content, SpannableStringBuilder spannableStringBuilder, String appendStr) {
        String pattern1 = "\\[@\\d+\\]";
        Pattern pattern = Pattern.compile(pattern1);
        Matcher matcher = pattern.matcher(content);
        String matchStr;
        String replaceStr;
        int start;
        int end;
        int offset = 0;
        while (matcher.find()) {
            matchStr = matcher.group();
            // Removes every '@', '[' and ']', so "[@123]" leaves "123"; the pattern ensures only
            // digits remain.
            replaceStr = matchStr.replaceAll("[@\\[\\]]", "");
            start = matcher.start();
            end = matcher.end();
            // Any exception for a token is swallowed and leaves it as written. Examples are a
            // digit run too long for int, or a null atUsers.
            try {
                final int uid = Integer.parseInt(replaceStr);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (mDynamicType == 1) {
                            EventTracker.onEvent("bkt_community_dynamic_at_remind_click");
                        } else if (mDynamicType == 2) {
                            EventTracker.onEvent("bkt_community_dynamic_details_at_remind_click");
                        }
                        Context context = widget.getContext();
                        Intent uhIntent = new Intent(context, UserHomeActivity.class);
                        uhIntent.putExtra("uid", uid);
                        context.startActivity(uhIntent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        //设置文字颜色
                        ds.setColor(Color.parseColor("#4C7DB4"));
                        //设置是否显示下划线
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                };
                // Tokens whose uid is not in atUsers stay as raw "[@uid]" text with no span, and
                // the offset does not change.
                boolean isUidFound = false;
                for (TimelineDataBean.TimelineBean.AtUser atUesr : atUsers) {
                    if (atUesr.getId() == uid) {
                        isUidFound = true;
                        replaceStr = "@" + atUesr.getNick_name();
                        break;
                    }
                }
                if (isUidFound) {
                    start += offset;
                    end += offset;
                    // Example: content "hi [@12] and [@34]" with users 12 "Annie" and 34 "Bob".
                    // The first token spans 3 to 8, and "@Annie " is 7 chars against 5 for the
                    // token, so offset becomes 2. The second token, found at 13 to 18 in content,
                    // is applied at 15 to 20 in the builder.
                    offset += replaceStr.length() - matchStr.length() + appendStr.length();
                    // The span is attached to the token range before the text is replaced, so the
                    // builder's replace decides where the span sits on the new text.
                    spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.replace(start, end, replaceStr + appendStr);
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * The current user's id is sent as uid and the target uid as attentionUserId, with type taking
     * FollowState's 1 or 2.
     */
    public static void requestFollow(final Context context, final int uid, final int type, final ResultCallback<FollowBean> callback) {
        int myId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(myId));
        params.put("attentionUserId", String.valueOf(uid));
        params.put("type", String.valueOf(type));

        String url = ApiUrls.userFollowUrl;
        HttpRequests.requestPost(url, params, new HttpRequests.ResponseCallback<FollowBean>() {

            @Override
            public void onResponse(FollowBean response) {
                handleResult(response);
            }

            private void handleResult(FollowBean response) {
                if (response != null) {
                    // Codes 1 and 10001 both count as success; 10001 shows the shorter message. In
                    // both cases an UNFOLLOW type picks the cancel wording and any other type
                    // picks the follow wording.
                    if (response.getCode() == 1 || response.getCode() == 10001) {
                        if (response.getCode() == 10001) {
                            AppToast.showSuccessToast(context, type == FollowState.UNFOLLOW ? "已取消" : "已关注");
                        } else {
                            AppToast.showSuccessToast(context, type == FollowState.UNFOLLOW ? "已取消关注" : "成功关注");
                        }

                        // Notifies receivers registered for the "ERROETEXT_CHANGED" action before
                        // the caller's callback, which must not be null, runs.
                        context.sendBroadcast(new Intent("ERROETEXT_CHANGED"));

                        callback.onResult(response);
                    } else {
                        AppToast.showFailToast(context, "请稍后再试");
                    }
                } else {
                    AppToast.showFailToast(context, "网络错误");
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                AppToast.showFailToast(context, "网络错误");
            }
        });
    }

    /**
     * Shares opened this way use type 0, so no analytics event is recorded.
     */
    public static void handleShare(Context context, TimelineDataBean.ShareInfoBean share) {
        handleShareClick(0, context, share);
    }

    public static void praiseItem(Context context, boolean needSyncUserHome, int type, TimeLineNewDataBean.DataBean.ListBean item) {
        praiseItem(context, needSyncUserHome, type, item, null);
    }

    /**
     * callback may be null here; when given, it runs before the local update. Changes are made
     * only while loadUser returns a user, and otherwise no event is posted. PRAISED adds 1 and
     * sets top_status 1, while any other type subtracts 1 and sets 0; for example, a praiseCount
     * of 5 becomes 4.
     */
    public static void praiseItem(final Context context, final boolean needSyncUserHome, final int type, final TimeLineNewDataBean.DataBean.ListBean item, final ResultCallback<Base> callback) {
        if (item == null) {
            return;
        }
        praiseNote(item.getDtype(), item.getNote_type(), context, item.getId(), type, new ResultCallback<Base>() {
            @Override
            public void onResult(Base result) {
                if (callback != null) {
                    callback.onResult(result);
                }
                TimelineUpdateItemEvent event = new TimelineUpdateItemEvent();
                event.userHome = needSyncUserHome;
                if (BaseApplication.getInstance().loadUser() != null) {
                    if (type == PraiseState.PRAISED) {
                        item.setPraiseCount(item.getPraiseCount() + 1);
                        item.setTop_status(1);
                    } else {
                        item.setTop_status(0);
                        item.setPraiseCount(item.getPraiseCount() - 1);
                    }
                    // The event carries both the changed item and a converted TimelineBean, so
                    // holders of either model can refresh; userHome carries needSyncUserHome.
                    event.timeNewLineBean = item;
                    TimelineDataBean.TimelineBean timelineBean = TimelineConverter.toTimelineBean(item);
                    event.timelineBean = timelineBean;
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    public static void followItem(Context context, boolean need, int type, TimeLineNewDataBean.DataBean.ListBean item) {
        followItem(context, need, type, item, null);
    }

    /**
     * The item's user_id is the follow target, and callback may be null. After success, FOLLOW
     * sets is_follow 1 and localIsFollow true and marks the converted bean followed, while
     * UNFOLLOW clears all three. Any other followType changes none of them, but the event is still
     * posted.
     */
    public static void followItem(Context context, final boolean needSyncHome, final int followType, final TimeLineNewDataBean.DataBean.ListBean item, final ResultCallback callback) {
        if (item == null) {
            return;
        }
        requestFollow(context, item.getUser_id(), followType, new ResultCallback<FollowBean>() {
            @Override
            public void onResult(FollowBean result) {
                if (callback != null) {
                    callback.onResult(result);
                }
                TimelineUpdateItemEvent event = new TimelineUpdateItemEvent();
                event.timeNewLineBean = item;
                TimelineDataBean.TimelineBean timelineBean = TimelineConverter.toTimelineBean(item);
                if (timelineBean != null) {
                    if (followType == FollowState.FOLLOW) {
                        timelineBean.setFollow(true);
                    } else if (followType == FollowState.UNFOLLOW) {
                        timelineBean.setFollow(false);
                    }
                    event.timelineBean = timelineBean;
                }
                if (followType == FollowState.FOLLOW) {
                    timelineBean.setFollow(true);
                    item.setIs_follow(1);
                    item.localIsFollow = true;
                } else if (followType == FollowState.UNFOLLOW) {
                    timelineBean.setFollow(false);
                    item.setIs_follow(0);
                    item.localIsFollow = false;
                }

                event.userHome = needSyncHome;

                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Called only on a success code; every failure path ends in a toast and never reaches it.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * Sent as the like status: 1 to like, 0 to unlike.
     */
    public static class PraiseState {
        public static int PRAISED = 1;
        public static int UNPRAISED = 0;
    }

    /**
     * Sent as the follow request type: 1 to follow, 2 to unfollow.
     */
    public static class FollowState {
        public static int FOLLOW = 1;
        public static int UNFOLLOW = 2;
    }
}
