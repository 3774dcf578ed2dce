package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.service.ContactService
import com.m800.sdk.core.network.service.data.SyncContactData
import kotlin.jvm.internal.Ref

class M800ContactManagerImplSyncNativeContactsSyncCallback(private val service: ContactService, private val impl: M800ContactManagerImpl, private val deviceId: String, private val deviceName: String, private val callback: (Boolean, Throwable?) -> Unit) : Function1<SyncContactData.SyncContactListDataResult?, Unit> {

    /**
     * A null result is reported to the callback as an error.
     */
    override fun invoke(data: SyncContactData.SyncContactListDataResult?) {
        data?.let {
            it.provider = "native"
            it.did = deviceId
            it.deviceName = deviceName

            // The 200 limit matches NATIVE_CONTACT_MAX_UPLOAD_PER_TIME; a null nativeContact is
            // sent as one upload.
            if ((it.nativeContact?.size ?: 0) <= 200) {
                // Simple case that we can upload all at one time
                service.syncNativeContacts(it)
                    .enqueue(M800ContactManagerImplSyncNativeContactsSyncCallbackInvoke1(service, deviceId, callback, impl.m800Context))
            } else {
                // Can not upload all native contacts at one time
                val syncSuccessCount = Ref.IntRef()
                // For example, 450 contacts split into chunks of 200, 200 and 50, each sent with
                // the same data object.
                it.nativeContact?.chunked(200)?.let { chunkNativeContact ->
                    chunkNativeContact.forEach { contactList ->
                        it.nativeContact = contactList

                        // All chunks share one counter so success is reported once.
                        service.syncNativeContacts(it)
                            .enqueue(M800ContactManagerImplSyncNativeContactsSyncCallbackInvoke2(syncSuccessCount, chunkNativeContact.size, service, deviceId, callback, impl.m800Context))
                    }
                }

            }
        } ?: callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "Can not load native contacts"))
    }

}
