package com.cybevel.cloudinstitute.jobs.community;

import static com.cybevel.cloudinstitute.AppTestSupport.*;
import static com.cybevel.cloudinstitute.jobs.community.CommunitySteps.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.UserRelationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The users who liked a dynamic, opened from its detail once more of them liked it than one row shows. */
@RunWith(RobolectricTestRunner.class)
public class DynamicLikersJobTest {
    private static final String SEED_DYNAMIC = "今天整理了基础心理学的笔记，感觉与知觉这一节一定要分清。";

    @Test
    public void likersOfADynamic() {
        MainActivity main = enterMainTabs();
        String latest = signedInUser();
        main.findViewById(R.id.tab_3).performClick();
        waitFor("the seed dynamic", () -> shows(main, SEED_DYNAMIC));
        ListView timeline = listShowing(main.findViewById(R.id.content), SEED_DYNAMIC);
        timeline.performItemClick(row(timeline, SEED_DYNAMIC + " "), 0, 0);
        Intent opened = org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity();
        TimelineDetailActivity detail = (TimelineDetailActivity) follow(main, TimelineDetailActivity.class);
        for (int likes = 1; ; likes++) {
            TimelineDetailActivity shown = detail;
            waitFor("the detail", () -> shows(shown, SEED_DYNAMIC));
            detail.findViewById(R.id.btn_submit).performClick();
            String count = "（" + likes + "）";
            waitFor("the like counted", () -> shows(shown, count));
            if (detail.findViewById(R.id.tv_like_more).isShown() || likes == 20) {
                break;
            }
            // Another user opens the same dynamic and likes it.
            detail.finish();
            latest = newUser();
            detail = launch(TimelineDetailActivity.class, opened);
        }
        assertTrue("more likers than one row shows", detail.findViewById(R.id.tv_like_more).isShown());
        detail.findViewById(R.id.tv_like_more).performClick();
        Activity likers = follow(detail, UserRelationActivity.class);
        // The newest liker heads the list (a wide screen fits more avatars, so the first liker can be on a later page).
        String newest = "用户" + latest.substring(latest.length() - 4);
        waitFor("the newest liker among the likers", () -> shows(likers, newest));
    }
}
