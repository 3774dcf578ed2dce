/*
 * Exception holding an M800Error, an optional code (default -1), cid, HTTP status and
 * acceptableResult Bundle.
 */
package com.m800.sdk.core.error

import android.os.Bundle

class M800ApiErrorException(
    val error: M800Error,
    val appendMessage: String? = null,
    val code: Int = -1,
    val cid: String? = null,
    val httpCode: Int? = null,
    val acceptableResult: Bundle? = null
) : Exception(
    "$error, code: $code, cid: $cid, appendMessage: $appendMessage",
)
