/*
 * Decides which calls the UI handles and reacts to how they change over their lifetime. A
 * process-wide instance keeps handlingCallMap, keyed by room id in insertion order. From it the
 * controller derives the current room, the handling state sent to CallHandlingListeners and the
 * session lists sent to CallSessionListeners. Make-call entry points and handleCall hand their
 * decision to canHandleMoreCall or its outgoing permission step, and getMultiCallHandleType
 * chooses whether to proceed, show the existing call, refuse, or ask the user to drop the other
 * calls; the answer arrives later through a CanHandleCallListener. Listeners attached to each
 * handled session by updateCallSessionHandling then hold or unhold other services' calls, unhandle
 * ended calls, send analytics, and drive tones, vibration and the looping background video of
 * CallVideoMediaPlayer. initialize must run before any of this reaches the call, inquiry and plan
 * managers, and uninitialize detaches it and drops the instance.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.os.Vibrator
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.room.BaseInquiry
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.internal.staff.LiveConnectCopilot
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.AudioControllerHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.isCallNeedStopOutgoingTone
import com.m800.liveconnect.mobile.sdk.uikit.utils.callManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logTag
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.track.ITrack
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.core.internal.logger.networkType
import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.AnnouncementHangUpCallNotification
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.showInsufficientBalanceNormalDialog
import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.internal.api.M800CallSession.Event3pcc
import com.m800.sdk.call.internal.api.M800CallSession.EventType3pcc
import com.m800.sdk.call.internal.api.M800CallSession.M800OperationListener
import com.m800.sdk.call.internal.api.M800CallSession.TransferType3pcc
import com.m800.sdk.core.auth.LiveConnectUserType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.ProcessLifecycleOwner
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManagerByService
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendEngineNotReadyCallFailedIntent
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallFailedIntent
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallRepeatedIntent
import com.m800.sdk.call.CinnoxCallManagerListener
import com.m800.sdk.common.network.isConnectToVpn
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getClassNameForLogger
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.isNetworkAvailable
import com.m800.liveconnect.mobile.sdk.uikit.utils.showNoNetworkDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateRoomByNumber
import com.m800.sdk.core.internal.room.CinnoxInquiryInitOperation
import com.m800.liveconnect.mobile.sdk.uikit.utils.tag
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxInquiryOnnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxVisitorOnnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.M800CallOptions
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import java.util.UUID
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import android.Manifest
import android.content.pm.PackageManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallInfoByInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.isSimultaneous
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStaffProfileFromUser
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.conferencePreference.ConferencePreferenceManager
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.sdk.call.internal.wrapper.CinnoxCallTerminatedReason
import java.util.Timer
import java.util.TimerTask
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils.JOIN_CONFERENCE_MODE
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogTag
import com.m800.sdk.call.internal.ga.CallSessionGAInfo
import kotlinx.coroutines.Job
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.showRolePermissionDeniedDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor
import com.m800.sdk.call.internal.api.CinnoxRingtoneType
import com.m800.sdk.call.internal.api.SwitchConferenceTarget
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import com.m800.liveconnect.mobile.sdk.uikit.utils.setBoldKeywords
import java.util.Observable
import kotlin.concurrent.withLock
import android.media.AudioManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import android.os.Looper
import android.view.SurfaceHolder
import com.m800.liveconnect.mobile.sdk.uikit.utils.showGeneralErrorDialog
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.file.M800FileCategory
import com.m800.sdk.core.internal.file.ProgressListener
import java.security.NoSuchAlgorithmException
import java.util.Observer
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import com.m800.sdk.core.util.LocaleUtil
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.util.md5
import com.m800.sdk.core.util.NetworkQuality
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration
import com.m800.sdk.core.plan.LiveConnectPlanManagerListener
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.common.CallQuality
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.sendCallEventLog as sendCallEventLogRoutine
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.sendFailLog as sendFailLogRoutine
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.sendSuccessLog as sendSuccessLogRoutine
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.sendErrorLog as sendErrorLogRoutine
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.isRoomInquiryOngoingRoom

class LiveConnectCallController : LifecycleObserver {
    /**
     * Backing data for handlingCallInfos. This class writes it with postValue, so the Timer thread
     * in monitorGetCallSessionFailed and IO coroutines can publish a new snapshot of
     * handlingCallMap values after a removal or an audio-to-video upgrade; observers receive it on
     * the main thread.
     */
    internal val _handlingCallInfos = MutableLiveData<List<LiveConnectCallInfo>>()

    val handlingCallInfos: LiveData<List<LiveConnectCallInfo>> = _handlingCallInfos

    /**
     * Listeners are held by weak reference, so the controller does not keep them reachable.
     * Entries whose target was collected stay in the list and are skipped when notifying.
     * CopyOnWriteArrayList lets a notification loop run while another thread registers or
     * unregisters.
     */
    private var callSessionListeners = CopyOnWriteArrayList<WeakReference<CallSessionListener>>()

    /**
     * Same weak-reference scheme as callSessionListeners; unhandleAllCall adds a temporary
     * listener here and removes it when its wait ends.
     */
    private var callHandlingListeners = CopyOnWriteArrayList<WeakReference<CallHandlingListener>>()

    /**
     * Set in initialize from the signed-in user's type; getMultiCallHandleType uses it to allow
     * one direct call for a visitor instead of two.
     */
    var isVisitor = false

        private set

    /**
     * Cleared by setCallViewBackground and set back when the last handled call is unhandled.
     * Together with isAppOnForeground and a non-empty handlingCallMap it decides between
     * isCurrentCallViewForeground and isCurrentCallViewInAppBackground.
     */
    private var isCallViewForeground = true

    /**
     * Room id to inquiry for inquiries that are pending or being transferred, kept by
     * inquiryListener and removed once they are picked up, missed, rejected or terminated;
     * runFollowUpCall passes it to prepareCallInfoForOnnetCall. A second event for the same room
     * replaces the earlier inquiry.
     */
    val inquiryCacheMap: MutableMap<String, BaseInquiry> = mutableMapOf()

    /**
     * Room id of a conference created as instant; isConferenceCreateByInstant compares against it
     * and resetCreateByInstantConferenceRoomId clears it.
     */
    var createByInstantConferenceRoomId: String? = null

    /**
     * Room of the call treated as current: showCall and unhandleCall set it to the most recently
     * handled call, and runFollowUpCall sets it directly. currentCallSession looks up this room,
     * and tones and vibration are played only for state changes of this room.
     */
    var currentCallRoomId: String? = null
        internal set

    /**
     * Follows the process lifecycle once initLifeCycleObserver has registered the controller:
     * ON_START sets it and ON_STOP clears it. It starts false, so both call-view queries answer
     * false until the first ON_START arrives.
     */
    private var isAppOnForeground = false

    var ongoingConferenceId: String? = null

    /**
     * Analytics source per room. It is stored when a call is upgraded to video with a non-null
     * source and read by sendSuccessLog for direct calls. Entries stay until removeMcSourceData is
     * called.
     */
    var mLastCallMcSourceTypes: MutableMap<String, M800AnalyticsParam.McSource?> = mutableMapOf()

    /**
     * Its state is reset whenever any handled session reaches TALKING.
     */
    val mInsufficientBalanceNotifyHelper: InsufficientBalanceNotifyHelper = InsufficientBalanceNotifyHelper

    /**
     * Registered with the current service's call manager in initCallManager and unregistered in
     * deinit.
     */
    private val callManagerListener = LiveConnectCallControllerCallManagerListener(this)

    /**
     * Must be supplied through setPermissionHelper before an outgoing call. While it is null, each
     * hasPermission check yields null, which is not equal to false, so no permission is requested
     * and the outgoing flow goes straight to canHandleMoreCallCheckFlow.
     */
    internal var permissionHelper: PermissionHelper? = null

    private var mIsRequestScreenCapturePermission = false

    /**
     * Kept so that handleConferenceCallSettingDialog can dismiss a dialog that is still showing
     * before it creates the next one.
     */
    private var conferenceCallSettingDialog: AlertDialog? = null

    /**
     * Replaced each time showNoBalanceEndCallDialog runs; a dialog that is still showing is
     * dismissed first, so only one balance dialog is visible.
     */
    private var noBalanceAlertDialog: AlertDialog? = null

    /**
     * The already-in-a-call prompt. unhandleCall and the ALREADY_IN_OTHER_CALL branch dismiss it,
     * so an old prompt does not stay on screen after the calls have changed.
     */
    private var otherCallDialog: AlertDialog? = null

    /**
     * Non-cancelable prepare dialog shown when a direct call starts moving to a conference; only
     * dismissToConferencePrepareDialog closes it.
     */
    private var toConferencePrepareDialog: AlertDialog? = null

    /**
     * Obtained in initialize. Until then, or when the system returns no vibrator, every vibrate
     * and cancel call is skipped by the null check.
     */
    private var vibrator: Vibrator? = null

    /**
     * Receives the handled sessions of each service, one call per service, from
     * notifyHandlingCallSessions. It also receives a room id when monitorGetCallSessionFailed
     * gives up waiting for that room's session.
     */
    interface CallSessionListener {
        fun onGotCallSessions(callSessions: List<M800CallSession>)

        fun onGetCallSessionFailed(roomId: String)
    }

    /**
     * Notified by showCall with the handling state and all handled call infos, and with NONE and
     * no call infos when unhandleCall empties handlingCallMap.
     */
    interface CallHandlingListener {
        fun onCallHandlingStateChange(
            state: CallHandlingState,
            callInfos: List<LiveConnectCallInfo>? = null,
        )
    }

    // State shared by all controller instances
    companion object {
        const val CALL_HANDLING_MAX_COUNT_STAFF = 2

        private const val CALL_HANDLING_MAX_COUNT_VISITOR = 1

        /**
         * Ten seconds in milliseconds: how long monitorGetCallSessionFailed waits for a room's
         * call session before unhandling the room.
         */
        private const val NO_CALL_SESSION_TIMEOUT = 10000L

        private const val PING_DURATION_IN_CALL = 1L

        /**
         * Request code passed with the runtime permission request for outgoing calls in
         * canHandleMoreOutgoingCallCheckPermission.
         */
        private const val REQUEST_CODE_OUTGOING_CALL_PERMISSION = 803

        private const val UPDATE_PING_STATUS_THRESHOLD = 5

        /**
         * Singleton slot, read and written only under lock in getInstance and uninitialize.
         */
        private var sInstance: LiveConnectCallController? = null

        /**
         * Waveform timings in milliseconds: wait 0, vibrate 1000, pause 1000. Both vibrate
         * overloads repeat it from index 0, so the device buzzes for one second in every two until
         * the vibrator is cancelled.
         */
        private val CALL_IN_VIBRATION_PATTERN = longArrayOf(0, 1000, 1000)

        /**
         * Guards sInstance, so concurrent getInstance calls create at most one controller.
         */
        private val lock = ReentrantLock()

        /**
         * Service whose call manager is searched for the current session and in
         * isRoomHasCallSession. handleCall sets it, and sets it to null when no service is given.
         * Because it lives in the companion, it outlives uninitialize.
         */
        private var currentCallServiceName: String? = null

        /**
         * Companion-level microphone and camera defaults for entering a conference. The 3pcc START
         * event copies them from the live session, and TERMINATED restores the ConferenceUtils
         * defaults.
         */
        private var currentDefaultAudioStatus = false

        private var currentDefaultVideoStatus = false

        /**
         * How the pending conference is being entered. JOIN_CONFERENCE makes
         * getMultiCallHandleType return ACTIVELY_JOIN_CONFERENCE_CALL, which shows the camera and
         * microphone setting dialog.
         */
        private var currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE? = null

        /**
         * Camera preview flag posted by setCameraPreviewValue and exposed read-only as
         * isCameraPreviewOn.
         */
        private var _isCameraPreviewOn = MutableLiveData<Boolean>()

        val isCameraPreviewOn: LiveData<Boolean> = _isCameraPreviewOn

        private const val TAG = "LC#LiveConnectCallController"

        /**
         * The getter gets the JVM name instance() because the property's default getter name would
         * clash with the getInstance() function below.
         */
        val instance: LiveConnectCallController
            @JvmName("instance") get() = getInstance()

        /**
         * Creates the controller lazily under lock. After uninitialize the next call builds a
         * fresh instance, which is not attached to any manager until initialize is called on it.
         */
        fun getInstance(): LiveConnectCallController {
            lock.withLock {
                if (sInstance == null) {
                    sInstance = LiveConnectCallController()
                }

                return sInstance!!
            }
        }

        /**
         * Runs deinit on the current instance while still holding the lock, so getInstance cannot
         * hand out the instance being torn down; then it clears the slot.
         */
        fun uninitialize() {
            lock.withLock {
                logger.i(TAG, "uninitialize")
                sInstance?.deinit()
                sInstance = null
            }
        }
    }

    /**
     * Keeps inquiryCacheMap in step with inquiry events. Waiting inquiries are cached by room id,
     * and inquiries that are picked up or reach a final state are dropped. The remaining callbacks
     * are required by the interface and do nothing here.
     */
    private val inquiryListener = object : LiveConnectInquiryListener {
        override fun onPendingInquiry(inquiry: BaseInquiry) {
            logger.i(TAG, "onPendingInquiry, roomId=${inquiry.roomId}")

            // Cache inquiry
            inquiryCacheMap[inquiry.roomId] = inquiry
        }

        override fun onPickedUpInquiry(inquiry: BaseInquiry) {
            logger.i(TAG, "onPickedUpInquiry, roomId=${inquiry.roomId}")

            // Clear cache
            inquiryCacheMap.remove(inquiry.roomId)
        }

        override fun onMissedInquiry(inquiry: BaseInquiry) {
            logger.i(TAG, "onMissedInquiry, roomId=${inquiry.roomId}")

            // Clear cache
            inquiryCacheMap.remove(inquiry.roomId)
        }

        override fun onTerminatedInquiry(inquiry: BaseInquiry, trigger: String?) {
            logger.i(TAG, "onTerminatedInquiry, roomId=${inquiry.roomId}")

            // Clear cache
            inquiryCacheMap.remove(inquiry.roomId)
        }

        override fun onTransferInquiry(
            inquiry: BaseInquiry,
            isBlindTransfer: Boolean,
            trigger: String?
        ) {
            logger.i(TAG, "onTransferInquiry, roomId=${inquiry.roomId}, isBlindTransfer=$isBlindTransfer, trigger=$trigger")

            // Cache inquiry
            inquiryCacheMap[inquiry.roomId] = inquiry
        }

        override fun onTransferInquiryPickedUp(inquiry: BaseInquiry) {
            logger.i(TAG, "onTransferInquiryPickedUp, roomId=${inquiry.roomId}")

            // Clear cache
            inquiryCacheMap.remove(inquiry.roomId)
        }

        override fun onTransferInquiryTerminate(inquiry: BaseInquiry) {
            logger.i(TAG, "onTransferInquiryTerminate, roomId=${inquiry.roomId}")

            // Clear cache
            inquiryCacheMap.remove(inquiry.roomId)
        }

        override fun onTransferInquiryMissed(inquiry: BaseInquiry) {
            logger.i(TAG, "onTransferInquiryMissed, roomId=${inquiry.roomId}")

            // Clear cache
            inquiryCacheMap.remove(inquiry.roomId)
        }

        override fun onRejectInquiry(inquiry: BaseInquiry) {
            logger.i(TAG, "onRejectInquiry, roomId=${inquiry.roomId}")

            // Clear cache
            inquiryCacheMap.remove(inquiry.roomId)
        }

        override fun onInquiryAiSuggestListUpdated(inquiryId: String) {}

        override fun onInquiryMessageNoBalance(inquiryId: String, roomId: String, userEid: String) {
        }

        override fun onReplyInquiry(inquiry: BaseInquiry) {}
        override fun onStaffAdded(inquiry: BaseInquiry, trigger: String?) {}
        override fun onStaffRemoved(inquiry: BaseInquiry) {}
        override fun onSuggestReplyFail(inquiryId: String, errorCode: Int, errorMsg: String) {}
        override fun onSuggestReplyProcessing(inquiryId: String) {}
        override fun onSuggestReplySuccess(inquiryId: String, suggestReplies: List<LiveConnectCopilot>) {}
        override fun onTakeOver(inquiry: BaseInquiry) {}
        override fun onVisitorFirstReplied(inquiry: BaseInquiry) {}
        override fun onWhatsappConversationUpdated(inquiry: BaseInquiry) {}
    }

    val preparingConferenceCallList = CopyOnWriteArrayList<String>()

    /**
     * Attached to each handled session by updateCallSessionHandling. onStateChange is where
     * session state changes reach the handled-call bookkeeping and the tone and vibration logic.
     */
    private val callSessionControlListener = object : M800CallSession.M800ControlListener {
        override fun onStateChange(session: CinnoxCallSession, state: CinnoxCallSession.State) {
            val m800CallSession = session as M800CallSession
            val roomId = session.callInfo.roomId
            logger.i(logTag, "onCallStateChanged, state=$state, roomId=$roomId")
            // A session without a room id cannot be matched to handlingCallMap, so it gets no
            // bookkeeping and no tone or vibration.
            roomId ?: return

            when (state) {
                // Once a call is talking, its service becomes the default, and talking handled
                // calls of other services are put on hold.
                CinnoxCallSession.State.TALKING -> {
                    NetworkQuality.resetMeasureIntervalToDefault()
                    holdOtherServiceCall(m800CallSession.serviceName)
                    mInsufficientBalanceNotifyHelper.resetHelper()
                }
                // Analytics are sent before unhandleCall because sendCallEventLog is given
                // handlingCallMap[roomId], which unhandleCall removes. Example: a direct call ends
                // with gaInfo status Success, so a success log is sent with its call info, and
                // then the room is unhandled.
                CinnoxCallSession.State.DESTROYED -> {
                    m800CallSession.gaInfo?.let {
                        logger.i(logTag, "getGaInfo error type is ${m800CallSession.gaInfo?.errorType} & status is ${m800CallSession.gaInfo?.status}")
                        sendCallEventLog(it, m800CallSession, LiveConnectGaHelper.getErrorType(it.errorType), handlingCallMap[session.callInfo.roomId])
                    }

                    // Only a HANGUP result counts as ending by hang-up; only then may unhandleCall
                    // offer the next inquiry call once no call is left.
                    val isEndByHangup = session.callInfo.terminatedReason?.terminatedResult == CinnoxCallResult.HANGUP

                    unhandleCall(roomId, isEndByHangup)
                    // Frees the conference room for a later makeConferenceCall, which refuses
                    // rooms still in this list.
                    preparingConferenceCallList.remove(roomId)
                }

                // TERMINATED resets the conference mute defaults and resumes held handled calls of
                // other services. Removal from handlingCallMap waits for DESTROYED.
                CinnoxCallSession.State.TERMINATED -> {
                    NetworkQuality.resetMeasureIntervalToDefault()
                    checkTerminateErrorReason(session.callInfo.terminatedReason, session.callInfo.direction == CinnoxCallSession.Direction.OUTGOING)
                    resetCurrentDefaultMute()
                    unholdOtherServiceCall(m800CallSession.serviceName)
                }

                CinnoxCallSession.State.ESTABLISHED -> {
                    LiveConnectCore.defaultInstance?.context?.let { logger.networkType(it) }
                }
                else -> {
                }
            }

            logger.i(logTag, "onCallStateChanged state = ${state}  terminatedResult = ${session.callInfo.terminatedReason?.terminatedResult}, terminatedReason = " +
                    "${session.callInfo.terminatedReason?.terminatedReason}, status code = " +
                    "${session.callInfo.terminatedReason?.statusCode}, cause code = ${session.callInfo.terminatedReason?.causeCode} "
            )
            // Runs for every state after the bookkeeping. For DESTROYED the room was just removed,
            // so playCallTone and vibrate find it is no longer current or has no call info, and
            // they return without sound; unhandleCall has already stopped the video and the
            // vibration.
            playCallToneAndVibrate(roomId, state, session.callInfo.terminatedReason, m800CallSession.isMediaStarted)

        }

        override fun onRecordingChanged(session: M800CallSession, isRecording:Boolean) {
        }

        override fun onSpeakerStatusChanged(status: Boolean) {

        }

        override fun onHoldFinish(callSession: M800CallSession) {

        }

        override fun onUnHoldFinish(callSession: M800CallSession) {

        }

        override fun onConferenceCallOutReject(
            callSession: M800CallSession,
            event: M800CallSession.M800CallConferenceCallOutRejectEventAction
        ) {

        }

        override fun onRecordingError(
            callSession: M800CallSession,
            recordingEventAction: M800CallSession.M800CallRecordingEventAction
        ) {

        }
    }

    /**
     * The call session track listener.
     */
    private val callSessionTrackListener = object : M800CallSession.M800TrackListener {
        // When isCallNeedStopOutgoingTone agrees for the current room, the outgoing tone is
        // stopped and the background video is muted rather than stopped, so the video keeps
        // playing silently.
        override fun onMediaWillStart(callSession: M800CallSession, media: M800CallSession.Media) {
            logger.i(logTag, "onMediaWillStart")
            if (isCallNeedStopOutgoingTone(callSession, currentCallRoomId)) {
                logger.i(logTag, "isCallNeedStopOutgoingTone is true")
                callManager?.m800AudioController?.let {
                    AudioControllerHelper.stopTone(it)
                }
                CallVideoMediaPlayer.getInstance().mute()
            }
        }

        override fun onRemoteVideoStatusChanged(callSession: M800CallSession, trackIdList: List<String>, userEId: String, type: M800CallSession.VideoTrackType, enabled: Boolean) {
            // A remote camera or screen track turning on upgrades the call to video.
            if (enabled && (type == M800CallSession.VideoTrackType.CAMERA || type == M800CallSession.VideoTrackType.SCREEN)) {
                // A null source leaves any stored analytics source for the room unchanged; only
                // the call info's video flag and the published list change.
                updateCallInfoFromAudioToVideo(callSession.callInfo.roomId, null)
            }
        }

        override fun onAddTrack(track: ITrack) {
        }

        override fun onFrameStatusChanged(callSession: M800CallSession, trackId: String, width: Int, height: Int, rotation: Int) {

        }

        override fun onVoiceQualityChanged(
                callSession: M800CallSession,
                oldQuality: CallQuality,
                newQuality: CallQuality
        ) {
        }
    }

    /**
     * Derived by callHandlingState from the oldest handled call and the current session.
     */
    enum class CallHandlingState {
        NONE, AUDIO, CONFERENCE, VIDEO
    }

    /**
     * Attached to each handled session together with the control and track listeners. It reacts to
     * conference transfers, gateway offer failures, call-to-conference starts and call transfers.
     */
    private val callSessionOperationListener = object : M800OperationListener {

        override fun on3pccEventChanged(event: Event3pcc) {
            logger.i("LC#${LiveConnectCallController::class.java.simpleName}", "on3pccEventChanged type = $event")
            // Only conference transfers are acted on; other transfer types are only logged.
            when (event.transferType) {
                TransferType3pcc.CONF_TRANSFER -> {
                    when (event.eventType3pcc) {
                        EventType3pcc.START -> {
                            // Without a current session, START records nothing and shows no
                            // dialog.
                            getCurrentCallSession()?.let {
                                val isLocalVideoEnabled = it.isLocalVideoEnabled
                                val isMuted = it.isMuted()
                                logger.i(
                                    "LC#${LiveConnectCallController::class.java.simpleName}",
                                    "on3pccEventChanged start conf_transfer, isLocalVideoEnable = $isLocalVideoEnabled, isMuted = $isMuted "
                                )
                                // Records CALL_TO_CONFERENCE plus the live camera and microphone
                                // state in the companion defaults, so the conference starts with
                                // the same settings. Audio is stored as enabled, which is why the
                                // mute flag is negated.
                                setJoinConfStatus(ConferenceUtils.JOIN_CONFERENCE_MODE.CALL_TO_CONFERENCE)
                                setCurrentVideoStatus(isLocalVideoEnabled)
                                setCurrentAudioStatus(!isMuted)
                                // Blocks the UI with a non-cancelable dialog until END or the
                                // switch result callback dismisses it.
                                showDirectToConferencePrepareDialog()
                            }
                        }
                        EventType3pcc.END -> {
                            dismissToConferencePrepareDialog()
                            // END closes any call page and opens it again in conference state.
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

        // Only call SDK exceptions are handled. A repeated call sends the repeated-call intent
        // through sendCallFailIntent, insufficient balance shows the balance dialog, and every
        // other failure is only logged.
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

        // Hands the work to the package-level onCallToConferenceStart in an IO coroutine, so the
        // callback thread is not blocked.
        override fun onCallToConferenceStart(callSession: M800CallSession) {
            CoroutineScope(Dispatchers.IO).launch {
                onCallToConferenceStart(this@LiveConnectCallController, callSession)
            }
        }

        override fun onCallTransferred(callSession: M800CallSession) {
            logger.i(
                "LC#${LiveConnectCallController::class.java.simpleName}",
                " onCallTransferred callSession roomId = ${callSession.callInfo.roomId}" +
                        ", handlingCallMap size = ${handlingCallMap.size}"
            )
            // The room is read before the coroutine starts because currentCallRoomId may change by
            // the time the coroutine runs. With no current room, nothing happens.
            val disconnectedRoomId = currentCallRoomId
            CoroutineScope(Dispatchers.IO).launch {
                disconnectedRoomId?.let {
                    CallTransferredCoroutine(callSession, this@LiveConnectCallController, it)(this)
                }
            }
        }
    }

    /**
     * Registered with the plan manager in initPlanManager and unregistered in deinit.
     */
    private val callCreditListener = LiveConnectCallControllerCallCreditListener(this)

    /**
     * Triggers the announcement hang-up notification when an upgrade announcement is flagged and
     * the call manager still has sessions. It does not hang up any session itself.
     */
    fun hangupAllCall(): Boolean {
        if (UpgradeManager.hasAnnouncement.value == true && !callManager?.callSessions.isNullOrEmpty()) {
            LiveConnectCore.getDefaultInstance()?.context?.let {
                AnnouncementHangUpCallNotification(it).trigger()
            }
            return false
        }
        return false
    }

    /**
     * Registration order: inquiry listener, plan listener, ringtone setting fetch, vibrator,
     * visitor flag, call manager listener, then the lifecycle observer. Without a core instance
     * nothing is registered, vibrator stays null and only a warning is logged.
     */
    fun initialize() {
        logger.i("LC#${LiveConnectCallController::class.java.simpleName}", "initialize")

        LiveConnectCore.getDefaultInstance()?.let { liveConnectCore ->
            initRoomManager()

            initPlanManager()

            fetchNeedRingtone()

            vibrator = liveConnectCore.context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

            isVisitor = (liveConnectCore.authenticationManager.currentUser?.type == LiveConnectUserType.VISITOR)

            initCallManager()

            initLifeCycleObserver()
        } ?: run {
            logger.w("LC#${LiveConnectCallController::class.java.simpleName}", "initialize failed!!")
        }
    }

    /**
     * Receives the decision of canHandleMoreCall. It may run immediately, after a permission
     * callback, or from a dialog button on the UI thread.
     */
    interface CanHandleCallListener {
        fun onCheckResult(canHandleCall: Boolean)
    }

    /**
     * Keyed by a session's customInfoKey; a key present here is what makes isEngagementCall true.
     * deinit clears it.
     */
    internal val engagementCallExtraDataMap = mutableMapOf<String, EngagementCallExtraData>()

    /**
     * Lifecycle observers must be added on the main thread, so the call is posted to the main
     * dispatcher; the registration may therefore complete after initialize returns.
     */
    private fun initLifeCycleObserver() {
        CoroutineScope(Dispatchers.Main).launch {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@LiveConnectCallController)
        }
    }

    /**
     * Removal is posted the same way, so it may run after uninitialize has already cleared the
     * instance.
     */
    private fun releaseLifeCycleObserver() {
        CoroutineScope(Dispatchers.Main).launch {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this@LiveConnectCallController)
        }
    }

    /**
     * Uses the call manager of the current service. Its own ringtone autoplay is turned off, which
     * leaves tones to playCallTone and CallVideoMediaPlayer here.
     */
    private fun initCallManager() {
        getLogger().i("LC#${this.TAG}", "initCallManager")
        val callManager = getCallManagerByService(getCurrentServiceName(LiveConnectCore.getDefaultInstance()?.context))
        callManager?.apply {
            setAutoPlayRingtone(false)
            registerCallManagerListener(this@LiveConnectCallController.callManagerListener)
        } ?: run {
            getLogger().w("LC#${this.TAG}", "initCallManager, can't get callManager")
        }
    }

    /**
     * Without an inquiry manager, inquiryCacheMap is never filled and only a warning is logged.
     */
    private fun initRoomManager() {
        LiveConnectCore.getDefaultInstance()?.inquiryManager?.apply {
            registerInquiryListener(this@LiveConnectCallController.inquiryListener)
        } ?: run {
            getLogger().w("LC#${this.TAG}", "initRoomManager, can't get roomManager")
        }
    }

    private fun initPlanManager() {
        LiveConnectCore.getDefaultInstance()?.planManager?.apply {
            registerListener(this@LiveConnectCallController.callCreditListener)
        } ?: run {
            getLogger().w("LC#${this.TAG}", "initPlanManager, can't get planManager")
        }
    }

    /**
     * Undoes initialize: it detaches from the call, inquiry and plan managers, tears down the
     * video player thread, clears engagement data and removes the lifecycle observer.
     * handlingCallMap and the other fields are left as they are.
     */
    private fun deinit() {
        getCallManager()?.let {
            it.unregisterCallManagerListener(this.callManagerListener)
        }
        LiveConnectCore.getDefaultInstance()?.inquiryManager?.apply {
            unregisterInquiryListener(this@LiveConnectCallController.inquiryListener)
        }

        LiveConnectCore.getDefaultInstance()?.planManager?.apply {
            unregisterListener(this@LiveConnectCallController.callCreditListener)
        }

        CallVideoMediaPlayer.getInstance().deInit()
        engagementCallExtraDataMap.clear()
        releaseLifeCycleObserver()
    }

    /**
     * Maps a failure to one broadcast: a pending manager sends the engine-not-ready intent, a
     * repeated call sends the repeated-call intent, and any other throwable, including non-SDK
     * ones, sends the generic outgoing-failed intent.
     */
    internal fun sendCallFailIntent(throwable: Throwable) {
        when {
            throwable is CinnoxCallSdkException && throwable.sdkError == CinnoxCallSdkError.MANAGER_PENDING_CALL -> {
                sendEngineNotReadyCallFailedIntent()
            }

            throwable is CinnoxCallSdkException && throwable.sdkError == CinnoxCallSdkError.CALL_REPEATED -> {
                sendOutgoingCallRepeatedIntent()
            }

            else -> {
                sendOutgoingCallFailedIntent()
            }
        }
    }

    // MakeOnNetCall

    fun makeOnnetCall(
        toEid: String,
        roomId: String,
        includeVideo: Boolean = false,
        isInquiry: Boolean,
        isRedirect: Boolean = false,
        isHandleByUserClick: Boolean = false,
        mcSource: M800AnalyticsParam.McSource?
    ) {

        // The billing and role check runs first and can stop the call with an upgrade or role
        // dialog; it is skipped when there is no context. Video calls use the video permission and
        // audio calls the on-net one.
        val context = LiveConnectCore.getDefaultInstance()?.context
        if (context != null) {
            val helper = FeaturePermissionHelper.getInstance(context)
            val permissionResult = if (includeVideo) {
                helper.checkVideoCallPermission()
            } else {
                helper.checkOnNetCallPermission()
            }
            if (!handleFeaturePermissionResult(permissionResult)) {
                return
            }
        }

        getLogger().i(
            "LC#${this.TAG}",
            "makeOnnetCall, toEid=$toEid, roomId=$roomId" +
                    ", isRedirect = $isRedirect" +
                    ", isConnectToVpn = ${isConnectToVpn()}"
        )
        // includeVideo is passed as both isNoMultiCall and isVideoCall, so a video call may not
        // join other calls and also needs the camera permission. Example: staff already handling
        // one audio call gets NO_ACTION for another audio call, but ALREADY_IN_OTHER_CALL for a
        // video call.
        canHandleMoreCall(
            roomId,
            includeVideo,
            includeVideo,
            false,
            isRedirect,
            isHandleByUserClick,
            callback = MakeOnnetCallCheckListener(isInquiry, includeVideo, toEid, roomId, isRedirect, this, mcSource)
        )
    }

    /**
     * Sends a click action only when the call manager already has a session for the room with a
     * call id; otherwise nothing is sent. The first session with that room id is used.
     */
    fun sendMakeOnnetCallEvent(isVideoCall: Boolean, roomId: String?) {
        // Check if there is an active call with the given room ID
        val currentCallSession = callManager?.callSessions?.find { session ->
            session.callInfo.roomId == roomId
        }

        // Log the current call ID
        getLogger().i("LC#${LiveConnectCallController::class.java.getClassNameForLogger()}", "sendMakeOnnetCallEvent current callId = ${currentCallSession?.callInfo?.callId} ")

        // Send the appropriate analytics event based on the call type
        LiveConnectCore.defaultInstance?.context?.let { context ->
            currentCallSession?.callInfo?.callId?.let { callId ->
                if (isVideoCall) {
                    LiveConnectAnalytics.sendVideoCallAction(
                        context, false, callId, M800AnalyticsParam.Action.CALL_CLICK
                    )
                } else {
                    LiveConnectAnalytics.sendAudioCallAction(
                        context, false, callId, M800AnalyticsParam.Action.CALL_CLICK
                    )
                }
            }
        }
    }

    /**
     * Audio-only variant: the check runs with isNoMultiCall and isVideoCall false, so only the
     * direct-call count limits it.
     */
    fun makeOnnetCallWithRepresentiveNumber(toEId: String, representiveNumber: String, roomId: String, isRedirect: Boolean = false, mcSource: M800AnalyticsParam.McSource?) {
        LiveConnectCore.defaultInstance?.context?.let {
            val result = FeaturePermissionHelper.getInstance(it).checkOnNetCallPermission()
            if (!handleFeaturePermissionResult(result)) {
                return
            }
        }

        getLogger().i("LC#${LiveConnectCallController::class.java.getClassNameForLogger()}", "makeOnnetCallWithRepresentiveNumber, toRN=$representiveNumber, roomId=$roomId, isConnectToVpn = ${isConnectToVpn()}")

        canHandleMoreCall(roomId, false, false, false, isRedirect,
                callback = MakeOnnetCallWithRepresentiveNumberCheckListener(toEId, representiveNumber, roomId, isRedirect, this, mcSource))
    }

    fun makeConferenceCall(conferenceId: String,
                           toSipUri: String,
                           conferenceRoomId: String,
                           originRoomId: String,
                           isCreateByInstant: Boolean? = false,
                           currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE? = null) {
        // The join mode is stored before the permission check, so it stays set even when the check
        // stops the call.
        setJoinConfStatus(currentJoinStatus)

        // Visitors skip the conference permission check.
        LiveConnectCore.defaultInstance?.context?.let {
            if (!com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor()) {
                val result = FeaturePermissionHelper.getInstance(it).checkConferenceCallPermission()
                if (!handleFeaturePermissionResult(result)) {
                    return
                }
            }
        }

        getLogger().i("LC#${LiveConnectCallController::class.java.getClassNameForLogger()}",
                "makeConferenceCall, toSipUri=$toSipUri, conferenceRoomId=$conferenceRoomId," +
                        " originRoomId=$originRoomId, isConnectToVpn = ${isConnectToVpn()}")

        // A room that is already handled is only brought to the front; it is not joined a second
        // time.
        if (isHandlingRoomId(conferenceRoomId)) {
            showCall()
            return
        }

        /** check if has already same conferenceRoomId preparing **/
        if (preparingConferenceCallList.contains(conferenceRoomId)) {
            getLogger().i("LC#${LiveConnectCallController::class.java.getClassNameForLogger()}",
                    "has already same conferenceRoomId preparing " +
                            "conferenceRoomId = $conferenceRoomId")
            return
        }
        // Every refusal path in canJoinConference and joinConferenceCall removes the room again.
        // When the join goes ahead, the room stays until its session's DESTROYED state removes it.
        preparingConferenceCallList.add(conferenceRoomId)

        canJoinConference(conferenceId, toSipUri, conferenceRoomId, originRoomId, isCreateByInstant) { canJoin ->
            if (canJoin) {
                joinConferenceCall(conferenceId, toSipUri, conferenceRoomId, isCreateByInstant, currentJoinStatus)
            } else {
                getLogger().i("LC#${LiveConnectCallController::class.java.getClassNameForLogger()}", "makeConferenceCall, can NOT join conference")
            }
        }
    }

    // Log tag "LC#<class name>"; anonymous and companion classes resolve to their outer name.
    private val logTag: String
        get() {
            // The class is fixed, so neither the anonymous nor the companion branch applies, and
            // the tag is always LC#LiveConnectCallController.
            val clazz = LiveConnectCallController::class.java
            val name = when {
                clazz.isAnonymousClass -> clazz.name.let {
                    it.substring(it.lastIndexOf('.') + 1, it.indexOf('$'))
                }
                LiveConnectCallController::class.isCompanion -> clazz.enclosingClass?.simpleName
                else -> clazz.simpleName
            }
            return "LC#$name"
        }

    /**
     * Checks, in order, the conversation manager, a current activity, the network and the
     * conference detail, and answers false at the first failure after removing the room from
     * preparingConferenceCallList. The own participant's join status then decides: BLOCK refuses
     * with a dialog, JOINED offers to join from here, and anything else, including not being
     * listed, answers true.
     */
    private fun canJoinConference(
        conferenceId: String,
        toSipUri: String,
        conferenceRoomId: String,
        originRoomId: String,
        isCreateByInstant: Boolean?,
        callback: ((Boolean) -> Unit)
    ) {
        val conversationManager =
            LiveConnectCore.getDefaultInstance()?.converstationManager
        if (conversationManager == null) {
            getLogger().e(
                logTag,
                "canJoinConference, can't get conversation manager"
            )
            preparingConferenceCallList.remove(conferenceRoomId)
            callback.invoke(false)
            return
        }

        val activity = LiveConnectActivityStateMonitor.currentActivity
        if (activity == null) {
            getLogger().e(
                logTag,
                "canJoinConference, can't get current activity"
            )
            preparingConferenceCallList.remove(conferenceRoomId)
            callback.invoke(false)
            return
        }

        if (!isNetworkAvailable(activity.applicationContext)) {
            getLogger().e(logTag, "canJoinConference, no network")
            showNoNetworkDialog(activity)
            preparingConferenceCallList.remove(conferenceRoomId)
            callback.invoke(false)
            return
        }

        // The detail callback may arrive off the main thread, so its dialogs are built here and
        // shown through runOnUiThread.
        conversationManager.getConferenceDetail(conferenceRoomId) { conferenceDetail, error ->
            if (error != null) {
                getLogger().errorException(logTag, "canJoinConference, getConferenceDetail error", error)
                LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(R.string.lc_conference_dialog_failToJoin)
                    .setPositiveButton(R.string.lc_common_text_OK, null)
                    .run { activity.runOnUiThread { show() } }
                preparingConferenceCallList.remove(conferenceRoomId)
                callback.invoke(false)
                return@getConferenceDetail
            }

            val myParticipant = conferenceDetail?.participantList?.find {
                it.userEId == getMyEid()
            }
            val isBlocked = myParticipant?.joinStatus == LiveConnectParticipantJoinStatus.BLOCK
            getLogger().i(logTag, "canJoinConference, isBlocked=$isBlocked")
            if (isBlocked) {
                LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(R.string.lc_conference_dialog_failToJoin)
                    .setPositiveButton(R.string.lc_common_text_OK, null)
                    .run { activity.runOnUiThread { show() } }
                preparingConferenceCallList.remove(conferenceRoomId)
                callback.invoke(false)
                return@getConferenceDetail
            }
            val isJoined = myParticipant?.joinStatus == LiveConnectParticipantJoinStatus.JOINED
            getLogger().i(logTag, "canJoinConference, isJoined=$isJoined")
            // Joined on another device: the callback answers false at once, and the confirm button
            // starts joinConferenceCall directly in JOIN_CONFERENCE mode, which sends
            // getMultiCallHandleType to the conference setting dialog. The room stays in
            // preparingConferenceCallList unless the user cancels.
            if (isJoined) {
                LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogTheme)
                    .setTitle(R.string.lc_conference_call_joined_in_other_device_dialog_title)
                    .setMessage(R.string.lc_conference_call_joined_in_other_device_dialog_content)
                    .setPositiveButton(
                        R.string.lc_conference_call_joined_in_other_device_dialog_button_confirm
                    ) { _, _ ->
                        setJoinConfStatus(ConferenceUtils.JOIN_CONFERENCE_MODE.JOIN_CONFERENCE)
                        joinConferenceCall(
                            conferenceId = conferenceId,
                            toSipUri = toSipUri,
                            conferenceRoomId = conferenceRoomId,
                            isCreateByInstant = isCreateByInstant,
                            currentJoinStatus = ConferenceUtils.JOIN_CONFERENCE_MODE.JOIN_CONFERENCE
                        )
                    }
                    .setNegativeButton(R.string.lc_common_text_cancel) { _, _ ->
                        preparingConferenceCallList.remove(conferenceRoomId)
                    }
                    .run { activity.runOnUiThread { show() } }

                callback.invoke(false)
                return@getConferenceDetail
            }
            callback.invoke(true)
        }
    }

    /**
     * The check treats the join as no-multi but not video, so only the microphone and Bluetooth
     * permissions can be requested. A refusal frees the room in preparingConferenceCallList, and
     * an approval continues on IO.
     */
    private fun joinConferenceCall(conferenceId: String, toSipUri: String, conferenceRoomId: String, isCreateByInstant: Boolean?, currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE?) {
        getLogger().i("LC#LiveConnectCallController", "joinConferenceCall, currentJoinStatus: $currentJoinStatus")

        // check ability to handle more call
        canHandleMoreCall(conferenceRoomId, true, false, false, false,
                currentJoinStatus = currentJoinStatus,
                callback = object : CanHandleCallListener {
                    override fun onCheckResult(canHandleCall: Boolean) {
                        if (!canHandleCall) {
                            preparingConferenceCallList.remove(conferenceRoomId)
                            return
                        }
                        CoroutineScope(Dispatchers.IO).launch {
                            joinConferenceCallOnCheckResult(conferenceId, toSipUri, conferenceRoomId, this@LiveConnectCallController, isCreateByInstant)
                        }
                    }
                })
    }

    /**
     * Whether the call session belongs to an engagement call
     */
    fun isEngagementCall(callSession: M800CallSession?) =
            callSession?.customInfoKey?.let { engagementCallExtraDataMap[it] } != null

    /**
     * Get engagement call's access number id
     */
    fun getEngagementCallAccessNumberId(callSession: M800CallSession?) =
            callSession?.customInfoKey?.let { engagementCallExtraDataMap[it]?.accessNumberId }

    /**
     * Null when the session is null, has no customInfoKey or is not an engagement call.
     */
    fun getEngagementCallVisitorEid(callSession: M800CallSession?) =
            callSession?.customInfoKey?.let { engagementCallExtraDataMap[it]?.visitorEid }

    /**
     * Make a CINNOX engagement call
     */
    fun makeEngagementCall(toNumber: String, roomId: String, accessNumber: String, accessNumberId: String, visitorEid: String, prepareCallResponse: Map<String, Any?>?, mcSource: M800AnalyticsParam.McSource?) {
        // check offnet permission
        LiveConnectCore.defaultInstance?.context?.let { context ->
            val permissionHelper = FeaturePermissionHelper.getInstance(context)
            // Engagement calls need the off-net permission, and the check is skipped without a
            // context. The check that follows treats the call as an outgoing audio call that may
            // share with others up to the direct-call limit.
            val offnetPermissionResult = permissionHelper.checkOffNetCallPermission()
            if (!handleFeaturePermissionResult(offnetPermissionResult)) {
                return
            }
        }

        // check ability to handle more call
        canHandleMoreCall(roomId, false, false, false, false,
                callback = MakeEngagementCallListener(roomId, this, accessNumberId, visitorEid, toNumber, accessNumber, prepareCallResponse, mcSource))
    }

    /**
     * Make a CINNOX offnet call, with (roomId, fromEid) or (callerId)
     */
    fun makeOffnetCall(toNumber: String, roomId: String? = null, fromEid: String? = null, callerId: String? = null, isRedirect: Boolean = false, mcSource: M800AnalyticsParam.McSource?) {
        // check offnet permission
        LiveConnectCore.defaultInstance?.context?.let { context ->
            val permissionHelper = FeaturePermissionHelper.getInstance(context)
            // Same off-net permission gate as for engagement calls.
            val offnetPermissionResult = permissionHelper.checkOffNetCallPermission()
            if (!handleFeaturePermissionResult(offnetPermissionResult)) {
                return
            }
        }

        // roomId may be null here. isHandlingRoomId(null) is false, so a null room is never
        // ALREADY_IN_HANDLING, and hangupCall ignores it.
        getLogger().i("LC#LiveConnectCallController", "makeOffnetCall, toNumber=$toNumber, roomId=$roomId, fromEid=$fromEid, callerId: $callerId, isConnectToVpn = ${isConnectToVpn()}")

        // check ability to handle more call
        canHandleMoreCall(roomId, false, false, false, isRedirect,
                callback = MakeOffnetCallListener(callerId, this, roomId, toNumber, fromEid, isRedirect, mcSource))
    }

    /**
     * Returns the given room id, or the id of the room queried or created for the number
     */
    internal suspend fun prepareRoomId(roomId: String?, toNumber: String?): String? {
        // A given room id is returned unchanged; otherwise the room for the number is queried or
        // created under the current service. The result is null when no room comes back or when
        // the core, context or service name is missing.
        return roomId ?: run {
            val core = LiveConnectCore.defaultInstance
            val ctx = core?.context
            val service = ctx?.getCurrentServiceName()
            if (core == null || ctx == null || service == null) {
                getLogger().e("LC#LiveConnectCallController", "makeOffnetCall, can't get serviceName")
                return null
            } else {
                val room = queryOrCreateRoomByNumber(service, toNumber)
                room?.id
            }
        }
    }

    /**
     * Returns the selected caller id from preferences, otherwise looks it up asynchronously
     */
    internal suspend fun getCallerId(): String? {
        // A selected caller id stored in preferences wins. When none is stored, the package-level
        // getCallerId is asked; it is written fully qualified so the call does not resolve to this
        // member. Without a context the preference step yields null and the lookup runs.
        val callerId = LiveConnectCore.defaultInstance?.context?.let { PreferenceUtils.getString(it, "pref_key_selected_caller_id") }
                ?: com.m800.liveconnect.mobile.sdk.uikit.ui.call.getCallerId()
        return callerId
    }

    /**
     * Goes straight to the outgoing permission step with no room and all flags false, so only the
     * calls already handled limit it; if allowed, InquiryCallCheckHandler runs on IO.
     */
    fun makeInquiryCall(inquiryInitInfo: CinnoxInquiryInitOperation) {
        canHandleMoreOutgoingCallCheckPermission(null, false, false, false, false, false, null, object : CanHandleCallListener {
            override fun onCheckResult(canHandleCall: Boolean) {
                if (!canHandleCall) return
                CoroutineScope(Dispatchers.IO).launch {
                    InquiryCallCheckHandler(this@LiveConnectCallController, inquiryInitInfo).run(this)
                }
            }
        })
    }

    // Returns the error that prevented the call, or null when the call was made.
    suspend fun makeInternalInquiryCall(callManager: M800CallManager, inquiryInitInfo: CinnoxInquiryInitOperation): Throwable? {
        // Builds call options from the inquiry status. ONGOING calls the picked-up staff in the
        // inquiry room, and PENDING calls the inquiry's SIP address as a visitor with session and
        // TURN data. Every other status returns an INVALID_DATA error without calling, as does
        // each missing field.
        val inquiry = inquiryInitInfo.conversation?.activeInquiry?.inquiry
        val status = LiveConnectInquiryStatus.fromValue(inquiry?.currentStatus)

        val callOptions: M800CallOptions = when (status) {
            LiveConnectInquiryStatus.ONGOING -> {
                val staffId = inquiry?.staffId
                    ?: return M800ApiErrorException(M800Error.INVALID_DATA, "No picked up staff")

                val roomId = inquiry.room?.id
                    ?: return M800ApiErrorException(M800Error.INVALID_DATA, "No created room")

                CinnoxInquiryOnnetCallOptions(staffId, roomId)
            }

            LiveConnectInquiryStatus.PENDING -> {
                val toSip = inquiry?.toSip
                    ?: return M800ApiErrorException(M800Error.INVALID_DATA, "No sip number in inquiry ${inquiry?.id}, state ${inquiry?.currentStatus}")
                val sourceDeviceToken = UUID.randomUUID().toString()
                val roomId = inquiry.room?.id
                    ?: return M800ApiErrorException(M800Error.INVALID_DATA, "No created room in inquiry ${inquiry.id}, state ${inquiry.currentStatus}")
                val sessionId = inquiryInitInfo.sessionId
                    ?: return M800ApiErrorException(M800Error.INVALID_DATA, "No session id  ${inquiry.id}, state ${inquiry.currentStatus}")
                // Only the first target is used; a null or empty list is an error.
                val target = inquiryInitInfo.targets?.firstOrNull()
                    ?: return M800ApiErrorException(M800Error.INVALID_DATA, "No target  ${inquiry.id}, state ${inquiry.currentStatus}")
                val iceTransportsType = inquiryInitInfo.iceTransportsType
                val turnServerInfo = inquiryInitInfo.turnServerInfo
                    ?: return M800ApiErrorException(M800Error.INVALID_DATA, "No turn server info  ${inquiry.id}, state ${inquiry.currentStatus}")
                val callConfig = CallEntryData.CallConfig(turnServerInfo, iceTransportsType, sessionId)

                CinnoxVisitorOnnetCallOptions(
                    toSip,
                    sourceDeviceToken,
                    roomId,
                    callConfig,
                    target
                )
            }

            LiveConnectInquiryStatus.GROUPED -> return M800ApiErrorException(M800Error.INVALID_DATA, "The inquiry is not available.")
            LiveConnectInquiryStatus.TRANSFERRING -> return M800ApiErrorException(M800Error.INVALID_DATA, "The inquiry is transferring.")
            LiveConnectInquiryStatus.NOTAVAILABLE -> return M800ApiErrorException(M800Error.INVALID_DATA, "The inquiry is not available.")
            LiveConnectInquiryStatus.WAITVISITORREPLY -> return M800ApiErrorException(M800Error.INVALID_DATA, "The inquiry is replied.")
            LiveConnectInquiryStatus.CLOSED -> return M800ApiErrorException(M800Error.INVALID_DATA, "The inquiry is already closed")
            LiveConnectInquiryStatus.MISSED -> return M800ApiErrorException(M800Error.INVALID_DATA, "The inquiry is missed.")
            else -> return M800ApiErrorException(M800Error.INVALID_DATA, "The inquiry is already closed")
        }

        val makeCallResult = callManager.makeCall(callOptions)
        return makeCallResult.exception
    }

    /**
     * Registering the same listener twice has no effect, because entries are compared by referent.
     * A new listener is followed by notifyHandlingCallSessions, which delivers the current
     * sessions to every registered listener, not only the new one.
     */
    fun registerCallSessionListener(listener: CallSessionListener) {
        logger.i(tag.orEmpty(), "registerCallSessionListener, listener=$listener")

        val existListener = callSessionListeners.find {
            it.get() == listener
        }

        if (existListener != null) {
            return
        }

        callSessionListeners.add(WeakReference(listener))
        notifyHandlingCallSessions()
    }

    /**
     * At most one matching entry exists, because registration skips duplicates.
     */
    fun unregisterCallSessionListener(listener: CallSessionListener) {
        logger.i(tag.orEmpty(), "unregisterCallSessionListener, listener=$listener")
        val existListener = callSessionListeners.find {
            it.get() == listener
        }

        if (existListener != null) {
            callSessionListeners.remove(existListener)
        }
    }

    /**
     * Unlike a session listener, a new handling listener is not told the current state; it hears
     * only the next change.
     */
    fun registerCallHandlingListener(listener: CallHandlingListener) {
        logger.i(tag.orEmpty(), "registerCallHandlingListener, listener=$listener")
        val existListener = callHandlingListeners.find {
            it.get() == listener
        }

        if (existListener != null) {
            return
        }

        callHandlingListeners.add(WeakReference(listener))
    }

    fun unregisterCallHandlingListener(listener: CallHandlingListener) {
        logger.i(tag.orEmpty(), "unregisterCallHandlingListener, listener=$listener")
        val existListener = callHandlingListeners.find {
            it.get() == listener
        }

        if (existListener != null) {
            callHandlingListeners.remove(existListener)
        }
    }

    /**
     * Cleared references are skipped, not removed.
     */
    private fun notifyCallSessionListeners(callSessions: List<M800CallSession>) {
        callSessionListeners.forEach {
            it.get()?.onGotCallSessions(callSessions)
        }
    }

    fun notifyCallHandlingListeners(state: CallHandlingState, callInfos: List<LiveConnectCallInfo>? = null) {
        callHandlingListeners.forEach {
            it.get()?.onCallHandlingStateChange(state, callInfos)
        }
    }

    /**
     * Makes the most recently handled call current and publishes callHandlingState with every
     * handled call info. With nothing handled, the room becomes null and NONE is sent with an
     * empty list.
     */
    fun showCall() {
        logger.i(tag.orEmpty(), "showCall")
        val callInfo = getLatestHandlingCall()

        currentCallRoomId = callInfo?.roomId
        val callState = callHandlingState
        notifyCallHandlingListeners(callState, handlingCallMap.values.toList())
    }

    /**
     * Hold all other service's call
     */
    private fun holdOtherServiceCall(serviceName: String) {
        // Make the given service the default one
        if (serviceName != LiveConnectCore.getDefaultServiceName()) {
            // The service whose call is talking becomes the default and is persisted, so later API
            // calls go to it.
            setDefaultService(serviceName)
        }

        // Hold the talking calls of all other services
        LiveConnectCore.getServiceList().toTypedArray()
                .filter {
                    it != serviceName
                }.forEach { otherServiceName ->
                    val sessions = getHandlingCallSessionsFromCallManager(otherServiceName)
                    // Only handled sessions that are talking are held; sessions in other states
                    // are left as they are.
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

        LiveConnectCore.getServiceList().toTypedArray()
                .filter {
                    it != serviceName
                }.forEach { otherServiceName ->
                    val sessions = getHandlingCallSessionsFromCallManager(otherServiceName)
                    sessions?.filter { session ->
                        session.state == CinnoxCallSession.State.HELD
                    }?.forEach { session ->
                        getLogger().i("LC#LiveConnectCallController", "unholdOtherServiceCall, serviceName=$serviceName, otherServiceName=$otherServiceName, roomId=${session.callInfo.roomId}, state=${session.state}")
                        // Each resumed call's service is made the default before its session is
                        // unheld. When several services have held calls, the last one processed
                        // stays the default.
                        setDefaultService(otherServiceName)
                        session.setHold(false)
                    }
                }
    }

    /**
     * Set the default LiveConnectCore instance for api calls.
     * Also store the service id into the persistent storage.
     */
    internal fun setDefaultService(serviceName: String) {
        // Switches the default core and stores the name under pref_key_serviceid in persistent
        // preferences. If there is no context after the switch, nothing is stored.
        getLogger().i("LC#LiveConnectCallController", "setDefaultService, serviceName=$serviceName")
        LiveConnectCore.setDefaultInstance(serviceName)
        LiveConnectCore.defaultInstance?.context?.let { context ->
            getPersistentPreferences(context)
                    .edit()
                    .putString("pref_key_serviceid", serviceName)
                    .apply()
        }
    }

    /**
     * Records the service before the check, even if the check refuses. Conference and video calls
     * may not join other calls, and a conference is checked as non-video. Incoming calls skip the
     * runtime permission step. The result and the service, or the default one when none is given,
     * go to HandleCallListener.
     */
    fun handleCall(roomId: String, callInfo: LiveConnectCallInfo, serviceName:String? = null, callback: ((Boolean) -> Unit)? = null) {
        getLogger().i("LC#LiveConnectCallController", "handleCall, roomId=$roomId")
        currentCallServiceName = serviceName
        canHandleMoreCall(
                roomId = roomId,
                isNoMultiCall = callInfo.isConferenceCall || callInfo.isVideoCall,
                isVideoCall = if (callInfo.isConferenceCall) false else callInfo.isVideoCall,
                isIncoming = callInfo.isIncoming,
                isWarmingTransferCall = callInfo.isWarmTransferCall,
                isHandleByUserClick = callInfo.isHandleByUserClick,
                callback = HandleCallListener(callback, serviceName ?: LiveConnectCore.getDefaultServiceName(), this, roomId, callInfo)
        )
    }

    /**
     * Steps: dismiss the already-in-a-call prompt, remove the room, make the latest remaining call
     * current, publish the list, then either announce NONE or resume the now-current call, and
     * finally stop the background video and vibration. For a room that is not handled, it returns
     * right after the dismissal and changes nothing else.
     */
    fun unhandleCall(roomId: String, isEndByHangup: Boolean = false) {
        getLogger().i("LC#LiveConnectCallController", "unhandleCall, roomId=$roomId, isEndByHangup=$isEndByHangup")

        dismissOtherCallDialog()

        if (handlingCallMap.remove(roomId) == null) {
            getLogger().i("LC#LiveConnectCallController", "unhandleCall, remove nothing")
            return
        }
        val latestHandlingCall = getLatestHandlingCall()
        currentCallRoomId = latestHandlingCall?.roomId
        _handlingCallInfos.postValue(handlingCallMap.values.toList())
        if (handlingCallMap.isEmpty()) {
            getLogger().i("LC#LiveConnectCallController", "unhandleCall, handlingCallMap become empty")
            notifyCallHandlingListeners(
                state = CallHandlingState.NONE
            )

            resetCallViewBackgroundFlag()

            // Only a call ended by hang-up leads to offering the next inquiry call.
            if (isEndByHangup) {
                showNextInquiryCall(roomId)
            }
        } else {
            // Example: calls A and then B are handled and A is on hold; when B ends, A becomes
            // current and, being HELD, is resumed.
            getCurrentCallSession()?.let { session ->
                session.state.let { sessionState ->
                    if (sessionState == CinnoxCallSession.State.HELD) {
                        session.setHold(false)
                    } else {
                        getLogger().i("LC#LiveConnectCallController", "unhandleCall, previous call's state is not HELD, it is=$sessionState")
                    }
                }
            }
        }
        stopCallToneAndVibrate()
    }

    /**
     * Only for online staff. Among the open workspace inquiries other than the room just ended, it
     * picks the simultaneous call inquiry with the oldest updatedTime; a transferring inquiry is
     * judged by its transfer channel. The pick goes through handleCall like any other call, and
     * errors or an empty result are only logged.
     */
    private fun showNextInquiryCall(lastEndCallRoomId: String) {
        val core = LiveConnectCore.getDefaultInstance() ?: run {
            getLogger().e(TAG, "showNextInquiryCall, can't get core")
            return
        }
        val staffProfile = getStaffProfileFromUser(core.authenticationManager.currentUser)
        if (staffProfile?.availablity !is LiveConnectStaffAvailability.Online) {
            getLogger().i(TAG, "showNextInquiryCall, user is not online")
            return
        }
        core.inquiryManager.getWorkspaceInquiries(10) { paginatedStructure, error ->
            if (error != null) {
                getLogger().errorException(TAG, "showNextInquiryCall, getWorkspaceInquiries failed", error)
                return@getWorkspaceInquiries
            }
            // Oldest open simultaneous call inquiry, other than the one just ended
            val inquiry = paginatedStructure?.openInquiryList
                ?.filter {
                    it.roomId != lastEndCallRoomId &&
                            it.currentDestination?.isSimultaneous() == true &&
                            when (it.status) {
                                LiveConnectInquiryStatus.TRANSFERRING -> it.transferInquiryChannelType == LiveConnectChannelType.CALL
                                else -> it.channelType == LiveConnectChannelType.CALL
                            }
                }?.minByOrNull { it.updatedTime() }
                ?: run {
                    getLogger().i(TAG, "showNextInquiryCall, no next one")
                    return@getWorkspaceInquiries
                }
            val callInfo = getCallInfoByInquiry(inquiry, core.context)
            handleCall(inquiry.roomId, callInfo)
        }

    }

    /**
     * A null room is never handled, since handlingCallMap holds only non-null keys.
     */
    fun isHandlingRoomId(roomId: String?): Boolean {
        return handlingCallMap.containsKey(roomId)
    }

    /**
     *  The result is only delivered through the callback,
     *  it is not immediately available when this function returns.
     */
    fun canHandleMoreCall(
        roomId: String?,
        isNoMultiCall: Boolean,
        isVideoCall: Boolean,
        isIncoming: Boolean,
        isWarmingTransferCall: Boolean,
        isHandleByUserClick: Boolean = false,
        currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE? = null,
        callback: CanHandleCallListener
    ) {
        // Incoming calls go directly to the decision; outgoing calls first pass the runtime
        // permission step.
        getLogger().i(TAG, "canHandleMoreCall, currentJoinStatus: $currentJoinStatus")
        if (isIncoming) {
            canHandleMoreCallCheckFlow(
                roomId,
                isNoMultiCall,
                isIncoming,
                isWarmingTransferCall,
                isHandleByUserClick,
                currentJoinStatus,
                callback
            )
        } else {
            // For outgoing call, check permission first, then continue the flow in callback
            canHandleMoreOutgoingCallCheckPermission(
                roomId,
                isNoMultiCall,
                isVideoCall,
                isIncoming,
                isWarmingTransferCall,
                isHandleByUserClick,
                currentJoinStatus,
                callback
            )
        }
    }

    /**
     * Runs on the main dispatcher, where the permission request is made. Only missing permissions
     * are requested, and the camera only for video calls. Example: an audio call with the
     * microphone granted but Bluetooth connect missing requests BLUETOOTH_CONNECT alone; with
     * nothing missing, the decision runs at once.
     */
    private fun canHandleMoreOutgoingCallCheckPermission(
        roomId: String?,
        isNoMultiCall: Boolean,
        isVideoCall: Boolean,
        isIncoming: Boolean,
        isWarmingTransferCall: Boolean,
        isHandleByUserClick: Boolean,
        currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE?,
        callback: CanHandleCallListener
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            if (permissionHelper?.hasPermission(Manifest.permission.RECORD_AUDIO) == false
                || (isVideoCall && permissionHelper?.hasPermission(Manifest.permission.CAMERA) == false)
                || permissionHelper?.hasBTPermission() == false
            ) {
                val permissions = mutableListOf<String>().apply {
                    if (isVideoCall && permissionHelper?.hasPermission(Manifest.permission.CAMERA) == false) {
                        add(Manifest.permission.CAMERA)
                    }
                    if (permissionHelper?.hasPermission(Manifest.permission.RECORD_AUDIO) == false) {
                        add(Manifest.permission.RECORD_AUDIO)
                    }
                    if (permissionHelper?.hasBTPermission() == false) {
                        add(Manifest.permission.BLUETOOTH_CONNECT)
                    }
                }
                permissionHelper?.requestPermissions(REQUEST_CODE_OUTGOING_CALL_PERMISSION,
                    CanHandleOutgoingPermissionCallback(
                        this@LiveConnectCallController,
                        roomId,
                        isNoMultiCall,
                        isIncoming,
                        isWarmingTransferCall,
                        isHandleByUserClick,
                        currentJoinStatus,
                        callback
                    ), *permissions.toTypedArray())
            } else {
                canHandleMoreCallCheckFlow(
                    roomId,
                    isNoMultiCall,
                    isIncoming,
                    isWarmingTransferCall,
                    isHandleByUserClick,
                    currentJoinStatus,
                    callback
                )
            }
        }
    }

    /**
     * Room id to call info in insertion order. The last entry is the latest handled call, which
     * becomes current in showCall and unhandleCall, and the first entry drives callHandlingState.
     */
    internal var handlingCallMap = LinkedHashMap<String, LiveConnectCallInfo>()

    /**
     * Outcome of getMultiCallHandleType; canHandleMoreCallCheckFlow maps each value to an action.
     */
    enum class MultiCallHandleType {
        NO_ACTION, // No existing call session, just handle the call
        ALREADY_IN_HANDLING, // The call is already in handling
        TOO_MANY_DIRECT_CALL, // Too many direct call, hang-up the new call
        ALREADY_IN_OTHER_CALL, // There is another call session
        ACTIVELY_JOIN_CONFERENCE_CALL, // When start a call (not an inbound call), it can join the conference call
    }

    /**
     * NO_ACTION answers true. ALREADY_IN_HANDLING shows the call and answers false.
     * TOO_MANY_DIRECT_CALL hangs up the new room and answers false. ALREADY_IN_OTHER_CALL asks the
     * user, and ACTIVELY_JOIN_CONFERENCE_CALL asks for camera and microphone settings. Without a
     * current activity, the dialog branches answer false.
     */
    internal fun canHandleMoreCallCheckFlow(
        roomId: String?,
        isNoMultiCall: Boolean,
        isIncoming: Boolean,
        isWarmingTransferCall: Boolean,
        isHandleByUserClick: Boolean,
        currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE? = null,
        callback: CanHandleCallListener
    ) {
        val handleType = getMultiCallHandleType(roomId, isNoMultiCall, isWarmingTransferCall, currentJoinStatus)
        getLogger().i("LC#${LiveConnectCallController::class.java.simpleName}", "canHandleMoreCall, roomId=$roomId, isNoMultiCall=$isNoMultiCall, isWarmingTransferCall = $isWarmingTransferCall,isIncoming=$isIncoming, handleType=$handleType")
        when (handleType) {
            MultiCallHandleType.NO_ACTION -> {
                callback.onCheckResult(true)
            }

            MultiCallHandleType.ALREADY_IN_HANDLING -> {
                showCall()
                callback.onCheckResult(false)
            }

            MultiCallHandleType.TOO_MANY_DIRECT_CALL -> {
                // Hangs up the new room's session, not an existing call; when the room has no
                // session yet, this does nothing.
                hangupCall(roomId, false)
                if (isIncoming.not() || isHandleByUserClick) { // if the incoming call meets 'TOO_MANY_DIRECT_CALL' condition, just ignore the incoming call directly
                    val currentActivity = LiveConnectActivityStateMonitor.currentActivity ?: run { callback.onCheckResult(false); return }
                    LiveConnectAlertDialogBuilder(currentActivity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                        .setMessage(R.string.lc_connection_dialog_noMoreCall)
                        .setPositiveButton(R.string.lc_common_text_OK, null)
                        .run {
                            currentActivity.runOnUiThread {
                                show()
                            }
                        }
                }
                callback.onCheckResult(false)
            }

            MultiCallHandleType.ALREADY_IN_OTHER_CALL -> {
                val currentActivity = LiveConnectActivityStateMonitor.currentActivity ?: run { callback.onCheckResult(false); return }
                dismissOtherCallDialog()
                currentActivity.runOnUiThread {
                    // Outgoing wording is the default; incoming calls switch to a yes/no
                    // multi-call warning.
                    var title = R.string.lc_call_dialog_alreadyInACall
                    var message = R.string.lc_call_dialog_alreadyInACall_description
                    var positiveBtn = R.string.lc_common_text_confirm
                    var negativeBtn = R.string.lc_common_text_cancel
                    if (isIncoming) {
                        title = R.string.lc_incoming_multicall_warning_title
                        message = R.string.lc_incoming_multicall_warning_msg
                        positiveBtn = R.string.lc_common_text_yes
                        negativeBtn = R.string.lc_common_text_no
                    }
                    otherCallDialog = LiveConnectAlertDialogBuilder(currentActivity, R.style.LiveConnectAlertDialogTheme)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton(negativeBtn) { _, _ ->
                            hangupCall(roomId, true)
                            // Declining has just hung up the new room's session as a user hang-up,
                            // and the call is refused.
                            callback.onCheckResult(false)
                        }
                        .setPositiveButton(positiveBtn) { _, _ ->
                            // Check again once the other calls have been released
                            unhandleAllCall { isUnhandled ->
                                if (isUnhandled) {
                                    // The recheck passes isNoMultiCall and isWarmingTransferCall
                                    // as false and isHandleByUserClick as true. With the other
                                    // calls gone, it normally gives NO_ACTION, or
                                    // ACTIVELY_JOIN_CONFERENCE_CALL when joining a conference.
                                    canHandleMoreCallCheckFlow(roomId, false, isIncoming, false, true, currentJoinStatus, callback)
                                } else {
                                    callback.onCheckResult(false)
                                }
                            }
                        }.create()
                    // The dialog is not cancelable, so one of its two buttons decides.
                    otherCallDialog?.show()
                }
            }

            MultiCallHandleType.ACTIVELY_JOIN_CONFERENCE_CALL -> {
                handleConferenceCallSettingDialog(callback)
            }
        }
    }

    private fun dismissOtherCallDialog() {
        otherCallDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Shows a non-cancelable dialog with the camera preview bound. Both buttons close the camera
     * preview before answering: confirm answers true and cancel answers false. A dialog still
     * showing from an earlier check is dismissed first.
     */
    internal fun handleConferenceCallSettingDialog(callback: CanHandleCallListener) {
        val currentActivity = LiveConnectActivityStateMonitor.currentActivity ?: run { callback.onCheckResult(false); return }
        conferenceCallSettingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        currentActivity.runOnUiThread {
            var positiveBtn = R.string.lc_common_text_confirm
            var negativeBtn = R.string.lc_common_text_cancel
            conferenceCallSettingDialog = LiveConnectAlertDialogBuilder(currentActivity, R.style.LiveConnectAlertDialogTheme)
                .bindVideoView()
                .setCancelable(false)
                .setNegativeButton(negativeBtn) { _, _ ->
                    ConferencePreferenceManager.closeCamera(false)
                    callback.onCheckResult(false)
                    conferenceCallSettingDialog?.dismiss()
                }
                .setPositiveButton(positiveBtn) { _, _ ->
                    ConferencePreferenceManager.closeCamera(false)
                    callback.onCheckResult(true)
                    conferenceCallSettingDialog?.dismiss()
                }.create()
            conferenceCallSettingDialog?.show()
        }
    }

    fun isHandlingCall(): Boolean {
        return handlingCallMap.size > 0
    }

    /**
     * The first handled conference in insertion order, or null.
     */
    fun getHandlingConferenceRoomId(): String? {
        return handlingCallMap.values.firstOrNull { it.isConferenceCall }?.roomId
    }

    /**
     * Intersects the service's call manager sessions with the handled rooms. It returns null, not
     * an empty list, when the manager, its session list or the intersection is missing or empty.
     * Example: sessions for rooms A and C with only A handled give a list holding A's session.
     */
    internal fun getHandlingCallSessionsFromCallManager(serviceName: String? = null): List<M800CallSession>? {
        val callManager = getCallManagerByService(serviceName) ?: return null
        val callSessions = callManager.callSessions ?: return null
        getLogger().i("LC#${LiveConnectCallController::class.java.simpleName}", "getHandlingCallSessionsFromCallManager,serviceName = $serviceName, callManager callSessions.size=${callSessions.size}")
        val handlingCallSessions = callSessions.filter {
            isHandlingRoomId(it.callInfo.roomId)
        }
        return if (handlingCallSessions.isEmpty()) {
            getLogger().i("LC#${LiveConnectCallController::class.java.simpleName}", "getHandlingCallSessionsFromCallManager, no call session is in handling")
            null
        } else {
            getLogger().i("LC#${LiveConnectCallController::class.java.simpleName}", "getHandlingCallSessionsFromCallManager, handling callSessions.size==${handlingCallSessions.size}")
            handlingCallSessions
        }
    }

    /**
     * Each service with handled sessions produces one onGotCallSessions call with that service's
     * sessions. Services with none are only logged, so listeners get nothing when no call is
     * handled.
     */
    internal fun notifyHandlingCallSessions() {
        LiveConnectCore.getServiceList().toTypedArray().forEach { serviceName ->
            if (getHandlingCallSessionsFromCallManager(serviceName)?.let {
                    getLogger().i("LC#LiveConnectCallController", "notifyHandlingCallSessions, service=$serviceName, call session size=${it.size}")
                    notifyCallSessionListeners(it)
                } == null) {
                getLogger().i("LC#LiveConnectCallController", "notifyHandlingCallSessions, can't get handling call sessions from CallManager, service=$serviceName")
            }
        }
    }

    /**
     * Attaches the control, track and operation listeners to every handled session of the service.
     * Sessions without a room id are skipped because the listeners key everything by room.
     */
    internal fun updateCallSessionHandling(serviceName: String) {
        getHandlingCallSessionsFromCallManager(serviceName)?.forEach { callSession ->
            if (callSession.callInfo.roomId == null) {
                getLogger().w("LC#LiveConnectCallController", "updateCallSessionHandling, got callSession=$callSession with null roomId")
            } else {
                callSession.registerCallSessionListener(callSessionControlListener)
                callSession.registerTrackListener(callSessionTrackListener)
                callSession.registerOperationListener(callSessionOperationListener)
            }
        }
    }

    /**
     * Taken from the visitor configuration's isCallBackgroundSoundOff and true until that is
     * fetched. playCallTone ORs it with remote-busy and multi-call before passing it on.
     */
    private var needRingtone = true

    /**
     * The last entry in insertion order; with an empty map the index is -1 and the result is null.
     */
    private fun getLatestHandlingCall(): LiveConnectCallInfo? {
        return handlingCallMap.values.elementAtOrNull(handlingCallMap.size - 1)
    }

    /**
     * Shows the same-person warning on the main dispatcher; nothing is shown when there is no
     * context.
     */
    private fun showMessageMakeCallToHandlingCall() {
        val context = LiveConnectCore.defaultInstance?.context
        context?.getString(R.string.lc_warning_message_makeCallToSamePerson)?.let {
            CoroutineScope(Dispatchers.Main).launch {
                com.m800.liveconnect.mobile.sdk.uikit.ui.call.showMessageMakeCallToHandlingCall(context, it)
            }
        }
    }

    //region unhandle roomId if no call session shows up for it within a period of time
    internal fun monitorGetCallSessionFailed(roomId: String) {
        // Checks now and once more after NO_CALL_SESSION_TIMEOUT on a new Timer thread. If the
        // room still has no session in the current service's manager, listeners get
        // onGetCallSessionFailed and the room is unhandled. A room that already has a session
        // starts no timer.
        if (!isRoomHasCallSession(roomId)) {
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    if (!isRoomHasCallSession(roomId)) {
                        getLogger().w("LC#TimerTask", "monitorGetCallSessionFailed, timeout: $roomId")
                        callSessionListeners.forEach { it.get()?.onGetCallSessionFailed(roomId) }
                        unhandleCall(roomId)
                    }
                }
            }, NO_CALL_SESSION_TIMEOUT)
        }
    }

    /**
     * False when no call manager or session list is available.
     */
    private fun isRoomHasCallSession(roomId: String): Boolean {
        return getCallManagerByService(currentCallServiceName)?.callSessions?.any { it.callInfo.roomId == roomId } ?: false
    }

    //endregion unhandle roomId if no call session shows up for it within a period of time

    internal fun fetchNeedRingtone() {
        // The language is the UI setting, or else the system language. Errors are ignored, and a
        // missing configuration leaves needRingtone unchanged; a configuration with no appearance
        // for the language sets it to false.
        LiveConnectCore.defaultInstance
            ?.visitorManager
            ?.getConfiguration(false) { configuration: LiveConnectVisitorConfiguration?, _: Throwable? ->
                configuration?.let {
                    needRingtone = it.getAppearance(UIKitSettings.language
                        ?: LocaleUtil.getSystemLanguage())
                        ?.isCallBackgroundSoundOff ?: false
                    getLogger().i("LC#LiveConnectCallController", "fetchNeedRingtone, needRingtone=$needRingtone")
                }
            }
    }

    //region play sound or vibration
    internal fun playCallToneAndVibrate(roomId: String?, state: CinnoxCallSession.State?, terminatedReason: CinnoxCallTerminatedReason?, isMediaStarted: Boolean) {
        // Tone first, then vibration; both act only for the current room.
        playCallTone(roomId, state, terminatedReason, isMediaStarted)
        vibrate(roomId, state, terminatedReason)
    }

    private fun stopCallToneAndVibrate() {
        // Stops the background video on its own thread and cancels the vibration; the audio
        // controller's tone is handled by playCallTone and onMediaWillStart.
        getLogger().i("LC#LiveConnectCallController", "stopCallToneAndVibrate")
        CallVideoMediaPlayer.getInstance().stop()
        vibrator?.cancel()
    }

    //endregion

    private fun playCallTone(
        roomId: String?,
        state: CinnoxCallSession.State?,
        terminatedReason: CinnoxCallTerminatedReason?,
        isMediaStarted: Boolean
    ) {
        // State changes of rooms other than the current one produce no tone here.
        if (roomId != currentCallRoomId) {
            logger.w(TAG, "playCallTone, roomId != currentCallRoomId=$currentCallRoomId")
            return
        }
        val callManager = callManager ?: run {
            logger.w(TAG, "playCallTone, can't get CallManager")
            return
        }
        val callInfo = handlingCallMap[roomId] ?: run {
            logger.w(TAG, "playCallTone, can't get callInfo")
            return
        }
        // Whether the far end of the current session reported busy; false without a current
        // session.
        val otherSessionInCall = (currentCallSession?.isRemoteBusy) ?: false
        val isMultiCall = handlingCallMap.size > 1

        logger.i(TAG, "playCallTone, needRingtone=$needRingtone, state=$state, multiCall=$isMultiCall")

        // needRingtone is passed as true whenever the remote is busy or more than one call is
        // handled. Example: one call, remote not busy and a configuration value of false give
        // false; a second handled call makes it true.
        state?.run {
            callManager.m800AudioController?. let {
                AudioControllerHelper.playTone(
                    audioController = it,
                    state = this,
                    callInfo = callInfo,
                    terminatedReason = terminatedReason,
                    isMultiCall = isMultiCall,
                    needRingtone = otherSessionInCall || isMultiCall || needRingtone,
                    isMediaStarted = isMediaStarted,
                    isRemoteBusy = otherSessionInCall
                )
            }
        }

        // The background video plays only for a single call in a state declared up to ESTABLISHED;
        // a later state or a second call stops it. start returns early when the video is already
        // playing.
        if (!isMultiCall && isCallStateBeforeTalking(state)) {
            // only one call and it is not talking yet
            CallVideoMediaPlayer.getInstance().start(callInfo.isIncoming, isMediaStarted)
        } else {
            logger.i(TAG, "Stop playing video")
            CallVideoMediaPlayer.getInstance().stop()
        }

    }

    private fun vibrate(roomId: String?, state: CinnoxCallSession.State?, terminatedReason: CinnoxCallTerminatedReason?) {
        // As in playCallTone, only the current room can vibrate.
        if (roomId != currentCallRoomId) {
            return
        }
        val callInfo = handlingCallMap[roomId] ?: return
        // A single incoming call that is not yet talking vibrates with ringtone usage. A
        // terminated audio call vibrates with voice-communication usage when its result calls for
        // it. Example: an outgoing audio call ending with BUSY vibrates, while an outgoing video
        // call ending with BUSY cancels the vibration.
        val isMultiCall = handlingCallMap.size > 1
        // -1 means no vibration
        val vibrationUsage =
            if (isCallStateBeforeTalking(state) && callInfo.isIncoming && !isMultiCall) {
                AudioAttributes.USAGE_NOTIFICATION_RINGTONE
            } else if (state == CinnoxCallSession.State.TERMINATED &&
                !callInfo.isVideoCall &&
                isNeedVibrateByTerminateResult(terminatedReason)
            ) {
                AudioAttributes.USAGE_VOICE_COMMUNICATION
            } else {
                -1
            }
        // The pattern repeats until cancelled, either here by a later state without vibration or
        // by stopCallToneAndVibrate in unhandleCall.
        if (vibrationUsage != -1) {
            vibrate(vibrationUsage)
        } else {
            vibrator?.cancel()
        }
    }

    private fun vibrate(audioUsage: Int) {
        // From API 26 a repeating VibrationEffect waveform is used; older releases use the pattern
        // overload with repeat index 0 and audio attributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.let {
                it.vibrate(
                    VibrationEffect.createWaveform(
                        CALL_IN_VIBRATION_PATTERN,
                        0
                    ),
                    AudioAttributes.Builder().setUsage(audioUsage).build()
                )
            }
        } else {
            vibrator?.vibrate(
                CALL_IN_VIBRATION_PATTERN,
                0,
                AudioAttributes.Builder().setUsage(audioUsage).build()
            )
        }
    }

    private fun isNeedVibrateByTerminateResult(terminatedReason: CinnoxCallTerminatedReason?): Boolean {
        // FAILED and BUSY vibrate. HANGUP vibrates unless the reason is exactly the string local
        // hangup, so a hang-up from the other side vibrates. Any other or null result does not
        // vibrate.
        logger.i(TAG, "isNeedVibrateByTerminateResult  terminatedReason = $terminatedReason")
        return when (terminatedReason?.terminatedResult) {
            CinnoxCallResult.FAILED -> true
            CinnoxCallResult.BUSY -> true
            CinnoxCallResult.HANGUP -> {
                // terminatedReason may not be null, when TerminatedResult is HANGUP
                terminatedReason?.terminatedReason != "local hangup"
            }
            else -> false
        }
    }

    /**
     * Looked up on every access, by currentCallRoomId, among the handled sessions of
     * currentCallServiceName's manager. It is null when that room is not handled or has no
     * session. The JVM name avoids a clash with getCurrentCallSession().
     */
    val currentCallSession: M800CallSession?
        @JvmName("currentCallSessionOrNull") get() = getCallSession(currentCallRoomId, currentCallServiceName)

    fun getCurrentCallSession(): M800CallSession? = currentCallSession

    fun getHandlingCallInfos(): List<LiveConnectCallInfo> = handlingCallMap.values.toList()

    /**
     * Switches the stored call info to video in place and republishes. For a room that is not
     * handled nothing changes, but the list is still posted.
     */
    fun updateCallInfoFromAudioToVideo(roomId: String?, mcSource: M800AnalyticsParam.McSource?) {
        handlingCallMap[roomId]?.isVideoCall = true
        if (roomId != null && mcSource != null) {
            mLastCallMcSourceTypes[roomId] = mcSource
        }
        _handlingCallInfos.postValue(handlingCallMap.values.toList())
    }

    /**
     * Uses the oldest handled call's type and the current session's state. Example: an incoming
     * conference still in a state up to ESTABLISHED is reported as AUDIO, because the conference
     * branch needs an outgoing call or a later state, and the video branch excludes conferences.
     */
    val callHandlingState: CallHandlingState get() {
        val callInfo = handlingCallMap.values.firstOrNull() ?: return CallHandlingState.NONE
        val callState = currentCallSession?.state

        if (callInfo.isConferenceCall && (!callInfo.isIncoming || !isCallStateBeforeTalking(callState))) {
            return CallHandlingState.CONFERENCE
        } else if (!callInfo.isConferenceCall && currentCallSession?.isIncludeVideo == true) {
            return CallHandlingState.VIDEO
        } else {
            return CallHandlingState.AUDIO
        }
    }

    /**
     * Searches handled sessions only; a session whose room is not in handlingCallMap is not found.
     */
    internal fun getCallSession(roomId: String?, serviceName: String? = null): M800CallSession? =
        getHandlingCallSessionsFromCallManager(serviceName)?.firstOrNull { session ->
            session.callInfo.roomId == roomId
        }

    /**
     * Checks in this order. A room already handled gives ALREADY_IN_HANDLING. Any handled
     * conference or video call gives ALREADY_IN_OTHER_CALL unless this is a warm transfer, and so
     * does a no-multi call with anything handled. A shareable call with 2 calls handled (1 for a
     * visitor) gives TOO_MANY_DIRECT_CALL. Otherwise JOIN_CONFERENCE mode gives
     * ACTIVELY_JOIN_CONFERENCE_CALL, and anything else NO_ACTION. Example: staff with one audio
     * call get NO_ACTION for a second audio call and TOO_MANY_DIRECT_CALL for a third.
     */
    private fun getMultiCallHandleType(roomId: String?, isNoMultiCall: Boolean, isWarmingTransferCall: Boolean, currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE? = null ): MultiCallHandleType {
        return if (!isHandlingRoomId(roomId)) {
            when {
                handlingCallMap
                    .filter { (it.value.isConferenceCall || it.value.isVideoCall) && !isWarmingTransferCall}.isNotEmpty() -> {
                    MultiCallHandleType.ALREADY_IN_OTHER_CALL
                }
                isNoMultiCall && this.handlingCallMap.size>0 -> {
                    MultiCallHandleType.ALREADY_IN_OTHER_CALL
                }
                !isNoMultiCall && this.handlingCallMap.size>= (if (isVisitor) 1 else 2) -> {
                    MultiCallHandleType.TOO_MANY_DIRECT_CALL
                }
                else -> {
                    if (currentJoinStatus == ConferenceUtils.JOIN_CONFERENCE_MODE.JOIN_CONFERENCE){
                        MultiCallHandleType.ACTIVELY_JOIN_CONFERENCE_CALL }else{
                        MultiCallHandleType.NO_ACTION
                    }

                }
            }
        } else {
            MultiCallHandleType.ALREADY_IN_HANDLING
        }
    }

    /**
     * Hangs up every handled session of the call manager found with no service name and waits
     * until the handling state becomes empty or 3 seconds pass, whichever is first; on timeout the
     * rooms are unhandled directly. Both paths report true, and with nothing handled the callback
     * runs at once.
     */
    private fun unhandleAllCall(callback: (isSuccessful: Boolean) -> Unit) {
        logger.i(TAG, "unhandleAllCall")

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
                // unhandleCall sends NONE without call infos when the last call goes, which
                // matches this check.
                if (callInfos.isNullOrEmpty()) {
                    timer.cancel()
                    unregisterCallHandlingListener(this)
                    callback(true)
                }
            }
        }

        registerCallHandlingListener(listener)

        for (session in handlingSessions) {
            logger.i(TAG, "unhandleAllCall, hangup call session roomId=${session.callInfo.roomId}")
            session.hangup(true)
        }

        timer.schedule(
            object : TimerTask() {
                override fun run() {

                    logger.w(TAG, "unhandleAllCall, timeout")

                    // The listener is unregistered before the rooms are unhandled; otherwise
                    // unhandleCall's own NONE notification would invoke the callback a second
                    // time.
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

    /**
     * Answers the room's session on IO and then reports true. With no room or no session, the
     * callback is never called.
     */
    internal fun autoAnswerCall(roomId: String?, callback: (Boolean) -> Unit) {
        logger.i(TAG, "autoAnswerCall, roomId=${roomId}")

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

    /**
     * Hangs up the first call manager session for the room, whether or not the room is handled.
     * Nothing happens for a null room or a room without a session.
     */
    internal fun hangupCall(roomId: String?, isUserClickHangUp: Boolean) {
        logger.i(TAG, "hangupCall, roomId=${roomId}")

        roomId ?: return
        getCallManager()?.callSessions?.find {
            it.callInfo.roomId == roomId
        }?.let { callSession ->
            callSession.hangup(isUserClickHangUp)
        }
    }

    /**
     * Relies on the declaration order of the state enum: any state declared up to ESTABLISHED
     * counts as not talking yet, and null gives false.
     */
    internal fun isCallStateBeforeTalking(state: CinnoxCallSession.State?): Boolean {
        if (null == state) {
            return false
        }
        return state.ordinal <= CinnoxCallSession.State.ESTABLISHED.ordinal
    }

    /**
     * Only logs the reason and the direction, on the main dispatcher.
     */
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

    /**
     * True for a conference session whose room equals the instant one. Two nulls compare equal, so
     * a null room matches while no instant id is stored.
     */
    fun isConferenceCreateByInstant(callSession: M800CallSession?, conferenceRoomId: String?): Boolean {
        return callSession != null && callSession.isConferenceCall && conferenceRoomId == createByInstantConferenceRoomId
    }

    /**
     * The join mode and the default audio and video flags live in the companion, so every caller
     * shares them and they outlive uninitialize.
     */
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

    fun setCurrentVideoStatus(isVideoEnable: Boolean) {
        getLogger().i(getLogTag(), "setCurrentVideoStatus: $isVideoEnable")
        currentDefaultVideoStatus = isVideoEnable
    }

    /**
     * Called on TERMINATED, so each conference entry starts from the ConferenceUtils defaults
     * unless something sets them again.
     */
    fun resetCurrentDefaultMute() {
        getLogger().i(getLogTag(), "resetCurrentDefaultMute:")
        currentDefaultAudioStatus = ConferenceUtils.defaultAudioSetting
        currentDefaultVideoStatus = ConferenceUtils.defaultVideoSetting
    }

    /**
     * postValue lets any thread set it; null is passed on as it is.
     */
    fun setCameraPreviewValue(newVal: Boolean?) {
        getLogger().i(getLogTag(), "setCameraPreviewValue: $newVal")
        _isCameraPreviewOn.postValue(newVal)
    }

    /**
     * Ignored for rooms that are not handled.
     */
    fun setShowUpgradeDialog(roomId: String?, upgrade: Upgrade) {
        handlingCallMap[roomId]?.upgrade = upgrade
    }

    /**
     * False when the session has no room or the room has no active inquiry; otherwise the active
     * inquiry's status decides.
     */
    internal suspend fun checkInquiryOngoing(session: M800CallSession): Boolean {
        val currentService = getCurrentServiceName(LiveConnectCore.defaultInstance?.context)
        val roomId: String = session.callInfo.roomId ?: return false
        val inquiry =
            deferize {
                isRoomInquiryOngoingRoom(
                    currentService,
                    roomId
                )
            }.await()?.activeInquiry ?: return false

        return inquiry.status == LiveConnectInquiryStatus.ONGOING
    }

    /**
     * Returns the job, so callers can wait for or cancel the follow-up flow.
     */
    fun startFollowUpCall(roomId: String?): Job = CoroutineScope(Dispatchers.IO).launch {
        runFollowUpCall(roomId)
    }

    /**
     * Unlike getCallSession, it searches all sessions of the call manager, so it also finds a room
     * that is not handled yet, as runFollowUpCall needs before it calls handleCall.
     */
    internal fun getFollowUpCallSession(roomId: String?): M800CallSession? {
        return getCallManager()?.callSessions?.find { callSession -> callSession.callInfo.roomId == roomId }
    }

    fun resetCallViewBackgroundFlag() {
        isCallViewForeground = true
    }

    fun setCallViewBackground() {
        isCallViewForeground = false
    }

    /**
     * True only with a handled call, the app in the foreground and the call view not sent to the
     * background.
     */
    fun isCurrentCallViewForeground(): Boolean {
        return isHandlingCall() && isAppOnForeground && isCallViewForeground
    }

    fun isCurrentCallViewInAppBackground(): Boolean {
        return isHandlingCall() && isAppOnForeground && !isCallViewForeground
    }

    fun isRequestScreenCapturePermission(): Boolean {
        return mIsRequestScreenCapturePermission
    }

    fun setRequestScreenCapturePermission(isRequestScreenCapturePermission: Boolean) {
        this.mIsRequestScreenCapturePermission = isRequestScreenCapturePermission
    }

    /**
     * Called by ProcessLifecycleOwner once the observer is registered; ON_START and ON_STOP
     * describe the whole app, not one activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun appOnForeground() {
        isAppOnForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun appOnBackground() {
        isAppOnForeground = false
    }

    fun getMcSourceData(roomId: String?): M800AnalyticsParam.McSource? {
        return mLastCallMcSourceTypes[roomId]
    }

    fun removeMcSourceData(roomId: String?) {
        mLastCallMcSourceTypes.remove(roomId)
    }

    /**
     * Error with a non-null errorType, Fail, and Success produce a log; a null status is ignored.
     */
    fun sendCallEventLog(info: CallSessionGAInfo, session: M800CallSession, errorType: M800AnalyticsParam.ErrorType?, callInfo: LiveConnectCallInfo?) {
        val context = LiveConnectCore.defaultInstance?.context ?: return
        when(info.status) {
            CallSessionGAInfo.Status.Error -> {
                errorType ?: return
                // Error logs need an error type. With an ICE connect failure, its value is
                // appended after a comma, giving the form type, ice value.
                sendErrorLog(context, info, session, errorType.value +
                    if (info.isIceConnectFail) ", ${M800AnalyticsParam.ErrorType.ICE_CONNECT_FAIL.value}" else "", callInfo)
            }
            CallSessionGAInfo.Status.Fail -> {
                sendFailLog(context, info, session, callInfo)
            }
            CallSessionGAInfo.Status.Success -> {
                sendSuccessLog(context, info, session, callInfo)
            }
            null -> {}
        }
    }

    /**
     * Overload without a session; it runs the package-level routine on IO with the given source
     * and type.
     */
    fun sendCallEventLog(
        fromType: CinnoxCallSession.CallFromType,
        includeVideo: Boolean,
        info: CallSessionGAInfo?,
        errorType: M800AnalyticsParam.ErrorType,
        mcSource: M800AnalyticsParam.McSource?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            this@LiveConnectCallController.sendCallEventLogRoutine(
                fromType = fromType,
                includeVideo = includeVideo,
                info = info,
                errorType = errorType,
                mcSource = mcSource,
            )
        }
    }

    /**
     * Renamed on the JVM because the property ongoingConferenceId already generates a setter named
     * setOngoingConferenceId.
     */
    @JvmName("updateOngoingConferenceId")
    fun setOngoingConferenceId(id: String?) {
        this.ongoingConferenceId = id
    }

    /**
     * Like the error routine, the fail routine runs in an IO coroutine; only the direct-call
     * success path below logs synchronously.
     */
    private fun sendFailLog(
        context: Context,
        info: CallSessionGAInfo,
        session: M800CallSession,
        callInfo: LiveConnectCallInfo?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            this@LiveConnectCallController.sendFailLogRoutine(
                session,
                context,
                info,
                callInfo,
            )
        }
    }

    /**
     * Conference calls use the package-level routine on IO. Direct calls are logged synchronously
     * by direction with the room's stored source, and a session with neither direction logs
     * nothing.
     */
    private fun sendSuccessLog(
        context: Context,
        info: CallSessionGAInfo,
        session: M800CallSession,
        callInfo: LiveConnectCallInfo?
    ) {
        if (session.isConferenceCall) {
            CoroutineScope(Dispatchers.IO).launch {
                this@LiveConnectCallController.sendSuccessLogRoutine(context, session, info, callInfo)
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
            this@LiveConnectCallController.sendErrorLogRoutine(session, context, info, errorTypeValue, callInfo)
        }
    }

    fun setPermissionHelper(helper: PermissionHelper?) {
        permissionHelper = helper
    }

    fun getPermissionHelper(): PermissionHelper? {
        return permissionHelper
    }

    /**
     * The dialog has no buttons and is not cancelable, and nothing is shown without a current
     * activity. The reference is kept so dismissToConferencePrepareDialog can close it.
     */
    private fun showDirectToConferencePrepareDialog() {
        LiveConnectActivityStateMonitor.currentActivity?.let {
            CoroutineScope(Dispatchers.Main).launch {
                logger.i("LC#CoroutineScope", "showDirectToConferencePrepareDialog")
                toConferencePrepareDialog =
                    LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
                        .setTitle(R.string.lc_alert_prepare_conference_call_title)
                        .setCancelable(false)
                        .create()
                toConferencePrepareDialog?.show()
            }
        }
    }

    /**
     * Does nothing when the dialog was never shown or is already closed.
     */
    private fun dismissToConferencePrepareDialog() {
        if (toConferencePrepareDialog?.isShowing == true) {
            toConferencePrepareDialog?.dismiss()
        }
    }

    /**
     * Needs a current session with a room and a non-empty call id. On IO it builds the conference
     * title from the staff user's name, adding the case number for inquiry calls. It then reads
     * the selected caller id from preferences and asks the call manager to switch; the result
     * callback dismisses the prepare dialog on the main dispatcher.
     */
    fun switchDirectCallToConference(targetList: List<SwitchConferenceTarget>) {
        val mgr = LiveConnectCore.defaultInstance?.callManager
        val currentCallSession = getCurrentCallSession()
        val roomId = currentCallSession?.callInfo?.roomId
        // Stays empty when no context is available
        var title = ""
        if (roomId == null) {
            logger.w("LC#LiveConnectCallController", "switchDirectCallToConference no roomId. ")
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val callInfo = handlingCallMap[roomId]
            val context = LiveConnectCore.defaultInstance?.context
            if (context != null) {
                val userName =
                    getStaffProfileFromUser(LiveConnectCore.defaultInstance?.authenticationManager?.currentUser)
                        ?.let { getUserNameFromProfile(it) } ?: ""
                if (callInfo?.isInquiryCall == true) {
                    val inquiry = callInfo.inquiry
                    val caseNo = inquiry?.displayCaseNumber
                    title =
                        String.format(
                            context.getString(R.string.lc_inquiry_call_to_conference_room_title, userName, caseNo),
                        )
                } else {
                    title =
                        String.format(
                            context.getString(R.string.lc_staff_call_to_conference_room_title, userName),
                        )
                }
            }

            val currentId = currentCallSession?.callInfo?.callId
            if (!currentId.isNullOrEmpty()) {
                val isVideoEnabled = currentCallSession?.isLocalVideoEnabled ?: false
                val isMute = currentCallSession?.isMuted() ?: false
                val preference = LiveConnectCore.defaultInstance?.context?.let { getPreferences(it) }
                val selectedCallerId = preference?.getString("pref_key_selected_caller_id", null)
                logger.i(
                    "LC#CoroutineScope",
                    "switchDirectCallToConference local video enable = $isVideoEnabled, isMuted = $isMute",
                )
                mgr?.switchDirectCallToConference(
                    currentId,
                    title,
                    selectedCallerId,
                    targetList,
                    { _, _ ->
                        launch(Dispatchers.Main) { dismissToConferencePrepareDialog() }
                    },
                )
            } else {
                logger.w("LC#CoroutineScope", "switchDirectCallToConference no current id. ")
            }
        }
    }

    /**
     * Returns whether the call may go on. A billing denial passes only for a visitor when the
     * upgrade is FREE_CALL_TIME; otherwise the upgrade dialog appears. A role denial passes for
     * visitors and shows the role dialog to everyone else. Any other result passes.
     */
    private fun handleFeaturePermissionResult(result: FeaturePermissionHelper.FeaturePermissionResult): Boolean {
        return if (result is FeaturePermissionHelper.BillingDeny) {
            if (result.upgrade ==
                Upgrade.FREE_CALL_TIME &&
                isVisitor()
            ) {
                true
            } else {
                UpgradeManager.showUpgradeDialog(result.upgrade)
                false
            }
        } else if (result is FeaturePermissionHelper.RoleDeny) {
            if (isVisitor()) {
                true
            } else {
                showRolePermissionDeniedDialog()
                false
            }
        } else {
            true
        }
    }

    /**
     * Only a positive duration plays the insufficient-balance ringtone and shows the dialog; zero
     * or a negative duration does nothing.
     */
    internal fun playNoBalanceRingtoneAndShowDialog(duration: Int) {
        if (duration > 0) {
            run {
                getCallManager()?.m800AudioController?.playRingtone(CinnoxRingtoneType.INSUFFICIENT_BALANCE)
            }
            showNoBalanceEndCallDialog(duration)
        }
    }

    /**
     * Stored per engagement call in engagementCallExtraDataMap under the session's customInfoKey.
     */
    internal data class EngagementCallExtraData(
        val accessNumberId: String,
        val visitorEid: String
    )

    interface CameraPermissionCallback {
        fun onPermissionResult(isPermissionGranted: Boolean)
    }

    /**
     * Singleton that plays the looping background video during a call's early states. All
     * MediaPlayer work is posted to one HandlerThread, so start, mute, stop and setDisplay run in
     * the order they were posted. Observers are told when a new player starts.
     */
    class CallVideoMediaPlayer : Observable() {
        companion object {
            private val lock = ReentrantLock()

            private var instance: CallVideoMediaPlayer? = null

            fun getInstance(): CallVideoMediaPlayer {
                lock.lock()
                try {
                    if (instance == null) instance = CallVideoMediaPlayer()
                    return instance!!
                } finally {
                    lock.unlock()
                }
            }
        }

        private var videoUri: Uri? = null

        /**
         * Replaced on each successful start and released by stop.
         */
        private var mediaPlayer: MediaPlayer? = null

        /**
         * Refreshed from the visitor configuration on each start; true mutes the video.
         */
        private var needRingtone: Boolean? = false

        /**
         * Started in init and quit by deInit; after it quits, posts to handler fail.
         */
        private var handlerThread: HandlerThread = HandlerThread("CallVideoMediaPlayer")

        private lateinit var handler: Handler

        init {
            logger.i(TAG, "init")
            handlerThread.start()
            handler = Handler(handlerThread.looper)
        }

        /**
         * After quitting, this instance can no longer run posted work, and the next getInstance
         * builds a new player with its own thread.
         */
        fun deInit() {
            lock.withLock {
                logger.i(TAG, "deInit")
                handlerThread.quit()
                instance = null
            }
        }

        /**
         * Skipped when already playing. The posted block fetches the visitor configuration,
         * chooses the video, and builds a looping player with the volume and audio usage for the
         * call direction. It prepares and starts that player, then resets the previous one and
         * notifies observers. A failed post, as after deInit, leads to handleError.
         */
        internal fun start(isIncoming: Boolean, isMediaStarted: Boolean) {
            if (isPlaying()) {
                logger.w(
                    "LC#${CallVideoMediaPlayer::class.simpleName}",
                    "start, is already playing"
                )
                return
            }
            val result = handler.post {
                logger.i(
                    "LC#${CallVideoMediaPlayer::class.simpleName}",
                    "start, isIncoming=$isIncoming, isMediaStarted=$isMediaStarted, mediaPlayer=$mediaPlayer"
                )
                val sdk = LiveConnectCore.defaultInstance ?: return@post

                val error = Ref.ObjectRef<Throwable?>()
                // runBlocking holds the player thread until the configuration arrives, so mute or
                // stop calls posted meanwhile wait behind it.
                val vc = runBlocking {
                    VisitorConfigFetcher(sdk, error)(this)
                }
                error.element?.let {
                    logger.errorException(
                        "LC#${CallVideoMediaPlayer::class.simpleName}",
                        "start, get visitor configuration fail.",
                        it
                    )
                }
                val language = UIKitSettings.language ?: LocaleUtil.getSystemLanguage()
                val appearance = vc?.getAppearance(language)
                // set background sound off
                needRingtone = appearance?.isCallBackgroundSoundOff ?: false

                // The configured background video is used from the local cache or its source when
                // one is set; otherwise the bundled resource is used.
                val videoSourceUri = appearance?.callBackground?.videoUri
                val uri = getVideoUri(sdk, videoSourceUri)
                this.videoUri = uri
                if (uri == null) return@post

                val mediaPlayer = MediaPlayer()
                mediaPlayer.setDataSource(sdk.context, uri)
                mediaPlayer.isLooping = true

                // Example: an outgoing call with background sound off plays silently, while an
                // incoming call with sound on and media not started plays at full volume.
                val isMute = isVideoNeedMute(isMediaStarted, isIncoming)
                mediaPlayer.setVolume(if (isMute) 0.0f else 1.0f, if (isMute) 0.0f else 1.0f)

                // From API 26 audio attributes carry the usage; older releases pick the ring
                // stream for incoming calls and the voice-call stream for outgoing ones.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val type = getAudioUsage(isIncoming, isMute)
                    mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setUsage(type).build())
                } else {
                    mediaPlayer.setAudioStreamType(
                        if (isIncoming) AudioManager.STREAM_RING else AudioManager.STREAM_VOICE_CALL
                    )
                }
                logger.i(
                    "LC#${CallVideoMediaPlayer::class.simpleName}",
                    "start, mediaPlayer.prepare - start"
                )

                try {
                    // prepare blocks this thread. On failure the new player is dropped and the
                    // previous one, if any, stays in place.
                    mediaPlayer.prepare()
                } catch (e: Exception) {
                    logger.w(
                        "LC#${CallVideoMediaPlayer::class.simpleName}",
                        "start, mediaPlayer.prepare error:$e"
                    )
                    return@post
                }

                logger.i(
                    "LC#${CallVideoMediaPlayer::class.simpleName}",
                    "start, mediaPlayer.prepare - end"
                )
                mediaPlayer.start()

                // The old player is reset only after the new one has started, and then the field
                // is replaced.
                this.mediaPlayer?.reset()

                this.mediaPlayer = mediaPlayer

                setChanged()
                // setChanged is required, because notifyObservers does nothing unless the changed
                // flag is set.
                notifyObservers()
            }
            logger.i(
                "LC#${CallVideoMediaPlayer::class.simpleName}",
                "start, result=$result"
            )
            // post returns false when the looper has quit, as after deInit.
            if (!result) handleError()
        }

        /**
         * Posted, so it takes effect after any start already queued; with no player it does
         * nothing.
         */
        fun mute() {
            handler.post {
                mediaPlayer?.setVolume(0.0f, 0.0f)
            }
        }

        /**
         * Stops and releases the player on its thread; the next start creates a new one.
         */
        fun stop() {
            handler.post {
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
            }
        }

        /**
         * Exceptions from setDisplay are only logged; a failed post leads to handleError.
         */
        fun setDisplay(surfaceHolder: SurfaceHolder?) {
            val result = handler.post {
                getLogger().i(
                    TAG,
                    "setDisplay, surfaceHolder=$surfaceHolder, mediaPlayer=${mediaPlayer}"
                )
                try {
                    mediaPlayer?.setDisplay(surfaceHolder)
                } catch (error: Exception) {
                    getLogger().w(TAG, "setDisplay error=$error")
                }
            }
            getLogger().i(TAG, "setDisplay, result=$result")
            if (!result) {
                handleError()
            }
        }

        /**
         * An observer added while a video is already playing is notified right away instead of
         * waiting for the next start.
         */
        @Deprecated("Deprecated in Java")
        override fun addObserver(o: Observer?) {
            super.addObserver(o)
            if (isPlaying()) {
                setChanged()
                notifyObservers()
            }
        }

        /**
         * The video is muted when background sound is off, when media has started, when the
         * current session reports remote busy, or for an outgoing off-net current call whose media
         * has started; otherwise it is audible.
         */
        private fun isVideoNeedMute(isMediaStarted: Boolean, isIncoming: Boolean): Boolean {
            if (needRingtone == true) return true
            if (isMediaStarted) return true
            val currentCallSession = LiveConnectCallController.getInstance().getCurrentCallSession()
            if (currentCallSession?.isRemoteBusy == true) return true
            if (currentCallSession?.callInfo?.direction == CinnoxCallSession.Direction.OUTGOING &&
                currentCallSession!!.callInfo.callType == CinnoxCallSession.CallType.OFFNET &&
                currentCallSession.isMediaStarted
            ) return true

            return false
        }

        /**
         * On the UI thread it shows the general error dialog and tears the player down. With no
         * activity it only logs, and the player stays as it is.
         */
        private fun handleError() {
            LiveConnectActivityStateMonitor.currentActivity?.let { activity ->
                activity.runOnUiThread {
                    showGeneralErrorDialog(activity)
                    deInit()
                }
            } ?: run {
                getLogger().w(TAG, "Can't get current activity")
            }
        }

        /**
         * MediaPlayer.isPlaying throws in some states, and that counts as not playing.
         */
        private fun isPlaying(): Boolean {
            return try {
                mediaPlayer?.isPlaying == true
            } catch (e: Exception) {
                getLogger().w(TAG, "isPlaying, error: $e")
                false
            }
        }

        /**
         * The cache key is the MD5 of the source URL, and a cached file that exists is played from
         * its file URI. Without a file manager or a configured source, the bundled raw video
         * resource is used.
         */
        @Throws(NoSuchAlgorithmException::class)
        private fun getVideoUri(sdk: LiveConnectCore, sourceUri: Uri?): Uri {
            val fileManager = (sdk as? LiveConnectInternalCore)?.fileManager
            if (fileManager != null && sourceUri != null) {
                val sourceString = sourceUri.toString()
                val messageId = sourceString.md5()
                fileManager.getLocalFile(messageId, sourceString, M800FileCategory.OTHER)?.let { file ->
                    if (file.exists()) {
                        return Uri.fromFile(file)
                    }
                }
                // Not cached yet: start caching it and play from the source meanwhile.
                fileManager.downloadFile(
                    messageId,
                    sourceString,
                    M800FileCategory.OTHER,
                    VideoUriProgressListener(sourceString),
                    VideoUriErrorLogger
                )
                return sourceUri
            }
            return Uri.parse("android.resource://${sdk.context.packageName}/raw/lcc5_demo_videocombine")
        }

        /**
         * Incoming calls use ringtone usage, muted outgoing calls use media usage, and audible
         * outgoing calls use voice-communication usage.
         */
        private fun getAudioUsage(isIncoming: Boolean, mute: Boolean): Int {
            return if (isIncoming) {
                AudioAttributes.USAGE_NOTIFICATION_RINGTONE
            } else {
                if (mute) AudioAttributes.USAGE_MEDIA
                else AudioAttributes.USAGE_VOICE_COMMUNICATION
            }
        }
    }

    /**
     * Replaces any showing balance dialog. A zero duration says the call has ended. A positive
     * duration is shown in bold, with wording chosen by whether the plan check passes. The dialog
     * is not cancelable, and OK only dismisses it.
     */
    fun showNoBalanceEndCallDialog(duration: Int) {
        LiveConnectActivityStateMonitor.currentActivity?.let { activity ->
            activity.runOnUiThread {
                if (noBalanceAlertDialog?.isShowing == true) noBalanceAlertDialog?.dismiss()

                val isPlanPassed =
                    FeaturePermissionHelper.getInstance(activity.applicationContext)
                        .checkPlanPermission() is FeaturePermissionHelper.Pass

                val message = if (duration == 0) {
                    activity.getString(R.string.dialogue_description_insufficient_balance_call_ended)
                } else {
                    if (isPlanPassed) {
                        String.format(
                            activity.getString(R.string.dialogue_description_insufficient_balance_call_end_alert_with_permission),
                            duration.toString()
                        ).setBoldKeywords(
                            duration.toString()
                        )
                    } else {
                        String.format(
                            activity.getString(R.string.dialogue_description_insufficient_balance_call_end_alert_no_permission),
                            duration.toString()
                        ).setBoldKeywords(
                            duration.toString()
                        )
                    }
                }

                noBalanceAlertDialog =
                    LiveConnectAlertDialogBuilder(
                        activity,
                        R.style.LiveConnectAlertDialogSingleButtonTheme
                    )
                        .setTitle(R.string.dialogue_title_insufficient_balance)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(
                            R.string.lc_common_text_OK,
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            }
                        )
                        .create()

                noBalanceAlertDialog?.show()
            }
        }
    }

    /**
     * Overload without a service or callback; HandleCallListener then gets the default service
     * name.
     */
    fun handleCall(roomId: String, callInfo: LiveConnectCallInfo) {
        handleCall(roomId, callInfo, null, null)
    }

    fun handleCall(
        roomId: String,
        callInfo: LiveConnectCallInfo,
        engagementId: String?
    ) {
        handleCall(roomId, callInfo, engagementId, null)
    }
}

// Log tag "LC#" plus the simple name of the receiver's class; anonymous classes use the
// name part between the package and the first '$', companions their enclosing class.
internal inline val <reified T : Any> T.TAG: String
    get() {
        // Resolved for the static type at the call site. Example: an anonymous class named
        // pkg.Outer$1 gives Outer, so the tag is LC#Outer; a companion gives its enclosing class's
        // name.
        val name = when {
            T::class.java.isAnonymousClass -> T::class.java.name.run {
                substring(indexOfLast { it == '.' } + 1, indexOfFirst { it == '$' })
            }
            T::class.isCompanion -> T::class.java.enclosingClass?.simpleName
            else -> T::class.java.simpleName
        }
        return "LC#$name"
    }
