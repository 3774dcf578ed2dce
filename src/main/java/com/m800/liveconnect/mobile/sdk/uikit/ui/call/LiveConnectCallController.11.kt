package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession

class LiveConnectCallController : LifecycleObserver {

    /**
     * Hold all other service's call
     */
    private fun holdOtherServiceCall(serviceName: String) {
        // Make the given service the default one
        if (serviceName != LiveConnectCore.defaultServiceName) {
            // Runs before the holds below, so the default service is switched even when no other
            // service has a talking call.
            setDefaultService(serviceName)
        }

        // Hold the talking calls of all other services
        LiveConnectCore.serviceList.toTypedArray()
                .filter {
                    it != serviceName
                }.forEach { otherServiceName ->
                    val sessions = getHandlingCallSessionsFromCallManager(otherServiceName)
                    // A service with no sessions yields null and is skipped; only TALKING calls
                    // are held, calls in any other state are left untouched.
                    sessions?.filter { session ->
                        session.state == CinnoxCallSession.State.TALKING
                    }?.forEach { session ->
                        getLogger().i("LC#LiveConnectCallController", "holdOtherServiceCall, serviceName=$serviceName, otherServiceName=$otherServiceName, roomId=${session.callInfo.roomId}, state=${session.state}")
                        session.setHold(true)
                    }
                }
    }

    private fun unholdOtherServiceCall(serviceName: String) {
        // Unhold the held calls of all other services

        LiveConnectCore.serviceList.toTypedArray()
                .filter {
                    it != serviceName
                }.forEach { otherServiceName ->
                    val sessions = getHandlingCallSessionsFromCallManager(otherServiceName)
                    sessions?.filter { session ->
                        session.state == CinnoxCallSession.State.HELD
                    }?.forEach { session ->
                        getLogger().i("LC#LiveConnectCallController", "unholdOtherServiceCall, serviceName=$serviceName, otherServiceName=$otherServiceName, roomId=${session.callInfo.roomId}, state=${session.state}")
                        // Each resumed call makes its own service the default before it is unheld,
                        // so with several held calls the last one resumed wins.
                        setDefaultService(otherServiceName)
                        session.setHold(false)
                    }
                }
    }

    /**
     * Set the default LiveConnectCore instance for api calls.
     * Also store the service id into the persistent storage.
     */
    private fun setDefaultService(serviceName: String) {
        getLogger().i("LC#LiveConnectCallController", "setDefaultService, serviceName=$serviceName")
        LiveConnectCore.setDefaultInstance(serviceName)
        LiveConnectCore.defaultInstance?.context?.let { context ->
            getPersistentPreferences(context)
                    .edit()
                    .putString("pref_key_serviceid", serviceName)
                    .apply()
        }
    }

    @JvmOverloads
    fun handleCall(roomId: String, callInfo: LiveConnectCallInfo, serviceName:String? = null, callback: ((Boolean) -> Unit)? = null) {
        getLogger().i("LC#LiveConnectCallController", "handleCall, roomId=$roomId")
        currentCallServiceName = serviceName
        canHandleMoreCall(
                roomId = roomId,
                isVideo = callInfo.isConferenceCall || callInfo.isVideoCall,
                isOneToOneCall = if (callInfo.isConferenceCall) false else callInfo.isVideoCall,
                isIncoming = callInfo.isIncoming,
                isWarmTransferCall = callInfo.isWarmTransferCall,
                isHandleByUserClick = callInfo.isHandleByUserClick,
                listener = object : CanHandleCallListener {
                    override fun onCheckResult(canHandleCall: Boolean) {
                        if (canHandleCall) {
                            // A room already handled keeps its place in insertion order; only its
                            // info is replaced.
                            handlingCallMap[roomId] = callInfo
                            // Chosen from the map's insertion order, so the call just accepted is
                            // the current one and the newest entry of the map.
                            setCurrentCallRoomId(roomId)
                            // postValue is used because onCheckResult may run off the main thread;
                            // observers get a fresh copy, never the live map values.
                            _handlingCallInfos.postValue(handlingCallMap.values.toList())
                            serviceName?.let { holdOtherServiceCall(it) }
                        }
                        // Callers are told the result in both cases, after the map and the current
                        // room have been updated.
                        callback?.invoke(canHandleCall)
                    }
                }
        )
    }

    fun unhandleCall(roomId: String, isEndByHangup: Boolean = false) {
        getLogger().i("LC#LiveConnectCallController", "unhandleCall, roomId=$roomId, isEndByHangup=$isEndByHangup")

        dismissOtherCallDialog()

        // An unknown or already removed room returns early, so the dialog is dismissed but tones,
        // listeners and the current room stay as they are.
        if (handlingCallMap.remove(roomId) == null) {
            getLogger().i("LC#LiveConnectCallController", "unhandleCall, remove nothing")
            return
        }
        val latestHandlingCall = getLatestHandlingCall()
        // Falls back to the latest remaining call, or to null when none is left.
        setCurrentCallRoomId(latestHandlingCall?.roomId)
        _handlingCallInfos.postValue(handlingCallMap.values.toList())
        if (handlingCallMap.isEmpty()) {
            getLogger().i("LC#LiveConnectCallController", "unhandleCall, handlingCallMap become empty")
            notifyCallHandlingListeners(
                state = CallHandlingState.NONE
            )

            resetCallViewBackgroundFlag()

            if (isEndByHangup) {
                // Only when the last call was ended by hangup is the next inquiry call offered.
                showNextInquiryCall(roomId)
            }
        } else {
            getCurrentCallSession()?.let { session ->
                session.state.let { sessionState ->
                    if (sessionState == CinnoxCallSession.State.HELD) {
                        // The call that becomes current is resumed only if it was on hold; any
                        // other state is just logged.
                        session.setHold(false)
                    } else {
                        getLogger().i("LC#LiveConnectCallController", "unhandleCall, previous call's state is not HELD, it is=$sessionState")
                    }
                }
            }
        }
        // Reached on every path that removed a call, both when calls remain and when the map
        // became empty.
        stopCallToneAndVibrate()
    }

    enum class CallHandlingState {
        NONE,
        AUDIO,
        CONFERENCE,
        VIDEO
    }

    interface CanHandleCallListener {
        fun onCheckResult(canHandleCall:Boolean)
    }

    private val _handlingCallInfos = MutableLiveData<List<LiveConnectCallInfo>>()
    /**
     * Keyed by room id; insertion order decides which remaining call becomes current after one is
     * removed.
     */
    private var handlingCallMap = LinkedHashMap<String, LiveConnectCallInfo>()

    companion object {
        // Shared by all instances, so the last handleCall on any controller sets it, including to
        // null.
        private var currentCallServiceName:String? = null
    }
}
