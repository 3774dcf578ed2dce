/*
 * Declares the Salesforce CRM operations: fetching connection info and stored auth, authenticating
 * with a code and optional state, and disconnecting. It also covers reading contact descriptions,
 * syncing contacts and cancelling a contact's suggestion list. Each operation reports through a
 * result-and-error callback, and listeners can subscribe to auth and sync events.
 */
package com.m800.sdk.core.internal.crm

import com.m800.sdk.core.internal.contact.M800Contact

interface MaaiiConnectCRMManager {
    fun getSalesForceAuthConnectionInfo(callback: (MaaiiConnectCRMSalesforceAuthConnecitonInfo?, Throwable?) -> Unit)
    fun authenticateWithSalesforce(code: String, state: String?, callback: (MaaiiConnectCRMSalesforceAuthInfo?, Throwable?) -> Unit)
    fun getSalesForceContactDescription(callback: (List<MaaiiConnectCRMSalesforceContactDescription>?, Throwable?) -> Unit)
    fun registerListener(listener: MaaiiConnectCRMManagerListener)
    fun unregisterListener(listener: MaaiiConnectCRMManagerListener)
    fun getSalesforceAuthInfo(callback: (MaaiiConnectCRMSalesforceAuthInfo?, Throwable?) -> Unit)
    fun disconnectSalesForce(callback: (Boolean?, Throwable?) -> Unit)
    fun syncContact(callback: (Boolean?, Throwable?) -> Unit)
    fun cancelSuggestionList(contactEid: String,callback: (M800Contact?, Throwable?) -> Unit)
}
