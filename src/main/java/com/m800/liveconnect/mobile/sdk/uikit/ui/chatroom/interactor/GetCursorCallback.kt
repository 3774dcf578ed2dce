/*
 * Completes a deferred with a room cursor delivered by a callback, and logs any error under the
 * interactor's tag first.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.M800RoomCursor
import kotlinx.coroutines.CompletableDeferred

internal class GetCursorCallback(
    private val deferred: CompletableDeferred<M800RoomCursor?>,
    private val interactor: LoadMessageInteractor
) : Function2<M800RoomCursor?, Throwable?, Unit> {

    override operator fun invoke(cursor: M800RoomCursor?, error: Throwable?) {
        error?.let {
            logger.errorException(
                interactor.TAG,
                "getCursor error",
                error
            )
        }
        // Completes even when an error arrived, passing along whatever cursor came with it, so the
        // awaiting caller is not left suspended.
        deferred.complete(cursor)
    }
}
