/*
 * Builds M800ApiErrorException from an ApiResponse's message, code and cid, or from a Throwable,
 * returning an existing M800ApiErrorException unchanged and otherwise keeping only its toString
 * text.
 */
@file:JvmName("M800ApiErrorExceptionKt")

package com.m800.sdk.core.error

import com.m800.sdk.core.network.ApiResponse

fun wrapM800ApiErrorException(error: M800Error, response: ApiResponse<*>) =
    M800ApiErrorException(error, response.message, response.code, response.cid)

fun wrapM800ApiErrorException(error: M800Error, throwable: Throwable) =
    when (throwable) {
        is M800ApiErrorException -> throwable
        else -> M800ApiErrorException(error, appendMessage = throwable.toString())
    }
