/*
 * Drives the app from the splash screen through the subject choice, the study tab's elite package,
 * a point's detail and its unlock screen into the web group-buying page, each hop taken with
 * follow from the screen that started it. The page's buy button is checked only by the JavaScript
 * URL it loads. The page's answer is then played by calling the registered "android" bridge object
 * directly with a group-buying id. The payment dialog's WeChat option is tapped, fails its install
 * check, and the test asks the server that the order the app stored is still unpaid.
 */
package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.post;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.BalanceQuintessenceExActivity;
import com.cybevel.cloudinstitute.ui.activity.CategoryActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SplashActivity;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The web group-buying page: from an elite point's unlock screen, its buy button asks the page, the page pays through the bridge (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class WebGroupBuyJobTest {

    @Test
    public void webGroupPagePaysThroughTheBridge() {
        Mall.user();
        Activity category = follow(launch(SplashActivity.class, null), CategoryActivity.class);
        waitFor("the subjects", () -> Mall.pick(category.getWindow().getDecorView(), "三级技能"));
        // Saving the picked subject is what moves the category screen on to MainActivity.
        category.findViewById(R.id.tv_save).performClick();
        MainActivity main = (MainActivity) follow(category, MainActivity.class);
        main.findViewById(R.id.tab_2).performClick();
        waitFor("the elite package", () -> Mall.recycler(main.getWindow().getDecorView(), 0) != null);
        // Rows of a RecyclerView exist only after layout, so the list is laid out before the named
        // package row is tapped.
        Mall.tap(Mall.laidOut(Mall.recycler(main.getWindow().getDecorView(), 0)), "心理诊断技能");
        Activity details = follow(main, ExamPointDetailsActivity.class);
        waitFor("the package's points", () -> shows(details, "摄入性会谈"));
        Mall.pick(details.getWindow().getDecorView(), "摄入性会谈");
        Activity unlock = follow(details, BalanceQuintessenceExActivity.class);
        waitFor("the group buying", () -> shows(unlock, "年度VIP"));
        // Lets a further 1000 ms of the unlock screen's scheduled work run before the buy button
        // is tapped.
        runFor(1000);
        unlock.findViewById(R.id.bt_buy).performClick();
        CommonWebViewActivity page = (CommonWebViewActivity) follow(unlock, CommonWebViewActivity.class);
        // Checked at once, without waitFor, so the total must already be shown when the web page
        // screen is reached.
        assertTrue(shows(page, "合计: ￥198"));
        WebView web = page.findViewById(R.id.webview_common);
        page.findViewById(R.id.rl_seekbuy).performClick();
        // The native button buys nothing itself: it asks the page by loading a javascript: URL,
        // which the WebView shadow records as the last loaded URL. The next line then stands in
        // for the page calling back into the app.
        assertEquals("javascript:buyingNow()", shadowOf(web).getLastLoadedUrl());
        ((JavaScriptinterface) shadowOf(web).getJavascriptInterface("android")).buyingNow("{\"groupBuyingId\":1}");
        // The latest dialog is the payment chooser opened by buyingNow; rl_payment_w is the WeChat
        // choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_payment_w).performClick();
        // No WeChat app exists under Robolectric, so payment stops at the install-check toast.
        waitFor("the WeChat check", () -> Mall.toast().contains("您还没安装微信"));
        // The order id is read from the "order_id" preferences under the "order_id" key, with ""
        // when none was stored.
        String order = SpUtils.getString(page, "order_id", "order_id", "");
        // The order exists on the server for this user but pay_status 0 shows no payment was
        // recorded.
        assertTrue(post("/api/order/user_order", "uid", String.valueOf(BaseApplication.getInstance().getUserId()), "orderId", order).contains("\"pay_status\":0"));
    }
}
