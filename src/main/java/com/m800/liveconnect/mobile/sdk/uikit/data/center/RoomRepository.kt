package com.m800.liveconnect.mobile.sdk.uikit.data.center

/**
 * Ten seconds, written in milliseconds: 1000 * 10 = 10000.
 */
private const val DELAY_WRITE_DURATION = 1000 * 10L
private const val TAG = "RoomRepository"
private const val MAXIMUM_CACHE_SIZE = 1000
