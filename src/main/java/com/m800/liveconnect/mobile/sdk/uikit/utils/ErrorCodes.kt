package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.error.M800ApiErrorException

/**
 * The server error code an API failure carries, for example 7780700; null for any other throwable.
 */
fun Throwable?.getCode(): Int? = (this as? M800ApiErrorException)?.code

@JvmName("getCodeOf")
fun getCode(throwable: Throwable?): Int? = throwable.getCode()
