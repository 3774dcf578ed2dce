/*
 * Completes a CompletableDeferred from RoomRepository's room-and-error callback for the inquiry
 * room lookup.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class AudioCallViewModelInquiryRoomMemberListCallback(private val deferred: CompletableDeferred<LiveConnectRoom?>) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, throwable: Throwable?) {
        if (throwable != null) {
            logger.errorException("LC#CompletableDeferred", "getInquiryRoomMemberList, getRoom error", throwable)
        }
        // An error is only logged; the deferred still completes with the given room, which may be
        // null, and repeat calls are ignored.
        deferred.complete(room)
    }
}
