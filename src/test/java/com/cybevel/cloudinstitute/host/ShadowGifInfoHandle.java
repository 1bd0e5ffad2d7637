package com.cybevel.cloudinstitute.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the native GIF decoder of android-gif-drawable: its .so files are built for Android
 * devices and can't load on the JVM that runs Robolectric. The handle opens any GIF as one still 48x48
 * frame, so GifImageView and GifDrawable work (the pictures don't animate); the other native calls
 * keep Robolectric's defaults.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private static final int SIZE = 48;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int extractNativeFileDescriptor(java.io.FileDescriptor fd, boolean closeOriginalDescriptor) {
        return 1;
    }

    @Implementation
    protected static long openNativeFileDescriptor(int fd, long offset) {
        return 1;
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) {
        return 1;
    }

    @Implementation
    protected static long openStream(java.io.InputStream stream) {
        return 1;
    }

    @Implementation
    protected static long openFile(String path) {
        return 1;
    }

    @Implementation
    protected static int getWidth(long handle) {
        return SIZE;
    }

    @Implementation
    protected static int getHeight(long handle) {
        return SIZE;
    }

    @Implementation
    protected static int getNumberOfFrames(long handle) {
        return 1;
    }
}
