/*
 * Static network helpers: isNetworkAvailable checks the active connection through the application
 * context, and getWifiIpAddress reads the Wi-Fi IP as an int and turns it into dotted text through
 * formatIpAddress.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.cybevel.cloudinstitute.base.BaseApplication;

public class NetworkUtils2 {
    public static boolean isNetworkAvailable() {
        Context context = BaseApplication.getAppContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so that case reports
        // false.
        if (info != null && info.isAvailable()) {
            return true;
        }
        return false;
    }
    public static String formatIpAddress(int ipAddress) {
        StringBuilder sb = new StringBuilder();
        // The lowest byte is written first. Example: 0x0100A8C0 gives 192.168.0.1. Masking with
        // 0xFF after each shift drops the sign extension that >> brings on negative values.
        sb.append(ipAddress & 0xFF).append(".");
        sb.append(ipAddress >> 8 & 0xFF).append(".");
        sb.append(ipAddress >> 16 & 0xFF).append(".");
        sb.append(ipAddress >> 24 & 0xFF);
        return sb.toString();
    }
    public static String getWifiIpAddress(Context context) {
        String result = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            result = formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
        } catch (Exception e) {
            // On any exception the returned text is an error message, not an address, so callers
            // cannot assume the result parses as an IP.
            result = " 获取IP出错鸟!!!!请保证是WIFI,或者请重新打开网络!\n" + e.getMessage();
        }
        return result;
    }

}
