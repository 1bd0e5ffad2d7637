package com.cybevel.cloudinstitute.jobs.home;

import static com.cybevel.cloudinstitute.AppTestSupport.backendUrl;
import static com.cybevel.cloudinstitute.AppTestSupport.enterMainTabs;
import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.recreated;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.NoticeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Headlines from the home tab, a notice opened (its page at the server's address), commented on by one user and liked by another. */
@RunWith(RobolectricTestRunner.class)
public class NoticeCommentJobTest {

    @Test
    public void commentOnANoticeAndLikeAnotherUsersComment() {
        signedInUser();
        MainActivity main = enterMainTabs();
        Activity notice = HomeScreens.openNotice(main);
        String[] url = new String[1];
        waitFor("the notice's page", () -> notice.findViewById(R.id.webview_common) != null
                && (url[0] = shadowOf((WebView) notice.findViewById(R.id.webview_common)).getLastLoadedUrl()) != null);
        assertTrue(url[0], url[0].startsWith(backendUrl() + "/api/announcement/detail?id=1"));
        // The notice has no comments yet: its page runs its scripts and its comment box shows all the same.
        assertTrue(((WebView) notice.findViewById(R.id.webview_common)).getSettings().getJavaScriptEnabled());
        waitFor("the comment box", () -> notice.findViewById(R.id.send_comment_layout).isShown());
        // An empty comment is refused before anything is sent.
        notice.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) notice.findViewById(R.id.edit_comment)).setText("报名截止前一定要交照片");
        notice.findViewById(R.id.btn_send).performClick();
        waitFor("the comment on the page", () -> Rows.listed(notice, "报名截止前一定要交照片"));

        signedInUser();
        Activity other = HomeScreens.openNotice(main);
        waitFor("the first user's comment", () -> Rows.listed(other, "报名截止前一定要交照片"));
        Rows.row(other, "报名截止前一定要交照片").findViewById(R.id.linear_upvote).performClick();
        waitFor("the like to count", () -> "1".equals(((TextView) Rows.row(other, "报名截止前一定要交照片")
                .findViewById(R.id.zan_count)).getText().toString()));
        // A second tap takes the like back.
        Rows.row(other, "报名截止前一定要交照片").findViewById(R.id.linear_upvote).performClick();
        waitFor("the like taken back", () -> "点赞".equals(((TextView) Rows.row(other, "报名截止前一定要交照片")
                .findViewById(R.id.zan_count)).getText().toString()));

        // Re-created by the system, the headlines keep their class and the notice keeps its comments.
        main.findViewById(R.id.tv_notice_indicator).performClick();
        Activity headlines = recreated(follow(main, NoticeListActivity.class));
        waitFor("the headlines again", () -> shows(headlines, "考试报名通知"));
        Activity noticeAgain = recreated(other);
        waitFor("the comment again", () -> Rows.listed(noticeAgain, "报名截止前一定要交照片"));
    }
}
