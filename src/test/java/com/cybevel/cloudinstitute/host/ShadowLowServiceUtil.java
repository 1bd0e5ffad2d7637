package com.cybevel.cloudinstitute.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host stand-in for the proxy SDK's native library "direct", which the project doesn't have: its class
 * initialiser loads that library. This one only creates the instance; the native calls keep Robolectric's
 * defaults (0).
 */
@Implements(className = "com.fenvario.icg.sdk.util.LowServiceUtil", isInAndroidSdk = false)
public class ShadowLowServiceUtil {
    @Implementation
    protected static void __staticInitializer__() {
        Class<?> c = ReflectionHelpers.loadClass(ShadowLowServiceUtil.class.getClassLoader(), "com.fenvario.icg.sdk.util.LowServiceUtil");
        ReflectionHelpers.setStaticField(c, "instance", ReflectionHelpers.callConstructor(c));
    }
}
