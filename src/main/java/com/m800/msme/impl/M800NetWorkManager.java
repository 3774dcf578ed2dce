/*
 * Answers questions about the device network using the context that the factory stored. It reports
 * the connection kind, a local IPv4 address, and the local address the system picks for an
 * outbound route. When no context is stored, each method that needs one logs an error and returns
 * a fallback of None, null or false. getCurrentIpAddress first asks isWifiConnected to choose its
 * source: the Wi-Fi manager when on Wi-Fi, otherwise a scan of all interfaces.
 * queryCurrentIpAddress needs no context, but it blocks on network I/O.
 */
package com.m800.msme.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.m800.msme.api.Log;

import java.io.IOException;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.Enumeration;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class M800NetWorkManager {
    private static final String TAG = M800NetWorkManager.class.getSimpleName();
    /**
     * Returns the current network state.
     *
     * @return {@link NetworkState}
     */
    @Nonnull
    public static NetworkState getCurrentNetworkState() {
        // This is the value returned when no context has been stored yet.
        NetworkState returnNetworkState = NetworkState.None;

        Context context = M800Factory.getClientContext();
        if (context == null) {
            Log.e(TAG, "isWifiConnected - No Context set to the MSME");
            return returnNetworkState;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no active network the result is AirplaneMode if the airplane setting is on,
        // otherwise None. An active network is mapped by type, so one that is active but not yet
        // connected still yields None.
        return
                networkInfo == null ?
                        (isAirplaneModeOn() ?
                                NetworkState.AirplaneMode
                                :
                                NetworkState.None)
                        :
                        NetworkState.fromNetworkInfo(networkInfo);
    }

    /**
     * @return The current used ipAddress.
     */
    @Nullable
    public static String getCurrentIpAddress() {
        Context context = M800Factory.getClientContext();
        if (context == null) {
            Log.e(TAG, "getCurrentIpAddress - No Context set to the MSME");
            return null;
        }
        String ipAddress = null;
        if (isWifiConnected()) {
            try {
                WifiManager wifiManager =
                        (WifiManager) context.getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);

                int ip = wifiManager.getConnectionInfo().getIpAddress();

                // WifiInfo stores the address little-endian; convert to network byte order
                ipAddress = InetAddress.getByAddress(
                        BigInteger.valueOf(Integer.reverseBytes(ip)).toByteArray()).getHostAddress();
            } catch (Exception ex) {
                Log.e(TAG, "get wifiIp, error ", ex);
            }

            Log.d(TAG, "return wifi ip : " + ipAddress);
        } else {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                     en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // The loop keeps overwriting ipAddress, so the last non-loopback IPv4
                        // address across all interfaces wins. IPv6 and loopback addresses are
                        // skipped, and null is returned when none is found.
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            String ip = inetAddress.getHostAddress();
                            if (ip != null && !ip.isEmpty()) {
                                ipAddress = ip;
                            }
                        }

                        // Every address is logged with its scope flags, including the ones the
                        // filter above skipped.
                        Log.d(TAG, "ip address : " + inetAddress.getHostAddress()
                                + ", isAnyLocal : " + inetAddress.isAnyLocalAddress()
                                + ", isLinkLocal : " + inetAddress.isLinkLocalAddress()
                                + " , is mcGlobal : " + inetAddress.isMCGlobal()
                                + ", isMcNodeLocal : " + inetAddress.isMCNodeLocal()
                                + ", isOrgLocal : " + inetAddress.isMCOrgLocal()
                                + " ,isMcSiteLocal : " + inetAddress.isMCSiteLocal()
                                + ", isMultiCase : " + inetAddress.isMulticastAddress());
                    }
                }

                Log.d(TAG, "return ip address : " + ipAddress);
            } catch (Exception ex) {
                Log.e(TAG, "Got exception on getting IP address", ex);
            }
        }

        return ipAddress;
    }

    /**
     * Returns the local address used when connecting a socket to 8.8.8.8 on port 53.
     * NOTE: Make sure you don't execute this on UI thread to avoid NetworkOnMainThread exception being thrown.
     *
     * @return current ip address.
     */
    @Nullable
    public static String queryCurrentIpAddress() {
        String sAddress = null;
        // The socket is created outside the try block so that the finally block can close it even
        // when connect fails.
        Socket s = new Socket();
        try {
            InetSocketAddress sockaddr = new InetSocketAddress("8.8.8.8", 53);
            int timeoutMs = 3000;
            s.connect(sockaddr, timeoutMs);
            sAddress = s.getLocalAddress().getHostAddress();
        } catch (Exception ex) {
            Log.e(TAG, "queryCurrentIp fail.", ex);
        } finally {
            try {
                s.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sAddress;
    }

    private static boolean isAirplaneModeOn() {
        Context context = M800Factory.getClientContext();
        if (context == null) {
            Log.e(TAG, "isAirplaneModeOn - No Context set to the MSME");
            return false;
        }
        // If the setting is missing it reads as 0, which counts as off.
        return (Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0);
    }

    private static boolean isWifiConnected() {
        Context context = M800Factory.getClientContext();
        if (context == null) {
            Log.e(TAG, "isWifiConnected - No Context set to the MSME");
            return false;
        }
        boolean isConnected = false;
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            // Any exception here, including one caused by a null result from getNetworkInfo, is
            // caught and reported as not connected.
            NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            isConnected = mWifi.isConnected();
        } catch (Exception ex) {
            Log.e(TAG, "", ex);
        }
        return isConnected;
    }

    public enum NetworkState {
        None,
        Wifi,
        Mobile,
        Bluetooth,
        Ethernet,
        Others,
        AirplaneMode;

        /**
         * A network that is not connected maps to None whatever its type. Wi-Fi and WiMAX map to
         * Wifi; mobile, Bluetooth and Ethernet map to their own constants; any other type maps to
         * Others.
         */
        public static NetworkState fromNetworkInfo(@Nonnull NetworkInfo networkInfo) {
            NetworkState networkState = None;
            if (networkInfo.isConnected()) {
                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                    case ConnectivityManager.TYPE_WIMAX:
                        // WIMAX is reported as Wifi
                        networkState = Wifi;
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        networkState = Mobile;
                        break;
                    case ConnectivityManager.TYPE_BLUETOOTH:
                        networkState = Bluetooth;
                        break;
                    case ConnectivityManager.TYPE_ETHERNET:
                        networkState = Ethernet;
                        break;
                    default:
                        networkState = Others;
                        break;
                }
            }
            return networkState;
        }
    }
}
