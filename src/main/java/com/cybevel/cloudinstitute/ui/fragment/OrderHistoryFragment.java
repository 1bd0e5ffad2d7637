/*
 * Shows the signed-in user's purchase history as a paged list. The base list fragment requests
 * getUrl with getParams, and this class turns the JSON body into a PurchaseHistoryBean with Gson,
 * checks it and pulls out the order rows for OrderAdapter to render. The list reloads on any
 * non-null AnyEventType event and on the "UPDATA_FAVORITE_EX" broadcast; both listeners are hooked
 * up in onViewCreated and released in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.OrderAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.OrderPage;
import com.cybevel.cloudinstitute.data.OrderPageBean;
import com.cybevel.cloudinstitute.data.PurchaseHistoryBean;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.HashMap;
import java.util.List;

public class OrderHistoryFragment extends BaseListFragment {

    /**
     * Page number given to OrderAdapter when it is built; nothing in this class changes it from 1.
     */
    private int pageNum = 1;

    public OrderHistoryFragment() {
    }

    /**
     * 订单历史列表
     *
     * @param bean
     * @return
     */
    public List<OrderPageBean> getOrderPages(PurchaseHistoryBean bean) {
        // Returns null, not an empty list, when the bean or its order page is absent.
        if (bean != null) {
            OrderPage page = bean.getOrderPage();
            if (page != null) {
                return page.getList();
            }
        }
        return null;
    }

    @Override
    public List extractList(Object response) {
        return getOrderPages((PurchaseHistoryBean) response);
    }

    @Override
    public Object parseResponse(String response) {
        return parseBean(response);
    }

    /**
     * Two flags: the first is true only for a non-null bean whose code is 1 or 20002, and the
     * second is true when the bean is null or has no order page. For example, code 1 with a
     * missing page gives {true, true}.
     */
    public boolean[] checkResponse(PurchaseHistoryBean bean) {
        return new boolean[]{bean != null && (bean.getCode() == 1 || bean.getCode() == 20002),
                bean == null || bean.getOrderPage() == null};
    }

    @Override
    public boolean[] checkResponse(Object bean) {
        return checkResponse((PurchaseHistoryBean) bean);
    }

    public PurchaseHistoryBean parseBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, PurchaseHistoryBean.class);
    }

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + ApiUrls.userOrder3Url;
    }

    @Override
    public HashMap<String, String> getParams() {
        // The request always sends type "1" together with the current user's id as uid.
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("type", String.valueOf(1));
        paramsMap.put("uid", String.valueOf(userId));
        return paramsMap;
    }

    @Override
    public String getEmptyText() {
        return "您还没有消费记录";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver and the event bus that onViewCreated registered, so neither keeps
        // calling into this fragment after it is destroyed.
        unregisterFavoriteReceiver();
        unregisterEventBus();
    }

    public void onEventMainThread(AnyEventType dataEvent) {
        if (dataEvent != null) {
            refresh(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are registered before the adapter is set and the first refresh is made.
        registerEventBus();
        registerFavoriteReceiver();
        setAdapter(new OrderAdapter(context, getDataList(), R.layout.view_home_menu43, pageNum));
        refresh(false);
    }

    /**
     * 注册收藏更新广播
     */
    private void registerFavoriteReceiver() {
        IntentFilter filter = new IntentFilter("UPDATA_FAVORITE_EX");
        getActivity().registerReceiver(favoriteReceiver, filter);
    }

    private void unregisterFavoriteReceiver() {
        getActivity().unregisterReceiver(favoriteReceiver);
    }

    private final BroadcastReceiver favoriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again even though the filter already matches only this action
            // string.
            if (intent.getAction().equals("UPDATA_FAVORITE_EX")) {
                refresh(false);
            }
        }
    };
}
