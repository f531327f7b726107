package catalogserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the book catalog server (the app's API host), for trying the app and for tests; JDK only.
 * Run from the project folder: java stubs/catalogserver/CatalogServer.java PORT DATA_FOLDER [SITE_PROPERTIES]
 * GET /ebook/catalog?ebookid=ID&time=T&pkey=K answers DATA_FOLDER/ID/catalog.xml when K is the MD5 (lower-case
 * hex) of ID + T + the privatekey of the site properties (default src/main/assets/@jianshe99.com.properties);
 * 403 for a wrong key, 404 when the folder holds no catalog for that book.
 */
public class CatalogServer {
	public static void main(String[] args) throws IOException {
		Properties site = new Properties();
		try (InputStream in = new FileInputStream(args.length > 2 ? args[2] : "src/main/assets/@jianshe99.com.properties")) {
			site.load(in);
		}
		start(Integer.parseInt(args[0]), new File(args[1]), site.getProperty("privatekey"));
		System.out.println("catalog server on http://localhost:" + args[0] + "/ebook/catalog, books in " + args[1]);
	}

	/** Starts the server on localhost; stop it with stop(0). */
	public static HttpServer start(int port, File dataDir, String privateKey) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/ebook/catalog", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			String bookId = query.get("ebookid");
			File catalog = new File(new File(dataDir, String.valueOf(bookId)), "catalog.xml");
			byte[] body = new byte[0];
			int status = 200;
			if (!md5(bookId + query.get("time") + privateKey).equals(query.get("pkey"))) {
				status = 403;
			} else if (!catalog.isFile()) {
				status = 404;
			} else {
				body = Files.readAllBytes(catalog.toPath());
			}
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
