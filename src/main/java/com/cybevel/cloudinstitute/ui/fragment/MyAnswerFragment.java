/*
 * Lists a user's answer records through BaseListFragment. It supplies the request URL and
 * parameters, maps the JSON response to MsgBean with Gson, checks it, pulls out the message list,
 * and opens a question's detail on a row tap. The user comes from the constructor or saved state;
 * without one, the logged-in user's id is sent. The list refreshes on every resume, and page start
 * and end are reported to analytics.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.MsgPageAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.MsgBean;
import com.cybevel.cloudinstitute.data.MsgPageBean;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class MyAnswerFragment extends BaseListFragment {

    /**
     * Saved in onSaveInstanceState and restored in onCreate; it decides which uid getParams sends.
     */
    protected UserData user;

    public MyAnswerFragment() {
    }

    /**
     * A fragment recreated by the system goes through the no-arg constructor; user is then restored
     * from the saved state in onCreate. A null user makes getParams fall back to the logged-in id.
     */
    public MyAnswerFragment(UserData user) {
        this.user = user;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, the saved user replaces whatever the constructor set.
        if (savedInstanceState != null) {
            user = (UserData) savedInstanceState.getSerializable("user");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("user", user);
    }

    @Override
    public String getEmptyText() {
        return "您还没有回答记录";
    }

    /**
     * Its value is passed to MsgPageAdapter when onViewCreated builds the adapter.
     */
    protected int updateLastUpdatedLabel() {
        return 0;
    }

    /**
     * 取出消息列表
     */
    public List<MsgPageBean.MsgData> getMsgList(MsgBean data) {
        // Returns null, not an empty list, when the response or either page level is missing.
        List<MsgPageBean.MsgData> list = null;
        if (data != null) {
            MsgPageBean pageData = data.getMsgPage();
            if (pageData != null) {
                List<MsgPageBean.MsgData> msgPage = pageData.getMsgPage();
                if (msgPage != null) {
                    list = msgPage;
                }
            }
        }
        return list;
    }

    @Override
    public List extractList(Object data) {
        return getMsgList((MsgBean) data);
    }

    @Override
    public Object parseResponse(String result) {
        return parseMsgBean(result);
    }

    public boolean[] getAnswerFlags(MsgBean data) {
        boolean[] items = new boolean[2];
        // items[0] is true only for code 1 or 20002. items[1] is true when the response or either
        // page level is null, and false for an empty but present list; a null response gives
        // {false, true}.
        items[0] = data != null && (data.getCode() == 1 || data.getCode() == 20002);
        // 空集合
        items[1] = data == null || data.getMsgPage() == null
                || data.getMsgPage().getMsgPage() == null;
        return items;
    }

    @Override
    public boolean[] checkResponse(Object data) {
        return getAnswerFlags((MsgBean) data);
    }

    public MsgBean parseMsgBean(String result) {
        Gson gson = new Gson();
        // The whole response body maps to MsgBean; Gson throws on malformed JSON.
        MsgBean data = gson.fromJson(result, MsgBean.class);
        return data;
    }

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + ApiUrls.askMyMsgListUrl;
    }

    @Override
    public HashMap<String, String> getParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        // With a user, their id is sent and their appKey only when non-empty; without one, the
        // logged-in id is used, so id 42 gives uid "42" alone.
        if (user != null) {
            String appKey = user.getAppKey();
            int id = user.getId();
            if (!StringUtils.isEmpty(appKey)) {
                params.put("appKey", appKey);
            }
            params.put("uid", String.valueOf(id));
        } else {
            params.put("uid", String.valueOf(userId));
        }
        return params;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions are shifted down by one and position 0 is ignored, so a tap at position 3
        // opens the item at index 2.
        int pos = position - 1;
        List<MsgPageBean.MsgData> data = getDataList();
        if (data != null && data.size() > 0 && pos >= 0) {
            Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
            MsgPageBean.MsgData askData = data.get(pos);
            int askId = askData.getAskId();
            // The ask id is sent as a string extra.
            intent.putExtra("askId", String.valueOf(askId));
            getActivity().startActivity(intent);
        }
    }

    protected String getPageName() {
        return "我的回答";
    }

    @Override
    public void onPause() {
        super.onPause();
        String pageName = getPageName();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 相当于刷新
        refresh(false);
        String pageName = getPageName();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built on the list returned by getDataList, the same list onItemClick
        // reads.
        setAdapter(new MsgPageAdapter(context, getDataList(), R.layout.view_home_menu51, updateLastUpdatedLabel()));

        addHeaderSpace();
    }
}
