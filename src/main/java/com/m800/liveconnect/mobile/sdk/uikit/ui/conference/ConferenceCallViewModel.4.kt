package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.conversation.M800CameraTitleInfoImpl
import com.m800.sdk.core.room.LiveConnectConferenceUser
import com.m800.sdk.core.room.LiveConnectParticipant
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class ConferenceCallViewModel : BaseCallViewModel() {
    private var callSession: M800CallSession? = null
    private var currentFocusEid: String? = null
    val conferenceInfo = MutableLiveData<LiveConnectConferenceInfo>()
    val participants = MutableLiveData<List<LiveConnectConferenceParticipant>>()
    val isMute = MutableLiveData<Boolean>()
    var focusParticipant = MutableLiveData<LiveConnectConferenceParticipant>()
    private val conferenceCallViewStateListeners =
        CopyOnWriteArrayList<WeakReference<ConferenceCallViewUIListener>>()

    internal fun checkSelfMuteStatusChange(roomParticipants: List<LiveConnectParticipant>?) {
        val userEId =
            roomParticipants?.find { it.userEId == LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId && it.isMicrophoneMute }
        isMute.postValue(userEId != null)
    }

    private fun checkSelfMuteByConfParticipant(confUser: LiveConnectConferenceUser) {
        if (confUser.eId == LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId) {
            // postValue is skipped when the value is unchanged, which avoids a redundant LiveData
            // update. A null isMute is posted as false.
            if (isMute.value != confUser.isMute) {
                isMute.postValue(true == confUser.isMute)
            }
        }
    }

    fun setCamera(forceEnable: Boolean = false) {
        logger.i(TAG, "setCamera")

        this.callSession?.let {
            val isEnabled = it.isLocalVideoEnabled
            // Turns the camera on when forceEnable is true, otherwise flips the current local
            // video state. Nothing happens without a call session.
            getMVideoControlViewModel().setCameraWithPermissionCheck(forceEnable || !isEnabled)
        }
    }

    fun startRecording() {
        logger.i(TAG, "startRecording")

        this.callSession?.startRecording { _, err ->
            if (err != null) {
                logger.errorException(TAG, "startRecording error", err)
            }
        }
    }

    fun setMainVideoFocus(participant: LiveConnectConferenceParticipant){
        logger.i(TAG, "setMainVideoFocus participant = ${participant.name} ")
        // The focus eId is recorded even if there is no room yet or the tile request later fails.
        currentFocusEid = participant.eId
        val room = conferenceInfo.value?.roomId ?: return // Return if there is no active roomId
        // Only one tile is requested, the focused participant at index 0.
        val cameraTitleInfo = listOf(M800CameraTitleInfoImpl(participant.eId, 0))
        this.callSession?.conferenceCallControl?.setCameraTiles(roomId = room, adaptiveCameraTiles = cameraTitleInfo) { _, err ->
            if (err != null) {
                logger.errorException(TAG, "setVideoFocus error", err)
                return@setCameraTiles
            }
            // Bind the focused participant's track again after the tiles change
           callSession?.bindTrackIdWithUserId(null,participant.eId)
            focusParticipant.postValue(participant)
        }
    }

    fun disablePresenterFocus() {
        // Nothing changes when the participant list has never been set.
        participants.value?.let {
            val conferenceParticipant =
                ConferenceUtils.getConferenceHostOrFirstFormParticipantList(it)
            conferenceParticipant?.let { focusParticipant ->
                setMainVideoFocus(
                    focusParticipant
                )
            } ?: run { this.focusParticipant.postValue(null) }// Focus the conference host or first participant, otherwise clear the focus
        }
    }

    fun resetUnreadCount() {
        logger.i(TAG, "resetUnreadCount")
        chatUnreadCount.postValue(0)
    }

    fun getRecordingDuration(): Long {
        // Reports 0 when there is no call session.
        val callSession = this.callSession ?: return 0
        return callSession.recordingDuration
    }

    private fun onConferenceEnd() {
        logger.i(TAG, "onConferenceEnd")
        // Listeners are told about the end before deInit() runs, so they can still read the view
        // model's state.
        notifyConfEndListeners()
        deInit()
    }

    private fun notifyConfEndListeners() {
        val toBeRemoved = mutableListOf<WeakReference<ConferenceCallViewUIListener>>()
        // Iterates over a snapshot so listeners that unregister during the callback do not change
        // the loop. Dead references are only collected here and removed afterwards.
        conferenceCallViewStateListeners.toList().forEach {
            val listener = it.get()
            if (listener != null) {
                listener.onConferenceCallViewStateChange(ConferenceCallViewState.END)
            } else {
                toBeRemoved.add(it)
            }
        }
        toBeRemoved.forEach {
            conferenceCallViewStateListeners.remove(it)
        }
    }

}
