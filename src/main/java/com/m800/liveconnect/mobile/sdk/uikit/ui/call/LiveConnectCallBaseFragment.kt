/*
 * Declares a file-private Long threshold constant, NO_CALL_VIEW_THRESHOLD, of 1000.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

private const val NO_CALL_VIEW_THRESHOLD = 1000L
