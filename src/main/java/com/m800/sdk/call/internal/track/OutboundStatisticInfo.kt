/*
 * Sending-side counters taken from one outbound-rtp stats entry at one timestamp.
 */
package com.m800.sdk.call.internal.track

internal data class OutboundStatisticInfo(
        val type: TrackType,
        val timestamp: Double,
        val packetsSent: Long,
        val bytesSent: Long)
