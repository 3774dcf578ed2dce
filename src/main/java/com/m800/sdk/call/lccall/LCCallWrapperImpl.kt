/*
 * Runs one WebRTC call, keeping its call state, owning its PeerConnection and turning each local
 * SDP into a network request that dials, answers, renegotiates or trickles ICE. Control flows from
 * the public operations (dial, answer, hold, unhold, cancel) into createOffer or createAnswer. The
 * result goes through localSdpObserver into setLocalDescription and then becomes a delayed
 * main-looper message; the message reaches handlerSendOffer or sendAnswer, which launch IO
 * coroutines. Remote offers, answers and candidates arrive through the setRemote* methods and are
 * applied to the same PeerConnection. The code shares the extraInfo metadata map, the
 * isCreateOfferIng flag guarded by offerLock, and callStatus. A 90 s timer posted at construction
 * hangs the call up unless the state reaches TALKING or later first.
 */
package com.m800.sdk.call.lccall

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.common.CallAnalytics
import com.m800.sdk.call.common.CallForwardInfo
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.common.M800CallResult
import com.m800.sdk.call.common.M800CallTerminatedReason
import com.m800.sdk.call.common.SipTerminatedCode
import com.m800.sdk.call.internal.CallStatus
import com.m800.sdk.call.internal.CallWrapperListener
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_CID
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_TYPE
import com.m800.sdk.call.internal.EXTRA_KEY_FROM_EID
import com.m800.sdk.call.internal.EXTRA_KEY_LCC5_SIP_CALLID
import com.m800.sdk.call.internal.EXTRA_KEY_ROOM_ID
import com.m800.sdk.call.internal.PeerConnectionListener
import com.m800.sdk.call.internal.callout.CallOutCallWrapper
import com.m800.sdk.call.internal.callout.CallOutCallWrapperHandlerImpl
import com.m800.sdk.call.internal.impl.IceServerHelper
import com.m800.sdk.call.internal.impl.KEY_REMOTE_CONFIG_CALL_QOS
import com.m800.sdk.call.internal.impl.QualityHelper
import com.m800.sdk.call.internal.impl.addBitRate
import com.m800.sdk.call.internal.impl.adjustOpusCodec
import com.m800.sdk.call.internal.impl.createMediaConstraints
import com.m800.sdk.call.internal.impl.getIceTransportsType
import com.m800.sdk.call.internal.pushcall.PushIncomingCallWrapper
import com.m800.sdk.call.lccall.CallLogUtils.CALLLogType
import com.m800.sdk.call.lccall.CallLogUtils.CallLogState
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.call.internal.service.M800IceTransportType
import com.m800.sdk.call.internal.service.PrepareCallRequestCallType
import com.m800.sdk.call.internal.service.PrepareCallRequestMediaType
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.util.LiveConnectDeviceUtil
import com.m800.sdk.core.util.deferize
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
 * When mPeerConnectionFactory is null, createPeerConnection returns null and every
 * peerConnection?. call in this class does nothing. A null handler is replaced by a
 * CallOutCallWrapperHandlerImpl, which is used only to schedule and cancel the timeout runnable.
 */
internal class LCCallWrapperImpl (
    private val serviceId: String,
    internal var baseCallId: String?,
    private val dir: M800CallControl.Direction,
    internal val logger: M800Logger,
    internal var callEntryService: CallEntryService?,
    internal val m800Context: M800Context?,
    private val callDisplayName: String?,
    private var mPeerConnectionFactory: PeerConnectionFactory? = null,
    internal var sdpMediaConstraints: MediaConstraints,
    handler: CallOutCallWrapper.CallWrapperHandler?
) : PushIncomingCallWrapper, PeerConnection.Observer {
    internal val TAG = LCCallWrapperImpl::class.java.simpleName
    private val CALL_TAG = "call-log-{$baseCallId}"
    /**
     * Written only through setState and read through the state property. Callers compare it with
     * <, <= and >=, so the declaration order of CallStatus decides which branches run in setState,
     * handlerSendOffer and similar checks.
     */
    internal var callStatus: CallStatus = CallStatus.CREATED

    /**
     * String metadata for the call, keyed by the EXTRA_KEY_* constants and by literal keys such as
     * "purpose", "media_type" and "call_is_conf". The dial builders, getCallId, getCallType and
     * isRemoteBusy all read it, and handleCallWrapperResult fills it from the server reply.
     */
    private val extraInfo = mutableMapOf<String, String>()

    /**
     * One map is reused for every log call. getLoggerExtraData clears and refills it, so every
     * caller receives the same instance.
     */
    private val loggerExtraData = mutableMapOf<String, String>()
    /**
     * Set from a remote offer's data or from initPeerConnection's data. sendAnswer sends it once
     * and then clearBranch replaces it with an empty string, not null.
     */
    internal var branch : String? = null
    /**
     * askReInvite re-enables sending on the transceivers only when neither localHold nor
     * remoteHold is set.
     */
    private var localHold = false
    private var remoteHold = false
    /**
     * endTime is stamped when the state becomes TERMINATED. establishedTime is stamped only on the
     * first move into TALKING from a lower state.
     */
    private var endTime: Date? = null
    private var establishedTime: Date? = null
    private var endedReason: M800CallTerminatedReason? = null
    /**
     * Read by getVoiceQuality. setCallQuality replaces it and notifies the listener only when the
     * value differs.
     */
    private var currentVoiceQuality = CallQuality.UNDEFINED
    /**
     * True after switchNetworkChange(false). The next switchNetworkChange(true) sees the flag
     * still set and starts network recovery.
     */
    private val isNetworkOff = AtomicBoolean(false)
    private val isRejected = AtomicBoolean(false)
    private var callWrapperListener: CallWrapperListener? = null
    /**
     * peerConnectionLocker serialises removePeerConnection. offerLock guards isCreateOfferIng in
     * hasPreviousTask and resetCreatingOffer.
     */
    private val peerConnectionLocker = Object()
    private val offerLock = Object()
    /**
     * Set while an offer/answer exchange is in progress: hasPreviousTask sets it and
     * resetCreatingOffer clears it. While it is set, hold and unhold are refused, and new local
     * candidates go to handleIceCandidate instead of being trickled.
     */
    private var isCreateOfferIng = false
    /**
     * These one-shot guards stop the delayed handler message and createOffer's HAVE_LOCAL_OFFER
     * path from sending the same SDP twice. Each is reset to false right before a new offer or
     * answer is requested.
     */
    private var hasSendOffer = false
    private var hasSendAnswer = false
    /**
     * Set by every local candidate gathered or removed. sendTrickleIce does nothing until this is
     * true.
     */
    internal var isNeedTrickleIce = false
    /**
     * init replaces this default with the remote configuration when one exists. Its
     * iceConnectionTimeout is in seconds and sets the ICE renewal delay.
     */
    private var internalQualityConfig: QualityHelper.Config = QualityHelper.Config()
    internal var peerConnectionListener: PeerConnectionListener? = null
    internal var peerConnection: PeerConnection? = null
    private val timeOutHandler: CallOutCallWrapper.CallWrapperHandler =
        handler ?: CallOutCallWrapperHandlerImpl()
    /**
     * The "timeout" reason makes hangup use the TIMEOUT result and log a no-answer entry. hangup
     * ignores it if the call is already terminated or destroyed.
     */
    private val timeoutRunnable = Runnable {
        hangup("timeout")
    }
    private var startTime: Date? = null
    internal var iceTransportType: M800IceTransportType? = null
    /**
     * Main-looper handler for message 104, which only handleNetworkReachable posts, after
     * iceConnectionTimeout seconds. When the message fires it checks the ICE state again, so a
     * connection that has recovered by then is left untouched. Returning false lets the Handler's
     * own handleMessage run as well.
     */
    private val iceConnectionHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 104) {
            if (peerConnection?.iceConnectionState() == PeerConnection.IceConnectionState.FAILED) {
                logger.i(
                    TAG,
                    "iceConnectionHandler, ice connection state failed over ${internalQualityConfig.iceConnectionTimeout} second, renew peercoonection"
                )
                // While the listener reports the START 3pcc event type, the existing connection is
                // kept as it is.
                val type3pcc = peerConnectionListener?.onGetEventType3pcc()
                if (type3pcc == M800CallControl.EventType3pcc.START) {
                    logger.i(
                        TAG,
                        "iceConnectionHandler, during 3pcc, do not reset peerconnection, return"
                    )
                } else {
                    // The old connection is removed before the new one is made. This drops any
                    // pending SDP messages and clears the branch, so stale messages cannot act on
                    // the new connection.
                    removePeerConnection()
                    peerConnection = createPeerConnection()
                    CallLogUtils.sendCallLog(
                        logger,
                        CALLLogType.INFO,
                        baseCallId,
                        CallLogState.RESET_PC,
                        null
                    )
                    // reInvite goes through createOffer and hasPreviousTask. If another exchange
                    // already holds the flag, this renewal creates the connection but sends no
                    // offer.
                    reInvite(sdpMediaConstraints)
                }

            }
        }

        false
    }

    /**
     * Returns at once. The hangup request runs in a coroutine on Dispatchers.IO, and the call
     * state changes only when other code reacts to its outcome.
     */
    internal fun callHangup(result: M800CallResult, reason: String) {
        logger.i(TAG, "callHangup result = $result, reason = $reason ")
        // A new CoroutineScope is made for each call, so the job is not tied to this object's
        // lifetime.
        CoroutineScope(Dispatchers.IO).launch { callHangupJob(this@LCCallWrapperImpl, result, reason) }
    }

    /**
     * Turns the three SDP milestones into the next signalling step on the main thread. This class
     * posts only the two local ids, SET_LOCAL_OFFER_DONE and SET_LOCAL_ANSWER_DONE, through
     * handleLocalSdpWithDelay. SET_REMOTE_OFFER_DONE reaches this handler from other code, because
     * sdpHandler is internal. Returning true marks the message as consumed.
     */
    internal var sdpHandler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            SET_LOCAL_OFFER_DONE -> {
                logger.i(
                    TAG,
                    "sdpHandler, SET_LOCAL_OFFER_DONE, state = ${state.name}, hasSendOffer = $hasSendOffer "
                )
                // hasSendOffer makes this idempotent, so a second message for the same offer sends
                // nothing.
                handlerSendOffer()
                return@Handler true
            }
            SET_LOCAL_ANSWER_DONE -> {
                // After the answer, the exchange flag is released so hold, unhold and new offers
                // are allowed again. For offers the flag stays set here; resetCreatingOffer must
                // come from other code or from an SDP failure.
                sendAnswer()
                resetCreatingOffer()
                return@Handler true
            }
            SET_REMOTE_OFFER_DONE -> {
                logger.i(TAG, "sdpHandler, create answer ")
                // The answer uses the stored sdpMediaConstraints, not constraints from the remote
                // offer.
                createAnswer(sdpMediaConstraints)
                return@Handler true
            }
        }
        false
    }

    init {
        logger.i(TAG, "LCCallWrapperImpl init, post timeout  ")
        // Posted before anything else. setState clears it on any state at or above TALKING, and
        // terminateSelf clears it too.
        timeOutHandler.postDelayed(timeoutRunnable, TIMEOUT)
        startTime = Date()
        if (m800Context != null) {
            // Quality settings come from the remote config; the defaults apply when none is available
            val instance = M800BaseManager.getInstance(m800Context.provision.serviceId)
            // The let returns null when there is no base manager, when it is not an
            // M800InternalCore, or when the QoS entry is missing or empty. The elvis operator then
            // supplies the default config. With a null m800Context, the field keeps its default
            // initializer.
            internalQualityConfig = instance?.let {
                val qosConfig = (it as? M800InternalCore)?.remoteConfigManager
                    ?.getConfig(KEY_REMOTE_CONFIG_CALL_QOS)
                if (qosConfig != null && qosConfig.isNotEmpty()) {
                    QualityHelper.Config.fromJsonString(qosConfig)
                } else {
                    logger.w(TAG, "No Quality Config - use default")
                    null
                }
            } ?: QualityHelper.Config()
        }
    }

    /**
     * Uses an empty string rather than null, so later branch?.let checks, such as the one in
     * initPeerConnection, still see a value.
     */
    internal fun clearBranch() {
        this.branch = ""
    }

    /**
     * The answer is created asynchronously. localSdpObserver sets it as the local description, and
     * onSetSuccess then schedules SET_LOCAL_ANSWER_DONE after GATHERING_TIMEOUT so sendAnswer
     * includes the candidates gathered by then.
     */
    private fun createAnswer(sdpConstraints: MediaConstraints) {
        logger.i(TAG, "createAnswer")
        CallLogUtils.sendCallLog(
            logger,
            CALLLogType.INFO,
            getCallId(),
            CallLogState.CREATE_ANSWER,
            null
        )
        hasSendAnswer = false
        peerConnection?.createAnswer(localSdpObserver, sdpConstraints)
    }

    /**
     * Has three outcomes. If a local offer is already pending (HAVE_LOCAL_OFFER), it is re-sent at
     * once without creating a new offer or taking the flag. If the flag is free, it is taken and a
     * new offer is requested. If the flag is held, nothing happens and the request is not queued.
     */
    internal fun createOffer(sdpConstraints: MediaConstraints, isCleanBranch: Boolean) {
        logger.i(TAG, "createOffer current pc state = ${peerConnection?.signalingState()}")
        if (peerConnection?.signalingState() == PeerConnection.SignalingState.HAVE_LOCAL_OFFER) {
            hasSendOffer = false
            handlerSendOffer()
            return
        }

        if (!hasPreviousTask(false)) {
            hasSendOffer = false
            // Clearing the branch drops any branch tied to an earlier remote offer; reInvite
            // passes false and keeps it.
            if (isCleanBranch) {
                clearBranch()
            }
            // The offer arrives later in localSdpObserver.onCreateSuccess. A null peerConnection
            // here leaves the flag taken with no callback to release it.
            peerConnection?.createOffer(localSdpObserver, sdpConstraints)
            CallLogUtils.sendCallLog(
                logger,
                CALLLogType.INFO,
                baseCallId,
                CallLogState.CREATE_OFFER,
                null
            )
        } else {
            logger.i(TAG, "createOffer has previous task ")
        }
    }

    /**
     * Builds a new connection with this object as its observer. ICE servers come from the
     * listener, or the list stays empty. The config uses Unified Plan, MAXCOMPAT bundling, no
     * IPv6, a pre-gathered pool of 4 candidates and a 3000 ms receiving timeout. The listener's
     * initPeerConnection runs even when the factory is null and pc is null.
     */
    internal fun createPeerConnection(): PeerConnection? {
        logger.i(TAG, " createPeerConnection ")
        var iceServers = emptyList<PeerConnection.IceServer>().toMutableList()
        peerConnectionListener?.let { listener -> listener.initIceServer()?.let { iceServers.addAll(it) } }
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXCOMPAT
        rtcConfig.disableIpv6 = true
        rtcConfig.disableIPv6OnWifi = true
        rtcConfig.candidateNetworkPolicy = PeerConnection.CandidateNetworkPolicy.ALL
        // With continual gathering, network changes during the call produce new candidates. These
        // reach onIceCandidate and are trickled.
        rtcConfig.continualGatheringPolicy =
            PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        rtcConfig.iceCandidatePoolSize = 4
        rtcConfig.iceConnectionReceivingTimeout = 3000
        rtcConfig.iceTransportsType = getIceTransportsType(iceTransportType, m800Context)
        logger.i(TAG, "createPeerConnection iceTransportsType = ${rtcConfig.iceTransportsType}")
        var pc = mPeerConnectionFactory?.createPeerConnection(rtcConfig, this)

        peerConnectionListener?.initPeerConnection(mPeerConnectionFactory, pc)

        return pc
    }

    /**
     * Builds a PSTN-style offer request from extraInfo and sends it on IO. The whole send is
     * skipped silently when "remote_display_name" is absent. The SDP is read from the current
     * local description, so this must run after setLocalDescription succeeds, as the sdpHandler
     * path ensures.
     */
    private fun dialOffnetCall() {
        val to = getExtraInfo(EXTRA_KEY_FROM_EID)
        val roomId = getExtraInfo(EXTRA_KEY_ROOM_ID)
        val toDisplayName = getExtraInfo("remote_display_name")
        if (toDisplayName != null) {
            val sdp = peerConnection?.localDescription?.description
            val toPstn = CallEntryData.TollFreeFixPstn(null, null, toDisplayName, to)
            val callPurpose = getExtraInfo("purpose")
            val mediaType = getExtraInfo("media_type")
            // String.toBoolean ignores case, so "TRUE" also selects the real call id. A missing or
            // other value yields null.
            val hasRealCallId = getExtraInfo("has_real_call_id")?.toBoolean() ?: false
            val realCallId = if (hasRealCallId) {
                val id = getExtraInfo(EXTRA_KEY_CALL_CID)
                logger.i(TAG, "dial, offnet call,  has real callId =  $id")
                id
            } else null
            // The arguments are positional, so keep them in step with the LCCallOfferRequest
            // constructor. The SDP, media type, purpose, real call id and baseCallId are the last
            // five.
            val mRequest = CallEntryData.LCCallOfferRequest(
                PrepareCallRequestCallType.CALL.value,
                callDisplayName,
                roomId,
                null,
                listOf(toPstn),
                null,
                null,
                null,
                null,
                sdp,
                mediaType,
                callPurpose,
                realCallId,
                baseCallId)
            CoroutineScope(Dispatchers.IO).launch { dialOffnetCallJob(mRequest, null, this@LCCallWrapperImpl, toDisplayName, to, roomId) }
        }
    }

    /**
     * Builds an offer request aimed at an endpoint id rather than a PSTN number. Unlike the offnet
     * path, it always sends, even with no target, in which case toFids is an empty list.
     */
    private fun dialOnnetCall() {
        val toEid = getExtraInfo("to_eId")
        val roomId = getExtraInfo(EXTRA_KEY_ROOM_ID)

        // A single target entry is built from "to_eId" and this wrapper's serviceId.
        val toFids =
            if (toEid != null) listOf(mapOf("eid" to toEid, "serviceID" to serviceId)) else emptyList()
        // A representative-number list is added only when "rnNumber" is set; "toRealm" may be
        // null.
        val toRn = extraInfo["rnNumber"]?.let { rnNumber ->
            val realm = extraInfo["toRealm"]
            listOf(CallEntryData.RepresentativeNumber(rnNumber, realm))
        }
        val isConf = getExtraInfo("call_is_conf")?.toBoolean() ?: false
        var confId: String? = null
        var confRoomId: String? = null
        var mSipNumber: String? = null
        // The "call_is_conf" flag switches the request type to CONFERENCE and adds the conference
        // id, room id and "sipNumber". confRoomId and roomId come from the same key.
        if (isConf) {
            confId = getExtraInfo("conference_id")
            confRoomId = getExtraInfo(EXTRA_KEY_ROOM_ID)
            mSipNumber = getExtraInfo("sipNumber")
            logger.i(TAG, "dialOnnetCall isConf, confId = $confId, confRoomId = $confRoomId ")
        }
        val sdp = peerConnection?.localDescription?.description
        val callPurpose = getExtraInfo("purpose")
        val mediaType = getExtraInfo("media_type")
        val hasRealCallId = getExtraInfo("has_real_call_id")?.toBoolean() ?: false
        val realCallId = if (hasRealCallId) getExtraInfo(EXTRA_KEY_CALL_CID) else null
        val mRequest = CallEntryData.LCCallOfferRequest(
            if (isConf) PrepareCallRequestCallType.CONFERENCE.value else PrepareCallRequestCallType.CALL.value,
            null,
            roomId,
            toFids,
            null,
            toRn,
            confId,
            confRoomId,
            mSipNumber,
            sdp,
            mediaType,
            callPurpose,
            realCallId,
            baseCallId)
        CoroutineScope(Dispatchers.IO).launch { dialOnnetCallJob(this@LCCallWrapperImpl, mRequest) }
    }

    /**
     * dial launches this after moving the state to TRYING.
     */
    private fun getCallConfigInfo() {
        CoroutineScope(Dispatchers.IO).launch { getCallConfigInfoJob(this@LCCallWrapperImpl) }
    }

    /**
     * Returns null when the helper yields null or when the TURN info has no URLs. A null info,
     * null urls or an empty list all count as having no URLs.
     */
    internal fun getIceServerString(turnServerInfo: CallEntryData.TurnServerInfo?): String? {
        val s = IceServerHelper.turnServerInfoToString(turnServerInfo)
        return if (s != null && turnServerInfo?.urls?.isNotEmpty() == true) s else null
    }

    /**
     * Returns the shared mutable map, so a caller keeping the reference sees it rewritten by the
     * next call.
     */
    internal fun getLoggerExtraData() : MutableMap<String, String> {
        loggerExtraData.clear()
        loggerExtraData["sessionId"] = getCallId()

        return loggerExtraData
    }

    /**
     * Copies the server's offer reply into extraInfo. sessionId also becomes baseCallId, and
     * because getCallId prefers EXTRA_KEY_CALL_CID, later call ids use it. Only the first
     * forwarding entry is used. Its room id overwrites EXTRA_KEY_ROOM_ID, while "original_room_id"
     * keeps the server's value. Example: reply room "A", forward room "B" gives room id "B" and
     * original "A".
     */
    internal fun handleCallWrapperResult(result: CallEntryData.LCCallOfferResult?) {
        result?.callId?.let { addExtraInfo(EXTRA_KEY_LCC5_SIP_CALLID, it) }
        result?.sessionId?.let {
            addExtraInfo(EXTRA_KEY_CALL_CID, it)
            baseCallId = it
        }
        result?.roomId?.let {
            addExtraInfo(EXTRA_KEY_ROOM_ID, it)
            addExtraInfo("original_room_id", it)
        }
        result?.transmissionMode?.let { addExtraInfo("transmission_mode", it) }
        result?.remoteBusy?.let { addExtraInfo("remote_busy", it.toString()) }
        val forwardInfo = result?.forwardingData?.let {
            if (it.isNotEmpty()) {
                CallForwardInfo.fromObject(it[0])
            } else null
        }
        forwardInfo?.let {
            addExtraInfo("call_forward_type", it.type.ordinal.toString())
            addExtraInfo("call_forward_target", it.target)
            addExtraInfo("call_forward_room_id", it.roomId)
            addExtraInfo(EXTRA_KEY_ROOM_ID, it.roomId)

        }
        CallLogUtils.sendCallLog(
            logger,
            CALLLogType.INFO,
            baseCallId,
            CallLogState.OFFER_SDP,
            "CID: $baseCallId"
        )
    }

    private fun handleIceCandidate(iceCandidate: IceCandidate) {
        var s = iceCandidate.serverUrl.split(":")
        logger.i(TAG, "checkLocalHostForGatheringTimeout spiltList = $s ")
        if (s.size > 1) {
            val ip = s[1]
            logger.i(TAG, "checkLocalHostForGatheringTimeout ip = $ip ")
            if (!isPrivateIPAddress(ip)) {
                val localSdp = peerConnection?.localDescription
                logger.i(TAG, "checkLocalHostForGatheringTimeout localSdp type = ${localSdp?.type} ")
                handleLocalSdpWithDelay(localSdp, 200)
            }
        }
    }

    /**
     * The SDP text goes through addBitRate first and then adjustOpusCodec before it becomes the
     * local description.
     */
    private fun handleLocalSdp(origSdp: SessionDescription) =
        origSdp.description.addBitRate().adjustOpusCodec()

    /**
     * Maps the SDP type to a message id: offers give SET_LOCAL_OFFER_DONE, unless the call is
     * already terminated or destroyed, and answers give SET_LOCAL_ANSWER_DONE. Null and other
     * types schedule nothing. Removing the message first means the latest schedule wins. For
     * example, onSetSuccess schedules for t+2000, then a public candidate at t+300 moves the send
     * to t+500. Each further public candidate pushes it to its own arrival time plus 200.
     */
    private fun handleLocalSdpWithDelay(
        localSdp: SessionDescription?,
        delay: Long
    ) {
        val now = SystemClock.uptimeMillis()
        val msgId: Int =  localSdp?.let {
            when(it.type) {
                SessionDescription.Type.OFFER -> {
                    if (isCanceled()) return
                    SET_LOCAL_OFFER_DONE
                }
                SessionDescription.Type.ANSWER -> SET_LOCAL_ANSWER_DONE
                else -> {
                    return
                }
            }
        } ?: return
        sdpHandler.removeMessages(msgId)
        sdpHandler.sendEmptyMessageAtTime(msgId, now + delay)
    }

    /**
     * Runs on the move from no network back to network. If ICE has FAILED on an outgoing call, a
     * renewal check is scheduled after iceConnectionTimeout seconds; a value of 10 gives 10000 ms.
     * An incoming call with FAILED ICE gets no action here. If ICE has not failed and the call is
     * not a conference, an ICE-restart offer is sent right away.
     */
    private fun handleNetworkReachable() {
        val isConf = getExtraInfo("call_is_conf")?.toBoolean() ?: false
        logger.d(TAG, "switchNetworkChange, network from disconnect to connect")
        if (peerConnection?.iceConnectionState() == PeerConnection.IceConnectionState.FAILED) {
            if (getDirection() == M800CallControl.Direction.OUTGOING) {
                logger.i(
                    TAG,
                    "handleNetworkReachable is OUTGOING call and ice connection state is failed, renew peerconnection "
                )
                iceConnectionHandler.sendEmptyMessageDelayed(
                    104,
                    (internalQualityConfig.iceConnectionTimeout) * 1000L
                )
            }
        } else if (!isConf) {
            logger.i(TAG, "handleNetworkReachable reInvite")
            val constraints = createMediaConstraints()
            // The IceRestart optional constraint makes the new offer carry fresh ICE credentials,
            // so the connection can re-establish over the new network path.
            constraints.optional.add(MediaConstraints.KeyValuePair("IceRestart", "true"))
            reInvite(constraints)
        }
    }

    /**
     * hasSendOffer limits this to one send per offer. States up to TRYING send the initial dial
     * request, and states at TALKING or later send a renewed SDP. States ordered between TRYING
     * and TALKING set the flag but send nothing.
     */
    private fun handlerSendOffer() {
        logger.i(TAG, " handlerSendOffer hasSendOffer = $hasSendOffer")
        if (!hasSendOffer) {
            hasSendOffer = true
            if (state <= CallStatus.TRYING) {
                logger.i(TAG, "sdpHandler, send offer ")
                sendOfferByLCPrepareCall()
            } else if (state >= CallStatus.TALKING) {
                logger.i(TAG, "sdpHandler, send re-new sdp ")
                sendReNewSdp()
            }
        }
    }

    /**
     * Tries to take the exchange flag. If it is free, it is taken and false is returned, so the
     * caller proceeds. If it is held, force=false returns true and the caller backs off, while
     * force=true returns false and the caller proceeds with the flag still set.
     */
    private fun hasPreviousTask(force: Boolean): Boolean {
        synchronized(offerLock) {
            if (!isCreateOfferIng) {
                isCreateOfferIng = true
                return false
            }

            return !force
        }
    }

    /**
     * InetAddress.getByName resolves a hostname, which can block, and re-wrapping the bytes with
     * getByAddress drops the name. isSiteLocalAddress is true only for the 10/8, 172.16/12 and
     * 192.168/16 ranges. Loopback and link-local addresses give false, and so does a name that
     * cannot be resolved.
     */
    private fun isPrivateIPAddress(ipAddress: String): Boolean {
        var inetAddress: InetAddress
        try {
            val byName: InetAddress = InetAddress.getByName(ipAddress)
            inetAddress = InetAddress.getByAddress(byName.address)
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            return false
        }
        logger.i(TAG, "isPrivateIPAddress ${inetAddress.isSiteLocalAddress} ")
        return inetAddress.isSiteLocalAddress
    }

    /**
     * Always keeps the current branch, because it passes false for isCleanBranch.
     */
    internal fun reInvite(sdpConstraints: MediaConstraints) {
        createOffer(sdpConstraints, false)
    }

    /**
     * Runs under peerConnectionLocker. Pending SDP messages and the ICE renewal check are dropped
     * before the connection is given to the listener's removePeerConnection and the field is
     * nulled. Closing the connection is left to the listener.
     */
    internal fun removePeerConnection() {
        synchronized(peerConnectionLocker) {
            logger.i(TAG, "removePeerConnection peerConnection = $peerConnection")
            sdpHandler.removeMessages(SET_LOCAL_OFFER_DONE)
            sdpHandler.removeMessages(SET_LOCAL_ANSWER_DONE)
            sdpHandler.removeMessages(SET_REMOTE_OFFER_DONE)
            iceConnectionHandler.removeMessages(104)
            peerConnection?.let { psc -> peerConnectionListener?.removePeerConnection(psc) }
            peerConnection = null
            clearBranch()
        }
    }

    /**
     * Called after an answer is sent and on local SDP create or set failures.
     */
    internal fun resetCreatingOffer() {
        synchronized(offerLock) {
            isCreateOfferIng = false
        }
    }

    /**
     * hasSendAnswer allows one send per createAnswer. The branch and call id are copied before the
     * branch is cleared, so a new remote offer arriving while the job runs cannot change what this
     * answer carries.
     */
    private fun sendAnswer() {
        if (!hasSendAnswer) {
            hasSendAnswer = true

            val sdp = peerConnection?.localDescription?.description
            val branch = branch
            clearBranch()
            val currentCallId = getCallId()
            CoroutineScope(Dispatchers.IO).launch {
                sendAnswerJob(this@LCCallWrapperImpl, branch, sdp, currentCallId)
            }
        }
    }

    /**
     * Does nothing without an Android context or with either id null or empty. The call counts as
     * video only when "media_type" maps to PrepareCallRequestMediaType.VIDEO.
     */
    internal fun sendCallStartEvent(
        isSuccess : Boolean,
        fakeCallId : String?,
        realCallId : String?) {
        val context = m800Context?.context
        if (context != null && fakeCallId?.isNotEmpty() == true && realCallId?.isNotEmpty() == true) {
            val mediaType = PrepareCallRequestMediaType.fromValue(getExtraInfo("media_type"))
            val isVideoCall = mediaType == PrepareCallRequestMediaType.VIDEO
            CallAnalytics.sendCallStartEvent(
                context,
                isVideoCall,
                isSuccess,
                fakeCallId,
                realCallId
            )
        }
    }

    private fun sendDtmfApi(digits: String) {
        CoroutineScope(Dispatchers.IO).launch { sendDtmfApiJob(this@LCCallWrapperImpl, digits) }
    }

    /**
     * getCallType returns only OFFNET or ONNET, so one of the two dial paths always runs.
     */
    private fun sendOfferByLCPrepareCall() {
        when(getCallType()) {
            M800CallControl.CallType.OFFNET -> dialOffnetCall()
            M800CallControl.CallType.ONNET -> dialOnnetCall()
            else -> {}
        }
    }

    private fun sendReNewSdp() {
        CoroutineScope(Dispatchers.IO).launch { sendReNewSdpJob(this@LCCallWrapperImpl) }
    }

    /**
     * Sends the whole current local SDP, not a single candidate, with the call id copied on the
     * calling thread. Nothing is sent until a candidate event has set isNeedTrickleIce.
     */
    private fun sendTrickleIce() {
        logger.i(
            TAG,
            "sendTrickleIce isCreateOfferIng = $isCreateOfferIng, isNeedTrickleIce = $isNeedTrickleIce"
        )
        if (isNeedTrickleIce) {
            val sdp = peerConnection?.localDescription?.description
            logger.i(TAG, "sendTrickleIce")
            val currentCallId = getCallId()
            CoroutineScope(Dispatchers.IO).launch {
                sendTrickleIceJob(this@LCCallWrapperImpl, sdp, currentCallId)
            }
        }
    }

    /**
     * The listener receives both the previous and the new quality, and only when they differ.
     */
    private fun setCallQuality(quality: CallQuality) {
        synchronized(currentVoiceQuality) {
            if (currentVoiceQuality != quality) {
                val previous = currentVoiceQuality
                currentVoiceQuality = quality
                callWrapperListener?.onVoiceQualityChanged(this, previous, quality)
            }
        }
    }

    /**
     * Overwrites any earlier value for the same key.
     */
    override fun addExtraInfo(key: String, value: String) {
        extraInfo[key] = value
    }

    /**
     * Accepted only for an incoming call in ESTABLISHED. Success only logs and leaves the state
     * change to other code. Result code 0 means success. 9012300 ends the call as
     * THE_CALL_IS_PICKED_UP, and any other code ends it as API_FAIL, passing the code as text with
     * the server message.
     */
    override fun answer() {
        if (getDirection() == M800CallControl.Direction.INCOMING && state == CallStatus.ESTABLISHED) {
            logger.i(TAG, "answer")
            CoroutineScope(Dispatchers.IO).launch {
                val result = callAck(CallEntryData.CallAckType.ANSWER)
                when(result.first) {
                    0 -> logger.i(TAG, "answer ok")
                    9012300 -> terminateSelf(M800CallResult.THE_CALL_IS_PICKED_UP, "${result.first}", result.second)
                    else -> {
                        logger.w(TAG, "answer failed")
                        terminateSelf(M800CallResult.API_FAIL, "${result.first}", result.second)
                    }
                }
            }
        } else {
            logger.w(TAG, "Trying to invoke answer on an ${dir}, callStatus=$callStatus")
        }
    }


    /**
     * Restores send/receive on all transceivers only when neither side holds the call. It
     * re-offers in every case, subject to hasPreviousTask.
     */
    override fun askReInvite(data: Map<String, Any>) {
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
     * The when covers both CallAckType values, so no else branch is required.
     */
    override suspend fun callAck(type: CallEntryData.CallAckType): Pair<Int, String?> {
        return when(type) {
            CallEntryData.CallAckType.ANSWER -> callAckPickup()
            CallEntryData.CallAckType.REJECT -> callAckReject()
        }
    }

    internal suspend fun callAckPickup(): Pair<Int, String?> {
        logger.i(TAG, "callAckPickup")
        CallLogUtils.sendCallLog(
            logger,
            CALLLogType.INFO,
            baseCallId,
            CallLogState.ACCEPT_Call,
            null
        )
        // The block is wrapped into a Deferred and awaited, so this suspends until it yields the
        // code and message pair.
        return deferize(callAckPickupBlock(this@LCCallWrapperImpl)).await()
    }

    internal suspend fun callAckReject(): Pair<Int, String?> {
        logger.i(TAG, "callAckReject")
        CallLogUtils.sendCallLog(
            logger,
            CALLLogType.INFO,
            baseCallId,
            CallLogState.REJECT_Call,
            null
        )
        return deferize(callAckRejectBlock(this@LCCallWrapperImpl)).await()
    }

    /**
     * A call id containing "Fake-" means no server id exists yet, so the call ends locally without
     * a request. An outgoing call that has not ended sends a hangup with the CANCEL result and
     * leaves the state unchanged. In every other case the call ends locally with the given result,
     * or CANCEL when it is null.
     */
    override fun cancel(result: M800CallResult?) {
        if (getCallId().contains("Fake-")) {
            logger.i(TAG, " cancel a call with without real call Id")
            terminateSelf(M800CallResult.CANCEL, "cancel", null)
        } else {
            if (getDirection() == M800CallControl.Direction.OUTGOING && !isCanceled()) {
                logger.i(TAG, "cancel")
                CallLogUtils.sendCallLog(
                    logger,
                    CALLLogType.INFO,
                    baseCallId,
                    CallLogState.CALLER_CANCEL,
                    null
                )
                callHangup(M800CallResult.CANCEL, "cancel")
            } else {
                logger.w(
                    TAG,
                    "Trying to invoke cancel on an $dir call , callStatus=$callStatus"
                )
                terminateSelf(result ?: M800CallResult.CANCEL, "cancel", null)
            }
        }
    }

    /**
     * Only an outgoing call in CREATED may dial. The state moves to TRYING before the config job
     * starts, so a second dial is refused.
     */
    override fun dial() {
        if (getDirection() == M800CallControl.Direction.OUTGOING && state == CallStatus.CREATED) {
            logger.i(TAG, "dial, call type = ${getCallType().name}")
            setState(CallStatus.TRYING)
            getCallConfigInfo()
        } else {
            logger.w(TAG, "Trying to invoke dial on an ${dir} call, callStatus=$callStatus")
        }
    }

    /**
     * Until the state becomes TERMINATED, each call returns a new Date for the current time.
     */
    override fun endTime(): Date {
        return endTime ?: Date()
    }

    override fun establishedTime(): Date {
        return establishedTime ?: Date()
    }


    /**
     * Lookup order: the EXTRA_KEY_CALL_CID extra, then baseCallId, then an empty string.
     */
    override fun getCallId(): String {
        return getExtraInfo(EXTRA_KEY_CALL_CID) ?: baseCallId ?: ""
    }

    /**
     * Accepts the enum ordinal as a string or the words "offnet" and "onnet". Anything else,
     * including a missing value, yields ONNET. Each call also writes a log line.
     */
    override fun getCallType(): M800CallControl.CallType {
        val typeString = getExtraInfo(EXTRA_KEY_CALL_TYPE)
        logger.i(TAG, "getCallType : type =$typeString")
        if (typeString == M800CallControl.CallType.OFFNET.ordinal.toString()) {
            return M800CallControl.CallType.OFFNET
        } else if (typeString == M800CallControl.CallType.ONNET.ordinal.toString()) {
            return M800CallControl.CallType.ONNET
        } else if (typeString == "offnet") {
            return M800CallControl.CallType.OFFNET
        } else if (typeString == "onnet") {
            return M800CallControl.CallType.ONNET
        } else {
            return M800CallControl.CallType.ONNET
        }
    }

    override fun getDirection(): M800CallControl.Direction {
        return dir
    }

    override fun getDisplayName(): String {
        return ""
    }

    override fun getExtraInfo(key: String): String? {
        return extraInfo[key]
    }

    override fun getMT5CallId(): String {
        return ""
    }

    override fun getRemoteAddress(): String {
        return ""
    }

    override fun getRemoteDisplayName(): String {
        return ""
    }

    /**
     * Reads callStatus inside a synchronized block; setState writes it the same way.
     */
    val state: CallStatus
        get() {
            synchronized(callStatus) {
                return callStatus
            }
        }

    override fun getTerminatedReason(): M800CallTerminatedReason? {
        return endedReason
    }

    override fun getVoiceQuality(): CallQuality {
        return currentVoiceQuality
    }

    /**
     * Ignored once the call is terminated or destroyed. "reject" maps to REJECT and "cancel" to
     * CANCEL, with no call log from here. "timeout" maps to TIMEOUT and logs no-answer. Any other
     * reason, including null, maps to HANGUP, and null is passed on as "hangup".
     */
    override fun hangup(reason: String?) {
        if (!isCanceled()) {
            logger.i(TAG, "hangup : reason=$reason")
            var result: M800CallResult
            if (reason == "reject") {
                result = M800CallResult.REJECT
            } else if (reason == "timeout") {
                result = M800CallResult.TIMEOUT
                CallLogUtils.sendCallLog(
                    logger,
                    CALLLogType.INFO,
                    baseCallId,
                    CallLogState.CALLEE_NO_ANSWER,
                    null
                )
            } else if (reason == "cancel") {
                result = M800CallResult.CANCEL
            } else {
                result = M800CallResult.HANGUP
                CallLogUtils.sendCallLog(
                    logger,
                    CALLLogType.INFO,
                    baseCallId,
                    CallLogState.HANGUP_Call,
                    null
                )
            }
            callHangup(result, reason ?: "hangup")
        }
    }

    /**
     * Allowed only in TALKING with no exchange in progress. Every transceiver becomes SEND_ONLY
     * with its track disabled, the state moves to HELD, and then a re-offer is made.
     * handlerSendOffer sends a renewal only for states at or after TALKING, so where HELD and
     * UNHELD sit in CallStatus decides whether this offer goes out.
     */
    override fun hold() {
        if (state == CallStatus.TALKING && !isCreateOfferIng) {
            logger.i(TAG, "hold")
            peerConnection?.transceivers?.forEach {
                it.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY)
                it.sender.track()?.setEnabled(false)
            }
            localHold = true
            setState(CallStatus.HELD)
            reInvite(sdpMediaConstraints)
        }
    }

    /**
     * With no connection, one is created and no offer is made. With an existing one, it is rebuilt
     * when forced or when it has more than DEFAULT_TRANSCEIVER_SIZE transceivers; three
     * transceivers trigger a rebuild. After a rebuild, isCreateOffer takes the branch from data
     * and re-offers. Without a rebuild, isCreateOffer is ignored.
     */
    override fun initPeerConnection(
        forceCreate: Boolean,
        isCreateOffer: Boolean,
        data: Map<String, Any>?
    ) {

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
                    baseCallId,
                    CallLogState.RESET_PC,
                    null
                )
                if (isCreateOffer) {
                    data?.let {
                        branch = it["branch"] as? String
                    }
                    // removePeerConnection has just cleared the branch to an empty string, so
                    // without a "branch" entry in data this records the empty string.
                    branch?.let { p -> peerConnectionListener?.addBranchHistory(p) }
                    createOffer(sdpMediaConstraints, false)
                }
            }
        } else {
            peerConnection = createPeerConnection()
            CallLogUtils.sendCallLog(
                logger,
                CALLLogType.INFO,
                baseCallId,
                CallLogState.CREATE_PC,
                null
            )
        }
    }

    /**
     * True in both end states. Several methods use it to ignore late requests.
     */
    override fun isCanceled(): Boolean {
        return state == CallStatus.TERMINATED || state == CallStatus.DESTROYED
    }

    override fun isDisconnectByNetwork(): Boolean {
        return isNetworkOff.get()
    }

    /**
     * Only a stored "remote_busy" equal to "true", in any letter case, counts as busy.
     */
    override fun isRemoteBusy(): Boolean {
        val remoteBusy = extraInfo["remote_busy"]
        return remoteBusy != null && remoteBusy.toBoolean() == true
    }

    /** webRTC observer */
    override fun onAddStream(mediaStream: MediaStream?) {

    }

    /**
     * A remote track is passed to the listener only when both the track and its id are non-null.
     */
    override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<out MediaStream>?) {
        val mediaStreamTrack = rtpReceiver.track()
        val mediaStreamTrackId = mediaStreamTrack?.id()
        if (mediaStreamTrack != null && mediaStreamTrackId != null) {
            peerConnectionListener?.addRemoteTrack(peerConnection, mediaStreamTrack, mediaStreamTrackId)
        }
    }

    override fun onDataChannel(dataChannel: DataChannel?) {

    }

    /**
     * Called by WebRTC for each local candidate. While an exchange is in progress, the candidate
     * only serves to shorten the wait before the SDP is sent, through handleIceCandidate.
     * Otherwise the current SDP is trickled at once.
     */
    override fun onIceCandidate(iceCandidate: IceCandidate) {
        isNeedTrickleIce = true
        logger.c(
            "M800CallPerformance",
            getLoggerExtraData(),
            "onIceCandidate: ${iceCandidate.sdp}"
        )
        CallLogUtils.sendCallLog(
            logger,
            CALLLogType.INFO,
            getCallId(),
            CallLogState.ICE_CANDIDATE,
            iceCandidate.sdp.toString()
        )

        if (isCreateOfferIng) {
            handleIceCandidate(iceCandidate)
        } else {
            logger.i(TAG, "onIceCandidate is not signaling flow, sendTrickleIce")
            sendTrickleIce()
        }
    }

    /**
     * Removal always triggers a trickle of the current SDP, whether or not an exchange is in
     * progress.
     */
    override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>) {
        isNeedTrickleIce = true
        iceCandidates.forEach {
            logger.c(
                "M800CallPerformance",
                getLoggerExtraData(),
                "onIceCandidatesRemoved: ${it.sdp}"
            )
            CallLogUtils.sendCallLog(
                logger,
                CALLLogType.INFO,
                getCallId(),
                CallLogState.ICE_CANDIDATE_REMOVED,
                it.sdp.toString()
            )
        }
        sendTrickleIce()
    }

    /**
     * Each state is logged. FAILED is logged only when an Android context exists, together with
     * the network class. The listener is notified in every case, after logging. This callback does
     * not schedule ICE renewal; only handleNetworkReachable does.
     */
    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
        logger.c(
            "M800CallPerformance",
            getLoggerExtraData(),
            "onIceConnectionChange: $iceConnectionState"
        )
        when (iceConnectionState) {
            PeerConnection.IceConnectionState.NEW -> {
                CallLogUtils.sendCallLog(
                    logger,
                    CALLLogType.INFO,
                    getCallId(),
                    CallLogState.ICE_CONNECT_CHANGE_NEW,
                    null
                )
            }
            PeerConnection.IceConnectionState.CHECKING -> {
                CallLogUtils.sendCallLog(
                    logger,
                    CALLLogType.INFO,
                    getCallId(),
                    CallLogState.ICE_CONNECT_CHANGE_CHECK,
                    null
                )
            }
            PeerConnection.IceConnectionState.CONNECTED -> {
                CallLogUtils.sendCallLog(
                    logger,
                    CALLLogType.INFO,
                    getCallId(),
                    CallLogState.ICE_CONNECT_CHANGE_CONNECT,
                    null
                )
            }
            PeerConnection.IceConnectionState.COMPLETED -> {
                CallLogUtils.sendCallLog(
                    logger,
                    CALLLogType.INFO,
                    getCallId(),
                    CallLogState.ICE_CONNECT_CHANGE_COMPLETE,
                    null
                )
            }
            PeerConnection.IceConnectionState.DISCONNECTED -> {
                CallLogUtils.sendCallLog(
                    logger,
                    CALLLogType.INFO,
                    getCallId(),
                    CallLogState.ICE_CONNECT_CHANGE_DISCONNECT,
                    null
                )
            }
            PeerConnection.IceConnectionState.FAILED -> {
                m800Context?.context?.let { context ->
                    val networkType = LiveConnectDeviceUtil.getNetworkClass(context)
                    CallLogUtils.sendCallLog(
                        logger,
                        CALLLogType.INFO,
                        getCallId(),
                        CallLogState.ICE_CONNECT_CHANGE_FAILED,
                        "Network: $networkType"
                    )
                }
            }
            PeerConnection.IceConnectionState.CLOSED -> {
                CallLogUtils.sendCallLog(
                    logger,
                    CALLLogType.INFO,
                    getCallId(),
                    CallLogState.ICE_CONNECT_CHANGE_CLOSED,
                    null
                )
            }
            else -> {}
        }

        peerConnectionListener?.onIceConnectionChange(peerConnection, iceConnectionState)
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        logger.c(
            "M800CallPerformance",
            getLoggerExtraData(),
            "onIceConnectionReceivingChange: $receiving"
        )
    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
        logger.c(
            "M800CallPerformance",
            getLoggerExtraData(),
            "onIceGatheringChange: $iceGatheringState"
        )
    }


    override fun onRemoveStream(mediaStream: MediaStream?) {

    }

    override fun onRenegotiationNeeded() {
        logger.c(
            "M800CallPerformance",
            getLoggerExtraData(),
            "onRenegotiationNeeded"
        )
    }

    override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
        logger.c(
            "M800CallPerformance",
            getLoggerExtraData(),
            "onSignalingChange: $signalingState"
        )
    }

    override fun onTrack(transceiver: RtpTransceiver) {

    }

    /** webRTC observer end */
    override fun reject() {
        // Accepted only for an incoming call in ESTABLISHED. isRejected is set before the request.
        // A non-zero result ends the call as API_FAIL with the code and message, and zero ends it
        // as REJECT.
        if (getDirection() == M800CallControl.Direction.INCOMING && state == CallStatus.ESTABLISHED) {
            logger.i(TAG, "reject")
            isRejected.set(true)
            endTime()
            CoroutineScope(Dispatchers.IO).launch {
                val result = callAck(CallEntryData.CallAckType.REJECT)
                if (result.first != 0) {
                    logger.w(TAG, "reject failed")
                    terminateSelf(M800CallResult.API_FAIL, "${result.first}", result.second)
                } else {
                    logger.w(TAG, "reject ok")
                    terminateSelf(M800CallResult.REJECT, "reject", null)
                }
            }
        } else {
            logger.w(TAG, "Trying to invoke reject on an $dir, callStatus=$callStatus")
        }
    }

    override fun removeExtraInfo(key: String) {
        extraInfo.remove(key)
    }

    /**
     * The return value only tells whether the call was in TALKING and the job was launched, not
     * whether the digits were delivered.
     */
    override fun sendDtmf(digits: String): Boolean {
        if (state == CallStatus.TALKING) {
            logger.i(TAG, "sendDtmf : digits=$digits and call is talking")
            sendDtmfApi(digits)
            return true
        } else {
            logger.w(TAG, "sendDtmf : failed, digits=$digits, callStatus=$callStatus")
            return false
        }
    }

    override fun setCallWrapperListener(listener: CallWrapperListener?) {
        this.callWrapperListener = listener
    }

    override fun setPeerConnection(peerConnection: PeerConnection?) {
    }

    override fun setPeerConnectionListener(listener: PeerConnectionListener?) {
        logger.d(TAG, "setPeerConnectionListener : listener=$listener")
        peerConnectionListener = listener
    }

    override fun setPushCallHelper(helper: PushIncomingCallWrapper.PushCallHelper) {
    }

    /**
     * A single observer handles both creation and setting of local SDPs. A created SDP is
     * rewritten and set with this same observer, so onSetSuccess follows. Either failure releases
     * the exchange flag. onSetSuccess waits GATHERING_TIMEOUT before sending, so candidates
     * gathered meanwhile are part of the local description, unless a public candidate shortens the
     * wait.
     */
    private val localSdpObserver: SdpObserver = object : SdpObserver {
        override fun onCreateFailure(error: String?) {
            logger.c(
                "M800CallPerformance",
                getLoggerExtraData(),
                "local sdp onCreateFailure, error = $error ",
            )

            resetCreatingOffer()
        }

        override fun onCreateSuccess(origSdp: SessionDescription?) {
            // A null SDP here neither sets anything nor releases the exchange flag.
            origSdp?.let {sd ->
                val localDescription = SessionDescription(sd.type, handleLocalSdp(sd))
                peerConnection?.setLocalDescription(this, localDescription)
            }
        }

        override fun onSetFailure(error: String?) {
            logger.c(
                "M800CallPerformance",
                getLoggerExtraData(),
                "local sdp onSetFailure, error = $error ",
            )

            resetCreatingOffer()
        }

        override fun onSetSuccess() {
            val localDescription = peerConnection?.localDescription
            logger.i(TAG, "localSdpObserver onSetSuccess, type = ${localDescription?.type?.name}")
            handleLocalSdpWithDelay(localDescription, GATHERING_TIMEOUT)
        }
    }



    /**
     * Receives the results of every setRemoteDescription made by this class: offer, answer and
     * pre-answer.
     */
    private val remoteSdpObserver : SdpObserver = RemoteSdpObserver(this)

    /**
     * The candidates in the answer are logged, the answer is applied and then passed to the
     * listener. The current local SDP is then trickled, which sends only if candidates have been
     * seen.
     */
    override fun setRemoteAnswerSdp(data: Map<String, Any?>) {
        val sdp = data["sdp"] as? String
        CallLogUtils.sendCallLog(
            logger,
            CALLLogType.INFO,
            getCallId(),
            CallLogState.ACCEPT_ANSWER,
            null
        )
        sdp?.let {
            val splitSdp = CallLogUtils.parseSDPCandidate(sdp)
            CallLogUtils.sendCallLog(
                logger,
                CALLLogType.INFO,
                getCallId(),
                CallLogState.ACCEPT_ANSWER_CANDIDATE,
                splitSdp.toString()
            )
        }
        val sessionDescription = SessionDescription(SessionDescription.Type.ANSWER, sdp)
        peerConnection?.setRemoteDescription(remoteSdpObserver, sessionDescription)
        sdp?.let {
            peerConnectionListener?.onReceiveRemoteAnswer(it)
        }
        sendTrickleIce()
    }

    /**
     * Each entry needs a non-empty "mId", an Int "mLine" and a non-empty "sdp"; entries failing
     * these checks are skipped. A wrongly typed value, such as an mLine that arrives as a Long,
     * throws ClassCastException. The catch then logs it and abandons the remaining entries.
     */
    override fun setRemoteIceCandidate(data: Map<String, Any?>) {
        try {
            val candidates = data["candidates"] as ArrayList<Map<String, Any>>
            candidates?.let {
                it.forEach { candidate ->
                    val id = candidate["mId"] as String?
                    val label = candidate["mLine"] as Int?
                    val sdp = candidate["sdp"] as String?
                    if (id?.isNotEmpty() == true && label != null && sdp?.isNotEmpty() == true) {
                        val iceCandidate = IceCandidate(id, label, sdp)
                        peerConnection?.addIceCandidate(iceCandidate)
                        CallLogUtils.sendCallLog(
                            logger,
                            CALLLogType.INFO,
                            getCallId(),
                            CallLogState.REMOTE_CANDIDATE,
                            iceCandidate.sdp.toString()
                        )
                    }
                }
            }
        } catch (e: Exception) {
            logger.w(TAG, "setRemoteIceCandidate, exception = ${e.message} ")
        }
    }

    /**
     * recreatePC lets a new remote offer through even while an exchange holds the flag. The answer
     * follows after SET_REMOTE_OFFER_DONE reaches sdpHandler. A remote hold moves the state to
     * REMOTE_HELD, and resuming from REMOTE_HELD keeps the current state. Only these two cases
     * clear localHold; any other offer returns before that step.
     */
    override fun setRemoteOfferSdp(data: Map<String, Any?>) {
        val recreatePC = data["recreatePC"]?.toString()?.toBoolean() ?: false
        if (!hasPreviousTask(recreatePC)) {
            val branch = data["branch"] as? String
            val sessionId = data["sessionId"] as? String
            val remoteCallId = data["callId"] as? String
            val sdp = data["sdp"] as? String
            val remoteHold: Boolean? = data["remoteHold"]?.toString()?.toBoolean()
            // The session id is adopted even when it is null. getCallId still prefers the
            // EXTRA_KEY_CALL_CID extra when it is set.
            baseCallId = sessionId
            this.branch = branch
            branch?.let { peerConnectionListener?.addBranchHistory(it) }
            remoteCallId?.let { addExtraInfo(EXTRA_KEY_LCC5_SIP_CALLID, it) }
            val sessionDescription = SessionDescription(SessionDescription.Type.OFFER, sdp)
            peerConnection?.setRemoteDescription(remoteSdpObserver, sessionDescription)
            this.remoteHold = remoteHold == true
            if (remoteHold == true) {
                setState(CallStatus.REMOTE_HELD)
            } else if (state == CallStatus.REMOTE_HELD) {
                // resume from held
            } else {
                return
            }
            localHold = false
        } else {
            logger.i(
                TAG,
                "setRemoteOfferSdp, callId = $baseCallId, signaling state is not stable, is ${peerConnection?.signalingState() ?: null}"
            )
        }
    }

    override fun setRemotePreAnswerSdp(data: Map<String, Any?>) {
        val sdp = data["sdp"] as? String
        val sessionDescription =
            SessionDescription(SessionDescription.Type.PRANSWER, sdp)
        peerConnection?.setRemoteDescription(remoteSdpObserver, sessionDescription)
    }

    /**
     * The timeout is cancelled for any state at or after TALKING, even when the state is
     * unchanged. Setting the same state again changes nothing and sends no notification. The
     * listener receives the new state after it is stored.
     */
    override fun setState(newState: CallStatus) {
        if (newState >= CallStatus.TALKING) {
            logger.i(TAG, "setState $newState remove timeout runnable ")
            timeOutHandler.removeCallbacks(timeoutRunnable)
        }

        if (callStatus != newState) {
            if (newState == CallStatus.TALKING && callStatus < CallStatus.TALKING) {
                establishedTime = Date()
            } else if (newState == CallStatus.TERMINATED) {
                endTime = Date()
            }
        } else {
            return
        }

        synchronized(callStatus) {
            callStatus = newState
        }
        callWrapperListener?.onCallStateChanged(this, callStatus, null)
    }

    override fun setTerminateReason(data: Map<String, Any?>) {
        val reason = data["reason"] as? String
        // A cause or statusCode that is not numeric makes toInt throw NumberFormatException; a
        // missing one defaults to 0.
        val cause = data["cause"]?.toString()?.toInt() ?: 0
        val statusCode = data["statusCode"]?.toString()?.toInt() ?: 0
        logger.i(
            TAG,
            "setTerminateReason, reason = $reason, statusCode = $statusCode, cause = $cause"
        )
        CallLogUtils.sendCallLog(
            logger,
            CALLLogType.INFO,
            getCallId(),
            CallLogState.REMOTE_HANGUP,
            "Reason: $reason, statusCode = $statusCode, cause = $cause"
        )
        // DECLINED maps to REJECT and TEMPORARILY_UNAVAILABLE to TIMEOUT. Every other code,
        // including the default 0, is treated as a remote hangup.
        endedReason = if (statusCode == SipTerminatedCode.DECLINED) {
            M800CallTerminatedReason(M800CallResult.REJECT, "reject", statusCode, cause)
        } else if (statusCode == SipTerminatedCode.TEMPORARILY_UNAVAILABLE) {
            M800CallTerminatedReason(M800CallResult.TIMEOUT, "timeout", statusCode, cause)
        } else {
            M800CallTerminatedReason(M800CallResult.HANGUP, "remotehangup", statusCode, cause)
        }
        // The connection is torn down first. The two state changes that follow each notify the
        // listener, so it sees TERMINATED and then DESTROYED.
        removePeerConnection()
        setState(CallStatus.TERMINATED)
        setState(CallStatus.DESTROYED)
    }

    override fun startTime(): Date {
        return startTime ?: Date()
    }

    /**
     * Recovery runs only on an off-to-on change: the check reads the old flag before it is
     * updated. Repeated calls with true do nothing, and each call with false logs an error entry.
     */
    override fun switchNetworkChange(isReachable: Boolean) {
        logger.d(TAG, "switchNetworkChange : isReachable=$isReachable")
        if (isNetworkOff.get() && isReachable) {
            m800Context?.context?.let { context -> CallLogUtils.sendCallLog(
                logger,
                CALLLogType.INFO,
                baseCallId,
                CallLogState.NETWORK_CHANGED_CONNECTED,
                LiveConnectDeviceUtil.getNetworkClass(context)
            ) }
            handleNetworkReachable()
        }
        isNetworkOff.set(!isReachable)
        if (!isReachable) {
            CallLogUtils.sendCallLog(
                logger,
                CALLLogType.ERROR,
                baseCallId,
                CallLogState.NETWORK_CHANGED_NONE,
                null
            )
        }
    }

    /**
     * A HANGUP result gets a "local " prefix, so "hangup" is stored as "local hangup". The timer
     * is cancelled, the reason is stored with status and cause 0, and the listener sees TERMINATED
     * followed by DESTROYED.
     */
    override fun terminateSelf(result: M800CallResult, reason: String, cid: String?) {
        logger.d(TAG,
            "terminateSelf : reason $reason,  current state = $callStatus"
        )
        val realReason = if (result == M800CallResult.HANGUP) {
            "local $reason"
        } else {
            reason
        }
        timeOutHandler.removeCallbacks(timeoutRunnable)
        endedReason = M800CallTerminatedReason(result, realReason, 0, 0, cid)
        setState(CallStatus.TERMINATED)
        setState(CallStatus.DESTROYED)
    }

    /**
     * Only an incoming call in CREATED can move to ESTABLISHED, which answer and reject then
     * require.
     */
    override fun transitToEstablished() {
        if (getDirection() == M800CallControl.Direction.INCOMING && state == CallStatus.CREATED) {
            setState(CallStatus.ESTABLISHED)
        } else {
            logger.e(
                TAG,
                "transitToEstablished, direction=${getDirection()}, callStatus=$callStatus"
            )
        }
    }

    /**
     * The mirror of hold: allowed only in HELD with no exchange in progress. Send/receive and the
     * tracks are restored, the state moves to UNHELD, and a re-offer is made.
     */
    override fun unhold() {
        if (state == CallStatus.HELD && !isCreateOfferIng) {
            logger.i(TAG, "unhold")
            peerConnection?.transceivers?.forEach {
                it.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_RECV)
                it.sender.track()?.setEnabled(true)
            }
            localHold = false
            setState(CallStatus.UNHELD)
            reInvite(sdpMediaConstraints)
        }
    }

    /**
     * TIMEOUT is 90000 ms, or 90 s, before an unanswered call hangs up. DEFAULT_TRANSCEIVER_SIZE
     * is the most transceivers an existing connection may have before initPeerConnection rebuilds
     * it. The three SET_* values are the message ids handled by sdpHandler.
     */
    companion object {
        private const val DEFAULT_TRANSCEIVER_SIZE = 2
        private const val TIMEOUT = 90000L
        private const val GATHERING_TIMEOUT = 2000L // 2000 ms
        private const val SET_LOCAL_OFFER_DONE = 101
        private const val SET_LOCAL_ANSWER_DONE = 102
        private const val SET_REMOTE_OFFER_DONE = 103
        /**
         * Created once, when the companion object is first used, and shared by every instance.
         */
        val eglBase: EglBase = EglBase.create()

        private const val ERROR_RENEW_SDP_ERROR_HAS_PREVIOUS_REQUEST =
            5010210
    }
}
