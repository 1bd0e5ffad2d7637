/*
 * Shows the current user's withdrawal records through BaseListFragment, supplying the endpoint,
 * request parameters, JSON parsing and list extraction that the base class calls. onViewCreated
 * registers for events, sets a WithdrawAdapter on the base class's data list and loads the first
 * records. A WithdrawSuccedEvent triggers another load, and onDestroy unregisters from events.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.WithdrawAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.WithDrawBean;
import com.cybevel.cloudinstitute.event.WithdrawSuccedEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.HashMap;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordFragment extends BaseListFragment<WithDrawBean, WithDrawBean.WithdrawList.WithDraw> {

    /**
     * Walks from the bean to its withdraw part and then to its list, and returns null when any of
     * these levels is missing.
     */
    @Override
    public List<WithDrawBean.WithdrawList.WithDraw> extractList(WithDrawBean withDrawBean) {
        if (null != withDrawBean) {
            WithDrawBean.WithdrawList withdrawList = withDrawBean.getWithdraw();
            if (null != withdrawList) {
                List<WithDrawBean.WithdrawList.WithDraw> list = withdrawList.getList();
                if (null != list) {
                    return list;
                }
            }
        }
        return null;
    }

    @Override
    public WithDrawBean parseResponse(String response) {
        return parseWithdraw(response);
    }

    /**
     * Returns two flags: the first is true for code 1 or 20002, and the second is true when the
     * bean or its withdraw part is missing. For example, a reply with code 20002 and no withdraw
     * part gives {true, true}.
     */
    @Override
    public boolean[] checkResponse(WithDrawBean withDrawBean) {
        return new boolean[]{withDrawBean != null && (withDrawBean.getCode() == 1 || withDrawBean.getCode() == 20002),
                withDrawBean == null || withDrawBean.getWithdraw() == null};
    }

    /**
     * Creates a new Gson for each call; malformed JSON makes fromJson throw a JsonSyntaxException.
     */
    public WithDrawBean parseWithdraw(String responseStr) {
        Gson gson = new Gson();
        WithDrawBean withdrawBean = gson.fromJson(responseStr, WithDrawBean.class);
        return withdrawBean;
    }

    @Override
    public String getUrl() {
        return ApiUrls.cashWithdrawLogUrl;
    }

    /**
     * Sends the user id and a fixed page size of 20.
     */
    @Override
    public HashMap<String, String> getParams() {
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));//用户id
        params.put("pageSize", String.valueOf(20));//每页条数
        return params;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * 提现成功刷新记录
     */
    public void onEventMainThread(WithdrawSuccedEvent event) {
        if (event != null) {
            refresh(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();
        // The adapter uses the base class's data list, which the base class fills from
        // extractList.
        setAdapter(new WithdrawAdapter(context, getDataList(), R.layout.item_withdraw_layout));
        refresh(false);
    }

    @Override
    public String getEmptyText() {
        return "您还没提现记录";
    }
}
