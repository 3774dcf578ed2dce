/*
 * Wraps a plain callback as a suspend function that runs it on each invoke.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

class InitializeCoroutine(private val callback: () -> Unit) : suspend () -> Unit {
    override suspend fun invoke() {
        callback()
    }
}
