/*
 * Receives the converted participant list and publishes it to the view model's participants with
 * postValue. It then lets the view model choose a focus participant, using the handler's presenter
 * flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

class ParticipantsLoadedCallback(private val handler: LoadParticipantsHandler): Function1<List<LiveConnectConferenceParticipant>, Unit> {
    override fun invoke(confParticipants: List<LiveConnectConferenceParticipant>) {
        handler.viewModel.participants.postValue(confParticipants)
        handler.viewModel.checkFocusParticipant(confParticipants, handler.focusOnPresenterIfExists)
    }
}
