/*
 * Loads group-buying info for the current user and category, then chains a second request asking
 * whether that group buy has a bargain offer. Both requests are GsonRequest objects queued on
 * BaseApplication's shared Volley RequestQueue with a 20-second timeout. The listener first gets
 * the group-buy result and later, as a separate callback, a bargain bean or null.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BulkPurchasing;

import java.util.HashMap;

public class BalanceExModel {

	private String TAG = "BalanceExModel";
	/**
	 * Sent as the type parameter of the group-buy request; the no-argument constructor uses 1.
	 */
	private int mType;
	
	public BalanceExModel() {
		mType = 1;
	}

	public BalanceExModel(int ordinary) {
		mType = ordinary;
	}

	/**
	 * 获取拼团
	 */
	public void groupPurchase(final GroupPurchaseInter listener) {
		RequestQueue requestQueue = BaseApplication.getRequestQueue();
		HashMap<String, String> params = new HashMap<String, String>();
		int uid = BaseApplication.getInstance().getUid();
		params.put("uid", uid + "");
		params.put("type", mType + "");
		params.put("categoryId", BaseApplication.getInstance().getCategoryId()+"");
		GsonRequest<BulkPurchasing> bulkPurchasingGsonRequest = new GsonRequest<BulkPurchasing>(
				Request.Method.POST, ApiUrls.baseUrl + ApiUrls.groupBuyingInfo1Url, BulkPurchasing.class, params,
				new Response.Listener<BulkPurchasing>() {

					@Override
					public void onResponse(final BulkPurchasing bulkPurchasing) {
						// The group-buy result is delivered before the bargain request starts, so
						// RequstBargain always arrives after RequstBulkPurSucee.
						listener.RequstBulkPurSucee(bulkPurchasing);
						checkBargain(bulkPurchasing, listener);
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// On error the listener gets null and no bargain check is made, so
						// RequstBargain is not called.
						listener.RequstBulkPurError(null);
					}
				});
		
		// 20000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
		bulkPurchasingGsonRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(bulkPurchasingGsonRequest);

	}

	/**
	 * 检查拼团的砍价信息
	 */
	public void checkBargain(BulkPurchasing bulkPurchasing,final GroupPurchaseInter listener){
		// With no group buy there is nothing to look up, so this returns without calling the
		// listener at all.
		if (bulkPurchasing == null || bulkPurchasing.getGroupBuying() == null) {
			return;
		}
		int groupBugId = bulkPurchasing.getGroupBuying().getId();
		RequestQueue requestQueue = BaseApplication.getRequestQueue();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", BaseApplication.getInstance().getUid() + "");
		params.put("groupBuyingId", groupBugId + "");
		
		GsonRequest<BargainBean> bargainGsonRequest = new GsonRequest<BargainBean>(
				Request.Method.POST, ApiUrls.bargainUrl, BargainBean.class,
				params, new Response.Listener<BargainBean>() {

					@Override
					public void onResponse(BargainBean bargainBean) {
						// A bean is passed only with code 1 and a non-null group-buying map; null
						// tells the listener there is no bargain to offer.
						if (bargainBean != null && bargainBean.getCode() == 1
								&& bargainBean.getGroupBuyingMap() != null) {
							//这里发出砍价
							listener.RequstBargain(bargainBean);

						} else {
							//这里不发出砍价
							listener.RequstBargain(null);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						   //这里不发出砍价
						    listener.RequstBargain(null);

					}
				});
		bargainGsonRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(bargainGsonRequest);
	}
	
	/**
	 * RequstBargain may receive null, meaning no bargain; RequstBulkPurError always receives null.
	 */
	public interface GroupPurchaseInter{
	    void RequstBulkPurSucee(BulkPurchasing bulkPurchasing);
	    void RequstBulkPurError(BulkPurchasing bulkPurchasing);
	    void RequstBargain(BargainBean bargainBean);

    }
}
