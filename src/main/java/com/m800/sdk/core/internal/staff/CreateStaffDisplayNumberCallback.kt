/*
 * Turns the reply to a create-staff-display-number request into a LiveConnectStaffCreateCliResult.
 * That result carries a success flag plus either the error's current and limit counts or the new
 * caller ID. On failure the throwable is also passed on, so the caller gets both the counts and
 * the cause.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.call.CinnoxCallerId
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.network.data.StaffProfileData

internal class CreateStaffDisplayNumberCallback(
    private val callback: (LiveConnectStaffCreateCliResult, Throwable?) -> Unit,
    private val m800Context: M800Context
) : ApiResponseCallback<ApiResponse<StaffProfileData.StaffCliData>>(m800Context) {

    override fun onApiResponseResult(
        data: ApiResponse<StaffProfileData.StaffCliData>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            // The error payload is read as a map. "current" and "limit" become Ints only when they
            // are stored as Int, otherwise null. For example, a stored 5 gives 5, but "5" gives
            // null.
            val errorResult = (throwable as M800ApiErrorException).errorResult
            callback(
                LiveConnectStaffCreateCliResult(
                    false, errorResult?.get("current") as? Int,
                    errorResult?.get("limit") as? Int,
                ),
                throwable
            )
        } else {
            val result = data?.result
            callback(
                LiveConnectStaffCreateCliResult(
                    true,
                    callerId = if (result != null) {
                        // Missing text fields default to empty strings, and missing supportCall or
                        // supportSms values default to false. global is passed as it is.
                        CinnoxCallerId(
                            result.displayName.orEmpty(),
                            result.number.orEmpty(),
                            result.countryCode.orEmpty(),
                            result.global,
                            result.eid.orEmpty(),
                            result.type.orEmpty(),
                            result.id.orEmpty(),
                            result.supportCall ?: false,
                            result.supportSms ?: false
                        )
                    } else null
                ),
                null
            )
        }
    }
}
