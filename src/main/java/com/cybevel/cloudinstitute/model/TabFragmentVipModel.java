/*
 * Fetches VIP-related data from the server for a tab screen. Each public method reads the current
 * category id and user id from BaseApplication, posts them through HttpRequests, and reports the
 * parsed result to a listener interface declared in this class; the two list loaders also send
 * paging fields. No fields are held, so the calls are independent and can run in any order. A
 * network error and a null parsed body both end in the listener's failure method. loadCheckVipCall
 * also needs code 1 and a non-null group-buying part before it calls success.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskIndexData;
import com.cybevel.cloudinstitute.data.CallVipBean;
import com.cybevel.cloudinstitute.data.VipUserInfoData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class TabFragmentVipModel {

    /**
     * Posts the current category and user to the VIP call endpoint; on success it hands over only
     * the group-buying part of the response, not the whole CallVipBean.
     */
    public void loadCheckVipCall(final LoadCallVipInfoListener loadCallVipInfoListener){
        HttpParamsMap params = new HttpParamsMap();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int userId = BaseApplication.getInstance().getUid();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("uid", String.valueOf(userId));

        HttpRequests.requestPost(ApiUrls.callVipUrl, params, new HttpRequests.ResponseCallback<CallVipBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadCallVipInfoListener.loadCallVipInfoFailure();
            }

            @Override
            public void onResponse(CallVipBean callVipBean) {
                // All three conditions must hold for success: code 1 with group_buying present
                // succeeds, while code 1 with group_buying null, or any other code, goes to
                // loadCallVipInfoFailure with no payload.
                if (callVipBean != null && callVipBean.getCode() == 1 && callVipBean.getGroup_buying() != null){
                    loadCallVipInfoListener.loadCallVipInfoSuccess(callVipBean.getGroup_buying());
                }
                else {
                    loadCallVipInfoListener.loadCallVipInfoFailure();
                }
            }
        });
    }

    /**
     * 通过接口获取VIP用户信息
     */
    public void loadVipUserInfo(final LoadVipUserInfoListener loadVipUserInfoListener) {
        HttpParamsMap params = new HttpParamsMap();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int userId = BaseApplication.getInstance().getUid();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("uid", String.valueOf(userId));
        // Same endpoint and same two parameters as loadVipUserOnlyInfo; the two differ only in
        // which listener interface receives the result.
        HttpRequests.requestPost(ApiUrls.groupBuyingUserVipUrl, params, new HttpRequests.ResponseCallback<VipUserInfoData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadVipUserInfoListener.loadVipUserInfoFailure();
            }

            @Override
            public void onResponse(VipUserInfoData data) {
                // Any non-null body counts as success here; no response code is inspected, so the
                // listener receives whatever the server returned.
                if (data != null) {
                    loadVipUserInfoListener.loadVipUserInfoSuccess(data);
                } else {
                    loadVipUserInfoListener.loadVipUserInfoFailure();
                }
            }
        });
    }

    /**
     * 加载VIP详情数据回调接口
     */
    public interface LoadVipUserInfoListener {
        void loadVipUserInfoSuccess(VipUserInfoData data);

        void loadVipUserInfoFailure();
    }

    /**
     * 加载我的VIP动态列表
     */
    public void loadMyVipMsgList(boolean flagRefresh, int page, String beginTime,
                                 final LoadMyMsgListListener loadMyMsgListListener) {
        // The anonymous callback below reads this final copy, so the listener is told which kind
        // of load, refresh or next page, produced the result.
        final boolean loadRefresh = flagRefresh;
        int userId = BaseApplication.getInstance().getUid();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("page", String.valueOf(page));
        // Page size is fixed at 20, the same as in loadAllVipMsgList.
        params.put("pageSize", String.valueOf(20));
        params.put("uid", String.valueOf(userId));
        params.put("categoryId", String.valueOf(categoryId));
        // A refresh omits beginTime and sends only page; a follow-up load also sends it, so
        // flagRefresh=false with page=2 posts page=2, pageSize=20, uid, categoryId and beginTime.
        if (!flagRefresh) {
            params.put("beginTime", beginTime);
        }
        HttpRequests.requestPost(ApiUrls.vipAskMyMsgListUrl, params, new HttpRequests.ResponseCallback<AskIndexData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadMyMsgListListener.loadMyMsgListFailure(loadRefresh);
            }

            @Override
            public void onResponse(AskIndexData data) {
                if (data != null) {
                    loadMyMsgListListener.loadMyMsgListSuccess(loadRefresh, data);
                } else {
                    loadMyMsgListListener.loadMyMsgListFailure(loadRefresh);
                }
            }
        });
    }

    /**
     * 加载我的时时消息数据回调接口
     */
    public interface LoadMyMsgListListener {
        /**
         * The refresh flag passed back equals the flagRefresh given to loadMyVipMsgList, so one
         * listener can tell a reload from an append.
         */
        void loadMyMsgListSuccess(boolean refresh, AskIndexData data);

        void loadMyMsgListFailure(boolean refresh);
    }

    /**
     * Listener for loadCheckVipCall; failure carries no reason and covers network errors, a null
     * body, a code other than 1 and a missing group-buying part alike.
     */
    public interface LoadCallVipInfoListener {
        void loadCallVipInfoSuccess(CallVipBean.GroupBuingBean groupBuingBean);

        void loadCallVipInfoFailure();
    }

    /**
     * 加载全部VIP动态列表
     */
    public void loadAllVipMsgList(boolean flagRefresh, int page, String beginTime,
                                  final LoadAllMsgListListener loadAllMsgListListener) {
        final boolean loadRefresh = flagRefresh;
        int userId = BaseApplication.getInstance().getUid();
        int categoryId = BaseApplication.getInstance().getCategoryId();

        HttpParamsMap params = new HttpParamsMap();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        params.put("uid", String.valueOf(userId));
        params.put("categoryId", String.valueOf(categoryId));
        if (!flagRefresh) {
            params.put("beginTime", beginTime);
        }
        // Mirrors loadMyVipMsgList step for step; only the endpoint and the listener type differ,
        // and both parse into AskIndexData.
        HttpRequests.requestPost(ApiUrls.vipAskIndexUrl, params, new HttpRequests.ResponseCallback<AskIndexData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadAllMsgListListener.loadAllMsgListFailure(loadRefresh);
            }

            @Override
            public void onResponse(AskIndexData data) {
                if (data != null) {
                    loadAllMsgListListener.loadAllMsgListSuccess(loadRefresh, data);
                } else {
                    loadAllMsgListListener.loadAllMsgListFailure(loadRefresh);
                }
            }
        });

    }

    /**
     * 加载全部动态列表回调接口
     */
    public interface LoadAllMsgListListener {
        void loadAllMsgListSuccess(boolean refresh, AskIndexData data);

        void loadAllMsgListFailure(boolean refresh);
    }

    /**
     * 只加载VIP用户信息
     */
    public void loadVipUserOnlyInfo(final LoadOnlyVipUserInfoListener mLoadOnlyVipUserInfoListener){
        HttpParamsMap params = new HttpParamsMap();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int userId = BaseApplication.getInstance().getUid();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("uid", String.valueOf(userId));
        HttpRequests.requestPost(ApiUrls.groupBuyingUserVipUrl, params, new HttpRequests.ResponseCallback<VipUserInfoData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadOnlyVipUserInfoListener.loadOnlyUserInfoFailure();
            }

            @Override
            public void onResponse(VipUserInfoData data) {
                // As in loadVipUserInfo, only a null body is treated as failure.
                if (data != null) {
                    mLoadOnlyVipUserInfoListener.loadOnlyUserInfoSuccess(data);
                } else {
                    mLoadOnlyVipUserInfoListener.loadOnlyUserInfoFailure();
                }
            }
        });
    }

    /**
     * 加载VIP详情数据回调接口
     */
    public interface LoadOnlyVipUserInfoListener {
        void loadOnlyUserInfoSuccess(VipUserInfoData data);

        void loadOnlyUserInfoFailure();
    }
}
