/*
 * Exposes a destination's chatbot type, which may be null.
 */
package com.m800.sdk.core.contact

interface LiveConnectDestinationChatbotDetail {
    val chatbotType: LiveConnectChatbotType?
}
