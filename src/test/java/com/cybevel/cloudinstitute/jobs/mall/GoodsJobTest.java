/*
 * Tests the second-hand book mall from a buyer's side; each test first calls Mall.user, then
 * goodsList opens the mall from the home tab's shortcut. The tests filter the goods by school,
 * leave a message on a goods item, walk an order through its address and payment checks, and send
 * a would-be seller to the identity form. orderWithAddress is shared: it takes a goods item from
 * the list to its order screen and adds an address on the way, leaving the way to pay to the
 * caller. The toasts read through Mall.toast carry each screen's validation messages.
 */
package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.AuthenticationActivity;
import com.cybevel.cloudinstitute.ui.activity.AuthenticationStatusActivity;
import com.cybevel.cloudinstitute.ui.activity.BalanceMerchandiseActivity;
import com.cybevel.cloudinstitute.ui.activity.ChooseSchoolActivity;
import com.cybevel.cloudinstitute.ui.activity.ManageAddressActivity;
import com.cybevel.cloudinstitute.ui.activity.ModifyAddressActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The second-hand mall seen by a buyer. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobTest {

    /** The home tab's mall shortcut, then the goods list. */
    static GoodsListActivity goodsList() {
        // Starts the main tabs, waits for the mall shortcut's text, taps it, and returns the goods
        // list once a seeded goods item shows.
        MainActivity main = Mall.start();
        waitFor("the shortcuts", () -> shows(main, "二手书城"));
        Mall.tap(main.getWindow().getDecorView(), "二手书城");
        GoodsListActivity list = (GoodsListActivity) follow(main, GoodsListActivity.class);
        waitFor("the goods", () -> shows(list, "发展心理学（第三版）"));
        return list;
    }

    /** The goods of all schools, then of the school picked. */
    @Test
    public void goodsFilteredBySchool() {
        Mall.user();
        GoodsListActivity list = goodsList();
        TextView title = list.findViewById(R.id.tvGoodsTitle);
        // With no school picked, the title shows the all-schools text.
        assertEquals("全部学校", title.getText().toString());
        title.performClick();
        ChooseSchoolActivity schools = (ChooseSchoolActivity) follow(list, ChooseSchoolActivity.class);
        // The school list counts as loaded once its recycler holds more than 3 schools.
        waitFor("the schools", () -> Mall.recycler(schools.getWindow().getDecorView()) != null
                && Mall.recycler(schools.getWindow().getDecorView()).getAdapter() != null
                && Mall.recycler(schools.getWindow().getDecorView()).getAdapter().getItemCount() > 3);
        // Mall.laidOut gives the recycler a layout so its rows exist to be tapped; picking a
        // school finishes the chooser.
        Mall.tap(Mall.laidOut(Mall.recycler(schools.getWindow().getDecorView())), "北京大学");
        assertTrue(schools.isFinishing());
        // Robolectric does not pass the finished chooser's result back to the list on its own, so
        // the test hands it over. It passes the intent the list started for a result, RESULT_OK
        // and the chooser's result intent.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(schools).getResultIntent());
        // The chosen school has none of the seeded goods, so the seeded title disappears and the
        // school's name becomes the title.
        waitFor("the empty list of that school", () -> !shows(list, "发展心理学（第三版）"));
        assertEquals("北京大学", title.getText().toString());
    }

    /** The seed's goods listed; the detail takes a message that then shows under the goods. */
    @Test
    public void browseGoodsAndLeaveAMessage() {
        Mall.user();
        GoodsListActivity list = goodsList();
        Mall.tap(list.getWindow().getDecorView(), "发展心理学（第三版）");
        Activity detail = follow(list, MerchandiseDetailActivity.class);
        waitFor("the goods detail", () -> shows(detail, "几乎全新。"));
        detail.findViewById(R.id.btn_message).performClick();
        // Submitting an empty reply is refused with a toast before any message is sent.
        detail.findViewById(R.id.btn_submit).performClick();
        assertEquals("回复内容不能为空", Mall.toast());
        ((EditText) detail.findViewById(R.id.et_reply)).setText("还在吗？能便宜点吗");
        detail.findViewById(R.id.btn_submit).performClick();
        // The message shows on the detail screen once it is posted.
        waitFor("the message under the goods", () -> shows(detail, "还在吗？能便宜点吗"));
    }

    /** Buying goods needs an address and a way to pay; the address is added on the way, Alipay answers unpaid. */
    @Test
    public void buyGoodsStopsUnpaid() {
        Mall.user();
        // Ends on the order screen with an address chosen but no way to pay. Picking Alipay and
        // confirming gets the unpaid answer, and the order screen stays open.
        Activity balance = orderWithAddress("心理咨询师三级教材（九成新）", "￥43.0");
        ((RadioButton) balance.findViewById(R.id.rb_alipay)).setChecked(true);
        balance.findViewById(R.id.btn_comfirm).performClick();
        waitFor("Alipay's answer", () -> Mall.toast().equals("支付失败"));
        assertFalse(balance.isFinishing());
    }

    /** The goods' order screen, with a new address added on the way and no way to pay chosen yet. */
    static Activity orderWithAddress(String goods, String price) {
        GoodsListActivity list = goodsList();
        Mall.tap(list.getWindow().getDecorView(), goods);
        Activity detail = follow(list, MerchandiseDetailActivity.class);
        waitFor("the buy button", () -> shows(detail, "购买"));
        detail.findViewById(R.id.btn_pay).performClick();
        Activity balance = follow(detail, BalanceMerchandiseActivity.class);
        waitFor("the order", () -> shows(balance, price));
        // The first confirm, before any address exists, is refused with the address toast.
        balance.findViewById(R.id.btn_comfirm).performClick();
        assertEquals("请填写收货地址", Mall.toast());
        balance.findViewById(R.id.tv_address).performClick();
        Activity addresses = follow(balance, ManageAddressActivity.class);
        addresses.findViewById(R.id.btn_add_address).performClick();
        Activity add = follow(addresses, ModifyAddressActivity.class);
        // The add-address screen's row opens a dialog whose positive button is pressed, and 100 ms
        // lets that choice take effect before the fields are filled.
        add.findViewById(R.id.ll_add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(100);
        ((EditText) add.findViewById(R.id.et_consignee)).setText("王小明");
        ((EditText) add.findViewById(R.id.et_detail_add)).setText("中山北路3663号");
        ((EditText) add.findViewById(R.id.et_tel)).setText("1380013800");
        // A 10-digit phone is refused with a toast; the 11-digit one is accepted, and saving
        // finishes the add screen.
        add.findViewById(R.id.iv_singup).performClick();
        assertEquals("请填写正确的手机号码!", Mall.toast());
        ((EditText) add.findViewById(R.id.et_tel)).setText("13800138000");
        add.findViewById(R.id.iv_singup).performClick();
        waitFor("the address saved", add::isFinishing);
        waitFor("the address listed", () -> shows(addresses, "中山北路3663号"));
        // Picking the new address in the list puts its consignee and phone on the order screen.
        assertTrue(Mall.pick(addresses.getWindow().getDecorView(), "中山北路3663号"));
        waitFor("the address on the order", () -> shows(balance, "王小明 13800138000"));
        balance.findViewById(R.id.btn_comfirm).performClick();
        // The second confirm gets past the address check and stops at the payment toast, which is
        // the state returned.
        assertEquals("请选择支付方式", Mall.toast());
        return balance;
    }

    /** A user who is not yet a seller is sent from "publish" to the identity check, whose form checks every field. */
    @Test
    public void sellerIdentityCheckGuardsPublishing() {
        Mall.user();
        GoodsListActivity list = goodsList();
        // The publish button first shows the seller status screen, which leads on to the identity
        // form.
        list.findViewById(R.id.tvGoodsRight).performClick();
        Activity status = follow(list, AuthenticationStatusActivity.class);
        Activity form = follow(status, AuthenticationActivity.class);
        EditText name = form.findViewById(R.id.edit_name);
        EditText phone = form.findViewById(R.id.edit_phone);
        EditText id = form.findViewById(R.id.edit_id_card);
        // Each tap of next reports only the first field still wrong, in the order name, phone, ID
        // number, photo. A 10-digit phone and a 17-character ID number are refused, and once the
        // 18-character number passes, only the missing handheld ID photo is left.
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入真实姓名", Mall.toast());
        name.setText("王小明");
        phone.setText("1380013800");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确的手机号码", Mall.toast());
        phone.setText("13800138000");
        id.setText("11010519491231002");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确的身份证号码", Mall.toast());
        id.setText("11010519491231002X");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("请上传手持身份证照", Mall.toast());
    }
}
