/*
 * Tracks per-user video state for a conference call on top of TrackControllerImpl, sharing its
 * trackMap, videoSender, videoTrackMonitorSinkList, service and trackMonitorNotify. Remote video
 * tracks are keyed by numId. Each one takes the enabled flag and type of whichever user eId it is
 * bound to. State recorded before a track exists (sinks, user bindings, per-user video status) is
 * kept in the maps below and replayed when addRemoteTrack receives the track. Every read or write
 * of the maps happens while holding the trackMap monitor, except the clear in
 * releaseWhenCallDestroyed.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.FrameInfo
import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.ITrack
import com.m800.sdk.call.IVideoTrack
import com.m800.sdk.call.M800CallControl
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
import org.webrtc.RtpTransceiver

internal class ConferenceTrackControllerImpl(
    m800Context: M800Context,
    logger: M800Logger,
    serviceId: String,
    includeLocalVideo: Boolean,
    service: CallEntryService?,
    trackMonitorNotify: TrackMonitorNotify?
) : TrackControllerImpl(
    m800Context,
    logger,
    serviceId,
    includeLocalVideo,
    false,
    service,
    trackMonitorNotify
), ConferenceTrackController {

    /**
     * Keyed by user eId, not track id. Filled by initialVideoTrackMapData and
     * setRemoteVideoEnabled, and read whenever a track is bound so it starts with that user's
     * current type.
     */
    private val trackTypeMap = LinkedHashMap<String, M800CallControl.VideoTrackType>()
    private val trackEnabledMap = LinkedHashMap<String, Boolean>()
    /**
     * Keyed by track numId, so a sink registered before its track arrives can be attached in
     * addRemoteTrack; the HashSet drops duplicate registrations of the same sink.
     */
    private val trackSinkMap = LinkedHashMap<String, HashSet<IM800VideoSink>>()
    /**
     * Kept even when the track is not present yet, so reBindTrackAndUserSync can apply the binding
     * once the track is added.
     */
    private val trackBindMap = LinkedHashMap<String, String>() // trackId -> userEId

    /**
     * A null track id falls back to "0" in every lookup that goes through here.
     */
    private fun getZeroTrackId(trackId: String?) =
        trackId ?: "0"

    /**
     * Re-bind current track id with user eId after peerConnection add track.
     */
    private fun reBindTrackAndUserSync(videoTrack: IVideoTrack): String? {
        // The caller must already hold the trackMap monitor. bindTrackIdWithUserId locks it again,
        // which the reentrant JVM monitor allows. Returns the bound user eId, or null when no
        // binding was recorded for this numId.
        val numId = videoTrack.numId
        return trackBindMap[numId]?.also {
            bindTrackIdWithUserId(numId, it)
        }
    }

    /**
     * Caller holds the trackMap monitor. Unbinding resets the track to CAMERA and disabled;
     * binding copies the user's stored state, defaulting to CAMERA and disabled when the user has
     * no entry yet.
     */
    private fun updateVideoTrackSync(videoTrack: VideoWebRTCTrack, userEId: String?) {
        if (userEId == null) {
            videoTrack.userId = null
            videoTrack.setTrackType(M800CallControl.VideoTrackType.CAMERA)
            videoTrack.setEnabled(false)
        } else {
            videoTrack.userId = userEId
            videoTrack.setTrackType(trackTypeMap[userEId] ?: M800CallControl.VideoTrackType.CAMERA)
            videoTrack.setEnabled(trackEnabledMap[userEId] ?: false)
        }
    }

    override fun sendVideoStatusChangedRequest(
        callId: String,
        roomId: String,
        type: String,
        enabled: Boolean
    ) {

        // Only failures are reported, and only to the log. A response whose code is anything other
        // than 0 counts as a failure, as does a missing body or a thrown error.
        val request = CallEntryData.UpdateConfVideoStatusCallRequest(type, enabled)

        val callback = object :
            ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
            override fun onApiResponseResult(
                data: ApiResponse<Unit>?,
                throwable: Throwable?
            ) {

                if (throwable != null) {
                    logger.e(
                        TAG,
                        "sendVideoStatusChangedRequest : ${throwable.message}",
                        throwable
                    )

                    return
                }

                if (data == null || data.code != 0) {

                    logger.e(
                        TAG,
                        "Failed to send video status, " +
                                "type: $type, " +
                                "enabled: $enabled, " +
                                "http code = ${data?.code}, " +
                                "message = ${data?.message}",
                    )
                }
            }
        }

        val callService = service
        if (callService != null) {

            callService.updateConfVideoStatusAsync(
                serviceId,
                roomId,
                request
            ).enqueue(callback)

        } else {
            logger.e(TAG, "sendVideoStatusChangedRequest : call entry service null")
        }
    }

    override fun addRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {

        // The sink goes onto every video track that already has this numId and is also stored, so
        // a track with that numId added later gets it in addRemoteTrack.
        synchronized(trackMap) {
            val iTrackId = getZeroTrackId(trackId)
            trackMap.forEach { (_, track) ->
                if (track is IVideoTrack && track.numId == iTrackId)
                    track.addSink(sink)
            }

            val combineSink = trackSinkMap[iTrackId] ?: hashSetOf()
            combineSink.add(sink)
            trackSinkMap[iTrackId] = combineSink
        }
    }

    override fun removeRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {

        synchronized(trackMap) {

            val iTrackId = getZeroTrackId(trackId)
            trackMap.forEach { (_, track) ->
                if (track is IVideoTrack && track.numId == iTrackId)
                    track.removeSink(sink)
            }
            // An emptied set stays in trackSinkMap; it simply replays nothing.
            trackSinkMap[iTrackId]?.remove(sink)
        }
    }

    override fun onFrameStatusChanged(trackId: String, width: Int, height: Int, rotation: Int) {

        // If several tracks share the numId, the last one visited decides. Frame changes from
        // disabled or unknown tracks are dropped. The lock is released before the listener is
        // called.
        var enabled = false
        var bindTrackId: String? = null
        synchronized(trackMap) {
            trackMap.forEach { (_, track) ->
                if (track is VideoWebRTCTrack && track.numId == trackId) {
                    enabled = track.enabled()
                    bindTrackId = track.numId
                }
            }
        }

        if (!enabled) {
            return
        }

        bindTrackId?.let { id ->
            trackMonitorNotify?.onFrameStatusChanged(id, width, height, rotation)
        }
    }

    override fun initialVideoTrackMapData(
        ownerEid: String,
        presenterEid: String?,
        userInfoList: List<ConferenceTrackController.UserInfo>
    ): Map<String, List<String>> {
        logger.d(
            TAG,
            "initialVideoTrackMapData: owner: $ownerEid, presenterEid: $presenterEid," +
                    " user size: ${userInfoList.size}"
        )

        val remoteVideoTrackIdMap = linkedMapOf<String, MutableList<String>>()

        // Stores each listed user's state first, so that tracks bound later also pick it up. It
        // then applies that state to tracks that already have a user. Example: user A with
        // enabled=true bound to tracks "1" and "2" gives {A: ["1","2"]}. Users without tracks do
        // not appear in the result, and unbound tracks keep their state.
        synchronized(trackMap) {
            userInfoList.forEach {
                trackEnabledMap[it.eId] = it.enabled
                trackTypeMap[it.eId] = it.videoTrackType
            }

            val trackWebRTCMap = linkedMapOf<String, ITrack>()
            trackMap.forEach { (id, track) ->
                if (track is VideoWebRTCTrack) {
                    trackWebRTCMap[id] = track
                }
            }

            trackWebRTCMap.forEach { (_, s) ->
                val track = s as VideoWebRTCTrack
                val userEId = track.userId
                if (userEId != null) {

                    track.setEnabled(trackEnabledMap[userEId] ?: false)
                    track.setTrackType(trackTypeMap[userEId] ?: M800CallControl.VideoTrackType.CAMERA)

                    remoteVideoTrackIdMap[userEId]?.let {
                        it.add(track.numId)
                    } ?: let {
                        remoteVideoTrackIdMap[userEId] = arrayListOf(track.numId)
                    }
                }
            }

        }

        return remoteVideoTrackIdMap
    }

    override fun notifyUserJoin(userEid: String) {
    }

    override fun notifyUserLeave(userEid: String): List<String>? {
        // Each of the user's tracks is reset to CAMERA and disabled. trackBindMap and the user's
        // stored state are left as they are. Returns null instead of an empty list when the user
        // had no tracks.
        val resultTrackIds = arrayListOf<String>()

        synchronized(trackMap) {
            trackMap.forEach { (_, track) ->
                if (track is VideoWebRTCTrack && track.userId == userEid) {

                    resultTrackIds.add(track.numId)

                    updateVideoTrackSync(track, null)
                }
            }
        }

        return resultTrackIds.ifEmpty { null }
    }

    /**
     * Bind track id with user eId.
     */
    override fun bindTrackIdWithUserId(trackId: String?, userEId: String?): String? {
        // The binding is recorded whether or not the track exists yet. The return value is the
        // track's numId only when a matching VideoWebRTCTrack was found and updated, otherwise
        // null.
        val iTrackId = getZeroTrackId(trackId)

        synchronized(trackMap) {
            logger.d(TAG, "bindTrackIdWithUserId: $iTrackId, map size: ${trackMap.size}")

            var webRTCTrack: VideoWebRTCTrack? = null

            trackMap.forEach {
                // find webRTC track
                val iTrack = it.value
                if (iTrack is VideoWebRTCTrack) {
                    if (iTrack.numId == iTrackId) {
                        webRTCTrack = iTrack
                    }
                }
            }

            val resultId = webRTCTrack?.let {
                // update webRTC track status
                updateVideoTrackSync(it, userEId)
                it.numId
            }

            if (userEId != null) {
                trackBindMap[iTrackId] = userEId
            } else {
                // no user bound, remove record.
                trackBindMap.remove(iTrackId)
            }

            return resultId
        }
    }

    override fun isIncludeVideo(): Boolean = true

    override fun getRemoteVideoTrackFrameInfo(trackId: String?): FrameInfo {

        // With no monitor sink for this id, the default with an empty trackId and zero sizes is
        // returned; when several sinks match, the last one wins.
        var frameInfo = FrameInfo("", 0, 0, 0)

        synchronized(trackMap) {

            val iTrackId = getZeroTrackId(trackId)
            videoTrackMonitorSinkList.forEach {
                if (it.trackId == iTrackId) {
                    frameInfo = it.frameInfo
                }
            }
        }

        return frameInfo
    }

    override fun getRemoteVideoTrackType(trackId: String?): M800CallControl.VideoTrackType {

        // Unknown ids report CAMERA.
        var videoTrackType = M800CallControl.VideoTrackType.CAMERA

        synchronized(trackMap) {

            val iTrackId = getZeroTrackId(trackId)
            trackMap.forEach { (_, track) ->
                if (track is VideoWebRTCTrack && track.numId == iTrackId) {
                    videoTrackType = track.getTrackType()
                }
            }
        }

        return videoTrackType
    }

    /**
     * Trigger the monitor sink frame changed callback, to notify new frame info status.
     */
    override fun reTriggerFrameChangedNotify(trackId: String?) {

        // The notification is posted to the Main dispatcher on a new scope, and
        // onFrameStatusChanged filters it again. If no monitor sink exists, info.trackId is "", no
        // track matches, and nothing reaches trackMonitorNotify.
        getRemoteVideoTrackFrameInfo(trackId).let { info ->
            logger.i(
                TAG,
                "re-notify, trackId: $trackId, ${info.trackId}, ${info.width}, ${info.height}, ${info.rotation}"
            )

            CoroutineScope(Dispatchers.Main).launch {
                onFrameStatusChanged(
                    info.trackId,
                    info.width,
                    info.height,
                    info.rotation
                )
            }
        }
    }

    override fun isRemoteVideoEnabled(trackId: String?): Boolean {

        synchronized(trackMap) {
            val iTrackId = getZeroTrackId(trackId)
            // Reports false for ids with no matching VideoWebRTCTrack.
            var enable = false

            trackMap.forEach { (_, track) ->
                if (track is VideoWebRTCTrack) {
                    if (track.numId == iTrackId) {
                        enable = track.enabled()
                    }
                }
            }

            return enable
        }
    }

    override fun setRemoteVideoEnabled(id: String?, type: String, enabled: Boolean): List<String>? {
        // Here id is a user eId. Its type and enabled flag are stored even when no track is bound
        // yet, so a later bind applies them. The return value lists the numIds of tracks that were
        // updated, or null when there were none.
        if (id == null) {
            return null
        }

        val videoTrackType = M800CallControl.VideoTrackType.fromString(type)

        val resultTrackIds = arrayListOf<String>()
        synchronized(trackMap) {

            trackTypeMap[id] = videoTrackType
            trackEnabledMap[id] = enabled

            // update all video tracks bound to this user
            val trackWebRTCMap = linkedMapOf<String, ITrack>()
            trackMap.forEach { (numId, iTrack) ->
                if (iTrack is VideoWebRTCTrack && iTrack.userId == id) {
                    trackWebRTCMap[numId] = iTrack
                }
            }

            trackWebRTCMap.forEach { (_, track) ->

                val webRTCTrack = track as? VideoWebRTCTrack
                if (webRTCTrack != null) {
                    resultTrackIds.add(webRTCTrack.numId)

                    webRTCTrack.setTrackType(videoTrackType)
                    webRTCTrack.setEnabled(enabled)
                }
            }
        }

        return resultTrackIds.ifEmpty { null }
    }

    override fun addRemoteTrack(track: ITrack): String? {
        logger.d(TAG, "addRemoteTrack")

        synchronized(trackMap) {
            if (track is IVideoTrack) {

                // Video tracks are keyed by numId and all other tracks by id. The order matters:
                // the monitor sink is attached first, then any sinks registered in advance, and
                // finally a pending user binding sets the enabled flag and type.
                trackMap[track.numId] = track

                // register video track monitor information.
                val monitorSink =
                    VideoTrackMonitorSink(track.numId, this)
                videoTrackMonitorSinkList.add(monitorSink)

                track.addSink(monitorSink)

                trackSinkMap[track.numId]?.let { list ->
                    list.forEach {
                        track.addSink(it)
                    }
                }

                // Returns the user eId the track was rebound to, not a track id; non-video tracks
                // always return null.
                return reBindTrackAndUserSync(track)

            } else {
                trackMap[track.id] = track
            }
        }

        return null
    }

    override fun addTrackToPeerConnectionSync(
        track: MediaStreamTrack,
        pc: PeerConnection
    ) {
        // Reuses the existing sender by swapping its track; the false argument tells WebRTC the
        // sender does not take ownership of the track.
        if (videoSender != null) {
            videoSender?.setTrack(track, false)
        } else {

            // Two simulcast layers: "hd" at full resolution and "ld" scaled down by 4 in each
            // dimension. For example, 1280x720 sends 1280x720 and 320x180.
            val encodings: MutableList<RtpParameters.Encoding> = ArrayList()
            encodings.add(RtpParameters.Encoding("hd", true, 1.0))
            encodings.add(RtpParameters.Encoding("ld", true, 4.0))

            // Add video track; the sender refuses a change of its encoding count later, so the
            // simulcast encodings are given when its transceiver is created.
            videoSender = pc.addTransceiver(track, RtpTransceiver.RtpTransceiverInit(
                RtpTransceiver.RtpTransceiverDirection.SEND_RECV, emptyList(), encodings)).sender
        }
    }

    /**
     * Only this class's four maps are cleared. trackMap, the monitor sinks and videoSender are not
     * touched here.
     */
    override fun releaseWhenCallDestroyed() {

        // Clear resource
        trackTypeMap.clear()
        trackEnabledMap.clear()
        trackSinkMap.clear()
        trackBindMap.clear()
    }

    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG: String = ConferenceTrackControllerImpl::class.java.simpleName
    }
}
