package com.zenbevel.snail.utils;

import com.briribex.common.util.MD5Util;

public class MD5 {

	/** 32 lower-case hex digits of the text's MD5. */
	public static String encryptMD5(String text) {
		return MD5Util.MD5(text);
	}
}
