package com.m800.liveconnect.mobile.sdk.core

/**
 * Message text for members without a working body.
 */
private const val TO_BE_IMPLEMENTED = "not implemented"
