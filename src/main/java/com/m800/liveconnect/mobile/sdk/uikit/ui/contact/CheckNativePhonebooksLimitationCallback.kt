/*
 * Chooses between syncing and removing a phonebook once the fragment supplies the map of
 * registered phonebooks and this device's did.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

class CheckNativePhonebooksLimitationCallback(
    private val mobileDeviceLimit: Int,
    private val fragment: LiveConnectContactListFragment
) : (Map<String, Any?>, String?) -> Unit {
    override fun invoke(nativeNumberToDidMap: Map<String, Any?>, existedDid: String?) {
        if (nativeNumberToDidMap != null && existedDid != null) {
            //It's updating phonebook
            if (nativeNumberToDidMap.containsKey(existedDid) || nativeNumberToDidMap.size < mobileDeviceLimit) {
                // Sync goes ahead when this did is already registered or, with a limit of 3, at
                // most 2 are registered.
                fragment.syncNativePhonebooks()
            } else {
                fragment.removeExistingPhonebook(nativeNumberToDidMap as Map<String, Map<String, Any>>)
            }
        }
    }
}
