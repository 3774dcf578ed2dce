/*
 * Passes a logout result through unchanged, but wraps any error as a network error before handing
 * it to the wrapped callback.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.error.wrapApiErrorException

internal class LogoutCallback(private val callback: (Boolean?, Throwable?) -> Unit) : (Boolean?, Throwable?) -> Unit {
    override fun invoke(p1: Boolean?, p2: Throwable?) {
        val wrappedError = p2?.let { wrapApiErrorException(M800Error.NETWORK_ERROR, p2) }
        callback.invoke(p1, wrappedError)
    }
}
