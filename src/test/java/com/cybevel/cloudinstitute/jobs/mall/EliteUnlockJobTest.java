package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsAnalysisActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsSheetActivity;

import com.cybevel.cloudinstitute.AppTestSupport;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.BalanceQuintessenceExActivity;
import com.cybevel.cloudinstitute.ui.activity.CommodityOrder;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoActivity;
import com.cybevel.cloudinstitute.view.dialog.SignInDialog;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 56: the elite exam point of a paper's question, unlocked from the paper's analysis. */
@RunWith(RobolectricTestRunner.class)
public class EliteUnlockJobTest {
    private static final String PAPER = "基础知识 模拟卷一";

    /** The paper (bought earlier) done and handed in blank, then its analysis. */
    static Activity analysis(MainActivity main) {
        main.findViewById(R.id.tab_2).performClick();
        waitFor("the question bank's papers", () -> shows(main, PAPER));
        Mall.pick(main.getWindow().getDecorView(), PAPER);
        Activity overview = follow(main, OverYearsReadingQuestionsActivity.class);
        waitFor("the paper's overview", () -> shows(overview, "建议答题时间"));
        overview.findViewById(R.id.btn_start).performClick();
        Activity exam = follow(overview, OverYearsActivity.class);
        waitFor("the paper's questions", () -> shows(exam, "返回时也不理睬"));
        exam.findViewById(R.id.tv_sheet).performClick();
        Activity sheet = follow(exam, OverYearsSheetActivity.class);
        sheet.findViewById(R.id.bt_submit).performClick();
        Activity result = follow(sheet, OverYearsResultActivity.class);
        waitFor("the score", () -> shows(result, "答对0/5题"));
        result.findViewById(R.id.tv_all).performClick();
        Activity analysis = follow(result, OverYearsAnalysisActivity.class);
        waitFor("the analysis", () -> shows(analysis, "正确答案"));
        return analysis;
    }

    /** Turns the analysis to the question and taps its exam point. */
    static void openPoint(Activity analysis, int question, String point) {
        pager(analysis.getWindow().getDecorView()).setCurrentItem(question);
        waitFor(point, () -> shows(analysis, point));
        for (View v : all(analysis.getWindow().getDecorView())) {
            if (v.getId() == R.id.sv_point && v.isShown() && texts(v).contains(point)) {
                Mall.tap(v, point);
                return;
            }
        }
        throw new AssertionError("no point " + point);
    }

    private static java.util.List<View> all(View v) {
        java.util.List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(all(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static ViewPager pager(View v) {
        for (View c : all(v)) if (c instanceof ViewPager) return (ViewPager) c;
        throw new AssertionError("no pager");
    }

    /** Job 56: gold earned by checking in and spent on the paper; too little for one point, enough for the other. */
    @Test
    public void elitePointUnlockedWithGold() {
        Mall.user();
        MainActivity main = Mall.start();
        main.findViewById(R.id.tv_right_home_fragment).performClick();
        Activity member = follow(main, MyMembership.class);
        waitFor("the missions", () -> shows(member, "签到领取"));
        Mall.tap(member.getWindow().getDecorView(), "签到领取");
        waitFor("the check-in", () -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        Activity paper = PaperOrderJobTest.buyPage(main);
        paper.findViewById(R.id.btn_seek_buy).performClick();
        follow(paper, PaymentSuecssltActivity.class);
        Activity analysis = analysis(main);

        // 35 gold left: the point of question 202 costs 60, so the unlock screen sends the user to recharge.
        openPoint(analysis, 1, "摄入性会谈");
        Activity dear = follow(analysis, BalanceQuintessenceExActivity.class);
        waitFor("the price", () -> shows(dear, "60"));
        dear.findViewById(R.id.rl_answer).performClick();
        follow(dear, CommodityOrder.class);
        assertTrue(shows(dear, "立即充值"));

        // The point of question 203 costs 30: unlocked with the balance, it then opens as a summary.
        openPoint(analysis, 2, "皮亚杰认知发展阶段");
        Activity buy = follow(analysis, BalanceQuintessenceExActivity.class);
        waitFor("the price", () -> shows(buy, "30"));
        buy.findViewById(R.id.rl_answer).performClick();
        Mall.press(buy.getString(R.string.confirm));
        follow(buy, PaymentSuecssltActivity.class);
        runFor(1000);
        openPoint(analysis, 2, "皮亚杰认知发展阶段");
        follow(analysis, ToExamPoActivity.class);
        assertTrue(AppTestSupport.post("/api/gold/gold_activity", "uid", String.valueOf(BaseApplication.getInstance().getUserId())).contains("\"userGold\":5,"));
    }
}
