/*
 * Builds LiveConnectApiErrorException instances either from an ApiResponse's message, code and
 * cid, or from any Throwable by converting it.
 */
@file:JvmName("LiveConnectApiErrorExceptionKt")

package com.m800.sdk.core.error

import com.m800.sdk.core.network.ApiResponse

@JvmOverloads
fun wrapApiErrorException(
    error: LiveConnectError,
    response: ApiResponse<*>,
    errorResult: Map<String, Any>? = null
) =
    LiveConnectApiErrorException(error, response.message, response.code, response.cid, errorResult)

/**
 * An existing LiveConnectApiErrorException is returned unchanged, and the error argument is
 * ignored; other throwables keep only their toString text and the default code -1.
 */
fun wrapApiErrorException(error: LiveConnectError, throwable: Throwable) =
    when (throwable) {
        is LiveConnectApiErrorException -> throwable
        is M800ApiErrorException -> LiveConnectApiErrorException(error, code = throwable.code, cid = throwable.cid, appendMessage = throwable.toString())
        else -> LiveConnectApiErrorException(error, appendMessage = throwable.toString())
    }
