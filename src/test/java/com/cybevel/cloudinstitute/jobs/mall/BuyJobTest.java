package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;

import android.app.Activity;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.PersonalAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 55 and 63: a locked chapter bought with the start gold; the wallet shows what is left. */
@RunWith(RobolectricTestRunner.class)
public class BuyJobTest {

    @Test
    public void chapterBoughtWithGold() {
        Mall.user();
        MainActivity main = Mall.start();
        Activity buy = Mall.lockedChapter(main);
        waitFor("the price", () -> shows(buy, "立即解锁"));
        buy.findViewById(R.id.rl_answer).performClick();
        Mall.press(buy.getString(R.string.confirm));
        follow(buy, PaymentSuecssltActivity.class);
        main.findViewById(R.id.tab_4).performClick();
        runFor(500);
        Activity account = Mall.open(main, R.id.rl_my_account, PersonalAccountActivity.class);
        waitFor("the balance after the purchase", () -> shows(account, "20"));
    }
}
