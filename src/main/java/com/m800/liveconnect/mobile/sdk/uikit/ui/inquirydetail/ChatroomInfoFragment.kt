/*
 * Shows and drives the information page of a chat room, with sections that depend on the room
 * type: offnet and SMS inbox visitors, group and external spaces, direct staff chats and
 * inquiries. During onCreateView, initData copies the page arguments into fields and into the
 * fragment-scoped ChatroomInfoViewModel. onViewCreated then runs one setup path chosen by room
 * type, and onActivityCreated connects the activity-scoped visitor profile, preview gallery and
 * connection view models. Most rendering happens in LiveData observers and lifecycle-bound flows.
 * SDK listeners registered in init and removed in deInit write presence, busy-list, room cursor
 * and message sync updates into the same binding. Leave, delete, transfer, take-over and save
 * actions go to the view model or the navigator, and their results come back through observers.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.updateNotiPreferenceStatusUI as applyNotiPreferenceStatusUI

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.CopyPasteUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.PreviewGalleryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.AvatarCropHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.message.LiveConnectMessageListener
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectRoomEventAction
import com.m800.sdk.core.internal.room.LiveConnectRoomsListener
import com.m800.sdk.core.internal.room.M800RoomCursor
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import com.m800.sdk.core.internal.room.M800RoomTranslationPreference
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffManagerListener
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.genProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataPhoneNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataSmsInboxVisitorEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataSmsInboxVisitorNumber
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import android.net.Uri
import android.view.MenuItem
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.StringUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorJourneyPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.isContactManagementEnable
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslationSupportRoomType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactEditFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorOffnetRoomSubtitle
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectNativeContactProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectStaffProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectNativeContactProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.sdk.core.internal.staff.isInternalBot
import androidx.core.content.ContextCompat
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDeleteSpaceConfirmBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import android.content.Context
import android.graphics.drawable.LayerDrawable
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewicon.LiveConnectPreviewIconPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.LiveConnectNotiPrefSettingPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.internal.file.M800FileInfo
import com.m800.sdk.core.internal.file.M800FileResourceType
import java.lang.ref.WeakReference
import java.util.Date
import androidx.core.view.ViewCompat
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.avatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.utils.genInquirySubTitle
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.isInInquiryRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.liveconnect.mobile.sdk.uikit.utils.showTakeOverEnquiryRoomDialog
import android.widget.Switch
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.pin.LiveConnectPinPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.LiveConnectPreviewGalleryPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.threadlist.LiveConnectThreadListPageArgs
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.utils.ApiResult
import com.m800.sdk.core.internal.plan.LiveConnectTranslationSetting
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import kotlin.Pair
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectedStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.Language
import com.m800.liveconnect.mobile.sdk.uikit.utils.LanguageUtils
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import kotlinx.coroutines.Job
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.ConferenceStatus
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer.LiveConnectInquiryTransferPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.inquiry.InquiryLabelEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.terminateInquiry
import com.m800.sdk.core.internal.room.isSupportNewRoutingChannel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.utils.showAddStaffExceedLimitToast
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.staff.PermissionAction
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import com.m800.sdk.core.visitor.LiveConnectVisitorMergeStatus
import com.m800.sdk.core.visitor.LiveConnectDestinationType

// Info page of a chatroom. Keeps the page state and listens for staff, room,
// contact and message updates; the copy/paste helper is created lazily.
class ChatroomInfoFragment : LiveConnectBaseFragment() {
    /**
     * Log tag passed to the logger by showTransferContactSelectPage and addStaff; other log calls
     * in this class build their own tag strings.
     */
    private val TAG = "LC#ChatroomInfoFragment"

    /**
     * Built the first time text is copied, which happens inside click handlers that run while the
     * fragment is attached, so context is available by then; the space description copy and the
     * room id copy both use it.
     */
    private val copyPasteUtils by lazy { CopyPasteUtils(context) }

    /**
     * Assigned only in initData, which onCreateView calls. Code that can run earlier must check
     * isInitialized first, as contactListener does.
     */
    internal lateinit var mViewModel: ChatroomInfoViewModel

    /**
     * Comes from chatRoomPageArgs.inquiryOperationInfo.isMonitorMode and is false when any part of
     * that chain is null. When true, the mute row, add staff, leave inquiry, translation toggle
     * and the close and transfer buttons are hidden.
     */
    private var mIsMonitorMode: Boolean = false

    /**
     * Set only when the fragment starts fresh, in onCreate. onActivityCreated consumes it once,
     * nulling the shared profile, and resets it so that a later onActivityCreated keeps the
     * profile.
     */
    private var mClearSharedProfile: Boolean = false

    /**
     * Inquiry status as given in the page arguments, set once in initData. Inquiry refreshes from
     * inquiryLiveData do not change it, so checkTakeOverIsShow and
     * updateInquiryActionAddStaffLayout always see the entry status.
     */
    private var mInquiryStatus: LiveConnectInquiryStatus? = null

    /**
     * Created only in setupSpaceAvatar, so only space rooms have one. It holds the fragment
     * through a WeakReference.
     */
    private lateinit var avatarCropHelper: AvatarCropHelper

    /**
     * The arguments last applied by initData. When the same arguments arrive again, for example
     * because the view is recreated while the fragment instance is kept, initData compares them
     * and skips all re-initialisation.
     */
    private var mPageArgs: ChatroomInfoPageArgs? = null

    /**
     * The user from the page arguments, or the SDK's authenticated current user when the arguments
     * carry none. It is null if neither is available.
     */
    private var mCurrentUser: LiveConnectUserBase<*>? = null

    /**
     * Kept so that showChangeNotificationPreferenceFailDialog can tell whether a failure dialog is
     * already showing and not open a second one.
     */
    private var changeNotificationPreferenceFailDialog: AlertDialog? = null

    /**
     * Same role as the notification dialog field, for translation preference failures.
     */
    private var changeTranslationPreferenceFailDialog: AlertDialog? = null

    /**
     * Activity-scoped, obtained in onActivityCreated. The share media and pinned message click
     * handlers read its mCurrentRoom with !!, so that LiveData must hold a room by the time the
     * user taps.
     */
    private lateinit var mPreviewGalleryViewModel: PreviewGalleryViewModel

    /**
     * Defaults to OFF. onSyncMessages passes it to ChatTranslateHelper, and the translation
     * failure dialog redraws the toggle from it.
     */
    internal var currentTranslationPreference: M800RoomTranslationPreference = M800RoomTranslationPreference.OFF

    /**
     * Reacts only to busy list changes; the other staff callbacks are left empty.
     */
    private val staffListener = object : LiveConnectStaffManagerListener {
        override fun onProfileUpdate() {
        }

        override fun onRoleChanged() {
            // Do nothing
        }

        override fun onAvailabilityChanged(availability: LiveConnectStaffAvailability) {
            //Do nothing
        }

        // Only DIRECT rooms show a staff status next to the name. The other person's availability
        // is recomputed from the new busy list and shown after their formatted name.
        override fun onBusyListChanged(newBusyList: List<BusyData>) {
            if (mCurrentRoom?.type != M800RoomType.DIRECT) {
                return
            }
            val targetContact = mViewModel.contact.value
            val targetStatus = targetContact?.presence
            // Availability is derived from the contact together with the fresh busy list, not from
            // the contact's own cached availability. The contact may be null here.
            val targetAvailability = LiveConnectStaffAvailability.genAgentStatus(targetContact, newBusyList)
            val status = AgentStatusUtils.genAgentStatusDisplayName(context, targetStatus, targetAvailability)

            // With no contact the name part is empty, so only the status text is shown. The status
            // is appended with no separator added in this code.
            mMainContentBinding.tvName.text = "${targetContact?.getFormattedName() ?: ""}$status"
        }
    }

    /**
     * Only room cursor updates matter to this page; every other room event is ignored.
     */
    private val roomListener = object : LiveConnectRoomsListener {
        override fun onRoomUnpin(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomPin(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomTyping(roomId: String, eid: String) {
        }

        override fun onRoomLastMessageUpdated(lastMessage: M800Message, isPlaceholder: Boolean) {
        }

        override fun onRoomInfoUpdated(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {
        }

        override fun onRoomUnHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {
        }

        override fun onLeave(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onNotifyInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomDeleted(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        // The cursor carries the room id and notification preference. onRoomPreferenceUpdated
        // drops cursors that belong to other rooms.
        override fun onRoomCursorUpdated(cursor: M800RoomCursor) {
            onRoomPreferenceUpdated(cursor.roomId, cursor.notificationPreference)
        }
    }

    /**
     * Updates the name and availability dot when the displayed contact's presence changes; the
     * other contact events are ignored.
     */
    private val contactListener = object : LiveConnectContactListener {
        override fun onPresenceChanged(eId: String, presence: M800ContactPresence, availability: LiveConnectStaffAvailability?) {
            // Skips the event when the view model does not exist yet, when it concerns a different
            // contact, or when the shown contact is a bot, because bots get no presence text.
            if (!::mViewModel.isInitialized || mViewModel.contact.value?.eId != eId || mViewModel.contact.value?.role == LiveConnectRole.BOT) {
                return
            }
            // A null context means the fragment has been detached, so nothing is drawn.
            context?.let { context ->

                val name = mViewModel.contact.value?.getFormattedName() ?: ""
                val statusText = AgentStatusUtils.genAgentStatusDisplayName(context, presence, availability)

                // Uses the same name-then-status format as onBusyListChanged and also tints the
                // availability dot from the new presence and availability.
                mMainContentBinding.tvName.text = "${name}${statusText}"
                mMainContentBinding.ivAvailability.setColorFilter(getAvailabilityColor(presence, availability))
            }
        }

        override fun onDeleteContacts(eIds: List<String>) {
        }

        override fun onProfileChange(contact: M800Contact) {
        }

        override fun onNewContact() {
        }

        override fun onStatusChanged(eId: String, status: LiveConnectStaffStatus) {
        }
    }

    /**
     * Only message sync is handled, to keep translated content in step with the room's translation
     * preference.
     */
    private val messageListener = object : LiveConnectMessageListener {
        override fun onDeleteMessage(message: M800Message) {
        }

        // The synced roomId, the current space id and the stored translation preference go to
        // ChatTranslateHelper together; that helper decides what to do with them.
        override fun onSyncMessages(roomId: String, messages: List<M800Message>) {
            ChatTranslateHelper.translationToggleUpdate(
                roomId,
                messages,
                mViewModel.currentSpace.value?.id,
                currentTranslationPreference,
                context
            )
        }

        override fun onUpdateMessage(message: M800Message) {
        }

        override fun onCancelledMessage(message: M800Message) {
        }

        override fun onNewMessage(message: M800Message, isPlaceholder: Boolean) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start, not a recreation from saved state, clears the shared profile
        if (savedInstanceState == null) {
            mClearSharedProfile = true
        }
    }

    /**
     * Copies the page arguments into fields and the view model, and seeds a visitor profile for
     * offnet and SMS inbox rooms. onCreateView calls it before binding the view model.
     */
    private fun initData() {
        // The arguments must be ChatroomInfoPageArgs. Any other type makes this cast throw
        // ClassCastException.
        val args = pageArgs as ChatroomInfoPageArgs
        // Equal arguments mean that this fragment has already been initialised from them, so the
        // existing fields and view model are kept.
        if (mPageArgs == args) {
            return
        } else {
            mPageArgs = args
        }

        mPageArgs?.run {
            // Monitor mode is false whenever the chat room arguments or their operation info are
            // absent.
            val monitorMode = chatRoomPageArgs?.inquiryOperationInfo?.isMonitorMode ?: false
            mIsMonitorMode = monitorMode
        }

        mInquiryData = (pageArgs as ChatroomInfoPageArgs).inquiryData
        mInquiryStatus = (pageArgs as ChatroomInfoPageArgs).inquiryStatus
        mCurrentRoom = (pageArgs as ChatroomInfoPageArgs).room
        val visitor = (pageArgs as ChatroomInfoPageArgs).visitor

        val currentUserArg = (pageArgs as ChatroomInfoPageArgs).currentUser
        // Explicit arguments win. The SDK default instance is used only as a fallback and may
        // itself be null.
        mCurrentUser = currentUserArg ?: LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
        // Scoped to this fragment, so the same instance comes back across configuration changes
        // and view recreation.
        mViewModel = ViewModelProvider(this).get(ChatroomInfoViewModel::class.java)
        mViewModel.roomId = (pageArgs as ChatroomInfoPageArgs).room?.id
        mViewModel.setInquiry(pageArgs as ChatroomInfoPageArgs)
        // The nullable cast passes null through but throws if the inquiry is non-null and is not a
        // BaseInquiry.
        mViewModel.fetchProfile(mInquiryData?.inquiry as BaseInquiry?)
        // A null room or icon turns into the string "null" here. The save handler builds its old
        // icon value with the same expression, so an unchanged missing icon still compares equal.
        mViewModel.iconUrl.value = (pageArgs as ChatroomInfoPageArgs).room?.icon.toString()
        mViewModel.currentSpace.value = mCurrentRoom
        mViewModel.serviceName.value = getCurrentServiceName(context)

        mViewModel.currentUser.value = mCurrentUser
        mViewModel.contact.value = (pageArgs as ChatroomInfoPageArgs).contact
        // Visitor-facing rooms need a profile even when the arguments carry none, so one is built
        // from the room's custom data.
        when (mCurrentRoom?.type) {
            M800RoomType.OFFNET, M800RoomType.VISITOR_OFFNET -> {
                val profile = visitor?.profile
                if (profile != null) {
                    mViewModel.visitorProfile.value = profile
                } else {
                    // The visitor is taken to be the first participant who is not the current
                    // user. With no such participant the profile stays unset.
                    val eid = getEid(mCurrentRoom)
                    val phoneNumber = mCurrentRoom?.let { it.getCustomDataPhoneNumber() }
                    if (eid != null) {
                        mViewModel.visitorProfile.value = genProfile(eid, phoneNumber)
                    }
                }
            }
            // SMS inbox rooms keep the visitor id and number in custom data. No profile is built
            // without an id.
            M800RoomType.SMS_INBOX -> {
                val uid = mCurrentRoom?.let { it.getCustomDataSmsInboxVisitorEid() }
                val phoneNumber = mCurrentRoom?.let { getCustomDataSmsInboxVisitorNumber(it) }
                if (uid != null) {
                    mViewModel.visitorProfile.value = genProfile(uid, phoneNumber)
                }
            }
            else -> {}
        }
    }

    /**
     * The binding is inflated before initData runs, so the listeners and setup methods that write
     * to mMainContentBinding always find it assigned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mMainContentBinding = LcChatroomInfoMainContentBinding.inflate(inflater)

        // Must run before the binding gets its view model, because initData is what creates
        // mViewModel; reading the lateinit field earlier would throw.
        initData()
        mMainContentBinding.viewModel = mViewModel
        // Data binding expressions observe LiveData only when a lifecycle owner is set; here the
        // owner is the fragment itself.
        mMainContentBinding.lifecycleOwner = this
        return mMainContentBinding.root
    }

    /**
     * Sets up the parts shared by all room types, then runs the setup for this room's type, then
     * sets the toolbar content description.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the default avatar tap that previews the contact icon. For spaces, setupSpaceAvatar
        // later replaces this listener with its own.
        setupAvatarClick()
        // Registers the SDK listeners. They are removed again by deInit in onDestroyView, so
        // registration follows the view's lifetime.
        init()
        SalesForceManager.status.observe(viewLifecycleOwner, Observer {
            // Any status level below DISCONNECT hides the integration row. Otherwise the row is
            // hidden first and then rebuilt for the current contact, so no stale icon or handler
            // is left.
            if (it.level < SalesForceManager.Status.DISCONNECT.level) {
                mMainContentBinding.thirdPartyIntegrationContainer.visibility = View.GONE
            } else {
                mViewModel.contact.value?.apply {
                    mMainContentBinding.thirdPartyIntegrationContainer.visibility = View.GONE
                    //reset icon and remove the old one if there's any
                    set3rdPartyIntegration(this)
                }
            }
        })

        // Each contact change rebuilds the Salesforce integration row; a null contact leaves it
        // untouched.
        mViewModel.contact.observe(viewLifecycleOwner, Observer {
            it?.apply {
                set3rdPartyIntegration(it)
            }
        })

        // Each room type gets its own toolbar and section setup. Types not listed get no toolbar
        // from this method.
        when (mCurrentRoom?.type) {
            M800RoomType.OFFNET, M800RoomType.VISITOR_OFFNET -> {
                setupToolbar(getString(R.string.lc_chatroom_information_nav_title), showBackButton = true)
                setupVisitorOffnet()
            }
            // Group and external group spaces share the same setup with an edit menu item.
            // setupSpaceRoom shows the join, transfer, delete and leave actions only for GROUP.
            M800RoomType.GROUP -> {
                setupToolbar(getString(R.string.lc_chatroom_information_nav_title),
                        menuId = R.menu.visitor_profile_menu, showBackButton = true)
                toolbar?.menu?.findItem(R.id.contact_edit)?.isVisible = true
                setupSpaceRoom()
            }
            M800RoomType.EXTERNAL_GROUP -> {
                setupToolbar(getString(R.string.lc_chatroom_information_nav_title),
                        menuId = R.menu.visitor_profile_menu, showBackButton = true)
                toolbar?.menu?.findItem(R.id.contact_edit)?.isVisible = true
                setupSpaceRoom()
            }
            // Only direct staff chats show the availability dot next to the name.
            M800RoomType.DIRECT -> {
                setupToolbar(getString(R.string.lc_chatroom_information_nav_title), showBackButton = true)
                mMainContentBinding.contactInformationGroup.visibility = View.VISIBLE
                mMainContentBinding.ivAvailability.visibility = View.VISIBLE
                setupStaffContact()
            }
            M800RoomType.SMS_INBOX -> {
                setupToolbar(getString(R.string.lc_chatroom_information_nav_title), showBackButton = true)
                setupSmsInbox()
            }
            // Omni and regular inquiries share the same inquiry setup. Most of their sections are
            // rebuilt whenever inquiryLiveData emits.
            M800RoomType.OMNI_INQUIRY,
            M800RoomType.INQUIRY -> {
                setupToolbar(getString(R.string.lc_chatroom_information_nav_title), showBackButton = true)
                mMainContentBinding.contactInformationGroup.visibility = View.VISIBLE
                mMainContentBinding.inquiryActionGroup.visibility = View.VISIBLE
                setupInquiry()
            }
            else -> {}
        }
        setupToolbarContentDescription()
    }

    /**
     * Set when the user confirms deletion in deleteSpaceDialog, and cleared by the last-member
     * leave path. onDestroyView dismisses it if it is still showing.
     */
    var mDeleteCurrentSpaceDialog: AlertDialog? = null

    /**
     * Inquiry data from the page arguments. setupInquiry merges refreshed inquiries into its
     * inquiry object in place.
     */
    var mInquiryData: InquiryData? = null

    /**
     * Activity-scoped and shared with the profile pages. Its profile and contact values flow back
     * into mViewModel through the observers set in onActivityCreated.
     */
    lateinit var mVisitorProfileViewModel: VisitorProfileViewModel

    /**
     * Activity-scoped source of currentHandlingData, which tells whether a call is active in this
     * room and so whether the inquiry actions should be disabled.
     */
    private lateinit var mConnectionViewModel: ConnectionViewModel

    /**
     * removeObservers(this) removes only observers whose owner is the fragment itself. Observers
     * registered with viewLifecycleOwner are dropped by LiveData when the view lifecycle is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.contact.removeObservers(this)
        mViewModel.visitorProfile.removeObservers(this)
        mViewModel.inquiryLiveData.removeObservers(this)
        mVisitorProfileViewModel.profile.removeObservers(this)
        mVisitorProfileViewModel.contact.removeObservers(this)
        mViewModel.currentSpace.removeObservers(this)
        mViewModel.currentUser.removeObservers(this)
        // A dialog left showing after the view is gone would outlive its window, so it is
        // dismissed here.
        mDeleteCurrentSpaceDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }

        mViewModel.name.removeObservers(this)
        mViewModel.isEditing.removeObservers(this)
        mViewModel.isSpaceNameEmpty.removeObservers(this)

        SalesForceManager.status.removeObservers(this)
        // Pairs with init in onViewCreated, so no SDK listener keeps writing to a binding whose
        // view has been destroyed.
        deInit()
    }

    /**
     * Gives the toolbar a spoken description so accessibility services announce it as the chatroom
     * page.
     */
    private fun setupToolbarContentDescription() {
        val title = context?.resources?.getString(R.string.id_chatroom)

        toolbar?.apply {
            contentDescription = title
        }
    }

    /**
     * Every emission of inquiryLiveData, null included, reruns all inquiry section setups. A
     * non-null inquiry is first merged into mInquiryData and used to set up the visitor language
     * row. setupInquiryItemEnable runs after setupInquiryActionLayout, so its per-status enable
     * state overrides the action layout's.
     */
    private fun setupInquiry() {
        mViewModel.inquiryLiveData.observe(viewLifecycleOwner, Observer { newInquiry ->
            newInquiry?.let {
                // Updates the inquiry object held by mInquiryData in place. Fields read later,
                // such as status, pickedUpStaffEid and activeJoinedStaffList, then reflect the
                // refreshed inquiry.
                mInquiryData?.inquiry?.update(newInquiry)
                setupVisitorLanguage(it)
            }
            // These setups read mInquiryData and the view model's current values, so they must run
            // after the merge above.
            setupVisitorInfo()
            setChatRoomSetting()
            setupProfileInfo()
            setPersonalAction()
            setupAddStaff()
            setupLeaveInquiry()
            setupInquiryInfo()
            setupOtherInfo()
            setupJourney()
            setupContactSetting()
            setupInquiryActionLayout()
            setupInquiryItemEnable()
            setPersonalActionContent()
        })

        // A refresh is requested only for inquiries whose status is known and not CLOSED; closed
        // inquiries are shown as given in the arguments.
        if (mInquiryData?.inquiry?.status != null && mInquiryData?.inquiry?.status != LiveConnectInquiryStatus.CLOSED)
            mViewModel.updateInquiry(mInquiryData?.inquiry?.id)
    }

    /**
     * Registers all four SDK listeners on the default core instance. Nothing is registered if the
     * core is not created, and the message listener is skipped if the message manager is null.
     */
    private fun init() {
        LiveConnectCore.getDefaultInstance()?.run {
            this.staffManager.registerListener(staffListener)
            this.contactManager.registerListener(contactListener)
            this.roomManager.registerRoomsListener(roomListener)
            this.messageManager?.registerMessageListener(messageListener)
        }
    }

    /**
     * Mirrors init call for call. If the core or message manager is null, nothing is unregistered
     * from it.
     */
    private fun deInit() {
        LiveConnectCore.getDefaultInstance()?.run {
            this.staffManager.unregisterListener(staffListener)
            this.contactManager.unregisterListener(contactListener)
            this.roomManager.unRegisterRoomsListener(roomListener)
            this.messageManager?.unRegisterMessageListener(messageListener)
        }
    }

    /**
     * Runs after onViewCreated, so viewLifecycleOwner is available to the observers added here.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            mVisitorProfileViewModel = ViewModelProvider(it).get(VisitorProfileViewModel::class.java)
            mPreviewGalleryViewModel = ViewModelProvider(it).get(PreviewGalleryViewModel::class.java)
            mConnectionViewModel = ViewModelProvider(it).get(ConnectionViewModel::class.java)
        }

        // On a fresh start the shared profile may still hold another visitor's data from an
        // earlier page, so it is cleared before it is observed.
        if (mClearSharedProfile) {
            //Clear the shared ViewModel profile data.
            mVisitorProfileViewModel.profile.value = null
            mClearSharedProfile = false
        }

        // Copies profile edits from the shared profile model into this page's model; a null
        // profile is ignored, so the cleared value above does not erase the seeded profile.
        mVisitorProfileViewModel.profile.observe(viewLifecycleOwner, Observer { profile ->
            profile?.let {
                mViewModel.visitorProfile.value = profile
            }
        })

        // A staff contact is never replaced by the shared contact. For any other provider, or no
        // contact, the shared value is copied through, including null.
        mVisitorProfileViewModel.contact.observe(viewLifecycleOwner, Observer { contact ->
            if (mViewModel.contact.value?.provider != LiveConnectContactProviderType.STAFF) {
                mViewModel.contact.value = contact
            }
        })

        // Each change in the call or conference being handled re-evaluates whether the inquiry
        // actions and add staff button are enabled.
        mConnectionViewModel.currentHandlingData.observe(viewLifecycleOwner) {
            updateInquiryActionAddStaffLayout(it)
        }
    }

    /**
     * Reloads room data when returning to the page, unless a space edit is in progress.
     */
    override fun onResume() {
        super.onResume()
        // Compared as false == value, so a null isEditing also skips the refresh; only an explicit
        // false triggers it.
        if (false == mViewModel.isEditing.value) {
            mViewModel.updateRoomData()
        }

        context?.let { context ->
            LiveConnectAnalytics.sendPageView(context, M800AnalyticsParam.PageName.CHATROOM_INFORMATION)
        }
    }

    /**
     * Sets up the profile row and title taps, and keeps the row title and merge dot in step with
     * the contact and visitor profile observers.
     */
    private fun setupProfileInfo() {
        mMainContentBinding.profileInfo.ivIcon.setImageResource(R.drawable.user_01)
        mMainContentBinding.profileInfo.llSpaceSettingContainer.setOnClickListener {
            visitorContactClick()
        }
        mMainContentBinding.clTitle.setOnClickListener {
            visitorContactClick()
        }
        mViewModel.contact.observe(viewLifecycleOwner) {
            // Without a contact, fall back to the cached contact matching the room's phone number
            val contact =
                    it ?: (mCurrentRoom?.getCustomDataPhoneNumber()
                            ?.let { phoneNumber -> ContactCacheManager.getContactByPhoneNumber(phoneNumber) })
            // Worked cases: a NATIVE contact gives the native contact title, any other non-null
            // contact gives the contact profile title, and no contact at all gives customer
            // information.
            val titleRes = when {
                contact?.provider == LiveConnectContactProviderType.NATIVE -> R.string.lc_native_contact_profile
                contact != null && contact.provider != LiveConnectContactProviderType.NATIVE -> R.string.lc_inquiry_room_title_contact_profile
                else -> R.string.lc_inquiry_title_customer_information
            }
            mMainContentBinding.profileInfo.tvSpaceTitle.text = getString(titleRes)
            mMainContentBinding.profileInfo.root.visibility = View.VISIBLE

            handleContactOnChange()
        }
        // The dot marks a pending merge suggestion. The row is hidden when canViewContact finds
        // nothing to show, overriding the contact observer's VISIBLE.
        mViewModel.visitorProfile.observe(viewLifecycleOwner) {
            mMainContentBinding.profileInfo.ivDot.visibility = if (shouldShowMergeSuggest(it)) {
                View.VISIBLE
            } else {
                View.GONE
            }

            mMainContentBinding.profileInfo.root.visibility = if (!canViewContact()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Opens the contact page that matches the current contact, or, when there is no contact, the
     * customer info page for the inquiry.
     */
    private fun visitorContactClick() {
        mViewModel.contact.value?.let {
            if (it.provider == LiveConnectContactProviderType.SALES_FORCE) {
                LiveConnectUIManager.getNavigator().presentPage(
                        Page.SALES_FORCE_CONTACT,
                        LiveConnectSalesForceContactPageArgs(it)
                )
            } else {
                LiveConnectUIManager.getNavigator().presentPage(
                        Page.VISITOR_CONTACT,
                        LiveConnectVisitorContactPageArgs(
                                it,
                                profile = mViewModel.visitorProfile.value,
                                room = mCurrentRoom,
                                inquiry = mInquiryData?.inquiry,
                                mode = LiveConnectVisitorContactFragment.Mode.FROM_CHATROOM,
                                isMonitorMode = mPageArgs?.chatRoomPageArgs?.inquiryOperationInfo?.isMonitorMode
                        )
                )
            }
        } ?: run {
            // The return exits visitorContactClick entirely because let and run are inline. With
            // no contact, no inquiry or nothing viewable, the tap does nothing.
            mInquiryData?.let {
                if (!canViewContact()) {
                    return
                }
                LiveConnectUIManager.getNavigator().addPage(
                        Page.CUSTOMER_INFO,
                        CustomerInfoPageArgs(it)
                )
            }
        }
    }

    /**
     * Shows the inquiry info row and opens the inquiry info page with this page's own arguments
     * unchanged.
     */
    private fun setupInquiryInfo() {
        mMainContentBinding.inquiryInfo.root.visibility = View.VISIBLE
        mMainContentBinding.inquiryInfo.tvSpaceTitle.text = getString(R.string.lc_inquiryOverview_header_inquiryInfo)
        mMainContentBinding.inquiryInfo.ivIcon.setImageResource(R.drawable.ticket)
        mMainContentBinding.inquiryInfo.llSpaceSettingContainer.setOnClickListener {
            LiveConnectUIManager.getNavigator().presentPage(
                    Page.INQUIRY_INFO,
                    pageArgs
            )
        }
    }

    /**
     * The other info page needs a visitor profile. Without one the tap only logs a warning.
     */
    private fun setupOtherInfo() {
        mMainContentBinding.otherInfo.root.visibility = View.VISIBLE
        mMainContentBinding.otherInfo.tvSpaceTitle.text = getString(R.string.lc_profile_header_otherInformation)
        mMainContentBinding.otherInfo.ivIcon.setImageResource(R.drawable.info_fill)
        mMainContentBinding.otherInfo.llSpaceSettingContainer.setOnClickListener {
            mViewModel.visitorProfile.value?.let {
                LiveConnectUIManager.getNavigator().presentPage(
                        Page.OTHER_INFO,
                        OtherInfoPageArgs(
                                profile = it,
                                metadata = mInquiryData?.inquiry?.getMetadata()
                        )
                )
            } ?: run {
                getLogger()
                        .w("LC#ChatroomInfoFragment", "setupOtherInfo, no profile")
            }
        }
    }

    /**
     * Opens the visitor journey page with the profile's journeys, or an empty list when there is
     * no profile or no journeys, and the inquiry's omni type.
     */
    private fun setupJourney() {
        mMainContentBinding.journey.root.visibility = View.VISIBLE

        with(mMainContentBinding.journey) {
            tvSpaceTitle.text = getString(R.string.lc_common_text_journey)
            ivIcon.setImageResource(R.drawable.visitor_journey)

            llSpaceSettingContainer.setOnClickListener {
                LiveConnectUIManager.navigator.presentPage(
                    Page.VISITOR_JOURNEY,
                    args = LiveConnectVisitorJourneyPageArgs(
                        mViewModel.visitorProfile.value?.visitorJourneys.orEmpty(),
                        mInquiryData?.inquiry?.omniType
                    ),
                )
            }
        }

    }

    /**
     * The row exists only when contact management is enabled. When it is disabled the row is
     * hidden and no observer is added.
     */
    private fun setupContactSetting() {
        if (!isContactManagementEnable()) {
            mMainContentBinding.contactSetting.root.visibility = View.GONE
            return
        }

        // The row is visible exactly when a contact is present.
        mViewModel.contact.observe(viewLifecycleOwner, object : Observer<M800Contact?> {
            override fun onChanged(contact: M800Contact?) {
                mMainContentBinding.contactSetting.root.visibility =
                    if (contact != null) View.VISIBLE else View.GONE

                with(mMainContentBinding.contactSetting) {
                    tvSpaceTitle.text = getString(R.string.lc_chatroomInfo_text_contactSetting)
                    ivIcon.setImageResource(R.drawable.settings)
                    // The click re-reads the contact at tap time, so it always uses the latest
                    // value rather than the one seen by this observer call.
                    llSpaceSettingContainer.setOnClickListener {
                        val curContact = mViewModel.contact.value

                        if (curContact != null) {
                            LiveConnectUIManager.navigator.presentPage(
                                Page.CONTACT_SETTING,
                                args = ContactSettingPageArgs(curContact)
                            )
                        } else {
                            getLogger().w(
                                "LC#" + ChatroomInfoFragment::class.java.simpleName,
                                "setupContactSetting, no contact"
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Edit switches the space into editing mode through isEditing. Save hides the keyboard and
     * persists the name, description and possibly a new icon.
     */
    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.contact_edit -> mViewModel.isEditing.value = true
            R.id.save -> {

                activity?.let { ViewHelper.hideKeyboard(it) }

                // Built the same way as in initData, so an untouched icon, even the string "null",
                // matches iconUrl and nothing is uploaded.
                val oldIconUrl = (pageArgs as ChatroomInfoPageArgs).room?.icon.toString()

                // A changed icon is uploaded first; the subject is saved once the upload returns.
                // An icon that is already a remote URL was uploaded before and is not sent again.
                if (oldIconUrl != mViewModel.iconUrl.value && mViewModel.iconUrl.value?.startsWith("http") != true) {
                    val fileName =
                        StringUtils.getFileNameFromUrl(mViewModel.iconUrl.value.orEmpty())
                    val fileUri = Uri.parse(mViewModel.iconUrl.value)
                    mViewModel.uploadAvatar(fileUri, fileName) { fileInfo, error ->
                        // A failed upload has no file to point the subject at.
                        val url = this.getFileUrl(fileInfo?.takeIf { error == null } ?: return@uploadAvatar)
                        mViewModel.iconUrl.postValue(url)
                        mViewModel.saveBasicSubject()
                    }
                } else {
                    // With the icon unchanged or already uploaded there is nothing to upload, so
                    // the subject is saved straight away.
                    mViewModel.saveBasicSubject()
                }
            }
        }
        // Reports every toolbar item as handled, including items not matched above.
        return true
    }

    companion object {
        private const val KEY_CONVERSATION_JID = "KEY_JID"
    }

    /**
     * Assigned in onCreateView. Listeners and observers write to it directly, so they must only
     * run after that point.
     */
    lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding

    /**
     * The room being shown, set from the page arguments in initData. Most setup paths read its
     * type to choose which sections appear.
     */
    var mCurrentRoom: LiveConnectRoom? = null

    private var mOrigin: String? = null

    // Sets up the space views, their text watchers, observers and click handlers.
    private fun setupSpaceRoom() {
        // Shared room settings come first, then the translation toggle for spaces, notifications,
        // the avatar, the action observers and the action buttons.
        setChatRoomSetting()
        setupTranslationToggle(type = ChatTranslationSupportRoomType.SPACE)
        setSpaceSettingNotification()
        setupSpaceAvatar()
        setupObservable()
        setupSpaceActionBtn()

        // Join, transfer, delete and leave actions are offered only for GROUP spaces; external
        // groups share the rest of the layout without them.
        mMainContentBinding.spaceActionGroup.isVisible = (mCurrentRoom?.type == M800RoomType.GROUP)
        mMainContentBinding.contactInformationGroup.isVisible = false
        mMainContentBinding.spaceInformationGroup.isVisible = true
        // Every text change posts the new name to the view model. Its validation flags drive
        // checkShowSpaceError and the save button.
        mMainContentBinding.wordCountSpace.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mViewModel.editingName.postValue(s?.toString())
            }
        })
        mMainContentBinding.wordCountDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mViewModel.editingDescription.postValue(s?.toString())
            }
        })

        // The saved name fills both the read-only label and the edit field, so entering edit mode
        // starts from the current name.
        mViewModel.name.observe(viewLifecycleOwner) {
            mMainContentBinding.tvName.text = it
            mMainContentBinding.wordCountSpace.setText(it)
        }

        // Switches between read and edit views and menu items, refreshes the name error, and
        // rebuilds the avatar with editing on or off. Example: true hides contact_edit, shows
        // save, and swaps tvName and the description views for the word-count editors.
        mViewModel.isEditing.observe(viewLifecycleOwner) {
            if (it) {
                toolbar?.menu?.findItem(R.id.contact_edit)?.isVisible = false
                toolbar?.menu?.findItem(R.id.save)?.isVisible = true
                mMainContentBinding.apply {
                    tvName.isVisible = false
                    tvDescription.isVisible = false
                    wordCountSpace.isVisible = true
                    tvSpaceDescriptionView.isVisible = false
                    wordCountDescription.isVisible = true
                }
            } else {
                toolbar?.menu?.findItem(R.id.contact_edit)?.isVisible = true
                toolbar?.menu?.findItem(R.id.save)?.isVisible = false
                mMainContentBinding.apply {
                    tvName.isVisible = true
                    tvDescription.isVisible = true
                    wordCountSpace.isVisible = false
                    tvSpaceDescriptionView.isVisible = true
                    wordCountDescription.isVisible = false
                }
            }
            // Leaving edit mode clears any name error, because checkShowSpaceError returns null
            // when not editing.
            checkShowSpaceError()

            val spaceAvatar = UserData(
                lastName = "",
                name = "",
                avatar = mViewModel.iconUrl.value,
                defaultAvatar = AvatarDefaultType.ROOM,
                roomType = mCurrentRoom?.type
            )
            mMainContentBinding.ivAvatar.setData(
                user = spaceAvatar,
                room = mCurrentRoom,
                editable = it
            )
        }

        mViewModel.isSpaceNameSpecialCharacter.observe(viewLifecycleOwner) {
            checkShowSpaceError()
        }

        mViewModel.isSpaceNameExisted.observe(viewLifecycleOwner) {
            checkShowSpaceError()
        }

        // An empty name disables save, so a space cannot be saved without a name.
        mViewModel.isSpaceNameEmpty.observe(viewLifecycleOwner) {
            toolbar?.menu?.findItem(R.id.save)?.isEnabled = !it
        }

        // Only an explicit false from canEditDisplayName locks the name field; a null operation
        // set leaves it editable.
        mViewModel.currentSpace.value?.let {
            if (it.operationSet?.canEditDisplayName() == false) {
                mMainContentBinding.wordCountSpace.isEnabled = false
            }
        }

        // The saved description fills both the read-only view and its editor.
        mViewModel.description.observe(viewLifecycleOwner) {
            mMainContentBinding.apply {
                tvSpaceDescription.text = it.text
                wordCountDescription.setText(it.text)
            }
        }
        // Runs on every layout pass. The see-more link shows only when the last visible line is
        // ellipsized; zero lines always hide it.
        mMainContentBinding.tvSpaceDescription.viewTreeObserver.addOnGlobalLayoutListener {
            val lineCount = mMainContentBinding.tvSpaceDescription.lineCount
            if (lineCount > 0) {
                if (mMainContentBinding.tvSpaceDescription.layout.getEllipsisCount(lineCount - 1) > 0) {
                    mMainContentBinding.llSpaceDescriptionSeeMore.isVisible = true
                } else {
                    mMainContentBinding.llSpaceDescriptionSeeMore.isVisible = false
                }
            } else {
                mMainContentBinding.llSpaceDescriptionSeeMore.isVisible = false
            }
        }
        // Long press copies the full description text; a plain tap expands it to unlimited lines
        // and hides the see-more link.
        mMainContentBinding.tvSpaceDescriptionView.apply {
            setOnLongClickListener {
                copyPasteUtils.copyTextMessage(mMainContentBinding.tvSpaceDescription.text.toString())
                Toast.makeText(this@ChatroomInfoFragment.context, R.string.lc_im_shareText_copy, Toast.LENGTH_SHORT).show()
                true
            }

            setOnClickListener {
                mMainContentBinding.llSpaceDescriptionSeeMore.isVisible = false
                mMainContentBinding.tvSpaceDescription.maxLines = Int.MAX_VALUE
            }
        }

        // The label comes from the room given in the arguments, not from later currentSpace
        // updates.
        mMainContentBinding.tvDescription.text =
            getString(
                if (mCurrentRoom?.isPublic == true) {
                    R.string.lc_space_profile_public_space
                } else {
                    R.string.lc_space_profile_private_space
                }
            )
        // External groups hide the public or private row. For other spaces the row is
        // informational only, with no arrow and no click, and the member row shows the participant
        // count.
        mViewModel.currentSpace.observe(viewLifecycleOwner) { currentSpace ->
            currentSpace ?: return@observe
            if (mCurrentRoom?.type == M800RoomType.EXTERNAL_GROUP) {
                mMainContentBinding.spaceSettingType.root.isVisible = false
            } else {
                if (currentSpace.isPublic) {
                    mMainContentBinding.spaceSettingType.tvSpaceTitle.text =
                        getString(R.string.lc_text_space_setting_public)
                    mMainContentBinding.spaceSettingType.ivIcon.setImageResource(R.drawable.locker_unlock)
                    mMainContentBinding.spaceSettingType.llSpaceSettingContainer.isClickable = false
                    mMainContentBinding.spaceSettingType.ivArrow.visibility = View.GONE
                } else {
                    mMainContentBinding.spaceSettingType.tvSpaceTitle.text =
                        getString(R.string.lc_text_space_setting_private)
                    mMainContentBinding.spaceSettingType.ivIcon.setImageResource(R.drawable.locker_lock)
                    mMainContentBinding.spaceSettingType.llSpaceSettingContainer.isClickable =
                        false
                    mMainContentBinding.spaceSettingType.ivArrow.visibility = View.GONE
                }
            }
            mMainContentBinding.spaceSettingMember.tvSpaceTitle.text =
                getString(R.string.lc_cell_title_member)
            mMainContentBinding.spaceSettingMember.tvSpaceDescription.text =
                currentSpace.participants.size.toString()
            mMainContentBinding.spaceSettingMember.ivIcon.setImageResource(R.drawable.public_space)
        }
        // The member row shows the member list on a tap.
        mMainContentBinding.spaceSettingMember.llSpaceSettingContainer.setOnClickListener {
            // The member list is fetched on the IO dispatcher and shown on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                loadMemberListAndShow(mInquiryData?.inquiry?.pickedUpStaffEid)
            }
        }
    }

    /**
     * Picks at most one error for the name field. An existing name is reported before invalid
     * characters; null flags count as false, and not editing clears the error.
     */
    private fun checkShowSpaceError() {
        val isEditing = mViewModel.isEditing.value ?: false
        val isSpaceNameExisted = mViewModel.isSpaceNameExisted.value ?: false
        val isSpaceNameSpecialCharacter = mViewModel.isSpaceNameSpecialCharacter.value ?: false
        val errorMessage = if (isEditing) {
            when {
                isSpaceNameExisted -> {
                    getString(R.string.lc_new_space_name_existed)
                }

                isSpaceNameSpecialCharacter -> {
                    getString(R.string.lc_creat_groupchat_error_invalid_name)
                }

                else -> {
                    null
                }
            }
        } else {
            null
        }
        mMainContentBinding.wordCountSpace.setErrorMessage(errorMessage)
    }

    /**
     * Shows the offnet visitor. If a contact is known, either from the view model or from the
     * cache by the room's phone number, its data is used; otherwise the raw phone number is shown,
     * with a dialpad source label and a PSTN save option.
     */
    private fun setupVisitorOffnet() {
        setChatRoomSetting()
        val eid = getEid(mCurrentRoom)
        val phoneNumber = mCurrentRoom?.let { it.getCustomDataPhoneNumber() }
        // A view model contact wins; the cache is searched only when that is null and the room has
        // a phone number.
        val contact = mViewModel.contact.value ?: phoneNumber?.let { phoneNumber ->
            ContactCacheManager.getContactByPhoneNumber(phoneNumber)
        }
        if (contact != null) {
            setupContactData(contact, contact.provider == LiveConnectContactProviderType.NATIVE)
        } else {
            // Without a contact the avatar is a room default labelled with the phone number, or an
            // empty string when there is none.
            mMainContentBinding.ivAvatar.setData(
                UserData(
                    (phoneNumber ?: ""),
                    "",
                    null,
                    AvatarDefaultType.ROOM,
                    M800RoomType.VISITOR_OFFNET,
                    null
                ),
                null,
                false,
                true,
                false
            )
            mMainContentBinding.tvName.text = phoneNumber
            mMainContentBinding.tvDescription.text = getString(
                R.string.lc_via_source_key,
                getString(R.string.lc_call_title_dialpad)
            )
            mMainContentBinding.chatroomSettingShareMedia.root.visibility = View.GONE
            mMainContentBinding.contactInformationGroup.visibility = View.GONE

            // Offers saving the number as a contact when external contact editing is allowed.
            setupPstnSaveContact(eid, phoneNumber)
        }
    }

    /**
     * Same flow as setupVisitorOffnet, except that the phone number is passed through
     * PhoneUtils.checkPhoneNumberPrefix before the cache lookup and display.
     */
    private fun setupSmsInbox() {
        setChatRoomSetting()
        val eid = mCurrentRoom?.let { it.getCustomDataSmsInboxVisitorEid() }
        val phoneNumber =
            PhoneUtils.checkPhoneNumberPrefix(mCurrentRoom?.let { it.getCustomDataPhoneNumber() })
        val contact = mViewModel.contact.value ?: phoneNumber?.let { phoneNumber ->
            ContactCacheManager.getContactByPhoneNumber(phoneNumber)
        }
        if (contact != null) {
            // SMS inbox contacts are always handled as non-native here, whatever their provider,
            // so the save-as-new row is never set up on this path.
            setupContactData(contact, false)
        } else {
            mMainContentBinding.ivAvatar.setData(
                UserData(
                    phoneNumber ?: "",
                    "",
                    null,
                    AvatarDefaultType.ROOM,
                    M800RoomType.SMS_INBOX,
                    null
                ),
                null,
                false,
                true,
                false
            )
            mMainContentBinding.tvName.text = phoneNumber
            mMainContentBinding.tvDescription.text = getString(
                R.string.lc_via_source_key, getString(R.string.lc_call_title_dialpad)
            )
            mMainContentBinding.chatroomSettingShareMedia.root.visibility = View.GONE
            mMainContentBinding.contactInformationGroup.visibility = View.GONE
            setupPstnSaveContact(eid, phoneNumber)
        }
    }

    /**
     * Fills the header from a known contact and sets where its taps go. setupProfileInfo runs
     * first, so the click listeners set further down replace the ones it installed.
     */
    private fun setupContactData(contact: M800Contact, isNativeContact: Boolean) {
        setupProfileInfo()
        if (!isNativeContact) {
            setupContactSetting()
        }
        // Salesforce contacts, and other contacts that have any Salesforce linkage, get the
        // Salesforce badge; all others get UNKNOWN.
        val crmType =
            when (val provider = contact.provider) {
                LiveConnectContactProviderType.SALES_FORCE -> MaaiiConnectCRMType.SALESFORCE

                else -> {
                    if (contact.salesforceLinkage.isNotEmpty()) {
                        MaaiiConnectCRMType.SALESFORCE
                    } else {
                        MaaiiConnectCRMType.UNKNOWN
                    }
                }
            }
        mMainContentBinding.ivAvatar.setData(
            user = UserData(
                name = contact.firstName ?: "",
                lastName = contact.lastName ?: "",
                avatar = contact.icon,
                defaultAvatar = AvatarDefaultType.ROOM,
                crmType = crmType,
            )
        )
        mMainContentBinding.tvName.text = getUserNameFromContact(contact)
        mMainContentBinding.tvDescription.text = getVisitorOffnetRoomSubtitle(contact, mMainContentBinding.root.context)
        mMainContentBinding.contactInformationGroup.visibility = View.VISIBLE
        // Native contacts and SMS inbox rooms hide the share media row; other visitor rooms show
        // it.
        mMainContentBinding.chatroomSettingShareMedia.root.visibility =
            if (isNativeContact || (mCurrentRoom?.type == M800RoomType.SMS_INBOX)) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // Both the profile row and the header open the contact page chosen by
        // visitorOffnetContactClick, replacing the handlers from setupProfileInfo.
        mMainContentBinding.profileInfo.llSpaceSettingContainer.setOnClickListener {
            visitorOffnetContactClick(isNativeContact, contact)
        }
        mMainContentBinding.clTitle.setOnClickListener {
            visitorOffnetContactClick(isNativeContact, contact)
        }

        // Native contacts can be saved as a new contact, but only when editing external contacts
        // is permitted.
        if (isNativeContact) {
            mMainContentBinding.saveContactActionGroup.let { viewGroup ->
                // 检查是否有權限儲存聯絡人
                if (mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT)
                    is FeaturePermissionHelper.Pass
                ) {
                    viewGroup.visibility = View.VISIBLE

                    mMainContentBinding.tvSaveContact.text =
                        getString(R.string.lc_contact_save_as_new_contact)

                    mMainContentBinding.tvSaveContact.setOnClickListener {
                        // Phone entries without a value become empty strings, so the list keeps
                        // one entry per phone.
                        val phoneNumbers = contact.phones.map { phone -> phone.value ?: "" }

                        // The numbers are linked on the shared profile model before the edit page
                        // opens, so that page can start with them.
                        mVisitorProfileViewModel.addLinkedPhoneNumber(
                            context,
                            phoneNumbers
                        )

                        LiveConnectUIManager.navigator.addPage(
                            Page.VISITOR_CONTACT_EDIT,
                            LiveConnectVisitorContactEditPageArgs(
                                contact = contact,
                                mode = LiveConnectVisitorContactEditFragment.Mode.SIMPLE_MODE,
                                isNativeContact = true
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Native contacts open the native profile page; Salesforce contacts open the Salesforce page;
     * all others open the visitor contact page. The navigator must be a Navigation, or the cast
     * throws.
     */
    private fun visitorOffnetContactClick(isNativeContact: Boolean, contact: M800Contact) {
        when (isNativeContact) {
            true -> {
                val pageArgs = LiveConnectNativeContactProfilePageArgs(
                    mode = LiveConnectNativeContactProfileFragment.Mode.FROM_CHATROOM_INFO,
                    contact = contact
                )
                (LiveConnectUIManager.navigator as Navigation).addPage(
                    Page.NATIVE_CONTACT_PROFILE,
                    pageArgs
                )
            }
            else -> {
                when (contact.provider) {
                    LiveConnectContactProviderType.SALES_FORCE -> {
                        (LiveConnectUIManager.navigator as Navigation).presentPage(
                            Page.SALES_FORCE_CONTACT,
                            LiveConnectSalesForceContactPageArgs(contact)
                        )
                    }
                    else -> {
                        (LiveConnectUIManager.navigator as Navigation).addPage(
                            Page.VISITOR_CONTACT,
                            LiveConnectVisitorContactPageArgs(
                                contact,
                                room = mCurrentRoom,
                                mode = LiveConnectVisitorContactFragment.Mode.FROM_CHATROOM,
                                isMonitorMode = mPageArgs?.chatRoomPageArgs?.inquiryOperationInfo?.isMonitorMode
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the save contact row only when external contact editing passes the permission check. A
     * null helper hides it by leaving its visibility unchanged.
     */
    private fun setupPstnSaveContact(eid: String?, phoneNumber: String?) {
        mMainContentBinding.apply {
            val externalContactPermissionResult =
                mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT)
            if (externalContactPermissionResult is FeaturePermissionHelper.Pass) {
                saveContactActionGroup.visibility = View.VISIBLE
                tvSaveContact.setOnClickListener{
                    CoroutineScope(Dispatchers.IO).launch {
                        // With the fragment as first argument this call resolves to a different
                        // three-parameter function, not to this method.
                        setupPstnSaveContact(this@ChatroomInfoFragment, eid, phoneNumber)
                    }
                }
            }
        }
    }

    /**
     * Returns the first participant whose eid is not the current user's. It returns null for no
     * room, no participants, or a room that holds only the current user.
     */
    private fun getEid(room: LiveConnectRoom?): String? {
        return room?.participants?.find { it.userEId != getMyEid() }?.userEId
    }

    /**
     * Fills the header for a direct staff chat: avatar, name with status, department or bot
     * description, a profile row, and the availability dot.
     */
    private fun setupStaffContact() {
        setChatRoomSetting()
        setupTranslationToggle(ChatTranslationSupportRoomType.DIRECT)

        // Service name used to look up the freshest cached contact here and again when the header
        // or profile row is tapped.
        val serviceName = context?.getCurrentServiceName()
        mViewModel.contact.value?.also {
            // Internal bots get the bot default avatar; all other contacts get a name-based
            // default.
            mMainContentBinding.ivAvatar.setData(
                UserData(
                    name = it.firstName ?: "",
                    lastName = it.lastName ?: "",
                    avatar = it.icon,
                    defaultAvatar = if (it.botType?.isInternalBot() == true) AvatarDefaultType.BOT else AvatarDefaultType.USER_NAME,
                )
            )
            val agentStatusDisplayName =
                AgentStatusUtils.genAgentStatusDisplayName(context, it)

            mMainContentBinding.tvName.text = "${it.getFormattedName()}${agentStatusDisplayName}"
            // Internal bots show their destination's description, or no description if it has
            // none.
            if (it.botType?.isInternalBot() == true) {
                it.destination?.description?.let {
                    mMainContentBinding.tvDescription.text = it
                } ?: run {
                    mMainContentBinding.tvDescription.visibility = View.GONE
                }
            } else {
                // Staff show their department; a null or empty department hides the description.
                if (it.department.isNullOrEmpty()) {
                    mMainContentBinding.tvDescription.visibility = View.GONE
                } else {
                    mMainContentBinding.tvDescription.text = it.department
                }
            }
        }
        mMainContentBinding.profileInfo.apply {
            tvSpaceTitle.text = getString(R.string.lc_inquiry_room_title_contact_profile)
            ivIcon.setImageResource(R.drawable.user_01)
            root.visibility = View.VISIBLE
            llSpaceSettingContainer.setOnClickListener {
                staffContactClick(serviceName)
            }
        }
        mMainContentBinding.clTitle.setOnClickListener {
            staffContactClick(serviceName)
        }

        // Prefers the cached contact for the service and eid, whose presence may be newer, and
        // falls back to the view model contact.
        var contact = ContactUtils.getContact(serviceName ?: "", mViewModel.contact.value?.eId ?: "")
        if (contact == null) {
            contact = mViewModel.contact.value
        }
        contact?.also {
            context?.let { context ->
                mMainContentBinding.ivAvailability.setColorFilter(
                    getAvailabilityColor(
                        it.presence,
                        it.staffAvailability
                    )
                )
            }
        }
    }

    /**
     * Opens the staff profile with the cached contact when one exists, otherwise with the view
     * model contact; with neither, the tap does nothing.
     */
    private fun staffContactClick(serviceName: String?) {
        ContactUtils.getContact(
            serviceName ?: "",
            mViewModel.contact.value?.eId ?: ""
        )?.also { contact ->
            (LiveConnectUIManager.navigator as Navigation).addPage(
                Page.STAFF_PROFILE,
                LiveConnectStaffProfilePageArgs(
                    mode = LiveConnectStaffProfileFragment.Mode.FROM_CHATROOM_INFO,
                    contact = contact,
                    room = mCurrentRoom
                )
            )
        } ?: run {
            mViewModel.contact.value?.also { contact ->
                (LiveConnectUIManager.navigator as Navigation).addPage(
                    Page.STAFF_PROFILE,
                    LiveConnectStaffProfilePageArgs(
                        mode = LiveConnectStaffProfileFragment.Mode.FROM_CHATROOM_INFO,
                        contact = contact,
                        room = mCurrentRoom
                    )
                )
            }
        }
    }

    /**
     * Wires the space actions. Their results come back through the observers set in
     * setupObservable.
     */
    private fun setupSpaceActionBtn() {
        mMainContentBinding.spaceJoin.tvJoinSpace.setOnClickListener {
            mViewModel.joinCurrentSpace()
        }

        // The list is delivered through preparedTransferList, whose observer opens the selection
        // page.
        mMainContentBinding.spaceTransferOwnership.tvTransferOwnership.setOnClickListener {
            mViewModel.getTransferList()
        }

        mMainContentBinding.spaceDelete.tvSpaceDelete.setOnClickListener {
            deleteSpaceDialog()
        }

        // Chooses the dialog by member count: exactly one member gets the last-member dialog,
        // which deletes the space.
        mMainContentBinding.spaceLeave.tvSpaceLeave.setOnClickListener {
            mViewModel.currentSpace.value?.let {
                var participantCount = it.participants.size
                // member length was 1 mean it is last member of this space when leave it, just delete it directly
                if (participantCount == 1) {
                    lastMemberLeaveSpaceDialog()
                } else {
                    leaveSpaceDialog()
                }
            }
        }
    }

    /**
     * On confirm the view model leaves the space; the outcome arrives through
     * leaveCurrentSpaceSuccessful.
     */
    private fun leaveSpaceDialog() {
        context?.let { context ->
            val title = getString(R.string.lc_space_leave_the_space)
            val message = getString(R.string.lc_space_leave_text)

            LiveConnectAlertDialogBuilder(
                context,
                R.style.LiveConnectAlertDialogDeleteTheme
            ).setTitle(title).setMessage(message)
                .setNegativeButton(
                    getString(R.string.lc_common_text_cancel),
                    null
                )
                .setPositiveButton(
                    getString(R.string.lc_common_text_leave)
                ) { _, _ -> mViewModel.leaveCurrentSpace() }.show()
        }
    }

    /**
     * Confirming calls leaveCurrentSpace as well, so the same leave observer handles inquiries and
     * spaces.
     */
    private fun leaveInquiryDialog() {
        context?.let { context ->
            val title = context.getString(R.string.dialog_title_leaveenquiry)
            val message = context.getString((R.string.dialog_description_leaveenquiry))

            LiveConnectAlertDialogBuilder(
                context,
                R.style.LiveConnectAlertDialogDeleteTheme,
            ).setTitle(title)
                .setMessage(message)
                .setNegativeButton(
                    getString(R.string.lc_common_text_cancel),
                    null
                )
                .setPositiveButton(getString(R.string.lc_common_text_leave)) { _, _ -> mViewModel.leaveCurrentSpace() }
                .show()
        }
    }

    private fun deleteSpaceDialog() {
        // The elvis return leaves deleteSpaceDialog entirely when there is no current space. The
        // delete button acts only after the checkbox is ticked.
        context?.let { context ->
            var currentSpace = mViewModel.currentSpace.value ?: return
            // Tracks the checkbox state so the delete button knows whether deletion has been
            // confirmed.
            var confirm = false
            val title = getString(R.string.lc_space_delete_the_space)
            val message =
                String.format(getString(R.string.lc_space_delete_text), currentSpace.subject)

            val confirmBinding =
                LcDeleteSpaceConfirmBinding.inflate(LayoutInflater.from(getContext()))
            val dialog =
                LiveConnectAlertDialogBuilder(
                    context,
                    R.style.LiveConnectAlertDialogDeleteTheme
                ).setTitle(title)
                    .setMessage(message)
                    .setView(confirmBinding.root).show()
            confirmBinding.tvSpaceDeleteConfirm.text =
                String.format(getString(R.string.lc_space_delete_text), currentSpace.subject)
            // Each tick change restyles the delete button as confirmed or unconfirmed, using the
            // alert colour for both.
            confirmBinding.cbTick.setOnCheckedChangeListener { compoundButton, isChecked ->
                confirm = isChecked
                confirmBinding.btnSpaceDelete.background =
                    CustomManager.getColorRippleWithDrawable(
                        CustomManager.getColorBodyBlack(),
                        CustomManager.getColorShape(
                            if (isChecked) R.drawable.btn_alert_dialog_confirmed
                            else R.drawable.btn_alert_dialog_unconfirmed,
                            CustomManager.getColorAlert(),
                            ViewHelper.convertDpToPx(1f),
                            ContextCompat.getColor(context, R.color.transparent),
                        ),
                    )
            }
            // The dialog is stored before deleting, so onDestroyView can dismiss it if the view
            // goes away first.
            confirmBinding.btnSpaceDelete.setOnClickListener {
                if (confirm) {
                    mDeleteCurrentSpaceDialog = dialog
                    mViewModel.deleteCurrentSpace()
                }
            }

            // Cancel only closes the dialog; nothing is deleted.
            confirmBinding.btnSpaceCancel.setOnClickListener {
                dialog?.dismiss()
            }
        }
    }

    /**
     * Leaving as the last member deletes the space instead of leaving it.
     */
    private fun lastMemberLeaveSpaceDialog() {
        context?.let { context ->
            val title = getString(R.string.lc_space_leave_the_space)
            val message = getString(R.string.lc_last_member_space_leave_text)

            LiveConnectAlertDialogBuilder(
                context,
                R.style.LiveConnectAlertDialogDeleteTheme
            ).setTitle(title).setMessage(message)
                .setNegativeButton(
                    getString(R.string.lc_common_text_cancel),
                    null
                )
                .setPositiveButton(getString(R.string.lc_common_text_leave)) { _, _ ->
                    mDeleteCurrentSpaceDialog = null
                    // The plain dialog closes itself through its button, so no dialog is kept for
                    // dismissal.
                    mViewModel.deleteCurrentSpace()
                }.show()
        }
    }

    /**
     * Registers the four space result observers and the transfer list observer.
     */
    private fun setupObservable() {
        initJoinSpaceObserver()
        initTransferSpaceObserver()
        initLeaveSpaceObserver()
        initDeleteSpaceObserver()
        // A non-null list opens a single-select ownership transfer page whose choice goes to
        // OwnershipSelectListener.
        mViewModel.preparedTransferList.observe(viewLifecycleOwner) { list ->
            list?.let {
                val selectPageArgs = LiveConnectSelectPageArgs(
                    mode = LiveConnectSelectListFragment.Mode.SINGLE_SELECT,
                    dataList = list,
                    toolbarTitle = getString(R.string.lc_cellButton_title_transfer_ownership),
                    feature = LiveConnectSelectListFragment.Feature.TRANSFER_OWNERSHIP,
                    listener = OwnershipSelectListener(this),
                )

                // Opening the page is launched on the main dispatcher in a scope not tied to the
                // fragment's lifecycle.
                CoroutineScope(Dispatchers.Main).launch {
                    openSelectPage(selectPageArgs)
                }
            }
        }
    }

    /**
     * Only true counts as success. Both false and null show the generic error snackbar.
     */
    private fun initJoinSpaceObserver() {
        mViewModel.joinCurrentSpaceSuccessful.observe(
            viewLifecycleOwner,
        ) { success ->
            if (success == true) {
                CoroutineScope(Dispatchers.Main).launch {
                    onJoinSpaceChanged()
                }
            } else {
                showError(context)
            }
        }
    }

    /**
     * Same success rule as the join observer, for ownership transfer.
     */
    private fun initTransferSpaceObserver() {
        mViewModel.transferOwnershipSuccessful.observe(
            viewLifecycleOwner,
        ) { success ->
            if (success == true) {
                CoroutineScope(Dispatchers.Main).launch {
                    onTransferSpaceChanged()
                }
            } else {
                showError(context)
            }
        }
    }

    /**
     * Same success rule as the join observer, for leaving. setupLeaveInquiry may register it
     * without a space setup.
     */
    private fun initLeaveSpaceObserver() {
        mViewModel.leaveCurrentSpaceSuccessful.observe(
            viewLifecycleOwner,
        ) { success ->
            if (success == true) {
                CoroutineScope(Dispatchers.Main).launch {
                    onLeaveSpaceChanged()
                }
            } else {
                showError(context)
            }
        }
    }

    /**
     * Same success rule as the join observer, for deletion.
     */
    private fun initDeleteSpaceObserver() {
        mViewModel.deleteCurrentSpaceSuccessful.observe(
            viewLifecycleOwner,
        ) { success ->
            if (success == true) {
                CoroutineScope(Dispatchers.Main).launch {
                    onDeleteSpaceChanged()
                }
            } else {
                showError(context)
            }
        }
    }

    /**
     * Goes back twice, popping this page and then the page beneath it.
     */
    fun returnWorkSpace() {
        LiveConnectUIManager.navigator.back()
        LiveConnectUIManager.navigator.back()
    }

    /**
     * Shows a short snackbar with a failure message for any failed space action; with no context
     * it only logs.
     */
    private fun showError(context: Context?) {
        if (context == null) {
            getLogger().w("LC#" + ChatroomInfoFragment::class.java.simpleName, "showError, context is null")
            return
        }

        val errorStr = context.resources.getString(
            R.string.lc_close_inquiry_fail_alert_description
        )
        val errorIconId = R.drawable.lc_toast_delete
        // The drawable must be a layer list; any other drawable makes this cast throw.
        val errorIcon =
            context.resources.getDrawable(errorIconId, null) as LayerDrawable

        errorIcon.setLayerList()

        val snackBar = LiveConnectSnackBar.makeText(context, errorStr, errorIcon, Snackbar.LENGTH_SHORT)
        snackBar?.show()
    }

    /**
     * Redraws the avatar on each icon change, shows upload progress, and replaces the avatar tap
     * from setupAvatarClick with crop or preview behaviour.
     */
    private fun setupSpaceAvatar() {
        mViewModel.iconUrl.observe(viewLifecycleOwner, Observer { url ->
            mMainContentBinding.ivAvatar.setData(
                user = UserData("", "", url, AvatarDefaultType.ROOM, mCurrentRoom?.type),
                room = mCurrentRoom,
                editable = (mViewModel.isEditing.value == true)
            )
        })

        mViewModel.showLoading.observe(viewLifecycleOwner, Observer {
            mMainContentBinding.ivAvatar.showProgress(it)
        })

        // Weak reference so the helper does not keep the fragment alive.
        avatarCropHelper = AvatarCropHelper(WeakReference(this))

        // While editing, a tap starts cropping and shows loading until
        // ChatroomInfoAvatarResultHandler reports back. Otherwise a non-empty icon URL opens a
        // preview.
        mMainContentBinding.ivAvatar.setOnClickListener {
            val isEditing = mViewModel.isEditing.value
            if (isEditing == true) {
                mViewModel.showLoading.value = true
                avatarCropHelper.getCroppedAvatar(ChatroomInfoAvatarResultHandler(this))
            } else {
                val url = mViewModel.iconUrl.value
                if (!url.isNullOrEmpty()) {

                    val args = LiveConnectPreviewIconPageArgs(
                        url = url
                    )
                    LiveConnectUIManager.navigator.addPage(
                        page = Page.PREVIEW_ICON,
                        args = args
                    )
                }
            }
        }
    }

    /**
     * Appends the current time in milliseconds as a query parameter, so each call gives a
     * different URL string for the same file.
     */
    private fun getFileUrl(fileInfo: M800FileInfo) =
        fileInfo.fileUrls[M800FileResourceType.ORIGIN] + "?t=" + Date().time

    /**
     * Shows the notification settings row, which opens the preference page for this room and user.
     */
    private fun setSpaceSettingNotification() {
        mMainContentBinding.spaceSettingNotification.root.visibility = View.VISIBLE
        mMainContentBinding.spaceSettingNotification.tvSpaceTitle.text = getString(R.string.lc_notificationSettings_text_title)
        mMainContentBinding.spaceSettingNotification.ivIcon.setImageResource(R.drawable.notification)

        mMainContentBinding.spaceSettingNotification.llSpaceSettingContainer.setOnClickListener {
            val room = mCurrentRoom
            val user = mCurrentUser
            val notiPref = currentNotificationPreference
            // Without a room or user the tap does nothing.
            if (room == null || user == null || notiPref == null) {
                return@setOnClickListener
            }

            val args = LiveConnectNotiPrefSettingPageArgs(
                room = room,
                user = user,
                pref = notiPref)

            LiveConnectUIManager.navigator.addPage(
                page = Page.NOTI_PREF_SETTING,
                args = args)
        }
    }

    /**
     * Shows the add staff row only when the inquiry is not email, the user owns it, the plan
     * allows adding staff, there is no access number, and the inquiry is neither closed nor
     * monitored.
     */
    private fun setupAddStaff() {
        val inquiry = mInquiryData?.inquiry ?: return
        var shown: Boolean = false
        if (inquiry.omniType != LiveConnectOmniType.EMAIL
            && mViewModel.isOwner.value == true
                && UpgradeManager.addStaffToInquiryEnabled.value == true) {
            val accessNumber = mInquiryData?.inquiry?.accessNumber
            // When shown, the staff list is fetched now, so addStaff can build its selection from
            // mViewModel.staffList.
            if (accessNumber == null && isAddStaffBtnShowing()) {
                shown = true
                mMainContentBinding.spaceAddStaff.root.visibility = View.VISIBLE
                mViewModel.getStaffList(this@ChatroomInfoFragment.context)
            }
        }

        // Any failed condition hides the row, so a stale VISIBLE from an earlier emission does not
        // remain.
        if (!shown) {
            mMainContentBinding.spaceAddStaff.root.visibility =  View.GONE
        }

        // The click listener is set even when the row is hidden; it logs the analytics event and
        // opens the staff selection.
        mMainContentBinding.spaceAddStaff.root.setOnClickListener {
            LiveConnectAnalytics.sendActionEventLogWithEventName(it.context, "chat", M800AnalyticsParam.Action.CHAT_ADD_STAFF)
            addStaff()
        }
    }

    /**
     * A curried callback: given a root view, fragment and inquiry data it returns a function of
     * the message, which returns a function of the success flag; only true shows the take-over
     * snackbar.
     */
    private val takeOverCallback: (View, ChatroomInfoFragment, InquiryData) -> ((String?) -> ((Boolean) -> Unit)) =
        fun(
            rootView: View,
            fragment: ChatroomInfoFragment,
            inquiryData: InquiryData
        ): (String?) -> ((Boolean) -> Unit) {
            return { message ->
                { success ->
                    if (success) {
                        showTakeOverSuccessSnackbar(rootView, fragment, message)
                    }
                }
            }
        }

    /**
     * Builds a lasting system-style snackbar with a round navy person icon and blue text.
     */
    private fun showTakeOverSuccessSnackbar(
        rootView: View,
        fragment: ChatroomInfoFragment,
        message: String?
    ) {
        var text = fragment.getString(R.string.lc_inquiry_detail_snackbar_takeover_success)
        // A message is appended after a space. Example: "Taken over" with "Note" gives "Taken over
        // Note".
        message?.let {
            text = text.plus(" ").plus(it)
        }
        val msgSnackbar = SystemMessageSnackbar(rootView)
        msgSnackbar.setDuration(false)
        msgSnackbar.setup(text)
        // set person icon
        msgSnackbar.leftIcon.setBackgroundResource(R.drawable.lc_icon_round)
        ViewCompat.setBackgroundTintList(
            msgSnackbar.leftIcon,
            ContextCompat.getColorStateList(rootView.context, R.color.lc_navy)
        )
        msgSnackbar.leftIcon.setImageResource(R.drawable.lc_icon_access_avatar)
        // set system text color
        msgSnackbar.message.setTextColor(ContextCompat.getColor(rootView.context, R.color.lc_blue))
        msgSnackbar.show()
    }

    /**
     * Hides the leave button for email inquiries, owners or an unknown owner state, rooms the user
     * is not in, closed inquiries and monitor mode.
     */
    private fun setupLeaveInquiry() {
        mInquiryData?.inquiry?.apply {
            // A null room counts as not in this inquiry; otherwise isInInquiryRoom decides.
            val isInThisInquiry = when (mCurrentRoom) {
                null -> false
                else -> mCurrentRoom?.let { isInInquiryRoom(it) } ?: false
            }
            val shouldNotShowLeaveButton =
                omniType == LiveConnectOmniType.EMAIL ||
                        mViewModel.isOwner.value != false ||
                        !isInThisInquiry ||
                        status == LiveConnectInquiryStatus.CLOSED || mInquiryData?.inquiry?.activeJoinedStaffList?.contains(
                    mCurrentUser?.eId
                ) ?: false == false ||
                        mIsMonitorMode

            if (shouldNotShowLeaveButton) {
                mMainContentBinding.leaveInquiry.root.visibility = View.GONE
            } else {
                mMainContentBinding.leaveInquiry.root.visibility = View.VISIBLE
            }
            mMainContentBinding.leaveInquiry.root.setOnClickListener {
                leaveInquiryDialog()
            }
        }
        // hasObservers is true for any registered observer, so the leave observer is added only
        // once even though this runs on every inquiry emission.
        if (!mViewModel.leaveCurrentSpaceSuccessful.hasObservers()) {
            initLeaveSpaceObserver()
        }
    }

    /**
     * Shows the take-over row when checkTakeOverIsShow allows it, and on tap asks for confirmation
     * through TakeOverConfirmCallback.
     */
    private fun setupTakeOver() {
        if (mInquiryData == null || mInquiryData?.inquiry == null) {
            return
        }
        if (checkTakeOverIsShow()) {
            mMainContentBinding.inquiryAction.inquiryTakeover.root.visibility = View.VISIBLE

        } else {
            mMainContentBinding.inquiryAction.inquiryTakeover.root.visibility = View.GONE
        }

        // The visitor name falls back to the profile name when the inquiry data has none.
        mMainContentBinding.inquiryAction.inquiryTakeover.root.setOnClickListener {
            mInquiryData?.let { inquiryData ->
                val visitorName = inquiryData.visitorName
                    ?: getVisitorNameFromVisitorProfile(mViewModel.visitorProfile.value)
                showTakeOverEnquiryRoomDialog(
                    it.context,
                    visitorName,
                    inquiryData.inquiry.displayCaseNumber,
                    TakeOverConfirmCallback(it, this, inquiryData)
                )
            }
        }
    }

    /**
     * On each profile change, sets the header name, the inquiry avatar and the subtitle.
     */
    private fun setupVisitorInfo() {
        mViewModel.visitorProfile.observe(
            viewLifecycleOwner,
            object : Observer<LiveConnectVisitorProfile> {
                override fun onChanged(visitorProfile: LiveConnectVisitorProfile) {
                    // Accessible contacts supply the name and CRM badge; otherwise the profile
                    // supplies the name and the badge is UNKNOWN.
                    var crmType: MaaiiConnectCRMType? = null
                    // profile info
                    if (visitorProfile.contactAccessible()) {
                        // get from contact
                        mMainContentBinding.tvName.text =
                            getUserNameFromContact(visitorProfile.contact)
                        crmType = visitorProfile.contact?.avatarCrmType ?: MaaiiConnectCRMType.UNKNOWN
                    } else {
                        // get from profile
                        mMainContentBinding.tvName.text =
                            getVisitorNameFromVisitorProfile(visitorProfile)
                        crmType = MaaiiConnectCRMType.UNKNOWN
                    }

                    // Omni inquiries take the prechat avatar URI; other rooms take the profile
                    // avatar URI.
                    val isOmni = mCurrentRoom?.type == M800RoomType.OMNI_INQUIRY

                    val avatarUrl = when (isOmni) {
                        true -> visitorProfile.prechatAvatarUri?.toString()
                        else -> visitorProfile.avatarUri?.toString()
                    }

                    if (visitorProfile.contactAccessible()) {
                        val service = getCurrentServiceName(context)
                        val contact = visitorProfile.eid?.let { eid ->
                            ContactUtils.getContact(service, eid)
                        }
                        val icon = contact?.icon
                        val hasContactIcon = !icon.isNullOrBlank()
                    }

                    // avatar
                    mInquiryData?.inquiry?.let { inquiry ->
                        mMainContentBinding.ivAvatar.showEnquiryAvatar(inquiry, false)
                    }

                    // The subtitle comes from the inquiry, not from the profile passed in.
                    setupVisitorProfileInfo(visitorProfile)
                }
            })
    }

    /**
     * Default avatar tap: previews the contact's icon when it is non-empty, otherwise does
     * nothing.
     */
    private fun setupAvatarClick() {
        mMainContentBinding.ivAvatar.setOnClickListener {
            val iconUri = mViewModel.contact.value?.icon
            if (!iconUri.isNullOrEmpty()) {
                LiveConnectUIManager.navigator.addPage(
                    Page.PREVIEW_ICON,
                    LiveConnectPreviewIconPageArgs(
                        iconUri,
                    )
                )
            }
        }
    }

    /**
     * Falls back to the generic inquiry label when there is no context to build the subtitle.
     */
    private fun setupVisitorProfileInfo(visitorProfile: LiveConnectVisitorProfile) {
        mMainContentBinding.tvDescription.text = context?.let {
            genInquirySubTitle(it, mInquiryData?.inquiry)
        }
            ?: getString(R.string.lc_common_text_inquiry)
    }

    /**
     * Identifies this fragment to the navigation layer as the chatroom info page.
     */
    override fun getPage(): Page {
        return Page.CHATROOM_INFO
    }

    /**
     * Runs on every contact change, after the profile row title is set.
     */
    private fun handleContactOnChange() {
        setInquiryInfoHeader()
        setPersonalActionContent()
    }

    /**
     * The header says contact information when a contact exists, and customer information
     * otherwise.
     */
    private fun setInquiryInfoHeader() {
        if (mViewModel.contact.value != null) {
            mMainContentBinding.tvInquiryInfoHeader.text =
                getString(R.string.lc_contact_information_title)
        } else {
            mMainContentBinding.tvInquiryInfoHeader.text =
                getString(R.string.lc_inquiry_title_customer_information)
        }
    }

    /**
     * Checked in order: an existing contact hides the save row, a transferring inquiry hides it,
     * and only then does the edit permission decide. Example: no contact, ONGOING, permission
     * passed gives VISIBLE.
     */
    private fun setPersonalActionContent() {
        mMainContentBinding.saveContactActionGroup.visibility =
            if (mViewModel.contact.value != null) {
                View.GONE
            } else if (mInquiryData?.inquiry?.status == LiveConnectInquiryStatus.TRANSFERRING) {
                View.GONE
            } else if (mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT) is FeaturePermissionHelper.Pass) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Taps on save contact use the current visitor profile.
     */
    private fun setPersonalAction() {
        mMainContentBinding.tvSaveContact.setOnClickListener {
            // With no visitor profile the tap does nothing.
            val visitorProfile = mViewModel.visitorProfile.value ?: return@setOnClickListener
            // Runs openPersonalAction on an IO scope that is not tied to the fragment, so the work
            // continues after the view is destroyed and is never cancelled with it.
            CoroutineScope(Dispatchers.IO).launch {
                openPersonalAction(visitorProfile)
            }
        }
    }

    /**
     * Fills the shared room settings: mute, share media, staff list, pinned messages, threads and
     * copy room id. Without a room nothing is shown.
     */
    private fun setChatRoomSetting() {
        if (mCurrentRoom == null) return
        mMainContentBinding.chatRoomSettingGroup.visibility = View.VISIBLE

        // The mute row is a switch; the row itself is not clickable and has no arrow.
        mMainContentBinding.chatroomSettingMute.apply {
            root.visibility =
                if (checkMuteChatRoomIsShow()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            tvSpaceTitle.text = getString(R.string.lc_setting_mute_chatroom)
            ivIcon.setImageResource(R.drawable.mute)
            ivArrow.visibility = View.GONE
            switchSpaceMute.visibility = View.VISIBLE
            llSpaceSettingContainer.isClickable = false

            // Reads the room cursor to set the switch without animation and record the current
            // preference, which later failures revert to.
            mCurrentRoom?.getCursor { cursor, _ ->
                cursor?.notificationPreference?.run {
                    updateNotiPreferenceStatusUI(this, true)
                    currentNotificationPreference = this
                }
            }

            // Switch state decides the new preference: checked means MUTE, unchecked means ALL.
            // The UI updates at once and the server call follows.
            switchSpaceMute.setOnClickListener {
                LiveConnectAnalytics.sendActionEventLogWithEventName(it.context, "chat", M800AnalyticsParam.Action.CHAT_MUTE)
                val newPreference = if ((it as Switch).isChecked) {
                    M800RoomNotificationPreference.MUTE
                } else {
                    M800RoomNotificationPreference.ALL
                }
                updateNotiPreferenceStatusUI(newPreference)

                mCurrentRoom?.updateNotificationPreference(newPreference) { _, error ->
                    // Keep the new preference on success, otherwise restore the previous one in the UI
                    if (error == null) {
                        currentNotificationPreference = newPreference
                    } else {
                        updateNotiPreferenceStatusUI(currentNotificationPreference)
                    }
                }
            }
        }

        mMainContentBinding.chatroomSettingShareMedia.apply {
            tvSpaceTitle.text = getString(R.string.mc_share_media_title)
            ivIcon.setImageResource(R.drawable.photo)
            llSpaceSettingContainer.setOnClickListener {
                // For a closed inquiry the gallery is opened with the inquiry id; otherwise only
                // the room is passed.
                if (mPreviewGalleryViewModel.mInquiry.value != null && mPreviewGalleryViewModel.mInquiry.value?.status == LiveConnectInquiryStatus.CLOSED) {
                    val room = mPreviewGalleryViewModel.mCurrentRoom.value!!
                    val inquiryId = mPreviewGalleryViewModel.mInquiryId
                    val arg = LiveConnectPreviewGalleryPageArgs(
                        0,
                        room,
                        null,
                        null,
                        inquiryId
                    )
                    LiveConnectUIManager.navigator.addPage(
                        Page.PREVIEW_GALLERY,
                        arg
                    )
                } else {
                    val room = mPreviewGalleryViewModel.mCurrentRoom.value!!
                    val arg = LiveConnectPreviewGalleryPageArgs(0, room, null, null)

                    LiveConnectUIManager.navigator.addPage(
                        Page.PREVIEW_GALLERY,
                        arg
                    )
                }

            }
        }

        // Hidden by default; the observer shows it only for inquiry rooms with more than one
        // counted staff member and the add staff feature enabled.
        mMainContentBinding.chatroomSettingStaffList.apply {
            root.visibility = View.GONE
            mViewModel.currentSpace.observe(
                viewLifecycleOwner
            ) {
                // Example: an ongoing inquiry room with an owner and two other participants counts
                // 2, which is more than 1, so the list shows.
                if ((mCurrentRoom?.type == M800RoomType.INQUIRY || mCurrentRoom?.type == M800RoomType.OMNI_INQUIRY) &&
                    getStaffSize(it) > 1 && UpgradeManager.addStaffToInquiryEnabled.value == true
                ) {
                    mMainContentBinding.chatroomSettingStaffList.root.visibility =
                        View.VISIBLE

                } else {
                    mMainContentBinding.chatroomSettingStaffList.root.visibility = View.GONE
                }
            }
            tvSpaceTitle.text = context?.getString(R.string.common_label_stafflist)
            ivIcon.setImageResource(R.drawable.staff_list)
            // The picked-up staff eid is read at tap time and handed to the member list loader on
            // the IO dispatcher.
            llSpaceSettingContainer.setOnClickListener {
                val pickedUpStaffEid = mInquiryData?.inquiry?.pickedUpStaffEid
                CoroutineScope(Dispatchers.IO).launch {
                    loadMemberListAndShow(pickedUpStaffEid)
                }
            }
        }

        // Inquiry, omni inquiry and SMS inbox rooms hide pinned messages.
        if (!checkPinMessageIsShow()) {
            mMainContentBinding.chatroomSettingPinMessage.root.visibility = View.GONE
        }
        mMainContentBinding.chatroomSettingPinMessage.apply {
            tvSpaceTitle.text = getString(R.string.uikit_roominfo_pinned_messages)
            ivIcon.setImageResource(R.drawable.pin)
            llSpaceSettingContainer.setOnClickListener {
                val room = mPreviewGalleryViewModel.mCurrentRoom.value!!
                val arg = LiveConnectPinPageArgs(room)
                LiveConnectUIManager.navigator.addPage(Page.PIN, arg)
                context?.also { LiveConnectAnalytics.sendChatroomInfoPinMessageClickEventLog(it) }
            }
        }

        // Thread list visibility follows a boolean stored in shared preferences, read with mode 0;
        // a missing value counts as false.
        context?.let {
            val isThreadEnabled =
                it.getSharedPreferences("enable_thread_message", 0)
                    .getBoolean("enable_thread_message", false)
            if (isThreadEnabled) {
                mMainContentBinding.chatroomSettingThreadList.root.visibility = View.VISIBLE
                mMainContentBinding.chatroomSettingThreadList.apply {
                    tvSpaceTitle.text = getString(R.string.lc_common_text_threads)
                    ivIcon.setImageResource(R.drawable.chat)
                    llSpaceSettingContainer.setOnClickListener {
                        mCurrentRoom?.also { room ->
                            LiveConnectUIManager.navigator.addPage(
                                Page.THREAD_LIST,
                                LiveConnectThreadListPageArgs(room)
                            )
                        }
                    }
                }
            } else {
                mMainContentBinding.chatroomSettingThreadList.root.visibility = View.GONE
            }
        }

        // Copies the room id, or an empty string when it is unknown, and confirms with a toast.
        mMainContentBinding.chatroomSettingCopyRoomId.apply {
            tvSpaceTitle.text = getString(R.string.text_copy_room_id)
            ivArrow.visibility = View.GONE
            ivIcon.setImageResource(R.drawable.copy)
            llSpaceSettingContainer.setOnClickListener {
                copyPasteUtils.copyTextMessage(mViewModel.roomId ?: "")
                Toast.makeText(
                    context,
                    R.string.lc_im_shareText_copy,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Initialize the chat translation toggle
     */
    private fun setupTranslationToggle(
        type: ChatTranslationSupportRoomType, inquiry: LiveConnectInquiry? = null
    ) {
        // Bots get no translation toggle, and no translation state is requested for them.
        if (ChatTranslateHelper.isBot(mPageArgs?.contact)) {
            getLogger().i("LC#ChatroomInfoFragment", "setupTranslationToggle, the role is bot, no need to show translation toggle")
            return
        }

        // Asks the view model for the toggle state; the results arrive through the two flows
        // collected below.
        mViewModel.getRoomTranslationToggleState(type)

        // Collection follows the fragment's lifecycle, pausing below STARTED and restarting when
        // the fragment starts again.
        lifecycleScope.launch {
            mViewModel.roomTranslationToggleState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    handleRoomTranslationToggleState(apiResult = it)
                }
        }

        lifecycleScope.launch {
            mViewModel.serviceTranslationToggleState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    handleServiceTranslationToggleState(apiResult = it, inquiry = inquiry)
                }
        }

        val chatTranslationRoot = mMainContentBinding.chatroomSettingChatTranslationToggle
        chatTranslationRoot.tvSpaceTitle.text =
            getString(R.string.text_language_chat_translation)
        chatTranslationRoot.ivIcon.setImageResource(R.drawable.ic_translation)
        chatTranslationRoot.ivArrow.visibility = View.GONE
        chatTranslationRoot.switchSpaceMute.visibility = View.VISIBLE
        chatTranslationRoot.llSpaceSettingContainer.isClickable = false
        // The switch flips the UI first and then asks the view model to save the new preference.
        chatTranslationRoot.switchSpaceMute.setOnClickListener {
            val isChecked = (it as Switch).isChecked
            val newPreference = if (isChecked) {
                M800RoomTranslationPreference.ON
            } else {
                M800RoomTranslationPreference.OFF
            }
            updateTranslationPreferenceStatusUI(newPreference)

            // The callback redraws the toggle at newPreference, passing isSuccess == true as the
            // skipAnimation argument.
            mViewModel.updateTranslationPreference(newPreference) { isSuccess, _ ->
                updateTranslationPreferenceStatusUI(newPreference, isSuccess == true)
            }
        }
    }

    /**
     * Applies the room's translation state to the toggle row.
     */
    internal fun handleRoomTranslationToggleState(
        apiResult: ApiResult<Boolean>
    ) {
        val chatTranslationRoot = mMainContentBinding.chatroomSettingChatTranslationToggle
        // While loading the row is not clickable. Success sets the switch from the result; an
        // error makes the row clickable again and leaves the switch unchanged.
        when (apiResult) {
            ApiResult.Loading -> {
                chatTranslationRoot.llSpaceSettingContainer.isClickable = false
            }
            is ApiResult.Success -> {
                chatTranslationRoot.llSpaceSettingContainer.isClickable = true
                chatTranslationRoot.switchSpaceMute.isChecked = apiResult.data

                getLogger().i(
                    "LC#LcProfileSettingBinding", "handleRoomTranslationToggleState, success, result = ${apiResult.data}"
                )
            }
            is ApiResult.Error -> {
                chatTranslationRoot.llSpaceSettingContainer.isClickable = true

                getLogger().i(
                    "LC#LcProfileSettingBinding", "handleRoomTranslationToggleState, error, " +
                        "msg = ${apiResult.message}"
                )
            }
        }
    }

    /**
     * Shows the translation toggle, and for inquiries the visitor language row, only when the plan
     * enables translation for this room kind and the room itself allows it.
     */
    internal fun handleServiceTranslationToggleState(
        apiResult: ApiResult<Pair<LiveConnectTranslationSetting?, ChatTranslationSupportRoomType>>,
        inquiry: LiveConnectInquiry?
    ) {
        getLogger().i("LC#ChatroomInfoFragment", "handleServiceTranslationToggleState, apiResult = $apiResult")

        // Example: INQUIRY with inquiryExternalRoomEnable true and
        // isShowTranslationToggle(inquiry) true gives true. Loading or error gives false.
        val hasServiceAtCurrentPlan = when (apiResult) {
            is ApiResult.Success -> {
                val roomTranslationSetting = apiResult.data.first
                when (apiResult.data.second) {
                    ChatTranslationSupportRoomType.DIRECT ->
                        roomTranslationSetting?.internalRoomEnable == true &&
                                isShowTranslationToggle()

                    ChatTranslationSupportRoomType.SPACE, ChatTranslationSupportRoomType.CONFERENCE ->
                        roomTranslationSetting?.spaceConferenceRoomEnable == true &&
                                isShowTranslationToggle()

                    ChatTranslationSupportRoomType.INQUIRY ->
                        roomTranslationSetting?.inquiryExternalRoomEnable == true &&
                                isShowTranslationToggle(inquiry)
                }
            }

            else -> false
        }

        // The toggle row follows the plan result directly.
        mMainContentBinding.chatroomSettingChatTranslationToggle.root.visibility =
            if (hasServiceAtCurrentPlan) View.VISIBLE else View.GONE

        // The visitor language row belongs only to inquiries, so it is left untouched when no
        // inquiry is given.
        if (inquiry != null) {
            mMainContentBinding.chatroomSettingVisitorLanguage.root.visibility =
                if (hasServiceAtCurrentPlan) View.VISIBLE else View.GONE
        }
    }

    /**
     * Last confirmed notification preference. The mute switch and failure dialog restore the UI
     * from it, and room cursor updates refresh it.
     */
    var currentNotificationPreference: M800RoomNotificationPreference = M800RoomNotificationPreference.ALL

    /**
     * Sets up translation for the inquiry and the visitor language row, which opens a searchable
     * language list with the current language selected.
     */
    private fun setupVisitorLanguage(inquiry: LiveConnectInquiry) {
        // An inquiry without a translation language is treated as English.
        val translationLanguage = inquiry.translationLanguage ?: Language.ENGLISH.languageCode
        setupTranslationToggle(ChatTranslationSupportRoomType.INQUIRY, inquiry)
        mMainContentBinding.chatroomSettingVisitorLanguage.apply {
            tvSpaceTitle.text = getString(R.string.title_visitor_lang)
            ivIcon.setImageResource(R.drawable.ic_translation)
            tvSpaceDescription.text = Language.languageCode2LanguageName(tvSpaceDescription.context, translationLanguage)
            llSpaceSettingContainer.setOnClickListener {
                val selectData = LanguageUtils.allLanguages.map { language ->
                    SelectData(
                        language.languageCode,
                        "",
                        getString(language.languageDisplayNameResourceId)
                    )
                }
                // Only the matching language is marked selected; if none matches, nothing is
                // preselected.
                val selectedData = selectData.find { it.id == translationLanguage }
                selectedData?.status = SelectedStatus.SELECTED

                val args = LiveConnectSelectPageArgs(
                    mode = LiveConnectSelectListFragment.Mode.SIMPLE_WITH_SEARCHBAR,
                    dataList = selectData,
                    toolbarTitle = getString(R.string.title_visitor_lang),
                    listener = VisitorLanguageSelectListener(fragment = this@ChatroomInfoFragment, binding = this)
                )
                LiveConnectUIManager.navigator.presentPage(Page.SELECT, args)
            }
        }
    }

    /**
     * Decides whether the room itself allows a translation toggle, apart from the plan.
     */
    private fun isShowTranslationToggle(inquiry: LiveConnectInquiry? = null): Boolean {
        val isOwner = mViewModel.isOwner.value == true

        val isVisitor = inquiry?.detailChannel == M800DetailChannel.VIRTUAL_NUMBER
        // A null inquiry or omni type counts as chat-only, since null is not in the set.
        val isChatOnly = inquiry?.omniType !in setOf(LiveConnectOmniType.EMAIL)
        val isSupportedChatType = (mCurrentRoom?.type in setOf(M800RoomType.DIRECT, M800RoomType.GROUP, M800RoomType.EXTERNAL_GROUP)) ||
            (isOwner && !isVisitor && isChatOnly)
        val isMonitoring = inquiry != null && mPageArgs?.chatRoomPageArgs?.inquiryOperationInfo?.isMonitorMode == true
        val isClose = inquiry?.status == LiveConnectInquiryStatus.CLOSED

        // Equal to supported and not monitoring and not closed. Example: a DIRECT room with no
        // inquiry gives true.
        return !(!isSupportedChatType || isMonitoring || isClose)
    }

    /**
     * Counts the staff used to decide whether the staff list row appears.
     */
    private fun getStaffSize(room: LiveConnectRoom?): Int {
        // Closed inquiries count staff from their history who no longer appear in the joined
        // display info. Other statuses count room participants who are not owners.
        return when (mViewModel.inquiryLiveData.value?.status) {
            LiveConnectInquiryStatus.CLOSED -> {
                // Staff who joined at some point but are not in the joined display info
                val joinedStaffList = mViewModel.inquiryLiveData.value?.joinedDisplayInfo?.keys
                val inquiryParticipants = mViewModel.inquiryLiveData.value?.historyJoinedStaffList?.filter { it !in joinedStaffList.orEmpty() }
                inquiryParticipants?.size ?: 0
            }

            else -> {
                // A null room counts as zero participants.
                room?.participants?.count { it.role != LiveConnectParticipantRole.OWNER } ?: 0
            }
        }
    }

    /**
     * Runs on the main dispatcher. The call inside goes to the function imported under the alias
     * applyNotiPreferenceStatusUI, because an unqualified call would resolve to this member.
     */
    private fun updateNotiPreferenceStatusUI(notiPreference: M800RoomNotificationPreference, skipAnimation: Boolean = false) {
        CoroutineScope(Dispatchers.Main).launch {
            applyNotiPreferenceStatusUI(notiPreference, skipAnimation)
        }
    }

    /**
     * Launched in the view's lifecycle scope, so it is cancelled when the view is destroyed; the
     * returned Job lets callers wait for it.
     */
    private fun updateTranslationPreferenceStatusUI(preference: M800RoomTranslationPreference, skipAnimation: Boolean = false): Job {
        val translationToggle = mMainContentBinding.chatroomSettingChatTranslationToggle
        // The three-argument call resolves to a different function, not to this two-parameter
        // member.
        return viewLifecycleOwner.lifecycleScope.launch {
            updateTranslationPreferenceStatusUI(translationToggle, preference, skipAnimation)
        }
    }

    /**
     * Called from room cursor updates; other rooms are ignored, and for this room both the switch
     * and the stored preference follow the server.
     */
    fun onRoomPreferenceUpdated(roomId: String, preference: M800RoomNotificationPreference) {
        if (roomId == mCurrentRoom?.id) {
            updateNotiPreferenceStatusUI(preference)
            currentNotificationPreference = preference
        }
    }

    /**
     * Opens at most one notification failure dialog at a time. OK or cancel resets the switch to
     * the stored preference.
     */
    fun showChangeNotificationPreferenceFailDialog() {
        context?.let { context ->
            CoroutineScope(Dispatchers.Main).launch {
                if (changeNotificationPreferenceFailDialog?.isShowing == true) {
                    return@launch
                }
                // The title reflects the change that was attempted. Example: with MUTE stored, the
                // failed change was an unmute, so the unmute titles are used.
                val title = if (currentNotificationPreference == M800RoomNotificationPreference.MUTE) R.string.lc_title_unmute_failed else R.string.lc_title_mute_failed
                val message = String.format(
                    context.getString(
                        if (currentNotificationPreference == M800RoomNotificationPreference.MUTE) R.string.lc_msg_unmute_failed
                        else R.string.lc_msg_mute_failed
                    ), mInquiryData?.visitorName
                )

                changeNotificationPreferenceFailDialog = LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                        updateNotiPreferenceStatusUI(currentNotificationPreference)
                    }
                    .setOnCancelListener {
                        updateNotiPreferenceStatusUI(currentNotificationPreference)
                    }
                    .show()
            }
        }
    }

    /**
     * Same single-dialog rule as the notification dialog; OK or cancel redraws the translation
     * toggle from currentTranslationPreference.
     */
    fun showChangeTranslationPreferenceFailDialog() {
        context?.run {
            CoroutineScope(Dispatchers.Main).launch {
                if (changeTranslationPreferenceFailDialog?.isShowing == true) {
                    return@launch
                }
                changeTranslationPreferenceFailDialog =
                    LiveConnectAlertDialogBuilder(
                        this@run,
                        R.style.LiveConnectAlertDialogSingleButtonTheme
                    )
                        .setTitle(R.string.dialogue_title_chat_translation_error)
                        .setMessage(R.string.dialogue_description_chat_translation_error)
                        .setPositiveButton(R.string.lc_common_text_OK) { dialog, _ ->
                            updateTranslationPreferenceStatusUI(
                                currentTranslationPreference
                            )
                        }
                        .setOnCancelListener {
                            updateTranslationPreferenceStatusUI(
                                currentTranslationPreference
                            )
                        }
                        .show()
            }
        }
    }

    /**
     * Sets the inquiry action handlers and enables them by default, then lets call state and
     * status decide, then sets up take-over.
     */
    private fun setupInquiryActionLayout() {
        mMainContentBinding.inquiryAction.tvEditInquiryLabels.setOnClickListener { view ->
            mInquiryData?.let {
                LiveConnectUIManager.getNavigator().apply {
                    presentPage(
                        Page.INQUIRY_LABEL_EDIT,
                        InquiryLabelEditPageArgs(it.inquiry)
                    )
                }
            }
        }
        mMainContentBinding.inquiryAction.btInquiryLoopbackTransfer.setOnClickListener { view ->
            goInquiryTransferPage(
                view.context,
                mPageArgs?.inquiryData?.inquiry,
                false
            )
        }
        // Reset to clickable and fully opaque here, because disableInquiryActionLayout dims and
        // locks these buttons during calls.
        mMainContentBinding.inquiryAction.btInquiryLoopbackTransfer.isClickable = true
        mMainContentBinding.inquiryAction.btInquiryLoopbackTransfer.alpha = 1.0f

        mMainContentBinding.inquiryAction.btInquiryBlindTransfer.setOnClickListener { view ->
            goInquiryTransferPage(
                view.context,
                mPageArgs?.inquiryData?.inquiry,
                true
            )
        }
        mMainContentBinding.inquiryAction.btInquiryBlindTransfer.isClickable = true
        mMainContentBinding.inquiryAction.btInquiryBlindTransfer.alpha = 1.0f

        mMainContentBinding.inquiryAction.tvInquiryClose.setOnClickListener { view ->
            LiveConnectAnalytics.sendActionEventLogWithEventName(
                view.context,
                "chat", M800AnalyticsParam.Action.CHAT_CLOSE_ENQUIRY
            )
            terminateInquiry(context, mCurrentRoom)
        }
        mMainContentBinding.inquiryAction.tvInquiryClose.isClickable = true
        mMainContentBinding.inquiryAction.tvInquiryClose.alpha = 1.0f

        // Uses the current connection state, since the observer in onActivityCreated fires only on
        // later changes.
        var connectionData: ConnectionData? = mConnectionViewModel.currentHandlingData.value
        updateInquiryActionAddStaffLayout(connectionData)

        setupTakeOver()
    }

    /**
     * Decides whether new routing applies and then presents the transfer page, blind or loopback
     * as chosen.
     */
    private fun goInquiryTransferPage(
        context: Context,
        inquiry: LiveConnectInquiry?,
        isBlindTransfer: Boolean
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            // These view model checks run inside a coroutine in the view's lifecycle scope.
            val isNewRoutingEnabled = mViewModel.isNewRoutingEnabled()
            val isSupportedChannel = inquiry != null && inquiry.isSupportNewRoutingChannel()
            // The !! is reached only when isSupportedChannel is true, and that requires inquiry to
            // be non-null.
            val isNewRouting = isNewRoutingEnabled && isSupportedChannel
                    && mViewModel.checkChannelSetting(inquiry!!)

            logger.i("goInquiryTransferPage, isBlindTransfer = $isBlindTransfer, isNewRoutingEnabled = $isNewRoutingEnabled" +
                    ", isSupportedChannel = $isSupportedChannel" +
                    ", isNewRouting = $isNewRouting"
            )

            LiveConnectAnalytics.sendActionEventLogWithEventName(
                context,
                "chat", M800AnalyticsParam.Action.CHAT_TRANSFER_ENQUIRY
            )
            // Chat room arguments are passed on, together with the inquiry and room, for the
            // transfer page to use.
            val chatRoomPageArgs = (pageArgs as ChatroomInfoPageArgs).chatRoomPageArgs
            LiveConnectUIManager.getNavigator().apply {
                presentPage(
                    Page.INQUIRY_TRANSFER,
                    LiveConnectInquiryTransferPageArgs(
                        mInquiryData,
                        mCurrentRoom,
                        chatRoomPageArgs,
                        isBlindTransfer,
                        isNewRouting
                    )
                )
            }
        }
    }

    /**
     * Enables or disables the inquiry actions and add staff button, depending on whether a call
     * runs in this room.
     */
    private fun updateInquiryActionAddStaffLayout(connectionData: ConnectionData?) {
        // For a closed inquiry the actions follow status alone, and the add staff button is left
        // as it was.
        if (mInquiryStatus == LiveConnectInquiryStatus.CLOSED) {
            enableInquiryActionLayout()
            return
        }

        val currentRoomId = mViewModel.currentSpace.value?.id
        // Example: connection data for this room with an ONGOING conference disables everything; a
        // call handled for this room does the same, and any other case enables.
        if (connectionData != null && currentRoomId != null && currentRoomId == connectionData.roomId
            && (connectionData.lastConfStatus == ConferenceStatus.ONGOING || hasCall(
                currentRoomId
            ))
        ) {
            disableInquiryActionLayout()
            updateAddStaffButton(false)
        } else {
            enableInquiryActionLayout()
            updateAddStaffButton(true)
        }
    }

    /**
     * Disabled means unclickable and dimmed to 0.4 alpha; enabled restores full opacity.
     */
    private fun updateAddStaffButton(enable: Boolean) {
        mMainContentBinding.spaceAddStaff.root.isClickable = enable
        mMainContentBinding.spaceAddStaff.root.alpha = if (enable) 1.0f else 0.4f
    }

    //
    // UI
    //

    private fun disableInquiryActionLayout() {
        // During a call the actions stay visible but dimmed and unclickable, instead of being
        // hidden.
        with(mMainContentBinding.inquiryAction) {
            tvInquiryClose.isClickable = false
            tvInquiryClose.alpha = 0.4f
            tvInquiryClose.isVisible = true
            vInquiryCloseLine.isVisible = true

            btInquiryLoopbackTransfer.isClickable = false
            btInquiryLoopbackTransfer.alpha = 0.4f
            btInquiryLoopbackTransfer.isVisible = true // Show it
            vInquiryLoopbackTransferLine.isVisible = true // Show it

            btInquiryBlindTransfer.isClickable = false
            btInquiryBlindTransfer.alpha = 0.4f
            btInquiryBlindTransfer.isVisible = true // Show it
            vInquiryBlindTransferLine.isVisible = true // Show  it
        }
    }

    /**
     * Decides which inquiry actions exist for this user and status.
     */
    private fun enableInquiryActionLayout() {
        // A call session in this inquiry's room hides close and transfer.
        val isInquiryInCalling = LiveConnectCallController.getInstance().currentCallSession?.callInfo?.roomId == mInquiryData?.inquiry?.roomId
        val isPickupStaffIsSelf = mInquiryData?.inquiry?.pickedUpStaffEid == LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
        val isTransferring = mInquiryData?.inquiry?.status == LiveConnectInquiryStatus.TRANSFERRING || mInquiryData?.inquiry?.status == LiveConnectInquiryStatus.CLOSED
        val isWaitingVisitorReply = mInquiryData?.inquiry?.status == LiveConnectInquiryStatus.WAITVISITORREPLY || mInquiryData?.inquiry?.status == LiveConnectInquiryStatus.NOTAVAILABLE
        // Close needs no transfer or closure, no monitor mode, the inquiry picked up by this user,
        // and no active call here.
        val isCloseButtonEnabled = !isTransferring && !mIsMonitorMode && isPickupStaffIsSelf && !isInquiryInCalling
        // Transfer adds the rule that the inquiry is not waiting for the visitor or marked not
        // available. Example: WAITVISITORREPLY picked up by self shows close but hides both
        // transfers.
        val isTransferButtonEnabled = !isTransferring && !isWaitingVisitorReply && !mIsMonitorMode && isPickupStaffIsSelf && !isInquiryInCalling
        // The action group is enabled unless the inquiry is transferring or waiting on the
        // visitor.
        val isActionEnabled = (mInquiryData?.inquiry?.status != LiveConnectInquiryStatus.TRANSFERRING) && !isWaitingVisitorReply

        getLogger().i(
            "LC#${ChatroomInfoFragment::class.java.getSimpleName()}",
            "setupInquiryActionLayout, inquiry status = ${mInquiryData?.inquiry?.status}, isInquiryInCalling = $isInquiryInCalling, isPickupStaffIsSelf = $isPickupStaffIsSelf "
        )

        mMainContentBinding.inquiryAction.apply {
            tvInquiryClose.isVisible = isCloseButtonEnabled
            vInquiryCloseLine.isVisible = isCloseButtonEnabled
            btInquiryLoopbackTransfer.isVisible = isTransferButtonEnabled
            vInquiryLoopbackTransferLine.isVisible = isTransferButtonEnabled
            btInquiryBlindTransfer.isVisible = isTransferButtonEnabled
            vInquiryBlindTransferLine.isVisible = isTransferButtonEnabled
            setEnable(isActionEnabled)
        }
    }

    private fun setupInquiryItemEnable() {
        // Log tag is "LC#" followed by the simple name of this class
        val tagClass = ChatroomInfoFragment::class.java
        // For this class the result is "ChatroomInfoFragment", because the class is neither
        // anonymous nor a companion.
        val simpleName = when {
            tagClass.isAnonymousClass -> tagClass.name.let { name -> name.substring(name.lastIndexOf('.') + 1, name.indexOf('$')) }
            ChatroomInfoFragment::class.isCompanion -> tagClass.enclosingClass?.simpleName
            else -> "ChatroomInfoFragment"
        }
        logger.i("LC#$simpleName", "setupInquiryItemEnable, mInquiryStatus: ${mInquiryData?.inquiry?.status}")
        // PENDING disables every section including the profile. CLOSED keeps only the profile
        // enabled. Other statuses enable all sections but do not reset the title alpha.
        when(mInquiryData?.inquiry?.status) {
            // A queued (pending, not yet assigned) inquiry disables everything, including the profile, and dims the title.
            LiveConnectInquiryStatus.PENDING -> {
                mMainContentBinding.clTitle.alpha = 0.4f
                mMainContentBinding.chatroomSettingMute.setEnable(false)
                mMainContentBinding.chatroomSettingShareMedia.setEnable(false)
                mMainContentBinding.chatroomSettingStaffList.setEnable(false)
                mMainContentBinding.chatroomSettingPinMessage.setEnable(false)
                mMainContentBinding.chatroomSettingThreadList.setEnable(false)
                mMainContentBinding.profileInfo.setEnable(false)
                mMainContentBinding.inquiryInfo.setEnable(false)
                mMainContentBinding.otherInfo.setEnable(false)
                mMainContentBinding.journey.setEnable(false)
                mMainContentBinding.contactSetting.setEnable(false)
                mMainContentBinding.inquiryAction.setEnable(false)
                mMainContentBinding.inquiryAction.inquiryTakeover.setEnable(false)
                mMainContentBinding.leaveInquiry.setEnable(false)
            }
            LiveConnectInquiryStatus.CLOSED -> {
                mMainContentBinding.clTitle.alpha = 0.4f
                mMainContentBinding.chatroomSettingMute.setEnable(false)
                mMainContentBinding.chatroomSettingShareMedia.setEnable(false)
                mMainContentBinding.chatroomSettingStaffList.setEnable(false)
                mMainContentBinding.chatroomSettingPinMessage.setEnable(false)
                mMainContentBinding.chatroomSettingThreadList.setEnable(false)
                mMainContentBinding.profileInfo.setEnable(true)
                mMainContentBinding.inquiryInfo.setEnable(false)
                mMainContentBinding.otherInfo.setEnable(false)
                mMainContentBinding.journey.setEnable(false)
                mMainContentBinding.contactSetting.setEnable(false)
                mMainContentBinding.inquiryAction.setEnable(false)
                mMainContentBinding.inquiryAction.inquiryTakeover.setEnable(false)
                mMainContentBinding.leaveInquiry.setEnable(false)
            }
            else -> {
                // Enables all sections, overriding the action layout's setEnable, while the
                // visibility from enableInquiryActionLayout stays as it was.
                mMainContentBinding.chatroomSettingMute.setEnable(true)
                mMainContentBinding.chatroomSettingShareMedia.setEnable(true)
                mMainContentBinding.chatroomSettingStaffList.setEnable(true)
                mMainContentBinding.chatroomSettingPinMessage.setEnable(true)
                mMainContentBinding.chatroomSettingThreadList.setEnable(true)
                mMainContentBinding.profileInfo.setEnable(true)
                mMainContentBinding.inquiryInfo.setEnable(true)
                mMainContentBinding.otherInfo.setEnable(true)
                mMainContentBinding.journey.setEnable(true)
                mMainContentBinding.contactSetting.setEnable(true)
                mMainContentBinding.inquiryAction.setEnable(true)
                mMainContentBinding.inquiryAction.inquiryTakeover.setEnable(true)
                mMainContentBinding.leaveInquiry.setEnable(true)
            }
        }
    }

    /**
     * Loads staff contacts and opens a transfer selection for the contact.
     */
    private fun showTransferContactSelectPage(contact: M800Contact?) {
        // The master id is preferred over the eid; without either, an error dialog is shown and
        // nothing loads.
        val personId = contact?.masterId ?: contact?.eId
        if (personId == null) {
            logger.e(TAG, "showTransferContactSelectPage, no contactId")
            showGeneralErrorDialog()
            return
        }
        context?.let {
            val serviceName = it.getCurrentServiceName()
            ContactUtils.getStaffContacts(serviceName, true, TransferContactSelectPageCallback(contact, it, this, personId))
        }
    }

    private fun shouldShowMergeSuggest(profile: LiveConnectVisitorProfile): Boolean {
        // NONE or null never shows the dot. LINK shows it when the profile has a contact. SUGGEST
        // shows it only if the suggested eid resolves to a cached contact.
        return when (profile.mergeStatus) {
            LiveConnectVisitorMergeStatus.NONE, null -> false
            LiveConnectVisitorMergeStatus.LINK -> profile.contact != null
            LiveConnectVisitorMergeStatus.SUGGEST -> {
                val contact = profile.suggestEId?.let { ContactUtils.getContact(context.getCurrentServiceName(), it) }
                contact != null
            }
        }
    }

    /**
     * Offers syncing the contact to Salesforce when the integration is above DISABLED, the contact
     * is a customer, and it is not synced yet.
     */
    private fun set3rdPartyIntegration(contact: M800Contact) {
        // A null status counts as level 0.
        if (((SalesForceManager.status.value?.level
                ?: 0) > SalesForceManager.Status.DISABLED.level) && !contact.isSalesForceSynced
            && contact.provider == LiveConnectContactProviderType.CUSTOMER
        ) {
            mMainContentBinding.thirdPartyIntegrationContainer.visibility = View.VISIBLE
            mMainContentBinding.sfThirdPartyIntegration.ivIcon.setImageResource(R.drawable.ic_salesforce)
            mMainContentBinding.sfThirdPartyIntegration.tvSpaceTitle.text =
                context?.getString(R.string.lc_chatroom_info_sync_sf_title)
            mMainContentBinding.sfThirdPartyIntegration.tvSpaceTitle.setTextColor(CustomManager.getColorSecondary())
            // The row is disabled while the request runs. When disconnected, the user connects
            // first and the card opens; otherwise the contact is cloned.
            mMainContentBinding.sfThirdPartyIntegration.root.setOnClickListener {
                enableSFThirdPartyIntegration(false)
                if (SalesForceManager.status.value == SalesForceManager.Status.DISCONNECT) {
                    SalesForceManager.connectAndOpenCard(ThirdPartyIntegrationToggle1(this))
                    return@setOnClickListener
                }
                mViewModel.handleCloneContact(contact, ThirdPartyIntegrationToggle2(this))
            }
        } else {
            mMainContentBinding.thirdPartyIntegrationContainer.visibility = View.GONE
        }
    }

    /**
     * Enables or disables the Salesforce row and dims its title to 0.3 of the secondary colour
     * when disabled.
     */
    internal fun enableSFThirdPartyIntegration(enable: Boolean) {
        mMainContentBinding.sfThirdPartyIntegration.root.isEnabled = enable
        if (enable) {
            mMainContentBinding.sfThirdPartyIntegration.tvSpaceTitle.setTextColor(CustomManager.getColorSecondary())
        } else {
            mMainContentBinding.sfThirdPartyIntegration.tvSpaceTitle.setTextColor(CustomManager.getColorSecondary(0.3))
        }
    }

    // Check if the add staff button should be shown based on the inquiry status and monitor mode.
    internal fun isAddStaffBtnShowing(): Boolean {
        return mInquiryData?.inquiry?.status != LiveConnectInquiryStatus.CLOSED && !mIsMonitorMode
    }

    /**
     * Opens a multi-select list of staff to add, capped at 15 active staff per inquiry.
     */
    private fun addStaff() {
        context.getCurrentServiceName()
        val contactList = mViewModel.staffList
        val activeList = mInquiryData?.inquiry?.activeJoinedStaffList ?: emptyList()
        // At 15 or more active staff no list opens, only the limit toast.
        if (activeList.size >= 15) {
            showAddStaffExceedLimitToast(context)
            return
        }
        // Staff already active are marked PRESELECTED_EXCLUDE; the list is sorted by title.
        val itemList =
            contactList.map {
                SelectData(
                    it.eId ?: "",
                    it.lastName,
                    getUserNameFromContact(it),
                    it.jobTitle,
                    it.icon,
                    if (activeList.contains(it.eId)) SelectedStatus.PRESELECTED_EXCLUDE else SelectedStatus.NONE,
                    getAvailabilityColor(it.presence, it.staffAvailability),
                    avatarCrmType = it.getAvatarCrmType(),
                    presence = it.presence,
                    availability = AgentStatusUtils.genAgentStatus(it)
                )
            }.sortedWith(SelectDataTitleComparator<SelectData>())

        // Nothing opens when no staff are loaded.
        if (itemList.isEmpty()) {
            logger.i(TAG, "add staff list is empty")
            return
        }
        // Example: 12 active staff leaves room to select 3 more.
        val args = LiveConnectSelectPageArgs(
            mode = LiveConnectSelectListFragment.Mode.MULTIPLE_SELECT,
            dataList = itemList,
            toolbarTitle = context?.resources?.getString(R.string.common_option_addstaff),
            toolbarAction = context?.resources?.getString(R.string.lc_common_text_add),
            feature = LiveConnectSelectListFragment.Feature.ADD_STAFF,
            maxSelectedCount = 15 - activeList.size,
            room = mCurrentRoom
        )
        LiveConnectUIManager.navigator.presentPage(Page.SELECT, args)
    }

    /**
     * Opens the inquiry chat room from the stored inquiry data, marked as coming from this page;
     * without data nothing opens.
     */
    internal fun goToChatRoom() {
        mInquiryData?.let {
            val args = LiveConnectChatRoomPageArgs(
                roomInfo = ChatRoomInfo(it.inquiry.roomId, it.room),
                profileInfo = ChatProfileInfo(it.visitorEid, it.visitorName),
                inquiryInfo = ChatInquiryInfo(it.inquiry),
                operationInfo = ChatOperationInfo(
                    fromPage = Page.CHATROOM_INFO
                )
            )
            LiveConnectUIManager.navigator.presentPage(Page.INQUIRY_CHAT, args)
        }
    }

    /**
     * Checked in order; the first failing rule returns false.
     */
    private fun checkTakeOverIsShow(): Boolean {
        // Only inquiries that were ONGOING on entry can be taken over.
        if (mInquiryStatus != LiveConnectInquiryStatus.ONGOING) return false

        // A chatbot inquiry can be taken over by anyone allowed to monitor inquiries
        if (mInquiryData?.inquiry?.destinationType == LiveConnectDestinationType.CHATBOT &&
            mFeaturePermissionHelper?.checkMonitorInquiryPermission() is FeaturePermissionHelper.Pass
        ) return true

        // Staff-routed inquiries need take-over permission. They are excluded when they are email,
        // owned by the user, not allowed by the monitor plan, have an access number, are closed,
        // or are losing staff.
        if (mFeaturePermissionHelper?.checkTakeOverAndJoinPermission() !is FeaturePermissionHelper.Pass) return false
        if (mInquiryData?.inquiry?.destinationType != LiveConnectDestinationType.STAFF) return false
        if (mInquiryData?.inquiry?.omniType == LiveConnectOmniType.EMAIL) return false
        if (mViewModel.isOwner.value == true || UpgradeManager.monitorInquiryAllow.value != true) return false
        if (mInquiryData?.inquiry?.accessNumber != null) return false
        if (mInquiryData?.inquiry?.status == LiveConnectInquiryStatus.CLOSED) return false
        if (mInquiryData?.inquiry?.hasOnStaffRemove() == true) return false

        return true
    }

    /**
     * Pinned messages are offered in every room type except these three.
     */
    private fun checkPinMessageIsShow(): Boolean {
        return mCurrentRoom?.type != M800RoomType.INQUIRY
                && mCurrentRoom?.type != M800RoomType.OMNI_INQUIRY
                && mCurrentRoom?.type != M800RoomType.SMS_INBOX
    }

    /**
     * Monitor mode hides mute. With no active staff list the row shows; otherwise only members of
     * that list see it.
     */
    private fun checkMuteChatRoomIsShow(): Boolean {
        if (mIsMonitorMode) return false
        val activeJoinedStaffList = mInquiryData?.inquiry?.activeJoinedStaffList
        val eId = mCurrentUser?.eId
        // Example: list [a, b] with user b shows the row; a user with no eid does not.
        return activeJoinedStaffList == null || (eId != null && activeJoinedStaffList.contains(eId))
    }

    /**
     * Delegates to the call controller, which says whether it is handling a call for this room.
     */
    internal fun hasCall(roomId: String): Boolean {
        return LiveConnectCallController.getInstance().isHandlingRoomId(roomId)
    }

    /**
     * Viewable when the profile's contact is accessible or the profile has a first name, last name
     * or phone number; no profile at all gives false.
     */
    private fun canViewContact(): Boolean {
        val visitorProfile = mViewModel.visitorProfile.value ?: return false
        return visitorProfile.contactAccessible()
                || !visitorProfile.lastName.isNullOrEmpty()
                || !visitorProfile.firstName.isNullOrEmpty()
                || !visitorProfile.phone.isNullOrEmpty()
    }
}
