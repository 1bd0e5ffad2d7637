/*
 * Keeps Serializable values on disk, one file per key, in a CacheManager folder inside the app
 * cache directory, through a lazily created singleton. Each file holds an expiry time in
 * milliseconds followed by the serialized value: put writes both, and getAsObject checks the
 * expiry before it reads the value. The many get and save names forward to getAsObject and put.
 * Both of those are synchronized on the single instance, so within the process a read never
 * overlaps a write. Callbacks run on the calling thread right after the work is done.
 */
package com.cybevel.cloudinstitute.util.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Serializable values kept as files in the app's cache folder, each with an optional lifetime in
 * seconds. An expired or unreadable entry reads as null and is deleted.
 */
public class CacheManager {
    private static CacheManager instance;
    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
    }

    /**
     * The application context is used, so the singleton holds no activity; the folder is created
     * on first use, and the contexts passed on later calls are ignored.
     */
    public static synchronized CacheManager get(Context context) {
        if (instance == null) {
            File dir = new File(context.getApplicationContext().getCacheDir(), "CacheManager");
            dir.mkdirs();
            instance = new CacheManager(dir);
        }
        return instance;
    }

    public static CacheManager getInstance(Context context) {
        return get(context);
    }

    public static CacheManager getCache(Context context) {
        return get(context);
    }

    /**
     * Reads the entry and hands it (or null) to the callback right away.
     */
    @SuppressWarnings("unchecked")
    public static <T> void read(Context context, String key, CacheCallback<T> callback) {
        // The cast is not checked here; a stored value of another type shows up as a
        // ClassCastException in the callback's typed code.
        callback.onCacheLoaded((T) get(context).getAsObject(key));
    }

    private File file(String key) {
        // Files are named after the key's String hashCode, so key "a" becomes file "97" and keys
        // with equal hashes share one file; a null key is read as the text "null".
        return new File(dir, String.valueOf(String.valueOf(key).hashCode()));
    }

    public void put(String key, Object value) {
        put(key, value, 0);
    }

    /**
     * @param saveTime lifetime in seconds; 0 or less keeps the entry until it is replaced
     */
    public synchronized void put(String key, Object value, int saveTime) {
        // The lifetime becomes an absolute time: saveTime 60 at time T gives T+60000, and 0 means
        // no expiry. Multiplying by 1000L uses long arithmetic, so long lifetimes do not overflow
        // int.
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(expiry);
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write, such as a value that is not Serializable, can leave a partial file
            // behind, so the file is removed rather than read later.
            file(key).delete();
        }
    }

    public void put(String key, Object value, int saveTime, CacheCallback<?> callback) {
        put(key, value, saveTime);
        // onCacheSaved is called even when the write failed, because put swallows its errors.
        callback.onCacheSaved();
    }

    public void saveWithExpiry(String key, Object value, int saveTime, CacheCallback<?> callback) {
        put(key, value, saveTime, callback);
    }

    public void save(String key, Object value) {
        put(key, value);
    }

    public void saveObject(String key, Object value) {
        put(key, value);
    }

    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            long expiry = in.readLong();
            // An expiry at or below zero means no lifetime; otherwise the value is returned only
            // strictly before the stored time.
            if (expiry <= 0 || System.currentTimeMillis() < expiry) {
                return in.readObject();
            }
        } catch (Exception ignored) {
        }
        // Reached both for an expired entry and for any read error, such as a file that cannot be
        // deserialized, so the file is removed and the caller gets null.
        file.delete();
        return null;
    }

    public Object get(String key) {
        return getAsObject(key);
    }

    public Object getObject(String key) {
        return getAsObject(key);
    }

    public Object readObject(String key) {
        return getAsObject(key);
    }

    public String getString(String key) {
        Object value = getAsObject(key);
        // If the stored value is not a String, this returns null even though the entry exists.
        return value instanceof String ? (String) value : null;
    }

    /**
     * Told when a read has its value or a save has finished.
     */
    public abstract static class CacheCallback<T> {
        /**
         * Both hooks are empty by default, so a caller overrides only the one it needs.
         */
        protected void onCacheLoaded(T value) {
        }

        protected void onCacheSaved() {
        }
    }
}
