/*
 * Saves and removes exam point collections, and loads an exam point page from CacheManager when
 * allowed or otherwise from the server. Both collect methods and delCollect post testitemsId with
 * the current uid. The boolean collect overload picks save or delete and adapts the delete result
 * to the CollectListener. Listeners receive replies as soon as they are non-null, without any
 * check of their code.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.ExamPointPageBean;
import com.cybevel.cloudinstitute.util.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class ExamPointDetailModel {


    public ExamPointDetailModel() {

    }

    /**
     * 保存收藏数据
     *
     * @param packageId  考点ID
     * @param collectionListener  回调的接口
     */
    public void collect(int packageId, final CollectListener collectionListener) {
        // Posts packageId as testitemsId to saveCollectUrl. Any non-null reply goes to
        // collectSuccess, even one whose code reports a failure, so callers must read
        // base.getCode() themselves.
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUid();
        httpParamsMap.put("testitemsId", String.valueOf(packageId));
        httpParamsMap.put("uid", String.valueOf(uid));

        HttpRequests.requestPost(ApiUrls.saveCollectUrl, httpParamsMap, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                collectionListener.collectFailure();
            }

            @Override
            public void onResponse(Base base) {
                if (base != null) {
                    collectionListener.collectSuccess(base);
                } else {
                    collectionListener.collectFailure();
                }
            }
        });
    }

    /**
     * 根据参数判断是保存收藏数据还是删除收藏数据
     *
     * @param isVip             true 保存收藏，false 删除收藏
     * @param packageId 考点ID
     * @param collectionListener     回调的接口
     */
    public void collect(boolean isVip, int packageId, final CollectListener collectionListener) {
        // isVip true saves the collection and false deletes it. The delete outcome is passed
        // through collectSuccess or collectFailure, so the callback alone does not tell the caller
        // which request ran.
        if (isVip) {
            collect(packageId, collectionListener);
        } else {
            delCollect(packageId, new DelCollectListener() {
                @Override
                public void delCollectSuccess(Base base) {
                    collectionListener.collectSuccess(base);
                }

                @Override
                public void delCollectFailure() {
                    collectionListener.collectFailure();
                }
            });
        }
    }

    /**
     * 删除收藏
     *
     * @param questionId        考点ID
     * @param delCollectListener 回调接口
     */
    public void delCollect(int questionId, final DelCollectListener delCollectListener) {
        // Same form as the save call, posted to deleteCollectUrl. A non-null reply goes to
        // delCollectSuccess whatever its code.
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUid();
        httpParamsMap.put("testitemsId", String.valueOf(questionId));
        httpParamsMap.put("uid", String.valueOf(uid));

        HttpRequests.requestPost(ApiUrls.deleteCollectUrl, httpParamsMap, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                delCollectListener.delCollectFailure();
            }

            @Override
            public void onResponse(Base base) {
                if (base != null) {
                    delCollectListener.delCollectSuccess(base);
                } else {
                    delCollectListener.delCollectFailure();
                }
            }
        });
    }

    /**
     * 根据是否需要缓存去加载数据
     * @param isUseCache
     * @param packageId
     * @param categoryId
     * @param loadCustomListListener
     */
    public void loadCustomListData(boolean isUseCache,int packageId, int categoryId, final LoadCustomListListener loadCustomListListener){

        // The cache is read first even when isUseCache is false. It is used only when isUseCache
        // is true and the cached page has non-null data, and in that case no request is made.
        ExamPointPageBean hasCache = CacheManager.getInstance().get(packageId);
        if (isUseCache && hasCache != null && hasCache.getData() != null) {
            loadCustomListListener.loadCustomListSuccess(hasCache);
            return;
        }
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUid();
        // A negative packageId leaves id out of the request.
        if (packageId >= 0) {
            httpParamsMap.put("id", String.valueOf(packageId));
        }
        String appVersion = "1.3.0.3";
        int lastStudy = 0;
        httpParamsMap.put("uid", String.valueOf(uid));
        // The server's packageId field takes the categoryId argument, while the packageId argument
        // goes in id.
        httpParamsMap.put("packageId", String.valueOf(categoryId));
        httpParamsMap.put("version", String.valueOf(appVersion));
        // lastStudy is always 0 and version is a fixed string in this request.
        httpParamsMap.put("lastStudy", String.valueOf(lastStudy));
        HttpRequests.requestPost(ApiUrls.testItemsHomePageUrl, httpParamsMap, new HttpRequests.ResponseCallback<ExamPointPageBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadCustomListListener.loadCustomListFailure();
            }

            @Override
            public void onResponse(ExamPointPageBean examPointPageBean) {
                // The reply is handed on without being written to CacheManager, and any non-null
                // reply counts as success.
                if (examPointPageBean != null) {
                    loadCustomListListener.loadCustomListSuccess(examPointPageBean);
                } else {
                    loadCustomListListener.loadCustomListFailure();
                }
            }
        });
    }

    public interface LoadCustomListListener {
        void loadCustomListSuccess(ExamPointPageBean examPointPageBean);

        void loadCustomListFailure();
    }

    public interface DelCollectListener {

        void delCollectSuccess(Base base);

        void delCollectFailure();
    }

    public interface CollectListener {

        void collectSuccess(Base base);

        void collectFailure();
    }


}
