/*
 * Declares Boolean checks that answer, for a given LiveConnectPermission, six questions: enable,
 * view, download, approve, edit and delete. It also lets callers add and remove
 * RolePermissionListener callbacks that receive onRefresh.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission

import com.m800.sdk.core.internal.staff.LiveConnectPermission

interface RolePermissionManager {

    fun checkIsPermissionEnable(permission: LiveConnectPermission): Boolean

    fun checkIsPermissionView(permission: LiveConnectPermission): Boolean

    fun checkIsPermissionDownload(permission: LiveConnectPermission): Boolean

    fun checkIsPermissionApprove(permission: LiveConnectPermission): Boolean

    fun checkIsPermissionEdit(permission: LiveConnectPermission): Boolean

    fun checkIsPermissionDelete(permission: LiveConnectPermission): Boolean

    fun registerListener(listener: RolePermissionListener)

    fun unregisterListener(listener: RolePermissionListener)
}
