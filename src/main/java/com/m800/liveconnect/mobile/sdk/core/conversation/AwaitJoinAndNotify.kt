/*
 * Suspends until the job completes, then hands the room list and throwable held in the shared
 * references to the callback in one call.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom

import kotlinx.coroutines.Job

import kotlin.jvm.internal.Ref

private suspend fun awaitJoinAndNotify(
    job: Job,
    callback: (List<LiveConnectRoom>?, Throwable?) -> Unit,
    roomList: Ref.ObjectRef<MutableList<LiveConnectRoom>>,
    throwableCallback: Ref.ObjectRef<Throwable?>,
) {
    // Reading the references before this join could miss rooms or errors still being written.
    job.join()

    callback(
        roomList.element,
        throwableCallback.element
    )
}
