/*
 * Presents a ContactData.DestinationData as an M800Destination by reading each field from the
 * wrapped data on every access. Nothing is cached, so later changes to the data show through. Only
 * the transfer flag gets a default, and the chatbot detail is wrapped anew each time it is read.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.network.service.data.ContactData

import java.util.Date

internal class M800DestinationImpl(private val data: ContactData.DestinationData) : M800Destination {

    override val id: String?
        get() = data.id

    override val displayName: String?
        get() = data.displayName

    override val transferStaff: String?
        get() = data.transferStaff

    override val types: List<String>?
        get() = data.types

    override val languages: List<String>?
        get() = data.languages

    override val locations: List<String>?
        get() = data.locations

    override val description: String?
        get() = data.description

    override val transferTag: String?
        get() = data.transferTag

    /**
     * A missing enableTransfer value counts as disabled.
     */
    override val isEnableTransfer: Boolean
        get() = data.enableTransfer ?: false

    override val createdDate: Date?
        get() = data.createdAt

    override val updatedDate: Date?
        get() = data.updatedAt

    override val service: String?
        get() = data.service

    override val chatbotDetail: M800DestinationChatbotDetail?
        get() = data.chatbotDetail?.let { M800DestinationChatbotDetailImpl(it) }
}
