package com.cybevel.cloudinstitute.jobs.community;

import static com.cybevel.cloudinstitute.AppTestSupport.*;
import static com.cybevel.cloudinstitute.jobs.community.CommunitySteps.*;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.NewDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.SearchUserActivity;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 45: a dynamic with an @user, a #topic and a picture, posted from the community tab. */
@RunWith(RobolectricTestRunner.class)
public class PostDynamicJobTest {

    @Test
    public void dynamicWithMentionTopicAndPictureReachesTheTimeline() {
        MainActivity main = enterMainTabs();
        signedInUser();
        main.findViewById(R.id.tab_3).performClick();
        waitFor("the community tab", () -> main.findViewById(R.id.fb_timeline) != null);
        main.findViewById(R.id.fb_timeline).performClick();
        NewDynamicActivity post = (NewDynamicActivity) follow(main, NewDynamicActivity.class);
        ((EditText) post.findViewById(R.id.rich_edit_text)).setText("今天做完了第一章 ");

        post.findViewById(R.id.tv_indicate_someone).performClick();
        SearchUserActivity users = (SearchUserActivity) follow(post, SearchUserActivity.class);
        users.findViewById(R.id.tv_search_content).performClick();
        ((EditText) users.findViewById(R.id.edit_search_content)).setText("小助手");
        ListView userList = ((PullToRefreshListView) users.findViewById(R.id.pull_search_detail)).getRefreshableView();
        waitFor("the users found", () -> texts(userList).contains("学习小助手"));
        row(userList, "学习小助手").findViewById(R.id.linear_item_search_content).performClick();
        returnResult(users, post);

        post.findViewById(R.id.tv_topic_dynamic).performClick();
        SearchUserActivity topics = (SearchUserActivity) follow(post, SearchUserActivity.class);
        ListView topicList = ((PullToRefreshListView) topics.findViewById(R.id.pull_search_detail)).getRefreshableView();
        waitFor("the topics", () -> texts(topicList).toString().contains("备考打卡"));
        row(topicList, "#备考打卡#").findViewById(R.id.linear_item_search_content).performClick();
        returnResult(topics, post);

        RecyclerView grid = first(post.getWindow().getDecorView(), RecyclerView.class);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        pickPicture(post);
        post.getTitleBar().getRightTitleTextView().performClick();
        waitFor("the post to be sent", post::isFinishing);
        waitFor("the new dynamic in the timeline", () -> shows(main, "今天做完了第一章"));
        assertTrue(shows(main, "@学习小助手") && shows(main, "#备考打卡#"));
        String cat = String.valueOf(BaseApplication.getInstance().getCategoryId());
        assertTrue(post("/api/friends/circle/index_list1", "categoryId", cat, "uid", "0").contains("/upload/"));
    }
}
