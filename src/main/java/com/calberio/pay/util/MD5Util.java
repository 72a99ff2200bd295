/*
 * Hashes a string to its MD5 digest in hex.
 */
package com.calberio.pay.util;

import java.security.MessageDigest;

public class MD5Util {

	/** Lower-case hex MD5 of the UTF-8 bytes; null if the digest cannot be made. */
	public static String Md5(String str) {
		try {
			// A null str throws inside the try, so it also returns null.
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// %02x keeps leading zeros, so byte 0x0a becomes "0a" and the result is always 32
				// characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
