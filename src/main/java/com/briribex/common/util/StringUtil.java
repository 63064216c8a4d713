package com.briribex.common.util;

import java.net.URLEncoder;
import java.util.Map;

/**
 * Text checks and URL joining. A full URL (http or https) given where a path is expected passes
 * through unchanged.
 */
public class StringUtil {

	/** Null, empty or only blanks. */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isHttpUrl(String url) {
		return url != null && (url.startsWith("http://") || url.startsWith("https://"));
	}

	/** head + "/" + path with exactly one slash between them; a full URL path is returned as it is. */
	public static String joinUrl(String head, String path) {
		if (isHttpUrl(path)) {
			return path;
		}
		if (isEmpty(path)) {
			return head;
		}
		if (head.endsWith("/")) {
			head = head.substring(0, head.length() - 1);
		}
		return head + (path.startsWith("/") ? path : "/" + path);
	}

	/** A page URL ending in its key (e.g. "...?projid=") followed by the value; a full URL stays as it is. */
	public static String joinLocalUrl(String urlHead, String value) {
		if (isHttpUrl(value)) {
			return value;
		}
		return urlHead + (value == null ? "" : value);
	}

	/** Appends the parameters, URL-encoded, after "?" or, when the URL already has a query, after "&". */
	public static String joinUrlParam(String url, Map<String, String> params) {
		StringBuilder sb = new StringBuilder(url);
		String sep = url.indexOf('?') < 0 ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&");
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				String value = e.getValue() == null ? "" : e.getValue();
				sb.append(sep).append(URLEncoder.encode(e.getKey(), "utf-8")).append('=').append(URLEncoder.encode(value, "utf-8"));
				sep = "&";
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return sb.toString();
	}
}
