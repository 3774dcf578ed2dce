/*
 * Handles a phonebook rename result. On success it writes the new name into the fragment's
 * phonebook map and refreshes the adapter. Either way it shows a notification and closes the
 * dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import androidx.appcompat.app.AlertDialog


class RenamePhonebookCallback(
    private val fragment: LiveConnectContactListFragment,
    private val did: String,
    private val topic: String?,
    private val adapter: EditPersonalContactsAdapter?,
    private val dialog: AlertDialog?
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            fragment.renameNativePhonebookSuccessNotification()
            // The stored entry is cast to a mutable map and changed in place, so the put that
            // follows stores the same object again.
            val values: MutableMap<String, Any?>? =
                fragment.mPhonebookMap?.get(did) as MutableMap<String, Any?>?
            values?.put("deviceName", topic)
            // A missing did puts nothing back.
            values?.let { fragment.mPhonebookMap?.put(did, it as Map<String, Any>) }
            if (adapter != null) {
                fragment.updatePersonalPhonebook(adapter)
            }
        } else {
            fragment.renameNativePhonebookFailedNotification()
        }
        dialog?.dismiss()
    }
}
