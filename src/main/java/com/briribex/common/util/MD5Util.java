package com.briribex.common.util;

import java.security.MessageDigest;

public class MD5Util {

	/** The MD5 digest of the text's UTF-8 bytes as 32 lower-case hex digits. */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
