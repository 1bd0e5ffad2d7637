/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding, using the UTF-8 bytes of the
 * password directly as the key. The password must therefore encode to a valid AES key length, or
 * init throws InvalidKeyException. Ciphertext is carried as Base64. On encryption, flag 2 is
 * Android's NO_WRAP, so no line breaks are added. Decryption decodes the text with Base64Util, and
 * if the decrypted result is empty it returns null instead of "".
 */
package com.fenvario.icg.sdk.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil 
{
	public static String encrypt(String content, String password) throws UnsupportedEncodingException,	InvalidKeyException, 
	NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		SecretKeySpec skeySpec = new SecretKeySpec(password.getBytes("UTF-8"), "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
		if (null != encrypted && encrypted.length > 0) {
			return Base64.encodeToString(encrypted,2);
		} else {
			return null;
		}
	}

	public static String decrypt(String content, String password) throws UnsupportedEncodingException,InvalidKeyException,  NoSuchAlgorithmException, 
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		SecretKeySpec skeySpec = new SecretKeySpec(password.getBytes("UTF-8"), "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decryptBytes = cipher.doFinal(Base64Util.decode(content, 0));
		if (null != decryptBytes && decryptBytes.length > 0) {
			return new String(decryptBytes, "utf-8");
		} else {
			return null;
		}
	}
	
}
