/*
 * Reads the record button visibility from the proxy and passes it to whoever awaits the deferred
 * by completing it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import kotlinx.coroutines.CompletableDeferred

internal class RecordBtnVisibilityResolver(private val proxy: AudioCallProxy) {
    suspend operator fun invoke(deferred: CompletableDeferred<Int>) {
        deferred.complete(proxy.getRecordBtnVisibility())
    }
}
