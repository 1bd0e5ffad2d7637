/*
 * Builds UMessage objects by hand and hands them to PushAgent's deliver method, then watches the
 * home badge and the notification manager's shadow. The extras carry type, isMessage, title and
 * key_id, and custom holds the display text. The test checks that a message-only push is counted
 * without a notification. It also checks that a normal push is counted and posts one notification,
 * whose intent reopens MainActivity, and that the message centre then opens on its first tab.
 */
package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.fragment.HomeFragment;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** A system push arrives through the push SDK, counts on the home badge, and its notification opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationJobTest {

    /**
     * Every push from this helper uses key_id 1, and its custom text is the title with a fixed
     * suffix appended.
     */
    private static void push(String type, String isMessage, String title) {
        UMessage msg = new UMessage();
        msg.custom = title + "，点击查看";
        msg.extra = new HashMap<>();
        msg.extra.put("type", type);
        msg.extra.put("isMessage", isMessage);
        msg.extra.put("title", title);
        msg.extra.put("key_id", "1");
        Context app = RuntimeEnvironment.getApplication();
        // The test waits on the badge after each delivery, so it does not rely on the push being
        // handled at once.
        PushAgent.getInstance(app).deliver(app, msg);
    }

    @Test
    public void systemPushCountsAndItsNotificationOpensTheHomeTab() {
        signedInUser();
        MainActivity main = enterMainTabs();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        TextView badge = HomeScreens.fragment(main, HomeFragment.class).getView().findViewById(R.id.tv_message_num);

        // A push marked as message-only (isMessage "1") is counted but shows no notification.
        push("0", "1", "系统维护通知");
        waitFor("the badge", () -> "1".equals(badge.getText().toString()));
        // The message-only push must leave the notification manager empty.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        push("0", "0", "报名即将截止");
        waitFor("the notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        // The badge moves from 1 to 2, which shows that both kinds of push are counted.
        assertEquals("2", badge.getText().toString());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("报名即将截止", shadowOf(n).getContentTitle().toString());
        // The notification's PendingIntent shadow returns the Intent it wraps; launching that
        // Intent shows whether it really reaches the home tab.
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        MainActivity again = launch(MainActivity.class, opened);
        assertEquals(View.VISIBLE, HomeScreens.fragment(again, HomeFragment.class).getView().getVisibility());

        // The message centre opens on the tab of the newest push: system notices.
        HomeScreens.fragment(main, HomeFragment.class).getView().findViewById(R.id.rl_center_msg).performClick();
        Activity centre = follow(main, InformationActivity.class);
        // Item 0 is the system-notice page, where the centre opens after the newest push of type
        // 0.
        assertEquals(0, ((android.support.v4.view.ViewPager) centre.findViewById(R.id.vp_content)).getCurrentItem());
    }
}
