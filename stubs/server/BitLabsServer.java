// Stand-in for BitLabs' API (where the app's BitLabs code sends the reason a user left a survey): a local HTTP server
// that keeps every request it receives.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BitLabsServer {
    /** Every request: method, path with query, and the body. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private BitLabsServer(int port) throws IOException { server = Local.serve(port, "/", this::handle); }

    /** Starts the server on localhost (port 0 picks a free one). */
    public static BitLabsServer start(int port) throws IOException {
        return new BitLabsServer(port);
    }

    public String url() { return Local.url(server); }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange x) throws IOException {
        received.add(x.getRequestMethod() + " " + x.getRequestURI() + " " + new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Local.json(x, 200, "{}");
    }
}
