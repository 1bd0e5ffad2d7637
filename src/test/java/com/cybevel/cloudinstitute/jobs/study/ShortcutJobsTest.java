/*
 * Walks two home-tab shortcuts for a signed-in user, each through to its result, then visits the
 * shortcut again to check the state the first pass left behind. Daily practice answers one of five
 * questions, submits the sheet, checks the score and opens the analysis, and the second visit must
 * land on the result marked done. Smart practice picks the costlier setting, answers one question
 * and submits, and the second visit shows the lowered balance, where a second paid start must
 * raise the insufficient-gold dialog. Each test therefore depends on the app's stored state
 * carrying over from its first pass to its second.
 */
package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningAnalysisActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningGoActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningResultActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningSheetActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningResultActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningSettingActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningSheetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs reached from the home tab's shortcuts by a signed-in user: daily practice and smart practice. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutJobsTest {

    /**
     * Uses row 0 as the subject when the choice appears; sign-in comes after the main tabs are up
     * and before any shortcut is clicked.
     */
    private static MainActivity home() {
        MainActivity main = StudyNav.start();
        signedInUser();
        return main;
    }

    /** Today's questions to their score and analysis; once done, the shortcut goes straight to today's result. */
    @Test
    public void dailyPracticeToResult() {
        MainActivity main = home();
        StudyNav.shortcut(main, "每日一练");
        Activity go = follow(main, EverydayLearningGoActivity.class);
        Activity learn = follow(go, EverydayLearningActivity.class);
        // "(1/5)" is the counter for the first of five questions.
        waitFor("today's questions", () -> shows(learn, "(1/5)"));
        StudyNav.answer(learn, 0);
        learn.findViewById(R.id.tv_sheet).performClick();
        Activity sheet = follow(learn, EverydayLearningSheetActivity.class);
        sheet.findViewById(R.id.bt_submit).performClick();
        Activity result = follow(sheet, EverydayLearningResultActivity.class);
        // Only the unanswered count is pinned (four of five), because whether option 0 is correct
        // is left open.
        waitFor("the score", () -> shows(result, "/5题 未答4题"));
        result.findViewById(R.id.tv_all).performClick();
        Activity analysis = follow(result, EverydayLearningAnalysisActivity.class);
        waitFor("every question's analysis", () -> shows(analysis, "全部解析") && shows(analysis, "正确答案"));

        // The second visit reuses the same main activity, so the only thing that changed is the
        // completed practice stored by the first pass.
        StudyNav.shortcut(main, "每日一练");
        Activity again = follow(main, EverydayLearningGoActivity.class);
        // The go screen now forwards straight to the result screen, and the "done" extra defaults
        // to false, so a missing extra fails the assertion.
        Activity done = follow(again, EverydayLearningResultActivity.class);
        assertTrue(done.getIntent().getBooleanExtra("done", false));
    }

    /** Smart practice from its settings; 50 questions cost gold, and a short balance stops at the recharge dialog. */
    @Test
    public void smartPracticeFromSettings() {
        MainActivity main = home();
        StudyNav.shortcut(main, "智能练习");
        Activity set = follow(main, SmartLearningSettingActivity.class);
        // The default setting costs 0 against a balance of 50.
        waitFor("the settings", () -> shows(set, "本次练习消耗0学金币，当前余额50学金币"));
        set.findViewById(R.id.rb_seek_2).performClick();
        // Choosing rb_seek_2 raises the shown cost to 30, while the balance still reads 50 because
        // nothing is charged before starting.
        assertTrue(shows(set, "本次练习消耗30学金币，当前余额50学金币"));
        set.findViewById(R.id.btn_start).performClick();
        Activity learn = follow(set, SmartLearningActivity.class);
        waitFor("the questions", () -> shows(learn, "对事物个别属性的反映是"));
        StudyNav.answer(learn, 0);
        learn.findViewById(R.id.tv_sheet).performClick();
        Activity sheet = follow(learn, SmartLearningSheetActivity.class);
        sheet.findViewById(R.id.bt_submit).performClick();
        Activity result = follow(sheet, SmartLearningResultActivity.class);
        // Ten questions are served and option 0 counts as right, giving one right and nine
        // unanswered.
        waitFor("the score of the ten questions served", () -> shows(result, "答对1/10题 未答9题"));

        StudyNav.shortcut(main, "智能练习");
        Activity again = follow(main, SmartLearningSettingActivity.class);
        // The balance after the paid start is 50 − 30 = 20.
        waitFor("the balance after paying", () -> shows(again, "当前余额20学金币"));
        again.findViewById(R.id.rb_seek_2).performClick();
        again.findViewById(R.id.btn_start).performClick();
        // The same setting now costs 30 against 20, so starting stops at the dialog and no
        // practice screen opens.
        assertTrue(StudyNav.dialogText().contains("学金币不足"));
    }
}
