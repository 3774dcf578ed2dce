/*
 * Folds a Retrofit response or an M800Error into one result. A given error takes precedence, and
 * only a successful response fills statusCode and data.
 */
package com.m800.sdk.core

import com.m800.sdk.core.error.M800Error

import retrofit2.Response

class M800ApiResult<out T>(response: Response<T>?, error: M800Error?) {
    var error: M800Error? = null
    var statusCode: Int? = null
    var isSuccess: Boolean = false
    var data: @UnsafeVariance T? = null

    init {
        if (error != null) {
            isSuccess = false
            this.error = error
        } else if (response == null) {
            // A missing response without an error counts as success.
            isSuccess = true
        } else if (response.isSuccessful()) {
            isSuccess = true
            statusCode = response.code()
            data = response.body()
        } else {
            isSuccess = false
            this.error = M800Error(M800Error.INVALID_DATA, response.message(), response.code())
        }
    }

}
