/*
 * Exposes a stored call history record through the facade interface and makes it Parcelable.
 * Getters read the wrapped record directly. Enum fields are turned into their string values, and
 * nested users, locations and detail entries are wrapped in their own facades on each call.
 * Parceling delegates to the wrapped record on write. The CREATOR rebuilds the record through
 * M800CallHistoryImpl on read, so the parcel layout is whatever that class writes and reads.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.facade.CallHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.UserFacade
import com.m800.sdk.core.room.history.M800CallHistory
import com.m800.sdk.core.room.history.M800CallHistoryImpl
import com.m800.sdk.core.room.history.M800RecordingEventHistory
import java.util.Date

internal class M800CallHistoryFacade(
        private val data: M800CallHistory
): CallHistoryFacade {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun getByeReason(): String {
        return data.byeReason
    }

    override fun getCallDuration(): Int {
        return data.callDuration
    }

    override fun getCallEndTime(): Date {
        return data.callEndTime
    }

    override fun getCallId(): String {
        return data.callId
    }

    override fun getCallLabel(): String {
        return data.callLabel
    }

    override fun getCallTime(): Date {
        return data.callTime
    }

    override fun getCallType(): String {
        return data.callType
    }

    override fun getCalledParty(): String {
        return data.calledParty
    }

    override fun getCallee(): String {
        return data.callee
    }

    override fun getCaller(): String {
        return data.caller
    }

    override fun getChannel(): String {
        return data.channel
    }

    override fun getCreatedTime(): Date {
        return data.createdTime
    }

    override fun getDestType(): String {
        return data.destType
    }

    /**
     * Each detail entry becomes another history facade; a null list stays null.
     */
    override fun getDetailHistoryList(): List<CallHistoryFacade>? {
        return data.detailHistoryList?.map { M800CallHistoryFacade(it) }
    }

    /**
     * Wrapped in M800LocationDetailFacade here, whereas call info messages use
     * M800CallLocationDetailFacade.
     */
    override fun getFromIPLocation(): M800LocationDetailFacade? {
        return data.fromIPLocation?.let { M800LocationDetailFacade(it) }
    }

    override fun getFromPstn(): String {
        return data.fromPstn
    }

    override fun getFromPstnCountryCode(): String {
        return data.fromPstnCountryCode
    }

    override fun getFromType(): String {
        return data.fromType
    }

    /**
     * Null when the record has no sender user; otherwise a new user facade per call.
     */
    override fun getFromUser(): UserFacade? {
        return data.fromUser?.let { M800UserFacade(it) }
    }

    override fun getId(): String {
        return data.id
    }

    override fun getInquiryId(): String {
        return data.inquiryId
    }

    override fun getLastResponseCode(): String {
        return data.lastResponseCode
    }

    override fun getMediaType(): String {
        return data.mediaType
    }

    override fun getMessageSeq(): Long {
        return data.messageSeq
    }

    /**
     * Unlike the other nested values, recording events are returned as SDK objects without a
     * facade wrapper.
     */
    override fun getRecordingEventList(): MutableList<M800RecordingEventHistory> {
        return data.recordingEventList
    }

    override fun getReleaseParty(): String {
        // Converted from the SDK enum to its string value.
        return data.releaseParty.value
    }

    override fun getRoomId(): String {
        return data.roomId
    }

    override fun getStatus(): String {
        return data.status
    }

    override fun getToIPLocation(): M800LocationDetailFacade? {
        return data.toIPLocation?.let { M800LocationDetailFacade(it) }
    }

    override fun getToPstn(): String {
        return data.toPstn
    }

    override fun getToPstnCountryCode(): String {
        return data.toPstnCountryCode
    }

    override fun getToTrunkNumber(): String {
        return data.toTrunkNumber
    }

    override fun getToType(): String {
        return data.toType
    }

    override fun getToUser(): UserFacade? {
        return data.toUser?.let { M800UserFacade(it) }
    }

    override fun getTransferTargetEid(): String {
        return data.transferTargetEid
    }

    override fun getTransfereeEid(): String {
        return data.transfereeEid
    }

    override fun getTransferorEid(): String {
        return data.transferorEid
    }

    override fun getType(): String {
        // The record type leaves as its string value, like the release party.
        return data.type.value
    }

    override fun getVirtualNumber(): String {
        return data.virtualNumber
    }

    override fun getVnType(): String {
        return data.vnType
    }

    override fun isFromInquiry(): Boolean {
        return data.isFromInquiry
    }

    override fun isRecording(): Boolean {
        return data.isRecording
    }

    /**
     * Writes the wrapped record's own fields; createFromParcel must read with the matching
     * M800CallHistoryImpl creator for the round trip to work.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * looks up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<CallHistoryFacade> {
        override fun createFromParcel(source: Parcel): CallHistoryFacade {
            // The unparceled facade always wraps an M800CallHistoryImpl, whatever concrete record
            // type was written.
            return M800CallHistoryFacade(M800CallHistoryImpl.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<CallHistoryFacade?> {
            return arrayOfNulls(size)
        }
    }
}
