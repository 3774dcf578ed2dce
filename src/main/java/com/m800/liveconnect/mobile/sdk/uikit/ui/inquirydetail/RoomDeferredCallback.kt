/*
 * Turns the repository's room-and-error reply into completion of a CompletableDeferred, so callers
 * of fetchRoom can await the room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

class RoomDeferredCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>
) : (LiveConnectRoom?, Throwable?) -> Unit {

    override fun invoke(room: LiveConnectRoom?, error: Throwable?) {
        // An error is only logged and never fails the deferred, so the awaiting code gets whatever
        // room came with the error, usually null, rather than an exception.
        if (error != null) {
            logger.errorException(
                "LC#${CompletableDeferred::class.simpleName}",
                "updateTranslationPreference, getRoom error",
                error
            )
        }
        deferred.complete(room)
    }
}
