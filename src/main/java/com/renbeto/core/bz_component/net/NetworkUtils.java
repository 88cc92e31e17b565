/*
 * Reports whether the device has a connected active network, and what kind, from
 * ConnectivityManager's active NetworkInfo. Each check reads the manager again. The boolean and
 * type helpers are all built on isConnected and getNetworkType.
 */
package com.renbeto.core.bz_component.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络的连接状态与类型。
 */
public class NetworkUtils {

    public enum NetworkType {
        WIFI,
        MOBILE,
        ETHERNET,
        UNKNOWN,
        NONE
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network, so the checks
        // then report not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 有已连接的活动网络。
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // An active network can still be connecting, so presence alone is not enough.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isDisconnected(Context context) {
        return !isConnected(context);
    }

    public static boolean isUnavailable(Context context) {
        return !isConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        // True only when the connected active network is Wi-Fi.
        return getNetworkType(context) == NetworkType.WIFI;
    }

    /**
     * 未连接时为 NONE。
     */
    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        // Types other than Wi-Fi, mobile and Ethernet, such as Bluetooth or VPN, map to UNKNOWN.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.ETHERNET;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    public static NetworkType getCurrentNetworkType(Context context) {
        return getNetworkType(context);
    }
}
