/*
 * Lists the materials the current user has sold, filling the pull-to-refresh list of its base
 * class. The base runs the loading flow; this class supplies the URL, a uid-only request, Gson
 * parsing into SoldGoodsData, extraction of goods.list and a two-flag response check. It registers
 * with EventBus in onCreate, unregisters in onDestroy and reloads the list whenever a
 * SendGoodsEvent arrives.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SoldGoodsAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.SoldGoodsData;
import com.cybevel.cloudinstitute.event.SendGoodsEvent;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.TitleBar;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 已售出资料列表
 */
public class SoldGoodsActivity extends BasePullToListViewActivity {
    protected SoldGoodsAdapter goodsAdapter;

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void initTitleBar() {
        TitleBar titleBar = getTitleBar();
        if (null != titleBar) {
            titleBar.setTitle(getTitleText());
        }

        ResourceUtil.setListDivider(getListView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        initTitleBar();

        getWindow().setBackgroundDrawable(null);

        // The adapter must exist before setAdapter, and it wraps the list returned by the base's
        // getDataList().
        createAdapter();
        setAdapter(goodsAdapter);
        startLoading(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    protected void createAdapter() {
        goodsAdapter = new SoldGoodsAdapter(this, getDataList(), R.layout.item_data_list);
    }

    @Override
    public Object parseResponse(String result) {
        return parseGoodsData(result);
    }

    @Override
    public List parseList(Object data) {
        return getGoodsList((SoldGoodsData) data);
    }

    @Override
    public boolean[] checkResponse(Object data) {
        return checkGoodsResult((SoldGoodsData) data);
    }

    @Override
    public String getUrl() {
        return ApiUrls.saleGoodsListUrl;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap mapParams = new HttpParamsMap();
        mapParams.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));

        return mapParams;
    }

    protected String getTitleText() {
        return "卖出的资料";
    }

    /**
     * Returns null when the reply has no goods object; otherwise returns the inner list as parsed,
     * which may itself be null.
     */
    public List<SoldGoodsData.GoodsBean.ListBean> getGoodsList(SoldGoodsData data) {
        SoldGoodsData.GoodsBean goodsBean = data.getGoods();
        if (goodsBean == null) {
            return null;
        }

        List<SoldGoodsData.GoodsBean.ListBean> list = goodsBean.getList();

        return list;
    }

    /**
     * The first flag is true only for codes 1 and 20002, the second is false in every case, and a
     * null reply gets false for both.
     */
    public boolean[] checkGoodsResult(SoldGoodsData data) {
        if (data == null) {
            return new boolean[]{false, false};
        }

        if (data.getCode() == 1 || data.getCode() == 20002) {
            return new boolean[]{true, false};
        } else {
            return new boolean[]{false, false};
        }
    }

    public SoldGoodsData parseGoodsData(String result) {
        return new Gson().fromJson(result, SoldGoodsData.class);
    }

    /**
     * onEventMainThread is the EventBus naming that delivers events on the main thread. Each
     * non-null SendGoodsEvent restarts loading with the same false argument used in onCreate.
     */
    public void onEventMainThread(SendGoodsEvent event) {
        if (null != event) {
            startLoading(false);
        }
    }
}
