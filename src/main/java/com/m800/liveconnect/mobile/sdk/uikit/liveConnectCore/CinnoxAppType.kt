/*
 * Identifies the host app by checking whether a package name starts with an entry's packageName;
 * fromValue falls back to AGENT when value is null or nothing matches.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore

enum class CinnoxAppType(val packageName: String) {
    AGENT("com.m800.liveconnect.mobile.agent"),
    BUSINESS_CARD("com.m800.cinnox.businesscard"),
    VISITOR("com.m800.liveconnect.mobile.visitor");

    companion object {
        fun fromValue(value: String?): CinnoxAppType {
            values().forEach {
                if (value?.startsWith(it.packageName) == true) {
                    return it
                }
            }

            return AGENT
        }
    }
}
