/*
 * Sends delete, list and update requests for the current user's saved addresses and reports each
 * outcome through a per-call listener interface. Each method builds a parameter map, posts it with
 * HttpRequests, and routes the parsed reply or a Volley error into one success or one failure
 * callback. Delete and update treat any parsed reply as success, while listing also requires code
 * 1 and a non-empty address list. No state is kept between calls.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

/**
 * Wraps the address endpoints. Every request sends the value from getUserId() as uid.
 */
public class ManageAddressModel {
	
	public void delAddress(int address_id,final DelUserAddressCallBack callBack){
		int user_id=BaseApplication.getInstance().getUserId();
		HttpParamsMap paramsMap = new HttpParamsMap();
		paramsMap.put("uid", String.valueOf(user_id));
		paramsMap.put("address_id", String.valueOf(address_id));
		HttpRequests.requestPost(ApiUrls.delAddressUrl, paramsMap, new HttpRequests.ResponseCallback<Base>() {
			
			@Override
			public void onResponse(Base response) {
				// Any parsed reply counts as success whatever its code, so the listener must check
				// the code itself; only a missing reply reaches the failure path.
				if(response!=null){
					callBack.delUserAddressSucced(response);
				} else {
					callBack.delUserAddressFaild(null);
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.delUserAddressFaild(null);
			}
		});
	}
	
	public void getUserAddress(final GetUserAddressCallBack callBack){
		int user_id=BaseApplication.getInstance().getUserId();
		HttpParamsMap paramsMap = new HttpParamsMap();
		paramsMap.put("uid", String.valueOf(user_id));
		HttpRequests.requestPost(ApiUrls.userAddrUrl, paramsMap, new HttpRequests.ResponseCallback<UserAddressBean>() {
			
			@Override
			public void onResponse(UserAddressBean response) {
				// Success needs all three: a reply, code 1 and at least one address. For example,
				// code 1 with an empty list still goes to getUserAddressFaild, with the reply
				// attached so the caller can tell it from a network error, which passes null.
				if(response!=null&&response.getCode()==1&&response.getAddress_list()!=null&&response.getAddress_list().size()>0){
					callBack.getUserAddressSucced(response);
				} else {
					callBack.getUserAddressFaild(response);
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.getUserAddressFaild(null);
			}
		});

	}
	
	public void updateAddress(HttpParamsMap paramsMap,final UpdateUserAddressCallBack callBack){
		int user_id=BaseApplication.getInstance().getUserId();
		// The caller's own map is changed because uid is added to it before posting, so a reused
		// map keeps that entry.
		paramsMap.put("uid", String.valueOf(user_id));
		HttpRequests.requestPost(ApiUrls.updateAddrUrl, paramsMap, new HttpRequests.ResponseCallback<Base>() {
			
			@Override
			public void onResponse(Base response) {
				if(response!=null){
					callBack.updateSucced(response);
				} else {
					callBack.updateFaild(null);
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.updateFaild(null);
			}
		});
	}

	
	public interface DelUserAddressCallBack{
		void delUserAddressSucced(Base response);
		void delUserAddressFaild(Base response);
	}
	
	public interface GetUserAddressCallBack{
		void getUserAddressSucced(UserAddressBean response);
		void getUserAddressFaild(UserAddressBean response);
	}
	
	public interface UpdateUserAddressCallBack{
		void updateSucced(Base response);
		void updateFaild(Base response);
	}
}
