/*
 * Holds one SMS history entry and can send it across Android process or component boundaries as a
 * Parcel. An instance is filled either from a flat SMS result or from an IM result whose SMS
 * fields sit under content.msg.sms. Every stored value is nullable. The public getters turn a
 * missing value into a default: an empty string, zero, false, an empty list or the current time.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order,
 * because the Creator passes what it reads straight into the primary constructor by position.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.room.history.M800SmsHistory

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.network.service.data.HistoryData
import java.util.Date

/**
 * All 24 properties default to null, so this() builds an empty record for the secondary
 * constructors to fill in. The parameter order is also the order the Creator reads from the
 * Parcel, so moving a parameter breaks unparcelling. As a data class, equals, hashCode and copy
 * cover every one of these fields.
 */
data class M800SmsHistoryImpl(
    private var fromEid: String? = null,
    private var msgID: String? = null,
    private var mText: String? = null,
    private var mTextSize: Long? = null,
    private var mEncoding: String? = null,
    private var mSegmentCount: Int? = null,
    private var mSenderInfo: String? = null,
    private var mSender: String? = null,
    private var mRecipientInfo: String? = null,
    private var mRecipient: String? = null,
    private var mRecipientCountryCode: String? = null,
    private var mStatus: String? = null,
    private var mSmsIDList: List<String>? = null,
    private var hid: String? = null,
    private var createdAt: Date? = null,
    private var updatedAt: Date? = null,
    private var mIsUpdated: Boolean? = null,
    private var pinnedAt: Date? = null,
    private var mIsPinned: Boolean? = null,
    private var mType: String? = null,
    private var mRoomId: String? = null,
    private var mInquiryId: String? = null,
    private var seq: Long? = null,
    private var fromServiceId: String? = null
) : M800SmsHistory, Parcelable {

    /**
     * Copies each field of the flat SMS result one for one, with no conversion or defaulting at
     * this stage.
     */
    constructor(smsData: HistoryData.HistorySmsResult) : this() {
        fromEid = smsData.fromEId
        msgID = smsData.msgID
        mText = smsData.text
        mTextSize = smsData.textSize
        mEncoding = smsData.encoding
        mSegmentCount = smsData.segmentCount
        mSenderInfo = smsData.senderInfo
        mSender = smsData.sender
        mRecipientInfo = smsData.recipientInfo
        mRecipient = smsData.recipient
        mRecipientCountryCode = smsData.recipientCountryCode
        mStatus = smsData.status
        mSmsIDList = smsData.smsIDList
        hid = smsData.hid
        createdAt = smsData.createdAt
        updatedAt = smsData.updatedAt
        mIsUpdated = smsData.isUpdated
        pinnedAt = smsData.pinnedAt
        mIsPinned = smsData.isPinned
        mType = smsData.type
        mRoomId = smsData.roomId
        mInquiryId = smsData.inquiryId
        seq = smsData.seq
        fromServiceId = smsData.fromServiceId
    }

    /**
     * The eleven SMS-specific fields come from content.msg.sms through safe calls, so a null at
     * any link leaves all eleven null. Their getters then report "", 0 or an empty list. Ids,
     * times, flags, room and sequence are read from the top level of the IM result.
     */
    constructor(imData: HistoryData.HistoryIMResult) : this() {
        fromEid = imData.fromEId
        msgID = imData.msgId
        mText = imData.content?.msg?.sms?.text
        mTextSize = imData.content?.msg?.sms?.textSize
        mEncoding = imData.content?.msg?.sms?.encoding
        mSegmentCount = imData.content?.msg?.sms?.segmentCount
        mSenderInfo = imData.content?.msg?.sms?.senderInfo
        mSender = imData.content?.msg?.sms?.sender
        mRecipientInfo = imData.content?.msg?.sms?.recipientInfo
        mRecipient = imData.content?.msg?.sms?.recipient
        mRecipientCountryCode = imData.content?.msg?.sms?.recipientCountryCode
        mStatus = imData.content?.msg?.sms?.status
        mSmsIDList = imData.content?.msg?.sms?.smsIDList
        hid = imData.hid
        createdAt = imData.createdAt
        updatedAt = imData.updatedAt
        mIsUpdated = imData.isUpdated
        pinnedAt = imData.pinnedAt
        mIsPinned = imData.isPinned
        mType = imData.type
        mRoomId = imData.roomId
        mInquiryId = imData.inquiryId
        seq = imData.seq
        fromServiceId = imData.fromServiceId
    }

    /**
     * Throws if fromEid was never set, so an instance built from a result without a mSender id
     * fails here rather than when it is created.
     */
    override val fromUser: CinnoxUser
        get() = CinnoxUser(fromEid!!, CinnoxUserType.ANONYMOUS)
    /**
     * A missing id is reported as an empty string, so callers cannot tell it apart from a real
     * empty id.
     */
    override val messageId: String
        get() = msgID ?: ""
    override val text: String
        get() {
        return mText ?: ""
    }

    override val textSize: Long
        get() {
        return mTextSize ?: 0L
    }

    override val encoding: String
        get() {
        return mEncoding ?: ""
    }

    override val segmentCount: Int
        get() {
        return mSegmentCount ?: 0
    }

    override val senderInfo: String
        get() {
        return mSenderInfo ?: ""
    }

    override val sender: String
        get() {
        return mSender ?: ""
    }

    override val recipientInfo: String
        get() {
        return mRecipientInfo ?: ""
    }

    override val recipient: String
        get() {
        return mRecipient ?: ""
    }

    override val recipientCountryCode: String
        get() {
        return mRecipientCountryCode ?: ""
    }

    override val status: String
        get() {
        return mStatus ?: ""
    }

    override val smsIDList: List<String>
        get() {
        return mSmsIDList ?: emptyList()
    }

    override val id: String
        get() = hid ?: ""
    /**
     * The fallback Date() is created on each read, so with no createdAt two reads return different
     * times.
     */
    override val createdTime: Date
        get() = createdAt ?: Date()
    /**
     * Unlike most getters, updatedTime and pinnedTime pass null through instead of substituting a
     * default.
     */
    override val updatedTime: Date?
        get() = updatedAt
    override val isUpdated: Boolean
        get() = mIsUpdated ?: false
    override val pinnedTime: Date?
        get() = pinnedAt
    override val isPinned: Boolean
        get() = mIsPinned ?: false
    /**
     * A missing mType falls back to SMS without reaching fromValue, so only a present string is
     * passed to it.
     */
    override val type: M800HistoryType
        get() = mType?.let { M800HistoryType.fromValue(it) } ?: M800HistoryType.SMS
    override val roomId: String
        get() = mRoomId ?: ""
    override val inquiryId: String?
        get() = mInquiryId
    /**
     * A missing sequence reads as 0.
     */
    override val messageSeq: Long
        get() = seq ?: 0L
    override val serviceId: String?
        get() = fromServiceId

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers and booleans are preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromEid)
        parcel.writeString(msgID)
        parcel.writeString(mText)
        // The local copy shadows the mutable property so the null check smart-casts it to Long for
        // writeLong. The same pattern is used for the other nullable numbers and booleans.
        val mTextSize = mTextSize
        if (mTextSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(mTextSize)
        }
        parcel.writeString(mEncoding)
        val mSegmentCount = mSegmentCount
        if (mSegmentCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mSegmentCount)
        }
        parcel.writeString(mSenderInfo)
        parcel.writeString(mSender)
        parcel.writeString(mRecipientInfo)
        parcel.writeString(mRecipient)
        parcel.writeString(mRecipientCountryCode)
        parcel.writeString(mStatus)
        // A null list is written with a negative length, and createStringArrayList turns that back
        // into null.
        parcel.writeStringList(mSmsIDList)
        parcel.writeString(hid)
        // Dates are written as Serializable, and a null Date round-trips as null.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        val mIsUpdated = mIsUpdated
        if (mIsUpdated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // After the presence flag, the boolean itself is stored as 1 or 0.
            parcel.writeInt(if (mIsUpdated) 1 else 0)
        }
        parcel.writeSerializable(pinnedAt)
        val mIsPinned = mIsPinned
        if (mIsPinned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (mIsPinned) 1 else 0)
        }
        parcel.writeString(mType)
        parcel.writeString(mRoomId)
        parcel.writeString(mInquiryId)
        val seq = seq
        if (seq == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(seq)
        }
        parcel.writeString(fromServiceId)
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later read.
     */
    class Creator : Parcelable.Creator<M800SmsHistoryImpl> {
        /**
         * Example: a textSize of 160 is written as 1 then 160 and is read back as 160. A null
         * textSize is written as a single 0, and no long is read for it.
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
         * Each slot of the new array starts as null.
         */
        override fun newArray(size: Int): Array<M800SmsHistoryImpl?> = Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<M800SmsHistoryImpl> = M800SmsHistoryImpl.Creator()
    }
}
