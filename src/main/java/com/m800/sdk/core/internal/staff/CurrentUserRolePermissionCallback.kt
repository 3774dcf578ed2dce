/*
 * Wraps the current user's role-permission API reply into a LiveConnectMyRolePermission, and
 * passes any error through with null data.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.RolePermissionData

internal class CurrentUserRolePermissionCallback(
    private val callback: (LiveConnectMyRolePermission?, Throwable?) -> Unit,
    private val m800Context: M800Context
) : ApiResponseCallback<ApiResponse<RolePermissionData.GetMyRoleResult>>(m800Context) {

    override fun onApiResponseResult(
        data: ApiResponse<RolePermissionData.GetMyRoleResult>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            callback(null, throwable)
            return
        }
        val result = data?.result
        // throwable is always null here, because the error case returned above. A reply with no
        // result yields (null, null).
        callback(if (result != null) LiveConnectMyRolePermission(result) else null, throwable)
    }
}
