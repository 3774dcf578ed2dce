/*
 * Handles each message connection state change: only CONNECTED gives green and every other state
 * gives red. Nothing happens while the fragment's imServerPreference is null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.graphics.Color

import com.m800.liveconnect.mobile.sdk.uikit.ui.view.ColorPreference
import com.m800.sdk.message.M800MessageConnectionListener

/** IM connection listener — turns the IM summary green/red. */
internal class ImMessageConnectionListener(
    private val fragment: DebugModeFragment,
) : M800MessageConnectionListener {
    /**
     * The listener is registered in bindServerAddressUi after imServerPreference has been
     * assigned.
     */
    override fun onMessageConnectionChange(connectionState: M800MessageConnectionListener.M800ConnectionState) {
        fragment.imServerPreference?.apply {
            setSummaryTextColor(
                if (connectionState == M800MessageConnectionListener.M800ConnectionState.CONNECTED) {
                    Color.GREEN
                } else {
                    Color.RED
                },
            )
        }
    }
}
