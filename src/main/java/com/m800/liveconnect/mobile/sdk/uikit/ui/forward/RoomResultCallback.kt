/*
 * Completes the deferred with the received room list; once completed, later calls leave the first
 * list in place.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import kotlinx.coroutines.CompletableDeferred

internal class RoomResultCallback(
    private val deferred: CompletableDeferred<List<ForwardableData>>
) : (List<ForwardableData>) -> Unit {
    override fun invoke(it: List<ForwardableData>) {
        deferred.complete(it)
    }
}
