/*
 * Wraps fastjson so that any parse exception becomes a null result, leaving callers a single null
 * check.
 */
package com.briribex.common.conn;

import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to beans, lists and maps; empty or broken text gives null.
 */
public class JsonTools {

	public static <T> T getBean(String json, Class<T> clazz) {
		try {
			return JSON.parseObject(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	public static <T> List<T> getBeanList(String json, Class<T> clazz) {
		try {
			return JSON.parseArray(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public static Map<Object, Object> getBeanMapObject(String json) {
		try {
			// fastjson's JSONObject is a Map<String, Object>; casting through Map<?, ?> retypes
			// it, unchecked, as Map<Object, Object>.
			return (Map<Object, Object>) (Map<?, ?>) JSON.parseObject(json);
		} catch (Exception e) {
			return null;
		}
	}
}
