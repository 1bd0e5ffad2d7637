/*
 * Handles SDK requests on the worker thread of ServiceTaskBase. Each request code selects an
 * AgentService call, and a null or -1 result is retried once. The result is then put under
 * bk_result in the request bundle and sent to the handler with a response code. Configuration is
 * read from ICGProxyManager once, in the constructor.
 */
package com.fenvario.icg.sdk.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenvario.icg.sdk.ICGProxyManager;
import com.fenvario.icg.sdk.model.AgentEntity;
import com.fenvario.icg.sdk.model.BaseEntity;
import com.fenvario.icg.sdk.service.ControllerHolder;
import com.fenvario.icg.sdk.service.AgentService;
import com.fenvario.icg.sdk.util.LogUtil;

public class ProxyRequestTask extends ServiceTaskBase {
	private Handler handler;
	private ICGProxyManager proxyManager;
	private String partyId;
	private String partySecret;
	private String appId;
	private String appSign;
	private String appRequestUrl;
	private AgentService service = null;

	/**
	 * Shared by all requests of this task; requests sent through post run one at a time on one
	 * thread, so the count belongs to the request in progress.
	 */
	private int retryCount = 0;

	public ProxyRequestTask(Handler handler) {
		this.handler = handler;
		proxyManager = ICGProxyManager.getInstance();
		partyId = proxyManager.getPartyId();
		partySecret = proxyManager.getPartySecret();
		appId = proxyManager.getAppId();
		appSign = proxyManager.getAppSign();
		appRequestUrl = proxyManager.getIcgServerUrl();
		proxyManager.getWorkEnvironment();
		service = ControllerHolder.getInstance();
	}

	@Override
	protected void handleRequest(int reqCmd, Bundle bundle) {
		LogUtil.debug("Request:" + reqCmd + "-->" + bundle);
		BaseEntity res = null;
		int rspCmd = -1;
		switch (reqCmd) {
		// Reads mobile, area code and IMSI from the bundle and answers with -2. Requests 25 and 26
		// make the same remind query but answer with -13 and -14.
		case 2:
			String cenode = bundle.getString("bk_mobile");
			String bk_areacode = bundle.getString("bk_areacode");
			String nodeKey = bundle.getString("bk_imsi");
			int netType = proxyManager.getNetworkType();

			res = service.getToken(nodeKey, cenode, netType, bk_areacode);
			rspCmd = -2;
			break;
		case 25:
			cenode = bundle.getString("bk_mobile");
			res = service.queryRemind(appId, cenode);

			rspCmd = -13;
			break;
		case 26:
			cenode = bundle.getString("bk_mobile");
			res = service.queryRemind(appId, cenode);
			rspCmd = -14;
			break;
		case 24:
			// Sends a result already in the bundle back as response 24; the cast throws
			// ClassCastException if that value is not an AgentEntity.
			res = (AgentEntity) bundle.getSerializable("bk_result");

			rspCmd = 24;
			break;
		default:
			LogUtil.debug("can not handler cmd");
			return;
		}

		LogUtil.debug("Response:" + (res == null ? null : (res.getResult() + ":" + res.getMsg())));

		// -1 is a network error; retry once before reporting
		if (res == null || res.getResult() == -1) {
			// The retry calls handleRequest directly on the same thread, so a request is repeated
			// at most once. After the retry the count goes back to 0, and a second failure is
			// reported.
			if (retryCount < 1) {
				retryCount++;
				LogUtil.error("network error, re request!");
				this.handleRequest(reqCmd, bundle);
				retryCount = 0;
				// The nested call has already sent its response, so the outer call returns without
				// sending a second one.
				return;
			} else {
				retryCount = 0;
			}
		}

		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = rspCmd;
			bundle.putSerializable("bk_result", res);
			msg.setData(bundle);
			msg.sendToTarget();
		}
	}

}
