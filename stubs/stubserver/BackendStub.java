// Stand-in for the app's own server (which can't be had here): a small HTTP server on 127.0.0.1 that
// answers the paths of config/ApiUrls with the JSON the app reads, keeping what the app sends in memory
// and reading its fixed content from one seed file. Router, request parsing and reply helpers live here.
package stubserver;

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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendStub {
    static final Gson G = new Gson();
    private static final Map<String, byte[]> PICTURES = new java.util.concurrent.ConcurrentHashMap<>();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final boolean auth;
        final Handler h;

        Route(boolean auth, Handler h) {
            this.auth = auth;
            this.h = h;
        }
    }

    /** A reply with a given content type (HTML pages, stored images). */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    final Store db;
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final String url;

    private BackendStub(HttpServer server, Store db) {
        this.server = server;
        this.db = db;
        this.url = "http://127.0.0.1:" + server.getAddress().getPort();
        UserApi.register(this);
        ExamApi.register(this);
        SocialApi.register(this);
        MallApi.register(this);
        server.createContext("/", this::serve);
    }

    public static BackendStub start(String host, int port) {
        try {
            // Binds only to the loopback address, whatever host names it.
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendStub b = new BackendStub(s, Store.load(System.getProperty("stubserver.seed", "stubs/stubserver/seed.json")));
            s.start();
            started = b;
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server: " + e.getMessage(), e);
        }
    }

    private static BackendStub started;

    /** For test code only (no path of the server reaches it): the payment provider's notice that the buyer paid their goods orders. */
    public static void goodsOrdersPaid(int buyer) {
        for (JsonObject o : started.db.by("goods_order", "user_id", buyer)) {
            if (num(o, "pay_status") == 1) continue;
            o.addProperty("pay_status", 1);
            o.addProperty("status", 1);
            o.addProperty("pay_time", now());
            started.db.byId("goods", num(o, "goods_id")).addProperty("status", 2);
        }
    }

    /** For test code only (no path of the server reaches it): the stored record of a user, as the store keeps it. */
    public static JsonObject storedUser(int id) {
        return started.db.byId("user", id);
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        BackendStub b = start("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + b.url());
        Thread.currentThread().join();
    }

    /** A path anyone may call. */
    void pub(String path, Handler h) {
        routes.put(path, new Route(false, h));
    }

    /** A path that needs a logged-in user (30007 otherwise). */
    void my(String path, Handler h) {
        routes.put(path, new Route(true, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = new Req(ex, db);
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(path);
            if (route != null) {
                if (r.tokenMismatch) out = err(30020, "登录已失效");
                else if (route.auth && r.user == null) out = err(30007, "未登录，请重新登录");
                else out = route.h.handle(r);
            } else if (path.startsWith("/api/upload/") || path.startsWith("/static/")) {
                out = MallApi.file(db, path);
                if (out == null) status = 404;
            } else {
                status = 404;
                out = err(0, "no such path");
            }
        } catch (Exception e) {
            status = 500;
            out = err(0, String.valueOf(e));
        }
        if (out == null) out = err(0, "not found");
        byte[] body;
        String type;
        if (out instanceof Raw) {
            body = ((Raw) out).body;
            type = ((Raw) out).type;
        } else {
            body = G.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- request --------------------------------------------------------------------------------

    static final class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final JsonObject user;
        final boolean tokenMismatch;

        Req(HttpExchange ex, Store db) throws IOException {
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) form(q);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) multipart(body, ct);
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8));
            String token = ex.getRequestHeaders().getFirst("cybevel_token");
            if (token == null || token.isEmpty()) token = s("cybevel_token");
            // The caller is the token's user where the app sends one (uid may name another user: a page's owner);
            // a token no user holds any more (logged in elsewhere) is refused where the app names a user (not at
            // sign-in). Without a token, the uid's user.
            JsonObject u = token.isEmpty() ? db.byId("user", i("uid", "userId")) : db.first("user", "cybevel_token", token);
            if (str(u, "cybevel_token").isEmpty()) u = null; // a seed user that never logged in
            user = u;
            tokenMismatch = u == null && !token.isEmpty() && i("uid", "userId") != 0;
        }

        private void form(String s) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = eq < 0 ? kv : kv.substring(0, eq);
                String v = eq < 0 ? "" : kv.substring(eq + 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String ct) {
            int bi = ct.indexOf("boundary=");
            if (bi < 0) return;
            String b = ct.substring(bi + 9).split(";")[0].trim().replace("\"", "");
            byte[] sep = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(body, sep, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = Math.max(headEnd + 4, next - 2);
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, dataEnd);
                String name = attr(head, "name"), filename = attr(head, "filename");
                if (name != null) {
                    if (filename != null) {
                        files.put(name, data);
                        fileNames.put(name, filename);
                    } else {
                        p.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        /** First non-empty value among the keys, or "". */
        String s(String... keys) {
            for (String k : keys) {
                String v = p.get(k);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        /** First value among the keys that parses as a whole number, or 0. */
        int i(String... keys) {
            return in(0, keys);
        }

        int in(int def, String... keys) {
            for (String k : keys) {
                try {
                    return (int) Double.parseDouble(p.get(k).trim());
                } catch (Exception ignored) {
                }
            }
            return def;
        }

        int uid() {
            return user == null ? 0 : id(user);
        }

        /** The category the call is about: categoryId or category_id (the latter is also a common param). */
        int cat() {
            int c = i("categoryId");
            return c > 0 ? c : i("category_id");
        }

        JsonArray json(String key) {
            try {
                JsonElement e = JsonParser.parseString(s(key));
                return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            } catch (Exception e) {
                return new JsonArray();
            }
        }

        /** Ids in a list parameter, whatever the separator ("1,2", "[1,2]", "1|2"). */
        List<Integer> ids(String... keys) {
            List<Integer> out = new ArrayList<>();
            for (String part : s(keys).split("[^0-9]+"))
                if (!part.isEmpty()) out.add(Integer.parseInt(part));
            return out;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        in.transferTo(bo);
        return bo.toByteArray();
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- reply helpers --------------------------------------------------------------------------

    /** An object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static JsonObject put(JsonObject o, String k, Object v) {
        if (v == null) return o;
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof String) o.addProperty(k, (String) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.add(k, G.toJsonTree(v));
        return o;
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("code", 1);
        return o;
    }

    static JsonObject err(int code, String msg) {
        return o("code", code, "msg", msg);
    }

    /** code 1, or 20002 when the list is empty. */
    static JsonObject listed(List<?> list, Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("code", list.isEmpty() ? 20002 : 1);
        return o;
    }

    static JsonObject listed(JsonArray list, Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("code", list.size() == 0 ? 20002 : 1);
        return o;
    }

    static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject e : list) a.add(e);
        return a;
    }

    /** One page of the list in the server's page shape. */
    static JsonObject page(List<JsonObject> all, Req r) {
        int size = r.in(10, "pageSize", "page_size", "pagesize", "limit", "size");
        if (size <= 0) size = 10;
        int num = Math.max(1, r.in(1, "page", "pageNum", "pageNumber"));
        int total = all.size(), pages = Math.max(1, (total + size - 1) / size);
        List<JsonObject> part = all.subList(Math.min(total, (num - 1) * size), Math.min(total, num * size));
        return o("firstPage", num == 1, "lastPage", num >= pages, "pageNumber", num, "pageSize", size,
                "totalPage", pages, "totalRow", total, "list", arr(part));
    }

    static boolean pageEmpty(JsonObject page) {
        return page.getAsJsonArray("list").size() == 0;
    }

    static JsonObject paged(String key, List<JsonObject> all, Req r, Object... kv) {
        JsonObject pg = page(all, r);
        JsonObject o = put(o(kv), key, pg);
        o.addProperty("code", pageEmpty(pg) ? 20002 : 1);
        return o;
    }

    static Raw html(String title, String body) {
        String h = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
        return new Raw("text/html;charset=utf-8", h.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The picture of a seed path (/static/...): a 96x96 PNG of one colour, the colour taken from the path. */
    static byte[] picture(String path) {
        return PICTURES.computeIfAbsent(path, BackendStub::solidPng);
    }

    private static byte[] solidPng(String path) {
        // A hue from the path; mid saturation and brightness, so pictures differ and text over them stays readable.
        float h = (path.hashCode() & 0xffff) / 65536f * 6, s = 0.45f, v = 0.85f;
        int sector = (int) h;
        float f = h - sector, p = v * (1 - s), q = v * (1 - s * f), t = v * (1 - s * (1 - f));
        float[][] rgb = {{v, t, p}, {q, v, p}, {p, v, t}, {p, q, v}, {t, p, v}, {v, p, q}};
        float[] c = rgb[sector % 6];
        int size = 96;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < size; x++)
                for (float part : c) raw[i++] = (byte) Math.round(part * 255);
        }
        java.util.zip.Deflater deflater = new java.util.zip.Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) data.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size);
        header.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0); // 8-bit RGB
        chunk(png, "IHDR", header.array());
        chunk(png, "IDAT", data.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- field access ---------------------------------------------------------------------------

    static int id(JsonObject o) {
        return num(o, "id");
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (Exception x) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (Exception x) {
            return 0;
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy holding only the given keys (those present). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src != null && src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
