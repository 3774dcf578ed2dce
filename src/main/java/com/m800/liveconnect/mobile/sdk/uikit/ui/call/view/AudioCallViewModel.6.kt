package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallProxy.LiveConnectCallInfoFragmentStatus
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallProxy.LiveConnectCallInfoFragmentStatus.SINGLE
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.VideoControlViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.tagName
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.CinnoxCallSession.Direction.INCOMING
import com.m800.sdk.call.CinnoxCallSession.State.DESTROYED
import com.m800.sdk.call.CinnoxCallSession.State.ESTABLISHED
import com.m800.sdk.call.CinnoxCallSession.State.FORCE_HELD
import com.m800.sdk.call.CinnoxCallSession.State.HELD
import com.m800.sdk.call.CinnoxCallSession.State.REMOTE_HELD
import com.m800.sdk.call.CinnoxCallSession.State.TALKING
import com.m800.sdk.call.CinnoxCallSession.State.TERMINATED
import com.m800.sdk.call.internal.api.M800CallSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class AudioCallViewModel(
    @SuppressLint("StaticFieldLeak") val context: Context,
) : BaseCallViewModel() {
    companion object {
        private const val ONE_SECOND = 1000L
    }

    lateinit var mVideoControlViewModel: VideoControlViewModel
    var currentCallRoomId: String? = null
    
    private val isTransferProcessingLiveData = MutableLiveData<Boolean>()

    private fun handleCallTransferSwapCallData(callSession: M800CallSession) {
        isTransferProcessingLiveData.postValue(true)
        // Nothing is swapped unless the current room already has call data; a transfer whose
        // session has no room id also stops here, after the processing flag was already set.
        val tempCallData = callDataMap[currentCallRoomId]
        if (tempCallData != null) {
            // The old room id is captured before the background work, since currentCallRoomId may
            // change while the swap runs.
            val tempRoomId = currentCallRoomId
            val newRoomId = callSession.callInfo.roomId ?: return
            CoroutineScope(Dispatchers.IO).launch {
                handleCallTransferSwapCallDataAsync(newRoomId, tempCallData, callSession, this@AudioCallViewModel, tempRoomId)
            }
        }
    }

    private fun updateEid(session: M800CallSession) {
        CoroutineScope(Dispatchers.IO).launch {
            updateEidAsync(session, this@AudioCallViewModel)
        }
    }

    private fun updateUiStatusByCallSession(session: M800CallSession, state: CinnoxCallSession.State) {
        val roomId = session.callInfo.roomId
        if (roomId == null) {
            logger.i("LC#${tagName()}", "updateUiStatusByCallSession, roomId is null")
            return
        }
        val callData = callDataMap[roomId]

        if (callData == null) {
            logger.i(
                "LC#${tagName()}",
                "updateUiStatusByCallSession, got null callData for roomId=$roomId, callDataMap=$callDataMap"
            )
            return
        }
        callData.isRecording.postValue(session.isRecording)
        callData.recordingTime.postValue(getRecordingDurationText(session))

        checkEngagementInquiry(session, state)

        // Recording fields and the engagement inquiry are refreshed before this check, so a
        // repeated state still updates them; only the status and state handling below is skipped.
        val oldState = callDataMap[roomId]?.callState?.value
        if (oldState == state) {
            logger.i("LC#${tagName()}", "same state $state. ignore it")
            return
        }

        logger.i("LC#${tagName()}", "updateUiStatusByCallSession, state=$state, roomId=$roomId, callData.status=${callData.status}, callData=$callData")

        val isIncomingCall = session.callInfo.direction == INCOMING
        // The number of tracked calls picks the fragment layout; the busy suffix is only shown
        // when a single call is on screen.
        val numCallFragments = LiveConnectCallInfoFragmentStatus.fromValue(callDataMap.size)
        when(state) {
            ESTABLISHED -> {
                if (isIncomingCall && session.isConferenceCall) {
                    callData.status.postValue(context.getString(R.string.lc_call_text_statusIncomingConfCall))
                } else if (isIncomingCall && session.isIncludeVideo) {
                    callData.status.postValue(context.getString(R.string.lc_call_text_statusIncomingVideoCall))
                } else if (isIncomingCall) {
                    callData.status.postValue(context.getString(R.string.lc_call_text_statusIncomingAudioCall))
                } else if (session.isRemoteBusy && numCallFragments == SINGLE) {
                    callData.status.postValue("${context.getString(R.string.lc_call_text_statusCalling)} (${context.getString(R.string.lc_callee_is_busy)})")
                } else {
                    callData.status.postValue(context.getString(R.string.lc_call_text_statusCalling))
                }
            }
            TALKING -> handleTalkingState(callData, session)
            TERMINATED -> {
                // Stops the per-second refresh so it cannot overwrite the end-of-call status
                // posted below.
                callData.timer.cancel()
                callData.timer.purge()
                callData.callResult = session.callInfo.terminatedReason?.terminatedResult
                callData.status.postValue(getCallEndStatus(session))
                // Runs on viewModelScope so the custom-cause check is cancelled with the view
                // model.
                viewModelScope.launch {
                    val terminatedReason = session.callInfo.terminatedReason
                    checkCustomCause(terminatedReason)
                }
            }
            // Hold states reuse the talking timer; its tick shows the hold text instead of elapsed
            // time.
            REMOTE_HELD, HELD, FORCE_HELD -> handleTalkingState(callData, session)
            DESTROYED -> {
                callData.callResult = session.callInfo.terminatedReason?.terminatedResult
                // The room id is used here because the entry is kept until the delayed end
                // handling, rather than removed at once.
                handleCallEndDelay(roomId)
                mLastCallId = session.callInfo.callId
            }
            else -> Unit
        }

        // LiveData.setValue may only run on the main thread, so other threads post instead;
        // setting directly on the main thread keeps the stored state current for the same-state
        // check on the next call.
        if (Looper.getMainLooper()?.thread != Thread.currentThread()) {
            callDataMap[roomId]?.callState?.postValue(state)
        } else {
            callDataMap[roomId]?.callState?.value = state
        }
        // Only the call on screen drives the shared call state and camera toggle; other calls
        // update just their own entry.
        if (roomId == currentCallRoomId) {
            mCurrentCallState.postValue(state)
            logger.i("LC#${tagName()}", "updateUiStatusByCallSession  session isLocalVideoEnabled = ${session.isLocalVideoEnabled}")
            mVideoControlViewModel.isCameraOpenLiveData.postValue(session.isLocalVideoEnabled)
        }
    }

    private fun handleTalkingState(callData: BaseCallViewModel.CallData, session: M800CallSession) {
        callData.timer.cancel()
        callData.timer.purge()
        // A cancelled Timer cannot schedule again, so a fresh one is made each time; cancelling
        // first keeps at most one refresh task per call when moving between talking and hold
        // states.
        callData.timer = Timer()
        // Refreshes the talking/hold status and recording time every second
        callData.timer.schedule(object : TimerTask() {
            override fun run() {
                val talkingTime = getTalkingDurationText(session)
                // Reads the live session state on each tick rather than the state that started the
                // timer, so a switch between talking and hold shows without restarting it.
                when (session.state) {
                    TALKING -> callData.status.postValue(talkingTime)
                    HELD, REMOTE_HELD, FORCE_HELD -> callData.status.postValue(context.getString(R.string.lc_call_button_hold))
                    else -> Unit
                }
                if (session.isRecording) {
                    callData.isRecording.postValue(true)
                    val recordingTime = getRecordingDurationText(session)
                    callData.recordingTime.postValue(recordingTime)
                }
            }
        }, 0, ONE_SECOND)
        setRecentContact(callData)
    }

}
