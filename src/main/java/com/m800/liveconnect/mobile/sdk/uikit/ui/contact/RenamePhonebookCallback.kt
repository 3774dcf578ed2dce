package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import androidx.appcompat.app.AlertDialog

import kotlin.jvm.internal.Ref

/**
 * Applies a rename result to the cached phonebook map and always closes the dialog, success or
 * not.
 */
class RenamePhonebookCallback(
    private val fragment: LiveConnectContactListFragment,
    private val did: String,
    private val topic: Ref.ObjectRef<String?>,
    private val adapter: EditPersonalContactsAdapter?,
    private val dialog: Ref.ObjectRef<AlertDialog?>
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            fragment.renameNativePhonebookSuccessNotification()
            // The cached entry is treated as a mutable map; a missing did gives null and no name
            // is written.
            val values: MutableMap<String, Any?>? =
                fragment.mPhonebookMap?.get(did) as MutableMap<String, Any?>?
            values?.put("deviceName", topic.element)
            // Putting the entry back means a missing did is stored as a null value.
            fragment.mPhonebookMap?.put(did, values)
            if (adapter != null) {
                fragment.updatePersonalPhonebook(adapter)
            }
        } else {
            fragment.renameNativePhonebookFailedNotification()
        }
        dialog.element?.dismiss()
    }
}
