// Stand-in for the app's backend server: answers the app's form posts with JSON from an in-memory store seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {
    /** The last SMS code sent to each phone, for a test or the start to read. */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    final Gson gson = new Gson();
    final JsonObject db;
    private final Map<String, Endpoint> routes = new HashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private HttpServer server;

    public Backend() {
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        new Accounts(this);
        new Security(this);
        new Wallet(this);
        new Goods(this);
        new Shop(this);
        new Stations(this);
        new Promotion(this);
        new Community(this);
        new Home(this);
    }

    /** Serves an /api/cx/ path (a name such as "login") or a full path ("/UploadServlet"). */
    public void on(String name, Endpoint endpoint) {
        routes.put(name.startsWith("/") ? name : "/api/cx/" + name, endpoint);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public static String lastCode(String phone) {
        return CODES.get(phone);
    }

    /** Sends an SMS code to a phone: stores it where lastCode reads it. */
    String sendCode(String phone) {
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        CODES.put(phone, code);
        return code;
    }

    /** A stored upload by the path the app was given, or null. */
    public byte[] upload(String path) {
        return uploads.get(path);
    }

    public boolean uploadsEmpty() {
        return uploads.isEmpty();
    }

    boolean checkCode(String phone, String code) {
        return code != null && code.equals(CODES.get(phone));
    }

    /** A table of the store, made empty on first use. */
    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** Next free integer id of a table. */
    int nextId(JsonArray table) {
        int max = 0;
        for (JsonElement e : table) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    /** The row of a table with the given id, or null. */
    public JsonObject find(String table, int id) {
        for (JsonElement e : table(table)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String body;
        try {
            Req req = Req.parse(this, exchange);
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/upload/")) {
                byte[] bytes = uploads.containsKey(path) ? uploads.get(path) : seeded(path);
                send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes);
                return;
            }
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                send(exchange, 404, ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object reply;
            try {
                reply = endpoint.handle(req);
            } catch (Req.Relogin e) {
                reply = Req.reply("2", "登录已失效,请重新登录", null);
            } catch (Req.Fail e) {
                reply = Req.reply("1", e.getMessage(), null);
            }
            body = reply instanceof String ? (String) reply : gson.toJson(reply);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A placeholder picture (stubs/server/upload) for an upload path that seed.json names, or null. */
    private static byte[] seeded(String path) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream(path)) {
            return in == null ? null : readAll(in);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
