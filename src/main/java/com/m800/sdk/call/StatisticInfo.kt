/*
 * Per-track statistics snapshot; only roundTripTime can be changed, and it stays 0.0 unless set.
 */
package com.m800.sdk.call

data class StatisticInfo (
    val type: M800CallManager.TrackType,
    val timestamp: Double,
    val packetsReceived: Long,
    val packetsLost: Long,
    val bytesReceived: Long,
    val jitter: Double,
    var roundTripTime: Double = 0.0
)
