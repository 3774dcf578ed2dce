/*
 * Wraps one call wrapper as the session object that callers use, turning wrapper status changes
 * into session states and passing them to four copy-on-write listener lists. At construction it
 * picks a track controller (conference or one-to-one) and an operation proxy (conference, offnet
 * or onnet), and most public operations delegate to that proxy, which shares the same call wrapper
 * and track controller. Incoming signals go through handleSignal to the wrapper, peer-connection
 * events come back through the listener callbacks, and track monitoring reports packet counts and
 * quality levels, which are debounced before listeners hear them. The wrapper and proxy can be
 * swapped or rebuilt during the call, and on DESTROYED the session detaches its listeners, may
 * report a network disconnect after a delay, and tells the proxy to clean up.
 */
package com.m800.sdk.call.internal.session

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.m800.sdk.call.CinnoxAudioController
import com.m800.sdk.call.CinnoxAudioController.Route
import com.m800.sdk.call.CinnoxCallInfo
import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.CinnoxCallSession.CallFromType
import com.m800.sdk.call.CinnoxCallSession.CallType
import com.m800.sdk.call.CinnoxCallSession.CinnoxCallSessionListener
import com.m800.sdk.call.AudioController
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.M800ConferenceCallControl
import com.m800.sdk.call.internal.ga.CallSessionGAInfo
import com.m800.sdk.call.internal.session.operationproxy.BaseCallOperationProxyImpl
import com.m800.sdk.call.internal.session.operationproxy.CallOperationProxy
import com.m800.sdk.call.internal.session.operationproxy.ConferenceCallOperationProxyImpl
import com.m800.sdk.call.internal.session.operationproxy.OffnetCallOperationProxyImpl
import com.m800.sdk.call.internal.session.operationproxy.OnnetCallOperationProxyImpl
import com.m800.sdk.call.internal.track.AudioWebRTCTrack
import com.m800.sdk.call.internal.track.ConferenceTrackController
import com.m800.sdk.call.internal.track.ConferenceTrackControllerImpl
import com.m800.sdk.call.internal.track.FrameInfo
import com.m800.sdk.call.internal.track.IM800VideoSink
import com.m800.sdk.call.internal.track.ITrack
import com.m800.sdk.call.internal.track.QualityHelper
import com.m800.sdk.call.internal.track.TrackController
import com.m800.sdk.call.internal.track.TrackControllerImpl
import com.m800.sdk.call.internal.track.TrackMonitorNotify
import com.m800.sdk.call.internal.track.TrackType
import com.m800.sdk.call.internal.impl.VideoWebRTCTrack
import com.m800.sdk.call.internal.impl.WebRTCTrack
import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.call.internal.impl.isSdpSendRecv
import com.m800.sdk.call.internal.impl.isSpdRecvOnly
import com.m800.sdk.call.internal.util.network.M800NetWorkManager
import com.m800.sdk.call.internal.wrapper.CallForwardInfo
import com.m800.sdk.call.internal.wrapper.CallStatus
import com.m800.sdk.call.internal.wrapper.CallWrapper
import com.m800.sdk.call.common.SipExtensionField
import com.m800.sdk.call.internal.wrapper.CallWrapperListener
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.call.internal.wrapper.PeerConnectionListener
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import org.webrtc.AudioTrack
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.VideoTrack
import com.m800.sdk.call.internal.InternalCallSession
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.internal.EXTRA_KEY_ROOM_ID
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_CID
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_TYPE
import com.m800.sdk.call.lccall.CallSignalHandler
import com.m800.sdk.call.lccall.CallSignalType

/**
 * The session is also the listener for the wrapper, the peer connection, the track monitor, the
 * audio controller and signaling, so all of those sources call back into this one object. When tc
 * is non-null it becomes the track controller as given and no controller is built in init;
 * includeRemoteVideo is only read when building the one-to-one controller.
 */
internal class CallSessionImpl(
    private val m800Context: M800Context,
    private var call: CallWrapper,
    private val serviceId: String,
    private val logger: M800Logger,
    private val includeLocalVideo: Boolean,
    includeRemoteVideo: Boolean,
    private val audioController: AudioController,
    tc: TrackController? = null,
    private var service: CallEntryService? = null,
    private var iceServer: PeerConnection.IceServer? = null,
    private var callFromType: CallFromType? = null,
    private var transmissionMode: String? = null,
    override var isWarmTransferCall: Boolean = false,
    override var isTransferredCall: Boolean = false,
) : M800CallSession,
    InternalCallSession,
    CallWrapperListener,
    TrackMonitorNotify,
    CinnoxAudioController.CinnoxAudioControllerListener,
    PeerConnectionListener,
    CallSignalHandler {

    companion object {
        private const val TAG = "CallSessionImpl"
    }

    /**
     * Copy-on-write lists let the notify loops iterate a snapshot while other threads register or
     * unregister. Each register method checks contains first, so a listener appears at most once,
     * and unregistering an absent listener does nothing.
     */
    private val controlListeners = CopyOnWriteArrayList<CinnoxCallSessionListener>()
    private val trackListeners = CopyOnWriteArrayList<M800CallSession.M800TrackListener>()
    private val operationListeners = CopyOnWriteArrayList<M800CallSession.M800OperationListener>()
    private val debugInfoListeners = CopyOnWriteArrayList<M800CallSession.M800DebugInfoListener>()
    /**
     * callInfo reads from the wrapper it was given; both swap methods call setCall on it so that
     * it follows the new wrapper.
     */
    override val callInfo = CinnoxCallInfoImpl(logger, call, callFromType)

    /**
     * Reads take the instance lock. setState is what drops repeated and ignored transitions and
     * notifies listeners, so assigning this property directly from inside the module skips both.
     */
    override var state: CinnoxCallSession.State = CinnoxCallSession.State.CREATED
        @Synchronized get
        internal set

    /**
     * Written by setIsForceHeld. While true, a TALKING status from the wrapper re-holds the call
     * instead of entering TALKING, and a HELD status becomes FORCE_HELD.
     */
    private val isForceHeld = AtomicBoolean(false)

    /**
     * Flips from false to true once, in whichever of onMediaWillStart or onFirstPacketReceived
     * runs first, so track listeners get onMediaWillStart at most once per session.
     */
    private val mediaStarted = AtomicBoolean(false)

    /**
     * -1.0 means no value. onQualityChanged sets it from the raw audio reading while TALKING and
     * puts -1.0 back while held; gaAudioQuality reads it.
     */
    private var currentGaAudioQuality: Double = -1.0

    /**
     * Set by switchNetworkChange. While true, both quality checks use NO_NETWORK whatever level
     * was measured.
     */
    private val isNetworkOff = AtomicBoolean(false)

    /**
     * Last reported voice and video quality.
     */
    private var lastVoiceQuality = CallQuality.UNDEFINED
    /**
     * Each of these holds the level from the latest quality check and is reported as the new
     * quality; the check functions return the value they replaced as the old one.
     */
    private var lastVideoQuality = CallQuality.UNDEFINED

    // for signal impl
    private var branchHashSet = HashSet<String>()

    /**
     * Assigned by initOperationProxy in init and replaced in handle3pccEvent. Several methods cast
     * it to BaseCallOperationProxyImpl, so any proxy stored here that does not extend that class
     * makes those casts throw.
     */
    private lateinit var operationProxy: CallOperationProxy

    /**
     * Set in init and replaced in handle3pccEvent. The operation proxy is built with this same
     * instance, so whenever the controller is replaced the proxy has to be rebuilt with it.
     */
    private var trackController: TrackController

    /**
     * Derived from the wrapper in init and in swapCallOutCallWrapper; isCallForwarded tries again
     * while it is still null.
     */
    override var callForwardInfo: CallForwardInfo? = null
        private set

    // network disconnect
    private var statisticStep = 0L
    /**
     * onPacketChanged moves this to the current step unless a talking call receives no packets
     * while the device reports no network, so it stays at the last step that had packets or a
     * network.
     */
    private var noNetworkStep = 0L

    // speaker
    private var isSpeakerFirstInited = false

    // GA info
    override var gaInfo: CallSessionGAInfo? = null
        set(info) {
            // The first non-null assignment stores a copy. Later assignments merge: only fields
            // that the incoming info carries as non-null overwrite stored ones, so a partial info
            // such as setState's candidate-only report keeps the earlier status and error fields.
            if (field == null) {
                field = info?.copy()
            } else {
                info?.status?.let {
                    field?.status = it
                }
                info?.errorType?.let {
                    field?.errorType = it
                }
                info?.errorReason?.let {
                    field?.errorReason = it
                }
                info?.callId?.let {
                    field?.callId = it
                }
                info?.candidateInfo?.let {
                    field?.candidateInfo = it
                }
                // The ICE failure flag only ever goes up: stored true and incoming false stays
                // true, and stored false and incoming true becomes true.
                field?.isIceConnectFail = info?.isIceConnectFail == true || field?.isIceConnectFail == true
            }
        }
    private var iceTransportType: String? = null

    // record
    private var isRecordHasError = false

    // 3PCC
    private var currentEventType3pcc: M800CallSession.Event3pcc? = null

    /**
     * The track controller must exist before initOperationProxy runs, because every proxy is built
     * with it. isConferenceCall reads the wrapper's "call_is_conf" extra, so the conference choice
     * follows the extras the wrapper carries at construction time.
     */
    init {
        trackController = tc ?: if (isConferenceCall) {
            // conference
            ConferenceTrackControllerImpl(
                m800Context = m800Context,
                logger = logger,
                serviceId = serviceId,
                includeLocalVideo = includeLocalVideo,
                service = service,
                trackMonitorNotify = this
            )
        } else {
            TrackControllerImpl(
                m800Context = m800Context,
                logger = logger,
                serviceId = serviceId,
                includeLocalVideo = includeLocalVideo,
                includeRemoteVideo = includeRemoteVideo,
                service = service,
                trackMonitorNotify = this
            )
        }
        initOperationProxy()
        // Registering as wrapper and peer-connection listener routes status changes, tracks and
        // ICE events back here; onCallDestroyed and the swap methods clear these registrations
        // again.
        call.setCallWrapperListener(this)
        call.setPeerConnectionListener(this)
        audioController.onCallSessionCreated()
        audioController.registerAudioControllerListener(this)
        // Communication mode goes on as soon as the session is created, before any media has
        // started.
        audioController.setCommunicationMode(true)
        audioController.onCallSessionCreated()
        // A null result means the call is not forwarded, which is how isCallForwarded reads it.
        callForwardInfo = CallForwardInfo.fromCallWrapper(call)
        logger.i(
            TAG,
            "init : callForwardInfo=[${callForwardInfo?.type}, ${callForwardInfo?.target}, ${callForwardInfo?.roomId}]"
        )
    }

    /**
     * The conference check comes first, so a conference call whose callType is OFFNET still gets
     * the conference proxy. Every type other than OFFNET gets the onnet proxy, and all three
     * variants get the same arguments, including the current trackController.
     */
    private fun initOperationProxy() {
        operationProxy = if (isConferenceCall) {
            ConferenceCallOperationProxyImpl(
                callSession = this,
                trackController = trackController,
                m800Context = m800Context,
                call = call,
                serviceId = serviceId,
                callEntryService = service,
                logger = logger
            )
        } else if (callInfo.callType == CinnoxCallSession.CallType.OFFNET) {
            OffnetCallOperationProxyImpl(
                callSession = this,
                trackController = trackController,
                m800Context = m800Context,
                call = call,
                serviceId = serviceId,
                callEntryService = service,
                logger = logger
            )
        } else {
            OnnetCallOperationProxyImpl(
                callSession = this,
                trackController = trackController,
                m800Context = m800Context,
                call = call,
                serviceId = serviceId,
                callEntryService = service,
                logger = logger
            )
        }
    }

    private fun onRemovePeerConnection(peerConnection: PeerConnection?) {
        trackController.onRemovePeerConnection(peerConnection)
    }

    /**
     * Called by the two-argument initPeerConnection override after its null checks. The track
     * controller has to hold the connection before local video or screen capture are set up, as
     * that override does in order.
     */
    fun initPeerConnection(context: Context, peerConnectionFactory: PeerConnectionFactory?, peerConnection: PeerConnection?) {
        trackController.initialize(context, peerConnectionFactory, peerConnection)
    }

    override fun registerCallSessionListener(listener: CinnoxCallSessionListener) {
        if (!controlListeners.contains(listener)) {
            controlListeners.add(listener)
        }
    }

    override fun unregisterCallSessionListener(listener: CinnoxCallSessionListener) {
        if (controlListeners.contains(listener)) {
            controlListeners.remove(listener)
        }
    }

    override fun registerTrackListener(listener: M800CallSession.M800TrackListener) {
        if (!trackListeners.contains(listener)) {
            trackListeners.add(listener)
        }
    }

    override fun unregisterTrackListener(listener: M800CallSession.M800TrackListener) {
        if (trackListeners.contains(listener)) {
            trackListeners.remove(listener)
        }
    }

    override fun registerOperationListener(listener: M800CallSession.M800OperationListener) {
        if (!operationListeners.contains(listener)) {
            operationListeners.add(listener)
        }
    }

    override fun unregisterOperationListener(listener: M800CallSession.M800OperationListener) {
        if (operationListeners.contains(listener)) {
            operationListeners.remove(listener)
        }
    }

    override fun registerDebugInfoListener(listener: M800CallSession.M800DebugInfoListener) {
        if (!debugInfoListeners.contains(listener)) {
            debugInfoListeners.add(listener)
        }
    }

    override fun unregisterDebugInfoListener(listener: M800CallSession.M800DebugInfoListener) {
        if (debugInfoListeners.contains(listener)) {
            debugInfoListeners.remove(listener)
        }
    }

    /**
     * Call-control operations delegate to operationProxy, so how they behave depends on which
     * proxy initOperationProxy or handle3pccEvent installed.
     */
    override fun answer(includeLocalVideo: Boolean) {
        operationProxy.answer(includeLocalVideo)
    }

    /**
     * Empty string when the wrapper has no "remote_display_name" extra; swapTransferCallInfo can
     * overwrite that extra with pstnNumber.
     */
    override val remoteDisplayName: String
        get() {
            val remoteDisplayName = call.getExtraInfo("remote_display_name")
            logger.i(TAG, "getRemoteDisplayName : remoteDisplayName=${remoteDisplayName}")
            return remoteDisplayName ?: ""
        }

    override fun setHold(enableHold: Boolean) {
        operationProxy.setHold(enableHold)
    }

    override fun hangup(isUserClickHangUp: Boolean) {
        operationProxy.hangup(isUserClickHangUp)
    }

    /**
     * UNHELD counts as held here, so after an unhold this stays true until the wrapper reports
     * TALKING. During that time checkAudioQualityChanged skips its checks and canRecordQuality
     * returns false.
     */
    val isHeld: Boolean
        get() = state == CinnoxCallSession.State.HELD ||
            state == CinnoxCallSession.State.FORCE_HELD ||
            state == CinnoxCallSession.State.UNHELD ||
            state == CinnoxCallSession.State.REMOTE_HELD

    val isRemoteHeld: Boolean
        get() = state == CinnoxCallSession.State.REMOTE_HELD

    override fun setMuted(isMuted: Boolean): Boolean {
        return operationProxy.setMuted(isMuted)
    }

    override fun isMuted(): Boolean =
        operationProxy.isMuted()

    /**
     * Runs from initPeerConnection once the controller has a connection. Only enabling tries the
     * speaker and sends the camera status: conferences take the room ID from the wrapper's extras,
     * other calls from callInfo.roomId, and an empty string is sent when neither is set.
     */
    private fun initLocalVideo(enable: Boolean) {
        trackController.initLocalVideo(enable)
        if (enable) {
            checkEnableSpeaker()
            val roomId = if (isConferenceCall) {
                call.getExtraInfo(EXTRA_KEY_ROOM_ID)
            } else {
                callInfo.roomId
            }
            sendVideoStatusChangedRequest(callId = callInfo.callId, roomId = roomId ?: "", enable = enable)
        }
    }

    override fun enableLocalVideo(enable: Boolean, roomId: String): Boolean {
        return operationProxy.enableLocalVideo(enable, roomId)
    }

    val localAudioTrackState: M800CallSession.TrackState
        get() = trackController.localAudioTrackState

    override fun switchCamera() {
        operationProxy.switchCamera()
    }

    /**
     * Listeners hear about the new track first. The controller's non-null return value is passed
     * as the eId of a status callback that carries the track's type and enabled state, and an
     * enabled track then has its frame-changed notification replayed so sinks get its current
     * frame data.
     */
    private fun addRemoteTrack(track: ITrack) {
        val changedTracks = trackController.addRemoteTrack(track)
        notifyTrackListeners { it.onAddTrack(track) }

        changedTracks?.apply {
            val numId = track.numId
            val trackType = trackController.getRemoteVideoTrackType(track.numId)
            val isEnable = trackController.isRemoteVideoEnabled(track.numId)
            notifyTrackListeners {
                it.onRemoteVideoStatusChanged(
                    m800CallSession = this@CallSessionImpl,
                    trackIds = listOf(numId),
                    eId = this,
                    trackType = trackType,
                    enable = isEnable
                )
            }
            if (isEnable) {
                trackController.reTriggerFrameChangedNotify(numId)
            }
        }
    }

    private fun getIceServer(): PeerConnection.IceServer? {
        return iceServer
    }

    override fun isCanceled(): Boolean =
        call.isCanceled

    /**
     * The instance lock makes status updates from different threads apply one at a time, so the
     * old-state read, the filters and the write below see a consistent state.
     */
    @Synchronized
    fun setState(newState: CinnoxCallSession.State) {
        logger.i(TAG, "setState : state=$state, newState=$newState")
        val oldState = state
        // A repeated state is dropped, so listeners never get the same state twice in a row.
        // INITIALIZING, TRYING or ESTABLISHED arriving during ANSWERING are dropped too, so a late
        // wrapper status cannot move an answering call backward.
        if (oldState == newState) {
            return
        }
        // While answering, ignore initializing, trying and established updates.
        if (oldState == CinnoxCallSession.State.ANSWERING &&
            newState in arrayOf(CinnoxCallSession.State.INITIALIZING, CinnoxCallSession.State.TRYING, CinnoxCallSession.State.ESTABLISHED)
        ) {
            logger.i(TAG, "setState : Answering now, ignore initializing, trying & established")
            return
        }
        synchronized(state) {
            state = newState
        }

        // For DESTROYED with a TrackControllerImpl, the last report's local and remote candidate
        // types and protocols go into gaInfo. Any other controller type is skipped by the safe
        // cast, and a missing report or a missing key leaves gaInfo unchanged.
        if (newState == CinnoxCallSession.State.DESTROYED) {
            (trackController as? TrackControllerImpl)?.apply {
                val report = getCurrentStateReport()
                if (report != null) {
                    val local = report[QualityHelper.KEY_LOCAL_CANDIDATE_TYPE]
                    val localRotocol = report[QualityHelper.KEY_LOCAL_CANDIDATE_PROTOCOL]
                    val remote = report[QualityHelper.KEY_REMOTE_CANDIDATE_TYPE]
                    val remoteRotocol = report[QualityHelper.KEY_REMOTE_CANDIDATE_PROTOCOL]

                    if (local != null && localRotocol != null && remote != null && remoteRotocol != null) {
                        val errorInfo = CallSessionGAInfo.CandidateInfo(local, localRotocol, remote, remoteRotocol)
                        val errorGaInfo = CallSessionGAInfo(candidateInfo = errorInfo)
                        // Goes through the merging setter, so on an existing gaInfo only
                        // candidateInfo changes.
                        gaInfo = errorGaInfo
                    }
                }
            }
            // Teardown is posted to the main dispatcher and so runs only after this method has
            // returned; listeners and onCallDestroyed below still see a controller that has not
            // been torn down.
            CoroutineScope(Dispatchers.Main).launch {
                trackController.onCallDestroy()
            }
        }

        // state was written above under this same lock, so listeners receive newState.
        notifyControlListeners { it.onStateChange(this@CallSessionImpl, state) }

        if (newState == CinnoxCallSession.State.DESTROYED) {
            // onCallDestroyed runs after listeners have heard DESTROYED, so they can still query
            // the session before the wrapper listeners are detached and service is cleared.
            onCallDestroyed()
        }
    }

    /**
     * Toggled by setActive; becoming active applies the current mute flag to the local audio
     * track.
     */
    private var isActive = false
    /**
     * Setting the value it already has only logs an error.
     */
    override fun setActive(active: Boolean) {
        if (isActive != active) {
            logger.i(TAG, "setActive($active) : callId=${callInfo.callId}, isMuted=${isMuted()}, isActive=${isActive}")
            isActive = active
            onActiveStateChanged(active)
        } else {
            logger.e(TAG, "setActive($active) : active state not changed.")
        }
    }

    override fun isActive(): Boolean {
        return isActive
    }

    /**
     * Only the change to active does anything: local audio is enabled unless the session is muted,
     * on the main dispatcher. Becoming inactive leaves the track controller as it is here.
     */
    private fun onActiveStateChanged(isActive: Boolean) {
        logger.i(TAG, "onActiveStateChanged: isActive=$isActive")
        if (isActive) {
            CoroutineScope(Dispatchers.Main).launch {
                trackController.enableLocalAudio(!isMuted())
            }
        }
    }

    /**
     * Set only by onFirstPacketReceived when it wins the mediaStarted flip; canRecordQuality needs
     * it, so it stays false if onMediaWillStart flipped mediaStarted first.
     */
    private var isFirstPackageReceived = false

    val isTerminated: Boolean
        get() = state == CinnoxCallSession.State.TERMINATED || state == CinnoxCallSession.State.DESTROYED

    /**
     * The compareAndSet leaves the flag equal to forceHeld whatever it held before. Force-holding
     * a CREATED call hangs it up instead of holding it; other calls are held unless remotely held
     * or terminated. Releasing unholds under the same conditions plus not CREATED, and first
     * schedules a Bluetooth restart when a headset is connected.
     */
    override fun setIsForceHeld(forceHeld: Boolean) {
        logger.i(TAG, "setIsForceHeld : state=${this.state}, forceHeld=$forceHeld")
        isForceHeld.compareAndSet(!forceHeld, forceHeld)
        // One snapshot of state serves every branch below, even if a status callback changes state
        // meanwhile.
        val state = state
        if (forceHeld) {
            if (state == CinnoxCallSession.State.CREATED) {
                logger.i(TAG, "setIsForceHeld : hangup")
                hangup()
            } else if (state != CinnoxCallSession.State.REMOTE_HELD && !isTerminated) {
                logger.i(TAG, "setIsForceHeld : hold")
                call.hold()
            }
        } else {
            if (state != CinnoxCallSession.State.CREATED && state != CinnoxCallSession.State.REMOTE_HELD && !isTerminated) {
                if (audioController.isBluetoothHeadSetConnected()) {
                    logger.i(TAG, "setIsForceHeld : delayRestartBluetooth")
                    // The restart runs in an IO coroutine, so the unhold below is sent without
                    // waiting for it.
                    delayRestartBluetooth()
                }
                logger.i(TAG, "setIsForceHeld : unhold")
                call.unhold()
            }
        }
    }

    /**
     * The whole wait is capped at 3000 ms by withTimeout. If SCO is still on after about three
     * one-second polls, the timeout cancels the loop and Bluetooth is not turned back on.
     */
    private fun delayRestartBluetooth() {
        CoroutineScope(Dispatchers.IO).launch {
            withTimeout(3000) {
                restartBluetoothHeadset(this@CallSessionImpl)
            }
        }
    }

    /**
     * Waits for SCO to turn off, polling once a second (at least one second), then re-enables
     * bluetooth.
     */
    private suspend fun restartBluetoothHeadset(callSession: CallSessionImpl) {
        do {
            callSession.logger.i(TAG, "delayRestartBluetooth : waiting for sco off")
            delay(1000)
        } while (callSession.audioController.isBluetoothScoOn())
        callSession.logger.i(TAG, "delayRestartBluetooth : setBluetoothEnabled(true)")
        // Reached only once isBluetoothScoOn returns false inside the timeout window.
        callSession.audioController.setBluetoothEnabled(true)
    }

    /**
     * Reachability goes to both the wrapper and the controller; isNetworkOff then makes the
     * quality checks report NO_NETWORK while unreachable.
     */
    override fun switchNetworkChange(isReachable: Boolean) {
        call.switchNetworkChange(isReachable)
        trackController.switchNetworkChange(isReachable)
        isNetworkOff.set(!isReachable)
    }

    override fun onNetworkConnectionChange() {
        call.onNetworkConnectionChange()
    }

    /**
     * Only allowed while state's ordinal is at or below ANSWERING's, so it depends on the
     * declaration order of State; otherwise nothing changes and false is returned. The new wrapper
     * is hooked up before the old one is detached, then callInfo and the proxy are pointed at it.
     * A null iceServer keeps the stored server.
     */
    override fun swapConferenceCallWrapper(callWrapper: CallWrapper, iceServer: PeerConnection.IceServer?): Boolean {
        if (state.ordinal <= CinnoxCallSession.State.ANSWERING.ordinal) {
            callWrapper.setCallWrapperListener(this)
            callWrapper.setPeerConnectionListener(this)
            call.setCallWrapperListener(null)
            call.setPeerConnectionListener(null)
            this.call = callWrapper
            callInfo.setCall(this.call)
            (operationProxy as BaseCallOperationProxyImpl).call = this.call
            if (iceServer != null) {
                this.iceServer = iceServer
            }
            // call is already the new wrapper here, so the transmission mode comes from its
            // extras.
            val tMode = call.getExtraInfo("transmission_mode")
            logger.i(TAG, "swapCallWrapper transmissionMode = $tMode ")
            this.transmissionMode = tMode
            return true
        }
        return false
    }

    // outgoing calls only
    override fun swapCallOutCallWrapper(callWrapper: CallWrapper, iceServer: PeerConnection.IceServer?, callFromType: CallFromType?, transmissionMode: String?): Boolean {
        if (callInfo.direction == CinnoxCallSession.Direction.OUTGOING) {
            callWrapper.setCallWrapperListener(this)
            callWrapper.setPeerConnectionListener(this)
            call.setCallWrapperListener(null)
            call.setPeerConnectionListener(null)
            call.dial()
            this.call = callWrapper
            callInfo.setCall(this.call)
            (operationProxy as BaseCallOperationProxyImpl).call = this.call
            this.callForwardInfo = CallForwardInfo.fromCallWrapper(this.call)
            logger.i(TAG, "swapCallWrapper : callForwardInfo=[${callForwardInfo?.type}, ${callForwardInfo?.target}, ${callForwardInfo?.roomId}]")
            this.iceServer = iceServer
            this.callFromType = callFromType
            callInfo.setCallFromType(this.callFromType)
            this.transmissionMode = transmissionMode
            return true
        }
        return false
    }

    /**
     * A null or blank reason falls back to the proxy hangup with isUserClickHangUp false. Known
     * reasons go straight to the wrapper without the proxy, and result is passed only for
     * "cancel". An unknown reason is only logged, so the call stays up; for example "error"
     * becomes call.hangup("error").
     */
    override fun hangup(reason: String?, result: CinnoxCallResult?) {
        logger.i(TAG, "hangup : reason=$reason")
        if (reason.isNullOrBlank()) {
            hangup(false)
        } else {
            when (reason) {
                "cancel" -> {
                    call.cancel(result)
                }
                "auto_reject" -> {
                    call.hangup("auto_reject")
                }
                "hangup" -> {
                    call.hangup("hangup")
                }
                "reject" -> {
                    call.reject()
                }
                "error" -> {
                    call.hangup("error")
                }
                else -> {
                    logger.e(TAG, "hangup : unsupported case, reason=$reason")
                }
            }
        }
    }

    /**
     * Date(0) stands for "not established", which getTalkingTime tests.
     */
    private val establishedTime: Date
        get() = call.establishedTime() ?: Date(0)

    val endTime: Date
        get() = call.endTime() ?: Date(0)

    /**
     * Zero before establishment. While the call is live it is now minus the established time; once
     * terminated it is the end time minus the established time. Both are clamped at zero, so a
     * missing end time (epoch) or an end at 9000 ms with establishment at 10000 ms gives 0.
     */
    override fun getTalkingTime(): Long {
        if (establishedTime.time == 0L) {
            return 0L
        }
        return if (!isTerminated) {
            (System.currentTimeMillis() - establishedTime.time).coerceAtLeast(0)
        } else {
            (endTime.time - establishedTime.time).coerceAtLeast(0)
        }
    }

    override val customInfoKey: String? get() {
        return call.getExtraInfo("custom_info_key")
    }

    override fun sendDtmf(digits: String): Boolean {
        return operationProxy.sendDtmf(digits)
    }

    /**
     * Derives the forwarding info on demand and keeps it; once non-null it stays until
     * swapCallOutCallWrapper replaces it.
     */
    override val isCallForwarded: Boolean
        get() {
            if (callForwardInfo == null) {
                callForwardInfo = CallForwardInfo.fromCallWrapper(call)
            }
            return callForwardInfo != null
        }

    override val isMediaStarted: Boolean get() {
        return mediaStarted.get()
    }

    /**
     * Read from the wrapper's extras on each access, so swapDirectCallToConferenceCallInfo turns
     * it true without rebuilding the controller or proxy. String.toBoolean accepts only "true" in
     * any letter case; a missing extra gives false.
     */
    override val isConferenceCall: Boolean get() {
        return call.getExtraInfo("call_is_conf")?.toBoolean() ?: false
    }

    /**
     * Once the proxy has the start time, a pending 3pcc recording END can complete;
     * notifyRecordingError passes null.
     */
    override fun setStartRecording(time: Date?) {
        (operationProxy as BaseCallOperationProxyImpl).setStartRecording(time)
        currentEventType3pcc?.apply {
            checkRecording3pccEventFinish(this)
        }
    }

    /**
     * Only listeners of the extended control-listener type hear the error. setStartRecording(null)
     * runs before isRecordHasError is set, so its 3pcc check still sees no error. From then on
     * auto recording on TALKING is skipped, and a recording END completes even without active
     * recording.
     */
    override fun notifyRecordingError(recordingEventAction: M800CallSession.M800CallRecordingEventAction) {
        notifyControlListeners {
            if (it is M800CallSession.M800ControlListener) {
                it.onRecordingError(
                    m800CallSession = this,
                    action = recordingEventAction
                )
            }
        }
        setStartRecording(null)
        isRecordHasError = true
    }

    override fun notifyConferenceCallOutReject(eventAction: M800CallSession.M800CallConferenceCallOutRejectEventAction) {
        notifyControlListeners {
            if (it is M800CallSession.M800ControlListener) {
                it.onConferenceCallOutReject(
                    m800CallSession = this,
                    action = eventAction
                )
            }
        }
    }

    /**
     * Any enable tries the speaker. A null track list from the controller means no listener
     * callback and no replay. An empty list still reaches listeners and, when enabled, replays the
     * frame notification without a track ID; a non-empty list replays it for each track.
     */
    override fun notifyRemoteVideoStatusChanged(eId: String, type: String, enabled: Boolean) {
        val trackIds = trackController.setRemoteVideoEnabled(eId, type, enabled)
        if (enabled) {
            checkEnableSpeaker()
        }
        logger.i(TAG, "notifyRemoteVideoStatusChanged, size: " + trackIds?.size)
        trackIds?.apply {
            notifyTrackListeners {
                it.onRemoteVideoStatusChanged(
                    m800CallSession = this@CallSessionImpl,
                    trackIds = this,
                    eId = eId,
                    trackType = M800CallSession.VideoTrackType.fromString(type),
                    enable = enabled
                )
            }
        }
        if (enabled && trackIds != null && trackIds.isEmpty()) {
            // re-trigger the frame changed notification without a specific track
            trackController.reTriggerFrameChangedNotify(null)
        } else if (enabled && trackIds != null && trackIds.isNotEmpty()) {
            trackIds.forEach { trackId ->
                // re-trigger the frame changed notification for each track
                trackController.reTriggerFrameChangedNotify(trackId)
            }
        }
    }

    private fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
        trackController.onIceConnectionChange(state)
    }

    override fun setIsAutoRecording() {
        operationProxy.setIsAutoRecording()
    }

    override val isAutoRecording: Boolean get() {
        return operationProxy.isAutoRecording
    }

    override val isLocalVideoEnabled: Boolean
        get() = operationProxy.isLocalVideoEnabled()

    override val isIncludeVideo: Boolean
        get() = operationProxy.isIncludeVideo()

    override fun isRemoteVideoEnabled(trackId: String?): Boolean {
        return operationProxy.isRemoteVideoEnabled(trackId)
    }

    override fun getRemoteVideoTrackType(trackId: String?): M800CallSession.VideoTrackType {
        return operationProxy.getRemoteVideoTrackType(trackId)
    }

    override fun getRemoteVideoTrackFrameInfo(trackId: String?): FrameInfo? {
        return operationProxy.getRemoteVideoTrackFrameInfo(trackId)
    }

    override fun bindTrackIdWithUserId(trackId: String?, userEId: String?) {
        operationProxy.bindTrackIdWithUserId(trackId, userEId)
    }

    override val conferenceCallControl: M800ConferenceCallControl
        get() = operationProxy.conferenceCallControl


    /**
     * Rewrites the wrapper extras that callInfo and isConferenceCall read: both room keys get the
     * new room, and the call type is stored as its ordinal string. The display name changes only
     * when pstnNumber is non-null. OFFNET maps to CallFromType.OFFNET and every other type to
     * ONNET. The operation proxy is not rebuilt.
     */
    override fun swapTransferCallInfo(roomId: String, newLCC5CallId: String, callType: CallType, pstnNumber: String?) {
        // A transfer marks the session as transferred and clears the warm-transfer flag.
        isTransferredCall = true
        isWarmTransferCall = false
        call.addExtraInfo(EXTRA_KEY_ROOM_ID, roomId)
        call.addExtraInfo("original_room_id", roomId)
        call.addExtraInfo(EXTRA_KEY_CALL_CID, newLCC5CallId)
        call.addExtraInfo(EXTRA_KEY_CALL_TYPE, callType.ordinal.toString())
        pstnNumber?.let {
            call.addExtraInfo("remote_display_name", it)
        }
        callFromType = if (callType == CallType.OFFNET) {
            CallFromType.OFFNET
        } else {
            CallFromType.ONNET
        }
        callInfo.setCallFromType(callFromType)
        notifyOperationListeners {
            it.onCallTransferred(this)
        }
    }

    // direct call -> conference call
    override fun swapDirectCallToConferenceCallInfo(roomId: String) {
        call.addExtraInfo(EXTRA_KEY_ROOM_ID, roomId)
        call.addExtraInfo("original_room_id", roomId)
        call.addExtraInfo("call_is_conf", true.toString())
        notifyOperationListeners {
            it.onCallToConferenceStart(this)
        }
    }

    /**
     * A START of type CONF_TRANSFER replaces the track controller and proxy with conference
     * variants before anything else. Then any non-null event becomes current: START is passed on,
     * END is passed on unless it is a recording END, which goes to checkRecording3pccEventFinish.
     * A null event changes nothing.
     */
    override fun handle3pccEvent(event: M800CallSession.Event3pcc?) {
        val transferType3pcc = event?.transferType
        if (event?.eventType3pcc == M800CallSession.EventType3pcc.START && transferType3pcc == M800CallSession.TransferType3pcc.CONF_TRANSFER) {
            // Read before the old controller is torn down, because isLocalVideoEnabled asks the
            // old proxy.
            val isEnableLocalVideo = isLocalVideoEnabled
            logger.i(TAG, "handle3pccEvent conf start, isLocalVideoEnabled = $isEnableLocalVideo ")
            // Switch to a conference track controller and operation proxy.
            trackController.onCallDestroy()
            trackController = ConferenceTrackControllerImpl(
                m800Context = m800Context,
                logger = logger,
                serviceId = serviceId,
                includeLocalVideo = isEnableLocalVideo,
                service = service,
                trackMonitorNotify = this
            )
            operationProxy = ConferenceCallOperationProxyImpl(
                callSession = this,
                trackController = trackController,
                m800Context = m800Context,
                call = call,
                serviceId = serviceId,
                callEntryService = service,
                logger = logger
            )
        }
        event?.apply {
            // Stored for both START and END; only a completed recording END clears it, so isIn3pcc
            // stays true after a non-recording END.
            currentEventType3pcc = event
            if (eventType3pcc == M800CallSession.EventType3pcc.START) {
                notifyOperationListeners { it.on3pccEventChanged(event) }
            } else if (eventType3pcc == M800CallSession.EventType3pcc.END) {
                if (event.transferType != M800CallSession.TransferType3pcc.RECORDING) {
                    notifyOperationListeners { it.on3pccEventChanged(event) }
                } else {
                    checkRecording3pccEventFinish(event)
                }
            }
        }
    }

    /**
     * A recording END is passed on and cleared only once the proxy reports recording or a
     * recording error has happened. Otherwise it stays pending, and the next setStartRecording
     * checks it again; for example, an END that arrives before recording starts is delivered after
     * setStartRecording if the proxy then reports recording.
     */
    private fun checkRecording3pccEventFinish(event: M800CallSession.Event3pcc) {
        if (event.transferType != M800CallSession.TransferType3pcc.RECORDING) {
            return
        }
        if (event.eventType3pcc == M800CallSession.EventType3pcc.END && (isRecording || isRecordHasError)) {
            notifyOperationListeners { it.on3pccEventChanged(event) }
            currentEventType3pcc = null
        }
    }

    /**
     * Only a ConferenceTrackController returns a map; for any other controller the safe cast gives
     * null and nothing is reported. Each map entry pairs a user eId with the track IDs its data
     * affected.
     */
    override fun initialVideoTrackMapData(ownerEid: String, presenterEid: String?, userInfoList: List<ConferenceTrackController.UserInfo>) {
        logger.d(TAG, "initialVideoTrackMapData, size: " + userInfoList.size)
        val map = (trackController as? ConferenceTrackController)?.initialVideoTrackMapData(ownerEid, presenterEid, userInfoList)
        logger.i(TAG, "initialVideoTrackMapData, size: " + map?.size)
        map?.forEach { (userEId, effectTrackIdList) ->
            initialVideoTrackMapPostAction(userEId, effectTrackIdList)
        }
    }

    /**
     * The type and enabled state of the first track stand for the whole list, so for [a, b] both
     * are reported with a's values; empty lists are skipped.
     */
    private fun initialVideoTrackMapPostAction(userEId: String, effectTrackIdList: List<String>) {
        if (effectTrackIdList.isEmpty()) {
            return
        }
        val trackId = effectTrackIdList[0]
        val trackType = trackController.getRemoteVideoTrackType(trackId)
        val isEnable = trackController.isRemoteVideoEnabled(trackId)
        notifyTrackListeners {
            it.onRemoteVideoStatusChanged(
                m800CallSession = this@CallSessionImpl,
                trackIds = effectTrackIdList,
                eId = userEId,
                trackType = trackType,
                enable = isEnable
            )
        }
        if (isEnable) {
            effectTrackIdList.forEach {
                trackController.reTriggerFrameChangedNotify(it)
            }
        }
    }

    /**
     * The leaving user's tracks are reported as disabled CAMERA tracks whatever their real type; a
     * non-conference controller reports nothing.
     */
    override fun notifyUserLeave(userEid: String) {
        val changedTrackList = (trackController as? ConferenceTrackController)?.notifyUserLeave(userEid)
        logger.i(TAG, "notifyUserLeave, size: ${changedTrackList?.size}")
        if (changedTrackList != null) {
            val trackType = M800CallSession.VideoTrackType.CAMERA
            notifyTrackListeners {
                it.onRemoteVideoStatusChanged(
                    m800CallSession = this@CallSessionImpl,
                    trackIds = changedTrackList,
                    eId = userEid,
                    trackType = trackType,
                    enable = false
                )
            }
        }
    }

    override fun startRecording(callback: (String?, Throwable?) -> Unit) {
        operationProxy.startRecording(callback)
    }

    override val isRecording: Boolean get() {
        return operationProxy.isRecording
    }

    override val recordingDuration: Long get() {
        return operationProxy.recordingDuration
    }

    /**
     * With either argument null nothing happens and false is returned. Otherwise the controller is
     * set up first, then local video and screen capture, each from the proxy's current enabled
     * flag.
     */
    override fun initPeerConnection(factory: PeerConnectionFactory?, peerConnection: PeerConnection?): Boolean {
        if (factory != null && peerConnection != null) {
            initPeerConnection(m800Context.context, factory, peerConnection)
            initLocalVideo(isLocalVideoEnabled)
            initScreenCapture(isLocalScreenShareEnabled)
            return true
        }
        return false
    }

    /**
     * The list holds at most the one stored server, and is empty when none is set.
     */
    override fun initIceServer(): List<PeerConnection.IceServer> {
        val result = ArrayList<PeerConnection.IceServer>()
        val iceServer = getIceServer()
        if (iceServer != null) {
            logger.i(TAG, "initIceServer, added")
            result.add(iceServer)
        }
        return result
    }

    /**
     * A null server is ignored and the stored one kept.
     */
    override fun setIceServer(icesServer: PeerConnection.IceServer?) {
        icesServer?.let {
            this.iceServer = it
        }
    }

    /**
     * The controller is told first, while the connection is still usable, and only then is it
     * disposed.
     */
    override fun removePeerConnection(peerConnection: PeerConnection?) {
        onRemovePeerConnection(peerConnection)
        peerConnection?.dispose()
    }

    /**
     * A null connection drops the track. Otherwise the track is wrapped by kind, video and audio
     * getting their own wrappers and any other kind the generic one.
     */
    override fun addRemoteTrack(peerConnection: PeerConnection?, track: MediaStreamTrack, id: String) {
        if (peerConnection == null) {
            return
        }
        logger.i(TAG, "addRemoteTrack track type = ${track.kind()}")
        if (track is VideoTrack) {
            addRemoteTrack(VideoWebRTCTrack(peerConnection = peerConnection, videoTrack = track, id = id))
        } else if (track is AudioTrack) {
            addRemoteTrack(AudioWebRTCTrack(peerConnection, track, id))
        } else {
            addRemoteTrack(WebRTCTrack(peerConnection, track, id))
        }
    }

    /**
     * Events without a connection are ignored. A null state reaches debug listeners as the string
     * "null".
     */
    override fun onIceConnectionChange(peerConnection: PeerConnection?, state: PeerConnection.IceConnectionState?) {
        if (peerConnection == null) {
            return
        }
        onIceConnectionChange(state)
        notifyDebugInfoListeners { it.onIceConnectionChange(state.toString()) }
    }

    /**
     * Branch IDs recorded here make handleSignal skip peer-connection setup for later offers
     * carrying the same branch.
     */
    override fun addBranchHistory(branch: String) {
        if (!branchHashSet.contains(branch)) {
            branchHashSet.add(branch)
        }
    }

    override fun onOfferCallFailed(exception: CinnoxCallSdkException) {
        notifyOperationListeners {
            it.onSipGatewayOfferFailed(
                callSession = this@CallSessionImpl,
                throwable = exception
            )
        }
    }

    /**
     * A recvonly answer while HELD confirms a local hold, and a sendrecv answer while UNHELD,
     * REMOTE_HELD or TALKING confirms an unhold. The two checks are independent, and only
     * listeners of the extended control-listener type hear them.
     */
    override fun onReceiveRemoteAnswer(sdp: String) {
        logger.i(TAG, "onReceiveRemoteAnswer state = $state ")
        if (state == CinnoxCallSession.State.HELD && isSpdRecvOnly(sdp)) {
            logger.i(TAG, "onReceiveRemoteAnswer, hold finish ")
            notifyControlListeners {
                if (it is M800CallSession.M800ControlListener) {
                    it.onHoldFinish(this@CallSessionImpl)
                }
            }
        }
        if ((state == CinnoxCallSession.State.UNHELD || state == CinnoxCallSession.State.REMOTE_HELD || state == CinnoxCallSession.State.TALKING) && isSdpSendRecv(sdp)) {
            logger.i(TAG, "onReceiveRemoteAnswer, unhold finish ")
            notifyControlListeners {
                if (it is M800CallSession.M800ControlListener) {
                    it.onUnHoldFinish(this@CallSessionImpl)
                }
            }
        }
    }

    /**
     * When we answer with sendrecv while the remote side holds, the wrapper is moved back to
     * TALKING and unhold-finish is announced.
     */
    override fun onLocalAnswerSendFinish(sdp: String) {
        logger.i(TAG, "onLocalAnswerSendFinish state = $state")
        if (state == CinnoxCallSession.State.REMOTE_HELD && isSdpSendRecv(sdp)) {
            call.setState(CallStatus.TALKING)
            notifyControlListeners {
                if (it is M800CallSession.M800ControlListener) {
                    it.onUnHoldFinish(this@CallSessionImpl)
                }
            }
        }
    }

    override fun onGetEvent3pcc(): M800CallSession.Event3pcc? {
        return currentEventType3pcc
    }

    /**
     * True from the first 3pcc event until a recording END completes; see handle3pccEvent.
     */
    override val isIn3pcc: Boolean get() {
        return currentEventType3pcc != null
    }

    override fun onSignalStateChange(signalingState: PeerConnection.SignalingState) {
        notifyDebugInfoListeners { it.onSignalStateChange(signalingState.name) }
    }

    /**
     * Compares URL lists with equals. With no stored server the result is false, even when the
     * argument is null too.
     */
    override fun checkIsSameIceServer(iceServer: PeerConnection.IceServer?): Boolean {
        return this.iceServer?.urls?.equals(iceServer?.urls) ?: false
    }

    /**
     * Remote offer, recording, both transfer types and call-to-conference all set up the peer
     * connection from the signal data, unless its branch was already handled; a signal without a
     * branch is always processed. Every other listed type maps to one wrapper call, and unlisted
     * types are ignored.
     */
    override fun handleSignal(type: CallSignalType, data: Map<String, Any>) {
        logger.i(TAG, "handleSignal type = $type , getState = ${state}")
        when (type) {
            CallSignalType.REMOTE_OFFER,
            CallSignalType.RECORDING,
            CallSignalType.REMOTE_TRANSFER,
            CallSignalType.TRANSFER,
            CallSignalType.CALL_TO_CONFERENCE,
            -> {
                if (type == CallSignalType.REMOTE_OFFER) {
                    // For a remote offer, its acceptance and the candidates parsed from its sdp
                    // are logged before setup.
                    CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callInfo.callId, CallLogUtils.CallLogState.ACCEPT_OFFER, null)
                    val sdpMessage = data["sdp"] as? String
                    if (sdpMessage != null) {
                        logger.i(TAG, "REMOTE_OFFER sdp = $sdpMessage ")
                        val usrCandidateList = CallLogUtils.parseSDPCandidate(sdpMessage)
                        CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callInfo.callId, CallLogUtils.CallLogState.ACCEPT_OFFER_CANDIDATE, usrCandidateList.toString())
                    }
                }

                val branchId = data["branch"] as? String
                logger.i(TAG, "handleSignal, branch = $branchId")
                if (branchId == null || branchId !in branchHashSet) {
                    // Flags are parsed through toString().toBoolean(); a missing key gives null,
                    // which counts as false for recreatePC below.
                    val reCreatePC = data["recreatePC"]?.toString()?.toBoolean()
                    val sdp = data["sdp"] as? String
                    val hasEmptyOffer = sdp.isNullOrEmpty()
                    val remoteHold = data["remoteHold"]?.toString()?.toBoolean()
                    logger.i(TAG, "reCreatePC = $reCreatePC, hasEmptyOffer = $hasEmptyOffer")
                    // A null or empty sdp still sets up the connection, with hasEmptyOffer true,
                    // but no remote offer is applied.
                    call.initPeerConnection(reCreatePC == true, hasEmptyOffer, data)
                    if (!hasEmptyOffer) {
                        call.setRemoteOfferSdp(data)
                    }
                } else {
                    logger.i(TAG, "handleSignal, already has handle branch = $branchId, ignore.")
                }
                // The type-specific call log is sent after setup, and even when the branch was
                // skipped.
                if (type == CallSignalType.RECORDING) {
                    CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callInfo.callId, CallLogUtils.CallLogState.RECORDING, null)
                }
                if (type == CallSignalType.CALL_TO_CONFERENCE) {
                    CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callInfo.callId, CallLogUtils.CallLogState.TO_CONFERENCE, null)
                }
                if (type == CallSignalType.TRANSFER) {
                    CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callInfo.callId, CallLogUtils.CallLogState.TRANSFER, null)
                }
                if (type == CallSignalType.REMOTE_TRANSFER) {
                    CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callInfo.callId, CallLogUtils.CallLogState.REMOTE_TRANSFER, null)
                }
            }

            CallSignalType.REMOTE_ANSWER -> call.setRemoteAnswerSdp(data)
            // Remote hangup and remote cancel only store the terminate reason; the state change
            // arrives later through onCallStateChanged.
            CallSignalType.REMOTE_HANGUP -> call.setTerminateReason(data)
            CallSignalType.REMOTE_OFFNET_RINGING -> call.setRemotePreAnswerSdp(data)
            CallSignalType.REMOTE_RINGING -> CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callInfo.callId, CallLogUtils.CallLogState.REMOTE_RINGING, null)
            CallSignalType.REINVITE -> call.askReInvite(data)
            CallSignalType.REMOTE_CANCEL -> call.setTerminateReason(data)
            CallSignalType.REMOTE_CANDIDATE -> call.setRemoteIceCandidate(data)
            else -> {
            }
        }
    }

    /**
     * Two sessions are equal when hashCode matches, which for this class is the hash of the
     * current wrapper's callId; a swap to a wrapper with another callId changes both.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is InternalCallSession) {
            if (other === this) {
                true
            } else {
                this.hashCode() == other.hashCode()
            }
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return call.callId.hashCode()
    }

    override fun toString(): String {
        return "CallSessionImpl(state=${state}, callInfo=$callInfo)"
    }

    /**
     * Most statuses map one to one onto states through setState. TALKING also informs the audio
     * controller and may re-hold, start the speaker or start auto recording; HELD becomes
     * FORCE_HELD when forced; a repeated TERMINATED returns early; unlisted statuses are ignored.
     * bundle is not read.
     */
    override fun onCallStateChanged(call: CallWrapper, callStatus: CallStatus, bundle: Bundle?) {
        logger.i(TAG, "onCallStateChanged - CallSession, callId=${call.callId}, state=$state, callStatus=$callStatus")
        when (callStatus) {
            CallStatus.CREATED -> {
                setState(CinnoxCallSession.State.CREATED)
            }

            CallStatus.INITIALIZING -> {
                setState(CinnoxCallSession.State.INITIALIZING)
            }

            CallStatus.TRYING -> {
                setState(CinnoxCallSession.State.TRYING)
            }

            CallStatus.ESTABLISHED -> {
                setState(CinnoxCallSession.State.ESTABLISHED)
            }

            CallStatus.TALKING -> {
                audioController.onCallSessionTalking()
                // While force-held the wrapper is held again instead of entering TALKING, so state
                // is not TALKING and checkEnableSpeaker below returns early.
                if (isForceHeld.get()) {
                    call.hold()
                } else {
                    setState(CinnoxCallSession.State.TALKING)
                }
                checkEnableSpeaker()
                // Auto recording starts from the established time, only for non-conference calls
                // and never after a recording error.
                if (isAutoRecording && !isConferenceCall && !isRecordHasError) {
                    // auto recording
                    setStartRecording(establishedTime)
                }
            }

            CallStatus.RECONNECTING -> {
                setState(CinnoxCallSession.State.RECONNECTING)
            }

            CallStatus.HELD -> {
                if (isForceHeld.get()) {
                    setState(CinnoxCallSession.State.FORCE_HELD)
                } else {
                    setState(CinnoxCallSession.State.HELD)
                }
            }

            CallStatus.REMOTE_HELD -> {
                setState(CinnoxCallSession.State.REMOTE_HELD)
            }

            CallStatus.UNHELD -> {
                setState(CinnoxCallSession.State.UNHELD)
            }

            CallStatus.TERMINATED -> {
                if (state == CinnoxCallSession.State.TERMINATED) {
                    return
                }
                setState(CinnoxCallSession.State.TERMINATED)
            }

            CallStatus.DESTROYED -> {
                setState(CinnoxCallSession.State.DESTROYED)
            }

            else -> {
            }
        }
    }

    /**
     * Turns the speaker on once for a talking non-conference video call,
     * unless a bluetooth or wired headset is in use.
     */
    fun checkEnableSpeaker() {
        if (isSpeakerFirstInited) {
            return
        }
        if (state != CinnoxCallSession.State.TALKING) {
            return
        }
        if (!isIncludeVideo || isConferenceCall) {
            // only non-conference video calls
            return
        }
        // The flag is set before the route check, so a call that reaches TALKING on a headset
        // never gets this automatic speaker switch later; onAudioRouteChanged covers losing the
        // headset separately.
        isSpeakerFirstInited = true
        val curAudioRoute = audioController.currentRouting
        if (curAudioRoute != Route.BLUETOOTH && curAudioRoute != Route.WIRED_HEADSET) {
            audioController.setSpeakerOn(true)
            // Listeners hear the speaker change on the main dispatcher, after this method returns.
            CoroutineScope(Dispatchers.Main).launch {
                notifyControlListeners {
                    (it as? M800CallSession.M800ControlListener)?.onSpeakerStatusChanged(true)
                }
            }
        }
    }

    /**
     * The wrapper's error is thrown again into whichever code called this callback; the session
     * records nothing of it.
     */
    override fun onCallError(call: CallWrapper, throwable: Throwable) {
        throw throwable
    }

    /**
     * Only the first of this and onFirstPacketReceived notifies listeners.
     */
    override fun onMediaWillStart(call: CallWrapper, media: M800CallSession.Media) {
        if (mediaStarted.compareAndSet(false, true)) {
            notifyTrackListeners { it.onMediaWillStart(this, media) }
        }
    }

    override fun addLocalVideoSink(sink: IM800VideoSink) {
        operationProxy.addLocalVideoSink(sink)
    }

    override fun removeLocalVideoSink(sink: IM800VideoSink) {
        operationProxy.removeLocalVideoSink(sink)
    }

    override fun addRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        operationProxy.addRemoteVideoSink(trackId, sink)
    }

    override fun removeRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        operationProxy.removeRemoteVideoSink(trackId, sink)
    }

    override fun onFrameStatusChanged(trackId: String, width: Int, height: Int, rotation: Int) {
        notifyTrackListeners { it.onFrameStatusChanged(this, trackId, width, height, rotation) }
    }

    /**
     * In a talking call a report with no audio and no video packets leaves both step counters
     * alone, except that noNetworkStep still advances while the device reports some network other
     * than airplane mode. Any report with packets, or any report outside TALKING, moves both
     * counters to step.
     */
    override fun onPacketChanged(step: Long, intervalMS: Long, receivedAudioPackets: Long, lostAudioPackets: Long, receivedVideoPackets: Long, lostVideoPackets: Long) {
        if (state == CinnoxCallSession.State.TALKING) {
            checkConferencePacketsReceiveState(receivedAudioPackets)
        }

        val notReceivePackets = receivedAudioPackets == 0L && receivedVideoPackets == 0L
        val isTalking: Boolean = state == CinnoxCallSession.State.TALKING
        if (notReceivePackets && isTalking) {
            val networkState = M800NetWorkManager.getCurrentNetworkState(m800Context.context)
            if (networkState != M800NetWorkManager.NetworkState.None && networkState != M800NetWorkManager.NetworkState.AirplaneMode) {
                noNetworkStep = step
            }
        } else {
            statisticStep = step
            noNetworkStep = step
        }
    }

    /**
     * Counts consecutive reports with zero audio packets in a conference call; a report with
     * packets resets it. It only advances while TALKING, since onPacketChanged calls the check
     * only then.
     */
    private var noPacketCount = 0
    private fun checkConferencePacketsReceiveState(receivedAudioPackets: Long) {
        if (receivedAudioPackets > 0 && isConferenceCall) {
            logger.d(TAG, "checkConferencePacketsReceiveState conference call get packets, remove renew pc msg")
            noPacketCount = 0
        }
        if (receivedAudioPackets == 0L && isConferenceCall) {
            logger.i(TAG, "checkConferencePacketsReceiveState conference call did not get packets, start to detect")
            noPacketCount++
        }
        // Five zero reports in a row bring the count to 5, which recreates the peer connection
        // with an empty offer and resets the count; one report with packets in between starts
        // again from 0.
        if (noPacketCount >= 5 && isConferenceCall) {
            logger.i(TAG, "checkConferencePacketsReceiveState, conference call has ${noPacketCount}'s did not receive packets, renew peercoonection")
            noPacketCount = 0
            call.initPeerConnection(true, true, null)
        }
    }

    private var videoPoorQualityCount = 0

    /**
     * Debounces video quality: poor quality is reported only after 3 consecutive poor checks.
     */
    private fun checkVideoQualityChanged(videoQuality: Double, reset: Boolean): Pair<Boolean, CallQuality> {
        // A reset zeroes the counter, leaves lastVideoQuality alone and reports no change.
        if (reset) {
            videoPoorQualityCount = 0
            return Pair(false, lastVideoQuality)
        }
        val newVideoQuality = if (isNetworkOff.get()) {
            CallQuality.NO_NETWORK
        } else {
            CallQuality.videoFromNewLevel(videoQuality)
        }
        var isQualityChanged = false
        // poor quality must persist for 3 checks before it is reported
        if (newVideoQuality == CallQuality.POOR || newVideoQuality == CallQuality.NO_NETWORK) {
            videoPoorQualityCount++
            if (videoPoorQualityCount >= 3) {
                isQualityChanged = true
            }
        } else {
            // A good reading sets the counter to 2, not 0, so one POOR reading after it reaches 3
            // and is reported at once (GOOD → 2, POOR → 3, reported). Only from the starting 0 or
            // after a reset do three poor readings have to arrive in a row. Every non-poor reading
            // counts as a change, even GOOD followed by GOOD.
            videoPoorQualityCount = 2
            isQualityChanged = true
        }
        val oldVideoQuality = lastVideoQuality
        // Stored even when the change is not reported, so an unreported POOR becomes the old
        // quality of the next report.
        lastVideoQuality = newVideoQuality
        return Pair(isQualityChanged, oldVideoQuality)
    }

    private var voicePoorQualityCount = 0

    /**
     * Debounces voice quality: poor quality is reported only after 3 consecutive poor checks.
     */
    private fun checkAudioQualityChanged(audioQuality: Double, reset: Boolean): Pair<Boolean, CallQuality> {
        // Held states and resets both zero the counter and report no change, leaving
        // lastVoiceQuality as it was.
        if (isHeld || reset) {
            voicePoorQualityCount = 0
            return Pair(false, lastVoiceQuality)
        }
        val newVoiceQuality = if (isNetworkOff.get()) {
            CallQuality.NO_NETWORK
        } else {
            CallQuality.audioFromNewLevel(audioQuality)
        }
        var isQualityChanged = false
        // poor quality must persist for 3 checks before it is reported
        if (newVoiceQuality == CallQuality.POOR || newVoiceQuality == CallQuality.NO_NETWORK) {
            voicePoorQualityCount++
            if (voicePoorQualityCount >= 3) {
                isQualityChanged = true
            }
        } else {
            // Same rule as for video: after a good reading a single POOR or NO_NETWORK reading is
            // reported at once.
            voicePoorQualityCount = 2
            isQualityChanged = true
        }
        val oldVoiceQuality = lastVoiceQuality
        lastVoiceQuality = newVoiceQuality
        return Pair(isQualityChanged, oldVoiceQuality)
    }

    /**
     * Updates the GA audio quality and notifies debounced quality changes.
     */
    override fun onQualityChanged(trackType: TrackType, audioQuality: Double, videoQuality: Double, resetAudioDebounce: Boolean, resetVideoDebounce: Boolean) {
        // Both checks run on every report, so each debounce counter advances even when trackType
        // names the other track.
        val videoChecked = checkVideoQualityChanged(videoQuality, resetVideoDebounce)
        val audioChecked = checkAudioQualityChanged(audioQuality, resetAudioDebounce)
        // The GA value follows the raw audio reading only while TALKING and goes to -1.0 in the
        // three held states; other states keep the last value.
        when (state) {
            CinnoxCallSession.State.TALKING -> {
                currentGaAudioQuality = audioQuality
            }
            CinnoxCallSession.State.REMOTE_HELD,
            CinnoxCallSession.State.HELD,
            CinnoxCallSession.State.FORCE_HELD,
            -> {
                currentGaAudioQuality = -1.0
            }
            else -> {}
        }
        // Video quality changes reach listeners through the same onVoiceQualityChanged callback as
        // audio, carrying the video levels.
        if (trackType == TrackType.VIDEO && videoChecked.first) {
            notifyTrackListeners {
                it.onVoiceQualityChanged(
                    m800CallSession = this,
                    newQuality = lastVideoQuality,
                    oldQuality = videoChecked.second
                )
            }
        } else if (trackType == TrackType.AUDIO && audioChecked.first) {
            notifyTrackListeners {
                it.onVoiceQualityChanged(
                    m800CallSession = this,
                    newQuality = lastVoiceQuality,
                    oldQuality = audioChecked.second
                )
            }
        }
    }

    /**
     * An ICE checking timeout is only logged; the session state does not change here.
     */
    override fun onIceCheckingTimeOut() {
        logger.e(TAG, "onIceCheckingTimeOut")
    }

    /**
     * Media start from the first packet is always reported as AUDIO.
     */
    override fun onFirstPacketReceived() {
        if (mediaStarted.compareAndSet(false, true)) {
            isFirstPackageReceived = true
            notifyTrackListeners { it.onMediaWillStart(this, M800CallSession.Media.AUDIO) }
        }
    }

    /**
     * Quality is recorded only after the first packet has flagged media start, and never while
     * isHeld is true.
     */
    override fun canRecordQuality(): Boolean {
        return !isHeld && isFirstPackageReceived
    }

    override fun onTrackCallDirection(): CinnoxCallSession.Direction {
        return call.direction
    }

    override fun onTrackCallId(): String {
        return call.callId
    }

    override fun onTrackSipCallId(): String {
        return sipCallId
    }

    /**
     * Inbound and outbound audio quality go only to debug listeners.
     */
    override fun sendCallDebugQualityInfo(inboundAudioQuality: Double, outboundAudioQuality: Double) {
        notifyDebugInfoListeners {
            it.onCallQualityChange(
                inboundAudioQuality = inboundAudioQuality,
                outboundAudioQuality = outboundAudioQuality
            )
        }
    }

    /**
     * service is only checked, not used: the request goes through the track controller, so once
     * onCallDestroyed clears service, video status requests are dropped with an error log. type is
     * "camera" unless screen capture passes "screen".
     */
    private fun sendVideoStatusChangedRequest(callId: String, roomId: String, type: String = "camera", enable: Boolean) {
        logger.d(TAG, ">>> sendVideoStatusChangedRequest, $callId, $roomId, $type, $enable")
        if (service == null) {
            logger.e(TAG, "sendVideoStatusChangedRequest : callEntryService is null")
            return
        }
        trackController.sendVideoStatusChangedRequest(callId, roomId, type, enable)
    }

    /**
     * Detaches from the wrapper and audio controller. service is copied to a local before being
     * cleared, so when the wrapper reports a network disconnect the terminate event sent 2000 ms
     * later on IO still has it. The proxy is cleaned up last.
     */
    private fun onCallDestroyed() {
        logger.i(TAG, "onCallDestroyed")
        call.setCallWrapperListener(null)
        call.setPeerConnectionListener(null)
        audioController.unregisterAudioControllerListener(this)
        val isDisconnectByNetwork = call.isDisconnectByNetwork
        logger.i(TAG, "isDisconnectByNetwork: $isDisconnectByNetwork")
        val local = service
        if (isDisconnectByNetwork) {
            CoroutineScope(Dispatchers.IO).launch {
                delay(2000)
                sendTerminateEvent(local)
            }
        }
        service = null
        (operationProxy as BaseCallOperationProxyImpl).onCallDestroyed()
    }

    /**
     * Every change is logged. Moving onto Bluetooth or a wired headset tells listeners a receiver
     * connected. Moving off one onto any route other than SPEAKER tells them it was lost and, for
     * a one-to-one video call, switches to the speaker; moving straight to SPEAKER notifies
     * nothing.
     */
    override fun onAudioRouteChanged(oldRoute: Route, newRoute: Route) {
        val customData = mutableMapOf<String, String>()
        customData["sessionId"] = callInfo.callId
        logger.c("M800CallPerformance", customData, "onAudioRouteChanged, old: $oldRoute, new: $newRoute")
        CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callInfo.callId, CallLogUtils.CallLogState.AUDIO_DEVICE_CHANGE, "connected deviceInfo:$newRoute")
        if (newRoute == Route.BLUETOOTH || newRoute == Route.WIRED_HEADSET) {
            CoroutineScope(Dispatchers.Main).launch {
                notifyControlListeners {
                    (it as? M800CallSession.M800ControlListener)?.onReceiverConnected(this@CallSessionImpl)
                }
            }
        } else if (oldRoute == Route.BLUETOOTH || oldRoute == Route.WIRED_HEADSET) {
            if (newRoute != Route.BLUETOOTH && newRoute != Route.WIRED_HEADSET) {
                if (newRoute != Route.SPEAKER) {
                    // Switch speaker if we're video call
                    if (isIncludeVideo && !isConferenceCall) {
                        CoroutineScope(Dispatchers.Main).launch {
                            audioController.switchToRoute(Route.SPEAKER)
                        }
                    }
                    CoroutineScope(Dispatchers.Main).launch {
                        notifyControlListeners {
                            (it as? M800CallSession.M800ControlListener)?.onReceiverLost(this@CallSessionImpl)
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty string when the wrapper has no SIP call ID extra.
     */
    private val sipCallId: String
        get() {
            return call.getExtraInfo(SipExtensionField.X_LCC5_SIP_CALL_ID.toString()) ?: ""
        }

    /**
     * Reports a network disconnect for the current callId once, with no retry. API errors log
     * their own code, any other throwable logs SDK_API_ERROR, and a null body or nonzero code
     * counts as failure; the outcome is only logged.
     */
    private fun sendTerminateEvent(callEntryService: CallEntryService?) {
        if (callEntryService == null) {
            logger.e(TAG, "sendTerminateEvent : callEntryService is null")
            return
        }
        val currentCallId = callInfo.callId
        logger.d(TAG, "sendTerminateEvent : callId: $currentCallId")
        val callback = object : ApiResponseCallback<ApiResponse<String>>(m800Context) {
            override fun onApiResponseResult(data: ApiResponse<String>?, throwable: Throwable?) {
                if (throwable != null) {
                    if (throwable is M800ApiErrorException) {
                        logger.e(TAG, "sendTerminateEvent, code: ${throwable.code}, message: ${throwable.message}")
                    } else {
                        val code = CinnoxCallSdkError.SDK_API_ERROR
                        val message = throwable.message
                        logger.e(TAG, "sendTerminateEvent, code: $code, message: $message")
                    }
                    return
                }
                if (data == null || data.code != 0) {
                    val code = data?.code
                    val result = data?.result
                    logger.e(TAG, "sendTerminateEvent, code: $code, result: $result")
                    return
                }
                logger.i(TAG, "sendTerminateEvent done")
            }
        }
        callEntryService.disConnectCallByNetworkChangedAsync(currentCallId).enqueue(callback)
    }

    /**
     * Only exactly 0.0 is replaced, and only by a non-negative kept value: current 0.0 with kept
     * 3.2 gives 3.2, current 0.0 with kept -1.0 gives 0.0, and -1.0 always passes through.
     */
    override val gaAudioQuality: Double
        get() {
            if (currentGaAudioQuality == 0.0 && trackController.gAKeepAudioQuality >= 0.0) {
                return trackController.gAKeepAudioQuality
            }
            return currentGaAudioQuality
        }

    override fun setIceTransportType(iceTransportType: String?) {
        logger.i(TAG, "setIceTransportType = $iceTransportType ")
        this.iceTransportType = iceTransportType
    }

    override val callEntryService: CallEntryService? get() {
        return service
    }


    override val isVideoTrackCameraDisable: Boolean
        get() = operationProxy.isVideoTrackCameraDisable

    /**
     * Stops only statistics collection; the peer connection itself is left to its owner.
     */
    override fun stopPeerConnectionAction() {
        trackController.stopWebRTCStatistic()
    }

    override val isRemoteBusy: Boolean
        get() = call.isRemoteBusy

    override val serviceName: String get() {
        return m800Context.provision.serviceName
    }

    /**
     * Same steps as initLocalVideo, but announces the status with type "screen".
     */
    private fun initScreenCapture(enable: Boolean) {
        trackController.initScreenCapture(enable)
        if (enable) {
            checkEnableSpeaker()
            val roomId = if (isConferenceCall) {
                call.getExtraInfo(EXTRA_KEY_ROOM_ID)
            } else {
                callInfo.roomId
            }
            sendVideoStatusChangedRequest(callId = callInfo.callId, roomId = roomId ?: "", type = "screen", enable = enable)
        }
    }

    override val isSilenceRecording: Boolean
        get() = operationProxy.isSilenceRecording

    override fun startSilenceRecording(isSilence: Boolean, callback: (Unit?, Throwable?) -> Unit) {
        operationProxy.startSilenceRecording(isSilence, callback)
    }

    override fun enableScreenCapture(enable: Boolean, screenCaptureResultData: Intent?, roomId: String): Boolean {
        return operationProxy.enableScreenCapture(enable, screenCaptureResultData, roomId)
    }

    override val isLocalScreenShareEnabled: Boolean
        get() = operationProxy.isLocalScreenShareEnabled

    override fun changeScreenCaptureResolution(orientation: Int) {
        operationProxy.changeScreenCaptureResolution(orientation)
    }

    /**
     * Runs on the caller's thread over a snapshot of the list, so a listener can unregister during
     * its callback; an exception from one listener ends the loop for the rest.
     */
    fun notifyControlListeners(block: (CinnoxCallSessionListener) -> Unit) {
        controlListeners.forEach { block(it) }
    }

    fun notifyTrackListeners(block: (M800CallSession.M800TrackListener) -> Unit) {
        trackListeners.forEach { block(it) }
    }

    /**
     * Same snapshot iteration and caller-thread delivery as the public notify methods.
     */
    private fun notifyOperationListeners(block: (M800CallSession.M800OperationListener) -> Unit) {
        operationListeners.forEach { block(it) }
    }

    private fun notifyDebugInfoListeners(block: (M800CallSession.M800DebugInfoListener) -> Unit) {
        debugInfoListeners.forEach { block(it) }
    }
}
