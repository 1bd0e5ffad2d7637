/*
 * Loads one page of VIP ask entries for a test item from the ask-list endpoint. The result is
 * passed back with the refresh flag, so the listener can tell a fresh load from an appended page.
 * The request carries the item id (askId), the current category, the page number and the user id.
 * A null body and a network error both go to loadFailure.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DeliverQuestionDetail;
import com.cybevel.cloudinstitute.data.TestitemsAskBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class VipPrivateCoachModel {

    public interface VipPrivateCoachLoadDataListener {
        void loadSuccess(TestitemsAskBean data, boolean flagRefresh);

        void loadFailure();
    }

    public void loadData(DeliverQuestionDetail deliver, final VipPrivateCoachLoadDataListener listener) {
        final boolean flagReFresh = deliver.isFlag_refresh();
        int askId = deliver.getAskId();
        int page = deliver.getPage();
        String beginTime = deliver.getBeginTime();
        HttpParamsMap params = new HttpParamsMap();
        params.put("testitemsId", String.valueOf(askId));
        params.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        params.put("page", String.valueOf(page));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // beginTime is sent only when not refreshing. For example, flag_refresh false with page 2
        // sends both page and beginTime, while a refresh sends page without beginTime.
        if (!flagReFresh)
            params.put("beginTime", beginTime);
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.vipAskListUrl, params, new HttpRequests.ResponseCallback<TestitemsAskBean>() {
            @Override
            public void onResponse(TestitemsAskBean testitemsAskBean) {
                if (testitemsAskBean != null) {
                    listener.loadSuccess(testitemsAskBean, flagReFresh);
                } else {
                    listener.loadFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadFailure();
            }
        });
    }
}
