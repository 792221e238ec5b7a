// Stand-in for the app's backend server: one request's form fields and files, the signed-in user, and reply helpers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    /** Thrown for a missing or unknown token: the app answers status "2" by asking to sign in again. */
    public static class Relogin extends RuntimeException {
    }

    /** Thrown to answer status "1" with a message. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    final Backend backend;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files: field name to file bytes (the last file of a field wins); names in fileNames. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final java.util.List<byte[]> allFiles = new java.util.ArrayList<>();

    private Req(Backend backend) {
        this.backend = backend;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** A required field: answers status "1" naming it when it is empty. */
    public String need(String name, String message) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) throw new Fail(message);
        return v.trim();
    }

    /** The user the accessToken acts for, or status "2". */
    public JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) throw new Relogin();
        return user;
    }

    public JsonObject userOrNull() {
        String token = params.get("accessToken");
        if (token == null || token.isEmpty()) return null;
        for (JsonElement e : backend.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("accessToken") && token.equals(u.get("accessToken").getAsString())) return u;
        }
        return null;
    }

    public static Map<String, Object> reply(String status, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        if (data != null) m.put("data", data);
        return m;
    }

    public static Map<String, Object> ok(Object data) {
        return reply("0", "成功", data);
    }

    /** A success reply with extra top-level fields (e.g. "map", "count"). */
    public static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = reply("0", "成功", null);
        m.put(key, value);
        return m;
    }

    static Req parse(Backend backend, HttpExchange exchange) throws IOException {
        Req req = new Req(backend);
        byte[] body = Backend.readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) req.form(query);
        if (type != null && type.startsWith("multipart/")) {
            req.multipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else {
            req.form(new String(body, StandardCharsets.UTF_8));
        }
        return req;
    }

    private void form(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            params.put(k, v);
        }
    }

    private void multipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Map<String, String> disposition = new HashMap<>();
            for (String item : headers.replace("\r\n", ";").split(";")) {
                int eq = item.indexOf('=');
                if (eq > 0) disposition.put(item.substring(0, eq).trim(), item.substring(eq + 1).trim().replace("\"", ""));
            }
            String name = disposition.get("name");
            if (name == null) continue;
            if (disposition.containsKey("filename")) {
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                files.put(name, bytes);
                allFiles.add(bytes);
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
