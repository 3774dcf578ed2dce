package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.AudioControllerHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.callManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.call.internal.wrapper.CinnoxCallTerminatedReason

class LiveConnectCallController: LifecycleObserver {

    companion object {
        private const val TAG = "LC#LiveConnectCallController"

        private var currentCallServiceName: String? = null

        private lateinit var CALL_IN_VIBRATION_PATTERN: LongArray
    }

    private var currentCallRoomId: String? = null

    private var isVisitor = false

    private var vibrator: Vibrator? = null

    private val _handlingCallInfos = MutableLiveData<List<LiveConnectCallInfo>>()

    private var handlingCallMap = LinkedHashMap<String, LiveConnectCallInfo>()

    private var needRingtone = true

    private var mLastCallMcSourceTypes: MutableMap<String, M800AnalyticsParam.McSource> = LinkedHashMap()

    private fun playCallTone(
        roomId: String?,
        state: CinnoxCallSession.State?,
        terminatedReason: CinnoxCallTerminatedReason?,
        isMediaStarted: Boolean
    ) {
        // Tones for rooms other than the current call are ignored so a background call cannot
        // change what the user hears.
        if (roomId != currentCallRoomId) {
            logger.w(TAG, "playCallTone, roomId != currentCallRoomId=$currentCallRoomId")
            return
        }
        val callManager = callManager ?: run {
            logger.w(TAG, "playCallTone, can't get CallManager")
            return
        }
        val callInfo = handlingCallMap[roomId] ?: run {
            logger.w(TAG, "playCallTone, can't get callInfo")
            return
        }
        // A missing current session counts as "not busy elsewhere".
        val otherSessionInCall = (currentCallSession?.isRemoteBusy()) ?: false
        val isMultiCall = handlingCallMap.size > 1

        logger.i(TAG, "playCallTone, needRingtone=$needRingtone, state=$state, multiCall=$isMultiCall")

        state?.run {
            callManager.getM800AudioController()?. let {
                AudioControllerHelper.playTone(
                    audioController = it,
                    callState = this,
                    callInfo = callInfo,
                    terminatedReason = terminatedReason,
                    isMultiCall = isMultiCall,
                    needRingtone = otherSessionInCall || isMultiCall || needRingtone,
                    isOtherSideVideoOn = isMediaStarted,
                    isShouldResume = otherSessionInCall
                )
            }
        }

        // The call video only plays while exactly one call is handled and it has not reached
        // talking; any other case stops it.
        if (!isMultiCall && isCallStateBeforeTalking(state)) {
            // only one call and it is not talking yet
            CallVideoMediaPlayer.getInstance().start(callInfo.isIncoming(), isMediaStarted)
        } else {
            logger.i(TAG, "Stop playing video")
            CallVideoMediaPlayer.getInstance().stop()
        }

    }

    private fun vibrate(roomId: String?, state: CinnoxCallSession.State?, terminatedReason: CinnoxCallTerminatedReason?) {
        if (roomId != currentCallRoomId) {
            return
        }
        val callInfo = handlingCallMap[roomId] ?: return
        val isMultiCall = handlingCallMap.size > 1
        // -1 means no vibration
        val vibrationUsage =
            if (isCallStateBeforeTalking(state) && callInfo.isIncoming() && !isMultiCall) {
                AudioAttributes.USAGE_NOTIFICATION_RINGTONE
            } else if (state == CinnoxCallSession.State.TERMINATED &&
                !callInfo.isVideoCall() &&
                isNeedVibrateByTerminateResult(terminatedReason)
            ) {
                AudioAttributes.USAGE_VOICE_COMMUNICATION
            } else {
                -1
            }
        if (vibrationUsage != -1) {
            vibrate(vibrationUsage)
        } else {
            // Any other state cancels a vibration still running from an earlier state.
            vibrator?.cancel()
        }
    }

    private fun vibrate(audioUsage: Int) {
        // Repeat index 0 loops the pattern from its start until cancel() is called; it must be
        // initialised before this runs or lateinit throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.let {
                it.vibrate(
                    VibrationEffect.createWaveform(
                        CALL_IN_VIBRATION_PATTERN,
                        0
                    ),
                    AudioAttributes.Builder().setUsage(audioUsage).build()
                )
            }
        } else {
            vibrator?.vibrate(
                CALL_IN_VIBRATION_PATTERN,
                0,
                AudioAttributes.Builder().setUsage(audioUsage).build()
            )
        }
    }

    private fun isNeedVibrateByTerminateResult(terminatedReason: CinnoxCallTerminatedReason?): Boolean {
        logger.i(TAG, "isNeedVibrateByTerminateResult  terminatedReason = $terminatedReason")
        // A null reason gives a null result and falls to false, so no vibration.
        return when (terminatedReason?.getTerminatedResult()) {
            CinnoxCallResult.FAILED -> true
            CinnoxCallResult.BUSY -> true
            CinnoxCallResult.ENDED -> {
                // terminatedReason may not be null, when TerminatedResult is ENDED
                terminatedReason?.getTerminatedReason() != "local hangup"
            }
            else -> false
        }
    }

    val currentCallSession: M800CallSession?
        get() = getCallSession(getCurrentCallRoomId(), currentCallServiceName)

    fun getHandlingCallInfos(): List<LiveConnectCallInfo> = handlingCallMap.values.toList()

    fun updateCallInfoFromAudioToVideo(roomId: String?, mcSource: M800AnalyticsParam.McSource?) {
        // An unknown roomId is skipped, yet the list is still posted; the source is stored only
        // when both values are present.
        handlingCallMap[roomId]?.setVideoCall(true)
        if (roomId != null && mcSource != null) {
            mLastCallMcSourceTypes[roomId] = mcSource
        }
        // postValue allows calls from any thread, and each post is a fresh copy of the values.
        _handlingCallInfos.postValue(handlingCallMap.values.toList())
    }

    fun getCallHandlingState(): CallHandlingState {
        // Only the first handled call (insertion order of the LinkedHashMap) decides the state;
        // none handled gives NONE.
        val callInfo = handlingCallMap.values.firstOrNull() ?: return CallHandlingState.NONE
        val callState = currentCallSession?.state

        // An incoming conference that is still ringing counts as audio until it is answered;
        // outgoing conferences count as conference at once.
        if (callInfo.isConferenceCall() && (!callInfo.isIncoming() || !isCallStateBeforeTalking(callState))) {
            return CallHandlingState.CONFERENCE
        } else if (!callInfo.isConferenceCall() && currentCallSession?.isIncludeVideo() == true) {
            return CallHandlingState.VIDEO
        } else {
            return CallHandlingState.AUDIO
        }
    }

    /**
     * A null serviceName is passed on as is, and the first session whose room matches is used.
     */
    private fun getCallSession(roomId: String?, serviceName: String? = null): M800CallSession? =
        getHandlingCallSessionsFromCallManager(serviceName)?.firstOrNull { session ->
            session.getCallInfo().roomId == roomId
        }

    private fun getMultiCallHandleType(roomId: String?, isNoMultiCall: Boolean, isWarmingTransferCall: Boolean, currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE? = null ): MultiCallHandleType {
        // Only a room that is not already being handled can be refused; the checks run in order,
        // so an existing conference or video call (outside a warm transfer) wins over the
        // call-count limits.
        return if (!isHandlingRoomId(roomId)) {
            when {
                handlingCallMap
                    .filter { (it.value.isConferenceCall() || it.value.isVideoCall()) && !isWarmingTransferCall}.isNotEmpty() -> {
                    MultiCallHandleType.ALREADY_IN_OTHER_CALL
                }
                isNoMultiCall && this.handlingCallMap.size>0 -> {
                    MultiCallHandleType.ALREADY_IN_OTHER_CALL
                }
                // Visitors may hold one direct call and others two, so a second call for a visitor
                // or a third call otherwise is refused.
                !isNoMultiCall && this.handlingCallMap.size>= (if (isVisitor) 1 else 2) -> {
                    MultiCallHandleType.TOO_MANY_DIRECT_CALL
                }
                else -> {
                    // When no limit applies, the join mode only decides between actively joining a
                    // conference and taking no action.
                    if (currentJoinStatus == ConferenceUtils.JOIN_CONFERENCE_MODE.JOIN_CONFERENCE){
                        MultiCallHandleType.ACTIVELY_JOIN_CONFERENCE_CALL }else{
                        MultiCallHandleType.NO_ACTION
                    }

                }
            }
        } else {
            MultiCallHandleType.ALREADY_IN_HANDLING
        }
    }

    enum class CallHandlingState {
        NONE,
        AUDIO,
        CONFERENCE,
        VIDEO
    }

    enum class MultiCallHandleType {
        NO_ACTION,
        ALREADY_IN_HANDLING,
        TOO_MANY_DIRECT_CALL,
        ALREADY_IN_OTHER_CALL,
        ACTIVELY_JOIN_CONFERENCE_CALL
    }

}
