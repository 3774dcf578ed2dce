package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import androidx.lifecycle.LifecycleObserver
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils.JOIN_CONFERENCE_MODE
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.wrapper.CinnoxCallTerminatedReason
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveConnectCallController : LifecycleObserver {

    interface CallHandlingListener {
        fun onCallHandlingStateChange(
            state: CallHandlingState,
            callInfos: List<LiveConnectCallInfo>? = null
        )
    }

    /**
     * These live in the companion object, so every controller instance reads and writes the same
     * join mode and default audio/video state.
     */
    companion object {
        private var currentJoinStatus: JOIN_CONFERENCE_MODE? = null
        private var currentDefaultAudioStatus: Boolean =
            true
        private var currentDefaultVideoStatus: Boolean = false
    }

    var createByInstantConferenceRoomId: String? = null


    private fun unhandleAllCall(callback: (isSuccessful: Boolean) -> Unit) {
        logger.i(TAG, "unhandleAllCall")

        // With no handling sessions there is nothing to wait for, so success is reported at once.
        val handlingSessions = getHandlingCallSessionsFromCallManager() ?: run {
            logger.w(TAG, "unhandleAllCall, no handling call session")
            callback(true)
            return
        }

        val timer = Timer()

        // check call states and close handling call while call can be unhandled
        val listener = object : CallHandlingListener {
            override fun onCallHandlingStateChange(
                state: CallHandlingState,
                callInfos: List<LiveConnectCallInfo>?
            ) {
                // Only an empty or null list means every handled call is gone. Cancelling the
                // timer and unregistering here keeps the timeout path from firing afterwards.
                if (callInfos.isNullOrEmpty()) {
                    timer.cancel()
                    unregisterCallHandlingListener(this)
                    callback(true)
                }
            }
        }

        // Registered before any hangup so an update raised during the hangup loop is not missed.
        registerCallHandlingListener(listener)

        for (session in handlingSessions) {
            logger.i(TAG, "unhandleAllCall, hangup call session roomId=${session.callInfo.roomId}")
            session.hangup(true)
        }

        // If no empty-list update arrives within 3000 ms, this fallback unregisters the listener,
        // unhandles each session that has a roomId, and still reports success. The callback can
        // fire twice if an update and the timeout race, because cancel does not stop a task that
        // has already started.
        timer.schedule(
            object : TimerTask() {
                override fun run() {

                    logger.w(TAG, "unhandleAllCall, timeout")

                    unregisterCallHandlingListener(listener)

                    for (session in handlingSessions) {
                        session.callInfo.roomId?.let { sessionRoomId ->
                            unhandleCall(sessionRoomId)
                        }
                    }

                    callback(true)
                }
            },
            3000
        )
    }

    internal fun autoAnswerCall(roomId: String?, callback: (Boolean) -> Unit) {
        logger.i(TAG, "autoAnswerCall, roomId=${roomId}")

        // A null roomId returns without invoking the callback.
        roomId ?: return

        getCallManager()?.callSessions?.find {
            it.callInfo.roomId == roomId
        }?.let { callSession ->
            CoroutineScope(Dispatchers.IO).launch {
                callSession.answer()
                callback(true)
            }
        } ?: run {
            logger.e(TAG, "autoAnswerCall, can't get call session from call manager")
        }
    }

    private fun hangupCall(roomId: String?, isUserClickHangUp: Boolean) {
        logger.i(TAG, "hangupCall, roomId=${roomId}")

        roomId ?: return
        getCallManager()?.callSessions?.find {
            it.callInfo.roomId == roomId
        }?.let { callSession ->
            callSession.hangup(isUserClickHangUp)
        }
    }

    internal fun isCallStateBeforeTalking(state: CinnoxCallSession.State?): Boolean {
        if (null == state) {
            return false
        }
        // Relies on enum declaration order: every state declared up to and including ESTABLISHED
        // counts as before talking. Reordering the State enum changes this result. A null state
        // yields false.
        return state.ordinal <= CinnoxCallSession.State.ESTABLISHED.ordinal
    }

    private fun checkTerminateErrorReason(
        terminatedReason: CinnoxCallTerminatedReason,
        isOutGoingCall: Boolean
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            logger.i(
                TAG,
                "checkTerminateErrorReason, terminatedReason=$terminatedReason, isOutGoingCall=$isOutGoingCall"
            )
        }
    }

    fun resetCreateByInstantConferenceRoomId() {
        createByInstantConferenceRoomId = null
    }

    fun isConferenceCreateByInstant(callSession: M800CallSession?, conferenceRoomId: String?): Boolean {
        // A null conferenceRoomId matches when createByInstantConferenceRoomId is also null.
        return callSession != null && callSession.isConferenceCall && conferenceRoomId == createByInstantConferenceRoomId
    }

    fun getJoinConfStatus(): JOIN_CONFERENCE_MODE? {
        return currentJoinStatus
    }

    fun setJoinConfStatus(newVal: JOIN_CONFERENCE_MODE?) {
        logger.i(TAG, "setJoinConfStatus: " + newVal)
        currentJoinStatus = newVal
    }

    fun getCurrentAudioStatus(): Boolean {
        return currentDefaultAudioStatus
    }

    fun getCurrentVideoStatus(): Boolean {
        return currentDefaultVideoStatus
    }

    fun setCurrentAudioStatus(isAudioEnable: Boolean) {
        logger.i(TAG, "setCurrentAudioStatus: " + isAudioEnable)
        currentDefaultAudioStatus = isAudioEnable
    }

}
