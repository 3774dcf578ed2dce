/*
 * Shared helpers that turn an ApiResponse into either a normal return or an M800ApiErrorException.
 * apiResponseChecker throws for a null response; otherwise it logs the response and throws for any
 * non-zero code. On 4xx HTTP codes with a context present, it first notifies the service's
 * authentication manager. The HttpException overload parses the error body with the shared
 * converter and delegates to the first overload.
 */
@file:JvmName("ApiResponseCallbackKt")

package com.m800.sdk.core.network

import android.os.Bundle
import android.os.Parcelable

import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.MSON
import com.m800.sdk.core.M800Context
import com.m800.sdk.core.auth.M800InternalAuthenticationManager
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.util.Types

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

/**
 * Accessed with ?. everywhere, so a null converter yields a null response, which the checker
 * reports as missing.
 */
@JvmField
internal val converter = MSON.getConverter<ApiResponse<Any>>(
        Types.newParameterizedType(ApiResponse::class.java, Any::class.java),
)

/**
 * httpCode defaults to null, which skips both the auth notification and the HTTP code suffix.
 */
internal fun <T> apiResponseChecker(m800Context: M800Context?, apiResponse: ApiResponse<T>?, httpCode: Int? = null) {
    apiResponse ?: throw M800ApiErrorException(M800Error.NETWORK_ERROR, "No any api response")

    val code = apiResponse.code
    val msg = apiResponse.message
    val cid = apiResponse.cid

    dumpApiResponse(code, cid, httpCode)

    if (code != 0) {
        val codeStr = code.toString()

        // Example: code 1070020 with HTTP 401 and a context reaches authenticationManagerNotify,
        // which calls revokeToken.
        httpCode?.also { logCode ->
            if (m800Context != null && (logCode in 400..499)) {
                authenticationManagerNotify(m800Context, code, codeStr)
            }
        }

        var message = msg ?: "Service api fail"
        // A zero httpCode adds no suffix, the same as null.
        httpCode?.also {
            if (it != 0) {
                message += ", http code: $it"
            }
        }

        // A Parcelable result is handed to the exception inside a Bundle.
        var extras: Bundle? = null
        (apiResponse.result as? Parcelable)?.let { result ->
            extras = Bundle()
            extras?.putParcelable("acceptableResult", result)
        }

        // A null httpCode is passed on as 0.
        throw M800ApiErrorException(M800Error.NETWORK_ERROR, message, code, cid, httpCode ?: 0, extras)
    }
}

/**
 * Returns normally only when the error body parses to code 0; a null context or an empty body
 * rethrows the original exception unchanged.
 */
internal fun apiResponseChecker(m800Context: M800Context?, exception: HttpException) {
    val ctx = m800Context ?: throw exception
    val httpCode = exception.code()
    val errStr = exception.response()?.errorBody()?.string()
    if (errStr.isNullOrEmpty()) {
        throw exception
    }
    val errResponse: ApiResponse<*>? =
            try {
                converter?.fromJsonValue(JSONObject(errStr))
            } catch (e: JSONException) {
                // Same -999 fallback as in ApiResponseCallback for error bodies that are not JSON.
                ApiResponse<Any?>(-999, "API error, and not the json format. httpCode: $httpCode")
            }

    apiResponseChecker(ctx, errResponse, httpCode)
}

private fun authenticationManagerNotify(m800Context: M800Context, code: Int, codeStr: String) {
    val authManager = M800BaseManager.getInstance(m800Context.provision.serviceId)?.authenticationManager
    // The checks are independent: 1070015 calls accessNotAllow, any other code starting with 107
    // except 1070003 calls revokeToken, and 4030000 calls permissionDeny. The safe casts turn each
    // call into a no-op when the manager is null or not the internal type.
    if (code == 1070015) {
        (authManager as? M800InternalAuthenticationManager)?.accessNotAllow()
    } else if (code != 1070003 && codeStr.startsWith("107")) {
        M800Logger.shareInstance().info("The token is invalid, revoke local token. has inited: ${authManager != null}")
        (authManager as? M800InternalAuthenticationManager)?.revokeToken()
    }

    if (code == 4030000) {
        (authManager as? M800InternalAuthenticationManager)?.permissionDeny()
    }
}

/**
 * cid goes into the logger params only when it is present.
 */
private fun dumpApiResponse(code: Int, cid: String?, httpCode: Int?) {
    val params = mutableMapOf<String, String>()
    cid?.let { i -> params["cid"] = i }

    var msg = "maaiiconnect api response code: $code, cid: $cid, httpCode: $httpCode}"
    M800Logger.shareInstance().custom(params, msg)
}
