/*
 * Works out the eId for a call session's room and stores it on the call data kept for that room.
 * Engagement calls take the visitor eId from the call controller. Other calls find the room for
 * the session and read the eId from it. If the result differs from the session's fromEid, the
 * difference is only logged, and the value derived from the room is the one stored.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.utils.tagLC
import android.app.Application
import com.m800.liveconnect.mobile.sdk.uikit.utils.getEidFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomFromCallSession
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.internal.api.M800CallSession
import kotlinx.coroutines.CoroutineScope

internal class AudioCallViewModelUpdateEid(
    val callSession: M800CallSession,
    val model: AudioCallViewModel
) {
    fun run() {
        val roomId = callSession.callInfo.roomId
        val isEngagementCall: Boolean = model.callController.isEngagementCall(callSession)
        val eIdByRoom: String? =
            if (isEngagementCall) {
                model.callController.getEngagementCallVisitorEid(callSession)
            } else {
                getEidFromRoom(model.getApplication<Application>(), getRoomFromCallSession(model.context, callSession))
            }

        // When no call data is mapped under roomId, nothing is stored. When one is mapped, a null
        // eIdByRoom replaces any earlier eId with null.
        model.callDataMap.get(roomId)?.let {
            it.eId = eIdByRoom
        }

        // This also fires when only one side is null, for example a null room eId next to a
        // non-null fromEid.
        if (eIdByRoom != callSession.callInfo.fromEid) {
            logger.w(
                tagLC(CoroutineScope::class.java),
                "updateEid, eId is different between room and callSession!!! " +
                        "roomId=$roomId, eIdFromRoom=$eIdByRoom, eIdFromCallSession=${callSession.callInfo.fromEid}"
            )
        }
    }
}
