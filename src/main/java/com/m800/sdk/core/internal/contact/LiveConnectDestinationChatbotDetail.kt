package com.m800.sdk.core.internal.contact

/**
 * Chatbot settings attached to a destination.
 */
internal interface LiveConnectDestinationChatbotDetail {
    val chatbotType: LiveConnectChatbotType?
}
