/*
 * Static helpers that classify the device's active connection and find its local IP address.
 * getCurrentNetworkState maps the active NetworkInfo through NetworkState.fromNetworkInfo, and
 * checks airplane mode when there is no active network. getCurrentIpAddress uses isWifiConnected
 * to choose between the Wi-Fi manager's address and a scan of all network interfaces.
 * queryCurrentIpAddress asks the OS which local address it would use for an outbound connection.
 * Failures are logged and returned as None, false or null instead of being thrown.
 */
package com.m800.sdk.call.internal.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.m800.sdk.core.internal.logger.M800Logger;

import java.io.IOException;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.nio.ByteOrder;
import java.util.Enumeration;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class M800NetWorkManager {
    private static final String TAG = "M800NetWorkManager";

    /**
     * Connection categories. None and AirplaneMode both mean no usable network, and only
     * getCurrentNetworkState produces AirplaneMode.
     */
    public enum NetworkState {
        None,
        Wifi,
        Mobile,
        Bluetooth,
        Ethernet,
        Others,
        AirplaneMode;

        /**
         * A disconnected network is None whatever its type. WiMAX counts as Wifi, and any type not
         * listed becomes Others.
         */
        public static NetworkState fromNetworkInfo(@Nonnull NetworkInfo networkInfo) {
            if (!networkInfo.isConnected()) {
                return None;
            }

            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    return Mobile;
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                    return Wifi;
                case ConnectivityManager.TYPE_BLUETOOTH:
                    return Bluetooth;
                case ConnectivityManager.TYPE_ETHERNET:
                    return Ethernet;
                default:
                    return Others;
            }
        }
    }


    @Nonnull
    public static NetworkState getCurrentNetworkState(Context context) {
        if (context == null) {
            M800Logger.Companion.shareInstance().e(TAG, "isWifiConnected - No Context set to the MSME", new Object[0]);
            return NetworkState.None;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            // A null active network means no connection; the airplane setting only decides between
            // AirplaneMode and None.
            if (networkInfo == null) {
                if (isAirplaneModeOn(context)) {
                    return NetworkState.AirplaneMode;
                }
                return NetworkState.None;
            }
            return NetworkState.fromNetworkInfo(networkInfo);
        } catch (Exception e) {
            return NetworkState.None;
        }
    }

    private static boolean isWifiConnected(Context context) {
        if (context == null) {
            M800Logger.Companion.shareInstance().e(TAG, "isWifiConnected - No Context set to the MSME", new Object[0]);
            return false;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            // Any exception here, including one from a null NetworkInfo, is logged and reported as
            // not connected.
            final NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return networkInfo.isConnected();
        } catch (Exception e) {
            M800Logger.Companion.shareInstance().errorException(TAG,"",e);
            return false;
        }
    }

    private static boolean isAirplaneModeOn(Context context) {
        if (context == null) {
            M800Logger.Companion.shareInstance().e(TAG, "isAirplaneModeOn - No Context set to the MSME", new Object[0]);
            return false;
        }

        // Any non-zero value counts as on; 0 is used when the setting is absent.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    @Nullable
    public static String queryCurrentIpAddress() {
        // Connecting makes the OS pick a route, so getLocalAddress gives the address of the
        // interface that would carry traffic to that destination. The call blocks for up to 3000
        // ms.
        Socket socket = new Socket();
        String ipAddress;
        try{
            socket.connect(new InetSocketAddress("8.8.8.8",53), 3000);
            ipAddress = socket.getLocalAddress().getHostAddress();
        }catch (Exception e){
            M800Logger.Companion.shareInstance().errorException(TAG, "queryCurrentIp fail.", e);
            ipAddress = null;
        }finally {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ipAddress;
    }

    @Nullable
    public static String getCurrentIpAddress(Context context) {
        if (context == null) {
            M800Logger.Companion.shareInstance().e(TAG, "getCurrentIpAddress - No Context set to the MSME", new Object[0]);
            return null;
        }

        String localIpAddress = null;
        if (isWifiConnected(context)) {
            try {
                WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                int ip = wifiInfo.getIpAddress();
                // WifiInfo gives the address with the first octet in the lowest byte
                if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
                    // Reversing makes the first octet the highest byte, so the big-endian
                    // conversion below lists the octets in order.
                    ip = Integer.reverseBytes(ip);
                }

                InetAddress wifiInetAddress = InetAddress.getByAddress(BigInteger.valueOf(ip).toByteArray());
                localIpAddress = wifiInetAddress.getHostAddress();
            } catch (Exception ex) {
                M800Logger.Companion.shareInstance().errorException(TAG, "get wifiIp, error ", ex);
            }
            // Logs even when the lookup failed, in which case the address is still null.
            M800Logger.Companion.shareInstance().d(TAG, "return wifi ip : " + localIpAddress);
        } else {
            try {
                // Every interface and address is visited and logged, and the last non-loopback
                // IPv4 address found wins. For example, if a 10.x address is seen before a
                // 192.168.x address, the 192.168.x address is returned.
                for (Enumeration<NetworkInterface> enNet = NetworkInterface
                        .getNetworkInterfaces(); enNet.hasMoreElements(); ) {
                    NetworkInterface network = enNet.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = network
                            .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            String mobileLocalAddress = inetAddress.getHostAddress();
                            if (mobileLocalAddress != null && !mobileLocalAddress.isEmpty()) {
                                localIpAddress = mobileLocalAddress;
                            }
                        }
                        M800Logger.Companion.shareInstance().d(TAG, "ip address : " + inetAddress.getHostAddress() + ", " +
                                "isAnyLocal : " + inetAddress.isAnyLocalAddress() + ", " +
                                "isLinkLocal : " + inetAddress.isLinkLocalAddress() + " , " +
                                "is mcGlobal : " + inetAddress.isMCGlobal() + ", " +
                                "isMcNodeLocal : " + inetAddress.isMCNodeLocal() + ", " +
                                "isOrgLocal : " + inetAddress.isMCOrgLocal() + " ," +
                                "isMcSiteLocal : " + inetAddress.isMCSiteLocal() + ", " +
                                "isMultiCase : " + inetAddress.isMulticastAddress());
                    }
                }
                M800Logger.Companion.shareInstance().d(TAG, "return ip address : " + localIpAddress);
            } catch (Exception ex) {
                // An exception partway through the scan keeps whatever address was found before
                // it.
                M800Logger.Companion.shareInstance().errorException(TAG, "Got exception on getting IP address", ex);
            }
        }

        return localIpAddress;
    }
}
