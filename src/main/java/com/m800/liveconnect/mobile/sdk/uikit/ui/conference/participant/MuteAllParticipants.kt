package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant

import android.app.Application
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.MicState
import com.m800.sdk.core.room.LiveConnectParticipantRole

internal fun ParticipantViewModel.muteAllParticipants() {
    val context = getApplication<Application>().applicationContext
    // The success toast is shown before any state changes.
    ConferenceUtils.showMuteAllSuccessToast(context)
    // find returns only the first participant who is not OWNER, so only that one is marked muted.
    val participant =
        participantList.find { it.role != LiveConnectParticipantRole.OWNER }
    participant?.micState = MicState.MUTE
    participantListLiveData.postValue(participantList)
}
