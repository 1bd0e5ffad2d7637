/*
 * Signs in on the main tabs and checks three screens reached from them. The home tab's
 * message-centre entry opens InformationActivity with its tabs. The Study tab's question bank page
 * is found nested in a tab fragment, and a paid paper's buy button opens BalanceActivity. Its
 * recharge button opens CommodityOrder with packages from the server and finishes the balance
 * screen.
 */
package com.cybevel.cloudinstitute.jobs.screens;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.BalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.CommodityOrder;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.fragment.QuestionBankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre (home tab), the question bank page of the Study tab and the gold order page a paid paper leads to. */
@RunWith(RobolectricTestRunner.class)
public class MainTabScreensTest {

    /**
     * The question bank is a child of a tab fragment, so each top-level fragment's child fragment
     * manager is searched; the first match is returned.
     */
    private static QuestionBankFragment questionBank(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof QuestionBankFragment) {
                    return (QuestionBankFragment) page;
                }
            }
        }
        throw new AssertionError("no question bank page");
    }

    @Test
    public void messageCentreQuestionBankAndGoldOrderOpenFromTheMainTabs() {
        MainActivity main = enterMainTabs();
        signedInUser();
        // The message-centre entry sits on the home tab, which the main activity shows first.
        main.findViewById(R.id.rl_center_msg).performClick();
        Activity info = follow(main, InformationActivity.class);
        waitFor("the message centre's tabs", () -> shows(info, "消息中心") && shows(info, "通知") && shows(info, "私教"));

        main.findViewById(R.id.tab_2).performClick();
        // The paper list is filled from the server, so its known first paper is awaited before
        // rows are searched.
        waitFor("the question bank's papers from the server", () -> shows(main, "2019年11月 基础知识真题（节选）"));
        // A paid paper's buy button leads to the purchase page; its recharge button to the gold order page.
        ListView papers = questionBank(main).getListView();
        for (int i = 0; i < papers.getAdapter().getCount(); i++) {
            // Rows are built detached from the list with getView, and every row with the paid
            // paper's title gets its buy button clicked.
            View row = papers.getAdapter().getView(i, null, papers);
            if (texts(row).contains("基础知识 模拟卷一")) {
                row.findViewById(R.id.bt_buy).performClick();
            }
        }
        Activity balance = follow(main, BalanceActivity.class);
        balance.findViewById(R.id.btn_seek_recharge).performClick();
        Activity order = follow(balance, CommodityOrder.class);
        waitFor("the gold packages from the server", () -> shows(order, "60学金币"));
        // The purchase screen finishes itself after opening the order page.
        assertTrue(balance.isFinishing());
    }
}
