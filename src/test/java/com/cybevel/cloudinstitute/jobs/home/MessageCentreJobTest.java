/*
 * Runs the message centre end to end against the backend. In the first test one user comments on a
 * notice and a second user replies through that comment's pop-up. The first user, signed back in,
 * must then see an unread count of 1 on the home badge and on the centre's third tab, and the
 * reply must lead back to its notice. The second test posts eleven of each kind of message from
 * one user to another, so that pagesOn can check a ten-row first page, an eleven-row second page
 * and a last-page toast, counting data rows with rows.
 */
package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.post;
import static com.cybevel.cloudinstitute.AppTestSupport.recreated;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.ui.activity.CybevelNoticeActivity;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.fragment.HomeFragment;
import com.cybevel.cloudinstitute.ui.fragment.MessageListFragment;
import com.cybevel.cloudinstitute.ui.fragment.NoticeCommentFragment;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The message centre: a reply to the user's comment shows as the home badge and in the comment tab; the tabs page on. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreJobTest {

    /**
     * The reply has to come from a different user than the commenter, so the first login string is
     * kept and HomeScreens.signIn switches back to it after the reply.
     */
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
        // The second signedInUser call changed the session, and the same MainActivity opens the
        // notice again as that user.
        Activity other = HomeScreens.openNotice(main);
        waitFor("the comment", () -> Rows.listed(other, "照片要几寸的？"));
        ListView list = HomeScreens.fragment((CybevelNoticeActivity) other, NoticeCommentFragment.class).getListView();
        // The first comment row comes right after any header views, so its adapter position equals
        // the header count; with one header the comment sits at position 1.
        int row = list.getHeaderViewsCount();
        // A freshly built row view is passed so that the list's item listener fires; that listener
        // shows the pop-up used on the next line.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        // The pop-up is a PopupWindow outside the activity's view tree, so its reply button is
        // found through the application shadow's latest pop-up; the text sent afterwards must land
        // as a reply to that comment.
        org.robolectric.Shadows.shadowOf((android.app.Application) org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_reply_comment).performClick();
        ((EditText) other.findViewById(R.id.edit_comment)).setText("一寸白底");
        other.findViewById(R.id.btn_send).performClick();
        waitFor("the reply", () -> Rows.listed(other, "一寸白底"));

        // A fresh MainActivity is launched after switching back, so the home screen loads its
        // counts for the first user.
        HomeScreens.signIn(first);
        MainActivity back = launch(MainActivity.class, null);
        View home = HomeScreens.fragment(back, HomeFragment.class).getView();
        TextView badge = home.findViewById(R.id.tv_message_num);
        // Both conditions are required: the badge must be visible and read exactly 1, which is the
        // one reply this user has not read.
        waitFor("the unread badge", () -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        home.findViewById(R.id.rl_center_msg).performClick();
        Activity centre = follow(back, InformationActivity.class);
        // getTabAt(2) is the third indicator tab, the one whose page later lists the reply, and
        // its own count must read 1 before that page is shown.
        TextView tabCount = ((FixedIndicatorView) centre.findViewById(R.id.fragment_tabmain_indicator)).getTabAt(2)
                .findViewById(R.id.tv_message_num);
        assertEquals("1", tabCount.getText().toString());
        ((ViewPager) centre.findViewById(R.id.vp_content)).setCurrentItem(2);
        waitFor("the reply in the comment tab", () -> Rows.listed(centre, "一寸白底"));
        // Once the comment tab has loaded the reply, the tab's count is hidden (GONE) rather than
        // showing 0.
        assertEquals(View.GONE, tabCount.getVisibility());
        // Re-created by the system, each tab keeps its own kind of message.
        Activity again = recreated(centre);
        ((ViewPager) again.findViewById(R.id.vp_content)).setCurrentItem(2);
        waitFor("the reply in the comment tab again", () -> Rows.listed(again, "一寸白底"));
        // The reply opens the notice it was written under.
        for (MessageListFragment f : HomeScreens.fragments((InformationActivity) centre, MessageListFragment.class)) {
            // Each MessageListFragment holds its own pull-to-refresh list, and fragments without a
            // view are skipped. Only the list whose joined row texts contain the reply gets its
            // row at position 0 clicked.
            ListView lv = f.getView() == null ? null : ((PullToRefreshListView) f.getView().findViewById(R.id.ll_tab11_lsv)).getRefreshableView();
            if (lv != null && String.join("|", texts(lv)).contains("一寸白底")) {
                lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
            }
        }
        // The click must start CybevelNoticeActivity, which must list the original comment, so the
        // reply is tied to its notice.
        Activity opened = follow(centre, CybevelNoticeActivity.class);
        waitFor("the notice's comments", () -> Rows.listed(opened, "照片要几寸的？"));
    }

    /** The system tab and a message tab page on past their first ten messages, up to the last page. */
    @Test
    public void messageTabsPageOnToTheLast() {
        signedInUser();
        // The first account becomes the sender of every follow and mention posted below.
        int otherId = BaseApplication.getInstance().getUserId();
        String other = String.valueOf(otherId);
        signedInUser();
        // The app is signed in already, so the second login is stored when the user id changes.
        waitFor("the second login", () -> BaseApplication.getInstance().getUserId() != otherId);
        String me = String.valueOf(BaseApplication.getInstance().getUserId());
        // Eleven of each kind is one more than the ten rows the first page needs, so the second
        // page must add exactly one row. Each pass posts two attention requests, with type 1 and
        // type 2, and one message on announcement 3 that mentions me.
        for (int i = 0; i < 11; i++) {
            post("/api/user/attention", "uid", other, "attentionUserId", me, "type", "1");
            post("/api/user/attention", "uid", other, "attentionUserId", me, "type", "2");
            post("/api/announcement/msg/add_msg", "uid", other, "announ_id", "3", "content", "第" + i + "条", "at_user_id", me);
        }
        InformationActivity centre = launch(InformationActivity.class, null);
        // The activity keeps its tab fragments in a private field named fragments, which is read
        // by reflection; indexes 0 and 2 are the tabs checked.
        List<Fragment> tabs = ReflectionHelpers.getField(centre, "fragments");
        pagesOn(tabs.get(0));
        pagesOn(tabs.get(2));
    }

    @SuppressWarnings("unchecked")
    private static void pagesOn(Fragment tab) {
        // Both tabs use the same layout id for their pull-to-refresh list, so one helper serves
        // them both. The inner ListView is the one that holds the adapter.
        ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.ll_tab11_lsv)).getRefreshableView();
        // The list may ask for the next page itself once its end shows.
        waitFor("the first ten messages", () -> rows(list) >= 10);
        ((PullToRefreshBase.OnRefreshListener<ListView>) tab).onPullUpToRefresh(null);
        // onPullUpToRefresh is called directly on the fragment, which implements the listener. The
        // count must then be exactly 11: the second page added its single row without repeating
        // the first ten.
        waitFor("the eleventh message", () -> rows(list) == 11);
        ((PullToRefreshBase.OnRefreshListener<ListView>) tab).onPullUpToRefresh(null);
        // With nothing left to load, a further pull must end in the last-page toast, and the list
        // must still be visible afterwards.
        assertEquals("已到达最后一页！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_tab11_lsv).getVisibility());
    }

    private static int rows(ListView list) {
        // Gives 0 until an adapter is set, otherwise counts data rows only: for example, 13 items
        // with one header and one footer count as 11.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
