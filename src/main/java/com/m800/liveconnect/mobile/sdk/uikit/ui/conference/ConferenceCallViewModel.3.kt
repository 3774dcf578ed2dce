package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.lccall.CallLogUtils
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class ConferenceCallViewModel : BaseCallViewModel() {

    private var callSession: M800CallSession? = null

    val conferenceInfo = MutableLiveData<LiveConnectConferenceInfo>()

    val isMute = MutableLiveData<Boolean>()

    /**
     * Listeners are weakly held so registering does not keep a view alive; the copy-on-write list
     * allows changes while iterating.
     */
    private val conferenceCallViewStateListeners =
        CopyOnWriteArrayList<WeakReference<ConferenceCallViewUIListener>>()

    override fun getCurrentCallSession() = callSession

    // Log tag in the form "LC#<simple class name>"
    private fun logTag(): String {
        val clazz = ConferenceCallViewModel::class.java
        val name = when {
            clazz.isAnonymousClass -> clazz.name.let {
                it.substring(it.lastIndexOf('.') + 1, it.indexOf('$'))
            }
            ConferenceCallViewModel::class.isCompanion -> clazz.enclosingClass?.simpleName
            else -> clazz.simpleName
        }
        return "LC#$name"
    }

    fun registerConferenceCallViewStateListener(listener: ConferenceCallViewUIListener) {
        // Duplicates are skipped by comparing referents; references whose listener was collected
        // stay in the list.
        if (conferenceCallViewStateListeners.find {
                it.get() == listener
            } == null) {
            conferenceCallViewStateListeners.add(WeakReference(listener))
        }
    }

    fun unregisterConferenceCallViewStateListener(listener: ConferenceCallViewUIListener) {
        conferenceCallViewStateListeners.find {
            it.get() == listener
        }?.let { listenerRef ->
            conferenceCallViewStateListeners.remove(listenerRef)
        }
    }

    fun leaveConference() {
        getLogger().i(logTag(), "leaveConference")
        
        callSession?.hangup(true)
    }

    fun terminateConference() {
        getLogger().i(logTag(), "terminateConference")

        // Termination needs the room ID from the current conference info; without it nothing is
        // sent.
        val roomId = conferenceInfo.value?.roomId
        if (roomId == null) {
            getLogger().e(logTag(), "terminateConference, can't get original room ID")
            return
        }
        
        callSession?.conferenceCallControl?.terminateConference(roomId) { result, throwable ->
            throwable?.let {
                getLogger().errorException(logTag(), "terminateConference error", it)
                // If the terminate request fails, this device still leaves the call.
                callSession?.hangup(true)
            }
            getLogger().i(logTag(), "terminateConference, result=$result")
        }
    }

    fun setMuteEnable(enable: Boolean, autoSwitch: Boolean = false) {

        getLogger().i(
            logTag(),
            "setMuteEnable enable = $enable"
        )
        // Posted before the server call so the UI reflects the toggle immediately; a failure in
        // the callback reverts it.
        isMute.postValue(enable)

        // With no room ID, user, or core instance the call stops after the UI update, so isMute
        // can differ from the session's actual mute state.
        val roomId = conferenceInfo.value?.roomId ?: return

        val commonCore = LiveConnectCore.getDefaultInstance() ?: return
        val eId = commonCore.authenticationManager.currentUser?.eId ?: return
        val deviceId = commonCore.deviceId

        callSession?.conferenceCallControl?.setConferenceAudioStatus(
            roomId,
            eId,
            deviceId,
            enable
        ) { result, throwable ->

            throwable?.let {
                getLogger().errorException(
                    logTag(),
                    "setConferenceAudioStatus error",
                    it
                )
                // Optimistic rollback: the mute state was posted before the request, so a failed
                // request flips it back to the opposite value.
                isMute.postValue(!enable)
            }
            getLogger().i(logTag(), "setConferenceAudioStatus, result=$result")

            if (result == true) {
                // The session is muted locally only after the server confirms; a null or false
                // result leaves it unchanged.
                callSession?.setMuted(enable)
                isMute.postValue(enable)
                CallLogUtils.sendUICallLog(
                    getLogger(),
                    getCurrentCallSession()?.callInfo?.callId,
                    conferenceInfo?.value?.conferenceId,
                    CallLogUtils.CallLogState.MUTE,
                    "{$enable}"
                )
                // An automatic switch also asks observers to reload participant data after the
                // status change succeeds.
                if (autoSwitch) {
                    needToRefreshParticipantData.postValue(true)
                }
            }
        }
    }

}
