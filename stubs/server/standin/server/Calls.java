/*
 * Stand-in server for the app's two back ends (the service/command protocol and the "fregata" HTTP
 * API): the state from seed.json and the work of every call the app makes.
 */
package standin.server;

import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/** One server's state and its calls. Callers hold the lock of this object. */
class Calls {

	/** A refused call; its message is the error the app shows. */
	static class Refused extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Refused(String msg) {
			super(msg);
		}
	}

	/** The fields of a user that the app reads (LoginUserRsp, UserInfoBean). */
	private static final String[] USER_VIEW = {"userid", "mobile", "password", "token", "luckycode", "applevel",
			"isallpass", "isbuybook", "nickname", "userlogo", "remark", "snailbi", "emailaddr", "accid", "acctoken"};

	final String host;
	final JSONObject db;
	final Map<String, String> validCodes = new HashMap<>();
	final List<JSONObject> opLog = new ArrayList<>();
	final Map<String, String> qrLogins = new HashMap<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	private final Random random = new Random();
	/** Success message of the current call. */
	private String msg;

	Calls(String host, String seedText) {
		this.host = host;
		this.db = JSON.parseObject(seedText.replace("{host}", host));
	}

	// ---- service/command protocol: <project>/user/mobile ----

	/** Answers one Request text: {"service","commandID","returncode","returnmsg","body"}. */
	String service(String text) {
		JSONObject reply = new JSONObject(true);
		try {
			JSONObject rq = JSON.parseObject(text);
			if (rq == null) {
				throw new Refused("请求为空");
			}
			int svc = rq.getIntValue("service");
			int cmd = rq.getIntValue("commandID");
			reply.put("service", svc);
			reply.put("commandID", cmd);
			String data = rq.getString("data");
			JSONObject d = data == null || data.trim().isEmpty() ? new JSONObject() : JSON.parseObject(data);
			if (d.getString("userid") == null || d.getString("userid").isEmpty()) {
				d.put("userid", rq.getString("userid"));
			}
			msg = "成功";
			Object body;
			if (svc == 4) {
				body = userOperate(cmd, d, reply);
			} else if (svc == 3 && cmd == 1) {
				reply.put("data", favourites(user(d.getString("userid"))));
				body = new JSONObject();
			} else {
				throw new Refused("未知的服务命令");
			}
			reply.put("returncode", 0);
			reply.put("returnmsg", msg);
			reply.put("body", body);
		} catch (Refused e) {
			reply.put("returncode", 1);
			reply.put("returnmsg", e.getMessage());
		} catch (RuntimeException e) {
			if (!(e instanceof JSONException)) {
				e.printStackTrace();
			}
			reply.put("returncode", 1);
			reply.put("returnmsg", "请求格式错误");
		}
		return reply.toJSONString();
	}

	private Object userOperate(int cmd, JSONObject d, JSONObject reply) {
		JSONObject body = new JSONObject(true);
		JSONObject u;
		switch (cmd) {
			case 1:
				return register(d.getString("mobile"), d.getString("userpwd"), d.getString("validcode"));
			case 2: {
				String phone = phone(d.getString("mobile"));
				String code = String.format("%06d", random.nextInt(1000000));
				validCodes.put(phone, code);
				// The code goes only to the server's console, not by SMS to the phone, though the
				// reply says it was sent; read it from the console to register or to sign in by
				// code.
				System.out.println("[stand-in SMS] " + phone + " 验证码 " + code);
				msg = "验证码已发送";
				return body;
			}
			case 6:
				return passwordLogin(d.getString("kxcode"), d.getString("password"));
			case 7: {
				JSONObject v = appVersion(need(d, "versionname"));
				if (v != null) {
					body.put("appversion", v);
				}
				return body;
			}
			case 8:
				u = user(d.getString("userid"));
				u.put("userlogo", need(d, "userlogo"));
				msg = "头像已更新";
				return view(u);
			case 9:
				u = user(d.getString("userid"));
				u.put("nickname", need(d, "nickname"));
				msg = "昵称已修改";
				return view(u);
			case 10: {
				u = user(d.getString("userid"));
				String mail = need(d, "emailaddr");
				if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
					throw new Refused("邮箱格式不正确");
				}
				u.put("emailaddr", mail);
				msg = "邮箱已修改";
				return view(u);
			}
			case 12:
				return books(d.getIntValue("parentid"), d.getIntValue("shelfid"), d.getIntValue("pageno"), d.getIntValue("pagesize"));
			case 13:
				return bindInvite(user(d.getString("userid")), need(d, "luckycode"));
			case 15:
				u = user(d.getString("userid"));
				body.put("score", u.getIntValue("score"));
				body.put("ecdiclist", db.getJSONArray("prices"));
				return body;
			case 16:
				body.put("booklist", search("books", "bookid", d.getString("title"), "title", "summary"));
				return body;
			case 17:
				body.put("projectlist", search("projects", "projid", d.getString("title"), "projname", "scope"));
				return body;
			case 18:
				body.put("factorylist", search("factories", "fid", d.getString("title"), "factname", "factintro"));
				return body;
			case 19:
				body.put("instituelist", search("institutes", "instid", d.getString("title"), "instname", "memo"));
				return body;
			case 20:
				u = user(d.getString("userid"));
				if (u.getIntValue("isallpass") == 1) {
					throw new Refused("您已开通全网通VIP");
				}
				spend(u, "exchangevip", 2);
				u.put("isallpass", 1);
				msg = "兑换成功，已开通全网通VIP";
				body.put("score", u.getIntValue("score"));
				return body;
			case 21: {
				u = user(d.getString("userid"));
				int method = d.getIntValue("method");
				if (method == 2) {
					if (u.getIntValue("applevel") == 99) {
						throw new Refused("您已开通超级VIP");
					}
					spend(u, "exchangesupvip", 4);
					u.put("applevel", 99);
					msg = "兑换成功，已开通超级VIP";
				} else {
					if (u.getIntValue("isbuybook") == 1) {
						throw new Refused("您已兑换学习包");
					}
					spend(u, "exchangebook", 3);
					u.put("isbuybook", 1);
					msg = "兑换成功，已开通学习包";
				}
				reply.put("method", method);
				body.put("score", u.getIntValue("score"));
				return body;
			}
			case 22:
				u = user(d.getString("userid"));
				if (u.getIntValue("isbuybook") != 1) {
					throw new Refused("请先兑换学习包");
				}
				body.put("downurl", db.getJSONObject("bookhelp").getString("downurl"));
				body.put("passwd", md5(u.getString("userid") + "studypack").substring(0, 6));
				return body;
			case 23: {
				u = user(d.getString("userid"));
				JSONArray list = new JSONArray();
				JSONArray history = u.getJSONArray("history");
				for (int i = history.size() - 1; i >= 0; i--) {
					list.add(history.get(i));
				}
				body.put("scoredetails", list);
				return body;
			}
			case 24:
				return db.getJSONObject("startpage");
			case 26: {
				u = user(d.getString("userid"));
				JSONObject entry = new JSONObject(true);
				entry.put("userid", u.getString("userid"));
				entry.put("projid", need(d, "projid"));
				entry.put("time", now("yyyy-MM-dd HH:mm:ss"));
				opLog.add(entry);
				return body;
			}
			case 28:
				body.put("ecdics", db.getJSONArray("adverts"));
				return body;
			case 29:
				return takePart(user(d.getString("userid")), d.getIntValue("aid"));
			case 30: {
				u = user(d.getString("userid"));
				JSONObject act = null;
				for (JSONObject a : list("activities")) {
					if (a.getIntValue("type") == d.getIntValue("type") && !joined(u, a.getIntValue("aid"))
							&& (act == null || a.getIntValue("aid") > act.getIntValue("aid"))) {
						act = a;
					}
				}
				if (act != null) {
					body.put("activity", act);
				}
				return body;
			}
			case 33:
				u = user(d.getString("userid"));
				if (u.getIntValue("isallpass") == 1) {
					throw new Refused("您已开通全网通VIP");
				}
				if (u.getJSONArray("joined") == null || u.getJSONArray("joined").isEmpty()) {
					throw new Refused("请先参与活动");
				}
				u.put("isallpass", 1);
				msg = "领取成功，已开通全网通VIP";
				return body;
			default:
				throw new Refused("未知的服务命令");
		}
	}

	// ---- the "fregata" HTTP API and the project head's form calls ----

	/** Answers a form call on path: {"code","msg","data"}. */
	String fregata(String path, Map<String, String> f) {
		JSONObject reply = new JSONObject(true);
		try {
			msg = "成功";
			Object data;
			switch (path) {
				case "/fregata/api/user/register.php":
					data = register(f.get("mobile"), f.get("userpwd"), f.get("validcode"));
					break;
				case "/fregata/api/user/qlogin.php":
					data = passwordLogin(f.get("kxcode"), f.get("userpwd"));
					break;
				case "/fregata/api/user/login.php": {
					JSONObject u = user(phone(f.get("mobile")));
					String code = need(f, "validcode");
					if (!code.equals(validCodes.get(u.getString("mobile"))) && !code.equalsIgnoreCase(u.getString("password"))) {
						throw new Refused("验证码错误");
					}
					validCodes.remove(u.getString("mobile"));
					msg = "登录成功";
					data = signIn(u);
					break;
				}
				case "/fregata/api/user/save_device_token.php": {
					JSONObject u = byToken(f.get("token"));
					String uid = f.get("userid");
					if (uid != null && !uid.isEmpty() && !uid.equals(u.getString("userid"))) {
						throw new Refused("用户与登录令牌不符");
					}
					u.put("devicetoken", need(f, "device_token"));
					JSONObject o = new JSONObject(true);
					o.put("userid", u.getString("userid"));
					o.put("device_token", u.getString("devicetoken"));
					data = o;
					break;
				}
				case "/fregata/api/user/customer_service.php":
					byToken(f.get("token"));
					data = db.getJSONObject("service");
					break;
				case "/fregata/api/repository/enterprises.php": {
					byToken(f.get("token"));
					List<JSONObject> out = new ArrayList<>();
					for (JSONObject e : list("enterprises")) {
						if (!"0".equals(e.getString("recommend"))) {
							out.add(withImage(e, "logourl", "ent_" + e.getString("entid")));
						}
					}
					data = out;
					break;
				}
				case "/fregata/api/repository/books.php": {
					byToken(f.get("token"));
					List<JSONObject> books = list("books");
					int change = Math.max(0, toInt(f.get("change"), "change"));
					List<JSONObject> out = new ArrayList<>();
					for (int i = 0; i < 3 && i < books.size(); i++) {
						out.add(book(books.get((change * 3 + i) % books.size())));
					}
					data = out;
					break;
				}
				case "/fregata/api/repository/infos.php":
				case "/fregata/api/enterprise/lstnews.php": {
					byToken(f.get("token"));
					List<JSONObject> news = list("news");
					news.sort((a, b) -> b.getString("modifytime").compareTo(a.getString("modifytime")));
					data = news;
					break;
				}
				case "/fregata/api/repository/queryent.php": {
					byToken(f.get("token"));
					int page = Math.max(1, toInt(f.get("page"), "page"));
					int size = toInt(f.get("pagesize"), "pagesize");
					List<JSONObject> out = new ArrayList<>();
					List<JSONObject> all = list("enterprises");
					for (int i = (page - 1) * size; size > 0 && i < page * size && i < all.size(); i++) {
						out.add(withImage(all.get(i), "logourl", "ent_" + all.get(i).getString("entid")));
					}
					data = out;
					break;
				}
				case "/fregata/api/area/cities.php":
					byToken(f.get("token"));
					data = db.getJSONArray("cities");
					break;
				case "/snail/api/updateapp.php": {
					String v = f.get("versioncode") != null ? f.get("versioncode") : need(f, "versionname");
					JSONObject app = appVersion(v);
					data = app == null ? new JSONObject() : app;
					break;
				}
				case "/snail/user/oauthLogin":
					data = qrLogin(need(f, "qrSessionId"), need(f, "qrSecret"), need(f, "qrUserId"));
					break;
				default:
					throw new Refused("接口不存在");
			}
			reply.put("code", 0);
			reply.put("msg", msg);
			reply.put("data", data);
		} catch (Refused e) {
			reply.put("code", 1);
			reply.put("msg", e.getMessage());
		}
		return reply.toJSONString();
	}

	/** Keeps each uploaded file under a new id; the reply's data lists the ids. */
	String upload(List<String> names, List<byte[]> files) {
		JSONObject reply = new JSONObject(true);
		if (files.isEmpty()) {
			reply.put("code", 1);
			reply.put("msg", "没有上传文件");
			return reply.toJSONString();
		}
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < files.size(); i++) {
			String name = names.get(i);
			int dot = name.lastIndexOf('.');
			String id = "up" + (uploads.size() + 1) + (dot >= 0 ? name.substring(dot).toLowerCase() : "");
			uploads.put(id, files.get(i));
			ids.add(id);
		}
		reply.put("code", 0);
		reply.put("msg", "上传成功");
		reply.put("data", ids);
		return reply.toJSONString();
	}

	// ---- accounts ----

	/** Creates the user of a new phone, or signs in the user of a known one; the code must be the phone's. */
	private JSONObject register(String mobile, String userpwd, String validcode) {
		String phone = phone(mobile);
		if (userpwd == null || userpwd.isEmpty()) {
			throw new Refused("密码不能为空");
		}
		if (validcode == null || validcode.isEmpty()) {
			throw new Refused("验证码不能为空");
		}
		if (!validcode.equals(validCodes.get(phone))) {
			throw new Refused("验证码错误");
		}
		validCodes.remove(phone);
		JSONObject u = find(phone);
		if (u == null) {
			int max = 10000;
			for (JSONObject o : list("users")) {
				max = Math.max(max, o.getIntValue("userid"));
			}
			String id = String.valueOf(max + 1);
			u = new JSONObject(true);
			u.put("userid", id);
			u.put("mobile", phone);
			u.put("password", userpwd);
			u.put("nickname", "用户" + phone.substring(7));
			u.put("luckycode", newLuckyCode());
			for (String k : new String[] {"score", "applevel", "isallpass", "isbuybook", "snailbi"}) {
				u.put(k, 0);
			}
			for (String k : new String[] {"remark", "emailaddr", "userlogo", "boundcode"}) {
				u.put(k, "");
			}
			u.put("accid", "snail" + id);
			u.put("acctoken", hex(8));
			u.put("history", new JSONArray());
			db.getJSONArray("users").add(u);
			msg = "注册成功";
		} else {
			msg = "登录成功";
		}
		return signIn(u);
	}

	private JSONObject passwordLogin(String kxcode, String password) {
		if (kxcode == null || kxcode.isEmpty()) {
			throw new Refused("账号不能为空");
		}
		if (password == null || password.isEmpty()) {
			throw new Refused("密码不能为空");
		}
		JSONObject u = user(kxcode);
		if (!password.equalsIgnoreCase(u.getString("password"))) {
			throw new Refused("密码错误");
		}
		msg = "登录成功";
		return signIn(u);
	}

	/** A sign-in keeps the user's token, so that every token the app was given stays valid; a new one only where the user has none. */
	private JSONObject signIn(JSONObject u) {
		if (u.getString("token") == null || u.getString("token").isEmpty()) {
			u.put("token", hex(16));
		}
		return view(u);
	}

	/** qrSecret must be MD5(qrUserId + MD5(password)) for the account qrUserId names. */
	private JSONObject qrLogin(String session, String secret, String uid) {
		JSONObject u = user(uid);
		String pwd = u.getString("password");
		if (!secret.equalsIgnoreCase(md5(uid + md5(pwd))) && !secret.equalsIgnoreCase(md5(uid + md5(pwd).toUpperCase()))) {
			throw new Refused("授权失败");
		}
		qrLogins.put(session, u.getString("userid"));
		msg = "授权成功";
		JSONObject o = new JSONObject(true);
		o.put("qrSessionId", session);
		o.put("userid", u.getString("userid"));
		return o;
	}

	private JSONObject bindInvite(JSONObject u, String code) {
		JSONObject owner = null;
		for (JSONObject o : list("users")) {
			if (code.equalsIgnoreCase(o.getString("luckycode"))) {
				owner = o;
			}
		}
		if (owner == null) {
			throw new Refused("邀请码不存在");
		}
		if (owner == u) {
			throw new Refused("不能绑定自己的邀请码");
		}
		if (!u.getString("boundcode").isEmpty()) {
			throw new Refused("您已绑定过邀请码");
		}
		u.put("boundcode", owner.getString("luckycode"));
		int bonus = db.getIntValue("invitescore");
		earn(u, bonus, 1);
		earn(owner, bonus, 1);
		msg = "绑定成功";
		JSONObject body = new JSONObject(true);
		body.put("score", u.getIntValue("score"));
		return body;
	}

	private JSONObject takePart(JSONObject u, int aid) {
		JSONObject act = null;
		for (JSONObject a : list("activities")) {
			if (a.getIntValue("aid") == aid) {
				act = a;
			}
		}
		if (act == null) {
			throw new Refused("活动不存在");
		}
		if (joined(u, aid)) {
			throw new Refused("您已参与过该活动");
		}
		if (u.getJSONArray("joined") == null) {
			u.put("joined", new JSONArray());
		}
		u.getJSONArray("joined").add(aid);
		if (act.getIntValue("score") > 0) {
			earn(u, act.getIntValue("score"), 5);
		}
		msg = "参与成功";
		JSONObject body = new JSONObject(true);
		body.put("activity", act);
		body.put("score", u.getIntValue("score"));
		return body;
	}

	private boolean joined(JSONObject u, int aid) {
		return u.getJSONArray("joined") != null && u.getJSONArray("joined").contains(aid);
	}

	// ---- points ----

	/** Takes the price of code from the user's points, or refuses when they do not cover it. */
	private void spend(JSONObject u, String code, int optype) {
		int price = 0;
		for (JSONObject p : list("prices")) {
			if (code.equals(p.getString("code"))) {
				price = Integer.parseInt(p.getString("value"));
			}
		}
		if (u.getIntValue("score") < price) {
			throw new Refused("积分不足，请多多努力分享、邀请");
		}
		u.put("score", u.getIntValue("score") - price);
		addHistory(u, optype, price);
	}

	private void earn(JSONObject u, int score, int optype) {
		u.put("score", u.getIntValue("score") + score);
		addHistory(u, optype, score);
	}

	private void addHistory(JSONObject u, int optype, int score) {
		JSONObject h = new JSONObject(true);
		h.put("optype", optype);
		h.put("score", score);
		h.put("actdate", now("yyyyMMdd"));
		h.put("acttime", now("HHmmss"));
		u.getJSONArray("history").add(h);
	}

	// ---- books, searches, favourites ----

	private JSONObject books(int parentid, int shelfid, int pageno, int pagesize) {
		List<JSONObject> shelves = new ArrayList<>();
		boolean known = false;
		for (JSONObject s : list("shelves")) {
			if (s.getIntValue("parentid") == parentid) {
				shelves.add(s);
				known |= s.getIntValue("shelfid") == shelfid;
			}
		}
		if (shelves.isEmpty()) {
			throw new Refused("书库不存在");
		}
		if (!known) {
			throw new Refused("书架不存在");
		}
		int size = pagesize > 0 ? pagesize : 20;
		int from = (Math.max(pageno, 1) - 1) * size;
		List<JSONObject> page = new ArrayList<>();
		int n = 0;
		for (JSONObject b : list("books")) {
			if (b.getIntValue("shelfid") == shelfid && n++ >= from && page.size() < size) {
				page.add(book(b));
			}
		}
		JSONObject body = new JSONObject(true);
		body.put("booklist", page);
		body.put("bookshelflist", shelves);
		return body;
	}

	/** Items of table whose fields contain the keyword; an empty keyword finds nothing. */
	private List<JSONObject> search(String table, String idField, String keyword, String... fields) {
		List<JSONObject> out = new ArrayList<>();
		if (keyword == null || keyword.trim().isEmpty()) {
			return out;
		}
		String k = keyword.trim().toLowerCase();
		for (JSONObject o : list(table)) {
			for (String field : fields) {
				if (o.getString(field).toLowerCase().contains(k)) {
					out.add(table.equals("books") ? book(o) : withImage(o, "logourl", table + "_" + o.getString(idField)));
					break;
				}
			}
		}
		return out;
	}

	private JSONObject book(JSONObject b) {
		return withImage(b, "cover", "cover_" + b.getString("bookid"));
	}

	/** Groups of the user's favourites: [{groupname, storagelist:[{projname, logourl, nickname, headurl, remark, updatedate}]}]. */
	private List<JSONObject> favourites(JSONObject u) {
		Map<String, JSONObject> groups = new LinkedHashMap<>();
		for (JSONObject fav : list("favourites")) {
			if (!fav.getString("userid").equals(u.getString("userid"))) {
				continue;
			}
			JSONObject proj = null;
			for (JSONObject p : list("projects")) {
				if (p.getString("projid").equals(fav.getString("projid"))) {
					proj = p;
				}
			}
			if (proj == null) {
				continue;
			}
			JSONObject g = groups.computeIfAbsent(fav.getString("groupname"), name -> {
				JSONObject o = new JSONObject(true);
				o.put("groupname", name);
				o.put("storagelist", new JSONArray());
				return o;
			});
			JSONObject item = new JSONObject(true);
			item.put("projid", proj.getString("projid"));
			item.put("projname", proj.getString("projname"));
			item.put("logourl", image("projects_" + proj.getString("projid")));
			item.put("nickname", proj.getString("author"));
			item.put("headurl", image("head_" + proj.getString("author").hashCode()));
			item.put("remark", fav.getString("remark"));
			item.put("updatedate", fav.getString("updatedate"));
			g.getJSONArray("storagelist").add(item);
		}
		return new ArrayList<>(groups.values());
	}

	// ---- app version ----

	/** The update for an app of version v, or null when v is not older than the server's. */
	private JSONObject appVersion(String v) {
		JSONObject cur = db.getJSONObject("appversion");
		if (compareVersions(v, cur.getString("version")) >= 0) {
			return null;
		}
		JSONObject o = new JSONObject(true);
		o.put("downurl", host + "/files/snail-" + cur.getString("version") + ".apk");
		o.put("updatelog", cur.getString("updatelog"));
		o.put("isupgrade", compareVersions(v, cur.getString("minversion")) < 0 ? 1 : 0);
		return o;
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\D+");
		String[] y = b.split("\\D+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}

	// ---- helpers ----

	List<JSONObject> list(String key) {
		return db.getJSONArray(key).toJavaList(JSONObject.class);
	}

	/** The user whose id or phone is idOrPhone, or null. */
	JSONObject find(String idOrPhone) {
		for (JSONObject u : list("users")) {
			if (u.getString("userid").equals(idOrPhone) || u.getString("mobile").equals(idOrPhone)) {
				return u;
			}
		}
		return null;
	}

	private JSONObject user(String idOrPhone) {
		if (idOrPhone == null || idOrPhone.isEmpty()) {
			throw new Refused("请先登录");
		}
		JSONObject u = find(idOrPhone);
		if (u == null) {
			throw new Refused("用户不存在");
		}
		return u;
	}

	private JSONObject byToken(String token) {
		for (JSONObject u : list("users")) {
			if (token != null && !token.isEmpty() && token.equals(u.getString("token"))) {
				return u;
			}
		}
		throw new Refused("登录已失效，请重新登录");
	}

	private static JSONObject view(JSONObject u) {
		JSONObject o = new JSONObject(true);
		for (String k : USER_VIEW) {
			o.put(k, u.get(k));
		}
		return o;
	}

	private static String phone(String mobile) {
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			throw new Refused("请输入有效的手机号码");
		}
		return mobile;
	}

	private static String need(Map<String, ?> m, String key) {
		Object v = m.get(key);
		if (v == null || v.toString().trim().isEmpty()) {
			throw new Refused("缺少参数 " + key);
		}
		return v.toString();
	}

	private static int toInt(String v, String key) {
		try {
			return Integer.parseInt(v.trim());
		} catch (RuntimeException e) {
			throw new Refused("参数错误 " + key);
		}
	}

	private JSONObject withImage(JSONObject o, String field, String name) {
		JSONObject c = new JSONObject(true);
		c.putAll(o);
		c.put(field, image(name));
		return c;
	}

	String image(String name) {
		return host + "/img/" + name + ".png";
	}

	private String newLuckyCode() {
		String code;
		do {
			code = "ZB" + hex(2).toUpperCase();
		} while (taken(code));
		return code;
	}

	private boolean taken(String code) {
		for (JSONObject u : list("users")) {
			if (code.equals(u.getString("luckycode"))) {
				return true;
			}
		}
		return false;
	}

	private String hex(int bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes; i++) {
			sb.append(String.format("%02x", random.nextInt(256)));
		}
		return sb.toString();
	}

	private static String now(String pattern) {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
