/*
 * Wraps a Retrofit response or a caller-supplied error into one result that has a success flag, a
 * status code, a body and an error. The constructor picks exactly one of four cases.
 */
package com.m800.sdk.core

import retrofit2.Response

class LiveConnectApiResult<out T>(response: Response<T>?, err: Error?) {
    var error: Error? = null
    var statusCode: Int = -1
    var isSuccess: Boolean = false
    var data: T? = null
        private set

    init {
        // A passed error wins even over a successful response, and statusCode then stays -1.
        if (err != null) {
            this.isSuccess = false
            this.error = err
        } else if (response != null && response.isSuccessful) {
            this.isSuccess = true
            this.statusCode = response.code()
            this.data = response.body()
        } else if (response != null) {
            this.isSuccess = false
            this.error = ApiError(
                    LiveConnectError.INVALID_DATA,
                    response.message(),
                    response.code()
            )
        } else {
            this.isSuccess = false
            // Neither input was given, and statusCode is still -1 here, so the REQUEST_NULL error
            // carries -1.
            this.error = ApiError(
                LiveConnectError.REQUEST_NULL,
                    "No response or error.",
                    statusCode
            )
        }
    }

}
