/*
 * Formats the current time with the given pattern in the Chinese locale, building a new
 * SimpleDateFormat on each call so no formatter is shared between threads.
 */
package com.fenvario.icg.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	

	/**
	 * 根据format格式返回的日期
	 */
	public static String formatDate(String format) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format,	Locale.CHINA);
		return dateFormat.format(new Date());
	}

}
