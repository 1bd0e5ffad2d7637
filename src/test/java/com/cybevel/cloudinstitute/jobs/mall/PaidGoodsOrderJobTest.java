/*
 * Runs one goods-order scenario across two accounts. A seller publishes the goods, a new buyer
 * orders it with an address and picks WeChat, and the backend then marks the buyer's goods orders
 * paid. The buyer sends a reminder. signIn switches to the seller, who ships with a company and a
 * waybill number, then switches back so the buyer can track the parcel and confirm receipt. Each
 * step waits for a shown text or a toast before the next one, because the screens are filled by
 * asynchronous requests.
 */
package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.BoughtActivity;
import com.cybevel.cloudinstitute.ui.activity.ChooseDeliveryActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsOrderDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.SendGoodsActivity;
import com.cybevel.cloudinstitute.ui.activity.SoldGoodsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendStub;

/** Goods orders, the paid half: a goods order paid (by test code: the payment stand-ins answer unpaid), reminded, shipped, tracked and received. */
@RunWith(RobolectricTestRunner.class)
public class PaidGoodsOrderJobTest {
    /**
     * Names the goods published by PublishGoodsJobTest.publishGoods(). Every order list is awaited
     * until a row shows this text.
     */
    private static final String GOODS = "普通心理学（第五版）";

    /** The user logs out and signs in again with the number and password. */
    private static void signIn(String mobile) {
        // Logging out and running for 2000 ms lets the logout finish before the login screen
        // starts. The wait on isLogin() returns only once the new session exists.
        BaseApplication.getInstance().logout();
        runFor(2000);
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login", () -> BaseApplication.getInstance().isLogin());
    }

    /** Mine, then the list of the entry, with the goods' row. */
    private static Activity orders(int entry, Class<? extends Activity> screen) {
        // Each call starts the program again and opens the Mine tab, so the list is reloaded for
        // whichever account is signed in.
        Activity a = Mall.open(Mall.mineTab(), entry, screen);
        waitFor("the order of " + GOODS, () -> shows(a, GOODS));
        return a;
    }

    @Test
    public void paidOrderRemindedShippedAndReceived() throws Exception {
        PublishGoodsJobTest.publishGoods();
        // The seller's number must be read here, before Mall.user() signs the buyer in and
        // loadUser() would return the buyer.
        String seller = BaseApplication.getInstance().loadUser().getMobile();
        String buyer = Mall.user();
        Activity balance = GoodsJobTest.orderWithAddress(GOODS, "￥30.0");
        ((RadioButton) balance.findViewById(R.id.rb_wechat)).setChecked(true);
        balance.findViewById(R.id.btn_comfirm).performClick();
        // After the order request has had 2000 ms to be answered, the buyer's orders are marked
        // paid. At this point getUserId() is the buyer's id.
        runFor(2000);
        BackendStub.goodsOrdersPaid(BaseApplication.getInstance().getUserId());

        // The buyer waits for the goods and reminds the seller from the order's page.
        Activity bought = orders(R.id.relBoughtTrade, BoughtActivity.class);
        waitFor("the paid order", () -> shows(bought, "已付款"));
        // The buyer's list waits for the shipment; shipping is the seller's.
        assertTrue(texts(bought.getWindow().getDecorView()).contains("待发货"));
        assertFalse(texts(bought.getWindow().getDecorView()).contains("发货"));
        Mall.tap(bought.getWindow().getDecorView(), GOODS);
        Activity order = follow(bought, GoodsOrderDetailActivity.class);
        waitFor("the reminder", () -> shows(order, "催促发货"));
        order.findViewById(R.id.tv_confirm).performClick();
        waitFor("the reminder sent", () -> Mall.toast().equals("催促成功"));

        // The seller ships it: the company is picked from the list and the waybill typed in.
        signIn(seller);
        Activity sold = orders(R.id.relSoldTrade, SoldGoodsActivity.class);
        Mall.tap(sold.getWindow().getDecorView(), "发货");
        Activity send = follow(sold, SendGoodsActivity.class);
        waitFor("the receiver", () -> shows(send, "王小明"));
        View ship = send.findViewById(R.id.right_title_view);
        ship.performClick();
        // With no company chosen, the ship action stops at the company prompt. The waybill prompt
        // comes only after a company is set.
        assertEquals("请输入物流公司", Mall.toast());
        send.findViewById(R.id.relCompany).performClick();
        Activity companies = follow(send, ChooseDeliveryActivity.class);
        waitFor("the companies", () -> Mall.recycler(companies.getWindow().getDecorView(), 2) != null);
        Mall.tap(Mall.laidOut(Mall.recycler(companies.getWindow().getDecorView(), 2)), "顺丰速运");
        // The chooser's result is delivered by hand. The intent the send screen started for a
        // result and the chooser's result intent are passed back with RESULT_OK.
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(companies).getResultIntent());
        Thread.sleep(1100);
        ship.performClick();
        assertEquals("请输入物流单号", Mall.toast());
        ((EditText) send.findViewById(R.id.editDelivery)).setText("SF1234567890");
        Thread.sleep(1100);
        ship.performClick();
        waitFor("the goods shipped", () -> Mall.toast().equals("发货成功"));

        // The buyer looks the parcel up, then confirms receipt from the list's button on the order's page.
        signIn(buyer);
        Activity got = orders(R.id.relBoughtTrade, BoughtActivity.class);
        waitFor("the shipped order", () -> shows(got, "已发货"));
        Mall.tap(got.getWindow().getDecorView(), "物流信息");
        // The dialog's query button starts a web page from the bought list. That page is followed
        // only to confirm it opened.
        Mall.press("立即查询");
        follow(got, CommonWebViewActivity.class);
        Mall.tap(got.getWindow().getDecorView(), "确认收货");
        Activity receive = follow(got, GoodsOrderDetailActivity.class);
        // Waits until the detail page has loaded the shipment, shown by the waybill number, and
        // the confirm button is visible.
        waitFor("the confirm button", () -> shows(receive, "SF1234567890") && receive.findViewById(R.id.tv_confirm).isShown());
        receive.findViewById(R.id.tv_confirm).performClick();
        // Confirming receipt goes through a dialog whose btn_ok sends it, and the page then shows
        // the completed state.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor("the order completed", () -> shows(receive, "已完成"));
    }
}
