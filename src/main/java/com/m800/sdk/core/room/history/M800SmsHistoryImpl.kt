package com.m800.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.auth.M800UserType
import com.m800.sdk.core.network.service.data.HistoryData
import java.util.Date

/**
 * Read-only view over an SMS result; the parcel holds 19 fields in a fixed order that must match
 * CREATOR.
 */
internal class M800SmsHistoryImpl(private val data: HistoryData.HistorySmsResult)
    : M800SmsHistory {
    override fun describeContents(): Int {
        return 0
    }

    override fun getId(): String {
        return data.hid ?: ""
    }

    override fun getCreatedTime(): Date {
        return data.createdAt ?: Date()
    }

    override fun getType(): M800HistoryType {
        // Falls back to SMS only when type is null.
        return data.type?.let { M800HistoryType.fromValue(data.type ?: "") } ?: M800HistoryType.SMS
    }

    override fun getRoomId(): String {
        return data.roomId ?: ""
    }

    override fun getInquiryId(): String? {
        return data.inquiryId
    }

    override fun getMessageSeq(): Long {
        return data.seq ?: 0
    }

    override fun getMessageId(): String {
        return data.msgID ?: ""
    }

    override fun getFromUser(): M800User {
        // Throws if fromEId is null, including after a round trip through a parcel where it was
        // null.
        return M800User(data.fromEId!!, M800UserType.ANONYMOUS)
    }

    override fun getText(): String {
        return data.text ?: ""
    }

    override fun getTextSize(): Long {
        return data.textSize ?: 0
    }

    override fun getEncoding(): String {
        return data.encoding ?: ""
    }

    override fun getSegmentCount(): Int {
        return data.segmentCount ?: 0
    }

    override fun getSenderInfo(): String {
        return data.senderInfo ?: ""
    }

    override fun getSender(): String {
        return data.sender ?: ""
    }

    override fun getRecipientInfo(): String {
        return data.recipientInfo ?: ""
    }

    override fun getRecipient(): String {
        return data.recipient ?: ""
    }

    override fun getRecipientCountryCode(): String {
        return data.recipientCountryCode ?: ""
    }

    override fun getStatus(): String {
        return data.status ?: ""
    }

    override fun getSmsIDList(): List<String> {
        return data.smsIDList ?: emptyList()
    }

    override fun isPinned(): Boolean {
        return data.isPinned()
    }

    override fun getPinnedDate(): Date? {
        return data.pinnedAt
    }

    /**
     * isPinned and pinnedAt are not written, so a copy rebuilt from the parcel loses them.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(data.hid)
            // A null createdAt is written as 0 and read back as null, so getCreatedTime then
            // returns the time of the call.
            writeLong(data.createdAt?.time ?: 0)
            writeString(data.type)
            writeString(data.roomId)
            writeString(data.inquiryId)
            writeLong(data.seq ?: 0)
            writeString(data.msgID)
            writeString(data.fromEId)
            writeString(data.text)
            writeLong(data.textSize ?: 0)
            writeString(data.encoding)
            writeInt(data.segmentCount ?: 0)
            writeString(data.senderInfo)
            writeString(data.sender)
            writeString(data.recipientInfo)
            writeString(data.recipient)
            writeString(data.recipientCountryCode)
            writeString(data.status)
            // A null list is written so it reads back as null, and getSmsIDList then gives an
            // empty list.
            writeStringList(data.smsIDList)
        }
    }

    companion object CREATOR : Parcelable.Creator<M800SmsHistory> {
        override fun createFromParcel(source: Parcel?): M800SmsHistory {
            val data = HistoryData.HistorySmsResult()

            source?.apply {
                data.hid = readString()
                data.createdAt = readLong().let { if (it == 0L) null else Date(it) }
                data.type = readString()
                data.roomId = readString()
                data.inquiryId = readString()
                data.seq = readLong()
                data.msgID = readString()
                data.fromEId = readString()
                data.text = readString()
                data.textSize = readLong()
                data.encoding = readString()
                data.segmentCount = readInt()
                data.senderInfo = readString()
                data.sender = readString()
                data.recipientInfo = readString()
                data.recipient = readString()
                data.recipientCountryCode = readString()
                data.status = readString()
                data.smsIDList = createStringArrayList()
            }

            return M800SmsHistoryImpl(data)
        }

        override fun newArray(size: Int): Array<M800SmsHistory?> {
            return arrayOfNulls(size)
        }

    }
}
