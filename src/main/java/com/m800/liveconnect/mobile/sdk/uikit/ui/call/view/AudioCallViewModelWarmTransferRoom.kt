/*
 * Fetches a room by service name and room id with forceRefresh set. The result is passed to a
 * CompletableDeferred, so a coroutine can await the room while the repository answers through a
 * callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.utils.tagLC
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class AudioCallViewModelWarmTransferRoom(
    val serviceName: String,
    val roomId: String,
) {

    fun run(deferred: CompletableDeferred<LiveConnectRoom?>) {
        RoomRepository.getRoom(
            serviceName = serviceName,
            roomId = roomId,
            forceRefresh = true
        ) { room, e ->
            if (e != null) {
                logger.errorException(
                    tagLC(CompletableDeferred::class.java),
                    "warmTransferInquiryCall getRoom error", e
                )
            }
            // The deferred is completed with whatever room the callback supplies, even after an
            // error is logged. A caller awaiting it therefore resumes once the callback fires,
            // whether or not the fetch failed.
            deferred.complete(room)
        }


    }

}
