/*
 * Creates a conference once the call controller reports that a call can be handled, then closes
 * the helper's conference dialog if there is one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import androidx.appcompat.widget.SwitchCompat
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.sdk.core.internal.room.LiveConnectRoom

class ConferenceCallCheckListener internal constructor(
    private val helper: ToolbarHelper,
    private val room: LiveConnectRoom,
    private val conferenceTopic: String,
    private val calloutSwitch: SwitchCompat
): LiveConnectCallController.CanHandleCallListener
{
    override fun onCheckResult(canHandleCall: Boolean) {
        // A false result does nothing, so the dialog stays open.
        if (!canHandleCall) {
            return
        }
        helper.createConference(room, conferenceTopic, calloutSwitch.isChecked)
        if (helper.conferenceDialog != null) {
            helper.conferenceDialog!!.dismiss()
        }
    }
}
