package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.fragment.CommunityTabFragment;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ranking quick entry opens the study ranking with the user's own row and the time left in the ranking
 * week; a new user has done no paper, so no reward package is open to claim. The community tab's ranking button opens
 * the Q&A ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingJobTest {

    @Test
    public void rankingShowsOwnRowAndKeepsPackagesClosedBeforeAnyPaper() {
        String mobile = signedInUser();
        MainActivity main = enterMainTabs();
        waitFor("the quick entries", () -> shows(main, "排行榜"));
        Rows.row(main, "排行榜").findViewById(R.id.rel_home_item_gridview).performClick();
        Activity ranking = follow(main, RankingActivity.class);
        String nick = "用户" + mobile.substring(mobile.length() - 4);
        waitFor("the user's own ranking row", () -> shows(ranking, nick));
        TextView firstPackage = ranking.findViewById(R.id.tv_lt_1);
        assertNotEquals("领取", firstPackage.getText().toString());
        assertFalse(firstPackage.hasOnClickListeners());
        // The week ends next Monday at midnight: the countdown shows the hours left until then.
        long hoursLeft = Duration.between(LocalDateTime.now(), LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(1).atStartOfDay()).toHours();
        TextView countdown = ranking.findViewById(R.id.tv_diff_data);
        waitFor("the countdown", () -> countdown.getText().toString().matches("\\d+:\\d{2}:\\d{2}"));
        long shown = Long.parseLong(countdown.getText().toString().split(":")[0]);
        assertTrue(countdown.getText().toString(), shown >= hoursLeft - 1 && shown <= hoursLeft);

        // The community's Q&A page has a ranking button: it opens the Q&A ranking, the second page.
        ranking.finish();
        main.findViewById(R.id.tab_3).performClick();
        waitFor("the community tab", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommunityTabFragment && f.isVisible()));
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CommunityTabFragment).findFirst()
                .ifPresent(f -> ((CommunityTabFragment) f).viewPager.setCurrentItem(1));
        waitFor("the ranking button", () -> main.findViewById(R.id.imgRank).isShown());
        main.findViewById(R.id.imgRank).performClick();
        Activity questions = follow(main, RankingActivity.class);
        assertEquals(1, ((ViewPager) questions.findViewById(R.id.vp_content)).getCurrentItem());
    }
}
