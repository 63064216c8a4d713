package com.zenbevel.im.uikit.common.util.string;

import java.security.MessageDigest;

/**
 * Stand-in, part of the NetEase IM stand-in (the IM kit is not rebuilt): MD5 of a text.
 */
public class MD5 {

	/** The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits; null when it cannot be made. */
	public static String getStringMD5(String value) {
		if (value == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
