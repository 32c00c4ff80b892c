// Stand-in for the remote image/dummy API server the app's Retrofit client (api.ImageApi,
// api.DummyApi) talks to: a small HTTP server on the JDK's com.sun.net.httpserver that answers
// GET /<name>?<key>=<value> with data/<name>-<value>.json and GET /<name> with data/<name>.json
// (404 when there is no such file). Start: java server.ApiServer [dataDir] [port].
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ApiServer {
    private final HttpServer server;

    /** Serves the JSON files of dataDir on the loopback address; port 0 picks a free port. */
    public ApiServer(File dataDir, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String name = exchange.getRequestURI().getPath().substring(1)
                    + (query == null ? "" : "-" + query.substring(query.indexOf('=') + 1));
            File file = new File(dataDir, name + ".json");
            boolean found = "GET".equals(exchange.getRequestMethod()) && file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath())
                    : ("{\"error\":\"no data for " + name + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(new File(args.length > 0 ? args[0] : "stubs/server/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        apiServer.start();
        System.out.println("API stand-in on http://127.0.0.1:" + apiServer.getPort() + "/");
    }
}
