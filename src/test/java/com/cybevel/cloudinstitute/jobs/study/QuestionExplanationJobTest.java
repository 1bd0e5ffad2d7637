/*
 * Checks the route from a reply notice to a question's explanation. One user posts a message in
 * the first question's discussion. After an empty message is refused, a second user signs in and
 * replies to that message. The first user then logs back in through the login screen, opens the
 * reply from the message centre's comment tab and taps the question header. The explanation must
 * show the single-choice layout with the question and its paper, and must show the question again
 * after the system re-creates the screen. discussion() is the shared path into the coach page for
 * both users.
 */
package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.recreated;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.AddMsgActivity;
import com.cybevel.cloudinstitute.ui.activity.CommentListActivity;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionChersultActivity;
import com.cybevel.cloudinstitute.ui.activity.TestVipPrivateCoach;
import com.cybevel.cloudinstitute.ui.fragment.QuestionType1Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The question explanation as the code routes it: a reply to the user's discussion of a paper question reaches the message centre; the
 * message opens the question's discussion, whose question header opens the explanation in the layout of its type, with its paper.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionExplanationJobTest {

    /** Paper 1 submitted blank -> analysis -> the first question's discussion page. */
    private static Activity discussion(MainActivity main) {
        // blankAnalysis submits paper 1 blank, so the discuss entry at index 0 belongs to the
        // first question.
        Activity analysis = StudyNav.blankAnalysis(main);
        StudyNav.all(analysis.getWindow().getDecorView(), R.id.ll_discuss).get(0).performClick();
        return follow(analysis, TestVipPrivateCoach.class);
    }

    @Test
    public void replyInMessageCentreOpensExplanation() {
        MainActivity main = StudyNav.start();
        // The name is kept so the first user can log back in after the second user has replied.
        String first = signedInUser();
        Activity coach = discussion(main);
        waitFor("the discussion tab", () -> ((TextView) coach.findViewById(R.id.tv_right)).getText().toString().equals("讨论"));
        coach.findViewById(R.id.tv_right).performClick();
        Activity msg = follow(coach, AddMsgActivity.class);
        msg.findViewById(R.id.iv_singup).performClick(); // an empty message is refused on the screen
        // An empty message shows a prompt and leaves the screen open, so no post is sent.
        assertTrue(shows(msg, "请输入讨论内容") && !msg.isFinishing());
        ((EditText) msg.findViewById(R.id.addmsg)).setText("这题考的是感觉的定义");
        msg.findViewById(R.id.iv_singup).performClick();
        waitFor("the message to be posted", msg::isFinishing);

        // Another user replies to that message in the question's discussion.
        BaseApplication.getInstance().logout();
        // Lets 2000 ms pass after logout before the next sign-in.
        runFor(2000);
        // This call's name is not kept, so the second user is used only for the reply.
        signedInUser();
        Activity other = discussion(main);
        ListView[] list = new ListView[1];
        // isShown limits the search to the list on screen, since the page can hold other lists
        // that also contain the message.
        waitFor("the first user's message", () -> (list[0] = StudyNav.find(other.getWindow().getDecorView(), ListView.class,
                l -> l.isShown() && texts(l).toString().contains("这题考的是感觉的定义"))) != null);
        // Tapping the row opens a popup, and its reply button is then pressed.
        shadowOf(list[0]).performItemClick(1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_reply_comment).performClick();
        ((EditText) other.findViewById(R.id.edit_comment)).setText("对，个别属性是感觉");
        other.findViewById(R.id.btn_send).performClick();
        waitFor("the reply", () -> shows(other, "对，个别属性是感觉"));

        // The first user finds the reply in the message centre's comment tab and follows it.
        BaseApplication.getInstance().logout();
        runFor(2000);
        // Logs in through the login form with the first user's name, so the session is that user's
        // own.
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_username)).setText(first);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        // Waits for the login to finish before launching the main screen, which reads the
        // signed-in state.
        waitFor("the first user's login", () -> BaseApplication.getInstance().isLogin());
        MainActivity back = launch(MainActivity.class, null);
        back.findViewById(R.id.tab_1).performClick();
        waitFor("the message centre entry", () -> back.findViewById(R.id.rl_center_msg) != null);
        back.findViewById(R.id.rl_center_msg).performClick();
        Activity centre = follow(back, InformationActivity.class);
        ((ViewPager) centre.findViewById(R.id.vp_content)).setCurrentItem(2);
        ListView[] replies = new ListView[1];
        waitFor("the reply in the comment tab", () -> (replies[0] = StudyNav.find(centre.getWindow().getDecorView(), ListView.class,
                l -> texts(l).toString().contains("对，个别属性是感觉"))) != null);
        // Offsets the position by the header count, so the first data row is tapped and not a
        // header.
        shadowOf(replies[0]).performItemClick(replies[0].getHeaderViewsCount());
        Activity comments = follow(centre, CommentListActivity.class);
        // The header shows the type label before the question, which also tells the explanation
        // which layout to use.
        waitFor("the question over the discussion", () -> shows(comments, "[单选题]对事物个别属性的反映是"));
        comments.findViewById(R.id.question_header_layout).performClick();
        QuestionChersultActivity explained = (QuestionChersultActivity) follow(comments, QuestionChersultActivity.class);
        // The check needs the QuestionType1Fragment, the type label, the question text and the
        // paper's name together.
        waitFor("the single-choice explanation", () -> StudyNav.fragment(explained, QuestionType1Fragment.class) != null
                && shows(explained, "单选题") && shows(explained, "对事物个别属性的反映是") && shows(explained, "2019年11月 基础知识真题（节选）"));
        // Re-created by the system, the screen shows the same explanation.
        Activity again = recreated(explained);
        // Checks that the re-created screen reloads the same question rather than showing an empty
        // page.
        waitFor("the explanation again", () -> shows(again, "对事物个别属性的反映是"));
    }
}
