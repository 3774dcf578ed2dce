/*
 * Takes the invite list confirmed in the conference invite picker and asks the shared call
 * controller to switch the direct call to a conference with those targets.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite.InviteToConferenceListener
import com.m800.sdk.call.internal.api.SwitchConferenceTarget

class AudioCallProxyConferenceCallInviteListener internal constructor() :
    InviteToConferenceListener {
    override fun onConfirmedList(inviteList: List<SwitchConferenceTarget>) {
        val callController = LiveConnectCallController.instance
        callController.switchDirectCallToConference(inviteList)
    }
}
