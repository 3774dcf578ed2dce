/*
 * Declares CRM operations for a Salesforce connection: reading connection and auth info, reading
 * contact field descriptions, authenticating, disconnecting, syncing contacts and cancelling a
 * contact's suggestion list. Each operation answers asynchronously through a callback that takes a
 * nullable result and a nullable throwable. Listeners can also be registered for auth and sync
 * notifications.
 */
package com.m800.sdk.core.crm

import com.m800.sdk.core.contact.M800Contact

interface MaaiiConnectCRMManager {

    fun getSalesForceAuthConnectionInfo(callback: ((MaaiiConnectCRMSalesforceAuthConnecitonInfo?, Throwable?) -> Unit))

    fun getSalesForceContactDescription(callback: ((List<MaaiiConnectCRMSalesforceContactDescription>?, Throwable?) -> Unit))

    fun authenticateWithSalesforce(code: String, state: String, callback: ((MaaiiConnectCRMSalesforceAuthInfo?, Throwable?) -> Unit))

    fun getSalesforceAuthInfo(callback: ((MaaiiConnectCRMSalesforceAuthInfo?, Throwable?) -> Unit))

    fun disconnectSalesForce(callback: ((success: Boolean?, Throwable?) -> Unit))

    fun syncContact(callback: ((success: Boolean?, Throwable?) -> Unit))

    fun cancelSuggestionList(contactEid: String, callback: (M800Contact?, Throwable?) -> Unit)

    fun registerListener(listener: MaaiiConnectCRMManagerListener)

    fun unregisterListener(listener: MaaiiConnectCRMManagerListener)
}
