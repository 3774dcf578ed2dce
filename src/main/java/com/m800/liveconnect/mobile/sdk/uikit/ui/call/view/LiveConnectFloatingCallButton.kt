package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

/**
 * Duration in milliseconds.
 */
private const val SETTLE_TO_EDGE_ANIMATION_DURATION = 300L

private const val EDGE_PADDING_DP = 8f

const val ACTION_SHOW_CALL_VIEW = "ACTION_SHOW_CALL_VIEW"
