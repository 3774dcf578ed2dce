package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.app.Application
import android.content.Context
import android.media.projection.MediaProjectionManager
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.utils.callManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import java.lang.ref.WeakReference
import java.util.Timer

/**
 * Shared state of the call view models (audio, video and conference): the data of every handled
 * call keyed by room id, the state of the current call and the link to the call controller.
 */
abstract class BaseCallViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The UI data of one handled call; the session is attached once the controller has it.
     */
    data class CallData(
        val uniqueId: String,
        var callSession: M800CallSession? = null,
        val callInfo: MutableLiveData<LiveConnectCallInfo> = MutableLiveData(),
        val callState: MutableLiveData<CinnoxCallSession.State> = MutableLiveData(),
        val status: MutableLiveData<String> = MutableLiveData(),
        val isRecording: MutableLiveData<Boolean> = MutableLiveData(false),
        val isSilenceRecording: MutableLiveData<Boolean> = MutableLiveData(false),
        val recordingTime: MutableLiveData<String?> = MutableLiveData(),
        var eId: String? = null,
        var callResult: CinnoxCallResult? = null,
        var timer: Timer = Timer(),
        var callSessionControlListener: M800CallSession.M800ControlListener? = null,
        var callSessionTrackListener: M800CallSession.M800TrackListener? = null,
        var callSessionOperationListener: M800CallSession.M800OperationListener? = null,
    )

    protected val mLiveConnectCallController: LiveConnectCallController? = LiveConnectCallController.getInstance()

    val callController: LiveConnectCallController
        get() = LiveConnectCallController.getInstance()

    /**
     * Insertion order is kept, so the first entry is the first call handled.
     */
    val callDataMap: LinkedHashMap<String, CallData> = LinkedHashMap()

    internal val mCurrentCallState = MutableLiveData<CinnoxCallSession.State>()

    val currentCallState: LiveData<CinnoxCallSession.State> = mCurrentCallState

    val chatUnreadCount = MutableLiveData(0)

    var mLastCallId: String? = null

    // Whether the call manager offers rating a finished call.
    val isSupportRateCall: Boolean
        get() = callManager?.isSupportRateCall() ?: false

    fun getLastCallId(): String? = mLastCallId

    private var isAutoRelease = true

    /**
     * Keeps callDataMap in step with the calls the controller handles: new calls get an entry,
     * known ones get the fresh call info. An ended call keeps its entry (its end status stays
     * shown) until the view model's own end handling drops it (AudioCallViewModel.handleCallEndDelay).
     */
    private val callHandlingListener = object : LiveConnectCallController.CallHandlingListener {
        override fun onCallHandlingStateChange(
            state: LiveConnectCallController.CallHandlingState,
            callInfos: List<LiveConnectCallInfo>?,
        ) {
            updateCallDataMap(callInfos ?: callController.getHandlingCallInfos())
        }
    }

    abstract fun getCurrentCallSession(): M800CallSession?

    abstract fun getCurrentCallInfo(): LiveConnectCallInfo?

    val currentCallSession: M800CallSession?
        @JvmName("currentCallSessionOrNull") get() = getCurrentCallSession()

    val currentCallInfo: LiveConnectCallInfo?
        @JvmName("currentCallInfoOrNull") get() = getCurrentCallInfo()

    /**
     * The room of the call on screen; empty when there is none.
     */
    abstract fun getCurrentRoomId(): String

    val currentRoomId: String
        @JvmName("currentRoomIdValue") get() = getCurrentRoomId()

    @CallSuper
    open fun init() {
        getLogger().i(TAG, "init, this=$this")
        callController.registerCallHandlingListener(callHandlingListener)
        updateCallDataMap(callController.getHandlingCallInfos())
    }

    private fun updateCallDataMap(callInfos: List<LiveConnectCallInfo>) {
        for (info in callInfos) {
            val callData = callDataMap.getOrPut(info.roomId) { CallData(info.roomId, callInfo = MutableLiveData(info), eId = info.eId) }
            callData.callInfo.postValue(info)
        }
    }

    /**
     * Screen sharing needs the media projection service of the device.
     */
    fun isSupportScreenSharing(context: Context): Boolean =
        context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) is MediaProjectionManager

    /**
     * Marks the call of the session with the plan upgrade whose dialog is shown when the call ends.
     */
    fun setUpgradePlanDialog(session: M800CallSession?, upgrade: Upgrade) {
        val roomId = session?.callInfo?.roomId ?: return
        callController.handlingCallMap[roomId]?.upgrade = upgrade
        callDataMap[roomId]?.callInfo?.value?.upgrade = upgrade
    }

    @CallSuper
    open fun release() {
        getLogger().i(TAG, "release, this=$this")
        callController.unregisterCallHandlingListener(callHandlingListener)
        callDataMap.clear()
    }

    /**
     * With auto release on (the default), clearing the view model releases it.
     */
    open fun enableAutoRelease() {
        isAutoRelease = true
    }

    open fun disableAutoRelease() {
        isAutoRelease = false
    }

    override fun onCleared() {
        super.onCleared()
        if (isAutoRelease) {
            release()
        }
    }

    /**
     * Drops the listeners already collected and returns the ones still alive.
     */
    protected fun <T> MutableList<WeakReference<T>>.clearNullReference(): List<T> {
        removeAll { it.get() == null }
        return mapNotNull { it.get() }
    }

    companion object {
        private const val TAG = "LC#BaseCallViewModel"
    }
}
