/*
 * Shows the questions a user has asked as a paged list, through the BaseListFragment hooks. The
 * request goes to the base URL plus the ask path, with the given user's id and appKey, or with the
 * logged-in user's id when no user is given. Gson parses the response into UserAskBaseData, codes
 * 1 and 20002 count as success, and the items come from askPage. A blank header row above the list
 * shifts click positions by one. The user is kept through the saved instance state across
 * recreation.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.UserAskAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.UserAskBaseData;
import com.cybevel.cloudinstitute.data.UserAskData;
import com.cybevel.cloudinstitute.data.UserAskListData;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户提问列表
 */
public class UserQuestionListFragment extends BaseListFragment {

    private UserData user;
    /**
     * Set in onViewCreated; onItemClick reads items from it with the header offset removed.
     */
    private UserAskAdapter adapter2;

    public UserQuestionListFragment() {
        super();
    }

    public static UserQuestionListFragment newInstance() {
        return new UserQuestionListFragment();
    }

    /**
     * When the system recreates the fragment it uses the no-argument constructor; user is then
     * restored from the saved state in onCreate.
     */
    public UserQuestionListFragment(UserData user) {
        // Used by newInstance(UserData); user is written to the saved state in
        // onSaveInstanceState.
        this.user = user;
    }

    public static UserQuestionListFragment newInstance(UserData user) {
        return new UserQuestionListFragment(user);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // With no saved state, the user from the constructor, or null, stays in place.
            user = (UserData) savedInstanceState.getSerializable("user");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("user", user);
    }

    @Override
    public List extractList(Object baseData) {
        UserAskBaseData askBaseData = (UserAskBaseData) baseData;
        return parseQuestionList(askBaseData);
    }

    public List<UserAskData> parseQuestionList(UserAskBaseData askBaseData) {
        // Returns null when the ask page or its list is missing.
        UserAskListData askPage = askBaseData.getAskPage();
        ArrayList<UserAskData> list = askPage != null ? askPage.getList() : null;
        if (askPage == null || list == null) {
            return null;
        }
        return list;
    }

    @Override
    public Object parseResponse(String response) {
        return parseQuestionBean(response);
    }

    @Override
    public boolean[] checkResponse(Object baseData) {
        UserAskBaseData askBaseData = (UserAskBaseData) baseData;
        return checkQuestionResult(askBaseData);
    }

    public boolean[] checkQuestionResult(UserAskBaseData askBaseData) {
        // A null response yields {false, false}; a missing ask page marks the result empty.
        boolean isSuccess = askBaseData != null && (askBaseData.getCode() == 1
                || askBaseData.getCode() == 20002);
        boolean isEmpty = askBaseData != null && (askBaseData.getAskPage() == null);
        return new boolean[]{isSuccess, isEmpty};
    }

    public UserAskBaseData parseQuestionBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, UserAskBaseData.class);
    }

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + ApiUrls.userAskUrl;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // With no user, the request carries only the logged-in user's id and no appKey.
        if (user != null) {
            params.put("uid", String.valueOf(user.getId()));
            params.put("appKey", user.getAppKey());
        } else {
            int uid = BaseApplication.getInstance().getUserId();
            params.put("uid", String.valueOf(uid));
        }
        return params;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter2 = new UserAskAdapter(getActivity(), getDataList(),
                R.layout.item_user_ask_layout);
        setAdapter(adapter2);
        // Added after the adapter is set, so the header takes list position 0.
        addHeaderSpace();
        refresh(false);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        int minId = 0;
        // Position 0 is the header and returns early; position 1, for example, opens adapter item
        // 0.
        int newPosition = position - 1;
        // 由于我们自己添加了头部空的view，所以此处要return掉
        if (newPosition < minId) {
            return;
        }
        UserAskData userAskData = adapter2.getItem(position - 1);
        Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
        intent.putExtra("UserAskData", userAskData);
        startActivity(intent);
    }

    @Override
    public String getEmptyText() {
        return "暂无提问";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the same page name that onResume starts, so the two calls stay paired.
        MobclickAgent.onPageEnd("我的提问");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的提问");
    }
}
