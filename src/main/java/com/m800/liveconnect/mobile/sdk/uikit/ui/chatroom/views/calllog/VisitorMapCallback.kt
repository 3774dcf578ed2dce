/*
 * Completes the deferred with the received name map as is; with no error argument, only a
 * delivered map can complete it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantName
import kotlinx.coroutines.CompletableDeferred

internal class VisitorMapCallback(
    private val deferred: CompletableDeferred<Map<String, ParticipantName>>,
) : (Map<String, ParticipantName>) -> Unit {
    override fun invoke(result: Map<String, ParticipantName>) {
        deferred.complete(result)
    }
}
