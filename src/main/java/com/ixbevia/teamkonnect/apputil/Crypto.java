package com.ixbevia.teamkonnect.apputil;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 (ECB, PKCS5 padding) with the caller's 16-character key, text in and Base64 out; the
 * replacement server uses the same scheme for passwords and the settings it hands out encrypted.
 */
public class Crypto {
	/**
	 * The key must be 16, 24 or 32 bytes in UTF-8, choosing AES-128, -192 or -256; any other
	 * length makes init throw.
	 */
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	/** Returns Base64 (android.util.Base64.DEFAULT, so it ends in a line break). */
	public String encrypt(String plainText, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.DEFAULT);
	}

	/** Takes Base64 with or without line breaks. */
	public String decrypt(String cipherText, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		// A wrong key or damaged text usually fails the padding check, and doFinal throws.
		return new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), "UTF-8");
	}
}
