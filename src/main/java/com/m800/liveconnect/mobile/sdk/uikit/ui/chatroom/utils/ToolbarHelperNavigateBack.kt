/*
 * Goes back one screen through the shared UI navigator.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager

internal suspend fun ToolbarHelper.ToolbarHelperNavigateBack() {
    LiveConnectUIManager.navigator.back()
}
