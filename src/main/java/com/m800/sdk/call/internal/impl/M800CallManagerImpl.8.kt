package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallManager
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.engine.CallEngine
import com.m800.sdk.call.internal.ga.CallSessionGAInfo
import com.m800.sdk.call.internal.session.CallSessionImpl
import com.m800.sdk.call.internal.session.CallSessionManager
import com.m800.sdk.call.internal.session.InternalCallSession
import com.m800.sdk.call.internal.session.EXTRA_KEY_LCC5_MEDIA_TYPE
import com.m800.sdk.call.internal.session.EXTRA_KEY_LCC5_REDIRECT
import com.m800.sdk.call.internal.session.EXTRA_KEY_ROOM_ID
import com.m800.sdk.call.internal.util.IceServerHelper
import com.m800.sdk.call.internal.util.M800PhoneStateListener
import com.m800.sdk.call.internal.util.network.NetworkStateListener
import com.m800.sdk.call.internal.wrapper.CallWrapper
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.auth.M800AuthenticationListener
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.PeerConnection

internal class M800CallManagerImpl(
    private val m800Context: M800Context,
) : M800CallManager, CallSessionManager.CallFlowListener,
    M800PhoneStateListener.PhoneStateChangeListener,
    CallEngine.CallEngineListener, M800AuthenticationListener,
    M800NotificationListener, NetworkStateListener, M800EventSubscriber {

    override fun onCallCreated(call: CallWrapper) {
        logger.i(
            TAG,
            "onCallCreated : call id = ${call.callId}"
        )
        val callSessions = callSessionManager.getCallSessions()
        val roomId = call.getExtraInfo(EXTRA_KEY_ROOM_ID)
        // A missing or unparsable auto_record value means false; toBoolean is true only for
        // "true", ignoring case.
        val autoRecord = call.getExtraInfo("auto_record")?.toBoolean() ?: false
        // Video is included only when the media type extra is exactly "video"; a missing extra
        // means audio only.
        val includeVideo = call.getExtraInfo(EXTRA_KEY_LCC5_MEDIA_TYPE) == "video"
        val iceServerString = call.getExtraInfo("ice_server")
        val callOutFakeId = call.getExtraInfo("call_out_fake_id")
        // The redirect flag follows the same rule as auto_record: a missing or unparsable value is
        // false.
        val isRedirect = call.getExtraInfo(EXTRA_KEY_LCC5_REDIRECT)?.toBoolean() ?: false
        val iceTransportType = call.getExtraInfo("iceTransportsType")
        val callIdFromMessage = call.getExtraInfo("call_conf_push_call_id") ?: ""
        logger.i(TAG, "Callwrapper callid: $callIdFromMessage")
        callSessions.forEach {
            logger.i(TAG, "Session callid: ${it.callInfo.callId}")
        }

        // The conference push call id from the wrapper's extras is matched against existing
        // session call ids. A missing extra becomes an empty string, so this only matches a
        // session whose call id is itself empty.
        val pendingConferenceCallSession = callSessions.firstOrNull {
            it.callInfo.callId == callIdFromMessage
        }
        if (pendingConferenceCallSession != null) {
            logger.i(
                TAG,
                "onCallCreated : Conference Call Out"
            )
            // The ICE server string is parsed only after a pending session is found, because only
            // the swap needs it.
            val iceServer = IceServerHelper.stringToIceServer(iceServerString)
            // Only an explicit false counts as failure; a null result from the swap is treated
            // like success and nothing is hung up.
            if ((pendingConferenceCallSession as InternalCallSession).swapConferenceCallWrapper(call, iceServer) == false) {
                logger.e(
                    TAG,
                    "onCallCreated : failed to swap call wrapper of a conf push call (${pendingConferenceCallSession.callInfo.callId})"
                )

                // The error type sent to listeners depends on the pending session: conference
                // first, then offnet, then onnet split by whether it includes video. A
                // non-conference session whose call-from type is neither offnet nor onnet gets no
                // error, but the wrapper is still hung up.
                if (pendingConferenceCallSession.isConferenceCall) {
                    notifyError(
                        CinnoxCallSdkException(
                            CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                            "failed to swap call wrapper of a conf push call",
                            gaInfo = CallSessionGAInfo(
                                status = CallSessionGAInfo.Status.Error,
                                errorType = CallSessionGAInfo.ErrorType.OutgoingConferenceUnknownFail,
                                errorMessage = "failed to swap call wrapper of a conf push call",
                                callId = pendingConferenceCallSession.callInfo.callId
                            )
                        )
                    )
                } else {
                    if (pendingConferenceCallSession.callInfo.callFromType == CinnoxCallSession.CallFromType.OFFNET) {
                        notifyError(
                            CinnoxCallSdkException(
                                CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                                "failed to swap call wrapper of a conf push call",
                                gaInfo = CallSessionGAInfo(
                                    status = CallSessionGAInfo.Status.Error,
                                    errorType = CallSessionGAInfo.ErrorType.OutgoingOffnetUnknownFail,
                                    errorMessage = "failed to swap call wrapper of a conf push call",
                                    callId = pendingConferenceCallSession.callInfo.callId
                                )
                            )
                        )
                    } else if (pendingConferenceCallSession.callInfo.callFromType == CinnoxCallSession.CallFromType.ONNET &&
                        pendingConferenceCallSession.isIncludeVideo
                    ) {
                        notifyError(
                            CinnoxCallSdkException(
                                CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                                "failed to swap call wrapper of a conf push call",
                                gaInfo = CallSessionGAInfo(
                                    status = CallSessionGAInfo.Status.Error,
                                    errorType = CallSessionGAInfo.ErrorType.OutgoingVideoUnknownFail,
                                    errorMessage = "failed to swap call wrapper of a conf push call",
                                    callId = pendingConferenceCallSession.callInfo.callId
                                )
                            )
                        )
                    } else if (pendingConferenceCallSession.callInfo.callFromType == CinnoxCallSession.CallFromType.ONNET &&
                        !pendingConferenceCallSession.isIncludeVideo
                    ) {
                        notifyError(
                            CinnoxCallSdkException(
                                CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                                "failed to swap call wrapper of a conf push call",
                                gaInfo = CallSessionGAInfo(
                                    status = CallSessionGAInfo.Status.Error,
                                    errorType = CallSessionGAInfo.ErrorType.OutgoingOnnetUnknownFail,
                                    errorMessage = "failed to swap call wrapper of a conf push call",
                                    callId = pendingConferenceCallSession.callInfo.callId
                                )
                            )
                        )
                    }
                }
                // The new wrapper could not be attached to the pending session, so it is hung up
                // here.
                call.hangup(debugMessage = "hangup")
            }
        } else {
            logger.i(
                TAG,
                "onCallCreated : swapCallSession(${call.callId})"
            )
            val iceServer = IceServerHelper.stringToIceServer(iceServerString)
            // The call-from type may be null when the extra is missing or not recognised. It is
            // passed on as is to both the swap and the new session.
            val callFromType =
                CinnoxCallSession.CallFromType.fromString(call.getExtraInfo("from_call_type"))
            val transmissionMode = call.getExtraInfo("transmission_mode")
            logger.i(
                TAG,
                "EXTRA_KEY_TRANSMISSION_MODE = $transmissionMode "
            )
            logger.i(
                TAG,
                "callFromType = $callFromType iceTransportType = $iceTransportType"
            )
            checkSwapCallOutSession(
                sessions = callSessions,
                callOutFakeId = callOutFakeId,
                call = call,
                iceServer = iceServer,
                callFromType = callFromType,
                autoRecord = autoRecord,
                includeLocalVideo = includeVideo,
                transmissionMode = transmissionMode,
                isRedirect = isRedirect,
                iceTransportType = iceTransportType
            )
        }
    }

    private fun createAndAddCallSession(
        call: CallWrapper,
        callEntryService: CallEntryService,
        autoRecord: Boolean,
        includeLocalVideo: Boolean,
        includeRemoteVideo: Boolean,
        iceServer: PeerConnection.IceServer?,
        callFromType: CinnoxCallSession.CallFromType? = null,
        transmissionMode: String? = null,
        isRedirect: Boolean,
        isTransferred: Boolean
    ): M800CallSession {
        return CallSessionImpl(
            sdkContext = m800Context,
            coreCallWrapper = call,
            serviceId = m800Context.provision.serviceId,
            logger = logger,
            isIncludeVideo = includeLocalVideo,
            isIncomingVideo = includeRemoteVideo,
            audioController = audioController,
            trackController = createTrackController(),
            callEntryService = callEntryService,
            iceServerForSetIceServers = iceServer,
            initialCallDirection = callFromType,
            transmissionMode = transmissionMode,
            isRedirect = isRedirect,
            isTransferred = isTransferred
        ).apply {
            // Auto recording is set before the session is added to the manager, so any lookup
            // through the manager already sees that flag.
            if (autoRecord) {
                setIsAutoRecording()
            }
        }.also {
            // The session is registered with the manager before it is returned, so callers get one
            // the manager already tracks.
            callSessionManager.addCallSession(it)
        }
    }

    private fun checkSwapCallOutSession(
        sessions: List<M800CallSession>,
        callOutFakeId: String?,
        call: CallWrapper,
        iceServer: PeerConnection.IceServer?,
        callFromType: CinnoxCallSession.CallFromType?,
        autoRecord: Boolean,
        includeLocalVideo: Boolean,
        transmissionMode: String? = null,
        isRedirect: Boolean,
        iceTransportType: String?
    ) {
        // A false result covers three cases: no fake id was given, no pending session carries that
        // fake id, or the swap into the pending session failed. In each case a fresh session is
        // built below around the same wrapper; in the last two cases swapCallOutSession has
        // already hung that wrapper up.
        if (!swapCallOutSession(sessions, callOutFakeId, call, iceServer, callFromType, transmissionMode)) {
            // Getting the call entry service may block, so session creation runs on the IO
            // dispatcher in a new scope. The session is therefore added and announced after
            // onCallCreated has returned, and nothing here cancels or awaits that job.
            CoroutineScope(Dispatchers.IO).launch {
                val callEntryService = getCallEntryService()
                logger.e(TAG, "onCallCreated, swapCallOutSession failed")
                val callSession = createAndAddCallSession(
                    call = call,
                    callEntryService = callEntryService,
                    autoRecord = autoRecord,
                    includeLocalVideo = includeLocalVideo,
                    includeRemoteVideo = false,
                    iceServer = iceServer,
                    callFromType = callFromType,
                    transmissionMode = transmissionMode,
                    isRedirect = isRedirect,
                    isTransferred = false
                )
                logger.i(TAG, "swapCallOutSession, iceTransportType = $iceTransportType")
                (callSession as? InternalCallSession)?.apply {
                    setIceTransportType(iceTransportType)
                }
                // Outgoing-call listeners are notified only after the session has been added to
                // the manager, so it can already be looked up when they run.
                notifyOutgoingCall(callSession)
            }
        }
    }

    private fun swapCallOutSession(
        sessions: List<M800CallSession>,
        callOutFakeId: String?,
        call: CallWrapper,
        iceServer: PeerConnection.IceServer?,
        callFromType: CinnoxCallSession.CallFromType?,
        transmissionMode: String? = null

    ): Boolean {
        var result = true
        // A null or empty fake id means the wrapper was not started from a local call-out
        // placeholder, so nothing is swapped and the caller builds a new session.
        if (!callOutFakeId.isNullOrEmpty()) {
            val pendingCallSession = sessions.firstOrNull {
                it.callInfo.callId == callOutFakeId
            }

            if (pendingCallSession != null) {
                // Only an explicit false counts as failure; a null result leaves result true, the
                // same as a successful swap.
                if ((pendingCallSession as InternalCallSession)
                        .swapCallOutCallWrapper(
                            call,
                            iceServer,
                            callFromType,
                            transmissionMode
                        ) == false
                ) {
                    logger.e(
                        TAG,
                        "swapCallOutSession : failed to swap call wrapper of a out call ($callOutFakeId)"
                    )
                    // Same error-type choice as in onCallCreated. The error carries the fake id as
                    // its call id, because that is the id the pending session is known by.
                    if (pendingCallSession.isConferenceCall) {
                        notifyError(
                            CinnoxCallSdkException(
                                CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                                "failed to swap call wrapper of a out call",
                                gaInfo = CallSessionGAInfo(
                                    status = CallSessionGAInfo.Status.Error,
                                    errorType = CallSessionGAInfo.ErrorType.OutgoingConferenceUnknownFail,
                                    errorMessage = "failed to swap call wrapper of a out call",
                                    callId = callOutFakeId
                                )
                            )
                        )
                    } else {
                        if (pendingCallSession.callInfo.callFromType == CinnoxCallSession.CallFromType.OFFNET) {
                            notifyError(
                                CinnoxCallSdkException(
                                    CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                                    "failed to swap call wrapper of a out call",
                                    gaInfo = CallSessionGAInfo(
                                        status = CallSessionGAInfo.Status.Error,
                                        errorType = CallSessionGAInfo.ErrorType.OutgoingOffnetUnknownFail,
                                        errorMessage = "failed to swap call wrapper of a out call",
                                        callId = callOutFakeId
                                    )
                                )
                            )
                        } else if (pendingCallSession.callInfo.callFromType == CinnoxCallSession.CallFromType.ONNET &&
                            pendingCallSession.isIncludeVideo
                        ) {
                            notifyError(
                                CinnoxCallSdkException(
                                    CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                                    "failed to swap call wrapper of a out call",
                                    gaInfo = CallSessionGAInfo(
                                        status = CallSessionGAInfo.Status.Error,
                                        errorType = CallSessionGAInfo.ErrorType.OutgoingVideoUnknownFail,
                                        errorMessage = "failed to swap call wrapper of a out call",
                                        callId = callOutFakeId
                                    )
                                )
                            )
                        } else if (pendingCallSession.callInfo.callFromType == CinnoxCallSession.CallFromType.ONNET &&
                            !pendingCallSession.isIncludeVideo
                        ) {
                            notifyError(
                                CinnoxCallSdkException(
                                    CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                                    "failed to swap call wrapper of a out call",
                                    gaInfo = CallSessionGAInfo(
                                        status = CallSessionGAInfo.Status.Error,
                                        errorType = CallSessionGAInfo.ErrorType.OutgoingOnnetUnknownFail,
                                        errorMessage = "failed to swap call wrapper of a out call",
                                        callId = callOutFakeId
                                    )
                                )
                            )
                        }
                    }
                    // The wrapper that failed to swap is hung up before false is returned.
                    call.hangup(debugMessage = "hangup")
                    result = false
                }
            } else {
                // A fake id that matches no session means the placeholder is gone, so the wrapper
                // is hung up.
                call.hangup(debugMessage = "hangup")
                result = false
            }
        } else {
            result = false
        }
        return result
    }

    override fun onNewNotification(type: String, datas: List<M800Notification>) {
        // Each notification in the batch is handled on its own, in list order, under the same
        // type.
        datas.forEach {
            handleNewNotification(type, it)
        }
    }

}
