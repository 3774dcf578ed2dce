package com.m800.sdk.core.network.csd

/**
 * 10 minutes in milliseconds: 10 × 60 × 1000 = 600000.
 */
private const val DEFAULT_REGION_EXPIRED_DURATION = 10L * 60L * 1000L
private const val PREFERENCE_PERSISTED = "pref_persisted"
private const val PREF_KEY_FORCE_REGION_NAME = "pref_force_region_name"
private const val PREF_KEY_CUSTOM_CDN_LINK = "pref_csd_cust_link"
private const val PREF_KEY_CSD_CERT = "pref_csd_cert"
private const val PREF_KEY_CSD_LIST = "pref_csd_list"
private const val PREF_KEY_CSD_CURRENT = "pref_csd_current"
private const val PREF_KEY_CSD_CERTS = "pref_csd_certs"
private const val PREF_KEY_CSD_APP_VER = "pref_csd_app_ver"
private const val TAG_CSD = "M800CSD"
private const val KEY_CDN = "m800-csd"
private const val HTTP_TIMEOUT = 3L
