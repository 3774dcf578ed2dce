/*
 * SMS history entry that adds to M800History the message ID, sender, text with its size, encoding
 * and segment count, routing details, status and SMS ID list.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.internal.room.history.M800History

import com.m800.sdk.core.auth.CinnoxUser

interface M800SmsHistory : M800History {

    val messageId: String

    val fromUser: CinnoxUser

    val text: String

    val textSize: Long

    val encoding: String

    val segmentCount: Int

    val senderInfo: String

    val sender: String

    val recipientInfo: String

    val recipient: String

    val recipientCountryCode: String

    val status: String

    val smsIDList: List<String>

}
