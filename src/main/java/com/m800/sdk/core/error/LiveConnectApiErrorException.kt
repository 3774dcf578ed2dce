/*
 * Exception holding a LiveConnectError plus an optional code (default -1), cid and result map, all
 * placed in its message.
 */
package com.m800.sdk.core.error

class LiveConnectApiErrorException(
    val error: LiveConnectError,
    val appendMessage: String? = null,
    val code: Int = -1,
    val cid: String? = null,
    val errorResult: Map<String, Any>? = null
) : Exception(
    "$error, code: $code, cid: $cid, appendMessage: $appendMessage",
)
