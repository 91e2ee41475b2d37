package com.lorderex.ydl.inface;

import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.db.DBDataProvider;
import com.lorderex.ydl.net.Urls;
import com.lorderex.ydl.po.TLibrary;
import com.lorderex.ydl.po.TMainpageBanner;
import com.lorderex.ydl.po.TMainpageBigpic;
import com.lorderex.ydl.po.TMainpageLayer;
import com.lorderex.ydl.po.TMainpageMulpic;
import com.lorderex.ydl.po.TMainpageTwopic;
import com.lorderex.ydl.po.TSearchLibrary;
import com.lorderex.ydl.po.TTemplate;
import com.lorderex.ydl.po.abs.Entry;
import com.lorderex.ydl.util.FileUtil;

/**
 * 服务端接口. Every call blocks, so it runs on a worker thread, and throws when the server cannot
 * be reached or does not answer with json. The replies are {code, comment, allRecord}; the
 * Map&lt;String, String&gt; results hold code ("0" = success), comment and the fields of an
 * allRecord object, all as text.
 */
public class Inface {

	private static final String USER = Constant.SERVERIP + "/user";

	/* 首页 */

	public static List<TMainpageBanner> GetTMainpageBannerService() throws Exception {
		return list(Urls.MAINPAGEBANNER, new TypeToken<ArrayList<TMainpageBanner>>() {}.getType());
	}

	public static List<TMainpageBigpic> GetTMainpageBigpicService() throws Exception {
		return list(Urls.BIGPIC, new TypeToken<ArrayList<TMainpageBigpic>>() {}.getType());
	}

	public static List<TMainpageTwopic> GetTMainpageTwopicService() throws Exception {
		return list(Urls.TWOPIC, new TypeToken<ArrayList<TMainpageTwopic>>() {}.getType());
	}

	public static List<TMainpageMulpic> GetTMainpageMulpicService() throws Exception {
		return list(Urls.MAINPAGE12PIC, new TypeToken<ArrayList<TMainpageMulpic>>() {}.getType());
	}

	public static List<TMainpageLayer> GetTMainpageLayerService() throws Exception {
		return list(Urls.LAYER, new TypeToken<ArrayList<TMainpageLayer>>() {}.getType());
	}

	/** 今天是否已签到 */
	public static boolean isSign(String id) throws Exception {
		return "1".equals(map(request(Urls.IS_SIGN, "id", id)).get("isSign"));
	}

	/* 电影, 模板 */

	/** 搜索电影: the movies whose name holds the key, as TSearchLibrary rows */
	public static List<Entry> GetTSearchLibraryService(String key, DBDataProvider provider) throws Exception {
		List<TSearchLibrary> found = list(Urls.SEARCH_MOVIE, new TypeToken<ArrayList<TSearchLibrary>>() {}.getType(),
				"key", key);
		return new ArrayList<Entry>(found);
	}

	/** 电影库: one page of the movies of a type ("0" 默认, "1" 趣味) */
	public static List<TLibrary> GetTLibraryService(int page, int pagesize, String type) throws Exception {
		return list(Urls.TLIBRARY, new TypeToken<ArrayList<TLibrary>>() {}.getType(), "page", page + "",
				"pagesize", pagesize + "", "type", type);
	}

	public static List<TTemplate> GetTTemplateService() throws Exception {
		return list(Urls.TTEMPLATE, new TypeToken<ArrayList<TTemplate>>() {}.getType());
	}

	/** 模板里的电影, the given one first, each with its stills (jz) and fun templates (qwmb) */
	public static Map<Integer, Map<String, Object>> GetTLibraryTemplateService(String movieid) throws Exception {
		return movies(request(Urls.GET_TLIBRARY_TEMPLATE_SERVICE, "movieid", movieid));
	}

	/** 趣味模板的电影, as GetTLibraryTemplateService */
	public static Map<Integer, Map<String, Object>> GetTLibraryTemplateInterestService(String movieid)
			throws Exception {
		return movies(request(Urls.TTEMPLATE_INTEREST, "movieid", movieid));
	}

	public static Map<String, String> PutTTemplateService(String templateid, String movieid, String picid,
			String photograph, String lines, String review, String time, String site, String createuser)
			throws Exception {
		return map(request(Urls.PUT_TTEMPLATE_SERVICE, "templateid", templateid, "movieid", movieid, "picid", picid,
				"photograph", photograph, "lines", lines, "review", review, "time", time, "site", site,
				"createuser", createuser));
	}

	public static Map<String, String> PutTInterestService(String movieid, String templateid, String picname,
			String createuser) throws Exception {
		return map(request(Urls.PUT_TINTEREST_SERVICE, "movieid", movieid, "templateid", templateid, "picname",
				picname, "createuser", createuser));
	}

	/* 用户 */

	public static Map<String, String> GetLoginService(String mobile, String password) throws Exception {
		return map(request(USER + "/login", "mobile", mobile, "password", password));
	}

	/** 注册验证码: code "0" when the number is free and the code is sent to it */
	public static Map<String, String> GetIsRegisterService(String mobile) throws Exception {
		return map(request(USER + "/isRegister", "mobile", mobile));
	}

	/** 注册, with the code sent to the mobile, which the server checks */
	public static Map<String, String> PutReigsterService(String mobile, String password, String yzm)
			throws Exception {
		return map(request(USER + "/register", "mobile", mobile, "password", password, "yzm", yzm));
	}

	/** 找回密码验证码, for a registered number */
	public static Map<String, String> forgetPwdGetYzm(String mobile) throws Exception {
		return map(request(USER + "/forgetPwdYzm", "mobile", mobile));
	}

	public static Map<String, String> PutForgetpwdService(String mobile, String password, String yzm)
			throws Exception {
		return map(request(USER + "/forgetPwd", "mobile", mobile, "password", password, "yzm", yzm));
	}

	/** 修改密码, which the server allows with the old password */
	public static Map<String, String> PutModipwdService(String mobile, String opassword, String password)
			throws Exception {
		return map(request(USER + "/updatePwd", "mobile", mobile, "opassword", opassword, "password", password));
	}

	public static Map<String, String> GetTMuserService(String id) throws Exception {
		return map(request(USER + "/getUser", "id", id));
	}

	public static Map<String, String> PutTMUserService(String id, String nick, String sex, String birthday)
			throws Exception {
		return map(request(USER + "/updateUser", "id", id, "nick", nick, "sex", sex, "birthday", birthday));
	}

	public static Map<String, String> PutTMuserNickNameService(String id, String nick) throws Exception {
		return map(request(USER + "/updateUser", "id", id, "nick", nick));
	}

	public static Map<String, String> PutTMuserHeadphotoService(String id, String headphoto) throws Exception {
		return map(request(USER + "/updateUser", "id", id, "headphoto", headphoto));
	}

	public static Map<String, String> PutTMuserSexService(String id, String sex) throws Exception {
		return map(request(USER + "/updateUser", "id", id, "sex", sex));
	}

	public static Map<String, String> PutTMuserBirthdayService(String id, String birthday) throws Exception {
		return map(request(USER + "/updateUser", "id", id, "birthday", birthday));
	}

	public static Map<String, String> PutTMuserMobileService(String id, String mobile, String yzm) throws Exception {
		return map(request(USER + "/updateMobile", "id", id, "mobile", mobile, "yzm", yzm));
	}

	/** 绑定手机号, with the password for logging in by it and the code sent to it */
	public static Map<String, String> PutTMuserBingmobileService(String id, String mobile, String password,
			String yzm) throws Exception {
		return map(request(Urls.BDPhoneNum, "id", id, "mobile", mobile, "password", password, "yzm", yzm));
	}

	/** 签到: current_integral is the user's points afterwards */
	public static Map<String, String> signGetMyIntegral(String id) throws Exception {
		return map(request(Constant.SERVERIP + "/set/sign", "id", id));
	}

	/** 我的积分: integral, and allRecord as maps of content, integral and createTime */
	public static Map<String, Object> getMyIntegral(String id) throws Exception {
		JSONObject json = request(Urls.MYINTEGRAL, "id", id);
		Map<String, Object> result = new HashMap<String, Object>(map(json));
		List<Map<String, String>> records = new ArrayList<Map<String, String>>();
		JSONArray array = json.optJSONArray("allRecord");
		for (int i = 0; array != null && i < array.length(); i++) {
			records.add(map(array.getJSONObject(i)));
		}
		result.put("allRecord", records);
		return result;
	}

	/* 设置 */

	public static Map<String, String> GetTAboutService() throws Exception {
		return map(request(Constant.SERVERIP + "/set/about"));
	}

	public static Map<String, String> PutTFeedbackService(String id, String feedback, String contact)
			throws Exception {
		return map(request(Urls.FEEDBACK, "id", id, "feedback", feedback, "contact", contact));
	}

	/** 最新版本: version and the package's url */
	public static Map<String, String> GetTUpgradeService() throws Exception {
		return map(request(Urls.UPDATE_VERSION));
	}

	/* helpers */

	/** Posts the key / value pairs as a form and reads the json reply. */
	private static JSONObject request(String url, String... params) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (params[i + 1] == null) {
				continue;
			}
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception(url + " answered " + conn.getResponseCode());
			}
			return new JSONObject(new String(FileUtil.readBytes(conn.getInputStream()), "UTF-8"));
		} finally {
			conn.disconnect();
		}
	}

	/** allRecord of a successful reply, read by Gson; a refusal throws with its comment. */
	private static <T> T list(String url, Type type, String... params) throws Exception {
		JSONObject json = request(url, params);
		if (json.optInt("code", -1) != 0) {
			throw new Exception(json.optString("comment"));
		}
		JSONArray array = json.optJSONArray("allRecord");
		return new Gson().fromJson(array == null ? "[]" : array.toString(), type);
	}

	/** The reply's plain fields, with those of an allRecord object, as text. */
	private static Map<String, String> map(JSONObject json) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		JSONObject record = json.optJSONObject("allRecord");
		for (JSONObject source : new JSONObject[] { record, json }) {
			if (source == null) {
				continue;
			}
			for (Iterator<String> keys = source.keys(); keys.hasNext();) {
				String key = keys.next();
				Object value = source.get(key);
				if (!(value instanceof JSONObject) && !(value instanceof JSONArray)) {
					map.put(key, source.isNull(key) ? null : value.toString());
				}
			}
		}
		return map;
	}

	/** The movies of allRecord keyed 0..n-1; jz and qwmb become maps keyed 0..n-1 too. */
	private static Map<Integer, Map<String, Object>> movies(JSONObject json) throws Exception {
		if (json.optInt("code", -1) != 0) {
			throw new Exception(json.optString("comment"));
		}
		Map<Integer, Map<String, Object>> movies = new HashMap<Integer, Map<String, Object>>();
		JSONArray array = json.optJSONArray("allRecord");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject movie = array.getJSONObject(i);
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("id", movie.getString("id"));
			item.put("name", movie.optString("name"));
			item.put("smallpic", movie.optString("smallpic"));
			item.put("jz", indexed(movie.optJSONArray("jz")));
			item.put("qwmb", indexed(movie.optJSONArray("qwmb")));
			movies.put(i, item);
		}
		return movies;
	}

	private static Map<Integer, String> indexed(JSONArray array) throws Exception {
		if (array == null) {
			return null;
		}
		Map<Integer, String> map = new HashMap<Integer, String>();
		for (int i = 0; i < array.length(); i++) {
			map.put(i, array.getString(i));
		}
		return map;
	}
}
