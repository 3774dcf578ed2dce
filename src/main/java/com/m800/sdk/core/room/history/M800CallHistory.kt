/*
 * Gives a read-only view of one call record in room history. It extends M800History with caller
 * and callee identities, timing, status, recording, transfer, virtual-number and location fields.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.room.M800ReleaseParty
import java.util.Date

interface M800CallHistory: M800History {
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
     * Child records of the same type as this one, nested under this call.
     */
    val detailHistoryList: List<M800CallHistory>
    val fromCLI: String
    /**
     * Nullable, unlike most fields here, so callers must handle a missing location.
     */
    val fromIPLocation: M800LocationDetail?
    val fromPstn: String
    val fromPstnCountryCode: String
    val fromType: String
    val fromUser: M800User
    val lastResponseCode: String
    val mediaType: String
    val pinnedDate: Date
    val recordingEventList: List<M800RecordingEventHistory>
    val releaseParty: M800ReleaseParty
    val status: String
    val toIPLocation: M800LocationDetail?
    val toIdd: String
    val toPstn: String
    val toPstnCountryCode: String
    val toTrunkNumber: String
    val toType: String
    val toUser: M800User
    val transferTargetEid: String
    val transfereeEid: String
    val transferorEid: String
    val virtualNumber: String
    val vnType: String
    val isFromInquiry: Boolean
    val isPinned: Boolean
    val isRecording: Boolean

    /**
     * Gives access to the underlying network result for fields this interface does not expose.
     */
    val rawHistoryCall: HistoryData.HistoryCallResult
}
