/*
 * Turns server replies into exceptions. The first overload throws LiveConnectApiErrorException
 * when the ApiResponse is null or its code is nonzero, and for some 4xx replies it first revokes
 * the local token. A code of 0 returns quietly. The HttpException overload decodes the error body
 * into an ApiResponse and hands it to the first overload along with the HTTP status.
 */
package com.m800.sdk.core.network

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.MSON
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.auth.M800InternalAuthenticationManager
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.logger.LiveConnectLogger
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.util.Types

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

fun <T> liveConnectApiResponseChecker(
        liveConnectContext: LiveConnectContext?,
        apiResponse: ApiResponse<T>?,
        httpCode: Int? = null
) {
    if (apiResponse == null) {
        throw LiveConnectApiErrorException(
                LiveConnectError.NETWORK_ERROR,
                "No any api response",
        )
    }

    val code = apiResponse.code
    var msg = apiResponse.message
    val cid = apiResponse.cid
    // A missing status becomes 0. That rules out token revocation and leaves off the http code
    // suffix.
    val httpCodeInt = httpCode ?: 0

    if (code != 0) {
        val errorMsgCode = code.toString()
        val isNginx = errorMsgCode.startsWith(ERROR_CODE_NGINX_PREFIX)
        // Only a Map result goes into the exception; any other result, or none, becomes null.
        val micActionClass = (apiResponse.result as? Map<*, *>)
        // Revocation needs all four of these: a context, a status from 400 to 499, a code other
        // than ERROR_CODE_ACCESS_TOKEN_EXPIRED, and a decimal code that starts with 107. For
        // example, 1070001 with status 401 revokes, but 1070003 with 401 or 1070001 with 500 does
        // not.
        if (liveConnectContext != null
                && httpCodeInt >= 400
                && httpCodeInt < 500
                && code != ERROR_CODE_ACCESS_TOKEN_EXPIRED
                && isNginx
        ) {
            // If there is no manager, or its auth manager is not the internal type, only the log
            // line runs and the exception is still thrown.
            val baseInstance = M800BaseManager.getInstance(liveConnectContext.provision.serviceId)
            val mAuthManager: M800AuthenticationManager? = baseInstance?.authenticationManager

            LiveConnectLogger.shareInstance().info("The token is invalid, revoke local token. has inited: ${mAuthManager != null}")
            (mAuthManager as? M800InternalAuthenticationManager)?.revokeToken()
        }
        if (msg == null) {
            msg = "Service api fail"
        }
        if (httpCodeInt != 0) {
            msg = "$msg, http code: $httpCodeInt"
        }

        throw LiveConnectApiErrorException(
                LiveConnectError.NETWORK_ERROR,
                msg,
                code,
                cid,
                micActionClass
        )
    }
}

private const val ERROR_CODE_ACCESS_TOKEN_EXPIRED = 1070003

private const val ERROR_CODE_NGINX_PREFIX = "107"

/**
 * The converter is built once, when the file loads. If MSON has none, the HttpException overload
 * passes null on and ends in "No any api response".
 */
@Suppress("UNCHECKED_CAST")
private val converter: MSonConverter<ApiResponse<Any>>? =
        MSON.getConverter(Types.newParameterizedType(ApiResponse::class.java, Any::class.java)) as MSonConverter<ApiResponse<Any>>?


fun liveConnectApiResponseChecker(
        liveConnectContext: LiveConnectContext?,
        exception: HttpException
) {
    if (liveConnectContext == null) {
        throw exception
    }
    val httpCode = exception.code()
    // An OkHttp response body can be read only once, so this is the single read of the error body.
    val errorBody = exception.response()?.errorBody()?.string()
    if (errorBody.isNullOrEmpty()) {
        throw exception
    }
    val apiResponse = try {
        val jsonObj = JSONObject(errorBody)
        @Suppress("UNCHECKED_CAST")
        converter?.fromJsonValue(jsonObj) as ApiResponse<Any>?
    } catch (e: JSONException) {
        // Because -999 is nonzero, a body that is not a JSON object always ends in an exception,
        // with the HTTP status appended.
        ApiResponse(code = -999, message = "API error, and not the json format. httpCode: $httpCode")
    }
    liveConnectApiResponseChecker(liveConnectContext, apiResponse, httpCode)
}
