package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.room.LiveConnectInquiryStatus

class ChatroomInfoFragment: LiveConnectBaseFragment() {

    /**
     * Sets which chatroom-info items are enabled from the current inquiry status; every branch
     * sets the same thirteen items, so no earlier state is left over.
     */
    private fun setupInquiryItemEnable() {
        // Log tag is "LC#" followed by the simple name of this class
        val tagClass = ChatroomInfoFragment::class.java
        val simpleName = when {
            // For an anonymous class name such as "a.b.Foo$1", this takes the text between the
            // last dot and the first '$', giving "Foo".
            tagClass.isAnonymousClass -> tagClass.name.let { name -> name.substring(name.lastIndexOf('.') + 1, name.indexOf('$')) }
            ChatroomInfoFragment::class.isCompanion -> tagClass.enclosingClass?.simpleName
            else -> "ChatroomInfoFragment"
        }
        logger.i("LC#$simpleName", "setupInquiryItemEnable, mInquiryStatus: ${mInquiryData?.inquiry?.status}")
        // A null status, from missing inquiry data or a missing inquiry, falls to the else branch
        // and enables every item.
        when(mInquiryData?.inquiry?.status) {
            // A queued inquiry disables everything, including the profile, and dims the title.
            LiveConnectInquiryStatus.QUEUE -> {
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
                // The takeover item is set explicitly, with the same value as its parent
                // inquiryAction, in every branch.
                mMainContentBinding.inquiryAction.inquiryTakeover.setEnable(false)
                mMainContentBinding.leaveInquiry.setEnable(false)
            }
            // A closed inquiry matches the queued case except that the profile stays enabled.
            LiveConnectInquiryStatus.CLOSE -> {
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
            // While wrapping up, media sharing, the staff list, the info sections, the journey and
            // contact settings stay usable, but mute, pinning, threads, inquiry actions and
            // leaving are disabled.
            LiveConnectInquiryStatus.WRAPPING_UP -> {
                mMainContentBinding.chatroomSettingMute.setEnable(false)
                mMainContentBinding.chatroomSettingShareMedia.setEnable(true)
                mMainContentBinding.chatroomSettingStaffList.setEnable(true)
                mMainContentBinding.chatroomSettingPinMessage.setEnable(false)
                mMainContentBinding.chatroomSettingThreadList.setEnable(false)
                mMainContentBinding.profileInfo.setEnable(true)
                mMainContentBinding.inquiryInfo.setEnable(true)
                mMainContentBinding.otherInfo.setEnable(true)
                mMainContentBinding.journey.setEnable(true)
                mMainContentBinding.contactSetting.setEnable(true)
                mMainContentBinding.inquiryAction.setEnable(false)
                mMainContentBinding.inquiryAction.inquiryTakeover.setEnable(false)
                mMainContentBinding.leaveInquiry.setEnable(false)
            }
            else -> {
                // Any other status, including statuses added later, gets full access.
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
}
