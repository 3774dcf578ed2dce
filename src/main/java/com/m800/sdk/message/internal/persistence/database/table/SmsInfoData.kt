/*
 * Stores SMS sender, recipient and count, where sender and recipient must be present.
 */
package com.m800.sdk.message.internal.persistence.database.table

import com.m800.sdk.core.internal.message.M800Message

data class SmsInfoData(
        val senderInfo: String?,
        val sender: String,
        val recipientInfo: String?,
        val recipient: String,
        val count: Int
) {
    /**
     * The !! on sender and recipient throws NullPointerException if either is null on the source
     * SmsInfo.
     */
    constructor(smsInfo: M800Message.SmsInfo) : this(
            smsInfo.senderInfo,
            smsInfo.sender!!,
            smsInfo.recipientInfo,
            smsInfo.recipient!!,
            smsInfo.count
    )
}
