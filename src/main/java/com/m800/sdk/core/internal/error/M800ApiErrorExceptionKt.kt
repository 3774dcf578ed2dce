/*
 * Wraps an API response or any throwable into an M800ApiErrorException that carries the given
 * M800Error.
 */
package com.m800.sdk.core.internal.error

import com.m800.sdk.core.internal.network.ApiResponse

fun wrapApiErrorException(error: M800Error, response: ApiResponse<*>): M800ApiErrorException {
    return M800ApiErrorException(error, response.message, response.code, response.cid)
}

fun wrapApiErrorException(error: M800Error, throwable: Throwable): M800ApiErrorException {
    // An existing M800ApiErrorException passes through unchanged, so its own error wins over the
    // error argument.
    return when(throwable) {
        is M800ApiErrorException -> throwable
        else -> M800ApiErrorException(error, throwable.toString())
    }
}
