package com.cybevel.cloudinstitute.jobs.screens;

import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;

import android.app.Activity;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 8: the message centre (home tab) and the question bank page of the Study tab. */
@RunWith(RobolectricTestRunner.class)
public class MainTabScreensTest {

    @Test
    public void messageCentreAndQuestionBankOpenFromTheMainTabs() {
        MainActivity main = enterMainTabs();
        signedInUser();
        main.findViewById(R.id.rl_center_msg).performClick();
        Activity info = follow(main, InformationActivity.class);
        waitFor("the message centre's tabs", () -> shows(info, "消息中心") && shows(info, "通知") && shows(info, "私教"));

        main.findViewById(R.id.tab_2).performClick();
        waitFor("the question bank's papers from the server", () -> shows(main, "2019年11月 基础知识真题（节选）"));
    }
}
