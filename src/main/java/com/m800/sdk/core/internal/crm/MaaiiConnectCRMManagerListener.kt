/*
 * Receives CRM auth outcomes and contact-sync end events from the manager.
 */
package com.m800.sdk.core.internal.crm

interface MaaiiConnectCRMManagerListener {
    fun onAuthSuccess()
    fun onAuthFail()
    fun onAuthRevoke()
    fun onSyncContactEnd(lccCrmNotificationData: LCCrmNotificationData)
}
