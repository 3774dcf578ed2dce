/*
 * Converts the native contacts in a sync result into contact objects and reports them with no
 * error.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.network.service.data.SyncContactData
import com.m800.sdk.core.contact.M800NativeContactImpl

internal class SyncContactCallback(private val callback: (result: List<M800Contact>?, error: Throwable?) -> Unit) :
    (SyncContactData.SyncContactListDataResult?) -> Unit {

    /**
     * A null result or a null native list gives a null list, not an empty one, and the error
     * argument is always null here.
     */
    override fun invoke(data: SyncContactData.SyncContactListDataResult?) {
        val result = data?.nativeContact?.map {
            M800NativeContactImpl(it)
        }

        callback(result, null)
    }
}
