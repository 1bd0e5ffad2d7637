/*
 * Shows the current user's own course discussion messages by reusing MyAnswerFragment's list
 * handling. It overrides only the request URL, the empty and page texts, and the row tap. A row
 * tap opens CommentListNewActivity with the tapped message passed under the "msgData" extra.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.MsgPageBean;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.ui.activity.CommentListNewActivity;

import java.util.List;

/**
 * 课间讨论的Fragment 继承了 MyAnswerFragment
 */

public class CourseCommentFragment extends MyAnswerFragment {

    /**
     * The no-arg constructor is the one the system uses when recreating the fragment; user is then
     * restored from the saved state by MyAnswerFragment's onCreate.
     */
    public CourseCommentFragment() {
    }

    /**
     * Stores the user straight into the field inherited from MyAnswerFragment rather than into the
     * fragment arguments.
     */
    public CourseCommentFragment(UserData user) {
        this.user = user;
    }

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + ApiUrls.questionMsgMyListUrl;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        List<MsgPageBean.MsgData> list = getDataList();
        if (list != null && list.size() > 0) {
            // Row positions are offset by one from data indexes, so a tap at position 0 does
            // nothing and a tap at position 3 opens list item 2.
            int i = position - 1;
            if (i >= 0) {
                Intent intent = new Intent(getActivity(), CommentListNewActivity.class);
                intent.putExtra("msgData", list.get(i));
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public String getEmptyText() {
        return "您还没有讨论记录";
    }

    @Override
    protected int updateLastUpdatedLabel() {
        return 1;
    }

    @Override
    protected String getPageName() {
        return "我的课间讨论";
    }

}
