/*
 * Drives the app through Robolectric to check that a user's own discussion messages lead back to
 * each question's explanation. The test first submits a paper blank and uses discuss to post one
 * message on the first analysis page and one on the fifth. It then opens Mine > my answers, waits
 * until one list holds both messages, and calls explanation once for each question. Both messages
 * must be posted before the list is read, because the wait needs both texts in the same list.
 */
package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.AddMsgActivity;
import com.cybevel.cloudinstitute.ui.activity.CommentListNewActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionChersultActivity;
import com.cybevel.cloudinstitute.ui.activity.TestVipPrivateCoach;
import com.cybevel.cloudinstitute.ui.activity.UserAnswerActivity;
import com.cybevel.cloudinstitute.ui.fragment.CourseCommentFragment;
import com.cybevel.cloudinstitute.ui.fragment.QuestionType1Fragment;
import com.cybevel.cloudinstitute.ui.fragment.QuestionType3Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user's own question discussions (Mine > my answers > 课间讨论) open the question's discussion
 * (CommentListNewActivity), whose header opens the question's explanation with the single-choice or true/false page.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDiscussionJobTest {

    /** Discusses the analysis page that shows {@code title}, as a user does from its discuss entry. */
    private static void discuss(Activity analysis, int page, String title, String text) {
        ((ViewPager) StudyNav.find(analysis.getWindow().getDecorView(), ViewPager.class, p -> p.getAdapter() != null && p.getAdapter().getCount() >= 5))
                .setCurrentItem(page);
        // The pager keeps neighbouring pages built, so several discuss entries can exist at once.
        // entry ends up as the last one whose page contains title. If no page matches, entry stays
        // null and the click below fails the test.
        View entry = null;
        for (View v : StudyNav.all(analysis.getWindow().getDecorView(), R.id.ll_discuss)) {
            View p = v;
            while (!(p.getParent() instanceof ViewPager)) p = (View) p.getParent();
            if (texts(p).toString().contains(title)) entry = v;
        }
        entry.performClick();
        Activity coach = follow(analysis, TestVipPrivateCoach.class);
        // The right button is tapped only once it reads the discussion label, so the tap reaches
        // the discussion action.
        waitFor("the discussion tab", () -> ((TextView) coach.findViewById(R.id.tv_right)).getText().toString().equals("讨论"));
        coach.findViewById(R.id.tv_right).performClick();
        Activity msg = follow(coach, AddMsgActivity.class);
        ((EditText) msg.findViewById(R.id.addmsg)).setText(text);
        msg.findViewById(R.id.iv_singup).performClick();
        // Posting finishes the message screen, so waiting for isFinishing makes sure the post is
        // done before the coach page is closed.
        waitFor("the message to be posted", msg::isFinishing);
        // Closing the coach page returns to the analysis, so a second discuss call starts from the
        // same screen.
        coach.finish();
    }

    /** Opens the user's discussion of {@code title} and its explanation page. */
    private static FragmentActivity explanation(Activity mine, ListView list, String title) {
        // row starts at -1 so the loop stops at the first row whose text contains title.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount() && row < 0; i++) {
            // A null convertView makes the adapter build a new row, so rows off screen can be read
            // too.
            if (texts(list.getAdapter().getView(i, null, list)).toString().contains(title)) row = i;
        }
        shadowOf(list).performItemClick(row);
        Activity discussion = follow(mine, CommentListNewActivity.class);
        // The header is clicked only after the title shows, so the tap lands on the loaded
        // question.
        waitFor("the question's discussion", () -> shows(discussion, title) && discussion.findViewById(R.id.question_header_layout) != null);
        discussion.findViewById(R.id.question_header_layout).performClick();
        // Returned as a FragmentActivity so the caller can look up its QuestionType fragments.
        return (FragmentActivity) follow(discussion, QuestionChersultActivity.class);
    }

    @Test
    public void ownDiscussionsOpenTheQuestionsExplanation() {
        MainActivity main = StudyNav.start();
        signedInUser();
        Activity analysis = StudyNav.blankAnalysis(main);
        // The explanation checks below show page 0 holds the single-choice question and page 4 the
        // true/false one.
        discuss(analysis, 0, "对事物个别属性的反映是", "感觉反映个别属性");
        discuss(analysis, 4, "长时记忆的容量是有限的", "长时记忆容量无限");

        main.findViewById(R.id.tab_4).performClick();
        waitFor("the Mine tab", () -> main.findViewById(R.id.rl_my_answe) != null);
        main.findViewById(R.id.rl_my_answe).performClick();
        FragmentActivity mine = (FragmentActivity) follow(main, UserAnswerActivity.class);
        ((ViewPager) mine.findViewById(R.id.vp_content_center)).setCurrentItem(1);
        // A one-element array lets the wait's lambda hand the list it found back to the test.
        ListView[] list = new ListView[1];
        waitFor("the user's discussions", () -> StudyNav.fragment(mine, CourseCommentFragment.class).getView() != null
                && (list[0] = StudyNav.find(StudyNav.fragment(mine, CourseCommentFragment.class).getView(), ListView.class,
                l -> texts(l).toString().contains("长时记忆容量无限"))) != null && texts(list[0]).toString().contains("感觉反映个别属性"));

        FragmentActivity single = explanation(mine, list[0], "对事物个别属性的反映是");
        waitFor("the single-choice explanation", () -> StudyNav.fragment(single, QuestionType1Fragment.class) != null
                && shows(single, "1.对事物个别属性的反映是（ ）。") && shows(single, "A.感觉"));
        // explanation is called again on the same list, which works because mine is still open
        // behind the first explanation.
        FragmentActivity judge = explanation(mine, list[0], "长时记忆的容量是有限的");
        waitFor("the true/false explanation", () -> StudyNav.fragment(judge, QuestionType3Fragment.class) != null
                && shows(judge, "1.长时记忆的容量是有限的。"));
    }
}
