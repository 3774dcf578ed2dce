package com.m800.sdk.call.internal.impl

/**
 * Only these members of each RTP stats entry are kept in a quality report; any other member is
 * ignored.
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
 * Members kept from transport and candidate stats entries.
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

private const val STATE_KEY_INBOUND_RTP = "inbound-rtp"
private const val STATE_KEY_OUTBOUND_RTP = "outbound-rtp"
private const val STATE_KEY_REMOTE_INBOUND_RTP = "remote-inbound-rtp"
private const val STATE_KEY_TRANSPORT = "transport"
private const val STATE_KEY_LOCAL_CANDIDATE = "local-candidate"
private const val STATE_KEY_REMOTE_CANDIDATE = "remote-candidate"
/**
 * Read from the transport entry to find the selected candidate pair, whose local and remote
 * candidate ids point at the candidate entries to report.
 */
private const val MEMBER_KEY_SELECTED_CANDIDATE_PAIR_ID = "selectedCandidatePairId"
private const val MEMBER_KEY_LOCAL_CANDIDATE_ID = "localCandidateId"
private const val MEMBER_KEY_REMOTE_CANDIDATE_ID = "remoteCandidateId"
