/*
 * Pairs a device ID with a Date; both fields are mutable, and data class equality compares both.
 */
package com.m800.sdk.core.room.history

import java.util.Date

internal data class M800ClientTime(
    var deviceId: String,
    var time: Date
)
