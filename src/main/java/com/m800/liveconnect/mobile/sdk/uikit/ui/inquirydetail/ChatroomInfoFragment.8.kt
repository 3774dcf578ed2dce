package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectNativeContactProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectStaffProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectNativeContactProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslationSupportRoomType
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.staff.PermissionAction
import com.m800.sdk.core.internal.staff.isInternalBot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatroomInfoFragment() : LiveConnectBaseFragment() {

    private var mPageArgs: ChatroomInfoPageArgs? = null
    lateinit var mViewModel: ChatroomInfoViewModel

    lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding
    private var mCurrentRoom: LiveConnectRoom? = null


    private fun visitorOffnetContactClick(isNativeContact: Boolean, contact: M800Contact) {
        // Native contacts always open the native profile page, whatever their provider. Only
        // non-native contacts are split by provider.
        when (isNativeContact) {
            true -> {
                // Native contacts are pushed with addPage, while Sales Force contacts use
                // presentPage.
                val pageArgs = LiveConnectNativeContactProfilePageArgs(
                    mode = LiveConnectNativeContactProfileFragment.Mode.FROM_CHATROOM_INFO,
                    m800Contact = contact
                )
                (LiveConnectUIManager.navigator as Navigation).addPage(
                    Page.NATIVE_CONTACT_PROFILE,
                    pageArgs
                )
            }
            else -> {
                when (contact.provider) {
                    // Sales Force contacts are presented as their own page. Every other provider
                    // is added as a visitor contact page.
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
                                chatroom = mCurrentRoom,
                                fromMode = LiveConnectVisitorContactFragment.Mode.FROM_CHATROOM,
                                isMonitorMode = mPageArgs?.chatRoomPageArgs?.inquiryOperationInfo?.isMonitorMode
                            )
                        )
                    }
                }
            }
        }
    }

    private fun setupPstnSaveContact(eid: String, phoneNumber: String) {
        mMainContentBinding.apply {
            val externalContactPermissionResult =
                mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT)
            // The save action group is only made visible when the external-contact EDIT check
            // returns Pass. A null helper or any other result leaves its visibility as set in the
            // layout and no listener is attached.
            if (externalContactPermissionResult is FeaturePermissionHelper.Pass) {
                saveContactActionGroup.visibility = View.VISIBLE
                tvSaveContact.setOnClickListener{
                    // The save runs on an IO-dispatcher scope that is not tied to the fragment's
                    // lifecycle, so it can keep running after the fragment is gone. The fragment
                    // itself is passed along.
                    CoroutineScope(Dispatchers.IO).launch {
                        saveContactFromPstn(eid, phoneNumber, this@ChatroomInfoFragment)
                    }
                }
            }
        }
    }


    private fun getEid(room: LiveConnectRoom?): String? {
        // Returns the eId of the first participant whose eId differs from mine. It is null when
        // the room or its participants are null, or when every participant is me.
        return room?.participants?.find { it.userEId != getMyEid() }?.userEId
    }

    /**
     * Fills the header for a staff room: avatar, name, description and availability. Both the
     * title and the profile row open the staff profile.
     */
    private fun setupStaffContact() {
        setChatRoomSetting()
        setupTranslationToggle(ChatTranslationSupportRoomType.DIRECT)

        // Resolved once and captured by both click listeners, so later service changes are not
        // picked up by them.
        val serviceName = context?.getCurrentServiceName()
        (mViewModel.contact.value as? M800Contact)?.also {
            mMainContentBinding.ivAvatar.setData(
                UserData(
                    firstName = it.firstName,
                    lastName = it.lastName,
                    imgUrl = it.icon,
                    defaultType = if (it.botType.isInternalBot()) AvatarDefaultType.BOT else AvatarDefaultType.USER_NAME,
                )
            )
            val agentStatusDisplayName =
                AgentStatusUtils.genAgentStatusDisplayName(context, it)

            // The agent status text is appended directly after the formatted name, with no
            // separator added here.
            mMainContentBinding.tvName.text = "${getFormattedName(it)}${agentStatusDisplayName}"
            // Internal bots show their destination description and hide the line when there is
            // none. Other contacts show their department and hide the line when it is null or
            // empty. The text is never cleared when hidden.
            if (it.botType.isInternalBot()) {
                it.destination?.description?.let {
                    mMainContentBinding.tvDescription.text = it
                } ?: run {
                    mMainContentBinding.tvDescription.visibility = View.GONE
                }
            } else {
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

        // Looks up the fuller contact by service name and the view model's contact eId, with ""
        // standing in for either null. If nothing is found, the view model's own contact is used,
        // so the availability dot is still tinted from that contact's presence.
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

    private fun staffContactClick(serviceName: String?) {
        // Same lookup as in setupStaffContact. The profile opens with the looked-up contact when
        // one exists, and with the view model's contact otherwise. If both are null, the click
        // does nothing.
        ContactUtils.getContact(
            serviceName ?: "",
            mViewModel.contact.value?.eId ?: ""
        )?.also { contact ->
            (LiveConnectUIManager.navigator as Navigation).addPage(
                Page.STAFF_PROFILE,
                LiveConnectStaffProfilePageArgs(
                    mode = LiveConnectStaffProfileFragment.Mode.FROM_CHATROOM_INFO,
                    m800Contact = contact,
                    chatroom = mCurrentRoom
                )
            )
        } ?: run {
            mViewModel.contact.value?.also { contact ->
                (LiveConnectUIManager.navigator as Navigation).addPage(
                    Page.STAFF_PROFILE,
                    LiveConnectStaffProfilePageArgs(
                        mode = LiveConnectStaffProfileFragment.Mode.FROM_CHATROOM_INFO,
                        m800Contact = contact,
                        chatroom = mCurrentRoom
                    )
                )
            }
        }
    }

}
