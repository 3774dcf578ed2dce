/*
 * Holds the sender, recipient and segment count of an SMS message. The fields are filled from a
 * stored SmsInfoData row or an M800SmsHistory record, or left empty by the no-argument constructor
 * so callers can set them later. Each property just reads or writes its backing field, and
 * toString hides the party fields unless sensitive data may be logged.
 */
package com.m800.sdk.message.internal.content

import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.room.history.M800SmsHistory
import com.m800.sdk.message.internal.persistence.database.table.SmsInfoData

internal class SmsInfoImpl : M800Message.SmsInfo {

    private lateinit var mSenderInfo: String
    private lateinit var mSender: String
    private lateinit var mRecipientInfo: String
    private lateinit var mRecipient: String
    private var mRecipientEId: String? = null
    private var mCount: Int = 0

    /**
     * Leaves the lateinit fields unset, so reading senderInfo, sender, recipientInfo or recipient
     * before setting it throws UninitializedPropertyAccessException.
     */
    constructor() {

    }

    /**
     * Null sender or recipient info from the database becomes an empty string, and recipientEId is
     * not copied, so it stays null.
     */
    constructor(smsInfoData: SmsInfoData) {
        mSenderInfo = smsInfoData.senderInfo ?: ""
        mSender = smsInfoData.sender
        mRecipientInfo = smsInfoData.recipientInfo ?: ""
        mRecipient = smsInfoData.recipient
        mCount = smsInfoData.count
    }

    /**
     * The history's segmentCount becomes count, and recipientEId stays null here too.
     */
    constructor(smsHistory: M800SmsHistory) {
        mSenderInfo = smsHistory.senderInfo
        mSender = smsHistory.sender
        mRecipientInfo = smsHistory.recipientInfo
        mRecipient = smsHistory.recipient
        mCount = smsHistory.segmentCount
    }

    override var senderInfo: String
        get() = mSenderInfo
        set(value) {
            mSenderInfo = value
        }

    override var sender: String
        get() = mSender
        set(value) {
            mSender = value
        }

    override var recipientInfo: String
        get() = mRecipientInfo
        set(value) {
            mRecipientInfo = value
        }

    override var recipient: String
        get() = mRecipient
        set(value) {
            mRecipient = value
        }

    override var recipientEId: String?
        get() = mRecipientEId
        set(value) {
            mRecipientEId = value
        }

    override var count: Int
        get() = mCount
        set(value) {
            mCount = value
        }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("SmsInfoImpl(")

        // The sender, the recipient and their info are printed only when sensitive data may be
        // logged.
        if (M800Logger.isSensitiveDataLoggable()) {
            sb.append("mSenderInfo='").append(mSenderInfo).append("', ")
                    .append("mSender='").append(mSender).append("', ")
                    .append("mRecipientInfo='").append(mRecipientInfo).append("', ")
                    .append("mRecipient='").append(mRecipient).append("', ")
        }

        // recipientEId and count are always printed, and a null recipientEId prints as null.
        sb.append("mRecipientEId=").append(mRecipientEId).append(", ")
                .append("mCount=").append(mCount)
                .append(")")

        return sb.toString()
    }
}
