package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.content.Context
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.VideoControlViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.sdk.call.common.CallQuality
import java.util.Timer

class AudioCallViewModel : BaseCallViewModel() {
    private val callSessionListener = CallSessionListener()
    private val inquiryListener: InquiryListener = InquiryListener()
    private val roomsListener: RoomsListener = RoomsListener()

    private var isInquiryCallWarmTransferred = false
    /**
     * Starts true, so the warm-transfer API counts as processing until something sets this false.
     */
    private var isWarmTransferApiProcessing = true
    var isVisitor = false

    internal lateinit var context: Context

    private var lastCallData: CallData? = null

    /**
     * Null until a call room is known.
     */
    var currentCallRoomId: String? = null
    private lateinit var userInfoList: ArrayList<Map<LiveConnectCallInfo, UserData>>

    private var currentHoldResume = MutableLiveData(false)
    private var isKeypadDisplayed = MutableLiveData(false)
    private var isEngagementRoomJoined = MutableLiveData(false)
    private var isTransferProcessingLiveData = MutableLiveData(false)
    /**
     * Mutable backing for userInfo; only this class can post new lists.
     */
    private lateinit var _userInfo: MutableLiveData<ArrayList<Map<LiveConnectCallInfo, UserData>>>
    private lateinit var callQualityListeners: MutableList<CallQualityListener>
    private lateinit var engagementAddContactListeners: MutableList<EngagementAddContactListener>

    lateinit var mVideoControlViewModel: VideoControlViewModel

    private var transferConnectionTimer: Timer? = null

    var handlingCallCount: MutableLiveData<Int> = MutableLiveData()

    /**
     * Read-only view of _userInfo; reading it before _userInfo is assigned throws
     * UninitializedPropertyAccessException, like every lateinit here.
     */
    val userInfo: LiveData<ArrayList<Map<LiveConnectCallInfo, UserData>>>
        get() = _userInfo

    /**
     * Callbacks are marked MainThread, so implementations may touch views directly and callers
     * must dispatch to the main thread.
     */
    interface CallQualityListener {
        @MainThread
        fun onCallQualityChange(newQuality: CallQuality)

        @MainThread
        fun onCall3pccFailedChanged(isDisplayPoorNetwork: Boolean)
    }

    interface EngagementAddContactListener {
        @MainThread
        fun onNeedToAddEngagementContact(isCallEnd: Boolean, args: LiveConnectVisitorContactEditPageArgs)
    }

    companion object {

        /**
         * Held as a Long in milliseconds to match Timer scheduling.
         */
        private const val TRANSFER_3PCC_CONNECTION_SUCCESS_THRESHOLD = 3_000L
        private const val REQUEST_CODE_ANSWER_CALL_PERMISSION = 804
        /**
         * Internal so call-end views in this module can share the same 3000 ms hold.
         */
        internal const val CALL_END_VIEW_HOLD_TIME_MS = 3_000L
    }

}
