/*
 * Acts as the callback that places an off-network engagement call for a room in a new IO
 * coroutine, once the controller reports that the call can be handled. Before dialing, it stores
 * extra call data in the controller's shared map under a room-and-time key, and that key is passed
 * inside the call options. On failure it logs the error, sends a call event log when the error
 * type maps, and broadcasts the failure. On success it stores the analytics source against the
 * room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallFailedIntent
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxCallConfig
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxInquiryEngagementOffnetCallOptions

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MakeEngagementCallListener(
    private val roomId: String,
    private val controller: LiveConnectCallController,
    private val accessNumberId: String,
    private val visitorEid: String,
    private val toNumber: String,
    private val accessNumber: String,
    private val prepareCallResponse: Map<String, Any?>?,
    private val mcSource: M800AnalyticsParam.McSource?
) : LiveConnectCallController.CanHandleCallListener {
    // Makes the engagement call on the IO dispatcher once the call can be handled
    override fun onCheckResult(canHandleCall: Boolean) {
        // A false result drops the request without sending any failure broadcast.
        if (!canHandleCall) return
        CoroutineScope(Dispatchers.IO).launch {
            val callMgr = getCallManager() ?: run {
                logger.w(TAG, "makeEngagementCall, can't get internal callManager")
                sendOutgoingCallFailedIntent()
                return@launch
            }

            val autoRecord = UpgradeManager.isVoiceAutoRecord(UpgradeManager.isOutboundCallAutoRecording.value, false)

            // The key joins the room id and the epoch milliseconds, so room r1 at time 1234 gives
            // r1@1234; two calls for the same room in the same millisecond would share one map
            // entry.
            val key = "$roomId@${Date().time}"
            controller.engagementCallExtraDataMap[key] = LiveConnectCallController.EngagementCallExtraData(
                accessNumberId = accessNumberId,
                visitorEid = visitorEid
            )

            logger.i(
                TAG,
                "makeEngagementCall, key=$key, accessNumberId=$accessNumberId"
            )

            val makeCallOptions = CinnoxInquiryEngagementOffnetCallOptions(
                toNumber,
                roomId,
                accessNumber,
                key,
                prepareCallResponse,
                CinnoxCallConfig(autoRecord)
            )
            val result = callMgr.makeCall(makeCallOptions)
            result.exception?.let { exception ->
                    logger.errorException(TAG, "makeEngagementCall error", exception)
                    val source = mcSource
                    // The event log is sent only when getErrorType maps the exception's error type
                    // to a value; otherwise only the failure intent goes out.
                    LiveConnectGaHelper.getErrorType(exception.gaInfo?.errorType)?.apply {
                        controller.sendCallEventLog(
                            CinnoxCallSession.CallFromType.OFFNET,
                            false,
                            exception.gaInfo,
                            this,
                            source
                        )
                    }
                    controller.sendCallFailIntent(exception)
            } ?: run {
                // The source, which may be null, is remembered per room only when makeCall
                // returned no exception.
                controller.mLastCallMcSourceTypes[roomId] = mcSource
            }
        }
    }
}
