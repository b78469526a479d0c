/*
 * Network helpers built on Android system services: a connectivity check, a shortcut to the
 * wireless settings screen, a mobile-generation classifier, and an IP lookup. The lookup reads the
 * Wi-Fi address when Wi-Fi is on and otherwise scans the device's network interfaces.
 */
package com.vallelia.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetWorkUtil {

    /**
     * 检测当前是否连接上网络
     */
    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo niInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected; no active network
        // gives false.
        return niInfo == null || !niInfo.isConnected() ? false : true;

    }

    /**
     * Opens the system's wireless settings so the user can turn a network on.
     */
    public static void openSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * 判断当前移动网络是否是2G或3G网络，返回网络类型
     *
     * @param context
     * @return 0：其他网络类型。2：2G网络；3:3G网络
     */
    private static int isFastMobileNetwork(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = 0;
        // GPRS, EDGE and CDMA map to 2, the listed UMTS, EVDO and HSDPA types map to 3, and every
        // other type, including LTE and unknown, stays 0.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                networkType = 2;
                break;

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                networkType = 3;
                break;
        }
        return networkType;
    }

    /**
     * 判断wifi是否开启，开启返回wifi的ip地址，未开启返回第一个非回环、非链路本地的地址
     */
    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(
                Context.WIFI_SERVICE);
        String ip = "";
        // Checks only that Wi-Fi is switched on, not that it is connected; otherwise the address
        // comes from the interface scan.
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            ip = intToIp(ipAddress);
        } else {
            ip = getIpAddress();
        }
        return ip;
    }

    private static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }

    /**
     * 获取IP地址
     */
    private static String getIpAddress() {
        String ipaddress = null;
        try {
            // Walks the interfaces and their addresses in enumeration order and returns the first
            // that is neither loopback nor link-local, which may be an IPv6 address. Finding
            // nothing, or a SocketException, gives null.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return ipaddress;
    }


}
