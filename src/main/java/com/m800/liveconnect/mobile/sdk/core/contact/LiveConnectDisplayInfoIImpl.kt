/*
 * Adapts an M800DisplayInfo to LiveConnectDisplayInfo by forwarding each getter to the matching
 * property of the wrapped object on every call.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

import com.m800.sdk.core.contact.M800DisplayInfo

internal class LiveConnectDisplayInfoIImpl(private val data: M800DisplayInfo) : LiveConnectDisplayInfo {

    override fun getDisplayName(): String? {
        return data.displayName
    }

    override fun getIcon(): String? {
        return data.icon
    }

    override fun isStaff(): Boolean {
        return data.isStaff
    }

}
