package com.m800.sdk.message.internal.persistence.database.table

import com.m800.sdk.core.internal.message.M800Message
import java.util.Date

/**
 * Flat record of one M800Message.CallInfo for the persistence layer. Typed enum-like fields are
 * kept as their value strings, so only plain types and the SDK's own nested types stay here.
 * Lists, dates and maps are held by reference as given.
 */
data class CallInfoData(
        val callId: String,
        val callType: String,
        val caller: String,
        val callee: String,
        val callDuration: Int,
        val callLabel: String?,
val detailHistoryList: List<M800Message.CallInfo>?,
        val status: String,
        val lastResponseCode: String,
        val byeReason: String,
        val fromCLI: String?,
val vnType: String?,
        val virtualNumber: String?,
        val toTrunkNumber: String?,
        val isRecording: Boolean?,
        val recordingEventList: List<M800Message.CallRecordingEvent>?,
        val isTranscripting: Boolean?,
        val transcriptEventList: List<M800Message.CallTranscriptEvent>?,
val transcriptError: M800Message.TranscriptErrorType?,
        val mediaType: String?,
        val fromInquiry: Boolean?,
val channel: String?,
        val destType: String?,
        val calledParty: String?,
        val toIdd: String?,
        val callTime: Date?,
        val callEndTime: Date?,
        val fromPstn: String?,
        val fromType: String?,
        val fromPstnCountryCode: String?,
        val fromIPLocation: M800Message.CallLocationDetail?,
        val toPstn: String?,
        val toType: String?,
        val toPstnCountryCode: String?,
        val toIPLocation: M800Message.CallLocationDetail?,
        val fromEid: String?,
        val toEid: String?,
        val transferredRoomId: String?,
        val transferorEid: String?,
        val transfereeEid: String?,
        val transferTargetEid: String?,
        val conferenceId: String?,
        val totalDuration: Int?,
val toConference: Map<String, Any>?
) {

    // Builds the record from a CallInfo. status, byeReason and mediaType are read with a plain
    // .value and so are taken as always present. vnType, channel, destType, fromType and toType
    // use ?.value, so a missing one becomes a null column rather than an error. Adding a field to
    // CallInfo needs a matching parameter here, or it is silently left out of what is stored.
    // isFromInquiry is renamed to fromInquiry on the way in.
    constructor(callInfo: M800Message.CallInfo) : this(
            callId = callInfo.callId,
            callType = callInfo.callType,
            caller = callInfo.caller,
            callee = callInfo.callee,
            callDuration = callInfo.callDuration,
            callLabel = callInfo.callLabel,
            detailHistoryList = callInfo.detailHistoryList,
            status = callInfo.status.value,
            lastResponseCode = callInfo.lastResponseCode,
            byeReason = callInfo.byeReason.value,
            fromCLI = callInfo.fromCLI,
            vnType = callInfo.vnType?.value,
            virtualNumber = callInfo.virtualNumber,
            toTrunkNumber = callInfo.toTrunkNumber,
            isRecording = callInfo.isRecording,
            recordingEventList = callInfo.recordingEventList,
            isTranscripting = callInfo.isTranscripting,
            transcriptEventList = callInfo.transcriptEventList,
            transcriptError = callInfo.transcriptError,
            mediaType = callInfo.mediaType.value,
            fromInquiry = callInfo.isFromInquiry,
            channel = callInfo.channel?.value,
            destType = callInfo.destType?.value,
            calledParty = callInfo.calledParty,
            toIdd = callInfo.toIdd,
            callTime = callInfo.callTime,
            callEndTime = callInfo.callEndTime,
            fromPstn = callInfo.fromPstn,
            fromType = callInfo.fromType?.value,
            fromPstnCountryCode = callInfo.fromPstnCountryCode,
            fromIPLocation = callInfo.fromIPLocation,
            toPstn = callInfo.toPstn,
            toType = callInfo.toType?.value,
            toPstnCountryCode = callInfo.toPstnCountryCode,
            toIPLocation = callInfo.toIPLocation,
            fromEid = callInfo.fromEid,
            toEid = callInfo.toEid,
            transferredRoomId = callInfo.transferredRoomId,
            transferorEid = callInfo.transferorEid,
            transfereeEid = callInfo.transfereeEid,
            transferTargetEid = callInfo.transferTargetEid,
            conferenceId = callInfo.conferenceId,
            totalDuration = callInfo.totalDuration,
            toConference = callInfo.toConference
    )
}
