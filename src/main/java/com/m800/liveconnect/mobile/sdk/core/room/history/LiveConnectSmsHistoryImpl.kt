/*
 * Adapts an SmsHistoryFacade to LiveConnectSmsHistory, passing each field through and supplying
 * the LiveConnectHistory members: created time, id, message sequence, room id and type. Parceling
 * is delegated to the facade. writeToParcel writes the facade, and the companion CREATOR rebuilds
 * an M800SmsHistoryFacade from the parcel and wraps it. Most getters return the facade value
 * unchanged. The sender is wrapped in a RoomUserImpl, and the type is checked against
 * LiveConnectHistoryType.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.SmsHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800SmsHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.room.RoomUserImpl

import java.util.Date

internal class LiveConnectSmsHistoryImpl(
        private val data: SmsHistoryFacade
) : LiveConnectSmsHistory {

    //
    // Parcelable
    //

    companion object CREATOR : Parcelable.Creator<LiveConnectSmsHistory> {

        override fun createFromParcel(source: Parcel?): LiveConnectSmsHistory {
            // Reading always rebuilds an M800SmsHistoryFacade, whichever SmsHistoryFacade
            // implementation wrote the parcel, so the written layout must match that class's.
            return LiveConnectSmsHistoryImpl(M800SmsHistoryFacade.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<LiveConnectSmsHistory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    //
    // LiveConnectSmsHistory implementation
    //

    override fun getCreatedTime(): Date {
        return data.createdTime
    }

    override fun getEncoding(): String {
        return data.encoding
    }

    override fun getFromUser(): LiveConnectUserBase<*> {
        // Builds a new RoomUserImpl around the facade's fromUser on each call.
        return RoomUserImpl(data.fromUser)
    }

    override fun getId(): String {
        return data.id
    }

    override fun getMessageId(): String {
        return data.messageId
    }

    override fun getMessageSeq(): Long {
        return data.messageSeq
    }

    override fun getRecipient(): String {
        return data.recipient
    }

    override fun getRecipientCountryCode(): String {
        return data.recipientCountryCode
    }

    override fun getRecipientInfo(): String {
        return data.recipientInfo
    }

    override fun getRoomId(): String {
        return data.roomId
    }

    override fun getSegmentCount(): Int {
        return data.segmentCount
    }

    override fun getSender(): String {
        return data.sender
    }

    override fun getSenderInfo(): String {
        return data.senderInfo
    }

    override fun getSmsIDList(): List<String> {
        return data.smsIDList
    }

    override fun getStatus(): String {
        return data.status
    }

    override fun getText(): String {
        return data.text
    }

    override fun getTextSize(): Long {
        return data.textSize
    }

    override fun getType(): LiveConnectHistoryType {
        val type = data.type
        // Maps the raw type through LiveConnectHistoryType.fromValue. When that returns null, this
        // getter throws LiveConnectApiErrorException with INVALID_DATA and a message naming the
        // type, so callers get an exception rather than a null result.
        return LiveConnectHistoryType.fromValue(type) ?: throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Not know type " + type)
    }
}
