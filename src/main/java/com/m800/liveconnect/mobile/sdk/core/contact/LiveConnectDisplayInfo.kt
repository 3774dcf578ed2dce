/*
 * Read-only view of a contact's display name, icon and staff flag.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

interface LiveConnectDisplayInfo {
    fun getDisplayName(): String?
    fun getIcon(): String?
    fun isStaff(): Boolean
}
