package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.remoteconfig.M800WhiteListFeature
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


/**
 * Uses the remote config value when the default instance is an M800InternalCore and a result is
 * returned; otherwise falls back to the feature's built-in default.
 */
internal fun isContactManagementEnable(): Boolean {
    (M800BaseManager.getDefaultInstance() as? M800InternalCore)?.remoteConfigManager?.isFeatureEnable(
        M800WhiteListFeature.CONTACT_MANAGEMENT
    )?.let {
        return it.value
    }
    return M800WhiteListFeature.CONTACT_MANAGEMENT.defaultValue
}


internal fun isFileManagementV3Enable(): Boolean {
    (M800BaseManager.getDefaultInstance() as? M800InternalCore)?.remoteConfigManager?.isFeatureEnable(
        M800WhiteListFeature.FILE_MANAGEMENT_V3
    )?.let {
        return it.value
    }
    return M800WhiteListFeature.FILE_MANAGEMENT_V3.defaultValue
}


/**
 * Runs a non-suspendable block directly when already on the main thread,
 * otherwise launches a coroutine on the main thread to run it
 */
internal fun runOrSwitchToMainThread(
    scope: CoroutineScope? = CoroutineScope(Dispatchers.Main),
    block: () -> Unit
) {
    val mainLooper = Looper.getMainLooper()
    // Compares Looper identity, so the block runs synchronously only on the main thread.
    if (mainLooper === Looper.myLooper()) {
        block()
    } else {
        // A null scope falls back to a fresh Main scope. A non-null scope never uses that
        // fallback, because launch returns a Job.
        scope?.launch(Dispatchers.Main.immediate) {
            block()
        } ?: CoroutineScope(Dispatchers.Main).launch {
            block()
        }
    }
}


internal fun M800RoomType.isGroupRoom(): Boolean =
    this == M800RoomType.GROUP || this == M800RoomType.EXTERNAL_GROUP


@JvmOverloads
internal fun getLimitLengthSubstring(original: String?, maxLength: Int, showEllipsis: Boolean = false): String? {
    // A string of exactly maxLength is also cut, keeping maxLength - 1 chars. For example, "abcde"
    // with maxLength 5 becomes "abcd" or "abcd...". A non-null original needs maxLength of at
    // least 1.
    val orgSubstring = if (original != null && original.length >= maxLength) {
        original.substring(0, maxLength - 1).let {
            if (!showEllipsis) it else "$it..."
        }
    } else {
        original
    }
    return orgSubstring
}


internal fun getOtherSideStaffContactFromRoom(context: Context?, room: LiveConnectRoom, defaultDisplayName: String?): M800Contact? =
    getOtherSideStaffContactFromRoom(context, room, defaultDisplayName, null)


internal fun showGeneralErrorDialog(activity: Activity?) = showGeneralErrorDialog(activity, null)


internal fun Boolean.toInt() = if (this) 1 else 0
