/*
 * Turns WebRTC stats into quality scores and quality reports. addNewAudioState and
 * addNewVideoState each compare a sample with the previous one of the same kind, giving an audio
 * MOS of 1 to 4.5 or a video score of 1 to 5, and 0 when no score can be formed. The audio path
 * also keeps a debounced count of poor scores, which isNeedToReport reads. prepareRtpReport and
 * prepareIceReport copy chosen fields of a stats map into JSON and queue them, and a coroutine
 * hands the queue to the report callback in bulk. A failed upload can be parked in preferences and
 * replayed later through checkAndSendReportFailEvent.
 */
package com.m800.sdk.call.internal.track

import android.os.SystemClock
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.logger.M800Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.PeerConnection
import org.webrtc.RTCStats
import kotlin.math.ln
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Only stats members named here are copied into an RTP report entry; any other member of the same
 * stats object is dropped.
 */
internal val RTP_REPORT_KEYS = listOf(
        "audioLevel",
        "bytesReceived",
        "bytesSent",
        "codecId",
        "fecPacketsDiscarded",
        "fecPacketsReceived",
        "frameHeight",
        "frameWidth",
        "framesDecoded",
        "framesDropped",
        "framesPerSecond",
        "framesReceived",
        "firCount",
        "headerBytesReceived",
        "jitter",
        "jitterBufferDelay",
        "jitterBufferTargetDelay",
        "jitterBufferMinimumDelay",
        "jitterBufferEmittedCount",
        "keyFramesDecoded",
        "kind",
        "lastPacketReceivedTimestamp",
        "nackCount",
        "packetsLost",
        "packetsReceived",
        "packetsSent",
        "pliCount",
        "qpSum",
        "roundTripTime",
        "fractionLost",
        "ssrc",
        "timestamp",
        "totalAudioEnergy"
)

/**
 * Same filter for transport and candidate stats; id and timestamp are written separately
 * afterwards, so they appear even when they are not among the members.
 */
internal val ICE_REPORT_KEYS = listOf(
        "candidateType",
        "deleted",
        "dtlsState",
        "id",
        "ip",
        "networkType",
        "port",
        "priority",
        "protocol",
        "selectedCandidatePairChanges",
        "selectedCandidatePairId",
        "timestamp"
)

/**
 * Stats type names; collectRtpReport also uses the three RTP ones as the names of the JSON arrays
 * in a report.
 */
internal val STATE_KEY_INBOUND_RTP = "inbound-rtp"
internal val STATE_KEY_OUTBOUND_RTP = "outbound-rtp"
internal val STATE_KEY_REMOTE_INBOUND_RTP = "remote-inbound-rtp"
/**
 * Stats types used for ICE; collectIceReport stores each stats object under its own type, so these
 * are also the keys of an ICE report.
 */
internal val STATE_KEY_TRANSPORT = "transport"
internal val STATE_KEY_LOCAL_CANDIDATE = "local-candidate"
internal val STATE_KEY_REMOTE_CANDIDATE = "remote-candidate"

/**
 * Member names followed from a transport to its selected candidate pair, and from the pair to its
 * two candidates.
 */
internal val MEMBER_KEY_SELECTED_CANDIDATE_PAIR_ID = "selectedCandidatePairId"
internal val MEMBER_KEY_LOCAL_CANDIDATE_ID = "localCandidateId"
internal val MEMBER_KEY_REMOTE_CANDIDATE_ID = "remoteCandidateId"

/**
 * Holds per-call state: the previous audio and video samples, the MOS debounce counters, the
 * pending report queue and the candidate summary in currentStateReport.
 */
internal class QualityHelper(
    private val logger: M800Logger,
    private val context: M800Context
) {
    companion object {
        private const val TAG = "QualityHelper"
        /**
         * Bits per second. Below this the video score is 0, and it is also the low end of the
         * logarithmic scale in addNewVideoState.
         */
        private const val MIN_VIDEO_BITRATE = 30_000.0
        private const val DEBOUNCE_COUNT = 3

        /**
         * Preference keys for a single parked upload failure; writing again overwrites the earlier
         * record.
         */
        const val PREFERENCE_KEY_SEND_REPORT_FAILED_TIMESTAMP = "send_statistic_report_failed_timestamp"
        const val PREFERENCE_KEY_SEND_REPORT_FAILED_LCC5_CALLID = "send_statistic_report_failed_lcc5_callId"
        const val PREFERENCE_KEY_SEND_REPORT_FAILED_SIP_CALLID = "send_statistic_report_failed_sip_callId"
        const val PREFERENCE_KEY_SEND_REPORT_FAILED_DIRECTION = "send_statistic_report_failed_direction"

        /**
         * Keys of currentStateReport, filled from the selected candidates when ICE reports
         * CONNECTED.
         */
        val KEY_LOCAL_CANDIDATE_TYPE = "localCandidateType"
        val KEY_LOCAL_CANDIDATE_PROTOCOL = "localCandidateProtocol"
        val KEY_REMOTE_CANDIDATE_TYPE = "remoteCandidateType"
        val KEY_REMOTE_CANDIDATE_PROTOCOL = "remoteCandidateProtocol"
    }

    /**
     * Tuning values with defaults. mosCheckInterval, mosQualified and the two mosUnqualified
     * counts drive the MOS debounce; bulkWaitTimeout is in seconds and bulkQueueLimit is a report
     * count for the bulk queue.
     */
    data class Config(
        var enableReport: Boolean = true,
        var mosCheckInterval: Int = 3,
        var mosQualified: Double = 3.0,
        var mosUnqualifiedThreshold: Int = 3,
        var mosUnqualifiedCountToCeiling: Int = 3,
        var bulkWaitTimeout: Int = 6,
        var bulkQueueLimit: Int = 30,
        var noRtpTimeout: Int = 30,
        var iceConnectionTimeout: Int = 10
    ) {
        companion object {
            /**
             * Fields are read in order, and a missing or mistyped key throws. The fields before
             * that key keep their JSON values and the rest keep their defaults. The error is
             * logged and not rethrown, so a Config is always returned.
             */
            fun fromJsonString(json: String): Config {
                val output = Config()

                try {
                    val jsonObject = JSONObject(json)
                    output.enableReport = jsonObject.getBoolean("keyReportEnable")
                    output.mosCheckInterval = jsonObject.getInt("keyCheckMosInterval")
                    output.mosQualified = jsonObject.getDouble("keyQualifiedMos")
                    output.mosUnqualifiedThreshold = jsonObject.getInt("keyUnqualifiedCountThreshold")
                    output.mosUnqualifiedCountToCeiling = jsonObject.getInt("keyUnqualifiedCountToCeiling")
                    output.bulkWaitTimeout = jsonObject.getInt("keyReportBulkTimeout")
                    output.bulkQueueLimit = jsonObject.getInt("keyReportBulkLimit")
                    output.noRtpTimeout = jsonObject.getInt("keyNoRtpTimeout")
                    output.iceConnectionTimeout = jsonObject.getInt("keyIceConnectionTimeout")
                } catch(e: Exception) {
                    M800Logger.shareInstance().e(TAG, "Remote config error $e", e)
                }

                M800Logger.shareInstance().i(TAG, "quality config (${output.enableReport},"
                        + "${output.mosCheckInterval},"
                        + "${output.mosQualified},"
                        + "${output.mosUnqualifiedThreshold},"
                        + "${output.mosUnqualifiedCountToCeiling},"
                        + "${output.bulkWaitTimeout},"
                        + "${output.bulkWaitTimeout}, "
                        + "${output.iceConnectionTimeout})")

                return output
            }
        }
    }

    /**
     * Written by collectIceReport when the state is CONNECTED and handed out by the controller's
     * getCurrentStateReport; this class only adds or overwrites entries.
     */
    val currentStateReport: MutableMap<String, String> = mutableMapOf()

    /**
     * Replaced by a copy in setConfig, so later edits to the caller's Config do not reach this
     * helper.
     */
    private var config: Config = Config()
    /**
     * Previous sample of each kind; each new score is computed against it.
     */
    private var lastVideoStats: StatisticInfo? = null
    private var lastAudioStatus: StatisticInfo? = null
    /**
     * mosCheckCount counts audio samples up to mosCheckInterval. mosUnqualifiedCount is the
     * debounced number of poor scores, kept between 0 and mosUnqualifiedCountToCeiling.
     */
    private var mosCheckCount = 0
    private var mosUnqualifiedCount = 0

    private var reportCallback: ((List<JSONObject>) -> Unit)? = null
    private var sendReportFailEventCallback: ((Long, String, String, CinnoxCallSession.Direction) -> Unit)? = null

    private var reportList = mutableListOf<JSONObject>()
    /**
     * The running bulk-wait coroutine, if any; while it is active, new reports only join the
     * queue.
     */
    private var reportJob: Job? = null

    /**
     * Maps a pixel count to a target bitrate on the same bits-per-second scale as the measured
     * rate. For 480 * 720 = 345,600 pixels it comes to about 1,081,000.
     */
    private fun targetBitrateForPixelCount(pixelCount: Long): Double {
        return 10.0.pow(2.069924867 * (log10(pixelCount.toDouble()).pow(0.6250223771)))
    }

    /**
     * Scores received video from the byte rate since the previous sample. The score is 0 below
     * MIN_VIDEO_BITRATE; above it, a log scale runs from 1 at 30,000 bit/s to 5 at the 480x720
     * target. The first call only stores the sample and returns 0.
     */
    fun addNewVideoState(currentStats: StatisticInfo): Double {
        var output = 0.0

        lastVideoStats?.let { lastStats ->
            val deltaTime = currentStats.timestamp - lastStats.timestamp
            // A byte count smaller than last time is taken as a restarted counter, so the whole
            // new count becomes the delta.
            val deltaBytes = if (currentStats.bytesReceived >= lastStats.bytesReceived) {
                (currentStats.bytesReceived - lastStats.bytesReceived)
            } else {
                currentStats.bytesReceived
            }

            // Timestamps are in microseconds, so 125,000 bytes over 1,000,000 us gives 1,000,000
            // bit/s.
            val bitsPerSecond = deltaBytes * 8.0 / (deltaTime / 1000000.0)
            val targetKBps = targetBitrateForPixelCount(480 * 720)

            // This return leaves before lastVideoStats is updated, so the next delta is measured
            // from the older sample and spans both intervals.
            if (bitsPerSecond < MIN_VIDEO_BITRATE) {
                return 0.0
            }

            // Rates above the target are capped, so the score tops out at 5. Example: 300,000
            // bit/s gives ln(10) / ln(1,081,000 / 30,000), about 0.64, and 0.64 * 4 + 1 is about
            // 3.57.
            val limitedKbps = min(bitsPerSecond, targetKBps)
            val bitratePercent = ln(limitedKbps / MIN_VIDEO_BITRATE) / ln(targetKBps / MIN_VIDEO_BITRATE)

            output = (bitratePercent * 4) + 1
        }

        lastVideoStats = currentStats
        return output
    }

    /**
     * Step function that switches the extra delay term on only once rtt + 20 passes 177.3, that is
     * for an rtt above 157.3 ms.
     */
    private fun unitStep(x: Double) = if (x < 0.0) 0.0 else 1.0

    /**
     * rtt is in milliseconds and packetLoss is a fraction from 0 to 1. Example: rtt 100 with no
     * loss gives 94.2 - 0.024 * 120 = 91.32. At 10% loss the loss term takes away a further 19.8 *
     * ln(3.97), about 27.3, leaving about 64.0.
     */
    private fun rFactor(rtt: Double, packetLoss: Double): Double {
        // E-model R factor: 94.2 minus the delay impairment and the packet-loss impairment
        return 94.2 - ((0.024 * (rtt + 20)) + (0.11 * (rtt + 20 - 177.3) * unitStep(rtt + 20 - 177.3))) - (0.0 + 19.8 * ln((1.0 + (29.7 * packetLoss))))
    }

    /**
     * Turns R into a score: 1 below 0, 4.5 above 100, the cubic in between. R 91.32 gives about
     * 4.37 and R 64.0 about 3.31.
     */
    private fun mos(r: Double): Double {
        return if (r < 0.0) {
            1.0
        } else if (r > 100.0) {
            4.5
        } else {
            1 + (0.035 * r) + (0.0000071 * r * (r - 60.0) * (100 - r))
        }
    }

    private fun audioScore(rtt: Double, plr: Double): Double {
        return mos(rFactor(rtt, plr))
    }

    /**
     * Scores received audio from the RTT and the share of packets lost since the previous sample,
     * then updates the MOS debounce. The first call stores the sample and returns 0, and that 0
     * still counts as a poor score if it falls on a check tick.
     */
    fun addNewAudioState(currentStats: StatisticInfo): Double {
        var output = 0.0

        lastAudioStatus?.let { lastStats ->
            val deltaPacketsLost = (if (currentStats.packetsLost >= lastStats.packetsLost) {
                currentStats.packetsLost - lastStats.packetsLost
            } else {
                currentStats.packetsLost
            })

            val deltaPacketsReceived = (if (currentStats.packetsReceived >= lastStats.packetsReceived) {
                currentStats.packetsReceived - lastStats.packetsReceived
            } else {
                currentStats.packetsReceived
            })

            val totalPackets = deltaPacketsLost + deltaPacketsReceived

            // With no packets in the interval, the method returns 0 before storing the sample or
            // touching the debounce counters.
            if (totalPackets.toDouble() == 0.0) {
                return 0.0
            }

            // Loss as a fraction: 5 lost and 95 received gives 0.05.
            val packetLostPercent = (deltaPacketsLost.toDouble() / totalPackets.toDouble())

            // roundTripTime in WebRTC stats is in seconds, so it is scaled to milliseconds for
            // rFactor.
            output = audioScore(currentStats.roundTripTime * 1000, packetLostPercent)
        }

        lastAudioStatus = currentStats

        // Every mosCheckInterval-th sample is a check tick. A score under mosQualified raises the
        // unqualified count, up to the ceiling; any other score lowers it toward 0. With the
        // defaults, three poor ticks in a row reach the threshold of 3, and one good tick drops
        // the count below it again.
        if (config.enableReport) {
            mosCheckCount += 1

            if (mosCheckCount >= config.mosCheckInterval) {
                mosCheckCount = 0
                logger.i(TAG, "audio mos: $output, packet lost: ${currentStats.packetsLost}, rtt: ${currentStats.roundTripTime}")

                if (output < config.mosQualified) {
                    mosUnqualifiedCount = min(config.mosUnqualifiedCountToCeiling, mosUnqualifiedCount + 1)
                } else {
                    mosUnqualifiedCount = max(0, mosUnqualifiedCount - 1)
                }
            }
        } else {
            // With reporting off, both counters are held at 0, so isNeedToReport stays false
            // whenever the threshold is positive.
            mosCheckCount = 0
            mosUnqualifiedCount = 0
        }

        return output
    }

    /**
     * True only right after a check tick, when mosCheckCount has just been reset to 0, and only
     * while the debounced count is at or above mosUnqualifiedThreshold.
     */
    fun isNeedToReport(): Boolean{
        return (mosUnqualifiedCount >= config.mosUnqualifiedThreshold) && mosCheckCount == 0
    }

    /**
     * Shares the helper's lock with the drain in requestReport, so a report is never added while
     * the queue is being copied and cleared.
     */
    @Synchronized
    fun prepareRtpReport(stateMap: Map<String, RTCStats>) {
        collectRtpReport(stateMap)?.let { requestReport(it) }
    }

    /**
     * Queues one report per transport stats object; nothing is queued when the map has no
     * transport stats.
     */
    @Synchronized
    fun prepareIceReport(stateMap: Map<String, RTCStats>, state: PeerConnection.IceConnectionState?) {
        collectIceReport(stateMap, state)?.forEach { requestReport(it) }
    }

    // Queues the report and delivers the queue in bulk once the limit or the wait timeout is reached
    private fun requestReport(report: JSONObject) {
        reportList.add(report)

        // Only one bulk wait runs at a time; reports added meanwhile go out in the same delivery.
        if (reportJob?.isActive == true) {
            return
        }

        // Polls every 100 ms until bulkQueueLimit reports are queued or bulkWaitTimeout seconds
        // pass; with the defaults that is 30 reports or 6 s. The callback then runs on the IO
        // dispatcher.
        reportJob = CoroutineScope(Dispatchers.IO).launch {
            val startTime = SystemClock.elapsedRealtime()
            val timeout = config.bulkWaitTimeout * 1000L

            while (reportList.size < config.bulkQueueLimit &&
                SystemClock.elapsedRealtime() - startTime < timeout
            ) {
                delay(100)
            }

            // Copy and clear happen under the helper's lock, which prepareRtpReport and
            // prepareIceReport also hold.
            val reportListCopy = synchronized(this@QualityHelper) {
                reportList.toList().also { reportList.clear() }
            }

            if (reportListCopy.isNotEmpty()) {
                reportCallback?.invoke(reportListCopy)
            }
        }
    }

    /**
     * Builds one JSON object with an array for each RTP stats type. Each entry holds the listed
     * members of one RTP stats object, merged with those of its media-source stats (for outbound)
     * or its track stats (for inbound and remote-inbound).
     */
    private fun collectRtpReport(stateMap: Map<String, RTCStats>): JSONObject? {
        val report = JSONObject()
            .put(STATE_KEY_INBOUND_RTP, JSONArray())
            .put(STATE_KEY_OUTBOUND_RTP, JSONArray())
            .put(STATE_KEY_REMOTE_INBOUND_RTP, JSONArray())

        val rtps = stateMap.values.filter {
            it.type == STATE_KEY_INBOUND_RTP ||
                it.type == STATE_KEY_OUTBOUND_RTP ||
                it.type == STATE_KEY_REMOTE_INBOUND_RTP
        }

        rtps.forEach { state ->
            val rtpJson = JSONObject()
            val members = state.members

            members.keys.filter { RTP_REPORT_KEYS.contains(it) }.forEach {
                rtpJson.put(it, members[it])
            }
            // Sets timestamp to the stats object's own timestamp in microseconds.
            rtpJson.put("timestamp", state.timestampUs)

            // Outbound entries link to their media source and the others to their track; a missing
            // link leaves the entry with its own members. Media members overwrite RTP members of
            // the same name.
            val mediaState = if (state.type == STATE_KEY_OUTBOUND_RTP) {
                stateMap[state.members["mediaSourceId"]]
            } else {
                stateMap[state.members["trackId"]]
            }

            mediaState?.let { media ->
                media.members.keys.filter { RTP_REPORT_KEYS.contains(it) }.forEach {
                    rtpJson.put(it, media.members[it])
                }
            }

            // The entry goes into the array named by its type, which is one of the three created
            // above.
            report.getJSONArray(state.type).put(rtpJson)
        }

        return report
    }

    /**
     * Produces one report per transport stats object. Each report holds the transport and its
     * selected local and remote candidates, each filtered to ICE_REPORT_KEYS and stored under its
     * stats type. Returns null when there are no transport stats.
     */
    private fun collectIceReport(stateMap: Map<String, RTCStats>, state: PeerConnection.IceConnectionState?): List<JSONObject>? {
        val transportStateList = stateMap.values.filter { it.type == STATE_KEY_TRANSPORT }
        if (transportStateList.isEmpty()) {
            return null
        }

        val reportList: MutableList<JSONObject> = ArrayList()

        transportStateList.forEach { transport ->

            val pairId = transport.members[MEMBER_KEY_SELECTED_CANDIDATE_PAIR_ID]
            // The chain runs transport, then selectedCandidatePairId, then the pair, then
            // localCandidateId and remoteCandidateId, then the candidates. A missing or non-string
            // link makes the later lookups null, and that candidate stays an empty object.
            val pair = stateMap[pairId as? String]

            val localId = pair?.members?.get(MEMBER_KEY_LOCAL_CANDIDATE_ID)
            val remoteId = pair?.members?.get(MEMBER_KEY_REMOTE_CANDIDATE_ID)

            val local = stateMap[localId as? String]
            val remote = stateMap[remoteId as? String]

            // Candidate type and protocol are recorded only in CONNECTED state; other states leave
            // the earlier values in place.
            if (state == PeerConnection.IceConnectionState.CONNECTED) {
                (local?.members?.get("candidateType") as? String)?.let { currentStateReport[KEY_LOCAL_CANDIDATE_TYPE] = it }
                (local?.members?.get("protocol") as? String)?.let { currentStateReport[KEY_LOCAL_CANDIDATE_PROTOCOL] = it }
                (remote?.members?.get("candidateType") as? String)?.let { currentStateReport[KEY_REMOTE_CANDIDATE_TYPE] = it }
                (remote?.members?.get("protocol") as? String)?.let { currentStateReport[KEY_REMOTE_CANDIDATE_PROTOCOL] = it }
            }

            val report = JSONObject()
                .put(STATE_KEY_TRANSPORT, JSONObject())
                .put(STATE_KEY_LOCAL_CANDIDATE, JSONObject())
                .put(STATE_KEY_REMOTE_CANDIDATE, JSONObject())

            // Putting under the stats type replaces the empty placeholder for that key.
            listOf(transport, local, remote).forEach { stats ->
                stats?.let {
                    val obj = JSONObject()
                    val members = it.members

                    members.keys.filter { key -> ICE_REPORT_KEYS.contains(key) }.forEach { key ->
                        obj.put(key, members[key])
                    }

                    obj.put("id", stats.id)
                    obj.put("timestamp", stats.timestampUs)

                    report.put(stats.type, obj)
                }
            }

            // The state name is lower-cased, so CONNECTED becomes connected; it is left out when
            // the state is null.
            if (state != null) {
                report.put("iceConnectionState", state.name.lowercase())
            }

            reportList.add(report)
        }
        return reportList
    }

    /**
     * Stores a copy, so later changes to the caller's object have no effect here.
     */
    fun setConfig(config: Config) {
        this.config = config.copy()
    }

    fun setReportCallback(callback: (List<JSONObject>) -> Unit) {
        reportCallback = callback
    }

    fun setSendReportFailEventCallback(callback: (Long, String, String, CinnoxCallSession.Direction) -> Unit) {
        sendReportFailEventCallback = callback
    }

    /**
     * Parks one failed upload for later replay. Both call ids must be non-empty, or nothing is
     * written. A later failure overwrites the earlier record.
     */
    fun writeSendReportFailToPreference(
        timeStamp: Long,
        lcc5CallId: String?,
        sipCallId: String?,
        direction: CinnoxCallSession.Direction
    ) {
        logger.i(TAG, "writeSendReportFailToPreference")
        if (lcc5CallId.isNullOrEmpty() || sipCallId.isNullOrEmpty()) {
            logger.w(TAG, "writeSendReportFailToPreference without callId")
            return
        }
        context.preference.putString(PREFERENCE_KEY_SEND_REPORT_FAILED_DIRECTION, direction.name)
        context.preference.putLong(PREFERENCE_KEY_SEND_REPORT_FAILED_TIMESTAMP, timeStamp)
        context.preference.putString(PREFERENCE_KEY_SEND_REPORT_FAILED_LCC5_CALLID, lcc5CallId)
        context.preference.putString(PREFERENCE_KEY_SEND_REPORT_FAILED_SIP_CALLID, sipCallId)
    }

    /**
     * Replays a parked failure through the fail-event callback when a timestamp was stored, then
     * always clears the record. Each record is therefore replayed at most once, even when no
     * callback is set.
     */
    fun checkAndSendReportFailEvent() {
        logger.i(TAG, "checkAndSendReportFailEvent ")
        val reportTimestamp: Long =
            context.preference.getLong(PREFERENCE_KEY_SEND_REPORT_FAILED_TIMESTAMP, -1)
        val reportLcc5CallId =
            context.preference.getString(PREFERENCE_KEY_SEND_REPORT_FAILED_LCC5_CALLID, "")
        val reportSipCallId =
            context.preference.getString(PREFERENCE_KEY_SEND_REPORT_FAILED_SIP_CALLID, "")
        // Any stored direction other than INCOMING, including a missing one, is read as OUTGOING.
        val reportDirection =
            if (context.preference.getString(PREFERENCE_KEY_SEND_REPORT_FAILED_DIRECTION, "") == "INCOMING") {
                CinnoxCallSession.Direction.INCOMING
            } else {
                CinnoxCallSession.Direction.OUTGOING
            }
        // -1 is the default returned when no timestamp was stored.
        if (reportTimestamp > -1) {
            sendReportFailEventCallback?.invoke(
                reportTimestamp,
                reportLcc5CallId,
                reportSipCallId,
                reportDirection
            )
        }
        clearReportFailPreference()
    }

    private fun clearReportFailPreference() {
        context.preference.remove(PREFERENCE_KEY_SEND_REPORT_FAILED_TIMESTAMP)
        context.preference.remove(PREFERENCE_KEY_SEND_REPORT_FAILED_LCC5_CALLID)
        context.preference.remove(PREFERENCE_KEY_SEND_REPORT_FAILED_SIP_CALLID)
        context.preference.remove(PREFERENCE_KEY_SEND_REPORT_FAILED_DIRECTION)
    }
}
