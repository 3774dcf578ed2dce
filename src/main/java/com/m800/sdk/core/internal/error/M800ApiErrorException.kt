package com.m800.sdk.core.internal.error

import android.os.Bundle
import com.m800.sdk.core.internal.M800Provision

/**
 * The exception message is built once from error, code, cid and appendMessage; httpCode,
 * acceptableResult, errorResult and params travel only as fields.
 */
class M800ApiErrorException @JvmOverloads constructor(val error: M800Error, val appendMessage: String? = null, val code: Int = -1,
                            val cid: String? = null, val httpCode: Int? = null,
                            val acceptableResult: Bundle? = null, val errorResult: Map<String, Any>? = null,
                            val params: Map<String, Any>? = null) : Exception("$error, code: $code, cid: $cid, appendMessage: $appendMessage") {
    companion object {
        /**
         * The exception for a failed API call of the service: the server's code picks the
         * M800Error, an unknown code counts as a network error.
         */
        fun create(provision: M800Provision, error: M800ApiError): M800ApiErrorException =
            M800ApiErrorException(
                M800Error.fromCode(error.internalCode) ?: M800Error.NETWORK_ERROR,
                error.reason,
                error.internalCode,
                httpCode = error.httpCode
            )
    }
}
