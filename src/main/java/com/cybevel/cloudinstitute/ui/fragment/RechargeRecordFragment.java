/*
 * Shows a paged list of the user's recharge records through BaseListFragment's hooks. Each
 * response is parsed into an EarningsLogPage with Gson, checked into two flags, and has its record
 * list extracted. The URL and parameters ask for the current user's pages of 20. Between
 * onViewCreated and onDestroy the fragment is registered on the event bus, and any AnyEventType
 * triggers a refresh.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.EarningsLogAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.EarningsLogPage;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.HashMap;
import java.util.List;

/**
 * Des:充值记录
 */

public class RechargeRecordFragment extends BaseListFragment {

    /**
     * Passed to EarningsLogAdapter; it stays 0 because nothing here changes it.
     */
    private int listType = 0;
    @Override
    public List extractList(Object data) {
        EarningsLogPage earningsLogPage = (EarningsLogPage) data;
        return getRecordList(earningsLogPage);
    }

    /**
     * Walks page, inner page and list, returning null as soon as any level is missing.
     */
    public List<EarningsLogPage.EarningsLogPageBean.ListBean> getRecordList(EarningsLogPage earningsLogPage) {
        List<EarningsLogPage.EarningsLogPageBean.ListBean> list = null;
        if (earningsLogPage != null) {
            EarningsLogPage.EarningsLogPageBean earnings = earningsLogPage.getEarningsLogPage();
            if (earnings != null) {
                List<EarningsLogPage.EarningsLogPageBean.ListBean> temp = earnings.getList();
                if (temp != null) {
                    list = temp;
                }
            }
        }
        return list;
    }

    @Override
    public Object parseResponse(String response) {
        return parseEarningsLogPage(response);
    }

    @Override
    public boolean[] checkResponse(Object data) {
        EarningsLogPage earningsLogPage = (EarningsLogPage) data;
        return checkResponse(earningsLogPage);
    }

    /**
     * The first flag is true for code 1 or 20002. The second flag is true when the response or its
     * inner page is missing. Example: code 20002 with no inner page gives {true, true}.
     */
    public boolean[] checkResponse(@Nullable EarningsLogPage msgPage) {
        return new boolean[]{
                msgPage != null && (msgPage.getCode() == 1 || msgPage.getCode() == 20002),
                (msgPage == null) || msgPage.getEarningsLogPage() == null};
    }
    public EarningsLogPage parseEarningsLogPage(String data){
        // Gson throws a JsonSyntaxException when the text is not valid JSON for this shape.
        return new Gson().fromJson(data, EarningsLogPage.class);
    }

    @Override
    public String getUrl(){
        return ApiUrls.earningsLogListUrl;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // Matches the page size set in onViewCreated, so requested and expected page lengths
        // agree.
        params.put("pageSize", String.valueOf(20));
        return params;
    }

    /*****************以下是 UI 方法****************************/

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so events stop after destruction.
        unregisterEventBus();
    }

    /**
     * Any non-null event reloads the list, whatever the event carries.
     */
    public void onEventMainThread(AnyEventType event) {
        if (event != null) {
            refresh(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before the first refresh, so an event that arrives during the initial load
        // still triggers a reload.
        registerEventBus();
        setPageSize(20);
        setAdapter(new EarningsLogAdapter(context, getDataList(), R.layout.view_home_menu41, listType));
        refresh(false);
    }

    @Override
    public String getEmptyText() {
        return "您还没充值记录";
    }


}
