package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.content.Context
import android.os.Vibrator
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.AnnouncementHangUpCallNotification
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.callManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.showInsufficientBalanceNormalDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.M800CallSession.Event3pcc
import com.m800.sdk.call.internal.api.M800CallSession.EventType3pcc
import com.m800.sdk.call.internal.api.M800CallSession.M800OperationListener
import com.m800.sdk.call.internal.api.M800CallSession.TransferType3pcc
import com.m800.sdk.core.auth.LiveConnectUserType
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveConnectCallController : LifecycleObserver {

    companion object {
        /**
         * Vibration pattern as off/on durations in milliseconds: no delay, vibrate 1000 ms, pause
         * 1000 ms.
         */
        private val CALL_IN_VIBRATION_PATTERN = longArrayOf(0, 1000, 1000)
        private val lock = ReentrantLock()
        /**
         * Default audio and video states live in the companion, so they are shared by every
         * controller instance and are overwritten when a call moves into a conference.
         */
        private var currentDefaultAudioStatus = ConferenceUtils.getDefaultAudioSetting()
        private var currentDefaultVideoStatus = ConferenceUtils.getDefaultVideoSetting()
        private var _isCameraPreviewOn = MutableLiveData<Boolean>()
        val isCameraPreviewOn: LiveData<Boolean> = _isCameraPreviewOn
    }

    enum class CallHandlingState {
        NONE, AUDIO, CONFERENCE, VIDEO
    }

    val handlingCallInfos: LiveData<List<LiveConnectCallInfo>> = _handlingCallInfos
    private var isVisitor: Boolean = false
    var currentCallRoomId: String? = null

    private val callSessionOperationListener = object : M800OperationListener {

        override fun on3pccEventChanged(event: Event3pcc) {
            logger.i("LC#${LiveConnectCallController::class.java.simpleName}", "on3pccEventChanged type = $event")
            when (event.transferType) {
                TransferType3pcc.CONF_TRANSFER -> {
                    when (event.eventType3pcc) {
                        EventType3pcc.START -> {
                            // With no current call session, a conference-transfer start does
                            // nothing: status flags are not set and no prepare dialog is shown.
                            getCurrentCallSession()?.let {
                                val isLocalVideoEnabled = it.isLocalVideoEnabled
                                val isMuted = it.isMuted
                                logger.i(
                                    "LC#${LiveConnectCallController::class.java.simpleName}",
                                    "on3pccEventChanged start conf_transfer, isLocalVideoEnable = $isLocalVideoEnabled, isMuted = $isMuted "
                                )
                                // The join mode and the local video and audio state are recorded
                                // before the prepare dialog opens, so the conference starts with
                                // the camera and mute settings the call had. Audio status is the
                                // inverse of isMuted.
                                setJoinConfStatus(ConferenceUtils.JOIN_CONFERENCE_MODE.CALL_TO_CONFERENCE)
                                setCurrentVideoStatus(isLocalVideoEnabled)
                                setCurrentAudioStatus(!isMuted)
                                showDirectToConferencePrepareDialog()
                            }
                        }
                        // When the transfer ends, the prepare dialog is dismissed and the call
                        // page is reopened in CONFERENCE state.
                        EventType3pcc.END -> {
                            dismissToConferencePrepareDialog()
                            LiveConnectUIManager.navigator.closeAndPresentPage(
                                Page.CALL,
                                CallPageArgs(CallHandlingState.CONFERENCE)
                            )
                        }
                        else -> {}
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }

        override fun onSipGatewayOfferFailed(callSession: M800CallSession, throwable: Throwable) {
            logger.e("LC#${LiveConnectCallController::class.java.simpleName}", "onSipGatewayOfferFailed, $throwable")
            (throwable as? CinnoxCallSdkException)?.let {
                when (it.sdkError) {
                    CinnoxCallSdkError.CALL_REPEATED -> {
                        sendCallFailIntent(throwable)
                    }
                    CinnoxCallSdkError.CALL_INSUFFICIENT_BALANCE -> {
                        showInsufficientBalanceNormalDialog()
                    }
                    else -> {}
                }
            }
        }

        override fun onCallToConferenceStart(callSession: M800CallSession) {
            // The handler runs on the IO dispatcher, off the thread that delivered the callback.
            CoroutineScope(Dispatchers.IO).launch {
                handleCallToConferenceStart(this@LiveConnectCallController, callSession)
            }
        }

        override fun onCallTransferred(callSession: M800CallSession) {
            logger.i(
                "LC#${LiveConnectCallController::class.java.simpleName}",
                " onCallTransferred callSession roomId = ${callSession.callInfo.roomId}" +
                        ", handlingCallMap size = ${handlingCallMap.size}"
            )
            // Captured before launching so the coroutine receives the room id as it was when the
            // transfer arrived, even if currentCallRoomId changes before the IO work runs.
            val disconnectedRoomId = currentCallRoomId
            CoroutineScope(Dispatchers.IO).launch {
                handleCallTransferred(
                    callSession = callSession,
                    manager = this@LiveConnectCallController,
                    disconnectedRoomId = disconnectedRoomId
                )
            }
        }
    }

    private val callCreditListener = CallCreditListener(this)

    /**
     * Insertion-ordered map of handled calls; the log in onCallTransferred reports its size.
     */
    var handlingCallMap = linkedMapOf<String, LiveConnectCallInfo>()

    private var vibrator: Vibrator? = null

    fun hangupAllCall(): Boolean {
        // A notification is posted only when an announcement is active and at least one call
        // session exists; either way the function returns false, so callers never see a successful
        // hangup from here.
        if (UpgradeManager.hasAnnouncement.value == true && !callManager?.callSessions.isNullOrEmpty()) {
            LiveConnectCore.getDefaultInstance()?.context?.let {
                AnnouncementHangUpCallNotification(it).trigger()
            }
            return false
        }
        return false
    }

    fun initialize() {
        logger.i("LC#${LiveConnectCallController::class.java.simpleName}", "initialize")

        // Setup needs the default LiveConnectCore; without it nothing is initialized and only a
        // warning is logged.
        LiveConnectCore.getDefaultInstance()?.let { liveConnectCore ->
            initRoomManager()

            initPlanManager()

            fetchNeedRingtone()

            // Null when the service is not available as a Vibrator.
            vibrator = liveConnectCore.context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

            // isVisitor stays false when there is no current user.
            isVisitor = (liveConnectCore.authenticationManager.getCurrentUser()?.type == LiveConnectUserType.VISITOR)

            initCallManager()

            initLifeCycleObserver()
        } ?: run {
            logger.w("LC#${LiveConnectCallController::class.java.simpleName}", "initialize failed!!")
        }
    }
}
