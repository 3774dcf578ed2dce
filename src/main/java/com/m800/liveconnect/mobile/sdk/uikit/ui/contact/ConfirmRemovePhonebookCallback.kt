/*
 * After a successful phonebook removal, shows a toast with the device name and then opens the sync
 * confirmation; a failed removal is ignored.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

class ConfirmRemovePhonebookCallback(
    private val fragment: LiveConnectContactListFragment,
    private val deviceName: String
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            fragment.removePhoneToast(deviceName)
            fragment.confirmSyncNativeContactDialog()
        }
    }
}
