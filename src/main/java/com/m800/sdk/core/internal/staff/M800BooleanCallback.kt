package com.m800.sdk.core.internal.staff

/**
 * Result of a request that only succeeds or fails: true and no error, or null and the error.
 */
typealias M800BooleanCallback = (Boolean?, Throwable?) -> Unit
