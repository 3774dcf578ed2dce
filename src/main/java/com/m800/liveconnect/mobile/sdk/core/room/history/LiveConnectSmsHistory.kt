/*
 * Describes one SMS entry in room history. It adds to LiveConnectHistory the sender and recipient
 * details, encoding, segment count, SMS id list, status, text and text size.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase

interface LiveConnectSmsHistory : LiveConnectHistory {

    fun getEncoding(): String

    fun getFromUser(): LiveConnectUserBase<*>

    fun getMessageId(): String

    fun getRecipient(): String

    fun getRecipientCountryCode(): String

    fun getRecipientInfo(): String

    fun getSegmentCount(): Int

    fun getSender(): String

    fun getSenderInfo(): String

    fun getSmsIDList(): List<String>

    fun getStatus(): String

    fun getText(): String

    fun getTextSize(): Long
}
