/*
 * Wraps an M800NativePhonebooksInfo together with a separately supplied device id, and every
 * getter except getSelfDeviceId reads through to the wrapped object.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

import com.m800.sdk.core.contact.M800NativePhonebooksInfo

internal class LiveConnectNativeContactImpl(
        private val data: M800NativePhonebooksInfo,
        private val selfDeviceId: String?
) : LiveConnectNativeContact {
    /**
     * The device id comes from the constructor, not from the wrapped phonebook data.
     */
    override fun getSelfDeviceId(): String? {
        return selfDeviceId
    }

    override fun getCanSync(): Boolean? {
        return data.canSync
    }

    override fun getDid(): String? {
        return data.did
    }

    override fun getPhonebookMap(): MutableMap<String, Any>? {
        return data.phonebookMap
    }
}
