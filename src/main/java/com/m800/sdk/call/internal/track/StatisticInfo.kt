/*
 * Receive-side counters from one inbound-rtp sample. timestamp is in microseconds; roundTripTime,
 * in seconds, is set after construction from the remote-inbound stats.
 */
package com.m800.sdk.call.internal.track

internal data class StatisticInfo(val type: TrackType,
                                  val timestamp: Double,
                                  val packetsReceived: Long,
                                  val packetsLost: Long,
                                  val bytesReceived: Long,
                                  val jitter: Double,
                                  var roundTripTime: Double = 0.0)
