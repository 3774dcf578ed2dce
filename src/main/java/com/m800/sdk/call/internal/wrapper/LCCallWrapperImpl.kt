/*
 * Drives one WebRTC call through server signalling. Outgoing calls are dialled by creating a local
 * offer and posting it to the call entry service. Incoming calls are answered or rejected through
 * ack requests. Remote offers, answers, candidates and hangups arrive through the setRemote… and
 * setTerminateReason methods. Because the class is also the PeerConnection observer, ICE,
 * signalling and track events come back into it, are logged, and are forwarded to the peer
 * connection listener. Local SDP callbacks never send directly: they post delayed messages to
 * sdpHandler on the main looper, which then sends the offer, renews the SDP or sends the answer,
 * while isCreateOfferIng under offerLock allows one negotiation at a time and every callStatus
 * change is reported to the wrapper listener.
 */
package com.m800.sdk.call.internal.wrapper

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.ga.CallAnalytics
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_CID
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_TYPE
import com.m800.sdk.call.internal.EXTRA_KEY_FROM_EID
import com.m800.sdk.call.internal.EXTRA_KEY_LCC5_SIP_CALLID
import com.m800.sdk.call.internal.EXTRA_KEY_ROOM_ID
import com.m800.sdk.call.internal.track.KEY_REMOTE_CONFIG_CALL_QOS
import com.m800.sdk.call.internal.track.QualityHelper
import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.call.lccall.CallLogUtils.CALLLogType
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.ACCEPT_ANSWER
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.ACCEPT_ANSWER_CANDIDATE
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.ACCEPT_Call
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.CALLEE_NO_ANSWER
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.CALLER_CANCEL
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.CREATE_ANSWER
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.CREATE_OFFER
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.CREATE_PC
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.HANGUP_Call
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.HANGUP_Call_SUCCESS
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.ICE_CANDIDATE
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.ICE_CANDIDATE_REMOVED
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.ICE_CONNECT_CHANGE_CHECK
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.ICE_CONNECT_CHANGE_CLOSED
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.ICE_CONNECT_CHANGE_COMPLETE
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.ICE_CONNECT_CHANGE_CONNECT
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.ICE_CONNECT_CHANGE_DISCONNECT
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.ICE_CONNECT_CHANGE_FAILED
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.ICE_CONNECT_CHANGE_NEW
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.NETWORK_CHANGED_CONNECTED
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.NETWORK_CHANGED_NONE
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.OFFER_SDP
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.REJECT_Call
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.REMOTE_CANDIDATE
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.REMOTE_HANGUP
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.RENEW_SDP
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState.RESET_PC
import com.m800.sdk.call.internal.impl.ICE_CONNECTION_RENEW_PC_DELAY
import com.m800.sdk.call.internal.impl.IceServerHelper
import com.m800.sdk.call.internal.impl.addBitRate
import com.m800.sdk.call.internal.impl.adjustOpusCodec
import com.m800.sdk.call.internal.impl.createMediaConstraints
import com.m800.sdk.call.internal.impl.getIceTransportsType
import com.m800.sdk.call.internal.impl.isSdpSendRecv
import com.m800.sdk.call.internal.wrapper.callout.CallOutCallWrapper
import com.m800.sdk.call.internal.wrapper.callout.CallOutCallWrapperHandlerImpl
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.call.internal.service.M800IceTransportType
import com.m800.sdk.call.internal.service.PrepareCallRequestCallType
import com.m800.sdk.call.internal.service.PrepareCallRequestMediaType
import com.m800.sdk.core.internal.error.M800ApiError
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiCallback
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.util.LiveConnectDeviceUtil
import com.m800.sdk.core.internal.util.ThrottleOperator
import com.m800.sdk.core.util.deferize
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.webrtc.DataChannel
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * Both the peer connection factory and the SDP constraints come from the caller. If
 * mPeerConnectionFactory is null, createPeerConnection returns null and every peerConnection?.
 * call below does nothing. cid is mutable because setRemoteOfferSdp and handleCallWrapperResult
 * replace it with the server session id.
 */
internal class LCCallWrapperImpl(
    private val serviceId: String,
    internal var cid: String?,
    private val dir: CinnoxCallSession.Direction,
    internal val logger: M800Logger,
    internal var callEntryService: CallEntryService?,
    internal val m800Context: M800Context,
    private val cliNumber: String?,
    private var mPeerConnectionFactory: PeerConnectionFactory? = null,
    internal var sdpMediaConstraints: MediaConstraints,
    handler: CallOutCallWrapper.CallWrapperHandler?
) : CallWrapper, PeerConnection.Observer {

    // region fields
    private var branch: String? = null
    /**
     * Receives onCallStateChanged for each real state change made by setState. It is set later
     * through setCallWrapperListener, so changes made before that are not reported to anyone.
     */
    private var callWrapperListener: CallWrapperListener? = null
    /**
     * Stamped when the state first becomes TERMINATED; until then endTime() falls back to the
     * current time.
     */
    private var endTime: Date? = null
    /**
     * Stamped only when the state enters TALKING from a lower state, so a hold and unhold round
     * trip keeps the original value.
     */
    private var establishedTime: Date? = null
    private var hasSendAnswer = false
    /**
     * Cleared by createOffer before each new offer and set by handlerSendOffer. Both the 2000 ms
     * SET_LOCAL_OFFER_DONE message and an earlier 200 ms one from handleIceCandidate can fire, and
     * this flag lets only the first of them send.
     */
    private var hasSendOffer = false
    /**
     * Taken from a freshly fetched call config in onNetworkConnectionChange. When it is null,
     * createPeerConnection uses the "ice_transport_type" extra info instead.
     */
    internal var iceTransportType: M800IceTransportType? = null
    /**
     * True from the moment hasPreviousTask claims it until resetCreatingOffer clears it on an SDP
     * failure, an applied remote answer or a sent local answer. While it is true, hold and unhold
     * refuse to run, and new local candidates go to handleIceCandidate instead of trickle.
     */
    private var isCreateOfferIng = false
    /**
     * Set when any local candidate is gathered or removed and never cleared in this class. From
     * then on, every sendTrickleIce call posts the current local SDP.
     */
    internal var isNeedTrickleIce: Boolean = false
    /**
     * True only between hold() and unhold(). Together with remoteHold it decides whether
     * askReInvite restores send-recv.
     */
    private var localHold = false
    /**
     * Replaced by initPeerConnection and resetPeerConnection, and set to null by
     * removePeerConnection. Every use goes through ?., so calls made while it is null do nothing.
     */
    internal var peerConnection: PeerConnection? = null
    /**
     * Supplies the ICE servers, and receives the created connection, remote tracks, ICE and
     * signalling state, and branch history.
     */
    internal var peerConnectionListener: PeerConnectionListener? = null
    /**
     * Copied from the "remoteHold" entry of each applied remote offer; false when that entry is
     * missing.
     */
    private var remoteHold = false
    /**
     * Written by terminateSelf and setTerminateReason before the TERMINATED state change, so a
     * listener reacting to that change can already read it.
     */
    override var terminatedReason: CinnoxCallTerminatedReason? = null
        private set

    internal val TAG = "LCCallWrapperImpl"
    /**
     * Starts at CREATED. The ordered comparisons below (<, <=, >=) depend on the declaration order
     * of CallStatus.
     */
    private var callStatus = CallStatus.CREATED
    /**
     * Holds string key/value pairs, filled by addExtraInfo calls from outside and by
     * handleCallWrapperResult. callId, callType, isRemoteBusy and both dial methods read their
     * inputs from here.
     */
    private val extraInfo = mutableMapOf<String, String>()
    // reuse a map for logger
    private val loggerExtraData = mutableMapOf<String, String>()

    /**
     * Holds the last reported reachability. switchNetworkChange reads the previous value before
     * overwriting it, which is how it detects an off-to-on transition.
     */
    private val isNetworkOff = AtomicBoolean(false)
    /**
     * Set to true by reject() before the reject ack request goes out.
     */
    private val isRejected = AtomicBoolean(false)

    /**
     * Lock held by removePeerConnection, which is called from the main looper as well as from IO
     * coroutines in callHangup and the dial failure paths.
     */
    private val peerConnectionLocker = Object()

    // guards isCreateOfferIng
    private val offerLock = Object()

    /**
     * Starts as the default Config and may be replaced in init by the remote QoS config. Its
     * iceConnectionTimeout, in seconds, sets the delay before a FAILED ICE connection is rebuilt.
     */
    private var internalQualityConfig = QualityHelper.Config()

    /**
     * Uses the injected handler if one was given, otherwise a default one. It only posts and
     * removes timeoutRunnable.
     */
    private var timeOutHandler: CallOutCallWrapper.CallWrapperHandler =
        handler ?: CallOutCallWrapperHandlerImpl()
    /**
     * resetPeerConnection hands its rebuild block to this throttle together with
     * DELAY_WRITE_DURATION of 10 000 ms.
     */
    private var writeCacheRateLimit = ThrottleOperator()

    /**
     * Posted in init with TIMEOUT of 100 000 ms. It is removed once the state reaches TALKING or
     * later, and in terminateSelf. If it fires, hangup("timeout") logs CALLEE_NO_ANSWER and ends
     * the call with TIMEOUT.
     */
    private val timeoutRunnable = Runnable {
        hangup("timeout")
    }

    // message 104: re-check a failed ice connection after the configured timeout
    private var iceConnectionHandler: Handler = Handler(Looper.getMainLooper(), Handler.Callback {
        // Runs on the main looper. The connection is rebuilt only if it is still FAILED when the
        // delayed message arrives, so a connection that recovered during the wait is left alone.
        when (it.what) {
            ICE_CONNECTION_RENEW_PC_DELAY -> {
                if (peerConnection?.iceConnectionState() == PeerConnection.IceConnectionState.FAILED) {
                    logger.i(
                        TAG,
                        "iceConnectionHandler, ice connection state failed " +
                            "over ${internalQualityConfig.iceConnectionTimeout} second, " +
                            "renew peercoonection"
                    )
                    resetPeerConnection()
                }
            }
        }
        // Returning false lets Handler fall through to its own handleMessage, which does nothing
        // here.
        return@Callback false
    })

    /**
     * Moves SDP observer callbacks, which WebRTC delivers on its own thread, onto the main looper.
     * The messages are posted with delays by handleLocalSdpWithDelay and cancelled in bulk by
     * removePeerConnection.
     */
    private var sdpHandler: Handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        when (msg.what) {
            SET_LOCAL_OFFER_DONE -> {
                logger.i(
                    TAG,
                    "sdpHandler, SET_LOCAL_OFFER_DONE, state = ${getState().name}, hasSendOffer = $hasSendOffer "
                )
                // The local offer has been set and the gathering wait is over. handlerSendOffer
                // decides from the state whether this is the first dial or an SDP renewal.
                handlerSendOffer()
            }
            SET_REMOTE_OFFER_DONE -> {
                logger.i(TAG, "sdpHandler, create answer ")
                // A remote offer was applied, so an answer is created with the shared constraints.
                // Setting that answer locally later produces SET_LOCAL_ANSWER_DONE.
                createAnswer(sdpMediaConstraints)
            }

            SET_LOCAL_ANSWER_DONE -> {
                sendAnswer()
                // Once the answer is handed off, the negotiation that setRemoteOfferSdp claimed
                // through hasPreviousTask is over, and the flag is released.
                resetCreatingOffer()
            }
            else -> return@Callback false
        }
        // Returning true marks the three known codes as handled; any other code returns false.
        true
    })

    private var startTime: Date? = null

    init {
        // The timeout is armed at construction, before dial or answer, so the 100 s count covers
        // both ringing and setup.
        logger.i(TAG, "LCCallWrapperImpl init, post timeout  ")
        timeOutHandler.postDelayed(
            timeoutRunnable,
            TIMEOUT
        )
        startTime = Date()

        // Looks up the manager registered for the provision's service name and reads the QoS JSON.
        // A missing manager, a manager of another type, or an empty config string all leave the
        // default Config. A null from fromJsonString also falls back to the default through the
        // outer elvis.
        m800Context?.let { context ->
            internalQualityConfig = M800BaseManager.getInstance(context.provision.serviceName)?.let { manager ->
                val configJson = (manager as? M800InternalCore)
                    ?.remoteConfigManager
                    ?.getConfig(KEY_REMOTE_CONFIG_CALL_QOS)
                if (!configJson.isNullOrEmpty()) {
                    QualityHelper.Config.fromJsonString(configJson)
                } else {
                    logger.w(TAG, "No Quality Config - use default")
                    null
                }
            } ?: QualityHelper.Config()
        }
    }

    /**
     * Shared by createOffer and createAnswer and by the setLocalDescription that follows each of
     * them, so create and set results for both come back here.
     */
    private val localSdpObserver = object : SdpObserver {
        override fun onSetFailure(error: String?) {
            logger.c(
                "M800CallPerformance",
                getLoggerExtraData(),
                "local sdp onSetFailure, error = $error "
            )
            // A failed local set ends the negotiation attempt. Without this, hold, unhold and
            // reInvite would keep being refused.
            resetCreatingOffer()
        }

        override fun onSetSuccess() {
            val localSdp = peerConnection?.localDescription
            logger.i(TAG, "localSdpObserver onSetSuccess, type = ${localSdp?.type?.name}")
            // Waits GATHERING_TIMEOUT (2000 ms) before sending, so candidates gathered during that
            // time are included in the SDP that goes out. handleIceCandidate can bring the send
            // forward to 200 ms.
            handleLocalSdpWithDelay(localSdp, GATHERING_TIMEOUT)
        }

        override fun onCreateSuccess(sessionDescription: SessionDescription?) {
            sessionDescription?.let {
                // Rewrites the created SDP with addBitRate and then adjustOpusCodec before
                // applying it. The description set locally, and later read back for sending, is
                // therefore the adjusted one.
                val transformSdp =
                    SessionDescription(
                        it.type,
                        handleLocalSdp(it)
                    )
                // Passing this again routes the set result to onSetSuccess or onSetFailure of the
                // same observer.
                peerConnection?.setLocalDescription(this, transformSdp)
            }
        }

        override fun onCreateFailure(error: String?) {
            logger.c(
                "M800CallPerformance",
                getLoggerExtraData(),
                "local sdp onCreateFailure, error = $error "
            )
            resetCreatingOffer()
        }
    }

    /**
     * Used only for setRemoteDescription, so onCreateSuccess never fires and stays empty.
     */
    private val remoteSdpObserver = object : SdpObserver {
        override fun onCreateSuccess(sessionDescription: SessionDescription?) {
        }

        override fun onSetFailure(error: String?) {
            logger.c("M800CallPerformance",
                getLoggerExtraData(), "remote onSetFailure, error = $error")
            // The flag is released first, so a failed remote set never leaves a negotiation marked
            // as running.
            resetCreatingOffer()
            // Set failure then exit offer negotiation
            val sdpType = peerConnection?.remoteDescription?.type
            // The type is read from the remote description the connection holds after the failed
            // set. Only when it is ANSWER is the call hung up with ERROR, on the main dispatcher.
            // Any other failure only ends the negotiation.
            if (sdpType == SessionDescription.Type.ANSWER) {
                CoroutineScope(Dispatchers.Main).launch {
                    callHangup(CinnoxCallResult.ERROR, "error")
                }
            }
        }

        override fun onSetSuccess() {
            val remoteSdp = peerConnection?.remoteDescription
            logger.i(TAG, "setRemoteSdpObserver onSetSuccess " +
                "type = ${remoteSdp?.type}")
            when (remoteSdp?.type) {
                // A remote offer is in place. Creating the answer is handed to the main looper.
                SessionDescription.Type.OFFER -> sdpHandler.sendEmptyMessage(SET_REMOTE_OFFER_DONE)
                SessionDescription.Type.ANSWER -> {
                    resetCreatingOffer()
                    logger.i(
                        TAG, "setRemoteSdpObserver onSetSuccess " +
                            "state = ${getState()} ")
                    // An applied answer moves the call to TALKING only if the state is ESTABLISHED
                    // or earlier, UNHELD or REMOTE_HELD, and both the remote and local SDP are
                    // send-recv. For example, the answer to hold()'s re-offer arrives in HELD,
                    // which is not listed, so the state stays HELD. The answer to unhold()'s
                    // re-offer arrives in UNHELD and can return the call to TALKING.
                    if ((getState() <= CallStatus.ESTABLISHED ||
                        getState() == CallStatus.UNHELD ||
                        getState() == CallStatus.REMOTE_HELD) &&
                        isSdpSendRecv(remoteSdp.description)) {

                        if (isSdpSendRecv(peerConnection?.localDescription?.description)) {
                            setState(CallStatus.TALKING)
                        }
                    }
                }
                else -> {}
            }
        }

        override fun onCreateFailure(error: String?) {
            logger.c(
                "M800CallPerformance",
                getLoggerExtraData(),
                "remote onCreateFailure, error = $error "
            )
        }
    }

    /**
     * Parsed again on every read from the "ice_transport_type" extra info. What a missing value
     * yields is decided by fromValue.
     */
    private val extraIceTransportType: M800IceTransportType?
        get() = M800IceTransportType.fromValue(extraInfo["ice_transport_type"])
    // endregion

    private fun handlerSendOffer() {
        // Does nothing once hasSendOffer is true. Up to TRYING, the offer is the dial request.
        // From TALKING on, it is an SDP renewal. In states strictly between TRYING and TALKING,
        // nothing is sent.
        logger.i(TAG, " handlerSendOffer hasSendOffer = $hasSendOffer")
        if (!hasSendOffer) {
            // Set before the state check, so even a state that sends nothing still uses up the
            // send for this offer.
            hasSendOffer = true
            if (getState() <= CallStatus.TRYING) {
                logger.i(TAG, "sdpHandler, send offer ")
                sendOfferByLCPrepareCall()
            } else if (getState() >= CallStatus.TALKING) {
                logger.i(TAG, "sdpHandler, send re-new sdp ")
                sendReNewSdp()
            }
        }
    }

    override fun setState(newState: CallStatus) {
        // Reaching TALKING or any later state cancels the no-answer timeout, even when the state
        // does not change. Only a real change updates the stamps and notifies the listener.
        if (newState >= CallStatus.TALKING) {
            logger.i(TAG, "setState $newState remove timeout runnable ")
            timeOutHandler.removeCallbacks(timeoutRunnable)
        }
        if (callStatus != newState) {
            when (newState) {
                // Only entry into TALKING from a lower state stamps establishedTime. UNHELD or
                // HELD, which are compared by order, do not stamp it again unless they sort below
                // TALKING.
                CallStatus.TALKING -> if (callStatus < CallStatus.TALKING) {
                    establishedTime = Date()
                }
                CallStatus.TERMINATED -> endTime = Date()
                else -> {}
            }

            synchronized(callStatus) {
                callStatus = newState
            }

            // The listener gets the new state with null as the third argument. It is called on
            // whatever thread called setState, such as an IO coroutine in callHangup or the main
            // looper in the SDP flow.
            callWrapperListener?.onCallStateChanged(
                this,
                callStatus,
                null
            )
        }
    }

    fun getState(): CallStatus {
        synchronized(callStatus) {
            return callStatus
        }
    }

    /**
     * Prefers the server session id stored under EXTRA_KEY_CALL_CID, then cid, then an empty
     * string. Before the dial result arrives, this can be the temporary id that cancel()
     * recognises by its "Fake-" prefix.
     */
    override val callId: String
        get() = getExtraInfo(EXTRA_KEY_CALL_CID) ?: cid ?: ""

    /**
     * Accepts either the enum ordinal as text or the lower-case name. For example, "offnet" or
     * OFFNET's ordinal gives OFFNET, while a missing or unknown value falls back to ONNET.
     */
    override val callType: CinnoxCallSession.CallType get() {
        val extraType = getExtraInfo(EXTRA_KEY_CALL_TYPE)
        logger.i(TAG, "getCallType : type =$extraType")
        return when (extraType) {
            CinnoxCallSession.CallType.OFFNET.ordinal.toString(),
            "offnet" -> CinnoxCallSession.CallType.OFFNET
            CinnoxCallSession.CallType.ONNET.ordinal.toString(),
            "onnet" -> CinnoxCallSession.CallType.ONNET
            else -> CinnoxCallSession.CallType.ONNET
        }
    }

    override val direction: CinnoxCallSession.Direction get() {
        return dir
    }

    override val isCanceled: Boolean get() {
        // True once the call has ended for any reason, not only by cancel. hangup, cancel, the
        // dial paths and offer scheduling use it to skip work on an ended call.
        return (getState() == CallStatus.TERMINATED || getState() == CallStatus.DESTROYED)
    }

    override val isDisconnectByNetwork: Boolean get() {
        return isNetworkOff.get()
    }

    override val isRemoteBusy: Boolean get() {
        // Any missing value, or any text other than "true" in any case, gives false. The value is
        // stored from the offer result's remoteBusy.
        return (extraInfo["remote_busy"]?.toBoolean()) ?: false
    }


    /**
     * The first call only creates a connection. Later calls rebuild it when forced, or when it
     * holds more than DEFAULT_TRANSCEIVER_SIZE (2) transceivers, e.g. 3; otherwise the existing
     * one is kept. Only a rebuild with isCreateOffer also reads the branch and starts a new offer.
     */
    override fun initPeerConnection(forceCreate: Boolean, isCreateOffer: Boolean, data: Map<String, Any>?) {
        if (peerConnection != null) {
            logger.i(TAG, "peerConnection is exist. forceCreate = $forceCreate")
            val transceiverSize = peerConnection?.transceivers?.size ?: 0
            logger.i(TAG, "initPeerConnection transceiverSize = $transceiverSize")
            if (forceCreate || transceiverSize > DEFAULT_TRANSCEIVER_SIZE) {
                removePeerConnection()
                peerConnection = createPeerConnection()
                CallLogUtils.sendCallLog(
                    logger,
                    CALLLogType.INFO,
                    callId,
                    RESET_PC, null)
                if (isCreateOffer) {
                    data?.let {
                        // The branch is replaced only when data is given. A missing or non-string
                        // "branch" entry sets it to null.
                        branch = it["branch"] as? String
                    }
                    branch?.let {
                        peerConnectionListener?.addBranchHistory(it)
                    }
                    // isCleanBranch is false, so the branch just read stays in place and is sent
                    // with the resulting offer.
                    createOffer(sdpMediaConstraints, false)
                }
            }
        } else {
            peerConnection = createPeerConnection()
            CallLogUtils.sendCallLog(
                logger,
                CALLLogType.INFO,
                callId,
                CREATE_PC, null)
        }
    }

    override fun setCallWrapperListener(listener: CallWrapperListener?) {
        callWrapperListener = listener
    }

    override fun hangup(reason: String?) {
        // Does nothing on an ended call. "timeout", "cancel" and "reject" map to their own
        // results. Any other text, or null as "hangup", ends the call with HANGUP, and
        // terminateSelf then prefixes the reason with "local ".
        if (isCanceled) {
            return
        }
        logger.i(TAG, "hangup : reason=$reason")
        when (reason) {
            "timeout" -> {
                CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
                    CALLEE_NO_ANSWER, null)
                // CALLEE_NO_ANSWER is logged only on the timeout path, which is how
                // timeoutRunnable ends an unanswered call.
                callHangup(CinnoxCallResult.TIMEOUT, "timeout")
            }
            "cancel" -> {
                callHangup(CinnoxCallResult.CANCEL, "cancel")
            }
            "reject" -> {
                callHangup(CinnoxCallResult.REJECT, "reject")
            }
            else -> {
                CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
                    HANGUP_Call, null)
                callHangup(CinnoxCallResult.HANGUP, reason ?: "hangup")
            }
        }
    }

    override fun hold() {
        // Allowed only while TALKING with no negotiation running. It turns every transceiver to
        // send-only and mutes its sender track, then sends a re-offer. HELD is set before the
        // offer, so the incoming answer does not move the call back to TALKING.
        if (getState() != CallStatus.TALKING || isCreateOfferIng) {
            logger.e(TAG, "hold fail state = ${getState()}, isCreateOfferIng = $isCreateOfferIng")
            return
        }
        logger.i(TAG, "hold")
        peerConnection?.transceivers?.forEach {
            it.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY)
            it.sender.track()?.setEnabled(false)
        }
        localHold = true
        setState(CallStatus.HELD)
        reInvite(sdpMediaConstraints)
    }

    override fun unhold() {
        // Allowed only from HELD with no negotiation running. It restores send-recv and unmutes
        // the senders. UNHELD is set before the re-offer, so a send-recv answer can bring the call
        // back to TALKING.
        if (getState() != CallStatus.HELD || isCreateOfferIng) {
            logger.e(TAG, "unhold fail state = ${getState()}, " +
                "isCreateOfferIng = $isCreateOfferIng")
            return
        }
        logger.i(TAG, "unhold")
        peerConnection?.transceivers?.forEach {
            it.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_RECV)
            it.sender.track()?.setEnabled(true)
        }
        localHold = false
        setState(CallStatus.UNHELD)
        reInvite(sdpMediaConstraints)
    }

    override fun answer() {
        // Only an incoming call in ESTABLISHED, the state set by transitToEstablished, can be
        // answered. The pickup ack runs on IO.
        if (direction != CinnoxCallSession.Direction.INCOMING ||
                getState() != CallStatus.ESTABLISHED) {
            logger.w(TAG, "Trying to invoke answer on an " +
                    "$dir, callStatus=$callStatus")
            return
        }
        logger.i(TAG, "answer")
        CoroutineScope(Dispatchers.IO).launch {
            val result = callAck(CallEntryData.CallAckType.ANSWER)
            when (result.code) {
                // Code 0 means the ack succeeded and leaves the state unchanged. -1 ends the call
                // with API_FAIL and the server reason. 9012300 ends it with THE_CALL_IS_PICKED_UP.
                // Any other code ends it with API_FAIL and the code as text.
                0 -> logger.i(TAG, "answer ok")
                -1 -> terminateSelf(
                    CinnoxCallResult.API_FAIL,
                    result.errorReason ?: "Unknown terminated reason", 0, 0, result.cid
                )
                9012300 -> terminateSelf(
                    CinnoxCallResult.THE_CALL_IS_PICKED_UP,
                    result.code.toString(), 0, 0, result.cid
                )
                else -> {
                    logger.w(TAG, "answer failed")
                    terminateSelf(
                        CinnoxCallResult.API_FAIL,
                        result.code.toString(), 0, 0, result.cid
                    )
                }
            }
        }
    }

    override fun reject() {
        // Has the same guards as answer(). Success ends the call with REJECT and no cid. A failure
        // ends it with API_FAIL, carrying the error reason for -1 or the code as text otherwise.
        if (direction != CinnoxCallSession.Direction.INCOMING ||
            getState() != CallStatus.ESTABLISHED) {
            logger.w(TAG, "Trying to invoke reject on an " +
                    "$dir, callStatus=$callStatus")
            return
        }
        logger.i(TAG, "reject")
        isRejected.set(true)
        endTime()
        CoroutineScope(Dispatchers.IO).launch {
            val result = callAck(CallEntryData.CallAckType.REJECT)

            when (result.code) {
                0 -> {
                    logger.w(TAG, "reject ok")
                    terminateSelf(CinnoxCallResult.REJECT, "reject", 0, 0, null)
                }
                -1 -> terminateSelf(
                    CinnoxCallResult.API_FAIL,
                    result.errorReason ?: "Unknown terminated reason", 0, 0, result.cid)
                else -> {
                    logger.w(TAG, "reject failed")
                    terminateSelf(
                        CinnoxCallResult.API_FAIL,
                        result.code.toString(), 0, 0, result.cid)
                }
            }
        }
    }

    override fun dial(callConfig: CallEntryData.CallConfig?) {
        // Only an outgoing call still in CREATED can dial. TRYING is set at once, so a second dial
        // call is refused, and the call config is then loaded off the main thread.
        if (direction != CinnoxCallSession.Direction.OUTGOING ||
            getState() != CallStatus.CREATED) {
            logger.w(TAG, "Trying to invoke dial on an " +
                    "$dir call, callStatus=$callStatus")
            return
        }
        logger.i(TAG, "dial, call type = ${callType.name}")
        setState(CallStatus.TRYING)
        getCallConfigInfo(callConfig)
    }

    /**
     * Runs off the main thread. Without a call config from the caller, the config is fetched first
     * (GetCallConfigInfo.kt); ice servers are set before the peer connection is created.
     */
    private fun getCallConfigInfo(callConfig: CallEntryData.CallConfig?) {
        CoroutineScope(Dispatchers.IO).launch {
            getCallConfigInfo(this@LCCallWrapperImpl, callConfig)
        }
    }

    internal fun sendCallStartEvent(isSuccess: Boolean, fakeCallId: String?, realCallId: String?) {
        // The analytics event is sent only when both the temporary and the real id are non-empty.
        // Video is decided by comparing the "media_type" extra info with the VIDEO request media
        // type.
        m800Context?.context?.let { context ->
            if (!fakeCallId.isNullOrEmpty() && !realCallId.isNullOrEmpty()) {
                val isVideo = PrepareCallRequestMediaType.fromValue(getExtraInfo("media_type")) ==
                    PrepareCallRequestMediaType.VIDEO
                CallAnalytics.sendCallStartEvent(context, isVideo, isSuccess, fakeCallId, realCallId)
            }
        }
    }

    override fun cancel(result: CinnoxCallResult?) {
        // A call whose id still carries the "Fake-" prefix has no server session yet, so it ends
        // locally with CANCEL and no request is sent. The dial result handlers later send a hangup
        // for it if the server session arrives after all.
        if (callId.contains("Fake-")) {
            logger.i(TAG, " cancel a call with without real call Id")
            terminateSelf(CinnoxCallResult.CANCEL, "cancel", 0, 0, null)
            return
        }
        // A live outgoing call sends the hangup request before ending. An incoming call or an
        // already ended call ends locally with the given result, or CANCEL when that result is
        // null.
        if (direction == CinnoxCallSession.Direction.OUTGOING && !isCanceled) {
            logger.i(TAG, "cancel")
            CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
                CALLER_CANCEL, null)
            callHangup(CinnoxCallResult.CANCEL, "cancel")
        } else {
            logger.w(TAG, "Trying to invoke cancel on an $dir call , callStatus=$callStatus")
            terminateSelf(result ?: CinnoxCallResult.CANCEL, "cancel", 0, 0, null)
        }
    }

    override fun sendDtmf(digits: String): Boolean {
        // Returns true as soon as the digits are queued, not when the server accepts them. Outside
        // TALKING nothing is sent.
        if (getState() == CallStatus.TALKING) {
            logger.i(TAG, "sendDtmf : digits=$digits and call is talking")
            sendDtmfApi(digits)
            return true
        }
        logger.w(TAG, "sendDtmf : failed, digits=$digits, callStatus=$callStatus")
        return false
    }

    override fun startTime(): Date {
        // These three accessors return the current time when their stamp is unset. For example,
        // establishedTime() on a call that never reached TALKING returns the moment of the call.
        return startTime ?: Date()
    }

    override fun establishedTime(): Date {
        return establishedTime ?: Date()
    }

    override fun endTime(): Date {
        return endTime ?: Date()
    }

    override fun transitToEstablished() {
        // Only an incoming call in CREATED can move here. This ESTABLISHED state is the one
        // answer() and reject() require.
        if (direction == CinnoxCallSession.Direction.INCOMING && getState() == CallStatus.CREATED) {
            setState(CallStatus.ESTABLISHED)
        } else {
            logger.e(TAG, "transitToEstablished, direction=${direction}, callStatus=$callStatus")
        }
    }

    override fun addExtraInfo(key: String, value: String) {
        extraInfo[key] = value
    }

    override fun removeExtraInfo(key: String) {
        extraInfo.remove(key)
    }

    override fun getExtraInfo(key: String): String? {
        return extraInfo[key]
    }

    override fun switchNetworkChange(isReachable: Boolean) {
        logger.d(TAG, "switchNetworkChange : isReachable=$isReachable")
        // Acts only on the off-to-on edge: the previous flag must be off and the new report
        // reachable, so repeated reachable reports do nothing. The flag is updated after this
        // check, and every unreachable report is logged as an error.
        if (isNetworkOff.get() && isReachable) {
            m800Context?.context?.let {
                val networkName = LiveConnectDeviceUtil.getNetworkClass(it)
                CallLogUtils.sendCallLog(
                    logger,
                    CALLLogType.INFO,
                    callId,
                    NETWORK_CHANGED_CONNECTED,
                    networkName)
            }
            // Runs even when no Android context is available; only the log entry above needs the
            // context.
            handleNetworkReachable()
        }
        isNetworkOff.set(!isReachable)

        if (!isReachable) {
            CallLogUtils.sendCallLog(logger, CALLLogType.ERROR, callId,
                NETWORK_CHANGED_NONE, null)
        }
    }

    override fun onNetworkConnectionChange() {
        logger.i(TAG, "onNetworkConnectionChange, renew turn server")

        // Fetches a fresh call config on IO and compares its ICE servers with the listener's. Only
        // when checkIsSameIceServer returns false are the transport type and servers replaced and
        // the connection rebuilt. A failed request, or a null listener, changes nothing.
        CoroutineScope(Dispatchers.IO).launch {
            deferize<ApiResponse<CallEntryData.CallConfig>?> { deferred ->
                callEntryService?.getCallConfig()
                    ?.enqueue(object : ApiCallback<CallEntryData.CallConfig>() {
                        override fun onSuccess(result: ApiResponse<CallEntryData.CallConfig>) {
                            deferred.complete(result)
                        }

                        override fun onFailure(error: M800ApiError) {
                            deferred.complete(null)
                        }
                    })
            }.await()?.let { response ->
                val iceServerString = getIceServerString(response.result?.turnServerInfo)
                val newTurnInfo = IceServerHelper.stringToIceServer(iceServerString)

                if (peerConnectionListener?.checkIsSameIceServer(newTurnInfo) == false) {
                    iceTransportType = M800IceTransportType.fromValue(response.result?.iceTransportsType)
                    peerConnectionListener?.setIceServer(newTurnInfo)
                    logger.i(TAG, "turn server info changed. renewPeerConnection()")
                    resetPeerConnection()
                } else {
                    logger.i(TAG, "turn server info not change , no need change ")
                }
            } ?: run {
                logger.e(TAG, "renew turn server info failed, no result")
            }
        }
    }

    // network change back to available
    private fun handleNetworkReachable(){

        val isConf =
            getExtraInfo("call_is_conf")?.toBoolean() ?: false
        logger.d(TAG, "switchNetworkChange, network from disconnect to connect")
        // A FAILED connection is rebuilt only for outgoing calls, and only after
        // iceConnectionTimeout seconds (for example, 5 becomes 5000 ms), through a delayed message
        // that re-checks the state. Otherwise, for non-conference calls, a re-offer is sent. A
        // conference call with a non-failed connection does nothing.
        if (peerConnection?.iceConnectionState() == PeerConnection.IceConnectionState.FAILED) {
            if (direction == CinnoxCallSession.Direction.OUTGOING) {
                logger.i(TAG,
                    "handleNetworkReachable is OUTGOING call and " +
                        "ice connection state is failed, renew peerconnection ")
                iceConnectionHandler.sendEmptyMessageDelayed(
                    ICE_CONNECTION_RENEW_PC_DELAY,
                    internalQualityConfig.iceConnectionTimeout * 1000L)
            }
        } else if (!isConf) {
                logger.i(TAG, "handleNetworkReachable reInvite")
                // Uses fresh constraints with IceRestart set, so this re-offer asks for new ICE
                // credentials instead of using sdpMediaConstraints.
                val constraints = createMediaConstraints()
                constraints.optional.add(
                    MediaConstraints.KeyValuePair(
                        "IceRestart",
                        true.toString()
                    )
                )
                reInvite(constraints)
        }
    }

    override fun setPeerConnectionListener(listener: PeerConnectionListener?) {
        logger.d(TAG, "setPeerConnectionListener : listener=$listener")
        peerConnectionListener = listener
    }

    internal fun createPeerConnection(): PeerConnection? {
        // The config uses the listener's ICE servers, or an empty list when there are none. It
        // sets unified plan, MAXCOMPAT bundling, no IPv6 on Wi-Fi, continual gathering, a pool of
        // 4 pre-gathered candidates and a 3000 ms receiving timeout. The result is null when the
        // factory is null or creation fails, and the listener receives it either way.
        logger.i(TAG, " createPeerConnection ")
        val iceServers = mutableListOf<PeerConnection.IceServer>()
        peerConnectionListener?.initIceServer()?.let {
            iceServers.addAll(it)
        }
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXCOMPAT
        rtcConfig.disableIPv6OnWifi = true
        rtcConfig.candidateNetworkPolicy = PeerConnection.CandidateNetworkPolicy.ALL
        rtcConfig.continualGatheringPolicy =
            PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        rtcConfig.iceCandidatePoolSize = 4
        rtcConfig.iceConnectionReceivingTimeout = 3000
        // A type set from a fetched config takes precedence over the one in extra info.
        rtcConfig.iceTransportsType =
                getIceTransportsType(iceTransportType ?: extraIceTransportType, m800Context)

        logger.i(TAG, "createPeerConnection " +
            "iceTransportsType = ${rtcConfig.iceTransportsType}")

        val pc = mPeerConnectionFactory?.createPeerConnection(
            rtcConfig,
            this@LCCallWrapperImpl
        )

        logger.i(TAG, " createPeerConnection pc = $pc")
        peerConnectionListener?.initPeerConnection(mPeerConnectionFactory, pc)
        return pc
    }

    internal fun removePeerConnection() {
        // Pending SDP messages and the delayed ICE rebuild are cancelled first, so nothing queued
        // runs against the connection being dropped. The connection is then handed to the
        // listener, the reference is cleared and the branch is emptied.
        synchronized(peerConnectionLocker) {
            logger.i(TAG, "removePeerConnection peerConnection = $peerConnection")
            sdpHandler.removeMessages(SET_LOCAL_OFFER_DONE)
            sdpHandler.removeMessages(SET_LOCAL_ANSWER_DONE)
            sdpHandler.removeMessages(SET_REMOTE_OFFER_DONE)
            iceConnectionHandler.removeMessages(ICE_CONNECTION_RENEW_PC_DELAY)
            peerConnection?.let {
                peerConnectionListener?.removePeerConnection(it)
            }
            peerConnection = null
            clearBranch()
        }
    }

    private suspend fun callAck(type: CallEntryData.CallAckType): CallAckResult {
        // Suspends until the pickup or reject request's callback completes the deferred result.
        return when (type) {
            CallEntryData.CallAckType.ANSWER -> callAckPickup()
            CallEntryData.CallAckType.REJECT -> callAckReject()
        }
    }

    private suspend fun callAckPickup(): CallAckResult {
        logger.i(TAG, "callAckPickup")
        CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
            ACCEPT_Call, null)

        // On success the code is 0, because the IntRef starts at 0 and is written only on failure,
        // and the response's cid is kept. On failure the error is mapped to a numeric code through
        // the provision when a context exists, or -1 otherwise, and the cid is null.
        return deferize<CallAckResult> { deferred ->

            val responseCode = Ref.IntRef()
            val context = m800Context
            val apiCallback = object : ApiCallback<Unit>() {
                override fun onSuccess(response: ApiResponse<Unit>) {
                    deferred.complete(CallAckResult(code = responseCode.element, cid = response.cid))
                }

                override fun onFailure(error: M800ApiError) {
                    logger.w(TAG, "callPickup, failed: ${error.httpCode}-${error.reason}")
                    responseCode.element = context?.let {
                        M800ApiErrorException.create(it.provision, error).code
                    } ?: -1
                    deferred.complete(
                        CallAckResult(
                            responseCode.element,
                            errorReason = error.reason, cid = null
                        )
                    )
                }
            }
            callEntryService
                ?.callPickup(callId)
                ?.enqueue(apiCallback)
        }.await()
    }

    private suspend fun callAckReject(): CallAckResult {
        logger.i(TAG, "callAckReject")
        CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
            REJECT_Call, null)
        // Produces the same result shape as callAckPickup: 0 plus the cid on success, or the
        // mapped code (or -1) plus the error reason on failure.
        return deferize<CallAckResult> { deferred ->

            val responseCode = Ref.IntRef()
            val context = m800Context
            val apiCallback = object : ApiCallback<Unit>() {
                override fun onSuccess(response: ApiResponse<Unit>) {
                    deferred.complete(CallAckResult(code = responseCode.element, cid = response.cid))
                }

                override fun onFailure(error: M800ApiError) {
                    logger.w(TAG, "callReject, failed: ${error.httpCode}-${error.reason}")
                    responseCode.element = context?.let {
                        M800ApiErrorException.create(it.provision, error).code
                    } ?: -1
                    deferred.complete(
                        CallAckResult(
                            responseCode.element,
                            errorReason = error.reason, cid = null
                        )
                    )
                }
            }
            callEntryService
                ?.callReject(callId)
                ?.enqueue(apiCallback)
        }.await()
    }

    private fun callHangup(hangupReason: CinnoxCallResult, reason: String) {

        logger.i(TAG, "callHangup result = $hangupReason, reason = $reason ")
        // Sends the hangup request on IO, and ends the call locally once its callback reports
        // success or failure. A successful response's cid goes into the terminated reason, and a
        // failure gives null.
        CoroutineScope(Dispatchers.IO).launch {
            val hangupResult = deferize<ApiResponse<Unit>?> { deferred ->
                callEntryService?.callHangup(callId)
                    ?.enqueue(object : ApiCallback<Unit>() {
                        override fun onSuccess(result: ApiResponse<Unit>) {
                            deferred.complete(result)
                        }

                        override fun onFailure(error: M800ApiError) {
                            logger.w(TAG, "callHangup, failed: ${error.httpCode}-${error.reason}")
                            deferred.complete(null)
                        }
                    })
            }.await()

            if (hangupResult == null) {
                logger.e(TAG, "hangup call failed,  no result")
            } else {
                CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
                    HANGUP_Call_SUCCESS, "CID: ${callId}")
            }

            // finish current call
            removePeerConnection()
            // The connection is removed before the state changes, so listeners that react to
            // TERMINATED already find it gone.
            terminateSelf(hangupReason, reason, 0, 0, hangupResult?.cid)
        }
    }

    internal fun terminateSelf(result: CinnoxCallResult, reason: String, statusCode: Int, causeCode: Int, cid: String?) {
        logger.d(TAG, "terminateSelf : reason $reason,  current state = $callStatus")
        // HANGUP reasons gain a "local " prefix, e.g. "hangup" becomes "local hangup", while other
        // results keep the reason as given. terminatedReason is overwritten on every call, but
        // setState ignores repeated states, so listeners are not notified twice.
        val localReason = if (result == CinnoxCallResult.HANGUP) {
            "local $reason"
        } else {
            reason
        }
        timeOutHandler.removeCallbacks(timeoutRunnable)
        terminatedReason = CinnoxCallTerminatedReason(result, localReason, statusCode, causeCode, cid)
        // Passes through TERMINATED to DESTROYED, so a listener sees both changes, and the end
        // time is stamped on the first.
        setState(CallStatus.TERMINATED)
        setState(CallStatus.DESTROYED)

    }

    internal fun getIceServerString(turnServerInfo: CallEntryData.TurnServerInfo?): String? {
        val iceServerString = IceServerHelper.turnServerInfoToString(turnServerInfo)
        // Returns null when the info has no urls, even if the helper produced a string.
        return if (iceServerString != null && !turnServerInfo?.urls.isNullOrEmpty()) iceServerString else null
    }

    internal fun reInvite(sdpConstraints: MediaConstraints) {
        // Re-offers on the current branch, because isCleanBranch is false.
        createOffer(sdpConstraints, false)
    }

    internal fun clearBranch() {
        // Sets an empty string rather than null. After a send, the next request therefore carries
        // an empty branch, and sendAnswer turns null into an empty string as well.
        branch = ""
    }

    private fun handleLocalSdpWithDelay(sdpDesc: SessionDescription?, delayMillis: Long) {
        // Schedules the send at the current uptime plus the delay. Any pending message of the same
        // kind is removed first, so the last schedule wins: a 200 ms schedule from
        // handleIceCandidate replaces a pending 2000 ms one. Offers on an ended call are dropped,
        // answers are always scheduled, and other types are ignored.
        val sendTimeMills = SystemClock.uptimeMillis()
        when (sdpDesc?.type) {
            SessionDescription.Type.OFFER -> {
                if (!isCanceled) {
                    sdpHandler.removeMessages(SET_LOCAL_OFFER_DONE)
                    sdpHandler.sendEmptyMessageAtTime(SET_LOCAL_OFFER_DONE, sendTimeMills + delayMillis)
                }
            }
            SessionDescription.Type.ANSWER -> {
                sdpHandler.removeMessages(SET_LOCAL_ANSWER_DONE)
                sdpHandler.sendEmptyMessageAtTime(SET_LOCAL_ANSWER_DONE, sendTimeMills + delayMillis)
            }
            else -> { }
        }
    }

    private fun handleLocalSdp(origSdp: SessionDescription): String {
        // The bitrate change is applied to the raw SDP text first, and then the Opus adjustment is
        // applied to that result.
        var result = addBitRate(origSdp.description)
        result = adjustOpusCodec(result)
        return result
    }


    private fun isPrivateIPAddress(ipAddress: String): Boolean {
        return try {
            // Resolving the text can trigger a DNS lookup when it is a host name.
            // isSiteLocalAddress is true for the IPv4 ranges 10/8, 172.16/12 and 192.168/16. Input
            // that cannot be resolved counts as not private.
            val ia = InetAddress.getByName(ipAddress)
            val address = ia.address
            val byAddress = InetAddress.getByAddress(address)
            logger.i(TAG, "isPrivateIPAddress ${byAddress.isSiteLocalAddress} ")
            byAddress.isSiteLocalAddress
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            return false
        }
    }

    private fun handleIceCandidate(iceCandidate: IceCandidate) {
        val serverUrl: String = iceCandidate.serverUrl
        val splitList = serverUrl.split(":")
        logger.i(TAG, "checkLocalHostForGatheringTimeout spiltList = $splitList ")
        if (splitList.size > 1) {
            val ip = splitList[1]
            logger.i(TAG, "checkLocalHostForGatheringTimeout ip = $ip ")
            if (!isPrivateIPAddress(ip)) {
                val localSdp = peerConnection?.localDescription
                logger.i(TAG, "checkLocalHostForGatheringTimeout localSdp type = ${localSdp?.type} ")
                handleLocalSdpWithDelay(localSdp, 200L)
            }
        }
    }

    private fun sendReNewSdp() {

        // The branch is read and cleared before the request, so each renewal uses it once. The
        // current local SDP is sent under the call id captured now.
        CoroutineScope(Dispatchers.IO).launch {

            val callBack = branch
            clearBranch()
            val localSdp = peerConnection?.localDescription?.description
            val offerRequest = CallEntryData.LCCallSdpRequest(callBack, localSdp)
            val tempCallId = callId
            val alreadyExist = Ref.BooleanRef()
            val result = deferize<ApiResponse<Unit>?> { deferred ->

                callEntryService?.reNewSdp(offerRequest, tempCallId)
                        ?.enqueue(object  : ApiCallback<Unit>() {

                            override fun onFailure(error: M800ApiError) {
                                logger.w(TAG, "sendReNewSdp, failed: ${error.httpCode}-${error.internalCode}")
                                // This server code is recorded so that the result is logged as
                                // success rather than as missing. If the service is null, the
                                // deferred completes with null straight away.
                                if (error.internalCode == ERROR_RENEW_SDP_ERROR_HAS_PREVIOUS_REQUEST) {
                                    alreadyExist.element = true
                                }
                                deferred.complete(null)
                            }

                            override fun onSuccess(response: ApiResponse<Unit>) {
                                logger.c("M800CallPerformance",
                                    getLoggerExtraData(),
                                    "sendReNewSdp success ")
                                deferred.complete(response)
                            }

                        }) ?: deferred.complete(null)
            }.await()

            if (result == null && !alreadyExist.element) {
                logger.e(TAG, "sendReNewSdp  no result")
            } else {
                CallLogUtils.sendCallLog(logger, CALLLogType.INFO, tempCallId,
                    RENEW_SDP, "CID: ${tempCallId}")
                logger.i(TAG, "sendReNewSdp success ")
            }
        }
    }

    internal fun createOffer(sdpConstraints: MediaConstraints, isCleanBranch: Boolean) {
        logger.i(TAG, "createOffer current pc state = ${peerConnection?.signalingState()}")
        // If the connection already sits in HAVE_LOCAL_OFFER, the existing offer is sent again
        // instead of creating a new one.
        if (peerConnection?.signalingState() == PeerConnection.SignalingState.HAVE_LOCAL_OFFER) {
            // Clearing the flag lets handlerSendOffer send again.
            hasSendOffer = false
            handlerSendOffer()
            return
        }

        // Claims the negotiation flag. If another negotiation holds it, this request is dropped,
        // not queued. The flag is released later by the SDP observers or after an answer is sent,
        // never here.
        if (hasPreviousTask(false) == false) {
            hasSendOffer = false
            if (isCleanBranch) {
                clearBranch()
            }
            // The result arrives in localSdpObserver, which rewrites the SDP, sets it, and
            // schedules the send.
            peerConnection?.createOffer(localSdpObserver, sdpConstraints)
            CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
                CREATE_OFFER, null)
        } else {
            logger.i(TAG, "createOffer has previous task ")
        }

    }

    private fun createAnswer(sdpConstraints: MediaConstraints) {
        logger.i(TAG, "createAnswer")
        CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
            CREATE_ANSWER, null)
        // Called from sdpHandler after a remote offer. The answer goes through localSdpObserver in
        // the same way as an offer.
        hasSendAnswer = false
        peerConnection?.createAnswer(localSdpObserver, sdpConstraints)
    }

    /**
     * hasSendAnswer is reset by createAnswer, so each created answer is sent once; once it is sent,
     * the call is talking (SendAnswerAction).
     */
    private fun sendAnswer() {
        if (hasSendAnswer == false) {
            hasSendAnswer = true
            // send answer
            val answerSdp = peerConnection?.localDescription?.description

            // The branch from the remote offer is taken and cleared before the asynchronous send.
            // The call id is captured at the same time, so later changes do not affect this send.
            val sendBranch = branch
            clearBranch()

            val tempCallId = callId
            CoroutineScope(Dispatchers.IO).launch {
                SendAnswerAction(this@LCCallWrapperImpl, sendBranch ?: "", answerSdp, tempCallId).run()
            }
        }
    }

    private fun sendOfferByLCPrepareCall() {

        // Chooses the dial request by callType, which has already mapped unknown values to ONNET.
        when (callType) {
            CinnoxCallSession.CallType.OFFNET -> {
                dialOffnetCall()
            }
            CinnoxCallSession.CallType.ONNET -> {
                dialOnnetCall()
            }
            else -> {}
        }
    }

    // region dial
    private fun dialOffnetCall() {
        // An offnet dial needs "remote_display_name" as the phone number. Without it nothing is
        // sent, and the call stays in TRYING until the 100 s timeout hangs it up.
        val fromEid = getExtraInfo(EXTRA_KEY_FROM_EID)
        val roomId = getExtraInfo(EXTRA_KEY_ROOM_ID)
        val remoteDisplayName = getExtraInfo("remote_display_name")

        if (remoteDisplayName != null) {
            val offerSdp = peerConnection?.localDescription?.description
            val tollFreeFixPstn = CallEntryData.TollFreeFixPstn(
                phoneNumber = remoteDisplayName,
                eid = fromEid)

            val purpose = getExtraInfo("purpose")
            val mediaType = getExtraInfo("media_type")
            var realCallId: String? = null
            val hasRealCallIdInfo = getExtraInfo("has_real_call_id")?.toBoolean() ?: false
            // The real call id is sent as sessionId only when "has_real_call_id" is "true". The
            // current callId is always sent as preSessionId.
            if (hasRealCallIdInfo) {
                realCallId = getExtraInfo("real_call_id")
                logger.i(TAG,"dial, offnet call,  has real callId =  $realCallId")
            }
            val offerRequest = CallEntryData.LCCallOfferRequest(
                callType = PrepareCallRequestCallType.CALL.value,
                cliNumber = cliNumber,
                roomId = roomId,
                toTfFixPstns = listOf(tollFreeFixPstn),
                sdp = offerSdp,
                mediaType = mediaType,
                purpose = purpose,
                sessionId = realCallId,
                preSessionId = callId)

            // Filled by onFailure when a context exists, so the failure path can report the HTTP
            // and mapped codes. Otherwise both codes are 0.
            val offnetException = Ref.ObjectRef<M800ApiErrorException>()
            CoroutineScope(Dispatchers.IO).launch {

                val response = deferize<ApiResponse<CallEntryData.LCCallOfferResult>?> { deferred ->
                        callEntryService?.makeCallOffer(offerRequest)
                                ?.enqueue(object : ApiCallback<CallEntryData.LCCallOfferResult>() {
                                    override fun onFailure(error: M800ApiError) {
                                        logger.w(TAG, "dial, offnet call,  failed: ${error.httpCode}-${error.reason}")
                                        m800Context?.let { context ->
                                            offnetException.element = M800ApiErrorException.create(context.provision, error)
                                        }
                                        deferred.complete(null)
                                    }

                                    override fun onSuccess(response: ApiResponse<CallEntryData.LCCallOfferResult>) {
                                        // The analytics event fires before the result is applied,
                                        // so callId is still the temporary id and the result's
                                        // sessionId is the real one.
                                        sendCallStartEvent(true, callId, response.result?.sessionId)
                                        deferred.complete(response)
                                    }
                                }) ?: deferred.complete(null)
                }.await()

                if (response == null) {
                    logger.e(TAG, "make offnet call no result")
                    // On failure, the connection is dropped before the call ends with ERROR.
                    removePeerConnection()
                    terminateSelf(CinnoxCallResult.ERROR, "error",
                        offnetException.element?.httpCode ?: 0, offnetException.element?.code ?: 0, null)
                } else {
                    // Applying the result switches callId to the server session id for every later
                    // request.
                    handleCallWrapperResult(response.result)
                    val realCallId = response.result?.callId
                    // change to established when send offer done

                    if (!isCanceled) setState(CallStatus.ESTABLISHED)
                    if (response.result?.cliReplaced == true) {
                        logger.w(TAG, "make offnet call success, but CLI is replaced")
                    }
                    // A cancel made while the offer was in flight ended the call locally without a
                    // server session. Now that a session exists, a hangup request is sent for it
                    // with CANCEL.
                    if (callStatus == CallStatus.DESTROYED || callStatus == CallStatus.TERMINATED) {
                        callHangup(CinnoxCallResult.CANCEL, "cancel")
                    }
                }
            }
        }
    }

    private fun dialOnnetCall() {
        val toEid = getExtraInfo("to_eId")
        val roomId = getExtraInfo(EXTRA_KEY_ROOM_ID)
        // Builds a one-entry target list from "to_eId" paired with this serviceId, or an empty
        // list when "to_eId" is missing.
        val toEidList = toEid?.let {
            arrayOf(mapOf("eid" to it,
                "serviceID" to serviceId))
                .toList()
        } ?: run {
            listOf<Map<String, String>>()
        }

        var rnList: List<CallEntryData.RepresentativeNumber>? = null
        // A representative number is added only when "rnNumber" is set, and the realm may be null.
        extraInfo["rnNumber"]?.let {
            val realm = extraInfo["toRealm"]
            rnList = listOf(CallEntryData.RepresentativeNumber(it, realm))
        }

        var confId: String? = null
        var confRoomId: String? = null
        var sipNumber: String? = null

        val isConf = getExtraInfo("call_is_conf")?.toBoolean() ?: false
        // For a conference, the request type becomes CONFERENCE and carries the conference id, the
        // room id and "sipNumber".
        if (isConf) {
            confId = getExtraInfo("conference_id")
            confRoomId = getExtraInfo(EXTRA_KEY_ROOM_ID)
            sipNumber = getExtraInfo("sipNumber")
            logger.i(TAG, "dialOnnetCall isConf, confId = $confId, confRoomId = $confRoomId ")
        }

        val offerSdp = peerConnection?.localDescription?.description
        val purpose = getExtraInfo("purpose")
        val mediaType = getExtraInfo("media_type")
        var realCallId: String? = null
        val hasRealCallIdInfo = getExtraInfo("has_real_call_id")?.toBoolean() ?: false
        if (hasRealCallIdInfo) {
            realCallId = getExtraInfo("real_call_id")
        }

        // The CLI here comes from the "cli_number" extra info, not from the constructor's
        // cliNumber used by the offnet path.
        val extraCliNumber = getExtraInfo("cli_number")
        val callType =
            if (isConf) PrepareCallRequestCallType.CONFERENCE.value
            else PrepareCallRequestCallType.CALL.value

        val offerRequest = CallEntryData.LCCallOfferRequest(
                callType = callType,
                cliNumber = extraCliNumber,
                roomId = roomId,
                eidInfos = toEidList,
                toFixRns = rnList,
                confId = confId,
                confRoomId = confRoomId,
                confDiaString = sipNumber,
                sdp= offerSdp,
                mediaType= mediaType,
                purpose = purpose,
                sessionId = realCallId,
                preSessionId = callId)

        val onnetException = Ref.ObjectRef<M800ApiErrorException>()
        CoroutineScope(Dispatchers.IO).launch {
            val response = deferize<ApiResponse<CallEntryData.LCCallOfferResult>?> { deferred ->

                callEntryService?.makeCallOffer(offerRequest)
                    ?.enqueue(object : ApiCallback<CallEntryData.LCCallOfferResult>() {
                        override fun onFailure(error: M800ApiError) {
                            logger.w(TAG, "dial, onnet call,  failed: ${error.httpCode}-${error.reason}")
                            m800Context?.let { context ->
                                onnetException.element = M800ApiErrorException.create(context.provision, error)
                            }
                            deferred.complete(null)
                        }

                        override fun onSuccess(response: ApiResponse<CallEntryData.LCCallOfferResult>) {
                            sendCallStartEvent(true, callId, response.result?.sessionId)
                            deferred.complete(response)
                        }
                    }) ?: deferred.complete(null)
            }.await()

            // Result handling matches the offnet path. A failure ends the call with ERROR and the
            // mapped codes. Success stores the session data, moves to ESTABLISHED unless the call
            // has ended, and hangs up if it ended meanwhile.
            if (response == null) {
                logger.e(TAG, "make onnet call no result")
                removePeerConnection()
                terminateSelf(CinnoxCallResult.ERROR, "error",
                    onnetException.element?.httpCode ?: 0, onnetException.element?.code ?: 0, null)
            } else {
                handleCallWrapperResult(response.result)
                val realCallId = response.result?.callId
                if (!isCanceled) setState(CallStatus.ESTABLISHED)
                if (callStatus == CallStatus.DESTROYED || callStatus == CallStatus.TERMINATED) {
                    callHangup(CinnoxCallResult.CANCEL, "cancel")
                }
            }
        }
    }
    // endregion

    // region call result hanlder
    private fun handleCallWrapperResult(result: CallEntryData.LCCallOfferResult?) {
        // Copies the offer result into extra info. sessionId becomes both EXTRA_KEY_CALL_CID and
        // cid, which switches callId to it.
        result?.callId?.let {
            this.addExtraInfo(EXTRA_KEY_LCC5_SIP_CALLID, it)
        }
        result?.sessionId?.let {
            this.addExtraInfo(EXTRA_KEY_CALL_CID, it)
            this.cid = it
        }
        result?.roomId?.let {
            this.addExtraInfo(EXTRA_KEY_ROOM_ID, it)
            this.addExtraInfo("original_room_id", it)
        }
        result?.transmissionMode?.let {
            this.addExtraInfo("transmission_mode", it)
        }
        result?.remoteBusy?.let {
            this.addExtraInfo("remote_busy", it.toString())
        }

        // Only the first forwarding entry is read. Its room id overwrites the room id just stored,
        // while "original_room_id" keeps the server's room.
        result?.forwardingData?.takeIf { it.isNotEmpty() }?.let {
            CallForwardInfo.fromObject(it[0])
        }?.let { forwardingInfo ->
            this.addExtraInfo("call_forward_type", forwardingInfo.type.ordinal.toString())
            this.addExtraInfo("call_forward_target", forwardingInfo.target)
            this.addExtraInfo("call_forward_room_id", forwardingInfo.roomId)
            this.addExtraInfo(EXTRA_KEY_ROOM_ID, forwardingInfo.roomId)
        }

        // Logged after the copy, so the log entry carries the new callId.
        CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
            OFFER_SDP, "CID: ${callId}")
    }
    // endregion


    override fun setRemoteOfferSdp(data: Map<String, Any>) {

        // With recreatePC true, hasPreviousTask(true) returns false even during a running
        // negotiation, so the offer is applied. Without it, an offer that arrives mid-negotiation
        // is only logged and dropped.
        val recreatePC = data["recreatePC"]?.toString()?.toBoolean() ?: false
        if (!hasPreviousTask(recreatePC)) {
            val callBack = data["branch"] as? String
            val sessionId = data["sessionId"] as? String
            val realCallId = data["callId"] as? String
            val remoteSdp = data["sdp"] as? String
            val hasHold = data["remoteHold"]?.toString()?.toBoolean()
            // cid is overwritten even when the map has no sessionId, leaving it null, and the
            // branch is likewise replaced.
            cid = sessionId
            branch = callBack
            callBack?.let {
                peerConnectionListener?.addBranchHistory(it)
            }
            realCallId?.let {
                this.addExtraInfo(EXTRA_KEY_LCC5_SIP_CALLID, it)
            }
            val remoteDesc = SessionDescription(SessionDescription.Type.OFFER, remoteSdp)
            // The answer follows from remoteSdpObserver.onSetSuccess, through
            // SET_REMOTE_OFFER_DONE on sdpHandler.
            peerConnection?.setRemoteDescription(remoteSdpObserver, remoteDesc)

            remoteHold = hasHold ?: false
            // A hold offer moves the call to REMOTE_HELD and clears localHold. An offer without
            // hold does not change the state here; it only clears localHold when the call is
            // REMOTE_HELD.
            if (hasHold == true) {
                // if remote hold, becareful update the state
                setState(CallStatus.REMOTE_HELD)
                localHold = false
            } else {
                if (getState() == CallStatus.REMOTE_HELD) {
                    localHold = false
                }
            }
        } else {
            logger.i(TAG, "setRemoteOfferSdp, callId = $callId, " +
                    "signaling state is not stable, is ${peerConnection?.signalingState()}")
        }
    }

    override fun setRemoteAnswerSdp(data: Map<String, Any>) {
        val remoteSdp = data["sdp"] as? String
        // Logs the answer and the candidates parsed from it, applies it, and passes the raw SDP to
        // the listener. It then posts the local SDP by trickle if any candidate has been gathered.
        CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
            ACCEPT_ANSWER, null)
        remoteSdp?.let {
            CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
                ACCEPT_ANSWER_CANDIDATE,
                CallLogUtils.parseSDPCandidate(it).toString())
        }
        val remoteDesc = SessionDescription(SessionDescription.Type.ANSWER, remoteSdp)
        peerConnection?.setRemoteDescription(remoteSdpObserver, remoteDesc)
        remoteSdp?.let {
            peerConnectionListener?.onReceiveRemoteAnswer(it)
        }
        this.sendTrickleIce()
    }

    override fun setRemotePreAnswerSdp(data: Map<String, Any>) {
        val remoteSdp = data["sdp"] as? String
        // Applied like an answer but as PRANSWER. remoteSdpObserver ignores this type on success.
        val remoteDesc = SessionDescription(SessionDescription.Type.PRANSWER, remoteSdp)
        peerConnection?.setRemoteDescription(remoteSdpObserver, remoteDesc)
    }

    override fun setRemoteIceCandidate(data: Map<String, Any>) {
        // Expects "candidates" as a list of maps holding "mId", "mLine" as an Int, and "sdp".
        // Entries with a missing or empty part are skipped. A wrong type anywhere, e.g. mLine
        // arriving as a Long or Double, throws; the exception is logged and the remaining entries
        // are dropped.
        try {
            val candidates = data["candidates"] as ArrayList<Map<String, Any>>
            candidates.forEach { value ->
                val mId = value["mId"] as String?
                val mLine = value["mLine"] as Int?
                val sdp = value["sdp"] as String?
                if (!mId.isNullOrEmpty() && mLine != null && !sdp.isNullOrEmpty()) {
                    val newCandidate = IceCandidate(
                        mId, mLine, sdp
                    )
                    peerConnection?.addIceCandidate(newCandidate)
                    CallLogUtils.sendCallLog(
                        logger, CALLLogType.INFO, callId,
                        REMOTE_CANDIDATE, "${newCandidate.sdp}")
                }
            }
        } catch (e: Exception) {
            logger.w(TAG, "setRemoteIceCandidate, exception = ${e.message} ")
        }
    }

    override fun askReInvite(data: Map<String, Any>) {

        // Send-recv is restored only when neither side holds; otherwise the re-offer keeps the
        // current directions. data is not read.
        logger.i(TAG, "askReInvite localHold = $localHold, remoteHold = $remoteHold")
        if (!localHold && !remoteHold) {
            peerConnection?.transceivers?.forEach {
                it.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_RECV)
                it.sender.track()?.setEnabled(true)
            }
        }
        reInvite(sdpMediaConstraints)
    }

    /**
     * Non-numeric cause or statusCode throws. DECLINED maps to REJECT, TEMPORARILY_UNAVAILABLE to
     * TIMEOUT, REQUEST_TERMINATED (the caller gave up before the answer) to CANCEL, anything else
     * to remote hangup.
     */
    override fun setTerminateReason(data: Map<String, Any>) {
        val reason = data["reason"] as? String
        val cause = data["cause"]?.toString()?.toInt() ?: 0
        val statusCode = data["statusCode"]?.toString()?.toInt() ?: 0
        val customCause = data["customCause"] as? String
        logger.i(TAG, "setTerminateReason, reason = $reason, " +
                "statusCode = $statusCode, cause = $cause, customCause = $customCause")
        CallLogUtils.sendCallLog(
            logger,
            CALLLogType.INFO,
            callId,
            REMOTE_HANGUP,
            "Reason: $reason, " +
                "statusCode = $statusCode, cause = $cause, customCause = $customCause")

        // For example, a missing statusCode becomes 0, falls to the else branch, and ends the call
        // as "remotehangup".
        terminatedReason = when (statusCode) {
            SipTerminatedCode.DECLINED -> {
             CinnoxCallTerminatedReason(
                 CinnoxCallResult.REJECT, "reject", statusCode, cause,
                 customCause = customCause)
            }
            SipTerminatedCode.TEMPORARILY_UNAVAILABLE -> {
                CinnoxCallTerminatedReason(
                    CinnoxCallResult.TIMEOUT, "timeout", statusCode, cause,
                    customCause = customCause)
            }
            SipTerminatedCode.REQUEST_TERMINATED -> {
                CinnoxCallTerminatedReason(
                    CinnoxCallResult.CANCEL, "cancel", statusCode, cause,
                    customCause = customCause)
            }
            else -> {
                CinnoxCallTerminatedReason(
                    CinnoxCallResult.HANGUP, "remotehangup", statusCode, cause,
                    customCause = customCause)
            }
        }

        // The connection is removed before the state changes. No hangup request is sent on this
        // path.
        removePeerConnection()
        setState(CallStatus.TERMINATED)
        setState(CallStatus.DESTROYED)
    }

    /** The last key's send: each key waits for the one before it, so the server gets them in the order pressed. */
    private var dtmfJob: Job? = null

    private fun sendDtmfApi(digits: String) {
        // Each call chains onto the previous job. A failed send is only logged, and the next key
        // is still sent.
        val previous = dtmfJob
        dtmfJob = CoroutineScope(Dispatchers.IO).launch {
            previous?.join()
            deferize<Boolean> { deferred ->
                callEntryService?.sendLCCallDtmf(CallEntryData.LCDtmfRequest(digits), callId)
                    ?.enqueue(object : ApiCallback<Unit>() {
                        override fun onFailure(error: M800ApiError) {
                            logger.w(TAG, "sendDtmf, failed: ${error.httpCode}-${error.reason}")
                            deferred.complete(false)
                        }

                        override fun onSuccess(response: ApiResponse<Unit>) {
                            deferred.complete(true)
                        }

                    })
            }.await()
        }
    }

    private fun getLoggerExtraData(): MutableMap<String, String> {
        // Returns the same shared map every time, refilled with the current callId. Its contents
        // change on the next call.
        loggerExtraData.clear()
        loggerExtraData["sessionId"] = callId
        return loggerExtraData
    }

    override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
        // Called on WebRTC's thread. The state is logged and forwarded unchanged.
        logger.c(
            "M800CallPerformance",
            getLoggerExtraData(),
            "onSignalingChange: $signalingState")
        peerConnectionListener?.onSignalStateChange(signalingState)
    }

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
        logger.c(
            "M800CallPerformance",
            getLoggerExtraData(),
            "onIceConnectionChange: $iceConnectionState")

        // Each state is written to the call log. FAILED carries the network class when a context
        // exists. The rebuild on failure is not started here but by handleNetworkReachable.
        when (iceConnectionState) {
            PeerConnection.IceConnectionState.NEW ->
                CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
                    ICE_CONNECT_CHANGE_NEW, null)
            PeerConnection.IceConnectionState.CHECKING ->
                CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
                    ICE_CONNECT_CHANGE_CHECK, null)
            PeerConnection.IceConnectionState.CONNECTED ->
                CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
                    ICE_CONNECT_CHANGE_CONNECT, null)
            PeerConnection.IceConnectionState.COMPLETED ->
                CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
                    ICE_CONNECT_CHANGE_COMPLETE, null)
            PeerConnection.IceConnectionState.DISCONNECTED ->
                CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
                    ICE_CONNECT_CHANGE_DISCONNECT, null)
            PeerConnection.IceConnectionState.FAILED -> {
                m800Context?.context?.let {
                    val networkName = LiveConnectDeviceUtil.getNetworkClass(it)
                    CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
                        ICE_CONNECT_CHANGE_FAILED, "Network: $networkName")
                }
            }
            PeerConnection.IceConnectionState.CLOSED ->
                CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId,
                    ICE_CONNECT_CHANGE_CLOSED, null)
            else -> {}
        }

        // The listener receives the state together with the current connection, which may be null
        // during a reset.
        peerConnectionListener?.onIceConnectionChange(peerConnection, iceConnectionState)
    }

    override fun onIceConnectionReceivingChange(status: Boolean) {
        logger.c(
            "M800CallPerformance",
            getLoggerExtraData(),
            "onIceConnectionReceivingChange: $status")
    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
        logger.c(
            "M800CallPerformance",
            getLoggerExtraData(),
            "onIceGatheringChange: $iceGatheringState")
    }

    override fun onIceCandidate(iceCandidate: IceCandidate) {
        // Marks trickle as needed. During a negotiation a candidate can only shorten the send
        // delay, through handleIceCandidate. Outside one, the whole current local SDP is posted
        // again.
        isNeedTrickleIce = true
        logger.c(
            "M800CallPerformance",
            getLoggerExtraData(),
            "onIceCandidate: ${iceCandidate.sdp}")
        CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId, ICE_CANDIDATE,
            "${iceCandidate.sdp}")

        if (isCreateOfferIng) {
            handleIceCandidate(iceCandidate)
        } else {
            logger.i(TAG, "onIceCandidate is not signaling flow, sendTrickleIce")
            sendTrickleIce()
        }
    }

    override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>) {
        // Removed candidates always trigger a trickle send, even during a negotiation.
        isNeedTrickleIce = true
        iceCandidates.forEach {
            logger.c(
                "M800CallPerformance",
                getLoggerExtraData(),
                "onIceCandidatesRemoved: ${it.sdp}"
            )
            CallLogUtils.sendCallLog(logger, CALLLogType.INFO, callId, ICE_CANDIDATE_REMOVED,
                "${it.sdp}")
        }
        sendTrickleIce()
    }

    /**
     * Stream and data channel callbacks are left empty; remote media is handled in onAddTrack.
     */
    override fun onAddStream(mediaStream: MediaStream?) {
    }

    override fun onRemoveStream(mediaStream: MediaStream?) {
    }

    override fun onDataChannel(dataChannel: DataChannel?) {
    }

    override fun onRenegotiationNeeded() {
        logger.c(
            "M800CallPerformance",
            getLoggerExtraData(),
            "onRenegotiationNeeded")
    }

    override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<out MediaStream>?) {
        // Forwards the remote track to the listener keyed by its id. A receiver with no track or
        // no id is ignored.
        val track = rtpReceiver.track()

        track?.id()?.let { id ->
            track.let { peerTrack ->
                peerConnectionListener?.addRemoteTrack(peerConnection, peerTrack, id)
            }
        }
    }

    override fun onTrack(transceiver: RtpTransceiver) {
    }

    private fun sendTrickleIce() {
        logger.i(TAG, "sendTrickleIce isCreateOfferIng = $isCreateOfferIng, " +
                "isNeedTrickleIce = $isNeedTrickleIce")

       // Sends the full current local SDP rather than single candidates, with no branch. Nothing
       // is sent until a candidate has been gathered or removed. Failures are only logged and not
       // retried.
       if (isNeedTrickleIce) {
            val sdpDescription = peerConnection?.localDescription?.description
            logger.i(TAG, "sendTrickleIce")

            val tempCallId = callId
            CoroutineScope(Dispatchers.IO).launch {
                val iceRequest = CallEntryData.LCCallSdpRequest(null, sdpDescription)

                deferize<Unit> { deferred ->
                    callEntryService?.trickleIce(iceRequest, tempCallId)
                        ?.enqueue(object : ApiCallback<Unit>() {

                            override fun onFailure(error: M800ApiError) {

                                logger.w(TAG, "sendIceCandidate, failed: ${error.httpCode}-${error.reason}")
                                deferred.complete(Unit)
                            }

                            override fun onSuccess(response: ApiResponse<Unit>) {
                                logger.c(
                                    "M800CallPerformance",
                                    getLoggerExtraData(),
                                    "sendIceCandidate success "
                                )
                                deferred.complete(Unit)
                            }
                        })
                }.await()

            }
        }
    }

    private fun hasPreviousTask(force: Boolean): Boolean {

        // When the flag is free, it claims it and returns false. When it is taken, it returns true
        // unless force is set; with force it returns false and the flag stays set, so a forced
        // remote offer runs alongside an own offer and a single resetCreatingOffer ends both.
        synchronized(offerLock) {
            if (!isCreateOfferIng) {
                isCreateOfferIng = true
                return false
            }
            if (!force) {
                return true
            }

        }
        return false
    }

    private fun resetCreatingOffer() {
        synchronized(offerLock) {
            isCreateOfferIng = false
        }
    }

    private fun resetPeerConnection() {
        // while a 3pcc event is started the peer connection is kept
        val eventType = peerConnectionListener?.onGetEvent3pcc()?.eventType3pcc
        // Outside a started 3pcc event, the connection is rebuilt and a re-offer is sent through
        // the throttle with a 10 000 ms window.
        if (eventType == M800CallSession.EventType3pcc.START) {
            logger.i(TAG, "iceConnectionHandler, during 3pcc, do not reset peerconnection, return")
        } else {
            // The rebuild removes the old connection first, which clears pending SDP messages and
            // the branch. It then creates a new one, logs RESET_PC and re-offers with the default
            // constraints.
            val blockThrottle: suspend () -> Unit = {
                logger.i(TAG,"reset peerconnection")
                removePeerConnection()
                peerConnection = createPeerConnection()
                CallLogUtils.sendCallLog(
                    logger,
                    CALLLogType.INFO,
                    callId,
                    RESET_PC, null)
                reInvite(sdpMediaConstraints)
            }
            writeCacheRateLimit.actionWithThrottleLast(DELAY_WRITE_DURATION, blockThrottle)
        }
    }

    companion object {
        /**
         * Above this transceiver count, initPeerConnection rebuilds the connection even without
         * forceCreate.
         */
        private const val DEFAULT_TRANSCEIVER_SIZE = 2

        /**
         * A sendReNewSdp failure with this server code is treated as success in the log.
         */
        private const val ERROR_RENEW_SDP_ERROR_HAS_PREVIOUS_REQUEST = 5010210

        // region timeout
        private const val GATHERING_TIMEOUT = 2000L

        /**
         * 100 000 ms, i.e. 100 s from construction, for the call to reach TALKING before it is
         * hung up with "timeout".
         */
        private const val TIMEOUT = 100000L
        // endregion
        private const val DELAY_WRITE_DURATION = 10000L

        /**
         * The sdpHandler message codes, 101 to 103, must stay distinct from each other.
         */
        private const val SET_LOCAL_OFFER_DONE = 101

        private const val SET_LOCAL_ANSWER_DONE = 102

        private const val SET_REMOTE_OFFER_DONE = 103
        /**
         * Created once when the companion object is first used, and shared by every instance.
         */
        val eglBase: EglBase = EglBase.create()
    }
}
