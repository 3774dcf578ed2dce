/*
 * Calls back() on the LiveConnectUIManager navigator, so it must run inside a coroutine.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager

suspend fun joinSpaceBack() {
    LiveConnectUIManager.navigator.back()
}
