/*
 * Converts a reply keyed by eid into a map of display info objects for the stored callback, which
 * gets either the map or an error, never both.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.contact.M800DisplayInfoImpl
import com.m800.sdk.core.contact.M800DisplayInfo
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.DisplayInfoData

internal class GetDisplayInfoCallback(
    private val callback: (result: Map<String, M800DisplayInfo>?, error: Throwable?) -> Unit,
    context: M800Context) : ApiResponseCallback<ApiResponse<Map<String, DisplayInfoData.GetDisplayInfoData>>>(context) {

    /**
     * An error from the call is passed through first. A null reply or a null result is reported as
     * INVALID_DATA "No result".
     */
    override fun onApiResponseResult(data: ApiResponse<Map<String, DisplayInfoData.GetDisplayInfoData>>?, error: Throwable?) {
        if (error != null) {
            callback(null, error)
            return
        }

        val result = data?.result
        if (result != null) {
            // Keys come from a map, so they stay unique and each eid keeps its own wrapped value:
            // two entries in give two entries out, and an empty map gives an empty success.
            val map = result.entries
                .associate { (eid, data) -> eid to M800DisplayInfoImpl(data) }
            callback(map, null)
        } else {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
        }
    }
}
