/*
 * Share model for bargains: it reuses ShareModel's share popup and turns on its bargain icon. It
 * can also ask the server whether a bargain share, identified by a callback id, has completed. The
 * result reaches BargainShareInter as one int: 1 when the server answers with code 1, 0 for any
 * other answer or a network error.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.SharePopWindow;

import java.util.HashMap;

public class BargainShareModel extends ShareModel {
	
	public BargainShareModel(Activity activity, ShareBean shareBean) {
		super(activity, shareBean);
		// The cast relies on the superclass constructor having already stored a SharePopWindow in
		// sharePopuWindown; any other type there would throw ClassCastException.
		SharePopWindow sharePopuWindown = (SharePopWindow) this.sharePopuWindown;
		sharePopuWindown.showBarginIcon();
	}
	
    /**
     * 获取后台推送过来后的微信是否分享完成
     */
	public void checkBargainShare(String callbackId, final BargainShareInter listener) {
		// An empty callback id sends nothing and the listener is never called.
		if (StringUtils.isEmpty(callbackId)) {
			return;
		}
		
		RequestQueue requestQueue = BaseApplication.getRequestQueue();
		HashMap<String, String> params = new HashMap<String, String>();
		int uid = BaseApplication.getInstance().getUid();
		params.put("uid", uid + "");
		params.put("callbackId", callbackId + "");
		
		GsonRequest<Base> googsDetailGsonRequest = new GsonRequest<Base>(
				Request.Method.POST, ApiUrls.bargainShareCallbackUrl, Base.class, params,
				new Response.Listener<Base>() {

					@Override
					public void onResponse(final Base base) {
						// Passing base.getCode() here always passes 1, since that is the only
						// value this branch accepts.
						if (base != null && 1 == base.getCode()) {
							listener.bargainSharCallBack(base.getCode());
						} else {
							listener.bargainSharCallBack(0);
						}
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						listener.bargainSharCallBack(0);
					}
				});
		
		// 20000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
		googsDetailGsonRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(googsDetailGsonRequest);
	} 
	
	public interface BargainShareInter {
		void bargainSharCallBack(int code);
	}
}
