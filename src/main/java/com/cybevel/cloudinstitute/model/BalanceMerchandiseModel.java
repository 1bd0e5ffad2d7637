/*
 * Posts the selected goods ids with the current user id to fetch confirm-order data, passing the
 * parsed GoodsConfirmOrder to the callback. A network error reaches getComfirmOrderFaild with
 * null.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.GoodsConfirmOrder;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class BalanceMerchandiseModel {

	/**
	 * 获取确认订单操作
	 */
	public void comfirmOrder(String goodsIds, final GetComfirmOrderCallBack getComfirmOrderCallBack) {
		int uid = BaseApplication.getInstance().getUid();

		HttpParamsMap params = new HttpParamsMap();
		// goodsIds is sent unchanged as one string value.
		params.put("goods_id", goodsIds);
		params.put("uid", String.valueOf(uid));
		HttpRequests.post(ApiUrls.goodsConfirmOrderUrl, params,
				new HttpRequests.ResponseCallback<GoodsConfirmOrder>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// The failure callback always gets null here; it carries no parsed data.
						getComfirmOrderCallBack.getComfirmOrderFaild(null);
					}

					@Override
					public void onResponse(GoodsConfirmOrder data) {
						if (data != null) {
							getComfirmOrderCallBack.getComfirmOrderSucced(data);
						}
					}
				});
	}

	public interface GetComfirmOrderCallBack {
		void getComfirmOrderSucced(GoodsConfirmOrder data);

		void getComfirmOrderFaild(GoodsConfirmOrder data);
	}
}
