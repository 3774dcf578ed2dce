/*
 * Forwards each display property to the wrapped record on every read; no values are copied at
 * construction.
 */
package com.m800.sdk.core.contact

class LiveConnectDisplayInfoIImpl(private val data: M800DisplayInfo): LiveConnectDisplayInfo {
    override val displayName: String?
        get() = data.displayName

    override val icon: String?
        get() = data.icon

    override val isStaff: Boolean
        get() = data.isStaff
}
