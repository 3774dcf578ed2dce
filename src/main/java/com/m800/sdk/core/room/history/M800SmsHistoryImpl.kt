/*
 * Wraps a HistoryData.HistorySmsResult as an M800SmsHistory and returns an empty string, 0, an
 * empty list or the current time where a field is missing. writeToParcel writes nineteen values in
 * a fixed order, and CREATOR.createFromParcel reads them back in the same order into a new result,
 * so adding or moving a field means changing both methods in step. Null strings cross the parcel
 * as null, while null numbers are written as 0.
 */
package com.m800.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.core.network.service.data.HistoryData
import java.util.Date

internal class M800SmsHistoryImpl(private val data: HistoryData.HistorySmsResult)
    : M800SmsHistory {
    override fun describeContents(): Int {
        return 0
    }

    override val id: String get() {
        return data.hid ?: ""
    }

    override val createdTime: Date get() {
        return data.createdAt ?: Date()
    }

    /**
     * A null type gives SMS; a set type goes through M800HistoryType.fromValue.
     */
    override val type: M800HistoryType get() {
        return data.type?.let { M800HistoryType.fromValue(data.type ?: "") } ?: M800HistoryType.SMS
    }

    override val roomId: String get() {
        return data.roomId ?: ""
    }

    override val inquiryId: String? get() {
        return data.inquiryId
    }

    override val messageSeq: Long get() {
        return data.seq ?: 0
    }

    override val messageId: String get() {
        return data.msgID ?: ""
    }

    /**
     * This requires fromEId: the !! throws a NullPointerException when it is missing, and the user
     * is always typed ANONYMOUS.
     */
    override val fromUser: CinnoxUser get() {
        return CinnoxUser(data.fromEId!!, CinnoxUserType.ANONYMOUS)
    }

    override val text: String get() {
        return data.text ?: ""
    }

    /**
     * A null textSize or segmentCount reads as 0. The parcel also writes them as 0, so a rebuilt
     * object holds 0 rather than null.
     */
    override val textSize: Long get() {
        return data.textSize ?: 0
    }

    override val encoding: String get() {
        return data.encoding ?: ""
    }

    override val segmentCount: Int get() {
        return data.segmentCount ?: 0
    }

    override val senderInfo: String get() {
        return data.senderInfo ?: ""
    }

    override val sender: String get() {
        return data.sender ?: ""
    }

    override val recipientInfo: String get() {
        return data.recipientInfo ?: ""
    }

    override val recipient: String get() {
        return data.recipient ?: ""
    }

    override val recipientCountryCode: String get() {
        return data.recipientCountryCode ?: ""
    }

    override val status: String get() {
        return data.status ?: ""
    }

    override val smsIDList: List<String> get() {
        return data.smsIDList ?: emptyList()
    }

    /**
     * Pin state is not part of the parcel, so a rebuilt object has whatever a new HistorySmsResult
     * holds for isPinned and pinnedAt.
     */
    override val isPinned: Boolean get() {
        return data.isPinned
    }

    override fun getPinnedDate(): Date? {
        return data.pinnedAt
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(data.hid)
            // A null createdAt is written as 0 and read back as null, so createdTime then
            // reads as the time of the read.
            writeLong(data.createdAt?.time ?: 0)
            writeString(data.type)
            writeString(data.roomId)
            writeString(data.inquiryId)
            // A null seq is written as 0 and read back as 0, which matches what messageSeq returns
            // for null.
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
            // A null list is written so it reads back as null, and smsIDList then gives an
            // empty list.
            writeStringList(data.smsIDList)
        }
    }

    /**
     * The companion is named CREATOR so Android finds the static CREATOR field that the Parcelable
     * contract requires.
     */
    companion object CREATOR : Parcelable.Creator<M800SmsHistory> {
        override fun createFromParcel(source: Parcel?): M800SmsHistory {
            val data = HistoryData.HistorySmsResult()

            // With a null source nothing is read, and the wrapper holds a fresh, empty result.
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
