/*
 * Reads device facts straight from Android settings, Build fields, the default locale and time
 * zone, and ConnectivityManager. Nothing is cached, so every call reflects the current state. Both
 * network methods return the same fallback strings when the connectivity service or the active
 * network is missing.
 */
package com.m800.sdk.core.internal.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.util.Locale
import java.util.TimeZone

/**
 * Facts about this device for the device profile, feedback and logs.
 */
object LiveConnectDeviceUtil {

    /**
     * These three strings are also returned to callers, so changing them changes the reported
     * values.
     */
    private const val NETWORK_WIFI = "WIFI"
    private const val NETWORK_UNKNOWN = "UNKNOWN"
    private const val NETWORK_NONE = "NONE"

    /**
     * The name the user gave the device, or its manufacturer and model when it has none.
     */
    fun getDeviceName(context: Context): String =
        Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
            ?.takeIf { it.isNotBlank() }
            ?: getHardware()

    fun getTimezone(): String = TimeZone.getDefault().id

    /**
     * Manufacturer and model, e.g. "Google Pixel 7".
     */
    fun getHardware(): String {
        // A null field becomes an empty string. An empty manufacturer then matches the startsWith
        // test below, so the model is returned alone.
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        // For example, manufacturer "Acme" and model "Acme X1" give "Acme X1", not "Acme Acme X1".
        // Manufacturer "Acme" and model "X1" give "Acme X1".
        return if (model.startsWith(manufacturer, ignoreCase = true)) model
        else "$manufacturer $model".trim()
    }

    /**
     * The value is the OS release string, prefixed with the platform name.
     */
    fun getPlatform(): String = "Android ${Build.VERSION.RELEASE}"

    /**
     * This is a BCP 47 tag such as "en-US".
     */
    fun getLanguage(): String = Locale.getDefault().toLanguageTag()

    /**
     * The kind of the active network: "WIFI", "2G", "3G", "4G", "5G", "NONE" when there is none,
     * "UNKNOWN" otherwise.
     */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun getNetworkClass(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NETWORK_UNKNOWN
        val info = connectivityManager.activeNetworkInfo
        // A network that exists but is not connected also counts as NONE.
        if (info == null || !info.isConnected) return NETWORK_NONE
        if (info.type == ConnectivityManager.TYPE_WIFI) return NETWORK_WIFI
        // Connected networks that are neither Wi-Fi nor mobile, such as ethernet, are reported as
        // UNKNOWN.
        if (info.type != ConnectivityManager.TYPE_MOBILE) return NETWORK_UNKNOWN
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2G"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"
            // IWLAN (mobile service carried over Wi-Fi) is reported as 4G.
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4G"
            TelephonyManager.NETWORK_TYPE_NR -> "5G"
            else -> NETWORK_UNKNOWN
        }
    }

    /**
     * The active network's type and subtype names for the log, e.g. "MOBILE/LTE".
     */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NETWORK_UNKNOWN
        // Unlike getNetworkClass, this does not check isConnected. Only a missing network gives
        // NONE.
        val info = connectivityManager.activeNetworkInfo ?: return NETWORK_NONE
        // An empty subtype name leaves only the type name, for example "WIFI" rather than "WIFI/".
        return if (info.subtypeName.isNullOrEmpty()) info.typeName else "${info.typeName}/${info.subtypeName}"
    }
}
