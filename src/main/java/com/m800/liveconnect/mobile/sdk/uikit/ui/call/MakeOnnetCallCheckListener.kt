/*
 * Places an on-net staff or inquiry call after the controller's capability check passes, choosing
 * the option type from isInquiry. On a true result, options are built and makeCall runs on an IO
 * coroutine through the shared callManager. A failure is logged, reported to analytics when its
 * error type maps, and passed to the controller as a fail intent. A success records mcSource under
 * roomId and emits the make-call event.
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
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxInquiryOnnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.M800StaffOnnetCallOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MakeOnnetCallCheckListener(
    private val isInquiry: Boolean,
    private val includeVideo: Boolean,
    private val toEid: String,
    private val roomId: String,
    private val isRedirect: Boolean,
    private val controller: LiveConnectCallController,
    private val mcSource: M800AnalyticsParam.McSource?
) :
    LiveConnectCallController.CanHandleCallListener {
    override fun onCheckResult(canHandleCall: Boolean) {
        // A false check ends here, with no call, no log and no fail intent.
        if (!canHandleCall) {
            return
        }

        // Each accepted check starts a new scope on the IO dispatcher, so onCheckResult returns
        // before the call is placed.
        CoroutineScope(Dispatchers.IO).launch {
            callManager?.let { callManager ->
                val callOptions = if (isInquiry.not()) {
                    // The staff branch derives recording from the internal-call auto-record flag,
                    // while the inquiry branch uses the inquiry-call flag. Both pass includeVideo
                    // and isRedirect unchanged.
                    M800StaffOnnetCallOptions(
                        toEid, roomId, CinnoxCallConfig(
                            UpgradeManager.isVoiceAutoRecord(
                                UpgradeManager.isInternalCallAutoRecording.value, includeVideo
                            ), includeVideo, isRedirect
                        )
                    )
                } else {
                    CinnoxInquiryOnnetCallOptions(
                        toEid, roomId, CinnoxCallConfig(
                            UpgradeManager.isVoiceAutoRecord(
                                UpgradeManager.isInquiryCallAutoRecording.value, includeVideo
                            ), includeVideo, isRedirect
                        )
                    )
                }
                // A null exception on the makeCall result counts as success and falls through to
                // the run block.
                callManager.makeCall(callOptions).exception?.let {
                    logger.errorException(TAG, "makeOnnetCall error", it)
                    // The call event is logged only when the error type maps. The fail intent
                    // below is sent either way.
                    LiveConnectGaHelper.getErrorType(it.gaInfo?.errorType)?.let { errorType ->
                        controller.sendCallEventLog(
                            CinnoxCallSession.CallFromType.ONNET, includeVideo, it.gaInfo,
                            errorType, mcSource
                        )
                    }

                    controller.sendCallFailIntent(it)
                } ?: run {
                    // The source is kept per room and replaces any earlier entry for the same
                    // roomId.
                    controller.mLastCallMcSourceTypes[roomId] = mcSource
                    controller.sendMakeOnnetCallEvent(includeVideo, roomId)
                }
            } ?: run {
                // With no callManager, no options are built, and the generic outgoing-call-failed
                // intent replaces the controller's.
                logger.w(TAG, "makeOnnetCall, can't get callManager")
                sendOutgoingCallFailedIntent()
            }
        }
    }
}
