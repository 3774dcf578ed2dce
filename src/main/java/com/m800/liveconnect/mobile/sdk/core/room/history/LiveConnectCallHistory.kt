/*
 * Read-only contract for one call record in a room's history, adding caller and callee, timing,
 * transfer, PSTN and recording data to the shared history fields. Most members are non-null
 * strings or dates; only the nested lists, the two IP locations and the two users are nullable.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import java.util.Date

interface LiveConnectCallHistory : LiveConnectHistory {
    val byeReason: String
    val callDuration: Int
    val callEndTime: Date
    val callId: String
    val callLabel: String
    val callTime: Date
    val callType: String
    val calledParty: String
    val callee: String
    val caller: String
    val channel: String
    val destType: String
    /**
     * Holds entries of this same type, so call details can nest to any depth; null means the
     * record carries no detail list.
     */
    val detailHistoryList: List<LiveConnectCallHistory>?
    val fromIPLocation: LiveConnectLocationDetail?
    val fromPstn: String
    val fromPstnCountryCode: String
    val fromType: String
    val fromUser: LiveConnectUserBase<*>?
    val inquiryId: String
    val isFromInquiry: Boolean
    val isRecording: Boolean
    val lastResponseCode: String
    val mediaType: String
    val recordingEventList: List<LiveConnectRecordingEvent>?
    val releaseParty: LiveConnectReleaseParty
    val status: String
    val toIPLocation: LiveConnectLocationDetail?
    val toPstn: String
    val toPstnCountryCode: String
    val toTrunkNumber: String
    val toType: String
    val toUser: LiveConnectUserBase<*>?
    val transferTargetEid: String
    val transfereeEid: String
    val transferorEid: String
    val virtualNumber: String
    val vnType: String
}
