package com.m800.sdk.core.internal.error

/**
 * A failed API call: the HTTP status, the error code the server gave (-1 when it gave none) and
 * its message.
 */
data class M800ApiError(val httpCode: Int, val internalCode: Int, val reason: String?)
