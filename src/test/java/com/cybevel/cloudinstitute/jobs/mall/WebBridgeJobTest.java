package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.backendUrl;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cybevel.cloudinstitute.AppTestSupport;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.AskImageActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoin;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.view.dialog.WeedlyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The in-app web page's JavaScript bridge ("android"), called as the page calls it (on the main looper). */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeJobTest {
    /** The page's link to the group buying (share type 15). */
    private static final String GROUP_LINK = "{\"type\":15,\"key_id\":1,\"group_type\":1}";
    private CommonWebViewActivity page;
    private WebView web;

    /** Mine, "关注有奖": the activity page and the bridge it gives the page. */
    private JavaScriptinterface activityPage() {
        page = (CommonWebViewActivity) Mall.open(Mall.mineTab(), R.id.rl_attention_bkt, CommonWebViewActivity.class);
        web = webView(page.getWindow().getDecorView());
        return (JavaScriptinterface) shadowOf(web).getJavascriptInterface("android");
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** The screen the page started last, or null. */
    private Class<?> started() {
        Intent i = shadowOf(page).getNextStartedActivity();
        return i == null ? null : shadowOf(i).getIntentClass();
    }

    /** A poll voted once, a weekly report opened in the page with its share dialog, a form the page posts through the app, a link to a group buying. */
    @Test
    public void voteWeeklyReportAndPagePost() throws Exception {
        Mall.user();
        JavaScriptinterface android = activityPage();
        android.voteTo(1);
        waitFor("the vote", () -> Mall.toast().contains("投票成功"));
        android.voteTo(1);
        waitFor("the second vote refused", () -> Mall.toast().contains("每个用户只能投票一次"));
        android.voteTo(99);
        waitFor("a closed poll", () -> Mall.toast().contains("投票已截止"));

        String report = backendUrl() + "/api/user/report/learning_page?uid=" + BaseApplication.getInstance().getUserId();
        android.weekReport(report);
        waitFor("the weekly report's share dialog", () -> ShadowDialog.getLatestDialog() instanceof WeedlyDialog);
        assertEquals(report, shadowOf(web).getLastLoadedUrl());
        assertEquals("学习周报", page.getTitleBar().getTitleTextView().getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        android.appPost("{\"url\":\"/api/feedback/add\",\"content\":\"希望多出几套模拟卷\",\"contact\":\"\",\"type\":\"1\"}");
        waitFor("the page's callback", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:postCallbackAndroid("));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("\"code\":1"));
        android.appPost("{\"url\":\"/api/no/such/page\"}");
        waitFor("the failed post", () -> Mall.toast().contains("页面请求失败"));

        android.jumpPage(GROUP_LINK);
        Intent group = shadowOf(page).getNextStartedActivity();
        assertEquals(GroupBuyingActivity.class, shadowOf(group).getIntentClass());
        assertEquals(1, group.getIntExtra("groupBuyingId", 0));

        // A link that carries another user's id, one that begins with this user's digits, loads for this user.
        CommonWebViewActivity.start(page, "", "学习周报", report + "0");
        CommonWebViewActivity other = (CommonWebViewActivity) AppTestSupport.follow(page, CommonWebViewActivity.class);
        String loaded = shadowOf(webView(other.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(loaded, loaded.matches(".*[?&]uid=" + BaseApplication.getInstance().getUserId() + "(&.*)?"));
    }

    /** Without a login the page's vote, post, link and login calls open the login screen; its other calls open app screens. */
    @Test
    public void notLoggedInAndPageNavigation() throws Exception {
        BaseApplication.getInstance().logout();
        runFor(1000);
        JavaScriptinterface android = activityPage();
        android.voteTo(1);
        assertEquals(LoginActivity.class, started());
        android.appPost("{\"url\":\"/api/feedback/add\",\"content\":\"x\"}");
        assertEquals(LoginActivity.class, started());
        android.jumpPage(GROUP_LINK);
        assertEquals(LoginActivity.class, started());
        android.login(1);
        assertNull(started());
        android.login(0);
        assertEquals(LoginActivity.class, started());

        android.gotoRecharge();
        assertEquals(RechargeGoldCoin.class, started());
        android.showImg(backendUrl() + "/static/vip.png");
        assertEquals(AskImageActivity.class, started());
        android.setShareButton(false);
        assertEquals(View.GONE, page.getTitleBar().getShareButton().getVisibility());
        // A link to another site opens outside the app, away from the bridge; the app's own site stays in the page.
        String own = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/page");
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://other.example/page", outside.getDataString());
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, backendUrl() + "/static/vip.png");
        assertEquals(backendUrl() + "/static/vip.png", shadowOf(web).getLastLoadedUrl());
        android.goTaskList(1);
        assertEquals(MyMembership.class, started());
        assertTrue(page.isFinishing());
        activityPage().onBackPressed("finish");
        assertTrue(page.isFinishing());
    }
}
