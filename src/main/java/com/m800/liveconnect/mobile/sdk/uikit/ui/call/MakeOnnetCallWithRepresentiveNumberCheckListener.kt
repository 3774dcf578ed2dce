/*
 * Places a staff on-net call that presents a representative number, once the controller's
 * capability check passes. On a true result, an IO coroutine builds voice options with recording
 * derived from the internal-call auto-record flag, then calls makeCall on the shared callManager.
 * A failure is logged, sent to analytics when its error type maps, and turned into a fail intent
 * by the controller. A success records mcSource under roomId and emits the make-call event with
 * video false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.callManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallFailedIntent
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxCallConfig
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxStaffRepresentativeOnnetCallOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MakeOnnetCallWithRepresentiveNumberCheckListener(
    private val toEId: String,
    private val representiveNumber: String,
    private val roomId: String,
    private val isRedirect: Boolean,
    private val controller: LiveConnectCallController,
    private val mcSource: M800AnalyticsParam.McSource?
) :
    LiveConnectCallController.CanHandleCallListener {

    override fun onCheckResult(canHandleCall: Boolean) {
        // A false check returns silently, with no call and no fail intent.
        if (!canHandleCall) {
            return
        }

        // A new IO scope is created for each accepted check, so the call runs after onCheckResult
        // returns.
        CoroutineScope(Dispatchers.IO).launch {
            callManager?.let { callManager ->
                // Representative-number calls are voice only; the video flag keeps its default
                val callOptions = CinnoxStaffRepresentativeOnnetCallOptions(
                    toEId, representiveNumber, roomId,
                    CinnoxCallConfig(
                        UpgradeManager.isVoiceAutoRecord(
                            UpgradeManager.isInternalCallAutoRecording.value,
                            false
                        ),
                        isRedirect = isRedirect
                    )
                )
                // The result counts as success when its exception is null.
                callManager.makeCall(callOptions).exception?.let {
                    logger.errorException(
                        TAG,
                        "makeOnnetCallWithRepresentiveNumber error",
                        it
                    )
                    // Video is reported as false to match the voice-only options. The log is
                    // skipped when the error type does not map.
                    LiveConnectGaHelper.getErrorType(it.gaInfo?.errorType)?.let { errorType ->
                        controller.sendCallEventLog(
                            CinnoxCallSession.CallFromType.ONNET, false, it.gaInfo,
                            errorType, mcSource
                        )
                    }
                    controller.sendCallFailIntent(it)
                } ?: run {
                    // Stored per roomId, overwriting any earlier entry for that room, before the
                    // event goes out.
                    controller.mLastCallMcSourceTypes[roomId] = mcSource
                    controller.sendMakeOnnetCallEvent(false, roomId)
                }
            } ?: run {
                // Without a callManager, the generic outgoing-call-failed intent is sent instead
                // of the controller's.
                logger.w(TAG, "makeOnnetCallWithRepresentiveNumber, can't get callManager")
                sendOutgoingCallFailedIntent()
            }
        }
    }
}
