/*
 * Implements TrackController on top of a WebRTC PeerConnection. Local audio, camera and
 * screen-share tracks are created from the factory under trackLocker; camera and screen share take
 * turns on a single video RtpSender, swapped in with setTrack. Remote tracks live in trackMap
 * under that map's own monitor, together with the app's remote sinks and one VideoTrackMonitorSink
 * per remote video track, which reports frame size changes. After initialize, a HandlerThread
 * requests stats every second; onStatsDelivered turns them into packet deltas and scores for
 * TrackMonitorNotify and QualityHelper, whose bulk reports are uploaded through the call entry
 * service. onCallDestroy stops the thread and releases every track.
 */
package com.m800.sdk.call.internal.track

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.media.projection.MediaProjection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.call.internal.wrapper.LCCallWrapperImpl
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStats
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import org.webrtc.RtpSender
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoSink
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import com.m800.sdk.call.internal.impl.VideoWebRTCTrack
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor

/**
 * Server error code that turns QoS reporting off for the rest of this controller's life.
 */
private val ERROR_CODE_REACH_CAPACITY_LIMIT = 9020003
/**
 * Remote-config key whose JSON value becomes the QualityHelper.Config.
 */
internal val KEY_REMOTE_CONFIG_CALL_QOS = "callQosConfig"

/**
 * includeLocalVideo and includeRemoteVideo seed the video flags; trackMonitorNotify receives every
 * event and is dropped in onCallDestroy.
 */
internal open class TrackControllerImpl(
    protected val m800Context: M800Context,
    protected val logger: M800Logger,
    protected val serviceId: String,
    includeLocalVideo: Boolean,
    includeRemoteVideo: Boolean,
    protected val service: CallEntryService?,
    trackMonitorNotify: TrackMonitorNotify?
) : TrackController,
    CameraVideoCapturer.CameraSwitchHandler,
    VideoTrackMonitorNotify,
    RTCStatsCollectorCallback {

    /**
     * Guards the local tracks, sources, capturers, senders, peerConnection and the local sink
     * list; trackMap is locked separately.
     */
    private val trackLocker = Any()
    private var peerConnectionFactory: PeerConnectionFactory? = null
    private var peerConnection: PeerConnection? = null
    private lateinit var context: Context
    private var audioSender: RtpSender? = null
    /**
     * One sender for whichever local video track is active, camera or screen. It is created on the
     * first add and then reused through setTrack.
     */
    protected var videoSender: RtpSender? = null
    private var audioTrack: AudioTrack? = null
    private var audioSource: AudioSource? = null
    private var videoTrack: VideoTrack? = null
    private var videoSource: VideoSource? = null
    private var screenVideoTrack: VideoTrack? = null
    private var screenVideoSource: VideoSource? = null

    // For screen share
    private var screenVideoCapturer: VideoCapturer? = null
    /**
     * Projection permission result, kept so that initScreenCapture can build the screen track
     * later.
     */
    private var screenCaptureResultData: Intent? = null
    private var screenSurfaceTextureHelper: SurfaceTextureHelper? = null
    /**
     * Set by enableScreenCapture when starting or stopping capture threw; it is reset at the start
     * of every call to that method.
     */
    private var screenCaptureError = false

    private var videoCapturer: CameraVideoCapturer? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var includeLocalVideo: Boolean = includeLocalVideo
    private var includeRemoteVideo: Boolean = includeRemoteVideo
    protected var trackMonitorNotify: TrackMonitorNotify? = trackMonitorNotify
    /**
     * Last track type announced for remote video; it is also applied to remote tracks added later.
     */
    private var remoteVideoTrackType: M800CallSession.VideoTrackType =
        M800CallSession.VideoTrackType.CAMERA
    /**
     * Desired mute state, applied again to the audio track whenever it is created or added to a
     * new connection.
     */
    private var isLocalAudioEnabled: Boolean = true
    /**
     * Sinks are remembered so they can be attached to tracks created after the sink was added.
     */
    private val localVideoSinkList = mutableSetOf<IM800VideoSink>()
    private val remoteVideoSinkList = mutableSetOf<IM800VideoSink>()

    /**
     * Remote tracks by id; adding a track whose id is already present replaces the old entry.
     */
    protected val trackMap = mutableMapOf<String, ITrack>()
    protected val videoTrackMonitorSinkList = mutableSetOf<VideoTrackMonitorSink>()

    /**
     * Desired camera facing. switchCamera flips it before a switch, and createCameraCapture flips
     * it when no camera faces that way.
     */
    private var isFrontCamera = true

    // For statistics
    private val statisticsLocker = Any()
    /**
     * Set once, on the first audio stream seen with packets received, so the first-packet notice
     * fires once per controller.
     */
    private var isFirstPacketReceived: Boolean = false
    /**
     * Cumulative totals from the previous round, used by getAudioInfo and getVideoInfo to compute
     * per-round deltas.
     */
    private var lastAudioReceivedPacket: Long = 0
    private var lastVideoReceivedPacket: Long = 0
    private var lastAudioLostPacket: Long = 0
    private var lastVideoLostPacket: Long = 0
    private var statisticThread: HandlerThread? = null
    private var statisticHandler: StatisticHandler? = null
    /**
     * Round number passed to onPacketChanged; it increases on every delivery, including null
     * reports.
     */
    private var statisticStep: Long = 0
    /**
     * Audio score captured every QOS_STATS_KEEP_TIME_COUNT rounds and exposed as
     * gAKeepAudioQuality; it is -1 until the first audio round.
     */
    private var qosStatsDeliveredKeepQuality : Double = -1.0
    private var qosStatsDeliveredKeepCount = 0

    // WebRTC QoS Statistics
    private var enableQos = true

    // For upload call quality report
    private var sipCallId: String? = null
    private var callId: String? = null
    private var callDirection: CinnoxCallSession.Direction? = null
    /**
     * Scores stats and batches reports; the report callback set in init uploads them.
     */
    private val qualityHelper = QualityHelper(logger, m800Context)
    /**
     * Extra fields attached to performance log lines; sessionId is added once sendReports learns
     * the call id.
     */
    private val extraData = mutableMapOf<String, String>()
    /**
     * True while the last switchNetworkChange said the network was unreachable.
     */
    private val isNetworkOff = AtomicBoolean(false)

    // QoS config from remote config, default if missing
    private val internalQualityConfig : QualityHelper.Config

    /**
     * Shared EGL context used by the capture texture helpers.
     */
    private val eglBase: EglBase
        get() = LCCallWrapperImpl.eglBase

    /**
     * Camera sending state as last set by the enable, init and include calls; isLocalVideoEnabled
     * reads it.
     */
    private var isLocalVideoEnabledStatus = false
    private var isRemoteVideoEnabled = false

    private var isLocalScreenEnabledStatus = false
    /**
     * Kept current by the camera open, disconnect and close events of a capturer from the first
     * pass of createCameraCapture.
     */
    final override var isCameraDisable = false
        private set

    init {
        // The statistics thread is named after the call id, or after a random UUID when no id is
        // known yet.
        val threadName: String = trackMonitorNotify?.onTrackCallId() ?: UUID.randomUUID().toString()
        statisticThread = HandlerThread(threadName)

        // The remote config value wins. A missing manager, an empty value or a core of another
        // type falls back to the defaults. A malformed value still goes through fromJsonString,
        // which keeps defaults for whatever it cannot read.
        internalQualityConfig = M800BaseManager.getInstance(m800Context.provision.serviceName)?.let {
            val config = (it as? M800InternalCore)?.remoteConfigManager?.getConfig(KEY_REMOTE_CONFIG_CALL_QOS)
            if (config != null && config.isNotEmpty()) {
                QualityHelper.Config.fromJsonString(config)
            } else {
                logger.w(TAG, "No Quality Config - use default")
                null
            }
        } ?: QualityHelper.Config()

        if (this.includeLocalVideo) {
            isLocalVideoEnabledStatus = true
        }

        if (this.includeRemoteVideo) {
            isRemoteVideoEnabled = true
        }

        // The thread starts here, but the first stats round is only scheduled by initialize.
        statisticThread?.let {
            it.start()
            statisticHandler = StatisticHandler(it.looper, this)
        }

        // The direction comes from the cache or is asked of the listener and then cached; without
        // one, the batch is dropped with an error log.
        qualityHelper.setReportCallback { reports ->
            val direction = this.callDirection ?: this.trackMonitorNotify?.onTrackCallDirection()
            this.callDirection = direction

            if (direction != null) {
                sendReports(reports, direction)
            } else {
                logger.e(TAG, "Report failed, no call direction")
            }
        }

        qualityHelper.setSendReportFailEventCallback { timestamp, lcc5CallId, sipCallId, direction ->
            sendReportFailedEvent(timestamp, lcc5CallId, sipCallId, direction)
        }

        // The helper works on a copy of the same config that qualityConfig exposes.
        qualityHelper.setConfig(internalQualityConfig)
    }

    /**
     * Hook for subclasses, called from onCallDestroy while the trackMap lock is held.
     */
    protected open fun releaseWhenCallDestroyed() {
    }

    /**
     * Drops the sender and connection references and the remote tracks only when the given
     * connection is the current one; a null or stale connection is ignored. Pending stats and
     * ICE-timeout messages are cancelled so they do not run against the removed connection. Local
     * tracks and sources stay.
     */
    override fun onRemovePeerConnection(peerConnection: PeerConnection?) {
        var callRelease = false
        synchronized(trackLocker) {
            logger.d(TAG, "onRemovePeerConnection: $peerConnection, " + "${this.peerConnection}")
            // When called from initialize, this block enters trackLocker again while already
            // holding it, which JVM monitors allow.
            if (peerConnection != null && peerConnection == this.peerConnection) {
                releaseRemotePeerConnectionRes()
                callRelease = true
            }
        }
        if (callRelease) {
            logger.d(TAG, "onRemovePeerConnection: $peerConnection, " + "${this.peerConnection}" + ", release")
            synchronized(statisticsLocker) {
                statisticHandler?.removeMessages(ICE_CHECKING_TIME_OUT_MESSAGE)
                statisticHandler?.removeMessages(STATISTIC_MESSAGE)
            }
            synchronized(trackMap) {
                releaseRemoteTrackSyncTrackMap()
            }
        }
        logger.d(TAG, "onRemovePeerConnection-end: $peerConnection, " + "${this.peerConnection}")
    }

    /**
     * Order matters here. The previous connection is released first, which clears the remote
     * tracks and sender references; then the new factory and connection are stored and the local
     * audio track is added to them. The statistics loop restarts one interval later.
     */
    override fun initialize(
        context: Context,
        peerConnectionFactory: PeerConnectionFactory?,
        peerConnection: PeerConnection?
    ) {
        logger.d(TAG, "initialize: $peerConnection")
        // Application context, so the stored context does not hold an activity.
        this.context = context.applicationContext
        synchronized(trackLocker) {
            onRemovePeerConnection(this.peerConnection)
            this.peerConnectionFactory = peerConnectionFactory
            this.peerConnection = peerConnection
            // An existing audio track is reused and added to the new connection; otherwise a new
            // one is built.
            addLocalAudioTrack()
        }
        synchronized(statisticsLocker) {
            statisticHandler?.removeMessages(STATISTIC_MESSAGE)
            statisticHandler?.sendEmptyMessageDelayed(
                STATISTIC_MESSAGE,
                STATISTIC_STATUS_INTERVAL
            )
        }
    }

    /**
     * CHECKING arms a 3 s timeout that calls onIceCheckingTimeOut; any other state, including
     * null, cancels it. While QoS is on, every change also queues an ICE report from a fresh stats
     * snapshot.
     */
    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
        synchronized(statisticsLocker) {
            statisticHandler?.removeMessages(ICE_CHECKING_TIME_OUT_MESSAGE)
            if (state == PeerConnection.IceConnectionState.CHECKING) {
                statisticHandler?.sendEmptyMessageDelayed(
                    ICE_CHECKING_TIME_OUT_MESSAGE, ICE_CHECKING_TIME_OUT
                )
            }
        }
        // The direction is refreshed here so the report callback can use it.
        callDirection = trackMonitorNotify?.onTrackCallDirection()

        if (enableQos) {
            peerConnection?.getStats { report ->
                qualityHelper.prepareIceReport(report.statsMap, state)
            }
        }
    }

    /**
     * Returns the track's enabled state after the change, or false when there is no audio track.
     * The result also becomes the state applied when the audio track is next created or reused.
     */
    override fun enableLocalAudio(enable: Boolean): Boolean {
        logger.c("M800CallPerformance", extraData, "enableLocalAudio enable = $enable")
        synchronized(trackLocker) {
            this.audioTrack?.setEnabled(enable)
            val isCurrentEnable = this.audioTrack?.enabled() == true
            isLocalAudioEnabled = isCurrentEnable
            return isCurrentEnable
        }
    }

    /**
     * NONE without an audio track, otherwise the track's enabled flag.
     */
    override val localAudioTrackState: M800CallSession.TrackState get() {
        audioTrack?.let {
            return if (it.enabled()) {
                M800CallSession.TrackState.ENABLED
            } else {
                M800CallSession.TrackState.DISABLED
            }
        } ?: return M800CallSession.TrackState.NONE
    }

    /**
     * With an existing track, this only starts or stops the camera and attaches the track again.
     * Without one, it builds the track, and if a track results, sets includeLocalVideo to enable.
     * The enabled status is true only if creation succeeded and enable was requested.
     */
    override fun initLocalVideo(enable: Boolean) {
        synchronized(trackLocker) {
            videoTrack?.let {
                initLocalVideoHasTrackSync(it, enable)
                return
            }
            val ret = addLocalVideoTrack(enable)
            logger.c("M800CallPerformance", extraData, "initLocalVideo result = $ret ")
            if(videoTrack!= null) {
                this.includeLocalVideo = enable
            }
            isLocalVideoEnabledStatus = ret && enable
        }
    }

    /**
     * Without a connection, capture and sender are left untouched, but the status flag is still
     * updated.
     */
    private fun initLocalVideoHasTrackSync(videoTrack: MediaStreamTrack, enable: Boolean) {
        peerConnection?.let {
            if(enable){
                videoCapturer?.startCapture(VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS)
            }else{
                videoCapturer?.stopCapture()
            }
            addTrackToPeerConnectionSync(videoTrack, it)
        }
        isLocalVideoEnabledStatus = enable
    }

    /**
     * Enabling first tears down both camera and screen capture, so screen share ends when the
     * camera comes on. Disabling stops the camera and clears the sender's track but keeps the
     * track for a later enable, and it always returns false.
     */
    override fun enableLocalVideo(enable: Boolean): Boolean {
        logger.c("M800CallPerformance", extraData, "enableLocalVideo enable = $enable ")
        if (enable) {
            if (videoCapturer != null) {
                // releaseVideoRes also clears videoTrack, so enableLocalVideoSync then builds a
                // new track.
                releaseVideoRes()
            }
            if (screenVideoCapturer != null) {
                releaseScreenVideoRes()
            }
            synchronized(trackLocker) {
                return enableLocalVideoSync()
            }
        } else {
            synchronized(trackLocker) {
                videoCapturer?.stopCapture()
                if (videoTrack != null) {
                    // setTrack(null) keeps the sender, so a later add reuses it.
                    removeTrackFromPeerConnectionSync()
                }
                isLocalVideoEnabledStatus = false
                return false
            }
        }
    }

    /**
     * Reuses an existing track by restarting capture and attaching it, otherwise creates one. It
     * returns true on reuse even without a connection.
     */
    private fun enableLocalVideoSync(): Boolean {
        videoTrack?.let { track ->
            peerConnection?.let {
                videoCapturer?.startCapture(VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS)
                addTrackToPeerConnectionSync(track, it)
            }
            this.includeLocalVideo = true
            isLocalVideoEnabledStatus = true
            return true
        } ?: run {
            val result = addLocalVideoTrack(true)
            if(videoTrack!= null){
                this.includeLocalVideo = true
            }
            isLocalVideoEnabledStatus = result
            return result
        }
    }

    override val localVideoTrackState: M800CallSession.TrackState get() {
        videoTrack?.let {
            return if (it.enabled()) {
                M800CallSession.TrackState.ENABLED
            } else {
                M800CallSession.TrackState.DISABLED
            }
        } ?: return M800CallSession.TrackState.NONE
    }

    /**
     * Flips the desired facing, asks the capturer to switch to each device facing that way, and
     * mirrors the local sinks for the front camera. Without a capturer nothing changes, the flag
     * included.
     */
    override fun switchCamera() {
        if (videoCapturer == null) return
        var willBeFrontCamera: Boolean
        synchronized(trackLocker) {
            willBeFrontCamera = !isFrontCamera
            isFrontCamera = willBeFrontCamera
            val enumerator = getCameraEnumerator()
            val deviceNames = enumerator.deviceNames

            deviceNames.forEach {
                if (isWantedCamera(enumerator, it, willBeFrontCamera)) {
                    videoCapturer?.switchCamera(this, it)
                    setSinkMirror(willBeFrontCamera)
                }
            }
        }
    }

    /**
     * Works like initLocalVideo for screen share. An existing track is started or stopped and
     * attached; otherwise a track is built from the stored projection result. Without a stored
     * result nothing is built and the status is false.
     */
    override fun initScreenCapture(enable: Boolean) {
        synchronized(trackLocker) {
            screenVideoTrack?.let {
                initScreenCaptureHasTrackSync(it, enable)
                return
            }
            val ret = screenCaptureResultData?.let { addScreenCaptureTrack(it) } ?: false
            logger.c("M800CallPerformance", extraData, "initScreenCapture addScreenCaptureResult = $ret")
            if(screenVideoTrack != null) {
                this.includeLocalVideo = enable
            }
            isLocalScreenEnabledStatus = ret && enable
        }
    }

    /**
     * started stays true when there is no connection, so the status then follows enable alone.
     */
    private fun initScreenCaptureHasTrackSync(screenVideoTrack: MediaStreamTrack, enable: Boolean) {
        var started = true
        peerConnection?.let {
            enableScreenCapture(screenVideoCapturer, enable)
            started = !screenCaptureError
            addTrackToPeerConnectionSync(screenVideoTrack, it)
        }
        isLocalScreenEnabledStatus = enable && started
    }


    /**
     * Mirrors only the local preview sinks. It takes trackLocker, which switchCamera already
     * holds; the monitor is re-entrant.
     */
    private fun setSinkMirror(enable: Boolean) {
        synchronized(trackLocker) {
            localVideoSinkList.forEach {
                it.setMirror(enable)
            }
        }
    }

    /**
     * Enabling releases the camera and any previous screen capture, stores the new projection
     * result and builds the screen track; a null result returns false. Disabling stops capture,
     * clears the sender's track and returns false.
     */
    override fun enableScreenCapture(enable: Boolean, screenCaptureResultData: Intent?): Boolean {
        return if (enable) {
            synchronized(trackLocker) {
                if (videoCapturer != null) {
                    releaseVideoRes()
                }
                if (screenVideoCapturer != null) {
                    releaseScreenVideoRes()
                }
                if (screenCaptureResultData != null) {
                    this.screenCaptureResultData = screenCaptureResultData
                    enableLocalScreenCaptureSync(screenCaptureResultData)
                } else {
                    logger.i(TAG,"enableScreenCapture screenCaptureResultData is null")
                    false
                }
            }
        } else {
            synchronized(trackLocker) {
                screenVideoCapturer?.stopCapture()
                if (screenVideoTrack != null) {
                    removeTrackFromPeerConnectionSync()
                }
                isLocalScreenEnabledStatus = false
                false
            }
        }
    }

    /**
     * Portrait swaps the screen capture size to 480x720; landscape uses 720x480.
     */
    override fun changeScreenCaptureResolution(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenVideoCapturer?.changeCaptureFormat(VIDEO_HEIGHT, VIDEO_WIDTH, VIDEO_FPS)
        } else {
            screenVideoCapturer?.changeCaptureFormat(VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS)
        }
    }

    /**
     * Returns false and clears the status when restarting capture threw. It is only called after
     * enableScreenCapture has released the screen track, so it takes the create branch there.
     */
    private fun enableLocalScreenCaptureSync(screenCaptureResultData: Intent): Boolean {
        screenVideoTrack?.let { track ->
            peerConnection?.let {
                enableScreenCapture(screenVideoCapturer, true)
                if (screenCaptureError) {
                    isLocalScreenEnabledStatus = false
                    return false
                }
                addTrackToPeerConnectionSync(track, it)
            }
            this.includeLocalVideo = true
            isLocalScreenEnabledStatus = true
            return true
        } ?: run {
            val result = addScreenCaptureTrack(screenCaptureResultData)
            if(videoTrack!= null){
                this.includeLocalVideo = true
            }
            isLocalScreenEnabledStatus = result
            return result
        }
    }

    /**
     * Builds the screen track: a capturer from the projection result, a screencast video source
     * and a texture helper, then capture started in the current orientation. The local sinks and
     * the shared sender get the track only if starting did not throw. Without a factory or
     * connection, it releases camera and screen resources and returns false.
     */
    private fun addScreenCaptureTrack(screenCaptureResultData: Intent): Boolean {
        val factory = peerConnectionFactory
        val pc = peerConnection
        if (factory == null || pc == null) {
            releaseVideoRes()
            releaseScreenVideoRes()
            return false
        }

        var isSuccess = false
        synchronized(trackLocker) {
            releaseVideoRes()
            releaseScreenVideoRes()
            // Any previous camera or screen capture is released first, so only one local video
            // source exists at a time.
            screenVideoCapturer = createScreenCapture(screenCaptureResultData)
            screenVideoCapturer?.let {
                val trackId: String = UUID.randomUUID().toString()

                screenVideoSource =
                    factory.createVideoSource(true)
                screenSurfaceTextureHelper = SurfaceTextureHelper.create(
                    "screenVideoSource",
                    eglBase.eglBaseContext
                )
                screenVideoSource?.let { vs ->
                    screenVideoTrack = factory.createVideoTrack(trackId, vs)
                    it.initialize(screenSurfaceTextureHelper, context, vs.capturerObserver)
                    enableScreenCapture(it, true)
                    screenVideoTrack?.takeIf { !screenCaptureError }?.let { vt ->
                        localVideoSinkList.forEach {
                            (it.surfaceView as? VideoSink)?.let { sink ->
                                vt.addSink(sink)
                            }
                        }
                        addTrackToPeerConnectionSync(vt, pc)
                        isSuccess = true
                    }
                }
            }
            if (!isSuccess) {
                releaseVideoRes()
            }
        }
        return isSuccess
    }

    override val screenCaptureTrackState: M800CallSession.TrackState get() {
        return M800CallSession.TrackState.NONE
    }

    /**
     * Attaches the sink at once when a camera track exists, mirrored for the front camera; either
     * way the sink is remembered for tracks created later. Only sinks whose surfaceView is a
     * WebRTC VideoSink receive frames.
     */
    override fun addLocalVideoSink(sink: IM800VideoSink) {
        synchronized(trackLocker) {
            videoTrack?.let { vt ->
                (sink.surfaceView as? VideoSink)?.let { s ->
                    videoTrack?.addSink(s)
                }
                sink.setMirror(isFrontCamera)
            }
            localVideoSinkList.add(sink)
        }
    }

    /**
     * trackId is not consulted: the sink goes on every remote video track and is remembered for
     * remote tracks added later.
     */
    override fun addRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        synchronized(trackMap) {
            trackMap.forEach { (_, track) ->
                if (track is IVideoTrack) {
                    track.addSink(sink)
                }
            }
            remoteVideoSinkList.add(sink)
        }
    }

    /**
     * Detaches the sink from the camera track and forgets it.
     */
    override fun removeLocalVideoSink(sink: IM800VideoSink) {
        synchronized(trackLocker) {
            (sink.surfaceView as? VideoSink)?.let {
                videoTrack?.removeSink(it)
            }
            localVideoSinkList.remove(sink)
        }
    }

    /**
     * Like addRemoteVideoSink, this applies to every remote video track whatever the trackId.
     */
    override fun removeRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        synchronized(trackMap) {
            trackMap.forEach { (_, track) ->
                if (track is IVideoTrack) {
                    track.removeSink(sink)
                }
            }
            remoteVideoSinkList.remove(sink)
        }
    }

    /**
     * Stores the track under its id. A video track also gets a frame monitor, every remembered
     * remote sink and the current remote track type. Always returns null.
     */
    override fun addRemoteTrack(track: ITrack): String? {
        logger.d(TAG,"addRemoteTrack")
        synchronized(trackMap) {
            trackMap[track.id] = track
            if (track is IVideoTrack) {
                val sink = VideoTrackMonitorSink(track.id, this)
                videoTrackMonitorSinkList.add(sink)
                track.addSink(sink)
                remoteVideoSinkList.forEach { sink ->
                    track.addSink(sink)
                }
            }
            (track as? VideoWebRTCTrack)?.let {
                it.trackType = remoteVideoTrackType
            }
        }
        return null
    }

    /**
     * Including video also marks local video as enabled; excluding it leaves the enabled flag as
     * it was.
     */
    override fun setIncludeLocalVideo(include: Boolean) {
        synchronized(trackLocker) {
            includeLocalVideo = include
            if (include) {
                isLocalVideoEnabledStatus = true
            }
        }
    }

    override val isIncludeLocalVideo: Boolean get() {
        return includeLocalVideo
    }

    override val isLocalVideoEnabled: Boolean get() {
        return isLocalVideoEnabledStatus
    }

    /**
     * Stores the announced type for later tracks and applies it to every current remote video
     * track, whatever the id. Enabling also marks remote video as included; disabling only clears
     * the enabled flag, which stops frame notices from being forwarded. Returns an empty list.
     */
    override fun setRemoteVideoEnabled(
        id: String?,
        type: String,
        enabled: Boolean
    ): List<String>? {
        val trackType = M800CallSession.VideoTrackType.fromString(type)
        remoteVideoTrackType = trackType

        synchronized(trackLocker) {
            if (enabled) {
                this.includeRemoteVideo = true
            }
            isRemoteVideoEnabled = enabled
        }
        synchronized(trackMap) {
            trackMap.filterValues { track ->
                track.type == TrackType.VIDEO
            }.values.forEach { track ->
                (track as? VideoWebRTCTrack)?.let {
                    it.trackType = trackType
                }
            }
        }
        return emptyList()
    }

    /**
     * One flag covers all remote video; trackId is not used.
     */
    override fun isRemoteVideoEnabled(trackId: String?): Boolean {
        return isRemoteVideoEnabled
    }

    /**
     * A null id matches any remote video track, and with several matches the last one in map order
     * wins. When nothing matches, the stored type is returned.
     */
    override fun getRemoteVideoTrackType(trackId: String?): M800CallSession.VideoTrackType {
        var trackType: M800CallSession.VideoTrackType = remoteVideoTrackType
        synchronized(trackMap) {
            trackMap.filterValues { track ->
                track.type == TrackType.VIDEO
            }.forEach { (_, track) ->
                (track as? VideoWebRTCTrack)?.let {
                    if (trackId == null || track.id == trackId) {
                        trackType = it.trackType
                    }
                }
            }
        }
        return trackType
    }

    /**
     * Returns an empty id and zero size when no monitor matches; with a null id the last monitor
     * wins.
     */
    override fun getRemoteVideoTrackFrameInfo(trackId: String?): FrameInfo {
        var frameInfo = FrameInfo("", 0, 0, 0)
        synchronized(trackMap) {
            videoTrackMonitorSinkList.forEach {
                if (trackId == null || it.trackId == trackId) {
                    frameInfo = it.frameInfo
                }
            }
        }
        return frameInfo
    }

    /**
     * True if video is included locally or remotely, or if screen share is on.
     */
    override val isIncludeVideo: Boolean get() {
        return includeLocalVideo || includeRemoteVideo || isLocalScreenEnabledStatus
    }

    override val isLocalScreenShareEnabled: Boolean get() {
        return isLocalScreenEnabledStatus
    }

    /**
     * Queues the digits on the audio sender's DTMF sender with 160 ms tones and 50 ms gaps.
     * Returns false without a sender or DTMF sender, or when the insert is refused.
     */
    override fun sendDTMF(digits: String): Boolean {
        synchronized(trackLocker) {
            return audioSender?.let {
                it.dtmf()?.insertDtmf(digits, 160, 50)
            } ?: false
        }
    }

    /**
     * Stops the statistics loop first so no new round starts, drops the listener, then releases
     * the connection references, all local media and the remote tracks. Afterwards the statistics
     * thread is gone, so initialize can no longer schedule rounds.
     */
    override fun onCallDestroy() {
        synchronized(statisticsLocker) {
            statisticHandler?.removeMessages(ICE_CHECKING_TIME_OUT_MESSAGE)
            statisticHandler?.removeMessages(STATISTIC_MESSAGE)
            // stop() makes any message still dispatched on the thread return without doing
            // anything.
            statisticHandler?.stop()
            statisticHandler = null
            statisticThread?.quit()
            statisticThread = null
        }
        trackMonitorNotify = null
        synchronized(trackLocker) {
            releaseRemotePeerConnectionRes()
            releaseAudioRes()
            releaseVideoRes()
            releaseScreenVideoRes()
        }
        synchronized(trackMap) {
            releaseRemoteTrackSyncTrackMap()
            releaseWhenCallDestroyed()
        }
    }

    /**
     * Local tracks and sources are kept; only the sender and connection references are dropped.
     */
    private fun releaseRemotePeerConnectionRes() {
        audioSender = null
        videoSender = null
        peerConnectionFactory = null
        peerConnection = null
    }

    /**
     * Each frame monitor is detached from its track and cut off from this controller before both
     * collections are cleared; the caller holds the trackMap lock.
     */
    private fun releaseRemoteTrackSyncTrackMap() {
        videoTrackMonitorSinkList.forEach { sink ->
            val track = trackMap[sink.trackId]
            if (track is IVideoTrack) {
                track.removeSink(sink)
            }
            sink.clear()
        }
        videoTrackMonitorSinkList.clear()
        trackMap.clear()
    }

    /**
     * Forwarded only while remote video is both included and enabled.
     */
    override fun onFrameStatusChanged(trackId: String, width: Int, height: Int, rotation: Int) {
        if (includeRemoteVideo && isRemoteVideoEnabled)
            trackMonitorNotify?.onFrameStatusChanged(trackId, width, height, rotation)
    }

    /**
     * Replays the stored frame info on the main thread; with no matching monitor it sends an empty
     * id and a zero size.
     */
    override fun reTriggerFrameChangedNotify(trackId: String?) {
        val frameInfo = getRemoteVideoTrackFrameInfo(trackId)
        logger.i(TAG, "re-notify, trackId: $trackId, ${frameInfo.width}, ${frameInfo.height}, ${frameInfo.rotation}")
        CoroutineScope(Dispatchers.Main).launch {
            onFrameStatusChanged(frameInfo.trackId, frameInfo.width, frameInfo.height, frameInfo.rotation)
        }
    }

    /**
     * Without a factory or connection, the old audio resources are released. An existing track
     * gets the saved enabled state and is added to the current connection. Otherwise a new source
     * with DtlsSrtpKeyAgreement on and a new track are made and added.
     */
    private fun addLocalAudioTrack() {
        logger.i(TAG, "addLocalAudioTrack ")
        val factory = peerConnectionFactory
        val pc = peerConnection
        if (factory == null || pc == null) {
            releaseAudioRes()
            return
        }

        if (audioTrack != null) {
            logger.c("M800CallPerformance", extraData, "addLocalAudioTrack, track already exist, setEnable - $isLocalAudioEnabled ")
            audioTrack?.setEnabled(isLocalAudioEnabled)
            audioSender = pc.addTrack(audioTrack)
            return
        }

        val audioTrackId: String = UUID.randomUUID().toString()
        val audioConstraints = MediaConstraints()
        audioConstraints.optional.add(
            MediaConstraints.KeyValuePair(
                "DtlsSrtpKeyAgreement",
                "true"
            )
        )

        var isSuccess = false
        synchronized(trackLocker) {
            releaseAudioRes()
            audioSource = factory.createAudioSource(
                audioConstraints
            )
            audioSource?.let {
                audioTrack = factory.createAudioTrack(audioTrackId, it)

                audioTrack?.let {
                    logger.c("M800CallPerformance", extraData, "addLocalAudioTrack, setEnable - $isLocalAudioEnabled ")
                    it.setEnabled(isLocalAudioEnabled)
                    audioSender = pc.addTrack(it)
                    isSuccess = true
                }
            }
            if (!isSuccess) {
                releaseAudioRes()
            }
        }
    }

    /**
     * Replaces any camera resources with a new capturer, camera video source and texture helper,
     * and starts or stops capture according to enable. It then creates the track, attaches the
     * remembered local sinks with the current mirror, and adds the track through the shared
     * sender. It returns false, releasing the camera resources, when factory, connection, capturer
     * or track is missing.
     */
    private fun addLocalVideoTrack(enable: Boolean):Boolean {
        val factory = peerConnectionFactory
        val pc = peerConnection
        if (factory == null || pc == null) {
            releaseVideoRes()
            return false
        }
        var isSuccess = false
        synchronized(trackLocker) {
            releaseVideoRes()
            videoCapturer = createVideoCapture()
            videoCapturer?.let { m800VideoCapturer ->

                val trackId: String = UUID.randomUUID().toString()
                videoSource = factory.createVideoSource(false)
                surfaceTextureHelper = SurfaceTextureHelper.create(
                    "videoSource",
                    eglBase.eglBaseContext
                )
                videoSource?.let { vs ->
                    initVideoCapture(m800VideoCapturer, vs, enable)
                    videoTrack = factory.createVideoTrack(trackId, vs)
                    videoTrack?.let { vt ->
                        localVideoSinkList.forEach {
                            (it.surfaceView as? VideoSink)?.let { s ->
                                vt.addSink(s)
                            }
                            it.setMirror(this@TrackControllerImpl.isFrontCamera)
                        }
                        addTrackToPeerConnectionSync(vt, pc)
                        isSuccess = true
                    }
                }
            }
            if (!isSuccess) {
                releaseVideoRes()
            }
        }
        return isSuccess
    }

    /**
     * Portrait orientation gives a 480x720 capture, landscape 720x480.
     */
    private fun enableScreenCapture(capturer: VideoCapturer?, enable: Boolean) {
        screenCaptureError = false
        try {
            if (enable) {
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    capturer?.startCapture(VIDEO_HEIGHT, VIDEO_WIDTH, VIDEO_FPS)
                } else {
                    capturer?.startCapture(VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS)
                }
            } else {
                capturer?.stopCapture()
            }
        } catch (e: Exception) {
            logger.errorException(TAG, "enableScreenCapture error", e)
            screenCaptureError = true
        }
    }

    private fun initVideoCapture(videoCapturer: CameraVideoCapturer, videoSource: VideoSource, enable: Boolean) {
        // The capturer is initialized with the current activity; nothing happens when there is none.
        val application = LiveConnectActivityStateMonitor.currentActivity ?: return
        videoCapturer.initialize(
            surfaceTextureHelper, application,
            videoSource.capturerObserver
        )
        // Starts at 720x480 and 30 fps; otherwise the capturer is left initialized but stopped.
        if(enable){
            videoCapturer.startCapture(VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS)
        }else{
            videoCapturer.stopCapture()
        }
    }

    /**
     * The first video track is added to the connection, which creates the shared sender; later
     * tracks, camera or screen, are swapped into that sender with takeOwnership false, so the
     * sender does not dispose them.
     */
    protected open fun addTrackToPeerConnectionSync(track: MediaStreamTrack, pc: PeerConnection) {
        if (this.videoSender != null) {
            this.videoSender?.setTrack(track, false)
        } else {
            this.videoSender = pc.addTrack(track)
        }
    }

    private fun removeTrackFromPeerConnectionSync() {
        videoSender?.setTrack(null, false)
    }

    /**
     * Disposes capturer, track, source and texture helper; fields that are already null are
     * skipped.
     */
    private fun releaseVideoRes() {
        synchronized(trackLocker) {
            videoCapturer?.dispose()
            videoCapturer = null
            videoTrack?.dispose()
            videoTrack = null
            videoSource?.dispose()
            videoSource = null
            surfaceTextureHelper?.dispose()
            surfaceTextureHelper = null
        }
    }

    /**
     * Stops screen capture before disposing the capturer, track, source and helper.
     */
    private fun releaseScreenVideoRes() {
        synchronized(trackLocker) {
            screenVideoCapturer?.stopCapture()
            screenVideoCapturer?.dispose()
            screenVideoCapturer = null
            screenVideoTrack?.dispose()
            screenVideoTrack = null
            screenVideoSource?.dispose()
            screenVideoSource = null
            screenSurfaceTextureHelper?.dispose()
            screenSurfaceTextureHelper = null
        }
    }

    private fun releaseAudioRes() {
        synchronized(trackLocker) {
            audioTrack?.dispose()
            audioTrack = null
            audioSource?.dispose()
            audioSource = null
        }
    }

    /**
     * Camera2 when supported, otherwise Camera1; switchCamera uses it to list devices.
     */
    private fun getCameraEnumerator(): CameraEnumerator {
        return if (Camera2Enumerator.isSupported(context)) {
            Camera2Enumerator(context)
        } else {
            Camera1Enumerator(false)
        }
    }

    private fun createVideoCapture(): CameraVideoCapturer? {
        return if (Camera2Enumerator.isSupported(context)) {
            createCameraCapture(Camera2Enumerator(context))
        } else {
            createCameraCapture(Camera1Enumerator(false))
        }
    }

    /**
     * Projection capturer whose stop callback only logs.
     */
    private fun createScreenCapture(screenCaptureResultData: Intent): VideoCapturer {
        return ScreenCapturerAndroid(screenCaptureResultData,
            object: MediaProjection.Callback() {
                override fun onStop() {
                    logger.i(TAG, "createVideoCapture onStop")
                }
            })
    }

    private fun isWantedCamera(enumerator: CameraEnumerator, deviceName: String, isFront: Boolean): Boolean {
        return if (isFront) {
            enumerator.isFrontFacing(deviceName)
        } else {
            enumerator.isBackFacing(deviceName)
        }
    }

    /**
     * The first pass takes the first device facing the desired way that yields a capturer, with an
     * events handler that keeps isCameraDisable current. Failing that, the desired facing is
     * flipped and the first other device is used, without an events handler, so isCameraDisable is
     * not updated for it. Returns null when no device yields a capturer.
     */
    private fun createCameraCapture(enumerator: CameraEnumerator): CameraVideoCapturer? {
        val deviceNames = enumerator.deviceNames
        val isFront = isFrontCamera
        // First, try the camera facing the preferred direction

        deviceNames.forEach {
            if (isWantedCamera(enumerator, it, isFront)) {
                logger.d(TAG, "Creating camera capturer, isFront: $isFront, device name: $it")
                val videoCapturer = enumerator.createCapturer(it, object: CameraVideoCapturer.CameraEventsHandler {
                    override fun onCameraError(event: String?) {
                        logger.e(TAG, "onCameraError $event")
                    }
                    override fun onCameraOpening(event: String?) {
                        logger.i(TAG, "onCameraOpening $event")
                        isCameraDisable = false
                    }
                    override fun onCameraDisconnected() {
                        logger.i(TAG, "onCameraDisconnected")
                        isCameraDisable = true
                    }
                    override fun onCameraFreezed(event: String?){
                        logger.i(TAG, "onCameraFreezed $event")
                    }
                    override fun onFirstFrameAvailable() {
                        logger.i(TAG, "onFirstFrameAvailable ")
                    }
                    override fun onCameraClosed() {
                        logger.i(TAG, "onCameraClosed ")
                        isCameraDisable = true
                    }
                })
                if (null != videoCapturer) {
                    return videoCapturer
                }
            }
        }

        // Flipped even when the second pass finds nothing either.
        isFrontCamera = !isFrontCamera

        // Preferred camera not found, try the other cameras
        deviceNames.forEach {
            if (!isWantedCamera(enumerator, it, isFront)) {
                logger.d(TAG, "Creating other camera capturer, isFront: $isFront, device name: $it")
                val videoCapturer = enumerator.createCapturer(it, null)
                if (null != videoCapturer) {
                    return videoCapturer
                }
            }
        }
        return null
    }

    /**
     * switchCamera has already set the flag before asking for the switch.
     */
    override fun onCameraSwitchDone(isFront: Boolean) {
        // Do NOT modify isFrontCamera here.
    }

    override fun onCameraSwitchError(errorDescription: String?) {
        // Do NOT modify isFrontCamera here.
    }

    /**
     * Runs for each periodic stats round. It sums the outbound audio stats and the inbound audio
     * and video stats that carry a trackId, then turns them into per-round packet deltas and
     * scores. It notifies the listener and the call log, and queues an RTP report when QoS is on
     * and the MOS debounce asks for one.
     */
    override fun onStatsDelivered(report: RTCStatsReport?) {
        logger.d(TAG, ">>>onStatsDelivered")
        // The step increases even when the report is null, so skipped rounds leave gaps in the
        // step numbers.
        val step = statisticStep++
        if (report == null) {
            logger.d(TAG, "<<<onStatsDelivered, report is null")
            return
        }
        logger.d(TAG, "onStatsDelivered, timestamp: ${report.timestampUs}")

        callDirection = trackMonitorNotify?.onTrackCallDirection()

        var outboundStatisticInfo: OutboundStatisticInfo? = null
        var audioOutboundLevel = 0.0
        // Outbound pass: audioOutboundLevel comes from each stream's media-source stats, the last
        // one with an audioLevel winning. Only audio streams with a trackId are summed.
        report.statsMap?.filterValues {
            it.type == OUTBOUND_RTP
        }?.forEach { (_, rtc) ->
            val info = getOutboundStatisticInfo(
                report.timestampUs, rtc.members
            )
            if(rtc.members.containsKey(MEDIA_SOURCE_ID)){
                val mediaId = rtc.members[MEDIA_SOURCE_ID].toString()
                val mediaRtc = report.statsMap[mediaId]
                if(mediaRtc != null && mediaRtc.members.containsKey(AUDIO_LEVEL)){
                    audioOutboundLevel = mediaRtc.members[AUDIO_LEVEL].toString().toDoubleOrNull() ?: 0.0
                }
            }
            if (info.type == TrackType.AUDIO && rtc.members[TRACK_ID] != null) {
                outboundStatisticInfo = addOutboundStatisticInfo(outboundStatisticInfo, info)
            }
        }

        var audioStatisticInfo: StatisticInfo? = null
        var videoStatisticInfo: StatisticInfo? = null
        var audioInboundLevel = 0.0
        // Inbound pass: the RTT comes from the first remote-inbound-rtp of the same kind, and the
        // audio level from the inbound stream itself. Audio and video streams with a trackId are
        // summed separately.
        report.statsMap?.filterValues {
            it.type == INBOUND_RTP
        }?.forEach { (_, rtc) ->
            val info = getStatisticInfo(
                report.timestampUs, rtc.members
            )
            val key = info.type.name.lowercase()
            val remoteInfo = report.statsMap?.values?.firstOrNull {
                it.type == REMOTE_INBOUND_RTP
                        && it.members?.get(KIND) == key
            }
            if(rtc.members.containsKey(AUDIO_LEVEL)){
                audioInboundLevel = rtc.members[AUDIO_LEVEL].toString().toDoubleOrNull() ?: 0.0
            }

            // A missing RTT becomes 0.0, which rFactor uses as 0 ms.
            val roundTripTime = remoteInfo?.let { ri ->
                ri.members?.get(ROUND_TRIP_TIME)?.toString()?.toDouble() ?: 0.0
            } ?: 0.0
            info.roundTripTime = roundTripTime
            if (info.type == TrackType.AUDIO && rtc.members[TRACK_ID] != null) {
                notifyFirstPacket(info)
                audioStatisticInfo = addStatisticInfo(audioStatisticInfo, info)
            } else if (info.type == TrackType.VIDEO && rtc.members[TRACK_ID] != null) {
                videoStatisticInfo = addStatisticInfo(videoStatisticInfo, info)
            }
        }

        var audioLost = 0L
        var audioReceived = 0L
        // -1 marks a round without audio stats; it becomes an UNKNOWN quality notice below.
        var audioQuality = -1.0
        var audioJitter = 0.0
        var audioPkReceived = -1.0
        audioStatisticInfo?.let {
            val audioInfo = getAudioInfo(it)
            audioLost = audioInfo[1]
            audioReceived = audioInfo[0]
            audioQuality = qualityHelper.addNewAudioState(it)

            audioPkReceived = it.packetsReceived.toDouble()
            audioJitter = it.jitter

            // Keeps the score of rounds 1, 6, 11 and so on: the count runs from 1 to 5, and the
            // score is stored when the count is 0 or has reached 5.
            if (qosStatsDeliveredKeepCount == 0 || qosStatsDeliveredKeepCount >= QOS_STATS_KEEP_TIME_COUNT) {
                qosStatsDeliveredKeepCount = 0
                qosStatsDeliveredKeepQuality = audioQuality
                logger.i(TAG, "qosStatsDeliveredKeepQuality = $qosStatsDeliveredKeepQuality,  qosStatsDeliveredKeepCount = $qosStatsDeliveredKeepCount")
            }
            qosStatsDeliveredKeepCount += 1
        }

        var videoLost = 0L
        var videoReceived = 0L
        var videoQuality = -1.0
        videoStatisticInfo?.let {
            val info = getVideoInfo(it)
            videoLost = info[1]
            videoReceived = info[0]
            videoQuality = qualityHelper.addNewVideoState(it)
        }

        var audioPkSent = -1.0
        outboundStatisticInfo?.let {
            audioPkSent = it.packetsSent.toDouble()
        }

        // Only the audio score is forwarded, so a round with video alone sends UNKNOWN because
        // audioQuality is -1.
        if (audioQuality != -1.0 || videoQuality != -1.0) {
            notifyQualityChanged(audioQuality, audioJitter)
        }
        // Debug info goes out when there is audio in either direction; the absent side is -1.
        if(audioPkReceived != -1.0 || audioPkSent != -1.0){
            trackMonitorNotify?.sendCallDebugQualityInfo(audioPkReceived, audioPkSent)
        }

        // A score of 0 comes from the first audio round or from a round with no packets; the call
        // volume is logged for diagnosis.
        if(audioQuality == 0.0){
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val currentDeviceVol = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
            logger.c("M800CallPerformance", extraData, "onStatsDelivered, audioQuality is 0, current device volume is $currentDeviceVol")
        }
        // Logged every round, including -1 when no audio stats arrived.
        CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, trackMonitorNotify?.onTrackCallId(),
            CallLogUtils.CallLogState.AUDIO_QUALITY, audioQuality.toString())
        // The levels default to 0.0, so a round without the level member is logged the same way as
        // silence.
        if( audioInboundLevel == 0.0){
            CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.ERROR, trackMonitorNotify?.onTrackCallId(),
                CallLogUtils.CallLogState.INBOUND_AUDIO_LEVEL_ZERO, null)
        }
        if(audioOutboundLevel == 0.0){
            CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.ERROR, trackMonitorNotify?.onTrackCallId(),
                CallLogUtils.CallLogState.OUTBOUND_AUDIO_LEVEL_ZERO, null)
        }

        // Also true when no audio stats arrived in this round.
        if (audioReceived == 0L) {
            CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.ERROR, trackMonitorNotify?.onTrackCallId(),
                CallLogUtils.CallLogState.AUDIO_PACKAGE_ZERO, null)
        }
        // Deltas are per STATISTIC_STATUS_INTERVAL (1 s) round; a missing kind reports 0.
        trackMonitorNotify?.onPacketChanged(
            step,
            STATISTIC_STATUS_INTERVAL,
            audioReceived,
            audioLost,
            videoReceived,
            videoLost
        )

        // Needs QoS on, a debounce hit and the listener's consent; the report goes into the
        // helper's bulk queue.
        if (enableQos && qualityHelper.isNeedToReport()) {
            if (trackMonitorNotify?.canRecordQuality() == true) {
                qualityHelper.prepareRtpReport(report.statsMap)
            }
        }
        logger.d(TAG, "<<<onStatsDelivered")
    }

    private fun dumpReport(report: RTCStatsReport?) {
        if (report == null) {
            return
        }

        report.statsMap?.keys?.forEach { mapKey ->
            val stat = report.statsMap[mapKey]!!
            logger.i(TAG, "[$mapKey] ${stat.type}")
            stat.members.keys.forEach { key ->
                logger.i(TAG, "    - $key: ${stat.members[key]}")
            }
        }
    }

    /**
     * Sums the counters of several streams of one kind; type and timestamp come from the first,
     * jitter and RTT from the latest.
     */
    private fun addStatisticInfo(oldInfo: StatisticInfo?, newInfo: StatisticInfo): StatisticInfo {
        if (oldInfo == null) {
            return newInfo
        } else {
            return StatisticInfo(
                oldInfo.type,
                oldInfo.timestamp,
                oldInfo.packetsReceived + newInfo.packetsReceived,
                oldInfo.packetsLost + newInfo.packetsLost,
                oldInfo.bytesReceived + newInfo.bytesReceived,
                newInfo.jitter,
                newInfo.roundTripTime
            )
        }
    }

    /**
     * Same summing for outbound audio: packets and bytes are added, and type and timestamp come
     * from the first.
     */
    private fun addOutboundStatisticInfo(
        oldInfo: OutboundStatisticInfo?,
        newInfo: OutboundStatisticInfo
    ): OutboundStatisticInfo {
        if (oldInfo == null) {
            return newInfo
        } else {
            return OutboundStatisticInfo(
                oldInfo.type,
                oldInfo.timestamp,
                oldInfo.packetsSent + newInfo.packetsSent,
                oldInfo.bytesSent + newInfo.bytesSent
            )
        }
    }

    /**
     * Returns [received, lost] since the previous round and stores the new totals. Example:
     * previous totals of 1000 received and 10 lost, now 1050 and 12, give [50, 2]. When the
     * received total falls below the stored one, both values are the raw new totals.
     */
    private fun getAudioInfo(si: StatisticInfo): LongArray {
        val tmpReceived = if (si.packetsReceived >= lastAudioReceivedPacket) {
            si.packetsReceived - lastAudioReceivedPacket
        } else {
            si.packetsReceived
        }
        val tmpLost = if (si.packetsReceived >= lastAudioReceivedPacket) {
            si.packetsLost - lastAudioLostPacket
        } else {
            si.packetsLost
        }
        lastAudioReceivedPacket = si.packetsReceived
        lastAudioLostPacket = si.packetsLost
        return longArrayOf(tmpReceived, tmpLost)
    }

    /**
     * Same delta logic as getAudioInfo, applied to the video totals.
     */
    private fun getVideoInfo(si: StatisticInfo): LongArray {
        val tmpReceived = if (si.packetsReceived >= lastVideoReceivedPacket) {
            si.packetsReceived - lastVideoReceivedPacket
        } else {
            si.packetsReceived
        }
        val tmpLost = if (si.packetsReceived >= lastVideoReceivedPacket) {
            si.packetsLost - lastVideoLostPacket
        } else {
            si.packetsLost
        }
        lastVideoReceivedPacket = si.packetsReceived
        lastVideoLostPacket = si.packetsLost
        return longArrayOf(tmpReceived, tmpLost)
    }

    private fun notifyFirstPacket(si: StatisticInfo) {
        if (si.packetsReceived > 0 && !isFirstPacketReceived) {
            isFirstPacketReceived = true
            trackMonitorNotify?.onFirstPacketReceived()
        }
    }

    /**
     * A score of 0 or more is sent as AUDIO with no video score, keeping the audio debounce and
     * resetting the video one; -1 sends UNKNOWN and resets both.
     */
    private fun notifyQualityChanged(audioQuality: Double, audioJitter: Double) {
        trackMonitorNotify?.canRecordQuality()

        if (audioQuality >= 0.0) {
            trackMonitorNotify?.onQualityChanged(
                TrackType.AUDIO, audioQuality, -1.0, false, true
            )
        } else {
            trackMonitorNotify?.onQualityChanged(
                TrackType.UNKNOWN, -1.0, -1.0, true, true
            )
        }
    }

    /**
     * A missing member turns into the string null, which fails to parse and falls back to 0; a
     * mediaType other than audio or video gives UNKNOWN.
     */
    private fun getStatisticInfo(timestamp: Double, member: MutableMap<String, Any>): StatisticInfo {
        val mediaType = member[MEDIA_TYPE].toString()
        val receivedPacks = member[PACKETS_RECEIVED].toString().toLongOrNull() ?: 0L
        val lostPacks = member[PACKETS_LOST].toString().toLongOrNull() ?: 0L
        val totalByteReceived = member[BYTES_RECEIVED].toString().toLongOrNull() ?: 0L
        val jitter = member[JITTER].toString().toDoubleOrNull() ?: 0.0

        val type = when (mediaType){
            MEDIA_TYPE_AUDIO -> TrackType.AUDIO
            MEDIA_TYPE_VIDEO -> TrackType.VIDEO
            else -> TrackType.UNKNOWN
        }

        logger.i(TAG,"getStatisticInfo, $type, received: $receivedPacks, lost: $lostPacks")
        return StatisticInfo(
            type,
            timestamp,
            receivedPacks,
            lostPacks,
            totalByteReceived,
            jitter
        )
    }

    /**
     * Same parsing for outbound stats: packetsSent and bytesSent default to 0.
     */
    private fun getOutboundStatisticInfo(timestamp: Double, member: MutableMap<String, Any>): OutboundStatisticInfo {
        val mediaType = member[MEDIA_TYPE].toString()
        val packetsSent = member[PACKETS_SENT].toString().toLongOrNull() ?: 0L
        val bytesSent = member[BYTES_SENT].toString().toLongOrNull() ?: 0L


        val type = when (mediaType){
            MEDIA_TYPE_AUDIO -> TrackType.AUDIO
            MEDIA_TYPE_VIDEO -> TrackType.VIDEO
            else -> TrackType.UNKNOWN
        }

        logger.i(TAG,"getOutboundStatisticInfo, $type, packetsSent: $packetsSent, bytesSent: $bytesSent")
        return OutboundStatisticInfo(
            type,
            timestamp,
            packetsSent,
            bytesSent
        )
    }

    /**
     * One stats round: it requests stats with this object as the callback, then schedules the next
     * round 1 s later, even without a connection. The loop ends only when the message is removed
     * or the handler is stopped.
     */
    private fun updatePeerConnectionStatistics() {
        synchronized(trackLocker) {
            peerConnection?.getStats(this)
        }
        synchronized(statisticsLocker) {
            statisticHandler?.removeMessages(STATISTIC_MESSAGE)
            statisticHandler?.sendEmptyMessageDelayed(STATISTIC_MESSAGE, STATISTIC_STATUS_INTERVAL)
        }
    }

    private fun showStatisticInfo(count: Int, stats: RTCStats) {
        logger.d(TAG,"showStatisticInfo($count), id: ${stats.id}, type: ${stats.type}, timestamp: ${stats.timestampUs}")
        stats.members.toList().forEachIndexed { index, pair ->
            val (key, value) = pair
            logger.d(TAG,"showStatisticInfo($count)-($index), key: $key, value: $value")
        }
    }

    /**
     * Posted to the main thread. The listener is read when the coroutine runs, so after
     * onCallDestroy it is null and nothing is sent.
     */
    private fun onIceCheckingTimeOut() {
        CoroutineScope(Dispatchers.Main).launch {
            trackMonitorNotify?.onIceCheckingTimeOut()
        }
    }

    /**
     * Failures, thrown errors and non-zero response codes are only logged.
     */
    override fun sendVideoStatusChangedRequest(callId: String,  roomId: String, type: String, enabled: Boolean) {
        val requestBody = CallEntryData.UpdateVideoStatusCallRequest(callId, roomId, type, enabled)
        val callback =  object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
            override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                if (throwable != null) {
                    logger.e(TAG, "sendVideoStatusChangedRequest : ${throwable.message}", throwable)
                } else if (data == null || data.code != 0) {
                    logger.e(TAG, "Failed to send video status, type: $type, enabled: $enabled, http code = ${data?.code}, message = ${data?.message}")
                }
            }
        }
        if (service == null) {
            logger.e(TAG, "sendVideoStatusChangedRequest : No call entry service")
        } else {
            service.updateVideoStatusAsync(requestBody).enqueue(callback)
        }
    }

    /**
     * Refreshes the SIP call id and call id from the listener, keeping earlier values when it
     * returns null, and needs both to upload. The body holds the reporter role, the call id and
     * the reports array, and it is posted under the SIP call id.
     */
    private fun sendReports(reports: List<JSONObject>, direction: CinnoxCallSession.Direction) {
        if (service == null) {
            logger.e(TAG, "Upload report fail. no service")
            return
        }
        if (!enableQos) {
            return
        }

        val updatedSipCallId = trackMonitorNotify?.onTrackSipCallId()
        val updatedCallId = trackMonitorNotify?.onTrackCallId()

        if (updatedSipCallId != null) {
            sipCallId = updatedSipCallId
        }
        if (updatedCallId != null) {
            callId = updatedCallId
            extraData["sessionId"] = callId!!
        }

        if (sipCallId == null) {
            logger.e(TAG, "Upload fail, no call id")
            return
        } else if (callId == null) {
            logger.e(TAG, "Upload fail, no mcc5 call id")
            return
        }

        // INCOMING calls report as callee, all others as caller.
        val reporter = if (direction == CinnoxCallSession.Direction.INCOMING) "callee" else "caller"

        val stats = JSONArray()
        val reportJsonData = JSONObject()
            .put("reporter", reporter)
            .put("lcc5Cid", callId ?: "")
            .put("stats", stats)

        reports.forEach {
            stats.put(it)
        }

        val mediaType = "application/json".toMediaTypeOrNull()
        val body = RequestBody.create(mediaType, reportJsonData.toString())

        val callback = object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
            override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                if (throwable != null) {
                    val apiError = throwable as? M800ApiErrorException
                    // The capacity-limit code turns QoS off, which stops later ICE reports, RTP
                    // reports and uploads from this controller. Every failure is parked for replay
                    // when the network comes back.
                    if ((apiError?.code ?: -1) == ERROR_CODE_REACH_CAPACITY_LIMIT) {
                        logger.i(TAG, "Upload fail, reach capacity limit")
                        enableQos = false
                    }
                    logger.e(TAG, "Upload report fail $throwable", throwable)
                    logger.e(TAG, "Upload report fail,  reports data = $reports")
                    qualityHelper.writeSendReportFailToPreference(System.currentTimeMillis(), callId, sipCallId, direction)
                } else {
                    logger.i(TAG, "Upload report done. ${reports.size}")
                }
            }
        }
        service.uploadStatisticReportAsync(sipCallId ?: "", body).enqueue(callback)
    }

    /**
     * Replays a parked failure: one stats item holding an event with the failure time and the
     * current network type, sent with the stored ids. Skipped when QoS is off.
     */
    private fun sendReportFailedEvent(timestamp: Long, lcc5CallId: String, sipCallId: String, direction: CinnoxCallSession.Direction) {
        if (service == null) {
            logger.e(TAG, "sendReportFailedEvent fail. no service")
            return
        }
        if (!enableQos) {
            return
        }
        val reporter = if (direction == CinnoxCallSession.Direction.INCOMING) "callee" else "caller"
        val networkType = getConnectionType(context)

        val event = JSONObject()
            .put("timestamp", timestamp)
            .put("networkType",  networkType)

        val stats = JSONArray()
        val reportJsonData = JSONObject()
            .put("reporter", reporter)
            .put("lcc5Cid", lcc5CallId)
            .put("stats", stats)
        val statsItem = JSONObject()
        statsItem.put("event", event)
        stats.put(statsItem)
        logger.i(TAG, "sendReportFailedEvent networkType = $networkType")
        val mediaType = "application/json".toMediaTypeOrNull()
        val body = RequestBody.create(mediaType, reportJsonData.toString())

        val callback = object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
            override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                if (throwable != null) {
                    logger.e(TAG, "sendReportFailedEvent  fail $throwable", throwable)

                } else {
                    logger.i(TAG, "sendReportFailedEvent done")
                }
            }
        }
        service.uploadStatisticReportAsync(sipCallId, body).enqueue(callback)
    }

    @Deprecated("Deprecated")
    @Suppress("DEPRECATION")
    private fun getConnectionType(context: Context): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        var result = ""
        connectivityManager?.let { cm ->
            val network = cm.activeNetwork
            val caps = cm.getNetworkCapabilities(network)
            caps?.let {
                result = when {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wifi"
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                    it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
                    else -> ""
                }
            }
        }
        return result
    }

    override val qualityConfig: QualityHelper.Config get() {
        return internalQualityConfig
    }

    /**
     * Removes the pending stats round; initialize schedules a new one.
     */
    override fun stopWebRTCStatistic() {
        synchronized(statisticsLocker) {
            statisticHandler?.removeMessages(STATISTIC_MESSAGE)
        }
    }

    /**
     * Replays a parked upload failure only on the change from unreachable to reachable.
     */
    override fun switchNetworkChange(isReachable: Boolean) {
        logger.d(TAG,"switchNetworkChange : isReachable=$isReachable")
        if (this.isNetworkOff.get() && isReachable) {
            qualityHelper.checkAndSendReportFailEvent()
        }
        this.isNetworkOff.set(isReachable.not())
    }

    /**
     * Audio score stored every fifth round, or -1 before the first.
     */
    override val gAKeepAudioQuality: Double get() = qosStatsDeliveredKeepQuality

    /**
     * The helper's live map, not a copy.
     */
    fun getCurrentStateReport(): Map<String, String> {
        return qualityHelper.currentStateReport
    }

    /**
     * Runs on the statistics thread and dispatches the two timer messages. It holds the controller
     * through a weak reference, so pending messages do not keep the controller alive, and after
     * stop() any later message does nothing.
     */
    private class StatisticHandler(
        looper: Looper, trackController: TrackControllerImpl
    ) : Handler(looper) {

        private val trackControllerRef = WeakReference<TrackControllerImpl>(trackController)
        private var isStop = false

        fun stop() {
            isStop = true
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (isStop) {
                return
            }

            when (msg.what) {
                STATISTIC_MESSAGE -> trackControllerRef.get()?.updatePeerConnectionStatistics()
                ICE_CHECKING_TIME_OUT_MESSAGE -> trackControllerRef.get()?.onIceCheckingTimeOut()
            }
        }

    }

    companion object {
        private const val TAG: String = "TrackControllerImpl"

        /**
         * Number of rounds between stored gAKeepAudioQuality values.
         */
        private const val QOS_STATS_KEEP_TIME_COUNT = 5

        /**
         * Landscape capture size; portrait screen capture swaps width and height.
         */
        protected const val VIDEO_WIDTH = 720
        protected const val VIDEO_HEIGHT = 480
        protected const val VIDEO_FPS = 30

        /**
         * Handler message ids; ICE_CHECKING_TIME_OUT and STATISTIC_STATUS_INTERVAL are in
         * milliseconds.
         */
        protected const val STATISTIC_MESSAGE: Int = 9001
        protected const val ICE_CHECKING_TIME_OUT_MESSAGE: Int = 9002
        protected const val ICE_CHECKING_TIME_OUT: Long = 3000

        protected const val STATISTIC_STATUS_INTERVAL: Long = 1000

        private const val TRACK_ID = "trackId"

        protected const val INBOUND_RTP = "inbound-rtp"
        protected const val REMOTE_INBOUND_RTP = "remote-inbound-rtp"
        protected const val OUTBOUND_RTP = "outbound-rtp"
        protected const val BYTES_RECEIVED = "bytesReceived"
        protected const val PACKETS_LOST = "packetsLost"
        protected const val PACKETS_RECEIVED = "packetsReceived"
        protected const val JITTER = "jitter"
        protected const val MEDIA_TYPE = "mediaType"
        protected const val PACKETS_SENT = "packetsSent"
        protected const val BYTES_SENT = "bytesSent"


        protected const val MEDIA_TYPE_AUDIO = "audio"
        protected const val MEDIA_TYPE_VIDEO = "video"
        protected const val KIND = "kind"
        protected const val ROUND_TRIP_TIME = "roundTripTime"
        private const val MEDIA_SOURCE_ID = "mediaSourceId"
        private const val AUDIO_LEVEL = "audioLevel"
    }
}
