// Stand-in for the mediation SDK's event server (and the report URLs it is given): a local HTTP server that keeps
// every request it receives and every event posted to /event.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventServer {
    /** The events posted to /event, in order. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    /** Every request: method, path with query, the X-FairBid-EventId header when sent, and the body. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The status the server answers with. */
    public volatile int status = 200;
    private volatile long initTimestamp = -1;
    private final HttpServer server;

    private EventServer(int port) throws IOException { server = Local.serve(port, "/", this::handle); }

    /** Starts the server on localhost (port 0 picks a free one). */
    public static EventServer start(int port) throws IOException {
        return new EventServer(port);
    }

    public String url() { return Local.url(server); }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange x) throws IOException {
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String id = x.getRequestHeaders().getFirst("X-FairBid-EventId");
        requests.add(x.getRequestMethod() + " " + x.getRequestURI() + (id == null ? "" : " " + id) + (body.isEmpty() ? "" : " " + body));
        JsonObject answer = new JsonObject();
        if (status == 200 && x.getRequestURI().getPath().equals("/event") && !body.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                events.add(event);
                // The SDK's first start is when the server first heard its start event (2000).
                if (event.has("event_id") && event.get("event_id").getAsInt() == 2000 && initTimestamp == -1) initTimestamp = System.currentTimeMillis();
            }
            if (initTimestamp != -1) answer.addProperty("init_timestamp", initTimestamp);
        }
        Local.json(x, status, answer.toString());
    }
}
