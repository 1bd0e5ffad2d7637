/*
 * Gives each task its own HandlerThread, started in the constructor, and a Handler on that
 * thread's looper. post wraps a request code and bundle in a Runnable queued on that thread, which
 * calls the subclass's handleRequest, so requests run one at a time in posting order. post throws
 * if the thread is not running.
 */
package com.fenvario.icg.sdk.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

public abstract class ServiceTaskBase {
    private HandlerThread thread = null;
    private Handler handler = null;

    protected abstract void handleRequest(int reqCmd, Bundle bundle);

    public ServiceTaskBase() {
        startThread();
    }

    private void startThread() {
        thread = new HandlerThread("ICGServiceTask");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(int reqCmd, Bundle bundle) throws Exception {
        if (thread != null && thread.isAlive()) {
            PostedRequest request = new PostedRequest(reqCmd, bundle);
            handler.post(request);
        } else {
            throw new Exception("线程不可用");
        }
    }

    private class PostedRequest implements Runnable {

        private int requestCode;
        private Bundle requestBundle;

        public PostedRequest(int reqCmd, Bundle bundle) {
            requestCode = reqCmd;
            requestBundle = bundle;
        }

        public void run() {
            handleRequest(requestCode, requestBundle);
        }
    }

}
