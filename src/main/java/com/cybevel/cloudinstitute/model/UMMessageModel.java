/*
 * Sets up push reception and turns each custom push message into in-app updates and, when the
 * message asks for it, a system notification. init must run first: it stores the application
 * context and a Handler, registers with the push agent, saves the device token and installs
 * mMessageHandler. Each custom message is posted to that Handler, its extras are converted through
 * Gson into a PushBean, and the bean is broadcast and posted on EventBus. When the bean's message
 * flag is "0", a notification is built, and its tap target comes from getClickIntent, chosen by
 * the bean's type.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.channel.ChannelConfig;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.event.InformationEvent;
import com.cybevel.cloudinstitute.event.UpdateGoldEvent;
import com.cybevel.cloudinstitute.ui.activity.CommentListActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsOrderDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class UMMessageModel {

    /**
     * Values of PushBean.getIsDynamic that choose between the comment list and the timeline detail
     * for type "2".
     */
    private static final String IS_DYNAMIC_TRUE = "1";
    private static final String IS_DYNAMIC_FALSE = "0";
    private Handler mHandler;
    private Context mContext;

    /**
     * A notification is shown only when PushBean.isMessage() equals this value; an empty value or
     * any other value skips it.
     */
    private static final String IS_SHOW_NOTIFICATION = "0";

    /**
     * PushBean.getType values mapped to tap targets in getClickIntent; "1" and "3" both open
     * QuestionDetailActivity.
     */
    private static final String FLAG_MAIN_ACTIVITY = "0";
    private static final String FLAG_QUESTION_FIRST_ACTIVITY = "1";
    private static final String FLAG_COMMENT_TIMELINE_ACTIVITY = "2";
    private static final String FLAG_QUESTION_SECOND_ACTIVITY = "3";
    private static final String FLAG_QUESTION_VIP_ACTIVITY = "4";
    private static final String FLAG_GOODS_ORDER_DETAIL_ACTIVITY = "5";
    private static final String FLAG_GOODS_DETAIL_ACTIVITY = "6";
    private static final String FLAG_GOODS_LIST_ACTIVITY = "7";

    /**
     * Only custom messages are overridden here; other message kinds keep the base handler's
     * behaviour.
     */
    private UmengMessageHandler mMessageHandler = new UmengMessageHandler() {
        @Override
        public void dealWithCustomMessage(Context context, final UMessage msg) {
            dealCustomMessage(msg);
        }
    };

    private void dealCustomMessage(final UMessage msg) {
                // Work moves onto mHandler, which init created on its calling thread, so init must
                // already have set mHandler and mContext when a message arrives.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        UTrack.getInstance(BaseApplication.getInstance()).trackMsgClick(msg);
                        if (msg == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        // The extras map is turned into JSON and parsed back so that its string
                        // keys fill PushBean's fields by name; an extra type=5 with key_id=88
                        // yields a bean whose getType is "5" and getKey_id is "88".
                        HashMap<String,String> hashMap = (HashMap<String,String>)msg.extra;
                        if (hashMap == null) {
                            return;
                        }
                        String pushStr = gson.toJson(hashMap);
                        if (StringUtils.isEmpty(pushStr)) {
                            return;
                        }
                        PushBean pushBean = gson.fromJson(pushStr, PushBean.class);
                        if (pushBean == null) {
                            return;
                        }
                        // The refresh runs for every parsed bean before the notification check, so
                        // the broadcast and the events go out even when nothing is shown in the
                        // status bar.
                        reFreshMessages(mContext, pushBean);
                        String isShowNotification = pushBean.isMessage();
                        if (StringUtils.isEmpty(isShowNotification)) {
                            return;
                        }
                        if (!isShowNotification.equals(IS_SHOW_NOTIFICATION)) {
                            return;
                        }
                        dealMessageWithNotification(pushBean, msg);
                    }
                });
    }

    /**
     * 在推型消息需要展示在系统栏的情况下的处理
     */
    private void dealMessageWithNotification(PushBean pushBean, UMessage msg) {
        Context applicationContext = BaseApplication.getInstance();
        Intent intent = getClickIntent(pushBean);
        PendingIntent pendingIntent = null;
        if (intent != null) {
            // The current time truncated to int serves as the request code; with
            // FLAG_UPDATE_CURRENT, an intent with a matching request code reuses the earlier
            // pending intent and replaces its extras.
            pendingIntent = PendingIntent.getActivity(applicationContext, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String title = pushBean.getTitle();
        // The body text comes from the message's custom field, while the title comes from the
        // bean.
        String text = msg.custom;
        String ticker = msg.ticker;
        Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
        Notification.Builder builder = new Notification.Builder(applicationContext);
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true);
        // setShowWhen exists only from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.setShowWhen(true);
        }
        if (logo != null) {
            builder.setLargeIcon(logo);
        }
        if (!StringUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }
        if (!StringUtils.isEmpty(text)) {
            builder.setContentText(text);
        }
        if (!StringUtils.isEmpty(ticker)) {
            builder.setTicker(ticker);
        }
        // With no tap target, as for an unknown type, the notification is still shown but opens
        // nothing when tapped.
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is time-based, so successive notifications usually get different ids and appear
        // side by side instead of replacing each other.
        int notificationId = (int) System.currentTimeMillis();
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * Returns null for a null bean, an empty type, an unknown type, or type "2" with an isDynamic
     * other than "0" or "1"; the notification then gets no content intent.
     */
    private Intent getClickIntent(PushBean pushBean) {
        if (pushBean == null) {
            return null;
        }
        Intent intent = null;
        String showPage = pushBean.getType();
        if (!StringUtils.isEmpty(showPage)) {
            switch (showPage) {
                case FLAG_MAIN_ACTIVITY:
                    ArrayList<PushBean> pushBeans = new ArrayList<>();
                    pushBeans.add(pushBean);
                    // This branch wraps the bean in a one-element list under "pushbeans" with type
                    // 0; the other branches pass the bean or its key_id directly.
                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("pushbeans", pushBeans);
                    intent.putExtra("type", 0);
                    break;
                case FLAG_QUESTION_FIRST_ACTIVITY:
                    intent = new Intent(mContext, QuestionDetailActivity.class);
                    intent.putExtra("PushBean", pushBean);
                    break;
                case FLAG_COMMENT_TIMELINE_ACTIVITY:
                    String isDynamic = pushBean.getIsDynamic();
                    if (!StringUtils.isEmpty(isDynamic)) {
                        if (isDynamic.equals(IS_DYNAMIC_FALSE)) {
                            intent = new Intent(mContext, CommentListActivity.class);
                            intent.putExtra("PushBean", pushBean);
                        } else if (isDynamic.equals(IS_DYNAMIC_TRUE)) {
                            intent = new Intent(mContext, TimelineDetailActivity.class);
                            String key_id = pushBean.getKey_id();
                            if (!StringUtils.isEmpty(key_id)) {
                                // key_id must be a decimal integer here, since Integer.valueOf
                                // throws on other text; an empty key_id opens the timeline without
                                // askId.
                                intent.putExtra("askId", Integer.valueOf(key_id));
                            }
                        }
                    }
                    break;
                case FLAG_QUESTION_SECOND_ACTIVITY:
                    intent = new Intent(mContext, QuestionDetailActivity.class);
                    intent.putExtra("PushBean", pushBean);
                    break;
                case FLAG_QUESTION_VIP_ACTIVITY:
                    intent = new Intent(mContext, QuestionDetailVipActivity.class);
                    intent.putExtra("PushBean", pushBean);
                    break;
                case FLAG_GOODS_ORDER_DETAIL_ACTIVITY:
                    intent = new Intent(mContext, GoodsOrderDetailActivity.class);
                    String orderId = pushBean.getKey_id();
                    if (!StringUtils.isEmpty(orderId)) {
                        intent.putExtra("order_id", orderId);
                    }
                    break;
                case FLAG_GOODS_DETAIL_ACTIVITY:
                    intent = new Intent(mContext, MerchandiseDetailActivity.class);
                    String goodsId = pushBean.getKey_id();
                    if (!StringUtils.isEmpty(goodsId)) {
                        intent.putExtra("goods_id", goodsId);
                    }
                    break;
                case FLAG_GOODS_LIST_ACTIVITY:
                    intent = new Intent(mContext, GoodsListActivity.class);
                    break;
            }
        }
        if (intent != null) {
            // NEW_TASK lets the intent start an activity from a non-activity context; CLEAR_TOP
            // closes activities above an existing instance of the target.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    /**
     * 广播消息数量变化并发送刷新事件
     */
    private void reFreshMessages(Context mContext, PushBean pushBean) {
        if (pushBean != null) {

            Intent intent = new Intent();
            intent.setAction("MESSAGE_COUNT");
            intent.setPackage(mContext.getPackageName());
            intent.putExtra("PushBean", pushBean);
            // This is an ordered broadcast limited to this app's own package. The same bean is
            // then posted as an InformationEvent.
            mContext.sendOrderedBroadcast(intent, null);
            EventBus.getDefault().post(new InformationEvent(pushBean));
            EventBus.getDefault().post(new UpdateGoldEvent(7005));
        }
    }

    public void init() {
        mContext = BaseApplication.getAppContext();
        // new Handler() binds to the looper of the thread that calls init, so that thread must
        // have a looper.
        mHandler = new Handler();
        PushAgent instance = PushAgent.getInstance(mContext);
        instance.setDebugMode(false);
        instance.setNotificationPlaySound(1);
        // 注册推送，成功后保存deviceToken
        instance.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                // The token is saved under "deviceToken" only when non-empty; a failed
                // registration saves nothing.
                if (!StringUtils.isEmpty(s)) {
                    LogUtils.debug("BAseApplication中的设备deviceToken:" + s);
                    SharedPrefsUtil.putString2(mContext, "deviceToken", s);
                }
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        instance.setMessageChannel(ChannelConfig.getInstance().getChannel(mContext));
        // The handler is installed last, so custom messages reach dealCustomMessage only after
        // mContext and mHandler have been set above.
        instance.setMessageHandler(mMessageHandler);
    }

}
