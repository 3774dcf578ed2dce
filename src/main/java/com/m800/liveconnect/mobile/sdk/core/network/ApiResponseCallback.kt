/*
 * Adapts Retrofit's Callback into one onApiResponseResult(data, throwable) hook. Transport
 * failures arrive with null data and a wrapped NETWORK_ERROR. For a received response, any error
 * body is decoded with the shared converter and checked along with the body through
 * apiResponseChecker. A nonzero envelope code or a non-2xx status is then reported as an
 * exception, while a 2xx response with code 0 passes the body through.
 */
package com.m800.liveconnect.mobile.sdk.core.network

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.error.wrapApiErrorException
import com.m800.sdk.core.network.ApiResponse
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal abstract class ApiResponseCallback<T : ApiResponse<*>>(private val liveConnectContext: LiveConnectContext? = null) : Callback<T> {
    /**
     * On a checked failure, the received body, which may be non-null, arrives together with the
     * exception.
     */
    abstract fun onApiResponseResult(data: T?, throwable: Throwable?)

    override fun onFailure(call: Call<T>, throwable: Throwable) {
        throwable.printStackTrace()
        onApiResponseResult(null, wrapApiErrorException(LiveConnectError.NETWORK_ERROR, throwable))
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val httpCode = response.code()
        var resp = response.body()

        var apiResponse: ApiResponse<Any>? = null
        try {
            response.errorBody()?.string()
                    ?.let { apiResponse = converter?.fromJsonValue(JSONObject(it)) }
        } catch (e: JSONException) {
            apiResponse = ApiResponse(-999, "API error, and not the json format. httpCode: $httpCode")
        }
        try {
            // The body takes precedence over the decoded error body; if both are null, the checker
            // throws.
            apiResponseChecker(liveConnectContext, resp ?: apiResponse, httpCode)

            // Here the envelope code was 0, but a non-2xx status is still turned into an error,
            // with -1 when neither envelope gives a code.
            if (httpCode in 200..299) {
                onApiResponseResult(resp, null)
            } else {
                throw LiveConnectApiErrorException(LiveConnectError.NETWORK_ERROR,
                        (resp?.message ?: apiResponse?.message ?: "Service api fail") + " httpCode: $httpCode",
                        resp?.code ?: apiResponse?.code ?: -1,
                        resp?.cid ?: apiResponse?.cid)
            }
        } catch (e: Exception) {
            // Exceptions from the checker and from the explicit throw above both land here with
            // whatever body was received.
            onApiResponseResult(resp, e)
        }
    }
}
