/*
 * Carries the caller ID page's mode, full by default, and an optional listener that simple mode
 * notifies on selection.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class LiveConnectCallerIdPageArgs(
    val mode: LiveConnectCallerIdFragment.Mode = LiveConnectCallerIdFragment.Mode.FULL,
    val listener: CallerIdAdapter.CallerIdListener? = null,
) : PageArgs() {
}
