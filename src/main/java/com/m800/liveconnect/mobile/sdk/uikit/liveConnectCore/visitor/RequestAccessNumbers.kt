/*
 * Fetches a page of access numbers for the provisioned service and reports them through a (list,
 * error) callback. The manager's API service is looked up first; without it the callback gets an
 * INVALID_DATA error at once. Otherwise the request is enqueued, and the anonymous response
 * callback maps each returned record into a LiveConnectAccessNumberImpl before calling back.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.contact.LiveConnectAccessNumberImpl
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.StaffProfileData

suspend fun LiveConnectVisitorManagerImpl.requestAccessNumbers(
    callback: (List<LiveConnectAccessNumberImpl>?, Throwable?) -> Unit,
    offset: Int,
    limit: Int,
    searchKey: String,
    id: String
) {
    val service = getLiveConnectService()

    if (service != null) {
        service.getAccessNumberList(
            liveConnectContext.provision.bossServiceId,
            offset,
            limit,
            searchKey,
            id
        ).enqueue(object :
            LiveConnectApiResponseCallback<ApiResponse<StaffProfileData.AccessNumbersResult>>(
                liveConnectContext
            ) {
            override fun onApiResponseResult(
                data: ApiResponse<StaffProfileData.AccessNumbersResult>?,
                throwable: Throwable?
            ) {
                // A transport or API failure reaches the caller with a null list and the original
                // throwable.
                if (throwable != null) {
                    callback(null, throwable)
                } else {
                    val result = data?.result
                    val accessNumbers = result?.accessNumbers
                    var accessNumberList: List<LiveConnectAccessNumberImpl>? = null
                    // If the response, its result or its access number list is missing, the caller
                    // gets a null list and a null error rather than an exception; an empty list
                    // from the server stays an empty list.
                    if (data != null && result != null && accessNumbers != null) {
                        accessNumberList =
                            accessNumbers.map { accessNumberData ->
                                LiveConnectAccessNumberImpl(
                                    accessNumberData
                                )
                            }
                    }

                    callback(accessNumberList, null)
                }
            }
        })
    } else {
        callback(
            null,
            LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                "Api service is not available"
            )
        )
    }
}
