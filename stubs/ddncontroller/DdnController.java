// Stand-in for the remote DDN (directional traffic) controller server, which can't be had here: a small
// HTTP server on 127.0.0.1 answering the SDK's getToken and queryMemberRemind calls. It speaks the same
// envelope as AgentServiceImpl ({partyId, data = AES(body), time, sign}); the digest that signs it and derives
// the AES key is withheld in the app, so it is a setting here too (empty by default: every request is then
// answered "sign check failed", as the real controller would answer an unsigned request).
package ddncontroller;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class DdnController {
    /** Balance and limit a member starts with, in KB as the SDK reads them (1 GB). */
    static final long START_BALANCE = 1024L * 1024;

    private final HttpServer server;
    private final String partyId, partySecret, digest, proxy, needProxyUrl;
    /** mobile -> {balance, limit}. */
    private final Map<String, long[]> members = new ConcurrentHashMap<>();

    private DdnController(HttpServer server) {
        this.server = server;
        partyId = System.getProperty("ddncontroller.partyId", "");
        partySecret = System.getProperty("ddncontroller.partySecret", "");
        digest = System.getProperty("ddncontroller.digest", "");
        proxy = System.getProperty("ddncontroller.proxy", "127.0.0.1:0:0");
        needProxyUrl = System.getProperty("ddncontroller.needProxyUrl", "");
        server.createContext("/member/server/v1/0/", this::serve);
    }

    public static DdnController start(int port) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            DdnController c = new DdnController(s);
            s.start();
            return c;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the controller stand-in: " + e.getMessage(), e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        DdnController c = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("DDN controller stand-in at " + c.url());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject out;
        try {
            JsonObject env = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String data = env.get("data").getAsString(), time = env.get("time").getAsString();
            if (!partyId.equals(env.get("partyId").getAsString())) {
                out = fail("partyId not match");
            } else if (!digest(env.get("partyId").getAsString() + data + time).equals(env.get("sign").getAsString())) {
                out = fail("sign check failed");
            } else {
                JsonObject body = JsonParser.parseString(aes(Cipher.DECRYPT_MODE, data)).getAsJsonObject();
                String path = ex.getRequestURI().getPath();
                out = path.endsWith("/getToken") ? seal(getToken(body))
                        : path.endsWith("/queryMemberRemind") ? seal(remind(body)) : fail("no such path");
            }
        } catch (Exception e) {
            out = fail("sign check failed");
        }
        byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** Opens a member for the mobile and hands out a token and the traffic gateway's address (setting
     *  ddncontroller.proxy, "ip:port:sslPort"; that gateway is another remote part, not stood in here). */
    private JsonObject getToken(JsonObject req) {
        String mobile = req.has("mobile") ? req.get("mobile").getAsString() : "";
        if (mobile.isEmpty()) return null;
        members.putIfAbsent(mobile, new long[]{START_BALANCE, START_BALANCE});
        String[] p = proxy.split(":");
        JsonObject r = new JsonObject();
        r.addProperty("token", UUID.randomUUID().toString());
        r.addProperty("proxyDomain", p[0]);
        r.addProperty("proxyIp", p[0]);
        r.addProperty("proxyPort", Integer.parseInt(p[1]));
        r.addProperty("proxySslPort", Integer.parseInt(p[2]));
        r.addProperty("proxyType", 1);
        r.addProperty("needProxyUrl", needProxyUrl);
        return r;
    }

    /** remindType 0 while traffic is left, 10 (member reached its limit) when it is used up. */
    private JsonObject remind(JsonObject req) {
        long[] m = members.get(req.has("mobile") ? req.get("mobile").getAsString() : "");
        if (m == null) return null;
        JsonObject r = new JsonObject();
        r.addProperty("appId", req.has("appId") ? req.get("appId").getAsString() : "");
        r.addProperty("remindType", m[0] > 0 ? 0 : 10);
        r.addProperty("currTrafficBalance", m[0]);
        r.addProperty("currTrafficLimit", m[1]);
        return r;
    }

    private JsonObject seal(JsonObject body) throws Exception {
        if (body == null) return fail("member not found");
        String time = String.valueOf(System.currentTimeMillis());
        String data = aes(Cipher.ENCRYPT_MODE, body.toString());
        JsonObject r = new JsonObject();
        r.addProperty("partyId", partyId);
        r.addProperty("data", data);
        r.addProperty("time", time);
        r.addProperty("sign", digest(partyId + data + time));
        r.addProperty("status", 1);
        r.addProperty("resultCode", "0");
        r.addProperty("resultDesc", "success");
        return r;
    }

    private static JsonObject fail(String desc) {
        JsonObject r = new JsonObject();
        r.addProperty("partyId", "");
        r.addProperty("data", "");
        r.addProperty("time", "");
        r.addProperty("sign", "");
        r.addProperty("status", 0);
        r.addProperty("resultCode", "-1");
        r.addProperty("resultDesc", desc);
        return r;
    }

    /** Same key as the SDK: digest(secret + digest(secret)) as hex text, AES/ECB/PKCS5, Base64. */
    private String aes(int mode, String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(digest(partySecret + digest(partySecret)).getBytes(StandardCharsets.UTF_8), "AES"));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(c.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private String digest(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance(digest).digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
