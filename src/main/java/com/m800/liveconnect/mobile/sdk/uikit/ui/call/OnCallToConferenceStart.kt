/*
 * Switches the controller's tracked call from the current room to a conference room. The old
 * room's entry is dropped, and the conference room is fetched and awaited. If both the room and
 * its call info are obtained, the info becomes the current entry and the whole list is posted to
 * observers.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.prepareCallInfoForOnnetCall
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.onCallToConferenceStart(
    controller: LiveConnectCallController,
    callSession: M800CallSession
) {
    logger.i("LC#CoroutineScope", "onCallToConferenceStart")
    val callRoomId = controller.currentCallRoomId
    // This removal happens before the fetch, so a failed lookup leaves no entry for either room.
    controller.handlingCallMap.remove(callRoomId)

    // Suspends until fetchConferenceRoom completes the deferred; a missing room id or a lookup
    // error yields a null id here.
    val conferenceRoomId = deferize {
        fetchConferenceRoom(callSession)
    }.await()?.id
    logger.i("LC#CoroutineScope", "onCallToConferenceStart  conferenceRoomId = $conferenceRoomId")
    if (conferenceRoomId == null) return
    val info = prepareCallInfoForOnnetCall(
        conferenceRoomId,
        callSession,
        false,
        false,
        null
    )
    if (info != null) {
        controller.handlingCallMap[conferenceRoomId] = info
        controller.currentCallRoomId = conferenceRoomId
        // postValue publishes a fresh snapshot of every tracked call, including the new conference
        // entry.
        controller._handlingCallInfos.postValue(
            controller.handlingCallMap.values.toList()
        )
    } else {
        logger.e(
            "LC#CoroutineScope",
            "onCallToConferenceStart prepare call info failed"
        )
    }
}
