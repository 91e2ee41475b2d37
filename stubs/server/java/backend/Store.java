/* State of the backend replacement (see Server): the seed from data.json and what the app adds. */
package backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Store {

	private final File source;
	/** the read-only seed: movies, templates, home, find, mall, about, version ... */
	JsonObject data;
	final List<JsonObject> users = new ArrayList<>();
	final List<JsonObject> goods = new ArrayList<>();
	final List<JsonObject> orders = new ArrayList<>();
	final List<JsonObject> addresses = new ArrayList<>();
	final List<JsonObject> points = new ArrayList<>();
	final List<JsonObject> feedback = new ArrayList<>();
	final List<JsonObject> posters = new ArrayList<>();
	/** SMS codes sent, by mobile; exchange codes, by user id + goods uuid */
	final Map<String, String> codes = new HashMap<>();
	final Map<String, JsonObject> exchanges = new HashMap<>();
	/** files served under /upload/ and /download/ */
	final Map<String, byte[]> files = new HashMap<>();
	int nextId = 1000;

	public Store(File source) throws IOException {
		this.source = source;
		reset();
	}

	/** Back to the seed. */
	public synchronized void reset() throws IOException {
		data = JsonParser.parseString(new String(Server.readFile(source), StandardCharsets.UTF_8)).getAsJsonObject();
		for (List<JsonObject> list : List.of(users, goods, orders, addresses, points, feedback, posters)) {
			list.clear();
		}
		copy("users", users);
		copy("goods", goods);
		copy("orders", orders);
		copy("addresses", addresses);
		codes.clear();
		exchanges.clear();
		files.clear();
		files.put("download/ydl.apk", ("stand-in package " + data.getAsJsonObject("version").get("version")).getBytes(StandardCharsets.UTF_8));
	}

	private void copy(String key, List<JsonObject> into) {
		for (JsonElement e : data.getAsJsonArray(key)) {
			into.add(e.getAsJsonObject().deepCopy());
		}
	}

	/** The last SMS code sent to a mobile (the stand-in for the user's phone). */
	public synchronized String sentCode(String mobile) {
		return codes.get(mobile);
	}

	public synchronized JsonObject user(String id) {
		return find(users, "id", id);
	}

	public synchronized JsonObject goods(String uuid) {
		return find(goods, "uuid", uuid);
	}

	public synchronized JsonObject order(String uuid) {
		return find(orders, "uuid", uuid);
	}

	public synchronized List<JsonObject> orders() {
		return new ArrayList<>(orders);
	}

	public synchronized List<JsonObject> posters() {
		return new ArrayList<>(posters);
	}

	public synchronized List<JsonObject> addresses() {
		return new ArrayList<>(addresses);
	}

	public synchronized List<JsonObject> feedback() {
		return new ArrayList<>(feedback);
	}

	/** The seed as loaded, for a test that needs other content than data.json's. */
	public synchronized JsonObject seed() {
		return data;
	}

	/** Whether the picture is a template's base picture (basemap1, basemap2), which the editor lays over the rest. */
	synchronized boolean isFrame(String picture) {
		for (JsonElement template : data.getAsJsonArray("templates")) {
			JsonObject t = template.getAsJsonObject();
			if (picture.equals(t.get("basemap1").getAsString()) || picture.equals(t.get("basemap2").getAsString())) {
				return true;
			}
		}
		return false;
	}

	/** Sets the version the server offers as the newest. */
	public synchronized void setVersion(String version) {
		data.getAsJsonObject("version").addProperty("version", version);
	}

	static JsonObject find(List<JsonObject> list, String key, String value) {
		if (value == null) {
			return null;
		}
		for (JsonObject o : list) {
			if (o.has(key) && value.equals(o.get(key).getAsString())) {
				return o;
			}
		}
		return null;
	}

	JsonArray array(String key) {
		return data.getAsJsonArray(key);
	}

	String newId(String prefix) {
		return prefix + (nextId++);
	}
}
