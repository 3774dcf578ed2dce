package com.m800.sdk.core.room.history

import com.m800.sdk.core.auth.M800User
import java.util.Date

/**
 * An SMS entry in history; text fields default to empty strings when absent.
 */
interface M800SmsHistory : M800History {

    fun getMessageId(): String

    fun getFromUser(): M800User

    fun getText(): String

    fun getTextSize(): Long

    fun getEncoding(): String

    fun getSegmentCount(): Int

    fun getSenderInfo(): String

    fun getSender(): String

    fun getRecipientInfo(): String

    fun getRecipient(): String

    fun getRecipientCountryCode(): String

    fun getStatus(): String

    fun getSmsIDList(): List<String>

    /**
     * The pin state is not written to the parcel by the implementation.
     */
    fun isPinned(): Boolean

    fun getPinnedDate(): Date?
}
