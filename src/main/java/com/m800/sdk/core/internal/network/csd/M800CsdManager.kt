package com.m800.sdk.core.internal.network.csd

private const val KEY_CDN = "m800-csd"

private const val HTTP_TIMEOUT = 3L
private const val DEFAULT_REGION_EXPIRED_DURATION = 600_000L

private const val PREFERENCE_PERSISTED = "pref_persisted"
private const val PREF_KEY_CSD_LIST = "pref_csd_list"
private const val PREF_KEY_CSD_CERTS = "pref_csd_certs"
private const val PREF_KEY_CSD_CERT = "pref_csd_cert"
private const val PREF_KEY_CSD_CURRENT = "pref_csd_current"
private const val PREF_KEY_CSD_APP_VER = "pref_csd_app_ver"
private const val PREF_KEY_FORCE_REGION_NAME = "pref_force_region_name"
private const val PREF_KEY_CUSTOM_CDN_LINK = "pref_csd_cust_link"
private const val PREF_KEY_ISO_CODE = "pref_key_iso_code"

/**
 * Uses the regions list unless it is null or empty, then the fallbacks; a null receiver yields an
 * empty list.
 */
internal fun CsdData.CsdRegionsData?.getRegionsOrFallbacks(): List<CsdData.CsdRegionData> {
    return (this?.regions ?: emptyList<CsdData.CsdRegionData>()).takeIf { it.isNotEmpty() } ?:
    this?.fallbacks ?: emptyList()
}
