/*
 * Holds the shared reply check and the coroutine adapters for service calls. apiResponseChecker
 * logs each parsed reply. For a non-zero service code it notifies the authentication manager on
 * 4xx statuses. It then throws M800ApiErrorException with the message, code, cid, HTTP status, any
 * Parcelable result and the error details. The three await extensions enqueue a Call through
 * ApiResponseCallback and suspend until it reports back. They differ only in what they return: a
 * required result, a nullable result or the whole envelope.
 */
@file:JvmName("ApiResponseCallbackKt")

package com.m800.sdk.core.internal.network

import android.os.Bundle
import android.os.Parcelable
import com.m800.sdk.core.auth.M800InternalAuthenticationManager
import com.m800.sdk.core.internal.ERROR_CODE_ACCESS_NOT_ALLOW
import com.m800.sdk.core.internal.ERROR_CODE_PERMISSION_DENIED
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.util.Types
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Response
import retrofit2.Call
import retrofit2.Invocation

/**
 * Used by ApiResponseCallback to parse error bodies into an untyped ApiResponse.
 */
internal val converter = MSON.getConverter<ApiResponse<Any>>(Types.newParameterizedType(ApiResponse::class.java, Any::class.java))

@Throws(M800ApiErrorException::class)
internal fun <T> apiResponseChecker(
    m800Context: M800Context?,
    apiResponse: ApiResponse<T>?,
    httpCode: Int, rawResponse: Response,
    isIgnoreRoleDialog: Boolean = false) {

    // A null reply falls through to the final throw; code 0 returns without error whatever the
    // HTTP status.
    apiResponse?.also {
        dumpApiResponse(it, httpCode, rawResponse)
        if (apiResponse.code != 0) {
            m800Context?.also {
                // Auth actions fire only on client-error statuses; for example, code 1070005 with
                // HTTP 401 revokes the token, while the same code with HTTP 500 only throws.
                if (httpCode in 400..499) {
                    authenticationManagerNotify(it, apiResponse.code, isIgnoreRoleDialog)
                }
            }

            val message = (apiResponse.message ?: "Service api fail").let {
                // For example, "Bad token" with 401 becomes "Bad token, http code: 401"; httpCode
                // 0 leaves the message unchanged.
                if (httpCode != 0) "$it, http code: $httpCode" else it
            }

            // Only a Parcelable result survives, stored under acceptableResult in the exception's
            // Bundle; other results are dropped.
            val extra = apiResponse.result?.let {
                if (it is Parcelable) Bundle().apply { putParcelable("acceptableResult", it) } else null
            }
            
            throw M800ApiErrorException(M800Error.NETWORK_ERROR, message, apiResponse.code,
                apiResponse.cid, httpCode, extra, apiResponse.errorResult)
        }
        return
    }

    throw M800ApiErrorException(M800Error.NETWORK_ERROR, "No any api response")
}

private fun <T> dumpApiResponse(apiResponse: ApiResponse<T>, httpCode: Int, rawResponse: Response) {
    val extras = mutableMapOf<String, String>()
    apiResponse.cid?.also {
        extras["cid"] = it
    }

    // Round-trip time in milliseconds, taken from OkHttp's send and receive timestamps.
    val duration = rawResponse.receivedResponseAtMillis - rawResponse.sentRequestAtMillis

    M800Logger.shareInstance().custom(extras,
        "maaiiconnect api response url: ${rawResponse.request.url}, code: ${apiResponse.code}, cid: ${apiResponse.cid}, httpCode: $httpCode, time: $duration ms}")
}

private fun authenticationManagerNotify(m800Context: M800Context, code: Int, isIgnoreRoleDialog: Boolean) {
    // authMgr is null when no base manager exists for this service name, and then every action
    // below does nothing.
    val authMgr = M800BaseManager.getInstance(m800Context.provision.serviceName)?.m800AuthenticationManager
    val strCode = code.toString()

    when (code) {
        ERROR_CODE_ACCESS_NOT_ALLOW ->
            (authMgr as? M800InternalAuthenticationManager)?.accessNotAllow()
        else -> {
            // Codes starting with "107" (except 1070003) mean the token is invalid
            if (code != 1070003 &&
                strCode.startsWith("107")) {
                M800Logger.shareInstance().info("The token is invalid, revoke local token. has inited: ${authMgr != null}")
                (authMgr as? M800InternalAuthenticationManager)?.revokeToken(code)
            }
        }
    }

    // Checked apart from the when, so this code can also trigger permissionDeny unless the caller
    // ignores the role dialog.
    if (code == ERROR_CODE_PERMISSION_DENIED && !isIgnoreRoleDialog) {
        (authMgr as? M800InternalAuthenticationManager)?.permissionDeny()
    }
}

suspend fun <T> Call<ApiResponse<T>>.await(context: M800Context): T = suspendCancellableCoroutine {
    // Cancelling the coroutine cancels the Retrofit call, so the request is aborted.
    it.invokeOnCancellation { this@await.cancel() }
    enqueue(object : ApiResponseCallback<ApiResponse<T>>(context) {
        override fun onApiResponseResult(data: ApiResponse<T>?, throwable: Throwable?) {
            if (throwable != null) {
                it.resumeWithException(throwable)
            } else if (data == null || data.result == null) {
                val invocation = this@await.request().tag(Invocation::class.java)
                val methodName = invocation?.method()?.name
                it.resumeWithException(M800ApiErrorException(M800Error.INVALID_DATA, "$methodName response result is null"))
            } else {
                it.resume(data.result)
            }
        }
    })
}

suspend fun <T> Call<ApiResponse<T>>.awaitNullable(context: M800Context): T? = suspendCancellableCoroutine {
    it.invokeOnCancellation { this@awaitNullable.cancel() }
    enqueue(object : ApiResponseCallback<ApiResponse<T>>(context) {
        override fun onApiResponseResult(data: ApiResponse<T>?, throwable: Throwable?) {
            if (throwable != null) {
                it.resumeWithException(throwable)
            } else {
                // A null body and a null result both resume with null.
                it.resume(data?.result)
            }
        }
    })
}

suspend fun <T> Call<ApiResponse<T>>.awaitResponse(context: M800Context): ApiResponse<T>? = suspendCancellableCoroutine {
    it.invokeOnCancellation { this@awaitResponse.cancel() }
    enqueue(object : ApiResponseCallback<ApiResponse<T>>(context) {
        override fun onApiResponseResult(data: ApiResponse<T>?, throwable: Throwable?) {
            if (throwable != null) {
                it.resumeWithException(throwable)
            } else {
                // Resumes with the whole envelope, so callers can read offset, count and total as
                // well as result.
                it.resume(data)
            }
        }
    })
}
