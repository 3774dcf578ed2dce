/*
 * Waits for the given job to finish, then reports the rooms and error held in the refs it filled.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job

internal suspend fun joinConversationByIds(
    job: Job,
    callback: LiveConnectRoomsCallback,
    roomList: Ref.ObjectRef<List<LiveConnectRoom>>,
    throwableCallback: Ref.ObjectRef<Throwable?>
) {
    // The refs are read only after join, so the job's writes are complete.
    job.join()
    callback.invoke(roomList.element, throwableCallback.element)
}
