/*
 * Adapts a sync result callback to the two-argument contact callback, wrapping each native contact
 * in M800NativeContactImpl.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.network.service.data.SyncContactData

class SyncContactCallback(private val callback: (nativeContactList: List<M800NativeContact>?, throwable: Throwable?) -> Unit) :
    (SyncContactData.SyncContactListDataResult?) -> Unit {
    override fun invoke(data: SyncContactData.SyncContactListDataResult?) {
        val contacts = data?.nativeContact?.map {
            M800NativeContactImpl(it) as M800NativeContact
        }
        // The throwable is always null here, and a null data or nativeContact gives a null list.
        callback(contacts, null)
    }
}
