package com.cybevel.cloudinstitute.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.fenvario.icg.sdk.ICGProxyManager;
import com.fenvario.icg.sdk.service.InHttpServerService;
import com.sun.net.httpserver.HttpServer;

import ddncontroller.DdnController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Job: the web page calls initDDNUser on the JavaScript bridge; the loop service asks the app's server for the
 * traffic balance and, with a balance left, starts the proxy against the controller address from the
 * "ddn_domain" setting. Its controller request stops at the withheld signing digest (71001), and the SDK
 * then turns the proxy off again (local redirect service stopped, monitoring off).
 */
@RunWith(RobolectricTestRunner.class)
public class LoopDDNServiceTest {
    private HttpServer backend;
    private DdnController controller;
    private ServiceController<LoopDDNService> loop;

    @After
    public void tearDown() {
        if (loop != null) loop.destroy();
        ICGProxyManager.getInstance().close();
        if (controller != null) controller.stop();
        if (backend != null) backend.stop(0);
    }

    @Test
    public void bridgeStartsLoopAndProxyWithBalanceLeft() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // the app's server answers this user's balance: 4 MB left (the query), no package to order
        backend = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.createContext("/api/directional/flow/", ex -> {
            byte[] b = (ex.getRequestURI().getPath().endsWith("query_flow")
                    ? "{\"code\":1,\"phoneNumber\":\"13800000000\",\"data\":{\"currTrafficBalance\":4096}}"
                    : "{\"code\":0,\"msg\":\"none\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        backend.start();
        ApiUrls.setBaseUrl("http://127.0.0.1:" + backend.getAddress().getPort());
        User user = new User();
        user.setId(7);
        app.saveUser(user);
        controller = DdnController.start(0);
        SharedPrefsUtil.putString2(app, "ddn_domain", controller.url());

        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class).get();
        new JavaScriptinterface(page, null, null, null, null, null, page)
                .initDDNUser("{\"cellphoneNumber\":\"13800000000\"}");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LoopDDNService.class.getName(), started.getComponent().getClassName());
        loop = Robolectric.buildService(LoopDDNService.class, started).create().startCommand(0, 1);

        await(() -> controller.url().equals(ICGProxyManager.getInstance().getIcgServerUrl()));
        assertEquals(LoopDDNService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        await(() -> {
            Intent stopped = shadowOf(app).getNextStoppedService();
            return stopped != null && InHttpServerService.class.getName().equals(stopped.getComponent().getClassName());
        });
        assertFalse(ICGProxyManager.getInstance().isMonitoring());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
