package com.zenbevel.im.uikit.common.util.string;

import com.briribex.common.util.MD5Util;

/**
 * Stand-in, part of the NetEase IM stand-in (the IM kit is not rebuilt): MD5 of a text, handed on
 * to the app's own MD5Util.
 */
public class MD5 {

	/** The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits. */
	public static String getStringMD5(String value) {
		return MD5Util.MD5(value);
	}
}
