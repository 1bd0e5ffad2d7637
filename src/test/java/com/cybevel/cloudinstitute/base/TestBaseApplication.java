package com.cybevel.cloudinstitute.base;

import com.cybevel.cloudinstitute.AppTestSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric's host side (it picks "Test" + the manifest's application class): before the app starts it
 * stores the backend stand-in's address as the "domain" setting, as ChangeDomainActivity would have, and
 * gives the screen a status bar as a device has (Robolectric reports none by default), so the windows get
 * its insets and the screens' translucent status bar sits over their content as on a device.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // SharedPrefsUtil keeps its settings in "config_sp"; it can be used only once the app has started.
        getSharedPreferences("config_sp", MODE_PRIVATE).edit().putString("domain", AppTestSupport.backendUrl()).commit();
        showStatusBar();
        super.onCreate();
    }

    /** Robolectric's SystemUi is package-private: SystemUi.systemUiForDefaultDisplay().setStatusBarBehavior(STANDARD_STATUS_BAR). */
    private static void showStatusBar() {
        try {
            Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
            Class<?> behavior = Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior");
            Method forDisplay = systemUi.getMethod("systemUiForDefaultDisplay");
            Method setBehavior = systemUi.getMethod("setStatusBarBehavior", behavior);
            forDisplay.setAccessible(true);
            setBehavior.setAccessible(true);
            Field standard = systemUi.getField("STANDARD_STATUS_BAR");
            standard.setAccessible(true);
            setBehavior.invoke(forDisplay.invoke(null), standard.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Robolectric's SystemUi can't show a status bar", e);
        }
    }
}
