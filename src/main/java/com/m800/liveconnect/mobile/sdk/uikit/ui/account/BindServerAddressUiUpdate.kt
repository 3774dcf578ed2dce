/*
 * Writes each server's URL into the debug screen's preferences, or "--" when its host is null. The
 * IM entry is kept on the fragment so ImMessageConnectionListener can recolor it later. The MQTT
 * entry is colored once: green only when isConnected() returns true, red when it returns false or
 * the manager is missing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.graphics.Color

import androidx.preference.Preference

import com.m800.liveconnect.mobile.sdk.uikit.ui.view.ColorPreference
import com.m800.sdk.core.internal.network.csd.M800ServerHost
import com.m800.sdk.core.internal.presence.M800PresenceManager
import com.m800.sdk.message.LiveConnectMessageManager

/** Binds the preference views on the main thread. */
internal fun bindServerAddressUi(
    fragment: DebugModeFragment,
    edgeServer: M800ServerHost?,
    imServer: M800ServerHost?,
    imMgr: LiveConnectMessageManager?,
    mqttServer: M800ServerHost?,
    presenceMgr: M800PresenceManager?,
) {
    fragment.findPreference<Preference>("edge")?.apply {
        summary = edgeServer?.url ?: "--"
    }
    // This is assigned before the listener is registered, because the listener reads this field.
    fragment.imServerPreference = fragment.findPreference<ColorPreference>("im")
    fragment.imServerPreference?.apply {
        summary = imServer?.url ?: "--"
        imMgr?.registerConnectionListener(fragment.messageConnectionListener)
    }
    fragment.findPreference<ColorPreference>("mqtt")?.apply {
        summary = mqttServer?.url ?: "--"
        setSummaryTextColor(if (presenceMgr?.isConnected() == true) Color.GREEN else Color.RED)
    }
}
