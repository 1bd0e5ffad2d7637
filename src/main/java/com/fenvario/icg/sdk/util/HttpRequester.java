/*
 * Singleton HTTP client that posts a JSON string and reports back through a callback on the
 * calling thread. The instance is created lazily under a lock, with a second check inside it.
 * sendRequestSync maps each outcome to one onResult call: a 200 reply gives (false, parsed
 * JSONObject), and any other status gives (true, "code:message"). A malformed URL, an I/O failure
 * or an unparseable body gives an error message; the I/O text is the one AgentServiceImpl turns
 * into 73002. HttpURLConnection.getInputStream throws for statuses of 400 and above, so those
 * replies take the IOException path.
 */
package com.fenvario.icg.sdk.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import com.fenvario.icg.sdk.ResultMessages;
import com.fenvario.icg.sdk.service.ServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequester {
	private static HttpRequester instance;
	private static Object lock = new Object();
	
	public static HttpRequester getInstance(){
		if(instance==null) {
			synchronized (lock) {
				if(instance==null) {
					instance=new HttpRequester();
				}
			}
		}
		return instance;
	}

	private HttpRequester(){
		
	}

	
	/**
	 * 发送信令，不带重试，同步返回
	 */
	public void sendRequestSync(String url, String content,ServiceCallback callback) {
		HttpURLConnection connection = null;
		DataOutputStream dos = null;
		InputStream is = null;
		BufferedReader br = null;
		try {
			LogUtil.debug("request:sync---->"+url+"-->"+content);
			URL httpurl = new URL(url);
			connection = (HttpURLConnection) httpurl.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setUseCaches(false);
			// Redirects are not followed, so a 3xx reply reaches the non-200 branch as an error.
			connection.setInstanceFollowRedirects(false);
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("Content-Encoding", "UTF-8");
			connection.connect();

			dos = new DataOutputStream(connection.getOutputStream());
			dos.writeBytes(content);
			dos.flush();
			is = connection.getInputStream();
			br = new BufferedReader(new InputStreamReader(is));
			String temp;
			String res = "";
			// readLine drops line breaks, which leaves JSON content unchanged.
			while (null != (temp = br.readLine())) {
				res += temp;
			}
			if(connection.getResponseCode() == 200) {
				callback.onResult(false,new JSONObject(res)); 
			} else {
				callback.onResult(true,connection.getResponseCode() + ":" + connection.getResponseMessage());
			}
		} catch (MalformedURLException e) {
			LogUtil.error("sendRequestSync MalformedURLException");
			e.printStackTrace();
			callback.onResult(true, ResultMessages.getErrorMessage(71005));
		} catch (IOException e) {
			LogUtil.error("sendRequestSync IOException");
			e.printStackTrace();
			callback.onResult(true, "连接服务器出错！");
		} catch (JSONException e) {
			LogUtil.error("sendRequestSync JSONException");
			e.printStackTrace();
			callback.onResult(true, ResultMessages.getErrorMessage(71004));
		} catch (Exception e) {
			LogUtil.error("sendRequestSync Exception");
			e.printStackTrace();
			callback.onResult(true, e.getMessage());
		} finally {
			// Each resource is closed on its own and close failures are ignored, so one failure
			// does not stop the others from being released.
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
			if (connection != null) {
				try {
					connection.disconnect();
				} catch (Exception e) {
				}
			}
		}
	}
}
