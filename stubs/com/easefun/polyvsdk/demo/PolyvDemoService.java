// Stand-in for the Polyv video SDK (not served by any registry): the SDK's background service; there is nothing for it to do.
package com.easefun.polyvsdk.demo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PolyvDemoService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
