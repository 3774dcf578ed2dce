/*
 * Pairs a device id with a time; being a data class gives value equality and copy.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import java.util.Date

data class LiveConnectClientTime(
        var deviceId: String,
        var time: Date
)
