package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private const val PERMISSION_FRAGMENT_TAG = "LC#PermissionHelper"

/**
 * Asks Android for runtime permissions on behalf of an activity and reports the answer per request
 * code. The answer comes back through a fragment without a view that this helper adds to the
 * activity, so the activity has nothing to forward.
 */
class PermissionHelper(private val activity: FragmentActivity) {

    interface Callback {
        fun onPermissionsGranted(requestCode: Int)

        fun onPermissionsDenied(requestCode: Int)
    }

    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    /** Bluetooth needs a runtime permission only from Android 12 on. */
    fun hasBTPermission(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || hasPermission(Manifest.permission.BLUETOOTH_CONNECT)
    }

    fun requestPermissions(requestCode: Int, callback: Callback, vararg permissions: String) {
        val missing = permissions.filterNot { hasPermission(it) }
        if (missing.isEmpty()) {
            callback.onPermissionsGranted(requestCode)
            return
        }
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isStateSaved) {
            callback.onPermissionsDenied(requestCode)
            return
        }
        val fragment = fragmentManager.findFragmentByTag(PERMISSION_FRAGMENT_TAG) as? PermissionRequestFragment
            ?: PermissionRequestFragment().also {
                fragmentManager.beginTransaction().add(it, PERMISSION_FRAGMENT_TAG).commitNow()
            }
        fragment.request(requestCode, callback, missing.toTypedArray())
    }

    /**
     * Like requestPermissions, but when Android advises to explain (the user has said no before), a
     * dialog with the title and message comes first and the request follows its confirmation.
     */
    fun requestPermissionsWithExplanations(
        requestCode: Int,
        callback: Callback,
        explanationTitle: String?,
        explanationMessage: String?,
        vararg permissions: String
    ) {
        val needsExplanation = permissions.any {
            !hasPermission(it) && ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
        if (!needsExplanation) {
            requestPermissions(requestCode, callback, *permissions)
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(explanationTitle)
            .setMessage(explanationMessage)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                requestPermissions(requestCode, callback, *permissions)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                callback.onPermissionsDenied(requestCode)
            }
            .setCancelable(false)
            .show()
    }

    /** Holds the callbacks of the requests in flight and receives Android's answer. */
    class PermissionRequestFragment : Fragment() {
        private val callbacks = mutableMapOf<Int, Callback>()

        fun request(requestCode: Int, callback: Callback, permissions: Array<String>) {
            callbacks[requestCode] = callback
            @Suppress("DEPRECATION")
            requestPermissions(permissions, requestCode)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val callback = callbacks.remove(requestCode) ?: return
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                callback.onPermissionsGranted(requestCode)
            } else {
                callback.onPermissionsDenied(requestCode)
            }
        }
    }
}
