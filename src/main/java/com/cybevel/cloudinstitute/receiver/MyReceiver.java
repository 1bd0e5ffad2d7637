/*
 * Handles JPush broadcasts and branches on the intent action. Custom messages are relayed as an
 * in-app broadcast, but only while MainActivity.isForeground is set. For an arrived notification,
 * its extra JSON is parsed into a PushBean, sent as an ordered "MESSAGE_COUNT" broadcast and
 * posted on EventBus together with a gold-update event. For an opened notification, the same extra
 * picks the activity to launch from its type string. The registration-id, rich-push and
 * connection-change actions lead to no further calls here.
 */
package com.cybevel.cloudinstitute.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.event.InformationEvent;
import com.cybevel.cloudinstitute.event.UpdateGoldEvent;
import com.cybevel.cloudinstitute.ui.activity.CommentListActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are read once for all branches; the connection-change branch reads its flag
        // from the intent instead.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // 应用接收到推送 处理发送信息
            forwardMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String extraString = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Gson gson = new Gson();
            // Gson maps the extra JSON onto PushBean fields; this branch forwards the result
            // without checking it for null.
            PushBean pushBean = gson.fromJson(extraString, PushBean.class);
            LogUtils.d("JPush", "------MyReceiver---------->" + pushBean);
            Intent sintent = new Intent();
            sintent.setAction("MESSAGE_COUNT");
            // Setting the package limits delivery of MESSAGE_COUNT to receivers inside this app;
            // being ordered, those receivers run one after another by priority.
            sintent.setPackage(context.getPackageName());
            sintent.putExtra("PushBean", pushBean);
            context.sendOrderedBroadcast(sintent, null);
            EventBus.getDefault().post(new InformationEvent(pushBean));
            // The value 7005 is handed to UpdateGoldEvent unchanged.
            EventBus.getDefault().post(new UpdateGoldEvent(7005));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
            String extraString = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Gson gson = new Gson();
            PushBean pushBean = gson.fromJson(extraString, PushBean.class);
            // Gson returns null for a null extra string, and a bean without a type cannot pick a
            // screen, so either case stops here without launching anything.
            if (pushBean == null || pushBean.getType() == null) {
                return;
            }
            // Type "0" wraps the single bean in a list under "pushbeans" for MainActivity. This if
            // stands apart from the chain below, but the type strings differ, so at most one
            // activity starts; a type outside "0" to "4" starts none.
            if (pushBean.getType().equals("0")) {
                ArrayList<PushBean> pushBeans = new ArrayList<PushBean>();
                pushBeans.add(pushBean);
                Intent mintent = new Intent(context, MainActivity.class);
                mintent.putExtra("pushbeans", pushBeans);
                mintent.putExtra("type", 0);
                // A receiver context has no task of its own, so NEW_TASK is needed to start an
                // activity from it. CLEAR_TOP reuses an existing instance and drops the activities
                // above it.
                mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mintent);
            }
            if (pushBean.getType().equals("1")) {
                Intent sintent = new Intent(context, QuestionDetailActivity.class);
                sintent.putExtra("PushBean", pushBean);
                sintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(sintent);
            }else if(pushBean.getType().equals("2")){
                Intent intent2 = new Intent(context, CommentListActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("PushBean", pushBean);
                context.startActivity(intent2);
            }else if(pushBean.getType().equals("3")){
                // Type "3" opens the same QuestionDetailActivity as type "1", with the same
                // extras.
                Intent sintent = new Intent(context, QuestionDetailActivity.class);
                sintent.putExtra("PushBean", pushBean);
                sintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(sintent);
            }else if(pushBean.getType().equals("4")){
                Intent sintent = new Intent(context, QuestionDetailVipActivity.class);
                sintent.putExtra("PushBean", pushBean);
                sintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(sintent);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            // rich push callbacks are ignored
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        }
    }

    /**
     * Sends "message" on every call. "extras" is added only when the extra string is non-empty and
     * parses into a JSON object with at least one key. For example, "{}" has length 0 and is left
     * out, and malformed JSON is caught so the broadcast still goes out without extras. Nothing is
     * sent while MainActivity is not in the foreground.
     */
    private void forwardMessage(Context context, Bundle bundle) {
        if (MainActivity.isForeground) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extrasStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Intent messageIntent = new Intent("com.cybevel.cloudinstitute.MESSAGE_RECEIVED_ACTION");
            messageIntent.putExtra("message", message);
            boolean isHaveExtra = !StringUtils.isEmpty(extrasStr);
            if (isHaveExtra) {
                try {
                    JSONObject extrasJson = new JSONObject(extrasStr);
                    boolean isExtraJsonValid = extrasJson != null && extrasJson.length() > 0;
                    if (isExtraJsonValid) {
                        messageIntent.putExtra("extras", extrasStr);
                    }
                } catch (JSONException e) {
                }
            }
            context.sendBroadcast(messageIntent);
        }
    }
}
