package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.ui.activity.CybevelNoticeActivity;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.fragment.HomeFragment;
import com.cybevel.cloudinstitute.ui.fragment.MessageListFragment;
import com.cybevel.cloudinstitute.ui.fragment.NoticeCommentFragment;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reply to the user's comment shows as the home badge and in the message centre's comment tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreJobTest {

    @Test
    public void replyReachesTheBadgeAndTheMessageCentre() {
        String first = signedInUser();
        MainActivity main = enterMainTabs();
        Activity notice = HomeScreens.openNotice(main);
        ((EditText) notice.findViewById(R.id.edit_comment)).setText("照片要几寸的？");
        notice.findViewById(R.id.btn_send).performClick();
        waitFor("the comment", () -> Rows.listed(notice, "照片要几寸的？"));

        // Another user answers that comment through the comment's pop-up.
        signedInUser();
        Activity other = HomeScreens.openNotice(main);
        waitFor("the comment", () -> Rows.listed(other, "照片要几寸的？"));
        ListView list = HomeScreens.fragment((CybevelNoticeActivity) other, NoticeCommentFragment.class).getListView();
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        org.robolectric.Shadows.shadowOf((android.app.Application) org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_reply_comment).performClick();
        ((EditText) other.findViewById(R.id.edit_comment)).setText("一寸白底");
        other.findViewById(R.id.btn_send).performClick();
        waitFor("the reply", () -> Rows.listed(other, "一寸白底"));

        HomeScreens.signIn(first);
        MainActivity back = launch(MainActivity.class, null);
        View home = HomeScreens.fragment(back, HomeFragment.class).getView();
        TextView badge = home.findViewById(R.id.tv_message_num);
        waitFor("the unread badge", () -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        home.findViewById(R.id.rl_center_msg).performClick();
        Activity centre = follow(back, InformationActivity.class);
        TextView tabCount = ((FixedIndicatorView) centre.findViewById(R.id.fragment_tabmain_indicator)).getTabAt(2)
                .findViewById(R.id.tv_message_num);
        assertEquals("1", tabCount.getText().toString());
        ((ViewPager) centre.findViewById(R.id.vp_content)).setCurrentItem(2);
        waitFor("the reply in the comment tab", () -> Rows.listed(centre, "一寸白底"));
        assertEquals(View.GONE, tabCount.getVisibility());
        // The reply opens the notice it was written under.
        for (MessageListFragment f : HomeScreens.fragments((InformationActivity) centre, MessageListFragment.class)) {
            ListView lv = f.getView() == null ? null : ((PullToRefreshListView) f.getView().findViewById(R.id.ll_tab11_lsv)).getRefreshableView();
            if (lv != null && String.join("|", texts(lv)).contains("一寸白底")) {
                lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
            }
        }
        Activity opened = follow(centre, CybevelNoticeActivity.class);
        waitFor("the notice's comments", () -> Rows.listed(opened, "照片要几寸的？"));
    }
}
