package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Permission checks shared by the pages that pick numbers from the device contacts.
 */
object PermissionUtils {

    fun hasContactPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
}
