/*
 * Both of Retrofit's completion paths end in one of the two abstract hooks. onResponse sorts a
 * received answer, and a network failure maps the throwable to an error whose two codes are -1.
 */
package com.m800.sdk.core.internal.network

import com.m800.sdk.core.internal.error.M800ApiError
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A callback that splits an API call into success (an HTTP 2xx answer with code 0) and failure.
 */
abstract class ApiCallback<T> : Callback<ApiResponse<T>> {
    abstract fun onSuccess(response: ApiResponse<T>)

    abstract fun onFailure(error: M800ApiError)

    override fun onResponse(call: Call<ApiResponse<T>>, response: Response<ApiResponse<T>>) {
        val body = response.body()
        if (response.isSuccessful && body != null && body.code == 0) {
            onSuccess(body)
            return
        }
        // On failure the parsed body is reused when present, so HTTP 200 with code 5 reports (200,
        // 5, its message). Otherwise the error body is parsed as JSON, and missing or unparseable
        // text gives code -1 with the HTTP status message.
        val errorResponse = body ?: try {
            response.errorBody()?.string()?.let { converter?.fromJsonValue(JSONObject(it)) }
        } catch (e: JSONException) {
            null
        }
        onFailure(M800ApiError(response.code(), errorResponse?.code ?: -1, errorResponse?.message ?: response.message()))
    }

    override fun onFailure(call: Call<ApiResponse<T>>, throwable: Throwable) {
        onFailure(M800ApiError(-1, -1, throwable.message))
    }
}
