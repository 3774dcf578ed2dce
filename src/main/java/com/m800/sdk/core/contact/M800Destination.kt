package com.m800.sdk.core.contact

import java.util.Date

/**
 * Destination details.
 */
interface M800Destination {

    /**
     * Returns the destination id.
     */
    val id: String?

    /**
     * Returns the destination display name.
     */
    val displayName: String?

    /**
     * Returns the destination transfer staff.
     */
    val transferStaff: String?

    /**
     * Returns the destination types.
     */
    val types: List<String>?

    /**
     * Returns the destination languages.
     */
    val languages: List<String>?

    /**
     * Returns the destination locations.
     */
    val locations: List<String>?

    /**
     * Returns the destination description.
     */
    val description: String?

    /**
     * Returns the destination transfer tag.
     */
    val transferTag: String?

    /**
     * Returns the destination enable transfer.
     */
    val isEnableTransfer: Boolean

    /**
     * Returns the destination createdDate.
     */
    val createdDate: Date?

    /**
     * Returns the destination updatedDate.
     */
    val updatedDate: Date?

    /**
     * Returns the destination service.
     */
    val service: String?

    /**
     * Returns the destination chatbot detail.
     */
    val chatbotDetail: M800DestinationChatbotDetail?

}
