/*
 * Lists the current user's bought orders by filling in BoughtOrderFragment's overrides of the
 * shared list base: the endpoint, a uid-only parameter map, Gson parsing into BoughtOrderBean, a
 * success check and extraction of the order rows. onViewCreated attaches an adapter over the
 * base's data list, adds header space and calls refresh(false). While the view exists the fragment
 * is registered on the default EventBus, so a successful comment triggers refresh(true). Tapping
 * an order opens a screen chosen by its order type.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.BoughtOrderAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BoughtOrderBean;
import com.cybevel.cloudinstitute.data.BoughtOrderData;
import com.cybevel.cloudinstitute.event.BoughtCommentSucceedEvent;
import com.cybevel.cloudinstitute.ui.activity.CommentPaperListActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已购订单列表
 */

public class BoughtOrderFragment extends BaseListFragment {

    private BoughtOrderAdapter adapter8;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        // It must come before setAdapter, because adapter8 is null until then.
        initAdapter();
        setAdapter(adapter8);
        addHeaderSpace();
        refresh(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    protected void initAdapter() {
        // The adapter is built over getDataList(), so changes the base makes to that list reach
        // the adapter.
        adapter8 = new BoughtOrderAdapter(context, getDataList(), R.layout.item_user_order);
    }

    public List<BoughtOrderData> toOrderList(BoughtOrderBean boughtOrderBean) {
        // Returns null when the response has no order page; otherwise the page's list, cast to
        // ArrayList, which holds for the lists Gson creates for List fields.
        ArrayList<BoughtOrderData> ret = null;
        BoughtOrderBean.OrderPageData orderPageData = boughtOrderBean.getOrderPage();
        if (orderPageData != null) {
            ret = (ArrayList<BoughtOrderData>) orderPageData.getList();
        }
        return ret;
    }

    @Override
    public List extractList(Object result) {
        return toOrderList((BoughtOrderBean) result);
    }

    @Override
    public Object parseResponse(String result) {
        return parseBoughtOrderBean(result);
    }

    public boolean[] checkOrderResponse(BoughtOrderBean boughtOrderBean) {
        // Codes 1 and 20002 both count as success; the second flag is always false here, so an
        // empty total is never reported.
        boolean successful = boughtOrderBean != null && (boughtOrderBean.getCode() == 1 ||
                boughtOrderBean.getCode() == 20002);
        boolean totalZero = false;
        return new boolean[]{successful, totalZero};
    }

    @Override
    public boolean[] checkResponse(Object result) {
        return checkOrderResponse((BoughtOrderBean) result);
    }

    public BoughtOrderBean parseBoughtOrderBean(String json) {
        Gson gson = new Gson();
        BoughtOrderBean boughtOrderBean = gson.fromJson(json, BoughtOrderBean.class);
        return boughtOrderBean;
    }

    @Override
    public String getUrl() {
        return ApiUrls.userOrder4Url;
    }

    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name; any
     * non-null event reloads with refresh(true).
     */
    public void onEventMainThread(BoughtCommentSucceedEvent event) {
        if (event != null) {
            refresh(true);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Position 0 is not an order: position n maps to adapter item n-1, in line with the header
        // space added in onViewCreated.
        int trueCount = position - 1;
        if (trueCount >= 0) {
            BoughtOrderData item = adapter8.getItem(trueCount);
            Intent intent = null;
            // Only types 2 and 4 open a screen, each reading the first order detail, so those
            // orders need at least one detail; other types do nothing.
            switch (item.getOrderType()) {
                case 2://组卷
                    int id2 = item.getOrderDetailList().get(0).getTestpaper_id();
                    intent = new Intent(context, CommentPaperListActivity.class);
                    intent.putExtra("testpaperId", id2);
                    context.startActivity(intent);
                    break;
                case 4://团购
                    int groupBuyingId = item.getOrderDetailList().get(0).getGroup_buying_id();
                    intent = new Intent(context, GroupBuyingActivity.class);
                    intent.putExtra("groupBuyingId", groupBuyingId);
                    context.startActivity(intent);
                    break;
            }
        }
    }
}
