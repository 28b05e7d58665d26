// Stand-in for the licence server (verify/envato): a local HTTP server that refuses every purchase code
// with code 404, as the real server does for an unknown one.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class LicenseServer {

    /** Starts the server on localhost (port 0 picks a free one); its URL is "http://localhost:" + port + "/". */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/verify/envato", exchange -> {
            byte[] body = "{\"code\":\"404\",\"msg\":\"Licence refused: purchase code not found\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
