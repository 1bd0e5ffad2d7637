// Stand-in for the Polyv video SDK (not served by any registry): holds the settings the app gives it and
// starts/stops the app's (stand-in) service; there is no video backend behind it.
package com.easefun.polyvsdk;

import android.content.Context;
import android.content.Intent;

import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();
    private File downloadDir;

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    public void setConfig(String config, String secretKey, String userId) {
    }

    public void initDatabaseService(Context context) {
    }

    public void initCrashReport(Context context) {
    }

    public void startService(Context context, Class<?> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }

    public void stopService(Context context, Class<?> serviceClass) {
        context.stopService(new Intent(context, serviceClass));
    }

    public void setDownloadDir(File dir) {
        downloadDir = dir;
    }
}
