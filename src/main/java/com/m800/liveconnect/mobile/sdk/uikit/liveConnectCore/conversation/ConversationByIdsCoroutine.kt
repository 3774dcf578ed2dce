/*
 * Waits for a job to finish, then passes the room list and error held in two shared references to
 * the callback. The references are read only after join, so the callback sees whatever the job
 * wrote to them. If neither was set, both arguments are null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.room.LiveConnectRoom

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job

internal class ConversationByIdsCoroutine(
    private val job: Job,
    private val callback: (List<LiveConnectRoom>?, Throwable?) -> Unit,
    private val roomList: Ref.ObjectRef<List<LiveConnectRoom>?>,
    private val throwableCallback: Ref.ObjectRef<Throwable?>
) {

    suspend fun load() {
        job.join()
        callback.invoke(roomList.element, throwableCallback.element)
    }
}
