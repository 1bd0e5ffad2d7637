package com.cybevel.cloudinstitute.service;

import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cybevel.cloudinstitute.AppTestSupport;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.fenvario.icg.sdk.ICGProxyManager;
import com.fenvario.icg.sdk.service.InHttpServerService;

import ddncontroller.DdnController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.HashSet;
import java.util.Set;

/**
 * Job: the web page calls initDDNUser on the JavaScript bridge; the loop service asks the app's server for the
 * traffic balance and, with a balance left, starts the proxy against the controller address from the
 * "ddn_domain" setting. Its controller request stops at the withheld signing digest (71001), and the SDK
 * then turns the proxy off again (local redirect service stopped, monitoring off).
 */
@RunWith(RobolectricTestRunner.class)
public class LoopDDNServiceTest {
    private DdnController controller;
    private ServiceController<LoopDDNService> loop;

    @After
    public void tearDown() {
        if (loop != null) loop.destroy();
        ICGProxyManager.getInstance().close();
        if (controller != null) controller.stop();
    }

    @Test
    public void bridgeStartsLoopAndProxyWithBalanceLeft() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // a user of the backend stand-in, which gives every user its free data package
        AppTestSupport.signedInUser();
        controller = DdnController.start(0);
        SharedPrefsUtil.putString2(app, "ddn_domain", controller.url());

        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class).get();
        shadowOf(app).clearStartedServices();
        new JavaScriptinterface(page, null, null, null, null, null, page)
                .initDDNUser("{\"cellphoneNumber\":\"13800000000\"}");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LoopDDNService.class.getName(), started.getComponent().getClassName());
        loop = Robolectric.buildService(LoopDDNService.class, started).create().startCommand(0, 1);

        waitFor("the proxy to start against the controller setting",
                () -> controller.url().equals(ICGProxyManager.getInstance().getIcgServerUrl()));
        Set<String> stopped = new HashSet<>();
        waitFor("the proxy to stop after the controller step", () -> {
            for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) stopped.add(i.getComponent().getClassName());
            return stopped.contains(InHttpServerService.class.getName());
        });
        assertTrue(stopped.contains(LoopDDNService.class.getName()));
        assertFalse(ICGProxyManager.getInstance().isMonitoring());
    }
}
