package org.briribex.appservice.domain;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The envelope rules of Request.execute() against a local HTTP server. */
public class RequestTest {

	private HttpServer server;

	private Request requestTo(final int status, final String reply) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/user/mobile", exchange -> {
			byte[] body = reply.getBytes("utf-8");
			exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		Request rq = new Request();
		rq.setService((byte) 4);
		rq.setCommandID(7);
		rq.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/user/mobile");
		return rq;
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void goodReplyIsParsed() throws Exception {
		Reponse rep = requestTo(200, "{\"returncode\":0,\"returnmsg\":\"ok\",\"CommandID\":7,\"method\":3}").execute();
		assertEquals(0, rep.getReturncode());
		assertEquals("ok", rep.getReturnmsg());
		assertEquals(7, rep.getCommandID());
		assertEquals(3, rep.getMethod());
	}

	@Test
	public void httpErrorGivesItsCode() throws Exception {
		Reponse rep = requestTo(500, "oops").execute();
		assertEquals(500, rep.getReturncode());
		assertEquals("网络或者服务器连接超时", rep.getReturnmsg());
	}

	@Test
	public void emptyReplyIsSystemError() throws Exception {
		Reponse rep = requestTo(200, "").execute();
		assertEquals(-999, rep.getReturncode());
		assertEquals("系统错误", rep.getReturnmsg());
	}
}
