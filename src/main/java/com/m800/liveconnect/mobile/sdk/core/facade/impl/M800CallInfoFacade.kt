/*
 * Adapts the call details carried inside a message to the facade interface. Most getters return
 * the wrapped value as is. Nested detail entries, IP locations and recording events are wrapped in
 * their own facades, a new one on each call. Unlike the stored call history facade, the transfer
 * and transferred-room fields here are nullable. The class holds no state beyond the wrapped call
 * info.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message
import java.util.Date

internal class M800CallInfoFacade(
        private val callInfo: M800Message.CallInfo
): MessageFacade.CallInfoFacade {

    override fun getByeReason(): String {
        return callInfo.byeReason
    }

    override fun getCallDuration(): Int {
        return callInfo.callDuration
    }

    override fun getCallEndTime(): Date {
        return callInfo.callEndTime
    }

    override fun getCallId(): String {
        return callInfo.callId
    }

    override fun getCallLabel(): String {
        return callInfo.callLabel
    }

    override fun getCallTime(): Date {
        return callInfo.callTime
    }

    override fun getCallType(): String {
        return callInfo.callType
    }

    override fun getCalledParty(): String {
        return callInfo.calledParty
    }

    override fun getCallee(): String {
        return callInfo.callee
    }

    override fun getCaller(): String {
        return callInfo.caller
    }

    override fun getChannel(): String {
        return callInfo.channel
    }

    override fun getDestType(): String {
        return callInfo.destType
    }

    /**
     * Returns the concrete facade type. Each entry wraps its own nested details recursively, and a
     * null list stays null.
     */
    override fun getDetailHistoryList(): List<M800CallInfoFacade>? {
        return callInfo.detailHistoryList?.map { M800CallInfoFacade(it) }
    }

    override fun getFromEid(): String {
        return callInfo.fromEid
    }

    /**
     * Uses the message-specific location facade; a missing location gives null.
     */
    override fun getFromIPLocation(): MessageFacade.CallLocationDetailFacade? {
        return callInfo.fromIPLocation?.let { M800CallLocationDetailFacade(it) }
    }

    override fun getFromPstn(): String {
        return callInfo.fromPstn
    }

    override fun getFromPstnCountryCode(): String {
        return callInfo.fromPstnCountryCode
    }

    override fun getFromType(): String {
        return callInfo.fromType
    }

    override fun getLastResponseCode(): String {
        return callInfo.lastResponseCode
    }

    override fun getMediaType(): String {
        return callInfo.mediaType
    }

    /**
     * Each recording event is wrapped in a facade, unlike the call history facade, which returns
     * the raw SDK list.
     */
    override fun getRecordingEventList(): List<MessageFacade.CallRecordingEventFacade>? {
        return callInfo.recordingEventList?.map { M800CallRecordingEventFacade(it) }
    }

    override fun getStatus(): String {
        return callInfo.status
    }

    override fun getToEid(): String {
        return callInfo.toEid
    }

    override fun getToIPLocation(): MessageFacade.CallLocationDetailFacade? {
        return callInfo.toIPLocation?.let { M800CallLocationDetailFacade(it) }
    }

    override fun getToPstn(): String {
        return callInfo.toPstn
    }

    override fun getToPstnCountryCode(): String {
        return callInfo.toPstnCountryCode
    }

    override fun getToTrunkNumber(): String {
        return callInfo.toTrunkNumber
    }

    override fun getToType(): String {
        return callInfo.toType
    }

    /**
     * Nullable here, while the history facade declares the same transfer ids as non-null.
     */
    override fun getTransferTargetEid(): String? {
        return callInfo.transferTargetEid
    }

    override fun getTransfereeEid(): String? {
        return callInfo.transfereeEid
    }

    override fun getTransferorEid(): String? {
        return callInfo.transferorEid
    }

    /**
     * Only this facade exposes the transferred room id; it may be null.
     */
    override fun getTransferredRoomId(): String? {
        return callInfo.transferredRoomId
    }

    override fun getVirtualNumber(): String {
        return callInfo.virtualNumber
    }

    override fun getVnType(): String {
        return callInfo.vnType
    }

    override fun isFromInquiry(): Boolean {
        return callInfo.isFromInquiry
    }

    override fun isRecording(): Boolean {
        return callInfo.isRecording
    }
}
