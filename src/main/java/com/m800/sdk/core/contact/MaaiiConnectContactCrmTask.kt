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
    fun getTaskId(): String

    /**
     * Related case number
     */
    fun getCaseNumber(): String

    /**
     * Related case owner id
     */
    fun getOwnerId(): String

    /**
     * Related who id
     */
    fun getWhoId(): String

    /**
     * Task last modifed date
     */
    fun getLastModifiedDate(): Date?

    /**
     * Task priority
     */
    fun getPriority(): String

    /**
     * Task subject
     */
    fun getSubject(): String

    /**
     * Task description
     */
    fun getDescription(): String

    /**
     * Task status
     */
    fun getStatus(): String

    /**
     * Task link
     */
    fun getLink(): String
}
