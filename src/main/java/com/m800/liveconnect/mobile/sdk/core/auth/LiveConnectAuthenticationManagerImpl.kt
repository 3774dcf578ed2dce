package com.m800.liveconnect.mobile.sdk.core.auth

private const val TAG = "LiveConnectAuthenticationManager"

/**
 * Server error code that this file names as meaning no device.
 */
private const val ERROR_CODE_NO_DEVICE = 3000213
