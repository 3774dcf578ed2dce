/*
 * Exposes a SyncContactData.NativeContactsInfo as M800NativePhonebooksInfo, reading the sync flag,
 * did and phonebook map from it on each access. The device id comes from the constructor instead.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.network.service.data.SyncContactData

internal class M800NativePhonebooksInfoImpl(
        private val data: SyncContactData.NativeContactsInfo,
        override val selfDeviceId: String?
) :
        M800NativePhonebooksInfo {

    override val canSync: Boolean?
        get() = data.canSync

    override val did: String?
        get() = data.did

    override val phonebookMap: Map<String, Any>?
        get() = data.phonebookMap
}
