package com.m800.sdk.core.internal.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.network.service.data.HistoryData
import java.util.Date

data class M800SmsHistoryImpl(
    private var fromEid: String? = null,
    private var msgID: String? = null,
    private var text: String? = null,
    private var textSize: Long? = null,
    private var encoding: String? = null,
    private var segmentCount: Int? = null,
    private var senderInfo: String? = null,
    private var sender: String? = null,
    private var recipientInfo: String? = null,
    private var recipient: String? = null,
    private var recipientCountryCode: String? = null,
    private var status: String? = null,
    private var smsIDList: List<String>? = null,
    private var hid: String? = null,
    private var createdAt: Date? = null,
    private var updatedAt: Date? = null,
    private var isUpdated: Boolean? = null,
    private var pinnedAt: Date? = null,
    private var isPinned: Boolean? = null,
    private var type: String? = null,
    private var roomId: String? = null,
    private var inquiryId: String? = null,
    private var seq: Long? = null,
    private var fromServiceId: String? = null
) : M800SmsHistory, Parcelable {

    /**
     * Both secondary constructors start from the all-null primary constructor and then copy fields
     * one by one, so a field left out here simply stays null.
     */
    constructor(smsData: HistoryData.HistorySmsResult) : this() {
        fromEid = smsData.fromEId
        msgID = smsData.msgID
        text = smsData.text
        textSize = smsData.textSize
        encoding = smsData.encoding
        segmentCount = smsData.segmentCount
        senderInfo = smsData.senderInfo
        sender = smsData.sender
        recipientInfo = smsData.recipientInfo
        recipient = smsData.recipient
        recipientCountryCode = smsData.recipientCountryCode
        status = smsData.status
        smsIDList = smsData.smsIDList
        hid = smsData.hid
        createdAt = smsData.createdAt
        updatedAt = smsData.updatedAt
        isUpdated = smsData.isUpdated
        pinnedAt = smsData.pinnedAt
        isPinned = smsData.isPinned
        type = smsData.type
        roomId = smsData.roomId
        inquiryId = smsData.inquiryId
        seq = smsData.seq
        fromServiceId = smsData.fromServiceId
    }

    /**
     * The SMS fields live under content.msg.sms in an IM result; if any link in that chain is
     * null, all of those fields stay null and their getters return empty or zero defaults.
     */
    constructor(imData: HistoryData.HistoryIMResult) : this() {
        fromEid = imData.fromEId
        msgID = imData.msgId
        text = imData.content?.msg?.sms?.text
        textSize = imData.content?.msg?.sms?.textSize
        encoding = imData.content?.msg?.sms?.encoding
        segmentCount = imData.content?.msg?.sms?.segmentCount
        senderInfo = imData.content?.msg?.sms?.senderInfo
        sender = imData.content?.msg?.sms?.sender
        recipientInfo = imData.content?.msg?.sms?.recipientInfo
        recipient = imData.content?.msg?.sms?.recipient
        recipientCountryCode = imData.content?.msg?.sms?.recipientCountryCode
        status = imData.content?.msg?.sms?.status
        smsIDList = imData.content?.msg?.sms?.smsIDList
        hid = imData.hid
        createdAt = imData.createdAt
        updatedAt = imData.updatedAt
        isUpdated = imData.isUpdated
        pinnedAt = imData.pinnedAt
        isPinned = imData.isPinned
        type = imData.type
        roomId = imData.roomId
        inquiryId = imData.inquiryId
        seq = imData.seq
        fromServiceId = imData.fromServiceId
    }

    /**
     * Throws if fromEid was never set, so an instance built from a result without a sender id
     * fails here rather than when it is created.
     */
    override fun getFromUser(): CinnoxUser = CinnoxUser(fromEid!!, CinnoxUserType.ANONYMOUS)
    override fun getMessageId(): String = msgID ?: ""
    override fun getText(): String {
        return text ?: ""
    }

    override fun getTextSize(): Long {
        return textSize ?: 0L
    }

    override fun getEncoding(): String {
        return encoding ?: ""
    }

    override fun getSegmentCount(): Int {
        return segmentCount ?: 0
    }

    override fun getSenderInfo(): String {
        return senderInfo ?: ""
    }

    override fun getSender(): String {
        return sender ?: ""
    }

    override fun getRecipientInfo(): String {
        return recipientInfo ?: ""
    }

    override fun getRecipient(): String {
        return recipient ?: ""
    }

    override fun getRecipientCountryCode(): String {
        return recipientCountryCode ?: ""
    }

    override fun getStatus(): String {
        return status ?: ""
    }

    override fun getSmsIDList(): List<String> {
        return smsIDList ?: emptyList()
    }

    override fun getId(): String = hid ?: ""
    /**
     * A missing creation time gives the current time, so each call on such an instance can return
     * a different value.
     */
    override fun getCreatedTime(): Date = createdAt ?: Date()
    override fun getUpdatedTime(): Date? = updatedAt
    override fun isUpdated(): Boolean = isUpdated ?: false
    override fun getPinnedTime(): Date? = pinnedAt
    override fun isPinned(): Boolean = isPinned ?: false
    /**
     * A missing type falls back to SMS without reaching fromValue, so only a present string is
     * passed to it.
     */
    override fun getType(): M800HistoryType = type?.let { M800HistoryType.fromValue(it) } ?: M800HistoryType.SMS
    override fun getRoomId(): String = roomId ?: ""
    override fun getInquiryId(): String? = inquiryId
    override fun getMessageSeq(): Long = seq ?: 0L
    override fun getServiceId(): String? = fromServiceId

    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers and booleans are preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromEid)
        parcel.writeString(msgID)
        parcel.writeString(text)
        // The property is copied into a local so the null check smart-casts it for writeLong; the
        // same pattern is used for each nullable number and boolean below.
        val textSize = textSize
        if (textSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(textSize)
        }
        parcel.writeString(encoding)
        val segmentCount = segmentCount
        if (segmentCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(segmentCount)
        }
        parcel.writeString(senderInfo)
        parcel.writeString(sender)
        parcel.writeString(recipientInfo)
        parcel.writeString(recipient)
        parcel.writeString(recipientCountryCode)
        parcel.writeString(status)
        // writeStringList keeps a null list distinct from an empty one, and createStringArrayList
        // on the reading side gives back null in the first case.
        parcel.writeStringList(smsIDList)
        parcel.writeString(hid)
        // Dates are written with writeSerializable, which records null directly, so they need no
        // presence flag; the reader casts the result back to Date?.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        val isUpdated = isUpdated
        if (isUpdated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The boolean goes out as a second int after the presence flag, so a null, false and
            // true value take zero, one and one extra ints respectively.
            parcel.writeInt(if (isUpdated) 1 else 0)
        }
        parcel.writeSerializable(pinnedAt)
        val isPinned = isPinned
        if (isPinned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPinned) 1 else 0)
        }
        parcel.writeString(type)
        parcel.writeString(roomId)
        parcel.writeString(inquiryId)
        val seq = seq
        if (seq == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(seq)
        }
        parcel.writeString(fromServiceId)
    }

    class Creator : Parcelable.Creator<M800SmsHistoryImpl> {
        /**
         * Arguments are read in exactly the order writeToParcel writes them, so adding, removing
         * or reordering a field means changing both methods together, or every later value is read
         * from the wrong offset.
         */
        override fun createFromParcel(parcel: Parcel): M800SmsHistoryImpl = M800SmsHistoryImpl(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readSerializable() as Date?,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString()
        )

        /**
         * Slots start out null and are filled in by the caller.
         */
        override fun newArray(size: Int): Array<M800SmsHistoryImpl?> = Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<M800SmsHistoryImpl> = M800SmsHistoryImpl.Creator()
    }
}
