package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.content.Context

const val PREF_KEY_SET_SERVICE_ID = "pref_set_service_id"
private const val PREF_FORCE_REGION = "pref_force_region_name"
private const val KEY_ENABLE_MULTI_SERVICE = "multi_service"
private const val KEY_ENABLE_MEMORY_MONITOR = "memory_monitor"
private const val PREF_KEY_CSD_LIST = "pref_csd_list"
private const val PREF_KEY_CSD_CURRENT = "pref_csd_current"
private const val PREF_KEY_CUSTOM_CDN_LINK = "pref_csd_cust_link"
private const val KEY_ENABLE_THIRD_PARTY_PUSH = "third_party_push"

/**
 * Each flag lives in its own preferences file named after its key, so the file name and the key
 * must stay the same. A null context or a missing key reads as false.
 */
fun isEnableMultiService(context: Context?): Boolean {
    return if (context != null) {
        val prefs = context.getSharedPreferences(KEY_ENABLE_MULTI_SERVICE, Context.MODE_PRIVATE)
        prefs?.getBoolean(KEY_ENABLE_MULTI_SERVICE, false) ?: false
    } else { false }
}

/**
 * Same per-key preferences file pattern as the multi-service flag; it defaults to false when unset
 * or when there is no context.
 */
fun isEnableMemoryMonitor(context: Context?): Boolean {
    return if (context != null) {
        val prefs = context.getSharedPreferences(KEY_ENABLE_MEMORY_MONITOR, Context.MODE_PRIVATE)
        prefs?.getBoolean(KEY_ENABLE_MEMORY_MONITOR, false) ?: false
    } else { false }
}
