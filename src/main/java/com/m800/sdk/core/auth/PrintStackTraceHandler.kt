/*
 * Error handler that prints a throwable's stack trace and ignores null.
 */
package com.m800.sdk.core.auth

internal object PrintStackTraceHandler : Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        throwable?.printStackTrace()
    }

}
