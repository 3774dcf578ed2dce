package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.isEnableMultiService
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.VideoControlViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManagerByService
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.LiveConnectRoomsListener

/**
 * View model for an audio call screen; init() must run before getVideoControlViewModel(), and
 * release() undoes every registration init() makes.
 */
class AudioCallViewModel(private val context: Context): BaseCallViewModel() {
    var currentCallRoomId: String? = null
    var isVisitor = false

    private lateinit var mVideoControlViewModel: VideoControlViewModel

    private val callSessionListener = object: LiveConnectCallController.CallSessionListener {
        override fun onOngoingCallAdded(callData: CallData) {
            onIncomingCallAdded(callData)
        }

        // The handling call falls back to the latest remaining ongoing call; once none remain, the
        // audio call fragment is asked to finish.
        override fun onOngoingCallRemoved(callData: CallData) {
            updateHandlingCall(getLatestOngoingCall())
            if (getCallDataMap().isEmpty()) {
                getCallActions().finishAudioCallFragment?.invoke(true)
            }
        }
    }

    private val roomsListener = object: LiveConnectRoomsListener {
        override fun onNewRoom(room: LiveConnectRoom) {}
        override fun onUpdateRoom(room: LiveConnectRoom) {}
        override fun onEndRoom(roomId: String) {
            // Only the room of the current call matters; endings of other rooms are ignored.
            if (roomId == currentCallRoomId) {
                getCallActions().showConversationRemovedEvent?.invoke(true)
            }
        }
    }

    private val inquiryListener = object: LiveConnectInquiryListener {
        override fun onWaitingRoom(room: LiveConnectRoom?, inquiry: LiveConnectInquiry?) {
            // Waiting-room events apply only to the inquiry of the call being handled; any other
            // inquiry id, or a null inquiry, is dropped.
            inquiry?.id?.takeIf {
                it == handlingCallInquiryId
            }?.let {
                CallData.from(
                    context,
                    room,
                    inquiry
                )?.let { callData ->
                    getCallDataMap().putIfAbsent(callData.uniqueId, callData)
                    // putIfAbsent keeps an entry already in the map, yet the freshly built
                    // CallData is still posted as the handling call.
                    handlingCall.postValue(callData)
                }
            }
        }

        override fun onPendingRoom(inquiry: LiveConnectInquiry?) {}
        override fun onInquiryExpired(roomId: String, inquiryId: String) {}
        override fun onInquiryCanceled(roomId: String, inquiryId: String) {}
    }

    private fun releaseCallDataCallSessionListenerAndTimer() {
        for (callData in getCallDataMap().values) {
            callData.callSession?.let {
                callData.callSessionControlListener?.let { listener ->
                    it.unregisterCallSessionListener(listener)
                }
                callData.callSessionTrackListener?.let { listener ->
                    it.unregisterTrackListener(listener)
                }
                callData.callSessionOperationListener?.let { listener ->
                    it.unregisterOperationListener(listener)
                }
            }
            // cancel() stops future tasks and purge() drops the cancelled ones from the timer
            // queue.
            callData.timer.cancel()
            callData.timer.purge()
        }
    }

    @CallSuper
    override fun release() {
        // The Throwable is logged only to record the stack that triggered the release.
        getLogger().i(TAG, "release - this=$this", tr = Throwable())

        currentCallRoomId = null
        getCallController().unRegisterCallSessionListener(callSessionListener)

        LiveConnectCore.defaultInstance?.roomManager?.unregisterRoomsListener(roomsListener)
        LiveConnectCore.defaultInstance?.inquiryManager?.unregisterInquiryListener(inquiryListener)

        // Listeners and timers are detached before the map is cleared, because clearing first
        // would lose the references needed to unregister them.
        releaseCallDataCallSessionListenerAndTimer()
        getCallDataMap().clear()
        super.release()

        // Posts the size after clearing, so observers see the count drop to zero.
        handlingCallCount.postValue(getCallDataMap().size)
    }

    override fun enableAutoRelease() {
        super.enableAutoRelease()
    }

    override fun disableAutoRelease() {
        super.disableAutoRelease()
    }


    @CallSuper
    fun init(videoControlViewModel: VideoControlViewModel) {
        getLogger().i(TAG, "init - start, this=$this")

        super.init()

        mVideoControlViewModel = videoControlViewModel
        currentCallRoomId = getCallController().currentCallRoomId
        // A fresh LiveData is created on each init, seeded with whatever calls are already in the
        // map.
        handlingCallCount = MutableLiveData(getCallDataMap().size)
        getCallController().registerCallSessionListener(callSessionListener)

        val liveConnectCore = LiveConnectCore.defaultInstance
        // A missing core, user or type leaves isVisitor false.
        isVisitor = liveConnectCore
            ?.authenticationManager
            ?.currentUser
            ?.type == LiveConnectUserType.VISITOR

        liveConnectCore?.roomManager?.registerRoomsListener(roomsListener)
        liveConnectCore?.inquiryManager?.registerInquiryListener(inquiryListener)

        // Runs after the listeners are registered, so calls left in the map without a live session
        // are cancelled.
        verifyCallSessions()

        getLogger().i(TAG, "initialize - end, currentCallRoomId=$currentCallRoomId, " +
                "callDataMap.size=${getCallDataMap().size}, callDataMap=${getCallDataMap()}")
    }

    fun getVideoControlViewModel(): VideoControlViewModel {
        return mVideoControlViewModel
    }


    private fun verifyCallSessions() {
        if (context.isEnableMultiService()) {
            for (callData in callDataMap.values) {
                // With multiple services, each call is checked against the call manager of its own
                // service, matched by room id.
                val callManager = getCallManagerByService((callData.callInfo.value as? LiveConnectCallInfo)?.serviceId)
                if (callManager?.callSessions?.firstOrNull { callSession ->
                        callSession.callInfo.roomId == (callData.callInfo.value as? LiveConnectCallInfo)?.roomId
                    } != null) {
                    // found callSession
                    continue
                }
                getLogger().w(TAG, "verifyCallSessions, no callSession for roomId=${(callData.callInfo.value as? LiveConnectCallInfo)?.roomId}")
                (callData.callInfo.value as? LiveConnectCallInfo)?.roomId?.let { roomId ->
                    cancelCall(roomId)
                }
            }
        } else {
            val callManager = getCallManager()
            val callSessions = callManager?.callSessions
            // Here the map keys are compared directly to session room ids; a null session list
            // counts as no sessions, so every entry is cancelled.
            val roomIds = callDataMap.keys
            for (roomId in roomIds) {
                if (callSessions?.firstOrNull { callSession ->
                        callSession.callInfo.roomId == roomId
                    } != null) {
                    // found callSession
                    continue
                }
                getLogger().w(TAG, "verifyCallSessions, no callSession for roomId=$roomId")
                cancelCall(roomId)
            }
        }
    }
}
