package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.internal.api.M800CallManager
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.engine.CallEngine
import com.m800.sdk.call.internal.ga.CallSessionGAInfo
import com.m800.sdk.call.internal.session.CallSessionManager
import com.m800.sdk.call.internal.session.InternalCallSession
import com.m800.sdk.call.internal.util.M800PhoneStateListener
import com.m800.sdk.call.internal.util.network.NetworkStateListener
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.auth.M800AuthenticationListener
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class M800CallManagerImpl(
    private val environment: M800Environment,
    private val authManager: AuthManager,
    private val callSessionManager: CallSessionManager,
    private val callSessionStorage: CallSessionStorage,
    private val engine: CallEngine,
    private val notiCenter: M800NotificationCenter,
    private val accountStorage: AccountStorage,
    private val callStorage: CallStorage,
    private val messageCenter: M800MessageCenter,
) : M800CallManager, CallEngine.CallEngineListener, M800NotificationListener, CallSessionManager.CallFlowListener,
    M800AuthenticationListener, M800PhoneStateListener.PhoneStateChangeListener, NetworkStateListener,
    M800EventSubscriber {

    private val TAG = javaClass.simpleName
    private val logger = M800LoggerProvider.getInstance().getLogger(TAG)

    //Network listener
    private var isNetworkOff: Boolean = true

    private fun handleLCCallAlive(data: M800Notification) {
        val lcc5CallId = data.data["sessionId"] as? String
        val clientId = data.data["branch"] as? String
        when (val callSession = getCallSessionByCallId(lcc5CallId)) {
            is InternalCallSession -> {
                // The session lookup is done before this null check, so a null id reaches
                // getCallSessionByCallId; the check here only guards the send.
                if (lcc5CallId != null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        // A missing branch is sent as an empty client id rather than skipping the
                        // alive message; only a missing sessionId or a non-internal session stops
                        // the send.
                        callSession.callSessionManager.sendLCCallAlive(lcc5CallId, clientId ?: "", callSession.type)
                            .handle { _, error ->
                                if (error != null) {
                                    logger.w(TAG, "handleLCCallAlive: send failed. delay to send again")
                                    launch(Dispatchers.IO) {
                                        // A single delayed retry only: if the second send also
                                        // fails it is logged and not retried again. The retry runs
                                        // as a child of the outer launch, so it shares that scope.
                                        delay(10000)
                                        callSession.callSessionManager.sendLCCallAlive(
                                            lcc5CallId,
                                            clientId ?: "",
                                            callSession.type
                                        )
                                            .handle { _, error ->
                                                if (error != null) {
                                                    logger.w(TAG, "handleLCCallAlive: try again failed")
                                                } else {
                                                    logger.d(TAG, "handleLCCallAlive: try send again success")
                                                }
                                            }
                                    }
                                } else {
                                    logger.d(TAG, "handleLCCallAlive: send alive success ")
                                }
                            }
                    }
                } else {
                    logger.w(TAG, "handleLCCallAlive, getCallSessionByMT5ID is null: lcc5CallId: $lcc5CallId, no need send alive")
                }
            }
            else -> {
                logger.w(TAG, "handleLCCallAlive, getCallSessionByMT5ID is null: lcc5CallId: $lcc5CallId, no need send alive")
            }
        }
    }

    private fun handleCallToConfStart(data: M800Notification) {
        val lcc5CallId = data.data["sessionId"] as? String
        val roomId = data.data["roomId"] as? String
        when (val callSession = getCallSessionByCallId(lcc5CallId)) {
            is InternalCallSession -> {
                // Both the session id and the room id must be present; if either is missing the
                // session keeps its direct-call info and only a warning is logged.
                if (lcc5CallId != null && roomId != null) {
                    callSession.swapDirectCallToConferenceCallInfo(roomId)
                } else {
                    logger.w(TAG, "handleCallToConfStart, getCallSessionByMT5ID is null: lcc5CallId: $lcc5CallId, no need send alive")
                }
            }
            else -> {
                logger.w(TAG, "handleCallToConfStart, getCallSessionByMT5ID is null: lcc5CallId: $lcc5CallId, no need send alive")
            }
        }
    }

    private fun handleInsufficientBalanceData(data: M800Notification){
        val callId = data.data["callId"] as? String
        val callType = data.data["callType"] as? String
        val eIds = data.data["EIDs"] as? ArrayList<*>
        // Non-string entries in the list are dropped silently, so eIds may be shorter than the
        // payload list, and null when the key is absent or not an ArrayList.
        val list = eIds?.mapNotNull { it as? String }
        // Each field is cast with as?, so a missing key or a value of another type becomes null
        // instead of throwing; countDown is null unless the payload holds a boxed Int.
        val countDown = data.data["countDown"] as? Int
        // The value read from "cause" is never passed on; conferenceId comes from the
        // "conferenceId" key.
        val callTypeString = data.data["cause"] as? String
        val callIdString = data.data["conferenceId"] as? String
        notifyListener { listener->
            listener.onInsufficientBalance(
                CinnoxInsufficientBalance(
                    conferenceId = callIdString,
                    callType = callType,
                    countDown = countDown,
                    callId = callId,
                    eIds = list
                )
            )
        }
    }

    private fun setSessionGaInfo(callSession: M800CallSession?) {
        // Cause code 9011720 is checked before the terminated result and overrides it, so such a
        // session is always recorded as a SIP failure whatever its result.
        if (callSession?.callInfo?.terminatedReason?.causeCode == 9011720) {
            (callSession as? InternalCallSession)?.apply {
                gaInfo = CallSessionGAInfo(
                    status = CallSessionGAInfo.Status.Error,
                    errorType = CallSessionGAInfo.ErrorType.SipFail,
                    errorReason = "${CallSessionGAInfo.ErrorReason.TheXmsLicenceFull.reason}(9011720)",
                    errorId = callSession.callInfo?.terminatedReason?.cid
                )
            }
        } else {
            // Results not listed below leave gaInfo unchanged. Every branch assigns only when the
            // session is an InternalCallSession; other session types are skipped silently.
            when (callSession?.callInfo?.terminatedReason?.terminatedResult) {
                CinnoxCallResult.FAILED -> setGaErrorInfo(callSession)
                //In a rejection case
                CinnoxCallResult.REJECTED  -> {
                    (callSession as? InternalCallSession)?.apply {
                        gaInfo = CallSessionGAInfo(
                            status = CallSessionGAInfo.Status.Fail,
                            errorReason = CallSessionGAInfo.FailType.CallRejected.reason,
                            errorId = callInfo?.callId
                        )
                    }
                }
                CinnoxCallResult.NO_ANSWER -> {
                    (callSession as? InternalCallSession)?.apply {
                        gaInfo = CallSessionGAInfo(
                            status = CallSessionGAInfo.Status.Fail,
                            errorReason = CallSessionGAInfo.FailType.NoAnswer.reason,
                            errorId = callInfo?.callId
                        )
                    }
                }
                CinnoxCallResult.CANCEL -> {
                    (callSession as? InternalCallSession)?.apply {
                        gaInfo = CallSessionGAInfo(
                            status = CallSessionGAInfo.Status.Fail,
                            errorReason = CallSessionGAInfo.FailType.OriginatorCancel.reason,
                            errorId = callInfo?.callId
                        )
                    }
                }
                // isNetworkOff is read at the moment of termination, so the same API failure is
                // classed as a local network error or an API error depending on the current
                // network flag.
                CinnoxCallResult.API_FAILED -> {
                    if (isNetworkOff) {
                        (callSession as? InternalCallSession)?.apply {
                            gaInfo = CallSessionGAInfo(
                                status = CallSessionGAInfo.Status.Error,
                                errorType = CallSessionGAInfo.ErrorType.LocalNoNetwork,
                                errorReason = callInfo?.terminatedReason?.terminatedReason,
                                errorId = callInfo?.terminatedReason?.cid
                            )
                        }
                    } else {
                        (callSession as? InternalCallSession)?.apply {
                            gaInfo = CallSessionGAInfo(
                                status = CallSessionGAInfo.Status.Error,
                                errorType = CallSessionGAInfo.ErrorType.ApiFail,
                                errorReason = callInfo?.terminatedReason?.terminatedReason,
                                errorId = callInfo?.terminatedReason?.cid
                            )
                        }
                    }
                }
                CinnoxCallResult.BUSY -> {
                    (callSession as? InternalCallSession)?.apply {
                        gaInfo = CallSessionGAInfo(
                            status = CallSessionGAInfo.Status.Fail,
                            errorReason = callInfo?.terminatedReason?.terminatedReason,
                            errorId = callInfo?.terminatedReason?.cid
                        )
                    }
                }
                CinnoxCallResult.RESOURCE_OCCUPIED -> {
                    (callSession as? InternalCallSession)?.apply {
                        gaInfo = CallSessionGAInfo(
                            status = CallSessionGAInfo.Status.Fail,
                            //TODO: Check fail status
                            errorReason = CallSessionGAInfo.FailType.AnswerOnOtherDevice.reason,

                            errorId = callInfo?.callId
                        )
                    }
                }
                CinnoxCallResult.CONFERENCE_BUSY -> {
                    (callSession as? InternalCallSession)?.apply {
                        gaInfo = CallSessionGAInfo(
                            status = CallSessionGAInfo.Status.Fail,
                            errorReason = CallSessionGAInfo.FailType.AnswerByOtherStaff.reason,
                            errorId = callInfo?.callId
                        )
                    }
                }
                CinnoxCallResult.COMPLETED -> {
                    // An audio quality of exactly 0.0 on a completed call is treated as no media,
                    // not as success; a null quality (non-internal session) falls to the success
                    // branch, whose assignment then does nothing.
                    if ((callSession as? InternalCallSession)?.gaAudioQuality == 0.0) {
                        if (isNetworkOff) {
                            (callSession as? InternalCallSession)?.apply {
                                gaInfo = CallSessionGAInfo(
                                    status = CallSessionGAInfo.Status.Error,
                                    errorType = CallSessionGAInfo.ErrorType.LocalNoNetwork,
                                    errorReason = callInfo?.terminatedReason?.terminatedReason,
                                    errorId = callInfo?.callId
                                )
                            }
                         } else {
                            // With the network up, a completed call without audio is handed to
                            // handleNoMediaError instead of being marked here.
                            callSession?.let { handleNoMediaError(it) }
                        }
                    } else {
                        (callSession as? InternalCallSession)?.apply {
                            gaInfo = CallSessionGAInfo(
                                status = CallSessionGAInfo.Status.Success,
                                errorId = callInfo?.callId
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun setGaErrorInfo(callSession: M800CallSession?) {
        // Status codes of zero or below count as absent, so the reason text falls back to the raw
        // terminated reason; e.g. statusCode 486 gives "Cause: <causeCode>, status: 486", while 0
        // gives only the terminatedReason string.
        val status = callSession?.callInfo?.terminatedReason?.statusCode?.takeIf { it > 0 }
        val str = if (status != null) {
            "Cause: " + callSession?.callInfo?.terminatedReason?.causeCode + ", status: " + status
        } else {
            callSession?.callInfo?.terminatedReason?.terminatedReason
        }

        // Client-side 4xx statuses are recorded as Fail (call outcome), not Error; the checks
        // below run only when the status is outside 400..499.
        if (status != null && status in 400..499) {
            (callSession as? InternalCallSession)?.apply {
                gaInfo = CallSessionGAInfo(
                    status = CallSessionGAInfo.Status.Fail,
                    errorReason = str,
                    errorId = callInfo?.callId
                )
            }
        } else if (status == 20002
            || status == 20003
            || status == 20004
            || status == 20005
            || status == 20006
        ) {
            (callSession as? InternalCallSession)?.apply {
                gaInfo = CallSessionGAInfo(
                    status = CallSessionGAInfo.Status.Error,
                    errorType = CallSessionGAInfo.ErrorType.SipEngineNotReady,
                    errorReason = str,
                    errorId = callInfo?.callId
                )
            }
        } else if (status == 20009
            || status == 20010
        ) {
            (callSession as? InternalCallSession)?.apply {
                gaInfo = CallSessionGAInfo(
                    status = CallSessionGAInfo.Status.Error,
                    errorType = CallSessionGAInfo.ErrorType.LocalNoNetwork,
                    errorReason = str,
                    errorId = callInfo?.callId
                )
            }
        } else {
            // Only when no listed status matched: these two reason strings must match exactly and
            // give UnknownFail; any other reason, or a null session, falls through to SipFail.
            if (callSession?.callInfo?.terminatedReason?.terminatedReason == "MEDIA_TIMEOUT"
                || callSession?.callInfo?.terminatedReason?.terminatedReason == "Unknown terminated reason"
            ) {
                (callSession as? InternalCallSession)?.apply {
                    gaInfo = CallSessionGAInfo(
                        status = CallSessionGAInfo.Status.Error,
                        errorType = CallSessionGAInfo.ErrorType.UnknownFail,
                        errorReason = str,
                        errorId = callInfo?.callId
                    )
                }
            } else {
                (callSession as? InternalCallSession)?.apply {
                    gaInfo = CallSessionGAInfo(
                        status = CallSessionGAInfo.Status.Error,
                        errorType = CallSessionGAInfo.ErrorType.SipFail,
                        errorReason = str,
                        errorId = callInfo?.callId
                    )
                }
            }
        }
    }

}
