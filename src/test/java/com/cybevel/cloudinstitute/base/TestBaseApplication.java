package com.cybevel.cloudinstitute.base;

import com.cybevel.cloudinstitute.AppTestSupport;

/**
 * Robolectric's host side (it picks "Test" + the manifest's application class): before the app starts it
 * stores the backend stand-in's address as the "domain" setting, as ChangeDomainActivity would have.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // SharedPrefsUtil keeps its settings in "config_sp"; it can be used only once the app has started.
        getSharedPreferences("config_sp", MODE_PRIVATE).edit().putString("domain", AppTestSupport.backendUrl()).commit();
        super.onCreate();
    }
}
