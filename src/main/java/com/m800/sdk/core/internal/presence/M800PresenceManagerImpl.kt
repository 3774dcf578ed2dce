package com.m800.sdk.core.internal.presence

/**
 * Interval values are in milliseconds, and the reconnection delay unit is not stated here.
 */
private const val NETWORK_MEASURE_INTERVAL = 2900L
private const val DEFAULT_RECONNECTION_DELAY = 2L
private const val CONNECTING_EXPIRED_INTERVAL = 10000L
