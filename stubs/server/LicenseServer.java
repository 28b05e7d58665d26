// Stand-in for the licence server (verify/envato): a local HTTP server that refuses every purchase code
// with code 404, as the real server does for an unknown one.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

public final class LicenseServer {

    /** Starts the server on localhost (port 0 picks a free one); its URL is "http://localhost:" + port + "/". */
    public static HttpServer start(int port) throws IOException {
        return Local.serve(port, "/verify/envato",
                exchange -> Local.json(exchange, 200, "{\"code\":\"404\",\"msg\":\"Licence refused: purchase code not found\"}"));
    }
}
