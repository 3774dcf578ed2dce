/*
 * Passes a conference call-out reject event on to the view model's reject flow. It does so only
 * when the current user is host and the event's conference is the current one; otherwise it
 * returns without doing anything.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.internal.api.M800CallSession
import kotlinx.coroutines.CoroutineScope

internal class ConferenceCallOutRejectHandler(
    private val viewModel: ConferenceCallViewModel,
    private val event: M800CallSession.M800CallConferenceCallOutRejectEventAction
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        getLogger().i("LC#CoroutineScope", "onConferenceCallOutReject")

        // Non-hosts drop the event without further logging; only the entry line above is written.
        if (!viewModel.isHost()) {
            return
        }

        val conferenceId = event.conferenceId
        if (!viewModel.isCurrentConference(conferenceId)) {
            return
        }

        viewModel._conferenceRejectEventAction.emit(event)
    }
}
