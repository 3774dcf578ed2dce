package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectCardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStaffProfileFromUser
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.visitor.LiveConnectDestinationType
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

class InquiryDetailFragment : LiveConnectCardFragment() {

    /**
     * Both properties must be assigned before setupMonitorButton runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: InquiryDetailViewModel
    lateinit var mInquiryData: InquiryData

    private fun setupMonitorButton() {
        // Hide the monitor button when the enquiry goes to the chatbot and the
        // monitor permission check does not pass
        if (shouldHideMonitorButton()) {
            getMCardContentBinding().cardDetailInfo.btnReply.visibility = View.GONE
            // Returning here leaves the hidden button without a click listener.
            return
        }
        // btnReply is used as a monitor button
        getMCardContentBinding().cardDetailInfo.btnReply.apply {
            // Always has no icon
            icon = null
            // Always use the color of the message buttons
            buttonColor = CustomManager.getColorMessage()
            text = getString(R.string.handling_enquiry_button_monitorenquiry)
            // Show the monitor button
            visibility = View.VISIBLE
            setOnClickListener {
                val currentUser = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
                val currentUserEid = currentUser?.eId
                // Monitoring is disabled for the plan and you're not the handler
                if (UpgradeManager.monitorInquiryEnabled.value == false && mInquiryData.inquiry.pickedUpStaffEid != currentUserEid) {
                    // Show the upgrade dialog
                    UpgradeManager.showUpgradeDialog(Upgrade.ENQUIRY_MONITOR)
                    // The pressed-event has been handled
                    return@setOnClickListener
                }
                // An agent who has not joined the enquiry yet opens it with its id
                val joinInquiryId =
                    if (getStaffProfileFromUser(currentUser)?.role == LiveConnectRole.AGENT && !mInquiryData.inquiry.activeJoinedStaffList.contains(currentUserEid)) {
                        // Passed only when the current user is an agent who is not in
                        // activeJoinedStaffList.
                        mInquiryData.inquiry.id
                    } else {
                        // Every other role, or an agent already listed as joined, monitors without
                        // opening the enquiry.
                        null
                    }
                // Open the enquiry chat room
                (LiveConnectUIManager.navigator as Navigation).presentPage(
                        page = Page.INQUIRY_CHAT,
                        args = LiveConnectChatRoomPageArgs(
                                chatRoomInfo = ChatRoomInfo(
                                        roomId = mInquiryData.inquiry.roomId,
                                        room = mInquiryData.room
                                ),
                                chatProfileInfo = ChatProfileInfo(
                                        eid = mInquiryData.visitorEid,
                                        name = mInquiryData.visitorName,
                                        avatarUriString = (mViewModel.profile.value as? LiveConnectVisitorProfile)?.avatarUri?.toString()
                                ),
                                chatInquiryInfo = ChatInquiryInfo(
                                        inquiry = mInquiryData.inquiry
                                ),
                                chatOperationInfo = ChatOperationInfo(createInquiryEnabled = true, fromPage = Page.INQUIRY_DETAIL),
                                chatInquiryOperationInfo = ChatInquiryOperationInfo(isMonitoring = true, openInquiryId = joinInquiryId)
                        ),
                        addToBackStack = true
                )
            }
        }
    }

    private fun shouldHideMonitorButton(): Boolean {
        val isChatbotHandlingInquiry = mInquiryData.inquiry.destinationType == LiveConnectDestinationType.CHATBOT
        // A null mFeaturePermissionHelper also counts as restricted, because null is never a Pass.
        val isPermissionRestricted = mFeaturePermissionHelper?.checkMonitorInquiryPermission() !is FeaturePermissionHelper.Pass
        // The button is hidden only when both hold: a chatbot enquiry whose permission passes
        // keeps it, and an enquiry with any other destination always keeps it.
        return isChatbotHandlingInquiry && isPermissionRestricted
    }

    enum class Mode {
        PROFILE, DETAIL
    }
}
