/*
 * Action that, when invoked, asks the participant view model to make the held participant a deputy
 * by eId, then records an assign-co-host conference call analytics event.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.ParticipantViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper

internal class AssignCoHostAction(
    private val participantViewModel: ParticipantViewModel,
    private val participant: LiveConnectConferenceParticipant,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        participantViewModel.assignDeputy(participant.eId)

        // The event is sent as soon as assignDeputy returns, and nothing here checks whether the
        // assignment worked.
        LiveConnectGaHelper.sendConferenceCallAction(context, M800AnalyticsParam.Action.ASSIGN_CO_HOST)
    }
}
