/*
 * Holds a participant list row that is either a header row with text or a data row; a participant
 * is required in both modes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant

import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant

internal class ParticipantWithHeaderViewModel(
    val modelType: ModeType,
    val header: String? = "",
    val participant: LiveConnectConferenceParticipant
) {
    enum class ModeType {
        Header, Data
    }
}
