/*
 * Action that, when invoked, asks the participant view model to revoke the held participant's
 * deputy role by eId, then records a revoke-co-host conference call analytics event.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.ParticipantViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper

internal class RevokeCoHostAction(
    private val participantViewModel: ParticipantViewModel,
    private val participant: LiveConnectConferenceParticipant,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        participantViewModel.revokeDeputy(participant.eId)

        // The event is sent as soon as revokeDeputy returns, and nothing here checks whether the
        // revocation worked.
        LiveConnectGaHelper.sendConferenceCallAction(context, M800AnalyticsParam.Action.REVOKE_CO_HOST)
    }
}
