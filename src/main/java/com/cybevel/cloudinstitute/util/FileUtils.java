package com.cybevel.cloudinstitute.util;

import android.content.Context;

import java.io.File;

public class FileUtils {
    /**
     * Path of a scratch JPEG named after the given name in the app's (external if present) cache
     * folder, e.g. ".../cache/temp.jpg".
     */
    public static String getTempFilePath(Context context, String name) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, name + ".jpg").getAbsolutePath();
    }
}
