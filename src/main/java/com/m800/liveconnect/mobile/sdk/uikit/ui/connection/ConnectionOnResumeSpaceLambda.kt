/*
 * Reads the current service name from the context, asks SpaceUtils whether that service has a
 * public space, and if so stores SPACE_CACHE as true in preferences.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.SpaceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils

internal class ConnectionOnResumeSpaceLambda(
    private val context: Context,
) {
    suspend operator fun invoke() {
        val serviceName = getCurrentServiceName(context)
        if (SpaceUtils.getPublicSpace(serviceName)) {
            // A false answer writes nothing, so an earlier true value stays in place.
            PreferenceUtils.setBoolean(context, "SPACE_CACHE", true)
        }
    }
}
