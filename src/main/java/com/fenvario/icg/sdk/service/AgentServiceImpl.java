/*
 * Talks to the ICG server to fetch a proxy token and user reminder data, and turns the server's
 * list of URLs to proxy into a form the configured proxy type can use. The constructor copies its
 * settings from ICGProxyManager once. Each request builds a JSON body, encrypts and signs it in
 * buildRequest, and posts it with HttpRequester.sendRequestSync, which runs the callback on the
 * calling thread before it returns, so the returned entity is already filled in. parseResponse
 * checks and decrypts the reply, and formatProxyList rewrites needProxyUrl for getToken.
 */
package com.fenvario.icg.sdk.service;

import android.text.TextUtils;

import com.fenvario.icg.sdk.ICGProxyManager;
import com.fenvario.icg.sdk.ICGProxyType;
import com.fenvario.icg.sdk.model.AgentEntity;
import com.fenvario.icg.sdk.model.ReminderEntity;
import com.fenvario.icg.sdk.util.AesUtil;
import com.fenvario.icg.sdk.util.DateUtil;
import com.fenvario.icg.sdk.util.DigestUtil;
import com.fenvario.icg.sdk.util.HttpRequester;
import com.fenvario.icg.sdk.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentServiceImpl implements AgentService {

	private String baseUrl;
	private String partyId;
	private String aesKey;
	private String appId;
	private String appSign;
	private ICGProxyType proxyType;

	public AgentServiceImpl() {
		super();
		// These values are read only here, so a change made in ICGProxyManager later is not seen
		// by an instance that already exists.
		baseUrl = ICGProxyManager.getInstance().getIcgServerUrl();
		partyId = ICGProxyManager.getInstance().getPartyId();
		aesKey = ICGProxyManager.getInstance().getPartySecret();
		appId = ICGProxyManager.getInstance().getAppId();
		appSign = ICGProxyManager.getInstance().getAppSign();
		proxyType = ICGProxyManager.getInstance().getProxyType();
	}

	/**
	 * The body is AES-encrypted with a key made from the party secret in two rounds:
	 * digest(secret), then digest(secret + that digest). The sign is a digest of partyId, data and
	 * time joined in that order. All four values go into the outer JSON envelope.
	 */
	private String buildRequest(String body) throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
			JSONException {
		String time = DateUtil.formatDate("");
		String pwdMd5 = DigestUtil.digest(aesKey, "UTF-8");
		String data = AesUtil.encrypt(body, DigestUtil.digest(aesKey + pwdMd5, "UTF-8"));
		String sign = DigestUtil.digest(partyId, data, time);
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("partyId", partyId);
		jsonObj.put("data", data);
		jsonObj.put("time", time);
		jsonObj.put("sign", sign);
		return jsonObj.toString();
	}

	/**
	 * Uses the same key derivation as buildRequest. getString throws a JSONException if data,
	 * time, partyId or sign is missing, and it does so whatever the status is. Only a reply with
	 * status 1 has its partyId and sign checked and its data decrypted. Any other reply comes back
	 * as the outer JSON, which still holds status, resultCode and resultDesc at its top level, so
	 * callers can read those fields the same way in both cases.
	 */
	private JSONObject parseResponse(String responseStr) throws Exception {
		String pwdMd5 = DigestUtil.digest(aesKey, "UTF-8");
		String keySule = DigestUtil.digest(aesKey + pwdMd5, "UTF-8");
		JSONObject resultJson = new JSONObject(responseStr);
		String data = resultJson.getString("data");
		String time = resultJson.getString("time");
		String partyId = resultJson.getString("partyId");
		String sign = resultJson.getString("sign");
		int status = resultJson.optInt("status");
		String resultCode = resultJson.optString("resultCode");
		String resultDesc = resultJson.optString("resultDesc");

		// status==1 返回data域
		if (status == 1) {
			// The local partyId hides the field, so the server's value is compared against
			// this.partyId.
			if (!this.partyId.equals(partyId)) {
				throw new Exception("data error，partyId not match"); // 合作ID不对
			}
			String signStr = DigestUtil.digest(partyId, data, time);
			if (!signStr.equals(sign)) {
				throw new Exception("data error，sign not match"); // sign校验失败
			}
			try {
				String rs = AesUtil.decrypt(data, keySule);
				// The decrypted JSON replaces the envelope, so status, resultCode and resultDesc
				// are copied onto it for callers.
				resultJson = new JSONObject(rs);
				resultJson.put("status", status);
				resultJson.put("resultCode", resultCode);
				resultJson.put("resultDesc", resultDesc);
			} catch (Exception e) {
				throw new Exception("data error，decrypt error"); // 解密失败
			}

		}
		return resultJson;
	}

	/**
	 * Result codes: 71001 if the request cannot be built, 73002 for a connection failure, 71004 if
	 * the reply cannot be parsed or checked, 0 on success, and -10001 for a non-success status or
	 * any other transport error.
	 */
	@Override
	public AgentEntity getToken(String imsi, String mobile, int networkType, String areaCode) {
		LogUtil.info("getToken requesting ...");
		String reqStr;
		try {
			JSONObject json = new JSONObject();
			json.put("appId", appId);
			json.put("appSign", appSign);
			json.put("imsi", imsi);
			json.put("mobile", mobile);
			json.put("sdkVersion", "1.1.0");
			json.put("sdkBuildVersion", "1.1.0");
			json.put("sdkType", "1");
			json.put("networkType", networkType);
			// areaCode is sent only when it is non-empty; otherwise the key is left out of the
			// body.
			if (!TextUtils.isEmpty(areaCode)) {
				json.put("areaCode", areaCode);
			}
			reqStr = buildRequest(json.toString());
		} catch (Exception e) {
			LogUtil.error("getToken fail-->" + e.getMessage());
			return new AgentEntity(71001);
		}
		// The entity starts at -10001. In the error branch only the connection-failure message
		// changes this to 73002, so other transport errors keep -10001 and just set msg.
		final AgentEntity agent = new AgentEntity(-10001);
		
		HttpRequester.getInstance().sendRequestSync(baseUrl + "/member/server/v1/0/getToken", reqStr, new ServiceCallback() {
			@Override
			public void onResult(boolean error, Object object) {
				if (error) {
					String errMsg = object == null ? "" : object.toString();
					if("连接服务器出错！".equals(errMsg)){
						agent.setResult(73002);
					}
					agent.setMsg(errMsg);
				} else {
					// 解密并处理结果
					JSONObject rspMap;
					try {
						// HttpRequester hands over a parsed JSONObject, which is turned back into
						// text here so parseResponse can parse and verify it.
						String rspString = object == null ? "" : object.toString();
						rspMap = parseResponse(rspString);
						int status = rspMap.optInt("status");
						String responseCode = rspMap.optString("resultCode");
						String responseDesc = rspMap.optString("resultDesc");
						LogUtil.debug("gettoken recive data:" + rspMap);
						if (status == 1) {
							agent.result = 0;
							agent.token = rspMap.optString("token");
							agent.proxyDomain = rspMap.optString("proxyDomain");
							agent.proxyIp = rspMap.optString("proxyIp");
							agent.proxyPort = rspMap.optInt("proxyPort");
							agent.proxySslPort = rspMap.optInt("proxySslPort");
							agent.xAppId = rspMap.optString(""); 
							agent.mobile = mobile;
							agent.realProxyType = rspMap.optInt("proxyType");
							// The URL list is formatted for the proxy type configured locally, not
							// for the proxyType the server sent back in realProxyType.
							agent.appRequestUrl =
									formatProxyList(rspMap.optString("needProxyUrl"), proxyType.getProxyType());
						} else {
							agent.result = -10001;
							agent.code = responseCode;
							agent.msg = responseDesc;
						}
					} catch (Exception e) {
						LogUtil.error("getToken fail -->" + e.getMessage());
						agent.result = 71004;
						agent.msg = e.getMessage();
					}
				}
			}
		}); 
		return agent; 
	}

	
	/**
	 * The request body uses the configured appId field. The appId argument is only copied onto the
	 * result, and a successful reply overwrites it with the server's appId.
	 */
	@Override
	public ReminderEntity queryRemind(String appId,String mobile) {
		LogUtil.info("queryAppUserRemind ---- ");
		
		final ReminderEntity reminder = new ReminderEntity(-10001);
		reminder.appId = appId;
		reminder.mobile = mobile;
		// 加密
		String reqStr;
		try {
			JSONObject json = new JSONObject();
			json.put("appId", this.appId);
			json.put("mobile", mobile);
			reqStr = buildRequest(json.toString());
		} catch (Exception e) {
			LogUtil.error("queryAppUserRemind fail -->" + e.getMessage());
			reminder.result = 71001;
			return reminder;
		}
		
		HttpRequester.getInstance().sendRequestSync(baseUrl + "/member/server/v1/0/queryMemberRemind", reqStr, new ServiceCallback() {
			@Override
			public void onResult(boolean error, Object object) {
				if (error) {
					String errMsg = object == null ? "" : object.toString();
					if("连接服务器出错！".equals(errMsg)){
						reminder.setResult(73002);
					}
					reminder.setMsg(errMsg);
				} else {
					// 解密并处理结果
					JSONObject rspMap;
					try {
						String rspString = object == null ? "" : object.toString();
						rspMap = parseResponse(rspString);
						int status = rspMap.optInt("status");
						// resultCode and resultDesc are recorded whatever the status, so a failed
						// query still carries the server's reason.
						reminder.code = rspMap.optString("resultCode");
						reminder.msg = rspMap.optString("resultDesc");
						if (status == 1) {
							reminder.result = 0;
							reminder.appId = rspMap.optString("appId");
							reminder.remindType = rspMap.optInt("remindType");
							reminder.currTrafficBalance = rspMap.optLong("currTrafficBalance");
							reminder.currTrafficLimit = rspMap.optLong("currTrafficLimit");
							LogUtil.debug("queryAppUserRemind succ-->" + reminder.remindType+", str remindType :"+rspMap.optString("remindType"));
						} else {
							reminder.result = -10001;
						}
					} catch (Exception e) {
						LogUtil.error("queryAppUserRemind fail -->" + e.getMessage());
						reminder.result = 71004;
						reminder.msg = e.getMessage();
					}
				}
			}
		});

		return reminder;
	}
	
	

    /**
     * An empty value or a lone "*" gives an empty string. Otherwise the comma-separated entries
     * are rewritten for the given proxy type, and an unknown type returns the input unchanged.
     */
    public String formatProxyList(String needProxyUrl, int proxyType) {
		String appRequestUrl;
		if (TextUtils.isEmpty(needProxyUrl)) // 无代理配置
		{
			appRequestUrl = "";
		} else if (needProxyUrl.trim().equalsIgnoreCase("*"))
		{
			appRequestUrl = "";
		} else {
			StringBuilder sb = new StringBuilder();
			//http格式
			if (ICGProxyType.HTTP.getProxyType() == proxyType) {
				String[] array = needProxyUrl.split(",");
				for (String url : array) {
				    sb.append(url.replace("*", "").replace("?", "")).append(",");
                }
                // Removes the comma left after the last entry.
                sb.deleteCharAt(sb.length()-1);
				appRequestUrl = sb.toString();
			}// socket格式
			else if (ICGProxyType.SOCKET.getProxyType() == proxyType) {
				Pattern p = Pattern
						.compile("");
				String[] array = needProxyUrl.split(",");
				for (String url : array) {
					String newUrl = url;
					// The scheme prefix is removed so the rest starts with the host.
					if (url.trim().toLowerCase().startsWith("http://")) {
						newUrl = url.substring("http://".length());
					} else if (url.trim().toLowerCase().startsWith("https://")) {
						newUrl = url.substring("https://".length());
					}
					Matcher m = p.matcher(newUrl);
					if (m.matches()) {
						sb.append(newUrl).append("|").append(url).append(",");
					} else {
						if (newUrl.contains("/")) {
							newUrl = newUrl.substring(0, newUrl.indexOf("/"));
						}
						if (newUrl.contains("*")) {
							newUrl = newUrl.substring(0, newUrl.indexOf("*"));
						}

						String domain;
						String port;
						if (!newUrl.contains(":")) {
							domain = newUrl;
							port = "80";
						} else {
							domain = newUrl.substring(0, newUrl.indexOf(":"));
							port = newUrl.substring(newUrl.indexOf(":") + 1);
						}

						// Copies are needed because the anonymous Runnable can only capture
						// effectively final locals.
						String _domain = domain;
						String _port = port;
						String _url = newUrl;
						try {
							// 在子线程中解析域名，当前线程等待其完成
							Thread t = new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										InetAddress[] address = InetAddress.getAllByName(_domain);
										for (InetAddress addr : address) {
											sb.append(addr.getHostAddress()).append(":").append(_port).append("|")
													.append(_url).append(",");
										}
									} catch (UnknownHostException e) {
										e.printStackTrace();
									}

								}
							});
							t.start();
							t.join();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

				}

				// Removes the trailing comma. If nothing was appended, the result is an empty
				// string.
				appRequestUrl = sb.length() > 1 ? sb.deleteCharAt(sb.length() - 1).toString() : sb.toString();
			} else {
				appRequestUrl = needProxyUrl;
			}
		}
		return appRequestUrl;
    }
}
