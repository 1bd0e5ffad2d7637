/*
 * Signs in and, from the Mine tab, opens the collected points screen, which for a new user shows
 * the empty hint from the server's empty list. It then opens the points mall, types an amount and
 * checks the exchange preview and the refusal toast for a user without enough points.
 */
package com.cybevel.cloudinstitute.jobs.screens;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.FavoritePointActivity;
import com.cybevel.cloudinstitute.ui.activity.IntegrationMarketActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's collected exam points and points mall. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Test
    public void collectedPointsAndPointsMallOpenFromMineTab() {
        MainActivity main = enterMainTabs();
        signedInUser();
        main.findViewById(R.id.tab_4).performClick();
        // The Mine tab's views appear only after the tab is built, so the entry is awaited before
        // use.
        waitFor("the Mine tab", () -> main.findViewById(R.id.rl_collect_exmaepo) != null);

        main.findViewById(R.id.rl_collect_exmaepo).performClick();
        Activity points = follow(main, FavoritePointActivity.class);
        // A new user has collected nothing: the server's empty list shows the empty hint.
        waitFor("the empty collection", () -> shows(points, "收藏考点") && shows(points, "您没有收藏过考点"));

        main.findViewById(R.id.rel_integration_market).performClick();
        Activity market = follow(main, IntegrationMarketActivity.class);
        waitFor("the points and rules from the server", () -> shows(market, "10积分可兑换1学金币") && shows(market, "学金币"));
        ((EditText) market.findViewById(R.id.edit_integration_input)).setText("20");
        // With the shown rule of 10 points per gold, typing 20 previews 20 / 10 = 2 gold.
        waitFor("the exchange preview", () -> shows(market, "可兑换2学金币"));
        market.findViewById(R.id.tv_exchange_rihgtnow).performClick();
        // The new user has too few points, so the exchange is refused by a toast whose text must
        // match exactly.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
    }
}
