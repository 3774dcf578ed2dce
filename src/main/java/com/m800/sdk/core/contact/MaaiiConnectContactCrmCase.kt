package com.m800.sdk.core.contact

import android.os.Parcelable
import java.util.Date

/**
 * Crm Case Data for Contact Related Case
 */
interface MaaiiConnectContactCrmCase : Parcelable {
    /**
     * Crm case id
     */
    val caseId: String

    /**
     * Crm case number
     */
    val caseNumber: String

    /**
     * Contact ID in crm
     */
    val contactId: String

    /**
     * Crm case last modified date
     */
    val lastModifiedDate: Date?

    /**
     * Crm case origin
     */
    val origin: String

    /**
     * Crm case owner id
     */
    val ownerId: String

    /**
     * Crm case priority
     */
    val priority: String

    /**
     * Crm case subject
     */
    val subject: String

    /**
     * Crm case description
     */
    val description: String

    /**
     * Crm case status
     */
    val status: String

    /**
     * Crm case link
     */
    val link: String
}
