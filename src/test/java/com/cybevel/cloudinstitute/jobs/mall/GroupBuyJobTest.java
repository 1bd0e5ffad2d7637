package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.post;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The group buying of a locked chapter's purchase screen, its bargain and its payment (the payments stay unpaid). */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobTest {

    @Test
    public void groupOrderedUnpaidAndBargainShared() throws Exception {
        Mall.user();
        MainActivity main = Mall.start();
        Activity buy = Mall.lockedChapter(main);
        waitFor("the group buying", () -> shows(buy, "年度VIP"));
        // The chapter starts selected and is counted once: its two points.
        waitFor("the chapter's points", () -> shows(buy, "共2个考点"));
        ListView list = buy.findViewById(R.id.lsv_balance);
        list.getAdapter().getView(0, null, list).findViewById(R.id.bt_buy).performClick();
        GroupBuyingActivity group = (GroupBuyingActivity) follow(buy, GroupBuyingActivity.class);
        waitFor("the group and the bargain so far", () -> shows(group, "年度VIP") && shows(group, "已砍价: ￥0"));
        assertTrue(shows(group, "合计: ￥198"));

        // Inviting friends to bargain: the server knows this user's bargain, so the share panel opens.
        Thread.sleep(1100);
        group.getTitleBar().getRightTitleTextView().performClick();
        waitFor("the share panel", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // Paying with WeChat: the server makes the group order, which stays unpaid (WeChat is not installed).
        group.findViewById(R.id.rl_seekbuy).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QuickPayDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_payment_w).performClick();
        waitFor("the WeChat check", () -> Mall.toast().contains("您还没安装微信"));
        String order = SpUtils.getString(group, "order_id", "order_id", "");
        String state = post("/api/order/user_order", "uid", String.valueOf(BaseApplication.getInstance().getUserId()), "orderId", order);
        assertTrue(state, state.contains("\"pay_status\":0") && state.contains("年度VIP"));
        // Alipay answers unpaid too; the screen stays.
        group.findViewById(R.id.rl_seekbuy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_payment_z).performClick();
        waitFor("the failed payment", () -> Mall.toast().contains("支付失败"));
        assertTrue(!group.isFinishing());
    }
}
