/*
 * Passes call-handling state changes from the call controller on to the action manager. Each
 * change is logged under the manager's tag, and any state other than NONE makes the manager launch
 * call mode.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.action

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

internal class ActionManagerCallHandlingListener(
        private val manager: LiveConnectActionManager
) : LiveConnectCallController.CallHandlingListener {
    override fun onCallHandlingStateChange(state: LiveConnectCallController.CallHandlingState, activeCallInfos: MutableList<LiveConnectCallInfo>?) {
        logger.d(actionLogTag(LiveConnectActionManager::class.java), "onCallHandlingStateChange, state=$state")

        // NONE is ignored, so this listener never moves the manager out of call mode.
        if (state != LiveConnectCallController.CallHandlingState.NONE) {
            manager.launch(ActionMode.CALL)
        }
    }
}
