// Stand-in for the app's backend (every endpoint of app/api/ApiService): a local HTTP server over a store
// it keeps (users and tokens, wallets, counters with daily limits, coin history, referrals, offers,
// videos, games, redeem options, the app config), seeded from stubs/server/backend.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers are JSON with HTTP 200; "status" 201 means done (1 for lists that say so). The "data" field
 * is plain JSON text:
 * - api/v1/user: {email, password} signs in; {email} alone renews the session of the request's
 *   "Authorization: Bearer token"; {firstName, lastName, mobile, email, password} signs up. The answer
 *   carries the user in "data" and "token" = Base64(Base64(user's tokenPrefix + token)). {googleId, email,
 *   firstName, lastName, mobile}: a Google account signs in, signing up first when its email is new.
 * - api/v1/datas: RequestFactory's {anid, deviceId, pkgname, versioncode, appVersionCode, type, id, user,
 *   mode}, for the user of the Authorization token. Types: 1 balance, 2 withdraw (anid = redeem option,
 *   appVersionCode = the account to pay), 3 daily bonus, 4 spin counter, 5 offers, 6 videos, 7 spin reward
 *   (id = coins), 8 scratch counter (data = the prize range "min,max"), 9 visit reward (id = coins),
 *   10 scratch reward (id = coins), 11 offer credit (id = offer), 12 coin history, 13 quiz counter,
 *   14 game credit (id = game), 15 quiz reward (id = coins), 16 delete account, 17 video reward
 *   (id = video), 20 referral bonus (anid = referral code). Counters answer total (the daily limit) and
 *   used; rewards count against the same limits.
 * - api/v1/update-profile: {name, email, phone} and the picture part, whose file is then served at
 *   images/user/<name>; api/v1/update-profile-pass: data={oldp, newp}.
 * The password-reset OTP goes to the store ("otps") and the log, as a mail would.
 */
public final class BackendServer {
    public final HttpServer server;
    /** The store, seeded from the data file; tests may read and change it. */
    public JsonObject store;

    private BackendServer(int port) throws IOException {
        reset();
        server = Local.serve(port, "/", this::handle);
    }

    /** Starts the server on localhost (port 0 picks a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String url() {
        return Local.url(server);
    }

    /** Puts the store back to the data file's seed. */
    public synchronized void reset() throws IOException {
        store = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/backend.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/(api/v1/)?", "");
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(form(new String(body, StandardCharsets.ISO_8859_1)));
        }
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", "");
        JsonObject me = user(store.getAsJsonObject("tokens").has(auth) ? store.getAsJsonObject("tokens").get(auth).getAsString() : null);
        JsonObject data = params.containsKey("data") ? JsonParser.parseString(params.get("data")).getAsJsonObject() : new JsonObject();
        JsonElement answer;
        if (path.startsWith("images/user/")) {
            JsonElement picture = pictures().get(path.substring("images/user/".length()));
            byte[] bytes = picture == null ? new byte[0] : Base64.getDecoder().decode(picture.getAsString());
            exchange.sendResponseHeaders(picture == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            return;
        } else if (path.equals("abouts")) {
            JsonObject config = store.getAsJsonObject("config").deepCopy();
            config.addProperty("count", config.getAsJsonArray("settings").size());
            config.addProperty("error", config.getAsJsonArray("settings").size() == 0 ? "The app is not configured" : "");
            answer = config;
        } else if (path.equals("sldiebanner")) {
            answer = with(answer(1, ""), "data", store.get("slider"));
        } else if (path.equals("social-links")) {
            answer = store.get("socialLinks");
        } else if (path.equals("leaderboard")) {
            JsonArray board = new JsonArray();
            for (JsonElement u : ranked()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", str(u, "name"));
                entry.addProperty("coins", str(u, "wallet"));
                entry.addProperty("image", str(u, "image"));
                board.add(entry);
            }
            answer = board;
        } else if (path.startsWith("get_refer_list/")) {
            answer = referList(path.substring("get_refer_list/".length()));
        } else if (path.equals("redeem")) {
            answer = with(new JsonObject(), "items", store.get("redeem"));
        } else if (path.equals("games")) {
            answer = with(answer(1, ""), "data", store.get("games"));
        } else if (path.equals("user")) {
            answer = signIn(data, auth);
        } else if (path.equals("reset-password")) {
            answer = resetPassword(params.get("email"));
        } else if (path.equals("verify-otp") || path.equals("update_password")) {
            JsonObject u = userBy("email", params.get("email"));
            JsonObject otps = store.getAsJsonObject("otps");
            if (u == null || !otps.has(str(u, "email")) || !otps.get(str(u, "email")).getAsString().equals(params.get("otp"))) {
                answer = answer(0, "Invalid OTP");
            } else if (path.equals("verify-otp")) {
                answer = answer(201, "OTP verified");
            } else {
                u.addProperty("password", params.get("password"));
                otps.remove(str(u, "email"));
                answer = answer(201, "Password updated");
            }
        } else if (me == null) {
            answer = answer(401, "Please sign in again");
        } else if (path.equals("datas")) {
            answer = datas(me, data);
        } else if (path.equals("update-profile-pass")) {
            if (!str(me, "password").equals(str(data, "oldp"))) {
                answer = answer(0, "The old password is wrong");
            } else {
                me.addProperty("password", str(data, "newp"));
                answer = answer(201, "Password changed");
            }
        } else if (path.equals("update-profile")) {
            for (String key : new String[]{"name", "email", "phone"}) {
                if (data.has(key)) me.add(key.equals("phone") ? "mobile" : key, data.get(key));
            }
            String text = new String(body, StandardCharsets.ISO_8859_1);
            Matcher picture = Pattern.compile("filename=\"([^\"]+)\"").matcher(text);
            boolean sent = picture.find();
            if (sent) {
                me.addProperty("image", picture.group(1));
                int from = text.indexOf("\r\n\r\n", picture.end()) + 4;
                byte[] bytes = java.util.Arrays.copyOfRange(body, from, text.indexOf("\r\n--", from));
                pictures().addProperty(picture.group(1), Base64.getEncoder().encodeToString(bytes));
            }
            answer = with(answer(201, "Profile updated"), "data", sent ? me.get("image") : null);
        } else {
            answer = null;
        }
        Local.json(exchange, answer == null ? 404 : 200, new Gson().toJson(answer));
    }

    /** The users' uploaded pictures (file name to Base64), served under images/user/. */
    private JsonObject pictures() {
        if (!store.has("pictures")) store.add("pictures", new JsonObject());
        return store.getAsJsonObject("pictures");
    }

    private JsonObject signIn(JsonObject data, String auth) {
        JsonObject u = userBy("email", str(data, "email"));
        boolean google = data.has("googleId");
        if (data.has("firstName") && !(google && u != null)) {
            if (u != null) return answer(0, "This email is already registered");
            JsonArray users = store.getAsJsonArray("users");
            u = new JsonObject();
            int last = 0;
            for (JsonElement other : users) last = Math.max(last, other.getAsJsonObject().get("id").getAsInt());
            u.addProperty("id", String.valueOf(last + 1));
            for (String key : new String[]{"firstName", "lastName", "mobile", "email", "password"}) u.addProperty(key, str(data, key));
            u.addProperty("name", str(data, "firstName") + " " + str(data, "lastName"));
            u.addProperty("referCode", "AV" + u.get("id").getAsString());
            u.addProperty("tokenPrefix", UUID.randomUUID().toString().substring(0, 8) + ":");
            u.addProperty("emailVerified", false);
            u.addProperty("wallet", 0);
            users.add(u);
        } else if (!google && (u == null || (data.has("password") ? !str(u, "password").equals(str(data, "password"))
                : !str(u, "id").equals(str(store.getAsJsonObject("tokens"), auth))))) {
            return answer(0, data.has("password") ? "Wrong email or password" : "Your session has ended, please sign in");
        }
        String token = data.has("password") || google ? UUID.randomUUID().toString().replace("-", "") : auth;
        store.getAsJsonObject("tokens").addProperty(token, str(u, "id"));
        JsonObject shown = u.deepCopy();
        shown.remove("password");
        shown.addProperty("rank", String.valueOf(rank(u)));
        JsonObject answer = with(answer(201, "Welcome " + str(u, "name")), "data", shown);
        answer.add("wallet", u.get("wallet"));
        Base64.Encoder b64 = Base64.getEncoder();
        answer.addProperty("token", b64.encodeToString(b64.encode((str(u, "tokenPrefix") + token).getBytes(StandardCharsets.UTF_8))));
        return answer;
    }

    private JsonObject resetPassword(String email) {
        JsonObject u = userBy("email", email);
        if (u == null) return answer(0, "No account has this email");
        String otp = String.format("%06d", new Random().nextInt(1_000_000));
        store.getAsJsonObject("otps").addProperty(str(u, "email"), otp);
        System.out.println("backend: OTP for " + email + ": " + otp);
        return answer(201, "OTP sent");
    }

    private JsonElement datas(JsonObject me, JsonObject data) {
        int id = data.has("id") ? data.get("id").getAsInt() : 0;
        int type = data.has("type") ? data.get("type").getAsInt() : 0;
        switch (type) {
            case 1:
                return with(answer(201, ""), "wallet", me.get("wallet"));
            case 2: {
                JsonObject option = find(store.getAsJsonArray("redeem"), str(data, "anid"));
                if (option == null) return answer(0, "Unknown redeem option");
                long price = option.get("amount").getAsLong();
                if (me.get("wallet").getAsLong() < price) return answer(0, "Not enough coins");
                JsonObject request = new JsonObject();
                request.addProperty("user", str(me, "id"));
                request.addProperty("option", str(option, "id"));
                request.addProperty("account", str(data, "appVersionCode"));
                request.addProperty("date", LocalDate.now().toString());
                store.getAsJsonArray("withdrawals").add(request);
                return credit(me, -price, "Withdraw: " + str(option, "name"), "Your request is received");
            }
            case 3:
                return reward(me, "daily", store.getAsJsonObject("rewards").get("daily").getAsLong(), "Daily bonus");
            case 4:
            case 13:
                return count(me, type == 4 ? "spin" : "quiz");
            case 8:
                return with(count(me, "scratch"), "data", store.get("scratchRange"));
            case 7:
                return reward(me, "spin", id, "Spin wheel");
            case 10:
                return reward(me, "scratch", id, "Scratch card");
            case 15:
                return reward(me, "quiz", id, "Math quiz");
            case 9:
                return reward(me, "web", id, "Website visit");
            case 5:
            case 6: {
                JsonArray list = new JsonArray();
                for (JsonElement item : store.getAsJsonArray(type == 5 ? "offers" : "videos")) {
                    if (!done(me, item)) list.add(item);
                }
                return list;
            }
            case 11:
            case 17: {
                JsonObject item = find(store.getAsJsonArray(type == 11 ? "offers" : "videos"), String.valueOf(id));
                if (item == null || done(me, item)) return answer(0, "This task is already done");
                store.getAsJsonArray("completed").add(str(me, "id") + "/" + str(item, "id"));
                return credit(me, item.get("point").getAsLong(), str(item, "title"), null);
            }
            case 12: {
                JsonArray list = new JsonArray();
                for (JsonElement line : store.getAsJsonArray("history")) {
                    if (str(line, "user").equals(str(me, "id"))) list.add(line);
                }
                return list;
            }
            case 14: {
                JsonObject game = find(store.getAsJsonArray("games"), String.valueOf(id));
                if (game == null) return answer(0, "Unknown game");
                return reward(me, "game", game.get("point").getAsLong(), str(game, "title"));
            }
            case 16:
                store.getAsJsonArray("users").remove(me);
                store.getAsJsonObject("tokens").entrySet().removeIf(e -> e.getValue().getAsString().equals(str(me, "id")));
                return answer(201, "Your account is deleted");
            case 20: {
                JsonObject referrer = userBy("referCode", str(data, "anid"));
                if (referrer == null || referrer == me) return answer(0, "This referral code is not valid");
                if (!str(me, "referredBy").isEmpty()) return answer(0, "You already claimed a referral bonus");
                me.addProperty("referredBy", str(referrer, "referCode"));
                JsonObject rewards = store.getAsJsonObject("rewards");
                credit(referrer, rewards.get("referrer").getAsLong(), "Referral: " + str(me, "name"), null);
                return credit(me, rewards.get("referral").getAsLong(), "Referral bonus", null);
            }
            default:
                return answer(0, "Unknown request");
        }
    }

    private JsonObject referList(String code) {
        JsonArray items = new JsonArray();
        for (JsonElement u : store.getAsJsonArray("users")) {
            if (str(u, "referredBy").equalsIgnoreCase(code)) {
                JsonObject item = new JsonObject();
                item.addProperty("name", str(u, "name"));
                items.add(item);
            }
        }
        JsonObject answer = answer(items.size() > 0 ? 1 : 0, "");
        answer.addProperty("title", items.size() + " friends joined");
        answer.addProperty("subtitle", items.size() * store.getAsJsonObject("rewards").get("referrer").getAsLong() + " coins earned");
        return with(answer, "items", items);
    }

    /** A counter of today's uses of one kind of reward, with its daily limit. */
    private JsonObject counter(JsonObject me, String kind) {
        JsonObject counters = store.getAsJsonObject("counters");
        String key = str(me, "id") + "/" + kind;
        if (!counters.has(key) || !str(counters.get(key), "date").equals(LocalDate.now().toString())) {
            JsonObject c = new JsonObject();
            c.addProperty("date", LocalDate.now().toString());
            c.addProperty("used", 0);
            counters.add(key, c);
        }
        return counters.getAsJsonObject(key);
    }

    private JsonObject count(JsonObject me, String kind) {
        JsonObject answer = answer(201, "");
        answer.add("total", store.getAsJsonObject("limits").get(kind));
        answer.add("used", counter(me, kind).get("used"));
        return answer;
    }

    private JsonObject reward(JsonObject me, String kind, long points, String title) {
        JsonObject c = counter(me, kind);
        if (c.get("used").getAsInt() >= store.getAsJsonObject("limits").get(kind).getAsInt()) {
            return answer(0, "Today's limit is reached, come back tomorrow");
        }
        c.addProperty("used", c.get("used").getAsInt() + 1);
        return credit(me, points, title, null);
    }

    /** Adds points (negative to spend) to the wallet and writes the line into the coin history. */
    private JsonObject credit(JsonObject me, long points, String title, String message) {
        me.addProperty("wallet", me.get("wallet").getAsLong() + points);
        JsonObject line = new JsonObject();
        line.addProperty("user", str(me, "id"));
        line.addProperty("title", title);
        line.addProperty("points", String.valueOf(points));
        line.addProperty("date", LocalDate.now().toString());
        store.getAsJsonArray("history").add(line);
        JsonObject answer = answer(201, message != null ? message : "You earned " + points + " coins");
        answer.addProperty("wallet", str(me, "wallet"));
        return answer;
    }

    private boolean done(JsonObject me, JsonElement item) {
        return store.getAsJsonArray("completed").contains(new JsonPrimitive(str(me, "id") + "/" + str(item, "id")));
    }

    private Iterable<JsonElement> ranked() {
        List<JsonElement> list = store.getAsJsonArray("users").deepCopy().asList();
        list.sort((a, b) -> Long.compare(b.getAsJsonObject().get("wallet").getAsLong(), a.getAsJsonObject().get("wallet").getAsLong()));
        return list;
    }

    private int rank(JsonObject me) {
        int rank = 1;
        for (JsonElement u : ranked()) {
            if (str(u, "id").equals(str(me, "id"))) return rank;
            rank++;
        }
        return rank;
    }

    private JsonObject user(String id) {
        return id == null ? null : find(store.getAsJsonArray("users"), id);
    }

    /** The user whose field has the value (case aside), or null. */
    private JsonObject userBy(String key, String value) {
        for (JsonElement u : store.getAsJsonArray("users")) {
            if (str(u, key).equalsIgnoreCase(String.valueOf(value))) return u.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (str(item, "id").equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject answer(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject with(JsonObject answer, String key, JsonElement value) {
        answer.add(key, value);
        return answer;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null || text.isEmpty()) return params;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
