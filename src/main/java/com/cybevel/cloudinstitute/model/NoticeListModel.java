/*
 * Fetches announcement data in two steps: first the classification list for the app's main
 * category, then pages of notices within one chosen classification. Each method builds a form
 * parameter map, posts it with HttpRequests and reports only through the listener interfaces
 * declared at the end. Results therefore arrive asynchronously, and the caller must implement
 * those interfaces. The flagRefresh value is never sent to the server; it is carried through to
 * the callback so the caller can tell a reload from a next-page load.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.ClassifyListData;
import com.cybevel.cloudinstitute.data.PageNoticeListBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class NoticeListModel {
    public NoticeListModel() {
    }

    /**
     * 加载公告列表分类
     *
     * @param listener LoadNoticeClassifyListListener
     */
    public void loadNoticeClassifyList(final LoadNoticeClassifyListListener listener) {
        // The main category id is read from the application singleton at call time, so a change to
        // it only affects requests made afterwards.
        int f = BaseApplication.getInstance().getMainCategoryId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("categoryId", String.valueOf(f));
        // A network error and a rejected response both end in loadNoticeClassifyFailure, and both
        // pass null, so the failure callback never receives data from this method.
        HttpRequests.requestPost(ApiUrls.announcementClassifyListUrl, httpParamsMap, new HttpRequests.ResponseCallback<ClassifyListData>() {
            @Override
            public void onAfter() {
                // The base hook runs first, then the listener's after method; this is the only
                // place in this class that calls loadNoticeClassifyAfter.
                super.onAfter();
                listener.loadNoticeClassifyAfter();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.loadNoticeClassifyFailure(null);
            }

            @Override
            public void onResponse(ClassifyListData data) {
                // Only code 1 counts as success; a null body or any other code, for example 0, is
                // reported as a failure.
                if (data != null && data.getCode() == 1) {
                    listener.loadNoticeClassifyListSuccess(data);
                } else {
                    listener.loadNoticeClassifyFailure(null);
                }
            }
        });
    }

    /**
     * 加载选择分类后的公告列表
     *
     * @param classifyId                 classify_id
     * @param flagRefresh                是否是刷新加载
     * @param pageNum                    pageNum
     * @param loadPageNoticeListListener LoadPageNoticeListListener
     */
    public void loadPageNoticeList(int classifyId,
                                   final boolean flagRefresh,
                                   int pageNum,
                                   final LoadPageNoticeListListener loadPageNoticeListListener) {
        BaseApplication.getInstance().getMainCategoryId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("classify_id", String.valueOf(classifyId));
        httpParamsMap.put("pageNum", String.valueOf(pageNum));
        // Every page request asks for exactly 10 notices, so pageNum alone chooses which slice
        // comes back.
        httpParamsMap.put("pageSize", String.valueOf(10));

        HttpRequests.requestPost(ApiUrls.announcementListUrl, httpParamsMap, new HttpRequests.ResponseCallback<PageNoticeListBean>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadPageNoticeListListener.loadPageNoticeListFailure(flagRefresh);
            }

            @Override
            public void onResponse(PageNoticeListBean data) {
                // Unlike the classification request, the response code is not checked here: any
                // non-null body goes to loadPageNoticeListSuccess, which must inspect it itself.
                if (data != null) {
                    loadPageNoticeListListener.loadPageNoticeListSuccess(flagRefresh, data);
                } else {
                    loadPageNoticeListListener.loadPageNoticeListFailure(flagRefresh);
                }
            }
        });
    }

    public interface LoadNoticeClassifyListListener {

        void loadNoticeClassifyAfter();

        void loadNoticeClassifyListSuccess(ClassifyListData classifyListData);

        void loadNoticeClassifyFailure(ClassifyListData classifyListData);
    }

    public interface LoadPageNoticeListListener {
        void loadPageNoticeListSuccess(boolean flagRefresh, PageNoticeListBean pageNoticeListBean);

        void loadPageNoticeListFailure(boolean flagRefresh);
    }
}
