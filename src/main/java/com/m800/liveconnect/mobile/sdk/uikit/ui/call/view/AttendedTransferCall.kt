/*
 * Places a redirected call to a transfer target after finding or creating the staff room for the
 * given eId. If no room is found, the failure is reported and nothing else runs. Otherwise the
 * camera is turned off for a video session, and then an off-network call goes to the staff phone
 * number or an on-network call goes into the room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferStaff
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferStaffCallType
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateStaffRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallFailedIntent
import kotlinx.coroutines.CoroutineScope

internal suspend fun attendedTransferCall(
    serviceName: String,
    eId: String,
    viewModel: AudioCallViewModel,
    staffCallType: TransferStaffCallType,
    transferStaff: TransferStaff
) {
    // A null room means lookup and creation both gave nothing, so it logs, sends the
    // outgoing-call-failed intent and returns before touching the camera or dialling.
    val destinationRoom = queryOrCreateStaffRoom(serviceName, eId)
    if (destinationRoom == null) {
        logger.e("LC#${CoroutineScope::class.java.simpleName}", "No room for staff")
        sendOutgoingCallFailedIntent()
        return
    }

    // The camera is switched off only when a current session exists and includes video; with no
    // session the camera state is left alone.
    viewModel.currentCallSession?.takeIf { it.isIncludeVideo }?.apply {
        viewModel.mVideoControlViewModel.setCameraWithPermissionCheck(false)
    }

    when (staffCallType) {
        // A null displayPhoneNumber places no call and sends no failure intent, though the camera
        // may already be off.
        TransferStaffCallType.OFFNET -> transferStaff.displayPhoneNumber?.let {
            LiveConnectCallController.instance.makeOffnetCall(
                toNumber = it,
                fromEid = eId,
                isRedirect = true,
                mcSource = M800AnalyticsParam.McSource.CALL_VIEW
            )
        }

        // ONNET dials the staff room as audio only.
        TransferStaffCallType.ONNET -> LiveConnectCallController.instance.makeOnnetCall(
            toEid = eId,
            roomId = destinationRoom.id,
            includeVideo = false,
            isInquiry = false,
            isRedirect = true,
            mcSource = M800AnalyticsParam.McSource.CALL_VIEW
        )

        else -> Unit
    }
}
