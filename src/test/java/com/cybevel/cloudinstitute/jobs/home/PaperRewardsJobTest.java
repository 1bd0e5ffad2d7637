/*
 * Checks that finishing one past paper opens two rewards: the membership page's paper mission and
 * the first ranking package. finishPaper walks from the question bank tab through a paper's
 * overview, the exam and the answer sheet to the result. It answers only with the first option of
 * the first question, which firstOption finds by searching the view tree. The test then claims
 * both rewards through the UI and reads the resulting gold balance straight from the backend.
 */
package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.post;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.OverYearsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsSheetActivity;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.fragment.QuestionBankFragment;
import com.cybevel.cloudinstitute.view.StretchedListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The membership tasks and the ranking after a finished paper: the paper mission's gold and the first ranking package are claimed. */
@RunWith(RobolectricTestRunner.class)
public class PaperRewardsJobTest {

    /** The first option of the question shown (an empty sheet is not submitted). */
    private static View firstOption(View v) {
        // An options list counts only when it is shown and has at least two children, which skips
        // hidden pages and single-row lists; its first child is the first option.
        if (v instanceof StretchedListView && v.isShown() && ((ViewGroup) v).getChildCount() >= 2) return ((ViewGroup) v).getChildAt(0);
        // The search is depth-first over children in order, and the first match wins. If nothing
        // matches it returns null, and the click in finishPaper then throws a
        // NullPointerException.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View o = firstOption(((ViewGroup) v).getChildAt(i));
            if (o != null) return o;
        }
        return null;
    }

    private static void finishPaper(MainActivity main) {
        main.findViewById(R.id.tab_2).performClick();
        ListView[] papers = new ListView[1];
        waitFor("the question bank", () -> {
            // The question bank is a child fragment of the tab fragments, so both fragment
            // managers are scanned. The wait holds until its list exists and the named paper is on
            // screen.
            for (Fragment tab : main.getSupportFragmentManager().getFragments())
                for (Fragment page : tab.getChildFragmentManager().getFragments())
                    if (page instanceof QuestionBankFragment && page.getView() != null) papers[0] = ((QuestionBankFragment) page).getListView();
            return papers[0] != null && shows(main, "2019年11月 基础知识真题（节选）");
        });
        // Position getHeaderViewsCount() is the first paper row after the headers, for example
        // position 1 with one header.
        shadowOf(papers[0]).performItemClick(papers[0].getHeaderViewsCount());
        Activity overview = follow(main, OverYearsReadingQuestionsActivity.class);
        waitFor("the paper's overview", () -> shows(overview, "建议答题时间"));
        overview.findViewById(R.id.btn_start).performClick();
        Activity exam = follow(overview, OverYearsActivity.class);
        waitFor("the questions", () -> shows(exam, "对事物个别属性的反映是"));
        // The score wait below expects one correct answer out of five, so the first option must be
        // the right answer to this paper's first question.
        firstOption(exam.getWindow().getDecorView()).performClick();
        exam.findViewById(R.id.tv_sheet).performClick();
        Activity sheet = follow(exam, OverYearsSheetActivity.class);
        sheet.findViewById(R.id.bt_submit).performClick();
        Activity result = follow(sheet, OverYearsResultActivity.class);
        waitFor("the score", () -> shows(result, "答对1/5题"));
    }

    @Test
    public void finishedPaperOpensMissionGoldAndRankingPackage() {
        signedInUser();
        MainActivity main = enterMainTabs();
        finishPaper(main);

        // The home tab is selected again because the membership entry, tv_right_home_fragment,
        // belongs to the home screen.
        main.findViewById(R.id.tab_1).performClick();
        main.findViewById(R.id.tv_right_home_fragment).performClick();
        Activity member = follow(main, MyMembership.class);
        waitFor("the paper mission", () -> Rows.listed(member, "完成一套试卷"));
        TextView claim = Rows.row(member, "完成一套试卷").findViewById(R.id.item_tv_go_now);
        // The mission offers a claim only after the paper is finished; the claim is done once the
        // label turns to the claimed text.
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        waitFor("the mission's gold claimed", () -> "已领取".equals(claim.getText().toString()));

        waitFor("the quick entries", () -> shows(main, "排行榜"));
        Rows.row(main, "排行榜").findViewById(R.id.rel_home_item_gridview).performClick();
        Activity ranking = follow(main, RankingActivity.class);
        TextView first = ranking.findViewById(R.id.tv_lt_1);
        // The first ranking package opens for claiming only after the finished paper has been
        // counted, so the test waits for its label to change.
        waitFor("the first package open", () -> "领取".equals(first.getText().toString()));
        first.performClick();
        waitFor("the package claimed", () -> "已领取".equals(first.getText().toString()));

        // 50 gold at sign-up, 5 for the mission, 5 for the first package.
        BaseApplication app = BaseApplication.getInstance();
        // The balance is read from the server with the user's token rather than from the screen,
        // so both claims must have been stored there.
        String reply = post("/api/user/rest_integral", "uid", String.valueOf(app.getUserId()), "cybevel_token", app.loadUser().getCybevel_token());
        assertTrue(reply, reply.contains("\"gold\":60"));
    }
}
