/*
 * Sends Volley requests whose JSON bodies are parsed into the type argument of the caller's
 * callback. doRequest fills in default parameters, reads the response class from the callback's
 * generic superclass, reports an offline device straight to the callback, and otherwise queues a
 * GsonRequest on the application's shared queue. Each result reaches the callback as onResponse or
 * onErrorResponse, followed by onAfter, while the raw body goes to onStringResponse. The get, post
 * and request helpers only choose the HTTP method and the kind of callback.
 */
package com.cybevel.cloudinstitute.util.http;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.NetworkUtils;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.request.GsonRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 网络请求
 */
public class HttpRequests {
    /**
     * Adds nothing to Callback beyond redeclaring its members; requestGet and requestPost accept
     * only this subtype.
     */
    public static abstract class ResponseCallback<T> extends Callback<T>{
        public abstract void onResponse(T response);
        public abstract void onErrorResponse(VolleyError error);
        public void onStringResponse(String result){

        }
        public void onAfter() {

        }
    }
    public static abstract class Callback<T> {
        public abstract void onResponse(T response);
        public abstract void onErrorResponse(VolleyError error);
        public void onStringResponse(String result) {}
        public void onAfter() {}
    }

    /**
     * Returns true only when the error's cause has one of the two token codes as its message. A
     * null error, cause or message gives false, which includes the null error sent when the device
     * is offline.
     */
    public static boolean isTokenExpired(VolleyError error) {
        boolean isExprired = false;
        if (error != null) {
            Throwable cause = error.getCause();
            String codeString = "";
            if (cause != null) {
                codeString = cause.getMessage();
            }
            if (codeString != null) {
                if (TextUtils.equals("30020", codeString) || TextUtils.equals("30007", codeString)) { // 无效的token
                    isExprired = true;
                }
            }
        }
        return isExprired;
    }

    /**
     * If params lacks "appKey", every default is merged in, and putAll replaces any "version" or
     * "category_id" the caller set. A map that already holds "appKey" is sent unchanged, and null
     * becomes a fresh default map.
     */
    public static <T> void doRequest(final int method, String url, HashMap params, final Callback<T> callback) {
        if (params != null) {
            if (!params.containsKey("appKey")) {
                params.putAll(new HttpParamsMap());
            }
        } else {
            params = new HttpParamsMap();
        }
        RequestQueue queue = BaseApplication.getRequestQueue();
        Type respType = String.class;
        if (callback != null) {
            // The callback's class must name T directly, as in new ResponseCallback<Foo>(){}, or
            // this throws; the check runs before the network check, so it throws even when
            // offline. T must be a plain class because it is cast to Class below. With no
            // callback, the body is typed as String.
            Type superclass = callback.getClass().getGenericSuperclass();
            if (!(superclass instanceof ParameterizedType)) {
                throw new RuntimeException("CallBack<T>,T要明确，谢谢");
            }
            Type type = ((ParameterizedType) superclass).
                    getActualTypeArguments()[0];
            respType = type;
        }
        // 1.判断网络是否可用
        if (!NetworkUtils.isConnected()) {
            // When offline, the error callback receives null rather than a VolleyError, and
            // nothing is queued.
            if (callback != null) {
                callback.onErrorResponse(null);
                callback.onAfter();
            }
            return;
        }

        GsonRequest request = new GsonRequest<T>(method, url, (Class) respType, params, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                if (callback != null) {
                    callback.onResponse(response);
                    callback.onAfter();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onErrorResponse(error);
                    callback.onAfter();
                }
            }
        });
        //设置RAW回调
        request.setRawListener(new GsonRequest.RawResponseListener() {
            // Only onStringResponse is called here; onAfter comes from the success or error
            // listener.
            @Override
            public void onRawResponse(String response) {
                if (callback != null) {
                    callback.onStringResponse(response);
                }
            }
        });
        // The timeout is fifty seconds with zero retries, so a slow or failed request reaches the
        // error listener once and the backoff never applies.
        request.setRetryPolicy(new DefaultRetryPolicy(50 * 1000, 0, 1f));
        queue.add(request);
    }

    // GET请求
    public static <T> void requestGet(String url, HashMap params, ResponseCallback<T> callback) {
        doRequest(Request.Method.GET, url, params, callback);
    }

    // POST请求
    public static <T> void requestPost(String url, HashMap params, ResponseCallback<T> callback) {
        doRequest(Request.Method.POST, url, params, callback);
    }

    public static <T> void post(String url, HashMap params, ResponseCallback<T> callback) { requestPost(url, params, callback); }

    public static <T> void get(String url, HashMap params, ResponseCallback<T> callback) { requestGet(url, params, callback); }

    /**
     * Unlike get and post, this accepts any Callback and always uses POST.
     */
    public static <T> void request(String url, HashMap params, Callback<T> callback) { doRequest(Request.Method.POST, url, params, callback); }
}
