/*
 * Stand-in for the outside push server (not part of the app): a small HTTP server on a loopback port
 * that serves the push items it is given in a file.
 *
 * Items file: one item per line, tab-separated:
 *   appid  typeid  msgType  flags  numberOfTimes  timeInterval(ms)  label  ticker  body  link
 * A request GET /push?appid=ID&channel=..&version=..&key=.. is answered with the lines for that app id,
 * without the appid column (the format net.Connector reads). The file is read again on every request.
 */
package com.brivarix.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class PushServer {

	private final File items;
	private final HttpServer server;

	/** port 0 picks a free port */
	public PushServer(File items, int port) throws IOException {
		this.items = items;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/push", this::handle);
	}

	public int start() {
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String appid = null;
		String query = ex.getRequestURI().getRawQuery();
		for (String kv : query == null ? new String[0] : query.split("&")) {
			if (kv.startsWith("appid="))
				appid = URLDecoder.decode(kv.substring(6), "UTF-8");
		}
		StringBuilder out = new StringBuilder();
		int status = 400;
		if (appid != null && appid.length() > 0) {
			status = 200;
			for (String line : Files.readAllLines(items.toPath(), StandardCharsets.UTF_8)) {
				int tab = line.indexOf('\t');
				if (tab > 0 && line.substring(0, tab).equals(appid))
					out.append(line.substring(tab + 1)).append('\n');
			}
		}
		byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}
}
