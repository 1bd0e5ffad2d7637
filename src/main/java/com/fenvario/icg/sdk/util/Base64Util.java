/*
 * Passes a string and flags straight to Android's Base64 decoder.
 */
package com.fenvario.icg.sdk.util;

import android.util.Base64;

public class Base64Util {

	public static byte[] decode(String str, int flags) {
		return Base64.decode(str, flags);
	}
}
