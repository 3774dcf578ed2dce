package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant

import android.app.Application
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.MicState
import com.m800.sdk.core.room.LiveConnectParticipantRole

internal fun ParticipantViewModel.muteAllParticipants() {
    val context = getApplication<Application>().applicationContext
    // The success toast is shown before any state changes.
    ConferenceUtils.showMuteAllSuccessToast(context)
    // filter returns every participant who is not OWNER, so all of them are marked muted.
    val participants =
        participantList.filter { it.role != LiveConnectParticipantRole.OWNER }
    participants.forEach { it.micState = MicState.MUTE }
    participantListLiveData.postValue(participantList)
}
