/*
 * Forwards canSync, did and phonebookMap to the wrapped record on each read, while selfDeviceId
 * stays fixed from construction.
 */
package com.m800.sdk.core.contact

class LiveConnectNativeContactImpl(private val data: M800NativePhonebooksInfo, override val selfDeviceId: String?) : LiveConnectNativeContact {
    override val canSync: Boolean?
        get() = data.canSync

    override val did: String?
        get() = data.did

    override val phonebookMap: Map<String, Any>?
        get() = data.phonebookMap
}
