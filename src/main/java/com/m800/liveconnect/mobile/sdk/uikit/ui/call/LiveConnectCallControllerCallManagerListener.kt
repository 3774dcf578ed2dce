/*
 * Receives call-manager callbacks from the call SDK and turns them into work for one
 * LiveConnectCallController. Error callbacks are sorted by their analytics error type into one of
 * four analytics send methods, and a repeated-call error is also handed to the controller as a
 * failed call. Incoming and outgoing sessions are cast to M800CallSession and dropped if they have
 * no room id; otherwise they go to the controller on a new IO coroutine, so the callback returns
 * before that work runs. Insufficient-balance notices play a ringtone and show a dialog only when
 * they match the ongoing conference or call and the controller's helper agrees. Every callback
 * returns false on every path.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.CommonCallParameter
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.ConferenceCallParameter
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.callManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.CinnoxCallManager
import com.m800.sdk.call.CinnoxCallManagerListener
import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.M800CallManagerListener
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.error.InsufficientBalanceInfo
import com.m800.sdk.call.internal.ga.CallSessionGAInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val TAG = "LC#LiveConnectCallController"

/**
 * Holds no state beyond the controller. It passes itself to controller.onIncomingCall, and its
 * public handleIncomingCall is the only method here that the SDK does not call.
 */
class LiveConnectCallControllerCallManagerListener(
    private val controller: LiveConnectCallController
) : M800CallManagerListener {
    /**
     * Logging, the repeated-call check and the analytics report run one after another and do not
     * depend on each other. A throwable with no gaInfo, or with an error type not listed, is only
     * logged and maybe sent as a failed call.
     */
    override fun onCallManagerError(throwable: CinnoxCallSdkException): Boolean {
        logger.e(
            TAG,
            "onCallManagerError, $throwable"
        )

        // CALL_REPEATED is the only error the controller hears about; every other error reaches
        // only the log and analytics.
        if (throwable.sdkError == CinnoxCallSdkError.CALL_REPEATED) {
            controller.sendCallFailIntent(throwable)
        }

        // Conference-type errors (PrepareCallFail, SipEngineNotReadyConference,
        // OutgoingConferenceUnknownFail) go to sendConferenceCall. Onnet, Offnet and Video errors
        // go to the audio, offnet and video outbound senders. NotReady types map to
        // SIP_ENGINE_NOT_READY and UnknownFail types map to UNKNOWN. For example,
        // SipEngineNotReadyOffnet is sent through sendOutboundOffnetCall with
        // SIP_ENGINE_NOT_READY.
        when (throwable.gaInfo?.errorType) {
            CallSessionGAInfo.ErrorType.PrepareCallFail -> {
                // When there is no default LiveConnectCore instance or it has no context, the
                // event is dropped without logging; every branch below behaves the same way.
                LiveConnectCore.getDefaultInstance()?.context?.let { context ->
                    LiveConnectAnalytics.sendConferenceCall(
                        context,
                        ConferenceCallParameter(
                            callId = throwable.gaInfo?.callId,
                            status = M800AnalyticsParam.Status.ERROR,
                            errorType = M800AnalyticsParam.ErrorType.PREPARE_CALL_FAIL.value,
                            errorReason = throwable.gaInfo?.errorReason,
                        )
                    )
                }
            }
            CallSessionGAInfo.ErrorType.SipEngineNotReadyOnnet -> {
                // The outbound senders take a trailing argument that is null in every branch here.
                LiveConnectCore.getDefaultInstance()?.context?.let { context ->
                    LiveConnectAnalytics.sendOutboundAudioCall(
                        context,
                        CommonCallParameter(
                            callId = throwable.gaInfo?.callId,
                            status = M800AnalyticsParam.Status.ERROR,
                            errorType = M800AnalyticsParam.ErrorType.SIP_ENGINE_NOT_READY.value,
                            errorReason = throwable.gaInfo?.errorReason
                        ),
                        null
                    )
                }
            }
            CallSessionGAInfo.ErrorType.SipEngineNotReadyOffnet -> {
                LiveConnectCore.getDefaultInstance()?.context?.let { context ->
                    LiveConnectAnalytics.sendOutboundOffnetCall(
                        context,
                        CommonCallParameter(
                            callId = throwable.gaInfo?.callId,
                            status = M800AnalyticsParam.Status.ERROR,
                            errorType = M800AnalyticsParam.ErrorType.SIP_ENGINE_NOT_READY.value,
                            errorReason = throwable.gaInfo?.errorReason
                        ),
                        null
                    )
                }
            }
            CallSessionGAInfo.ErrorType.SipEngineNotReadyVideo -> {
                LiveConnectCore.getDefaultInstance()?.context?.let { context ->
                    LiveConnectAnalytics.sendOutboundVideoCall(
                        context,
                        CommonCallParameter(
                            callId = throwable.gaInfo?.callId,
                            status = M800AnalyticsParam.Status.ERROR,
                            errorType = M800AnalyticsParam.ErrorType.SIP_ENGINE_NOT_READY.value,
                            errorReason = throwable.gaInfo?.errorReason
                        ),
                        null
                    )
                }
            }
            CallSessionGAInfo.ErrorType.OutgoingOnnetUnknownFail -> {
                LiveConnectCore.getDefaultInstance()?.context?.let { context ->
                    LiveConnectAnalytics.sendOutboundAudioCall(
                        context,
                        CommonCallParameter(
                            callId = throwable.gaInfo?.callId,
                            status = M800AnalyticsParam.Status.ERROR,
                            errorType = M800AnalyticsParam.ErrorType.UNKNOWN.value,
                            errorReason = throwable.gaInfo?.errorReason
                        ),
                        null
                    )
                }
            }
            CallSessionGAInfo.ErrorType.OutgoingOffnetUnknownFail -> {
                LiveConnectCore.getDefaultInstance()?.context?.let { context ->
                    LiveConnectAnalytics.sendOutboundOffnetCall(
                        context,
                        CommonCallParameter(
                            callId = throwable.gaInfo?.callId,
                            status = M800AnalyticsParam.Status.ERROR,
                            errorType = M800AnalyticsParam.ErrorType.UNKNOWN.value,
                            errorReason = throwable.gaInfo?.errorReason
                        ),
                        null
                    )
                }
            }
            CallSessionGAInfo.ErrorType.OutgoingVideoUnknownFail -> {
                LiveConnectCore.getDefaultInstance()?.context?.let { context ->
                    LiveConnectAnalytics.sendOutboundVideoCall(
                        context,
                        CommonCallParameter(
                            callId = throwable.gaInfo?.callId,
                            status = M800AnalyticsParam.Status.ERROR,
                            errorType = M800AnalyticsParam.ErrorType.UNKNOWN.value,
                            errorReason = throwable.gaInfo?.errorReason
                        ),
                        null
                    )
                }
            }
            CallSessionGAInfo.ErrorType.SipEngineNotReadyConference -> {
                LiveConnectCore.getDefaultInstance()?.context?.let { context ->
                    LiveConnectAnalytics.sendConferenceCall(
                        context,
                        ConferenceCallParameter(
                            callId = throwable.gaInfo?.callId,
                            status = M800AnalyticsParam.Status.ERROR,
                            errorType = M800AnalyticsParam.ErrorType.SIP_ENGINE_NOT_READY.value,
                            errorReason = throwable.gaInfo?.errorReason,
                        )
                    )
                }
            }
            CallSessionGAInfo.ErrorType.OutgoingConferenceUnknownFail -> {
                LiveConnectCore.getDefaultInstance()?.context?.let { context ->
                    LiveConnectAnalytics.sendConferenceCall(
                        context,
                        ConferenceCallParameter(
                            callId = throwable.gaInfo?.callId,
                            status = M800AnalyticsParam.Status.ERROR,
                            errorType = M800AnalyticsParam.ErrorType.UNKNOWN.value,
                            errorReason = throwable.gaInfo?.errorReason,
                        )
                    )
                }
            }
            else -> {}
        }
        // false is returned even after a repeated call has been reported to the controller.
        return false
    }

    override fun onIncomingCall(session: CinnoxCallSession): Boolean {
        // A CinnoxCallSession of any other type throws ClassCastException here, before anything is
        // logged.
        session as M800CallSession
        val roomId = session.callInfo.roomId
        // Passed on as given, even if null; the public handleIncomingCall falls back to
        // session.serviceName in that case.
        val serviceName = session.serviceName

        logger.i(
            TAG,
            "onIncomingCall, roomId=$roomId, callId=${session.callInfo.callId}, serviceName = $serviceName"
        )

        // Without a room id the call is logged as an error and dropped; the controller is never
        // told about it.
        if (roomId == null) {
            logger.e(
                TAG,
                "onIncomingCall, get roomId from callSession is null"
            )
            return false
        }

        // The callback returns before the controller checks the call. handleIncomingCall launches
        // its own IO coroutine as well. The returned Job is not kept, so nothing here cancels or
        // awaits the work.
        CoroutineScope(Dispatchers.IO).launch {
            // The listener passes itself along with the session data, so the controller can call
            // back into this object.
            controller.onIncomingCall(this@LiveConnectCallControllerCallManagerListener, session, serviceName, roomId)
        }

        return false
    }

    override fun onOutgoingCall(session: CinnoxCallSession): Boolean {
        // Same cast rule as onIncomingCall: any other session type throws ClassCastException.
        session as M800CallSession

        logger.i(
            TAG,
            "onOutgoingCall, roomId=${session.callInfo.roomId}, callId=${session.callInfo.callId}, callType=${session.callInfo.callType}"
        )

        val roomId = session.callInfo.roomId
        // Unlike the incoming path, a missing room id here is logged only as a warning before the
        // call is ignored.
        if (roomId == null) {
            logger.w(
                TAG,
                "onOutgoingCall, ignore this call due to got null roomId"
            )

            return false
        }

        // The Job is discarded, so the outgoing work is neither awaited nor cancelled from here.
        handleOutgoingCall(roomId, session)
        return false
    }

    /**
     * Missed calls are only logged; nothing is forwarded to the controller.
     */
    override fun onMissedCall(info: CinnoxCallManagerListener.MissedCallInfo): Boolean {
        logger.i(
            TAG,
            "onMissedCall, info=$info"
        )

        return false
    }

    /**
     * Only notices about the call or conference now in progress produce a ringtone and dialog; all
     * others fall through to return false.
     */
    override fun onInsufficientBalanceNotify(balanceInfo: InsufficientBalanceInfo): Boolean {
        if (balanceInfo.callType == InsufficientBalanceInfo.Type.CONFERENCE) {
            // Because of short-circuiting, checkIfNeedPlayRingtone runs only after both ids are
            // non-null and the conference id matches controller.ongoingConferenceId.
            if (balanceInfo.conferenceId != null &&
                balanceInfo.callId != null &&
                balanceInfo.conferenceId == controller.ongoingConferenceId &&
                controller.mInsufficientBalanceNotifyHelper.checkIfNeedPlayRingtone(
                    balanceInfo.callId!!,
                    balanceInfo
                )
            ) {
                // A missing duration is passed as 0.
                controller.playNoBalanceRingtoneAndShowDialog(balanceInfo.duration ?: 0)
            }
        } else if (balanceInfo.callId != null) {
            // Call id of the session that belongs to the room of the current call
            val ongoingCallId = callManager?.callSessions
                ?.firstOrNull { it.callInfo.roomId == controller.currentCallRoomId }
                ?.callInfo?.callId

            // If callManager is null or no session has the current room id, ongoingCallId is null.
            // It then never equals the non-null callId, so nothing plays. A non-conference notice
            // with a null callId is ignored entirely.
            if (ongoingCallId == balanceInfo.callId &&
                controller.mInsufficientBalanceNotifyHelper.checkIfNeedPlayRingtone(
                    balanceInfo.callId!!,
                    balanceInfo
                )
            ) {
                // Same call as the conference branch; a null duration again becomes 0.
                controller.playNoBalanceRingtoneAndShowDialog(balanceInfo.duration ?: 0)
            }
        }

        return false
    }

    /**
     * Each call creates a new CoroutineScope on Dispatchers.IO that nothing else holds, so the
     * only handle on the work is the returned Job.
     */
    private fun handleOutgoingCall(roomId: String, session: M800CallSession): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            controller.handleOutgoingCall(session, roomId)
        }
    }

    /**
     * A null serviceName is replaced by session.serviceName. The four-argument handleIncomingCall
     * called inside has a different parameter list, so it is another function and not a recursive
     * call. The work runs on a new IO scope, like handleOutgoingCall.
     */
    fun handleIncomingCall(serviceName: String?, roomId: String, session: M800CallSession): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            handleIncomingCall(roomId, session, controller, serviceName ?: session.serviceName)
        }
    }
}
