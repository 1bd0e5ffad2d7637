/*
 * Drives daily practice for the subject at row 1 through to its score. After signing in, the home
 * shortcut leads through the go screen to the practice screen, where the reading-question fragment
 * is found, paged to, checked for its material and sub-question, and answered. The answer sheet is
 * then submitted, and the result screen must show the score. The one-element array carries the
 * found fragment out of the waitFor lambda, because a lambda may only capture effectively final
 * locals.
 */
package com.cybevel.cloudinstitute.jobs.study;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningGoActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningResultActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningSheetActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.fragment.ExerciseLayoutFactory;
import com.cybevel.cloudinstitute.view.StretchedListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Daily practice with a reading question: in the subject "三级技能" today's practice holds the case question, laid out
 * as its reading material above the sub-question, which is answered and scored.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingQuestionJobTest {

    @Test
    public void readingQuestionInDailyPractice() {
        // Row 1 takes effect only when the subject choice screen comes up; if a subject is already
        // stored, start goes straight to the main tabs.
        MainActivity main = StudyNav.start(1);
        signedInUser();
        StudyNav.shortcut(main, "每日一练");
        Activity go = follow(main, EverydayLearningGoActivity.class);
        EverydayLearningActivity learn = (EverydayLearningActivity) follow(go, EverydayLearningActivity.class);
        ExerciseLayoutFactory[] read = new ExerciseLayoutFactory[1];
        // "(1/2)" means the first of two questions is showing, and the wait also needs the
        // fragment and its view, because every later step reads both.
        waitFor("today's reading question", () -> shows(learn, "(1/2)")
                && (read[0] = StudyNav.fragment(learn, ExerciseLayoutFactory.class)) != null && read[0].getView() != null);

        // The predicate accepts the first ViewPager in depth-first order, which is turned to the
        // position held in the fragment's arguments so the reading question becomes the current
        // page.
        StudyNav.find(learn.getWindow().getDecorView(), ViewPager.class, p -> true)
                .setCurrentItem(read[0].getArguments().getInt("intent_key_position"));
        WebView material = read[0].getView().findViewById(R.id.wv_content);
        // The material is loaded into the WebView as HTML data, so the check reads the shadow's
        // last loadDataWithBaseURL call rather than any view text.
        assertTrue(shadowOf(material).getLastLoadDataWithBaseURL().data.contains("入睡困难"));
        waitFor("the sub-question", () -> texts(read[0].getView()).toString().contains("该求助者最先需要澄清的是"));
        // Requiring exactly four entries picks the sub-question's options out of any other
        // StretchedListView in the fragment.
        StretchedListView opts = StudyNav.find(read[0].getView(), StretchedListView.class, v -> v.getCount() == 4);
        for (int i = 0; i < opts.getChildCount(); i++) {
            if (texts(opts.getChildAt(i)).toString().contains("失眠的起因")) opts.getChildAt(i).performClick();
        }

        learn.findViewById(R.id.tv_sheet).performClick();
        Activity sheet = follow(learn, EverydayLearningSheetActivity.class);
        sheet.findViewById(R.id.bt_submit).performClick();
        Activity result = follow(sheet, EverydayLearningResultActivity.class);
        // One of two right and one unanswered: the picked option scores as correct, and the other
        // question stays blank.
        waitFor("the score", () -> shows(result, "答对1/2题 未答1题"));
    }
}
