/*
 * Lists goods rows for the current user by filling in the shared list base: the endpoint from
 * buyedGoodsListUrl, a uid-only parameter map, Gson parsing into SoldGoodsData, a success check
 * and row extraction. onViewCreated creates the adapter over the base's data list, adds header
 * space and calls refresh(false).
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SoldGoodsAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.SoldGoodsData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 卖出的商品
 */

public class SoldGoodsFragment extends BaseListFragment {

    private SoldGoodsAdapter adapter9;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // It must come before setAdapter, because adapter9 is null until then.
        initAdapter();
        setAdapter(adapter9);
        addHeaderSpace();
        refresh(false);
    }

    protected void initAdapter() {
        // Built over getDataList() so rows the base loads reach the adapter; the mode is set once
        // here, before onViewCreated attaches it.
        adapter9 = new SoldGoodsAdapter(context, getDataList(), R.layout.item_data_list);
        adapter9.setMode(2);
    }

    public List<SoldGoodsData.GoodsBean.ListBean> toSoldGoodsList(SoldGoodsData soldGoodsData) {
        // Null when the response has no goods block; otherwise the goods list cast to ArrayList,
        // which holds for Gson-built List fields.
        ArrayList<SoldGoodsData.GoodsBean.ListBean> ret = null;
        SoldGoodsData.GoodsBean goodsBean = soldGoodsData.getGoods();
        if (goodsBean != null) {
            ret = (ArrayList<SoldGoodsData.GoodsBean.ListBean>) goodsBean.getList();
        }
        return ret;
    }

    @Override
    public List extractList(Object result) {
        return toSoldGoodsList((SoldGoodsData) result);
    }

    @Override
    public Object parseResponse(String result) {
        return parseSoldGoodsData(result);
    }

    public boolean[] checkSoldGoodsResponse(SoldGoodsData soldGoodsData) {
        // Codes 1 and 20002 count as success; the empty-total flag is always false here.
        boolean successful = soldGoodsData != null && (soldGoodsData.getCode() == 1 ||
                soldGoodsData.getCode() == 20002);
        boolean totalZero = false;
        return new boolean[]{successful, totalZero};
    }

    @Override
    public boolean[] checkResponse(Object result) {
        return checkSoldGoodsResponse((SoldGoodsData) result);
    }

    public SoldGoodsData parseSoldGoodsData(String json) {
        Gson gson = new Gson();
        SoldGoodsData soldGoodsData = gson.fromJson(json, SoldGoodsData.class);
        return soldGoodsData;
    }

    @Override
    public String getUrl() {
        return ApiUrls.buyedGoodsListUrl;
    }

    @Override
    public HashMap<String, String> getParams() {
        // The map carries only uid, taken from the application at each call.
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }
}
