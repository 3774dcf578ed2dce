/*
 * Salutation titles with their string values; fromValue matches exactly, so "doctor" gives DR, and
 * null or unknown text gives null.
 */
package com.m800.sdk.core.contact

enum class MaaiiConnectSalutationType(val value: String) {
    MR("mister"),
    MS("miss"),
    MRS("missus"),
    DR("doctor"),
    PRO("professor");

    companion object {
        fun fromValue(value: String?): MaaiiConnectSalutationType? =
                values().firstOrNull { it.value == value }
    }

}
