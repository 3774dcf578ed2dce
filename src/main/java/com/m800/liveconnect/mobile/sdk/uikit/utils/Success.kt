package com.m800.liveconnect.mobile.sdk.uikit.utils

/**
 * Carries the value produced by a successful operation.
 */
internal data class Success<T>(val value: T): CommonResult<T>()
