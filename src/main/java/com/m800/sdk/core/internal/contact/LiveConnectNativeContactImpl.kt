/*
 * Reads canSync, phonebookMap and did from the wrapped phonebook info on every access, while
 * selfDeviceId is fixed at construction and supplied separately by the caller.
 */
package com.m800.sdk.core.internal.contact


import com.m800.sdk.core.contact.M800NativePhonebooksInfo
/**
 * Internal implementation of [LiveConnectNativeContact] that wraps a [M800NativePhonebooksInfo].
 */
internal class LiveConnectNativeContactImpl(private val data: M800NativePhonebooksInfo, override val selfDeviceId: String?) : LiveConnectNativeContact {
    override val canSync: Boolean?
        get() = data.canSync
    override val phonebookMap: Map<String, Any>?
        get() = data.phonebookMap
    override val did: String?
        get() = data.did
}
