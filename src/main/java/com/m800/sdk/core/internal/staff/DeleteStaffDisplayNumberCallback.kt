/*
 * Reduces the reply to a delete-staff-display-number request to a success flag plus the error, if
 * there is one. The body is never inspected.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class DeleteStaffDisplayNumberCallback(
    private val callback: (Boolean, Throwable?) -> Unit,
    private val m800Context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(false, throwable)
        } else {
            // Success depends only on the absence of a throwable.
            callback(true, null)
        }
    }
}
