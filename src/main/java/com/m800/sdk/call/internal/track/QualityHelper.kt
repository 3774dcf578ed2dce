package com.m800.sdk.call.internal.track

/**
 * Member names pulled from each RTP stats entry; any other member is skipped.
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
 * Member names pulled from candidate and transport stats entries.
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
 * Values of a stats entry's type field, used to pick which entries to read.
 */
internal val STATE_KEY_INBOUND_RTP = "inbound-rtp"
internal val STATE_KEY_OUTBOUND_RTP = "outbound-rtp"
internal val STATE_KEY_REMOTE_INBOUND_RTP = "remote-inbound-rtp"
internal val STATE_KEY_TRANSPORT = "transport"
internal val STATE_KEY_LOCAL_CANDIDATE = "local-candidate"
internal val STATE_KEY_REMOTE_CANDIDATE = "remote-candidate"

/**
 * The selected pair is found by following these ids from the transport entry to its local and
 * remote candidates.
 */
internal val MEMBER_KEY_SELECTED_CANDIDATE_PAIR_ID = "selectedCandidatePairId"
internal val MEMBER_KEY_LOCAL_CANDIDATE_ID = "localCandidateId"
internal val MEMBER_KEY_REMOTE_CANDIDATE_ID = "remoteCandidateId"
