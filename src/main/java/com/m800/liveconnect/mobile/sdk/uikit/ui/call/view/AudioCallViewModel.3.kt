package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.CallKEY
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.AudioControllerHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.Event
import com.m800.liveconnect.mobile.sdk.uikit.utils.LogTag
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.internal.api.CinnoxRingtoneType
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.internal.room.LiveConnectRoomType
import com.m800.sdk.core.internal.room.LiveConnectRoomsListener
import com.m800.sdk.core.internal.room.WarmTransferState

class AudioCallViewModel : BaseCallViewModel() {
    /**
     * Must be assigned before first use or access throws UninitializedPropertyAccessException.
     */
    lateinit var handlingCallCount: MutableLiveData<Int>

    var isKeypadDisplayed: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    var currentHoldResume: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    var isEngagementRoomJoined: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    var isTransferProcessingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    var isInquiryCallWarmTransferred = false
        private set

    private var userInfoList = ArrayList<Map<LiveConnectCallInfo, UserData>>()
    private var _userInfo = MutableLiveData<ArrayList<Map<LiveConnectCallInfo, UserData>>>()
    val userInfo: LiveData<ArrayList<Map<LiveConnectCallInfo, UserData>>> = _userInfo

    internal fun updateUserData(newVal: Map<LiveConnectCallInfo, UserData>) {
        // Replace the existing entry that shares a call with newVal
        val index = userInfoList.firstOrNull { map ->
            newVal.keys.any { key ->
                map.keys.contains(key)
            }
        }
        // When no existing map shares a call key, removing newVal itself is a no-op unless an
        // equal map is already present, so the list never holds two entries for the same call; the
        // updated entry always moves to the end.
        userInfoList.remove(index ?: newVal)
        userInfoList.add(newVal)
        // The same list instance is posted each time, so observers see mutations made after
        // posting and a distinct-value check on the reference will not detect changes.
        _userInfo.postValue(userInfoList)
        getLogger().i(LogTag, "updateUserData, newVal: $newVal, currentList: $userInfoList")
    }

    interface CallQualityListener {
        fun onCallQualityChange(newQuality: CallQuality)

        fun onCall3pccFailedChanged(isDisplayPoorNetwork: Boolean)
    }

    private var callQualityListeners = mutableListOf<CallQualityListener>()

    /**
     * Registering the same listener twice adds it twice and it is then notified twice; unregister
     * removes one occurrence.
     */
    fun registerCallQualityListener(listener: CallQualityListener) {
        getLogger().i(LogTag, "registerCallQualityListener, listener=$listener")
        callQualityListeners.add(listener)
    }

    fun unregisterCallQualityListener(listener: CallQualityListener) {
        getLogger().i(LogTag, "unregisterCallQualityListener")
        callQualityListeners.remove(listener)
    }

    /**
     * Listeners are called in registration order on the caller's thread.
     */
    private fun notifyCallQualityListeners(newCallQuality: CallQuality) {
        callQualityListeners.forEach { listener ->
            listener.onCallQualityChange(newCallQuality)
        }
    }

    internal fun notify3pccEventListeners(isDisplayPoorNetwork: Boolean) {
        callQualityListeners.forEach { listener ->
            listener.onCall3pccFailedChanged(isDisplayPoorNetwork)
        }
    }

    interface EngagementAddContactListener {
        fun onNeedToAddEngagementContact(
            isCallEnd: Boolean,
            args: LiveConnectVisitorContactEditPageArgs
        )
    }

    private var engagementAddContactListeners = mutableListOf<EngagementAddContactListener>()

    fun registerEngagementAddContactListener(listener: EngagementAddContactListener) {
        getLogger().i(LogTag, "registerEngagementAddContactListener, listener=$listener")
        engagementAddContactListeners.add(listener)
    }

    fun unregisterEngagementAddContactListener(listener: EngagementAddContactListener) {
        getLogger().i(LogTag, "unregisterEngagementAddContactListener")
        engagementAddContactListeners.remove(listener)
    }

    private fun notifyEngagementAddContactListeners(
        isCallEnd: Boolean,
        args: LiveConnectVisitorContactEditPageArgs
    ) {
        getLogger().i(LogTag, "notifyEngagementAddContactListeners, isCallEnd=$isCallEnd")
        engagementAddContactListeners.forEach { listener ->
            listener.onNeedToAddEngagementContact(isCallEnd, args)
        }
    }

    private fun handleCallQualityEvent(newCallQuality: CallQuality, oldCallQuality: CallQuality) {
        val audioController = getCallManager()?.m800AudioController
        if (audioController != null) {
            when (newCallQuality) {
                CallQuality.NO_NETWORK -> {
                    AudioControllerHelper.playTone(
                        audioController,
                        CinnoxRingtoneType.RECONNECTING
                    )
                }

                else -> {
                    // The reconnecting tone is only stopped on leaving NO_NETWORK; a change
                    // between two other qualities leaves any tone untouched.
                    if (oldCallQuality == CallQuality.NO_NETWORK) {
                        AudioControllerHelper.stopTone(audioController)
                    }
                }
            }
        }
        // Listeners are notified even when no audio controller is available, so the UI still
        // reflects quality without the tone.
        notifyCallQualityListeners(newCallQuality)
    }

    private val callSessionListener = object : LiveConnectCallController.CallSessionListener {
        override fun onCallSessionStarted() {
            onFirstCallSessionToken()
        }

        override fun onCallSessionInitiated(callSession: M800CallSession) {
            callSessionM800 = callSession
            callSession.run {
                addListener(callSessionStateListener)
            }
            // Hold state is read synchronously with value, so this callback must run on the main
            // thread.
            currentHoldResume.value = getCallController().isCallOnHold()
            getChatUnreadCount().postValue(getCallController().getUnReadMessageCount())
            getCallController().sessionToken = callSession.sessionToken
            // The call timer starts here only for outbound calls already dialing or calling;
            // inbound calls and other states leave the timer alone.
            if (callSession.isInbound.not() &&
                (callSession.state == M800CallSession.State.DIALING || callSession.state == M800CallSession.State.CALLING)
            ) {
                startCallTimeCount()
            }
        }

        // The state listener is removed before releasing call data so no state callback arrives
        // for a session being torn down.
        override fun onCallSessionRemoved(callSession: M800CallSession) {
            callSession.run {
                removeListener(callSessionStateListener)
            }
            releaseCallDataCallSessionListenerAndTimer()
            finishActivity()
            // The removal event is posted after finishing the activity; observers still attached
            // receive it.
            updatedEvent.postValue(Event(CallKEY.CALL_SESSION_REMOVED))
        }
    }

    private val inquiryListener = object : LiveConnectInquiryListener {
        override fun onInquiryWarmTransferStateChanged(state: WarmTransferState) {
            // The flag is set once and never reset in this class, so it stays true for the rest of
            // this view model's life.
            if (state == WarmTransferState.TRANSFER_FINISHED) {
                isInquiryCallWarmTransferred = true
            }
            transferState.postValue(state)
        }
    }

    private val roomsListener = object : LiveConnectRoomsListener {
        override fun onEngagementTransferReceived(callSession: M800CallSession) {
            // A transferred session whose call id does not match the current call is dropped
            // without attaching listeners or replacing callSessionM800.
            if (checkCallId(callSession).not()) {
                getLogger().i(LogTag, "onEngagementTransferReceived Error, callId not same.")
                return
            }
            callSession.run {
                addListener(callSessionStateListener)
            }
            onFirstCallSessionToken()
            callSessionM800 = callSession
            // Clearing the processing flag only after the new session is attached means the UI
            // leaves the transfer state with a usable session.
            isTransferProcessingLiveData.postValue(false)
            getLogger().i(LogTag, "onEngagementTransferReceived success.")
        }

        override fun onEngagementHoldChanged(isOnHold: Boolean, hashCode: Int) {
            // Assigning only on change avoids waking observers for a repeated hold state; value
            // requires the main thread here too.
            if (currentHoldResume.value != isOnHold)
                currentHoldResume.value = isOnHold
        }

        override fun onNeedToAddEngagementContact(
            isCallEnd: Boolean,
            args: LiveConnectVisitorContactEditPageArgs
        ) {
            getLogger().i(
                LogTag,
                "onNeedToAddEngagementContact, isCallEnd:$isCallEnd, args:$args"
            )
            notifyEngagementAddContactListeners(isCallEnd, args)
        }

        override fun onRoomJoinedStateChanged(roomType: LiveConnectRoomType, joined: Boolean) {
            if (roomType == LiveConnectRoomType.ENGAGEMENT) {
                isEngagementRoomJoined.postValue(joined)
            }
        }

        override fun onCallQualityDetected(
            callQuality: CallQuality,
            oldQuality: CallQuality,
            isReconnected: Boolean,
            sessionToken: String
        ) {
            // Quality events for other sessions are ignored; only the token stored when the
            // session was initiated is matched.
            if (sessionToken == getCallController().sessionToken) {
                handleCallQualityEvent(callQuality, oldQuality)
            }
        }

        override fun onCall3pccFailed(isDisplayPoorNetwork: Boolean, showDialog: Boolean) {
            notify3pccEventListeners(isDisplayPoorNetwork)
        }
    }

    /**
     * Listeners are unregistered first so no callbacks reach this view model while its data is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        getLogger().i(LogTag, "onCleared, this=${this}")
        getCallController().unregisterCallSessionListener(callSessionListener)
        LiveConnectCore.getDefaultInstance()?.run {
            roomManager?.unRegisterRoomsListener(roomsListener)
            inquiryManager?.unregisterInquiryListener(inquiryListener)
        }

        // The unread count is reset to zero because the backing live data outlives this view
        // model.
        getChatUnreadCount().postValue(0)
        userInfoList.clear()
        cleanTransferConnectionTimer()
        releaseCallDataCallSessionListenerAndTimer()
    }
}
