/*
 * Loads the category tree, serving it from a static in-memory copy or a CacheManager disk entry
 * when possible and otherwise posting to the category list URL. get routes every outcome through
 * setErrorType and setContent, which drive the optional JeaEmptyLayout and the CallBack. A
 * non-empty result is written to disk and to the static field, so all instances share it.
 * setSelectedCategory then edits the selection flags in that shared copy, and getChildCategory
 * fetches children of the main category as a separate request.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.CategoryData;
import com.cybevel.cloudinstitute.data.ChildCategoryListData;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取分类列表数据
 *
 */
public class CategoryModel {
    private static final int SAVE_TIME = 300;
    /**
     * When true, get skips both caches and always goes to the network.
     */
    private boolean mAgain;
    /**
     * The callback from the latest get call; the empty layout's reset listener reuses it.
     */
    private CallBack callBack;
    /**
     * Static, so it is shared by every instance and outlives any one model.
     */
    private static CategoryData categoryDataCache;
    private JeaEmptyLayout mErrorLayout;
    private Context mContext;

    /**
     * 获取缓存对象
     */
    public static CategoryData getCategoryData(Context context) {
        // Memory first, then the disk entry that setContent writes under the same key; null if
        // neither exists.
        if (categoryDataCache != null) {
            return categoryDataCache;
        } else {
            return (CategoryData) CacheManager.get(context).readObject("splashactivity_categorydata");
        }
    }

    /**
     * 是否存在缓存
     */
    public static boolean noCache(Context context) {
        return getCategoryData(context) == null;
    }

    public CategoryModel(Context context) {
        mContext = context;
    }

    public CategoryModel(Context context, boolean again) {
        mAgain = again;
        mContext = context;
    }

    /**
     * errorLayout must be non-null here. A reset before any get call runs get(null), which does
     * nothing.
     */
    public CategoryModel(boolean again, Context context, JeaEmptyLayout errorLayout) {
        mContext = context;
        mErrorLayout = errorLayout;
        mAgain = again;
        mErrorLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                get(callBack);
            }
        });
    }

    /**
     * The callback is stored even when null; with a null callback no loading state is set and no
     * request is made.
     */
    public void get(CallBack callBack) {
        this.callBack = callBack;
        if (callBack != null) {
            setErrorType(2);
            CategoryData data = null;
            if (!mAgain) {
                data = getCategoryData(mContext);
            }
            // 当前有缓存数据
            if (data != null) {
                CategoryData dataTmp = data;
                List<CategoryChildList> categoryList = dataTmp.getCategoryList();
                // Cached data is used only if its list is non-empty; an empty cached list falls
                // through to a fresh request.
                if (data != null && (categoryList != null && categoryList.size() > 0)) {
                    setContent(true, data);
                    return;
                }
            }
            HttpParamsMap params = new HttpParamsMap();
            int uid = BaseApplication.getInstance().getUid();
            params.put("uid", String.valueOf(uid));
            HttpRequests.post(ApiUrls.categoryListUrl, params, new HttpRequests.ResponseCallback<CategoryData>() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors and non-1 codes both set error type 1 and never reach the
                    // callback.
                    setErrorType(1);
                }

                @Override
                public void onResponse(CategoryData data) {
                    if (data != null && data.getCode() == 1) {
                        setContent(false, data);
                    } else {
                        setErrorType(1);
                    }
                }
            });
        }
    }

    /**
     * 获取子目录列表
     */
    public void getChildCategory(final GetChildCategoryListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUid();
        // The parent id comes from the main category id kept in BaseApplication.
        int mainCategoryId = BaseApplication.getInstance().getMainCategoryId();
        params.put("uid", String.valueOf(uid));
        params.put("parentId", String.valueOf(mainCategoryId));
        HttpRequests.post(ApiUrls.childCategoryUrl, params, new HttpRequests.ResponseCallback<ChildCategoryListData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getChildCategoryFailure();
            }

            @Override
            public void onResponse(ChildCategoryListData data) {
                if (data != null) {
                    int code = data.getCode();
                    if (1 == code) {
                        // Success needs a non-null body with code 1; the whole bean goes to the
                        // listener.
                        int hasSelected = data.getHasSelected();
                        listener.getChildCategorySuccess(data);
                    } else {
                        listener.getChildCategoryFailure();
                    }
                } else {
                    listener.getChildCategoryFailure();
                }
            }
        });
    }

    /**
     * A no-op for the constructors that take no layout.
     */
    private void setErrorType(int errorType) {
        if (mErrorLayout != null) {
            mErrorLayout.setErrorType(errorType);
        }
    }

    private void setContent(boolean cache, CategoryData data) {
        CategoryData dataTmp = data;
        List<CategoryChildList> categoryList = dataTmp.getCategoryList();
        // An empty or null list is neither cached nor passed to onResponse; only empty() is
        // called.
        if (categoryList == null || (categoryList != null && categoryList.size() == 0)) {
            setErrorType(3);
            if (mErrorLayout != null) {
                mErrorLayout.setNoDataContent("该类目暂无内容");
            }
            callBack.empty();
        } else {
            // The disk copy is written before the callback and the static copy after, so code
            // inside onResponse still sees the previous static value if there was one.
            CacheManager.get(mContext).saveObject("splashactivity_categorydata", data);
            callBack.onResponse(cache, data);
            setErrorType(4);
            categoryDataCache = data;
        }
    }

    /**
     * empty() has a no-op default, so subclasses need only implement onResponse.
     */
    public abstract static class CallBack {
        public abstract void onResponse(boolean cache, CategoryData data);

        public void empty() {

        }
    }

    /**
     * 设置选中的类目
     *
     * @param childsToSend 选中的子类目
     */
    public void setSelectedCategory(ArrayList<CategoryChild> childsToSend) {
        // Works only on the static copy, so it has an effect only after a successful get has
        // filled it.
        if (categoryDataCache == null || childsToSend == null) {
            return;
        }
        int parentCategoryId = 0;
        if (childsToSend.size() > 0) {
            CategoryChild sampleChild = childsToSend.get(0);
            if (sampleChild != null) {
                // The parent id is taken from the first child alone; all children passed in are
                // assumed to share that parent.
                parentCategoryId = sampleChild.getParent_id();
            }
        }
        // The cast requires the stored list to be an ArrayList, otherwise a ClassCastException is
        // thrown.
        ArrayList<CategoryChildList> categoryList =
                (ArrayList<CategoryChildList>) categoryDataCache.getCategoryList();
        if (categoryList != null) {
            int categoryCount = categoryList.size();
            if (categoryCount > 0) {
                for (int i = 0; i < categoryCount; i++) {
                    CategoryChildList categoryItem = categoryList.get(i);
                    if (categoryItem != null && categoryItem.getId() == parentCategoryId) {
                        ArrayList<CategoryChild> childList =
                                (ArrayList<CategoryChild>) categoryItem.getChildList();
                        if (childList != null) {
                            int childListSize = childList.size();
                            for (int j = 0; j < childListSize; j++) {
                                CategoryChild childItem = childList.get(j);
                                int childId = childItem.getId();
                                // A child ends with 1 if its id is anywhere in childsToSend, else
                                // 0. Example: sending ids 5 and 7 against children 5, 6, 7 gives
                                // 1, 0, 1. An empty childsToSend leaves the flags unchanged.
                                for (int k = 0; k < childsToSend.size(); k++) {
                                    if (childId == childsToSend.get(k).getId()) {
                                        childItem.setSelected(1);
                                        break;
                                    } else {
                                        childItem.setSelected(0);
                                    }
                                }
                            }
                        }
                        // Stops after the first parent whose id matches.
                        break;
                    }
                }
            }
            categoryDataCache.setCategoryList(categoryList);
        }
    }

    /**
     * Exactly one of these methods runs per getChildCategory call.
     */
    public interface GetChildCategoryListener {
        void getChildCategorySuccess(ChildCategoryListData data);

        void getChildCategoryFailure();
    }
}
