/*
 * Runs as a suspending call that asks the contact manager to fetch the single eid, wrapped as a
 * one-item list, and to notify profile changes.
 */
package com.m800.sdk.core.internal.contact

internal class NewContactNotificationTask(
    private val contactManager: M800ContactManagerImpl,
    private val providers: String,
    private val eid: String,
    private val type: String) {
    suspend operator fun invoke() {
        contactManager.getContactAndNotifyProfileChange(providers, listOf(eid), type)
    }
}
