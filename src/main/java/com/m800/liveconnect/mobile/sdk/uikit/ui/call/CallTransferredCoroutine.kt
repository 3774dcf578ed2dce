/*
 * Handles a call that has been transferred to a new room. It re-keys the controller's tracked call
 * from the old room id to the session's new room id, points the current call at that room, and
 * rebuilds the call info for it. On-net calls get their info from the shared on-net helper.
 * Off-net calls load the room and take title, avatar and staff identity from it, falling back to
 * the session's remote display name. When new info is built, it replaces the map entry and the
 * full list is posted to the controller's observable call list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getOtherSideStaffUserFromRoomParallel
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomTitle
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.prepareCallInfoForOnnetCall
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.CoroutineScope

// Moves a transferred call from its old room id to the new one and rebuilds its call info
internal class CallTransferredCoroutine(private val callSession: M800CallSession, private val controller: LiveConnectCallController, private val oldRoomId: String) {


    suspend operator fun invoke(scope: CoroutineScope) {
        val callInfo = callSession.callInfo

        // With no new room id on the session, nothing is changed, not even the current call room.
        val roomId = callInfo.roomId ?: return

        val oldCallInfo = controller.handlingCallMap[oldRoomId]

        // replace handlingCallMap's call info with new room id
        if (oldCallInfo != null) {
            // The existing entry object is kept and only its roomId is updated before it is
            // re-keyed; if new info is built below it overwrites this entry, otherwise the moved
            // old info stays.
            oldCallInfo.roomId = roomId
            controller.handlingCallMap[roomId] = oldCallInfo
            controller.handlingCallMap.remove(oldRoomId)
        }

        controller.currentCallRoomId = roomId

        val sessionCallInfo: LiveConnectCallInfo?

        if (callInfo.callType == CinnoxCallSession.CallType.ONNET) {
            val isIncoming = callInfo.direction == CinnoxCallSession.Direction.INCOMING

            val isVisitor = controller.isVisitor
            val inquiryCacheMap = controller.inquiryCacheMap

            sessionCallInfo = prepareCallInfoForOnnetCall(roomId, callSession, isIncoming, isVisitor, inquiryCacheMap)

        } else if (callInfo.callType == CinnoxCallSession.CallType.OFFNET) {
            val context = LiveConnectCore.defaultInstance?.context
            val apiName =
                context.getCurrentServiceName()

            // Waits for the room load to finish; a failed load completes with null and the call
            // info falls back below.
            val room = deferize<LiveConnectRoom?> {
                fetchTransferredRoom(apiName, roomId)
            }.await()

            // Without a context, both the title and the other-side lookup are skipped, so the call
            // shows the remote display name and has no icon or eId.
            val title = if (context != null) getRoomTitle(context, room) else null
            val otherSide = if (context != null && room != null) {
                val currentUserEId = LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId
                context.getOtherSideStaffUserFromRoomParallel(room, currentUserEId)
            } else {
                null
            }

            sessionCallInfo = LiveConnectCallInfo(
                roomId,
                title ?: callSession.remoteDisplayName,
                "",
                null,
                otherSide?.icon,
                true,
                false,
                true,
                room?.type == M800RoomType.INQUIRY,
                false,
                false,
                false,
                false,
                false,
                otherSide?.eId,
                isWarmTransferCall = callSession.isWarmTransferCall,
                inquiry = room?.activeInquiry,
            )
        } else {
            sessionCallInfo = null
        }

        if (sessionCallInfo != null) {
            controller.handlingCallMap[roomId] = sessionCallInfo
            // toList posts a snapshot copy of the map's values, so observers don't see later
            // changes to the map.
            controller._handlingCallInfos.postValue(controller.handlingCallMap.values.toList())
        }

        logger.i(
            "LC#CoroutineScope",
            " onCallTransferred callSession , after handlingCallMap size = " +
                    controller.handlingCallMap.size
        )

    }

}
