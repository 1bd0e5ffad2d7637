package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.StudyPlanCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 61: the study-plan card, asked for a login first, then shown and stopped at the unpaid payment. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanJobTest {

    @Test
    public void studyPlanCardNeedsLoginAndStopsUnpaid() {
        MainActivity main = Mall.mineTab();
        main.findViewById(R.id.iv_member_card).performClick();
        assertEquals(main.getString(R.string.unlogin), Mall.toast());
        follow(main, LoginActivity.class);

        Mall.user();
        main = Mall.mineTab();
        Activity plan = Mall.open(main, R.id.iv_member_card, StudyPlanCardActivity.class);
        // Each card shows its price followed by the gold it returns.
        waitFor("the plan cards", () -> shows(plan, "30.0600") && shows(plan, "80.01800"));
        plan.findViewById(R.id.bt_silver_buy).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.rl_payment_w).performClick();
        waitFor("the WeChat check", () -> Mall.toast().equals("您还没安装微信!"));
    }
}
