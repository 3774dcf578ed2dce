package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.recentcontact.LiveConnectRecentContact
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.recentcontact.LiveConnectRecentContactHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getFormattedDurationFromMills
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomFromCallSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioCallViewModel: BaseCallViewModel() {
    var isVisitor = false
    private var isKeypadDisplayed = MutableLiveData(false)
    lateinit var context: Context
    var currentCallRoomId: String? = null
    private lateinit var currentHoldResume: MutableLiveData<Boolean>
    private var lastCallData: CallData? = null

    // Log tag derived from the class: the part between the last '.' and the first '$' for an
    // anonymous class, the enclosing class's simple name for a companion, otherwise the simple name.
    private fun tagName(): String? {
        val clazz = AudioCallViewModel::class.java
        return when {
            clazz.isAnonymousClass -> clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
            AudioCallViewModel::class.isCompanion -> clazz.enclosingClass?.simpleName
            else -> "AudioCallViewModel"
        }
    }

    /**
     * Ignored while a hold or resume request is still in flight, which is signalled by
     * currentHoldResume being false; this stops a second toggle from being issued before the first
     * one settles.
     */
    fun setHold(isChecked: Boolean) {
        if (currentHoldResume.value == false) {
            getLogger().i("LC#${tagName()}", "setHold, $isChecked, currentHoldResume is false, return")
            return
        }
        getLogger().i("LC#${tagName()}", "setHold, isChecked=$isChecked")
        // Asking to hold a session that is already HELD sends nothing and re-enables the control
        // straight away, so the UI does not stay locked waiting for a response that will never
        // come.
        if (isChecked && getCurrentCallSession()?.state == CinnoxCallSession.State.HELD) {
            getLogger().i("LC#${tagName()}", "setHold, and current call state is HELD, return")
            currentHoldResume.postValue(true)
            return
        }
        // The control is locked before the request is sent. If the session is null, the method
        // returns with it still locked.
        currentHoldResume.value= false
        getCurrentCallSession()?.setHold(isChecked) ?: run {
            getLogger().w("LC#${tagName()}", "setHold failed, callSession is null")
            return
        }
    }

    fun setKeypad(isChecked: Boolean) {
        getLogger().i("LC#${tagName()}", "setKeypad, isChecked=$isChecked")
        isKeypadDisplayed.postValue(isChecked)
    }

    fun startRecording(callback: (op: String?, err: Throwable?) -> Unit) {
        getCurrentCallSession()?.startRecording(callback)
    }

    fun back() {
        getLogger().i("LC#${tagName()}", "back")
        LiveConnectUIManager.navigator.back()
    }

    /**
     * Marks the room's call as failed for the UI: status text, ERROR result, then the DESTROYED
     * state. The shared current-state LiveData is updated only when this room is the call on
     * screen, so a background room does not end the visible call.
     */
    private fun cancelCall(roomId: String) {
        getCallController().unhandleCall(roomId)
        val callData = getCallDataMap()[roomId]
        callData?.status?.postValue(context.getString(R.string.lc_call_text_statusFailedToConnect))
        callData?.setCallResult(CinnoxCallResult.ERROR)
        callData?.callState?.postValue(CinnoxCallSession.State.DESTROYED)
        if (roomId == currentCallRoomId) {
            mCurrentCallState.postValue(CinnoxCallSession.State.DESTROYED)
        }
        handleCallEndDelay(roomId)
    }

    private fun getTalkingDurationText(callSession: M800CallSession): String? {
        val durationMills = callSession.talkingTime
        return getFormattedDurationFromMills(durationMills)
    }

    private fun getRecordingDurationText(callSession: M800CallSession): String? {
        val recordingDuration = callSession.recordingDuration
        return getFormattedDurationFromMills(recordingDuration)
    }

    private fun setRecentContact(callData: CallData) {
        // Saving happens only when the session, eId, call info and title are all present;
        // otherwise the method returns quietly.
        val callSession = callData.callSession ?: return
        val eId = callData.eId ?: return
        val callInfo = callData.callInfo.value ?: return
        val title = callInfo.title ?: return
        // The room lookup and save run on IO. Only DIRECT rooms are saved as recent contacts.
        CoroutineScope(Dispatchers.IO).launch {
            val room = getRoomFromCallSession(context, callSession)
            if (room?.type == M800RoomType.DIRECT) {
                val recentContact = LiveConnectRecentContact(eId, title, callInfo.avatarUrl)
                LiveConnectRecentContactHelper.saveContact(context, recentContact)
            }
        }
    }

    override fun getCurrentRoomId(): String {
        // An empty string means no call is currently selected.
        return currentCallRoomId ?: ""
    }

    override fun getCurrentCallInfo(): LiveConnectCallInfo? {
        return getCallDataMap()[currentCallRoomId]?.callInfo?.value
    }

    override fun getCurrentCallSession(): M800CallSession? {
        val callData = getCallDataMap()[currentCallRoomId]
        val callSession = callData?.callSession
        getLogger().i("LC#${tagName()}", "getCurrentCallSession, callSession roomId=${callSession?.callInfo?.roomId}")
        return callSession
    }

    fun sessionSendDTMFByKey(digits: String) {
        getCurrentCallSession()?.sendDtmf(digits)
    }

    /**
     * The index follows the iteration order of the map's values. An index out of range returns
     * null instead of throwing.
     */
    fun getCallDataByIndex(index: Int): CallData? {
        return getCallDataMap().values.toTypedArray().getOrNull(index)
    }

    fun getLastCallData(): CallData? {
        return lastCallData
    }
}
