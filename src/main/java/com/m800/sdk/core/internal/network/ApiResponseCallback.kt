/*
 * Retrofit callback that turns each HTTP outcome into one call of onApiResponseResult carrying
 * either data or an error. A transport failure becomes a NETWORK_ERROR exception. On a response,
 * the body or else the parsed error body goes to apiResponseChecker, which throws for a non-zero
 * service code. A non-2xx status then raises its own exception.
 */
package com.m800.sdk.core.internal.network

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.error.wrapApiErrorException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ApiResponseCallback<T: ApiResponse<*>>(
    private val m800Context: M800Context?,
    private val isIgnoreRoleDialog: Boolean = false,
) : Callback<T> {
    override fun onFailure(call: Call<T>, throwable: Throwable) {
        throwable.printStackTrace()
        onApiResponseResult(null, wrapApiErrorException(M800Error.NETWORK_ERROR, throwable))
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val httpCode = response.code()
        val responseData = response.body()
        val errorResponse = try {
            response.errorBody()?.string()?.let { converter?.fromJsonValue(JSONObject(it)) }
        } catch (e: JSONException) {
            // A non-JSON error body still yields a reply with code -999, so the checker throws
            // instead of reporting that no reply arrived.
            ApiResponse<Any>(message = "API error, and not the json format. httpCode: $httpCode", code = -999)
        }

        val code = responseData?.code ?:
                   errorResponse?.code ?:
                   -1

        try {
            apiResponseChecker(m800Context, (responseData ?: errorResponse), httpCode, response.raw(), this.isIgnoreRoleDialog)

            // Reached only when the service code was 0; for example, a 404 whose error body has
            // code 0 still fails here.
            if (httpCode < 200 || httpCode >= 300) {
                val message = responseData?.message ?:
                              errorResponse?.message ?: "Service api fail"

                throw M800ApiErrorException(
                    M800Error.NETWORK_ERROR, "$message httpCode: $httpCode", code, responseData?.cid ?: errorResponse?.cid,
                    httpCode
                )
            }

            @Suppress("UNCHECKED_CAST")
            onApiResponseResult(responseData as T, null)
        } catch (e: Exception) {
            // Exceptions from the checker or from the status check are passed along with whatever
            // body arrived, which may be null.
            onApiResponseResult(responseData, e)
        }
    }

    abstract fun onApiResponseResult(data: T?, throwable: Throwable?)
}
