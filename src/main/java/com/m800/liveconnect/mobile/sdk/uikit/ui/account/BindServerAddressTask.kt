/*
 * Looks up the region's server hosts and the presence and message managers off the main thread. It
 * then switches to the main dispatcher to pass them to bindServerAddressUi, which writes them into
 * preference views.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun bindServerAddress(
    context: Context,
    fragment: DebugModeFragment,
) {
    // If the default instance is not an internal core, region is null, so all three hosts become
    // null and later show as "--".
    val region = (M800BaseManager.getDefaultInstance() as? M800InternalCore)
        ?.getRegion(context)
    val mqttServer = region?.getServer("mqttSsl")
    val imServer = region?.getServer("imWss")
    val edgeServer = region?.getServer("edgeHttps")

    LiveConnectCore.getDefaultInstance()?.callManager
    val presenceMgr = LiveConnectCore.getDefaultInstance()?.presenceManager
    val imMgr = LiveConnectCore.getDefaultInstance()?.messageManager
    withContext(Dispatchers.Main) {
        bindServerAddressUi(fragment, edgeServer, imServer, imMgr, mqttServer, presenceMgr)
    }
}
