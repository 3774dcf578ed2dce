/*
 * Adapts Retrofit's Callback into a single onApiResponseResult method that receives the parsed
 * body and any error. Transport failures are wrapped as NETWORK_ERROR. For responses, the error
 * body is parsed into an ApiResponse, passed through liveConnectApiResponseChecker, and a
 * LiveConnectApiErrorException is raised for any non-2xx status.
 */
package com.m800.sdk.core.network

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.wrapApiErrorException
import com.m800.sdk.core.error.LiveConnectError

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class LiveConnectApiResponseCallback<T : ApiResponse<*>>(
     private val liveConnectContext: LiveConnectContext? = null) : Callback<T> {

    abstract fun onApiResponseResult(data: T?, throwable: Throwable?)

    override fun onFailure(call: Call<T>, throwable: Throwable) {
        // Print on console.
        throwable.printStackTrace()
        onApiResponseResult(null, wrapApiErrorException(LiveConnectError.NETWORK_ERROR, throwable))
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        var httpCode = response.code()
        var data = response.body()
        var baseRet: ApiResponse<Any>? = null
        try {
            // Retrofit gives an error body only for unsuccessful responses, and a body that is not
            // JSON yields a placeholder with code -999.
            baseRet = response.errorBody()?.string()?.let {
                @Suppress("UNCHECKED_CAST")
                converter?.fromJsonValue(JSONObject(it)) as ApiResponse<Any>?
            }
        } catch (e: JSONException) {
            baseRet = ApiResponse(-999, "API error, and not the json format. httpCode: $httpCode")
        }

        // The body's code wins, then the error body's code, then -1, so a 404 whose error body has
        // code 1001 gives 1001.
        var apiCode = data?.code ?: baseRet?.code ?: -1
        try {
            liveConnectApiResponseChecker(liveConnectContext, data ?: baseRet, httpCode)
            if (httpCode < 200 || httpCode >= 300) {
                // For example, 401 unauthorized.
                throw LiveConnectApiErrorException(LiveConnectError.NETWORK_ERROR,
                    (data?.message ?: baseRet?.message ?: "Service api fail") + " httpCode: " + httpCode, apiCode, data?.cid ?: baseRet?.cid)
            }
            // Both paths pass data, so a caller can receive a non-null body together with an
            // error.
            onApiResponseResult(data, null)
        } catch (e: Exception) {
            onApiResponseResult(data, e)
        }
    }
}
