package com.fenvario.icg.sdk.util;

import com.fenvario.icg.sdk.exception.ICGProxyException;

public class LowServiceUtil {
    private static UnsatisfiedLinkError loadError;
    static {
        try {
            System.loadLibrary("direct");
        } catch (UnsatisfiedLinkError e) {
            // libdirect is not in this build: the low service then fails with 70007 instead of an Error
            loadError = e;
        }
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

    public static LowServiceUtil getInstance() throws ICGProxyException {
        if (loadError != null) {
            throw new ICGProxyException(70007);
        }
        return instance;
    }


}
