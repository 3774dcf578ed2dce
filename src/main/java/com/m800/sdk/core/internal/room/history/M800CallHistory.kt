package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.room.history.M800LocationDetail
import com.m800.sdk.core.room.history.M800RecordingEventHistory

import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.room.M800ReleaseParty
import java.util.Date

/**
 * M800 call history model
 *
 */
interface M800CallHistory : M800History {
    /**
     * Caller user
     */
    val fromUser: CinnoxUser?

    /**
     * Callee user
     */
    val toUser: CinnoxUser?

    /**
     * Call id
     */
    val callId: String

    /**
     * Call type
     */
    val callType: String

    /**
     * Initiator
     */
    val caller: String

    /**
     * Call recipient
     */
    val callee: String

    /**
     * The call duration
     */
    val callDuration: Int

    /**
     * Time call began
     */
    val callTime: Date

    /**
     * Time call ended
     */
    val callEndTime: Date?

    /**
     * call label
     */
    val callLabel: String?

    /**
     * Detail call history list
     */
    val detailHistoryList: List<M800CallHistory>?

    /**
     * The raw data history result
     */
    val rawHistoryCall: HistoryData.HistoryCallResult

    /**
     * Call status
     */
    val status: String

    /**
     * Last response code
     */
    val lastResponseCode: String

    /**
     * BYE reason
     */
    val byeReason: String

    /**
     * Release party (BYE)
     */
    val releaseParty: M800ReleaseParty?

    /**
     * From cli
     */
    val fromCLI: String?

    /**
     * Virtual number type
     */
    val vnType: String?

    /**
     * Virtual number
     */
    val virtualNumber: String?

    /**
     * Trunk number of the callee
     */
    val toTrunkNumber: String?

    /**
     * The conference id
     */
    val conferenceId: String?

    /**
     * The total duration of a conference
     */
    val totalDuration: Int?

    /**
     * Whether is recording
     */
    val isRecording: Boolean

    /**
     * Recording event list
     */
    val recordingEventList: List<M800RecordingEventHistory>?

    /**
     * Whether is transcripting
     */
    val isTranscripting: Boolean

    /**
     * Transcript event list
     */
    val transcriptEventList: List<M800TranscriptEventHistory>?

    /**
     * Transcript error code
     */
    val transcriptErrorCode: Int?

    /**
     * Media type
     */
    val mediaType: String?

    /**
     * Is from inquiry
     */
    val isFromInquiry: Boolean

    /**
     * Channel
     */
    val channel: String?

    /**
     * Destination type
     */
    val destType: String?

    /**
     * Called party
     */
    val calledParty: String?

    /**
     * The IDD information of the callee
     */
    val toIdd: String?

    /**
     * Type of the caller
     */
    val fromType: String?

    /**
     * Country Code of the caller
     */
    val fromPstnCountryCode: String?

    /**
     * PSTN number of the caller
     */
    val fromPstn: String?

    /**
     * IPLocation of the caller
     */
    val fromIPLocation: M800LocationDetail?

    /**
     * Type of the callee
     */
    val toType: String?

    /**
     * Country Code of the callee
     */
    val toPstnCountryCode: String?

    /**
     * PSTN  number of the callee
     */
    val toPstn: String?

    /**
     * IPLocation of the callee
     */
    val toIPLocation: M800LocationDetail?

    /**
     * Transferor EID
     */
    val transferorEid: String?

    /**
     * Transferee EID
     */
    val transfereeEid: String?

    /**
     * Transfer target EID
     */
    val transferTargetEid: String?

    /**
     * Conference data of the callee
     */
    val toConference: Map<String, Any>?

    /**
     * The summary information of the call
     */
    val summary: M800IMSummaryHistory?
}
