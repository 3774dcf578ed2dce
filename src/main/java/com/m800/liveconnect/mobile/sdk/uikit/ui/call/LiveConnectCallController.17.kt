package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogTag
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.ga.CallSessionGAInfo
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LiveConnectCallController : LifecycleObserver {
    companion object {
        /**
         * Companion state is shared by every controller instance, so the camera preview flag and
         * default mute settings outlive any single controller.
         */
        private var _isCameraPreviewOn = MutableLiveData<Boolean>()
        private var currentDefaultAudioStatus = false
        private var currentDefaultVideoStatus = false
    }

    internal var handlingCallMap = LinkedHashMap<String, LiveConnectCallInfo>()

    private var isAppOnForeground = false
    private var isCallViewForeground = true

    private var permissionHelper: PermissionHelper? = null

    fun setCurrentVideoStatus(isVideoEnable: Boolean) {
        getLogger().i(getLogTag(), "setCurrentVideoStatus: $isVideoEnable")
        currentDefaultVideoStatus = isVideoEnable
    }

    fun resetCurrentDefaultMute() {
        getLogger().i(getLogTag(), "resetCurrentDefaultMute:")
        currentDefaultAudioStatus = ConferenceUtils.defaultAudioSetting
        currentDefaultVideoStatus = ConferenceUtils.defaultVideoSetting
    }

    fun setCameraPreviewValue(newVal: Boolean?) {
        getLogger().i(getLogTag(), "setCameraPreviewValue: $newVal")
        // postValue delivers on the main thread later, so this may be called from any thread, and
        // a quick run of posts can collapse to the last value.
        _isCameraPreviewOn.postValue(newVal)
    }

    fun setShowUpgradeDialog(roomId: String?, upgrade: Upgrade) {
        // No-op when no call is handled for roomId.
        handlingCallMap[roomId]?.upgrade = upgrade
    }

    /**
     * Returns false when the session has no room id, when the lookup yields no active inquiry, or
     * when the inquiry is in any status other than ONGOING.
     */
    internal suspend fun checkInquiryOngoing(session: M800CallSession): Boolean {
        val currentService = getCurrentServiceName(LiveConnectCore.defaultInstance?.context)
        val roomId: String = session.callInfo.roomId ?: return false
        val inquiry =
            deferize {
                LiveConnectCoreClient().checkInquiryOngoingRoom(
                    currentService,
                    roomId
                )
            }.await()?.activeInquiry ?: return false

        return inquiry.status == LiveConnectInquiryStatus.ONGOING
    }

    private var mIsRequestScreenCapturePermission: Boolean = false

    /**
     * Runs on a new IO scope that nothing cancels; the returned Job is the only handle for waiting
     * on or cancelling the follow-up call.
     */
    fun startFollowUpCall(roomId: String?): Job = CoroutineScope(Dispatchers.IO).launch {
        startFollowUpCallRoutine(roomId, this@LiveConnectCallController)
    }

    internal fun getFollowUpCallSession(roomId: String?): M800CallSession? {
        // Returns the first session whose room id matches; a null roomId matches a session whose
        // room id is also null.
        return getCallManager()?.callSessions?.find { callSession -> callSession.callInfo.roomId == roomId }
    }

    /**
     * Starts true so a fresh call view counts as foreground until setCallViewBackground is called.
     */
    fun resetCallViewBackgroundFlag() {
        isCallViewForeground = true
    }

    fun setCallViewBackground() {
        isCallViewForeground = false
    }

    fun isCurrentCallViewForeground(): Boolean {
        // True only while a call is handled, the app is started (ON_START seen without a later
        // ON_STOP) and the call view has not been sent to the background.
        return isHandlingCall() && isAppOnForeground && isCallViewForeground
    }

    fun isCurrentCallViewInAppBackground(): Boolean {
        // Differs from the foreground check only in the call-view flag: the app is visible but the
        // call view has been moved behind another screen.
        return isHandlingCall() && isAppOnForeground && !isCallViewForeground
    }

    fun isRequestScreenCapturePermission(): Boolean {
        return mIsRequestScreenCapturePermission
    }

    fun setRequestScreenCapturePermission(isRequestScreenCapturePermission: Boolean) {
        this.mIsRequestScreenCapturePermission = isRequestScreenCapturePermission
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun appOnForeground() {
        isAppOnForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun appOnBackground() {
        isAppOnForeground = false
    }
    /**
     * Keyed by room id; entries stay until removeMcSourceData is called for that room.
     */
    internal val mLastCallMcSourceTypes: MutableMap<String, M800AnalyticsParam.McSource> =
        mutableMapOf()

    fun getMcSourceData(roomId: String?): M800AnalyticsParam.McSource? {
        return mLastCallMcSourceTypes[roomId]
    }

    fun removeMcSourceData(roomId: String?) {
        mLastCallMcSourceTypes.remove(roomId)
    }

    /**
     * Only ICE_DISCONNECTED and CONNECTED with a non-null errorType, BUSY, and ICE_CONNECTED
     * produce a log; other statuses, including null, are ignored.
     */
    fun sendCallEventLog(info: CallSessionGAInfo, session: M800CallSession, errorType: M800AnalyticsParam.ErrorType?, callInfo: LiveConnectCallInfo?) {
        // Without a core context no event is logged.
        val context = LiveConnectCore.defaultInstance?.context ?: return
        when(info.status) {
            CallSessionGAInfo.Status.ICE_DISCONNECTED, CallSessionGAInfo.Status.CONNECTED -> {
                errorType ?: return
                // When ICE connection failed, the ICE failure value is appended after a comma,
                // e.g. "<error>, <ice fail>", so both reasons are reported together.
                sendErrorLog(context, info, session, errorType.value +
                    if (info.isIceConnectFail) ", ${M800AnalyticsParam.ErrorType.ICE_CONNECT_FAIL.value}" else "", callInfo)
            }
            CallSessionGAInfo.Status.BUSY -> {
                sendFailLog(context, info, session, callInfo)
            }
            CallSessionGAInfo.Status.ICE_CONNECTED -> {
                sendSuccessLog(context, info, session, callInfo)
            }
            CallSessionGAInfo.Status.ESTABLISHED -> { /* do nothing */ }
            CallSessionGAInfo.Status.FETCH_ADVANCED_CALL_INFO_SUCCEEDED,
            CallSessionGAInfo.Status.CREATE_QUICK_ROOM_SUCCEEDED,
            CallSessionGAInfo.Status.ENDED,
            CallSessionGAInfo.Status.ERROR,
            null -> {}
        }
    }

    fun sendCallEventLog(
        fromType: CinnoxCallSession.CallFromType,
        includeVideo: Boolean,
        info: CallSessionGAInfo?,
        errorType: M800AnalyticsParam.ErrorType,
        mcSource: M800AnalyticsParam.McSource?
    ) {
        // Fire-and-forget on IO; failures inside the routine are not reported back to the caller.
        CoroutineScope(Dispatchers.IO).launch {
            sendCallEventLogRoutine(
                fromType = fromType,
                includeVideo = includeVideo,
                info = info,
                errorType = errorType,
                mcSource = mcSource,
                controller = this@LiveConnectCallController,
            )
        }
    }

    internal var mOngoingConferenceId: String? = null

    fun setOngoingConferenceId(id: String?) {
        this.mOngoingConferenceId = id
    }

    private fun sendFailLog(
        context: Context,
        info: CallSessionGAInfo,
        session: M800CallSession,
        callInfo: LiveConnectCallInfo?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            sendFailLogRoutine(
                session,
                context,
                info,
                controller = this@LiveConnectCallController,
                callInfo,
            )
        }
    }

    private fun sendSuccessLog(
        context: Context,
        info: CallSessionGAInfo,
        session: M800CallSession,
        callInfo: LiveConnectCallInfo?
    ) {
        // Conference calls go through the coroutine routine; one-to-one calls are logged directly
        // on the caller's thread, split by direction.
        if (session.isConferenceCall) {
            CoroutineScope(Dispatchers.IO).launch {
                sendSuccessLogRoutine(context, session, info, controller = this@LiveConnectCallController, callInfo)
            }
        } else {
            // Outgoing case
            if (session.callInfo.direction == CinnoxCallSession.Direction.OUTGOING) {
                LiveConnectGaHelper.sendOutboundCallSuccessEventLog(
                    context,
                    mLastCallMcSourceTypes[session.callInfo.roomId],
                    session,
                    info.callId,
                    info.candidateInfo,
                    callInfo
                )
            // Incoming case
            } else if (session.callInfo.direction == CinnoxCallSession.Direction.INCOMING) {
                 LiveConnectGaHelper.sendInboundCallSuccessEventLog(
                    context,
                    mLastCallMcSourceTypes[session.callInfo.roomId],
                    session,
                     callInfo,
                    info.callId,
                    info.candidateInfo
                )
            }
        }
    }

    private fun sendErrorLog(
        context: Context,
        info: CallSessionGAInfo,
        session: M800CallSession,
        errorTypeValue: String,
        callInfo: LiveConnectCallInfo?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            sendErrorLogRoutine(session, context, info, errorTypeValue, controller = this@LiveConnectCallController, callInfo)
        }
    }

    fun setPermissionHelper(helper: PermissionHelper?) {
        permissionHelper = helper
    }

    fun getPermissionHelper(): PermissionHelper? {
        return permissionHelper
    }
}
