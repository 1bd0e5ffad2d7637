/*
 * Switches status bar icons to dark for a light bar, with the mode picked by the caller: MIUI's
 * extra window flag through reflection, Flyme's meizuFlags field, or the platform light-status-bar
 * flag. Reflection failures are swallowed, so an unsupported device keeps its current icon color.
 */
package com.cybevel.cloudinstitute.util.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Dark status bar icons for a light status bar. Mode 1: MIUI, 2: Flyme, 3: Android 6.0 and later.
 */
public class StatusBarUtil {
    public static void setStatusBarMode(Activity activity, int mode) {
        Window window = activity.getWindow();
        switch (mode) {
            case 1:
                try {
                    Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    // The constant is read from a static field, so the object passed to getInt
                    // plays no part in the lookup.
                    int darkMode = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
                    // setExtraFlags takes a value and a mask; passing darkMode for both turns on
                    // just that bit.
                    Window.class.getMethod("setExtraFlags", int.class, int.class).invoke(window, darkMode, darkMode);
                } catch (Exception ignored) {
                }
                // Newer MIUI versions follow the platform flag instead.
                setLightStatusBar(window);
                break;
            case 2:
                try {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    Field darkIcon = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field flags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkIcon.setAccessible(true);
                    flags.setAccessible(true);
                    // OR-ing keeps any Meizu flags already set; setAttributes is needed for the
                    // window to apply the change.
                    flags.setInt(attributes, flags.getInt(attributes) | darkIcon.getInt(null));
                    window.setAttributes(attributes);
                } catch (Exception ignored) {
                }
                break;
            case 3:
                setLightStatusBar(window);
                break;
            default:
                break;
        }
    }

    private static void setLightStatusBar(Window window) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; below that this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
