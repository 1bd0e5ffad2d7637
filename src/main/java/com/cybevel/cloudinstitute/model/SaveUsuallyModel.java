/*
 * Sends the user's chosen frequently used categories under the current main category to the server
 * and reports success or failure through SaveUsuallyListener. getIdsString turns the category list
 * into the comma-separated id text the request uses.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import java.util.ArrayList;

/**
 * des:保存常用界面
 */

public class SaveUsuallyModel {

    private Context mContext;

    public SaveUsuallyModel(Context context) {
        mContext = context;
    }

    public interface SaveUsuallyListener {
        void saveUsuallySuccess();

        void saveUsuallyFailure();
    }

    /**
     * Joins category ids with commas and skips null entries. Ids 3, 7 and 9 give "3,7,9"; 3, null,
     * 9 gives "3,9"; a null or empty list gives "".
     */
    public String getIdsString(ArrayList<CategoryChild> cols) {
        StringBuilder temp = new StringBuilder();
        if (cols != null && cols.size() > 0) {
            int size = cols.size();
            for (int i = 0; i < size; i++) {
                CategoryChild category = cols.get(i);
                if (category == null) {
                    continue;
                }
                int id = category.getId();
                if (i == size - 1) {
                    temp.append(id);
                } else {
                    temp.append(id).append(",");
                }
            }
        }
        return temp.toString();
    }

    public void saveUsually(ArrayList<CategoryChild> cols, final SaveUsuallyListener listener) {
        HttpParamsMap param = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getMainCategoryId();
        param.put("uid", String.valueOf(userId));
        param.put("parentId", String.valueOf(categoryId));
        // With a null or empty list, the categoryIds parameter is left out and only uid and
        // parentId are sent.
        if (cols != null && cols.size() > 0) {
            param.put("categoryIds", getIdsString(cols));
        }
        HttpRequests.post(ApiUrls.SAVE_USUALLY_CATEGORY, param, new HttpRequests.ResponseCallback<Base>() {


            @Override
            public void onErrorResponse(VolleyError arg0) {
                // listener must not be null, because both callbacks call it without a check.
                listener.saveUsuallyFailure();
            }

            @Override
            public void onResponse(Base response) {
                // Only response code 1 counts as success; any other code, or a null body, is a
                // failure.
                if (response != null) {
                    int code = response.getCode();
                    if (1 == code) {
                        listener.saveUsuallySuccess();
                    } else {
                        listener.saveUsuallyFailure();
                    }
                } else {
                    listener.saveUsuallyFailure();
                }
            }
        });
    }

}
