/*
 * Three tests each start a new user and open the account page through rl_my_account on the Mine
 * tab. The first waits for the start balance of 50 and its income record. The second opens the
 * recharge offers and picks the first one. It taps WeChat and then Alipay in the same pay dialog,
 * ending unpaid with the balance still 50. The third switches to the cash page and opens the
 * withdrawal form. It checks there that the amount is numeric-only and that an empty amount, one
 * below the minimum and one above the zero balance are refused, in that order.
 */
package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.PersonalAccountActivity;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoin;
import com.cybevel.cloudinstitute.ui.fragment.AccountFragment;
import com.cybevel.cloudinstitute.ui.activity.WithdrawActivity;
import com.cybevel.cloudinstitute.ui.fragment.UserCashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The gold wallet and the cash wallet. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    @Test
    public void goldWalletShowsStartGold() {
        Mall.user();
        MainActivity main = Mall.mineTab();
        Activity account = Mall.open(main, R.id.rl_my_account, PersonalAccountActivity.class);
        // The balance and the income records load separately, so each has its own wait.
        waitFor("the balance", () -> shows(account, "50"));
        waitFor("the start gold in the income records", () -> shows(account, "注册奖励:50学金币"));
    }

    /** Recharging from the wallet; WeChat is not installed here, Alipay is offered and its stand-in ends unpaid. */
    @Test
    public void rechargeStopsUnpaidAndKeepsTheBalance() {
        Mall.user();
        MainActivity main = Mall.mineTab();
        Activity account = Mall.open(main, R.id.rl_my_account, PersonalAccountActivity.class);
        // The button is looked up in AccountFragment's own view, since UserCashFragment uses the
        // same tv_recharge id for its withdrawal button.
        Mall.fragment((PersonalAccountActivity) account, AccountFragment.class).getView().findViewById(R.id.tv_recharge).performClick();
        RechargeGoldCoin recharge = (RechargeGoldCoin) follow(account, RechargeGoldCoin.class);
        GridView goods = recharge.findViewById(R.id.tab_gv);
        // The adapter is set only after the offers arrive, so it is null-checked before its count;
        // the count must be exactly 3.
        waitFor("the gold offers", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3);
        shadowOf(goods).performItemClick(0);
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.rl_payment_w).performClick();
        waitFor("the WeChat check", () -> Mall.toast().equals("您还没安装微信!"));
        // The same dialog object is tapped again after the WeChat toast, so the dialog stays open
        // after a failed payment method.
        pay.findViewById(R.id.rl_payment_z).performClick();
        waitFor("the unpaid Alipay order", () -> Mall.toast().contains("支付失败"));
        assertFalse(Mall.shows(ShadowDialog.getLatestDialog(), "当前版本不支持支付宝"));
        // An unpaid order leaves tv_menu2 at the start gold of 50, the same figure the first test
        // waits for.
        assertEquals("50", ((TextView) recharge.findViewById(R.id.tv_menu2)).getText().toString());
    }

    /** A new user has no cash; the withdrawal form checks the amount before anything is sent. */
    @Test
    public void cashWalletRefusesWithdrawalsBeyondTheRules() {
        Mall.user();
        MainActivity main = Mall.mineTab();
        PersonalAccountActivity account = (PersonalAccountActivity) Mall.open(main, R.id.rl_my_account, PersonalAccountActivity.class);
        // rbt_none switches the account page to the cash fragment, whose view is created
        // afterwards, hence the wait below.
        account.findViewById(R.id.rbt_none).performClick();
        UserCashFragment cash = Mall.fragment(account, UserCashFragment.class);
        waitFor("the cash page", () -> cash.getView() != null);
        cash.getView().findViewById(R.id.tv_recharge).performClick();
        WithdrawActivity withdraw = (WithdrawActivity) follow(account, WithdrawActivity.class);
        waitFor("the balance", () -> shows(withdraw, "0.0元"));
        EditText money = withdraw.findViewById(R.id.et_withdraw_money);
        // Whole numbers only: the page reads the amount as an integer.
        assertEquals(InputType.TYPE_CLASS_NUMBER, money.getInputType());
        // No amount has been typed yet, so this toast appears without any request.
        withdraw.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入提现金额", Mall.toast());
        // The amount 5 is under the form's minimum and is refused with its own message before the
        // balance is compared.
        money.setText("5");
        withdraw.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入9以上的整数", Mall.toast());
        money.setText("20");
        withdraw.findViewById(R.id.btn_commit).performClick();
        // The over-balance refusal is checked as text shown on the page, not as a toast.
        assertTrue(shows(withdraw, "提现现金不能超过0.0元"));
    }
}
