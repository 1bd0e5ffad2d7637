/*
 * Reports the device's connection state and SIM subscriber id through Android's
 * ConnectivityManager and TelephonyManager. Each method takes an optional Context and falls back
 * to the application context stored by init, so init must run early if callers pass null. Every
 * connection query goes through the active NetworkInfo, and a missing or disconnected network
 * reads as type -1 or the name "NONE".
 */
package com.fenvario.icg.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络状态工具：当前连接类型、是否可用、IMSI
 */
public class NetworkUtil {
	/**
	 * Application context stored by init; stays null until init gets a non-null context.
	 */
	private static Context appContext;

	public static void init(Context context) {
		if (context != null) {
			appContext = context.getApplicationContext();
		}
	}

	/**
	 * Null when neither context is available or the system service is missing; the callers treat
	 * null as disconnected.
	 */
	private static NetworkInfo activeNetwork(Context context) {
		Context c = context != null ? context : appContext;
		if (c == null) {
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/**
	 * ConnectivityManager.TYPE_* of the connected network, -1 without one.
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() ? info.getType() : -1;
	}

	public static String getNetworkName(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() ? info.getTypeName() : "NONE";
	}

	public static boolean isNetworkAvailable(Context context) {
		return getNetworkType(context) != -1;
	}

	public static boolean isWifi(Context context) {
		return getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobileNetwork(Context context) {
		return getNetworkType(context) == ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * The SIM's subscriber id, "" when the platform withholds it (no permission or no SIM).
	 */
	public static String getImsi(Context context) {
		// With no context at all c is null, so getSystemService throws a NullPointerException and
		// the catch returns "", just as it does for a SecurityException.
		Context c = context != null ? context : appContext;
		try {
			TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = tm == null ? null : tm.getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (RuntimeException e) {
			return "";
		}
	}
}
