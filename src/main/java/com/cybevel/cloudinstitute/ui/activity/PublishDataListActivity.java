package com.cybevel.cloudinstitute.ui.activity;

import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.event.RefreshPublishListEvent;

/**
 * 发布的资料列表
 */
public class PublishDataListActivity extends SoldGoodsActivity {
	@Override
	public String getUrl() {
		return ApiUrls.myPublishGoodsUrl;
	}
	
	/**
	 * Any non-null RefreshPublishListEvent reloads the list through startLoading(false).
	 */
	public void onEventMainThread(RefreshPublishListEvent event) {
		if (event != null) {
			startLoading(false);
		}
	}

	@Override
	protected void createAdapter() {
		super.createAdapter();
		// Adapter mode 3 is set right after the base class creates the adapter.
		goodsAdapter.setMode(3);
	}

	@Override
	protected String getTitleText() {
		return "\u53d1\u5e03\u7684\u8d44\u6599";
	}
}
