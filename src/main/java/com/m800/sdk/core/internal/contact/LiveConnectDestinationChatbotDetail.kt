/*
 * Exposes a destination's chatbot type, which may be absent.
 */
package com.m800.sdk.core.internal.contact

interface LiveConnectDestinationChatbotDetail {
    val chatbotType: LiveConnectChatbotType?
}
