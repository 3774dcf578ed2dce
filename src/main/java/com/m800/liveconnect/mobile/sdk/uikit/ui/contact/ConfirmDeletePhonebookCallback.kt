/*
 * Handles the result of deleting a device phonebook by notifying the user and, on success,
 * dropping the did from the fragment's phonebook map.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

class ConfirmDeletePhonebookCallback(
    private val fragment: LiveConnectContactListFragment,
    private val deviceName: String,
    private val did: String,
    private val adapter: EditPersonalContactsAdapter?
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            fragment.deleteNativePhonebookSuccessNotification(deviceName)
            // This runs before updatePersonalPhonebook, so that call sees the map without this
            // did.
            fragment.mPhonebookMap?.remove(did)
            adapter?.let { fragment.updatePersonalPhonebook(adapter) }
        } else {
            fragment.deleteNativePhonebookFailedNotification()
        }
    }
}
