package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal class RoomsResultCallback(
    private val deferred: CompletableDeferred<List<LiveConnectRoom>?>,
    private val throwableCallback: Ref.ObjectRef<Throwable?>
) : LiveConnectRoomsCallback {

    override fun invoke(roomList: List<LiveConnectRoom>?, throwable: Throwable?) {
        // An earlier error is kept when a later call passes null, so the first failure is not
        // cleared. It is set before the deferred completes, so the waiter that resumes sees it.
        if (throwable != null) {
            throwableCallback.element = throwable
        }
        // Always completes the deferred, with null on failure, so a waiter never hangs.
        if (roomList != null) {
            deferred.complete(roomList)
        } else {
            deferred.complete(null)
        }
    }
}
