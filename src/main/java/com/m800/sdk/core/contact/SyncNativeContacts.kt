/*
 * Loads the device's native contacts, tags them with the device identity and uploads them through
 * the contact service, reporting true, false, or null with an error. Loading is delegated to the
 * native contact manager, whose result arrives in a local callback that performs the upload. Lists
 * larger than 200 entries are split into several requests whose completions are counted. The
 * phonebook notification and the success report wait until every chunk has succeeded.
 */
package com.m800.sdk.core.contact

import android.annotation.SuppressLint
import android.content.Context
import androidx.loader.app.LoaderManager
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.SyncContactData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Sync contacts from native source
 */
@SuppressLint("MissingPermission")
internal fun M800ContactManagerImpl.syncNativeContacts(deviceId: String, deviceName: String, context: Context, loaderManager: LoaderManager, callback: (result: Boolean?, error: Throwable?) -> Unit) {
    GlobalScope.launch {
        // A missing service reports null with an error and ends the coroutine before any contacts
        // are loaded.
        val contactService = getContactService() ?: run {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return@launch
        }
        val syncCallback = object : (SyncContactData.SyncContactListDataResult?) -> Unit {
            override fun invoke(data: SyncContactData.SyncContactListDataResult?) {
                // A null result from the loader is reported as null with an error, which differs
                // from the false used for upload failures.
                if (data == null) {
                    callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not load native contacts"))
                    return
                }
                data.provider = "native"
                data.did = deviceId
                data.deviceName = deviceName
                // A null contact list counts as size zero and goes through the single-request
                // path.
                if ((data.nativeContact?.size ?: 0) <= 200) {
                    contactService.syncNativeContacts(data).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                        override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                            if (throwable != null) {
                                callback(false, throwable)
                            } else {
                                contactService.notifyNativePhonebooks(deviceId)
                                callback(true, null)
                            }
                        }
                    })
                } else {
                    // Upload in chunks of at most 200 contacts, report success once every chunk succeeded
                    var syncSuccessCount = 0
                    var syncFailed = false
                    // The same data object is reused, with its nativeContact replaced by each
                    // chunk before enqueueing. For example, 450 contacts become chunks of 200, 200
                    // and 50, so success needs a count of three.
                    data.nativeContact?.chunked(200)?.let { chunks ->
                        chunks.forEach { chunk ->
                            data.nativeContact = chunk
                            contactService.syncNativeContacts(data).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                                    if (throwable != null) {
                                        // Only the first failing chunk reports false, and because
                                        // a failed chunk never increments the count, no success
                                        // report can follow it.
                                        if (!syncFailed) {
                                            syncFailed = true
                                            callback(false, throwable)
                                        }
                                    } else {
                                        syncSuccessCount++
                                        if (syncSuccessCount == chunks.size) {
                                            contactService.notifyNativePhonebooks(deviceId)
                                            callback(true, null)
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
        getSyncNativeContactMgr()?.getNativeContacts(context, loaderManager, null, syncCallback)
    }
}
