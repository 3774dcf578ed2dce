package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataConferenceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataOriginRoomId
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.wrapper.CinnoxCallTerminatedReason
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.util.LiveConnectActivityStateMonitor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConferenceCallViewModel : BaseCallViewModel() {

  companion object {
    private val TAG = "LC#${ConferenceCallViewModel::class.java.simpleName}"
  }

  private var callSession: M800CallSession? = null

  private var currentFocusEid: String? = null

  private var debounceJob: Job? = null

  private var jobFetchConferenceDetail: Job? = null

  private val conferenceInfo = MutableLiveData<LiveConnectConferenceInfo>()

  private var focusParticipant = MutableLiveData<LiveConnectConferenceParticipant?>()

  private fun loadParticipants(roomId: String?, focusOnPresenterIfExists: Boolean = false) {
    if (roomId == null) {
      logger.e(TAG, "loadParticipants, can't get origin room ID")
      return
    }

    // Only one detail fetch runs at a time. A call that arrives meanwhile is rescheduled after
    // DEBOUNCE_DURATION, and a newer request cancels the pending retry, so bursts collapse into
    // one reload. The retry drops focusOnPresenterIfExists and uses the default false.
    if (jobFetchConferenceDetail?.isActive == true) {
      logger.w(TAG, "jobFetchConferenceDetail is already running")

      // Retry once the running fetch had time to finish
      debounceJob?.cancel()
      debounceJob = viewModelScope.launch(Dispatchers.IO) {
        delay(DEBOUNCE_DURATION)

        loadParticipants(roomId)
      }
      return
    }

    val loadParticipantsExceptionHandler = CoroutineExceptionHandler { _, throwable ->
      logger.e(TAG, "loadParticipants, exception: ${throwable.message}")
    }

    LiveConnectCore.getDefaultInstance()?.converstationManager?.let { manger ->
      jobFetchConferenceDetail = CoroutineScope(loadParticipantsExceptionHandler).launch {
        loadParticipantsDetail(
          manger,
          roomId,
          this@ConferenceCallViewModel,
          focusOnPresenterIfExists
        )

      }
    }
  }

  private val DEBOUNCE_DURATION: Long

  private fun checkFocusParticipant(participantList: List<LiveConnectConferenceParticipant>, focusOnPresenterIfExists: Boolean = false) {

    // Focus is only chosen once the session has reached TALKING; a missing session counts as
    // CREATED, so nothing is focused before the call connects. This relies on the State enum
    // ordering stages ascending.
    if ((callSession?.state ?: CinnoxCallSession.State.CREATED).ordinal < CinnoxCallSession.State.TALKING.ordinal ) {
      return
    }

    if(participantList.isNotEmpty()){
      // An existing focus is kept while that participant is still listed; with no focus yet, the
      // presenter or host is preferred, falling back to the first joined participant. An empty
      // list leaves focus untouched.
      focusParticipant.value?.let { focus ->

        val isFocusParticipantExist = participantList.firstOrNull { it.eId == focus.eId } != null
        if(isFocusParticipantExist.not()){
          // The focused participant is gone, move focus to the first joined one
          autoFocusToFirstParticipant(participantList)
        }
      } ?: kotlin.run {
        participantList.let { list ->

          if (focusOnPresenterIfExists)
            ConferenceUtils.getConferencePresenterOrHostFormParticipantList(list)
          else
            ConferenceUtils.getConferenceHostOrFirstFormParticipantList(list)

        }?.let { setMainVideoFocus(it) } ?: autoFocusToFirstParticipant(participantList)
      }
    }
  }


  fun isCurrentFocusSelfScreen(): Boolean{
    // False when this user has an eId and nothing is focused; if no current user is available, a
    // null focus compares equal and this returns true.
    return currentFocusEid == LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
  }

  private fun autoFocusToFirstParticipant(participantList: List<LiveConnectConferenceParticipant>) {
    // Only JOINED participants may take focus; if none has joined, focus is cleared with postValue
    // so this is callable off the main thread.
    val targetFocusParticipant = participantList.firstOrNull{it.joinStatus == LiveConnectParticipantJoinStatus.JOINED}
    targetFocusParticipant?.let {
      setMainVideoFocus(it)
    } ?: run{
      focusParticipant.postValue(null)
    }
  }

  private fun makeConferenceInfoFromRoom(room: LiveConnectRoom): LiveConnectConferenceInfo {
    // Missing conference ID, origin room ID or subject become empty strings so the info object
    // holds no nulls.
    return LiveConnectConferenceInfo(
      conferenceId = getCustomDataConferenceId(room) ?: "",
      roomId = room.id,
      originRoomId = getCustomDataOriginRoomId(room) ?: "",
      roomSubject = room.subject ?: "",
      createdTimeInMS = room.createdTime.time
    )
  }

  private fun getCallSession() : M800CallSession?{
    val handlingConferenceRoomId = LiveConnectCallController.getInstance().handlingConferenceRoomId
    // Without a conference room being handled there is no session to match, so the call manager is
    // not queried.
    if(handlingConferenceRoomId == null) return null
    getCallManager()?.callSessions?.let { callSessions ->
      logger.i(TAG,"getCallSession, callManager callSessions.size=${callSessions.size}, handlingConferenceRoomId=$handlingConferenceRoomId")
      callSessions.firstOrNull { it.callInfo.roomId == handlingConferenceRoomId }?.let {
        return it
      }
    }
    return null
  }

  private fun isMyRoom(roomId: String?): Boolean = roomId == getCurrentRoomId()




  fun isNeedAutoOpenInvite(): Boolean {
    val result = LiveConnectCallController.getInstance().let{
      // The instant-creation flag is reset once read as true, so auto-opening the invite happens
      // at most once per instant conference.
      it.isConferenceCreateByInstant(callSession, conferenceInfo.value?.roomId).also{ isInstantConference ->
        if(isInstantConference){
          it.resetCreateByInstantConferenceRoomId()
        }
      }
    }
    return result
  }

  private fun showConferenceTerminateDialog(terminatedReason: CinnoxCallTerminatedReason?) {
    logger.i(TAG,"terminatedReason ${terminatedReason?.terminatedReason}, ${terminatedReason?.terminatedResult}, status code = ${terminatedReason?.statusCode}, cause code = ${terminatedReason?.causeCode}")
    // Either cause code 9011708 or SIP status 486 shows the dialog; 486 replaces the limit-reached
    // text with the license-full message, passing "486" as its format argument.
    if (terminatedReason?.causeCode == 9011708 || terminatedReason?.statusCode == 486) {
      LiveConnectActivityStateMonitor.getCurrentActivity()?.let { context ->
        @StringRes val title = com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_fail_to_join_conference
        var message = context.getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_conference_limit_reached_content)
        if (terminatedReason?.statusCode == 486) {
          message = context.getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_warning_message_conf_call_license_full, "486")
        }
        val dialog = LiveConnectAlertDialogBuilder(
            context,
            com.m800.liveconnect.mobile.sdk.uikit.R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_common_text_OK, null)
        // The dialog is built on the caller's thread but shown on the UI thread, since this may
        // run from a background coroutine.
        context.runOnUiThread {
          dialog.show()
        }
      }
    }
  }
}
