/*
 * Turns the configuration fetch outcome into the login answer: null plus the error on failure,
 * otherwise true with no error. The configuration itself is unused.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration

internal class LoginVisitorConfigCallback(
    private val callback: (Boolean?, Throwable?) -> Unit,
) : (LiveConnectVisitorConfiguration?, Throwable?) -> Unit {
    override operator fun invoke(
        configuration: LiveConnectVisitorConfiguration?,
        e: Throwable?,
    ) {
        if (e != null) {
            callback(null, e)
        } else {
            callback(true, null)
        }
    }
}
