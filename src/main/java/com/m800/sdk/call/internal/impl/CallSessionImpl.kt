/*
 * Turns a CallWrapper into the public call session. It maps the wrapper's CallStatus callbacks
 * onto M800CallControl.State, passes each event to the registered listeners, and hands all track
 * and media work to a TrackController picked at construction: a conference controller or a
 * one-to-one controller. Incoming signalling goes through handleSignal, which forwards SDP,
 * candidates, hangups and re-invites to the wrapper. Every state change goes through setState; on
 * DESTROYED it gathers candidate statistics, tears down the tracks and detaches this session from
 * the wrapper and the AudioController. Recording starts, network-loss terminate events, conference
 * rejects and the hangup API run as enqueued API calls or coroutines that are not awaited. The
 * swap methods can replace the wrapper mid-call and move both listener registrations to the new
 * one.
 */
package com.m800.sdk.call.internal.impl

import android.content.Context
import android.os.Bundle

import com.m800.msme.impl.M800NetWorkManager
import com.m800.sdk.call.AudioController
import com.m800.sdk.call.FrameInfo
import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.ITrack
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.M800CallSession
import com.m800.sdk.call.common.CallForwardInfo
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.common.CallSessionGAInfo
import com.m800.sdk.call.common.M800CallResult
import com.m800.sdk.call.common.M800CallTerminatedReason
import com.m800.sdk.call.common.SipExtensionField
import com.m800.sdk.call.common.StringUtils
import com.m800.sdk.call.error.M800CallSdkError
import com.m800.sdk.call.error.M800CallSdkException
import com.m800.sdk.call.internal.CallEngineFactory
import com.m800.sdk.call.internal.CallStatus
import com.m800.sdk.call.internal.CallWrapper
import com.m800.sdk.call.internal.CallWrapperListener
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_CID
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_TYPE
import com.m800.sdk.call.internal.EXTRA_KEY_FROM_EID
import com.m800.sdk.call.internal.EXTRA_KEY_ROOM_ID
import com.m800.sdk.call.internal.InternalCallSession
import com.m800.sdk.call.internal.PeerConnectionListener
import com.m800.sdk.call.internal.TrackController
import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.call.lccall.CallSignalHandler
import com.m800.sdk.call.lccall.CallSignalType
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.call.internal.service.M800IceTransportType
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.webrtc.AudioTrack
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.VideoTrack

/**
 * The session registers itself on the given wrapper during init. The optional service is needed
 * for recording, video-status and terminate requests. iceServer, callFromType and transmissionMode
 * can be replaced later by the swap methods.
 */
internal class CallSessionImpl(
    private val m800Context: M800Context,
    private var call: CallWrapper,
    internal val serviceId: String,
    internal val logger: M800Logger,
    includeLocalVideo: Boolean,
    includeRemoteVideo: Boolean,
    internal val audioController: AudioController,
    tc: TrackController? = null,
    internal var service: CallEntryService? = null,
    private var iceServer: PeerConnection.IceServer? = null,
    private var callFromType: M800CallControl.CallFromType? = null,
    private var transmissionMode: String? = null,
    private var isWarmTransferCall: Boolean = false,
    private var isTransferredCall: Boolean = false
) : AudioController.Listener, M800CallSession, CallWrapperListener, InternalCallSession, PeerConnectionListener,
    TrackMonitorNotify, CallSignalHandler {


    /**
     * Holds the last event passed to handle3pccEvent. Both getEventType3pcc and onGetEventType3pcc
     * return it.
     */
    private var currentEventType3pcc: M800CallControl.EventType3pcc? = null

    /**
     * Latched by checkEnableSpeaker the first time it makes its speaker decision. After that, the
     * automatic switch to the speaker never runs again for this session.
     */
    private var isSpeakerFirstInited = false

    /**
     * Changed only through setActive. While it is false, setMuted refuses every change. Switching
     * it to true reapplies the stored mute flag to local audio.
     */
    private var isActive = false
    /**
     * Set only by setIsAutoRecording and never cleared here. While it is true,
     * startRecordSingleCall is ignored, and a TALKING status marks recording as started at the
     * established time.
     */
    private var isAutoRecord = false
    private var gaInfo: CallSessionGAInfo? = null
    private var callForwardInfo: CallForwardInfo? = null
    /**
     * Assigned only inside setState, which guards duplicate and out-of-order transitions. Starts
     * as CREATED.
     */
    private var state = M800CallControl.State.CREATED
    /**
     * A non-null value means a recording is running. isRecording reads it, and
     * getRecordingDuration measures from it.
     */
    private var recordingStartedTime: Date? = null
    /**
     * Pending result of a manual recording start. It is invoked at most once per request and then
     * set to null. It is also dropped in onCallDestroyed. onReceiveRemoteSdp retries the request
     * while it is set and no recording runs.
     */
    private var recordingCallback: ((String?, Throwable?) -> Unit)? = null
    /**
     * Raw string that getIceTransportType converts through M800IceTransportType.fromValue.
     */
    private var iceTransportType: String? = null
    /**
     * Set only by onFirstPacketReceived. canRecordQuality needs it to be true.
     */
    private var isFirstPackageReceived = false
    /**
     * A copy-on-write list, so notifyListeners iterates over a snapshot. A listener may add or
     * remove listeners from inside a callback without disturbing the loop in progress.
     */
    private val listeners = CopyOnWriteArrayList<M800CallSession.Listener>()

    /**
     * While set, a TALKING status puts the call straight back on hold, and a HELD status is
     * reported as FORCE_HELD.
     */
    private val isForceHeld = AtomicBoolean(false)
    private val isMuted = AtomicBoolean(false)
    /**
     * Set to -1.0 while the call is held in any way, and to the latest audio score while TALKING.
     * Other states leave it unchanged.
     */
    private var currentGaAudioQuality = -1.0

    /**
     * Guarded by compareAndSet, so onMediaWillStart reaches the listeners only once. Whichever of
     * onFirstPacketReceived or the wrapper's onMediaWillStart arrives first wins.
     */
    private val isMediaStarted = AtomicBoolean(false)
    private val trackController: TrackController

    /**
     * The last level computed by the quality checks. The check functions swap it for the new level
     * and return the old value, so listeners get both.
     */
    private var lastVoiceQuality: CallQuality = CallQuality.UNDEFINED
    private var lastVideoQuality: CallQuality = CallQuality.UNDEFINED
    /**
     * Debounce counters for POOR and NO_NETWORK levels; see checkAudioQualityChanged for the
     * counting rule.
     */
    private var voicePoorQualityCount = 0
    private var videoPoorQualityCount = 0
    /**
     * Set by notifyRecordingError and never cleared. It stops auto-record from setting a start
     * time on any later TALKING status.
     */
    private var isRecordHasError = false

    /**
     * Both are updated by onPacketChanged. statisticStep follows the last step in which packets
     * arrived. noNetworkStep also advances on packet-less steps while the device still reports a
     * network.
     */
    private var statisticStep = 0L
    private var noNetworkStep = 0L
    /**
     * Mirrors the last switchNetworkChange call. While true, both quality checks report NO_NETWORK
     * whatever the measured score.
     */
    private val isNetworkOff = AtomicBoolean(false)
    /**
     * Counts consecutive conference-call reports with zero received audio packets. Reaching 5
     * rebuilds the peer connection when the SIP gateway is in use.
     */
    private var noPacketCount = 0
    /**
     * Branch values stored through addBranchHistory. handleSignal skips offer, recording and
     * transfer signals whose branch is already in this set.
     */
    private val branchHashSet = HashSet<String>()

    companion object {
        // @JvmField exposes TAG to Java callers as a plain static field on the class.
        @JvmField
        val TAG = CallSessionImpl::class.java.simpleName
    }

    /**
     * A controller passed in is used as-is. Otherwise the call_is_conf extra chooses between
     * ConferenceTrackControllerImpl and TrackControllerImpl, so the wrapper must already carry
     * that extra at construction. Only the one-to-one controller receives includeRemoteVideo.
     */
    init {
        trackController = tc ?: if (isConferenceCall()) {
            ConferenceTrackControllerImpl(
                m800Context,
                logger,
                serviceId,
                includeLocalVideo,
                service,
                this
            )
        } else {
            TrackControllerImpl(
                m800Context,
                logger,
                serviceId,
                includeLocalVideo,
                includeRemoteVideo,
                service,
                this
            )
        }

        // From here on, every status, quality and peer-connection callback from the wrapper
        // arrives in this session. That lasts until onCallDestroyed or a swap method clears the
        // registrations.
        call.setCallWrapperListener(this)
        call.setPeerConnectionListener(this)
        audioController.onCallSessionCreated()
        audioController.addListener(this)
        // The audio path enters communication mode when the session is created. setState applies
        // it again each time the state becomes TALKING.
        audioController.setCommunicationMode(true, false)
        audioController.onCallSessionCreated()

        // Derived once here. isCallForwarded derives it again later if this first attempt returned
        // null.
        callForwardInfo = CallForwardInfo.fromCallWrapper(call)
        logger.i(
            TAG,
            "init : callForwardInfo=[${callForwardInfo?.type}, ${callForwardInfo?.target}, ${callForwardInfo?.roomId}]"
        )
    }

    /**
     * Runs block synchronously on the caller's thread for each listener, in registration order.
     * Callers that need the main thread, such as checkEnableSpeaker, launch it on Dispatchers.Main
     * themselves.
     */
    internal fun notifyListeners(block: (M800CallSession.Listener) -> Unit) {
        for (listener in listeners) {
            block(listener)
        }
    }

    /**
     * Storing a branch that is already present changes nothing, because the set keeps one copy.
     */
    override fun addBranchHistory(branch: String) {
        if (!branchHashSet.contains(branch)) branchHashSet.add(branch)
    }

    override fun getCallEntryService(): CallEntryService? {
        return service
    }

    /**
     * Acts only once, only in TALKING, and only for one-to-one calls that include video. The latch
     * is set before the route check, so a headset present at that moment also ends the automatic
     * decision; later headset removal is handled by onAudioRouteChanged. It is reached from the
     * TALKING transition, from enabling local video and from remote video being enabled.
     */
    private fun checkEnableSpeaker() {
        if (isSpeakerFirstInited) return
        if (state != M800CallControl.State.TALKING) return

        if (isIncludeVideo() && !isConferenceCall()) {
            isSpeakerFirstInited = true
            val currentRouteType = audioController.getCurrentRouting()
            if (currentRouteType != AudioController.Route.BLUETOOTH && currentRouteType != AudioController.Route.WIRED_HEADSET) {
                audioController.setSpeakerOn(true)
                CoroutineScope(Dispatchers.Main).launch {
                    notifyListeners(
                        checkEnableSpeakerListener()
                    )
                }
            }
        }
    }

    /**
     * Returns true only when the listener was newly added. Adding a listener that is already
     * registered returns false and keeps a single entry.
     */
    override fun addCallSessionListener(listener: M800CallSession.Listener): Boolean {
        return if (!listeners.contains(listener)) {
            listeners.add(listener)
        } else {
            false
        }
    }

    override fun addLocalVideoSink(sink: IM800VideoSink) {
        trackController.addLocalVideoSink(sink)
    }

    /**
     * The controller registers the track and returns the owning user's eid when it can map one.
     * Listeners always get the track-added notice. When an eid is known, they also get a
     * video-status notice for this single track. If its video is enabled, the frame-changed notice
     * for the track is fired again.
     */
    override fun addRemoteTrack(track: ITrack) {
        val userEid = trackController.addRemoteTrack(track)

        notifyListeners(
            remoteTrackAddedListener(track)
        )

        userEid?.let { eid ->
            val trackId = track.numId
            val trackVideoType = trackController.getRemoteVideoTrackType(track.numId)
            val trackVideoEnable = trackController.isRemoteVideoEnabled(track.numId)


            notifyListeners { it.onRemoteVideoStatusChanged(this, listOf(trackId), eid, trackVideoType, trackVideoEnable) }
            if (trackVideoEnable) {
                trackController.reTriggerFrameChangedNotify(trackId)
            }
        }
    }

    /**
     * A null peer connection is ignored. Otherwise the raw WebRTC track is wrapped by its runtime
     * type (video, audio or generic) and handled by the ITrack overload.
     */
    override fun addRemoteTrack(
        peerConnection: PeerConnection?,
        track: MediaStreamTrack,
        id: String
    ) {

        if (peerConnection == null) return
        logger.i(TAG, "addRemoteTrack track type = ${track.kind()}")
        val m800Track = if (track is VideoTrack)
            VideoWebRTCTrack(peerConnection, track, id)
        else if (track is AudioTrack)
            AudioWebRTCTrack(peerConnection, track, id)
        else
            WebRTCTrack(peerConnection, track, id)

        addRemoteTrack(m800Track)
    }

    override fun addRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        trackController.addRemoteVideoSink(trackId, sink)
    }

    /**
     * Works only for incoming calls in ESTABLISHED. Every other case only logs. The de-noise
     * setting and the local-video choice are applied first. The state moves to ANSWERING before
     * call.answer(), so setState then ignores late INITIALIZING, TRYING or ESTABLISHED updates.
     */
    override fun answer(includeLocalVideo: Boolean) {
        if (getDirection() == M800CallControl.Direction.INCOMING) {
            setDeNoiseEnable(m800Context, isDeNoiseEnable())
            when (getState()) {
                M800CallControl.State.ESTABLISHED -> {
                    logger.i(TAG, "answer")
                    setIncludeLocalVideo(includeLocalVideo)
                    setState(M800CallControl.State.ANSWERING)
                    call.answer()
                }

                else -> {
                    logger.e(TAG, "Answer failed : state=$state")
                }
            }
        } else {
            logger.e(TAG, "Answer failed : not an incoming call")
        }
    }

    override fun onOfferCallFailed(exception: M800CallSdkException) {
        notifyListeners { it.onSipGatewayOfferFailed(this, exception) }
    }

    /**
     * Does nothing unless the controller is a ConferenceTrackController. The controller may return
     * a different effective track id. Listeners and the frame re-trigger use that id, while the
     * video type and enabled flag are read with the id that was passed in.
     */
    override fun bindTrackIdWithUserId(trackId: String?, userEId: String?) {
        logger.i(TAG, "bindTrackIdWithUserId, trackId: $trackId")
        (trackController as? ConferenceTrackController)?.let {
            val effectTrackId = it.bindTrackIdWithUserId(trackId, userEId)

            logger.i(TAG, "bindTrackIdWithUserId, effect trackId: $effectTrackId")
            if (effectTrackId != null && userEId != null) {
                val trackVideoType = it.getRemoteVideoTrackType(trackId)
                val trackVideoEnable = it.isRemoteVideoEnabled(trackId)
                notifyListeners(
                    trackIdBoundListener(
                        effectTrackId,
                        trackVideoType,
                        trackVideoEnable,
                        this,
                        trackId,
                        userEId
                    )
                )
                if (trackVideoEnable)
                    it.reTriggerFrameChangedNotify(effectTrackId)
            }
        }


    }

    /**
     * UNHELD also counts as held (see isHeld). So quality can be recorded only once media has
     * arrived and the call is in none of the held states.
     */
    override fun canRecordQuality(): Boolean {
        return !isHeld() && isFirstPackageReceived
    }

    /**
     * Enabling video while no recording (manual or auto) runs sets transmission mode 1;
     * startRecordSingleCall sets mode 0. The video-status request is sent whether video is being
     * enabled or disabled. The controller's result is what the method returns.
     */
    override fun enableLocalVideo(enable: Boolean, roomId: String): Boolean {
        if (enable && !isRecording() && !isAutoRecording()) {
            setTransmissionMode(1)
        }
        val isEnabled = trackController.enableLocalVideo(enable)
        if (enable) checkEnableSpeaker()
        sendVideoStatusChangedRequest(getCallId(), roomId, enabled = enable)
        return isEnabled
    }

    /**
     * Two sessions compare equal when they are the same instance or their hashCode values match.
     * hashCode is derived from the call id, so equality follows the current wrapper's call id.
     */
    override fun equals(other: Any?): Boolean {
        var result = false
        if (other != null && other is InternalCallSession) {
            if (other === this) {
                result = true
            } else if (hashCode() == other.hashCode()) {
                result = true
            }
        }
        return result
    }

    override fun getCallForwardInfo(): CallForwardInfo? {
        return callForwardInfo
    }

    override fun getCallFromType(): M800CallControl.CallFromType? {
        return callFromType
    }

    override fun getCallId(): String {
        return call.getCallId()
    }

    override fun getCallType(): M800CallControl.CallType {
        return call.getCallType()
    }

    override fun getCustomInfoKey(): String? {
        return call.getExtraInfo("custom_info_key")
    }

    override fun getDirection(): M800CallControl.Direction {
        return call.getDirection()
    }

    /**
     * A missing wrapper display name comes back as an empty string, never null.
     */
    override fun getDisplayName(): String {
        logger.i(TAG, "getDisplayName : DisplayName=" + call.getDisplayName())
        return call.getDisplayName() ?: ""

    }

    override fun getEndTime(): Date {
        return call.endTime()
    }

    override fun getEstablishedTime(): Date {
        return call.establishedTime()
    }

    override fun getEventType3pcc(): M800CallControl.EventType3pcc? {
        return currentEventType3pcc
    }

    override fun getFromEid(): String? {
        return call.getExtraInfo(EXTRA_KEY_FROM_EID)
    }

    override fun getGaAudioQuality(): Double {
        return currentGaAudioQuality
    }

    override fun getGaInfo(): CallSessionGAInfo? {
        return gaInfo
    }

    override fun getIceServer(): PeerConnection.IceServer? {
        return iceServer
    }

    override fun getIceTransportType(): M800IceTransportType {
        return M800IceTransportType.fromValue(iceTransportType)
    }

    override fun getLocalAudioTrackState(): M800CallControl.TrackState {
        return trackController.getLocalAudioTrackState()
    }

    override fun getLocalVideoTrackState(): M800CallControl.TrackState {
        return trackController.getLocalVideoTrackState()
    }

    override fun getMT5CallId(): String {
        return call.getMT5CallId()
    }

    /**
     * Returns 0 when no recording runs. Otherwise it counts from the start time up to now, or up
     * to the end time once the call has terminated, and never goes below 0. Example: start 10,000
     * ms, end 70,000 ms gives 60,000.
     */
    override fun getRecordingDuration(): Long {
        if (recordingStartedTime == null) return 0
        return max(
            0L,
            (if (!isTerminated()) System.currentTimeMillis() else getEndTime().time) - recordingStartedTime!!.time
        )
    }

    /**
     * A non-blank remote_display_name extra wins. swapTransferCallInfo writes that extra from a
     * PSTN number. A blank or missing value falls back to the SIP user part.
     */
    override fun getRemoteDisplayName(): String? {
        val remoteDisplayName = call.getExtraInfo("remote_display_name")
        logger.i(TAG, "getRemoteDisplayName : remoteDisplayName=$remoteDisplayName")
        remoteDisplayName?.run {
            if (isNotBlank()) return this
        }

        return getRemoteSipNumber()
    }

    /**
     * Keeps the text before the first '@'. For example, "1234@host" yields "1234". An address with
     * no '@' is returned whole.
     */
    override fun getRemoteSipNumber(): String {
        logger.d(TAG, "getRemoteSipNumber : remote address=${call.getRemoteAddress()}")
        return call.getRemoteAddress().split('@')[0]
    }

    override fun getRemoteVideoTrackFrameInfo(trackId: String?): FrameInfo? {
        return trackController.getRemoteVideoTrackFrameInfo(trackId)
    }

    override fun getRemoteVideoTrackType(trackId: String?): M800CallControl.VideoTrackType {
        return trackController.getRemoteVideoTrackType(trackId)
    }

    /**
     * Outgoing calls read original_room_id and all other directions read EXTRA_KEY_ROOM_ID.
     * swapTransferCallInfo writes both keys so either lookup finds the new room.
     */
    override fun getRoomId(): String? {
        return call.getExtraInfo(
            if (getDirection() == M800CallControl.Direction.OUTGOING) "original_room_id" else EXTRA_KEY_ROOM_ID
        )
    }

    /**
     * A missing SIP call id extra is returned as an empty string.
     */
    override fun getSipCallId(): String {
        return call.getExtraInfo(SipExtensionField.X_LCC5_SIP_CALL_ID.toString()).orEmpty()
    }

    override fun getSipGroupUrl(): String? {
        return call.getExtraInfo("sip_group_uri")
    }

    override fun getStartTime(): Date {
        return call.startTime()
    }

    @Synchronized
    override fun getState(): M800CallControl.State {
        synchronized(this.state) {
            return state
        }
    }

    override fun getTalkingTime(): Long {
        // If established time is zero, we'll return 0 as the talking time.
        if (getEstablishedTime().time == 0L) {
            return 0
        }

        // Once terminated, the end time freezes the result instead of letting it grow with the
        // clock. Example: established at 5,000 ms and ended at 65,000 ms gives 60,000. A negative
        // difference is raised to 0.
        val currentTime = if (!isTerminated()) System.currentTimeMillis() else getEndTime().time

        return (currentTime - getEstablishedTime().time).coerceAtLeast(0)
    }

    override fun getTerminatedReason(): M800CallTerminatedReason? {
        return call.getTerminatedReason()
    }

    override fun getTransmissionMode(): String? {
        return transmissionMode
    }

    override fun getVoiceQuality(): CallQuality {
        return call.getVoiceQuality()
    }

    /**
     * The event is stored before listeners are told, so a listener that calls getEventType3pcc
     * sees the new value.
     */
    override fun handle3pccEvent(event: M800CallControl.EventType3pcc?) {
        currentEventType3pcc = event
        notifyListeners { it.on3pccEventChanged(this) }

    }

    /**
     * REMOTE_OFFER, RECORDING, REMOTE_TRANSFER and TRANSFER share one path that (re)initialises
     * the peer connection. The remaining signal types each map to one wrapper setter. Any other
     * type is ignored.
     */
    override fun handleSignal(type: CallSignalType, data: Map<String, Any>) {
        logger.i(TAG, "handleSignal type = ${type} , getState = ${getState()}")

        when (type) {
            CallSignalType.REMOTE_OFFER, CallSignalType.RECORDING,
            CallSignalType.REMOTE_TRANSFER, CallSignalType.TRANSFER -> {
                // Only REMOTE_OFFER sends the accept-offer call log, plus a second log of the
                // candidates parsed from its SDP when one is present.
                if (type == CallSignalType.REMOTE_OFFER) {
                    CallLogUtils.sendCallLog(
                        logger, CallLogUtils.CALLLogType.INFO, getCallId(),
                        CallLogUtils.CallLogState.ACCEPT_OFFER, null
                    )
                    (data["sdp"] as? String)?.also { sdp ->
                        logger.i(TAG, "REMOTE_OFFER sdp = $sdp ")
                        val candidateList = CallLogUtils.parseSDPCandidate(sdp)
                        CallLogUtils.sendCallLog(
                            logger,
                            CallLogUtils.CALLLogType.INFO,
                            getCallId(),
                            CallLogUtils.CallLogState.ACCEPT_OFFER_CANDIDATE,
                            candidateList.toString()
                        )
                    }
                }
                // addBranchHistory accepts only non-null strings. So a signal without a branch is
                // always processed, and a branch already in the history is skipped.
                val branch = data["branch"] as? String
                logger.i(TAG, "handleSignal, branch = $branch")
                if (!branchHashSet.contains(branch)) {
                    // The value is converted through its string form. Anything other than "true"
                    // (in any letter case) is false, and a missing key gives null, which the call
                    // below treats as false.
                    val reCreatePC = data["recreatePC"]?.toString()?.toBoolean()
                    val sdp = data["sdp"] as? String
                    // A missing or empty SDP counts as an empty offer. The connection is
                    // initialised with that flag, and no remote offer is applied.
                    val isSdpBlank = sdp.isNullOrEmpty() == true

                    val remoteHold = data["remoteHold"]?.let { it.toString().toBoolean() } ?: false
                    logger.i(
                        TAG,
                        "reCreatePC = $reCreatePC, hasEmptyOffer = $isSdpBlank"
                    )

                    // initPeerConnection runs before the offer is set, so the offer goes to the
                    // connection that was just initialised or recreated.
                    call.initPeerConnection(reCreatePC == true, isSdpBlank, data)

                    if (!isSdpBlank) {
                        call.setRemoteOfferSdp(data)
                    }
                } else {
                    logger.i(TAG, "handleSignal, already has handle branch = $branch, ignore.")
                }
            }

            CallSignalType.REMOTE_ANSWER -> {
                call.setRemoteAnswerSdp(data)
            }

            CallSignalType.REMOTE_HANGUP, CallSignalType.REMOTE_CANCEL -> {
                call.setTerminateReason(data)
            }

            CallSignalType.REMOTE_OFFNET_RINGING -> call.setRemotePreAnswerSdp(data)

            CallSignalType.REINVITE -> call.askReInvite(data)

            CallSignalType.REMOTE_CANDIDATE -> {
                call.setRemoteIceCandidate(data)
            }

            else -> Unit
        }
    }

    /**
     * The reason is chosen from the state and the direction. Before answering, an outgoing call is
     * cancelled and an incoming one rejected. From ANSWERING through RECONNECTING, the call is
     * hung up. MULTIPLE direction and every unlisted state, such as UNHELD, TERMINATED or
     * DESTROYED, give null, which is only logged.
     */
    override fun hangup() {
        val reason: String? = when (getState()) {
            M800CallControl.State.CREATED,
            M800CallControl.State.TRYING,
            M800CallControl.State.INITIALIZING,
            M800CallControl.State.ESTABLISHED-> {
                when (call.getDirection()) {
                    M800CallControl.Direction.OUTGOING -> "cancel"
                    M800CallControl.Direction.INCOMING -> "reject"
                    M800CallControl.Direction.MULTIPLE -> null
                }
            }

            M800CallControl.State.ANSWERING,
            M800CallControl.State.TALKING,
            M800CallControl.State.HELD,
            M800CallControl.State.REMOTE_HELD,
            M800CallControl.State.FORCE_HELD,
            M800CallControl.State.RECONNECTING -> {
                when (call.getDirection()) {
                    M800CallControl.Direction.MULTIPLE -> null
                    else -> "hangup"
                }
            }

            else -> null
        }

        logger.i(TAG, "hangup() : reason=$reason")

        when (reason) {
            "hangup" -> call.hangup("hangup")
            "cancel" -> call.cancel()
            "reject" -> {
                // A conference reject first queues a reject request for the original room, in the
                // background, before the wrapper rejects locally.
                if (isConferenceCall()) {
                    sendConferenceReject()
                }
                call.reject()
            }

            else -> logger.e(TAG, "hangup() : unsupported case, reason=${reason}")
        }
    }

    /**
     * A null or blank reason falls back to the state-based hangup(). Only cancel forwards the
     * result object. auto_reject and error are sent to the wrapper as hangup reasons, and any
     * other string is only logged.
     */
    override fun hangup(reason: String?, result: M800CallResult?) {
        logger.i(TAG, "hangup : reason=$reason")

        when {
            reason.isNullOrBlank() -> hangup()
            reason == "hangup" -> call.hangup("hangup")
            reason == "cancel" -> call.cancel(result)
            reason == "reject" -> call.reject()
            reason == "auto_reject" -> call.hangup("auto_reject")
            reason == "error" -> call.hangup("error")
            else -> logger.e(TAG, "hangup : unsupported case, reason=$reason")
        }
    }

    /**
     * The value follows the current wrapper's call id, so a swap to a wrapper with a different id
     * changes it.
     */
    override fun hashCode(): Int {
        return call.getCallId().hashCode()
    }

    /**
     * The list holds at most one server, the one set through setIceServer or a swap, and is empty
     * when none was set.
     */
    override fun initIceServer(): List<PeerConnection.IceServer> {
        val iceServers = mutableListOf<PeerConnection.IceServer>()
        getIceServer()?.let {
            logger.i(TAG, "initIceServer, added")
            iceServers.add(it)
        }

        return iceServers
    }

    /**
     * Works like enableLocalVideo, except the room id comes from getRoomId (an empty string when
     * absent) and nothing is returned.
     */
    override fun initLocalVideo(enable: Boolean) {
        if (enable && !isRecording() && !isAutoRecording()) {
            setTransmissionMode(1)
        }
        trackController.initLocalVideo(enable)
        if (enable) checkEnableSpeaker()
        sendVideoStatusChangedRequest(getCallId(), getRoomId().orEmpty(), enabled = enable)
    }

    /**
     * The controller is initialised with the connection before the wrapper receives it.
     */
    override fun initPeerConnection(
        context: Context,
        peerConnectionFactory: PeerConnectionFactory?,
        peerConnection: PeerConnection?
    ) {
        trackController.initialize(context, peerConnectionFactory, peerConnection)
        call.setPeerConnection(peerConnection)
    }

    /**
     * If either argument is null, it does nothing and returns false. Otherwise it initialises both
     * sides and reapplies the controller's current local-video state, which also sends a
     * video-status request.
     */
    override fun initPeerConnection(
        factory: PeerConnectionFactory?,
        peerConnection: PeerConnection?
    ): Boolean {
        if (factory != null && peerConnection != null) {
            initPeerConnection(
                m800Context.context,
                factory,
                peerConnection
            )
            if (isLocalVideoEnabled()) {
                initLocalVideo(true)
            } else {
                initLocalVideo(false)
            }
            return true

        }
        return false
    }

    /**
     * Only a conference controller builds the map. For each user in the map, one video-status
     * notice is sent through initialialVideoTrackMapPostAction; a one-to-one controller gives null
     * and nothing happens.
     */
    override fun initialVideoTrackMapData(
        ownerEid: String,
        presenterEid: String?,
        userInfoList: List<ConferenceTrackController.UserInfo>
    ) {
        logger.d(TAG, "initialVideoTrackMapData, size: ${userInfoList.size}")
        val trackMap = (trackController as? ConferenceTrackController)?.initialVideoTrackMapData(
            ownerEid,
            presenterEid,
            userInfoList
        )
        logger.i(TAG, "initialVideoTrackMapData, size: ${trackMap?.size}")
        trackMap?.forEach { (eid, trackIdList) ->
            initialVideoTrackMapPostAction(eid, trackIdList)
        }
    }

    override fun isActive(): Boolean {
        return isActive
    }

    override fun isAutoRecording(): Boolean {
        return isAutoRecord
    }

    /**
     * Derives the forward info again if it is still null. That picks up forwarding extras the
     * wrapper gained after construction or after a swap.
     */
    override fun isCallForwarded(): Boolean {
        if (callForwardInfo == null) {
            callForwardInfo = CallForwardInfo.fromCallWrapper(call)
        }

        return callForwardInfo != null
    }

    override fun isCanceled(): Boolean {
        return call.isCanceled()
    }

    /**
     * Reads the call_is_conf extra. A missing value or anything but "true" counts as not a
     * conference.
     */
    override fun isConferenceCall(): Boolean {
        return call.getExtraInfo("call_is_conf")?.toBoolean() ?: false
    }

    /**
     * UNHELD is included, so a call coming back from hold counts as held until it reaches TALKING
     * again. This affects canRecordQuality and the audio quality debounce.
     */
    override fun isHeld(): Boolean {
        return getState() == M800CallControl.State.HELD
                || getState() == M800CallControl.State.FORCE_HELD
                || getState() == M800CallControl.State.UNHELD
                || getState() == M800CallControl.State.REMOTE_HELD
    }

    override fun isIncludeLocalVideo(): Boolean {
        return trackController.isIncludeLocalVideo()
    }

    override fun isIncludeVideo(): Boolean {
        return trackController.isIncludeVideo()
    }

    override fun isLocalVideoEnabled(): Boolean {
        return trackController.isLocalVideoEnabled()
    }

    override fun isMediaStarted(): Boolean {
        return isMediaStarted.get()
    }

    override fun isMuted(): Boolean {
        return isMuted.get()
    }

    override fun isRecording(): Boolean {
        return recordingStartedTime != null
    }

    override fun isRemoteBusy(): Boolean {
        return call.isRemoteBusy()
    }

    override fun isRemoteHeld(): Boolean {
        return getState() == M800CallControl.State.REMOTE_HELD
    }

    override fun isRemoteVideoEnabled(trackId: String?): Boolean {
        return trackController.isRemoteVideoEnabled(trackId)
    }

    /**
     * DESTROYED also counts as terminated, so the time getters use the end time in that state too.
     */
    override fun isTerminated(): Boolean {
        return getState() == M800CallControl.State.TERMINATED || getState() == M800CallControl.State.DESTROYED
    }

    override fun isTransferredCall(): Boolean {
        return isTransferredCall
    }

    override fun isVideoTrackCameraDisable(): Boolean {
        return trackController.isCameraDisable()
    }

    override fun isWarmTransferCall(): Boolean {
        return isWarmTransferCall
    }

    /**
     * Listeners hear about the error first. Clearing the start time then fires
     * onRecordingChanged(false) if a recording was running. The error latch then blocks any later
     * auto-record start time.
     */
    override fun notifyRecordingError(recordingEventAction: M800CallSession.M800CallRecordingEventAction) {
        notifyListeners { it.onRecordingError(this, recordingEventAction) }
        setStartRecording(null)
        isRecordHasError = true
    }

    /**
     * The controller returns the affected track ids. With null, no listener is called. With an
     * empty list and video enabled, the frame notice is fired again with a null track id. With a
     * non-empty list and video enabled, it is fired again once per listed track.
     */
    override fun notifyRemoteVideoStatusChanged(
        eId: String,
        type: String,
        enabled: Boolean
    ) {
        val effectTrackIdList = trackController.setRemoteVideoEnabled(eId, type, enabled)
        if (enabled) checkEnableSpeaker()

        logger.i(TAG, "notifyRemoteVideoStatusChanged, size: ${effectTrackIdList?.size}")
        effectTrackIdList?.also {
            notifyListeners(remoteVideoStatusListener(it, this, eId, type, enabled))
        }
        if (enabled && effectTrackIdList != null && effectTrackIdList.isEmpty()) {
            trackController.reTriggerFrameChangedNotify(null)
        } else if (enabled && effectTrackIdList != null && effectTrackIdList.isNotEmpty()) {
            effectTrackIdList.forEach { trackId ->
                trackController.reTriggerFrameChangedNotify(trackId)
            }
        }
    }

    override fun notifyUserJoin(userEid: String) {
        (trackController as? ConferenceTrackController)?.notifyUserJoin(userEid)
    }

    /**
     * Only a conference controller reports affected tracks. Listeners are notified only when it
     * returns a list.
     */
    override fun notifyUserLeave(userEid: String) {
        val effectTrackIdList = (trackController as? ConferenceTrackController)?.notifyUserLeave(userEid)
        logger.i(TAG, "notifyUserLeave, size: ${effectTrackIdList?.size}")
        effectTrackIdList?.also {
            notifyListeners(userLeaveListener(it, this, userEid))
        }
    }

    /**
     * Becoming active re-enables local audio unless muted, on the main thread. Becoming inactive
     * does nothing here.
     */
    override fun onActiveStateChanged(isActive: Boolean) {
        logger.i(TAG, "onActiveStateChanged: isActive=$isActive")
        if (isActive) CoroutineScope(Dispatchers.Main).launch {
            trackController.enableLocalAudio(!isMuted())
        }
    }

    /**
     * Moving onto Bluetooth or a wired headset sends the connected notice. Leaving either of them
     * for any route other than the speaker sends the disconnected notice, and one-to-one video
     * calls are also switched to the speaker first. Moves from a headset to the speaker, or
     * between other routes, only log.
     */
    override fun onAudioRouteChanged(
        oldRoute: AudioController.Route,
        newRoute: AudioController.Route
    ) {
        val logDataMap = mutableMapOf<String, String>()
        logDataMap["sessionId"] = getCallId()
        logger.c(
            "M800CallPerformance",
            logDataMap,
            "onAudioRouteChanged, old: $oldRoute, new: $newRoute"
        )
        if ((newRoute == AudioController.Route.BLUETOOTH) || (newRoute == AudioController.Route.WIRED_HEADSET)) {
            CoroutineScope(Dispatchers.Main).launch {
                notifyAudioRouteConnected(this@CallSessionImpl)
            }
        } else if ((oldRoute == AudioController.Route.BLUETOOTH || oldRoute == AudioController.Route.WIRED_HEADSET) &&
            (newRoute != AudioController.Route.BLUETOOTH && newRoute != AudioController.Route.WIRED_HEADSET && newRoute != AudioController.Route.SPEAKER)
        ) {
            if (isIncludeVideo() && !isConferenceCall()) {
                CoroutineScope(Dispatchers.Main).launch {
                    audioController.switchToRoute(AudioController.Route.SPEAKER)
                }
            }
            CoroutineScope(Dispatchers.Main).launch {
                notifyAudioRouteDisconnected(this@CallSessionImpl)
            }
        }
    }

    /**
     * Detaches this session from the wrapper and the audio controller, and drops any pending
     * recording callback. service is copied to a local before it is set to null, because the
     * terminate event for a network drop is sent 2 seconds later on the IO dispatcher and still
     * needs it.
     */
    private fun onCallDestroyed() {
        logger.i(TAG, "onCallDestroyed")
        call.setCallWrapperListener(null)
        call.setPeerConnectionListener(null)
        audioController.removeListener(this)
        recordingCallback = null

        val disconnectByNetwork = call.isDisconnectByNetwork()
        logger.i(TAG, "isDisconnectByNetwork: $disconnectByNetwork")

        val connectService = service
        if (disconnectByNetwork) CoroutineScope(Dispatchers.IO).launch {
            delay(2000)
            sendTerminateEvent(connectService)
        }

        service = null
    }

    /**
     * Throws the error back to the caller of this callback; the session keeps nothing.
     */
    override fun onCallError(call: CallWrapper, throwable: Throwable) {
        throw throwable
    }


    /**
     * Maps each wrapper status to a session state and applies it through setState. TALKING returns
     * early and handles the state itself. TERMINATED checks the hangup API on every report, but
     * sets the state only the first time. Unmapped statuses are ignored.
     */
    override fun onCallStateChanged(
        call: CallWrapper,
        callStatus: CallStatus,
        bundle: Bundle?
    ) {
        logger.i(
            TAG,
            "onCallStateChanged - CallSession, callId=${call.getCallId()}, state=${state}, callStatus=${callStatus}"
        )
        val newState = when (callStatus) {
            CallStatus.CREATED -> M800CallControl.State.CREATED
            CallStatus.INITIALIZING -> M800CallControl.State.INITIALIZING
            CallStatus.TRYING -> M800CallControl.State.TRYING
            CallStatus.ESTABLISHED -> M800CallControl.State.ESTABLISHED
            CallStatus.TALKING -> {
                // If the session is force-held, the wrapper is put straight back on hold, and
                // TALKING is not set. A speaker check and, for auto-recorded one-to-one calls
                // without a prior recording error, a recording start time equal to the established
                // time follow.
                audioController.onMediaEngineReady()
                //start talking
                if (isForceHeld.get()) {
                    call.hold()
                } else {
                    setState(M800CallControl.State.TALKING)
                }
                checkEnableSpeaker()
                if (isAutoRecord) {
                    if (!isConferenceCall() && !isRecordHasError) setStartRecording(getEstablishedTime())
                }

                return
            }

            CallStatus.RECONNECTING -> M800CallControl.State.RECONNECTING
            CallStatus.HELD -> if (isForceHeld.get()) M800CallControl.State.FORCE_HELD else M800CallControl.State.HELD
            CallStatus.REMOTE_HELD -> M800CallControl.State.REMOTE_HELD
            CallStatus.UNHELD -> M800CallControl.State.UNHELD
            CallStatus.TERMINATED -> {
                checkAndSendHangupApi()
                if(getState() == M800CallControl.State.TERMINATED) return
                M800CallControl.State.TERMINATED
            }

            CallStatus.DESTROYED -> M800CallControl.State.DESTROYED
            else -> return
        }

        setState(newState)
    }

    /**
     * Uses the SIP gateway's recording endpoint when that engine is in use, and the call-entry
     * endpoint otherwise. Without a service, the pending callback gets an empty code and a
     * MANAGER_CALLENTRY_SERVICE_NULL exception, and is cleared.
     */
    private fun startRecordSingleCallImpl() {
        service?.let { callEntryService ->
            if (CallEngineFactory.isUseSipGateway()) {
                startLCSingleCallRecording(callEntryService)
            } else {
                startCallEntrySingleCallRecording(callEntryService)
            }
        } ?: run {
            logger.e(TAG, "startRecording : callEntryService is null")
            recordingCallback?.invoke(
                "",
                M800CallSdkException(
                    M800CallSdkError.MANAGER_CALLENTRY_SERVICE_NULL,
                    "Call entry service not found"
                )
            )
            recordingCallback = null
        }
    }

    /**
     * An exception is reported to the callback with the API's own code for M800ApiErrorException,
     * or SDK_API_ERROR for anything else. The recording start time is not set here, whatever the
     * outcome.
     */
    private fun startLCSingleCallRecording(callEntryService: CallEntryService) {
        logger.i(TAG, "startLCSingleCallRecording, callId = ${getCallId()}")
        callEntryService.callLCRecording(
            CallEntryData.LCRecordingRequest("call", true),
            getCallId()
        ).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
            override fun onApiResponseResult(
                response: ApiResponse<Unit>?,
                throwable: Throwable?
            ) {
                if (throwable != null) {
                    if (throwable is M800ApiErrorException) {
                        logger.e(
                            TAG,
                            "startLCSingleCallRecording failed, code: ${throwable.code}, message: ${throwable.message}"
                        )
                        recordingCallback?.invoke(throwable.code.toString(), throwable)
                    } else {
                        logger.e(
                            TAG,
                            "startLCSingleCallRecording failed, code: ${M800CallSdkError.SDK_API_ERROR}, message: ${throwable.message}"
                        )
                        recordingCallback?.invoke(
                            M800CallSdkError.SDK_API_ERROR.toString(),
                            throwable
                        )
                    }
                    recordingCallback = null
                    return
                }

                // Any response that arrives without an exception counts as success for the
                // callback, even when its code is not 0.
                recordingCallback?.invoke(null, null)
                recordingCallback = null

                if (response?.code == 0) {
                    logger.i(
                        TAG,
                        "startLCSingleCallRecording success but don't set start record timestamp at this time"
                    )
                }
            }
        })
    }

    /**
     * Mirrors startLCSingleCallRecording, but uses the call-entry recording request and its String
     * response.
     */
    private fun startCallEntrySingleCallRecording(callEntryService: CallEntryService) {
        logger.i(TAG, "startCallEntrySingleCallRecording callId = ${getCallId()}")
        callEntryService.setVocalRecording(
            CallEntryData.RecordingRequest("call", getCallId(), true)
        ).enqueue(object : ApiResponseCallback<ApiResponse<String>>(m800Context) {
            override fun onApiResponseResult(
                response: ApiResponse<String>?,
                throwable: Throwable?
            ) {
                if (throwable != null) {
                    if (throwable is M800ApiErrorException) {
                        logger.e(
                            TAG,
                            "start recording failed, code: ${throwable.code}, message: ${throwable.message}"
                        )
                        recordingCallback?.invoke(throwable.code.toString(), throwable)
                    } else {
                        logger.e(
                            TAG,
                            "start recording failed, code: ${M800CallSdkError.SDK_API_ERROR}, message: ${throwable.message}"
                        )
                        recordingCallback?.invoke(
                            M800CallSdkError.SDK_API_ERROR.toString(),
                            throwable
                        )
                    }
                    recordingCallback = null
                    return
                }

                recordingCallback?.invoke(null, null)
                recordingCallback = null

                if (response?.code == 0) {
                    logger.i(
                        TAG,
                        "start recording success but don't set start record timestamp at this time"
                    )
                }
            }
        })
    }

    /**
     * Whichever of this method or the wrapper's onMediaWillStart runs first flips isMediaStarted.
     * The first-packet flag and the AUDIO start notice happen only on the first call of this path.
     */
    override fun onFirstPacketReceived() {
        if (isMediaStarted.compareAndSet(false, true)) {
            isFirstPackageReceived = true
            notifyListeners { it.onMediaWillStart(this, M800CallControl.Media.AUDIO) }
        }
    }

    override fun onFrameStatusChanged(trackId: String, width: Int, height: Int, rotation: Int) {
        notifyListeners { it.onFrameStatusChanged(this, trackId, width, height, rotation) }
    }

    override fun onGetEventType3pcc(): M800CallControl.EventType3pcc? {
        return currentEventType3pcc
    }

    override fun onIceCheckingTimeOut() {
        logger.e(TAG, "onIceCheckingTimeOut")
    }

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
        trackController.onIceConnectionChange(state)
    }

    override fun onIceConnectionChange(
        peerConnection: PeerConnection?,
        state: PeerConnection.IceConnectionState?
    ) {
        if (peerConnection == null) return
        onIceConnectionChange(state)
    }

    /**
     * The remote side had held the call and the answer just sent is sendrecv. So the wrapper is
     * moved back to TALKING and listeners learn that the unhold is finished.
     */
    override fun onLocalAnswerSendFinish(sdp: String) {
        logger.i(TAG, "onLocalAnswerSendFinish state = $state")
        if (getState() == M800CallControl.State.REMOTE_HELD && isSdpSendRecv(sdp)) {
            call.setState(CallStatus.TALKING)
            notifyListeners { it.onUnHoldFinish(this) }
        }
    }

    override fun onMediaWillStart(call: CallWrapper, media: M800CallControl.Media) {
        if (isMediaStarted.compareAndSet(false, true)) {
            notifyListeners { it.onMediaWillStart(this, media) }
        }
    }

    /**
     * The conference packet check runs on every report. A report with no audio and no video
     * packets while TALKING advances only noNetworkStep, and only when the device still reports a
     * network. Any report with packets, or outside TALKING, advances both steps.
     */
    override fun onPacketChanged(
        step: Long,
        intervalMS: Long,
        receivedAudioPackets: Long,
        lostAudioPackets: Long,
        receivedVideoPackets: Long,
        lostVideoPackets: Long
    ) {
        checkConferencePacketsReceiveState(receivedAudioPackets)
        if (receivedAudioPackets == 0L && receivedVideoPackets == 0L && getState() == M800CallControl.State.TALKING) {
            val currentNetworkState = M800NetWorkManager.getCurrentNetworkState()
            if (currentNetworkState != M800NetWorkManager.NetworkState.None &&
                currentNetworkState != M800NetWorkManager.NetworkState.AirplaneMode
            ) {
                noNetworkStep = step
            }
        } else {
            statisticStep = step
            noNetworkStep = step
        }
    }


    override fun onQualityChanged(
        trackType: M800CallManager.TrackType,
        audioQuality: Double,
        videoQuality: Double,
        resetAudioDebounce: Boolean,
        resetVideoDebounce: Boolean
    ) {

        // Both debouncers run on every report, whatever trackType is, so each pair of counter and
        // last level stays current. The second value of each pair is the level before this report,
        // while the last* fields already hold the new level.
        val (isVideoNotify, videoQualityNew) = checkVideoQualityChanged(videoQuality, resetVideoDebounce)

        val (isAudioNotify, audioQualityNew) = checkAudioQualityChanged(audioQuality, resetAudioDebounce)

        // While held in any way, the GA audio figure is reset to -1.0. In TALKING it takes the raw
        // score, and other states keep the previous value.
        when (getState()) {
            M800CallControl.State.REMOTE_HELD, M800CallControl.State.HELD, M800CallControl.State.FORCE_HELD -> {
                currentGaAudioQuality = -1.0
            }

            M800CallControl.State.TALKING -> {
                currentGaAudioQuality = audioQuality
            }

            else -> Unit
        }
        when {
            // Both video and audio changes are reported through onVoiceQualityChanged, with the
            // previous level first and the current level second, matching the wrapper-driven
            // overload below.
            trackType == M800CallManager.TrackType.VIDEO && isVideoNotify -> {
                notifyListeners {
                    it.onVoiceQualityChanged(
                        this@CallSessionImpl, videoQualityNew,
                        lastVideoQuality
                    )
                }
            }

            trackType == M800CallManager.TrackType.AUDIO && isAudioNotify -> {
                notifyListeners {
                    it.onVoiceQualityChanged(
                        this@CallSessionImpl, audioQualityNew,
                        lastVoiceQuality
                    )
                }

            }
        }

    }

    override fun onTrackCallDirection(): M800CallControl.Direction {
        return getDirection()
    }

    override fun onTrackCallId(): String {
        return getCallId()
    }

    override fun onTrackIsConferenceCall(): Boolean {
        return isConferenceCall()
    }


    override fun onTrackSipCallId(): String {
        return getSipCallId()
    }


    override fun onVoiceQualityChanged(
        call: CallWrapper,
        oldQuality: CallQuality,
        newQuality: CallQuality
    ) {
        notifyListeners { it.onVoiceQualityChanged(this, oldQuality, newQuality) }
    }

    /**
     * After 10 seconds on the IO dispatcher, the call is hung up with MEDIA_TIMEOUT if its state
     * is still declared at or before ANSWERING in the enum, since State comparison follows
     * declaration order.
     */
    fun postMediaTimeoutCheck() {
        CoroutineScope(Dispatchers.IO).launch {
            delay(10000L)
            if (getState() <= M800CallControl.State.ANSWERING) {
                logger.w(TAG, "postMediaTimeoutCheck : hangup call due to MEDIA_TIMEOUT")
                call.hangup("MEDIA_TIMEOUT")
            }
        }
    }

    /**
     * Re-invites go through the controller only while TALKING. Other states ignore the request.
     */
    override fun reInviteWebRTC() {
        if (getState() == M800CallControl.State.TALKING) {
            trackController.reInvite()
        }
    }

    /**
     * Returns false when the listener was not registered.
     */
    override fun removeCallSessionListener(listener: M800CallSession.Listener): Boolean {
        return if (listeners.contains(listener)) {
            listeners.remove(listener)
        } else {
            false
        }
    }

    override fun removeLocalVideoSink(sink: IM800VideoSink) {
        trackController.removeLocalVideoSink(sink)
    }

    /**
     * The controller releases its resources tied to the connection before the connection itself is
     * disposed.
     */
    override fun removePeerConnection(peerConnection: PeerConnection?) {
        onRemovePeerConnection(peerConnection)
        peerConnection?.dispose()

    }

    override fun removeRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        trackController.removeRemoteVideoSink(trackId, sink)
    }

    /**
     * Reads the state field directly. HELD plus a recvonly answer completes a hold. UNHELD or
     * REMOTE_HELD plus a sendrecv answer completes an unhold. Unlike onReceiveRemoteSdp, it does
     * not move the wrapper to TALKING.
     */
    override fun onReceiveRemoteAnswer(sdp: String) {
        logger.i(TAG, "onReceiveRemoteAnswer state = $state ")
        if (state == M800CallControl.State.HELD && isSpdRecvOnly(sdp)) {
            logger.i(TAG, "onReceiveRemoteAnswer, hold finish ")
            notifyListeners { it.onHoldFinish(this) }
        }
        if ((state == M800CallControl.State.UNHELD || state == M800CallControl.State.REMOTE_HELD) && isSdpSendRecv(
                sdp
            )
        ) {
            logger.i(TAG, "onReceiveRemoteAnswer, unhold finish ")
            notifyListeners { it.onUnHoldFinish(this) }
        }
    }

    /**
     * Applies the same hold and unhold checks as onReceiveRemoteAnswer, but also moves the wrapper
     * to TALKING on unhold. A manual recording request whose callback is still pending is sent
     * again when no recording is running.
     */
    override fun onReceiveRemoteSdp(sdp: String?) {
        logger.i(TAG, "onReceiveRemoteSdp, state = $state")
        if (state == M800CallControl.State.HELD && isSpdRecvOnly(sdp)) {
            logger.i(TAG, "onReceiveRemoteSdp, hold finish ")
            notifyListeners { it.onHoldFinish(this) }
        }
        if ((state == M800CallControl.State.UNHELD || state == M800CallControl.State.REMOTE_HELD) && isSdpSendRecv(
                sdp
            )
        ) {
            logger.i(TAG, "onReceiveRemoteSdp, unhold finish ")
            call.setState(CallStatus.TALKING)
            notifyListeners { it.onUnHoldFinish(this) }
        }
        if (!isRecording() && !isAutoRecording() && recordingCallback != null) {
            startRecordSingleCallImpl()
        }
    }

    override fun onRemovePeerConnection(peerConnection: PeerConnection?) {
        trackController.onRemovePeerConnection(peerConnection)
    }

    /**
     * Ringtone audio focus changes are ignored by this session.
     */
    override fun onRingtoneAudioFocusChanged(focusChange: Int) {
    }

    /**
     * Digits must pass StringUtils.acceptDigits and the call must be TALKING. The wrapper's own
     * result is returned, and any rejection returns false.
     */
    override fun sendDtmf(digits: String): Boolean {
        return if (StringUtils.acceptDigits(digits) && getState() == M800CallControl.State.TALKING) {
            logger.i(TAG, "sendDtmf : digits are valid and call is talking")
            call.sendDtmf(digits)
        } else {
            logger.w(TAG, "sendDtmf : failed, digits=$digits, state=$state")
            false
        }
    }

    /**
     * Nothing happens unless the value actually changes. A change is stored before
     * onActiveStateChanged runs, so that handler sees the new value.
     */
    override fun setActive(active: Boolean) {
        if (isActive != active) {
            logger.i(
                TAG,
                "setActive($active) : callId=${getCallId()}, isMuted=${isMuted()}, isActive=$isActive"
            )
            isActive = active
            this.onActiveStateChanged(active)
        } else {
            logger.e(TAG, "setActive($active) : active state not changed.")
        }

    }

    override fun setCurrentTransmissionMode(mode: Int) {
        trackController.setCurrentTransmissionMode(mode)
    }

    /**
     * The first call stores a copy. Later calls overwrite only the fields the new info has
     * non-null, and isIceConnectFail stays true once set. Example: stored status "A" with ICE fail
     * true, then info with status null and ICE fail false, leaves "A" and true.
     */
    override fun setGaInfo(info: CallSessionGAInfo) {
        if (gaInfo == null) {
            gaInfo = info.copy()
        } else {
            info.status?.also { gaInfo?.status = it }
            info.errorType?.also { gaInfo?.errorType = it }
            info.errorReason?.also { gaInfo?.errorReason = it }
            info.callId?.also { gaInfo?.callId = it }
            info.candidateInfo?.also { gaInfo?.candidateInfo = it }
            gaInfo?.isIceConnectFail = info.isIceConnectFail || (gaInfo?.isIceConnectFail == true)
        }

    }

    /**
     * Holding works only from TALKING, and unholding only from HELD or FORCE_HELD. Other
     * combinations are ignored. The resulting state arrives later through onCallStateChanged.
     */
    override fun setHold(enableHold: Boolean) {
        logger.i(
            TAG,
            "setHold : state=${state}, enableHold=$enableHold"
        )
        val logDataMap = mutableMapOf<String, String>()
        logDataMap["sessionId"] = getCallId()
        when (getState()) {
            M800CallControl.State.TALKING -> {
                if (enableHold) {
                    logger.c("M800CallPerformance", logDataMap, "setHold : call.hold()")
                    call.hold()
                }
            }

            M800CallControl.State.FORCE_HELD, M800CallControl.State.HELD -> {
                if (!enableHold) {
                    logger.c("M800CallPerformance", logDataMap, "setHold : call.unhold()")
                    call.unhold()
                }
            }

            else -> Unit
        }
    }

    /**
     * A null server is ignored, so the previously set server stays in place.
     */
    override fun setIceServer(icesServer: PeerConnection.IceServer?) {
        if (icesServer != null) {
            this.iceServer = icesServer
        }
    }

    override fun setIceTransportType(iceTransportType: String?) {
        logger.i(TAG, "setIceTransportType = $iceTransportType ")
        this.iceTransportType = iceTransportType
    }

    override fun setIncludeLocalVideo(include: Boolean) {
        trackController.setIncludeLocalVideo(include)
    }

    override fun setIsAutoRecording() {
        isAutoRecord = true
    }

    /**
     * The compareAndSet flips the flag only when it holds the opposite value, so the flag ends up
     * equal to forceHeld. In CREATED, forcing hold hangs up. REMOTE_HELD only records the flag.
     * Any other state that is not terminated is held or unheld; before unholding, a Bluetooth
     * restart is scheduled when a Bluetooth headset is connected.
     */
    override fun setIsForceHeld(forceHeld: Boolean) {
        logger.i(
            TAG,
            "setIsForceHeld : state=${state}, forceHeld=$forceHeld"
        )
        isForceHeld.compareAndSet(!forceHeld, forceHeld)
        when (val state = getState()) {
            M800CallControl.State.CREATED -> {
                if (forceHeld) {
                    logger.i(TAG, "setIsForceHeld : hangup")
                    hangup()
                }
            }

            M800CallControl.State.REMOTE_HELD -> Unit
            else -> {
                if (!isTerminated()) {
                    if (forceHeld) {
                        logger.i(TAG, "setIsForceHeld : hold")
                        call.hold()
                    } else {
                        if (audioController.isBluetoothHeadSetConnected()) {
                            logger.i(TAG, "setIsForceHeld : delayRestartBluetooth")
                            delayRestartBluetooth()
                        }
                        logger.i(TAG, "setIsForceHeld : unhold")
                        call.unhold()
                    }
                }
            }
        }
    }

    private fun delayRestartBluetooth() {
        CoroutineScope(Dispatchers.IO).launch {
            restartBluetoothDelayed(this@CallSessionImpl)
        }
    }

    /**
     * Applies only while active and when the value differs. It returns whether anything changed.
     * Example: an inactive session asked to mute returns false and keeps the old flag.
     */
    override fun setMuted(isMuted: Boolean): Boolean {
        val logDataMap = mutableMapOf<String, String>()
        logDataMap["sessionId"] = getCallId()
        logger.c(
            "M800CallPerformance",
            logDataMap,
            "setMuted : isActive=${isActive()}, isMuted=${this.isMuted.get()}, isEnabled=$isMuted"
        )
        if (isActive() && this.isMuted.get() != isMuted) {
            this.isMuted.set(isMuted)
            trackController.enableLocalAudio(!isMuted)
            return true
        } else {
            return false
        }

    }

    /**
     * Listeners are told only when recording switches between off and on. Replacing one start time
     * with another does not notify them.
     */
    override fun setStartRecording(time: Date?) {
        val oldState = (recordingStartedTime != null)
        val newState = (time != null)
        recordingStartedTime = time
        if (newState != oldState) {
            notifyListeners { it.onRecordingChanged(this, newState) }
        }
    }

    /**
     * Same-state calls return early. While ANSWERING, INITIALIZING, TRYING and ESTABLISHED are
     * ignored. On DESTROYED, candidate info is merged into gaInfo only when a TrackControllerImpl
     * report has all four candidate keys, and the controller is destroyed on the main thread.
     */
    @Synchronized
    override fun setState(newState: M800CallControl.State) {

        logger.i(
            TAG,
            "setState : state=${state}, newState=$newState"
        )
        if (state == newState) {
            return
        }

        if (state == M800CallControl.State.ANSWERING && (arrayOf(
                M800CallControl.State.INITIALIZING,
                M800CallControl.State.TRYING,
                M800CallControl.State.ESTABLISHED
            ).contains(newState))
        ) {
            logger.i(
                TAG,
                "setState : Answering now, ignore initializing, trying & established"
            )
            return
        }

        synchronized(this.state) {
            state = newState
        }

        if (newState == M800CallControl.State.DESTROYED) {
            // get rtc info
            (trackController as? TrackControllerImpl)?.currentStateReport?.also {
                val localCandidateType = it[QualityHelper.KEY_LOCAL_CANDIDATE_TYPE]
                val localCandidateProtocol = it[QualityHelper.KEY_LOCAL_CANDIDATE_PROTOCOL]
                val remoteCandidateType = it[QualityHelper.KEY_REMOTE_CANDIDATE_TYPE]
                val remoteCandidateProtocol = it[QualityHelper.KEY_REMOTE_CANDIDATE_PROTOCOL]

                if (localCandidateType != null
                    && localCandidateProtocol != null
                    && remoteCandidateType != null
                    && remoteCandidateProtocol != null
                ) {
                    setGaInfo(
                        CallSessionGAInfo(

                            candidateInfo = CallSessionGAInfo.CandidateInfo(
                                localCandidateType,
                                localCandidateProtocol,
                                remoteCandidateType,
                                remoteCandidateProtocol
                            )
                        )
                    )
                }
            }

            CoroutineScope(Dispatchers.Main).launch {
                trackController.onCallDestroy()
            }
        }

        // Listeners see the new state before onCallDestroyed detaches the wrapper and audio
        // listeners.
        notifyListeners { it.onStateChange(this, state) }

        if (newState == M800CallControl.State.DESTROYED) {
            onCallDestroyed()
        }

        if (newState == M800CallControl.State.TALKING) {
            audioController.setCommunicationMode(true, false)
        }

    }

    /**
     * Forwards the mode to the controller. startRecordSingleCall uses 0 and the video-enable paths
     * use 1.
     */
    override fun setTransmissionMode(mode: Int): Boolean {
        return trackController.setTransmissionMode(mode)
    }

    /**
     * Ignored without calling the callback when a manual or auto recording is already running.
     * Otherwise it stores the callback and sets transmission mode 0 before sending the request.
     */
    override fun startRecordSingleCall(callback: (error: String?, exception: Throwable?) -> Unit) {
        if (!isRecording() && !isAutoRecording()) {
            recordingCallback = callback
            trackController.setTransmissionMode(0)
            startRecordSingleCallImpl()
        }
    }

    override fun stopPeerConnectionAction() {
        trackController.stopWebRTCStatistic()
    }

    /**
     * Works only for outgoing calls. Listener registrations move from the current wrapper to the
     * new one. The forward info is derived again. iceServer, callFromType and transmissionMode are
     * replaced even when the new values are null. Returns false without changes for other
     * directions.
     */
    override fun swapCallOutCallWrapper(
        callWrapper: CallWrapper,
        iceServer: PeerConnection.IceServer?,
        callFromType: M800CallControl.CallFromType?,
        transmissionMode: String?
    ): Boolean {
        if(getDirection() == M800CallControl.Direction.OUTGOING){
            callWrapper.setCallWrapperListener(this)
            callWrapper.setPeerConnectionListener(this)
            call.setCallWrapperListener(null)
            call.setPeerConnectionListener(null)
            call.dial()
            call = callWrapper
            callForwardInfo = CallForwardInfo.fromCallWrapper(call)
            logger.i(
                TAG,
                "swapCallWrapper : callForwardInfo=[${callForwardInfo?.type}, ${callForwardInfo?.target}, ${callForwardInfo?.roomId}]"
            )
            this.iceServer = iceServer
            this.callFromType = callFromType
            this.transmissionMode = transmissionMode
            return true
        }
        return false
    }

    /**
     * Works only for push calls whose state is at or before ANSWERING. A null ICE server keeps the
     * old one, and the transmission mode is read from the new wrapper's extras. Unlike the
     * outgoing swap, the forward info is not derived again.
     */
    override fun swapCallWrapper(
        callWrapper: CallWrapper,
        iceServer: PeerConnection.IceServer?
    ): Boolean {

        if (getCallType() == M800CallControl.CallType.PUSH_CALL &&
            getState() <= M800CallControl.State.ANSWERING
        ) {
            callWrapper.setCallWrapperListener(this)
            callWrapper.setPeerConnectionListener(this)
            call.setCallWrapperListener(null)
            call.setPeerConnectionListener(null)
            call = callWrapper

            iceServer?.also { this.iceServer = it }

            val transmissionModeGet = call.getExtraInfo("transmission_mode")
            logger.i(TAG, "swapCallWrapper transmissionMode = $transmissionModeGet ")
            transmissionMode = transmissionModeGet

            return true
        } else {
            return false
        }

    }

    /**
     * Marks the call as transferred and not as a warm transfer. It writes the room id under both
     * room keys so getRoomId works in either direction, and stores the new call id and the call
     * type ordinal as a string. An OFFNET type sets callFromType OFFNET; any other type sets
     * ONNET.
     */
    override fun swapTransferCallInfo(
        roomId: String,
        newLCC5CallId: String,
        callType: M800CallControl.CallType,
        pstnNumber: String?
    ) {
        isTransferredCall = true
        isWarmTransferCall = false
        call.addExtraInfo(EXTRA_KEY_ROOM_ID, roomId)
        call.addExtraInfo("original_room_id", roomId)
        call.addExtraInfo(EXTRA_KEY_CALL_CID, newLCC5CallId)
        call.addExtraInfo(EXTRA_KEY_CALL_TYPE, callType.ordinal.toString())
        pstnNumber?.also {
            call.addExtraInfo("remote_display_name", it)
        }
        callFromType = if(callType == M800CallControl.CallType.OFFNET) {
            M800CallControl.CallFromType.OFFNET
        } else {
            M800CallControl.CallFromType.ONNET
        }
        notifyListeners { it.onCallTransferred(this) }
    }

    override fun switchCamera() {
        trackController.switchCamera()
    }

    /**
     * After the wrapper and controller are updated, the network flag makes every later quality
     * check report NO_NETWORK until the network is reachable again.
     */
    override fun switchNetworkChange(isReachable: Boolean) {
        call.switchNetworkChange(isReachable)
        trackController.switchNetworkChange(isReachable)
        isNetworkOff.set(!isReachable)
    }

    override fun toString(): String {
        return "CallSession { direction=${call.getDirection()}, type=${call.getCallType()}, id=${call.getCallId()}, state=${getState()}}"
    }

    /**
     * When held or reset, the counter goes to 0 and (false, previous level) is returned without
     * storing anything. Otherwise POOR and NO_NETWORK raise the counter and notify only from 3
     * upward, while any other level sets the counter to 2 and notifies. Example: after a good
     * level the counter is 2, so one poor reading reaches 3 and notifies; after a reset, three
     * poor readings are needed.
     */
    private fun checkAudioQualityChanged(
        audioQuality: Double,
        isResetAudio: Boolean
    ): Pair<Boolean, CallQuality> {
        val currentAudioQualityLevel = if (isHeld() || isResetAudio) {
            voicePoorQualityCount = 0
            return Pair(false, lastVoiceQuality)
        } else {
            if (isNetworkOff.get()) CallQuality.NO_NETWORK else CallQuality.audioFromNewLevel(
                audioQuality
            )
        }

        var isAudioQualityChanged = true
        if (currentAudioQualityLevel == CallQuality.POOR || currentAudioQualityLevel == CallQuality.NO_NETWORK) {
            voicePoorQualityCount++
            isAudioQualityChanged = voicePoorQualityCount >= 3
        } else {
            voicePoorQualityCount = 2
        }

        // Stores the new level and returns the one it replaced, which is the first value listeners
        // receive.
        lastVoiceQuality.also {
            lastVoiceQuality = currentAudioQualityLevel
            return Pair(isAudioQualityChanged, it)
        }
    }

    /**
     * Same debounce as the audio check, but only the reset flag clears the counter; being held
     * does not.
     */
    private fun checkVideoQualityChanged(
        videoQuality: Double,
        isResetVideo: Boolean
    ): Pair<Boolean, CallQuality> {
        val currentVideoLevel = if (isResetVideo) {
            videoPoorQualityCount = 0
            return Pair(false, lastVideoQuality)
        } else {
            if (isNetworkOff.get()) CallQuality.NO_NETWORK else CallQuality.videoFromNewLevel(
                videoQuality
            )
        }

        var isVideoQualityChanged = true

        if (currentVideoLevel == CallQuality.POOR || currentVideoLevel == CallQuality.NO_NETWORK) {
            videoPoorQualityCount++
            isVideoQualityChanged = videoPoorQualityCount >= 3
        } else {
            videoPoorQualityCount = 2
        }

        lastVideoQuality.also {
            lastVideoQuality = currentVideoLevel
            return Pair(isVideoQualityChanged, it)
        }
    }

    /**
     * Sends nothing when the call has no original_room_id extra. The request runs on the IO
     * dispatcher without being awaited.
     */
    private fun sendConferenceReject() {
        call.getExtraInfo("original_room_id")?.let {
            logger.i(TAG, "sendConferenceReject  original roomId = $it ")
            CoroutineScope(Dispatchers.IO).launch {
                sendConferenceRejectRequest(it, this@CallSessionImpl)
            }
        }


    }

    /**
     * Only conference calls are counted. A report with audio packets resets the count, and each
     * empty one adds 1. Example: five empty reports in a row reach 5; with the SIP gateway in use,
     * the peer connection is recreated with a fresh offer and the count returns to 0.
     */
    private fun checkConferencePacketsReceiveState(receivedAudioPackets: Long) {
        if (receivedAudioPackets > 0 && isConferenceCall()) {
            logger.d(TAG, "checkConferencePacketsReceiveState conference call get packets, remove renew pc msg")
            noPacketCount = 0
        }
        if (receivedAudioPackets == 0L && isConferenceCall()) {
            logger.i(TAG, "checkConferencePacketsReceiveState conference call did not get packets, start to detect")
            noPacketCount += 1
        }
        if (noPacketCount >= 5 && CallEngineFactory.isUseSipGateway() && isConferenceCall()) {
            logger.i(TAG,
                "checkConferencePacketsReceiveState, conference call has $noPacketCount's did not receive packets, renew peercoonection")
            noPacketCount = 0
            call.initPeerConnection(true, isInitOffer = true, null)
        }
    }

    /**
     * Calls the hangup API only when the terminated reason is exactly "local hangup" and the SIP
     * gateway is not in use. It runs on the IO dispatcher without being awaited.
     */
    private fun checkAndSendHangupApi() {
        logger.i(TAG, "checkAndSendHangupApi getCallId = ${getCallId()},  ${getTerminatedReason()?.terminatedReason}")
        getTerminatedReason()?.terminatedReason?.also { terminatedReasonGet ->
            if (terminatedReasonGet == "local hangup" && !CallEngineFactory.isUseSipGateway()) {
                CoroutineScope(Dispatchers.IO).launch {
                    sendHangupApi(this@CallSessionImpl)
                }
            }
        }
    }

    /**
     * Best effort: a missing service or any failure or non-zero code is only logged.
     */
    private fun sendTerminateEvent(callEntryService: CallEntryService?) {
        if (callEntryService == null) {
            logger.e(TAG, "sendTerminateEvent : callEntryService is null")
            return
        }

        val callId = getCallId()

        logger.d(TAG, "sendTerminateEvent : callId: $callId")
        callEntryService.disConnectCallByNetworkChangedAsync(
            callId
        ).enqueue(object : ApiResponseCallback<ApiResponse<String>>(m800Context) {
            override fun onApiResponseResult(response: ApiResponse<String>?, t: Throwable?) {
                t?.also {
                    if (it is M800ApiErrorException) {
                        logger.e(
                            TAG,
                            "sendTerminateEvent, code: ${it.code}, message: ${it.message}"
                        )
                    } else {
                        logger.e(
                            TAG,
                            "sendTerminateEvent, code: ${M800CallSdkError.SDK_API_ERROR}, message: ${it.message}"
                        )
                    }
                    return
                }

                if (response?.code == 0) {
                    logger.i(TAG, "sendTerminateEvent done")
                } else {
                    logger.e(
                        TAG,
                        "sendTerminateEvent, code: ${response?.code}, result: ${response?.result}"
                    )
                }
            }
        })
    }

    /**
     * A service must be present even though the request itself goes through the controller.
     * Without one, only an error is logged.
     */
    private fun sendVideoStatusChangedRequest(callId: String, roomId: String, type: String = "camera", enabled: Boolean) {
        logger.d(TAG, ">>> sendVideoStatusChangedRequest, $callId, $roomId, $type, $enabled")
        service?.also {
            trackController.sendVideoStatusChangedRequest(callId, roomId, type, enabled)
        } ?: logger.e(TAG, "sendVideoStatusChangedRequest : callEntryService is null")
    }

    /**
     * An empty list is skipped. Otherwise one notice covers all the user's tracks, and when video
     * is enabled, the frame notice is fired again for each track.
     */
    private fun initialVideoTrackMapPostAction(userEId: String, effectTrackIdList: List<String>) {
        if (effectTrackIdList.isEmpty()) return
        // The video type and state are taken from the first track
        effectTrackIdList.first().also { trackId ->
            val trackVideoType = trackController.getRemoteVideoTrackType(trackId)
            val trackVideoEnable = trackController.isRemoteVideoEnabled(trackId)
            notifyListeners {
                it.onRemoteVideoStatusChanged(
                    this@CallSessionImpl,
                    effectTrackIdList,
                    userEId,
                    trackVideoType,
                    trackVideoEnable
                )
            }
            if (trackVideoEnable) {
                effectTrackIdList.forEach {
                    trackController.reTriggerFrameChangedNotify(it)
                }
            }
        }

    }
}
