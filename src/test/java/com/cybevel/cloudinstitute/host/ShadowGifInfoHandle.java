package com.cybevel.cloudinstitute.host;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the native GIF decoder of android-gif-drawable: its .so files are built for Android
 * devices and can't load on the JVM that runs Robolectric. Each opened GIF gets its own handle and plays
 * as one still 48x48 frame of a plain colour that lasts {@link #FRAME_DURATION} ms: a render fills the
 * frame and ends a loop. A GIF renders its loop count's loops after an open or a reset (a GIF that loops
 * forever renders its still frame once), then answers -1, so GifDrawable stops and its animation
 * listeners hear the loop end. The other native calls keep Robolectric's defaults.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private static final int SIZE = 48;
    private static final int FRAME_DURATION = 100;
    private static final int COLOUR = 0xFFE2574C;
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Gif> GIFS = new ConcurrentHashMap<>();

    /** One opened GIF's playing state. */
    private static final class Gif {
        int loopCount;
        int currentLoop;
        long remainder = -1;
    }

    private static long open() {
        long handle = HANDLES.incrementAndGet();
        GIFS.put(handle, new Gif());
        return handle;
    }

    private static Gif gif(long handle) {
        Gif gif = GIFS.get(handle);
        return gif != null ? gif : new Gif();
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int extractNativeFileDescriptor(java.io.FileDescriptor fd, boolean closeOriginalDescriptor) {
        return 1;
    }

    @Implementation
    protected static long openNativeFileDescriptor(int fd, long offset) {
        return open();
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) {
        return open();
    }

    @Implementation
    protected static long openStream(java.io.InputStream stream) {
        return open();
    }

    @Implementation
    protected static long openFile(String path) {
        return open();
    }

    @Implementation
    protected static void free(long handle) {
        GIFS.remove(handle);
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

    @Implementation
    protected static long renderFrame(long handle, Bitmap bitmap) {
        Gif gif = gif(handle);
        synchronized (gif) {
            if (gif.currentLoop >= Math.max(gif.loopCount, 1)) {
                return -1;
            }
            bitmap.eraseColor(COLOUR);
            gif.currentLoop++;
            return FRAME_DURATION;
        }
    }

    @Implementation
    protected static boolean reset(long handle) {
        Gif gif = gif(handle);
        synchronized (gif) {
            gif.currentLoop = 0;
            return true;
        }
    }

    @Implementation
    protected static void setLoopCount(long handle, char loopCount) {
        Gif gif = gif(handle);
        synchronized (gif) {
            gif.loopCount = loopCount;
        }
    }

    @Implementation
    protected static int getLoopCount(long handle) {
        Gif gif = gif(handle);
        synchronized (gif) {
            return gif.loopCount;
        }
    }

    @Implementation
    protected static int getCurrentFrameIndex(long handle) {
        return 0;
    }

    @Implementation
    protected static int getCurrentLoop(long handle) {
        Gif gif = gif(handle);
        synchronized (gif) {
            return gif.currentLoop;
        }
    }

    /** A pause keeps the time left of the frame on show: its whole duration, as a still frame never advances. */
    @Implementation
    protected static void saveRemainder(long handle) {
        Gif gif = gif(handle);
        synchronized (gif) {
            gif.remainder = FRAME_DURATION;
        }
    }

    @Implementation
    protected static long restoreRemainder(long handle) {
        Gif gif = gif(handle);
        synchronized (gif) {
            long remainder = gif.remainder;
            gif.remainder = -1;
            return remainder;
        }
    }
}
