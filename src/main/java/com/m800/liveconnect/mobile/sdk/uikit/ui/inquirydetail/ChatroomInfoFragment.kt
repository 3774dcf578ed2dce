package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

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

// Info page of a chatroom. Keeps the page state and listens for staff, room,
// contact and message updates; the copy/paste helper is created lazily.
class ChatroomInfoFragment : LiveConnectBaseFragment() {
    /**
     * Lazy so the helper is built on first use, once the fragment is attached and context is
     * available.
     */
    private val copyPasteUtils by lazy { CopyPasteUtils(context) }
    private lateinit var mViewModel: ChatroomInfoViewModel
    private lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding
    private var mCurrentRoom: LiveConnectRoom? = null
    private var mIsMonitorMode: Boolean = false
    /**
     * Set in onCreate on a first start only, so a recreated fragment does not clear the shared
     * profile again.
     */
    private var mClearSharedProfile: Boolean = false
    private var mInquiryStatus: LiveConnectInquiryStatus? = null
    private var avatarCropHelper: AvatarCropHelper? = null

    private var mInquiryData: InquiryData? = null
    private var mVisitorProfileViewModel: VisitorProfileViewModel? = null
    private var mPageArgs: ChatroomInfoPageArgs? = null
    private var mCurrentUser: LiveConnectUserBase<*>? = null
    /**
     * Dialogs are kept as fields so they can be dismissed or reused instead of stacking
     * duplicates.
     */
    private var mDeleteCurrentSpaceDialog: AlertDialog? = null
    private var changeNotificationPreferenceFailDialog: AlertDialog? = null
    private var changeTranslationPreferenceFailDialog: AlertDialog? = null
    private var mConnectionViewModel: ConnectionViewModel? = null
    private var mPreviewGalleryViewModel: PreviewGalleryViewModel? = null
    /**
     * Defaults until the room's real preference is known: notifications for all messages and
     * translation off.
     */
    private var currentNotificationPreference: M800RoomNotificationPreference = M800RoomNotificationPreference.ALL
    private var currentTranslationPreference: M800RoomTranslationPreference = M800RoomTranslationPreference.OFF

    private val staffListener = object : LiveConnectStaffManagerListener {
        override fun onProfileUpdate() {
        }

        override fun onRoleChanged() {
            // Do nothing
        }

        override fun onAvailabilityChanged(availability: LiveConnectStaffAvailability) {
            //Do nothing
        }

        override fun onBusyListChanged(newBusyList: List<BusyData>) {
            // Busy-list changes only affect a direct room, where the name line carries the other
            // party's status; other room types keep their title.
            if (mCurrentRoom?.type != M800RoomType.DIRECT) {
                return
            }
            val targetContact = mViewModel.contact.value
            val targetStatus = targetContact?.presence
            // Availability is recomputed from the new busy list rather than read from the contact,
            // so the suffix follows busy changes without a presence event.
            val targetAvailability = LiveConnectStaffAvailability.genAgentStatus(targetContact, newBusyList)
            val status = AgentStatusUtils.genAgentStatusDisplayName(context, targetStatus, targetAvailability)

            // The name is always shown even when the contact is null, falling back to an empty
            // name so only the status text remains.
            mMainContentBinding.tvName.text = "${targetContact?.getFormattedName() ?: ""}$status"
        }
    }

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

        override fun onRoomCursorUpdated(cursor: M800RoomCursor) {
            // Only the notification preference is taken from the cursor; all other room events are
            // ignored by this page.
            onRoomPreferenceUpdated(cursor.roomId, cursor.notificationPreference)
        }
    }

    private val contactListener = object : LiveConnectContactListener {
        override fun onPresenceChanged(eId: String, presence: M800ContactPresence, availability: LiveConnectStaffAvailability?) {
            // The isInitialized check is needed because presence events can arrive before the view
            // model is assigned; reading an unset lateinit property would throw.
            if (!::mViewModel.isInitialized || mViewModel.contact.value?.eId != eId || mViewModel.contact.value?.role == LiveConnectRole.BOT) {
                return
            }
            // Nothing is updated while the fragment has no context, since the status text cannot
            // be built without one.
            context?.let { context ->

                val name = mViewModel.contact.value?.getFormattedName() ?: ""
                val statusText = AgentStatusUtils.genAgentStatusDisplayName(context, presence, availability)

                mMainContentBinding.tvName.text = "${name}${statusText}"
                mMainContentBinding.ivAvailability.setColorFilter(presence.getAvailabilityColor(availability))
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

    private val messageListener = object : LiveConnectMessageListener {
        override fun onDeleteMessage(message: M800Message) {
        }

        override fun onSyncMessages(roomId: String, messages: List<M800Message>) {
            // Uses the latest translation preference held by this fragment, so a sync after the
            // user toggles translation follows the new setting.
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

}
