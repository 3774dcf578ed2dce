/*
 * Asks the default LiveConnectCore's conversation manager to create the conference, with a
 * callback that completes this deferred. If either one is null, the deferred is completed at once
 * and no error is recorded.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<Unit>.createInstantConferenceTask(conferenceTopic: String, apiThrowable: Ref.ObjectRef<Throwable>) {
    val liveConnectCore = LiveConnectCore.getDefaultInstance()
    val converstationManager = liveConnectCore?.converstationManager

    if (liveConnectCore != null && converstationManager != null) {
        converstationManager.createInstantConference(
            conferenceTopic,
            CreateInstantConferenceCallback(apiThrowable, this)
        )
    } else {
        // Without this, await in the caller would never resume.
        complete(Unit)
    }
}
