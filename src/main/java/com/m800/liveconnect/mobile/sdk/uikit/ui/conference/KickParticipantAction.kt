/*
 * Action that, when invoked, does not remove the participant directly but opens the
 * ConferenceUtils kick confirmation dialog with its view model and participant.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.ParticipantViewModel

internal class KickParticipantAction(
    private val context: Context,
    private val participantViewModel: ParticipantViewModel,
    private val participant: LiveConnectConferenceParticipant
) : () -> Unit {
    override fun invoke() {
        ConferenceUtils.showKickConfirmDialog(context, participantViewModel, participant)
    }
}
