/*
 * Stand-in server for the app's two back ends (the service/command protocol and the "fregata" HTTP
 * API), on 127.0.0.1. Tests start it in-process; main runs it alone.
 */
package standin.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Paths (link heads of res/raw/unit.xml): /snail/user/mobile (service/command protocol),
 * /snail/user/oauthLogin, /snail/api/updateapp.php, /fregata/api/... (form calls), /dfs/upload and
 * /dfs/&lt;id&gt; (images), /img/&lt;name&gt;.png (placeholders), /files/&lt;name&gt; (update package, study pack).
 */
public final class StandInServer {

	private static final File SEED = new File("stubs/server/seed.json");
	private static HttpServer server;
	private static Calls calls;

	private StandInServer() {
	}

	/** Starts on 127.0.0.1:port with a fresh state from seed.json; returns when listening. */
	public static synchronized void start(int port) throws IOException {
		stop();
		Calls fresh = new Calls("http://127.0.0.1:" + port, new String(Files.readAllBytes(SEED.toPath()), StandardCharsets.UTF_8));
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.createContext("/", StandInServer::handle);
		s.start();
		calls = fresh;
		server = s;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** Runs the server alone: port from args[0], 8686 by default. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
		start(port);
		System.out.println("stand-in server on http://127.0.0.1:" + port);
	}

	// ---- test-facing state ----

	/** Sets the server's current app version (4/7 offers an update to older apps). */
	public static void setAppVersion(String version) {
		synchronized (calls) {
			calls.db.getJSONObject("appversion").put("version", version);
		}
	}

	/** The validation code last sent to phone by the stand-in SMS gateway, or null. */
	public static String validCodeFor(String phone) {
		synchronized (calls) {
			return calls.validCodes.get(phone);
		}
	}

	/** A copy of the user with that phone (score, token, luckycode, isallpass, devicetoken, history, …), or null. */
	public static JSONObject userByPhone(String phone) {
		synchronized (calls) {
			JSONObject u = calls.find(phone);
			return u == null ? null : JSON.parseObject(u.toJSONString());
		}
	}

	/** The operation log (4/26): entries {userid, projid, time}. */
	public static List<JSONObject> operationLog() {
		synchronized (calls) {
			return new ArrayList<>(calls.opLog);
		}
	}

	/** The user id that signed in the QR session, or null. */
	public static String qrLoginOf(String sessionId) {
		synchronized (calls) {
			return calls.qrLogins.get(sessionId);
		}
	}

	// ---- HTTP ----

	private static void handle(HttpExchange ex) throws IOException {
		Calls c = calls;
		String path = ex.getRequestURI().getPath();
		byte[] in = ex.getRequestBody().readAllBytes();
		String type = "application/json; charset=utf-8";
		byte[] out = null;
		synchronized (c) {
			if (path.equals("/snail/user/mobile")) {
				out = utf8(c.service(new String(in, StandardCharsets.UTF_8)));
			} else if (path.startsWith("/fregata/") || path.equals("/snail/user/oauthLogin") || path.equals("/snail/api/updateapp.php")) {
				Map<String, String> form = form(ex.getRequestURI().getRawQuery());
				form.putAll(form(new String(in, StandardCharsets.UTF_8)));
				out = utf8(c.fregata(path, form));
			} else if (path.equals("/dfs/upload")) {
				List<String> names = new ArrayList<>();
				List<byte[]> files = new ArrayList<>();
				multipart(ex.getRequestHeaders().getFirst("Content-Type"), in, names, files);
				out = utf8(c.upload(names, files));
			} else if (path.startsWith("/dfs/")) {
				out = c.uploads.get(path.substring(5));
				type = URLConnection.guessContentTypeFromName(path);
			} else if (path.startsWith("/img/") && path.endsWith(".png")) {
				out = png(path.substring(5, path.length() - 4));
				type = "image/png";
			} else if (path.startsWith("/files/") && path.length() > 7) {
				out = pack(path.substring(7));
				type = "application/octet-stream";
			}
		}
		ex.getResponseHeaders().set("Connection", "close");
		if (out == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static Map<String, String> form(String text) {
		Map<String, String> map = new HashMap<>();
		if (text == null || text.isEmpty()) {
			return map;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	/** The file parts (those with a filename) of a multipart/form-data body. */
	private static void multipart(String contentType, byte[] body, List<String> names, List<byte[]> files) {
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b < 0) {
			return;
		}
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delim = "--" + contentType.substring(b + 9).replace("\"", "").trim();
		int pos = text.indexOf(delim);
		while (pos >= 0) {
			int start = pos + delim.length();
			int next = text.indexOf("\r\n" + delim, start);
			if (next < 0 || text.startsWith("--", start)) {
				return;
			}
			int headEnd = text.indexOf("\r\n\r\n", start);
			String head = text.substring(start, headEnd);
			int fn = head.indexOf("filename=\"");
			if (fn >= 0) {
				names.add(new String(head.substring(fn + 10, head.indexOf('"', fn + 10)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				files.add(text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
			}
			pos = next + 2;
		}
	}

	/** A plain placeholder: one solid colour taken from the name. */
	private static byte[] png(String name) throws IOException {
		BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
		for (int y = 0; y < 96; y++) {
			for (int x = 0; x < 96; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bytes);
		return bytes.toByteArray();
	}

	/** A small generated package (a zip, as an apk is) naming the file it stands for. */
	private static byte[] pack(String name) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("README.txt"));
			zip.write(utf8("易算宝 stand-in package: " + name + "\n"));
			zip.closeEntry();
		}
		return bytes.toByteArray();
	}

	private static byte[] utf8(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}
}
