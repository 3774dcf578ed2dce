/*
 * Builds display entries for the app's requested permissions that are not yet granted. It takes
 * each permission group's icon and label from the package manager and the descriptions from string
 * resources. loadUngrantedManifestPermissions filters the requested permissions and turns each one
 * into a Permission through getPermission. Lookup failures become null rather than exceptions.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.m800.liveconnect.mobile.sdk.uikit.R

private const val UNDEFINED_PERMISSION_GROUP = "android.permission-group.UNDEFINED"

class PermissionProvider(val context: Context) {
    /**
     * get permissions that are not granted yet
     */
    fun loadUngrantedManifestPermissions(): List<Permission>? {
        val pm = context.packageManager
        val packageInfo = pm.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        // Returns null when the package requests no permissions. Only four keys get a non-blank
        // description, so only those can pass the last filter, and distinctBy keeps the first
        // entry for each key.
        return packageInfo.requestedPermissions?.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }?.mapNotNull {
            getPermission(it)
        }?.filter {
            // drop the permission without description
            it.description.isNotBlank()
        }?.distinctBy { it.key }
    }

    fun getPermission(key: String): Permission? {
        try {
            return context.packageManager.run {
                // A permission with no group yields null and is dropped by the caller's
                // mapNotNull. An unknown permission or group throws NameNotFoundException, which
                // is caught below.
                val groupName = getPermissionInfo(key, 0).group
                if (groupName == null) {
                    // groupName might be null, return null then
                    null
                } else {
                    getPermissionGroupInfo(groupName, 0).let {
                        Permission(
                            key,
                            it.icon,
                            getPermissionName(key, it),
                            getPermissionDescription(key)
                        )
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
    }

    /**
     * Gives the label of the permission itself, not its group, or null if the permission is
     * unknown.
     */
    fun getPermissionLocalizeName(key: String): String? {
        try {
            val pm = context.packageManager
            return pm.getPermissionInfo(key, 0)
                .loadLabel(pm)
                .toString()
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
    }

    private fun getPermissionName(key: String, permissionGroupInfo: PermissionGroupInfo): String {
        var pmName = permissionGroupInfo.loadLabel(context.packageManager).toString()
        // Example: android.permission.READ_PHONE_STATE becomes READ PHONE STATE.
        if (pmName == UNDEFINED_PERMISSION_GROUP) {
            // extract readable name from permission name, which form is PACKAGE_NAME.PERMISSION_NAME
            pmName = key.substring(key.lastIndexOf(".") + 1).replace("_", " ")
        }
        return pmName
    }

    /**
     * Any other key gives an empty string, which the loader then drops.
     */
    private fun getPermissionDescription(key: String) = when (key) {
        Manifest.permission.READ_PHONE_STATE -> context.getString(R.string.lc_permission_text_descriptionReadPhoneState)
        Manifest.permission.CAMERA -> context.getString(R.string.lc_permission_text_descriptionCamera)
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> context.getString(R.string.lc_permission_text_descriptionWriteExternalStorage)
        Manifest.permission.RECORD_AUDIO -> context.getString(R.string.lc_permission_text_descriptionRecordAudio)
        else -> ""
    }

    data class Permission(val key: String, @DrawableRes val icon: Int, val name: String, val description: String)
}
