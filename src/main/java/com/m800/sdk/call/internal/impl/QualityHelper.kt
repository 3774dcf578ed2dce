/*
 * Scores call quality from WebRTC statistics and batches statistic reports for delivery.
 * addNewAudioState and addNewVideoState each keep the previous sample and score the difference on
 * a MOS scale. The audio path also keeps a bounded count of unqualified checks, which
 * isNeedToReport reads. prepareIceReport and prepareRtpReport filter RTCStats maps into JSON
 * reports and queue them; one background coroutine at a time flushes the queue to the report
 * callback when the queue fills or times out. A failed report send can be saved to preferences and
 * replayed later through checkAndSendReportFailEvent; Config supplies the thresholds and timeouts.
 */
package com.m800.sdk.call.internal.impl

import android.os.SystemClock
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.StatisticInfo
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
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.logger.M800Logger

/**
 * Allowlist of member names copied into RTP reports, taken both from the RTP stats entry and from
 * the stats object it links to.
 */
private val RTP_REPORT_KEYS = listOf(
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
    "ssrc",
    "timestamp",
    "totalAudioEnergy"
)

/**
 * Allowlist of member names copied into the transport and candidate sections of ICE reports.
 */
private val ICE_REPORT_KEYS = listOf(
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
 * RTCStats type names, also used as the section keys of the produced JSON reports.
 */
private const val STATE_KEY_INBOUND_RTP = "inbound-rtp"
private const val STATE_KEY_OUTBOUND_RTP = "outbound-rtp"
private const val STATE_KEY_REMOTE_INBOUND_RTP = "remote-inbound-rtp"
private const val STATE_KEY_TRANSPORT = "transport"
private const val STATE_KEY_LOCAL_CANDIDATE = "local-candidate"
private const val STATE_KEY_REMOTE_CANDIDATE = "remote-candidate"
private const val MEMBER_KEY_SELECTED_CANDIDATE_PAIR_ID = "selectedCandidatePairId"
private const val MEMBER_KEY_LOCAL_CANDIDATE_ID = "localCandidateId"
private const val MEMBER_KEY_REMOTE_CANDIDATE_ID = "remoteCandidateId"

class QualityHelper(private val logger: M800Logger, private val context: M800Context) {

    companion object {
        /**
         * These keys hold at most one pending failed-report event. writeSendReportFailToPreference
         * writes them, and checkAndSendReportFailEvent reads them and then clears them.
         */
        const val PREFERENCE_KEY_SEND_REPORT_FAILED_TIMESTAMP = "send_statistic_report_failed_timestamp"
        const val PREFERENCE_KEY_SEND_REPORT_FAILED_LCC5_CALLID = "send_statistic_report_failed_lcc5_callId"
        const val PREFERENCE_KEY_SEND_REPORT_FAILED_SIP_CALLID = "send_statistic_report_failed_sip_callId"
        const val PREFERENCE_KEY_SEND_REPORT_FAILED_DIRECTION = "send_statistic_report_failed_direction"

        /**
         * Bottom of the video score scale in bits per second: bitrates below it score 0.0, and a
         * bitrate exactly at it scores 1.0.
         */
        private const val MIN_VIDEO_BITRATE = 30 * 1000.0
        private const val DEBOUNCE_COUNT = 3
        private val TAG = QualityHelper::class.java.simpleName

        /**
         * Keys under which currentStateReport exposes the type and protocol of the selected local
         * and remote candidates.
         */
        val KEY_LOCAL_CANDIDATE_TYPE = "localCandidateType"
        val KEY_LOCAL_CANDIDATE_PROTOCOL = "localCandidateProtocol"
        val KEY_REMOTE_CANDIDATE_TYPE = "remoteCandidateType"
        val KEY_REMOTE_CANDIDATE_PROTOCOL = "remoteCandidateProtocol"
    }

    //region: QoS: MOS
    private fun audioScore(rtt: Double, plr: Double): Double {
        // Example: rtt 100 ms with 1% loss gives an R of about 86.2 and a MOS of about 4.24.
        return mosFromRFactor(rFactor(rtt, plr))
    }

    /**
     * packetLoss is a fraction (0.01 for 1%). heaviside adds the second delay slope only once d
     * passes 177.3. Example: rtt 100 gives d = 120 and id = 2.88; loss 0.01 gives ie_eff = 19.8 *
     * ln(1.297) ≈ 5.15, so R ≈ 86.17.
     */
    private fun rFactor(rtt: Double, packetLoss: Double): Double {
        val r0 = 94.20
        val d = rtt + 20
        val id = 0.024 * d + 0.11 * (d - 177.3) * heaviside(d - 177.3)
        val ie_eff = 0 + 19.8 * ln(1 + 29.7 * packetLoss)

        return r0 - id - ie_eff
    }

    private fun heaviside(x: Double): Double {
        if (x < 0) {
            return 0.0
        }
        return 1.0
    }

    /**
     * R below 0 is clamped to 1.0 and R above 100 to 4.5. Between them the cubic gives, e.g.,
     * about 4.24 for R = 86.17.
     */
    private fun mosFromRFactor(r: Double): Double {
        if (r < 0) {
            return 1.0
        } else if (r > 100) {
            return 4.5
        }
        return 1 + 0.035 * r + 0.0000071 * r * (r - 60) * (100 - r)
    }

    //endregion

    //region Data Class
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
             * Starts from the defaults and overwrites fields in order. A missing or mistyped key
             * makes its get call throw, which is caught and logged. Fields read before the failing
             * key keep their parsed values, later ones keep their defaults, and malformed JSON
             * leaves every default.
             */
            fun fromJsonString(json: String): Config {
                val config = Config()

                try {
                    val obj = JSONObject(json)
                    config.enableReport = obj.getBoolean("keyReportEnable")
                    config.mosCheckInterval = obj.getInt("keyCheckMosInterval")
                    config.mosQualified = obj.getDouble("keyQualifiedMos")
                    config.mosUnqualifiedThreshold = obj.getInt("keyUnqualifiedCountThreshold")
                    config.mosUnqualifiedCountToCeiling = obj.getInt("keyUnqualifiedCountToCeiling")
                    config.bulkWaitTimeout = obj.getInt("keyReportBulkTimeout")
                    config.bulkQueueLimit = obj.getInt("keyReportBulkLimit")
                    config.noRtpTimeout = obj.getInt("keyNoRtpTimeout")
                    config.iceConnectionTimeout = obj.getInt("keyIceConnectionTimeout")
                } catch (e: Exception) {
                    M800Logger.shareInstance().e(TAG, "Remote config error $e", e)
                }
                M800Logger.shareInstance().i(TAG, "quality config (${config.enableReport}," +
                        "${config.mosCheckInterval}," +
                        "${config.mosQualified}," +
                        "${config.mosUnqualifiedThreshold}," +
                        "${config.mosUnqualifiedCountToCeiling}," +
                        "${config.bulkWaitTimeout}," +
                        "${config.bulkWaitTimeout}, " +
                        "${config.iceConnectionTimeout})")

                return config
            }
        }
    }
    //endregion

    private var reportCallback: ((List<JSONObject>) -> Unit)? = null
    /**
     * Receives the saved failure's timestamp, both call ids and direction when
     * checkAndSendReportFailEvent replays it.
     */
    private var sendReportFailEventCallback: ((Long, String, String, M800CallControl.Direction) -> Unit)? = null

    /**
     * Counts audio samples since the last MOS check and is reset to 0 on each check.
     */
    private var mosCheckCount: Int = 0
    /**
     * Count of unqualified checks, kept between 0 and mosUnqualifiedCountToCeiling.
     */
    private var mosUnqualifiedCount: Int = 0
    /**
     * Reports waiting for the collector coroutine started by requestReport.
     */
    private var reportList: MutableList<JSONObject> = mutableListOf()
    private var reportJob: Job? = null

    private var lastAudioStatus: StatisticInfo? = null
    private var lastVideoStats: StatisticInfo? = null

    private var config: Config = Config()

    fun setConfig(config: Config) {
        // Stores a copy, so later changes to the caller's Config object do not reach this helper.
        this.config = config.copy()
    }

    fun setReportCallback(callback: (List<JSONObject>) -> Unit) {
        reportCallback = callback
    }

    fun setSendReportFailEventCallback(callback: (Long, String, String, M800CallControl.Direction) -> Unit) {
        sendReportFailEventCallback = callback
    }

    private val currentStateReport: MutableMap<String, String> = mutableMapOf()

    fun getCurrentStateReport(): Map<String, String> {
        // Returns the live backing map, so callers see later updates made by collectIceReport.
        return currentStateReport
    }

    fun isNeedToReport(): Boolean {
        // True only right after a check has reset mosCheckCount to 0, and only while the
        // unqualified count has reached the threshold. With the defaults that takes three
        // unqualified checks at every third sample.
        return mosUnqualifiedCount >= config.mosUnqualifiedThreshold && mosCheckCount == 0
    }

    fun addNewAudioState(currentStats: StatisticInfo): Double {
        var dmos = 0.0
        // The first sample only becomes the baseline and scores 0.0.
        if (lastAudioStatus != null) {

            // A counter lower than in the previous sample is taken as a restart, so its current
            // value is used as the delta; e.g. 50 lost before and 4 lost now gives 4.
            val packetLost = if (currentStats.packetsLost >= lastAudioStatus!!.packetsLost) {
                currentStats.packetsLost - lastAudioStatus!!.packetsLost
            } else {
                currentStats.packetsLost
            }

            val packetRecived = if (currentStats.packetsReceived >= lastAudioStatus!!.packetsReceived) {
                currentStats.packetsReceived - lastAudioStatus!!.packetsReceived
            } else {
                currentStats.packetsReceived
            }

            val totalCount = packetLost + packetRecived
            // An interval with no packets is discarded: the early return keeps the old baseline
            // and does not advance the check counters.
            if (totalCount == 0L) {
                return 0.0
            }

            // The delay fed to the score is roundTripTime times 1000, and the loss is
            // lost/(lost+received) for the interval; e.g. 2 lost of 200 gives 0.01.
            dmos = audioScore(currentStats.roundTripTime * 1000.0,
                    packetLost.toDouble() / totalCount.toDouble())
        }

        lastAudioStatus = currentStats

        // Only every mosCheckInterval-th sample moves the unqualified count: up by one when dmos
        // is below mosQualified, down by one otherwise. Disabling reports resets both counters.
        if (config.enableReport) {
            mosCheckCount++
            if (mosCheckCount >= config.mosCheckInterval) {
                mosCheckCount = 0
                logger.i(TAG, "audio mos: $dmos, packet lost: ${currentStats.packetsLost}, rtt: ${currentStats.roundTripTime}")
                mosUnqualifiedCount = if (dmos < config.mosQualified) {
                    min(config.mosUnqualifiedCountToCeiling, mosUnqualifiedCount + 1)
                } else {
                    max(0, mosUnqualifiedCount - 1)
                }
            }
        } else {
            mosCheckCount = 0
            mosUnqualifiedCount = 0
        }

        return dmos
    }

    fun addNewVideoState(currentStats: StatisticInfo): Double {
        var dmos = 0.0
        if (lastVideoStats != null) {

            // Dividing this by 1e6 below gives seconds, and so bits per second, when the
            // timestamps are in microseconds.
            val deltaT = (currentStats.timestamp - lastVideoStats!!.timestamp)

            val recievedDelta = if (currentStats.bytesReceived >= lastVideoStats!!.bytesReceived) {
                currentStats.bytesReceived - lastVideoStats!!.bytesReceived
            } else {
                currentStats.bytesReceived
            }

            val currentBitrate = (8.0 * recievedDelta.toDouble() / (deltaT / 1e6))
            // 720x480 = 345600 pixels gives about 1.08e6 bits per second, the bitrate that earns
            // the top score of 5.0.
            val maxBitrate = targetBitrateForPixelCount(720L * 480)

            // This early return also skips updating lastVideoStats, so the next sample is measured
            // from the same older baseline.
            if (currentBitrate < MIN_VIDEO_BITRATE) {
                return 0.0
            } else {
                // Maps the bitrate onto 1 to 5 on a log scale between MIN_VIDEO_BITRATE and
                // maxBitrate, capped at 5. Example: 300 kbps gives 1 + 4 * ln(10) / ln(36.0) ≈
                // 3.57.
                dmos = 1.0 + 4.0 * ln(min(currentBitrate, maxBitrate) / MIN_VIDEO_BITRATE) / ln(maxBitrate / MIN_VIDEO_BITRATE)
            }
        }

        lastVideoStats = currentStats

        return dmos
    }

    private fun targetBitrateForPixelCount(pixelCount: Long): Double {
        val m_video_target_bpp = 0.6250223771
        val m_computer_video_target_bppFPS = 2.069924867
        // For 345600 pixels, log10 is about 5.539; raised to the power that gives about 2.915, and
        // times the factor about 6.034, so the result is about 1.08e6.
        return 10.0.pow(log10(pixelCount.toDouble()).pow(m_video_target_bpp) * m_computer_video_target_bppFPS)
    }


    private fun requestReport(report: JSONObject) {
        // Callers reach this through the @Synchronized prepare methods, whose lock the flush block
        // below also takes. Only one collector job runs at a time; while it is active, new reports
        // just join its queue.
        reportList.add(report)
        if (reportJob?.isActive == true) {
            return
        }

        // Collects reports until the queue limit or the bulk wait timeout is reached, then delivers them at once
        reportJob = CoroutineScope(Dispatchers.IO).launch {
            val startTime = SystemClock.elapsedRealtime()
            // The loop checks every 100 ms. A flush therefore follows within about 100 ms of the
            // queue reaching bulkQueueLimit or bulkWaitTimeout seconds passing; with the defaults
            // that is 30 reports or 6 s.
            val timeout = config.bulkWaitTimeout * 1000L
            while (reportList.size < config.bulkQueueLimit
                    && SystemClock.elapsedRealtime() - startTime < timeout) {
                delay(100)
            }

            // Copying before clearing keeps the callback's list stable. The copy and clear hold
            // the same lock as the @Synchronized callers, so no report slips in between, and
            // reports queued afterwards start a new collector job.
            val tempList = synchronized(this@QualityHelper) {
                val copied = reportList.toList()
                reportList.clear()
                reportJob = null
                copied
            }

            if (tempList.isNotEmpty()) {
                // The callback runs on the IO dispatcher, outside the lock.
                reportCallback?.invoke(tempList)
            }
        }
    }

    /**
     * All four keys are removed, so a saved failure is replayed at most once.
     */
    private fun clearReportFailPreference() {
        context.preference.remove(PREFERENCE_KEY_SEND_REPORT_FAILED_TIMESTAMP)
        context.preference.remove(PREFERENCE_KEY_SEND_REPORT_FAILED_LCC5_CALLID)
        context.preference.remove(PREFERENCE_KEY_SEND_REPORT_FAILED_SIP_CALLID)
        context.preference.remove(PREFERENCE_KEY_SEND_REPORT_FAILED_DIRECTION)
    }

    /**
     * A timestamp of -1, the default when none was saved, means nothing is pending. Any direction
     * string other than INCOMING's name, including an empty one, maps to OUTGOING. The preferences
     * are cleared afterwards whether or not a callback is set.
     */
    fun checkAndSendReportFailEvent() {
        logger.i(TAG, "checkAndSendReportFailEvent ")
        val timeStamp = context.preference.getLong(PREFERENCE_KEY_SEND_REPORT_FAILED_TIMESTAMP, -1L)
        val lcc5CallId = context.preference.getString(PREFERENCE_KEY_SEND_REPORT_FAILED_LCC5_CALLID, "")
        val sipCallId = context.preference.getString(PREFERENCE_KEY_SEND_REPORT_FAILED_SIP_CALLID, "")
        val direction = context.preference.getString(PREFERENCE_KEY_SEND_REPORT_FAILED_DIRECTION, "")
        val d = if (direction == M800CallControl.Direction.INCOMING.name) {
            M800CallControl.Direction.INCOMING
        } else {
            M800CallControl.Direction.OUTGOING
        }

        if (timeStamp > -1) {
            sendReportFailEventCallback?.invoke(timeStamp, lcc5CallId, sipCallId, d)
        }
        clearReportFailPreference()
    }

    @Synchronized
    fun prepareIceReport(stateMap: Map<String, RTCStats>, state: PeerConnection.IceConnectionState?) {

        // Nothing is queued when the stats hold no transport entry.
        val reports = collectIceReport(stateMap, state) ?: return

        reports.forEach {
            requestReport(it)
        }
    }

    @Synchronized
    fun prepareRtpReport(stateMap: Map<String, RTCStats>) {

        val report = collectRtpReport(stateMap)

        requestReport(report)
    }

    /**
     * For each transport entry, follows selectedCandidatePairId to the candidate-pair stats and
     * from there to the local and remote candidate entries. It emits one JSON object with
     * transport, local-candidate and remote-candidate sections holding only allowlisted members. A
     * broken link leaves its section as an empty object.
     */
    private fun collectIceReport(stateMap: Map<String, RTCStats>, state: PeerConnection.IceConnectionState?): List<JSONObject>? {
        val transportValues = stateMap.values
                .filter { it.type == STATE_KEY_TRANSPORT }
                .takeIf { it.isNotEmpty() }
                ?: return null


        val transportCandidates = transportValues

        val result = mutableListOf<JSONObject>()

        for (activeTransport in transportCandidates) {
            val selectedCandidateId = activeTransport.members[MEMBER_KEY_SELECTED_CANDIDATE_PAIR_ID] as? String
            val selectedCandidates = stateMap[selectedCandidateId]

            val localCandidateId = selectedCandidates?.members?.get(MEMBER_KEY_LOCAL_CANDIDATE_ID) as? String
            val remoteCandidateId = selectedCandidates?.members?.get(MEMBER_KEY_REMOTE_CANDIDATE_ID) as? String

            val localCandidate = localCandidateId?.let {
                stateMap[it]
            }

            val remoteCandidate = remoteCandidateId?.let {
                stateMap[it]
            }

            // currentStateReport changes only while CONNECTED, so it keeps the last connected
            // pair's values after the state moves on. With several transports, the last one
            // processed wins.
            if (state == PeerConnection.IceConnectionState.CONNECTED) {
                (localCandidate?.members?.get("candidateType") as? String)?.let { candidateType ->
                    currentStateReport[KEY_LOCAL_CANDIDATE_TYPE] = candidateType
                }
                (localCandidate?.members?.get("protocol") as? String)?.let { protocol ->
                    currentStateReport[KEY_LOCAL_CANDIDATE_PROTOCOL] = protocol
                }
                (remoteCandidate?.members?.get("candidateType") as? String)?.let { candidateType ->
                    currentStateReport[KEY_REMOTE_CANDIDATE_TYPE] = candidateType
                }
                (remoteCandidate?.members?.get("protocol") as? String)?.let { protocol ->
                    currentStateReport[KEY_REMOTE_CANDIDATE_PROTOCOL] = protocol
                }
            }

            val jresult = JSONObject()
                    .put(STATE_KEY_TRANSPORT, JSONObject())
                    .put(STATE_KEY_LOCAL_CANDIDATE, JSONObject())
                    .put(STATE_KEY_REMOTE_CANDIDATE, JSONObject())

            listOf(activeTransport, localCandidate, remoteCandidate).forEach { item ->
                if (item == null) {
                    return@forEach
                }

                val json = JSONObject()
                item.members.forEach { (key, value) ->
                    if (ICE_REPORT_KEYS.contains(key)) {
                        json.put(key, value)
                    }
                }

                // id and timestamp are written after the members and replace any members with the
                // same names.
                json.put("id", item.id)
                json.put("timestamp", item.timestampUs)

                // item.type is the stats type name, so this replaces one of the three empty
                // placeholder sections.
                jresult.put(item.type, json)
            }

            state?.let {
                jresult.put("iceConnectionState", it.name.lowercase())
            }

            result.add(jresult)
        }


        return result
    }

    /**
     * Sorts inbound, outbound and remote-inbound RTP stats into three arrays by type. Each entry
     * keeps only allowlisted members.
     */
    private fun collectRtpReport(stateMap: Map<String, RTCStats>): JSONObject {
        val rtpCandidates = stateMap.values
                .filter { it.type == STATE_KEY_INBOUND_RTP || it.type == STATE_KEY_OUTBOUND_RTP || it.type == STATE_KEY_REMOTE_INBOUND_RTP }

        val jresult = JSONObject()
                .put(STATE_KEY_INBOUND_RTP, JSONArray())
                .put(STATE_KEY_OUTBOUND_RTP, JSONArray())
                .put(STATE_KEY_REMOTE_INBOUND_RTP, JSONArray())

        rtpCandidates.forEach { item ->

            val json = JSONObject()
            item.members.forEach { (key, value) ->
                if (RTP_REPORT_KEYS.contains(key)) {
                    json.put(key, value)
                }
            }

            json.put("timestamp", item.timestampUs)

            // Outbound entries link to their media source and the other types to a track. The
            // linked object's allowlisted members are merged into the same entry and replace
            // same-named values copied above.
            val extraKey = if (item.type == STATE_KEY_OUTBOUND_RTP) "mediaSourceId" else "trackId"
            val mediaId = item.members[extraKey] as? String
            val mediaInfo = stateMap[mediaId]

            mediaInfo?.let { info ->
                info.members.forEach { (key, value) ->
                    if (RTP_REPORT_KEYS.contains(key)) {
                        json.put(key, value)
                    }
                }
            }

            // getJSONArray cannot fail here, because the filter lets through only the three types
            // that have arrays.
            jresult.getJSONArray(item.type).put(json)
        }

        return jresult
    }

    /**
     * When either call id is null or empty, only a warning is logged and nothing is saved, so such
     * failures are not replayed.
     */
    fun writeSendReportFailToPreference(timeStamp: Long, lcc5CallId: String?, sipCallId: String?, direction: M800CallControl.Direction) {
        logger.i(TAG, "writeSendReportFailToPreference")
        if (!lcc5CallId.isNullOrEmpty() && !sipCallId.isNullOrEmpty()) {
            context.preference.putString(PREFERENCE_KEY_SEND_REPORT_FAILED_DIRECTION, direction.name)
            context.preference.putLong(PREFERENCE_KEY_SEND_REPORT_FAILED_TIMESTAMP, timeStamp)
            context.preference.putString(PREFERENCE_KEY_SEND_REPORT_FAILED_LCC5_CALLID, lcc5CallId)
            context.preference.putString(PREFERENCE_KEY_SEND_REPORT_FAILED_SIP_CALLID, sipCallId)
        } else {
            logger.w(TAG, "writeSendReportFailToPreference without callId")
        }
    }
}
