/*
 * Passes the chosen recent connection to the view model, which shows an alert if handling it
 * fails.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel

internal suspend fun ToolbarHelper.ToolbarHelperRecentConnectionFirst(connectionViewModel: ConnectionViewModel, it: ConnectionData) {
    connectionViewModel.handleRecentConnection(it, showAlertOnError = true)
}
