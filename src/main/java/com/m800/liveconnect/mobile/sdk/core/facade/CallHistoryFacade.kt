/*
 * Read-only view of one call history record, extending HistoryFacade. It exposes call identifiers,
 * each side's user, IP location, type, PSTN number and country code, timing, duration, recording
 * events and transfer details. A record can hold nested records through getDetailHistoryList, and
 * each of these is itself a CallHistoryFacade.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800LocationDetailFacade
import com.m800.sdk.core.room.history.M800RecordingEventHistory
import java.util.Date

interface CallHistoryFacade : HistoryFacade {

    /**
     * Most getters return nullable values; only isFromInquiry, getCallDuration and isRecording
     * return non-null primitives.
     */
    fun getCallId(): String?

    fun getInquiryId(): String?

    fun getCaller(): String?

    fun getCallee(): String?

    fun isFromInquiry(): Boolean

    fun getCallTime(): Date?

    fun getCallEndTime(): Date?

    fun getDetailHistoryList(): List<CallHistoryFacade>?

    fun getFromUser(): UserFacade?

    fun getFromIPLocation(): M800LocationDetailFacade?

    fun getFromType(): String?

    fun getFromPstn(): String?

    fun getFromPstnCountryCode(): String?

    fun getToUser(): UserFacade?

    fun getToIPLocation(): M800LocationDetailFacade?

    fun getToType(): String?

    fun getToPstn(): String?

    fun getToPstnCountryCode(): String?

    fun getChannel(): String?

    fun getCallType(): String?

    fun getVirtualNumber(): String?

    fun getVnType(): String?

    fun getMediaType(): String?

    fun getCallDuration(): Int

    fun getStatus(): String?

    fun getRecordingEventList(): List<M800RecordingEventHistory>?

    fun isRecording(): Boolean

    /**
     * Transfer details give one eId each for the transferor, the transferee and the transfer
     * target.
     */
    fun getTransferorEid(): String?

    fun getTransfereeEid(): String?

    fun getTransferTargetEid(): String?

    fun getLastResponseCode(): String?

    fun getReleaseParty(): String?

    fun getCallLabel(): String?

    fun getToTrunkNumber(): String?

    fun getDestType(): String?

    fun getCalledParty(): String?

    fun getByeReason(): String?
}
