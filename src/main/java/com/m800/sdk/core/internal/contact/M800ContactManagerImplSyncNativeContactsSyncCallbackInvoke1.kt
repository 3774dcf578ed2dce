/*
 * Handles the reply to a native contact upload sent in one request. On error it reports (false,
 * throwable). On success it first calls notifyNativePhonebooks for the device and then reports
 * (true, null).
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.ContactService

internal class M800ContactManagerImplSyncNativeContactsSyncCallbackInvoke1(private val service: ContactService, private val deviceId: String, private val callback: (Boolean, Throwable?) -> Unit, context: M800Context) : ApiResponseCallback<ApiResponse<Unit>>(context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        // A null reply with no throwable still counts as success.
        if(throwable != null) {
            callback(false, throwable)
            return
        }
        else {
            service.notifyNativePhonebooks(deviceId)
            callback(true, null)
            return
        }
    }

}
