/*
 * Sends form-encoded POST requests through the application's Volley queue and hands each parsed
 * JSON body or error to one ApiCallback. sendRequest builds a SessionJsonRequest, whose
 * constructor merges the common HttpParamsMap values into the form parameters. When Volley sends
 * it, getHeaders attaches the user's token, the device id and its MD5, the category id and the
 * shared cookie. parseNetworkResponse then stores the response's Set-Cookie header in the static
 * cookie field, so every later SessionJsonRequest, from any ApiClient, sends it. With no callback
 * set at delivery time, results are dropped.
 */
package com.cybevel.cloudinstitute.request;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import net.sourceforge.simcpux.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http api client that keeps the session cookie of the last response and
 * sends it with the next request
 *
 */
@SuppressWarnings("unchecked")
public class ApiClient {

	/**
	 * Shared by all instances and overwritten by every parsed response. A response without a
	 * Set-Cookie header sets it to null, and a null or empty value means no cookie header is sent.
	 */
	public static String cookie;

	private ApiCallback callback;

	/**
	 * The field is read when a result is delivered, not when sendRequest runs, so replacing it
	 * before delivery redirects pending results.
	 */
	public void setCallback(ApiCallback callback) {
		this.callback = callback;
	}

	/**
	 * @param requestUrl requestUrl
	 * @param params post参数
	 */
	public void sendRequest(String requestUrl, Map<String, String> params) {

		// A new request is built per call; params may be null, and a non-null map is changed in
		// place by the constructor.
		SessionJsonRequest request = new SessionJsonRequest(requestUrl,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (callback != null) {
							callback.onResponse(response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (callback != null) {
							callback.onErrorResponse(error);
						}
					}
				}, params);

		// Replaces the constructor's 5000 ms, no-retry policy, so requests sent here wait up to
		// 60000 ms per attempt and use Volley's default retry count and backoff.
		request.setRetryPolicy(new DefaultRetryPolicy(60000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		BaseApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * SessionJsonRequest，同步了session的cookie的JSON请求
	 *
	 */
	public static class SessionJsonRequest extends Request<JSONObject> {

		private Response.Listener<JSONObject> listener;

		private Map<String, String> params;

		/**
		 * Kept per request and refilled on each getHeaders call, so a retry overwrites the same
		 * keys rather than adding new ones.
		 */
		private HashMap<String, String> headers = new HashMap<String, String>();

		/**
		 * 做一些初始化
		 */
		public SessionJsonRequest(String url,
				Response.Listener<JSONObject> listener,
				Response.ErrorListener errorlistener, Map<String, String> params) {

			super(Method.POST, url, errorlistener);
			if (params != null) {
				// putAll lets the common values overwrite caller entries with the same key, and
				// the caller's own map object receives them.
				params.putAll(new HttpParamsMap());
			} else {// 所有的请求都添加appkey，免得漏加
				params = new HttpParamsMap();
			}
			this.listener = listener;
			this.params = params;
			setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
		}

		protected void deliverJson(JSONObject response) {
			listener.onResponse(response);
		}

		@Override
		protected void deliverResponse(JSONObject response) {
			deliverJson(response);
		}

		@Override
		public String getBodyContentType() {
			return String.format("application/x-www-form-urlencoded; charset=%s",
					"utf-8");
		}

		@Override
		public Map<String, String> getHeaders() {
			// The token ends up empty rather than null when no user is stored or the user has
			// none, so the header is always sent.
			String cybevelToken = "";
			User user = BaseApplication.getInstance().loadUser();
			if (user != null){
				cybevelToken = user.getCybevel_token();
			}
			if (StringUtils.isEmpty(cybevelToken)) {
				cybevelToken = "";
			}
			if (cookie != null && cookie.length() > 0) {
				headers.put("cookie", cookie);
			}
			TelephonyManager tm = (TelephonyManager) BaseApplication.getAppContext().getSystemService(
					Context.TELEPHONY_SERVICE);
			String s_deviceId = "";
			// Without READ_PHONE_STATE the device id stays empty, and the key header is then the
			// MD5 hex of that empty id.
			if (BaseApplication.hasPermission(BaseApplication.getAppContext().getApplicationContext(), Manifest.permission.READ_PHONE_STATE)){
				s_deviceId = tm.getDeviceId();
			}

			if (StringUtils.isEmpty(s_deviceId)) {
				s_deviceId = "";
			}
			String key = MD5.hexDigest(s_deviceId);
			headers.put("cybevel_token", cybevelToken);
			headers.put("device_id", s_deviceId);
			headers.put("key", key);
			headers.put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
			return headers;
		}

		@Override
		protected Map<String, String> getParams() {
			return params;
		}

		@Override
		public RetryPolicy getRetryPolicy() {
			// Volley reads the policy through this method. The constructor sets a 5000 ms timeout
			// with no retries, and a later setRetryPolicy replaces it.
			return super.getRetryPolicy();
		}

		@Override
		protected Response<JSONObject> parseNetworkResponse(
				NetworkResponse response) {
			try {
                // Runs before the body is parsed, so even a response whose JSON fails to parse
                // replaces the shared cookie.
                cookie = response.headers.get("Set-Cookie");
                // The charset comes from the Content-Type header; HttpHeaderParser falls back to
                // ISO-8859-1 when none is given.
                String jsonString = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers));
                return Response.success(new JSONObject(jsonString),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                // Decoding and JSON failures both reach the ErrorListener as a ParseError.
                return Response.error(new ParseError(e));
            } catch (JSONException je) {
                return Response.error(new ParseError(je));
            }
        }
    }

	/**
	 * callback for the results of sendRequest
	 */
	public interface ApiCallback {
		/**
		 * Receives the body as a JSON object; a body that is not a JSON object arrives instead
		 * through onErrorResponse.
		 */
		void onResponse(JSONObject responseJson);

		void onErrorResponse(VolleyError error);
	}
}
