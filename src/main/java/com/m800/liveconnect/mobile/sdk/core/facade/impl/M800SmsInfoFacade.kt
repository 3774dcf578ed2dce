/*
 * Exposes the SMS details of an M800Message.SmsInfo through MessageFacade.SmsInfoFacade,
 * forwarding the count, recipient and sender fields unchanged, with no conversion or caching.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

class M800SmsInfoFacade(private val smsInfo: M800Message.SmsInfo) : MessageFacade.SmsInfoFacade {

    override fun getCount(): Int {
        return smsInfo.count
    }

    override fun getRecipient(): String {
        return smsInfo.recipient
    }

    override fun getRecipientInfo(): String {
        return smsInfo.recipientInfo
    }

    override fun getSender(): String {
        return smsInfo.sender
    }

    override fun getSenderInfo(): String {
        return smsInfo.senderInfo
    }
}
