/*
 * Callbacks for CRM events: auth success, auth failure, auth revocation and contact-sync
 * completion.
 */
package com.m800.sdk.core.crm

interface MaaiiConnectCRMManagerListener {
    fun onAuthSuccess()
    fun onAuthFail()
    fun onAuthRevoke()
    fun onSyncContactEnd(lccCrmNotificationData: LCCrmNotificationData)
}
