package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.sdk.core.auth.LiveConnectUserType
import kotlinx.coroutines.CompletableDeferred

// Resolves the user type of the current room's participant with the given eId, or null if not found.
suspend fun fetchUserType(
    view: DirectCallLogView,
    deferred: CompletableDeferred<LiveConnectUserType?>,
    eId: String
) {
    // Every path below completes the deferred exactly once, so awaiting it never hangs on a
    // missing room or participant.
    val currentRoom = view.mViewModel.currentRoom.value
    if (currentRoom != null) {
        val participant = currentRoom.participants?.find { it.userEId == eId }
        if (participant != null) {
            // Any error from getUser is ignored; a null user yields a null type.
            participant.getUser { user, _ ->
                deferred.complete(user?.type)
            }
        } else {
            deferred.complete(null)
        }
    } else {
        deferred.complete(null)
    }
}
