/*
 * Adapts the SDK chatbot detail to this interface, converting its type on read.
 */
package com.m800.sdk.core.internal.contact


import com.m800.sdk.core.contact.M800DestinationChatbotDetail
internal class LiveConnectDestinationChatbotDetailImpl(
    private val data: M800DestinationChatbotDetail
) : LiveConnectDestinationChatbotDetail {
    /**
     * Converted again on each access; nothing is cached.
     */
    override val chatbotType: LiveConnectChatbotType?
        get() = LiveConnectChatbotType.fromValue(data.chatbotType)
}
