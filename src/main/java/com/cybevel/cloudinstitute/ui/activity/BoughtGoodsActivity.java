/*
 * Reuses the SoldGoodsActivity list screen for bought goods. It swaps in the bought-goods URL and
 * title, sets the adapter to mode 2, and reloads when a SoldGoodsStatusRefresh event arrives.
 */
package com.cybevel.cloudinstitute.ui.activity;

import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.event.SoldGoodsStatusRefresh;

public class BoughtGoodsActivity extends SoldGoodsActivity {

    @Override
    public String getUrl() {
        return ApiUrls.buyedGoodsListUrl;
    }

    /**
     * A non-null refresh event triggers startLoading(false) to reload the list.
     */
    public void onEventMainThread(SoldGoodsStatusRefresh refresh){
        if (refresh != null) {
            startLoading(false);
        }
    }

    @Override
    protected void createAdapter() {
        super.createAdapter();
        // super.createAdapter creates goodsAdapter, so setMode must come after it.
        goodsAdapter.setMode(2);
    }

    @Override
    protected String getTitleText() {
        return "买到的资料";
    }
}
