package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class TemplateDetailViewModelWhatsAppEngagementRoomCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom>
) : (LiveConnectRoom?, Throwable?) -> Unit {
    // The result is passed through unchecked; it may be null alongside an error.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(room: LiveConnectRoom?, error: Throwable?) {
        // Error wins: when both arguments are set, the deferred fails and the room is ignored.
        when {
            error != null -> deferred.completeExceptionally(error)
            else -> (deferred as CompletableDeferred<LiveConnectRoom?>).complete(room)
        }
    }

}
