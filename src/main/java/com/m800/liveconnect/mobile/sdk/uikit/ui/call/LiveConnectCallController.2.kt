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

class LiveConnectCallController : LifecycleObserver {

    private var needRingtone: Boolean = true

    /**
     * Starts with no value, so observers see null until a list is first set. Outside code only
     * gets the read-only view below.
     */
    private val _handlingCallInfos: MutableLiveData<List<LiveConnectCallInfo>> = MutableLiveData()
    val handlingCallInfos: LiveData<List<LiveConnectCallInfo>> = _handlingCallInfos

    /**
     * Listeners are held weakly so registering does not keep them alive. Cleared references can
     * remain in the list. The copy-on-write list lets callers iterate a snapshot while listeners
     * are added or removed.
     */
    private var callSessionListeners = CopyOnWriteArrayList<WeakReference<CallSessionListener>>()

    private var callHandlingListeners = CopyOnWriteArrayList<WeakReference<CallHandlingListener>>()

    /**
     * Only this class can change the visitor flag, so the limit in use cannot be changed from
     * outside.
     */
    var isVisitor = false
        private set

    private var isCallViewForeground = true

    /**
     * LinkedHashMap keeps calls in insertion order, so iteration follows the order in which calls
     * were added.
     */
    var handlingCallMap: LinkedHashMap<String, LiveConnectCallInfo> =
        LinkedHashMap()

    val engagementCallExtraDataMap: MutableMap<String, EngagementCallExtraData> =
        mutableMapOf()

    val inquiryCacheMap: MutableMap<String, BaseInquiry> = mutableMapOf()

    var createByInstantConferenceRoomId: String? = null

    var currentCallRoomId: String? = null

    /**
     * Iteration works on a snapshot, so adding or removing room ids during a loop does not throw.
     */
    var preparingConferenceCallList: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()

    private var isAppOnForeground = false

    var mOngoingConferenceId: String? = null

    var mLastCallMcSourceTypes: MutableMap<String, M800AnalyticsParam.McSource> = mutableMapOf()

    val mInsufficientBalanceNotifyHelper: InsufficientBalanceNotifyHelper = InsufficientBalanceNotifyHelper

    private val callManagerListener = CallManagerListener(this)

    private var permissionHelper: PermissionHelper? = null

    private var mIsRequestScreenCapturePermission = false

    private var conferenceCallSettingDialog: AlertDialog? = null

    private var noBalanceAlertDialog: AlertDialog? = null

    private var otherCallDialog: AlertDialog? = null

    private var toConferencePrepareDialog: AlertDialog? = null

    private var vibrator: Vibrator? = null

    interface CallSessionListener {
        fun onGotCallSessions(callSessions: List<M800CallSession>)

        fun onGetCallSessionFailed(roomId: String)
    }

    interface CallHandlingListener {
        /**
         * callInfos defaults to null for state changes that carry no call list.
         */
        fun onCallHandlingStateChange(
            state: CallHandlingState,
            callInfos: List<LiveConnectCallInfo>? = null,
        )
    }

    // State shared by all controller instances
    companion object {
        /**
         * A staff user may handle up to two calls at once, while a visitor may handle only one.
         */
        const val CALL_HANDLING_MAX_COUNT_STAFF = 2
        private const val CALL_HANDLING_MAX_COUNT_VISITOR = 1
        private const val NO_CALL_SESSION_TIMEOUT = 10000L
        private const val PING_DURATION_IN_CALL = 1L
        private const val REQUEST_CODE_OUTGOING_CALL_PERMISSION = 803
        private const val UPDATE_PING_STATUS_THRESHOLD = 5

        /**
         * This one instance is shared by every caller, because it lives in the companion object.
         */
        private var sInstance: LiveConnectCallController? = null

        private val CALL_IN_VIBRATION_PATTERN: LongArray

        private val lock = ReentrantLock()

        private var currentCallServiceName: String? = null

        private var currentDefaultAudioStatus = false

        private var currentDefaultVideoStatus = false

        private var currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE? = null

        /**
         * The mutable holder stays private, and only the read-only LiveData is exposed.
         */
        private var _isCameraPreviewOn = MutableLiveData<Boolean>()
        val isCameraPreviewOn: LiveData<Boolean> = _isCameraPreviewOn
    }
}
