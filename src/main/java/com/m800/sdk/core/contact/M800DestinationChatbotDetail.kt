package com.m800.sdk.core.contact

/**
 * Chatbot details attached to a destination; the type is nullable.
 */
interface M800DestinationChatbotDetail {

    /**
     * Returns chatbot type.
     */
    val chatbotType: String?
}
