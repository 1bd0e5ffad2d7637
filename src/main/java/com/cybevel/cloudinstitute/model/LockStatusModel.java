/*
 * Fetches the lock state of exam test items and writes it back onto the caller's DoExameBean
 * objects. The ids of all items across the given beans are deduplicated, ids of 0 or below are
 * dropped, and the rest are joined into a comma-separated testitemsIdList. When the server replies
 * with code 1 or 20002, each returned status is matched by id to items in those same beans, and
 * their lock and elite fields are set in place before the listener's success method runs. Callers
 * therefore read the results from their own beans.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.LockStatusData;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LockStatusModel {

    /**
     * This list is shared by all callers. The single-bean overload builds a new list for each call,
     * so each call queries only the bean it was given.
     */
    private static List<DoExameBean> list = new ArrayList<>();

    /**
     * Wraps one bean in a fresh list; a null bean gives an empty list, which ends in
     * listener.onAfter with no request.
     */
    public static void getLockStatus(DoExameBean doExameBean, final LoadLockListener listener) {
        List<DoExameBean> list = new ArrayList<>();
        if (doExameBean != null) {
            list.add(doExameBean);
        }
        getLockStatus(list, listener);
    }

    /**
     * 获取锁状态
     */
    public static void getLockStatus(List<DoExameBean> list, final LoadLockListener listener) {
        // Items from all beans are gathered first, skipping null beans and null item lists.
        List<DoExameBean.TestItems> temItems = new ArrayList<>();
        for (DoExameBean doExameBean : list) {
            if (doExameBean != null) {
                List<DoExameBean.TestItems> tempList = doExameBean.getTestitemsList();
                if (tempList != null) {
                    temItems.addAll(tempList);
                }
            }
        }
        StringBuilder idBuilder = new StringBuilder();
        int size = temItems.size();
        // With no items, no request is made and only onAfter is called, so callers that rely on
        // onAfter are still notified.
        if (size == 0) {
            listener.onAfter();
            return;
        }
        // The set removes repeated ids; for example, items with ids 5, 3 and 5 yield one 5 and one
        // 3. HashSet order is not fixed, so the joined string may be "3,5" or "5,3".
        Set<Integer> idSet = new HashSet<>();
        for (int i = 0; i < size; i++) {
            DoExameBean.TestItems testItems = temItems.get(i);
            if (testItems != null) {
                idSet.add(testItems.getId());
            }
        }

        for (int id : idSet) {
            // Ids of 0 or below are not sent; if every id is like that, isgetStr ends up empty and
            // testitemsIdList is left out while the request still goes out.
            if (id > 0) {
                idBuilder.append(id).append(",");
            }
        }
        String isgetStr = idBuilder.toString();
        // Each appended id carries a trailing comma, so the last one is trimmed, and "5,3,"
        // becomes "5,3".
        if (isgetStr.endsWith(",")) {
            isgetStr = isgetStr.substring(0, isgetStr.length() - 1);
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        if (!StringUtils.isEmpty(isgetStr)) {
            params.put("testitemsIdList", isgetStr);
        }
        HttpRequests.requestPost(ApiUrls.lockStatusUrl, params, new HttpRequests.ResponseCallback<LockStatusData>() {
            @Override
            public void onAfter() {
                super.onAfter();
                listener.onAfter();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadLockFailure();
            }

            @Override
            public void onResponse(LockStatusData lockStatusData) {
                if (lockStatusData != null) {
                    int code = lockStatusData.getCode();
                    // Both codes take the same path, updating items and calling loadLockSuccess;
                    // any other code is a failure.
                    if ((code == 1) || (code == 20002)) {
                        List<LockStatusData.LockStatusBean> lock_status = lockStatusData.getLock_status();
                        if (lock_status != null && lock_status.size() > 0){
                            for (LockStatusData.LockStatusBean statusBean : lock_status) {
                                int id = statusBean.getTestitems_id();
                                // Each status is checked against every bean. The break stops at
                                // the first matching item within one bean's list, so a repeated id
                                // inside one bean updates only its first item, while matching
                                // items in other beans are all updated.
                                for (DoExameBean exameBean : list) {
                                    if (exameBean != null) {
                                        List<DoExameBean.TestItems> itemses = exameBean.getTestitemsList();
                                        if (itemses != null) {
                                            for (DoExameBean.TestItems items : itemses) {
                                                if (items != null && id ==items.getId()) {
                                                    // An is_lock of 1 locks the item, and any other
                                                    // value unlocks it, not just 0.
                                                    items.setLock(statusBean.getIs_lock() == 1);
                                                    items.setIs_elite( statusBean.getIs_elite());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        listener.loadLockSuccess(lockStatusData);
                    } else {
                        listener.loadLockFailure();
                    }
                } else {
                    listener.loadLockFailure();
                }
            }
        });
    }

    /**
     * A class with empty bodies rather than an interface, so callers override only the callbacks
     * they need.
     */
    public static class LoadLockListener {
        public void loadLockSuccess(LockStatusData lockStatusData) {
        }

        public void loadLockFailure() {
        }

        public void onAfter() {
        }
    }
}
