package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

/**
 * File-private, so only code in this file can read this threshold.
 */
private const val NO_CALL_VIEW_THRESHOLD = 1000L
