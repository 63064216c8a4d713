package com.briribex.common.util;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** Joining page and image URLs. */
public class StringUtilTest {

	@Test
	public void joinUrl() {
		assertEquals("http://h/snail/mobile/list?navid=", StringUtil.joinUrl("http://h/snail", "mobile/list?navid="));
		assertEquals("http://h/img/a.png", StringUtil.joinUrl("http://h/", "/img/a.png"));
		assertEquals("http://127.0.0.1:8686/dfs/7", StringUtil.joinUrl("http://www.appserver.example/", "http://127.0.0.1:8686/dfs/7"));
		assertEquals("https://x/p", StringUtil.joinLocalUrl("http://h/corecc?projid=", "https://x/p"));
		assertEquals("http://h/corecc?projid=329555564", StringUtil.joinLocalUrl("http://h/corecc?projid=", "329555564"));
	}

	@Test
	public void joinUrlParam() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("userid", "13800000000");
		params.put("token", "a b");
		assertEquals("http://h/p?userid=13800000000&token=a+b", StringUtil.joinUrlParam("http://h/p", params));
		assertEquals("http://h/scorelist?userid=13800000000&token=a+b", StringUtil.joinUrlParam("http://h/scorelist?", params));
		assertEquals("http://h/c?projid=9&userid=13800000000&token=a+b", StringUtil.joinUrlParam("http://h/c?projid=9", params));
	}
}
