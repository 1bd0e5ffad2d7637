package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.newMobile;
import static com.cybevel.cloudinstitute.AppTestSupport.post;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.smsCode;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.PersonalAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A locked chapter (open to gold or to invites) bought with the start gold or unlocked with invites; the wallet shows what is left. */
@RunWith(RobolectricTestRunner.class)
public class BuyJobTest {

    @Test
    public void chapterBoughtWithGold() {
        String mobile = Mall.user();
        friendsRegister(mobile, 1);
        MainActivity main = Mall.start();
        Activity buy = Mall.lockedChapter(main);
        waitFor("the price", () -> shows(buy, "立即解锁"));
        // One chapter gets no discount; it is also open to two invites, and the user has one.
        assertFalse(shows(buy, "立享"));
        assertTrue(shows(buy, "或邀请注册 2次"));
        Dialog options = payOptions(buy);
        assertTrue(Mall.shows(options, "1次") && Mall.shows(options, "邀请好友解锁"));
        options.findViewById(R.id.btn_coins_buy).performClick();
        follow(buy, PaymentSuecssltActivity.class);
        Activity account = wallet(main);
        waitFor("the balance after the purchase", () -> shows(account, "20"));
        // The income records keep gains only: the start gold, not the purchase.
        waitFor("the income records", () -> shows(account, "注册奖励:50学金币"));
        assertFalse(shows(account, ":-30学金币"));
    }

    @Test
    public void chapterUnlockedWithInvites() {
        String mobile = Mall.user();
        // As many friends as the chosen chapter's invites, counted once.
        friendsRegister(mobile, 2);
        MainActivity main = Mall.start();
        Activity buy = Mall.lockedChapter(main);
        waitFor("the price", () -> shows(buy, "或邀请注册 2次"));
        Dialog options = payOptions(buy);
        assertTrue(Mall.shows(options, "2次") && Mall.shows(options, "邀请注册数购买"));
        options.findViewById(R.id.btn_share_deblock).performClick();
        follow(buy, PaymentSuecssltActivity.class);
        // The gold stays as it was; the consumption records show the invites used.
        Activity account = wallet(main);
        TextView gold = account.findViewById(R.id.tv_conins);
        waitFor("the balance", () -> "50".equals(gold.getText().toString()));
        waitFor("the invite unlock in the records", () -> shows(account, "-2邀请数"));
        assertFalse(shows(account, "-30学金币"));
    }

    /** Friends register with the user's invite code (the mobile the invite page shows). */
    private static void friendsRegister(String mobile, int count) {
        for (int i = 0; i < count; i++) {
            String friend = newMobile();
            post("/api/user/sendMessage/send", "mobile", friend, "type", "0", "terminal", "22");
            post("/api/user/register/reg_m", "mobile", friend, "password", "secret1", "regCode", smsCode(friend), "extend_invite_code", mobile);
        }
    }

    /** The locked chapter's pay options, opened from its unlock button. */
    private static Dialog payOptions(Activity buy) {
        runFor(500);
        buy.findViewById(R.id.rl_answer).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Mine's wallet, where the balance and the records show. */
    private static Activity wallet(MainActivity main) {
        main.findViewById(R.id.tab_4).performClick();
        runFor(500);
        return Mall.open(main, R.id.rl_my_account, PersonalAccountActivity.class);
    }
}
