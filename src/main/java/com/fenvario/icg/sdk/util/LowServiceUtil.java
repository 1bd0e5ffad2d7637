/*
 * Wraps two native methods that start and stop a low-level service. The static blocks run in
 * order, so the native library "direct" is loaded before the single eager instance is created and
 * returned by getInstance.
 */
package com.fenvario.icg.sdk.util;

public class LowServiceUtil {
    static {
        System.loadLibrary("direct");
    }

    public native int startLowService(String svcmcc, String umcc, String proxyIp, String proxyPort, String xappid,
                                      String token, String logName, String saveLogPath, String shellpath);
    public native int stopLowService();

    private static LowServiceUtil instance;

    static{
        instance = new LowServiceUtil();
    }

    private LowServiceUtil(){

    }

    public static LowServiceUtil getInstance(){
        return instance;
    }


}
