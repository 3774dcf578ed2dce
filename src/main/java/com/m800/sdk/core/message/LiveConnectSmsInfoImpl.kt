/*
 * Holds the sender, the recipient, their info strings and a count for an SMS message, copied once
 * from a live M800Message.SmsInfo or from a stored M800SmsHistory. The properties return the
 * backing fields set by whichever secondary constructor ran, and the no-argument constructor
 * leaves the lateinit strings unset.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.room.history.M800SmsHistory

class LiveConnectSmsInfoImpl() : LiveConnectMessage.LiveConnectSmsInfo {

    private lateinit var mSenderInfo: String
    private lateinit var mSender: String
    private lateinit var mRecipientInfo: String
    private lateinit var mRecipient: String
    private var mCount: Int = 0

    override val count: Int
        get() = mCount

    override val recipient: String
        get() = mRecipient

    override val recipientInfo: String
        get() = mRecipientInfo

    override val sender: String
        get() = mSender

    override val senderInfo: String
        get() = mSenderInfo

    /**
     * Null strings from the live source become empty strings through orEmpty, so the non-null
     * properties always have a value after this constructor.
     */
    constructor(smsInfo: M800Message.SmsInfo) : this() {
        mSenderInfo = smsInfo.getSenderInfo().orEmpty()
        mSender = smsInfo.getSender().orEmpty()
        mRecipientInfo = smsInfo.getRecipientInfo().orEmpty()
        mRecipient = smsInfo.getRecipient().orEmpty()
        mCount = smsInfo.getCount()
    }

    /**
     * The history strings are copied as they are, and the count is taken from segmentCount.
     */
    constructor(smsHistory: M800SmsHistory) : this() {
        mSenderInfo = smsHistory.senderInfo
        mSender = smsHistory.sender
        mRecipientInfo = smsHistory.recipientInfo
        mRecipient = smsHistory.recipient
        mCount = smsHistory.segmentCount
    }

    /**
     * The sender, the recipient and their info strings appear only when sensitive-data logging is
     * enabled. The count is always printed.
     */
    override fun toString(): String = if (M800Logger.isSensitiveDataLoggable) {
        "LiveConnectSmsInfoImpl(" +
                "mSenderInfo='$mSenderInfo', " +
                "mSender='$mSender', " +
                "mRecipientInfo='$mRecipientInfo', " +
                "mRecipient='$mRecipient', " +
                "mCount=$mCount" +
                ")"
    } else {
        "LiveConnectSmsInfoImpl(" +
                "mCount=$mCount" +
                ")"
    }

}
