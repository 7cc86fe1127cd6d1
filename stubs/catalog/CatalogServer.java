// Stand-in for the app catalog server (catalog.example): serves the files of stubs/catalog on
// 127.0.0.1 with the JDK's HTTP server, writing its own address where apps.xml says ${base}.
package catalog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class CatalogServer {

	/** Starts a server on a free port and returns its address, ending in "/". */
	public static String start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		server.createContext("/", exchange -> {
			Path file = Paths.get("stubs/catalog", exchange.getRequestURI().getPath());
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			if (body != null && file.toString().endsWith(".xml")) {
				body = new String(body, StandardCharsets.UTF_8).replace("${base}", base)
						.getBytes(StandardCharsets.UTF_8);
			}
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		return base;
	}
}
