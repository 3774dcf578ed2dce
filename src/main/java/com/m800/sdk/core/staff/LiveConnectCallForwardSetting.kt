/*
 * Mutable call-forward setting: an on/off flag, an optional target and an optional forward type.
 */
package com.m800.sdk.core.staff

data class LiveConnectCallForwardSetting(
    var enabled: Boolean,
    var target: String?,
    var type: LiveConnectCallForwardType?
)
