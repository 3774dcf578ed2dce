/*
 * Converts the API response for the current user's role and permissions into a
 * LiveConnectMyRolePermission and forwards it to the wrapped callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.RolePermissionData
import com.m800.sdk.core.staff.LiveConnectMyRolePermission

class GetCurrentUserRolePermissionCallback(
    private val manager: LiveConnectStaffManagerImpl,
    private val callback: (LiveConnectMyRolePermission?, Throwable?) -> Unit,
    liveConnectContext: LiveConnectContext,
) : LiveConnectApiResponseCallback<ApiResponse<RolePermissionData.GetMyRoleResult>>(
    liveConnectContext = liveConnectContext,
) {
    override fun onApiResponseResult(
        data: ApiResponse<RolePermissionData.GetMyRoleResult>?,
        throwable: Throwable?,
    ) {
        // The throwable is passed through in every case. The permission is null when there is an
        // error, or when the response or its result is missing.
        callback(
            if (throwable == null) {
                data?.result?.let {
                    LiveConnectMyRolePermission(it)
                }
            } else null,
            throwable,
        )
    }
}
