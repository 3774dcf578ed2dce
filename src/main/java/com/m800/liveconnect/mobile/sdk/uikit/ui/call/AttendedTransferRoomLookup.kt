/*
 * Places a transfer call to a staff member and fetches the room for an attended transfer. resolve
 * gets or creates the staff room, turns the camera off when the current session has video, and
 * then dials offnet by phone number or onnet by room id through the shared
 * LiveConnectCallController instance. fetchAttendedTransferRoom lets a caller await the room: the
 * deferred is completed once the repository callback runs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferStaff
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferStaffCallType
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateStaffRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallFailedIntent
import kotlinx.coroutines.CoroutineScope
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

// Gets the staff room, turns the camera off for video calls and places the transfer call.
private suspend fun CoroutineScope.resolve(
        serviceId: String,
        eId: String,
        staffCallType: TransferStaffCallType,
        viewModel: LiveConnectCallViewModel,
        transferStaff: TransferStaff
) {
        val room = queryOrCreateStaffRoom(serviceId, eId)
        if (room != null) {
            val currentCallSession = viewModel.currentCallSession
            // The camera is switched off before the call is placed, and only when a session exists
            // and includes video.
            if (currentCallSession != null && currentCallSession.isIncludeVideo) {
                viewModel.setCamera(false)
            }
            when (staffCallType) {
                // If displayPhoneNumber is null, the function returns and no call is placed, but
                // the camera stays off.
                TransferStaffCallType.OFFNET -> LiveConnectCallController.getInstance().makeOffnetCall(
                        transferStaff.displayPhoneNumber ?: return,
                        null,
                        eId,
                        null,
                        null,
                        true,
                        M800AnalyticsParam.McSource.CALL_VIEW
                )
                // Onnet calls reach the staff member through the room found above.
                TransferStaffCallType.ONNET -> LiveConnectCallController.getInstance().makeOnnetCall(
                        eId,
                        room.id,
                        false,
                        false,
                        true,
                        M800AnalyticsParam.McSource.CALL_VIEW
                )
                else -> Unit
            }
        } else {
            // With no staff room, nothing is dialled and the outgoing-call failure is broadcast
            // instead.
            logger.e("LC#${CoroutineScope::class.java.simpleName}", "No room for staff")
            sendOutgoingCallFailedIntent()
        }
    }

internal fun CompletableDeferred<LiveConnectRoom?>.fetchAttendedTransferRoom(
    serviceId: String,
    roomId: String,
) {
    RoomRepository.getRoom(serviceId, roomId, true) { room, throwable ->
        if (throwable != null) {
            logger.errorException(
                "LC#${CompletableDeferred::class.java.simpleName}",
                "sendCallAttendedTransfer, getRoom error",
                throwable
            )
        }

        // Reached on error too, so an awaiting caller resumes with the room, which may be null.
        complete(room)
    }
}
