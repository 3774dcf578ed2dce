package com.m800.liveconnect.mobile.sdk.uikit.utils

/**
 * Milliseconds, five seconds.
 */
private const val SEARCH_TEXT_TIMEOUT = 5000L
private const val TAG = "LiveConnectAnalytics"
