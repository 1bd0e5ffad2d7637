/*
 * Starts two loopback HTTP servers, one playing the agent proxy and one an ordinary origin, which
 * record the path and the x_app_token and x_app_host headers they get and answer with their own
 * names. The service under test is started with an AgentEntity pointing at the proxy and a free
 * port. Raw HTTP/1.1 requests to that port then show by the returned body where each request
 * landed. Destroying the service must close the listening port, which is checked by polling
 * connects.
 */
package com.fenvario.icg.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.fenvario.icg.sdk.model.AgentEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The local redirect server sends a request for a proxied URL to the agent proxy with the token headers,
 *  any other request to its own host, and stops with the service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InHttpServerServiceTest {
    /**
     * Keyed by server name; a concurrent map because handlers run on the servers' threads while
     * the test thread reads.
     */
    private final Map<String, String> seen = new ConcurrentHashMap<>();
    private HttpServer proxy, origin;

    private HttpServer target(final String name) throws IOException {
        // Binding port 0 lets the system choose a free port, which is read back through
        // getAddress.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            String token = ex.getRequestHeaders().getFirst("x_app_token");
            // A header that is absent is concatenated as "null", which the origin assertion relies
            // on.
            seen.put(name, ex.getRequestURI() + " token=" + token + " host=" + ex.getRequestHeaders().getFirst("x_app_host"));
            byte[] b = name.getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as Content-Length, which get uses to know how many
            // bytes to read.
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        s.start();
        return s;
    }

    @After
    public void tearDown() {
        if (proxy != null) proxy.stop(0);
        if (origin != null) origin.stop(0);
    }

    @Test
    public void redirectsMatchingRequestToProxyAndStopsWithService() throws Exception {
        proxy = target("proxy");
        origin = target("origin");
        AgentEntity agent = new AgentEntity(0);
        // Requests whose host and path match this URL are the ones expected to reach the proxy.
        agent.appRequestUrl = "http://api.app.test/flow";
        agent.token = "tk1";
        agent.xAppId = "x1";
        agent.proxyIp = "127.0.0.1";
        agent.proxyPort = proxy.getAddress().getPort();
        // Found by briefly binding port 0 and releasing it, so the service can bind it next.
        int port = freePort();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InHttpServerService.class)
                .putExtra("agentEntity", agent).putExtra("server_port", port).putExtra("ssl_server_port", freePort());
        ServiceController<InHttpServerService> service =
                Robolectric.buildService(InHttpServerService.class, intent).create().startCommand(0, 1);

        // Host api.app.test with a path under /flow matches the agent URL, so the request lands at
        // the proxy.
        assertEquals("proxy", get(port, "api.app.test", "/flow/query?uid=7"));
        // The proxy sees the original path and query with the agent's token and the original host
        // in x_app_host.
        assertEquals("/flow/query?uid=7 token=tk1 host=api.app.test", seen.get("proxy"));
        assertEquals("origin", get(port, "127.0.0.1:" + origin.getAddress().getPort(), "/other"));
        // The request addressed to the origin's own host reaches it directly, without either token
        // header.
        assertEquals("/other token=null host=null", seen.get("origin"));

        service.destroy();
        long end = System.currentTimeMillis() + 15000;
        String still = "listening";
        // Each successful connect means the port still listens; the first refused connect clears
        // still, and polling stops after 15 s.
        while (still != null && System.currentTimeMillis() < end) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                Thread.sleep(200);
            } catch (IOException closed) {
                still = null;
            }
        }
        assertNull(still);
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** One HTTP/1.1 request on loopback, waiting for the server to come up; returns the body. */
    private static String get(int port, String host, String path) throws Exception {
        // Connects are retried for up to ten seconds, because the service brings its server up
        // after startCommand returns and a refused connect surfaces as IOException.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                s.setSoTimeout(10000);
                s.getOutputStream().write(("GET " + path + " HTTP/1.1\r\nHost: " + host + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                InputStream in = s.getInputStream();
                StringBuilder head = new StringBuilder();
                int c;
                while (!head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1) head.append((char) c);
                Matcher m = Pattern.compile("(?i)content-length: *(\\d+)").matcher(head);
                // The Content-Length match is case-insensitive, and exactly that many body bytes
                // are read; a response without one yields "".
                return m.find() ? new String(in.readNBytes(Integer.parseInt(m.group(1))), StandardCharsets.UTF_8) : "";
            } catch (IOException notYet) {
                // Once the deadline has passed, the last connection error is rethrown instead of
                // retrying.
                if (System.currentTimeMillis() > end) throw notYet;
                Thread.sleep(100);
            }
        }
    }
}
