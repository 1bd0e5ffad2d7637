/*
 * Polls the follow state through DDNModel on a one-thread scheduler, every intervalSeconds
 * seconds. onStartCommand starts the loop only for a logged-in user while the proxy SDK is not
 * monitoring, and the static running flag stops a second loop from starting. Each tick asks the
 * model to query the follow state, with this service as the callback. Success callbacks chain
 * further requests: a query success orders a follow and saves the phone number, and an order
 * success queries again. Failure and network-error callbacks do nothing. onDestroy clears the flag
 * and shuts down the scheduler.
 */
package com.cybevel.cloudinstitute.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.listener.OrderFollowListener;
import com.cybevel.cloudinstitute.listener.OrderFollowListener2;
import com.cybevel.cloudinstitute.model.DDNModel;
import com.fenvario.icg.sdk.ICGProxyManager;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LoopDDNService extends Service implements OrderFollowListener, OrderFollowListener2 {

    private DDNModel model;
    private ScheduledExecutorService executor;
    /**
     * Static, so every instance shares it. It turns true when the loop is scheduled.
     */
    public static boolean running = false;
    /**
     * Read only when startQueryLoop schedules the task, so a change made later does not affect a
     * loop that is already running.
     */
    public static int intervalSeconds = 60;

    public LoopDDNService() {
        // A single worker thread runs every tick, and it also runs the model calls made from
        // run().
        executor = new ScheduledThreadPoolExecutor(1);
        // Clears the shared flag for each new instance, so a service the system recreates can
        // start its loop again.
        running = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is meant to be started, not bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        // shutdown() stops further periodic runs, and this instance is not reused; a restarted
        // service builds a fresh executor in its constructor.
        executor.shutdown();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The loop starts only for a logged-in user (id > 0) and when isMonitoring()
        // returns false.
        if (BaseApplication.getInstance().getUserId() > 0 && !ICGProxyManager.getInstance().isMonitoring()) {
            if (!running) {
                running = true;
                startQueryLoop();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, and the new
        // instance starts the loop again.
        return START_STICKY;
    }

    private void startQueryLoop() {
        //每隔 intervalSeconds 秒定时执行请求
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                running = true;
                if (model == null) {
                    // The model is created on the first tick, on the worker thread; until then
                    // model is null, which is why each callback checks it.
                    model = new DDNModel(LoopDDNService.this);
                }
                model.requestQueryFollow(LoopDDNService.this);
            }
        }, 0, intervalSeconds, TimeUnit.SECONDS);
    }

    @Override
    public void queryFollowSuccess(String phoneNumber) {
        if (model != null) {
            model.requestOrderFollow(this);
            //保存号码
            model.initDDNUserPhoneNumber(phoneNumber);
        }
    }

    @Override
    public void queryFollowFailure() {

    }

    @Override
    public void queryFollowNetError() {

    }

    @Override
    public void requestOrderFollowSuccess(String phoneNumber) {
        if (model != null) {
            model.requestQueryFollow(this);
        }

    }

    @Override
    public void requestOrderFollowFailure() {

    }

    @Override
    public void requestOrderFollowNetError() {

    }

    @Override
    public void queryFollowToOrderFollow() {
        if (model != null) {
            model.requestOrderFollow(this);
        }
    }
}
