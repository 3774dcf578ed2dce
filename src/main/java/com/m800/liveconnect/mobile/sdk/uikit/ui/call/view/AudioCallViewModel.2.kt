package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.room.LiveConnectRoomEventAction
import com.m800.sdk.core.internal.room.LiveConnectRoomsListener
import com.m800.sdk.core.internal.room.M800RoomCursor
import com.m800.sdk.core.internal.staff.LiveConnectCopilot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View model for an audio call; it keeps per-call UI state and reacts to call session, inquiry and
 * room events for the room in currentCallRoomId.
 */
class AudioCallViewModel(application: Application) : BaseCallViewModel(application) {

    /**
     * Every listener compares incoming room ids against this value; while it is null, no room or
     * inquiry event matches.
     */
    var currentCallRoomId: String? = null
    var isVisitor: Boolean = false
    private var isKeypadDisplayed = MutableLiveData(false)
    private var callQualityListeners: MutableList<CallQualityListener> = ArrayList()
    private var engagementAddContactListeners: MutableList<EngagementAddContactListener> = ArrayList()

    internal val context: Context = application.applicationContext
    /**
     * Starts as true; it holds the hold/resume state shown for the current call.
     */
    private var currentHoldResume = MutableLiveData(true)
    private var isEngagementRoomJoined = MutableLiveData(false)
    private var isTransferProcessingLiveData = MutableLiveData(false)
    /**
     * Backing list for the user info entries; each map pairs call info with the matching user
     * data.
     */
    private var userInfoList = ArrayList<Map<LiveConnectCallInfo, UserData>>()
    private var _userInfo = MutableLiveData<ArrayList<Map<LiveConnectCallInfo, UserData>>>()
    private val userInfo: LiveData<ArrayList<Map<LiveConnectCallInfo, UserData>>> = _userInfo

    /**
     * Forwards fetched sessions to handleOnGotCallSession and cancels the call for a room whose
     * session fetch failed.
     */
    private val callSessionListener = object : LiveConnectCallController.CallSessionListener {
        override fun onGotCallSessions(callSessions: List<M800CallSession>) {
            logger.i(TAG, "onGotCallSessions: $callSessions")
            handleOnGotCallSession(callSessions)
        }

        override fun onGetCallSessionFailed(roomId: String) {
            logger.w(TAG, "onGetCallSessionFailed: $roomId")
            // A failed session lookup ends the call for that room rather than leaving it waiting
            // for sessions that will not arrive.
            cancelCall(roomId)
        }
    }

    /**
     * Only picked-up and transfer-picked-up inquiries are handled; all other inquiry events are
     * ignored.
     */
    private val inquiryListener = object : LiveConnectInquiryListener {
        override fun onPickedUpInquiry(inquiry: BaseInquiry) {
            val inquiryRoomId = inquiry.roomId
            if (isVisitor && inquiryRoomId == currentCallRoomId) {
                // Only a visitor re-targets the call when its own room's inquiry is picked up; the
                // new target is resolved off the main thread on IO, and if the provider returns
                // null the existing target is kept.
                CoroutineScope(Dispatchers.IO).launch {
                    osTargetProvider.createCallTargetForAgentLiveConnect(inquiryRoomId)
                        ?.let { osTarget ->
                            callController.setTarget(
                                inquiryRoomId,
                                osTarget.targetUserId,
                                osTarget.osTarget
                            )
                        }
                }
            }
            // This runs for visitors and agents alike, independent of the re-targeting above, so
            // the inquiry stored on the call info is refreshed even while the target lookup is
            // still pending.
            if (inquiryRoomId == currentCallRoomId) {
                val callData = callDataMap[inquiryRoomId]
                if (callData != null) {
                    val callInfoLiveData = callData.callInfo
                    if (callInfoLiveData != null) {
                        val callInfo = callInfoLiveData.value
                        // If the holder exists but has no value yet, null is posted and the
                        // inquiry is dropped without logging.
                        callInfo?.inquiry = inquiry
                        // postValue is used because listener callbacks may arrive off the main
                        // thread; the same call info object is modified in place and re-posted so
                        // observers see the new inquiry.
                        callInfoLiveData.postValue(callInfo)
                        // Returning here skips the error log, which is reached only when the room
                        // has no call data or no call info holder.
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

        override fun onVisitorFirstReplied(inquiry: BaseInquiry) {

        }

        // Mirrors onPickedUpInquiry for the transferred inquiry, but never re-targets the call,
        // even for a visitor.
        override fun onTransferInquiryPickedUp(inquiry: BaseInquiry) {
            val inquiryRoomId = inquiry.roomId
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
     * Only onJoined is acted on; every other room event is ignored.
     */
    private val roomsListener = object : LiveConnectRoomsListener {
        override fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction) {
            logger.i(
                TAG,
                "onJoined, roomId=$roomId, currentCallRoomId=$currentCallRoomId"
            )
            // Join events for any other room are ignored, so the flag tracks only the room of the
            // current call.
            if (roomId == currentCallRoomId) {
                // Posted rather than set because room callbacks may come from a background thread.
                isEngagementRoomJoined().postValue(true)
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

}
