/*
 * Places the outgoing conference call once a join check has passed, and keeps the controller's
 * state in line with the outcome. Without a call manager, or when makeCall returns an exception,
 * it sends a failure intent and drops the room from preparingConferenceCallList. On success it
 * records the ongoing conference ID and, for rooms created instantly, the created room ID.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.callManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallFailedIntent
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxConferenceCallOptions
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.joinConferenceCallOnCheckResult(
    conferenceId: String,
    toSipUri: String,
    conferenceRoomId: String,
    controller: LiveConnectCallController,
    isCreateByInstant: Boolean?,
) {
    val callManager = callManager
    if (callManager == null) {
        logger.w(TAG, "makeConferenceCall, can't get callManager")
        sendOutgoingCallFailedIntent()
        controller.preparingConferenceCallList.remove(conferenceRoomId)
        return
    }

    val options = CinnoxConferenceCallOptions(
        conferenceId,
        toSipUri, conferenceRoomId
    )
    // Only the exception of the result is checked, and a null exception is taken as success.
    val exception = callManager.makeCall(options).exception
    if (exception == null) {
        controller.ongoingConferenceId = conferenceId
    }
    if (exception != null) {
        logger.errorException(TAG, "makeConferenceCall error", exception)

        // The call event log is sent only when the GA error type maps to a known type; otherwise
        // only the fail intent goes out.
        LiveConnectGaHelper.getErrorType(exception.gaInfo?.errorType)
            ?.let { errorType ->
                controller.sendCallEventLog(
                    CinnoxCallSession.CallFromType.UNKNOWN,
                    false, exception.gaInfo, errorType,
                    null
                )
            }

        controller.sendCallFailIntent(exception)
        controller.preparingConferenceCallList.remove(conferenceRoomId)
    } else {
        // The flag is nullable, and null is treated the same as false.
        if (isCreateByInstant == true) {
            controller.createByInstantConferenceRoomId = conferenceRoomId
        }
    }
}
