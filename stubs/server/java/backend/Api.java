/* The endpoints of the backend replacement (see Server), with the reply keys the app reads. */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Api {

	final Store store;
	private final Random random = new Random();

	Api(Store store) {
		this.store = store;
	}

	/** The reply to a request, or null for a path that is not an endpoint. */
	JsonObject call(String path, Server.Request r) {
		synchronized (store) {
			switch (path) {
			case "/main/startPage": return list(store.data.get("startPage"));
			case "/main/mainpageBanner": return list(home("banner"));
			case "/main/bigPic": return list(home("bigpic"));
			case "/main/twoPic": return list(home("twopic"));
			case "/main/mainpage12pic": return list(home("mulpic"));
			case "/main/layer": return list(home("layer"));
			case "/set/isSign": return isSign(r);
			case "/movie/searchMovie": return search(r);
			case "/movie/getTLibrary": return library(r);
			case "/set/templateGeneral": return list(store.array("templates"));
			case "/movie/getTLibraryTemplate": return movies(r.get("movieid"), false);
			case "/movie/getTLibraryTemplateInterest": return movies(r.get("movieid"), true);
			case "/movie/uploadTemplatePic": return uploadPoster(r);
			case "/user/login": return login(r);
			case "/user/isRegister": return registerCode(r);
			case "/user/register": return register(r);
			case "/user/forgetPwdYzm": return resetCode(r);
			case "/user/forgetPwd": return resetPassword(r);
			case "/user/updatePwd": return changePassword(r);
			case "/user/getUser": return getUser(r);
			case "/user/updateUser": return updateUser(r);
			case "/user/updateMobile": return updateMobile(r, false);
			case "/user/updateBindMobilePwd": return updateMobile(r, true);
			case "/user/updateAvatar": return updateAvatar(r);
			case "/user/thirdLogin": return thirdLogin(r);
			case "/set/sign": return sign(r);
			case "/set/myIntegral": return myIntegral(r);
			case "/set/jifenshuoming": return record("content", store.data.get("explain").getAsString());
			case "/set/about": return list(store.data.get("about"));
			case "/set/feedback": return feedback(r);
			case "/set/updateVersion": return version();
			case "/found/banner": return list(find("banner"));
			case "/found/foundAdvert": return list(page(find("list"), r.get("page"), "10"));
			case "/found/showModular": return list(find("modules"));
			case "/movie/yugaodianying": return list(page(store.array("trailers"), r.get("page"), r.get("pagesize")));
			case "/found/toMall": return mall(r);
			case "/found/goodDetail": return goodDetail(r);
			case "/found/clickExchange": return clickExchange(r);
			case "/found/sureOrder": return sureOrder(r);
			case "/found/payForOrder": return payForOrder(r);
			case "/set/getOrder": return getOrders(r);
			case "/set/orderDetail": return orderDetail(r);
			case "/set/confirmReceipt": return confirmReceipt(r);
			case "/set/getCollectAddress": return addresses(r);
			case "/set/saveOrUpdateCollectAddress": return saveAddress(r);
			case "/set/deleteAddress": return deleteAddress(r);
			case "/set/setGeneralAddress": return defaultAddress(r);
			default: return null;
			}
		}
	}

	/* 首页, 电影, 模板 */

	private JsonArray home(String key) {
		return store.data.getAsJsonObject("home").getAsJsonArray(key).deepCopy();
	}

	private JsonObject isSign(Server.Request r) {
		JsonObject user = store.user(r.get("id"));
		if (user == null) {
			return fail("用户不存在");
		}
		JsonObject reply = ok("");
		reply.addProperty("isSign", signedToday(user) ? "1" : "0");
		return reply;
	}

	private JsonObject search(Server.Request r) {
		String key = r.get("key") == null ? "" : r.get("key").trim();
		if (key.isEmpty()) {
			return fail("搜索关键字不能为空");
		}
		JsonArray found = new JsonArray();
		for (JsonElement e : store.array("movies")) {
			JsonObject movie = e.getAsJsonObject();
			if (movie.get("name").getAsString().contains(key)) {
				JsonObject row = new JsonObject();
				row.add("uuid", movie.get("id"));
				row.add("id", movie.get("id"));
				row.add("name", movie.get("name"));
				found.add(row);
			}
		}
		return list(found);
	}

	private JsonObject library(Server.Request r) {
		JsonArray movies = new JsonArray();
		for (JsonElement e : store.array("movies")) {
			JsonObject movie = e.getAsJsonObject();
			if (r.get("type") == null || r.get("type").equals(movie.get("type").getAsString())) {
				JsonObject row = new JsonObject();
				row.add("id", movie.get("id"));
				row.add("name", movie.get("name"));
				row.add("smallpic", movie.get("smallpic"));
				movies.add(row);
			}
		}
		return list(page(movies, r.get("page"), r.get("pagesize")));
	}

	/** The asked-for movie first, then the others; for fun templates, only movies that have them. */
	private JsonObject movies(String movieid, boolean interest) {
		List<JsonObject> first = new ArrayList<>(), rest = new ArrayList<>();
		for (JsonElement e : store.array("movies")) {
			JsonObject movie = e.getAsJsonObject();
			if (interest && !movie.has("qwmb")) {
				continue;
			}
			(movie.get("id").getAsString().equals(movieid) ? first : rest).add(movie);
		}
		first.addAll(rest);
		JsonArray reply = new JsonArray();
		for (JsonObject movie : first) {
			JsonObject m = new JsonObject();
			m.add("id", movie.get("id"));
			m.add("name", movie.get("name"));
			m.add("smallpic", movie.get("smallpic"));
			JsonArray jz = new JsonArray();
			for (JsonElement s : movie.getAsJsonArray("jz")) {
				JsonObject still = s.getAsJsonObject();
				jz.add(still.get("picid").getAsString() + "," + still.get("pic").getAsString()
						+ (still.has("lines") ? "," + still.get("lines").getAsString() : ""));
			}
			m.add("jz", jz);
			if (movie.has("qwmb")) {
				JsonArray qwmb = new JsonArray();
				for (JsonElement t : movie.getAsJsonArray("qwmb")) {
					qwmb.add(t.getAsJsonObject().get("id").getAsString() + "," + t.getAsJsonObject().get("pic").getAsString());
				}
				m.add("qwmb", qwmb);
			}
			reply.add(m);
		}
		return list(reply);
	}

	private JsonObject uploadPoster(Server.Request r) {
		byte[] file = r.files.get("file");
		if (store.user(r.get("userid")) == null || file == null || file.length == 0) {
			return fail("上传失败");
		}
		JsonObject poster = new JsonObject();
		poster.addProperty("movieid", r.get("movieid"));
		poster.addProperty("type", r.get("type"));
		poster.addProperty("userid", r.get("userid"));
		poster.addProperty("size", file.length);
		store.posters.add(poster);
		return ok("上传成功");
	}

	/* 用户 */

	private JsonObject userByMobile(String mobile) {
		return Store.find(store.users, "mobile", mobile);
	}

	private JsonObject userView(JsonObject u) {
		JsonObject v = new JsonObject();
		for (String key : new String[] { "id", "mobile", "nick", "sex", "birthday", "avatar", "point", "createtime" }) {
			v.addProperty(key, u.has(key) ? u.get(key).getAsString() : "");
		}
		v.add("nickName", v.get("nick"));
		v.add("headphoto", v.get("avatar"));
		JsonObject open = u.has("openids") ? u.getAsJsonObject("openids") : new JsonObject();
		v.addProperty("isBindWeiXin", open.has("1") ? "1" : "0");
		v.addProperty("isBindQQ", open.has("2") ? "1" : "0");
		v.addProperty("isBindXinLang", open.has("3") ? "1" : "0");
		v.addProperty("isBindDouBan", open.has("4") ? "1" : "0");
		return v;
	}

	private JsonObject login(Server.Request r) {
		JsonObject user = userByMobile(r.get("mobile"));
		if (user == null) {
			return fail("该手机号尚未注册");
		}
		if (!user.has("password") || !user.get("password").getAsString().equals(r.get("password"))) {
			return fail("密码错误");
		}
		return with(ok("登录成功"), "allRecord", userView(user));
	}

	private JsonObject sendCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		store.codes.put(mobile, code);
		return ok("验证码已发送");
	}

	/** Whether the request carries the code last sent to its mobile. */
	private boolean codeSent(Server.Request r) {
		return r.get("yzm") != null && r.get("yzm").equals(store.codes.get(r.get("mobile")));
	}

	private JsonObject registerCode(Server.Request r) {
		if (blank(r.get("mobile"))) {
			return fail("请输入手机号码");
		}
		return userByMobile(r.get("mobile")) != null ? fail("该手机号已注册") : sendCode(r.get("mobile"));
	}

	private JsonObject resetCode(Server.Request r) {
		return userByMobile(r.get("mobile")) == null ? fail("该手机号尚未注册") : sendCode(r.get("mobile"));
	}

	private JsonObject register(Server.Request r) {
		String mobile = r.get("mobile"), password = r.get("password");
		if (blank(mobile) || userByMobile(mobile) != null) {
			return fail("该手机号已注册");
		}
		if (!codeSent(r)) {
			return fail("验证码错误");
		}
		if (password == null || password.length() < 6) {
			return fail("密码长度应不少于6位");
		}
		JsonObject user = newUser();
		user.addProperty("mobile", mobile);
		user.addProperty("password", password);
		return with(ok("注册成功"), "allRecord", userView(user));
	}

	private JsonObject newUser() {
		JsonObject user = new JsonObject();
		user.addProperty("id", store.newId("u"));
		user.addProperty("nick", "");
		user.addProperty("sex", "0");
		user.addProperty("birthday", "");
		user.addProperty("avatar", "");
		user.addProperty("point", 0);
		user.addProperty("createtime", now());
		store.users.add(user);
		return user;
	}

	private JsonObject resetPassword(Server.Request r) {
		JsonObject user = userByMobile(r.get("mobile"));
		if (user == null) {
			return fail("该手机号尚未注册");
		}
		return codeSent(r) ? newPassword(user, r) : fail("验证码错误");
	}

	private JsonObject changePassword(Server.Request r) {
		JsonObject user = userByMobile(r.get("mobile"));
		if (user == null || !user.has("password") || !user.get("password").getAsString().equals(r.get("opassword"))) {
			return fail("原密码输入错误，请重新输入");
		}
		return newPassword(user, r);
	}

	private JsonObject newPassword(JsonObject user, Server.Request r) {
		if (r.get("password") == null || r.get("password").length() < 6) {
			return fail("密码长度应不少于6位");
		}
		user.addProperty("password", r.get("password"));
		return ok("密码修改成功");
	}

	private JsonObject getUser(Server.Request r) {
		JsonObject user = store.user(r.get("id"));
		return user == null ? fail("用户不存在") : with(ok(""), "allRecord", userView(user));
	}

	private JsonObject updateUser(Server.Request r) {
		JsonObject user = store.user(r.get("id"));
		if (user == null) {
			return fail("用户不存在");
		}
		for (String key : new String[] { "nick", "sex", "birthday" }) {
			if (r.get(key) != null) {
				user.addProperty(key, r.get(key));
			}
		}
		if (r.get("headphoto") != null) {
			user.addProperty("avatar", r.get("headphoto"));
		}
		return with(ok("修改成功"), "allRecord", userView(user));
	}

	private JsonObject updateMobile(Server.Request r, boolean withPassword) {
		JsonObject user = store.user(r.get("id"));
		JsonObject owner = userByMobile(r.get("mobile"));
		if (user == null || blank(r.get("mobile"))) {
			return fail("用户不存在");
		}
		if (owner != null && owner != user) {
			return fail("该手机号已被使用");
		}
		if (!codeSent(r)) {
			return fail("验证码错误");
		}
		if (withPassword) {
			if (r.get("password") == null || r.get("password").length() < 6) {
				return fail("密码长度应不少于6位");
			}
			user.addProperty("password", r.get("password"));
		}
		user.addProperty("mobile", r.get("mobile"));
		JsonObject reply = ok(withPassword ? "绑定成功" : "手机号修改成功");
		reply.addProperty("mobile", r.get("mobile"));
		return reply;
	}

	private JsonObject updateAvatar(Server.Request r) {
		JsonObject user = store.user(r.get("id"));
		byte[] picture = r.files.get("avatar");
		if (user == null || picture == null || picture.length == 0) {
			return fail("修改头像失败");
		}
		String name = "upload/" + UUID.randomUUID() + ".jpg";
		store.files.put(name, picture);
		user.addProperty("avatar", name);
		JsonObject url = new JsonObject();
		url.addProperty("url", name);
		return with(ok("修改头像成功"), "allRecord", url);
	}

	/** Finds the user of this platform account, or makes one from the platform's name and icon. */
	private JsonObject thirdLogin(Server.Request r) {
		String openId = r.get("open_id"), type = r.get("type");
		if (blank(openId) || blank(r.get("access_token")) || blank(type)) {
			return fail("授权失败");
		}
		JsonObject user = null;
		for (JsonObject u : store.users) {
			if (u.has("openids") && u.getAsJsonObject("openids").has(type)
					&& openId.equals(u.getAsJsonObject("openids").get(type).getAsString())) {
				user = u;
			}
		}
		if (user == null) {
			user = newUser();
			user.addProperty("nick", r.get("oauth_name") == null ? "" : r.get("oauth_name"));
			user.addProperty("avatar", r.get("oauth_iconurl") == null ? "" : r.get("oauth_iconurl"));
			JsonObject open = new JsonObject();
			open.addProperty(type, openId);
			user.add("openids", open);
		}
		JsonObject reply = userView(user);
		reply.addProperty("code", 0);
		reply.addProperty("comment", "登录成功");
		return reply;
	}

	/* 签到, 积分 */

	private boolean signedToday(JsonObject user) {
		String today = now().substring(0, 10);
		for (JsonObject p : store.points) {
			if (p.get("userid").getAsString().equals(user.get("id").getAsString()) && "sign".equals(p.get("kind").getAsString())
					&& p.get("createTime").getAsString().startsWith(today)) {
				return true;
			}
		}
		return false;
	}

	private void addPoints(JsonObject user, int integral, String kind, String content) {
		user.addProperty("point", user.get("point").getAsInt() + integral);
		JsonObject p = new JsonObject();
		p.add("userid", user.get("id"));
		p.addProperty("kind", kind);
		p.addProperty("content", content);
		p.addProperty("integral", (integral > 0 ? "+" : "") + integral);
		p.addProperty("createTime", now());
		store.points.add(0, p);
	}

	private JsonObject sign(Server.Request r) {
		JsonObject user = store.user(r.get("id"));
		if (user == null) {
			return fail("用户不存在");
		}
		if (signedToday(user)) {
			return fail("今天已经签到过了，明天再来吧");
		}
		int bonus = store.data.get("signPoints").getAsInt();
		addPoints(user, bonus, "sign", "每日签到");
		JsonObject reply = ok("签到成功，获得" + bonus + "积分");
		reply.addProperty("current_integral", user.get("point").getAsString());
		return reply;
	}

	private JsonObject myIntegral(Server.Request r) {
		JsonObject user = store.user(r.get("id"));
		if (user == null) {
			return fail("用户不存在");
		}
		JsonArray records = new JsonArray();
		for (JsonObject p : store.points) {
			if (p.get("userid").equals(user.get("id"))) {
				JsonObject row = new JsonObject();
				row.add("content", p.get("content"));
				row.add("integral", p.get("integral"));
				row.add("createTime", p.get("createTime"));
				records.add(row);
			}
		}
		JsonObject reply = with(ok(""), "allRecord", records);
		reply.addProperty("integral", user.get("point").getAsString());
		return reply;
	}

	/* 设置 */

	private JsonObject feedback(Server.Request r) {
		if (blank(r.get("feedback")) || blank(r.get("contact"))) {
			return fail("请填写反馈意见和联系方式");
		}
		JsonObject f = new JsonObject();
		f.addProperty("userid", r.get("id"));
		f.addProperty("feedback", r.get("feedback"));
		f.addProperty("contact", r.get("contact"));
		f.addProperty("createTime", now());
		store.feedback.add(f);
		return ok("感谢您的反馈，我们会尽快处理");
	}

	private JsonObject version() {
		JsonObject v = new JsonObject();
		v.add("version", store.data.getAsJsonObject("version").get("version"));
		v.addProperty("url", "download/ydl.apk");
		return list(v);
	}

	/* 发现, 积分商城, 订单 */

	private JsonArray find(String key) {
		return store.data.getAsJsonObject("find").getAsJsonArray(key).deepCopy();
	}

	private JsonObject mall(Server.Request r) {
		JsonObject reply = ok("");
		JsonObject user = store.user(r.get("id"));
		reply.addProperty("integral", user == null ? "" : user.get("point").getAsString());
		reply.add("mallBanner", store.data.getAsJsonObject("mall").getAsJsonArray("banner").deepCopy());
		JsonArray goods = new JsonArray(), special = new JsonArray();
		for (JsonObject g : store.goods) {
			JsonObject row = new JsonObject();
			for (String key : new String[] { "uuid", "name", "smallpic", "point", "price" }) {
				row.add(key, g.get(key));
			}
			if (g.has("showstate")) {
				row.add("showstate", g.get("showstate"));
				special.add(row);
			} else {
				goods.add(row);
			}
		}
		reply.add("goods", page(goods, r.get("page"), store.data.getAsJsonObject("mall").get("pagesize").getAsString()));
		reply.add("specialGoods", special);
		return reply;
	}

	private JsonObject goods(String uuid) {
		return Store.find(store.goods, "uuid", uuid);
	}

	private JsonObject goodDetail(Server.Request r) {
		JsonObject g = goods(r.get("uuid"));
		if (g == null) {
			return fail("暂无该商品信息");
		}
		JsonObject detail = new JsonObject();
		for (String key : new String[] { "name", "brief", "point", "price", "validityperiod", "exchange", "effectivearea" }) {
			detail.add(key, g.get(key));
		}
		detail.addProperty("number", g.get("number").getAsString());
		JsonArray pics = new JsonArray();
		for (JsonElement p : g.getAsJsonArray("pics")) {
			JsonObject pic = new JsonObject();
			pic.add("pic", p);
			pics.add(pic);
		}
		JsonObject reply = ok("");
		reply.add("detail", detail);
		reply.add("goodPics", pics);
		return reply;
	}

	/** Checks the user can have count of the goods; null when they can, else the refusal. */
	private JsonObject refuse(JsonObject user, JsonObject g, int count) {
		if (user == null || g == null || count < 1) {
			return fail("兑换信息有误");
		}
		if (g.get("number").getAsInt() < count) {
			return fail("库存不足");
		}
		if (user.get("point").getAsInt() < g.get("point").getAsInt() * count) {
			return fail("您的积分不足");
		}
		return null;
	}

	private JsonObject clickExchange(Server.Request r) {
		JsonObject user = store.user(r.get("id")), g = goods(r.get("uuid"));
		int count = number(r.get("count"));
		JsonObject refusal = refuse(user, g, count);
		if (refusal != null) {
			return refusal;
		}
		String code = String.format("%06d", random.nextInt(1000000));
		JsonObject pending = new JsonObject();
		pending.addProperty("count", count);
		pending.addProperty("yzm", code);
		store.exchanges.put(user.get("id").getAsString() + "/" + g.get("uuid").getAsString(), pending);
		if (user.has("mobile")) {
			store.codes.put(user.get("mobile").getAsString(), code);
		}
		JsonObject reply = ok("验证码已发送");
		reply.addProperty("yzm", code);
		return reply;
	}

	/** The exchange asked for with clickExchange, or null. */
	private JsonObject pending(JsonObject user, JsonObject g, int count) {
		if (user == null || g == null) {
			return null;
		}
		JsonObject p = store.exchanges.get(user.get("id").getAsString() + "/" + g.get("uuid").getAsString());
		return p != null && p.get("count").getAsInt() == count ? p : null;
	}

	private JsonObject sureOrder(Server.Request r) {
		JsonObject user = store.user(r.get("id")), g = goods(r.get("uuid"));
		int count = number(r.get("count"));
		JsonObject pending = pending(user, g, count);
		if (pending == null) {
			return fail("请先获取兑换验证码");
		}
		if (!pending.get("yzm").getAsString().equals(r.get("yzm"))) {
			return fail("验证码输入错误");
		}
		pending.addProperty("verified", true);
		JsonObject refusal = refuse(user, g, count);
		if (refusal != null) {
			return refusal;
		}
		JsonObject reply = ok("");
		if ("1".equals(g.get("kind").getAsString())) {
			makeOrder(user, g, count, null);
			reply.addProperty("result", "1");
		} else {
			reply.addProperty("result", "0");
			for (JsonObject a : store.addresses) {
				if (a.get("uid").equals(user.get("id")) && "1".equals(a.get("type").getAsString())) {
					reply.add("address", addressView(a));
				}
			}
		}
		return reply;
	}

	private JsonObject payForOrder(Server.Request r) {
		JsonObject user = store.user(r.get("id")), g = goods(r.get("uuid"));
		int count = number(r.get("count"));
		JsonObject address = Store.find(store.addresses, "id", r.get("addressid"));
		if (pending(user, g, count) == null || !pending(user, g, count).has("verified")) {
			return fail("请先获取兑换验证码");
		}
		if (address == null || !address.get("uid").equals(user.get("id"))) {
			return fail("请设置默认的收货地址");
		}
		JsonObject refusal = refuse(user, g, count);
		if (refusal != null) {
			return refusal;
		}
		makeOrder(user, g, count, address);
		return ok("兑换成功");
	}

	/** Takes the points and the stock and records the order: type "1" a card, "0" goods. */
	private void makeOrder(JsonObject user, JsonObject g, int count, JsonObject address) {
		int cost = g.get("point").getAsInt() * count;
		g.addProperty("number", g.get("number").getAsInt() - count);
		addPoints(user, -cost, "exchange", "兑换" + g.get("name").getAsString());
		store.exchanges.remove(user.get("id").getAsString() + "/" + g.get("uuid").getAsString());
		JsonObject o = new JsonObject();
		o.addProperty("id", store.newId("o"));
		o.addProperty("uuid", UUID.randomUUID().toString());
		o.addProperty("orderno", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.nextId);
		o.add("userid", user.get("id"));
		for (String key : new String[] { "name", "brief", "smallpic", "price", "point", "validityperiod", "exchange" }) {
			o.add(key, g.get(key));
		}
		o.addProperty("number", String.valueOf(count));
		o.addProperty("createtime", now());
		o.addProperty("updatetime", now());
		if ("1".equals(g.get("kind").getAsString())) {
			o.addProperty("type", "1");
			o.addProperty("state", "未使用");
			o.addProperty("sfgq", "0");
			o.add("address", g.get("effectivearea"));
		} else {
			o.addProperty("type", "0");
			o.addProperty("state", "未发货");
			o.add("personname", address.get("name"));
			o.add("mobile", address.get("mobile"));
			o.addProperty("address", address.get("province").getAsString() + " " + address.get("address").getAsString());
			o.addProperty("fahuofangshi", "");
			o.addProperty("yundanhao", "");
		}
		store.orders.add(0, o);
	}

	private JsonObject getOrders(Server.Request r) {
		String kind = "sp".equals(r.get("type")) ? "0" : "kq".equals(r.get("type")) ? "1" : null;
		JsonArray list = new JsonArray();
		for (JsonObject o : store.orders) {
			if (o.get("userid").getAsString().equals(r.get("id")) && (kind == null || kind.equals(o.get("type").getAsString()))) {
				JsonObject row = new JsonObject();
				for (String key : new String[] { "id", "brief", "name", "number", "orderno", "point", "smallpic", "state", "type", "uuid", "price" }) {
					row.add(key, o.get(key));
				}
				list.add(row);
			}
		}
		return list(list);
	}

	private JsonObject orderDetail(Server.Request r) {
		JsonObject o = store.order(r.get("uuid"));
		return o == null ? fail("订单不存在") : list(o.deepCopy());
	}

	private JsonObject confirmReceipt(Server.Request r) {
		JsonObject o = store.order(r.get("uuid"));
		if (o == null || !"已发货".equals(o.get("state").getAsString())) {
			return fail("订单尚未发货");
		}
		o.addProperty("state", "已收货");
		o.addProperty("updatetime", now());
		return ok("确认收货成功");
	}

	/* 收货地址 */

	private JsonObject addressView(JsonObject a) {
		JsonObject v = new JsonObject();
		for (String key : new String[] { "id", "name", "mobile", "address", "type" }) {
			v.add(key, a.get(key));
		}
		return v;
	}

	private JsonObject addresses(Server.Request r) {
		JsonArray list = new JsonArray();
		for (JsonObject a : store.addresses) {
			if (a.get("uid").getAsString().equals(r.get("uid"))) {
				list.add(a.deepCopy());
			}
		}
		return list(list);
	}

	private JsonObject saveAddress(Server.Request r) {
		if (blank(r.get("name")) || blank(r.get("mobile")) || blank(r.get("address")) || blank(r.get("province"))) {
			return fail("收货地址信息不完整");
		}
		JsonObject a;
		if (blank(r.get("addid"))) {
			if (store.user(r.get("uid")) == null) {
				return fail("用户不存在");
			}
			a = new JsonObject();
			a.addProperty("id", store.newId("a"));
			a.addProperty("uid", r.get("uid"));
			boolean first = true;
			for (JsonObject other : store.addresses) {
				first &= !other.get("uid").getAsString().equals(r.get("uid"));
			}
			a.addProperty("type", first ? "1" : "0");
			store.addresses.add(a);
		} else {
			a = Store.find(store.addresses, "id", r.get("addid"));
			if (a == null) {
				return fail("地址不存在");
			}
		}
		for (String key : new String[] { "name", "mobile", "tel", "email", "province", "city", "address" }) {
			a.addProperty(key, r.get(key) == null ? "" : r.get(key));
		}
		return with(ok("保存成功"), "allRecord", addressView(a));
	}

	private JsonObject deleteAddress(Server.Request r) {
		JsonObject a = Store.find(store.addresses, "id", r.get("addid"));
		if (a == null) {
			return fail("地址不存在");
		}
		store.addresses.remove(a);
		if ("1".equals(a.get("type").getAsString())) {
			for (JsonObject other : store.addresses) {
				if (other.get("uid").equals(a.get("uid"))) {
					other.addProperty("type", "1");
					break;
				}
			}
		}
		return ok("删除成功");
	}

	private JsonObject defaultAddress(Server.Request r) {
		JsonObject a = Store.find(store.addresses, "id", r.get("addid"));
		if (a == null || !a.get("uid").getAsString().equals(r.get("uid"))) {
			return fail("地址不存在");
		}
		for (JsonObject other : store.addresses) {
			if (other.get("uid").equals(a.get("uid"))) {
				other.addProperty("type", other == a ? "1" : "0");
			}
		}
		return ok("设置默认地址成功");
	}

	/* replies */

	private static JsonObject ok(String comment) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", 0);
		reply.addProperty("comment", comment);
		return reply;
	}

	private static JsonObject fail(String comment) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", 1);
		reply.addProperty("comment", comment);
		return reply;
	}

	private static JsonObject list(JsonElement records) {
		return with(ok(""), "allRecord", records.deepCopy());
	}

	private static JsonObject record(String key, String value) {
		JsonObject record = new JsonObject();
		record.addProperty(key, value);
		return list(record);
	}

	private static JsonObject with(JsonObject reply, String key, JsonElement value) {
		reply.add(key, value);
		return reply;
	}

	/** Page number (from 1) of size items, both given as text. */
	private static JsonArray page(JsonArray all, String page, String size) {
		int p = Math.max(1, number(page)), n = Math.max(1, number(size));
		JsonArray out = new JsonArray();
		for (int i = (p - 1) * n; i < Math.min(all.size(), p * n); i++) {
			out.add(all.get(i).deepCopy());
		}
		return out;
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
