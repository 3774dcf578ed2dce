package com.m800.liveconnect.mobile.sdk.uikit.ui.space

/**
 * Delay in milliseconds, 10000 ms being ten seconds.
 */
private const val DELAY_WRITE_DURATION = 10000L
/**
 * 100 * 1000 gives 100000.
 */
private const val MAXIMUM_CACHE_SIZE = 100 * 1000
const val SPACE_CACHE_INIT = "SPACE_CACHE"
