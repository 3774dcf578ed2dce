package com.m800.sdk.core.contact

/**
 * Native phonebook information for an M800 user
 */
interface M800NativePhonebooksInfo {

    /**
     * Returns true if sync is enabled for this account
     */
    val canSync: Boolean?

    /**
     * Returns the did of this account
     */
    val did: String?

    /**
     * Returns the phonebook map of this account
     */
    val phonebookMap: Map<String, Any>?

    /**
     * The id of this device, given by the caller rather than read from the data.
     */
    val selfDeviceId: String?

}
