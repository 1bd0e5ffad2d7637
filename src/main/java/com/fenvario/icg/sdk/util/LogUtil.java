/*
 * Sends debug, info and error messages to Android's Log. Every call checks the enabled flag, which
 * starts false and is never changed in this class, so all output here is suppressed.
 */
package com.fenvario.icg.sdk.util;

import android.util.Log;

public class LogUtil {
    private static Object lock = new Object();
    private static String defaultTag = "";
	private static String tag = "";
	private static boolean enabled = false;


	private static boolean isEnabled() {
		return enabled;
	}

	public static void debug(String msg) {
		if (isEnabled()) {
			Log.d(tag, msg);
		}
	}

	public static void info(String msg){
		if(isEnabled()){
			Log.i(tag, msg);
		}
	}

	public static void error(String msg) {
		if (isEnabled()) {
			Log.e(tag, msg);
		}
	}

}
