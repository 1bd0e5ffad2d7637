package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.StudyPlanCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendStub;

/** A plan holder's card on Mine opens the study-plan cards; the gold card's details open, and buying stops at the unpaid payment. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanJobTest {

    @Test
    public void planHolderOpensTheStudyPlanCardsAndStopsUnpaid() {
        Mall.user();
        // Plans are sold only through the pay dialog, which stays unpaid: the user's monthly plan is set in the
        // stand-in's store, as its payment notice would.
        BackendStub.storedUser(BaseApplication.getInstance().getUserId()).addProperty("planId", 1);
        MainActivity main = Mall.mineTab();
        waitFor("the plan holder's card", () -> main.findViewById(R.id.iv_member_card).isShown());
        Activity plan = Mall.open(main, R.id.iv_member_card, StudyPlanCardActivity.class);
        // Each card shows its price followed by the gold it returns.
        waitFor("the plan cards", () -> shows(plan, "30.0600") && shows(plan, "80.01800"));
        plan.findViewById(R.id.tv_gold_detail).performClick();
        CommonWebViewActivity details = (CommonWebViewActivity) follow(plan, CommonWebViewActivity.class);
        String url = shadowOf((WebView) details.findViewById(R.id.webview_common)).getLastLoadedUrl();
        assertTrue(url, url.contains("/api/gold/study_plan_page"));

        plan.findViewById(R.id.bt_silver_buy).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.rl_payment_w).performClick();
        waitFor("the WeChat check", () -> Mall.toast().equals("您还没安装微信!"));
    }
}
