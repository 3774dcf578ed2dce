package com.m800.sdk.core.contact

import android.os.Parcelable
import java.util.Date

/**
 * Crm Case Data for Contact Related Task
 */
interface MaaiiConnectContactCrmTask : Parcelable {
    /**
     * Task id
     */
    val taskId: String

    /**
     * Related case number
     */
    val caseNumber: String

    /**
     * Related case owner id
     */
    val ownerId: String

    /**
     * Related who id
     */
    val whoId: String

    /**
     * Task last modifed date
     */
    val lastModifiedDate: Date?

    /**
     * Task priority
     */
    val priority: String

    /**
     * Task subject
     */
    val subject: String

    /**
     * Task description
     */
    val description: String

    /**
     * Task status
     */
    val status: String

    /**
     * Task link
     */
    val link: String
}
