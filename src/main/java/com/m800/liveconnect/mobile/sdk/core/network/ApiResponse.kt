/*
 * Turns a decoded API envelope or a Retrofit HttpException into either a normal return or a
 * LiveConnectApiErrorException. The HttpException overload parses the error body with the shared
 * converter and passes the result to the generic checker. That checker throws on any nonzero code,
 * and for certain 4xx responses it first asks the service's authentication manager to revoke its
 * local token. A null context turns off revocation in the generic checker and makes the exception
 * overload rethrow the original exception.
 */
package com.m800.liveconnect.mobile.sdk.core.network

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectInternalAuthenticationManager
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.impl.MSON
import com.m800.liveconnect.mobile.sdk.core.logger.LiveConnectLogger
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.util.Types
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * A 4xx response with this code does not revoke the token, even though it starts with the prefix
 * below.
 */
private const val ERROR_CODE_ACCESS_TOKEN_EXPIRED = 1070003
private const val ERROR_CODE_NGINX_PREFIX = "107"

/**
 * Built once for ApiResponse<Any> and shared with ApiResponseCallback. If it is null, every error
 * body decodes to null and the checker throws "No any api response".
 */
internal val converter: MSonConverter<ApiResponse<Any>>? =
        MSON.getConverter(Types.newParameterizedType(ApiResponse::class.java, Any::class.java))

@Throws(LiveConnectApiErrorException::class)
fun <T> apiResponseChecker(liveConnectContext: LiveConnectContext?, apiResponse: ApiResponse<T>?, httpCode: Int? = null) {
    apiResponse?.let {
        val code = it.code
        val message = it.message
        val cid = it.cid

        // Code 0 is success and returns quietly; any other code throws, after the optional revoke.
        if (code != 0) {

            val resultCode = code.toString()
            // Example: HTTP 401 with code 1070005 passes all four checks and revokes the token.
            // Code 1070003, or HTTP 500 with any code, only throws. A null httpCode is never in
            // the range.
            if (liveConnectContext != null
                    && httpCode in 400..499
                    && code != ERROR_CODE_ACCESS_TOKEN_EXPIRED
                    && resultCode.startsWith(ERROR_CODE_NGINX_PREFIX)
            ) {
                val authenticationManager = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)?.authenticationManager
                LiveConnectLogger.shareInstance().info("The token is invalid, revoke local token. has inited: ${authenticationManager != null}")

                (authenticationManager as? LiveConnectInternalAuthenticationManager)?.revokeToken()
            }

            // The HTTP code is appended only when one was given and it is nonzero, e.g. "Service
            // api fail, http code: 404".
            throw LiveConnectApiErrorException(LiveConnectError.NETWORK_ERROR,
                    (message ?: "Service api fail") + (if ((httpCode ?: 0) != 0) ", http code: $httpCode" else ""),
                    code,
                    cid,
                    it.result as? Map<*, *>)
        }
    } ?: throw LiveConnectApiErrorException(LiveConnectError.NETWORK_ERROR, "No any api response")
}

@Throws(HttpException::class, LiveConnectApiErrorException::class)
fun apiResponseChecker(liveConnectContext: LiveConnectContext?, exception: HttpException) {
    // Without a context, the original exception propagates unchanged, just as it does for an empty
    // error body.
    if (liveConnectContext == null) {
        throw exception
    }
    val httpCode = exception.code()
    val errorBody = exception.response()?.errorBody()?.string()
    if (errorBody.isNullOrEmpty()) {
        throw exception
    }
    // A body that is not JSON becomes a synthetic envelope with code -999, so the checker still
    // throws a LiveConnectApiErrorException that carries the HTTP code.
    var resp: ApiResponse<Any>? = try {
        converter?.fromJsonValue(JSONObject(errorBody))
    } catch (e: JSONException) {
        ApiResponse(-999, "API error, and not the json format. httpCode: $httpCode")
    }
    apiResponseChecker(liveConnectContext, resp, httpCode)
}
