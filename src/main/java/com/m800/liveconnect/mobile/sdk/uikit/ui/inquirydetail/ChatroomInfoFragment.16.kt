package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.core.view.isVisible
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.room.LiveConnectInquiryStatus

class ChatroomInfoFragment : LiveConnectBaseFragment() {

    private lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding
    private var mInquiryData: InquiryData? = null
    private var mIsMonitorMode: Boolean = false


    private fun updateAddStaffButton(enable: Boolean) {
        // Same 0.4 dimming as the inquiry actions, so disabled controls look alike.
        mMainContentBinding.spaceAddStaff.root.isClickable = enable
        mMainContentBinding.spaceAddStaff.root.alpha = if (enable) 1.0f else 0.4f
    }

    //
    // UI
    //

    private fun disableInquiryActionLayout() {
        // Disabling keeps every action shown but dimmed to 0.4 alpha and unclickable, whereas
        // enableInquiryActionLayout hides the actions that do not apply.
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

    private fun enableInquiryActionLayout() {
        // If both sides are null (no call session and no inquiry data), this is true and hides
        // close and transfer.
        val isInquiryInCalling = LiveConnectCallController.getInstance().currentCallSession?.callInfo?.roomId == mInquiryData?.inquiry?.roomId
        // With no inquiry data and no signed-in user, both sides are null and compare equal, so
        // this reads as true.
        val isPickupStaffIsSelf = mInquiryData?.inquiry?.pickedUpStaffEid == LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
        val isTransferring = mInquiryData?.inquiry?.status == LiveConnectInquiryStatus.TRANSFERRING || mInquiryData?.inquiry?.status == LiveConnectInquiryStatus.CLOSED
        val isWaitingVisitorReply = mInquiryData?.inquiry?.status == LiveConnectInquiryStatus.WAITVISITORREPLY || mInquiryData?.inquiry?.status == LiveConnectInquiryStatus.NOTAVAILABLE
        // Close needs no visitor-reply check: it stays available while the inquiry is
        // WAITVISITORREPLY or NOTAVAILABLE, which hide only the transfer buttons.
        val isCloseButtonEnabled = !isTransferring && !mIsMonitorMode && isPickupStaffIsSelf && !isInquiryInCalling
        val isTransferButtonEnabled = !isTransferring && !isWaitingVisitorReply && !mIsMonitorMode && isPickupStaffIsSelf && !isInquiryInCalling
        // Unlike the button flags, this ignores monitor mode, pickup staff and the active call,
        // and a CLOSED inquiry still counts as enabled; only TRANSFERRING or a waiting status
        // disables the layout.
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
}
