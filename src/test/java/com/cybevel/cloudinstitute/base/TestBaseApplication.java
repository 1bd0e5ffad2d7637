package com.cybevel.cloudinstitute.base;

import com.cybevel.cloudinstitute.AppTestSupport;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;

/**
 * Robolectric's host side (it picks "Test" + the manifest's application class): before the app starts it
 * stores the backend stand-in's address as the "domain" setting, as ChangeDomainActivity would have.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SharedPrefsUtil.putString2(this, "domain", AppTestSupport.backendUrl());
        super.onCreate();
    }
}
