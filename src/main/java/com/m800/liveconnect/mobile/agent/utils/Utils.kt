/*
 * Decides whether the app should prompt for an update, shows that prompt, and also holds small
 * helpers for file URLs, analytics user ids and service-name rewriting. Version checks fetch
 * version data from the core SDK, compare its minimum and force-minimum versions against a fixed
 * version string, and limit forced refreshes to once per interval through a timestamp kept in
 * default shared preferences. forceAppUpdateCheck runs the check off the main thread, then calls
 * handleVersionUpdateDisplay on the main thread. The dialog is blocking when a forced update is
 * required; otherwise it is optional and shown at most once per process.
 */
package com.m800.liveconnect.mobile.agent.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock

import androidx.preference.PreferenceManager

import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.file.M800FileInfo
import com.m800.sdk.core.internal.file.M800FileResourceType

import io.fabric.sdk.android.services.common.CommonUtils

import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val CHECK_APP_VER_TIMESTAMP_KEY = "key_app_ver_timestamp"

/**
 * 10 * 60 * 1000 = 600,000 ms, so a forced version refresh happens at most once every ten minutes
 * of uptime.
 */
private const val CHECK_APP_VER_TIME_INTERVAL = 10 * 60 * 1000 // in milliseconds

/**
 * Meta-data key in the application's manifest entry whose value is the store URL the update button
 * opens.
 */
private const val STORE_URL_KEY = "com.m800.maaiiconnect.channel_url"

/**
 * True only when CommonUtils does not report the device as rooted.
 */
fun Context.isDeviceSupported() = !CommonUtils.isRooted(this)

object Utils
{
    // Lives in the object for the process lifetime and is not persisted, so the optional prompt
    // can appear again after a restart.
    private var isVersionUpdateAlreadyDisplayed = false

    // Appends the current time in milliseconds as a t query parameter, so repeated calls for the
    // same file give different URLs.
    fun getFileUrl(fileInfo: M800FileInfo): String
    {
        return "${fileInfo.fileUrls[M800FileResourceType.ORIGIN]}?t=${Date().time}"
    }

    fun isNeedDisplayVersionUpdate(context: Context, forceRefresh: Boolean = false): Boolean
    {
        // Don't need version update on HKMTR
        if (M800InternalCore.isHkmtrFlowRunnable())
        {
            return false
        }

        var forceUpdate = forceRefresh

        // Allow a forced refresh at most once per interval
        if (forceUpdate)
        {
            // Example: stored 1,000,000 and current 1,300,000 gives a difference of 300,000, which
            // is under 600,000, so forceUpdate becomes false and the stored time is left
            // unchanged.
            PreferenceManager.getDefaultSharedPreferences(context).run {
                val lastTimestamp = getLong(CHECK_APP_VER_TIMESTAMP_KEY, 0)
                val currentTimestamp = SystemClock.elapsedRealtime()
                // elapsedRealtime restarts after a reboot, so a smaller value than the stored one also counts as expired
                forceUpdate = if (((currentTimestamp - lastTimestamp) > CHECK_APP_VER_TIME_INTERVAL) || currentTimestamp < lastTimestamp)
                {
                    edit().putLong(CHECK_APP_VER_TIMESTAMP_KEY, currentTimestamp).apply()
                    true
                } else
                {
                    false
                }
            }
        }

        // Yields false when the default instance is not an M800InternalCore, when there is no
        // version data, or when appMinimumVersion is null; the return inside the elvis leaves the
        // whole method.
        return (M800BaseManager.getDefaultInstance() as? M800InternalCore)?.run {
            getAppVersionData(forceUpdate)?.run {
                checkVersionNeedUpgrade(appMinimumVersion ?: return false)
                        || checkVersionNeedUpgrade(appForceMinimumVersion ?: "")
            }
        } ?: false
    }

    // Compares dot-separated numeric parts left to right and stops at the first part that differs.
    // Example: "4.7" against the fixed string gives 4 = 4, then 7 > 6, so true. For "4.6", the
    // missing parts count as 0: 0 = 0, then 0 < 1910, so false. Equal versions give false,
    // non-numeric parts are skipped, and parts beyond the fixed string's length are ignored.
    private fun checkVersionNeedUpgrade(updateVersion: String): Boolean
    {
        return try
        {
            val oldVersion = "4.6.0.1910".split('.')
            val newVersion = updateVersion.split('.')

            var result = false
            for (i in oldVersion.indices)
            {
                oldVersion[i].toIntOrNull()?.run {
                    val newVersionDigit = if (i < newVersion.size) newVersion[i].toIntOrNull() else 0
                    if (newVersionDigit != null && newVersionDigit != this)
                    {
                        result = newVersionDigit > this
                        // Returns from checkVersionNeedUpgrade itself, not just from run, because
                        // run is inline.
                        return result
                    }
                }
            }
            result
        } catch (e: Exception)
        {
            e.printStackTrace()
            false
        }
    }

    // Looks only at the force minimum; a missing value means no forced update.
    private fun isNeedForceUpdate(forceRefresh: Boolean = false): Boolean
    {
        return (M800BaseManager.getDefaultInstance() as? M800InternalCore)?.run {
            getAppVersionData(forceRefresh)?.run {
                checkVersionNeedUpgrade(appForceMinimumVersion ?: return false)
            }
        } ?: false
    }

    fun forceAppUpdateCheck(activity: Activity)
    {
        // This scope is not tied to the activity's lifecycle; the main-thread block re-checks type
        // and pause state before touching the UI.
        CoroutineScope(Dispatchers.IO).launch {
            if (isNeedDisplayVersionUpdate(activity, true))
            {
                // The force minimum is fetched afresh here, off the main thread; the dialog below
                // reads it from the cache.
                isNeedForceUpdate(forceRefresh = true)
                withContext(Dispatchers.Main) {
                    if (activity is MainActivity && !activity.isPause)
                    {
                        handleVersionUpdateDisplay(activity, forceRefresh = false)
                    }
                }
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun handleVersionUpdateDisplay(activity: Activity, forceRefresh: Boolean = false)
    {
        val context = activity.applicationContext
        // Without the store URL meta-data the method returns early, shows nothing and leaves the
        // displayed flag unset.
        val storeUrl = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)?.metaData?.getString(STORE_URL_KEY) ?: return
        val message = String.format(context.getString(R.string.lc_need_update_app), CustomManager.getStringAppName())
        // Opens the store URL in a new task and finishes the calling activity.
        val updateActionClickAction = DialogInterface.OnClickListener { _, _ ->
            val updateAction = Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl))
            updateAction.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(updateAction)
            activity.finish()
        }

        // A forced update shows a non-cancellable single-button dialog on every call, whatever the
        // flag says.
        if (isNeedForceUpdate(forceRefresh))
        {
            LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setMessage(message)
                .setPositiveButton(R.string.lc_button_update_now, updateActionClickAction)
                .setCancelable(false)
                .show()
        } else
        {
            if (!isVersionUpdateAlreadyDisplayed)
            {
                LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogTheme)
                    .setMessage(message)
                    .setPositiveButton(R.string.lc_button_update_now, updateActionClickAction)
                    .setNegativeButton(R.string.lc_common_text_cancel, { dialog, _ ->
                        dialog.dismiss()
                    })
                    .setCancelable(false)
                    .show()
            }
        }
        // Set after either path, so once a forced dialog has been shown the optional one is also
        // suppressed.
        isVersionUpdateAlreadyDisplayed = true
    }

    fun setUserIdForGa(context: Context)
    {
        LiveConnectCore.getInstance(context.getCurrentServiceName())?.authenticationManager?.currentUser?.eId?.let { fullEid ->
            val eid = fullEid.takeLast(36)
            logger.c("LC#Utils", mutableMapOf("gauid" to eid), "GA setUserId = $eid , full eid = $fullEid")
            LiveConnectAnalytics.setUserId(context, eid)
            LiveConnectGaHelper.setUserPropertyServiceName(context, context.getCurrentServiceName())
            LiveConnectGaHelper.setUserPropertyVersionName(context)
        }
    }

    fun resetUserIdForGa(context: Context)
    {
        logger.d("LC#Utils", "unsetUserId")
        LiveConnectAnalytics.resetUserId(context)
    }

    fun migrateServiceName(serviceName: String): String
    {
        // The replacements run in order, so the specific domain rewrite applies before the general
        // label rewrite. If the order were swapped, the general rewrite would alter that domain
        // first and its suffix would no longer change.
        return serviceName.replace(".mc-", ".cx-")
            .replace(".mc.", ".cx.")
            .replace("/mc/", "/cx/")
            .replace("maaiiconnect.cn", "cinnox.com")
            .replace(".maaiiconnect.", ".cinnox.")
    }
}
