/*
 * Asks each live listener to update the remote surface for the given video track type, track IDs
 * and user, then sends one UI call log with the user and the enabled flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.LiveConnectVideoTrackType
import com.m800.sdk.call.lccall.CallLogUtils

internal fun LiveConnectConferenceViewModel.notifyRemoteVideoStatusChanged(
    type: LiveConnectVideoTrackType,
    trackIdList: List<String>,
    userEId: String,
    enabled: Boolean,
) {
    for (listener in conferenceCallViewStateListeners.toList()) {
        listener.get()?.updateRemoteSurface(type, trackIdList, userEId, enabled)
    }
    // The call ID and conference ID are passed as nullable values, so the log is still sent when
    // there is no current session or conference info.
    CallLogUtils.sendUICallLog(getLogger(),
        currentCallSession?.callId,
        conferenceInfo.value?.conferenceId,
        CallLogUtils.CallLogState.REMOTE_VIDEO_ON_OFF,
        "{" + userEId + "}, Video/Screen: " + enabled
    )
}
