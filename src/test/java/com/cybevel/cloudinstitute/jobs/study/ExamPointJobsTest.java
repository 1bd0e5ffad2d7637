/*
 * Covers four jobs started from an exam point: practice through to the result and analysis, an
 * error report, a note that is written and then edited, and questions asked about the point. Each
 * test calls point() to start the app, sign in, and open the first point of the first package.
 * page() finds that point's fragment by its text, because the pager also builds the next point's
 * fragment. The tests share no state except the app they each start.
 */
package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.AddAnswerAsk;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointFeedBackActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningAnalysisActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningResultActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningSheetActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MyNoteListActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishNoteDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointDetailFragment;
import com.cybevel.cloudinstitute.view.SwitchButton;
import com.shuyu.textutillib.RichEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Practice, error reports, notes and questions, all started from an exam point opened in the study tab by a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ExamPointJobsTest {

    /**
     * Signs in after start and before opening the package, so every screen opened later sees a
     * signed-in user.
     */
    private static ExamPointActivity point() {
        MainActivity main = StudyNav.start();
        signedInUser();
        return StudyNav.openPoint(StudyNav.openPackage(main, 0), 0);
    }

    /** The first point's page (the pager also holds the next one). */
    private static View page(ExamPointActivity p) {
        // Returns the first ExamPointDetailFragment that already has a view and contains the
        // point's title. A fragment whose view isn't built yet is skipped.
        for (android.support.v4.app.Fragment f : StudyNav.fragments(p)) {
            if (f instanceof ExamPointDetailFragment && f.getView() != null && texts(f.getView()).toString().contains("感觉与知觉")) return f.getView();
        }
        throw new AssertionError("no page of the first point");
    }

    /** Practise the point's questions, submit from the answer sheet, see the result and the analysis. */
    @Test
    public void practisePointToResultAndAnalysis() {
        ExamPointActivity p = point();
        waitFor("the practice button", () -> shows(p, "考点练习"));
        p.findViewById(R.id.ll_learning).performClick();
        Activity learn = follow(p, ExamPointLearningActivity.class);
        waitFor("the questions", () -> shows(learn, "对事物个别属性的反映是"));
        // The bottom bar's share button opens the share panel.
        learn.findViewById(R.id.iv_share).performClick();
        // The share panel is a popup window, so the test checks the application's latest popup
        // rather than a view in learn.
        waitFor("the share panel", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Dismissing the panel keeps it from covering the taps that follow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        StudyNav.answer(learn, 0);
        StudyNav.answer((ExamPointLearningActivity) learn, "知觉的恒常性是指", "正确"); // true/false: right when "正确"
        learn.findViewById(R.id.tv_sheet).performClick();
        Activity sheet = follow(learn, ExamPointLearningSheetActivity.class);
        // The practice has three questions and two were answered, so the sheet reports one
        // unanswered.
        waitFor("the answer sheet", () -> shows(sheet, "您还有1道题未作答"));
        sheet.findViewById(R.id.bt_submit).performClick();
        Activity result = follow(sheet, ExamPointLearningResultActivity.class);
        // 2/3 means both answers given were scored as right.
        waitFor("the score", () -> shows(result, "答对2/3题"));
        result.findViewById(R.id.tv_all).performClick();
        Activity analysis = follow(result, ExamPointLearningAnalysisActivity.class);
        // The analysis opens on the first question, where the given answer matches the correct
        // one.
        waitFor("the analysis", () -> shows(analysis, "正确答案  A        您的答案 A"));
    }

    /** Report an error in the point; empty text and a missing error type are refused first. */
    @Test
    public void reportErrorInPoint() {
        ExamPointActivity p = point();
        p.findViewById(R.id.tv_error_correction).performClick();
        Activity f = follow(p, ExamPointFeedBackActivity.class);
        f.findViewById(R.id.iv_singup).performClick();
        // A send with empty text is refused with a dialog before the error type is checked.
        assertTrue(StudyNav.dialogText().contains("你输入的信息为空"));
        ((EditText) f.findViewById(R.id.et_tab11_lsv)).setText("第二段的“整体属性”写成了“个别属性”");
        f.findViewById(R.id.iv_singup).performClick();
        // With text entered, the next refusal is for the missing error type, so the text check
        // runs first.
        assertTrue(StudyNav.dialogText().contains("请选择错误类型"));
        // Picking error_text supplies the type, so the third send goes through and closes the
        // screen.
        f.findViewById(R.id.error_text).performClick();
        f.findViewById(R.id.iv_singup).performClick();
        waitFor("the report to be sent", f::isFinishing);
    }

    /** Write a note on the point, see it on the point's page, edit it there (it stays public), then find it under Mine sharing the point. */
    @Test
    public void writeAndEditNoteOnPoint() {
        ExamPointActivity p = point();
        // Index 0 of the page's tv_add views is the note entry; askAboutPoint uses index 1 for
        // questions.
        StudyNav.all(page(p), R.id.tv_add).get(0).performClick();
        PublishNoteDynamicActivity note = (PublishNoteDynamicActivity) follow(p, PublishNoteDynamicActivity.class);
        ((RichEditText) note.findViewById(R.id.rich_edit_text)).setText("感觉反映个别属性，知觉反映整体属性");
        note.getTitleBar().getRightTitleTextView().performClick();
        waitFor("the note to be published", note::isFinishing);
        assertTrue(StudyNav.toast().contains("发表笔记成功"));
        // Once a note exists the same entry reads "编辑笔记", so the next tap opens the note for
        // editing.
        waitFor("the note on the point's page", () -> texts(page(p)).contains("编辑笔记") && shows(p, "感觉反映个别属性"));
        StudyNav.all(page(p), R.id.tv_add).get(0).performClick();
        PublishNoteDynamicActivity edit = (PublishNoteDynamicActivity) follow(p, PublishNoteDynamicActivity.class);
        // A checked switch means the note reopens as public.
        assertTrue("the public note edits as public", ((SwitchButton) edit.findViewById(R.id.switch_check)).isChecked());
        ((RichEditText) edit.findViewById(R.id.rich_edit_text)).setText("感觉：个别属性；知觉：整体属性");
        try {
            // 1100 ms gives a margin over the one-second guard. A real sleep is used because the
            // guard measures wall-clock time.
            Thread.sleep(1100); // the title bar ignores a second tap within a second of real time
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        edit.getTitleBar().getRightTitleTextView().performClick();
        waitFor("the note to be saved", edit::isFinishing);
        // The toast is passed as the failure message, so a wrong toast shows its text.
        assertTrue(StudyNav.toast(), StudyNav.toast().contains("修改笔记成功"));
        waitFor("the edited note on the page", () -> shows(p, "感觉：个别属性；知觉：整体属性"));

        // A new MainActivity is launched to reach the Mine tab, rather than going back through the
        // open screens.
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.tab_4).performClick();
        waitFor("the Mine tab", () -> main.findViewById(R.id.relMyNote) != null);
        main.findViewById(R.id.relMyNote).performClick();
        Activity notes = follow(main, MyNoteListActivity.class);
        // The note must show its edited text, which proves the list reflects the edit rather than
        // the first version.
        waitFor("my note, sharing its point", () -> shows(notes, "感觉：个别属性；知觉：整体属性") && shows(notes, "分享考点练习"));
    }

    /** Ask two questions about the point; they show in the point's "ask everyone" list, and a tapped one opens. */
    @Test
    public void askAboutPoint() {
        ExamPointActivity p = point();
        // The questions are posted one after another, and each must appear on the page before the
        // next is posted. That fixes their order for the newest-first check below.
        for (String question : new String[]{"感觉和知觉的区别怎么记？", "知觉的整体性怎么理解？"}) {
            StudyNav.all(page(p), R.id.tv_add).get(1).performClick();
            Activity ask = follow(p, AddAnswerAsk.class);
            ((EditText) ask.findViewById(R.id.et_tab11_lsv)).setText(question);
            ask.findViewById(R.id.iv_singup).performClick();
            waitFor("the question to be posted", ask::isFinishing);
            waitFor("the new question on the point's page", () -> texts(page(p)).contains(question));
        }
        // Newest first: the first question is the second row.
        ListView asks = StudyNav.find(page(p), ListView.class, l -> texts(l).contains("感觉和知觉的区别怎么记？"));
        // With two questions posted newest first, the first question posted is row 1.
        assertTrue(texts(asks.getAdapter().getView(1, null, asks)).contains("感觉和知觉的区别怎么记？"));
        // Calls the list's click listener directly with position 1 and id 1, without a row view.
        asks.performItemClick(null, 1, 1);
        Activity detail = follow(p, QuestionDetailActivity.class);
        waitFor("the tapped question", () -> shows(detail, "感觉和知觉的区别怎么记？"));
        // The detail must show only the tapped question, not the other one.
        assertFalse(shows(detail, "知觉的整体性怎么理解？"));
    }
}
