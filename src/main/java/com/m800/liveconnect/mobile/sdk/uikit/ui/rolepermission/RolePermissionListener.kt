/*
 * Single-method callback type that RolePermissionManager accepts in registerListener and
 * unregisterListener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission

interface RolePermissionListener {
    fun onRefresh()
}
