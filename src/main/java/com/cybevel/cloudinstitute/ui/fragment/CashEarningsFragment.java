/*
 * Shows the user's cash earnings as a paged list and keeps other screens informed of the balance.
 * The base list fragment drives loading: it requests getUrl with getParams, turns the JSON into a
 * CashProfitLog with parseResponse, judges it with checkResponse and takes the rows from
 * extractList. Each parsed response also posts the balance on the default EventBus. Any
 * AnyEventType event received while the view exists triggers a refresh, so registration in
 * onViewCreated and removal in onDestroy bracket that listening.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.EarningsAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CashProfitLog;
import com.cybevel.cloudinstitute.data.ListBean;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.UpdateCashEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class CashEarningsFragment extends BaseListFragment<CashProfitLog, ListBean> {

	@Override
	public List<ListBean> extractList(CashProfitLog log) {
		List<ListBean> list = null;
		// A null response yields a null list and posts nothing. Otherwise the balance and frozen
		// balance are posted before the page is unpacked, so listeners see them even when the page
		// holds no rows.
		if (log != null) {
			// 通知余额变化
			EventBus.getDefault().post(new UpdateCashEvent(log.getBalance(), log.getBalanceFrozen()));
			EventBus.getDefault().post(new UpdateCashEvent(log.getBalance(), log.getBalanceFrozen()));
			CashProfitLog.CashProfitLogBaen logBaen = log.getEarningsLogPage();
			if (logBaen != null) {
				List<ListBean> tempList = logBaen.getList();
				if (tempList != null) {
					list = tempList;
				}
			}
		}
		return list;
	}

	@Override
	public CashProfitLog parseResponse(String json) {
		Gson gson = new Gson();
		CashProfitLog log = gson.fromJson(json, CashProfitLog.class);
		return log;
	}

	/**
	 * flags[0] holds only for a non-null response whose code is 1 or 20002. flags[1] holds when
	 * the response or its earnings page is missing. For example, code 20002 with no page gives
	 * {true, true}, and code 5 with a page gives {false, false}.
	 */
	@Override
	public boolean[] checkResponse(CashProfitLog log) {
		boolean[] flags = new boolean[2];
		flags[0] = log != null && (log.getCode() == 1 || log.getCode() == 20002);
		flags[1] = log == null || log.getEarningsLogPage() == null;
		return flags;
	}

	@Override
	public String getUrl() {
		return ApiUrls.cashProfitLogUrl;
	}

	/**
	 * The user id is read from the application at each call, so a login change affects the next
	 * request, and each page asks for 20 rows.
	 */
	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HttpParamsMap();
		int userId = BaseApplication.getInstance().getUserId();
		params.put("uid", String.valueOf(userId));
		params.put("pageSize", String.valueOf(20));
		return params;
	}

	@Override
	public String getEmptyText() {
		return "您还没现金收益";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterEventBus();
	}

	/**
	 * Any non-null event of the AnyEventType type reloads the list with refresh(false). Following
	 * the greenrobot EventBus naming rule, it runs on the main thread.
	 */
	public void onEventMainThread(AnyEventType eventType) {
		if (eventType != null) {
			refresh(false);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registration comes before the first refresh, so a balance event caused by this load can
		// reach the subscriber.
		registerEventBus();
		EarningsAdapter adapter = new EarningsAdapter(context, getDataList(), R.layout
				.view_home_menu41, 0);
		setAdapter(adapter);
		refresh(false);
	}

}
