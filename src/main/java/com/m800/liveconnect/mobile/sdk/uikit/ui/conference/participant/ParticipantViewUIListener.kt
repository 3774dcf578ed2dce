/*
 * Receives presentation changes: a given participant starting to present, and the current
 * presenter ending.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant

import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant

interface ParticipantViewUIListener {
    fun onStartPresent(participant: LiveConnectConferenceParticipant)
    fun onPresenterEndPresent()
}
