/*
 * Runs the chat room toolbar actions: it places a call or offers a conference depending on how
 * many people are in the room, gates calls on the room's inquiry status, builds the conference and
 * instant conference dialogs, opens profile pages and switches the screen to a related room. Most
 * work starts in an IO coroutine and returns to the main thread, through
 * withContext(Dispatchers.Main) or the main-looper handler, before it touches views or the
 * navigator. The two dialog fields are shared state. Showing either dialog registers
 * callHandlingListener with LiveConnectCallController, and dismissing it unregisters the listener,
 * so a call that starts while a dialog is open closes both dialogs. Several steps are handed to
 * package-level functions and classes, which receive this helper so they can call back into it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils




import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.createInstantConference as requestInstantConference
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.addTextChangedListener
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCreateConferenceDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCreateInstantConferenceDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.ChatroomInfoPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.OnAutoCliFinishListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataOriginRoomId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.handleOffnetCallWithCheckCli
import com.m800.liveconnect.mobile.sdk.uikit.utils.isInquiryInWaitStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateStaffRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.showSetCallerIdDialog
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.conversation.LiveConnectConferenceDetail
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectParticipant
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.m800.sdk.core.visitor.LiveConnectVisitor

/**
 * The context is used to inflate layouts, read strings and preferences and build alert dialogs, so
 * it must be one that can show a dialog window.
 */
class ToolbarHelper(val context: Context) {

    companion object {
        /**
         * The pause, in milliseconds, after a tap on the instant conference create button is
         * handled. During this window the conflated channel keeps at most one tap, and that tap is
         * thrown away afterwards.
         */
        private const val CREATE_INSTANT_CONFERENCE_DEBOUNCE_DURATION = 1500L
    }

    /**
     * checkCanMakeCallByInquiryStatus reports true for a non-inquiry room, for an inquiry room
     * with no active inquiry and for an inquiry that is not waiting. For a waiting inquiry it
     * reports the result of the poke.
     */
    interface CheckCanMakeCallCallback {
        fun onChecked(allowed: Boolean)
    }

    /**
     * makeCall invokes this on the main dispatcher whenever the phone number it gets is null or
     * empty.
     */
    interface OnnetCallHandler {
        /**
         * This API will be called when this is onnet call,
         * upper layer need to handle the onnet call case by themselves
         */
        fun onIsOnnetCall()
    }

    /**
     * Replaced each time makeConferenceCallDialog runs. The create, cancel and call-handling paths
     * dismiss whichever dialog is stored here at that moment.
     */
    internal var conferenceDialog: AlertDialog? = null

    /**
     * Replaced each time makeInstantConferenceCallDialog runs, and dismissed by the cancel button,
     * a valid create tap or a new call being handled.
     */
    internal var instantConferenceDialog: AlertDialog? = null

    /**
     * Some log calls use this tag as it is, and others add an "LC#" prefix.
     */
    internal val TAG = ToolbarHelper::class.java.simpleName

    /**
     * Bound to the main looper, so work posted from IO coroutines or other threads runs on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registered only between a conference dialog's show and dismiss events, through
     * handleConferenceDialogOnShow and handleConferenceDialogOnDismiss.
     */
    private val callHandlingListener = object : LiveConnectCallController.CallHandlingListener {
        override fun onCallHandlingStateChange(
            state: LiveConnectCallController.CallHandlingState,
            callInfos: List<LiveConnectCallInfo>?,
        ) {
            // Any state other than NONE means a call is being handled. Dismissing a dialog fires
            // its dismiss listener, which unregisters this listener again.
            if (state != LiveConnectCallController.CallHandlingState.NONE) {
                conferenceDialog?.dismiss()
                instantConferenceDialog?.dismiss()
                getLogger().i(TAG, "Dismiss dialog due to there's new handling call")
            }
        }
    }

    fun makeCallFromCallBtn(
        args: LiveConnectChatRoomPageArgs,
        onnetCallHandler: OnnetCallHandler,
    ) {
        // A page whose room is not loaded yet does nothing and gives no feedback.
        val room = args.roomInfo.room ?: return

        // The participant list is read off the main thread. A room of two calls the other side
        // (CallButtonAction picks the number, and pokes a waiting inquiry first); a larger room
        // offers a conference, whose dialog is posted back to the main thread through the handler.
        CoroutineScope(Dispatchers.IO).launch {
            // With 3 participants the conference dialog is offered. With 2 or fewer, including a
            // room of one, the direct-call action runs instead.
            if (room.participants.size > 2) {
                handler.post {
                    makeConferenceCallDialog(
                        room,
                        title = context.getString(R.string.lc_conference_call_title),
                        message = context.getString(R.string.lc_conference_call_message),
                    )
                }
            } else {
                // The action object is invoked with this IO coroutine's scope, so its work runs
                // inside this coroutine.
                CallButtonAction(room, args, this@ToolbarHelper, onnetCallHandler)(this)
            }
        }
    }

    fun checkCanMakeCallByInquiryStatus(room: LiveConnectRoom, callback: CheckCanMakeCallCallback) {
        // A non-inquiry room is allowed at once, and the callback runs on the caller's thread.
        if (room.type != M800RoomType.INQUIRY && room.type != M800RoomType.OMNI_INQUIRY) {
            callback.onChecked(true)
            return
        }

        room.getActiveInquiry(true) { inquiry, e ->
            if (e != null) {
                // The error is only logged. The flow goes on with whatever inquiry came back, so
                // an error with a null inquiry still allows the call.
                getLogger().errorException("LC#$TAG", "checkCanMakeCallByInquiryStatus, getActiveInquiry error", e)
            }
            if (inquiry == null) {
                callback.onChecked(true)
                return@getActiveInquiry
            }
            // In the branches up to here, the callback runs on the thread that delivers the
            // getActiveInquiry result and not through the main dispatcher.
            if (!isInquiryInWaitStatus(inquiry.status)) {
                callback.onChecked(true)
                return@getActiveInquiry
            }
            // Only a waiting inquiry is poked. The suspend call runs on IO, and its result is
            // delivered on Main.
            CoroutineScope(Dispatchers.IO).launch {
                val pokeSuccess = handlePokeWaitingInquiry(inquiry.id)
                withContext(Dispatchers.Main) {
                    callback.onChecked(pokeSuccess)
                }
            }
        }
    }

    /**
     * Picks up the waiting inquiry; true on success, false (after an error dialog) otherwise.
     */
    internal suspend fun handlePokeWaitingInquiry(inquiryId: String?): Boolean {
        getLogger().i("LC#$TAG", "handlePokeWaitingInquiry, inquiryId=$inquiryId")
        // deferize hands a deferred to ToolbarHelperPokeWaitingInquiry, which completes it, and
        // await suspends until then. A null inquiry id is passed on as an empty string.
        return deferize<Boolean> { deferred ->
            ToolbarHelperPokeWaitingInquiry(deferred, inquiryId.orEmpty())
        }.await()
    }

    internal fun makeCall(
        room: LiveConnectRoom,
        eid: String?,
        phoneNumber: String?,
        callerId: String?,
        isEngagement: Boolean,
        onnetCallHandler: OnnetCallHandler,
    ) {
        // A null or empty number is treated as an onnet call and handed to the caller's handler.
        // Any other number goes through the caller ID check before an offnet call is placed.
        if (phoneNumber.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.Main).launch {
                onnetCallHandler.onIsOnnetCall()
            }
            return
        }

        handleOffnetCallWithCheckCli(
            context,
            callerId,
            isEngagement,
            ToolbarHelperMakeCallListener(phoneNumber, room, eid),
        )
    }

    /**
     * The dialog takes a topic of 1 to 50 characters. Create first asks the call controller
     * whether another call can be handled, and only then dismisses the dialog and creates the
     * conference.
     */
    fun makeConferenceCallDialog(room: LiveConnectRoom, title: String, message: String) {
        val alertDialogView = LcCreateConferenceDialogBinding
            .inflate(LayoutInflater.from(context)).root

        val createConferenceBtn = alertDialogView.findViewById<Button>(R.id.btn_conference_create)
        val cancelConferenceBtn = alertDialogView.findViewById<Button>(R.id.btn_conference_cancel)
        val conferenceTopic = alertDialogView.findViewById<EditText>(R.id.et_conference_topic)
        val conferenceTopicCount = alertDialogView.findViewById<TextView>(R.id.tv_topic_count)
        val calloutSwitch = alertDialogView.findViewById<SwitchCompat>(R.id.sc_conference_callout)
        calloutSwitch.isChecked = true // The default is calling out to all participants

        val conferenceTopicEmptyWarning =
            alertDialogView.findViewById<TextView>(R.id.tv_conference_topic_empty_warning)
        val alertIcon =
            alertDialogView.findViewById<ImageView>(R.id.iv_alert)
        val topicLayout =
            alertDialogView.findViewById<LinearLayout>(R.id.ll_conference_topic)

        // This mirrors the EditText through the text listener, and the click handler reads it
        // instead of the view.
        var inputText = ""

        // The += appends the length cap and keeps any filters already set. Typing 12 characters
        // shows "12/50" in the counter.
        conferenceTopic.filters += InputFilter.LengthFilter(50)
        conferenceTopic.addTextChangedListener(afterTextChanged = { editable ->
            inputText = editable?.toString().orEmpty()
            createConferenceBtn.isEnabled = inputText.isNotEmpty()
            conferenceTopicCount.text = context.getString(
                R.string.lc_conference_topic_count,
                "${inputText.length}/50",
            )
        })
        // The button starts disabled because the field starts empty.
        createConferenceBtn.isEnabled = inputText.isNotEmpty()
        createConferenceBtn.setOnClickListener {
            // A topic of only spaces, such as "   ", enables the button because the raw text is
            // not empty. It trims to empty, though, so the warning branch is taken.
            val topic = inputText.trim()
            if (topic.isEmpty()) {
                conferenceTopicEmptyWarning.visibility = View.VISIBLE
                alertIcon.visibility = View.VISIBLE
                // The topic box gets a 1 dp outline in the alert color, together with the visible
                // warning text and icon.
                topicLayout.background = CustomManager.getColorRippleWithDrawable(
                    CustomManager.getColorBodyBlack(),
                    CustomManager.getColorShape(
                        R.drawable.btn_space_profile_edittext_alert,
                        CustomManager.getColorWhite(),
                        ViewHelper.convertDpToPx(1f),
                        CustomManager.getColorAlert(),
                    ),
                )
            } else {
                // The room id and the four flags are passed to the controller, and its answer
                // comes back through the listener.
                LiveConnectCallController.instance.canHandleMoreCall(
                    room.id,
                    true,
                    false,
                    false,
                    false,
                    callback = object : LiveConnectCallController.CanHandleCallListener {
                        override fun onCheckResult(canHandleCall: Boolean) {
                            // If the controller refuses, the dialog stays open with its topic, and
                            // the user can try again.
                            if (!canHandleCall) {
                                return
                            }
                            // The dialog is dismissed first, which also unregisters the
                            // call-handling listener, before the conference is requested. The
                            // callout switch is read at this moment, not at the time of the tap.
                            conferenceDialog?.dismiss()
                            createConference(room, topic, calloutSwitch.isChecked)
                        }
                    },
                )
            }
        }
        cancelConferenceBtn.setOnClickListener {
            conferenceDialog?.dismiss()
        }

        // The show and dismiss listeners bracket the registration of callHandlingListener for as
        // long as this dialog is visible.
        conferenceDialog = LiveConnectAlertDialogBuilder(
            context,
            R.style.LiveConnectAlertDialogTheme,
        )
            .setTitle(title)
            .setMessage(message)
            .setView(alertDialogView)
            .create()
            .apply {
                setOnShowListener {
                    handleConferenceDialogOnShow()
                }
                setOnDismissListener {
                    handleConferenceDialogOnDismiss()
                }
            }
        conferenceDialog?.show()
    }

    /**
     * Works like the conference dialog, but taps on create are funneled through a channel with a
     * debounce. The topic is prefilled from a saved preference, and the create path needs no room
     * or call-capacity check.
     */
    fun makeInstantConferenceCallDialog() {
        val alertDialogView = LcCreateInstantConferenceDialogBinding
            .inflate(LayoutInflater.from(context)).root

        val createConferenceBtn =
            alertDialogView.findViewById<Button>(R.id.btn_instant_conference_create)
        val cancelConferenceBtn =
            alertDialogView.findViewById<Button>(R.id.btn_instant_conference_cancel)

        val conferenceTopic =
            alertDialogView.findViewById<EditText>(R.id.et_instant_conference_topic)
        val conferenceTopicCount =
            alertDialogView.findViewById<TextView>(R.id.tv_topic_count)
        val conferenceTopicEmptyWarning =
            alertDialogView.findViewById<TextView>(R.id.tv_conference_topic_empty_warning)
        val alertIcon =
            alertDialogView.findViewById<ImageView>(R.id.iv_alert)
        val topicLayout =
            alertDialogView.findViewById<LinearLayout>(R.id.ll_conference_topic)

        var inputText = ""

        conferenceTopic.filters += InputFilter.LengthFilter(50)
        conferenceTopic.addTextChangedListener(afterTextChanged = { editable ->
            inputText = editable?.toString().orEmpty()
            createConferenceBtn.isEnabled = inputText.isNotEmpty()
            conferenceTopicCount.text = context.getString(
                R.string.lc_conference_topic_count,
                "${inputText.length}/50",
            )
        })
        createConferenceBtn.isEnabled = inputText.isNotEmpty()
        // The click loop runs on Default and touches views only inside withContext(Main). It lives
        // until the dismiss listener cancels this job.
        val job: Job = CoroutineScope(Dispatchers.Default).launch {
            // CONFLATED keeps only the newest unread tap, so any burst of taps collapses to a
            // single pending item.
            val clicks = Channel<Unit>(Channel.CONFLATED)
            withContext(Dispatchers.Main) {
                // trySend never suspends on a conflated channel. Until this line runs, the button
                // has no click listener, so a very early tap does nothing.
                createConferenceBtn.setOnClickListener { clicks.trySend(Unit) }
            }
            // The loop never exits on its own. It ends only when job.cancel() interrupts receive
            // or delay.
            while (true) {
                clicks.receive()
                withContext(Dispatchers.Main) {
                    val topic = inputText.trim()
                    if (topic.isEmpty()) {
                        conferenceTopicEmptyWarning.visibility = View.VISIBLE
                        alertIcon.visibility = View.VISIBLE
                        topicLayout.background = CustomManager.getColorRippleWithDrawable(
                            CustomManager.getColorBodyBlack(),
                            CustomManager.getColorShape(
                                R.drawable.btn_space_profile_edittext_alert,
                                CustomManager.getColorWhite(),
                                ViewHelper.convertDpToPx(1f),
                                CustomManager.getColorAlert(),
                            ),
                        )
                    } else {
                        // Dismissing cancels the loop through the dismiss listener, so this tap is
                        // the last one acted on.
                        instantConferenceDialog?.dismiss()
                        createInstantConference(topic)
                    }
                }
                // Taps arriving within the debounce window are dropped
                delay(CREATE_INSTANT_CONFERENCE_DEBOUNCE_DURATION)
                // For taps at 0, 200 and 900 ms, the first tap is handled. The other two collapse
                // into one pending item, which is discarded here after the 1500 ms pause, so none
                // of them creates a second conference.
                clicks.tryReceive()
            }
        }

        cancelConferenceBtn.setOnClickListener {
            instantConferenceDialog?.dismiss()
        }

        instantConferenceDialog = LiveConnectAlertDialogBuilder(
            context,
            R.style.LiveConnectAlertDialogTheme,
        )
            .setTitle(R.string.lc_conference_instant_meeting)
            .setView(alertDialogView)
            .create()
            .apply {
                setOnShowListener {
                    handleConferenceDialogOnShow()
                }
                setOnDismissListener {
                    handleConferenceDialogOnDismiss()
                    // Cancelling stops the click loop, so a dismissed dialog no longer reacts to
                    // taps.
                    job.cancel()
                }
            }
        instantConferenceDialog?.show()

        // A missing or blank saved topic leaves the field empty. Otherwise setText also fires the
        // text listener, which updates inputText, the counter and the enabled state of the button.
        CoroutineScope(Dispatchers.IO).launch {
            val inputTopic = getPreferences(context).getString("pref_key_instant_conference_topic", null)
            if (!inputTopic.isNullOrBlank()) {
                inputText = inputTopic
                withContext(Dispatchers.Main) {
                    conferenceTopic.setText(inputTopic)
                    // Puts the cursor after the prefilled text.
                    conferenceTopic.setSelection(conferenceTopic.text.length)
                }
            }
        }
    }

    internal fun createConference(room: LiveConnectRoom, conferenceTopic: String, callout: Boolean) {
        // When the conference feature is off, only the upgrade dialog is shown and nothing is
        // requested.
        if (!UpgradeManager.conferenceCallEnable.value) {
            UpgradeManager.showUpgradeDialog(Upgrade.CONFERENCE_CALL_ENABLE)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            // A failure shows the error dialog; a success goes on to the conference call.
            runCreateConference(room, conferenceTopic, callout)
        }
    }

    internal fun createInstantConference(conferenceTopic: String) {
        if (!UpgradeManager.conferenceCallEnable.value) {
            UpgradeManager.showUpgradeDialog(Upgrade.CONFERENCE_CALL_ENABLE)
            return
        }

        // requestInstantConference is the package-level createInstantConference imported under
        // another name, so this call does not resolve to this member and recurse.
        CoroutineScope(Dispatchers.IO).launch {
            // If there is no core instance, nothing is requested and no error is shown.
            requestInstantConference(conferenceTopic)
        }
    }

    /**
     * This can be called from any coroutine, because it switches to Main before building the
     * dialog. The throwable's message becomes the dialog text.
     */
    internal suspend fun displayCreateConferenceFailedUI(apiThrowable: Throwable) {
        withContext(Dispatchers.Main) {
            LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
                .setMessage(apiThrowable.message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    /**
     * The hang-up work runs in an IO coroutine, so this returns at once.
     */
    fun hangupCall(args: LiveConnectChatRoomPageArgs) {
        CoroutineScope(Dispatchers.IO).launch {
            ToolbarHelperHangupCall(args)
        }
    }

    /**
     * Navigation happens on the main thread. It runs directly when the caller is already there and
     * is posted through the handler otherwise.
     */
    internal fun showVisitorSideStaffProfile(contact: M800Contact, room: LiveConnectRoom) {
        val runner = {
            LiveConnectUIManager.navigator.addPage(
                Page.CHATROOM_INFO,
                ChatroomInfoPageArgs(room = room, contact = contact),
            )
        }

        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            handler.post {
                runner.invoke()
            }
        } else {
            runner.invoke()
        }
    }

    fun showProfile(
        roomPageArgs: LiveConnectChatRoomPageArgs?,
        defaultInquiry: LiveConnectInquiry?,
        relatedInquiryConversations: List<LiveConnectRoomData.ConversationData>?,
    ) {
        // The service name is read on the caller's thread before the coroutine starts.
        val currentServiceName = getCurrentServiceName(context)
        val room = roomPageArgs?.roomInfo?.room

        // A missing page or room is logged. A missing core instance or signed-in user returns
        // without logging.
        if (roomPageArgs == null || room == null) {
            getLogger().e("LC#$TAG", "showProfile fail room is null")
            return
        }

        // Only the default core instance is consulted. Without it, or without a current user, no
        // profile is shown.
        val core = LiveConnectCore.defaultInstance ?: return
        val currentUser = core.authenticationManager?.currentUser ?: return
        CoroutineScope(Dispatchers.IO).launch {
            showProfileCoroutine(
                currentUser,
                room,
                this@ToolbarHelper,
                defaultInquiry,
                roomPageArgs,
                relatedInquiryConversations.orEmpty(),
                currentServiceName,
            )
        }
    }

    /**
     * The context parameter shadows the field, so the package-level extension runs on the context
     * the caller passes in. A null SMS flag counts as disabled.
     */
    fun switchToSmsChatroom(context: Context, number: String) {
        if (UpgradeManager.isSmsEnabled.value == true) {
            CoroutineScope(Dispatchers.IO).launch {
                context.switchToSmsChatroom(PhoneUtils.formatNumberE164(number))
            }
        } else {
            UpgradeManager.showUpgradeDialog(Upgrade.SMS)
        }
    }

    fun makeOffnetCall(context: Context, number: String, mcSource: M800AnalyticsParam.McSource?) {
        val isOffnetCallEnabled = UpgradeManager.isOffnetCallEnabled.value
        // A null flag counts as disabled, the same as false.
        if (isOffnetCallEnabled != true) {
            UpgradeManager.showUpgradeDialog(Upgrade.OFFNET_CALL)
            return
        }

        // When the plan is not premium, nothing happens after the feature check, and no dialog is
        // shown.
        if (UpgradeManager.isPremium.get()) {
            // A stored caller ID is needed for the call. Without one, the user is asked to set it,
            // and no call is placed.
            val selectedCallerId = getPreferences(context).getString("pref_key_selected_caller_id", null)
            if (!selectedCallerId.isNullOrEmpty()) {
                val formatPhoneNumber = PhoneUtils.formatNumberE164(number)
                LiveConnectCallController.instance.makeOffnetCall(
                    toNumber = formatPhoneNumber,
                    callerId = selectedCallerId,
                    mcSource = mcSource,
                )
            } else {
                showSetCallerIdDialog(context)
            }
        }
    }

    /**
     * The service name is read on the caller's thread, and the contact lookup and page opening run
     * in an IO coroutine.
     */
    internal fun getContactToShowProfile(room: LiveConnectRoom, currentUser: LiveConnectUserBase<*>) {
        val currentServiceName = getCurrentServiceName(context)
        CoroutineScope(Dispatchers.IO).launch {
            showContactToShowProfile(room, currentServiceName, currentUser)
        }
    }

    internal fun showVisitorProfile(
        visitor: LiveConnectVisitor,
        room: LiveConnectRoom,
        inquiry: LiveConnectInquiry?,
        roomPageArgs: LiveConnectChatRoomPageArgs? = null,
        relatedInquiryConversations: List<LiveConnectRoomData.ConversationData>? = null,
    ) {
        // ShowVisitorProfileRunner is built on the caller's thread with a null list turned into an
        // empty one. It is invoked on the main thread, either directly or through the handler.
        val runner = ShowVisitorProfileRunner(
            inquiry,
            room,
            roomPageArgs,
            visitor,
            this,
            relatedInquiryConversations.orEmpty(),
        )

        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            handler.post {
                runner.invoke()
            }
        } else {
            runner.invoke()
        }
    }

    /**
     * Opens the chat room info page for the contact. This uses the same main-thread dispatch as
     * showVisitorSideStaffProfile.
     */
    internal fun showStaffContact(contact: M800Contact, room: LiveConnectRoom) {
        val runner = {
            LiveConnectUIManager.navigator.addPage(
                Page.CHATROOM_INFO,
                ChatroomInfoPageArgs(room = room, contact = contact),
            )
        }

        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            handler.post {
                runner.invoke()
            }
        } else {
            runner.invoke()
        }
    }

    /**
     * Unlike the other page openers, this calls the navigator directly on the caller's thread,
     * with no handler post. The contact may be null.
     */
    internal fun showPstnProfile(
        contact: M800Contact?,
        room: LiveConnectRoom,
    ) {
        val pageArgs = ChatroomInfoPageArgs(
            room = room,
            contact = contact,
        )
        LiveConnectUIManager.navigator.addPage(Page.CHATROOM_INFO, pageArgs)
    }

    /**
     * Opens the info page with the current user instead of a contact. The call is dispatched to
     * the main thread.
     */
    fun showSpaceProfile(room: LiveConnectRoom, currentUser: LiveConnectUserBase<*>) {
        val runner = {
            LiveConnectUIManager.navigator.addPage(
                Page.CHATROOM_INFO,
                ChatroomInfoPageArgs(room = room, currentUser = currentUser),
            )
        }

        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            handler.post {
                runner.invoke()
            }
        } else {
            runner.invoke()
        }
    }

    /**
     * Tries targets in a fixed order: the origin room among the live connections, then the
     * inviter's direct room among the live connections, then loading one of them from the network.
     * A room with no origin id only navigates back.
     */
    fun switchToGroupOrDirectRoom(
        room: LiveConnectRoom,
        conferenceDetail: LiveConnectConferenceDetail?,
        connectionViewModel: ConnectionViewModel,
    ) {
        getLogger().i(TAG, "switchToGroupOrDirectRoom roomId: ${room.id}")
        val originRoomId = getCustomDataOriginRoomId(room)
        if (originRoomId.isNullOrEmpty()) {
            getLogger().e(TAG, "switchToGroupOrDirectRoom no originRoomId error")
            LiveConnectUIManager.navigator.back()
            return
        }
        getLogger().i(TAG, "switchToGroupOrDirectRoom originRoomId: $originRoomId")

        // The first live connection whose room id matches the origin id wins.
        connectionViewModel.liveConnections.value
            ?.firstOrNull { it.roomId == originRoomId }
            ?.let { originRoomConnectionData ->
                getLogger().i(TAG, "switchToGroupOrDirectRoom contain originRoomConnectionData")
                connectionViewModel.handleRecentConnection(originRoomConnectionData, isSwitchRoom = true)
                // This return leaves switchToGroupOrDirectRoom itself, because let is inline, so
                // no later step runs.
                return
            }

        // The current user's own entry in the conference is found by matching eid. Its inviter is
        // the fallback target.
        val participant = conferenceDetail?.participantList?.firstOrNull { it.userEId == getMyEid() }
        val inviter = participant?.inviter
        if (inviter != null) {
            getLogger().i(TAG, "switchToGroupOrDirectRoom inviter: $inviter")
            // Only a DIRECT room whose eId equals the inviter counts. A group room with the
            // inviter is ignored.
            connectionViewModel.liveConnections.value
                ?.firstOrNull { it.room?.type == M800RoomType.DIRECT && it.eId == inviter }
                ?.let { inviterRoomConnectionData ->
                    getLogger().i(TAG, "switchToGroupOrDirectRoom contain inviterRoomConnectionData")
                    connectionViewModel.handleRecentConnection(inviterRoomConnectionData, isSwitchRoom = true)
                    return
                }
        }

        // participant may be null here, and the loader then skips the inviter step.
        loadAndSwitchToGroupOrDirectRoom(originRoomId, participant, connectionViewModel)
    }

    /**
     * Loads the origin room from the repository and uses it only if the user has joined it.
     * Otherwise it queries or creates a staff room with the inviter. When both fail, it logs an
     * error and navigates back on Main.
     */
    private fun loadAndSwitchToGroupOrDirectRoom(
        originRoomId: String,
        currentUser: LiveConnectParticipant?,
        connectionViewModel: ConnectionViewModel,
    ) {
        getLogger().i(TAG, "loadAndSwitchToGroupOrDirectRoom")
        CoroutineScope(Dispatchers.IO).launch {
            val currentServiceName = getCurrentServiceName(context)
            // The repository callback completes the deferred, and await suspends this IO coroutine
            // until the room or null arrives.
            val originRoom = deferize<LiveConnectRoom?> { deferred ->
                RoomRepository.getRoom(currentServiceName, originRoomId, true, ToolbarHelperRoomCallback(deferred, this@ToolbarHelper))
            }.await()

            if (originRoom != null) {
                getLogger().i(TAG, "loadAndSwitchToGroupOrDirectRoom contain originRoom")
                // A room the user has not joined is skipped, even when it loads.
                if (originRoom.isParticipated) {
                    getLogger().i(TAG, "loadAndSwitchToGroupOrDirectRoom joined origin room")
                    val data = ConnectionUtils.prepareDataForRecentConnectionParallel(
                        context,
                        originRoom,
                        currentServiceName,
                    )
                    // Connection data that cannot be prepared falls through to the inviter step
                    // instead of failing at once.
                    if (data != null) {
                        withContext(Dispatchers.Main) {
                            connectionViewModel.handleRecentConnection(data, isSwitchRoom = true)
                        }
                        return@launch
                    }
                }
            }

            val inviter = currentUser?.inviter
            if (inviter != null) {
                getLogger().i(TAG, "loadAndSwitchToGroupOrDirectRoom inviter: $inviter")
                // This runs only when the current user's entry has an inviter.
                val inviterRoom = queryOrCreateStaffRoom(currentServiceName, inviter)
                if (inviterRoom != null) {
                    getLogger().i(TAG, "loadAndSwitchToGroupOrDirectRoom inviterRoomId: ${inviterRoom.id}")
                    val data = ConnectionUtils.prepareDataForRecentConnectionParallel(
                        context,
                        inviterRoom,
                        currentServiceName,
                    )
                    if (data != null) {
                        withContext(Dispatchers.Main) {
                            connectionViewModel.handleRecentConnection(data, isSwitchRoom = true)
                        }
                        return@launch
                    }
                }
            }

            // This is reached when neither the origin room nor the inviter room gave usable
            // connection data.
            getLogger().e(TAG, "loadAndSwitchToGroupOrDirectRoom error")
            withContext(Dispatchers.Main) {
                LiveConnectUIManager.navigator.back()
            }
        }
    }

    /**
     * Connection data is prepared on IO. If it comes back null, nothing happens and no error is
     * shown.
     */
    fun switchToThreadOriginalRoom(room: LiveConnectRoom, message: M800Message) {
        CoroutineScope(Dispatchers.IO).launch {
            val data = ConnectionUtils.prepareDataForRecentConnectionParallel(
                context,
                room,
                getCurrentServiceName(context),
            )
            if (data != null) {
                withContext(Dispatchers.Main) {
                    // The package qualification makes this name the package-level function and not
                    // this member.
                    com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.switchToThreadOriginalRoom(data, message)
                }
            }
        }
    }

    private fun handleConferenceDialogOnShow() {
        // This pairs with handleConferenceDialogOnDismiss, and both dialogs call the pair from
        // their show and dismiss listeners.
        LiveConnectCallController.instance.registerCallHandlingListener(callHandlingListener)
    }

    private fun handleConferenceDialogOnDismiss() {
        LiveConnectCallController.instance.unregisterCallHandlingListener(callHandlingListener)
    }
}
