/*
 * Hides the recording warning, then has the proxy show the error for this session and recording
 * event.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.sdk.call.internal.api.M800CallSession

internal suspend fun AudioCallProxy.recordingError(
    session: M800CallSession,
    event: M800CallSession.M800CallRecordingEventAction
) {
    setRecordingWarningVisibility(false)
    showRecordingError(session, event)
}
