/*
 * Wraps the current user's role-and-permission reply in a LiveConnectMyRolePermission and hands
 * it, with any error, to the caller's lambda.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.data.RolePermissionData
import com.m800.sdk.core.network.ApiResponse

internal class CurrentUserRolePermissionCallback(private val staffManager: LiveConnectStaffManagerImpl,
                                                 private val callback: (result: LiveConnectMyRolePermission?, error: Throwable?) -> Unit,
                                                 context: LiveConnectContext)
    : ApiResponseCallback<ApiResponse<RolePermissionData.GetMyRoleResult>>(context) {
    override fun onApiResponseResult(data: ApiResponse<RolePermissionData.GetMyRoleResult>?, throwable: Throwable?) {
        // A permission object is built only when there is no error and the reply has a result;
        // otherwise null is passed. The throwable is forwarded unchanged in both cases, so a reply
        // without a result yields null together with a null error.
        val rolePermission = if (throwable == null && data != null) {
            data.result?.let {
                LiveConnectMyRolePermission(it)
            }
        }
        else null
        callback.invoke(rolePermission, throwable)
    }
}
