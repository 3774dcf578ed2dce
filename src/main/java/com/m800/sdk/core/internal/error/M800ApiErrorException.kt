package com.m800.sdk.core.internal.error

import android.os.Bundle

/**
 * The exception message is built once from error, code, cid and appendMessage; httpCode,
 * acceptableResult and errorResult travel only as fields.
 */
class M800ApiErrorException(val error: M800Error, val appendMessage: String? = null, val code: Int = -1,
                            val cid: String? = null, val httpCode: Int? = null,
                            val acceptableResult: Bundle? = null, val errorResult: Map<String, Any>? = null) : Exception("$error, code: $code, cid: $cid, appendMessage: $appendMessage")
