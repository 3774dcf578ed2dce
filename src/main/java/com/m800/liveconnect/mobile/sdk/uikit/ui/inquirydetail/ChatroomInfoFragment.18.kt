package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.content.Context
import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectedStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.showAddStaffExceedLimitToast
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.visitor.LiveConnectVisitorMergeStatus
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

class ChatroomInfoFragment : LiveConnectBaseFragment() {
    internal lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding
    private lateinit var mViewModel: ChatroomInfoViewModel

    private var mInquiryData: InquiryData? = null
    private var mCurrentRoom: LiveConnectRoom? = null

    private var mIsMonitorMode = false

    private fun showTransferContactSelectPage(contact: M800Contact?) {
        // The master id is preferred and the eId is only a fallback; with neither there is nothing
        // to transfer to, so a general error dialog is shown.
        val personId = contact?.masterId ?: contact?.eId
        if (personId == null) {
            logger.e(TAG, "showTransferContactSelectPage, no contactId")
            showGeneralErrorDialog()
            return
        }
        // If the fragment is detached there is no context, and the transfer page is silently
        // skipped.
        context?.let {
            val serviceName = it.getCurrentServiceName()
            ContactUtils.getStaffContacts(serviceName, true, transferContactCallback(contact, it, this, personId))
        }
    }

    private fun shouldShowMergeSuggest(profile: LiveConnectVisitorProfile): Boolean {
        // A LINK status shows the suggestion only when the profile already carries a contact,
        // while SUGGEST needs its suggested eId to resolve to a contact in the current service.
        return when (profile.mergeStatus) {
            LiveConnectVisitorMergeStatus.NONE -> false
            LiveConnectVisitorMergeStatus.LINK -> profile.contact != null
            LiveConnectVisitorMergeStatus.SUGGEST -> {
                val contact = profile.suggestEId?.let { ContactUtils.getContact(context.getCurrentServiceName(), it) }
                contact != null
            }
        }
    }

    private fun set3rdPartyIntegration(contact: M800Contact) {
        // The sync entry appears only when Salesforce is above DISABLED, the contact is not yet
        // synced and it is a CUSTOMER contact; a null status counts as level 0.
        if (((SalesForceManager.status.value?.level
                ?: 0) > SalesForceManager.Status.DISABLED.level) && !contact.isSalesForceSynced
            && contact.provider == LiveConnectContactProviderType.CUSTOMER
        ) {
            mMainContentBinding.thirdPartyIntegrationContainer.visibility = View.VISIBLE
            mMainContentBinding.sfThirdPartyIntegration.ivIcon.setImageResource(R.drawable.ic_salesforce)
            mMainContentBinding.sfThirdPartyIntegration.tvSpaceTitle.text =
                context?.getString(R.string.lc_chatroom_info_sync_sf_title)
            mMainContentBinding.sfThirdPartyIntegration.tvSpaceTitle.setTextColor(CustomManager.getColorSecondary())
            mMainContentBinding.sfThirdPartyIntegration.root.setOnClickListener {
                // The entry is disabled before the async work starts so repeated taps cannot
                // launch overlapping connect or clone requests.
                enableSFThirdPartyIntegration(false)
                // While disconnected, the connect flow runs instead of cloning, and the clone is
                // not attempted on this tap.
                if (SalesForceManager.status.value == SalesForceManager.Status.DISCONNECT) {
                    SalesForceManager.connectAndOpenCard(connectCallback(this))
                    return@setOnClickListener
                }
                mViewModel.handleCloneContact(contact, cloneCallback(this))
            }
        } else {
            mMainContentBinding.thirdPartyIntegrationContainer.visibility = View.GONE
        }
    }

    internal fun enableSFThirdPartyIntegration(enable: Boolean) {
        mMainContentBinding.sfThirdPartyIntegration.root.isEnabled = enable
        if (enable) {
            mMainContentBinding.sfThirdPartyIntegration.tvSpaceTitle.setTextColor(CustomManager.getColorSecondary())
        } else {
            // A disabled entry keeps the secondary color at 0.3 opacity as a visual cue.
            mMainContentBinding.sfThirdPartyIntegration.tvSpaceTitle.setTextColor(CustomManager.getColorSecondary(0.3))
        }
    }

    // Check if the add staff button should be shown based on the inquiry status and monitor mode.
    internal fun isAddStaffBtnShowing(): Boolean {
        // A null inquiry or status counts as not closed, so the button shows unless monitor mode
        // is on.
        return mInquiryData?.inquiry?.status != LiveConnectInquiryStatus.CLOSED && !mIsMonitorMode
    }

    private fun addStaff() {
        context.getCurrentServiceName()
        val contactList = mViewModel.staffList
        val activeList = mInquiryData?.inquiry?.activeJoinedStaffList ?: emptyList()
        // The limit of 15 counts staff already actively joined; at 15 or more the picker is never
        // opened and only a toast is shown.
        if (activeList.size >= 15) {
            showAddStaffExceedLimitToast(context)
            return
        }
        val itemList =
            contactList.map {
                SelectData(
                    it.eId ?: "",
                    it.lastName,
                    it.getUserNameFromContact(),
                    it.jobTitle,
                    it.icon,
                    if (activeList.contains(it.eId)) SelectedStatus.PRESELECTED_EXCLUDE else SelectedStatus.NONE,
                    getAvailabilityColor(it.presence, it.staffAvailability),
                    crmType = getAvatarCrmType(it),
                    agentAvailability = it.presence,
                    agentStatus = AgentStatusUtils.genAgentStatus(it)
                )
            }.sortedWith(AddStaffComparator())

        // If the staff list is empty, the select page is not opened and the action only logs.
        if (itemList.isEmpty()) {
            logger.i(TAG, "add staff list is empty")
            return
        }
        val args = LiveConnectSelectPageArgs(
            mode = LiveConnectSelectListFragment.Mode.MULTIPLE_SELECT,
            itemList = itemList,
            title = context?.resources?.getString(R.string.common_option_addstaff),
            confirmText = context?.resources?.getString(R.string.lc_common_text_add),
            feature = LiveConnectSelectListFragment.Feature.ADD_STAFF,
            maxSelectionCount = 15 - activeList.size,
            currentRoom = mCurrentRoom
        )
        LiveConnectUIManager.navigator.presentPage(Page.SELECT, args)
    }

    internal fun goToChatRoom() {
        // Without inquiry data, navigation does nothing.
        mInquiryData?.let {
            val args = LiveConnectChatRoomPageArgs(
                roomInfo = ChatRoomInfo(it.inquiry.roomId, it.room),
                visitorInfo = ChatProfileInfo(it.visitorEid, it.visitorName),
                inquiryInfo = ChatInquiryInfo(it.inquiry),
                operationInfo = ChatOperationInfo(
                    source = Page.CHATROOM_INFO
                )
            )
            // Clear-top and single-top reuse an existing inquiry chat page rather than stacking a
            // new one on top of this page.
            LiveConnectUIManager.navigator.presentPage(Page.INQUIRY_CHAT, args, isClearTop = true, isSingleTop = true)
        }
    }

}
