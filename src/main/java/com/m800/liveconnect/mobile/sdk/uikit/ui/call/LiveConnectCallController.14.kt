package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.os.Vibrator
import androidx.lifecycle.LifecycleObserver
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManagerByService
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.wrapper.CinnoxCallTerminatedReason
import com.m800.sdk.core.internal.util.LocaleUtil
import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LiveConnectCallController internal constructor() : LifecycleObserver {
    private val callSessionListeners = CopyOnWriteArrayList<WeakReference<CallSessionListener>>()
    private var vibrator: Vibrator? = null

    companion object {
        private var currentCallServiceName: String? = null
    }

    internal val handlingCallMap: MutableMap<String, LiveConnectCallInfo> = mutableMapOf()

    internal interface CallSessionListener {
        fun onGotCallSessions(callSessions: List<M800CallSession>)
        fun onGetCallSessionFailed(roomId: String)
    }

    internal fun notifyHandlingCallSessions() {
        // The service list is copied to an array first, so the loop reads a snapshot even if the
        // list changes while listeners run.
        LiveConnectCore.serviceList.toTypedArray().forEach { serviceName ->
            if (getHandlingCallSessionsFromCallManager(serviceName)?.let {
                    getLogger().i("LC#LiveConnectCallController", "notifyHandlingCallSessions, service=$serviceName, call session size=${it.size}")
                    notifyCallSessionListeners(it)
                } == null) {
                getLogger().i("LC#LiveConnectCallController", "notifyHandlingCallSessions, can't get handling call sessions from CallManager, service=$serviceName")
            }
        }
    }

    internal fun updateCallSessionHandling(serviceName: String) {
        getHandlingCallSessionsFromCallManager(serviceName)?.forEach { callSession ->
            if (callSession.callInfo.roomId == null) {
                getLogger().w("LC#LiveConnectCallController", "updateCallSessionHandling, got callSession=$callSession with null roomId")
            } else {
                // Listeners are attached only to sessions that have a roomId. Sessions without one
                // are logged and left unregistered.
                callSession.registerCallSessionListener(callSessionControlListener)
                callSession.registerTrackListener(callSessionTrackListener)
                callSession.registerOperationListener(callSessionOperationListener)
            }
        }
    }

    private var needRingtone = true

    private fun getLatestHandlingCall(): LiveConnectCallInfo? {
        // This relies on the map's iteration order: with the default insertion-ordered map, the
        // last entry is the most recently added call. It is null when the map is empty, since the
        // index is -1.
        return handlingCallMap.values.elementAtOrNull(handlingCallMap.size - 1)
    }

    private fun showMessageMakeCallToHandlingCall() {
        val context = LiveConnectCore.defaultInstance?.context
        context?.getString(R.string.lc_warning_message_makeCallToSamePerson)?.let {
            // The warning is posted to the main dispatcher, so this may be called from any thread.
            CoroutineScope(Dispatchers.Main).launch {
                showSamePersonWarning(context, it)
            }
        }
    }

    //region unhandle roomId if no call session shows up for it within a period of time
    internal fun monitorGetCallSessionFailed(roomId: String) {
        if (!isRoomHasCallSession(roomId)) {
            // The check runs twice: once now, and again after 10000 ms (10 s) on a Timer thread. A
            // session that appears in between cancels the timeout, so listeners are told of
            // failure and the room is unhandled only if none ever showed up.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    if (!isRoomHasCallSession(roomId)) {
                        getLogger().w("LC#TimerTask", "monitorGetCallSessionFailed, timeout: $roomId")
                        // Listeners are held weakly, so any that have been collected yield null
                        // and are skipped rather than kept alive by this controller.
                        callSessionListeners.forEach { it.get()?.onGetCallSessionFailed(roomId) }
                        unhandleCall(roomId)
                    }
                }
            }, 10000)
        }
    }

    private fun isRoomHasCallSession(roomId: String): Boolean {
        // With no call manager for the current service, this counts as "no session", which lets
        // the timeout go ahead and unhandle the room.
        return getCallManagerByService(currentCallServiceName)?.callSessions?.any { it.callInfo.roomId == roomId } ?: false
    }
    //endregion unhandle roomId if no call session shows up for it within a period of time

    internal fun fetchNeedRingtone() {
        LiveConnectCore.defaultInstance
            ?.visitorManager
            ?.getConfiguration(false) { configuration: LiveConnectVisitorConfiguration?, _: Throwable? ->
                configuration?.let {
                    // The user's chosen UI language wins. The system language is used only when
                    // none is set.
                    needRingtone = it.getAppearance(UIKitSettings.language
                        ?: LocaleUtil.getSystemLanguage())
                        .isCallBackgroundSoundOff()
                    getLogger().i("LC#LiveConnectCallController", "fetchNeedRingtone, needRingtone=$needRingtone")
                }
            }
    }

    //region play sound or vibration
    internal fun playCallToneAndVibrate(roomId: String?, state: CinnoxCallSession.State?, terminatedReason: CinnoxCallTerminatedReason?, isMediaStarted: Boolean) {
        playCallTone(roomId, state, terminatedReason, isMediaStarted)
        vibrate(roomId, state, terminatedReason)
    }

    private fun stopCallToneAndVibrate() {
        getLogger().i("LC#LiveConnectCallController", "stopCallToneAndVibrate")
        CallVideoMediaPlayer.instance.stop()
        vibrator?.cancel()
    }
    //endregion
}
