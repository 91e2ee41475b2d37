/*
 * Replacement for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 doing
 * the backend's work as the app calls it. Its state lives in memory, seeded from data.json beside
 * this folder. Replies take the app's BaseJson form ({code: 0 for success, comment, allRecord}).
 * Pictures are named "img/..." in the data; every one handed out is made absolute from the
 * request's Host and served by this server as a small placeholder PNG (a template's base pictures
 * as a frame around a transparent window), as are the web pages ("page/...") the data links to.
 *
 * Start: java backend.Server PORT [DATA_FILE]
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class Server {

	private final HttpServer http;
	private final Api api;

	public Server(int port, File data) throws IOException {
		api = new Api(new Store(data));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newFixedThreadPool(8));
	}

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		File data = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
		Server server = new Server(port, data);
		server.start();
		System.out.println("backend on http://127.0.0.1:" + server.port());
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The app-facing state, for a test that needs to see or set up what the server holds. */
	public Store store() {
		return api.store;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
			Request req = Request.read(ex);
			if (path.startsWith("/img/")) {
				// sent as plain bytes: the app reads pictures with URL.getContent(), which on a
				// JVM host turns an image/* reply into an image producer instead of a stream
				send(ex, 200, "application/octet-stream", placeholder(path, api.store.isFrame(path.substring(1))));
				return;
			}
			if (path.startsWith("/page/")) {
				String page = "<html><body><h1>" + path.substring(6) + "</h1></body></html>";
				send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (path.startsWith("/upload/") || path.startsWith("/download/")) {
				byte[] file = api.store.files.get(path.substring(1));
				send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
				return;
			}
			JsonObject reply = api.call(path, req);
			if (reply == null) {
				send(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			absolute(reply, host);
			send(ex, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
		ex.close();
	}

	/** Stored names of pictures, pages and files ("img/", "page/", "upload/", "download/") become URLs on this host. */
	static JsonElement absolute(JsonElement e, String host) {
		if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
				entry.setValue(absolute(entry.getValue(), host));
			}
		} else if (e.isJsonArray()) {
			JsonArray array = e.getAsJsonArray();
			for (int i = 0; i < array.size(); i++) {
				array.set(i, absolute(array.get(i), host));
			}
		} else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
			String s = e.getAsString();
			if (s.matches("(.*,)?(img|page|upload|download)/.*")) {
				return new JsonPrimitive(s.replaceAll("(^|,)((img|page|upload|download)/)", "$1" + host + "$2"));
			}
		}
		return e;
	}

	/**
	 * A small PNG of one colour, chosen from the picture's name. A frame (a template's base picture,
	 * laid over the still and the own photo) keeps that colour only in a border around a
	 * transparent window.
	 */
	static byte[] placeholder(String name, boolean frame) throws IOException {
		int w = 64, h = 64, border = 4, channels = frame ? 4 : 3;
		int rgb = 0x404040 | (name.hashCode() & 0x7f7f7f);
		byte[] raw = new byte[h * (1 + w * channels)];
		for (int y = 0; y < h; y++) {
			int row = y * (1 + w * channels);
			for (int x = 0; x < w; x++) {
				raw[row + 1 + x * channels] = (byte) (rgb >> 16);
				raw[row + 2 + x * channels] = (byte) (rgb >> 8);
				raw[row + 3 + x * channels] = (byte) rgb;
				if (frame) {
					boolean window = x >= border && x < w - border && y >= border && y < h - border;
					raw[row + 4 + x * channels] = (byte) (window ? 0 : 0xff);
				}
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		while (!deflater.finished()) {
			z.write(buffer, 0, deflater.deflate(buffer));
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(png, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, (byte) (frame ? 6 : 2), 0, 0, 0 });
		chunk(png, "IDAT", z.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(new byte[] { (byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length });
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		long c = crc.getValue();
		out.write(new byte[] { (byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c });
	}

	/** The parameters of a request: its query, and a urlencoded or multipart body. */
	static class Request {
		final Map<String, String> params = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();

		String get(String key) {
			return params.get(key);
		}

		static Request read(HttpExchange ex) throws IOException {
			Request req = new Request();
			parse(ex.getRequestURI().getRawQuery(), req.params);
			byte[] body;
			try (InputStream in = ex.getRequestBody()) {
				body = in.readAllBytes();
			}
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				req.multipart(body, "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
			} else if (body.length > 0) {
				parse(new String(body, StandardCharsets.UTF_8), req.params);
			}
			return req;
		}

		private static void parse(String query, Map<String, String> into) {
			if (query == null || query.isEmpty()) {
				return;
			}
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
				into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}

		private void multipart(byte[] body, String boundary) {
			byte[] mark = boundary.getBytes(StandardCharsets.ISO_8859_1);
			int start = indexOf(body, mark, 0);
			while (start >= 0) {
				int partStart = start + mark.length + 2;
				int next = indexOf(body, mark, partStart);
				if (next < 0) {
					break;
				}
				int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
				String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
				byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
				String name = between(headers, "name=\"", "\"");
				if (headers.contains("filename=")) {
					files.put(name, content);
				} else {
					params.put(name, new String(content, StandardCharsets.UTF_8));
				}
				start = next;
			}
		}

		private static String between(String s, String from, String to) {
			int a = s.indexOf(from) + from.length();
			return s.substring(a, s.indexOf(to, a));
		}

		private static int indexOf(byte[] data, byte[] pattern, int from) {
			outer: for (int i = from; i <= data.length - pattern.length; i++) {
				for (int j = 0; j < pattern.length; j++) {
					if (data[i + j] != pattern[j]) {
						continue outer;
					}
				}
				return i;
			}
			return -1;
		}
	}

	static byte[] readFile(File file) throws IOException {
		return Files.readAllBytes(file.toPath());
	}
}
