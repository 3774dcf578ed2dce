package com.m800.sdk.core.auth

/**
 * Server error code for the no-device case. It is private, so it is visible only inside this file.
 */
private const val ERROR_CODE_NO_DEVICE = 3000213
