package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.visitor.LiveConnectDestinationType
import com.m800.sdk.core.visitor.LiveConnectOmniType

/**
 * Chat room information screen. Holds the checks that decide whether the take-over,
 * pin message, mute chat room and contact view options are shown.
 */
class ChatroomInfoFragment : LiveConnectBaseFragment() {

    private lateinit var mViewModel: ChatroomInfoViewModel

    private var mCurrentRoom: LiveConnectRoom? = null
    private var mInquiryData: InquiryData? = null
    private var mInquiryStatus: LiveConnectInquiryStatus? = null
    private var mIsMonitorMode = false
    private var mCurrentUser: LiveConnectUserBase<*>? = null

    private fun checkTakeOverIsShow(): Boolean {
        // Only an ONGOING inquiry can be taken over; a null status also hides the option.
        if (mInquiryStatus != LiveConnectInquiryStatus.ONGOING) return false

        // A chatbot inquiry can be taken over by anyone allowed to monitor inquiries
        if (mInquiryData?.inquiry?.destinationType == LiveConnectDestinationType.CHATBOT &&
            mFeaturePermissionHelper?.checkMonitorInquiryPermission() is FeaturePermissionHelper.Pass
        ) return true

        // Past the chatbot case, every check below must pass; a null permission helper never
        // yields Pass, so it hides the option.
        if (mFeaturePermissionHelper?.checkTakeOverAndJoinPermission() !is FeaturePermissionHelper.Pass) return false
        if (mInquiryData?.inquiry?.destinationType != LiveConnectDestinationType.STAFF) return false
        if (mInquiryData?.inquiry?.omniType == LiveConnectOmniType.EMAIL) return false
        // The owner is never offered take-over, and an unset or false monitorInquiryAllow hides
        // it.
        if (mViewModel.isOwner.value == true || UpgradeManager.monitorInquiryAllow.value != true) return false
        if (mInquiryData?.inquiry?.accessNumber != null) return false
        // Checked in addition to mInquiryStatus, which may come from a different source than the
        // inquiry data.
        if (mInquiryData?.inquiry?.status == LiveConnectInquiryStatus.CLOSED) return false
        if (mInquiryData?.inquiry?.hasOnStaffRemove() == true) return false

        return true
    }

    private fun checkPinMessageIsShow(): Boolean {
        // A null room has a null type, so it matches none of the three types and the option shows.
        return mCurrentRoom?.type != M800RoomType.INQUIRY
                && mCurrentRoom?.type != M800RoomType.OMNI_INQUIRY
                && mCurrentRoom?.type != M800RoomType.SMS_INBOX
    }

    private fun checkMuteChatRoomIsShow(): Boolean {
        if (mIsMonitorMode) return false
        val activeJoinedStaffList = mInquiryData?.inquiry?.activeJoinedStaffList
        val eId = mCurrentUser?.eId
        // With no joined-staff list (including no inquiry data) the option shows; with a list,
        // only a member whose eId is non-null and present sees it.
        return activeJoinedStaffList == null || (eId != null && activeJoinedStaffList.contains(eId))
    }

    private fun hasCall(roomId: String): Boolean {
        return LiveConnectCallController.getInstance().isHandlingRoomId(roomId)
    }

    private fun canViewContact(): Boolean {
        // Without a loaded visitor profile the contact is never viewable; otherwise any one
        // non-empty name or phone is enough.
        val visitorProfile = mViewModel.visitorProfile.value ?: return false
        return visitorProfile.contactAccessible()
                || !visitorProfile.lastName.isNullOrEmpty()
                || !visitorProfile.firstName.isNullOrEmpty()
                || !visitorProfile.phone.isNullOrEmpty()
    }
}
