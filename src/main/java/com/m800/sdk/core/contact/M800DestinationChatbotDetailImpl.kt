/*
 * Wraps ContactData.ChatbotDetailData and reads the chatbot type from it on each access.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.network.service.data.ContactData

internal class M800DestinationChatbotDetailImpl(private val data: ContactData.ChatbotDetailData): M800DestinationChatbotDetail {
    override val chatbotType: String?
        get() = data.chatbotType
}
