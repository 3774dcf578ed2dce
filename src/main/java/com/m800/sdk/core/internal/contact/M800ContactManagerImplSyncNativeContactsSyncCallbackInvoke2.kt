package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.ContactService
import kotlin.jvm.internal.Ref

/**
 * Shared counter callback for chunked uploads; several instances hold the same syncSuccessCount.
 */
internal class M800ContactManagerImplSyncNativeContactsSyncCallbackInvoke2(private val syncSuccessCount: Ref.IntRef, private val chunkNativeContactCount: Int, private val service: ContactService, private val deviceId: String, private val callback: (Boolean, Throwable?) -> Unit, context: M800Context) : ApiResponseCallback<ApiResponse<Unit>>(context) {
    /**
     * Only the first failed chunk reports failure; the shared count is then kept negative, so no
     * later chunk reports failure or success.
     */
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if(throwable != null) {
            if (syncSuccessCount.element >= 0) {
                syncSuccessCount.element = Int.MIN_VALUE
                callback(false, throwable)
            }
            return
        }
        else {
            // Report success only once every chunk has been uploaded
            syncSuccessCount.element++
            if(syncSuccessCount.element == chunkNativeContactCount) {
                service.notifyNativePhonebooks(deviceId)
                callback(true, null)
                return
            } else {
                return
            }

        }
    }

}
