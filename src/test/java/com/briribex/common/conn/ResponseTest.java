package com.briribex.common.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.briribex.appservice.domain.response.BookHelpRsp;
import org.junit.Test;

/** Response reads the replies of both back ends. */
public class ResponseTest {

	@Test
	public void serviceReplies() {
		Response ok = new Response().setEntity("{\"service\":4,\"commandID\":22,\"returncode\":0,\"returnmsg\":\"\",\"body\":{\"downurl\":\"http://h/b.pdf\",\"passwd\":\"x1\"}}");
		assertTrue(ok.isSuccess());
		assertEquals(4, ok.getService());
		assertEquals(22, ok.getCommandID());
		assertEquals("http://h/b.pdf", ((BookHelpRsp) ok.getObjectWhitKey("body", BookHelpRsp.class)).getDownurl());

		Response failed = new Response().setEntity("{\"service\":4,\"commandID\":21,\"returncode\":2,\"returnmsg\":\"积分不足\"}");
		assertFalse(failed.isSuccess());
		assertEquals(21, failed.getCommandID());
		assertEquals("积分不足", failed.getReturnmsg());
	}

	@Test
	public void fregataReplies() {
		Response ok = new Response().setEntity("{\"code\":0,\"msg\":\"\",\"data\":[\"f1\",\"f2\"]}");
		assertTrue(ok.isSuccess());
		assertEquals(-1, ok.getService());
		assertEquals(Arrays.asList("f1", "f2"), ok.getListWithKey("data", String.class));

		Response failed = new Response().setEntity("{\"code\":1001,\"msg\":\"验证码错误\"}");
		assertFalse(failed.isSuccess());
		assertEquals("验证码错误", failed.getReturnmsg());
	}
}
