/*
 * Passes the selected connection to the view model's recent-connection handling, with an error
 * alert turned on.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel

internal suspend fun ToolbarHelper.ToolbarHelperRecentConnectionSecond(connectionViewModel: ConnectionViewModel, it: ConnectionData) {
    connectionViewModel.handleRecentConnection(it, showAlertOnError = true)
}
