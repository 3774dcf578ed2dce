/*
 * Adapts Retrofit callbacks into a single onApiResponseResult(data, throwable) call, turning
 * transport failures, non-zero API codes and non-2xx HTTP codes into exceptions. onResponse reads
 * the error body, parses it with the shared converter, runs apiResponseChecker, and then checks
 * the HTTP range.
 */
package com.m800.sdk.core.network

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.error.wrapM800ApiErrorException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses implement onApiResponseResult; throwable is null only on the success path.
 */
internal abstract class ApiResponseCallback<T : ApiResponse<*>>(private val m800Context: M800Context) : Callback<T> {
    abstract fun onApiResponseResult(data: T?, throwable: Throwable?)

    override fun onFailure(call: Call<T>, throwable: Throwable) {
        throwable.printStackTrace()
        // Transport failures are reported as NETWORK_ERROR with null data.
        onApiResponseResult(null, wrapM800ApiErrorException(M800Error.NETWORK_ERROR, throwable))
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val httpCode = response.code()
        val body = response.body()
        // The error body is read here; if it is not JSON, a synthetic response with code -999 is
        // built so that the checker still throws.
        val errResponse: ApiResponse<*>? =
                try {
                    response.errorBody()?.string()?.let { errStr ->
                        converter?.fromJsonValue(JSONObject(errStr))
                    }
                } catch (e: JSONException) {
                    ApiResponse<Any?>(-999, "API error, and not the json format. httpCode: $httpCode")
                }

        // Falls back to -1 when neither the body nor the error body supplies a code.
        val code = body?.code ?: errResponse?.code ?: -1
        val cid = body?.cid ?: errResponse?.cid

        try {
            // Throws for a missing response or any non-zero code before the HTTP check, so the
            // range check below only sees code 0.
            apiResponseChecker(m800Context, body ?: errResponse, httpCode)

            // Example: code 0 with HTTP 503 throws with the message "Service api fail httpCode:
            // 503".
            if (httpCode < 200 || httpCode >= 300) {
                var message = body?.message ?: errResponse?.message
                if (message == null) {
                    message = "Service api fail"
                }
                message += " httpCode: $httpCode"
                throw M800ApiErrorException(M800Error.NETWORK_ERROR, message, code, cid, httpCode)
            }

            onApiResponseResult(body, null)
        } catch (e: Exception) {
            // The body, possibly null, is still passed along with the error.
            onApiResponseResult(body, e)
        }
    }
}
