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
    fun getCaseId(): String

    /**
     * Crm case number
     */
    fun getCaseNumber(): String

    /**
     * Contact ID in crm
     */
    fun getContactId(): String

    /**
     * Crm case last modified date
     */
    fun getLastModifiedDate(): Date?

    /**
     * Crm case origin
     */
    fun getOrigin(): String

    /**
     * Crm case owner id
     */
    fun getOwnerId(): String

    /**
     * Crm case priority
     */
    fun getPriority(): String

    /**
     * Crm case subject
     */
    fun getSubject(): String

    /**
     * Crm case description
     */
    fun getDescription(): String

    /**
     * Crm case status
     */
    fun getStatus(): String

    /**
     * Crm case link
     */
    fun getLink(): String
}
