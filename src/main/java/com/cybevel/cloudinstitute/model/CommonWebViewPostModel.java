/*
 * Posts a map of values to a server path taken from the map's "url" entry, adding the signed-in
 * user's id. It returns the raw response text together with that path. Users without a positive id
 * are sent to login instead.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import java.util.HashMap;

/**
 * 用于给APP传值  post请求
 */

public class CommonWebViewPostModel {
    private Context mContext;
    /**
     * Kept between calls, so a map without "url" reuses the previous path; at first only the base
     * URL is used.
     */
    private String mUrl = "";

    public CommonWebViewPostModel(Context context) {
        mContext = context;
    }

    public void postApp(HashMap<String, String> map, final POST_APP listener) {
        final int userId = BaseApplication.getInstance().getUserId();
        if (userId <= 0) {
            ActivityJumpUtil.startLoginActivity(mContext);
        } else {
            if (map.containsKey("url")) {
                mUrl = map.get("url").toString();
            }

            // Captured so the callback reports the path that this request used.
            final String url = mUrl;
            // The "url" entry stays in the map and is posted along with the uid.
            map.put("uid", String.valueOf(userId));
            HttpRequests.doRequest(Request.Method.POST, ApiUrls.baseUrl + mUrl, map, new HttpRequests.ResponseCallback<String>() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network errors reach the listener as an empty string, so callers cannot tell
                    // them apart from an empty reply.
                    listener.getJsonString("", url);
                }

                @Override
                public void onResponse(String json) {
                    listener.getJsonString(json, url);
                }
            });
        }
    }

    public interface POST_APP {
        void getJsonString(String jsonStr, String url);
    }
}
