/*
 * Shows the details page for a visitor's room with a mute switch and a link to save the visitor as
 * a contact. onCreate reads the room from the page arguments and derives the visitor's phone
 * number and eid from it. onCreateView looks up a saved contact, which yields the display name,
 * before onViewCreated fills the toolbar, header, mute switch and save link. Switching mute
 * updates the UI first and then sends the request; on failure a dialog restores the last confirmed
 * preference. Cursor updates from the rooms listener keep that confirmed preference and the switch
 * current.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPstnInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactEditFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataPhoneNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.contact.LiveConnectPhoneType
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.network.data.InquiryData
import com.m800.sdk.core.network.data.VisitorProfileData
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectRoomCursor
import com.m800.sdk.core.room.LiveConnectRoomEventAction
import com.m800.sdk.core.room.LiveConnectRoomNotificationPreference
import com.m800.sdk.core.room.LiveConnectRoomType
import com.m800.sdk.core.room.LiveConnectRoomsListener
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import com.m800.sdk.core.visitor.LiveConnectVisitorProfileImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PstnInfoFragment : LiveConnectBaseFragment() {

    /**
     * Assigned in onCreateView; touching it before then, including from a callback that runs
     * first, throws UninitializedPropertyAccessException.
     */
    private lateinit var mMainContentBinding: LcFragmentPstnInfoBinding

    private var mCurrentRoom: LiveConnectRoom? = null
    private var mContact: LiveConnectContact? = null
    private var mPhoneNumber: String? = null
    private val fragmentScope = MainScope()
    private var mName: String? = null
    /**
     * Eid of the room's other participant, used both for the contact lookup and for building the
     * profile passed to the edit page.
     */
    private var mEid: String? = null
    /**
     * Set to true only on a fresh creation, meaning no saved instance state; a recreated fragment
     * keeps false.
     */
    private var mClearSharedProfile = false
    private var changeNotificationPreferenceFailDialog: AlertDialog? = null
    /**
     * Last preference confirmed by the server or by a cursor update, starting at ALL. The switch
     * is reset to it after a failed change, and the failure dialog picks its wording from it.
     */
    private var currentNotificationPreference = LiveConnectRoomNotificationPreference.ALL
    override val page: Page
        get() = Page.PSTN_INFO
    /**
     * Receives events for every room, but only cursor updates are acted on;
     * onRoomPreferenceUpdated filters them down to this page's room.
     */
    private val roomListener = object : LiveConnectRoomsListener {
        override fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onNotifyInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomLastMessageUpdated(lastMessage: LiveConnectMessage, isPlaceholder: Boolean) {
        }

        override fun onRoomInfoUpdated(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onLeave(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomDeleted(roomId: String, eventAction: LiveConnectRoomEventAction) {
        }

        override fun onRoomTyping(roomId: String, eid: String) {
        }

        override fun onRoomCursorUpdated(cursor: LiveConnectRoomCursor) {
            onRoomPreferenceUpdated(cursor.roomId, cursor.notificationPreference)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            mClearSharedProfile = true
        }
        // Throws ClassCastException if the page was opened with arguments of another type.
        val pageArgs = pageArgs as PstnInfoPageArgs
        mCurrentRoom = pageArgs.room
        // Left null when there is no room; mName then also stays null unless a contact is found.
        mPhoneNumber = mCurrentRoom?.let { getCustomDataPhoneNumber(it) }
        mEid = getEid(mCurrentRoom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mMainContentBinding = LcFragmentPstnInfoBinding.inflate(inflater)
        // Runs after onCreate has set mEid and before onViewCreated, so mName and mContact are
        // ready for setupVisitorInfo and setupSaveContact.
        getContact()
        // Paired with the unregister in onDestroyView, so cursor events only reach this fragment
        // while its view exists.
        LiveConnectCore.defaultInstance?.roomManager?.registerRoomsListener(roomListener)
        return mMainContentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupVisitorInfo()
        setChatRoomSetting()
        setupSaveContact()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any coroutines launched in fragmentScope when the fragment is destroyed.
        fragmentScope.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LiveConnectCore.defaultInstance?.roomManager?.unRegisterRoomsListener(roomListener)
    }

    private fun setChatRoomSetting() {
        // Without a room the settings group keeps its layout visibility and no listeners are
        // attached.
        mCurrentRoom ?: return
        mMainContentBinding.chatRoomSettingGroup.visibility = View.VISIBLE
        mMainContentBinding.chatroomSettingMute.tvSpaceTitle.text = getString(R.string.lc_setting_mute_chatroom)
        mMainContentBinding.chatroomSettingMute.ivIcon.setImageResource(R.drawable.mute)
        mMainContentBinding.chatroomSettingMute.ivArrow.visibility = View.GONE
        mMainContentBinding.chatroomSettingMute.switchSpaceMute.visibility = View.VISIBLE
        // The row container is made non-clickable so that only the switch itself reacts to taps.
        mMainContentBinding.chatroomSettingMute.llSpaceSettingContainer.isClickable = false
        // Loads the initial preference with skipAnimation, so the switch snaps into place instead
        // of animating as the page opens.
        mCurrentRoom?.getCursor { cursor, _ ->
            cursor?.notificationPreference?.let { notificationPreference ->
                val skipAnimation = true
                updateNotiPreferenceStatusUI(notiPreference = notificationPreference, skipAnimation = skipAnimation)
                currentNotificationPreference = notificationPreference
            }
        }

        mMainContentBinding.chatroomSettingMute.switchSpaceMute.setOnClickListener {
            val switchView = it as Switch
            // By the time the click listener runs, the switch has already toggled, so checked
            // means the user asked to mute.
            val notiPreference = if (switchView.isChecked) LiveConnectRoomNotificationPreference.MUTE else LiveConnectRoomNotificationPreference.ALL
            // Updates the switch before the server answers. currentNotificationPreference is left
            // untouched until the server confirms success.
            updateNotiPreferenceStatusUI(notiPreference)
            mCurrentRoom?.updateNotificationPreference(notiPreference) { result, error ->
                error?.let {
                    getLogger().e("LC#" + PstnInfoFragment::class.java.simpleName, "update, updateProperty error: $it")
                }
                getLogger().i("LC#" + PstnInfoFragment::class.java.simpleName, "updateNotificationPreference result = $result")
                // A null or false result counts as failure. For example, with ALL confirmed,
                // checking the switch shows MUTE; if that fails, the dialog says mute failed and
                // OK resets the switch to unchecked.
                if (result == true) {
                    currentNotificationPreference = notiPreference
                } else {
                    showChangeNotificationPreferenceFailDialog()
                }
            }
        }
        val shareMediaSettingView = mMainContentBinding.chatroomSettingShareMedia.root
        shareMediaSettingView.visibility = View.GONE
    }

    /**
     * Builds the dialog on the main thread because it may be called from the preference update
     * callback.
     */
    internal fun showChangeNotificationPreferenceFailDialog() {
        context?.let { context ->
            CoroutineScope(Dispatchers.Main).launch {
                // Prevents a second dialog from stacking on top when several failures arrive close
                // together.
                if (changeNotificationPreferenceFailDialog?.isShowing == true) {
                    return@launch
                }
                // If the confirmed preference is MUTE, the attempt that failed was an unmute, so
                // the title describes an unmute failure.
                val title = if (currentNotificationPreference == LiveConnectRoomNotificationPreference.MUTE) {
                    R.string.lc_title_unmute_failed
                } else {
                    R.string.lc_title_mute_failed
                }

                val message = if (currentNotificationPreference == LiveConnectRoomNotificationPreference.MUTE) {
                    String.format(context.getString(R.string.lc_msg_unmute_failed), mName)
                } else {
                    String.format(context.getString(R.string.lc_msg_mute_failed), mName)
                }
                changeNotificationPreferenceFailDialog = LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                        // revert the changes previously attempted
                        updateNotiPreferenceStatusUI(currentNotificationPreference)
                    }
                    .setOnCancelListener {
                        // Dismissing the dialog without pressing OK reverts the switch in the same
                        // way as OK does.
                        updateNotiPreferenceStatusUI(currentNotificationPreference)
                    }
                    .show()
            }
        }
    }

    /**
     * Work is posted to the main thread so callers on any thread can use it. MENTION is shown as
     * unmuted, and any other value leaves the switch unchanged.
     */
    private fun updateNotiPreferenceStatusUI(notiPreference: LiveConnectRoomNotificationPreference, skipAnimation: Boolean = false) {
        CoroutineScope(Dispatchers.Main).launch {
            when (notiPreference) {
                LiveConnectRoomNotificationPreference.MUTE -> {
                    mMainContentBinding.chatroomSettingMute.switchSpaceMute.isChecked = true
                    mMainContentBinding.chatroomSettingMute.switchSpaceMute.visibility = View.VISIBLE
                }
                LiveConnectRoomNotificationPreference.ALL, LiveConnectRoomNotificationPreference.MENTION -> {
                    mMainContentBinding.chatroomSettingMute.switchSpaceMute.isChecked = false
                    mMainContentBinding.chatroomSettingMute.switchSpaceMute.visibility = View.VISIBLE
                }
                else -> {
                }
            }
            if (skipAnimation) {
                // Jumps the switch thumb straight to its new position without playing the toggle
                // animation.
                mMainContentBinding.chatroomSettingMute.switchSpaceMute.jumpDrawablesToCurrentState()
            }
        }
    }

    fun onRoomPreferenceUpdated(roomId: String, preference: LiveConnectRoomNotificationPreference) {
        // Ignores cursors for other rooms, since the listener gets events for all of them. A match
        // updates both the switch and the confirmed preference.
        if (roomId == mCurrentRoom?.id) {
            updateNotiPreferenceStatusUI(preference)
            currentNotificationPreference = preference
        }
    }

    private fun getEid(room: LiveConnectRoom?): String? {
        // Returns the first participant whose eid differs from the current user's, or null if the
        // room is null or has no such participant.
        return room?.participants?.find { it.userEId != getMyEid() }?.userEId
    }

    private fun getContact() {
        val serviceId = getCurrentServiceId(context)
        mContact = mEid?.let { ContactUtils.getContact(serviceId, it) }
        // Falls back to the room's phone number when no saved contact matches the eid.
        mName = mContact?.getFormattedName() ?: mPhoneNumber
    }

    private fun setupSaveContact() {
        // Offers saving only when no contact exists yet for this eid.
        mMainContentBinding.tvSaveContact.visibility = if (mContact != null) View.GONE else View.VISIBLE
        mMainContentBinding.tvSaveContact.setOnClickListener {
            // Runs on Dispatchers.Default in its own scope rather than fragmentScope, so the quota
            // refresh and navigation still happen after the fragment is destroyed. The dialogs
            // and the edit page are shown on the main thread.
            CoroutineScope(Dispatchers.Default).launch {
                // Refreshes the quota first so the comparison below uses current numbers.
                UpgradeManager.refreshCustomerQuota()
                // Both values must be non-null after the refresh, or !! throws. Usage at or above
                // quota blocks saving; for example, usage 50 with quota 50 shows the upgrade
                // dialog.
                if (UpgradeManager.customerUsage.value!! >= UpgradeManager.customerQuota.value!!) {
                    withContext(Dispatchers.Main) {
                        // Uses the core's context rather than the fragment's, so the dialog does
                        // not depend on this fragment still being attached.
                        LiveConnectCore.defaultInstance?.context?.let { context ->
                            UpgradeManager.showUpgradeDialog(context, Upgrade.CUSTOMER)
                        }
                    }
                } else withContext(Dispatchers.Main) {
                    // Without a visitor eid no profile can be built, so an error dialog is shown
                    // instead of opening the edit page.
                    if (mEid == null) {
                        getLogger().e("LC#" + CoroutineScope::class.java.simpleName, "setupSaveContact, can't get eId")
                        showGeneralErrorDialog()
                        return@withContext
                    }
                    // The edit page is given a profile built locally from the eid and phone number
                    // instead of one fetched from the server.
                    val visitorProfile = genProfile(mEid!!, mPhoneNumber)
                    LiveConnectUIManager.navigator.presentPage(
                        Page.VISITOR_CONTACT_EDIT,
                        LiveConnectVisitorContactEditPageArgs(
                            visitorProfile = visitorProfile,
                            mode = LiveConnectVisitorContactEditFragment.Mode.SIMPLE_MODE
                        )
                    )
                }
            }
        }
    }

    private fun initView() {
        setupToolbar(getString(R.string.lc_chatroom_information_nav_title), leftButtonIsBack = true)
    }

    private fun setupVisitorInfo() {
        mMainContentBinding.tvVisitorName.text = mName
        mMainContentBinding.tvVisitorDescription.text = getString(R.string.lc_pstn_user_description)
        // A null name becomes an empty username. The room type marks the avatar as belonging to an
        // off-network visitor.
        val data = UserData(
            username = mName ?: "",
            numberToCall = "",
            symbolicName = null,
            isSecure = true,
            roomType = LiveConnectRoomType.VISITOR_OFFNET,
            roomTitle = null
        )
        // Forces the badge hidden, and allows the local badge only when a saved contact exists.
        mMainContentBinding.ivVisitorAvatar.setData(data, forceHideBadge = true, allowLocalBadge = mContact != null)
    }

    /**
     * Wraps the eid and a single mobile phone entry in an inquiry result so the edit page can
     * treat it like a fetched visitor profile. The phone number may be null.
     */
    private fun genProfile(eId: String, phoneNumber: String?): LiveConnectVisitorProfile {
        val inquiryInQueueData = InquiryData.GetInquiryVisitorResult()
        inquiryInQueueData.setEId(eId)
        val detailProfile = VisitorProfileData.VisitorDetailProfile()
        detailProfile.setPhone(
            listOf(
                ContactData.PhoneData(LiveConnectPhoneType.MOBILE.value, phoneNumber, false)
            )
        )
        inquiryInQueueData.detailProfile = detailProfile
        return LiveConnectVisitorProfileImpl(inquiryInQueueData)
    }
}
