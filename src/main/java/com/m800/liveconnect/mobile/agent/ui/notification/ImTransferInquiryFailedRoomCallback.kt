/*
 * Handles the result of RoomRepository.getRoom for the transfer-failed notification. It logs any
 * error and completes the deferred with the room it received, which resumes
 * ImTransferInquiryFailedNotification.show.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class ImTransferInquiryFailedRoomCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>
) : (LiveConnectRoom?, Throwable?) -> Unit {

    /**
     * Only the first complete call takes effect on a CompletableDeferred; a repeated callback
     * returns false and changes nothing.
     */
    override fun invoke(room: LiveConnectRoom?, tr: Throwable?) {
        if (tr != null) {
            logger.errorException(
                "LC#${CompletableDeferred::class.tag}",
                "showIMTransferInquiryFailedNotification, getRoom error",
                tr
            )
        }
        // The deferred is completed even on error so the waiting notification still shows.
        deferred.complete(room)
    }
}
