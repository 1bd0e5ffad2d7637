/*
 * Shows the questions a user follows as a paged list, through the BaseListFragment hooks. The
 * request goes to the base URL plus the attention path, with the given user's id and appKey, or
 * with the logged-in user's id when no user is given. The response is parsed with Gson into
 * UserAttentionBaseData, codes 1 and 20002 count as success, and the items come from
 * attentionPage. A blank header row is added above the list, so click positions are shifted by one
 * before the adapter is read. The user survives recreation through the saved instance state.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.UserAttentionAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.UserAttentionBaseData;
import com.cybevel.cloudinstitute.data.UserAttentionData;
import com.cybevel.cloudinstitute.data.UserAttentionListData;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户关注列表
 */
public class UserAttentionListFragment extends BaseListFragment {

    private UserData user;
    /**
     * Created in onViewCreated, so onItemClick must not run before the view exists.
     */
    private UserAttentionAdapter adapter3;

    public UserAttentionListFragment() {
        super();
    }

    public static UserAttentionListFragment newInstance() {
        return new UserAttentionListFragment();
    }

    /**
     * The system recreates fragments through the no-argument constructor; user is then restored
     * from the saved state in onCreate.
     */
    public UserAttentionListFragment(UserData user) {
        // Used by newInstance(UserData); user is later written to the saved state.
        this.user = user;
    }

    public static UserAttentionListFragment newInstance(UserData user) {
        return new UserAttentionListFragment(user);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the user after recreation; with no saved state the user from the
            // constructor is kept.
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
        UserAttentionBaseData userAttentionData = (UserAttentionBaseData) baseData;
        return parseAttentionList(userAttentionData);
    }

    public List<UserAttentionData> parseAttentionList(UserAttentionBaseData userAttentionData) {
        // Returns null when the page or its list is missing, and the base class decides how to
        // show that.
        UserAttentionListData attentionPage = userAttentionData.getAttentionPage();
        ArrayList<UserAttentionData> list = attentionPage != null ? attentionPage.getList() : null;
        if (attentionPage == null || list == null) {
            return null;
        }
        return list;
    }

    @Override
    public Object parseResponse(String response) {
        return parseAttentionBean(response);
    }

    @Override
    public boolean[] checkResponse(Object baseData) {
        UserAttentionBaseData userAttentionData = (UserAttentionBaseData) baseData;
        return checkAttentionResult(userAttentionData);
    }

    public boolean[] checkAttentionResult(UserAttentionBaseData userAttentionData) {
        // A null response gives {false, false}; a response without an attention page counts as
        // empty.
        boolean isSuccess = userAttentionData != null && (userAttentionData.getCode() == 1
                || userAttentionData.getCode() == 20002);
        boolean isEmpty = userAttentionData != null
                && (userAttentionData.getAttentionPage() == null);
        return new boolean[]{isSuccess, isEmpty};
    }

    public UserAttentionBaseData parseAttentionBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, UserAttentionBaseData.class);
    }

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + ApiUrls.userAttentionUrl;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // A given user sends its own id and appKey; otherwise only the logged-in user's id is
        // sent, without appKey.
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
        adapter3 = new UserAttentionAdapter(getActivity(), getDataList(),
                R.layout.item_user_ask_layout);
        setAdapter(adapter3);
        // Added after the adapter is set, so it takes list position 0.
        addHeaderSpace();
        refresh(false);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        int minId = 0;
        // Position 0 is the header and is ignored; position 3, for example, maps to adapter item
        // 2.
        int newPosition = position - 1;
        // 由于我们自己添加了头部空的view，所以此处要return掉
        if (newPosition < minId) {
            return;
        }
        UserAttentionData userAttentionData = adapter3.getItem(position - 1);
        Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
        intent.putExtra("UserAttentionData", userAttentionData);
        startActivity(intent);
    }

    @Override
    public String getEmptyText() {
        return "暂无关注";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name, so each visible period is
        // counted once.
        MobclickAgent.onPageEnd("我的关注");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的关注");
    }

}
