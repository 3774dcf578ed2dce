/*
 * Carries an SMS message's sender, recipient, their info strings and a count, copied once from
 * either a history record or a facade object. The getters return the private fields, so the four
 * lateinit strings throw if read after only the bare primary constructor. mCount starts at 0 and
 * is therefore readable even when unset.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectSmsHistory
import com.m800.sdk.core.logger.M800Logger

internal class LiveConnectSmsInfoImpl() : LiveConnectMessage.LiveConnectSmsInfo {

    private lateinit var mSenderInfo: String
    private lateinit var mSender: String
    private lateinit var mRecipientInfo: String
    private lateinit var mRecipient: String
    private var mCount: Int = 0

    override val senderInfo: String
        get() = mSenderInfo

    override val sender: String
        get() = mSender

    override val recipientInfo: String
        get() = mRecipientInfo

    override val recipient: String
        get() = mRecipient

    override val count: Int
        get() = mCount

    constructor(smsHistory: LiveConnectSmsHistory) : this() {
        mSenderInfo = smsHistory.senderInfo
        mSender = smsHistory.sender
        mRecipientInfo = smsHistory.recipientInfo
        mRecipient = smsHistory.recipient
        // The count is the history record's segment count.
        mCount = smsHistory.segmentCount
    }

    internal constructor(smsInfo: MessageFacade.SmsInfoFacade) : this() {
        mSenderInfo = smsInfo.senderInfo
        mSender = smsInfo.sender
        mRecipientInfo = smsInfo.recipientInfo
        mRecipient = smsInfo.recipient
        mCount = smsInfo.count
    }

    override fun toString(): String {
        // Without sensitive logging the sender, the recipient and their info fields are dropped.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "LiveConnectSmsInfoImpl(mSenderInfo='$mSenderInfo', mSender='$mSender', " +
                    "mRecipientInfo='$mRecipientInfo', mRecipient='$mRecipient', " +
                    "mCount=$mCount)"
        } else {
            "LiveConnectSmsInfoImpl(mCount=$mCount)"
        }
    }
}
