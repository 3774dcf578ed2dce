package com.m800.sdk.core.internal.room

/**
 * The suspending part of [BaseInquiry], which Java interfaces can't declare.
 */
interface InquiryCaseIdUpdater {
    /**
     * Sets the case id on the server and, once accepted, in the inquiry's metadata; false when
     * the update failed.
     */
    suspend fun updateCaseId(caseId: String): Boolean
}
