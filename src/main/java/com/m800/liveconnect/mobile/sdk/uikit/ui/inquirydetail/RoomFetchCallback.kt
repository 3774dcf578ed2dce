/*
 * Completes a CompletableDeferred from the repository's room-and-error reply for
 * fetchUpdatedSpace, logging any error instead of throwing it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

class RoomFetchCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>
) : (LiveConnectRoom?, Throwable?) -> Unit {

    override fun invoke(room: LiveConnectRoom?, error: Throwable?) {
        if (error != null) {
            logger.errorException(
                "LC#${CompletableDeferred::class.simpleName}",
                "updateRoomData, getRoom error",
                error
            )
        }
        // The deferred completes with the room even after an error. A second call is ignored,
        // because complete has no effect once the deferred is done.
        deferred.complete(room)
    }
}
