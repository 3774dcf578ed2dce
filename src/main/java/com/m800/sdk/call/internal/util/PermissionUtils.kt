package com.m800.sdk.call.internal.util

import android.Manifest
import android.content.Context
import com.m800.sdk.core.internal.util.PermissionUtil

fun isPermissionGranted(context: Context, permission: String): Boolean = PermissionUtil.hasPermission(context, permission)

/**
 * The permissions a call needs that are not granted yet: the microphone always, the camera only
 * when the call includes video.
 */
fun getMissingPermissions(context: Context, includeVideo: Boolean): List<String> {
    val required = mutableListOf(Manifest.permission.RECORD_AUDIO)
    if (includeVideo) {
        required.add(Manifest.permission.CAMERA)
    }
    return required.filterNot { isPermissionGranted(context, it) }
}
