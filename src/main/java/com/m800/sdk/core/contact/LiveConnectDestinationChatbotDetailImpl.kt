/*
 * Converts the wrapped record's raw chatbotType through fromValue on each read; a null raw value
 * gives null.
 */
package com.m800.sdk.core.contact

class LiveConnectDestinationChatbotDetailImpl(private val data: M800DestinationChatbotDetail): LiveConnectDestinationChatbotDetail {
    override val chatbotType: LiveConnectChatbotType?
        get() = data.chatbotType?.let { LiveConnectChatbotType.fromValue(it) }
}
