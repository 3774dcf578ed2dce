/*
 * Shows a recording error for the current call session, using the event details from the given
 * recording action.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.sdk.call.internal.api.M800CallSession

internal fun ConferenceCallProxy.showRecordingErrorFromAction(recordingErrorEventAction: M800CallSession.M800CallRecordingEventAction) {
    showRecordingError(mConferenceViewModel.currentCallSession, recordingErrorEventAction)
}
