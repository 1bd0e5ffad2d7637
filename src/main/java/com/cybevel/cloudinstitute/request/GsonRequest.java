/*
 * Sends a form POST and turns the response body into an object of the requested class with Gson,
 * or returns it as raw text when that class is String. The constructor merges the common
 * HttpParamsMap values into the parameters. getHeaders adds the stored cookie, the user's token,
 * the device id and its MD5, a version name and the category id. parseNetworkResponse first hands
 * the raw text to an optional RawResponseListener, then reads the code through CookiesBean. Codes
 * 30020 and 30007 log the user out and end the request as a ParseError before any mapping to the
 * result class.
 */
package com.cybevel.cloudinstitute.request;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CookiesBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.LogoutEvent;
import com.cybevel.cloudinstitute.model.DDNModel;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import net.sourceforge.simcpux.MD5;

public class GsonRequest<T> extends Request<T>{
    private final Gson gson = new Gson();
    /**
     * Per request and refilled on every getHeaders call.
     */
    private HashMap<String, String> extraHeaders = new HashMap<String, String>();
    private final Class<T> responseClass;
    private final Response.Listener<T> successListener;
    private Map<String, String> params;
    /**
     * Kept so parseNetworkResponse can recognize the user-info endpoint.
     */
    private String url;
    /**
     * Optional and read while the response is parsed, so it has to be set before the request is
     * sent.
     */
    private RawResponseListener rawListener;

    /**
     * Make a POST request and return a parsed object from JSON.
     *
     * @param method          ignored, the request is always a POST
     * @param url             URL of the request to make
     * @param responseClass   Relevant class object, for Gson's reflection
     * @param params          post参数
     * @param successListener Listener to receive the T response
     * @param errorListener   Error listener
     */
    public GsonRequest(int method, String url, Class<T> responseClass, Map<String, String> params,
                       Response.Listener<T> successListener, Response.ErrorListener errorListener) {
        // The method argument is not passed on; every GsonRequest is a POST.
        super(Method.POST, url, errorListener);

        if (params != null) {
            // If the map already has appKey, nothing is merged, not even keys it lacks; otherwise
            // only missing keys are added. Either way the caller's map object itself is changed.
            if (!params.containsKey("appKey")) {
                // The caller's own values (e.g. a chosen category_id) win over the common ones.
                for (Map.Entry<String, String> e : new HttpParamsMap().entrySet()) if (!params.containsKey(e.getKey())) params.put(e.getKey(), e.getValue());
            }
        } else {// 所有的请求都添加appkey，免得漏加
            params = new HttpParamsMap();
        }
        this.responseClass = responseClass;
        this.params = params;
        this.successListener = successListener;
        this.url = url;
    }

    public void setRawListener(RawResponseListener listener) {
        rawListener = listener;
    }

    @Override
    protected void deliverResponse(T response) {
        successListener.onResponse(response);
    }

    public interface RawResponseListener {
        void onRawResponse(String result);
    }

    @Override
    public Map<String, String> getHeaders() {
        // The cookie comes from the app's stored values, not from an earlier response, and is sent
        // only when non-empty, under the header name Set-Cookie.
        String cookie = BaseApplication.getInstance().getStoredValue("Cookie");
        User user = BaseApplication.getInstance().loadUser();
        String cybevelToken = user != null ? user.getCybevel_token() : null;
        if (StringUtils.isEmpty(cybevelToken)) {
            cybevelToken = "";
        }
        if (cookie != null && cookie.length() > 0) {
            extraHeaders.put("Set-Cookie", cookie);
        }
        // getDeviceId方法需要READ_PHONE_STATE权限
        TelephonyManager tm = (TelephonyManager) BaseApplication.getAppContext().getSystemService(
                Context.TELEPHONY_SERVICE);

        String s_deviceId = "";

        // Without READ_PHONE_STATE the id stays empty, and the key below is the MD5 hex of that
        // empty id.
        if (BaseApplication.hasPermission(BaseApplication.getAppContext().getApplicationContext(), Manifest.permission.READ_PHONE_STATE)){
            s_deviceId = tm.getDeviceId();
        }
        if (StringUtils.isEmpty(s_deviceId)) {
            s_deviceId = "";
        }
        String key = MD5.hexDigest(s_deviceId);

        extraHeaders.put("cybevel_token", cybevelToken);
        extraHeaders.put("device_id", s_deviceId);
        extraHeaders.put("key", key);
		extraHeaders.put("base_version_name", "1.6.0.3");

		extraHeaders.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));

		return extraHeaders;

	}

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // Runs before any code check, so the raw listener also sees bodies that end in logout
            // or error.
            if (rawListener != null) {
                rawListener.onRawResponse(json);
            }
            // 处理登录过期问题
            CookiesBean cookiesBean = gson.fromJson(json, CookiesBean.class);
            // Zero means no session problem; a body that Gson maps to null leaves it at 0 and
            // parsing continues.
            int code = 0;
            if (cookiesBean != null) {
                code = cookiesBean.getCode();
            }
			//获取个人信息时返回30007，不要操作登录逻辑
			if (!StringUtils.isEmpty(url) && code == 30007 && ApiUrls.userInfoUrl.equals(url)) {
				code = 0;
			}
			// Example: 30007 from userInfoUrl was reset to 0 above and goes on to normal mapping.
			// 30007 from any other URL, or 30020 from any URL, logs out here.
			if (cookiesBean != null && (code == 30020 || code == 30007)) {
				BaseApplication.getInstance().logout();

				// Switches on the bean's own code, which can only be 30020 or 30007 here because a
				// reset code never enters this block.
				switch (cookiesBean.getCode()) {
                    case 30020:
                        DDNModel.closeDDNModelProxy();
                        EventBus.getDefault().post(new LogoutEvent());
                        break;
                    case 30007://未登录，请重新登录
                        AppToast.showToast(BaseApplication.getAppContext(), "未登录，请重新登录");
                        ActivityJumpUtil.startLoginActivity(BaseApplication.getAppContext());
                        break;
                    default:
                        break;
                }
                // The error carries the server code as its message, e.g. "30020", so the
                // ErrorListener can tell a logout apart from other parse failures.
                Exception exception = new Exception(String.valueOf(cookiesBean.getCode()));
                return Response.error(new ParseError(exception));
            }

            // For String the raw text is returned without Gson, through an unchecked cast.
            if (responseClass == String.class) {
                return Response.success((T) json,
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                return Response.success(gson.fromJson(json, responseClass),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

}
