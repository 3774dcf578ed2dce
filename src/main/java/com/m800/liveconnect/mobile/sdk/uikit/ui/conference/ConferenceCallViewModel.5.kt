package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.VideoControlViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.internal.room.LiveConnectRoom

private const val TAG = "LC#ConferenceCallViewModel"

class ConferenceCallViewModel(application: Application) : BaseCallViewModel(application) {
  private val context: Context = application.applicationContext

  private var _videoControlViewModel: VideoControlViewModel? = null

  val conferenceInfo = MutableLiveData<LiveConnectConferenceInfo>()
  val conferenceInfoError = MutableLiveData<Boolean>(false)
  val participants = MutableLiveData<List<LiveConnectConferenceParticipant>>()
  val isRecorded = MutableLiveData<Boolean>()
  val recordingErrorEventAction = MutableLiveData<M800CallSession.M800CallRecordingEventAction>()
  val isMute = MutableLiveData<Boolean>()
  var focusParticipant = MutableLiveData<LiveConnectConferenceParticipant>()

  private var isNeedShowStartRecordToast = false

  private var callSession: M800CallSession? = null
  private var originalRoom: LiveConnectRoom? = null

  /**
   * Listeners are removed before data is reset so no callback can repopulate the cleared state.
   */
  private fun deInit() {
    getLogger().i(TAG, "deInit")
    unregisterListeners()
    resetData()
  }

  private fun resetData() {
    conferenceInfo.postValue(null)
    conferenceInfoError.postValue(false)
    participants.postValue(emptyList())
    recordingErrorEventAction.postValue(null)
    chatUnreadCount.postValue(0)
    isMute.postValue(false)
    // Goes through updateRecordingState so the start-record toast flag is cleared along with
    // isRecorded.
    updateRecordingState(false)
    focusParticipant.postValue(null)
    needToRefreshParticipantData.postValue(false)

    originalRoom = null
    _videoControlViewModel = null
  }

  private fun setRecordErrorAction(action: M800CallSession.M800CallRecordingEventAction) {
    // Posts only when the code differs from the current value, so an error already shown is not
    // re-emitted as a new event. The check reads value, which may not yet reflect a post still
    // pending.
    if (recordingErrorEventAction.value?.code != action.code) {
      recordingErrorEventAction.postValue(action)
    }
  }

  private fun registerListeners() {
    val call = getCallSession()
    if (call == null) {
      getLogger().e(TAG, "registerListeners, got null call session!!")
      // Without a session the conference cannot continue, so the controller is told to stop
      // handling this room before the screen ends.
      conferenceInfo.value?.roomId?.let { roomId ->
        LiveConnectCallController.getInstance().unhandleCall(roomId)
      }
      onConferenceEnd()
      return
    }
    callSession = call
    call.registerCallSessionListener(callSessionControlListener)
    isRecorded.postValue(call?.isRecording ?: false)
    mVideoControlViewModel.isCameraOpenLiveData().postValue(call?.isLocalVideoEnabled ?: false)

    LiveConnectCore.getDefaultInstance()?.roomManager?.also { roomManager ->
      roomManager.registerRoomsListener(roomListener)
      roomManager.registerConferenceNotificationListener(conferenceNotificationListener)
    }

    val roomId = LiveConnectCallController.getInstance().handlingConferenceRoomId
    if (roomId != null) {
      LiveConnectCore.getDefaultInstance()?.roomManager?.subscribeConferenceEvent(roomId, conferenceEventListener)
    }
  }

  private fun updateRecordingState(isRecording: Boolean) {
    isNeedShowStartRecordToast = isRecording
    isRecorded.postValue(isRecording)
  }

  private fun unregisterListeners() {
    // Only the session saved by registerListeners is unregistered, so nothing is called if
    // registration never found a session.
    callSession?.unregisterCallSessionListener(callSessionControlListener)
    LiveConnectCore.getDefaultInstance()?.let { core ->
      core.roomManager?.unRegisterRoomsListener(roomListener)
      core.roomManager?.unRegisterConferenceNotificationListener(conferenceNotificationListener)
      // The inquiry listener is only unregistered when the current call has an inquiry.
      currentCallInfo?.inquiry?.run {
        core.inquiryManager?.unregisterInquiryListener(inquiryListener)
      }
    }
  }

  private fun loadConferenceInfoAndParticipants() {
    getLogger().i(TAG, "loadConferenceInfoAndParticipants")
    val roomId = LiveConnectCallController.getInstance().handlingConferenceRoomId ?: return
    val serviceName = context.getCurrentServiceName()

    RoomRepository.getRoom(serviceName, roomId, true) { room, throwable ->
      if (throwable != null) {
        getLogger().errorException(TAG, "loadConferenceInfoAndParticipants failed", throwable)
        conferenceInfoError.postValue(true)
        // Failing to load the room ends the call, since the conference screen cannot be shown
        // without its info.
        callSession?.hangup(false)
        return@getRoom
      }
      if (room != null) {
        // Set synchronously rather than posted so that the roomId read from conferenceInfo is
        // available at once to code that runs after this callback on the same thread.
        conferenceInfo.value = makeConferenceInfoFromRoom(room)
        loadParticipants(room.room.id, true)
        chatUnreadCount.postValue(room.unreadCount)
        checkNeedAutoSetMuteCamera(callSession?.state)
      }
    }
  }

  fun updateParticipantJoinStatus(eid: String?, joinStatus: LiveConnectParticipantJoinStatus) {
    // Works on a copy so the list held by participants is never changed in place; an unknown eid
    // leaves the list unchanged but it is still reposted. A null value posts null.
    val list = participants.value?.toMutableList()
    list?.find { it.eId == eid }?.joinStatus = joinStatus
    participants.postValue(list)
    if (list != null) {
      // Join status can change who should be focused, so focus is rechecked; role changes below do
      // not trigger this.
      checkFocusParticipant(list, false)
    }
  }

  fun updateParticipantRole(eid: String?, role: LiveConnectParticipantRole) {
    val list = participants.value?.toMutableList()
    list?.find { it.eId == eid }?.role = role
    participants.postValue(list)
  }
}
