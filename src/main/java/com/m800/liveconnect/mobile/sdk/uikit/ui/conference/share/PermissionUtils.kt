package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share

import android.Manifest
import android.content.Context
import com.m800.sdk.core.internal.util.PermissionUtil

/**
 * Permission checks shared by the pages that pick numbers from the device contacts.
 */
object PermissionUtils {

    fun hasContactPermission(context: Context): Boolean = PermissionUtil.hasPermission(context, Manifest.permission.READ_CONTACTS)
}
