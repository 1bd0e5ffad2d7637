/*
 * Two tests drive the app's screens as a fresh user would, starting each time from Mall.user() and
 * Mall.start(). Both reach the paid paper's balance page through buyPage. The first test pays,
 * follows the success page to the VIP page, then returns to tab_4 and opens the bought list to
 * comment on the paper, an empty comment being refused first. The second test goes straight from
 * the unpaid balance page to the comments and expects the refusal for a paper not bought.
 */
package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.BalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.BoughtActivity;
import com.cybevel.cloudinstitute.ui.activity.CommentPaperListActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.fragment.QuestionBankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A paid past paper bought with gold, the bought list, and the paper's comments. */
@RunWith(RobolectricTestRunner.class)
public class PaperOrderJobTest {
    /**
     * Used as the row text in the question bank, on the balance page's path and in the bought
     * list, so it must match the paper's title exactly as listed or every wait on it fails.
     */
    private static final String PAPER = "基础知识 模拟卷一";

    /** Bought with the start gold, listed among the bought items, and commented from there. */
    @Test
    public void paperBoughtWithGoldListedAndCommented() {
        Mall.user();
        MainActivity main = Mall.start();
        Activity balance = buyPage(main);
        // Pays from the balance page; follow then takes the PaymentSuecssltActivity this click
        // started, and the test fails if another screen comes next.
        balance.findViewById(R.id.btn_seek_buy).performClick();
        Activity paid = follow(balance, PaymentSuecssltActivity.class);
        // 升级VIP on the success page opens the VIP page.
        paid.findViewById(R.id.btn_update_vip).performClick();
        follow(paid, CommonWebViewActivity.class);
        main.findViewById(R.id.tab_4).performClick();
        // Gives the main looper 500 ms so the tab's content is in place before Mall.open looks for
        // relBoughtTrade in it.
        runFor(500);
        Activity bought = Mall.open(main, R.id.relBoughtTrade, BoughtActivity.class);
        // The bought list fills in after a request, so its row is waited for before it is picked.
        waitFor("the bought paper", () -> shows(bought, PAPER));
        Mall.pick(bought.getWindow().getDecorView(), PAPER);
        Activity comments = follow(bought, CommentPaperListActivity.class);
        // The reply field is still empty here, so the toast is checked at once, with no wait: the
        // refusal comes without a request.
        comments.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入评论内容", Mall.toast());
        ((EditText) comments.findViewById(R.id.editReply)).setText("题目很贴近考试");
        comments.findViewById(R.id.btnSubmit).performClick();
        // Only after the sent toast does the new comment appear in the list, hence two waits in
        // this order.
        waitFor("the comment sent", () -> Mall.toast().equals("发送成功"));
        waitFor("the comment listed", () -> shows(comments, "题目很贴近考试"));
    }

    /** The comments of a paper not bought can be read, but not added to. */
    @Test
    public void commentsOfAPaperNotBoughtAreRefused() {
        Mall.user();
        MainActivity main = Mall.start();
        Activity balance = buyPage(main);
        // Opens the comments from the balance page without paying, so the paper is still unbought.
        balance.findViewById(R.id.ll_more_evalute).performClick();
        Activity comments = follow(balance, CommentPaperListActivity.class);
        ((EditText) comments.findViewById(R.id.editReply)).setText("还没买");
        // The text is set first so that the empty-content check passes and the refusal can only
        // come from the purchase rule.
        comments.findViewById(R.id.btnSubmit).performClick();
        waitFor("the refusal", () -> Mall.toast().equals("购买后才能评价"));
    }

    /** Question bank tab: the paid paper's buy button. */
    private static Activity buyPage(MainActivity main) {
        main.findViewById(R.id.tab_2).performClick();
        waitFor("the question bank's papers", () -> shows(main, PAPER));
        ListView papers = Mall.fragment(main, QuestionBankFragment.class).getListView();
        // Each row is built anew from the adapter with getView, not read from the screen, so rows
        // out of view are reached too. The click works through the listener getView sets on
        // bt_buy. There is no break, so every row containing PAPER is clicked.
        for (int i = 0; i < papers.getAdapter().getCount(); i++) {
            View row = papers.getAdapter().getView(i, null, papers);
            if (texts(row).contains(PAPER)) {
                row.findViewById(R.id.bt_buy).performClick();
            }
        }
        Activity balance = follow(main, BalanceActivity.class);
        // The balance page loads the price after it opens, so it is returned only once the price
        // 20 shows.
        waitFor("the price", () -> shows(balance, "20"));
        return balance;
    }
}
