/*
 * Gets the server region off the main thread, then switches to the main dispatcher so
 * updateCsdPreferences can update preference views. A core instance that is not an internal core
 * yields a null region.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.content.Context
import android.content.SharedPreferences

import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setupCsd(
    context: Context,
    fragment: DebugModeFragment,
    sharedPref: SharedPreferences,
) {
    val region = (M800BaseManager.getDefaultInstance() as? M800InternalCore)?.getRegion(context)
    withContext(Dispatchers.Main) {
        updateCsdPreferences(fragment, region, sharedPref)
    }
}
