/*
 * Decrypts Base64 DES text with a key string; createKey supplies the fixed key used for the
 * packaged config.
 */
package com.calberio.pay.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The packaged config's encryption: DES (ECB, PKCS5 padding) over Base64 text.
 */
public class Secret {
	private static final String CONFIG_KEY = "calberio";

	public static String createKey() {
		return CONFIG_KEY;
	}

	public static String DESDecrypt(String encrypted, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DESKeySpec uses the first 8 bytes of the key and throws if the key's UTF-8 form is
		// shorter.
		cipher.init(Cipher.DECRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		// A wrong key or damaged text makes doFinal throw, and the exception passes to the caller.
		return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), "UTF-8");
	}
}
