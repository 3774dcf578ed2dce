/*
 * Turns SDK events into system notifications and in-app snack bars. getInstance keeps one manager
 * per process, holding one listener object per SDK channel. initialize registers the room, chat,
 * inquiry and call manager listeners on the default LiveConnectCore once, and
 * registerMessageListener adds the message listener for each service name; release undoes both and
 * empties the service set. Callbacks that need a room, cursor or profile launch on the IO scope
 * and await those lookups through deferize, then post the notification call to the main-thread
 * handler. Notifications that open the app get their PendingIntent from makePendingIntent, which
 * routes MainActivity by a request code stored under INTENT_REQUEST_KEY.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_CALL_HANDLE
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_DEFAULT
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_INCOMING_MESSAGE
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_KEY
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_MISSED_CALL
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_MISSED_INQUIRY
import com.m800.liveconnect.mobile.agent.KEY_IM_ARGS_EXTRA
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectNotificationReceiver
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationType
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.NotificationHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getEidFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getIncomingMessageProfileData
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomTitle
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.hasJoinedInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.isLatestChannelTypeCall
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.CinnoxCallManagerListener
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.core.internal.message.LiveConnectMessageListener
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectRoomEventAction
import com.m800.sdk.core.internal.room.LiveConnectRoomsListener
import com.m800.sdk.core.internal.room.M800ChatNotificationListener
import com.m800.sdk.core.internal.room.M800RoomCursor
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import com.m800.sdk.core.internal.staff.LiveConnectCopilot
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app's own notification layer: listens to the SDK's message, room and inquiry events of the
 * signed-in service, to the calls the call controller takes and to the SDK's missed calls, and
 * turns them into system notifications and in-app snack bars, whose taps
 * open MainActivity with the request codes of Constants.kt.
 */
class MainNotificationManager private constructor(val context: Context) {

    val TAG = "LC#MainNotificationManager"

    /**
     * Notifications are built and posted on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and every later launch; the
     * lookups run on Dispatchers.IO, and UI calls go back to the main thread through handler.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * False once the main screen's view model is gone (and no foreground service keeps the app
     * running); incoming messages then reach the user through push instead.
     */
    @Volatile
    private var isInApp = false

    /**
     * Service names whose message manager already holds messageListener; access is synchronized on
     * the set itself, and release clears it so a later initialize can register again.
     */
    private val registeredServices = mutableSetOf<String>()

    /**
     * Set while the default service's room and inquiry listeners are registered, so a second
     * initialize (start-up, then sign-in) does not register them twice.
     */
    @Volatile
    private var isListening = false

    /**
     * Recomputed on every access rather than fixed at construction.
     */
    val mServiceName: String
        get() = getCurrentServiceName(context)

    /**
     * Null when there is no default core or no signed-in user; then comparisons such as fromEid ==
     * mCurrentEid are false for any non-null eId, so no event is filtered out as the user's own.
     */
    val mCurrentEid: String?
        get() = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId

    private val messageListener = object : LiveConnectMessageListener {
        override fun onNewMessage(message: M800Message, isPlaceholder: Boolean) {
            // Only incoming messages can raise a notification; outgoing ones stop here.
            if (message.direction != M800Message.Direction.INCOMING) return
            scope.launch { showIncomingMessageNotification(message) }
        }

        override fun onUpdateMessage(message: M800Message) {
            if (message.direction != M800Message.Direction.INCOMING) return
            scope.launch { UpdateMessageCoroutine(this@MainNotificationManager, message)() }
        }

        override fun onSyncMessages(roomId: String, messages: List<M800Message>) {}

        override fun onCancelledMessage(message: M800Message) {}

        override fun onDeleteMessage(message: M800Message) {}
    }

    private val chatNotificationListener = object : M800ChatNotificationListener {
        override fun onMessageRecalled(roomId: String, seq: Long) {
            // The notification of a recalled message carries the roomId_seq id it was shown with.
            LiveConnectUINotificationCenterImpl.getInstance(context)
                .cancelNotification(LiveConnectUINotificationType.IM, roomId, roomId + "_" + seq)
        }

        override fun onMessageEdited(roomId: String, seq: Long, fromEid: String, text: String) {
            // Edits made by the current user are not announced on this device.
            if (fromEid == mCurrentEid) return
            scope.launch { MessageEditedCoroutine(this@MainNotificationManager, roomId, seq, fromEid, text)() }
        }
    }

    private val roomsListener = object : LiveConnectRoomsListener {
        override fun onNotifyInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {
            scope.launch { notifyInvitedRoom(eventAction, roomId) }
        }

        override fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction) {
            scope.launch {
                // The room is fetched first; when the lookup yields null the join event is
                // dropped.
                val room = deferize<LiveConnectRoom?> { RoomFetcher(this@MainNotificationManager, roomId).fetch(this) }.await()
                    ?: return@launch
                // The second argument is true when the current user is the one who added members.
                joinedNotification(room.type, eventAction.addBy == mCurrentEid, eventAction, roomId)
            }
        }

        override fun onInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {}

        override fun onLeave(roomId: String, eventAction: LiveConnectRoomEventAction) {
            // Only a removal of the current user by someone else is told.
            val removeBy = eventAction.removeBy ?: return
            // Example: removeBy is B, the current user is A and userList contains A, so A is told;
            // if removeBy is A or A is not in the list, nothing is shown.
            if (removeBy != mCurrentEid && eventAction.userList?.any { it.eId == mCurrentEid } == true) {
                handler.post { kickedNotification(eventAction, roomId) }
            }
        }

        override fun onRoomCursorUpdated(cursor: M800RoomCursor) {
            // Messages read on another device no longer need their notification here.
            LiveConnectUINotificationCenterImpl.getInstance(context)
                .cancelDisplayedIMNotification(cursor.roomId, cursor.currentUserSequence.toInt())
        }

        override fun onRoomDeleted(roomId: String, eventAction: LiveConnectRoomEventAction) {
            handler.post { notifyRoomDeleted(eventAction, roomId) }
        }

        override fun onRoomInfoUpdated(roomId: String, eventAction: LiveConnectRoomEventAction) {}

        override fun onRoomTyping(roomId: String, eid: String) {}

        override fun onRoomLastMessageUpdated(lastMessage: M800Message, isPlaceholder: Boolean) {}

        override fun onRoomPin(roomId: String, eventAction: LiveConnectRoomEventAction) {}

        override fun onRoomUnpin(roomId: String, eventAction: LiveConnectRoomEventAction) {}

        override fun onRoomHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {}

        override fun onRoomUnHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {}

        override fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction) {
            // Only role changes that include the current user are notified; a null userList counts
            // as not included.
            if (eventAction.userList?.any { it.eId == mCurrentEid } != true) return
            scope.launch { notifyRoomRoleChange(eventAction, roomId) }
        }
    }

    private val inquiryListener = object : LiveConnectInquiryListener {
        override fun onPendingInquiry(inquiry: BaseInquiry) {
            scope.launch { PendingInquiryNotifier(inquiry, this@MainNotificationManager).show() }
        }

        override fun onReplyInquiry(inquiry: BaseInquiry) {}

        override fun onPickedUpInquiry(inquiry: BaseInquiry) {
            // Someone took the inquiry: its pending notification is no longer actionable.
            InquiryTerminateCoroutine(inquiry, this@MainNotificationManager)()
        }

        override fun onMissedInquiry(inquiry: BaseInquiry) {
            handler.post { showMissedInquiryNotification(inquiry) }
        }

        override fun onRejectInquiry(inquiry: BaseInquiry) {}

        override fun onTakeOver(inquiry: BaseInquiry) {
            scope.launch { showTakeOverToast(inquiry) }
        }

        override fun onTerminatedInquiry(inquiry: BaseInquiry, trigger: String?) {
            // The inquiry's notification is cleared on every termination, but the toast appears
            // only when the user had joined the inquiry.
            InquiryTerminateCoroutine(inquiry, this@MainNotificationManager)()
            if (hasJoinedInquiry(inquiry)) {
                scope.launch { ShowInquiryTerminatedToast(inquiry, trigger, this@MainNotificationManager)(this) }
            }
        }

        override fun onTransferInquiry(inquiry: BaseInquiry, isBlindTransfer: Boolean, trigger: String?) {
            // A transfer triggered by the current user is not announced back to them.
            if (trigger == mCurrentEid) return
            scope.launch { ShowTransferringInquiryNotificationAction(inquiry, this@MainNotificationManager)() }
        }

        override fun onTransferInquiryPickedUp(inquiry: BaseInquiry) {
            scope.launch { transferPickedUpLambda(inquiry, this@MainNotificationManager) }
        }

        override fun onTransferInquiryMissed(inquiry: BaseInquiry) {
            scope.launch { TransferInquiryMissedNotification(inquiry, this@MainNotificationManager).execute() }
        }

        override fun onTransferInquiryTerminate(inquiry: BaseInquiry) {
            scope.launch { ImTransferInquiryFailedNotification(this@MainNotificationManager, inquiry).show() }
        }

        override fun onStaffAdded(inquiry: BaseInquiry, trigger: String?) {
            if (trigger == mCurrentEid) return
            scope.launch { onStaffAddedLambda(this@MainNotificationManager, trigger, inquiry) }
        }

        override fun onStaffRemoved(inquiry: BaseInquiry) {
            scope.launch { showStaffRemovedToast(inquiry) }
        }

        override fun onVisitorFirstReplied(inquiry: BaseInquiry) {}

        override fun onWhatsappConversationUpdated(inquiry: BaseInquiry) {}

        override fun onInquiryMessageNoBalance(inquiryId: String, roomId: String, userEid: String) {}

        override fun onSuggestReplyProcessing(inquiryId: String) {}

        override fun onSuggestReplySuccess(inquiryId: String, suggestReplies: List<LiveConnectCopilot>) {}

        override fun onSuggestReplyFail(inquiryId: String, errorCode: Int, errorMsg: String) {}

        override fun onInquiryAiSuggestListUpdated(inquiryId: String) {}
    }

    /**
     * A ringing incoming call that the call controller takes is told by a notification.
     */
    private val callHandlingListener = object : LiveConnectCallController.CallHandlingListener {
        override fun onCallHandlingStateChange(state: LiveConnectCallController.CallHandlingState, callInfos: List<LiveConnectCallInfo>?) {
            // Only the last call in the list is looked at, and only when it is incoming; a null or
            // empty list ends here.
            val callInfo = callInfos?.lastOrNull()?.takeIf { it.isIncoming } ?: return
            val controller = LiveConnectCallController.instance
            // A call whose session state isCallStateBeforeTalking rejects, such as one already
            // past ringing, gets no incoming notification.
            if (!controller.isCallStateBeforeTalking(controller.getCallSession(callInfo.roomId)?.state)) return
            scope.launch { showIncomingCallNotification(callInfo) }
        }
    }

    /**
     * An incoming call that ended unanswered is told by a missed-call notification; one answered
     * and hung up (HANGUP) is not.
     */
    private val callManagerListener = object : CinnoxCallManagerListener {
        override fun onIncomingCall(session: CinnoxCallSession): Boolean = false

        override fun onMissedCall(info: CinnoxCallManagerListener.MissedCallInfo): Boolean {
            val roomId = info.roomId ?: return false
            // A HANGUP result is skipped; any other result that has a room id leads to the
            // missed-call notification, and a null room id returns before that.
            if (info.callResult != CinnoxCallResult.HANGUP) scope.launch { showMissedCallNotification(roomId) }
            return false
        }
    }

    /**
     * Starts listening to the default service; called once a user is signed in.
     */
    fun initialize() {
        logger.i(TAG, "initialize")
        // The notification center and the call handling listener are set up on every call, before
        // the core check and the isListening guard; only the SDK listeners below are guarded.
        LiveConnectUINotificationCenterImpl.getInstance(context).initialize()
        LiveConnectCallController.instance.registerCallHandlingListener(callHandlingListener)
        val core = LiveConnectCore.getDefaultInstance() ?: return
        synchronized(this) {
            // Checked and set under the same lock, so two concurrent initialize calls cannot both
            // register the listeners.
            if (isListening) return
            isListening = true
        }
        // These four listeners go only to the default core, while message listeners can cover
        // several services.
        core.roomManager.registerRoomsListener(roomsListener)
        core.roomManager.registerChatNotificationListener(chatNotificationListener)
        core.inquiryManager.registerInquiryListener(inquiryListener)
        core.callManager.registerCallManagerListener(callManagerListener)
        // Adds only the current service; other services are added by calling
        // registerMessageListener directly.
        registerMessageListener(mServiceName)
    }

    /**
     * Listens to the messages of one service; a service already listened to is skipped.
     */
    fun registerMessageListener(serviceName: String) {
        val core = LiveConnectCore.getInstance(serviceName) ?: return
        synchronized(registeredServices) {
            // add returns false for a name already in the set, so a repeated call for the same
            // service changes nothing.
            if (!registeredServices.add(serviceName)) return
        }
        core.messageManager?.registerMessageListener(messageListener)
    }

    /**
     * Stops every listener, as on logout.
     */
    fun release() {
        logger.i(TAG, "release")
        // Reset so a later initialize registers the listeners again, even when no default core
        // exists at this point.
        isListening = false
        LiveConnectCore.getDefaultInstance()?.let { core ->
            core.roomManager.unRegisterRoomsListener(roomsListener)
            core.roomManager.unRegisterChatNotificationListener(chatNotificationListener)
            core.inquiryManager.unregisterInquiryListener(inquiryListener)
            core.callManager.unregisterCallManagerListener(callManagerListener)
        }
        LiveConnectCallController.instance.unregisterCallHandlingListener(callHandlingListener)
        synchronized(registeredServices) {
            // Unregisters from each recorded service, then empties the set so
            // registerMessageListener accepts those names again.
            registeredServices.forEach { LiveConnectCore.getInstance(it)?.messageManager?.unRegisterMessageListener(messageListener) }
            registeredServices.clear()
        }
    }

    /**
     * isInApp is volatile, so the IO coroutines see the value written here from another thread.
     */
    fun setIsInApp(isInApp: Boolean) {
        this.isInApp = isInApp
    }

    /**
     * An intent that opens MainActivity with the request code (and the given extras) it routes by.
     */
    fun makePendingIntent(requestCode: Int = INTENT_REQUEST_DEFAULT, bundle: Bundle? = null): PendingIntent {
        // The context is the application context, which needs FLAG_ACTIVITY_NEW_TASK to start an
        // activity; CLEAR_TOP brings an existing MainActivity to the front instead of stacking
        // another.
        val intent = Intent(context, MainActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            // Put after the bundle's extras, so a bundle that carries INTENT_REQUEST_KEY cannot
            // override requestCode.
            putExtra(INTENT_REQUEST_KEY, requestCode)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Extras are not part of a pending intent's identity, so each bundle gets its own slot.
        return PendingIntent.getActivity(
            context,
            bundle?.let { System.identityHashCode(it) } ?: requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    suspend fun showIncomingMessageNotification(message: M800Message) {
        val roomId = message.roomID ?: return
        // While isInApp is false no notification is built here.
        if (!isInApp) return
        // One mutable holder is passed to both room lookups, and element is read only after they
        // finish, so any service name they store there is the one used for the profile.
        val serviceName = Ref.ObjectRef<String?>().apply { element = mServiceName }
        // The cached lookup comes first; the forced one runs only when it yields null, and when
        // both yield null nothing is shown.
        val room = deferize<LiveConnectRoom?> { CachedRoomLookup(this@MainNotificationManager, serviceName, message)(this) }.await()
            ?: deferize<LiveConnectRoom?> { ForcedRoomLookup(this@MainNotificationManager, serviceName, message)(this) }.await()
            ?: return
        val cursor = deferize<M800RoomCursor?> { RoomCursorCoroutine(room, this@MainNotificationManager)(this) }.await()
        // Only a muted room suppresses the notification; a null cursor compares unequal to MUTE
        // and does not.
        if (cursor?.notificationPreference == M800RoomNotificationPreference.MUTE) return

        val profile = getIncomingMessageProfileData(context, room, message.senderEID, serviceName.element)
        val pendingIntent = makePendingIntent(INTENT_REQUEST_INCOMING_MESSAGE, chatPageBundle(roomId, room, profile.userName, profile.avatarUrl, profile.inquiry))
        // Avatar, title and text from message.displayInfo take precedence over the profile's when
        // present.
        val avatar = NotificationHelper(context).getAvatarBitmap(message.displayInfo?.avatarUrl ?: profile.avatarUrl, room.type)
        val title = message.displayInfo?.senderName ?: profile.senderName
        val text = message.displayInfo?.styledText ?: message.text
        // Everything is prepared on the IO thread; only the display call is posted to the main
        // thread.
        handler.post {
            LiveConnectUINotificationCenterImpl.getInstance(context).showIncomingIMNotification(
                roomId, message.sequence, title, text, avatar, pendingIntent, message.messageID
            )
        }
    }

    /**
     * The incoming call's notification: the caller's room title; answering or declining goes to
     * LiveConnectNotificationReceiver, its full-screen intent opens the call page in MainActivity.
     */
    suspend fun showIncomingCallNotification(callInfo: LiveConnectCallInfo) {
        // The room may be null; the title falls back to callInfo.title when getRoomTitle yields
        // null.
        val room = deferize<LiveConnectRoom?> { IncomingCallRoomLoader(this@MainNotificationManager, callInfo.roomId).load(this) }.await()
        val title = context.getRoomTitle(room) ?: callInfo.title
        val text = context.getString(if (callInfo.isVideoCall) R.string.lc_call_text_statusIncomingVideoCall else R.string.lc_call_text_statusIncomingAudioCall)
        // Each button is a broadcast to LiveConnectNotificationReceiver with its own action string
        // and request code.
        fun action(action: String, requestCode: Int) = PendingIntent.getBroadcast(context, requestCode,
            Intent(context, LiveConnectNotificationReceiver::class.java).setAction(action),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // Video calls answer with ACTION_ACCEPT_CALL_VIDEO, audio calls with
        // ACTION_ACCEPT_CALL_AUDIO.
        val accept = action(if (callInfo.isVideoCall) LiveConnectNotificationReceiver.ACTION_ACCEPT_CALL_VIDEO
            else LiveConnectNotificationReceiver.ACTION_ACCEPT_CALL_AUDIO, LiveConnectNotificationReceiver.INTENT_REQUEST_INCOMING_CALL_NOTIFICATION)
        val reject = action(LiveConnectNotificationReceiver.ACTION_REJECT_CALL, LiveConnectNotificationReceiver.INTENT_REQUEST_CANCEL_NOTIFICATION)
        handler.post {
            LiveConnectUINotificationCenterImpl.getInstance(context).showIncomingCallNotification(
                callInfo.roomId, title, text, accept, reject, null, makePendingIntent(INTENT_REQUEST_CALL_HANDLE),
                null, null, true, context.getString(R.string.lc_call_button_answer), context.getString(R.string.lc_call_button_decline)
            )
        }
    }

    /**
     * The missed call's notification takes the ringing one's place: the caller's room title; a tap
     * opens the call history tab.
     */
    suspend fun showMissedCallNotification(roomId: String) {
        val room = deferize<LiveConnectRoom?> { GetRoomCoroutine(this@MainNotificationManager, roomId)(this) }.await()
        handler.post {
            val notificationCenter = LiveConnectUINotificationCenterImpl.getInstance(context)
            // The CALL notification is cancelled first, so the ringing notice does not stay next
            // to the missed one.
            notificationCenter.cancelNotification(LiveConnectUINotificationType.CALL)
            notificationCenter.showMissCallNotification(roomId, context.getRoomTitle(room), makePendingIntent(INTENT_REQUEST_MISSED_CALL))
        }
    }

    /**
     * An edit is told only while the edited message is still unread in a room that is not muted.
     */
    suspend fun isAllowToShowEditedNotification(roomId: String, seq: Long): Boolean {
        // A second, forced RoomRepository.getRoom runs only if the first lookup yields null; no
        // room or no cursor gives false.
        val room = deferize<LiveConnectRoom?> { RoomFetchCoroutine(this@MainNotificationManager, roomId)(this) }.await()
            ?: deferize<LiveConnectRoom?> {
                RoomRepository.getRoom(mServiceName, roomId, true, ForcedRoomCallback(this, this@MainNotificationManager))
            }.await()
            ?: return false
        val cursor = deferize<M800RoomCursor?> { RoomCursorCoroutine(room, this@MainNotificationManager)(this) }.await()
            ?: return false
        if (cursor.notificationPreference == M800RoomNotificationPreference.MUTE) return false
        // Example: cursor at 40 and an edit of seq 41 gives true; an edit of seq 40 or lower was
        // already read and gives false.
        return seq > cursor.currentUserSequence
    }

    suspend fun showEditedMessageNotification(roomId: String, seq: Long, fromEid: String, text: String) {
        val room = deferize<LiveConnectRoom?> { EditedRoomLoader(this@MainNotificationManager, roomId)(this) }.await() ?: return
        // When a contact name is found it replaces the profile's sender name as the title.
        val name = deferize<String?> { lookUpContactName(fromEid, this) }.await()
        val profile = getIncomingMessageProfileData(context, room, fromEid, mServiceName)
        val pendingIntent = makePendingIntent(INTENT_REQUEST_INCOMING_MESSAGE, chatPageBundle(roomId, room, profile.userName, profile.avatarUrl, profile.inquiry))
        val avatar = NotificationHelper(context).getAvatarBitmap(profile.avatarUrl, room.type)
        handler.post {
            LiveConnectUINotificationCenterImpl.getInstance(context).showEditedIncomingIMNotification(
                roomId, seq, name ?: profile.senderName, text, avatar, pendingIntent, null
            )
        }
    }

    /**
     * Returns at once; the launcher runs later on the IO scope.
     */
    fun showIMPendingInquiryNotification(inquiry: LiveConnectInquiry) {
        scope.launch { IMPendingInquiryNotificationLauncher(inquiry, this@MainNotificationManager)(this) }
    }

    fun showMissedInquiryNotification(inquiry: BaseInquiry) {
        val notificationCenter = LiveConnectUINotificationCenterImpl.getInstance(context)
        // The missed notice replaces the pending one of the same room.
        notificationCenter.cancelNotification(LiveConnectUINotificationType.IM_INQUIRY, inquiry.roomId)
        val visitorName = getVisitorNameFromVisitorProfile(getVisitorProfileFromInquiry(inquiry))
        notificationCenter.showIMMissingInquiryNotification(
            inquiry.roomId,
            context.getString(R.string.lc_common_text_missedInquiry),
            visitorName,
            makePendingIntent(INTENT_REQUEST_MISSED_INQUIRY),
            context.getString(R.string.lc_common_text_missedInquiry),
            context.getString(R.string.lc_notification_inquiry_common_text)
        )
    }

    /**
     * The session was ended by the server: the access-denied notice is left for the user.
     */
    fun displayKickedNotification() {
        LiveConnectUINotificationCenterImpl.getInstance(context).showAccessNotAllowNotification()
    }

    /**
     * In-app notice that the current user was added to an inquiry; a tap opens its chat room.
     */
    fun showStaffAddedSnackBar(roomId: String, title: String, message: String, avatar: Bitmap?, pendingIntent: PendingIntent) {
        logger.i(TAG, "showStaffAddedSnackBar, roomId=$roomId")
        // Example: title "A" with message "" shows "A"; with message "B" it shows "A" and "B" on
        // two lines.
        val text = if (message.isEmpty()) title else "$title\n$message"
        val snackBar = if (avatar != null) {
            // A transparent tint leaves the avatar's own colours.
            LiveConnectSnackBar.makeText(context, text, BitmapDrawable(context.resources, avatar), Color.TRANSPARENT, 0)
        } else {
            LiveConnectSnackBar.makeText(context, text, R.drawable.ic_check, CustomManager.getColorSuccessful(), 0)
        }
        // makeText may return null, in which case nothing is shown; a tap fires the pending intent
        // and dismisses the bar.
        snackBar?.view?.setOnClickListener {
            pendingIntent.send()
            snackBar.dismiss()
        }
        snackBar?.show()
    }

    fun genIMPendingInquiryNotificationTitle(inquiry: LiveConnectInquiry, visitorName: String?): String {
        // A null or empty visitor name falls back to the generic pending-inquiry title.
        return if (visitorName.isNullOrEmpty()) genProtectedIMPendingInquiryNotificationTitle(inquiry) else visitorName
    }

    fun genIMPendingInquiryNotificationText(inquiry: LiveConnectInquiry, tagName: String): String {
        // An empty tag name falls back to the common inquiry text.
        return tagName.ifEmpty { genProtectedIMPendingInquiryNotificationText(inquiry) }
    }

    fun genIMPendingInquiryNotificationIcon(inquiry: LiveConnectInquiry): Int = R.drawable.inquiry_broadcast_chat

    /**
     * Title shown on a locked screen, without the visitor's name.
     */
    fun genProtectedIMPendingInquiryNotificationTitle(inquiry: LiveConnectInquiry): String =
        context.getString(R.string.lc_notification_pendingTitle_IMInquiry)

    fun genProtectedIMPendingInquiryNotificationText(inquiry: LiveConnectInquiry): String =
        context.getString(R.string.lc_notification_inquiry_common_text)

    fun getTransferringInquiryNotificationTitle(inquiry: BaseInquiry): String =
        context.getString(R.string.lc_incoming_transfer_inquiry_notification_title)

    fun genTransferringInquiryNotificationText(inquiry: BaseInquiry): String {
        val visitorName = getVisitorNameFromVisitorProfile(getVisitorProfileFromInquiry(inquiry))
        return if (visitorName.isNullOrEmpty()) context.getString(R.string.lc_transfer_inquiry_notification_common_msg) else visitorName
    }

    fun genTransferInquiryNotificationIcon(inquiry: BaseInquiry): Int =
        if (isLatestChannelTypeCall(inquiry.channelType, inquiry.status, inquiry.transferInquiryChannelType)) {
            R.drawable.inquiry_broadcast_call_transfer
        } else {
            R.drawable.inquiry_broadcast_chat_transfer
        }

    private fun chatPageBundle(
        roomId: String,
        room: LiveConnectRoom,
        userName: String?,
        avatarUrl: String?,
        inquiry: LiveConnectInquiry?
    ): Bundle = Bundle().apply {
        // The chat page arguments go under KEY_IM_ARGS_EXTRA, which makePendingIntent copies into
        // the intent for MainActivity.
        putParcelable(
            KEY_IM_ARGS_EXTRA,
            LiveConnectChatRoomPageArgs(
                ChatRoomInfo(roomId, room),
                ChatProfileInfo(getEidFromRoom(context, room), userName, avatarUrl),
                ChatInquiryInfo(inquiry)
            )
        )
    }

    companion object {
        /**
         * The suppression holds because only the application context is stored, never an Activity.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: MainNotificationManager? = null

        /**
         * One manager for the process, bound to the application context.
         */
        fun getInstance(context: Context): MainNotificationManager? {
            // Double-checked locking on the volatile field: the first caller's application context
            // is kept for the life of the process, and later context arguments are ignored.
            return instance ?: synchronized(this) {
                instance ?: MainNotificationManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
