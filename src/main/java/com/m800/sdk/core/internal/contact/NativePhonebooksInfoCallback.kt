/*
 * Builds phonebook summary info from a sync reply, joins it with the device id from the contact
 * manager's core, and gives that or an error to the stored callback.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.contact.M800NativePhonebooksInfoImpl
import com.m800.sdk.core.contact.M800NativePhonebooksInfo
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.SyncContactData

/**
 * The contact manager is kept only to read the device id once a reply arrives.
 */
internal class NativePhonebooksInfoCallback(
    private val contactManager: M800ContactManagerImpl,
    private val callback: (result: M800NativePhonebooksInfo?, error: Throwable?) -> Unit,
    context: M800Context) : ApiResponseCallback<ApiResponse<SyncContactData.NativeContactsInfo>>(context) {

    /**
     * A transport error wins. A null reply or a null result gives INVALID_DATA "No result".
     */
    override fun onApiResponseResult(data: ApiResponse<SyncContactData.NativeContactsInfo>?, error: Throwable?) {
        if (error != null) {
            callback(null, error)
            return
        }

        val result = data?.result
        if (result != null) {
            // The device id is read while the reply is handled, not at construction, so the value
            // current at that moment is used.
            callback(M800NativePhonebooksInfoImpl(result, contactManager.m800Core.deviceId), null)
        } else {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
        }
    }
}
