/*
 * Action that, when invoked, tells the conference call view model to give the held participant
 * main video focus.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

internal class SetMainVideoFocusAction(
    private val conferenceViewModel: ConferenceCallViewModel,
    private val participant: LiveConnectConferenceParticipant
) : () -> Unit {
    override fun invoke() {
        conferenceViewModel.setMainVideoFocus(participant)
    }
}
