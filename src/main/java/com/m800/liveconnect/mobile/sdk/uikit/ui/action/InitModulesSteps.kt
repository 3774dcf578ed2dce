/*
 * Start-up steps for the action manager: one wires the shared call controller to the manager's
 * listener, and two delegate suspend fetches to the manager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.action

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController

internal fun initCallController(manager: LiveConnectActionManager) {
    // Replaces any controller the manager already held.
    manager.callController = LiveConnectCallController.getInstance()
    manager.callController?.initialize()
    manager.callController?.registerCallHandlingListener(manager.callHandlingListener)
}

internal suspend fun fetchOngoingRoomStep(manager: LiveConnectActionManager) =
    manager.fetchOngoingRoom()

internal suspend fun fetchActionListStep(manager: LiveConnectActionManager) =
    manager.fetchActionList()
