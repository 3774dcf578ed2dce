/*
 * Starts an off-network call to a phone number once the controller reports that it can handle a
 * call. The controller calls onCheckResult, and on a true result the work moves to an IO
 * coroutine. There, the caller id, call manager and room id are resolved, and a missing manager or
 * room id ends the attempt with a failed-call intent. The call options carry the auto-record
 * setting and the redirect flag. A failed call is logged and reported through the controller; a
 * successful one records its analytics source under the room id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.callManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallFailedIntent
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxCallConfig
import com.m800.sdk.call.internal.api.makecalloptions.M800OffnetCallOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MakeOffnetCallListener(
    private val callerId: String?,
    private val controller: LiveConnectCallController,
    private val roomId: String?,
    private val toNumber: String,
    private val fromEid: String?,
    private val isRedirect: Boolean,
    private val mcSource: M800AnalyticsParam.McSource?
) :
    LiveConnectCallController.CanHandleCallListener {
    override fun onCheckResult(canHandleCall: Boolean) {

        // A false result ends here silently, with no failed-call intent sent.
        if (!canHandleCall) return

        CoroutineScope(Dispatchers.IO).launch {

            // Fall back to the controller's caller id when none was given
            val resolvedCallerId = callerId ?: controller.getCallerId()

            // Logs only when the fallback changed the value, for example a null callerId replaced
            // by the controller's id; if both are null, nothing is logged.
            if (resolvedCallerId != callerId) {
                logger.i("LC#CoroutineScope", "makeOffnetCall, update callerId to $resolvedCallerId")
            }

            val manager = callManager ?: run {
                logger.w("LC#CoroutineScope", "makeOffnetCall, can't get callManager")
                sendOutgoingCallFailedIntent()
                return@launch
            }
            // A null room id from the controller aborts the call the same way a missing manager
            // does.
            val finalRoomId = controller.prepareRoomId(roomId, toNumber) ?: run {
                logger.w("LC#CoroutineScope", "makeOffnetCall, can't get roomId")
                sendOutgoingCallFailedIntent()
                return@launch
            }

            val result = manager.makeCall(
                M800OffnetCallOptions(
                    toNumber,
                    finalRoomId,
                    resolvedCallerId,
                    fromEid,
                    CinnoxCallConfig(
                        UpgradeManager.isVoiceAutoRecord(UpgradeManager.isOutboundCallAutoRecording.value, false),
                        isRedirect = isRedirect,
                    )
                )
            )

            result.exception?.apply {
                logger.errorException("LC#CoroutineScope", "makeOffnetCall error", this)
                // The event log is sent only when the error type maps through LiveConnectGaHelper,
                // but the fail intent below is sent for every exception.
                LiveConnectGaHelper.getErrorType(this.gaInfo?.errorType)?.let {
                    controller.sendCallEventLog(
                        CinnoxCallSession.CallFromType.OFFNET,
                        false,
                        this.gaInfo,
                        it,
                        mcSource
                    )
                }

                controller.sendCallFailIntent(this)
            } ?: run {
                // Keyed by room id, so a later call in the same room overwrites the stored source.
                controller.mLastCallMcSourceTypes[finalRoomId] = mcSource
            }
        }
    }
}
