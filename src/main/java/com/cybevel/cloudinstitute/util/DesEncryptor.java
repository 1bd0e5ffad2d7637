/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * uppercase hex. It returns null when content is null or when any step throws.
 */
package com.cybevel.cloudinstitute.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEncryptor {

	public static String encrypt(String key, String content) {

		String hexString = null;
		if (content == null) {
			hexString = null;
		} else {
			try {
				// DESKeySpec uses the first 8 bytes of the key in the default charset. A shorter
				// or null key throws, and the catch turns that into null.
				DESKeySpec desKey = new DESKeySpec(key.getBytes());
				SecretKey secretKey = SecretKeyFactory.getInstance("DES")
						.generateSecret(desKey);

				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				// The IV is a constant, so the same key and content always give the same output.
				IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());

				cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

				byte[] bytes = cipher.doFinal(content.getBytes());
				hexString = toHexString(bytes);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return hexString;
	}

	private static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; bytes != null && i < bytes.length; i++) {
			// Masking with 0xff maps a negative byte to 0–255, and a single digit gets a leading
			// zero: byte -1 becomes FF and byte 5 becomes 05.
			String s = Integer.toHexString(bytes[i] & 0xff);
			if (s.length() == 1) {
				sb.append('0');
			}
			sb.append(s);
		}
		return sb.toString().toUpperCase();
	}
}
