package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.post;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.BalanceQuintessenceExActivity;
import com.cybevel.cloudinstitute.ui.activity.CategoryActivity;
import com.cybevel.cloudinstitute.ui.activity.CommodityOrder;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.SplashActivity;
import com.cybevel.cloudinstitute.view.dialog.RedEnvelopDialog;
import com.cybevel.cloudinstitute.view.dialog.SignInDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An elite exam point of the elite package's point list, unlocked with gold earned in the app. */
@RunWith(RobolectricTestRunner.class)
public class EliteUnlockJobTest {
    private static final String POINT = "摄入性会谈";

    /** Taps the point in the package's list and opens the unlock screen, once it shows the package's price. */
    private static Activity unlockScreen(Activity details) {
        Mall.pick(details.getWindow().getDecorView(), POINT);
        Activity buy = follow(details, BalanceQuintessenceExActivity.class);
        waitFor("the price", () -> shows(buy, "心理诊断技能") && shows(buy, "60"));
        return buy;
    }

    /** The program's start with the subject 三级技能 chosen (a rerun of the test finds it stored). */
    private static MainActivity start() {
        if (BaseApplication.getInstance().getCategoryId() == 12) return Mall.start();
        Activity category = follow(launch(SplashActivity.class, null), CategoryActivity.class);
        waitFor("the subjects", () -> Mall.pick(category.getWindow().getDecorView(), "三级技能"));
        category.findViewById(R.id.tv_save).performClick();
        return (MainActivity) follow(category, MainActivity.class);
    }

    @Test
    public void elitePointUnlockedWithEarnedGold() {
        Mall.user();
        MainActivity main = start();
        main.findViewById(R.id.tab_2).performClick();
        waitFor("the elite package", () -> Mall.recycler(main.getWindow().getDecorView(), 0) != null);
        Mall.tap(Mall.laidOut(Mall.recycler(main.getWindow().getDecorView(), 0)), "心理诊断技能");
        Activity details = follow(main, ExamPointDetailsActivity.class);
        waitFor("the package's points", () -> shows(details, POINT));

        // 50 gold from sign-up: too little for the 60 of the point's package, so the screen sends the user to recharge.
        Activity dear = unlockScreen(details);
        dear.findViewById(R.id.rl_answer).performClick();
        follow(dear, CommodityOrder.class);
        assertTrue(shows(dear, "立即充值"));

        // Gold earned in the app: the new user's big package (20) and the check-in (5).
        Dialog[] envelope = new Dialog[1];
        waitFor("the big package", () -> (envelope[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof RedEnvelopDialog && d.isShowing()).findFirst().orElse(null)) != null);
        envelope[0].findViewById(R.id.ibReceive).performClick();
        main.findViewById(R.id.tab_1).performClick();
        main.findViewById(R.id.tv_right_home_fragment).performClick();
        Activity member = follow(main, MyMembership.class);
        waitFor("the missions", () -> shows(member, "签到领取"));
        Mall.tap(member.getWindow().getDecorView(), "签到领取");
        // The big package's result dialog may open after it: any showing check-in dialog counts.
        waitFor("the check-in", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SignInDialog && d.isShowing()));

        // 75 gold: the point's package is unlocked and paid from the balance.
        Activity buy = unlockScreen(details);
        buy.findViewById(R.id.rl_answer).performClick();
        assertTrue(shows(buy, "立即解锁"));
        Mall.press(buy.getString(R.string.confirm));
        follow(buy, PaymentSuecssltActivity.class);
        String uid = String.valueOf(BaseApplication.getInstance().getUserId());
        assertTrue(post("/api/gold/gold_activity", "uid", uid).contains("\"userGold\":15,"));
        assertTrue(post("/api/package/package_detail", "packageId", "3", "uid", uid).contains("\"testitemsBuyStatus\":1"));
    }
}
