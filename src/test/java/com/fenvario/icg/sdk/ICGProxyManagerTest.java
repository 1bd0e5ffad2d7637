/*
 * Makes a connected Wi-Fi network the active one in the shadowed connectivity service, then
 * initialises the proxy manager singleton with a listener that queues each agent state change as
 * "running:code". The main looper is idled in a loop for up to ten seconds until the first state
 * arrives, since the report comes back asynchronously. The first state must be not running with
 * code 70004, monitoring must be off, and no service may have been started. tearDown closes the
 * singleton so that no state carries into other tests.
 */
package com.fenvario.icg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fenvario.icg.sdk.common.WorkMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.LinkedBlockingQueue;

/** The proxy stays off when the network in use is not the one of the work mode (mobile data only). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ICGProxyManagerTest {

    @After
    public void tearDown() {
        ICGProxyManager.getInstance().close();
    }

    @Test
    public void onWifiMobileOnlyModeKeepsProxyOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // TYPE_WIFI is reported as the active, connected network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A thread-safe queue, because the callback may fire off the test thread while the loop
        // below reads it.
        final LinkedBlockingQueue<String> states = new LinkedBlockingQueue<>();

        ICGProxyManager.getInstance().init(app, "party", "secret", "app", "sign", ICGProxyType.HTTP,
                "http://127.0.0.1:9", "13800000000", "", WorkMode.NORMAL, false, true, false, new AgentListener() {
                    public void onExceptionResult(int code, String message) { }
                    public void onAppUserInfoReceive(int code, String message, long balance, long limit) { }
                    public void onAppUserInfoReceiveForManual(int code, String message, long balance, long limit) { }
                    public void onAgentStateChanged(boolean running, int code, String message) {
                        states.add(running + ":" + code);
                    }
                });
        // Idling runs callbacks posted to the main looper, and the 20 ms sleeps give background
        // work time, until a state arrives or ten seconds pass.
        long end = System.currentTimeMillis() + 10000;
        while (states.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // poll yields null when nothing arrived, so a missing report fails here as well.
        assertEquals("false:70004", states.poll());
        assertFalse(ICGProxyManager.getInstance().isMonitoring());
        // Null means the application was never asked to start any service.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
