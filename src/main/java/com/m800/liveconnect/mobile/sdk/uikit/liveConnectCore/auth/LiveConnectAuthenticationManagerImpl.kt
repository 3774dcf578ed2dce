package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

private const val TAG = "LiveConnectAuthenticationManager"

/**
 * Error code compared against API failures to detect that no device is registered.
 */
private const val ERROR_CODE_NO_DEVICE = 3_000_213
