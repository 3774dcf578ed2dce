/*
 * Manages video tracks for a conference call on top of TrackControllerImpl: one simulcast send
 * transceiver for local video, and remote video tracks matched to conference users. Per-user video
 * type and enabled flag are kept by user eid. Sink sets and track-to-user bindings are kept by
 * numeric track id, so sinks and bindings registered before a track arrives are applied when
 * addRemoteTrack receives it. Binding a track copies the user's stored type and flag onto it, and
 * unbinding resets it to a disabled camera track. Frame size changes are forwarded to
 * trackMonitorNotify only for enabled tracks.
 */
package com.m800.sdk.call.internal.track

import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RtpParameters
import org.webrtc.RtpSender
import org.webrtc.RtpTransceiver
import com.m800.sdk.call.internal.impl.VideoWebRTCTrack

internal class ConferenceTrackControllerImpl(
        m800Context: M800Context,
        logger: M800Logger,
        serviceId: String,
        includeLocalVideo: Boolean,
        service: CallEntryService?,
        trackMonitorNotify: TrackMonitorNotify?
) : TrackControllerImpl(m800Context, logger, serviceId, includeLocalVideo, false, service, trackMonitorNotify),
    ConferenceTrackController {

    /**
     * Last video type reported per user eid by initialVideoTrackMapData or setRemoteVideoEnabled,
     * copied onto a track whenever it is bound to that user.
     */
    private val trackTypeMap = linkedMapOf<String, M800CallSession.VideoTrackType>()
    /**
     * Last enabled flag per user eid; a user with no entry is treated as disabled when a track is
     * bound to them.
     */
    private val trackEnabledMap = linkedMapOf<String, Boolean>()
    // user track id and binding sink set
    private val trackSinkMap = linkedMapOf<String, HashSet<IM800VideoSink>>()
    // user track id and binding user eid
    private val trackBindMap = linkedMapOf<String, String>()

    /**
     * Reuses an existing sender by swapping its track. Otherwise it adds a send-receive
     * transceiver with two simulcast encodings, "hd" at full resolution and "ld" with
     * scaleResolutionDownBy 4, so a 1280x720 capture is also sent as 320x180.
     */
    override fun addTrackToPeerConnectionSync(track: MediaStreamTrack, pc: PeerConnection) {
        if (videoSender != null) {
            // Passing false means the sender does not take ownership of the track.
            videoSender?.setTrack(track, false)
        } else {
            val encodings = mutableListOf(
                RtpParameters.Encoding("hd", true, 1.0),
                RtpParameters.Encoding("ld", true, 4.0)
            )
            // The sender refuses a change of its encoding count later, so the simulcast encodings
            // are given when its transceiver is created.
            videoSender = pc.addTransceiver(track, RtpTransceiver.RtpTransceiverInit(
                RtpTransceiver.RtpTransceiverDirection.SEND_RECV, emptyList(), encodings)).sender
        }
    }

    /**
     * Video tracks are keyed by numId and others by id. A video track gets a monitor sink, any
     * sinks registered earlier, and its recorded user binding. Returns the bound user eid, or null
     * when there is no binding or the track is not video.
     */
    override fun addRemoteTrack(track: ITrack): String? {
        logger.d(TAG, "addRemoteTrack")
        var result: String? = null

        synchronized(trackMap) {
            if (track is IVideoTrack) {
                trackMap[track.numId] = track
                val monitorSink = VideoTrackMonitorSink(track.numId, this)
                videoTrackMonitorSinkList.add(monitorSink)
                track.addSink(monitorSink)
                // Replays sinks added through addRemoteVideoSink before this track existed.
                trackSinkMap[track.numId]?.let { list ->
                    list.forEach { sink ->
                        track.addSink(sink)
                    }
                }

                // bindTrackIdWithUserId locks trackMap again, which works because JVM monitors are
                // reentrant on the same thread.
                result = reBindTrackAndUserSync(track)
            } else {
                trackMap[track.id] = track
            }
        }
        return result
    }

    override val isIncludeVideo: Boolean = true

    /**
     * Re-runs bindTrackIdWithUserId with the eid recorded for this numId, so the new track takes
     * that user's type and enabled flag; returns null when nothing was recorded.
     */
    private fun reBindTrackAndUserSync(videoTrack: IVideoTrack): String? {
        val trackId = videoTrack.numId
        return trackBindMap[trackId]?.let {
            bindTrackIdWithUserId(trackId, it)
            it
        }
    }

    /**
     * Attaches the sink to every current video track with the matching numId and records it, so a
     * track added later under the same numId gets it too.
     */
    override fun addRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        synchronized(trackMap) {
            val t = getZeroTrackId(trackId)
            trackMap.forEach { (_, u) ->
                if (u is IVideoTrack && u.numId == t) {
                    u.addSink(sink)
                }
            }

            // A set per track id, so adding the same sink twice records it once.
            val videoTrackSinkList = trackSinkMap[t] ?: hashSetOf()
            videoTrackSinkList.add(sink)
            trackSinkMap[t] = videoTrackSinkList
        }
    }

    /**
     * Detaches the sink from live tracks and from the recorded set; an emptied set stays in
     * trackSinkMap.
     */
    override fun removeRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        synchronized(trackMap) {
            val t = getZeroTrackId(trackId)
            trackMap.forEach { (_, u) ->
                if (u is IVideoTrack && u.numId == t) {
                    u.removeSink(sink)
                }
            }

            trackSinkMap[t]?.remove(sink)
        }
    }

    /**
     * Stores each listed user's flag and type, then reapplies them to every VideoWebRTCTrack that
     * already has a userId. Returns user eid to numIds, e.g. tracks "1" and "2" bound to user A
     * give {A: ["1", "2"]}. Tracks with no userId are left out, and ownerEid and presenterEid are
     * only logged.
     */
    override fun initialVideoTrackMapData(
            ownerEid: String,
            presenterEid: String?,
            userInfoList: List<ConferenceTrackController.UserInfo>
    ): Map<String, List<String>> {
        logger.d(TAG, "initialVideoTrackMapData: owner: $ownerEid, presenterEid: $presenterEid, user size: ${userInfoList.size}")
        val userMap = mutableMapOf<String, MutableList<String>>()
        synchronized(trackMap) {
            userInfoList.forEach {
                trackEnabledMap[it.eId] = it.enabled
                trackTypeMap[it.eId] = it.videoTrackType
            }

            val videoTrackMap = trackMap.filterValues {
                it is VideoWebRTCTrack
            }

            videoTrackMap.forEach { (_, u) ->
                val webRtcTrack = u as VideoWebRTCTrack
                webRtcTrack.userId?.let {
                    // A bound user missing from userInfoList leaves the track disabled as a camera
                    // track.
                    webRtcTrack.setEnabled(trackEnabledMap[it] ?: false)
                    webRtcTrack.trackType = trackTypeMap[it] ?: M800CallSession.VideoTrackType.CAMERA

                    val trackIdList = userMap[it]
                            ?: mutableListOf()
                    trackIdList.add(webRtcTrack.numId)
                    userMap[it] = trackIdList
                }
            }
        }
        return userMap
    }

    /**
     * Resets every track bound to the leaving user to an unbound, disabled camera track and
     * returns their numIds, or null when the user had none. trackBindMap is not changed here.
     */
    override fun notifyUserLeave(userEid: String): List<String>? {
        val trackIdList = mutableListOf<String>()
        synchronized(trackMap) {
            trackMap.forEach { (_, u) ->
                val webRtcTrack = u as? VideoWebRTCTrack
                webRtcTrack?.let {
                    if (it.userId == userEid) {
                        trackIdList.add(it.numId)
                        updateVideoTrackSync(it, null)
                    }
                }
            }
        }

        return if (trackIdList.isEmpty()) null else trackIdList
    }

    /**
     * A null trackId means "0". Applies the user's stored state to the matching VideoWebRTCTrack,
     * or resets it when userEId is null. Returns that track's numId, or null when no track matches
     * yet.
     */
    override fun bindTrackIdWithUserId(trackId: String?, userEId: String?): String? {
        return synchronized(trackMap) {
            val t = getZeroTrackId(trackId)
            var trackIdString: String? = null
            logger.d(TAG, "bindTrackIdWithUserId: $t, map size: ${trackMap.size}")
            var videoTrack: VideoWebRTCTrack? = null
            trackMap.forEach { (_, u) ->
                val webRtcTrack = u as? VideoWebRTCTrack
                webRtcTrack?.let {
                    if (it.numId == t) {
                        videoTrack = it
                    }
                }
            }

            videoTrack?.let {
                trackIdString = it.numId
                updateVideoTrackSync(it, userEId)
            }

            // The binding is recorded even without a matching track, so reBindTrackAndUserSync can
            // apply it when the track arrives.
            if (userEId != null) {
                trackBindMap[t] = userEId
            } else {
                trackBindMap.remove(t)
            }
            return@synchronized trackIdString
        }
    }

    /**
     * Null unbinds and resets the track; otherwise the user's stored type and flag are copied,
     * defaulting to a disabled camera track.
     */
    private fun updateVideoTrackSync(videoTrack: VideoWebRTCTrack, userEId: String?) {
        if (userEId == null) {
            videoTrack.userId = null
            videoTrack.trackType = M800CallSession.VideoTrackType.CAMERA
            videoTrack.setEnabled(false)
        } else {
            videoTrack.userId = userEId
            videoTrack.trackType = trackTypeMap[userEId] ?: M800CallSession.VideoTrackType.CAMERA
            videoTrack.setEnabled(trackEnabledMap[userEId] ?: false)
        }
    }

    /**
     * id is a user eid. The type and flag are stored before updating tracks, so tracks bound to
     * this user later also get them. Returns the numIds of tracks already bound to the user, or
     * null if none. A null id returns at once and stores nothing.
     */
    override fun setRemoteVideoEnabled(id: String?, type: String, enabled: Boolean): List<String>? {
        if (id == null) return null
        val trackType = M800CallSession.VideoTrackType.fromString(type)

        val trackIdList = mutableListOf<String>()
        synchronized(trackMap) {
            trackTypeMap[id] = trackType
            trackEnabledMap[id] = enabled
            val videoTrackMap = trackMap.filterValues {
                it is VideoWebRTCTrack && it.userId == id
            }

            videoTrackMap.forEach { (_, u) ->
                val webRtcTrack = u as? VideoWebRTCTrack
                webRtcTrack?.let {
                    trackIdList.add(it.numId)
                    it.trackType = trackType
                    it.setEnabled(enabled)
                }
            }
        }

        return if (trackIdList.isEmpty()) null else trackIdList
    }

    /**
     * Returns false when no video track has the id; if several match, the last in map order
     * decides.
     */
    override fun isRemoteVideoEnabled(trackId: String?): Boolean {
        var enabled = false
        synchronized(trackMap) {
            val t = getZeroTrackId(trackId)
            trackMap.forEach { (_, u) ->
                val webRtcTrack = u as? VideoWebRTCTrack
                if (webRtcTrack?.numId == t) {
                    enabled = webRtcTrack.enabled()
                }
            }
        }

        return enabled
    }

    /**
     * CAMERA when no video track has the id; the last match in map order wins.
     */
    override fun getRemoteVideoTrackType(trackId: String?): M800CallSession.VideoTrackType {
        var trackType = M800CallSession.VideoTrackType.CAMERA
        synchronized(trackMap) {
            val t = getZeroTrackId(trackId)
            trackMap.forEach { (_, u) ->
                val webRtcTrack = u as? VideoWebRTCTrack
                if (webRtcTrack?.numId == t) {
                    trackType = webRtcTrack.trackType
                }
            }
        }

        return trackType
    }

    /**
     * Read from the monitor sink of that track id. Without one, the result has an empty track id
     * and zero sizes.
     */
    override fun getRemoteVideoTrackFrameInfo(trackId: String?): FrameInfo {
        var frameInfo = FrameInfo("", 0, 0, 0)
        synchronized(trackMap) {
            val t = getZeroTrackId(trackId)
            videoTrackMonitorSinkList.forEach {
                if (it.trackId == t) {
                    frameInfo = it.frameInfo
                }
            }
        }
        return frameInfo
    }

    /**
     * The track is looked up under the lock, and the listener is called after the lock is
     * released.
     */
    override fun onFrameStatusChanged(trackId: String, width: Int, height: Int, rotation: Int) {
        var enabled = false
        var userTrackId: String? = null
        synchronized(trackMap) {
            trackMap.forEach { (_, u) ->
                val webRtcTrack = u as? VideoWebRTCTrack
                if (webRtcTrack?.numId == trackId) {
                    enabled = webRtcTrack.enabled()
                    userTrackId = webRtcTrack.numId
                }
            }
        }

        // Frames from unknown or disabled tracks are not reported.
        if (!enabled) {
            return
        }
        userTrackId?.let {
            trackMonitorNotify?.onFrameStatusChanged(it, width, height, rotation)
        }
    }

    /**
     * Fire-and-forget: the outcome is only logged, and nothing is returned or retried.
     */
    override fun sendVideoStatusChangedRequest(callId: String, roomId: String, type: String, enabled: Boolean) {
        val request = CallEntryData.UpdateConfVideoStatusCallRequest(
                type,
                enabled
        )
        val callback = object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
            override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                if (throwable != null) {
                    logger.e(TAG, "sendVideoStatusChangedRequest : ${throwable.message}", throwable)
                } else {
                    // Only code 0 counts as success; a null response is logged as a failure.
                    val isSuccess = data?.code == 0
                    if (!isSuccess) {
                        logger.e(
                                TAG,
                                "Failed to send video status, type: $type, enabled: $enabled, http code = ${data?.code}, message = ${data?.message}"
                        )
                    }
                }
            }
        }

        val callEntryService = service
        // Without a service, no request is sent; the callback built above is never used.
        if (callEntryService == null) {
            logger.e(TAG, "sendVideoStatusChangedRequest : call entry service null")
            return
        }
        callEntryService.updateConfVideoStatusAsync(
                serviceId,
                roomId,
                request
        )
                .apply {
                    this.enqueue(callback)
                }
    }

    /**
     * Clears the per-user and per-track bookkeeping only; trackMap and the monitor sinks are not
     * touched here, and this runs without the trackMap lock.
     */
    override fun releaseWhenCallDestroyed() {
        trackTypeMap.clear()
        trackEnabledMap.clear()
        trackSinkMap.clear()
        trackBindMap.clear()
    }

    /**
     * Calls that give no track id address track "0".
     */
    private fun getZeroTrackId(trackId: String?) = trackId ?: "0"

    /**
     * Replays the last known frame info through onFrameStatusChanged on the main dispatcher, so a
     * track that is disabled or has no monitor sink still produces no notification.
     */
    override fun reTriggerFrameChangedNotify(trackId: String?) {
        val frameInfo = getRemoteVideoTrackFrameInfo(trackId)
        logger.i(TAG, "re-notify, trackId: $trackId, ${frameInfo.trackId}, ${frameInfo.width}, ${frameInfo.height}, ${frameInfo.rotation}")
        CoroutineScope(Dispatchers.Main).launch {
            onFrameStatusChanged(
                    frameInfo.trackId,
                    frameInfo.width,
                    frameInfo.height,
                    frameInfo.rotation
            )
        }
    }

    companion object {
        private const val TAG = "ConferenceTrackControllerImpl"
    }
}
