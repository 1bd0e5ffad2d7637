/*
 * Produces a lowercase hex digest of a string. The varargs overload joins its parts in order and
 * digests the result as UTF-8. A null or empty input returns null, and so does an unsupported
 * algorithm or charset, because those exceptions are caught and ignored.
 */
package com.fenvario.icg.sdk.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class DigestUtil {
	
	
	/**
	 * 对字符串进行摘要操作
	 * 
	 * @param input
	 *            输入字符串
	 * @param charset
	 *            输入字符串编码
	 * @return String 返回摘要
	 */
	public static String digest(String input, String charset) {
		String output = null;
		try {
			if (input != null && input.length() != 0) {
				MessageDigest md = MessageDigest.getInstance("");
				md.update(input.getBytes(charset));
				byte b[] = md.digest();
				StringBuffer buf = new StringBuffer("");
				int i;
				// Each byte becomes two hex characters: a negative byte is moved into the range
				// 0–255 and small values get a leading zero. For example -1 becomes "ff" and 10
				// becomes "0a".
				for (int offset = 0; offset < b.length; offset++) {
					i = b[offset];
					if (i < 0) {
						i += 256;
					}
					if (i < 16) {
						buf.append("0");
					}
					buf.append(Integer.toHexString(i));
				}
				output = buf.toString();
			}
		} catch (NoSuchAlgorithmException e) {

		} catch (UnsupportedEncodingException e) {

		}
		return output;
	}
	
	/**
	 * 对字符串进行摘要操作
	 * 
	 * @param input
	 *            输入字符串列表
	 * @return String 返回摘要
	 */
	public static String digest(String... input) {
		return digest(concat(input), "utf-8");
	}

	/**
	 * StringBuilder appends a null element as the text "null". If every part is empty the result
	 * is "", which digest then turns into null.
	 */
	private static String concat(String... input) {
		List<String> arrayList = new ArrayList<String>();
		for (String param : input) {
			arrayList.add(param);
		}
		StringBuilder sb=new StringBuilder();
		for (int i = 0; i < arrayList.size(); i++) {
			sb.append(arrayList.get(i));
		}
		return sb.toString();
	}
	
	

}
