/*
 * Backs a call screen by keeping one CallData per call in the inherited callDataMap, keyed by room
 * id, and turning call-session events into LiveData that views observe. init registers the
 * controller, room and inquiry listeners, and handleOnGotCallSession attaches control, track and
 * operation listeners to each newly seen session. Session state changes flow through
 * updateUiStatusByCallSession into status text, per-second timers and call state, and an ended
 * call stays visible for 3 seconds before handleCallEndDelay drops it and re-reads the current
 * room. The other methods answer, hold, mute and transfer calls (warm, blind and attended; to
 * staff, numbers, tags or access numbers) and build arguments for chat, contact and conference
 * pages. release and onCleared unregister the listeners and cancel the per-call timers, and
 * onCleared also stops the transfer countdown.
 */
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
import android.app.Application
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.internal.room.LiveConnectRoomsListener
import com.m800.sdk.core.internal.room.M800RoomCursor
import com.m800.sdk.core.internal.staff.LiveConnectCopilot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.CallKEY
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.fetchRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.AudioControllerHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.internal.api.CinnoxRingtoneType
import androidx.annotation.CallSuper
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.isEnableMultiService
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManagerByService
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.track.ITrack
import kotlin.concurrent.schedule
import android.annotation.SuppressLint
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallProxy.LiveConnectCallInfoFragmentStatus
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallProxy.LiveConnectCallInfoFragmentStatus.SINGLE
import com.m800.sdk.call.CinnoxCallSession.Direction.INCOMING
import com.m800.sdk.call.CinnoxCallSession.State.DESTROYED
import com.m800.sdk.call.CinnoxCallSession.State.ESTABLISHED
import com.m800.sdk.call.CinnoxCallSession.State.FORCE_HELD
import com.m800.sdk.call.CinnoxCallSession.State.HELD
import com.m800.sdk.call.CinnoxCallSession.State.REMOTE_HELD
import com.m800.sdk.call.CinnoxCallSession.State.TALKING
import com.m800.sdk.call.CinnoxCallSession.State.TERMINATED
import java.util.TimerTask
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import android.Manifest
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStaffProfileFromUser
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfileData
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendInquiryPickupEventLog
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.recentcontact.LiveConnectRecentContact
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.recentcontact.LiveConnectRecentContactHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getFormattedDurationFromMills
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomFromCallSession
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectCallBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.EngagementModeArgs
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferCallOptions
import androidx.lifecycle.SavedStateHandle
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferError
import com.m800.liveconnect.mobile.sdk.uikit.utils.showCallTransferFailedToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.showInsufficientBalanceNormalDialog
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferInquiryCallOptions
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferStaff
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallFailedIntent
import com.m800.liveconnect.mobile.sdk.uikit.utils.showInquiryCallTransferSuccessToast
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferStaffCallType
import com.m800.liveconnect.mobile.sdk.uikit.utils.handleBlindTransferFailError
import com.m800.liveconnect.mobile.sdk.uikit.utils.checkAndShowBlockCnWarningDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferCallOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferInquiryCallOptions
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataPhoneNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.getOtherSideStaffContactFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.sdk.call.internal.wrapper.CinnoxCallTerminatedReason
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.withContext
import android.app.Activity
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferAction
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getCrmInfoByEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.callNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomType
import com.m800.liveconnect.mobile.sdk.uikit.utils.navigateToPersonalNumberSetting
import com.m800.liveconnect.mobile.sdk.uikit.utils.showCallerIdWarningDialog
import com.m800.sdk.call.internal.api.SwitchConferenceTarget
import com.m800.sdk.core.internal.staff.CinnoxRecentTransferInfo
import com.m800.sdk.core.internal.staff.isSystemBot
import com.m800.sdk.core.network.data.VisitorProfileData
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.room.LiveConnectParticipantImpl
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.room.LiveConnectRoomEventAction
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import com.m800.sdk.core.visitor.LiveConnectVisitorProfileImpl
import com.m800.sdk.core.visitor.LiveConnectTag
import com.m800.sdk.call.lccall.CallLogUtils

// Log tag "LC#<class>", resolved from the static type of the receiver.
private inline val <reified T : Any> T.TAG: String
    get() {
        // For an anonymous class whose name is like pkg.AudioCallViewModel$send$1, the substring
        // runs from after the last '.' to the first '$' and gives AudioCallViewModel. A companion
        // object takes its enclosing class's simple name instead, and any other class uses its own
        // simple name.
        val clazz = T::class.java
        val name = when {
            clazz.isAnonymousClass -> clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
            T::class.isCompanion -> clazz.enclosingClass?.simpleName
            else -> clazz.simpleName
        }
        return "LC#$name"
    }

// Log tag built from the receiver's class name, prefixed with "LC#".
private inline val <reified T : Any> T.logTag: String
    get() {
        // Used unqualified inside AudioCallViewModel, T is inferred as AudioCallViewModel, which
        // is neither anonymous nor a companion. The result is therefore "LC#AudioCallViewModel",
        // the same text as TAG.
        val clazz = T::class.java
        val name = when {
            clazz.isAnonymousClass -> clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
            T::class.isCompanion -> clazz.enclosingClass?.simpleName
            else -> clazz.simpleName
        }
        return "LC#$name"
    }

/**
 * init must run before any session event is handled, because updateUiStatusByCallSession, the
 * answer permission callbacks and the transfer paths all read the lateinit mVideoControlViewModel.
 */
class AudioCallViewModel(application: Application) : BaseCallViewModel(application) {
    /**
     * Set to true only in the success callback of an inquiry warm transfer, and nothing shown
     * resets it.
     */
    private var isInquiryCallWarmTransferred = false

    /**
     * Filled in by init from the signed-in user's type. When it is true,
     * changeToBusyForPendingInquiry returns at once, so busy switching only happens for
     * non-visitor users.
     */
    var isVisitor = false

    /**
     * Holds a copy of the ended call's CallData. It is taken only when that call was the single
     * entry in callDataMap, so getLastCallData still has data after the entry is removed.
     */
    private var lastCallData: CallData? = null

    /**
     * This room id is the key used by getCurrentCallInfo, getCurrentCallSession and the hold, mute
     * and transfer actions. init seeds it from callController, handleCallEndDelay re-reads it
     * after dropping a call, and release sets it back to null.
     */
    var currentCallRoomId: String? = null

    /**
     * Posted true when roomsListener reports a join of the current call room, or when
     * checkEngagementInquiry finds the room's inquiry ONGOING. It is never set back to false.
     */
    private var isEngagementRoomJoined = MutableLiveData(false)

    /**
     * Reading this before init assigns it throws UninitializedPropertyAccessException.
     */
    internal lateinit var mVideoControlViewModel: VideoControlViewModel

    /**
     * The single pending 3PCC countdown that starts after a call transfer.
     * cleanTransferConnectionTimer cancels it and sets it to null, so a new countdown never
     * overlaps an old one.
     */
    private var transferConnectionTimer: Timer? = null

    /**
     * init replaces this with a new instance seeded with the map size. Observers must therefore
     * subscribe after init, or they keep watching the old, unused instance.
     */
    var handlingCallCount: MutableLiveData<Int> = MutableLiveData()

    interface CallQualityListener {
        @MainThread
        fun onCallQualityChange(newQuality: CallQuality)

        @MainThread
        fun onCall3pccFailedChanged(isDisplayPoorNetwork: Boolean)
    }

    /**
     * isCallEnd is true when the triggering state was TERMINATED or DESTROYED.
     * checkEngagementInquiry delivers the callback through withContext(Dispatchers.Main).
     */
    interface EngagementAddContactListener {
        @MainThread
        fun onNeedToAddEngagementContact(isCallEnd: Boolean, args: LiveConnectVisitorContactEditPageArgs)
    }

    companion object {
        private const val TRANSFER_3PCC_CONNECTION_SUCCESS_THRESHOLD = 3_000L

        /**
         * Tags the answer-time permission request, and onPermissionsGranted only answers the call
         * when the returned code matches this value.
         */
        private const val REQUEST_CODE_ANSWER_CALL_PERMISSION = 804

        /**
         * Same length as the 3000 ms delay that handleCallEndDelay waits before dropping an ended
         * call.
         */
        internal const val CALL_END_VIEW_HOLD_TIME_MS = 3_000L

        /**
         * Period of the per-call timer in handleTalkingState, so status and recording text refresh
         * once a second.
         */
        private const val ONE_SECOND = 1000L

        private const val TAG = "LC#AudioCallViewModel"
    }

    /**
     * A plain list, so registering the same listener twice delivers each event twice. unregister
     * removes only one occurrence per call.
     */
    private var callQualityListeners: MutableList<CallQualityListener> = ArrayList()

    private var engagementAddContactListeners: MutableList<EngagementAddContactListener> = ArrayList()

    /**
     * Application context, so it outlives any activity. Dialogs are instead shown on
     * LiveConnectActivityStateMonitor.currentActivity.
     */
    internal val context: Context = application.applicationContext

    /**
     * Each element is a one-entry map from a call info to its display data. updateUserData keeps
     * at most one element per call info key.
     */
    private var userInfoList = ArrayList<Map<LiveConnectCallInfo, UserData>>()

    /**
     * Every post sends this same list instance. Observers hold the list object that later updates
     * go on changing.
     */
    private var _userInfo = MutableLiveData<ArrayList<Map<LiveConnectCallInfo, UserData>>>()

    internal val userInfo: LiveData<ArrayList<Map<LiveConnectCallInfo, UserData>>> = _userInfo

    /**
     * A successful lookup hands the sessions to handleOnGotCallSession. A failed lookup marks that
     * room's call as failed through cancelCall.
     */
    private val callSessionListener = object : LiveConnectCallController.CallSessionListener {
        override fun onGotCallSessions(callSessions: List<M800CallSession>) {
            logger.i(TAG, "onGotCallSessions: $callSessions")
            handleOnGotCallSession(callSessions)
        }

        override fun onGetCallSessionFailed(roomId: String) {
            logger.w(TAG, "onGetCallSessionFailed: $roomId")
            cancelCall(roomId)
        }
    }

    /**
     * Only the two pick-up callbacks act, and only for the current call room. All other inquiry
     * events are ignored here.
     */
    private val inquiryListener = object : LiveConnectInquiryListener {
        override fun onPickedUpInquiry(inquiry: BaseInquiry) {
            val inquiryRoomId = inquiry.roomId
            // The inquiry stored on the call info is refreshed for visitors and agents alike.
            if (inquiryRoomId == currentCallRoomId) {
                val callData = callDataMap[inquiryRoomId]
                if (callData != null) {
                    val callInfoLiveData = callData.callInfo
                    if (callInfoLiveData != null) {
                        val callInfo = callInfoLiveData.value
                        // The stored call info is changed in place and the same object is posted
                        // again, so observers are notified even though the reference stays the
                        // same.
                        callInfo?.inquiry = inquiry
                        callInfoLiveData.postValue(callInfo)
                        // Returning here skips the error log, which is reached only when the room
                        // has no CallData or no call-info LiveData.
                        return
                    }
                }
                logger.e(TAG, "onPickedUpInquiry, can't get call info")
            }
        }

        override fun onMissedInquiry(inquiry: BaseInquiry) {

        }

        override fun onTerminatedInquiry(inquiry: BaseInquiry, trigger: String?) {

        }

        override fun onTransferInquiry(inquiry: BaseInquiry, isBlindTransfer: Boolean, trigger: String?) {

        }

        override fun onInquiryMessageNoBalance(
            inquiryId: String,
            roomId: String,
            userEid: String
        ) {

        }

        override fun onStaffAdded(inquiry: BaseInquiry, trigger: String?) {

        }

        override fun onStaffRemoved(inquiry: BaseInquiry) {

        }

        override fun onTransferInquiryMissed(inquiry: BaseInquiry) {

        }

        override fun onTransferInquiryTerminate(inquiry: BaseInquiry) {

        }

        override fun onVisitorFirstReplied(inquiry: BaseInquiry) {

        }

        override fun onTransferInquiryPickedUp(inquiry: BaseInquiry) {
            val inquiryRoomId = inquiry.roomId
            // Same handling as onPickedUpInquiry, applied to a transferred inquiry that has been
            // picked up.
            if (inquiryRoomId == currentCallRoomId) {
                val callData = callDataMap[inquiryRoomId]
                if (callData != null) {
                    val callInfoLiveData = callData.callInfo
                    if (callInfoLiveData != null) {
                        val callInfo = callInfoLiveData.value
                        callInfo?.inquiry = inquiry
                        callInfoLiveData.postValue(callInfo)
                        return
                    }
                }
                logger.e(TAG, "onPickedUpTransferInquiry, can't get call info")
            }
        }

        override fun onRejectInquiry(inquiry: BaseInquiry) {

        }

        override fun onTakeOver(inquiry: BaseInquiry) {

        }

        override fun onInquiryAiSuggestListUpdated(inquiryId: String) {

        }

        override fun onPendingInquiry(inquiry: BaseInquiry) {

        }

        override fun onReplyInquiry(inquiry: BaseInquiry) {

        }

        override fun onSuggestReplyFail(
            inquiryId: String,
            errorCode: Int,
            errorMsg: String
        ) {

        }

        override fun onSuggestReplyProcessing(inquiryId: String) {

        }

        override fun onSuggestReplySuccess(
            inquiryId: String,
            suggestReplies: List<LiveConnectCopilot>
        ) {

        }

        override fun onWhatsappConversationUpdated(inquiry: BaseInquiry) {

        }

    }

    /**
     * Only onJoined has behaviour. The other room events are received and ignored.
     */
    private val roomsListener = object : LiveConnectRoomsListener {
        override fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction) {
            logger.i(
                TAG,
                "onJoined, roomId=$roomId, currentCallRoomId=$currentCallRoomId"
            )
            // Joins of other rooms are ignored, so the flag tracks only the room of the current
            // call.
            if (roomId == currentCallRoomId) {
                isEngagementRoomJoined.postValue(true)
            }
        }

        override fun onRoomUnHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {

        }

        override fun onRoomTyping(roomId: String, eid: String) {

        }

        override fun onLeave(roomId: String, eventAction: LiveConnectRoomEventAction) {

        }

        override fun onInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {

        }

        override fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction) {

        }

        override fun onRoomPin(roomId: String, eventAction: LiveConnectRoomEventAction) {

        }

        override fun onRoomHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {

        }

        override fun onRoomUnpin(roomId: String, eventAction: LiveConnectRoomEventAction) {

        }

        override fun onRoomInfoUpdated(roomId: String, eventAction: LiveConnectRoomEventAction) {

        }

        override fun onNotifyInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {

        }

        override fun onRoomCursorUpdated(cursor: M800RoomCursor) {

        }

        override fun onRoomDeleted(roomId: String, eventAction: LiveConnectRoomEventAction) {

        }

        override fun onRoomLastMessageUpdated(
            lastMessage: M800Message,
            isPlaceholder: Boolean
        ) {

        }

    }

    /**
     * Set through setKeypad with postValue, so the value reaches observers on the main thread.
     */
    var isKeypadDisplayed: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Works as a hold-button gate: setHold sets it to false while a hold or unhold request is in
     * flight, and onHoldFinish or onUnHoldFinish for the current call post true again. While it is
     * null, setHold still proceeds.
     */
    var currentHoldResume: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * handleCallTransferSwapCallData posts true, and the private setter keeps writes inside this
     * class.
     */
    var isTransferProcessingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

        private set

    internal fun updateUserData(newVal: Map<LiveConnectCallInfo, UserData>) {
        // Replace the existing entry that shares a call with newVal
        val index = userInfoList.firstOrNull { map ->
            newVal.keys.any { key ->
                map.keys.contains(key)
            }
        }
        // Example: with the list holding {A→u1} and {B→u2}, a new {A→u3} matches the first map, so
        // the list becomes [{B→u2}, {A→u3}] and the updated call moves to the end. With no match,
        // remove(newVal) takes out nothing unless an equal map is already present, and newVal is
        // appended.
        userInfoList.remove(index ?: newVal)
        userInfoList.add(newVal)
        _userInfo.postValue(userInfoList)
        getLogger().i(TAG, "updateUserData, newVal: $newVal, currentList: $userInfoList")
    }

    fun registerCallQualityListener(listener: CallQualityListener) {
        getLogger().i(TAG, "registerCallQualityListener, listener=$listener")
        // No check for duplicates is made, so a second registration of the same listener adds a
        // second entry.
        callQualityListeners.add(listener)
    }

    fun unregisterCallQualityListener(listener: CallQualityListener) {
        getLogger().i(TAG, "unregisterCallQualityListener")
        callQualityListeners.remove(listener)
    }

    /**
     * Listeners are called in registration order on the caller's thread. Here that is the
     * session's track-listener thread, through handleCallQualityEvent.
     */
    private fun notifyCallQualityListeners(newCallQuality: CallQuality) {
        callQualityListeners.forEach { listener ->
            listener.onCallQualityChange(newCallQuality)
        }
    }

    /**
     * Called with true from the 3-second transfer countdown and with false when a 3PCC END event
     * arrives.
     */
    internal fun notify3pccEventListeners(isDisplayPoorNetwork: Boolean) {
        callQualityListeners.forEach { listener ->
            listener.onCall3pccFailedChanged(isDisplayPoorNetwork)
        }
    }

    fun registerEngagementAddContactListener(listener: EngagementAddContactListener) {
        getLogger().i(TAG, "registerEngagementAddContactListener, listener=$listener")
        engagementAddContactListeners.add(listener)
    }

    fun unregisterEngagementAddContactListener(listener: EngagementAddContactListener) {
        getLogger().i(TAG, "unregisterEngagementAddContactListener")
        engagementAddContactListeners.remove(listener)
    }

    /**
     * Every registered listener gets the same arguments, in registration order.
     */
    private fun notifyEngagementAddContactListeners(
        isCallEnd: Boolean,
        args: LiveConnectVisitorContactEditPageArgs
    ) {
        getLogger().i(TAG, "notifyEngagementAddContactListeners, isCallEnd=$isCallEnd")
        engagementAddContactListeners.forEach { listener ->
            listener.onNeedToAddEngagementContact(isCallEnd, args)
        }
    }

    /**
     * Entering NO_NETWORK starts the reconnecting tone. Any move from NO_NETWORK to another
     * quality stops it, and moves between two other qualities leave tones alone.
     */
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
                    if (oldCallQuality == CallQuality.NO_NETWORK) {
                        AudioControllerHelper.stopTone(audioController)
                    }
                }
            }
        }
        // Listeners are told about the new quality even when no audio controller is available and
        // no tone was played.
        notifyCallQualityListeners(newCallQuality)
    }

    /**
     * Undoes what init registered. It also resets chatUnreadCount to 0, empties the user-data
     * list, stops the transfer countdown and releases each call's session listeners and timer.
     */
    override fun onCleared() {
        super.onCleared()
        getLogger().i(TAG, "onCleared, this=${this}")
        callController.unregisterCallSessionListener(callSessionListener)
        LiveConnectCore.getDefaultInstance()?.run {
            roomManager?.unRegisterRoomsListener(roomsListener)
            inquiryManager?.unregisterInquiryListener(inquiryListener)
        }

        // postValue is used because onCleared is not guaranteed to run at a point where a direct
        // LiveData set is wanted; the value reaches observers later on the main thread.
        chatUnreadCount.postValue(0)
        userInfoList.clear()
        cleanTransferConnectionTimer()
        releaseCallDataCallSessionListenerAndTimer()
    }

    /**
     * Unregisters only the listeners that handleOnGotCallSession stored on each CallData. Entries
     * without a session still have their timer stopped.
     */
    private fun releaseCallDataCallSessionListenerAndTimer() {
        for (callData in callDataMap.values) {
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
            // cancel stops future runs of the per-call timer, and purge drops the cancelled tasks
            // from its queue.
            callData.timer.cancel()
            callData.timer.purge()
        }
    }

    /**
     * Clears the current room, unregisters the controller, room and inquiry listeners, releases
     * per-call listeners and timers, then empties callDataMap before calling super.release.
     */
    @CallSuper
    override fun release() {
        // The Throwable is passed only so the log shows the stack trace of whoever called release.
        getLogger().i(TAG, "release - this=$this", Throwable())

        currentCallRoomId = null
        callController.unregisterCallSessionListener(callSessionListener)

        LiveConnectCore.defaultInstance?.roomManager?.unRegisterRoomsListener(roomsListener)
        LiveConnectCore.defaultInstance?.inquiryManager?.unregisterInquiryListener(inquiryListener)

        releaseCallDataCallSessionListenerAndTimer()
        // The map is cleared only after releaseCallDataCallSessionListenerAndTimer has walked it.
        // Clearing first would leave the session listeners registered.
        callDataMap.clear()
        super.release()

        // Posted after clear, so the count observers see here is always 0.
        handlingCallCount.postValue(callDataMap.size)
    }

    override fun enableAutoRelease() {
        super.enableAutoRelease()
    }

    override fun disableAutoRelease() {
        super.disableAutoRelease()
    }

    /**
     * The order matters. super.init runs first, then the video view model and current room are set
     * before any listener is registered, and verifyCallSessions runs last so it can check the
     * callDataMap entries that are already there.
     */
    @CallSuper
    internal fun init(videoControlViewModel: VideoControlViewModel) {
        getLogger().i(TAG, "init - start, this=$this")

        super.init()

        mVideoControlViewModel = videoControlViewModel
        currentCallRoomId = callController.currentCallRoomId
        // Creating a new instance, rather than posting a value, gives new observers the current
        // count at once.
        handlingCallCount = MutableLiveData(callDataMap.size)
        callController.registerCallSessionListener(callSessionListener)

        val liveConnectCore = LiveConnectCore.defaultInstance
        // Only a user whose type is VISITOR counts as a visitor. A missing core, manager or user
        // leaves isVisitor false.
        isVisitor = liveConnectCore
            ?.authenticationManager
            ?.currentUser
            ?.type == LiveConnectUserType.VISITOR

        liveConnectCore?.roomManager?.registerRoomsListener(roomsListener)
        liveConnectCore?.inquiryManager?.registerInquiryListener(inquiryListener)

        // Runs after listener registration, so any entry without a live session is turned into a
        // failed call right away.
        verifyCallSessions()

        getLogger().i(TAG, "initialize - end, currentCallRoomId=$currentCallRoomId, " +
                "callDataMap.size=${callDataMap.size}, callDataMap=${callDataMap}")
    }

    internal fun getVideoControlViewModel(): VideoControlViewModel {
        return mVideoControlViewModel
    }

    /**
     * Cancels every callDataMap entry whose room has no matching session in the call manager. If
     * the call manager itself is null, no session is found and every entry is cancelled.
     */
    private fun verifyCallSessions() {
        if (isEnableMultiService(context)) {
            for (callData in callDataMap.values) {
                // In multi-service mode each call is checked against the call manager of its own
                // serviceId. Otherwise a single default call manager is asked for all rooms.
                val callManager = getCallManagerByService(callData.callInfo.value?.serviceId)
                if (callManager?.callSessions?.firstOrNull { callSession ->
                        callSession.callInfo.roomId == callData.callInfo.value?.roomId
                    } != null) {
                    // found callSession
                    continue
                }
                getLogger().w(TAG, "verifyCallSessions, no callSession for roomId=${callData.callInfo.value?.roomId}")
                // An entry whose call info or room id is null cannot be cancelled here and stays
                // in the map.
                callData.callInfo.value?.roomId?.let { roomId ->
                    cancelCall(roomId)
                }
            }
        } else {
            val callManager = getCallManager()
            val callSessions = callManager?.callSessions
            val roomIds = callDataMap.keys
            // cancelCall does not remove the entry straight away; removal waits for
            // handleCallEndDelay's timer. Iterating the key set while calling it therefore does
            // not change the map during the loop.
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

	/**
	 * Attaches a session to its CallData the first time the session is seen. It builds and stores
	 * the three listener objects, registers them, and pushes the session's present state to the
	 * UI. Sessions whose CallData already holds a session are skipped, so repeated deliveries do
	 * not register listeners twice.
	 */
	fun handleOnGotCallSession(sessions: List<M800CallSession>) {
		logger.i(
			"handleOnGotCallSession, sessions.size=${sessions.size}"
		)

		for (callSession in sessions) {
			val roomId = callSession.callInfo.roomId
			val callData = callDataMap[roomId]

			if (callData?.callSession != null) {
				continue
			} else {
				// null，add callSession or update callSession
				callDataMap[roomId]?.callSession = callSession
				callDataMap[roomId]?.isSilenceRecording?.postValue(callSession.isSilenceRecording)
				// A missing entry also reads as a null eId here, so updateEid is launched even for
				// rooms that have no CallData.
				if (callDataMap[roomId]?.eId == null) {
					updateEid(callSession)
				}
				val controlListener = object : M800CallSession.M800ControlListener {

					override fun onStateChange(
						session: CinnoxCallSession,
						state: CinnoxCallSession.State
					) {
						logger.i("onCallStateChanged, state=$state, roomId=${session.callInfo.roomId}")
						// The cast assumes every CinnoxCallSession delivered here is an
						// M800CallSession. If it is not, a ClassCastException is thrown.
						updateUiStatusByCallSession(session as M800CallSession, state)
					}

					override fun onSpeakerStatusChanged(status: Boolean) {
						logger.i(" onSpeakerStatusChanged status = $status")
						// Uses the session captured from the loop, not a parameter. Re-running the
						// UI update with an unchanged state only refreshes recording info and the
						// engagement check, because updateUiStatusByCallSession stops at the
						// same-state test.
						val currentState = callSession.state
						if (currentState != null) {
							updateUiStatusByCallSession(callSession, currentState)
						}
					}

					override fun onHoldFinish(callSession: M800CallSession) {
						// Only the current call's hold result re-enables the hold button. Results
						// for a background call leave currentHoldResume as it is.
						if (callSession.callInfo.callId == currentCallSession?.callInfo?.callId) {
							currentHoldResume.postValue(true)
						}
					}

					override fun onUnHoldFinish(callSession: M800CallSession) {
						if (callSession.callInfo.callId == currentCallSession?.callInfo?.callId) {
							currentHoldResume.postValue(true)
						}
					}

					override fun onRecordingChanged(
						session: M800CallSession,
						isRecordinged: Boolean
					) {
						// roomId is the value captured from the loop iteration that created this
						// listener. The entry may already be gone when an ended call has been
						// dropped, hence the null check.
						val callData = callDataMap[roomId]
						if (callData == null) {
							logger.i("onRecordingChanged, got null callData for roomId=$roomId, callDataMap=$callDataMap")
							return
						}
						val duration = getRecordingDurationText(session)
						callData.recordingTime.postValue(duration)
						callData.isRecording.postValue(isRecordinged)
					}

					override fun onConferenceCallOutReject(
						callSession: M800CallSession,
						event: M800CallSession.M800CallConferenceCallOutRejectEventAction
					) {
					}

					override fun onRecordingError(
						session: M800CallSession,
						callRecordingEventAction: M800CallSession.M800CallRecordingEventAction
					) {
					}
				}

				val trackListener = object : M800CallSession.M800TrackListener {
					// Quality changes feed handleCallQualityEvent, which drives the reconnecting
					// tone and notifies the call-quality listeners.
					override fun onVoiceQualityChanged(
						callSession: M800CallSession,
						oldQuality: CallQuality,
						newQuality: CallQuality
					) {
						logger.i("onVoiceQualityChanged old = $oldQuality new = $newQuality")
						handleCallQualityEvent(newQuality, oldQuality)
					}

					override fun onAddTrack(track: ITrack) {
					}

					override fun onMediaWillStart(
						callSession: M800CallSession,
						media: M800CallSession.Media
					) {
					}

					override fun onFrameStatusChanged(
						callSession: M800CallSession,
						trackId: String,
						width: Int,
						height: Int,
						rotation: Int
					) {
					}

					override fun onRemoteVideoStatusChanged(
						callSession: M800CallSession,
						trackIdList: List<String>,
						userEId: String,
						type: M800CallSession.VideoTrackType,
						enabled: Boolean
					) {
						// The log entry is tagged with the current call's id, which is not
						// necessarily the session the event came from.
						CallLogUtils.sendUICallLog(
							logger,
							currentCallSession?.callInfo?.callId,
							null,
							CallLogUtils.CallLogState.REMOTE_VIDEO_ON_OFF,
							"{${userEId}}, Video/Screen: $enabled"
						)
					}
				}
				val operationListener = object : M800CallSession.M800OperationListener {
					override fun onCallTransferred(callSession: M800CallSession) {
						logger.i(" onCallTransferred callSession roomId = ${callSession.callInfo.roomId}, callId = ${callSession.callInfo.callId}")
						cleanTransferConnectionTimer()
						// Any earlier pending timer is cancelled first, so only one countdown
						// runs. If no 3PCC END event arrives within 3000 ms, listeners are told
						// true on the main thread. An END event cancels the countdown and reports
						// false instead.
						transferConnectionTimer = Timer().apply {
							// no 3PCC end event within 3 seconds after the transfer
							schedule(3000L) {
								viewModelScope.launch { notify3pccEventListeners(true) }
							}
						}

						// The swap runs after the countdown is armed, so the 3-second window
						// starts when the transfer event arrives.
						handleCallTransferSwapCallData(callSession)
					}

					override fun onCallToConferenceStart(callSession: M800CallSession) {}

					override fun onSipGatewayOfferFailed(
						callSession: M800CallSession,
						throwable: Throwable
					) {
					}

					override fun on3pccEventChanged(event: M800CallSession.Event3pcc) {
						logger.i(" on3pccEventChanged event = $event")
						// Only the END type matters: it stops the countdown and reports false.
						// Other 3PCC event types are logged and dropped.
						if (event.eventType3pcc == M800CallSession.EventType3pcc.END) {
							cleanTransferConnectionTimer()
							notify3pccEventListeners(false)
						}
					}
				}
				// Keeping the listener objects on CallData lets
				// releaseCallDataCallSessionListenerAndTimer unregister exactly these instances
				// later.
				callDataMap[roomId]?.callSessionControlListener = controlListener
				callDataMap[roomId]?.callSessionTrackListener = trackListener
				callDataMap[roomId]?.callSessionOperationListener = operationListener

				// callSession was assigned just above, so these calls reach the new session
				// whenever the entry exists.
				callDataMap[roomId]?.callSession?.registerCallSessionListener(controlListener)
				callDataMap[roomId]?.callSession?.registerTrackListener(trackListener)
				callDataMap[roomId]?.callSession?.registerOperationListener(operationListener)

				// A session can already be past its first state when it is delivered, so its
				// present state is applied at once instead of waiting for the next change.
				val currentState = callSession.state
				if (currentState != null) {
					updateUiStatusByCallSession(callSession, currentState)
				}
			}
		}
	}

    /**
     * isTransferProcessingLiveData is posted true before any check. The swap itself needs CallData
     * for the current room and a room id on the new session, and runs on the IO dispatcher through
     * the five-argument handleCallTransferSwapCallData with the old room id.
     */
    private fun handleCallTransferSwapCallData(callSession: M800CallSession) {
        isTransferProcessingLiveData.postValue(true)
        val tempCallData = callDataMap[currentCallRoomId]
        if (tempCallData != null) {
            val tempRoomId = currentCallRoomId
            val newRoomId = callSession.callInfo.roomId ?: return
            CoroutineScope(Dispatchers.IO).launch {
                // return@launch only ends this coroutine; it stops the swap when currentCallRoomId
                // was null at the time it was read.
                handleCallTransferSwapCallData(newRoomId, tempCallData, callSession, this@AudioCallViewModel, tempRoomId ?: return@launch)
            }
        }
    }

    private fun updateEid(session: M800CallSession) {
        // The lookup runs on the IO dispatcher in a scope not tied to viewModelScope, so clearing
        // the view model does not cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            AudioCallViewModelUpdateEid(session, this@AudioCallViewModel).run()
        }
    }

    /**
     * Recording info and the engagement check are refreshed on every call, even for a repeated
     * state. Only the status and timer work below the same-state test is skipped. Writes from
     * background threads go through postValue.
     */
    private fun updateUiStatusByCallSession(session: M800CallSession, state: CinnoxCallSession.State) {
        val roomId = session.callInfo.roomId
        if (roomId == null) {
            logger.i("LC#${tagName()}", "updateUiStatusByCallSession, roomId is null")
            return
        }
        val callData = callDataMap[roomId]

        if (callData == null) {
            logger.i(
                "LC#${tagName()}",
                "updateUiStatusByCallSession, got null callData for roomId=$roomId, callDataMap=$callDataMap"
            )
            return
        }
        callData.isRecording.postValue(session.isRecording)
        callData.recordingTime.postValue(getRecordingDurationText(session))

        checkEngagementInquiry(session, state)

        val oldState = callDataMap[roomId]?.callState?.value
        // Comparing with the stored state means a second TALKING event does not restart the
        // per-second timer.
        if (oldState == state) {
            logger.i("LC#${tagName()}", "same state $state. ignore it")
            return
        }

        logger.i("LC#${tagName()}", "updateUiStatusByCallSession, state=$state, roomId=$roomId, callData.status=${callData.status}, callData=$callData")

        val isIncomingCall = session.callInfo.direction == INCOMING
        // Maps the number of calls in progress to a fragment status. The busy suffix below applies
        // only when that status is SINGLE.
        val numCallFragments = LiveConnectCallInfoFragmentStatus.fromValue(callDataMap.size)
        when(state) {
            ESTABLISHED -> {
                // Checks run in order: an incoming conference, then incoming video, then incoming
                // audio. For outgoing calls, a busy remote gets "(busy)" added only when a single
                // call is shown, and every other outgoing case shows plain "Calling".
                if (isIncomingCall && session.isConferenceCall) {
                    callData.status.postValue(context.getString(R.string.lc_call_text_statusIncomingConfCall))
                } else if (isIncomingCall && session.isIncludeVideo) {
                    callData.status.postValue(context.getString(R.string.lc_call_text_statusIncomingVideoCall))
                } else if (isIncomingCall) {
                    callData.status.postValue(context.getString(R.string.lc_call_text_statusIncomingAudioCall))
                } else if (session.isRemoteBusy && numCallFragments == SINGLE) {
                    callData.status.postValue("${context.getString(R.string.lc_call_text_statusCalling)} (${context.getString(R.string.lc_callee_is_busy)})")
                } else {
                    callData.status.postValue(context.getString(R.string.lc_call_text_statusCalling))
                }
            }
            TALKING -> handleTalkingState(callData, session)
            // Stops the talking timer, records the result and shows the end text at once. The
            // entry stays in the map until DESTROYED schedules its removal.
            TERMINATED -> {
                callData.timer.cancel()
                callData.timer.purge()
                callData.callResult = session.callInfo.terminatedReason?.terminatedResult
                callData.status.postValue(getCallEndStatus(session))
                // The custom-cause toast runs in viewModelScope, and checkCustomCause switches to
                // the main dispatcher before showing it.
                viewModelScope.launch {
                    session.callInfo.terminatedReason?.let { checkCustomCause(it) }
                }
            }
            // Held states share the talking path. The restarted timer reads session.state on each
            // tick, so the status shows the hold label instead of a duration.
            REMOTE_HELD, HELD, FORCE_HELD -> handleTalkingState(callData, session)
            DESTROYED -> {
                // mLastCallId is set from the destroyed session, and handleCallEndDelay removes
                // the entry 3 seconds later.
                callData.callResult = session.callInfo.terminatedReason?.terminatedResult
                handleCallEndDelay(roomId)
                mLastCallId = session.callInfo.callId
            }
            else -> Unit
        }

        // LiveData.setValue throws when called off the main thread, so background callers post
        // instead. On the main thread the direct set lets observers see the new state at once.
        if (Looper.getMainLooper()?.thread != Thread.currentThread()) {
            callDataMap[roomId]?.callState?.postValue(state)
        } else {
            callDataMap[roomId]?.callState?.value = state
        }
        // Only the current call drives the shared call state and the camera toggle. Background
        // calls update only their own CallData.
        if (roomId == currentCallRoomId) {
            mCurrentCallState.postValue(state)
            logger.i("LC#${tagName()}", "updateUiStatusByCallSession  session isLocalVideoEnabled = ${session.isLocalVideoEnabled}")
            mVideoControlViewModel.isCameraOpenLiveData.postValue(session.isLocalVideoEnabled)
        }
    }

    /**
     * A java.util.Timer cannot be rescheduled once cancelled, so a new Timer replaces the old one
     * on each entry into a talking or held state. The task runs at once and then every second.
     */
    private fun handleTalkingState(callData: BaseCallViewModel.CallData, session: M800CallSession) {
        callData.timer.cancel()
        callData.timer.purge()
        callData.timer = Timer()
        // Refreshes the talking/hold status and recording time every second
        callData.timer.schedule(object : TimerTask() {
            override fun run() {
                val talkingTime = getTalkingDurationText(session)
                when (session.state) {
                    TALKING -> callData.status.postValue(talkingTime)
                    // States other than talking and held post nothing, so the last text stays
                    // until a later transition replaces it.
                    HELD, REMOTE_HELD, FORCE_HELD -> callData.status.postValue(context.getString(R.string.lc_call_button_hold))
                    else -> Unit
                }
                // Only true is posted here. A recording that stops is reported through
                // onRecordingChanged, not by this tick.
                if (session.isRecording) {
                    callData.isRecording.postValue(true)
                    val recordingTime = getRecordingDurationText(session)
                    callData.recordingTime.postValue(recordingTime)
                }
            }
        }, 0, ONE_SECOND)
        // Each move into talking or held also tries to save the recent contact, which needs a
        // session, eId, call info and title.
        setRecentContact(callData)
    }

    /**
     * The snapshot is taken only when exactly one call exists. After 3000 ms the entry is removed,
     * currentCallRoomId is re-read from callController, and the call count and current state are
     * posted again. Each call creates its own Timer thread.
     */
    private fun handleCallEndDelay(roomId: String) {
        if (callDataMap.size == 1) {
            lastCallData = callDataMap[roomId]?.copy()
        }
        // Drop the ended call's data after a short delay so its end status stays visible
        Timer().schedule(object : TimerTask() {
            override fun run() {
                callDataMap.remove(roomId)
                // After the ended call is removed, the controller's current room becomes this view
                // model's current room, which can be another call still in progress or null.
                currentCallRoomId = callController.currentCallRoomId
                logger.i(TAG, "updateUiStatusByCallSession, callDataMap.size=${callDataMap.size}")

                handlingCallCount.postValue(callDataMap.size)
                // When no call remains, or the new current room has no entry, null is posted as
                // the current state.
                mCurrentCallState.postValue(callDataMap[currentCallRoomId]?.callState?.value)

                cleanTransferConnectionTimer()
            }
        }, 3000L)
    }

    /**
     * Returns the status text to show for an ended call, based on its terminated result.
     */
    private fun getCallEndStatus(callSession: M800CallSession): String {
        val terminateReason = callSession.callInfo.terminatedReason

        logger.i(TAG, "getCallEndStatus, terminateResult=${terminateReason?.terminatedResult}, " +
                "terminateReason=${terminateReason?.terminatedReason}")

        // With no terminated reason the status is empty, so the UI shows no end text.
        if (terminateReason == null) return ""

        var callEndStatus = ""
        // Example: CANCEL on an outgoing call shows "canceled" but on an incoming one "missed".
        // TIMEOUT shows "no answer" when outgoing and "canceled" when incoming. Results not listed
        // leave the text empty.
        when (terminateReason.terminatedResult) {
            CinnoxCallResult.REJECT -> {
                callEndStatus = context.getString(R.string.lc_call_text_statusCallDeclined)
            }
            CinnoxCallResult.CANCEL -> {
                callEndStatus = if (callSession.callInfo.direction == CinnoxCallSession.Direction.OUTGOING) {
                    context.getString(R.string.lc_call_text_statusCallCanceled)
                } else {
                    context.getString(R.string.lc_call_text_statusCallMissed)
                }
            }
            CinnoxCallResult.TIMEOUT -> {
                callEndStatus = if (callSession.callInfo.direction == CinnoxCallSession.Direction.OUTGOING) {
                    context.getString(R.string.lc_call_text_statusNoAnswer)
                } else {
                    context.getString(R.string.lc_call_text_statusCallCanceled)
                }
            }
            CinnoxCallResult.HANGUP -> {
                // The text for a hangup includes the talking duration at the moment of this call,
                // for example a formatted 00:42.
                callEndStatus = context.getString(R.string.lc_call_text_statusCallEndedByUser, getTalkingDurationText(callSession))
            }
            CinnoxCallResult.ERROR, CinnoxCallResult.UNKNOWN, CinnoxCallResult.MEDIA_TIMEOUT, CinnoxCallResult.API_FAIL -> {
                callEndStatus = context.getString(R.string.lc_call_text_statusFailedToConnect)
            }
            CinnoxCallResult.CANCEL_BY_OTHER_PERSON -> {
                callEndStatus = context.getString(R.string.lc_calc_call_text_status_cancel_by_other_staff)
            }
            CinnoxCallResult.CANCEL_BY_OTHER_DEVICE -> {
                callEndStatus = context.getString(R.string.lc_calc_call_text_status_cancel_by_other_device)
            }
            CinnoxCallResult.THE_CALL_IS_PICKED_UP -> {
                callEndStatus = context.getString(R.string.lc_calc_call_text_status_the_call_is_picked_up)
            }

            else -> {}
        }

        logger.i(TAG, "getCallEndStatus, status = $callEndStatus")
        return callEndStatus
    }

    /**
     * Sends the analytics event first, while the current session can still be read. A missing
     * session is logged and nothing is hung up.
     */
    fun hangup() {
        logger.i(TAG, "hangup")

        sendCallHangupEvent()

        val callSession = getCurrentCallSession()
        if (callSession != null) {
            callSession.hangup(true)
        } else {
            logger.w(TAG, "hangup failed, callSession is null")
        }
    }

    /**
     * For agents handling a call in ESTABLISHED state or earlier, an inquiry that is PENDING or
     * TRANSFERRING switches the user to the default busy status and shows a dialog.
     */
    private fun changeToBusyForPendingInquiry() {
        if (isVisitor) {
            return
        }

        // A null state counts as Int.MAX_VALUE and returns, so this only goes on when the current
        // state's ordinal is at or before ESTABLISHED.
        if (mCurrentCallState.value?.ordinal ?: Int.MAX_VALUE > CinnoxCallSession.State.ESTABLISHED.ordinal) {
            return
        }

        // The call info's own inquiry takes priority, and the inquiry in its connection data is
        // the fallback.
        val inquiryStatus = getCurrentCallInfo()?.inquiry?.status ?: getCurrentCallInfo()?.connectionData?.inquiry?.status
        if (inquiryStatus == LiveConnectInquiryStatus.PENDING || inquiryStatus == LiveConnectInquiryStatus.TRANSFERRING) {
            val currentAvailability = getStaffProfileFromUser(LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser)?.availablity
            // Users already in Busy or CustomBusy are left alone, so the dialog appears only when
            // a change is made.
            if (currentAvailability !is LiveConnectStaffAvailability.Busy &&
                            !(currentAvailability is LiveConnectStaffAvailability.CustomBusy)) {
                // The first entry flagged isDefaultBusy is used. Without one nothing is changed
                // and no dialog is shown.
                val busyData = LiveConnectCore.getDefaultInstance()?.staffManager?.getBusyList()?.firstOrNull{ it.isDefaultBusy }
                if (busyData == null) {
                    getLogger().e(TAG, "changeToBusyForPendingInquiry, defaultBusy is null")
                    return
                }
                // All fourteen fields are null except the availability and busy id, which both
                // carry the default busy entry's id.
                val profile = LiveConnectStaffProfileData(
                        null, null, null, null, null,
                        null, null, null, null, null,
                        null, LiveConnectStaffAvailability.Busy(busyData.id), busyData.id, null)
                getLogger().i(TAG, "changeToBusyForPendingInquiry")
                (LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser as? LiveConnectStaff)?.updateProfile(profile) { success, e ->
                    if (success == false) {
                        getLogger().w(TAG, "changeToBusyForPendingInquiry, Update Staff profile failed")
                    }
                    e?.let {
                        getLogger().errorException(TAG, "changeToBusyForPendingInquiry, Update Staff profile got error", it)
                    }
                }
                // The dialog is shown right after the update request is sent, without waiting for
                // its callback, so it appears even if the update later fails.
                showStatusChangedDialog()
            }
        }
    }

    /**
     * Does nothing when no activity is current. Otherwise the dialog is built and shown on that
     * activity's UI thread and has to be dismissed with its OK button.
     */
    private fun showStatusChangedDialog() {
        LiveConnectActivityStateMonitor.currentActivity?.let { activity ->
            activity.runOnUiThread {
                val dialog = LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                        .setTitle(R.string.title_status_changed)
                        .setMessage(R.string.description_enquiry_busy_status)
                        .setCancelable(false)
                        .setPositiveButton(R.string.lc_common_text_OK) { dialog, _ ->
                            dialog.dismiss()
                        }.create()

                dialog.show()
            }
        }
    }

    /**
     * The event is sent only when the current session has a call id. Video is judged by
     * isIncludeVideo, and a missing session counts as audio.
     */
    private fun sendCallHangupEvent() {
        val isVideoCall = getCurrentCallSession()?.isIncludeVideo ?: false
        val isIncoming = getCurrentCallSession()?.callInfo?.direction == CinnoxCallSession.Direction.INCOMING
        getCurrentCallSession()?.callInfo?.callId?.let { callId ->
            if (isVideoCall) {
                LiveConnectAnalytics.sendVideoCallAction(context, isIncoming, callId, M800AnalyticsParam.Action.HANGUP_CLICK)
            } else {
                LiveConnectAnalytics.sendAudioCallAction(context, isIncoming, callId, M800AnalyticsParam.Action.HANGUP_CLICK)
            }
        }
    }

    /**
     * Hangs up every call except the current one. Entries without a session are skipped by the ?.
     * call.
     */
    fun hangupOtherCall() {
        for (callData in this.callDataMap.values) {
            if (callData.callSession?.callInfo?.roomId != currentCallRoomId) {
                callData.callSession?.hangup(true)
            }
        }
    }

    fun answer(requestIncludeLocalVideo: Boolean = false) {
        getLogger().i(TAG, "answer")
        // Video is included only when camera permission is already granted, video was requested
        // and the feature check returns Pass. Example: a video answer without camera permission
        // sends false, so the camera is not requested in answerWithCheckPermission either.
        val includeLocalVideo = callController.permissionHelper?.hasPermission(
                Manifest.permission.CAMERA) == true && requestIncludeLocalVideo && FeaturePermissionHelper.getInstance(context).checkVideoCallAndScreenSharingPermission() is FeaturePermissionHelper.Pass
        answerWithCheckPermission(includeLocalVideo)
    }

    /**
     * Answers the current call. Then it loads its room, and if the room has an active inquiry,
     * logs an inquiry pickup from the call view.
     */
    private fun answerCallFlow(withLocalVideo: Boolean) {
        getLogger().i(logTag, "answerCallFlow")
        currentCallSession?.answer(withLocalVideo) ?: getLogger().w(logTag, "answerCallFlow failed, callSession is null")
        val id = currentCallSession?.callInfo?.roomId
        val serviceName = getCurrentServiceName(context)
        // The room lookup needs the room id of the answered session. Without it the pickup log is
        // skipped.
        if (id != null) {
            // Log the inquiry pickup once the room of the answered call is loaded
            RoomRepository.getRoom(serviceName, id, true) { room, _ ->
                (room?.activeInquiry)?.let {
                    it.sendInquiryPickupEventLog(context, M800AnalyticsParam.McSource.CALL_VIEW)
                }
            }
        }
    }

    /**
     * A null permission helper counts as every permission granted. Otherwise only the missing
     * permissions are requested, and the call is answered in the grant callback.
     */
    private fun answerWithCheckPermission(withLocalVideo: Boolean) {
        val permissionHelper = callController.permissionHelper
        val hasRecordPermission: Boolean = permissionHelper == null || permissionHelper.hasPermission(Manifest.permission.RECORD_AUDIO)
        // Camera permission matters only when answering with local video.
        val hasCameraPermission: Boolean = !withLocalVideo || permissionHelper == null || permissionHelper.hasPermission(Manifest.permission.CAMERA)
        val hasBTPermission: Boolean = permissionHelper == null || permissionHelper.hasBTPermission()
        // If all permissions are granted, then continue to answerCall
        if (hasRecordPermission && hasCameraPermission && hasBTPermission) {
            answerCallFlow(withLocalVideo)
        } else {
            val shouldRequestPermissions: MutableList<String> = ArrayList()
            // The !! cannot fail here: a null helper makes all three checks true, so this branch
            // is never reached with one.
            if (withLocalVideo && !permissionHelper!!.hasPermission(Manifest.permission.CAMERA)) {
                shouldRequestPermissions.add(Manifest.permission.CAMERA)
            }
            if (!permissionHelper!!.hasPermission(Manifest.permission.RECORD_AUDIO)) {
                shouldRequestPermissions.add(Manifest.permission.RECORD_AUDIO)
            }
            if (!permissionHelper.hasBTPermission()) {
                shouldRequestPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
            val callback: PermissionHelper.Callback =
                object : PermissionHelper.Callback {
                    // The request code is checked so only the answer request answers the call. The
                    // camera LiveData is updated in case the camera was among the granted
                    // permissions.
                    override fun onPermissionsGranted(requestCode: Int) {
                        getLogger().i(logTag, "answerWithCheckPermission onPermissionsGranted requestCode = $requestCode ")
                        if (requestCode == REQUEST_CODE_ANSWER_CALL_PERMISSION) {
                            answerCallFlow(withLocalVideo)
                            mVideoControlViewModel.updateCameraPermissionLiveData(
                                permissionHelper.hasPermission(Manifest.permission.CAMERA)
                            )
                        }
                    }

                    // On denial the call is not answered. Only the camera permission state is
                    // refreshed.
                    override fun onPermissionsDenied(requestCode: Int) {
                        getLogger().i(logTag, "answerWithCheckPermission onPermissionsDenied")
                        mVideoControlViewModel.updateCameraPermissionLiveData(
                            permissionHelper.hasPermission(Manifest.permission.CAMERA)
                        )
                    }
                }
            permissionHelper.requestPermissions(
                REQUEST_CODE_ANSWER_CALL_PERMISSION,
                callback,
                *shouldRequestPermissions.toTypedArray<String>()
            )
        }
    }

    /**
     * The mute change is written to the call log before it is applied to the current session.
     * Without a session only the log entry is made.
     */
    fun setMute(isChecked: Boolean) {
        getLogger().i(logTag, "setMute, isChecked=$isChecked")
        CallLogUtils.sendUICallLog(getLogger(), currentCallSession?.callInfo?.callId, null, CallLogUtils.CallLogState.MUTE, "{$isChecked}")
        currentCallSession?.setMuted(isChecked)
    }

    // Log tag derived from the class: the part between the last '.' and the first '$' for an
    // anonymous class, the enclosing class's simple name for a companion, otherwise the simple name.
    private fun tagName(): String? {
        // The class here is a named, non-companion class, so the result is always
        // "AudioCallViewModel" and callers log under "LC#AudioCallViewModel".
        val clazz = AudioCallViewModel::class.java
        return when {
            clazz.isAnonymousClass -> clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
            AudioCallViewModel::class.isCompanion -> clazz.enclosingClass?.simpleName
            else -> "AudioCallViewModel"
        }
    }

    /**
     * Only one hold or unhold request runs at a time. currentHoldResume goes false when a request
     * is sent and comes back true through onHoldFinish or onUnHoldFinish.
     */
    fun setHold(isChecked: Boolean) {
        if (currentHoldResume.value == false) {
            getLogger().i("LC#${tagName()}", "setHold, $isChecked, currentHoldResume is false, return")
            return
        }
        getLogger().i("LC#${tagName()}", "setHold, isChecked=$isChecked")
        // A request to hold a call that is already HELD sends nothing and just re-enables the
        // button.
        if (isChecked && getCurrentCallSession()?.state == CinnoxCallSession.State.HELD) {
            getLogger().i("LC#${tagName()}", "setHold, and current call state is HELD, return")
            currentHoldResume.postValue(true)
            return
        }
        // A direct set, not a post, so a second tap arriving at once already sees false. It
        // therefore has to be called on the main thread.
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

    /**
     * The callback runs only when a current session exists. Without one nothing happens and the
     * callback is never called.
     */
    fun startRecording(callback: (op: String?, err: Throwable?) -> Unit) {
        getCurrentCallSession()?.startRecording(callback)
    }

    fun back() {
        getLogger().i("LC#${tagName()}", "back")
        LiveConnectUIManager.navigator.back()
    }

    /**
     * Makes a call the view model cannot find a session for into a failed one. The controller
     * stops handling the room, the entry shows failed-to-connect with an ERROR result and
     * DESTROYED state, and the entry is dropped 3 seconds later.
     */
    private fun cancelCall(roomId: String) {
        callController.unhandleCall(roomId)
        val callData = callDataMap[roomId]
        callData?.status?.postValue(context.getString(R.string.lc_call_text_statusFailedToConnect))
        callData?.callResult = CinnoxCallResult.ERROR
        callData?.callState?.postValue(CinnoxCallSession.State.DESTROYED)
        if (roomId == currentCallRoomId) {
            mCurrentCallState.postValue(CinnoxCallSession.State.DESTROYED)
        }
        // The delayed removal runs even when the room has no CallData, so the current room and the
        // call count are still refreshed.
        handleCallEndDelay(roomId)
    }

    private fun getTalkingDurationText(callSession: M800CallSession): String? {
        // getTalkingTime returns milliseconds, and the shared helper formats them for display.
        val durationMills = callSession.getTalkingTime()
        return getFormattedDurationFromMills(durationMills)
    }

    private fun getRecordingDurationText(callSession: M800CallSession): String? {
        val recordingDuration = callSession.recordingDuration
        return getFormattedDurationFromMills(recordingDuration)
    }

    /**
     * Saves the other party as a recent contact only for direct rooms. A missing session, eId,
     * call info or title stops it before any lookup.
     */
    private fun setRecentContact(callData: CallData) {
        val callSession = callData.callSession ?: return
        val eId = callData.eId ?: return
        val callInfo = callData.callInfo.value ?: return
        val title = callInfo.title ?: return
        CoroutineScope(Dispatchers.IO).launch {
            val room = getRoomFromCallSession(context, callSession)
            // The room is looked up on the IO dispatcher, and non-direct rooms such as group or
            // inquiry rooms are not saved.
            if (room?.type == M800RoomType.DIRECT) {
                val recentContact = LiveConnectRecentContact(eId, title, callInfo.avatarUrl)
                LiveConnectRecentContactHelper.saveContact(context, recentContact)
            }
        }
    }

    override fun getCurrentRoomId(): String {
        // Returns an empty string when no current room is set.
        return currentCallRoomId ?: ""
    }

    override fun getCurrentCallInfo(): LiveConnectCallInfo? {
        return callDataMap[currentCallRoomId]?.callInfo?.value
    }

    /**
     * Logs on every call, so frequent callers such as setHold add a line each time.
     */
    override fun getCurrentCallSession(): M800CallSession? {
        val callData = callDataMap[currentCallRoomId]
        val callSession = callData?.callSession
        getLogger().i("LC#${tagName()}", "getCurrentCallSession, callSession roomId=${callSession?.callInfo?.roomId}")
        return callSession
    }

    fun sessionSendDTMFByKey(digits: String) {
        getCurrentCallSession()?.sendDtmf(digits)
    }

    fun getCallDataByIndex(index: Int): CallData? {
        // Indexes into the map's values in the map's iteration order. An index out of range gives
        // null.
        return callDataMap.values.toTypedArray().getOrNull(index)
    }

    fun getLastCallData(): CallData? {
        return lastCallData
    }

    /**
     * For engagement calls in a chat state, or terminated by a hangup, this asks listeners to add
     * the caller as a contact unless the room's inquiry is already ONGOING. A missing room id or a
     * non-engagement call stops it early.
     */
    private fun checkEngagementInquiry(call: M800CallSession, state: CinnoxCallSession.State) {
        val roomId = call.callInfo.roomId
        if (roomId == null) {
            getLogger().e(TAG, "checkEngagementInquiry, no roomId")
            return
        }

        if (!callController.isEngagementCall(call)) {
            getLogger().i(TAG, "checkEngagementInquiry, not engagement call, roomId=$roomId")
            return
        }

        if (!isNeedCheckEngagementContact(call, state)) {
            getLogger().i(
                    TAG,
                    "checkEngagementInquiry, no need to check engagement contact, state=$state"
            )
            return
        }

        // The inquiry lookup suspends, so this runs on the IO dispatcher. Results go back through
        // postValue or the listeners (called on the main thread), never by writing LiveData directly
        // from this thread.
        CoroutineScope(Dispatchers.IO).launch {
            // An ongoing inquiry counts as joined, so no add-contact page is requested.
            val isInquiryOngoing = isRoomInquiryOngoing(roomId)
            if (isInquiryOngoing) {
                getLogger().i(TAG, "checkEngagementInquiry, room inquiry is ongoing")
                isEngagementRoomJoined.postValue(true)
                return@launch
            }

            // The eId is read when the coroutine runs, so it can pick up a value that updateEid
            // filled in after the state change.
            val eid = callDataMap[roomId]?.eId
            val args = prepareEngagementContactArg(roomId, eid)
            if (args == null) {
                getLogger().e(TAG, "checkEngagementInquiry, can't prepare arg to show create contact page")
                return@launch
            }

            // The same check is shown to the listener as isCallEnd, so it can tell an ended call
            // from a live one.
            val isToDestroy =
                    state == CinnoxCallSession.State.TERMINATED || state == CinnoxCallSession.State.DESTROYED
            withContext(Dispatchers.Main) {
                notifyEngagementAddContactListeners(isToDestroy, args)
            }
        }
    }

    private suspend fun isRoomInquiryOngoing(roomId: String): Boolean {
        val currentServiceName = context.getCurrentServiceName()
        // A room that cannot be loaded counts as not ongoing.
        val room = deferize { isRoomInquiryOngoingRoom(currentServiceName, roomId) }.await() ?: return false
        return (room.activeInquiry?.status == LiveConnectInquiryStatus.ONGOING)
    }

    /**
     * Builds add-contact arguments from the caller's number and the engagement access number, and
     * returns null when either is missing. A known contact is passed as it is; otherwise a visitor
     * profile is made up from the eId and number.
     */
    private fun prepareEngagementContactArg(roomId: String, eId: String?): LiveConnectVisitorContactEditPageArgs? {
        val phoneNumber = callDataMap[roomId]?.callSession?.remoteDisplayName
        val accessNumber = callController.getEngagementCallAccessNumberId(callDataMap[roomId]?.callSession)
        getLogger().i(TAG, "prepareEngagementContactArg, phoneNumber=$phoneNumber, accessNumberId=$accessNumber")
        // The number comes from the session's remote display name, which is the only phone source
        // here.
        if (phoneNumber == null || accessNumber == null) {
            return null
        }

        val contact = eId?.let { ContactUtils.getContact(context.getCurrentServiceName(), eId) }
        val engagementDataProfile: LiveConnectVisitorProfile? = when (contact) {
            null -> {
                val inquiryResult = InquiryData.GetInquiryVisitorResult().apply {
                    this.eId = eId
                    this.detailProfile = VisitorProfileData.VisitorDetailProfile().apply {
                        // The number is stored as a MOBILE entry. The third argument is passed as
                        // true.
                        phone = listOf(ContactData.PhoneData(LiveConnectPhoneType.MOBILE.value, phoneNumber, true))
                    }
                }
                LiveConnectVisitorProfileImpl(inquiryResult)
            }
            else -> null
        }

        return LiveConnectVisitorContactEditPageArgs(
                contact,
                engagementDataProfile,
                EngagementModeArgs(phoneNumber, accessNumber)
        )
    }

    /**
     * && binds tighter than ||, so this is true for any CHAT_STATES state, or for TERMINATED only
     * when the result was HANGUP.
     */
    private fun isNeedCheckEngagementContact(
            session: M800CallSession,
            state: CinnoxCallSession.State
    ) = state in LiveConnectCallBaseFragment.CHAT_STATES ||
            state == CinnoxCallSession.State.TERMINATED && session.callInfo.terminatedReason?.terminatedResult == CinnoxCallResult.HANGUP

    /**
     * Joins the other call (the "from" side) to the current call (the "to" side) through the call
     * manager. Inquiry calls take the inquiry path and others take the plain path. Each guard
     * failure logs and returns without raising isWarmTransferApiProcessing.
     */
    fun warmTransferCall() {
        getLogger().i(TAG, "warmTransferCall isWarmTransferApiProcessing: $isWarmTransferApiProcessing")
        if (isWarmTransferApiProcessing) {
            return
        }
        // The flag is raised only where a transfer request is sent, so a call that stops early
        // leaves later ones free to run.

        if (callDataMap.size < 2) {
            // With fewer than two calls there is no second leg to transfer to.
            return
        }
        // The first call is the one that is not in the current call room
        val pair = callDataMap.toList().find { it.second.callSession?.callInfo?.roomId != currentCallRoomId }
        val firstCallData = pair?.second

        // The returns inside this let leave warmTransferCall itself because let is inline. The ?:
        // branch runs only when no entry outside the current room exists.
        firstCallData?.let { firstCallDataItem ->
            val currentCallData = callDataMap[currentCallRoomId]
            if (currentCallData == null) {
                getLogger().e(TAG, "warmTransferCall currentCallData is null")
                return
            }
            val firstCallSession = firstCallDataItem.callSession
            if (firstCallSession == null) {
                getLogger().e(TAG, "warmTransferCall firstCallSession is null")
                return
            }
            val currentCallSession = currentCallData.callSession
            if (currentCallSession == null) {
                getLogger().e(TAG, "warmTransferCall currentCallSession is null")
                return
            }
            // fromCallId belongs to the call outside the current room and toCallId to the current
            // call.
            val fromCallId = firstCallSession.callInfo.callId
            if (fromCallId.isNullOrEmpty()) {
                getLogger().e(TAG, "warmTransferCall fromCallId is empty")
                return
            }
            val toCallId = currentCallSession.callInfo.callId
            if (toCallId.isNullOrEmpty()) {
                getLogger().e(TAG, "warmTransferCall toCallId is empty")
                return
            }
            firstCallDataItem.callInfo.value?.let { callInfo ->
                if (callInfo.isInquiryCall) {
                    warmTransferInquiryCall(firstCallDataItem, currentCallData, currentCallSession, fromCallId, toCallId)
                    return
                }
            }
            warmTransferCall(currentCallData, currentCallSession, fromCallId, toCallId)
        } ?: let {
            getLogger().e(TAG, "warmTransferCall firstCallData is null")
        }
    }

    /**
     * An on-net target is addressed by the current call's eId and an off-net target by its remote
     * display name. Other call types send nothing.
     */
    private fun warmTransferCall(currentCallData: BaseCallViewModel.CallData, currentCallSession: M800CallSession, fromCallId: String, toCallId: String) {
        when (currentCallSession.callInfo.callType) {
            CinnoxCallSession.CallType.ONNET -> {
                val toEId = currentCallData.eId
                if (!toEId.isNullOrEmpty()) {
                    warmTransferCall(M800WarmTransferCallOptions.initToStaff(
                        fromCallId = fromCallId,
                        toCallId = toCallId,
                        toEid = toEId
                    ), false)
                } else {
                    getLogger().e(TAG, "warmTransferCall toEid is null or empty")
                }
            }
            CinnoxCallSession.CallType.OFFNET -> {
                // The off-net flag set here is what lets an insufficient-balance error show its
                // dialog.
                val toNumber = currentCallSession.remoteDisplayName
                if (!toNumber.isNullOrEmpty()) {
                    warmTransferCall(M800WarmTransferCallOptions.initToNumber(
                        fromCallId = fromCallId,
                        toCallId = toCallId,
                        toNumber = toNumber
                    ), true)
                } else {
                    getLogger().e(TAG, "warmTransferCall toNumber is empty")
                }
            }
            else -> {}
        }
    }

    /**
     * Blocks a second warm transfer while a request is in flight. Only the error callbacks reset
     * it, so after a successful request it stays true and later warmTransferCall calls return at
     * once.
     */
    private var isWarmTransferApiProcessing = false

    /**
     * The flag is raised before the request, so a tap arriving during the request returns at the
     * guard in warmTransferCall.
     */
    private fun warmTransferCall(warmTransferCallOptions: M800WarmTransferCallOptions, isOffnet: Boolean) {
        isWarmTransferApiProcessing = true
        LiveConnectCore.getDefaultInstance()?.callManager?.warmTransferCall(warmTransferCallOptions) { _, e ->
            e?.let {
                logger.errorException(logTag, "warmTransferCall error", it)
                // The balance dialog is shown only for off-net targets, and only when the error is
                // an API error whose code maps to CALL_INSUFFICIENT_BALANCE. The failure toast is
                // shown for every error.
                if (isOffnet && (e as? M800ApiErrorException)?.let { error ->
                        TransferError.fromValue(error.code) == TransferError.CALL_INSUFFICIENT_BALANCE } == true) {
                    showInsufficientBalanceNormalDialog()
                }
                context?.let { ctx -> showCallTransferFailedToast(ctx) }
                isWarmTransferApiProcessing = false
            } ?: logger.i(logTag, "warmTransferCall success")
        }
    }

    /**
     * Warm transfer for an inquiry call. The from-side room's active inquiry id is fetched on the
     * IO dispatcher, and the target is chosen from the current session's call type. Empty room
     * ids, inquiry ids, numbers and eIds are treated as missing.
     */
    private fun warmTransferInquiryCall(firstCallData: CallData, currentCallData: CallData, currentCallSession: M800CallSession,
                                        fromCallId: String, toCallId: String) {
        val firstRoomId = firstCallData.callInfo.value?.roomId?.ifEmpty { null }
        if (firstRoomId != null) {
            CoroutineScope(Dispatchers.IO).launch {
                // Look up the room to find its active inquiry
                val currentServiceName = context.getCurrentServiceName()
                val room = deferize { fetchRoom(currentServiceName, firstRoomId) }.await()
                val inquiryId = room?.activeInquiryId?.ifEmpty { null }
                if (inquiryId != null) {
                    // The current call's title is what the success toast shows, and an empty
                    // string is used when it has none.
                    val callTitle = currentCallData.callInfo.value?.title
                    when (currentCallSession.callInfo.callType) {
                        CinnoxCallSession.CallType.OFFNET -> {
                            val targetNumber = currentCallSession.remoteDisplayName?.ifEmpty { null }
                            if (targetNumber != null) {
                                warmTransferInquiryCall(
                                    M800WarmTransferInquiryCallOptions.initToNumber(inquiryId, fromCallId, toCallId, targetNumber),
                                    isToOffnet = true, callTitle.orEmpty()
                                )
                            } else {
                                logger.e(logTag, "warmTransferInquiryCall toNumber is empty")
                            }
                        }
                        CinnoxCallSession.CallType.ONNET -> {
                            val eId = currentCallData.eId?.ifEmpty { null }
                            if (eId != null) {
                                warmTransferInquiryCall(
                                    M800WarmTransferInquiryCallOptions.initToStaff(inquiryId, fromCallId, toCallId, eId),
                                    isToOffnet = false, callTitle.orEmpty()
                                )
                            } else {
                                logger.e(logTag, "warmTransferInquiryCall toEid is null or empty")
                            }
                        }
                        else -> {}
                    }
                } else {
                    logger.e(logTag, "warmTransferInquiryCall inquiryId is null or empty")
                }
            }
        } else {
            logger.e(logTag, "warmTransferInquiryCall roomId is null or empty")
        }
    }

    /**
     * Holds the same text as the companion's TAG, so log lines read the same whichever one an
     * unqualified TAG picks.
     */
    private val TAG = "LC#AudioCallViewModel"

    /**
     * Same flag handling as the plain warm transfer. On success it also sets
     * isInquiryCallWarmTransferred and shows a toast naming the target call.
     */
    private fun warmTransferInquiryCall(
        warmTransferInquiryCallOptions: M800WarmTransferInquiryCallOptions,
        isToOffnet: Boolean,
        name: String
    ) {
        isWarmTransferApiProcessing = true
        LiveConnectCore.getDefaultInstance()?.callManager?.warmTransferCall(warmTransferInquiryCallOptions) { _, error ->
            if (error != null) {
                logger.errorException(TAG, "warmTransferInquiryCall error", error)

                if (isToOffnet) {
                    // an off-net transfer may fail for lack of balance, which gets its own dialog
                    if (error is M800ApiErrorException) {
                        if (TransferError.fromValue(error.code) == TransferError.CALL_INSUFFICIENT_BALANCE) {
                            showInsufficientBalanceNormalDialog()
                        }
                    }
                }
                context?.let { showCallTransferFailedToast(it) }

                isWarmTransferApiProcessing = false
                // Returning from the lambda keeps the success handling below from running after an
                // error.
                return@warmTransferCall
            }

            logger.i(TAG, "warmTransferInquiryCall success")
            isInquiryCallWarmTransferred = true
            context?.let { showInquiryCallTransferSuccessToast(it, name) }
        }
    }

    /**
     * Needs a service name and the target's eId. A missing service name also sends the
     * outgoing-call-failed intent, while a missing eId is only logged. The transfer call is then
     * placed on the IO dispatcher.
     */
    fun makeAttendedTransferCall(transferStaff: TransferStaff) {

        context?.let {
            val serviceName = getCurrentServiceName(it)
            if (serviceName.isEmpty()) {
                logger.e(TAG, "no service name in callContact")
                sendOutgoingCallFailedIntent()
                return
            }

            val uuid: String? = transferStaff.contact.eId

            if (uuid == null) {
                logger.e(TAG, "makeAttendedTransferCall, no eId")
                return
            }

            // The call type is read from transferStaff here and passed on with it to the attended
            // transfer.
            val callType = transferStaff.callType

            CoroutineScope(Dispatchers.IO).launch {
                attendedTransferCall(serviceName, uuid, this@AudioCallViewModel, callType, transferStaff)
            }
        }

    }

    /**
     * Blind transfer a call to a given destination.
     * @param toStaff the destination staff to transfer
     */
    fun blindTransferCallToStaff(
        toStaff: TransferStaff
    ) {
        // Inquiry calls go through blindTransferInquiryCall. All other calls need a current
        // session, a non-empty call id and a non-empty target eId, even when the target is a phone
        // number.
        getCurrentCallInfo().let {
            if (it?.isInquiryCall == true) {
                blindTransferInquiryCall(toStaff)
                return
            }
        }
        val currentCallSessionLocal = getCurrentCallSession()
        if (currentCallSessionLocal == null) {
            logger.e(TAG, "blindTransferCallToStaff currentCallSession is null")
            return
        }
        val fromCallId = currentCallSessionLocal.callInfo.callId.takeIf { it.isNotEmpty() }
        if (fromCallId == null) {
            logger.e(TAG, "blindTransferCallToStaff fromCallId is empty")
            return
        }
        val eId = toStaff.contact.eId?.takeIf { it.isNotEmpty() }
        if (eId == null) {
            logger.e(TAG, "blindTransferCallToStaff toEid is null or empty")
            return
        }
        // For a video call the local camera is switched off before the transfer request is sent.
        if (currentCallSessionLocal.isIncludeVideo) {
            mVideoControlViewModel.setCameraWithPermissionCheck(false)
        }
        // Caller id selected by the user, if any
        val callerId =
            LiveConnectCore.getDefaultInstance()?.let { liveConnectCore ->
                liveConnectCore.context?.let { it.getPreferences() }
                    ?.getString("pref_key_selected_caller_id", null)
            }
        // On-net targets are addressed by eId alone. Off-net targets also need a non-empty display
        // phone number and pass both eId and number.
        when (toStaff.callType) {
            TransferStaffCallType.ONNET -> {
                blindTransferCall(
                    M800BlindTransferCallOptions.initToStaff(
                        fromCallId,
                        callerId,
                        eId
                    )
                )
            }

            TransferStaffCallType.OFFNET -> {
                val toNumber = toStaff.displayPhoneNumber?.takeIf { it.isNotEmpty() }
                if (toNumber == null) {
                    logger.e(TAG, "blindTransferCallToStaff toNumber is null or empty")
                    return
                }
                blindTransferCall(
                    M800BlindTransferCallOptions.initToNumber(
                        fromCallId,
                        callerId,
                        eId,
                        toNumber
                    )
                )
            }
        }
    }

    /**
     * Sends a plain blind transfer and reports the outcome.
     */
    private fun blindTransferCall(
        blindTransferCallOptions: M800BlindTransferCallOptions
    ) {
        LiveConnectCore.getDefaultInstance()?.callManager?.blindTransferCall(
            blindTransferCallOptions
        ) { _, error ->
            LiveConnectActivityStateMonitor.currentActivity?.let {
                // Runs with the callback's error, even when it is null, whenever an activity is
                // current.
                it.checkAndShowBlockCnWarningDialog(null, error)
            }
            if (error != null) {
                logger.errorException(TAG, "blindTransferCall error", error)
                // The shared failure handler deals with the error, and success is only logged.
                error.handleBlindTransferFailError()
                return@blindTransferCall
            }
            logger.i(TAG, "blindTransferCall success")
        }
    }

    // Validates the current call session, call id and room, then resolves the active inquiry
    // and starts the blind transfer to a staff member, tag or access number.
    fun blindTransferInquiryCall(
        toStaff: TransferStaff? = null,
        toTag: LiveConnectTag? = null,
        toAccessNumber: LiveConnectAccessNumber? = null
    ) {
        // The current session, its call id and its room id are checked before any room lookup.
        val currentCallSession = getCurrentCallSession() ?: run {
            getLogger().e(TAG, "blindTransferInquiryCall currentCallSession is null")
            return
        }
        val fromCallId = currentCallSession.callInfo.callId
        if (fromCallId.isNullOrEmpty()) {
            getLogger().e(TAG, "blindTransferInquiryCall fromCallId is empty")
            return
        }
        val roomId = currentCallSession.callInfo.roomId
        if (roomId.isNullOrEmpty()) {
            getLogger().e(TAG, "blindTransferInquiryCall roomId is null or empty")
            return
        }

        // The room is fetched on the IO dispatcher to get its active inquiry id. Without one
        // nothing is sent and the camera is left as it is.
        CoroutineScope(Dispatchers.IO).launch {
            val serviceName = getCurrentServiceName(context)
            val deferredRoom = deferize<LiveConnectRoom?> { getBlindTransferInquiryRoom(serviceName, roomId) }
            val room: LiveConnectRoom? = deferredRoom.await()
            val inquiryId = room?.activeInquiryId
            if (inquiryId.isNullOrEmpty()) {
                getLogger().e("LC#CoroutineScope", "blindTransferInquiryCall inquiryId is null or empty")
                return@launch
            }

            // The camera is switched off from this IO coroutine, after the inquiry id is known.
            if (currentCallSession.isIncludeVideo) {
                mVideoControlViewModel.setCameraWithPermissionCheck(false)
            }

            val sharedPreferences =
                LiveConnectCore.getDefaultInstance()?.context?.getPreferences()
            val roomCallerID =
                sharedPreferences?.getString("pref_key_selected_caller_id", null)
            // Targets are tried in a fixed order: staff, then tag, then access number. Each branch
            // ends the coroutine, so only the first non-null argument is used. A staff target with
            // an unmatched call type sends nothing.
            toStaff?.apply {
                when (toStaff.callType) {
                    TransferStaffCallType.ONNET -> {
                        val toEid = toStaff.contact.eId
                        if (toEid.isNullOrEmpty()) {
                            getLogger().e("LC#CoroutineScope", "blindTransferInquiryCall toEid is null or empty")
                            return@launch
                        }
                        val blindTransferInquiryCallOptions =
                            M800BlindTransferInquiryCallOptions.initToStaff(
                                inquiryId, fromCallId, roomCallerID, toEid)
                        blindTransferInquiryCall(blindTransferInquiryCallOptions)
                    }
                    TransferStaffCallType.OFFNET -> {
                        val toNumber = toStaff.displayPhoneNumber
                        if (toNumber.isNullOrEmpty()) {
                            getLogger().e("LC#CoroutineScope", "blindTransferInquiryCall toNumber is null or empty")
                            return@launch
                        }
                        val blindTransferInquiryCallOptions =
                            M800BlindTransferInquiryCallOptions.initToNumber(
                                inquiryId, fromCallId, roomCallerID, toNumber)
                        blindTransferInquiryCall(blindTransferInquiryCallOptions)
                    }
                    else -> { }
                }
                // Ends the coroutine even when no request was sent, so a tag or access number
                // passed together with a staff target is never used.
                return@launch
            }

            toTag?.apply {
                val tagId = toTag.id
                val blindTransferInquiryCallOptions =
                    M800BlindTransferInquiryCallOptions.initToTag(
                        inquiryId, fromCallId, roomCallerID, tagId)
                blindTransferInquiryCall(blindTransferInquiryCallOptions)
                return@launch
            }

            toAccessNumber?.apply {
                val toLiveConnectAccessNumber: LiveConnectAccessNumber = toAccessNumber
                val toAccessId = toLiveConnectAccessNumber.id
                val blindTransferInquiryCallOptions =
                    M800BlindTransferInquiryCallOptions.initToAccessNumber(
                        inquiryId, fromCallId, roomCallerID, toAccessId)
                blindTransferInquiryCall(blindTransferInquiryCallOptions)
            }
        }
    }

    /**
     * Errors go to the shared blind-transfer failure handler and success is logged. Nothing else
     * changes state here.
     */
    private fun blindTransferInquiryCall(blindTransferInquiryCallOptions: M800BlindTransferInquiryCallOptions) {
        LiveConnectCore.defaultInstance?.callManager?.blindTransferCall(blindTransferInquiryCallOptions) { _, error ->
            if (error != null) {
                logger.errorException(
                    logTag, "blindTransferInquiryCall error", error
                )
                error.handleBlindTransferFailError()
                return@blindTransferCall
            }
            logger.i(logTag, "blindTransferInquiryCall success")
        }
    }

    /**
     * Can be called any number of times. It cancels and purges the countdown if one exists and
     * clears the reference, so a countdown that already fired, or was never started, is harmless.
     */
    private fun cleanTransferConnectionTimer() {
        logger.i(logTag, "cleanTransferConnectionTimer")

        transferConnectionTimer?.cancel()
        transferConnectionTimer?.purge()
        transferConnectionTimer = null
    }

    @Suppress("DeferredResultUnused")
    fun showChatroom(callData: CallData) = CoroutineScope(Dispatchers.IO).launch {
        AudioCallViewModelShowChatroom(callData, this@AudioCallViewModel).run()
    }

    /**
     * Showing the toast needs the main thread, so the work switches there from the caller's
     * coroutine.
     */
    private suspend fun checkCustomCause(terminatedReason: CinnoxCallTerminatedReason) {
        withContext(Dispatchers.Main) {
            showCustomCauseToast(terminatedReason)
        }
    }

    /**
     * Builds chat page arguments for a call's room. It returns null only when the room is loaded
     * and reports isParticipated false, so a room that fails to load still yields arguments.
     */
    suspend fun prepareChatRoomPageArgs(
        callInfo: LiveConnectCallInfo,
        eId: String?
    ): LiveConnectChatRoomPageArgs? {
        val context = this.context ?: return null
        val roomDeferred = context.getCurrentServiceName().let { serviceName ->
            deferize {
                getChatRoomPageRoom(
                    serviceName, callInfo
                )
            }
        }
        val room = roomDeferred.await()
        logger.i(logTag, "prepareChatRoomPageArgs isParticipated = ${room?.isParticipated}")
        if (room?.isParticipated == false) {
            return null
        }
        val account = LiveConnectCore.defaultInstance?.authenticationManager
        val contact = room?.run {
            val currentContact = account?.currentUser?.eId
            // Picks the staff contact on the other side of the room, leaving out the signed-in
            // user's eId.
            getOtherSideStaffContactFromRoom(context, this, currentUserEid = currentContact)
        }
        var dispalyName = contact.getUserNameFromContact()
        val firstName = contact?.firstName
        val lastName = contact?.lastName
        // A forwarded call with a loaded room returns straight away with the contact's name and
        // icon. If the room is null, the general path below is used.
        if (callInfo.isCallForwarded) {
            logger.i(logTag, "prepareChatRoomPageArgs, isCallForwarded")
            val pageArgs = room?.let {
                LiveConnectChatRoomPageArgs(
                    roomInfo = ChatRoomInfo(
                        roomId = callInfo.roomId, room = it
                    ), profileInfo = ChatProfileInfo(
                        eId = eId,
                        userName = dispalyName,
                        avatarUrl = contact?.icon
                    ),
                    inquiryInfo = ChatInquiryInfo(inquiry = it.activeInquiry),
                    operationInfo = ChatOperationInfo(
                        fromPage = Page.CALL
                    )
                )
            }

            if (pageArgs != null) {
                return pageArgs
            } else logger.w(logTag, "prepareChatRoomPageArgs, room is null")
        }
        var avatarUrl: String? = callInfo.avatarUrl

        // In a visitor off-net room the name and avatar come from a cached contact found by the
        // room's phone number. Without a match both are set to empty.
        if (room?.type == M800RoomType.VISITOR_OFFNET) {
            val displayNameParams: String? = room?.run {
                getCustomDataPhoneNumber()
            }
            val contactByPhoneNumber: M800Contact? =
                displayNameParams?.let { ContactCacheManager.getContactByPhoneNumber(it) }
            if (contactByPhoneNumber != null) {
                dispalyName = contactByPhoneNumber.getFormattedName() ?: ""
                avatarUrl = contactByPhoneNumber.icon ?: ""
            } else {
                dispalyName = ""
                avatarUrl = ""
            }
        }
        return LiveConnectChatRoomPageArgs(
            roomInfo = ChatRoomInfo(
                roomId = callInfo.roomId, room = room
            ), profileInfo = ChatProfileInfo(
                eId = eId,
                userName = dispalyName.ifEmpty { callInfo.title }, // fall back to the call title when no name was found
                avatarUrl = avatarUrl
            ),
            inquiryInfo = ChatInquiryInfo(inquiry = room?.activeInquiry),
            operationInfo = ChatOperationInfo(
                fromPage = Page.CALL
            )
        )
    }

    /**
     * True only when the current call info's eId resolves to a contact whose bot type is a system
     * bot. A missing eId or contact gives false.
     */
    suspend fun isCallTesterBot(): Boolean {
        val roomId = currentCallInfo?.roomId
        val targetCallData = callDataMap[roomId]
        val currentServiceName = getCurrentServiceName(context)
        val contactEid = targetCallData?.callInfo?.value?.eId
        contactEid?.let {
            if (ContactUtils.getContact(currentServiceName, it)?.botType?.isSystemBot() == true) {
                return true
            }
        }
        return false
    }

    /**
     * Collects up to two eIds, the signed-in user's first and then the current call info's,
     * skipping any that are null.
     */
    fun genInviteToConferenceFilterList(): List<String> {
        val defaultInstance = LiveConnectCore.defaultInstance
        val membersEidFilter = mutableListOf<String>()
        defaultInstance?.authenticationManager?.currentUser?.eId?.let {
            membersEidFilter.add(it)
        }
        currentCallInfo?.eId?.let {
            membersEidFilter.add(it)
        }
        return membersEidFilter
    }

    /**
     * Publishes display data for a call through updateUserData. A titled call in a conversation
     * room, or a call where the other participant's contact is not wanted, uses the call info
     * directly. Otherwise the room is loaded and the first participant who is not the signed-in
     * user supplies name and icon.
     */
    suspend fun loadUserDataByCallInfo(
        context: Context?,
        callInfo: LiveConnectCallInfo?,
        getOtherParticipantContactFromRoom: Boolean? = true
    ) {
        if (null == callInfo) {
            return
        }
        val defaultInstance = LiveConnectCore.defaultInstance
        val myEid = defaultInstance?.authenticationManager?.currentUser?.eId
        var roomTitle: String = callInfo.title ?: ""
        val avatarUrl = callInfo.avatarUrl
        val hasValidTitle = roomTitle.isNotEmpty()
        val roomType = getRoomType(callInfo.roomId)
        // The call info's own CRM type comes first. Otherwise it is looked up by eId, with an
        // empty string when the eId is null.
        val crmType = callInfo.crmType ?: getCrmInfoByEid(
            getCurrentServiceName(context),
            callInfo.eId ?: ""
        ).crmType
        var conversationUserData = UserData(
            roomTitle,
            "",
            avatarUrl,
            if (callInfo.noNameToUseInAvatar) {
                AvatarDefaultType.ROOM
            } else {
                AvatarDefaultType.USER_NAME
            },
            roomType,
            callInfo.inquiry?.omniType,
            crmType
        )
        // Direct, visitor off-net, inquiry and omni-inquiry rooms count as one-to-one. Every other
        // room type counts as a conversation room.
        val isConversationTypeRoom =
            !(
                roomType == M800RoomType.DIRECT ||
                    roomType == M800RoomType.VISITOR_OFFNET || roomType == M800RoomType.INQUIRY
                    || roomType == M800RoomType.OMNI_INQUIRY
                )
        // A titled room keeps its own data unless the other participant's contact is wanted
        if ((isConversationTypeRoom || getOtherParticipantContactFromRoom != true) && hasValidTitle) {
            updateUserData(
                mapOf(callInfo to conversationUserData)
            )
            return
        }

        val currentServiceName = getCurrentServiceName(context)
        val liveConnectRoom = deferize {
            loadUserDataRoom(currentServiceName, callInfo)
        }.await()
        val roomParticipants = liveConnectRoom?.participants

        // The participant must also be a LiveConnectParticipantImpl. Any other participant type is
        // treated as no contact.
        val otherParticipant = roomParticipants?.firstOrNull {
            (it.userEId != myEid)
        } as? LiveConnectParticipantImpl

        val contactEid = otherParticipant?.userEId
        if (contactEid != null) {
            ContactUtils.getContact(
                currentServiceName,
                contactEid
            ) { contact ->
                if (contact != null) {
                    // The contact's display name wins, and when it is null the call title is kept.
                    // The avatar switches to the contact's icon with the user-name default type.
                    roomTitle = contact.displayName ?: roomTitle
                    conversationUserData = UserData(
                        roomTitle,
                        "",
                        contact.icon,
                        AvatarDefaultType.USER_NAME,
                        roomType,
                        callInfo.inquiry?.omniType,
                        crmType
                    )
                }
                // Data is published even when the contact lookup finds nothing, so the call still
                // appears with its initial title and avatar.
                updateUserData(
                    mapOf(callInfo to conversationUserData)
                )
            }
        } else {
            updateUserData(
                mapOf(callInfo to conversationUserData)
            )
        }
    }

    /**
     * Lists the room's consultants other than the signed-in user as conference switch targets. A
     * missing call info or room gives an empty list.
     */
    suspend fun getInquiryRoomMemberList(): List<SwitchConferenceTarget> {
        val callInfo = currentCallInfo ?: return emptyList()
        val currentServiceName = getCurrentServiceName(context)
        val myEId = LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId
        val liveConnectRoom = deferize<LiveConnectRoom?> {
            getInquiryRoomMemberList(currentServiceName, callInfo, it)
        }.await()
        val roomParticipants = liveConnectRoom?.participants ?: return emptyList()

        return roomParticipants
            .filter {
                (it.userEId != myEId) &&
                    (it.role == LiveConnectParticipantRole.CONSULTANT)
            }
            .map {
                // Each target carries only the participant's eId, and the second argument is
                // passed as null.
                SwitchConferenceTarget(it.userEId, null)
            }
    }

    /**
     * A transfer to a phone number needs a stored caller id; without one the user is sent to the
     * personal number settings. When client caller-id is not enabled, including when its value is
     * null, a warning dialog is shown and no transfer is made.
     */
    internal fun makeTransferOffnetCall(
        activity: Activity,
        recent: CinnoxRecentTransferInfo,
        transferAction: TransferAction
    ) {
        val number = recent.number
        val pref = context.getPreferences()
        val callerId = pref.getString("pref_key_selected_caller_id", null)
        if (callerId.isNullOrEmpty()) {
            navigateToPersonalNumberSetting(activity)
            return
        }
        if (UpgradeManager.isClientCliEnabled.value != true) {
            showCallerIdWarningDialog()
        } else {
            // Warm transfers place a new outgoing call to the number. Blind transfers send a
            // transfer request, and other actions do nothing.
            when (transferAction) {
                TransferAction.WarmTransfer -> makeWarnTransferOffnetCall(callerId, number)
                TransferAction.BlindTransfer -> makeBlindTransferOffnetCall(callerId, number)
                else -> {}
            }
        }
    }

    /**
     * Needs a current activity to place the call. A video call has its camera switched off first,
     * and the number is dialled with the chosen caller id.
     */
    private fun makeWarnTransferOffnetCall(
        callerId: String,
        phoneNumber: String
    ) {
        val currentActivity = LiveConnectActivityStateMonitor.currentActivity ?: return
        currentCallSession?.let {
            if (it.isIncludeVideo) {
                mVideoControlViewModel.setCameraWithPermissionCheck(false)
            }
        }

        callNumber(
            currentActivity,
            phoneNumber,
            callerId,
            true,
            mcSource = M800AnalyticsParam.McSource.CALL_VIEW
        )
    }

    /**
     * The current call's inquiry flag picks between the inquiry request and the plain blind
     * transfer to a number.
     */
    private fun makeBlindTransferOffnetCall(
        callerId: String,
        phoneNumber: String
    ) {
        if (currentCallInfo?.isInquiryCall == true) {
            makeBlindTransferOffnetCallForInquiry(callerId, phoneNumber)
        } else {
            makeBlindTransferOffnetCallForNormal(callerId, phoneNumber)
        }
    }

    /**
     * Two values: SELECT_TRANSFER and TRANSFER.
     */
    enum class TransferButtonState {
        SELECT_TRANSFER, TRANSFER
    }

    /**
     * Checks the current session's call id and room id, then fetches the room on the IO dispatcher
     * for its active inquiry and sends an inquiry blind transfer to the number with the chosen
     * caller id.
     */
    private fun makeBlindTransferOffnetCallForInquiry(callerId: String, phoneNumber: String) {
        val currentCallSession = currentCallSession
        if (currentCallSession == null) {
            logger.e(TAG, "blindTransferInquiryCall currentCallSession is null")
            return
        }

        val fromCallId = currentCallSession.callInfo.callId.takeIf { it.isNotEmpty() }
        if (fromCallId == null) {
            logger.e(TAG, "blindTransferInquiryCall fromCallId is empty")
            return
        }

        val roomId = currentCallSession.callInfo.roomId?.takeIf { it.isNotEmpty() }
        if (roomId == null) {
            logger.e(TAG, "blindTransferInquiryCall roomId is null or empty")
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            val serviceName = context.getCurrentServiceName()
            // Look up the room to find its active inquiry
            val room = deferize { fetchRoom(serviceName, roomId) }.await()

            val inquiryId = room?.activeInquiryId?.takeIf { it.isNotEmpty() }
            if (inquiryId == null) {
                logger.e("LC#CoroutineScope", "blindTransferInquiryCall inquiryId is null or empty")
                return@launch
            }

            blindTransferInquiryCall(
                blindTransferInquiryCallOptions = M800BlindTransferInquiryCallOptions.initToNumber(
                    inquiryId,
                    fromCallId,
                    callerId,
                    phoneNumber
                )
            )
        }
    }

    /**
     * Needs only the current session and a non-empty call id. The target is a phone number, so no
     * eId is passed.
     */
    private fun makeBlindTransferOffnetCallForNormal(callerId: String, phoneNumber: String) {
        val currentCallSession = currentCallSession
        if (currentCallSession == null) {
            logger.e(TAG, "blindTransferCallToStaff currentCallSession is null")
            return
        }

        val fromCallId = currentCallSession.callInfo.callId.takeIf { it.isNotEmpty() }
        if (fromCallId == null) {
            logger.e(TAG, "blindTransferCallToStaff fromCallId is empty")
            return
        }

        blindTransferCall(
            blindTransferCallOptions = M800BlindTransferCallOptions.initToNumber(
                fromCallId,
                callerId,
                null,
                phoneNumber
            )
        )
    }
}
