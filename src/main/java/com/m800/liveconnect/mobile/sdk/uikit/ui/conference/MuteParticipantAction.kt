/*
 * Action that, when invoked, asks the participant view model to mute the held participant by eId,
 * with no confirmation step.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.ParticipantViewModel

internal class MuteParticipantAction(
    private val participantViewModel: ParticipantViewModel,
    private val participant: LiveConnectConferenceParticipant
) : () -> Unit {
    override fun invoke() {
        participantViewModel.muteParticipant(participant.eId)
    }

}
