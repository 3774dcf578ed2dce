/*
 * Starts a cursor request on the room and returns without waiting; the callback completes the
 * deferred, which the caller awaits to get the cursor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomCursor
import kotlinx.coroutines.CompletableDeferred

internal suspend fun LoadMessageInteractor.getCursor(
    deferred: CompletableDeferred<M800RoomCursor?>,
    room: LiveConnectRoom
) {
    room.getCursor(
        GetCursorCallback(
            deferred,
            this
        )
    )
}
