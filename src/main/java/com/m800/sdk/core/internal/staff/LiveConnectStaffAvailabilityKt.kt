/*
 * Defines the availability strings that genAgentStatus matches; Java callers see them as static
 * fields of LiveConnectStaffAvailabilityKt.
 */
@file:JvmName("LiveConnectStaffAvailabilityKt")

package com.m800.sdk.core.internal.staff

const val STATUS_UNKNOWN = "UNKNOWN"
const val STATUS_ONLINE = "ONLINE"
const val STATUS_OFFLINE = "OFFLINE"
const val STATUS_BUSY = "BUSY"
