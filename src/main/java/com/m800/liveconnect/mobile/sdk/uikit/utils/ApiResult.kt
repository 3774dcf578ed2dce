/*
 * Models an API call as loading, a success carrying data, or an error message.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val message: String) : ApiResult<Nothing>()
    object Loading : ApiResult<Nothing>()
}
