/*
 * Adapts a call-history facade object to the public LiveConnectCallHistory interface. Every
 * property is a getter that reads the wrapped facade on each access, so nothing is cached. Nested
 * objects such as detail entries, locations, users and recording events are wrapped in new adapter
 * instances on every read. Parceling hands the work to the facade's own writeToParcel, and CREATOR
 * reads that same facade form back and wraps it, so writing and reading must keep one format.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.CallHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800CallHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.room.RoomUserImpl
import java.util.Date

class LiveConnectCallHistoryImpl(private val data: CallHistoryFacade) : LiveConnectCallHistory {
    /**
     * Zero is the Parcelable bitmask for no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override val byeReason: String
        get() = data.byeReason
    override val callDuration: Int
        get() = data.callDuration
    override val callEndTime: Date
        get() = data.callEndTime
    override val callId: String
        get() = data.callId
    override val callLabel: String
        get() = data.callLabel
    override val callTime: Date
        get() = data.callTime
    override val callType: String
        get() = data.callType
    override val calledParty: String
        get() = data.calledParty
    override val callee: String
        get() = data.callee
    override val caller: String
        get() = data.caller
    override val channel: String
        get() = data.channel
    override val createdTime: Date
        get() = data.createdTime
    override val destType: String
        get() = data.destType
    /**
     * Each read builds a new list of new wrappers, so two reads never return the same instances; a
     * null facade list stays null rather than becoming empty.
     */
    override val detailHistoryList: List<LiveConnectCallHistory>?
        get() = data.detailHistoryList?.map { LiveConnectCallHistoryImpl(it) }
    override val fromIPLocation: LiveConnectLocationDetail?
        get() = data.fromIPLocation?.let { LiveConnectLocationDetailImpl(it) }
    override val fromPstn: String
        get() = data.fromPstn
    override val fromPstnCountryCode: String
        get() = data.fromPstnCountryCode
    override val fromType: String
        get() = data.fromType
    /**
     * The facade user is wrapped as a RoomUserImpl on every read; with no facade user the result
     * is null.
     */
    override val fromUser: LiveConnectUserBase<*>?
        get() = data.fromUser?.let { RoomUserImpl(it) }
    override val id: String
        get() = data.id
    override val inquiryId: String
        get() = data.inquiryId
    override val isFromInquiry: Boolean
        get() = data.isFromInquiry
    override val isRecording: Boolean
        get() = data.isRecording
    override val lastResponseCode: String
        get() = data.lastResponseCode
    override val mediaType: String
        get() = data.mediaType
    override val messageSeq: Long
        get() = data.messageSeq
    override val recordingEventList: List<LiveConnectRecordingEvent>?
        get() = data.recordingEventList?.map { LiveConnectRecordingEventImpl(it) }
    /**
     * The facade's raw release-party value is converted on every read rather than once.
     */
    override val releaseParty: LiveConnectReleaseParty
        get() = LiveConnectReleaseParty.fromValue(data.releaseParty)
    override val roomId: String
        get() = data.roomId
    override val status: String
        get() = data.status
    override val toIPLocation: LiveConnectLocationDetail?
        get() = data.toIPLocation?.let { LiveConnectLocationDetailImpl(it) }
    override val toPstn: String
        get() = data.toPstn
    override val toPstnCountryCode: String
        get() = data.toPstnCountryCode
    override val toTrunkNumber: String
        get() = data.toTrunkNumber
    override val toType: String
        get() = data.toType
    override val toUser: LiveConnectUserBase<*>?
        get() = data.toUser?.let { RoomUserImpl(it) }
    override val transferTargetEid: String
        get() = data.transferTargetEid
    override val transfereeEid: String
        get() = data.transfereeEid
    override val transferorEid: String
        get() = data.transferorEid
    override val type: LiveConnectHistoryType
        get() {
            val type = data.type
            // Matching is exact and case-sensitive, so "call" maps to CALL but "Call" gives null.
            // That makes this getter throw LiveConnectApiErrorException with INVALID_DATA, so
            // reading type can fail on bad data.
            return LiveConnectHistoryType.fromValue(type)
                    ?: throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Not know type $type")
        }

    override val vnType: String
        get() = data.vnType
    override val virtualNumber: String
        get() = data.virtualNumber

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // The wrapper adds no bytes of its own, which is what lets createFromParcel read the
        // facade's format directly.
        data.writeToParcel(dest, flags)
    }

    /**
     * Parcelable finds the companion under the name CREATOR; it is typed to the interface, so
     * arrays it makes hold LiveConnectCallHistory.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectCallHistory> {
        override fun createFromParcel(source: Parcel): LiveConnectCallHistory {
            // This always reads with this one facade class's creator, whichever CallHistoryFacade
            // implementation wrote the parcel.
            val facadeObj = M800CallHistoryFacade.CREATOR.createFromParcel(source)
            return LiveConnectCallHistoryImpl(facadeObj)
        }

        override fun newArray(size: Int) = arrayOfNulls<LiveConnectCallHistory>(size)
    }
}
