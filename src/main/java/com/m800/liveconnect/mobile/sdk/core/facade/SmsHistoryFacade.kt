/*
 * A HistoryFacade specialized for SMS. It exposes sender and recipient details, the text, segment
 * and size counts, status, encoding and ids.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface SmsHistoryFacade: HistoryFacade {
    fun getSender(): String?
    fun getSenderInfo(): String?
    fun getRecipient(): String?
    fun getRecipientInfo(): String?
    fun getFromUser(): UserFacade?
    fun getRecipientCountryCode(): String?
    fun getText(): String?
    fun getSmsIDList(): List<String?>?
    fun getSegmentCount(): Int
    fun getStatus(): String?
    fun getTextSize(): Long
    fun getEncoding(): String?
    fun getMessageId(): String?
}
