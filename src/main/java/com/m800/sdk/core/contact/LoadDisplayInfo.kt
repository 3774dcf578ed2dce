/*
 * Requests display info for a list of eIds from the contact service held by impl. It hands the
 * callback either a map keyed the same way as the service result, or a throwable when the request,
 * the response or the service lookup fails.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.DisplayInfoData

suspend fun loadDisplayInfo(
    impl: M800ContactManagerImpl,
    callback: (displayInfo: Map<String, M800DisplayInfo>?, throwable: Throwable?) -> Unit,
    eIds: List<String>
) {
    val service = impl.getContactService()
    if (service != null) {
        // The ids are sent as one comma-joined string, so ["e1", "e2"] becomes "e1,e2".
        val call = service.getDisplayInfo(eIds.joinToString(","))
        call.enqueue(object :
            ApiResponseCallback<ApiResponse<Map<String, DisplayInfoData.GetDisplayInfoData>>>(
                impl.m800Context
            ) {
            override fun onApiResponseResult(
                data: ApiResponse<Map<String, DisplayInfoData.GetDisplayInfoData>>?,
                throwable: Throwable?
            ) {
                // Errors from the call are forwarded unchanged, and return prevents a second
                // callback.
                if (throwable != null) {
                    callback(null, throwable)
                    return
                }
                val result = data?.result
                if (result != null) {
                    // mapValues keeps each key and wraps only its value, so key e1 maps to an
                    // M800DisplayInfoImpl built from e1's data.
                    val displayInfo = result.mapValues { e ->
                        M800DisplayInfoImpl(e.value) as M800DisplayInfo
                    }
                    callback(displayInfo, null)
                } else {
                    callback(
                        null, M800ApiErrorException(
                            M800Error.INVALID_DATA, "No result"
                        )
                    )
                }
            }
        })
    } else {
        callback(
            null, M800ApiErrorException(
                M800Error.INVALID_DATA, "Can not find service for csd"
            )
        )
    }
}
