/*
 * Answers the native engine's queries about the Android app and device: whether the app is in the
 * foreground, the local IP address and the network type, each reduced to the integer or string the
 * native layer expects. One lazily created instance is handed to the native client by
 * M800ClientImpl's constructor. The IP address is cached in that instance until setIPAddress
 * replaces it.
 */
package com.m800.msme.impl;

import android.app.ActivityManager;
import android.content.Context;

import com.m800.msme.api.Log;
import com.m800.msme.jni.MSMEClientFeature;

import java.util.List;

public class M800ClientFeature extends MSMEClientFeature {

    static final String TAG = "M800ClientFeature";
    private static M800ClientFeature _instance = null;
    private String currentLocalIp = null;

    static final int M800Foreground = 0;
    static final int M800Background = 2;

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized M800ClientFeature getInstance()
    {
        if(_instance == null) {
            _instance = new M800ClientFeature();
        }
        return _instance;
    }

    /**
     * Returns 0 when the app is foreground or visible and 2 otherwise, including when no Context
     * has been set.
     */
    @Override
    public int getAppState() {
        int rc = -1;
        if (isAppOnForeground()) {
            Log.d(TAG, "getAppState - Application state: Foreground");
            rc = M800Foreground;
        } else {
            Log.d(TAG, "getAppState - Application state: Background");
            rc = M800Background;
        }
        return rc;
    }

    /**
     * Uses the cached address first; otherwise it tries queryCurrentIpAddress, then
     * getCurrentIpAddress, and caches only a non-null result, so a failed lookup is retried on the
     * next call.
     */
    @Override
    public String getIPAddress() {
        String rc = currentLocalIp;
        if (rc == null) {
            rc = M800NetWorkManager.queryCurrentIpAddress();
            if (rc == null) {
                rc = M800NetWorkManager.getCurrentIpAddress();
            }
            if (rc != null) {
                setIPAddress(rc);
            }
        }
        return rc;
    }

    /**
     * Maps None and AirplaneMode to 0, Wifi and Ethernet to 1, and Mobile to 2; any other state
     * leaves -1 because the switch has no default.
     */
    @Override
    public int getNetworkState() {
        M800NetWorkManager.NetworkState connState = M800NetWorkManager.getCurrentNetworkState();
        int rc = -1;
        switch(connState) {
            case None:
                rc = 0;
                break;
            case Mobile:
                rc = 2;
                break;
            case AirplaneMode:
                rc = 0;
                break;
            case Ethernet:
            case Wifi:
                rc = 1;
                break;
        }
        return rc;
    }

    /**
     * Gets the Context through M800ClientImpl.getInstance(), which calls MSMEClient.createClient()
     * before returning the shared wrapper; without a Context the result is false.
     */
    protected boolean isAppOnForeground(){
        M800ClientImpl client = M800ClientImpl.getInstance();
        Context ctx = client.getContext();
        boolean rc = false;
        // 100 and 200 match Android's RunningAppProcessInfo.IMPORTANCE_FOREGROUND and
        // IMPORTANCE_VISIBLE.
        int OnForegroundImportance = 100;
        int AppOnVisibleImportance = 200;
        if (ctx == null) {
            Log.e(TAG, "isAppOnForeground - No Context set to the MSME");
        } else {
            ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            String packageName = ctx.getPackageName();
            if (appProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    // Only the first process whose name matches the package, ignoring case, is
                    // checked; the loop stops there whatever its importance.
                    if (appProcess.processName.equalsIgnoreCase(packageName)) {
                        if (appProcess.importance == OnForegroundImportance || appProcess.importance == AppOnVisibleImportance) {
                            rc = true;
                        }
                        break;
                    }
                }
            } else {
                Log.d(TAG,"App " + packageName + " NOT running");
            }
        }
        return rc;
    }

    public void setIPAddress(String ipAddr) {
        currentLocalIp =ipAddr;
    }

}
