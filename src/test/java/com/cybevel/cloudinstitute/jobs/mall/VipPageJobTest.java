/*
 * One test delivers a push message of type 4 through PushAgent and waits for the single
 * notification it posts. It launches the VIP question screen from that notification's own intent
 * and checks that a user without VIP sees the buy-VIP button. The test then follows that button to
 * the VIP web page and calls the page's bridge to open the pay dialog. Choosing WeChat there ends
 * at the not-installed toast.
 */
package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/** A type-4 push opens a VIP question, whose teacher answer offers the VIP page; the page's buy call opens the pay dialog (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class VipPageJobTest {

    @Test
    public void vipPageFromATeachersAnswerPaysUnpaid() {
        Mall.start();
        Mall.user();
        UMessage msg = new UMessage();
        msg.custom = "你关注的问题有了新回答";
        msg.extra = new HashMap<>();
        // The type extra is a string, "4". Together with key_id "2" it is what the notification's
        // intent is built from.
        msg.extra.put("type", "4");
        msg.extra.put("isMessage", "0");
        msg.extra.put("title", "私教回答");
        msg.extra.put("key_id", "2");
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PushAgent.getInstance(app).deliver(app, msg);
        // Exactly one notification is expected, so any other one posted before this point would
        // keep the wait from passing.
        waitFor("the notification", () -> shadowOf(nm).getAllNotifications().size() == 1);

        // The screen is launched with the intent saved in the notification's PendingIntent, so it
        // gets the same extras a tap on the notification would give.
        Activity question = launch(QuestionDetailVipActivity.class,
                shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent());
        waitFor("the teacher's answer", () -> shows(question, "认证教师"));
        // A user without VIP sees the VIP button in place of the teacher's answer.
        assertEquals(View.VISIBLE, question.findViewById(R.id.rl_outsider).getVisibility());
        question.findViewById(R.id.tv_buy_vip).performClick();
        CommonWebViewActivity page = (CommonWebViewActivity) follow(question, CommonWebViewActivity.class);
        WebView web = page.findViewById(R.id.webview_common);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/api/groupbuying/vip_introduce"));

        ((JavaScriptinterface) shadowOf(web).getJavascriptInterface("android")).vipBuyingNow(1);
        // The bridge call opens the dialog on the spot, so the latest dialog is checked without a
        // wait.
        assertTrue(ShadowDialog.getLatestDialog() instanceof QuickPayDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_payment_w).performClick();
        // Matched with contains rather than equals, so trailing punctuation in the toast does not
        // matter.
        waitFor("the WeChat check", () -> Mall.toast().contains("您还没安装微信"));
    }
}
