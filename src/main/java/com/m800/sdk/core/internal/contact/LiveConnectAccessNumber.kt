package com.m800.sdk.core.internal.contact

/**
 * Read-only view of a staff access number, covering its location, enabled state, type and
 * custom-channel settings.
 */
interface LiveConnectAccessNumber {
    val id: String
    val number: String
    val country: String
    val city: String
    val displayName: String?
    val isEnable: Boolean
    val type: LiveConnectAccessNumberType
    val isCustomChannelEnabled: Boolean?
    val customChannelMsg: String?
}
