/*
 * Represents a failed CommonResult that carries only an error message, never a value of T.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

internal data class Failure<T>(val errorMessage: String): CommonResult<T>()
