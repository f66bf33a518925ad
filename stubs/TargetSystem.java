/*
 * Runs a local HTTP server on the port given as the first argument, or an HTTPS one when the
 * second argument is "https", after making a new PKCS12 key with keytool. A request to a path
 * ending in .json or .html gets its query and body parameters echoed back, with its method and its
 * JSESSIONID session. A new random session cookie is set when none is sent, and any other path
 * gets 404.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * 目标系统替身(stand-in): not the library; a small web system for the example and the tests.
 * java stubs/TargetSystem.java PORT [https]
 * /NAME.json and /NAME.html answer the request's parameters, its method and its JSESSIONID session.
 */
public class TargetSystem {

	public static void main(String[] args) throws Exception {
		InetSocketAddress address = new InetSocketAddress("localhost", Integer.parseInt(args[0]));
		boolean https = args.length > 1 && "https".equals(args[1]);
		HttpServer server = https ? HttpsServer.create(address, 0) : HttpServer.create(address, 0);
		if (https) {
			// 自签名证书，由 JDK 的 keytool 生成
			char[] password = "changeit".toCharArray();
			File file = new File(System.getProperty("java.io.tmpdir"), "bos-target-" + args[0] + ".p12");
			file.delete();
			new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
					"-alias", "target", "-dname", "CN=localhost", "-validity", "3650", "-storetype", "PKCS12",
					"-keystore", file.getPath(), "-storepass", "changeit").inheritIO().start().waitFor();
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(file)) {
				keyStore.load(in, password);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keyStore, password);
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(kmf.getKeyManagers(), null, null);
			((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(sslContext));
		}
		server.createContext("/", TargetSystem::answer);
		server.start();
		System.out.println("target system on " + address);
	}

	private static void answer(HttpExchange exchange) throws IOException {
		Map<String, String> params = new LinkedHashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
		params.put("method", exchange.getRequestMethod());
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		Matcher m = Pattern.compile("JSESSIONID=([^;\\s]+)").matcher(cookie == null ? "" : cookie);
		String session = m.find() ? m.group(1) : null;
		if (session == null) {
			session = UUID.randomUUID().toString();
			exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
		}
		params.put("session", session);
		String path = exchange.getRequestURI().getPath();
		boolean isJson = path.endsWith(".json");
		if (!isJson && !path.endsWith(".html")) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		StringBuilder body = new StringBuilder(isJson ? "{" : "<html><body>");
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (isJson) {
				body.append(body.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
			} else {
				body.append("<div id=\"").append(html(e.getKey())).append("\">").append(html(e.getValue())).append("</div>");
			}
		}
		byte[] bytes = body.append(isJson ? "}" : "</body></html>").toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", (isJson ? "application/json" : "text/html") + "; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static void parse(String data, Map<String, String> params) {
		for (String pair : data == null ? new String[0] : data.split("&")) {
			String[] kv = pair.split("=", 2);
			if (!kv[0].isEmpty()) {
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
			}
		}
	}

	private static String json(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

}
